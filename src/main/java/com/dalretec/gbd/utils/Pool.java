package com.dalretec.gbd.utils;

/**
 * Pool
 *
 * Base of the object pools: a subclass makes each new object in newObject().
 */
public abstract class Pool {

	protected final ObjectArray freeObjects;

	protected final int max;

	public Pool(int initialCapacity, int max) {
		this.freeObjects = new ObjectArray(initialCapacity);
		this.max = max;
	}

	protected abstract Object newObject();
}
