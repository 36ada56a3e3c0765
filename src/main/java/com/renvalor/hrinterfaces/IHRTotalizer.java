/*
 * A total shown as short or long formatted text with a description, each localized through a
 * Context.
 */
package com.renvalor.hrinterfaces;

import android.content.Context;

public interface IHRTotalizer {

    String getFormattedValueShort(Context context);
    String getFormattedValueLong(Context context);
    String getDescription(Context context);

}
