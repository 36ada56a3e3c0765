/*
 * Pairs an address behaviour code with a title for an item view, built from a Context.
 */
package com.renvalor.hrinterfaces.HTR;

import android.content.Context;

public interface IHTRAddressBehaviourItem {
	int getAddressBehaviour();
	String getItemViewTitle(Context context);
}
