package com.dalretec.gbd.utils;

/**
 * ObjectArray
 *
 * An ordered, growable array whose backing array and size are open to the caller.
 */
public final class ObjectArray {

	public Object[] items;

	public int size;

	public ObjectArray(int capacity) {
		items = new Object[capacity];
	}

	public void add(Object value) {
		if (size == items.length) {
			Object[] grown = new Object[Math.max(8, size * 2)];
			System.arraycopy(items, 0, grown, 0, size);
			items = grown;
		}
		items[size++] = value;
	}

	public Object get(int index) {
		if (index >= size) {
			throw new IndexOutOfBoundsException("index " + index + ", size " + size);
		}
		return items[index];
	}

	/** Removes the item at index; the later items move down, keeping their order. */
	public Object removeIndex(int index) {
		Object value = get(index);
		size--;
		System.arraycopy(items, index + 1, items, index, size - index);
		items[size] = null;
		return value;
	}
}
