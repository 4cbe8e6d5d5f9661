/*
 * Creates the scene image once on the first print call and reuses it when the same page is printed
 * again.
 */
package com.dorrilin.erd4oracle.print;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import com.dorrilin.erd4oracle.Diagram;

/**
 * Prints the scene's image on one page, shrunk to the page's printable area when it is larger.
 */
public class ScenePrintable implements Printable {
	private final Diagram scene;
	private BufferedImage image;

	public ScenePrintable(Diagram scene) {
		this.scene = scene;
	}

	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
		// Only page 0 exists.
		if (pageIndex > 0) return NO_SUCH_PAGE;
		if (image == null) image = scene.createImage();
		// Never enlarges: a 2000×1000 image on a 500×700 area gets min(1, 0.25, 0.7) = 0.25.
		double scale = Math.min(1, Math.min(pageFormat.getImageableWidth() / image.getWidth(),
				pageFormat.getImageableHeight() / image.getHeight()));
		Graphics2D g = (Graphics2D) graphics;
		// Moves to the printable origin before scaling, so the margin offset itself is not shrunk.
		g.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
		g.scale(scale, scale);
		g.drawImage(image, 0, 0, null);
		return PAGE_EXISTS;
	}
}
