package com.dorrilin.erd4oracle.layout;

/**
 * Marker interface to be used by clients to mark an object.
 */
public interface Marker {
}
