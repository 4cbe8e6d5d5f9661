/*
 * Callback contract for reporting status text, errors with a code and a level, and progress
 * messages.
 */
package com.dorrilin.erd4oracle.sqldev.dialogs;

public interface StatusReporter {
  public abstract void reportMessage(String status);
  public abstract void reportError(String errorCode, String errorMessage, int level);
  public abstract void reportProgress(String message, int progress);
}
