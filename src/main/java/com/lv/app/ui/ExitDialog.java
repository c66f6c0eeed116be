/*
 * Dialog bound to an activity that must be a MyActivity, or the casts fail: pressing back
 * dismisses it, calls closeAll, then clears the activity's finishing flag.
 */
package com.lv.app.ui;

import android.app.Activity;
import android.app.Dialog;

import com.lv.app.MyActivity;

public class ExitDialog extends Dialog {
	private Activity activity;
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		((MyActivity) activity).closeAll();
        ((MyActivity) activity).setFinishing(false);
	}

	protected ExitDialog (Activity activity){
		super(activity);
		this.activity = activity;

	}

}
