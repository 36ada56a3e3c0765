/*
 * Builds a PendingIntent from chained setters. Extras are held in a separate bundle and merged
 * into the intent only in build, and the type given to the constructor picks which PendingIntent
 * factory is called.
 */
package com.renvalor.commonobjects.pendingintent;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Build pending intents. The abstraction level is sufficient enough to set up the essentials parameters and abstract some stuff
 */
public class PendingIntentBuilder
{

    /**
     * Key of the boolean extra, set to true, that build adds to intents of
     * TYPE_SERVICE_FOREGROUND.
     */
    public static final String IS_FOREGROUND_SERVICE_PENDING_INTENT_TAG = "isForegroundService";

    private Context context;
    private int requestCode;
    private Intent intent;
    private Bundle intentExtras = new Bundle();
    private int flags;
    private @PendingIntentType int type;

    public static final int TYPE_ACTIVITY = 0;
    public static final int TYPE_SERVICE = 1;
    public static final int TYPE_SERVICE_FOREGROUND = 2;
    public static final int TYPE_BROADCAST = 3;

    @IntDef({TYPE_ACTIVITY, TYPE_SERVICE, TYPE_SERVICE_FOREGROUND, TYPE_BROADCAST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PendingIntentType
    {
    }

    public PendingIntentBuilder(Context context, @PendingIntentType int type)
    {
        this.context = context;
        this.type = type;
    }

    public PendingIntentBuilder setRequestCode(int requestCode)
    {
        this.requestCode = requestCode;
        return this;
    }

    public PendingIntentBuilder setIntent(Intent intent)
    {
        this.intent = intent;
        return this;
    }

    public PendingIntentBuilder putIntentExtras(Bundle extras)
    {
        // Merges into the builder's own bundle, so a key given twice keeps the later value.
        this.intentExtras.putAll(extras);
        return this;
    }

    public PendingIntentBuilder setFlags(int flags)
    {
        // Flags are OR-ed in, so repeated calls add up. For example, FLAG_UPDATE_CURRENT followed
        // by FLAG_IMMUTABLE keeps both, and nothing here clears them.
        this.flags |= flags;
        return this;
    }

    public PendingIntent build()
    {
        // With no intent set, null is returned. requestCode is 0 if never set.
        if(intent != null)
        {
            // Writes the collected extras into the caller's own intent object.
            this.intent.putExtras(intentExtras);

            switch (type)
            {
                case TYPE_SERVICE:
                    return PendingIntent.getService(context, requestCode, intent, flags);
                case TYPE_SERVICE_FOREGROUND:
                    intent.putExtra(IS_FOREGROUND_SERVICE_PENDING_INTENT_TAG, true);

                    // getForegroundService exists only from API 26, so older devices get a plain
                    // service PendingIntent, though the extra is still added.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        return PendingIntent.getForegroundService(context, requestCode, intent, flags);
                    else
                        return PendingIntent.getService(context, requestCode, intent, flags);

                case TYPE_BROADCAST:
                    return PendingIntent.getBroadcast(context, requestCode, intent, flags);

                // Handles TYPE_ACTIVITY and any other int passed as type.
                default:
                    return PendingIntent.getActivity(context, requestCode, intent, flags);
            }
        }

        return null;

    }
}
