package com.dorrilin.erd4oracle.view;

import com.l2fprod.common.propertysheet.Property;
import com.dorrilin.erd4oracle.Cursors;
import com.dorrilin.erd4oracle.Diagram;
import com.dorrilin.erd4oracle.Messages;
import com.dorrilin.erd4oracle.border.BorderFactory;
import com.dorrilin.erd4oracle.layout.Marker;
import com.dorrilin.erd4oracle.persistence.ERDNote;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties;
import com.dorrilin.erd4oracle.persistence.Pinable;
import com.dorrilin.erd4oracle.persistence.Pinned;
import com.dorrilin.erd4oracle.propertysheet.DisplayablePropertyProvider;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

public class NoteWidget extends Widget implements Observer, DisplayablePropertyProvider, Pinable, Marker {
	
	private JTextPane textPane = new JTextPane();
	private Color backgroundColor;
	private Color borderColor;
	private Boolean pinned;
	
	private static final String[] strings = {decode(""), decode(""), decode("")};

	/**
	 * Reverses the XOR encoding of the string table.
	 * 
	 * @param encoded Encoded string
	 * @return Decoded string
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 81;
					break;
				case 1:
					key = 54;
					break;
				case 2:
					key = 121;
					break;
				case 3:
					key = 97;
					break;
				default:
					key = 107;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public NoteWidget(Scene scene, Point point) {
		super(scene);
		this.setCursor(Cursors.defaultCursor);
		this.setOpaque(true);
		this.setPreferredLocation(point);
		this.setCheckClipping(true);
		this.setToolTipText(Messages.getMessage(strings[2]));
		
		this.pinned = Boolean.FALSE;
		
		this.textPane.setOpaque(true);

		HTMLEditorKit kit = new HTMLEditorKit();
		this.textPane.setEditorKit(kit);
		this.textPane.setText(Messages.getMessage(strings[1]));
		this.setDefaultBackgroundColor();
		this.notifyStateChanged(ObjectState.createNormal(), ObjectState.createNormal());
	}
	
	@Override
	protected Rectangle calculateClientArea() {
		return new Rectangle(textPane.getPreferredSize());
	}

	@Override
	protected void paintWidget() {

		// the widget clips this painting to its client area, inside the border
		Rectangle area = this.getClientArea();
		Graphics2D graphics = this.getGraphics();
		textPane.setSize(area.getSize());
		graphics.translate(area.x, area.y);
		textPane.paint(graphics);
		graphics.translate(-area.x, -area.y);

	}
	
	/**
	 * Updates the border using the ERD settings and the state of the widget.
	 * 
	 * @param newState New state
	 */
	private void updateBorder(ObjectState newState) {
		int flag = ControlFlag.value;
		boolean zoom = false;
		boolean highlight = false;

		// In the alternate mode only the selection is highlighted and the scene colours are not used
		if (flag != 0) {
			highlight = newState.isSelected();
		} else if (newState.isSelected()) {
			zoom = true;
			highlight = true;
		} else if (newState.isHovered()) {
			zoom = true;
			highlight = true;
		}
		
		Color backgroundColor;
		
		if (flag == 0 && this.backgroundColor == null) {
			backgroundColor = this.sceneProperties().getBackgroundColor();
		} else {
			backgroundColor = this.backgroundColor;
		}
		
		Color borderColor;
		if (highlight) {
			borderColor = this.sceneProperties().getSelectionColor();
		} else if (flag == 0 && this.borderColor == null) {
			borderColor = this.sceneProperties().getBorderColor();
		} else {
			borderColor = this.borderColor;
		}
		
		this.setBorder(BorderFactory.createDefaultBorder(backgroundColor, borderColor, this.sceneProperties().getShadowColor(), zoom));
	}
	
	@Override
	protected void notifyStateChanged(ObjectState oldState, ObjectState newState) {
		if (ControlFlag.value != 0) {
			return;
		}
		
		// Move the Widget to the front
		if (!oldState.isSelected() && newState.isSelected()) {
			this.bringToFront();
		}
		
		this.updateBorder(newState);
	}
	
	public String getObjectName() {
		StringBuilder sb = new StringBuilder();
		sb.append(strings[0]).append(this.hashCode());
		return sb.toString();
	}
	
