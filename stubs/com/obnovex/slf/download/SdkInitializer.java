// Stand-in for the promotion service's download start-up, for components (the detail screen, the
// list's image loads) that may run before SLManager.
package com.obnovex.slf.download;

import android.content.Context;

import com.obnovex.slf.ContextInitializer;
import com.obnovex.slf.drawables.SliderUtils;

public class SdkInitializer {

	public static void init(Context context) {
		ContextInitializer.init(context);
		SliderUtils.prepare(context);
	}
}
