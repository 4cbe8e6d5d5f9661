/*
 * Contract for diagram items that can be pinned, using a Boolean flag object.
 */
package com.dorrilin.erd4oracle.persistence;

public interface Pinable
{
    void setPinned(Boolean pinned);

    Boolean getPinned();
}
