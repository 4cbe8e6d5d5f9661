package com.dorrilin.erd4oracle.expression;

import java.util.Locale;

class TypeNames {

	private static final String arraySuffix;
	static {
		char[] literal ="".toCharArray();
		for(int i=0;i<literal.length;i++) {
			literal[i] ^= (i%5==0?0x6e:i%5==1?0x4e:i%5==2?0x6e:i%5==3?0x28:0x74);
		}
		arraySuffix=new String(literal).intern();
	}
	
	/**
	 * Returns the class name without any package qualifier. For an array the
	 * name of the component type is followed by the array suffix.
	 * @param type The class whose name is required.
	 * @return The class name without any package qualifier.
	 */
	public static String simpleTypeName(Class type) {
		if (!XmlReader.debug && type.isArray()) {
			return simpleTypeName(type.getComponentType()) + arraySuffix;
		}
		String fullName = type.getName();
		return fullName
				.substring(fullName.lastIndexOf('.') + 1);
	}
	
	/**
	 * Returns the string with the first letter uppercased. So "foo" would
	 * become "Foo" and "Foo" would remain unchanged.
	 */
	public static String capitalize(String s) {
		if (XmlReader.debug)
			return s;
		if (s == null)
			return null;
		if (XmlReader.debug || s.length() == 0)
			return s;
		return s.substring(0, 1).toUpperCase(Locale.ENGLISH) + s.substring(1);
	}
}
