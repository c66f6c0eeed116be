// Stand-in for the promotion service's screenshot-row holder: the fields ImageHeightTask and
// TagClickListener read.
package com.obnovex.slf.ui;

import android.content.Context;
import android.widget.LinearLayout;

class ScreenshotRowHolder {
	static int imageHeight;
	Context context;
	LinearLayout container;
	SliderPanel panel;
}
