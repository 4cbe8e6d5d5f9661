package com.dorrilin.erd4oracle.anchor;

/**
 * The end of a connection an anchor stands for.
 */
public enum AnchorSide {
	SOURCE, TARGET
}
