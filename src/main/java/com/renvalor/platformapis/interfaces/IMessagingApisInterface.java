/*
 * Contract for a push-messaging backend that identifies its service by one of four ids and fetches
 * or deletes a messaging token asynchronously.
 */
package com.renvalor.platformapis.interfaces;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IMessagingApisInterface
{
    int FIREBASE_CLOUD_MESSAGING = 1;
    int APPLE_PUSH_NOTIFICATIONS_SERVICE_PRODUCTION = 2;
    int HUAWEI_PUSH_SERVICE = 3;
    int APPLE_PUSH_NOTIFICATIONS_SERVICE_SANDBOX = 4;

    String LOG_TAG = "MessagesToken";

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {FIREBASE_CLOUD_MESSAGING, APPLE_PUSH_NOTIFICATIONS_SERVICE_PRODUCTION, HUAWEI_PUSH_SERVICE, APPLE_PUSH_NOTIFICATIONS_SERVICE_SANDBOX})
    @interface ServiceId {}

    interface OnTokenResultCallback
    {
        /**
         * The token may be null, so callers must handle a result that carries no token.
         */
        void onTokenResult(@Nullable final String token);
    }

    @ServiceId
    int getServiceId();

    String getServiceDescription();

    /**
     * The token comes back through the non-null callback rather than as a return value.
     */
    void getTokenAsync(final Context context, @NonNull final OnTokenResultCallback callback);

    void deleteMessagesTokenAsync(final Context context);
}
