/*
 * Declares an empty final class that holds no state or behavior.
 */
package com.dorrilin.erd4oracle.ui;

public final class ConstructorMarker {
}
