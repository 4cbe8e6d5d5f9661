package com.dorrilin.erd4oracle.sqldev;

import java.io.IOException;

/**
 * A diagram file that may not be opened.
 */
public class LoadException extends IOException {
    public LoadException(ERDSNode node, String message) {
        super(message);
    }
}
