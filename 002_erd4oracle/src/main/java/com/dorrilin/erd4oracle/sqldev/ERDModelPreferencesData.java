/*
 * Keeps the diagram preferences in a HashStructure: colors are packed RGB ints, the notation is an
 * enum name, and the font is a name, style and size triple. Each getter falls back to the matching
 * value of a shared default ERDSceneProperties when its key is absent. applyToSceneProperties
 * turns the stored values into this instance's own ERDSceneProperties, and storeSceneProperties
 * copies that object back into the store. fromStorage binds the wrapper to a child node of the
 * IDE's PropertyStorage, while the public constructor uses a detached empty structure.
 */
package com.dorrilin.erd4oracle.sqldev;

import com.l2fprod.common.propertysheet.Property;
import com.dorrilin.erd4oracle.propertysheet.DisplayablePropertyProvider;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties.BackgroundColorProperty;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties.BorderColorProperty;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties.DefaultFontProperty;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties.ForegroundColorProperty;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties.LineColorProperty;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties.NotationProperty;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties.SelectionColorProperty;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties.ShadowColorProperty;
import com.dorrilin.erd4oracle.persistence.ERDSceneProperties.UpdateDupObjectsProperty;

import java.awt.Color;
import java.awt.Font;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.PropertyStorage;
import oracle.javatools.data.StructureChangeListener;

/**
 * Wrapper for the preferences.
 */
public final class ERDModelPreferencesData extends HashStructureAdapter implements DisplayablePropertyProvider {

	/**
	 * Decoded when the class loads; the key constants below pick entries by index, so entry order
	 * and those indices must stay in step. Index 9 is not a property key but the name of the child
	 * node that fromStorage uses.
	 */
	private static final String[] STRINGS = {
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode("")
	};
	
	private static final String NOTATION = STRINGS[7];
	private static final String BACKGROUNDCOLOR = STRINGS[8];
	private static final String FOREGROUNDCOLOR = STRINGS[3];
	private static final String BORDERCOLOR = STRINGS[5];
	private static final String FONTNAME = STRINGS[4];
	private static final String LINECOLOR = STRINGS[6];
	private static final String SELECTIONCOLOR = STRINGS[10];
	private static final String SHADOWCOLOR = STRINGS[0];
	private static final String FONTSIZE = STRINGS[2];
	private static final String FONTSTYLE = STRINGS[11];

	private static final String UPDATEDUPOBJECTS = STRINGS[1];

	/**
	 * Supplies the fallback for every getter when its key is unset; it is never written in this
	 * class.
	 */
	private final static ERDSceneProperties defaults;
	static {
		defaults = new ERDSceneProperties();
	}

	/**
	 * Per-instance target of applyToSceneProperties and source of storeSceneProperties.
	 */
	private ERDSceneProperties sceneProperties = new ERDSceneProperties();

