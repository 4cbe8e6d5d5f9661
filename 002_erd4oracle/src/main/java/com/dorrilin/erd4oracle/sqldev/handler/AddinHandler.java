package com.dorrilin.erd4oracle.sqldev.handler;

import com.dorrilin.erd4oracle.errors.ExceptionHandler;
import com.dorrilin.erd4oracle.sqldev.Resources;

/**
 * Reports the add-in's exceptions in the IDE's log under the add-in's name.
 */
public class AddinHandler implements ExceptionHandler {
    private final String addinName;

    public AddinHandler(String addinName) {
        this.addinName = addinName;
    }

    @Override
    public void handle(Exception exception) {
        Resources.showStatus(addinName, String.valueOf(exception));
        exception.printStackTrace();
    }
}
