/*
 * ExceptionListener that writes each reported exception to standard error, followed by one fixed
 * message built once when the class loads.
 */
package com.dorrilin.erd4oracle.expression;

import java.beans.ExceptionListener;

final class ExceptionPrinter implements ExceptionListener {
	private static final String errorMessage;
	static {
		char[] literal="".toCharArray();
		for(int i=0;i<literal.length;i++) {
			literal[i] ^= (i%5==0?0x06:i%5==1?0x0b:i%5==2?0x33:i%5==3?0x2a:0x48);
		}
		errorMessage=new String(literal).intern();
	}

	@Override
	public void exceptionThrown(Exception e) {
		System.err.println(e);
		System.err.println(errorMessage);
	}
}
