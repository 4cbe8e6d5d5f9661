package com.dorrilin.erd4oracle.sqldev;

import com.dorrilin.erd4oracle.errors.ErrorReporter;

import java.beans.ExceptionListener;

/**
 * Reports what the decoder of a diagram file could not read.
 */
final class DecoderErrorListener implements ExceptionListener {
    DecoderErrorListener(ERDSNode node) {
    }

    @Override
    public void exceptionThrown(Exception e) {
        ErrorReporter.report(e);
    }
}
