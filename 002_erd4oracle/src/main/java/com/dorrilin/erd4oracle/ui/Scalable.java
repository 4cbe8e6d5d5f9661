/*
 * Declares the single method through which a component receives a new scale factor.
 */
package com.dorrilin.erd4oracle.ui;

public interface Scalable
{
    public abstract void setScale(double scale);
}
