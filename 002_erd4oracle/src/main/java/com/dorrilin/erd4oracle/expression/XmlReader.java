/*
 * Reads one XML input stream into an object result through a SaxHandler. Parsing is lazy and
 * happens at most once: the first parse or close call runs ParseAction under the access control
 * context captured at construction, and the handler is cached for later calls. The optional class
 * loader is held only weakly. A missing exception listener falls back to
 * DocumentLoader.defaultListener.
 */
package com.dorrilin.erd4oracle.expression;

import java.beans.ExceptionListener;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.security.AccessControlContext;
import java.security.AccessController;

public class XmlReader {
	/**
	 * Captured at construction so the later privileged parse runs with the permissions of the code
	 * that built the reader, not those of whoever calls parse.
	 */
	private final AccessControlContext acc = AccessController.getContext();

	private InputStream input;

	private Object owner;
	
	private ExceptionListener exceptionListener;

	private SaxHandler handler;

	/**
	 * A WeakReference, so the reader does not keep the class loader alive; getClassLoader returns
	 * null once it is collected or when none was given.
	 */
	private Reference loaderRef;
	
	public static boolean debug=false;

	private static final String message;
	static {
		char[] literal="".toCharArray();
		for(int i=0;i<literal.length;i++) {
			literal[i] ^= (i%5==0?0x2a:i%5==1?0x5c:i%5==2?0x0e:i%5==3?0x37:0x10);
		}
		message=new String(literal).intern();
	}

	public XmlReader(InputStream input) {
		this(input, null);
	}

	public XmlReader(InputStream input, Object owner) {
		this(input, owner, null);
	}

	public XmlReader(InputStream input, Object owner,
			ExceptionListener exceptionListener) {
		this(input, owner, exceptionListener, null);
	}

	public XmlReader(InputStream input, Object owner,
			ExceptionListener exceptionListener, ClassLoader cl) {
		this.input = input;
		this.setSource(owner);
		this.setExceptionListener(exceptionListener);
		this.setLoader(cl);
	}

	private void setLoader(ClassLoader cl) {
		if (cl != null)
			this.loaderRef = new WeakReference(cl);
	}

	private ClassLoader getClassLoader() {
		return (ClassLoader)((this.loaderRef==null)?null:this.loaderRef.get());
	}
	
	public void close() {
		try {
			if (this.input == null)
				return;
			// Forces the parse before the stream is closed, since closing first would leave the
			// lazy parse nothing to read.
			this.getHandler();
			this.input.close();
		} catch (IOException e) {
			this.getExceptionListener().exceptionThrown(e);
		}
	}

	public void setExceptionListener(ExceptionListener exceptionListener) {
		this.exceptionListener = exceptionListener;
	}
	
	public ExceptionListener getExceptionListener() {
		return this.exceptionListener != null ? this.exceptionListener : DocumentLoader.defaultListener;
	}

	public Object parse() {
		if (this.input == null)
			return null;
		return this.getHandler().getResult();
	}

	public void setSource(Object owner) {
		this.owner = owner;
	}

	public Object getSource() {
		return this.owner;
	}

	private SaxHandler getHandler() {
		if (this.handler == null) {
			// A null context under an installed security manager is refused before any parsing
			// starts.
			if (this.acc == null && null != System.getSecurityManager()) {
				throw new SecurityException(message);
			}
			this.handler = (SaxHandler) AccessController.doPrivileged(
					new ParseAction(this), this.acc);
		}
		return this.handler;
	}

	static ClassLoader classLoaderOf(XmlReader reader) {
		return reader.getClassLoader();
	}

	static InputStream inputOf(XmlReader reader) {
		return reader.input;
	}
}
