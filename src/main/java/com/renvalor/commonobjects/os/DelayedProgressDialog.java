/*
 * A ProgressDialog whose theme comes from the static defStyle, which is read each time one is
 * constructed.
 */
package com.renvalor.commonobjects.os;

import android.app.ProgressDialog;
import android.content.Context;

@Deprecated
public class DelayedProgressDialog extends ProgressDialog {
	public static int defStyle;

	public DelayedProgressDialog(Context context) {
		super(context, defStyle);
	}

}
