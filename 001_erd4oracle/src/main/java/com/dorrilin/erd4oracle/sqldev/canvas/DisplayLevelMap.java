/*
 * Builds a lookup from each display level's ordinal to a fixed case number from 1 to 3; any level
 * not assigned in the static block stays 0.
 */
package com.dorrilin.erd4oracle.sqldev.canvas;

import com.dorrilin.erd4oracle.persistence.TableDisplayLevel;

/**
 * Maps display levels to switch case indices.
 */
public class DisplayLevelMap {

    static final int[] ordinals = new int[TableDisplayLevel.DisplayLevel.values().length];

    static {
        ordinals[TableDisplayLevel.DisplayLevel.ALL_DETAILS.ordinal()] = 1;
        ordinals[TableDisplayLevel.DisplayLevel.TABLE.ordinal()] = 2;
        ordinals[TableDisplayLevel.DisplayLevel.KEYS.ordinal()] = 3;
    }
}
