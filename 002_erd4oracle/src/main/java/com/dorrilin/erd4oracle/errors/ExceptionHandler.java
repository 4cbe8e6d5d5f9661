package com.dorrilin.erd4oracle.errors;

public interface ExceptionHandler {
    /**
     * Handles the given exception.
     *
     * @param exception the exception to handle
     */
    public void handle(Exception exception);
}
