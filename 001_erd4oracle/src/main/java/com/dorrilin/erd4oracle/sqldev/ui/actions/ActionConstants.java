/*
 * Declares an empty final class that has no fields or methods.
 */
package com.dorrilin.erd4oracle.sqldev.ui.actions;

public final class ActionConstants {
}
