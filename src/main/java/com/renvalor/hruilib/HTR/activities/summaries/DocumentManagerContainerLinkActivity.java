/*
 * Shows a document-manager item and lets the user link it to a container, send it as a draft,
 * detach it or delete it. On creation the item's full data loads in the background, and the
 * fragment is refreshed only if that load succeeds. The bottom menu and the main attach action are
 * rebuilt from the item's current state each time they are prepared. The fragment reports attach,
 * detach, travel-report creation and candidate changes through the listener callbacks, and most of
 * these close the activity with RESULT_FINISH_STACK_OK. While the activity is started, a local
 * broadcast receiver reloads the item by key after a successful dequeue and refreshes the menus.
 */
package com.renvalor.hruilib.HTR.activities.summaries;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerUI;
import com.renvalor.hrobjects.HTR.workobjects.HTRFactory;
import com.renvalor.hruilib.HTR.activities.editors.DocumentManagerEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.helpers.DocumentManagerActionHelper;
import com.renvalor.hruilib.HTR.fragments.summaries.DocumentManagerContainerLinkFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

public class DocumentManagerContainerLinkActivity extends HTREditorActivity<DocumentManagerContainerLinkFragment, IHTRDocumentManagerBO> implements
        DocumentManagerContainerLinkFragment.OnDocumentManagerEditRequestedListener,
        DocumentManagerContainerLinkFragment.OnCandidateContainerChangedListener,
        DocumentManagerContainerLinkFragment.OnReportTravelCreateListener{

    /**
     * Identifies the editor opened by onDocumentManagerEditRequested, so that onActivityResult
     * only takes an edited item back from that editor.
     */
    private final static int EDIT_DOCUMENT_REQUEST_CODE = 6521;

    private static final String FROM_DOCUMENT_EDITOR_TAG = "fromDocumentEditor";
    /**
     * Passed to the fragment by createNewFragment, so it must be set before the fragment is
     * created.
     */
    private boolean fromDocumentEditor;

    private static final String TITLE_TAG = "title";

    /**
     * Created in onCreate, registered in onStart and unregistered in onStop, so dequeue broadcasts
     * are ignored while the activity is stopped.
     */
    private BroadcastReceiver endDequeueBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved value wins over the intent extra, so the flag survives recreation; when neither
        // source has the key, the default is true.
        if(savedInstanceState != null)
            fromDocumentEditor = savedInstanceState.getBoolean(FROM_DOCUMENT_EDITOR_TAG, true);
        else
            fromDocumentEditor = getIntent().getBooleanExtra(FROM_DOCUMENT_EDITOR_TAG, true);

        endDequeueBroadcastReceiver = new EndDequeueBroadcastReceiver();

        setTitle(getIntent().getStringExtra(TITLE_TAG));

        doAsyncCompleteLoadData();

    }

    @Override
    protected void onStart() {
        super.onStart();

        LocalBroadcastManager.getInstance(this).registerReceiver(endDequeueBroadcastReceiver,
                new IntentFilter("com.renvalor.hruilib.END_DEQUEUE"));
    }

    @Override
    protected void onStop() {
        super.onStop();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(endDequeueBroadcastReceiver);
    }

    /**
     * Runs the full load off the main thread; when the load reports an error, the fragment keeps
     * its current content.
     */
    private void doAsyncCompleteLoadData()
    {
        errorInfo ei = new errorInfo();
        createAsyncJobManager(null, new SimpleAsyncJob<Boolean>() {
            @Override
            public Boolean onExecuteInBackground(Bundle parameters, errorInfo ei)
            {
                item.doCompleteLoadData(ei);
                // Reduces the error state after the load to a Boolean, which is true only when
                // isAllOk reports no errors.
                return ei.isAllOk();
            }

            @Override
            public void onJobExecuted(Boolean returnValue)
            {
                if(returnValue)
                    refreshFragment();
            }
        }, ei).execute();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(FROM_DOCUMENT_EDITOR_TAG, fromDocumentEditor);
    }

    @Override
    protected boolean shouldShowBottomMenu() {
        return true;
    }

    @Override
    protected int getBottomMenuId() {
        return R.menu.menu_single_expense_send_detach_delete;
    }

    @Override
    protected void onPrepareBottomMenu(Menu menu) {
        super.onPrepareBottomMenu(menu);

        // Three menu states: a sendable draft shows an enabled send item and hides detach;
        // otherwise a travel shows detach, enabled only if its container allows it; anything else
        // hides both.
        if(canSendDraft())
        {
            menu.findItem(R.id.send_draft_menu_item).setVisible(true);
            menu.findItem(R.id.detach_expense_menu_item).setVisible(false);

            menu.findItem(R.id.send_draft_menu_item).setEnabled(true);
        }
        else
        {
            if(item.getType() == IHTRDocumentManagerUI.TYPE_TRAVEL)
            {
                menu.findItem(R.id.send_draft_menu_item).setVisible(false);
                menu.findItem(R.id.detach_expense_menu_item).setVisible(true);

                menu.findItem(R.id.detach_expense_menu_item).setEnabled(canDetachExpenseFromContainer());
            }
            else
            {
                menu.findItem(R.id.send_draft_menu_item).setVisible(false);
                menu.findItem(R.id.detach_expense_menu_item).setVisible(false);
            }
        }

        // Delete is enabled or disabled in every branch; its visibility is not changed here.
        menu.findItem(R.id.delete_draft_menu_item).setEnabled(canDeleteDraft());
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item) {
        // Each handled id returns true; unknown ids go to the base class.
        if(item.getItemId() == R.id.send_draft_menu_item)
        {
            sendDraft();
            return true;
        }
        else if(item.getItemId() == R.id.delete_draft_menu_item)
        {
            getFragment().deleteDraft();
            return true;
        }
        else if(item.getItemId() == R.id.detach_expense_menu_item)
        {
            getFragment().doDetachExpense();
            return true;
        }
        else
            return super.onActionSelected(menu, item);
    }

    @Override
    protected boolean shouldShowMainAction() {
        return true;
    }

    @Override
    protected Drawable getMainActionIcon(Context context) {
        // No icon is returned until a fragment exists.
        if(getFragment() != null)
            return context.getDrawable(R.drawable.icon_convertmoney);
        else
            return null;
    }

    @Override
    protected boolean getMainActionEnabled() {
        // The checks are ordered so the fragment null check runs before the fragment is used; the
        // item must be a draft, and the fragment must allow attaching.
        return getFragment() != null && item.getType() == IHTRDocumentManagerUI.TYPE_DRAFT && getFragment().canAttachToContainer();
    }

    @Override
    protected void onMainActionSelected(boolean fromList)
    {
        if(getFragment() != null)
            getFragment().attachToContainer();
    }

    @Override
    protected DocumentManagerContainerLinkFragment createNewFragment() {
        return DocumentManagerContainerLinkFragment.newInstance(fromDocumentEditor);
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled editor leaves the current item as it is; for any other result, the item is
        // replaced only if one can be read back from the returned data.
        if(requestCode == EDIT_DOCUMENT_REQUEST_CODE && resultCode != RESULT_CANCELED)
        {
            IHTRDocumentManagerBO editedItem = getItemFromIntent(data);

            if(editedItem != null)
            {
                item = editedItem;
                refreshFragment();
            }
        }
    }

    @Override
    public void onDocumentManagerEditRequested(IHTRDocumentManagerBO item) {
        // The editor is given only the item's key, not the object.
        Intent intent = DocumentManagerEditorActivity.getIntentForDocumentEdit(this,
                item.getKey(),
                false);

        startActivityForResult(intent, EDIT_DOCUMENT_REQUEST_CODE);
    }

    @Override
    public void onDocumentAttachedToContainer(IHTRDocumentManagerContainer container)
    {
        // The container's display title is formatted into the confirmation message.
        Toast.makeText(this, getString(R.string.document_manager_attached_to_container, container.getItemViewTitle(this)),
                Toast.LENGTH_SHORT).show();

        // RESULT_FINISH_STACK_OK tells the caller the item changed and its list should be reloaded.
        setResult(RESULT_FINISH_STACK_OK);
        finish();
    }

    @Override
    public void onDocumentDetachedFromContainer(IHTRDocumentManagerContainer container)
    {
        Toast.makeText(this, getString(R.string.document_manager_detached_from_container, container.getItemViewTitle(this)),
                Toast.LENGTH_SHORT).show();

        setResult(RESULT_FINISH_STACK_OK);
        finish();
    }

    /**
     * The item is not put in the intent itself: it is stored in the process-wide MemoryBundleMap,
     * and only the key returned by addBundle travels as "itemKey".
     */
    public static Intent getIntent(Context context, IHTRDocumentManagerBO item, String title, boolean fromDocumentEditor)
    {
        Intent intent = new Intent(context, DocumentManagerContainerLinkActivity.class);

        MemoryBundle bundle = new MemoryBundle();
        bundle.put("item", item);

        intent.putExtra("itemKey", MemoryBundleMap.getInstance().addBundle(bundle));

        intent.putExtra(TITLE_TAG, title);
        intent.putExtra(FROM_DOCUMENT_EDITOR_TAG, fromDocumentEditor);

        return intent;
    }

    @Override
    public void onCandidateContainerChanged(){
        // Redraws the bottom bar so that its actions reflect the newly chosen candidate container.
        invalidateBottomAppBar();
    }

    @Override
    public void onReporTravelCreateComplete(){
        setResult(RESULT_FINISH_STACK_OK);
        finish();
    }

    public boolean canSendDraft()
    {
        // Only the Boolean result is used; the error details collected in ei are discarded.
        errorInfo ei = new errorInfo();

        return item.canUserSaveDraft(this, ei);
    }

    public boolean canDetachExpenseFromContainer()
    {
        IHTRDocumentManagerContainer container = item.getContainer();

        // An item with no container can never be detached.
        return container != null && container.canDetachDocumentManager(item);
    }

    public boolean canDeleteDraft()
    {
        return item.canUserDeleteDraft();
    }

    public void sendDraft()
    {
        errorInfo ei = new errorInfo();

        // The permission is checked again when sending; if it fails, the method returns silently
        // without starting anything.
        if(item.canUserSaveDraft(this, ei))
        {
            new DocumentManagerActionHelper(item).sendDocumentsManager(this, ei, new DocumentManagerActionHelper.DocumentsSendCallback() {
                @Override
                public void onDocumentsManagerSendEnqueued()
                {
                    // The activity closes as soon as sending is enqueued, not when it completes;
                    // the updated item goes back to the caller with RESULT_FINISH_STACK_OK.
                    setResult(RESULT_FINISH_STACK_OK, getActivityReturnData(item));
                    finish();
                }
            });
        }
    }

    /**
     * Reacts to the end-of-dequeue broadcast by replacing the fragment's item with a freshly
     * loaded copy.
     */
    private class EndDequeueBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            errorInfo errorInfo = intent.getParcelableExtra("errorInfo");

            // Broadcasts without an errorInfo, with errors, or received before the fragment exists
            // are ignored.
            if(errorInfo != null && errorInfo.isAllOk() && getFragment() != null)
            {
                errorInfo ei = new errorInfo();
                createAsyncJobManager(new SimpleAsyncJob<IHTRDocumentManagerBO>() {
                    @Override
                    public IHTRDocumentManagerBO onExecuteInBackground(Bundle parameters, errorInfo ei)
                    {
                        // Reloads by the key of the item the fragment currently shows, not by the
                        // activity's item field.
                        return HTRFactory.factoryFromKey(getFragment().getItem().getKey(), ei);
                    }

                    @Override
                    public void onJobExecuted(IHTRDocumentManagerBO documentManagerBO)
                    {
                        // The reloaded item goes to the fragment first, so that both the options
                        // menu and the bottom bar are rebuilt from the new state.
                        getFragment().setItem(documentManagerBO);

                        invalidateOptionsMenu();
                        invalidateBottomAppBar();
                    }
                }, ei).execute();
            }
        }
    }

}
