/*
 * A ResourceDescriptor built from three fixed strings decoded at class initialization. openStream
 * loads the resource named by the first string relative to DiagramNodeContent's class and throws
 * FileNotFoundException with that name when it is absent. getLocation returns the second string,
 * getName the third, and the description is always null.
 */
package com.dorrilin.erd4oracle.sqldev.dbimport;

import com.dorrilin.erd4oracle.sqldev.DiagramNodeContent;
import com.dorrilin.erd4oracle.sqldev.settings.ResourceDescriptor;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class ResourceLocator implements ResourceDescriptor
{
    /**
     * The array's order differs from the getters: index 0 is the resource name, 1 the location and
     * 2 the name.
     */
    private static final String[]decodedValues =  {
    	decode(""),
    	decode(""),
    	decode(""),
    };

    // strings are stored XOR-ed with a repeating five-value key
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0: key = 55; break;
            case 1: key = 64; break;
            case 2: key = 13; break;
            case 3: key = 93; break;
            default: key = 78; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public InputStream openStream() throws FileNotFoundException
    {
        // getResourceAsStream returns null when no such resource exists.
        InputStream stream = DiagramNodeContent.class.getResourceAsStream(decodedValues[0]);
        if (stream != null)
        {
            return stream;
        }
        throw new FileNotFoundException(decodedValues[0]);
    }
    public String getName()
    {
        return decodedValues[2];
    }
    public String getLocation()
    {
        return decodedValues[1];
    }
    public String getDescription()
    {
        return null;
    }
}
