package com.dorrilin.erd4oracle;

/**
 * Marker type for package-private constructors, such as the one of CreateNoteProvider.
 */
public final class ConstructorTag {}
