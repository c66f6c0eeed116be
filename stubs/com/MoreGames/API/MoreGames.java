// Stand-in for the ad service's "more games" screen: a plain placeholder screen that Back closes.
package com.MoreGames.API;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MoreGames extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("More games\n(placeholder)\n\nPress Back to return");
		text.setGravity(Gravity.CENTER);
		text.setTextSize(22);
		text.setTextColor(Color.WHITE);
		text.setBackgroundColor(0xff203040);
		setContentView(text);
	}
}
