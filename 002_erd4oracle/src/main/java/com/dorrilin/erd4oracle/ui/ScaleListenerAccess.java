/*
 * Empty class that serves as a parameter type for a ScaleListener constructor.
 */
package com.dorrilin.erd4oracle.ui;

class ScaleListenerAccess
{
	
}
