package com.dorrilin.erd4oracle.routing;

import org.netbeans.api.visual.anchor.Anchor;

/**
 * Switch map for Anchor.Direction: holds one entry per enum member,
 * giving the case index for LEFT, RIGHT, BOTTOM and TOP in that order.
 */
@SuppressWarnings("unused")
class AnchorDirectionMap { 
	/**
	 * Map for switch statement. Maps ordinal value of direction to
	 * integer index.
	 */
    static final int[] directionIndices;
	
	static {                                                                          
		directionIndices = new int[Anchor.Direction.values().length];                 
		try { directionIndices[Anchor.Direction.LEFT.ordinal()] = 1; } 
		catch (NoSuchFieldError ex) {}
		try { directionIndices[Anchor.Direction.RIGHT.ordinal()] = 2; } 
		catch (NoSuchFieldError ex) {}
		try { directionIndices[Anchor.Direction.BOTTOM.ordinal()] = 3; } 
		catch (NoSuchFieldError ex) {}
		try { directionIndices[Anchor.Direction.TOP.ordinal()] = 4; } 
		catch (NoSuchFieldError ex) {}
	}  
}
