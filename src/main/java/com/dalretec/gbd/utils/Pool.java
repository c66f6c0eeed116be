package com.dalretec.gbd.utils;

/**
 * Pool
 *
 * Base of the object pools: a subclass makes each new object in newObject().
 */
public abstract class Pool {

	public Pool(int initialCapacity, int max) {
	}

	protected abstract Object newObject();
}