	/**
	 * Restores a string that is stored XOR-masked in the class file.
	 */
	private static String decode(String value) {
		// Same position-keyed XOR as elsewhere, with other keys: i=3 gives 3%5=3 and key 72.
		char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 117;
					break;
				case 1:
					key = 50;
					break;
				case 2:
					key = 54;
					break;
				case 3:
					key = 72;
					break;
				default:
					key = 82;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public ERDModelPreferencesData() {
		// The new structure is not attached to preferences storage, so each getter returns its
		// default until a setter runs.
		this(HashStructure.newInstance());
	}

	private ERDModelPreferencesData(HashStructure store) {
		super(store);
	}
	
	public static ERDModelPreferencesData fromStorage(PropertyStorage store) {
		// findOrCreate returns the existing child structure under that key or adds a new one, so
		// the setters write straight into the given storage.
		return new ERDModelPreferencesData(findOrCreate(store, STRINGS[9]));
	}
	
	/**
	 * Get scene properties.
	 * 
	 * @return scene properties
	 */
	public ERDSceneProperties getSceneProperties() {
		return sceneProperties;
	}
	
	/**
	 * Apply data to scene properties to be added to a new model.
	 */
	public void applyToSceneProperties() {
		// valueOf throws IllegalArgumentException if the stored notation is not an ERDNotation
		// constant name. Each new Color(int) treats the int as opaque RGB, so a stored -1
		// (0xFFFFFFFF) becomes opaque white.
		sceneProperties.setNotation(ERDSceneProperties.ERDNotation.valueOf(getNotation2())); 
		sceneProperties.setBackgroundColor(new Color(getBackgroundColor2())); 
		sceneProperties.setForegroundColor(new Color(getForegroundColor2())); 
		sceneProperties.setBorderColor(new Color(getBorderColor2())); 
		sceneProperties.setSelectionColor(new Color(getSelectionColor2())); 
		sceneProperties.setLineColor(new Color(getLineColor2())); 
		sceneProperties.setShadowColor(new Color(getShadowColor2())); 
		// The font is rebuilt from three separately stored keys, each with its own default.
		sceneProperties.setDefaultFont(new Font(getFontName2(), getFontStyle(), getFontSize()));
		sceneProperties.setAllwaysUpdateDupObjects(getUpdateDupObjects());
	}
	
	/**
	 * Store active scene properties.
	 */
	public void storeSceneProperties() {
		// Reverse of applyToSceneProperties. getRGB packs alpha into the top byte, so opaque white
		// is stored as -1.
		setNotation(getSceneProperties().getNotation().toString());
		setBackgroundColor(getSceneProperties().getBackgroundColor().getRGB());
		setForegroundColor(getSceneProperties().getForegroundColor().getRGB());
		setBorderColor(getSceneProperties().getBorderColor().getRGB());
		setSelectionColor(getSceneProperties().getSelectionColor().getRGB());
		setLineColor(getSceneProperties().getLineColor().getRGB());
		setShadowColor(getSceneProperties().getShadowColor().getRGB());
		
		setFontName(getSceneProperties().getDefaultFont().getFontName());
		setFontStyle(getSceneProperties().getDefaultFont().getStyle());
		setFontSize(getSceneProperties().getDefaultFont().getSize());
		// The Boolean is unboxed, so a null value here throws NullPointerException.
		setUpdateDupObjects(getSceneProperties().getAllwaysUpdateDupObjects().booleanValue());
	}

	public void setNotation(String value) {
		this.getHashStructure().putString(NOTATION, value);
	}
	public String getNotation2() {
		// Returns the stored string, or the default notation's toString when the key is absent.
		return this.getHashStructure().getString(NOTATION, defaults.getNotation().toString());
	}

	public void setBackgroundColor(int value) {
		this.getHashStructure().putInt(BACKGROUNDCOLOR, value);
	}
	public int getBackgroundColor2() {
		return this.getHashStructure().getInt(BACKGROUNDCOLOR, defaults.getBackgroundColor().getRGB());
	}

	public void setForegroundColor(int value) {
		this.getHashStructure().putInt(FOREGROUNDCOLOR, value);
	}
	public int getForegroundColor2() {
		return this.getHashStructure().getInt(FOREGROUNDCOLOR, defaults.getForegroundColor().getRGB());
	}

	public void setBorderColor(int value) {
		this.getHashStructure().putInt(BORDERCOLOR, value);
	}
	public int getBorderColor2() {
		return this.getHashStructure().getInt(BORDERCOLOR, defaults.getBorderColor().getRGB());
	}

	public void setSelectionColor(int value) {
		this.getHashStructure().putInt(SELECTIONCOLOR, value);
	}
	public int getSelectionColor2() {
		return this.getHashStructure().getInt(SELECTIONCOLOR, defaults.getSelectionColor().getRGB());
	}

	public void setLineColor(int value) {
		this.getHashStructure().putInt(LINECOLOR, value);
	}
	public int getLineColor2() {
		return this.getHashStructure().getInt(LINECOLOR, defaults.getLineColor().getRGB());
	}

	public void setShadowColor(int value) {
		this.getHashStructure().putInt(SHADOWCOLOR, value);
	}
	public int getShadowColor2() {
		return this.getHashStructure().getInt(SHADOWCOLOR, defaults.getShadowColor().getRGB());
	}

	public void setFontName(String value) {
		this.getHashStructure().putString(FONTNAME, value);
	}
	public String getFontName2() {
		return this.getHashStructure().getString(FONTNAME, defaults.getDefaultFont().getFontName());
	}

	public void setFontStyle(int value) {
		this.getHashStructure().putInt(FONTSTYLE, value);
	}
	/**
	 * The style uses java.awt.Font bits: PLAIN 0, BOLD 1, ITALIC 2, and 3 for bold italic.
	 */
	public int getFontStyle() {
		return this.getHashStructure().getInt(FONTSTYLE, defaults.getDefaultFont().getStyle());
	}

	public void setFontSize(int value) {
		this.getHashStructure().putInt(FONTSIZE, value);
	}
	public int  getFontSize() {
		return this.getHashStructure().getInt(FONTSIZE, defaults.getDefaultFont().getSize());
	}

	public void setUpdateDupObjects(boolean value) {
		this.getHashStructure().putBoolean(UPDATEDUPOBJECTS, value);
	}
	public boolean getUpdateDupObjects() {
		// The default Boolean is unboxed for the boolean parameter.
		return this.getHashStructure().getBoolean(UPDATEDUPOBJECTS, defaults.getAllwaysUpdateDupObjects());
	}

	@Override
	public Property[] getDisplayableProperties() {
		// Each call builds a new array of nine property objects in this fixed order.
		return new Property[] {
			new ForegroundColorProperty(),
			new BackgroundColorProperty(),
			new SelectionColorProperty(),
			new BorderColorProperty(),
			new ShadowColorProperty(),
			new LineColorProperty(),
			new DefaultFontProperty(),
			new UpdateDupObjectsProperty(),
			new NotationProperty()
		};
	}
	
	/**
	 * Listeners attach to the underlying structure, so they are notified of changes made through
	 * the setters above.
	 */
	public void addStructureChangeListener(StructureChangeListener aListener) {
		this.getHashStructure().addStructureChangeListener(aListener);
	}
	
	public void removeStructureChangeListener(StructureChangeListener aListener) {
		this.getHashStructure().removeStructureChangeListener(aListener);
	}
}
