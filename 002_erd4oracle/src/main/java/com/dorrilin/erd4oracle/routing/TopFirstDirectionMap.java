package com.dorrilin.erd4oracle.routing;

import org.netbeans.api.visual.anchor.Anchor;

/**
 * Switch map for Anchor.Direction: holds one entry per enum member,
 * giving the case index for TOP, BOTTOM, LEFT and RIGHT in that order.
 */
@SuppressWarnings("unused")
class TopFirstDirectionMap { 
	/**
	 * Map enumerated entries as defined in Anchor.Direction to
	 * unique index in range 1 to 4
	 */
    static final int[] directionIndices;
	
	static {                                                                          
		directionIndices = new int[Anchor.Direction.values().length];                 
		try { directionIndices[Anchor.Direction.TOP.ordinal()] = 1; } 
		catch (NoSuchFieldError ex) {}
		try { directionIndices[Anchor.Direction.BOTTOM.ordinal()] = 2; } 
		catch (NoSuchFieldError ex) {}
		try { directionIndices[Anchor.Direction.LEFT.ordinal()] = 3; } 
		catch (NoSuchFieldError ex) {}
		try { directionIndices[Anchor.Direction.RIGHT.ordinal()] = 4; } 
		catch (NoSuchFieldError ex) {}
	}  
}
