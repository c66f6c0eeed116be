package com.obnovex.slf.drawables;

public class Sink {
	// Intentionally does nothing.
	public static void consume(Object id) {
	}
}
