/*
 * Gathers the ERDProperty entries of several property providers into one set for a property sheet.
 * It reads or writes one named value across all registered providers at once. registerProvider
 * makes a fresh ERDProperty for each name the factory recognizes and remembers the provider. The
 * typed getters and setters then go through setPropertyValue and getPropertyValue, which match
 * properties by name inside every remembered provider.
 */
package com.dorrilin.erd4oracle.propertysheet;

import com.l2fprod.common.propertysheet.Property;

import java.awt.Color;
import java.awt.Font;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SceneStyleProperties implements DisplayablePropertyProvider {
    /**
     * Holds the new ERDProperty objects shown in the sheet; the value methods work on the
     * providers' own property objects instead.
     */
    private Set properties = Collections.synchronizedSet(new HashSet());
    /**
     * A provider is kept at most once, and only if the factory recognized at least one of its
     * properties.
     */
    private Set providers = Collections.synchronizedSet(new HashSet());

    private static final String[] keys = {
        decode(""), decode(""), decode(""), decode(""),
        decode(""), 
    };

    // the strings are stored XOR-encoded
    private static String decode(String text) {
        char[] chars = text.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int mask;

            switch (i % 5) {
                case 0:
                    mask = 54;
                    break;
                case 1:
                    mask = 98;
                    break;
                case 2:
                    mask = 111;
                    break;
                case 3:
                    mask = 109;
                    break;
                default:
                    mask = 122;
                    break;
            }

            chars[i] = (char) (chars[i] ^ mask);
        }

        return new String(chars).intern();
    }

    public void registerProvider(DisplayablePropertyProvider provider) {
        Property[] props = provider.getDisplayableProperties();
        
        for (int i = 0, length = props.length; i < length; i++) {
            Property prop = props[i];

            // only assign ERDProperty's
            if (! (prop instanceof ERDProperty)) {
                // Entries that are not ERDProperty objects are never offered to the factory.
                continue;
            }
            
            // The factory returns null for unrecognized names, so those properties are dropped.
            ERDProperty p = ERDProperty.create(prop.getName());

            if (p != null) {
                properties.add(p);
                // Adding the provider once for each property is harmless, because the set drops
                // duplicates.
                providers.add(provider);
            }
        }
    }
    
    /**
     * Each typed accessor pair uses a fixed key index as its property name, here keys[3].
     */
    public void setBackgroundColor(Color color) {
        setPropertyValue(keys[3], color);
    }

    public Color getBackgroundColor() {
        return (Color) getPropertyValue(keys[3]);
    }

    public void setBorderColor(Color color) {
        setPropertyValue(keys[0], color);
    }

    public Color getBorderColor() {
        return (Color) getPropertyValue(keys[0]);
    }

    public void setCustomFont(Font font) {
        setPropertyValue(keys[2], font);
    }

    public Font getCustomFont() {
        return (Font) getPropertyValue(keys[2]);
    }

    public void setCurrentLineColor(Color color) {
        setPropertyValue(keys[1], color);
    }

    public Color getCurrentLineColor() {
        return (Color) getPropertyValue(keys[1]);
    }
    
    public void setPinned(Boolean pinned) {
        setPropertyValue(keys[4], pinned);
    }

    public Boolean getPinned() {
        return (Boolean) getPropertyValue(keys[4]);
    }
    
    public Property[] getDisplayableProperties() {
        // Returns a snapshot array, so changing the array does not change the set.
        return (Property[]) properties.toArray(new Property[properties.size()]);
    }
    
    private void setPropertyValue(String name, Object value) {
        // Every property with the given name in every provider gets the value. writeToObject then
        // pushes it into that provider, so each provider must be the object its properties
        // describe.
        for (Iterator iter = providers.iterator(); iter.hasNext();) {
            DisplayablePropertyProvider provider = (DisplayablePropertyProvider) iter.next();
            Property[] props = provider.getDisplayableProperties();

            for (int i = 0, length = props.length; i < length; i++) {
                Property prop = props[i];
                
                if (prop.getName().equals(name)) {
                    prop.setValue(value);
                    prop.writeToObject(provider);
                }
            }
        }
    }

    private Object getPropertyValue(String name) {
        // Stays null unless exactly one distinct value is found.
        Object value = null;
        Set values = new HashSet();
        
        for (Iterator iter = providers.iterator(); iter.hasNext();) {
            DisplayablePropertyProvider provider = (DisplayablePropertyProvider) iter.next();
            Property[] props = provider.getDisplayableProperties();

            for (int i = 0, length = props.length; i < length; i++) {
                Property prop = props[i];
                
                if (prop.getName().equals(name)) {
                    // Each matching property is refreshed from its provider before its value is
                    // collected.
                    prop.readFromObject(provider);
                    values.add(prop.getValue());
                }
            }
        }
        
        // The value is returned only when all providers agree. For example, two providers holding
        // equal colors give that color, while red and blue give null, as does the case of no
        // matching property. Duplicates are merged by the values' equals.
        if (values.size() == 1) {
            value =  values.toArray()[0];
        }
        
        return value;
    }
}
