package com.dorrilin.erd4oracle.sqldev.licensing;

import com.dorrilin.erd4oracle.sqldev.settings.PluginSettings;

import de.schlichtherle.license.LicenseManager;

/**
 * Installs and verifies the add-in's licence file with the add-in's licence parameters.
 */
public class LicenseVerifier extends LicenseManager {
    public LicenseVerifier(PluginSettings settings) {
        super(settings);
    }
}
