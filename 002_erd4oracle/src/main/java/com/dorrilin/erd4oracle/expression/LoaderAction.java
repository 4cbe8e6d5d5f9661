/*
 * Adapts DocumentLoader.load to PrivilegedExceptionAction so that loading the held loader can run
 * through AccessController.doPrivileged.
 */
package com.dorrilin.erd4oracle.expression;

import java.security.PrivilegedExceptionAction;

class LoaderAction implements PrivilegedExceptionAction {

	final DocumentLoader loader;

	LoaderAction(DocumentLoader loader) {
		this.loader = loader;
	}

	@Override
	public Object run() {
		return DocumentLoader.load(loader);
	}
}
