package com.dorrilin.erd4oracle.sqldev.settings;

import de.schlichtherle.license.CipherParam;

/**
 * The password that protects the licence file.
 */
public interface LabelSource extends CipherParam {
    String getLabel();

    default String getKeyPwd() {
        return getLabel();
    }
}