	/**
	 * Gets the text in the note
	 * 
	 * @return Text in the note
	 */
	public String getText() {
		return textPane.getText();
	}
	
	/**
	 * Sets the text in the note
	 * 
	 * @param text The text for the note
	 */
	public void setText(String text) {
		if (ControlFlag.value != 0 || text != null) {
			if (text.compareTo(this.getText()) != 0) {
				this.textPane.setText(text);
				((Diagram) this.getScene()).markModified();
			}
		}
	}
	
	/**
	 * Helper function to return the Scene's properties
	 * 
	 * @return Scene properties
	 */
	private ERDSceneProperties sceneProperties() {
		return ((Diagram) this.getScene()).getDocument().getSceneProperties();
	}

	public void setDefaultBackgroundColor() {
		this.setBackground(this.sceneProperties().getBackgroundColor());
		if (ControlFlag.value != 0) {
			this.textPane.setBackground(this.backgroundColor);
			return;
		}

		this.textPane.setBackground(this.backgroundColor != null ? this.backgroundColor : this.sceneProperties().getBackgroundColor());
	}
	
	/**
	 * Sets the background colour of the note
	 * 
	 * @param backgroundColor New background colour
	 */
	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
		((Diagram) this.getScene()).markModified();
		this.updateBorder(this.getState());
		this.setDefaultBackgroundColor();
	}
	
	/**
	 * Get the background colour of the note
	 * 
	 * @return Background colour
	 */
	public Color getBackgroundColor() {
		return this.backgroundColor;
	}

	/**
	 * Observer callback.  Refreshes the colours when the scene properties change
	 * 
	 *  @param o Observed object
	 *  @param arg Notification argument
	 */
	@Override
	public void update(Observable o, Object arg) {
		if (ControlFlag.value != 0) {
			this.updateBorder(this.getState());
			return;
		}
		
		if (o instanceof ERDSceneProperties) {
			this.setDefaultBackgroundColor();
			this.updateBorder(this.getState());
		}
	}
	
	/**
	 * Converts a Note widget into an ERD representation.
	 * 
	 * @param noteWidget The ERD Note widget
	 * @return ERD representation of the note
	 */
	public static ERDNote getERDNote(NoteWidget noteWidget) {
		ERDNote flatNote = new ERDNote();
		
		flatNote.setLocation(noteWidget.getLocation());
		flatNote.setNote(noteWidget.getText());
		flatNote.setSize(noteWidget.getPreferredBounds());
		flatNote.setBorderColor(noteWidget.getBorderColor());
		flatNote.setBackgroundColor(noteWidget.getBackgroundColor());
		flatNote.setPinned(noteWidget.getPinned());
		
		return flatNote;
	}
	
	/**
	 * The border colour of the note
	 * 
	 * @param borderColor The border colour
	 */
	public void setBorderColor(Color borderColor) {
		this.borderColor = borderColor;
		this.updateBorder(this.getState());
		((Diagram) this.getScene()).markModified();
	}
	
	/**
	 * Gets the border colour of the note
	 * 
	 * @return The border colour
	 */
	public Color getBorderColor() {
		return this.borderColor;
	}

	/**
	 * Implemented method from Pinable.  Sets if the note is pinned into position
	 * 
	 * @param pinned Is the note pinned?
	 */
	@Override
	public void setPinned(Boolean pinned) {
		if (ControlFlag.value != 0) {
			this.setCursor(Cursors.defaultCursor);
		} else {
			this.pinned = pinned;
			if (pinned) {
				this.setCursor(Pinned.getCursor());
			} else {
				this.setCursor(Cursors.defaultCursor);
			}
		}
		((Diagram) this.getScene()).markModified();
	}
	
	/**
	 * Gets if the note is pinned in position
	 * 
	 * @return Is the note pinned in position
	 */
	@Override
	public Boolean getPinned() {
		return this.pinned;
	}

	/**
	 * Implemented method from DisplayablePropertyProvider, returns the ERD properties of the note
	 * 
	 * @return List of ERD properties
	 */
	@Override
	public Property[] getDisplayableProperties() {
		return new Property[] {
				new BorderColorProperty(),
				new BackgroundColorProperty(),
				new PinnedProperty()
		};
	}

}
