/*
 * A non-cancelable dialog with no title and a transparent background that shows the
 * progress_dialog layout. Every constructor applies the same setup, so the back button and outside
 * touches do not dismiss it, and callers must dismiss it themselves.
 */
package com.dordefen.quickpass.utilities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.dordefen.quickpass.R;

public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context) {
		super(context);
		setCusttomContent();
	}

	protected LoadingDialog(Context context, int theme) {
		super(context, theme);
		setCusttomContent();
	}

	protected LoadingDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		setCusttomContent();
	}

	/**
	 * requestWindowFeature must come before setContentView, which is why the layout is set last.
	 */
	void setCusttomContent(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCancelable(false);
		setContentView(R.layout.progress_dialog);
	}
	
}
