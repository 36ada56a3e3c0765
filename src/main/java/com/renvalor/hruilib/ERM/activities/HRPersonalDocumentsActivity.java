/*
 * Lists the logged user's personal documents in one master fragment and keeps that list current.
 * The first allowed download and each pull to refresh queue a personal documents download unit. A
 * change to the personal document or user table, or the end of the send queue, reloads the list.
 * Only document type 3 is reloaded here, and other types are ignored. Clicks and the read and
 * archive actions go to the base class's personal-document helpers, while the delete-all action
 * does nothing.
 */
package com.renvalor.hruilib.ERM.activities;

import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.ERM.IHRDocument;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.ERM.HRUserPersonalDocument;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.ERM.UserDocumentsUnit_PersonalDocuments;
import com.renvalor.hruilib.ERM.fragments.AbsDocumentsListFragment;
import com.renvalor.hruilib.ERM.fragments.HRPersonalDocumentsFragment;

import java.util.List;
import java.util.Set;

/**
 * Personal documents of the logged user (document type 3), bound to the "personalDocuments" menu
 * choice. Downloads go through the PIN handling of AbsDocumentsActivity.
 */
public class HRPersonalDocumentsActivity extends AbsDocumentsActivity implements AbsDocumentsListFragment.OnDocumentsActionListener
{
    /**
     * One tag serves both displayMasterFragment and the lookup after recreation, so they must
     * match.
     */
    private static final String PERSONAL_DOCUMENTS_FRAGMENT_TAG = "personalDocumentsFragment";

    /**
     * Null until the fragment is created or retrieved; reloadDocumentType guards against null.
     */
    private HRPersonalDocumentsFragment personalDocumentsFragment;

    @Override
    protected IChoice getCurrentMenuChoice()
    {
        return AppConfiguration.getModel().getChoice("personalDocuments");
    }

    @Override
    protected void onCreateFragments()
    {
        super.onCreateFragments();

        personalDocumentsFragment = HRPersonalDocumentsFragment.newInstance();
        displayMasterFragment(personalDocumentsFragment, PERSONAL_DOCUMENTS_FRAGMENT_TAG);
    }

    @Override
    protected void onRetrieveFragments()
    {
        super.onRetrieveFragments();
        // Gives null when no fragment with this tag survived recreation, and reloads are then
        // skipped.
        personalDocumentsFragment = (HRPersonalDocumentsFragment) getSupportFragmentManager().findFragmentByTag(PERSONAL_DOCUMENTS_FRAGMENT_TAG);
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
     * A false value for ignoreCache comes from the first allowed download and a true value from a
     * refresh; the unit's tag is watched with the swipe-refresh waiter, so its progress drives the
     * refresh indicator.
     */
    private void downloadData(boolean ignoreCache)
    {
        UserDocumentsUnit_PersonalDocuments unit = new UserDocumentsUnit_PersonalDocuments();
        unit.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitHighPriority(this, unit);
        startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
    }

    @Override
    protected void addTargetingObjects(Set<String> targetingObjects)
    {
        super.addTargetingObjects(targetingObjects);
        // The personal documents table joins the screen's targeted tables; update below checks the
        // same name.
        targetingObjects.add(HRUserPersonalDocument.getTableNameSTATIC());
    }

    @Override
    public void update(IObservableTarget observableTarget, List<String> table_list)
    {
        super.update(observableTarget, table_list);

        // Either table name in the changed list triggers one reload of type 3; other names are
        // ignored.
        if (table_list.contains(HRUserPersonalDocument.getTableNameSTATIC()) || table_list.contains(HRUser.getTableNameSTATIC()))
            reloadDocumentType(3);
    }

    @Override
    protected void onSendTaskEndDequeue()
    {
        super.onSendTaskEndDequeue();
        // Reloads unconditionally once the send queue has finished.
        reloadDocumentType(3);
    }
    //endregion

    @Override
    public void reloadDocumentType(int documentType)
    {
        // With documentType 1, for example, nothing happens: this screen shows type 3 only.
        if (documentType == 3 && personalDocumentsFragment != null)
            personalDocumentsFragment.reloadList();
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
        downloadUserPersonalDocumentItem(document, action);
    }

    @Override
    protected void markItemAsRead(IHRDocument document, boolean read)
    {
        markUserPersonalDocumentItemAsRead(document, read);
    }

    @Override
    protected void markItemAsArchived(IHRDocument document)
    {
        markUserPersonalDocumentItemAsArchived(document);
    }

    @Override
    protected void markAllAsRead()
    {
        markAllUserPersonalDocumentAsRead();
    }

    @Override
    protected void markAllAsArchived(int documentType)
    {
        // The argument is ignored; all personal documents are archived whatever type is passed.
        markAllUserPersonalDocumentsAsArchived();
    }

    /**
     * An empty body means the delete-all action changes nothing on this screen.
     */
    @Override
    protected void markAllAsDeleted()
    {
        // personal documents cannot be deleted
    }
    //endregion
}
