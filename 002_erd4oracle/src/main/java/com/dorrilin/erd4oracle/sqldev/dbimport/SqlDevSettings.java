/*
 * Supplies the plugin's settings: a display name looked up in Resources by a fixed key, and the
 * per-user preferences node for ERDAddin's package. It also hands out a resource descriptor and a
 * label source. Each getter builds its result when called, so callers get a new ResourceLocator or
 * LabelProvider every time.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import com.dorrilin.erd4oracle.sqldev.Resources;
import com.dorrilin.erd4oracle.sqldev.ERDAddin;
import com.dorrilin.erd4oracle.sqldev.settings.LabelSource;
import com.dorrilin.erd4oracle.sqldev.settings.PluginSettings;
import com.dorrilin.erd4oracle.sqldev.settings.ResourceDescriptor;

import java.util.prefs.Preferences;

public class SqlDevSettings implements PluginSettings{

	private static final String decodedText = decode("");

	// strings are stored XOR-ed with a repeating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0: key = 92; break;
			case 1: key = 96; break;
			case 2: key = 16; break;
			case 3: key = 9; break;
			default: key = 49; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public String getDisplayName() {
		return Resources.getText(decodedText);
	}

	public Preferences getPreferences() {
		// The node path comes from ERDAddin's package, so every class in that package shares the
		// same per-user preferences node.
		return Preferences.userNodeForPackage(ERDAddin.class);
	}

	public ResourceDescriptor getResourceDescriptor() {
		return new ResourceLocator();
	}

	public LabelSource getLabelSource() {
		return new LabelProvider();
	}

}
