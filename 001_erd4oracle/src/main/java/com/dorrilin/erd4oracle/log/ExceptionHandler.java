/*
 * Callback that ErrorReporter passes each reported exception to.
 */
package com.dorrilin.erd4oracle.log;

public interface ExceptionHandler {
    public void handle(Exception e);
}
