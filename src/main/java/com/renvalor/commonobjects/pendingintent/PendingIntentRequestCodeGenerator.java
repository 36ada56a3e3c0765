/*
 * Hands out increasing request codes that survive process restarts by keeping the next value in
 * private shared preferences.
 */
package com.renvalor.commonobjects.pendingintent;

import android.content.Context;
import android.content.SharedPreferences;

public class PendingIntentRequestCodeGenerator
{

    private static final String SHARED_PREF_NAME = "pendingIntentCounter";
    private static final String CURRENT_PENDING_INTENT_VALUE = "value";

    public static int generateRequestCode(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        int requestCode = sp.getInt(CURRENT_PENDING_INTENT_VALUE, 0);
        int updatedRequestCode = requestCode + 1;
        sp.edit().putInt(CURRENT_PENDING_INTENT_VALUE, updatedRequestCode).apply();

        // Returns the value read before incrementing, so the very first call yields 0 and the next
        // yields 1.
        return requestCode;

    }
}
