/*
 * Wraps one app-private file in buffered data streams. openInput and openOutput return false when
 * the file cannot be opened; callers must check that before using input or output, and call the
 * matching close afterward. Reads go through the static input field, which SplashScene reads
 * directly.
 */
package com.game.PoolMania.scene;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveStorage {

	private File file = null;

	/**
	 * Static, so it is shared by every instance, and a second openInput replaces the first.
	 */
	public static DataInputStream input = null;
	private int available = 0;
	public DataOutputStream output = null;
	private int written = 0;
	
	public SaveStorage() {

	}

	/**
	 * Must follow a successful openInput; an IOException is printed, not rethrown.
	 */
	public final void closeInput() {

		available = 0;
		try {

			input.close();
		} catch (final IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Opens an application-private file for reading into {@link #input}.
	 * 
	 * @param fileName
	 *            the File to Open
	 * @return false if the file does not exist
	 */
	public final boolean openInput(Context context, String fileName) {

		boolean success = true;
		try {

			final FileInputStream fis = context.openFileInput(fileName);
			input = new DataInputStream(new BufferedInputStream(fis));
			available = input.available();
		} catch (final FileNotFoundException e) {

			e.printStackTrace();
			success = false;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return success;
	}

	public final void closeOutput() {

		written = 0;
		try {

			output.close();
		} catch (final IOException e) {

			e.printStackTrace();
		}
	}

	public final boolean openOutput(Context context, String fileName) {

		boolean success = true;

		try {

			// MODE_PRIVATE replaces any existing file of that name.
			final FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			output = new DataOutputStream(new BufferedOutputStream(fos));

		} catch (final FileNotFoundException e) {

			success = false;
			e.printStackTrace();
		}
		return success;
	}
}
