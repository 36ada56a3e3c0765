/*
 * Progress-publishing base for services built on AndroidJobIntentService, with the same members
 * and behaviour as PublisherIntentService. Messages formatted from string resources are sent as
 * local broadcasts tagged with publisherTag until startForeground runs. After that they rewrite
 * the single foreground notification, until stopForeground makes them broadcasts again. Both
 * classes share the same broadcast action, extra keys, default channel id and default notification
 * id, so one receiver can handle either kind of service.
 */
package com.renvalor.commonobjects.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.AndroidJobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.R;

public abstract class PublisherJobIntentService extends AndroidJobIntentService implements IProgressPublisher {
    public static final String MESSAGE_EXTRA = "message";
    public static final String PUBLISHER_TAG = "tag";
    public static final String PUBLISH_INFO_ACTION = "com.renvalor.publisher.publish_action";

    private static final String DEFAULT_PUBLISHER_CHANNEL_ID = "com.renvalor.publisher.default_publisher_channel";

    private static final int DEFAULT_NOTIFICATION_ID = 123;

    /**
     * Empty until updatePublisherTag is called, and then sent with each later broadcast.
     */
    private String publisherTag = "";
    /**
     * Flips in startForeground and stopForeground, and every publish call reads it to choose
     * between the notification and the broadcast.
     */
    private boolean isInForeground = false;
    private NotificationManager notificationManager;

    protected void updatePublisherTag(String updatePublisherTag) {
        publisherTag = updatePublisherTag;
    }

    /**
     * Creates the channel on O and later before posting to it. The manager check comes first
     * because ensureNotificationChannel reads the field without a null check.
     */
    protected void startForeground() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            if (ensureNotificationManager())
                ensureNotificationChannel();
        startForeground(getNotificationId(), getNotification(getStartNotificationMessage(this)));
        // Only reached if startForeground did not throw, so a failed start leaves messages going
        // to broadcasts.
        isInForeground = true;
    }

    protected void stopForeground() {
        // True removes the notification as well. Messages published after this go out as
        // broadcasts.
        stopForeground(true);
        isInForeground = false;
    }

    @Override
    public void publishProgressInfo(int messageResourceId, Object... args) {
        // Formats the resource with args before the destination is chosen, so both paths carry
        // identical text.
        String message = getString(messageResourceId, args);
        // When no notification manager can be obtained, the message is neither shown nor
        // broadcast.
        if (isInForeground) {
            if (ensureNotificationManager())
                notificationManager.notify(
                        getNotificationId(),
                        getNotification(message)
                );
        } else broadcastProgress(publisherTag, message);
    }

    @Override
    public void publishProgressPluralsInfo(int messageResourceId, int quantity, Object... args) {
        // quantity selects the plural form and args fill its placeholders.
        String pluralMessage = getResources().getQuantityString(messageResourceId, quantity, args);
        if (isInForeground) {
            if (ensureNotificationManager())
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
     * Receivers registered with LocalBroadcastManager for PUBLISH_INFO_ACTION get the tag and
     * message as string extras.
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
        if (channel != null)
            return channel;
        else
            return createNotificationChannel();
    }

    /**
     * The id, title and importance getters are the only hooks for shaping the channel, because
     * createNotificationChannel is final.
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
        if (ensureNotificationManager())
            notificationManager.createNotificationChannel(channel);
        return channel;
    }

    /**
     * Lazily caches the system service, and returns false when the lookup yields null.
     */
    private boolean ensureNotificationManager() {
        if (notificationManager == null)
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager != null;
    }

    protected abstract String getStartNotificationMessage(Context context);

    protected abstract String getNotificationTitle(Context context);

    /**
     * Must stay constant while the service runs, because the updates rely on matching the id
     * passed to startForeground.
     */
    protected int getNotificationId() {
        return DEFAULT_NOTIFICATION_ID;
    }

    protected abstract int getNotificationSmallIconRes();

    /**
     * Used for the start notification and every update, with an ongoing flag and alerting only on
     * the first post.
     */
    private Notification getNotification(String message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getNotificationChannelId())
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
