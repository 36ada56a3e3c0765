/*
 * Lists the logged user's notifications in one master fragment and keeps that list current. The
 * first allowed download and each pull to refresh queue a notifications download unit. A change to
 * the notification or user table, or the end of the send queue, reloads the list. Only document
 * type 1 is reloaded here, and any other type passed to reloadDocumentType is ignored. Clicks and
 * the item and bulk actions go to the base class's notification-specific helpers, and the
 * archive-all action ignores the type it is given.
 */
package com.renvalor.hruilib.ERM.activities;

import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.ERM.IHRDocument;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.ERM.HRUserNotification;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.ERM.UserDocumentsUnit_Notifications;
import com.renvalor.hruilib.ERM.fragments.AbsDocumentsListFragment;
import com.renvalor.hruilib.ERM.fragments.HRNotificationsFragment;

import java.util.List;
import java.util.Set;

/**
 * Notifications of the logged user (document type 1), bound to the "notifications" menu choice.
 * Notifications are opened and deleted; they have no archive.
 */
public class HRNotificationsActivity extends AbsDocumentsActivity implements AbsDocumentsListFragment.OnDocumentsActionListener
{
    /**
     * The same tag adds the fragment and finds it again after recreation, so the two uses must
     * stay equal.
     */
    private static final String NOTIFICATIONS_FRAGMENT_TAG = "notificationsFragment";

    /**
     * Null until onCreateFragments or onRetrieveFragments sets it; reloadDocumentType checks for
     * null before using it.
     */
    private HRNotificationsFragment notificationsFragment;

    @Override
    protected IChoice getCurrentMenuChoice()
    {
        return AppConfiguration.getModel().getChoice("notifications");
    }

    @Override
    protected void onCreateFragments()
    {
        super.onCreateFragments();

        notificationsFragment = HRNotificationsFragment.newInstance();
        displayMasterFragment(notificationsFragment, NOTIFICATIONS_FRAGMENT_TAG);
    }

    @Override
    protected void onRetrieveFragments()
    {
        super.onRetrieveFragments();
        // After recreation the fragment manager already holds the fragment, so it is found by tag
        // rather than created again; this gives null if no fragment carries the tag.
        notificationsFragment = (HRNotificationsFragment) getSupportFragmentManager().findFragmentByTag(NOTIFICATIONS_FRAGMENT_TAG);
    }

    //region DOWNLOAD
    @Override
    protected void onAllowedToDataDownload()
    {
        super.onAllowedToDataDownload();
        downloadData(false);
    }

    @Override
    protected boolean onRefreshDataRequested()
    {
        super.onRefreshDataRequested();
        downloadData(true);
        return true;
    }

    /**
     * The first allowed download passes false, and a refresh passes true so the cache is bypassed;
     * listening on the unit's tag with the swipe-refresh waiter ties the unit to the refresh
     * indicator.
     */
    private void downloadData(boolean ignoreCache)
    {
        UserDocumentsUnit_Notifications unit = new UserDocumentsUnit_Notifications();
        unit.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitHighPriority(this, unit);
        startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
    }

    @Override
    protected void addTargetingObjects(Set<String> targetingObjects)
    {
        super.addTargetingObjects(targetingObjects);
        // Adds the notifications table to the set of tables this screen targets; update below
        // checks the same table name.
        targetingObjects.add(HRUserNotification.getTableNameSTATIC());
    }

    @Override
    public void update(IObservableTarget observableTarget, List<String> table_list)
    {
        super.update(observableTarget, table_list);

        // Either table name in the changed list reloads the list once; a list naming neither
        // leaves it untouched.
        if (table_list.contains(HRUserNotification.getTableNameSTATIC()) || table_list.contains(HRUser.getTableNameSTATIC()))
            reloadDocumentType(1);
    }

    @Override
    protected void onSendTaskEndDequeue()
    {
        super.onSendTaskEndDequeue();
        // Reloads whatever the queue held, with no check on what was sent.
        reloadDocumentType(1);
    }
    //endregion

    @Override
    public void reloadDocumentType(int documentType)
    {
        if (documentType == 1 && notificationsFragment != null)
            notificationsFragment.reloadList();
    }

    //region DOCUMENTS
    @Override
    public void onDocumentClick(IHRDocument document)
    {
        doDocumentClick(document);
    }

    @Override
    public void onDocumentLongClick(IHRDocument document)
    {
        doDocumentLongClick(document);
    }

    @Override
    protected void downloadItem(IHRDocument document, int action)
    {
        downloadUserNotificationItem(document, action);
    }

    @Override
    protected void markItemAsRead(IHRDocument document, boolean read)
    {
        markUserNotificationItemAsRead(document, read);
    }

    @Override
    protected void markItemAsArchived(IHRDocument document)
    {
        markUserNotificationItemAsArchived(document);
    }

    @Override
    protected void markAllAsRead()
    {
        markAllUserNotificationAsRead();
    }

    @Override
    protected void markAllAsArchived(int documentType)
    {
        // The documentType argument is ignored: all notifications are archived whatever type is
        // passed.
        markAllUserNotificationsAsArchived();
    }

    @Override
    protected void markAllAsDeleted()
    {
        markAllUserNotificationAsDeleted();
    }
    //endregion
}
