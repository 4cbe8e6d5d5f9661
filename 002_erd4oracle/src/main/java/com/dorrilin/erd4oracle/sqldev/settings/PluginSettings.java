package com.dorrilin.erd4oracle.sqldev.settings;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseParam;

/**
 * The licence parameters of the add-in, in the shape the licence manager reads.
 */
public interface PluginSettings extends LicenseParam {
    String getDisplayName();

    ResourceDescriptor getResourceDescriptor();

    LabelSource getLabelSource();

    default String getSubject() {
        return getDisplayName();
    }

    default KeyStoreParam getKeyStoreParam() {
        return getResourceDescriptor();
    }

    default CipherParam getCipherParam() {
        return getLabelSource();
    }
}
