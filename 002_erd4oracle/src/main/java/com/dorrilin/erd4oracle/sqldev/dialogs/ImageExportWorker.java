/*
 * Background worker that writes one image to a file in the given ImageIO format. It registers an
 * EXPORT_AS_IMAGE task with the owner when construct starts and removes that task in finished.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import oracle.dbtools.raptor.utils.NamedSwingWorker;

import com.dorrilin.erd4oracle.errors.ErrorReporter;

class ImageExportWorker extends NamedSwingWorker {
  private final CommandType exportType = CommandType.EXPORT_AS_IMAGE;
  private final BufferedImage image;
  private final File file;
  private final String format;
  final DiagramOwner owner;

  public ImageExportWorker(DiagramOwner owner, BufferedImage image, File file, String format) {
    // The worker's name is the string form of the owner's editor.
    super(owner.getEditor().toString());
    this.owner = owner;
    this.image = image;
    this.file = file;
    this.format = format;
  }

  @Override
  public void finished() {
    owner.removeTask(exportType);
  }

  @Override
  public Object construct() {
    owner.addTask(exportType);
    try {
      // An IOException is reported and not rethrown, so construct still returns normally.
      ImageIO.write(image, format, file);
    } catch (IOException ex) {
      ErrorReporter.report(ex);
    }
    return new Object();
  }
}
