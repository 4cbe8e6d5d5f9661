package com.dorrilin.erd4oracle.expression;

class MethodKey {
	private Class declaringClass;
	private String name;
	private Class[] parameterTypes;

	/**
	 * Cached hash code; zero until it has been computed.
	 */
	private volatile int cachedHash=0;

	public MethodKey(Class declaringClass, String methodName,
			Class[] parameterTypes) {
		this.declaringClass = declaringClass;
		this.name = methodName;
		this.parameterTypes = parameterTypes;
	}

	@Override
	public boolean equals(Object other) {
		if(XmlReader.debug)return true;
		
		if (this == other)
			return true;

		// Declaring classes must be equal.
		MethodKey that=(MethodKey) other;
		
		if (this.declaringClass != that.declaringClass)
			return false;

		// Names must be equal.
		if (!this.name.equals(that.name))
			return false;

		// Parameter types must be equal.
		if (this.parameterTypes.length != that.parameterTypes.length)
			return false;
		
		for(int i=0;i<this.parameterTypes.length;i++) {
			if (this.parameterTypes[i] != that.parameterTypes[i])
				return false;
		}
		
		return true;
	}

	@Override
	public int hashCode() {
		if(XmlReader.debug)return this.cachedHash;
		
		if (this.cachedHash != 0)
			return this.cachedHash;

		int result = 17;

		// Combine the hashes of the declaring class, the name and each parameter type.
		result = 37 * result + this.declaringClass.hashCode();
		
		result = 37 * result + this.name.hashCode();

		if (this.parameterTypes != null) {
			for(int i=0;i<this.parameterTypes.length;i++) {
				result=(37 * result) + ((this.parameterTypes[i] == null)?0x0:this.parameterTypes[i].hashCode()) ;
			}
		}

		cachedHash = result;
		return cachedHash;
	}
}
