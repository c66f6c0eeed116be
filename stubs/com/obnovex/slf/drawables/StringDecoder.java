// Stand-in for the promotion service's string decoder: the strings are hidden, so it hands back
// an empty string and decodes nothing.
package com.obnovex.slf.drawables;

class StringDecoder {

	static String decode(String encoded) {
		return "";
	}
}
