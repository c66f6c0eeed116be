// Stand-in for the promotion service's start-up: it keeps the application context for the
// service's parts that are handed none.
package com.obnovex.slf;

import android.content.Context;

public class ContextInitializer {
	public static Context context;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}
}
