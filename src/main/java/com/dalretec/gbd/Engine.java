package com.dalretec.gbd;

import android.app.Activity;
import android.content.Context;

import com.dalretec.gbd.application.CCAndroidApplication;
import com.dalretec.gbd.audio.Audio;
import com.dalretec.gbd.core.Input;
import com.dalretec.gbd.core.Services;
import com.dalretec.gbd.core.Settings;
import com.dalretec.gbd.graphics.Graphics;
import com.dalretec.gbd.graphics.Screen;

/**
 * Engine
 *
 * The engine as the game sees it. CCAndroidApplication sets every field in its onCreate; app,
 * activity and context are the same activity.
 */
public final class Engine {

	public static CCAndroidApplication app;

	public static Activity activity;

	public static Context context;

	public static Graphics graphics;

	public static Screen screen;

	public static Audio audio;

	public static Settings settings;

	public static Input input;

	public static Services services;

	private Engine() {
	}
}
