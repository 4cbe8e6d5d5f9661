/*
 * Lets the java.beans encoder write enum constants by name instead of as ordinary beans.
 * installFor finds the enum class of the given values, plus any constant-specific subclasses, and
 * attaches the shared instance to each class's bean descriptor under a fixed attribute key. When
 * writing, instantiate produces an expression that calls a method on the declaring class with the
 * constant's name, and mutatesTo accepts only the identical constant. The three strings used as
 * that key, the method name and an error prefix are built once at class load.
 */
package com.dorrilin.erd4oracle.persistence;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.DefaultPersistenceDelegate;
import java.beans.Encoder;
import java.beans.Expression;
import java.beans.IntrospectionException;
import java.beans.Introspector;

/**
 * A utility class for persisting java 5 enum types.
 *
 */
public class EnumPersistenceDelegate extends DefaultPersistenceDelegate {

    public static final EnumPersistenceDelegate instance;
    private static final String[] strings;

    static {
        // Filled before instance is created, so registerWith and instantiate find the strings
        // ready.
        String[] decoded = new String[3];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        strings = decoded;
        instance = new EnumPersistenceDelegate();
    }

    /**
     * XORs each character with a key cycling over five values.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key for each character is chosen by its position modulo 5, so positions 0, 5 and
            // 10 share one key.
            switch (i % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 69;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the pooled canonical copy of the result.
        return new String(chars).intern();
    }

    /**
     * call this to install the persistence delegate for the enum type of the
     * given enum values
     */
    public static void installFor(Enum[] enumValues) {
        // A null array is rejected; an empty one registers nothing, since there is no element to
        // take the enum class from.
        if (enumValues == null) throw new NullPointerException();
        if (enumValues.length == 0) return;

        // getDeclaringClass is used rather than getClass because a constant with its own body is
        // an instance of an anonymous subclass, whose class differs from the enum type.
        Class theEnumClass = enumValues[0].getDeclaringClass();
        registerWith(theEnumClass);

        // register with the class of each enum instance
        //   (to handle values that have implementation-specific subclasses)
        for (int i = 0; i < enumValues.length; i++) {
            Enum e = enumValues[i];
            Class c = e.getClass();
            if (c != theEnumClass) {
                registerWith(e.getClass());
            }
        }
    }

    static void registerWith(Class cls) {
        try {
            BeanInfo info = Introspector.getBeanInfo(cls);
            BeanDescriptor desc = info.getBeanDescriptor();
            // The shared instance is stored on the class's bean descriptor under the attribute key
            // in strings[1].
            desc.setValue(strings[1], instance);
        }
        catch (IntrospectionException ix) {
            // An introspection failure becomes an unchecked exception whose message ends with the
            // class.
            throw new RuntimeException(strings[2] + cls);
        }
    }

    @Override
    protected Expression instantiate(Object oldInstance, Encoder out) {
        Enum e = (Enum)oldInstance;
        return new Expression(e.getDeclaringClass(), 
            strings[0], new Object[] {e.name()});
    }

    @Override
    protected boolean mutatesTo(Object oldInstance, Object newInstance) {
        // Identity comparison suffices because each enum constant exists only once per enum class.
        return oldInstance == newInstance;
    }
}
