/*
 * Decides whether a dialog can be dismissed: it must be showing, and its decor view must have a
 * parent, which means it is attached to the window manager.
 */
package com.renvalor.commonobjects.os;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

public class DialogUtils {
	public static boolean isDialogViewAttachedToWindowManager(Dialog dialog){
		// A dialog without a window counts as not attached.
		if(dialog.getWindow() == null)
			return false;

		final View view = dialog.getWindow().getDecorView();
		if(view == null || view.getParent() == null){
			return false;
		}else{
			return true;
		}
	}
	
	public static boolean canDialogSafelyDismiss(Dialog dialog){
		if(dialog.isShowing() && DialogUtils.isDialogViewAttachedToWindowManager(dialog))
			return true;
		else 
			return false;
	}
}
