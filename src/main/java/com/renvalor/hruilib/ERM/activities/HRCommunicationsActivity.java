/*
 * Hosts the company-communications list fragment and keeps it current. It downloads the
 * communications unit when downloading is allowed or a refresh is asked for, and listens on that
 * unit with the swipe-refresh waiter. It reloads the list when the communications or user table
 * changes or the send task ends its dequeue. Document clicks and the read, archive and download
 * actions are forwarded to the matching company-communication calls.
 */
package com.renvalor.hruilib.ERM.activities;

import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.ERM.IHRDocument;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.ERM.UserDocumentsUnit_CompanyCommunications;
import com.renvalor.hruilib.ERM.fragments.AbsDocumentsListFragment;
import com.renvalor.hruilib.ERM.fragments.HRCommunicationsFragment;

import java.util.List;
import java.util.Set;

/**
 * Company communications of the logged user (document type 2), bound to the
 * "companyCommunications" menu choice. Opening, saving, sharing and archiving come from
 * AbsDocumentsActivity.
 */
public class HRCommunicationsActivity extends AbsDocumentsActivity implements AbsDocumentsListFragment.OnDocumentsActionListener
{
    private static final String COMMUNICATIONS_FRAGMENT_TAG = "communicationsFragment";

    private HRCommunicationsFragment communicationsFragment;

    @Override
    protected IChoice getCurrentMenuChoice()
    {
        return AppConfiguration.getModel().getChoice("companyCommunications");
    }

    @Override
    protected void onCreateFragments()
    {
        super.onCreateFragments();

        communicationsFragment = HRCommunicationsFragment.newInstance();
        // The tag is what onRetrieveFragments looks the fragment up by.
        displayMasterFragment(communicationsFragment, COMMUNICATIONS_FRAGMENT_TAG);
    }

    @Override
    protected void onRetrieveFragments()
    {
        super.onRetrieveFragments();
        // If no fragment carries the tag, the field is null and reloadDocumentType does nothing.
        communicationsFragment = (HRCommunicationsFragment) getSupportFragmentManager().findFragmentByTag(COMMUNICATIONS_FRAGMENT_TAG);
    }

    //region DOWNLOAD
    @Override
    protected void onAllowedToDataDownload()
    {
        super.onAllowedToDataDownload();
        // The first download may be served from cache; a user refresh passes true to bypass it.
        downloadData(false);
    }

    @Override
    protected boolean onRefreshDataRequested()
    {
        super.onRefreshDataRequested();
        downloadData(true);
        return true;
    }

    private void downloadData(boolean ignoreCache)
    {
        UserDocumentsUnit_CompanyCommunications unit = new UserDocumentsUnit_CompanyCommunications();
        unit.setIgnoreCache(ignoreCache);
        // Queued at high priority; a new unit is built on each call, so the ignoreCache flag
        // applies to that request only.
        DownloadManager.get().addDownloadUnitHighPriority(this, unit);
        // Listening by the unit's tag ties the swipe-refresh waiter to this download.
        startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
    }

    @Override
    protected void addTargetingObjects(Set<String> targetingObjects)
    {
        super.addTargetingObjects(targetingObjects);
        // Adds the communications table to the tables this activity observes, on top of those of
        // the base class.
        targetingObjects.add(HRUserCompanyCommunication.getTableNameSTATIC());
    }

    @Override
    public void update(IObservableTarget observableTarget, List<String> table_list)
    {
        super.update(observableTarget, table_list);

        // The user table is checked too, so a change in it also reloads the list.
        if (table_list.contains(HRUserCompanyCommunication.getTableNameSTATIC()) || table_list.contains(HRUser.getTableNameSTATIC()))
            reloadDocumentType(2);
    }

    @Override
    protected void onSendTaskEndDequeue()
    {
        super.onSendTaskEndDequeue();
        // Reloads with type 2, the only type this activity shows.
        reloadDocumentType(2);
    }
    //endregion

    @Override
    public void reloadDocumentType(int documentType)
    {
        // Only type 2 is handled; other types, or a call before the fragment exists, do nothing.
        if (documentType == 2 && communicationsFragment != null)
            communicationsFragment.reloadList();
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
        downloadUserCompanyCommunicationItem(document, action);
    }

    @Override
    protected void markItemAsRead(IHRDocument document, boolean read)
    {
        markUserCompanyCommunicationItemAsRead(document, read);
    }

    @Override
    protected void markItemAsArchived(IHRDocument document)
    {
        markUserCompanyCommunicationItemAsArchived(document);
    }

    @Override
    protected void markAllAsRead()
    {
        markAllUserCompanyCommunicationAsRead();
    }

    @Override
    protected void markAllAsArchived(int documentType)
    {
        // documentType is ignored: every call archives all company communications.
        markAllUserCompanyCommunicationsAsArchived();
    }

    @Override
    protected void markAllAsDeleted()
    {
        // communications are archived, never deleted
    }
    //endregion
}
