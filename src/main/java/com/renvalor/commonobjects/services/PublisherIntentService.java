/*
 * Base for intent services that report progress as text built from string resources. Until
 * startForeground runs, each message goes out as a local broadcast with action PUBLISH_INFO_ACTION
 * and the publisher tag and message as extras. After it, messages replace the text of the ongoing
 * foreground notification instead, until stopForeground switches back to broadcasts. Subclasses
 * supply the title, the start message and the icon. The notification manager is fetched lazily and
 * cached, and on Android O and later startForeground creates the channel if it is missing.
 */
package com.renvalor.commonobjects.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.R;

public abstract class PublisherIntentService extends IntentService implements IProgressPublisher {
    /**
     * Extra keys and action of the progress broadcast: a receiver registers for
     * PUBLISH_INFO_ACTION and reads the tag extra to tell publishers apart.
     */
    public static final String MESSAGE_EXTRA = "message";
    public static final String PUBLISHER_TAG = "tag";
    public static final String PUBLISH_INFO_ACTION = "com.renvalor.publisher.publish_action";

    private static final String DEFAULT_PUBLISHER_CHANNEL_ID = "com.renvalor.publisher.default_publisher_channel";

    private static final int DEFAULT_NOTIFICATION_ID = 123;

    /**
     * Sent with every broadcast, and stays empty until updatePublisherTag is called.
     */
    private String publisherTag = "";
    /**
     * Decides where every publish call goes: true updates the notification, false sends a local
     * broadcast.
     */
    private boolean isInForeground = false;
    private NotificationManager notificationManager;

    public PublisherIntentService(String serviceName) {
        super(serviceName);
    }

    protected void updatePublisherTag(String updatePublisherTag) {
        publisherTag = updatePublisherTag;
    }

    /**
     * On O and later the channel must exist before a notification is posted on it.
     * ensureNotificationManager runs first because ensureNotificationChannel reads the cached
     * manager without a null check.
     */
    protected void startForeground() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            if(ensureNotificationManager())
                ensureNotificationChannel();
        startForeground(getNotificationId(), getNotification(getStartNotificationMessage(this)));
        // Set only after startForeground returns, so if that call throws, later messages still go
        // out as broadcasts.
        isInForeground = true;
    }

    protected void stopForeground() {
        // Passing true also removes the notification, and clearing the flag sends later messages
        // back to broadcasts.
        stopForeground(true);
        isInForeground = false;
    }

    @Override
    public void publishProgressInfo(int messageResourceId, Object... args) {
        // args fill the resource's format placeholders, e.g. a resource with one %1$d placeholder
        // and args 3 gives text containing 3.
        String message = getString(messageResourceId, args);
        if(isInForeground) {
            // Without a notification manager the message is dropped, not broadcast.
            if (!ensureNotificationManager())
                return;
            // Reusing the foreground notification id replaces its text rather than adding a second
            // notification, and setOnlyAlertOnce keeps these updates from alerting again.
            notificationManager.notify(
                    getNotificationId(),
                    getNotification(message)
            );
        } else broadcastProgress(publisherTag, message);
    }

    @Override
    public void publishProgressPluralsInfo(int messageResourceId, int quantity, Object... args) {
        // The quantity picks the plural form and args fill its placeholders, so quantities 1 and 5
        // can yield different wording.
        String pluralMessage = getResources().getQuantityString(messageResourceId, quantity, args);
        if(isInForeground) {
            if(!ensureNotificationManager())
                return;
            notificationManager.notify(
                    getNotificationId(),
                    getNotification(pluralMessage)
            );
        } else broadcastProgress(publisherTag, pluralMessage);
    }

    @Override
    public boolean canPublishPercentage() {
        return false;
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered through it inside this app's
     * process.
     */
    protected void broadcastProgress(String tag, String message) {
        Intent intent = new Intent(PUBLISH_INFO_ACTION);
        intent.putExtra(PUBLISHER_TAG, tag);
        intent.putExtra(MESSAGE_EXTRA, message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    protected NotificationChannel ensureNotificationChannel() {
        String channelIdentifier = getNotificationChannelId();
        NotificationChannel channel = notificationManager.getNotificationChannel(channelIdentifier);
        if(channel != null)
            return channel;
        else
            return createNotificationChannel();
    }

    /**
     * Overriding this, the title or the importance changes the channel that
     * createNotificationChannel builds.
     */
    protected String getNotificationChannelId() {
        return DEFAULT_PUBLISHER_CHANNEL_ID;
    }

    protected String getNotificationChannelTitle(Context context) {
        return context.getString(R.string.publisher_service_notification_channel_title);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    protected int getNotificationChannelImportance() {
        return NotificationManager.IMPORTANCE_DEFAULT;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    protected final NotificationChannel createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(getNotificationChannelId(),
                getNotificationChannelTitle(this),
                getNotificationChannelImportance());
        channel.setShowBadge(false);
        if(ensureNotificationManager())
            notificationManager.createNotificationChannel(channel);
        return channel;
    }

    /**
     * Looks up the system service on the first call and caches it. False means the lookup gave
     * null, and callers then skip the notification.
     */
    private boolean ensureNotificationManager() {
        if(notificationManager == null)
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager != null;
    }

    protected abstract String getStartNotificationMessage(Context context);

    protected abstract String getNotificationTitle(Context context);

    /**
     * startForeground and every progress update post under this id, so an override must return the
     * same value for as long as the service runs.
     */
    protected int getNotificationId() {
        return DEFAULT_NOTIFICATION_ID;
    }

    protected abstract int getNotificationSmallIconRes();

    /**
     * Builds the notification for both the start message and later updates. It is ongoing, so the
     * user cannot swipe it away while it is shown.
     */
    private Notification getNotification(String message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,getNotificationChannelId())
                .setChannelId(getNotificationChannelId())
                .setContentTitle(getNotificationTitle(this))
                .setContentText(message)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setAutoCancel(true)
                .setSmallIcon(getNotificationSmallIconRes());

        return builder.build();
    }

}
