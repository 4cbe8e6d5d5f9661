/*
 * Exposes a key store to the licence library: each KeyStoreParam getter forwards to one of four
 * abstract methods, which are all an implementer supplies.
 */
package com.dorrilin.erd4oracle.sqldev.settings;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import de.schlichtherle.license.KeyStoreParam;

/**
 * The key store that holds the licence verification key.
 */
public interface ResourceDescriptor extends KeyStoreParam {
    InputStream openStream() throws FileNotFoundException;

    String getName();

    String getLocation();

    String getDescription();

    default InputStream getStream() throws IOException {
        return openStream();
    }

    default String getAlias() {
        return getName();
    }

    /**
     * The store password is whatever getLocation returns, and the key password whatever
     * getDescription returns.
     */
    default String getStorePwd() {
        return getLocation();
    }

    default String getKeyPwd() {
        return getDescription();
    }
}
