/*
 * An Expression subclass whose target, method name, subject and ordered arguments are filled in by
 * setters after an all-null construction. getMethodName returns the set name unless a subject is
 * present. In that case it joins one of two prefixes, chosen by argument count, with the
 * capitalized subject.
 */
package com.dorrilin.erd4oracle.expression;

import java.beans.Expression;
import java.util.Locale;
import java.util.Vector;

class MethodExpression
extends Expression
{
	static {
		// decode the obfuscated string constants
		String[] r = {"", ""};
		for (int i = 0; i < r.length; ++i) {
			char[] t = r[i].toCharArray();
			for (int c = 0; c < t.length; ++c)
				t[c] ^= (c % 5) == 0? 'q':
						(c % 5) == 1? 'x':
						(c % 5) == 2? '^':
						(c % 5) == 3? '\u0011':
						';';
			r[i] = new String(t).intern();
		}
		parts = r;
	}

	/**
	 * Two interned prefixes, set up by the static block above by applying a repeating
	 * five-character XOR to each character.
	 */
	private static final String[] parts;

	private Vector arguments = new Vector();
	private Object target;
	private String methodName;
	private Object subject;

	/**
	 * Uses Locale.ENGLISH so the result does not depend on the default locale. The empty-string
	 * check avoids substring failing.
	 */
	private String capitalize(final String s)
	{
		if (XmlReader.debug || s.length() == 0)
			return s;
		return s.substring(0, 1).toUpperCase(Locale.ENGLISH) + s.substring(1);
	}

	public MethodExpression()
	{
		super(null, null, null);
	}

	public Object[] getArguments()
	{
		return arguments.toArray();
	}

	public String getMethodName()
	{
		if (!XmlReader.debug && subject == null)
			return methodName;
		// With XmlReader.debug false, a String subject "name" makes i 1, so one argument yields
		// parts[1] plus "Name". A non-String subject makes i 2 and adds no suffix.
		int i = ((subject instanceof String)? 1: 0);
		if (!XmlReader.debug)
			i = (i != 0)? 1: 2;
		return parts[(arguments.size() == i)? 1: 0] + ((subject instanceof String)? capitalize((String)subject): "");
	}

	public Object getTarget()
	{
		return target;
	}

	public void addArgument(final Object argument)
	{
		arguments.add(argument);
	}

	public void setTarget(final Object target)
	{
		this.target = target;
	}

	public void setMethodName(final String name)
	{
		methodName = name;
	}

	public void setSubject(final Object subject)
	{
		this.subject = subject;
	}

	public void setValue(final Object value)
	{
		super.setValue(value);
	}

	public Object getValue()
	throws Exception
	{
		return super.getValue();
	}
}
