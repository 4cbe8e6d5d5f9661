package com.dorrilin.erd4oracle.sqldev.common;

/**
 * The licence file password under the name the label provider uses.
 */
public interface LabelSource extends com.dorrilin.erd4oracle.sqldev.settings.LabelSource {
}
