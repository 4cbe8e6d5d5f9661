/*
 * Lets a java.beans Encoder write enum constants by recording a static call on the enum's class
 * instead of a constructor call. installFor registers the one shared INSTANCE in the BeanInfo
 * descriptor of the enum class and of any constant subclasses. instantiate then describes each
 * constant as a call on its declaring class taking the constant's name, and mutatesTo treats only
 * the identical constant as already matching.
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
 * Persistence delegate for Enum classes, used when they are written by a
 * java.beans Encoder. Enum classes register it by passing their constants
 * to {@link #installFor(Enum[])}.
 * @see Enum
 */
public class EnumPersistenceDelegate extends DefaultPersistenceDelegate {
    
    /**
     * The target is the declaring class, not e.getClass(), so constants with their own body are
     * also rebuilt from the base enum type; the method name comes from lookupStrings[0] and the
     * only argument is the constant's name.
     */
    protected Expression instantiate(Object oldInstance, Encoder out) {
        Enum<?> e = (Enum<?>)oldInstance;
        return new Expression(e.getDeclaringClass(),
                              lookupStrings[0], new Object[]{e.name()});
    }
    
    /**
     * Each enum constant exists as a single instance, so a written value matches only itself; when
     * this returns false the encoder rebuilds the value through instantiate.
     */
    protected boolean mutatesTo(Object oldInstance, Object newInstance) {
        return oldInstance == newInstance;
    }
    
    public static void installFor(Enum[] enums)
    {
        // A null array is rejected, while an empty one does nothing because there is no constant
        // to take the class from.
        if (enums == null)
        {
            throw new NullPointerException();
        }
        if (enums.length == 0)
        {
            return;
        }
        
        // getDeclaringClass gives the enum type itself even when enums[0] has a constant-specific
        // body.
        Class clazz = enums[0].getDeclaringClass();
        registerDelegate(clazz);
        
        // Constants with their own class body are subclasses and need their own registration
        for(Enum e : enums)
        {
            if (e.getClass() != clazz)
            {
                registerDelegate(e.getClass());
            }
        }
    }
    
    /**
     * Stores INSTANCE in the bean descriptor of clazz under the attribute name held in
     * lookupStrings[2]. It relies on Introspector's BeanInfo cache keeping this descriptor for
     * later lookups.
     */
    static void registerDelegate(Class clazz) {
        try {
            BeanInfo info = Introspector.getBeanInfo(clazz);
            BeanDescriptor beanDesc = info.getBeanDescriptor();
            beanDesc.setValue(lookupStrings[2], INSTANCE);
        } catch (IntrospectionException e) {
            // Turns the checked introspection failure into an unchecked exception whose message is
            // lookupStrings[1] followed by the class.
            throw new RuntimeException(lookupStrings[1] + clazz);
        }
    }
    
    /**
     * Stateless and shared: registerDelegate stores this same object for every class.
     */
    public static final EnumPersistenceDelegate INSTANCE = new EnumPersistenceDelegate();


    private static final String[] lookupStrings = { decode(""), decode(""), decode("") };

    // Reverses the XOR scrambling applied to this class's string literals
    private static String decode(String text) {
        // Same scheme as the other decoders in this package, with its own five keys chosen by
        // index % 5; indexes 4 and 9 take the default branch.
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 58;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 105;
                    break;
                default:
                    key = 68;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
