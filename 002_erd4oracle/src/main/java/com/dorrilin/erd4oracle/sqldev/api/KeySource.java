package com.dorrilin.erd4oracle.sqldev.api;

import com.dorrilin.erd4oracle.sqldev.settings.LabelSource;

/**
 * The licence file password under the name the key provider uses.
 */
public interface KeySource extends LabelSource {
    String getKey();

    default String getLabel() {
        return getKey();
    }
}
