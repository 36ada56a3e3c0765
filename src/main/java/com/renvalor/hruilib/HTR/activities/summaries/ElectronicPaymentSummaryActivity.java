/*
 * Shows an electronic payment and offers two bottom buttons: one links the payment to an expense
 * document, the other links it to a travel. The expense button first lists the attachable
 * documents in the background. If that list is empty, it opens an editor for a new document built
 * from the payment; otherwise, it opens the list of attachable expenses. Every screen launched
 * here returns through onActivityResult, which always ends in manageResultCode, either directly or
 * after deleting a new document that the editor asked to delete. manageResultCode refreshes the
 * screen and leaves it on RESULT_OK.
 */
package com.renvalor.hruilib.HTR.activities.summaries;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hruilib.HTR.activities.editors.DocumentManagerEditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.activities.lists.ElectronicPaymentAttachableExpensesListActivity;
import com.renvalor.hruilib.HTR.activities.lists.ElectronicPaymentAttachableReportTravelsListActivity;
import com.renvalor.hruilib.HTR.fragments.summaries.ElectronicPaymentSummaryFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;

import java.util.List;

public class ElectronicPaymentSummaryActivity extends HTREditorActivity<ElectronicPaymentSummaryFragment, IHTRCreditCardTrans> {

    /**
     * The three request codes let onActivityResult tell the launched screens apart; only the
     * new-document editor gets extra handling there.
     */
    private static final int ATTACH_TO_DOCUMENT_REQUEST_CODE = 8216;
    private static final int ATTACH_TO_TRAVEL_REQUEST_CODE = 8217;
    private static final int OPEN_NEW_DOCUMENT_MANAGER_EDITOR = 7199;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.expenses_electronic_payments);
    }

    @Override
    protected ElectronicPaymentSummaryFragment createNewFragment() {
        return ElectronicPaymentSummaryFragment.newInstance();
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    protected int getBottomButtonsActionsType() {
        return ActionsMenuView.BUTTON_TYPES_NORMAL;
    }

    @Override
    protected int getBottomButtonsWithIconsType() {
        return ActionsMenuView.WITHOUT_ICONS_FORCED;
    }

    @Override
    protected boolean shouldShowButtonsActions() {
        // The button area appears only when an item exists and at least one kind of link is
        // possible for it.
        return item != null && (item.mayLinkedToExpense() || item.mayLinkedToTravel());
    }

    @Override
    protected void onCreateButtonsActions(ActionsMenu buttonsActionsMenu)
    {
        super.onCreateButtonsActions(buttonsActionsMenu);

        // Both buttons start hidden; their visibility and enabled state are set in
        // onPrepareButtonsActions.
        ActionMenuItem linkToDocument = new ActionMenuItem()
                .setId(R.id.electronic_payment_link_to_expense_action)
                .setTitleId(R.string.electronic_payment_link_to_expense)
                .setColorId(R.color.hrapp_button_action_background_color_secondary)
                .setMainActionStyle(false)
                .setVisible(false);


        ActionMenuItem linkToTravel = new ActionMenuItem()
                .setId(R.id.electronic_payment_link_to_financial_transaction_action)
                .setTitleId(R.string.electronic_payment_link_to_financial_transaction)
                .setColorId(R.color.hrapp_button_action_background_color_secondary)
                .setMainActionStyle(false)
                .setVisible(false);

        buttonsActionsMenu.addMenuItem(linkToTravel);
        buttonsActionsMenu.addMenuItem(linkToDocument);
    }


    @Override
    protected void onPrepareButtonsActions(ActionsMenu buttonsActionsMenu) {
        super.onPrepareButtonsActions(buttonsActionsMenu);

        ActionMenuItem linkToDocument = buttonsActionsMenu.findItemById(R.id.electronic_payment_link_to_expense_action);
        ActionMenuItem linkToTravel = buttonsActionsMenu.findItemById(R.id.electronic_payment_link_to_financial_transaction_action);

        // A button is visible whenever its kind of link is possible, but enabled only if the
        // payment is not yet linked. For example, a linked payment that may link to an expense
        // shows a disabled expense button.
        linkToDocument.setVisible(item.mayLinkedToExpense());
        linkToTravel.setVisible(item.mayLinkedToTravel());

        linkToDocument.setEnabled(item.mayLinkedToExpense() && !item.isLinked());
        linkToTravel.setEnabled(item.mayLinkedToTravel() && !item.isLinked());
    }

    @Override
    protected void onButtonActionMenuItemSelected(ActionsMenu buttonsActionsMenu, ActionMenuItem menuItem) {
        if(menuItem.getId() == R.id.electronic_payment_link_to_expense_action)
        {
            errorInfo ei = new errorInfo();
            createAsyncJobManager(new SimpleAsyncJob<List<IHTRDocumentManagerBO>>() {
                @Override
                public List<IHTRDocumentManagerBO> onExecuteInBackground(Bundle parameters, errorInfo ei)
                {
                    // The attachable documents are listed in the background because the lookup
                    // depends on the payment and may be slow.
                    return HTRLister.doListAttachableDocumentManagerBO(item, ei);
                }

                @Override
                public void onJobExecuted(List<IHTRDocumentManagerBO> returnValue)
                {
                    // With no candidates, the user goes straight to creating a new document, but
                    // only if expense linking is still allowed; otherwise nothing opens.
                    if(returnValue.size() == 0)
                    {
                        if(item.mayLinkedToExpense()) {
                            Intent intent = DocumentManagerEditorActivity.getIntentForNewDocumentFromCreditCardTransaction(ElectronicPaymentSummaryActivity.this, item);

                            startActivityForResult(intent, OPEN_NEW_DOCUMENT_MANAGER_EDITOR);
                        }
                    }
                    else {
                        Intent intent = ElectronicPaymentAttachableExpensesListActivity.getIntent(ElectronicPaymentSummaryActivity.this, item);

                        startActivityForResult(intent, ATTACH_TO_DOCUMENT_REQUEST_CODE);
                    }

                }
            }, ei).execute();
        }

        else if(menuItem.getId() == R.id.electronic_payment_link_to_financial_transaction_action)
        {
            // Travel linking opens its list directly, without a prior lookup.
            Intent intent = ElectronicPaymentAttachableReportTravelsListActivity.getIntent(this, item);

            startActivityForResult(intent, ATTACH_TO_TRAVEL_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When a deletion is started, the result is handled in its completion callback instead of
        // at the end of this method, and a document that cannot be deleted is handled as OK, so
        // the result is handled exactly once.
        boolean planDeletion = false;

        // Only the new-document editor's result is examined here, and only when it returned data.
        if(requestCode == OPEN_NEW_DOCUMENT_MANAGER_EDITOR && data != null)
        {
            // A missing key reads as 0. removeBundle takes the bundle out of the shared map, so
            // the returned document can be read only once.
            int documentManagerEditorKey = data.getIntExtra("itemKey", 0);

            MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(documentManagerEditorKey);

            if(bundle != null)
            {
                IHTRDocumentManagerBO documentManagerBO = (IHTRDocumentManagerBO)bundle.get("item");

                if(documentManagerBO != null)
                {
                    // Only a request to delete the new document is acted on here; any other result
                    // code falls through to manageResultCode below.
                    if(resultCode == HTREditorActivity.RESULT_DELETE_ITEM)
                    {
                        // A deletable document is deleted asynchronously, and the original result
                        // code is handled in the completion callback whether or not the deletion
                        // succeeded.
                        if(documentManagerBO.canDeleteManager())
                        {
                            planDeletion = true;

                            // The result is handled once the asynchronous deletion has completed
                            errorInfo ei = new errorInfo();
                            createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                                @Override
                                public Boolean onExecuteInBackground(Bundle parameters, errorInfo ei)
                                {
                                    documentManagerBO.doDeleteManager(ei);

                                    return ei.isAllOk();
                                }

                                @Override
                                public void onJobExecuted(Boolean deletedCorrectly)
                                {
                                    manageResultCode(resultCode);
                                }
                            }, ei).execute();
                        }
                        else
                        {
                            // A document that cannot be deleted is handled as RESULT_OK, so the
                            // screen goes back instead of keeping the payment shown.
                            planDeletion = true;
                            manageResultCode(RESULT_OK);
                        }
                    }
                }
            }
        }

        // All other cases reach here, for example a travel link that returns RESULT_OK: the screen
        // refreshes, rebuilds its buttons and goes back.
        if(!planDeletion) {
            manageResultCode(resultCode);
        }
    }

    /**
     * The buttons are rebuilt after the refresh because the payment's linked state may have
     * changed; only RESULT_OK leaves the screen, and any other code keeps it open.
     */
    protected void manageResultCode(int resultCode){
        refreshFragment();
        invalidateButtonsActionsMenu();

        if(resultCode == RESULT_OK) {
            onBackPressed();
        }
    }

    /**
     * The item is passed through the shared MemoryBundleMap, and only its key is put in the
     * intent.
     */
    public static Intent getIntent(Context context, IHTRCreditCardTrans item)
    {
        Intent intent = new Intent(context, ElectronicPaymentSummaryActivity.class);

        MemoryBundle bundle = new MemoryBundle();
        bundle.put("item", item);

        intent.putExtra("itemKey", MemoryBundleMap.getInstance().addBundle(bundle));

        return intent;
    }
}
