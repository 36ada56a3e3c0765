/*
 * Specializes the shared travels activity for the employee who owns the travels. A new travel is
 * built in the background, kept in editingTravel and opened in the route editor. onActivityResult
 * then opens the travel's detail, deletes it, or refreshes the summary and clears editingTravel.
 * The detail pane's main action either saves a draft or sends the request, sending through a
 * yes/no dialog or the biohazard screen. In selection mode, the master buttons save, delete or
 * send every selected travel in one background job and then reload the list. The module config
 * read in onCreate decides whether new travels can be created at all.
 */
package com.renvalor.hruilib.HTR.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRTravel;
import com.renvalor.hrobjects.HTR.workobjects.HTRFactory;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HTR.activities.editors.HTREditorActivity;
import com.renvalor.hruilib.HTR.activities.editors.RouteEditorActivity;
import com.renvalor.hruilib.HTR.activities.filters.TravelsFilterInfo;
import com.renvalor.hruilib.HTR.fragments.lists.TravelsListUserFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;

import java.util.List;

/**
 * Activity de l'aplicaci√≥ de Travels del cantat de vista de l'empleat.
 */
public class TravelsUserActivity extends TravelsActivity<TravelsListUserFragment>
{
    /**
     * Fragment tag for the confirm-send dialog, shared by the single send from the detail pane and
     * the bulk send from the list.
     */
    private static final String SEND_REQUEST_QUESTION_DIALOG = "sendRequestQuestion";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they must
     * stay distinct so each result reaches its own branch.
     */
    private static final int OPEN_NEW_ROUTE_EDITOR_REQUEST_CODE = 2836;
    private static final int OPEN_TRAVEL_EDITOR_REQUEST_CODE = 2837;
    private static final int OPEN_TRAVEL_BIOHAZARD_LEVEL = 2838;


    /**
     * Travel created by onMasterMainActionSelected and kept across the route editor round trip;
     * onActivityResult reads it and sets it back to null on the paths that finish with it.
     */
    private IHTRTravelBO editingTravel;

    /**
     * Assigned in onCreate, so methods that read it, such as shouldMasterShowMainAction, rely on
     * onCreate having run first.
     */
    private HRModuleConfigHTRTravel config;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Casts the TRAVEL module's config, which assumes that module carries an
        // HRModuleConfigHTRTravel.
        config = (HRModuleConfigHTRTravel) AppConfiguration.getModel().getModule("TRAVEL").getModuleConfig();
    }

    @Override
    protected IChoice getCurrentMenuChoice()
    {
        return AppConfiguration.getModel().getChoice("htrTravelUser");
    }

    @Override
    protected boolean shouldMasterShowMainAction()
    {
        // The plus button on the list appears only when the module config allows creating new
        // travels.
        return config.canCreateNewTravels();
    }

    @Override
    protected Drawable getMasterMainActionIcon(Context ctx)
    {
        return ContextCompat.getDrawable(ctx, R.drawable.icon_plus);
    }

    @Override
    protected boolean getMasterMainActionEnabled()
    {
        return true;
    }

    @Override
    protected String getMasterMainActionDescription(Context ctx)
    {
        return ctx.getString(R.string.new_travel);
    }

    @Override
    protected void onMasterMainActionSelected(boolean fromTravelsListEmptyView)
    {
        // errInfo is handed to the job manager together with the job.
        errorInfo errInfo = new errorInfo();

        createAsyncJobManager(new SimpleAsyncJob<IHTRTravelBO>()
        {
            @Override
            public IHTRTravelBO onExecuteInBackground(Bundle argumentsBundle, errorInfo errInfo)
            {
                // Building the new travel runs in the background job rather than on the main
                // thread; the factory receives errInfo for its errors.
                return HTRFactory.factoryNewTravel(errInfo);
            }

            @Override
            public void onJobExecuted(IHTRTravelBO newTravel)
            {
                // Kept so onActivityResult can open or delete this travel once the route editor
                // closes.
                editingTravel = newTravel;

                // Opens the route editor on the new travel's route point manager; its result
                // returns under OPEN_NEW_ROUTE_EDITOR_REQUEST_CODE.
                Intent intent = RouteEditorActivity.getIntentForEdit(TravelsUserActivity.this, newTravel.getRoutePointMgr(), true);
                startActivityForResult(intent, OPEN_NEW_ROUTE_EDITOR_REQUEST_CODE);
            }
        }, errInfo).execute();
    }

    @Override
    protected boolean shouldDetailShowMainAction()
    {
        // The main detail button is shown while the open travel can be saved as a draft or sent;
        // with no summary fragment it stays hidden.
        return travelSummaryFragment!= null &&
               (travelSummaryFragment.canUserSaveDraft() || travelSummaryFragment.canUserSendRequest());
    }

    @Override
    protected Drawable getDetailMainActionIcon(Context ctx)
    {
        if (travelSummaryFragment == null)
            return null;

        // Saving a draft is checked before sending, so when both are allowed the icon is save. The
        // description and onDetailMainActionSelected test in the same order and give the matching
        // result.
        if (travelSummaryFragment.canUserSaveDraft())
            return ctx.getDrawable(R.drawable.icon_save);

        else if (travelSummaryFragment.canUserSendRequest())
            return ctx.getDrawable(R.drawable.icon_send);

        // El fab no s'haria de mostrar
        return null;
    }

    @Override
    protected String getDetailMainActionDescription(Context ctx)
    {
        if (travelSummaryFragment == null)
            return null;

        if (travelSummaryFragment.canUserSaveDraft())
            return ctx.getString(R.string.save_report_draft);

        else if (travelSummaryFragment.canUserSendRequest())
            return ctx.getString(R.string.send_report_request);

        // El fab no s'haria de mostrar
        return null;
    }

    @Override
    protected boolean getDetailMainActionEnabled()
    {
        return travelSummaryFragment.canUserSaveDraft() || travelSummaryFragment.canUserSendRequest();
    }

    @Override
    protected void onDetailMainActionSelected()
    {
        if (travelSummaryFragment != null)
        {
            // Same priority as the icon and text: a travel that can be saved as a draft is saved,
            // even if it could also be sent.
            if (travelSummaryFragment.canUserSaveDraft())
            {
                travelSummaryFragment.userSaveDraft();
            }
            else if (travelSummaryFragment.canUserSendRequest())
            {
                // A travel without a biohazard level is confirmed with a yes/no dialog. One that
                // has a level goes to BiohazardActivity for that item instead, and its result is
                // handled under OPEN_TRAVEL_BIOHAZARD_LEVEL.
                if(!travelSummaryFragment.getItem().hasBiohazardLevel())
                {
                    PositiveNegativeGenericMessageDialogFragment dialog;

                    dialog = PositiveNegativeGenericMessageDialogFragment.newInstance(0, R.string.send_travel_request_question,
                            PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE, false);
                    dialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener()
                    {
                        @Override
                        public void onPositiveResponse()
                        {
                            // The request is sent only on yes; answering no leaves the travel as
                            // it was.
                            travelSummaryFragment.userSendRequest();
                        }

                        @Override
                        public void onNegativeResponse()
                        {
                            // No cal fer res
                        }
                    });
                    dialog.show(getSupportFragmentManager(), SEND_REQUEST_QUESTION_DIALOG);
                }
                else
                {
                    // show biohazard
                    startActivityForResult(BiohazardActivity.getIntent(this, travelSummaryFragment.getItem(),true),
                            OPEN_TRAVEL_BIOHAZARD_LEVEL);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // super runs first for every request code; the branches below then handle this activity's
        // own codes.
        super.onActivityResult(requestCode, resultCode, data);
        // From the new-route editor, RESULT_OK or the editor's finish-stack result opens the new
        // travel's detail and keeps editingTravel set. RESULT_DELETE_ITEM deletes the travel. Any
        // other result refreshes the summary with editingTravel and clears it, the same handling
        // every unmatched request code gets.
        if(requestCode == OPEN_NEW_ROUTE_EDITOR_REQUEST_CODE)
        {
            // Comprovem si s'ha de guardar el resultat o sortir sense fer res
            if (resultCode == RESULT_OK || resultCode == HTREditorActivity.RESULT_FINISH_STACK_OK)
            {
                if (editingTravel != null)
                {
                    openTravelDetail(editingTravel);
                }
            }
            else if (resultCode == HTREditorActivity.RESULT_DELETE_ITEM)
            {
                // Si abortem esborrem el registre. En ser un travel en draft ja estava creat i hem perdut tota la info.
                // No ho podem deixar tal com estava, haurem de borrar-ho
                if (editingTravel != null)
                {
                    // L'editingTravel no s'ha de posar a null fins que ha acabat el delete
                    errorInfo errInfo = new errorInfo();
                    // Deletes the draft in a background job, which reads editingTravel;
                    // onJobExecuted then clears the field whatever the delete returned.
                    createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
                        @Override
                        public Boolean onExecuteInBackground(Bundle argumentsBundle, errorInfo errInfo) {
                            editingTravel.doUserDelete(errInfo);
                            return errInfo.isAllOk();
                        }

                        @Override
                        public void onJobExecuted(Boolean result) {
                            // Esborro el bo
                            editingTravel = null;
                        }
                    }, errInfo).execute();
                }
            }
            else
            {
                // Si surt refresquem el registre per assegurarnos de que tot esta ben actualitzat
                if (travelSummaryFragment != null && editingTravel != null)
                    travelSummaryFragment.setItem(editingTravel);

                // Esborro el bo
                editingTravel = null;
            }
        }
        else if (requestCode == OPEN_TRAVEL_BIOHAZARD_LEVEL)
        {
            // Any result from the biohazard screen is followed by a back press, regardless of
            // resultCode.
            onBackPressed();
        }
        else
        {
            // Si surt refresquem el registre per assegurarnos de que tot esta ben actualitzat
            if (travelSummaryFragment != null && editingTravel != null)
                travelSummaryFragment.setItem(editingTravel);

            // Esborro el bo
            editingTravel = null;
        }
    }

    @Override
    protected boolean shouldMasterShowButtonsActions()
    {
        // The master buttons appear only while the list is in selection mode.
        return isSelectionMode;
    }

    @Override
    protected void onCreateButtonsActions(ActionsMenu actionsMenu)
    {
        super.onCreateButtonsActions(actionsMenu);

        // These ids are looked up in onPrepareButtonsActions and matched in
        // onMasterButtonActionMenuItemSelected, so they must stay in step.
        ActionMenuItem sendRequest = new ActionMenuItem()
                .setId(R.id.travel_user_send_item)
                .setTitleId(R.string.send_travel_request)
                .setIconId(R.drawable.icon_send)
                .setColorId(R.color.hrapp_button_text_color_surface);

        ActionMenuItem saveDraft = new ActionMenuItem()
                .setId(R.id.travel_user_save_draft_item)
                .setTitleId(R.string.save_travel_draft)
                .setIconId(R.drawable.icon_save)
                .setColorId(R.color.hrapp_button_text_color_surface);

        ActionMenuItem delete = new ActionMenuItem()
                .setId(R.id.travel_user_delete_item)
                .setTitleId(R.string.delete_travel_request)
                .setIconId(R.drawable.icon_bin)
                .setColorId(R.color.hrapp_text_button_text_color_red)
                .setTextColorId(R.color.color_theme_on_red);

        actionsMenu.addMenuItem(sendRequest);
        actionsMenu.addMenuItem(saveDraft);
        actionsMenu.addMenuItem(delete);
    }

    @Override
    protected void onPrepareButtonsActions(ActionsMenu actionsMenu)
    {
        super.onPrepareButtonsActions(actionsMenu);

        // With no list fragment the selection is null, and the else branch disables all three
        // buttons.
        List<IHTRTravelBO> selectedTravels = travelsListFragment != null ? travelsListFragment.getSelectedItems() : null;
        // Si podem enviar totes les request seleccionades
        if (selectedTravels != null)
        {
            // Saving draft
            boolean canSaveDraft = true;
            // The same errInfo instance is passed to every check in the three loops below.
            errorInfo errInfo = new errorInfo();
            // Each action requires every selected travel to pass. For travels A and B, if B cannot
            // save a draft, canSaveDraft turns false at B and the loop stops. An empty selection
            // leaves all three flags true, so the buttons stay enabled and the click handler
            // answers with a toast instead.
            for (IHTRTravelBO item : selectedTravels)
            {
                if (!item.canUserSaveDraft(this, errInfo))
                {
                    canSaveDraft = false;
                    break;
                }
            }

            // Sending
            boolean canSend= true;
            for (IHTRTravelBO item : selectedTravels)
            {
                if (!item.canUserSendRequest(this, errInfo))
                {
                    canSend = false;
                    break;
                }
            }

            // Deleting
            boolean canDelete = true;
            for (IHTRTravelBO item : selectedTravels)
            {
                if (!item.canUserDelete(this, errInfo))
                {
                    canDelete = false;
                    break;
                }
            }

            actionsMenu.findItemById(R.id.travel_user_send_item).setEnabled(canSend);
            actionsMenu.findItemById(R.id.travel_user_save_draft_item).setEnabled(canSaveDraft);
            actionsMenu.findItemById(R.id.travel_user_delete_item).setEnabled(canDelete);
        }
        else
        {
            actionsMenu.findItemById(R.id.travel_user_send_item).setEnabled(false);
            actionsMenu.findItemById(R.id.travel_user_save_draft_item).setEnabled(false);
            actionsMenu.findItemById(R.id.travel_user_delete_item).setEnabled(false);
        }
    }

    @Override
    protected void onMasterButtonActionMenuItemSelected(ActionsMenu actionsMenu, ActionMenuItem actionItem)
    {
        // The selection is read again at click time and held final, so the background jobs and
        // dialog listener below can use it.
        final List<IHTRTravelBO> selectedTravels = travelsListFragment.getSelectedItems();
        // With nothing selected, only a toast is shown and no job starts.
        if (selectedTravels.size() == 0)
        {
            Toast toast = Toast.makeText(this, R.string.select_a_travel, Toast.LENGTH_SHORT);
            toast.show();
        }
        else
        {
            // Save draft
            if (actionItem.getId() == R.id.travel_user_save_draft_item)
            {
                errorInfo errInfo = new errorInfo();
                createAsyncJobManager(new SimpleAsyncJob<Boolean>()
                {
                    @Override
                    public Boolean onExecuteInBackground(Bundle argumentsBundle, errorInfo errInfo)
                    {
                        // Each selected travel is saved in turn with one shared errInfo, and a
                        // failure does not stop the loop. The job returns true only if errInfo is
                        // still all OK after the last travel.
                        for (IHTRTravelBO item : selectedTravels)
                            item.doUserSaveDraft(errInfo);

                        return errInfo.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean result)
                    {
                        // The list is reloaded whatever the job returned.
                        travelsListFragment.refreshData();
                    }
                }, errInfo).execute();
            }

            // Delete
            if (actionItem.getId() == R.id.travel_user_delete_item)
            {
                // Same pattern as saving: every selected travel is deleted even after one fails,
                // then the list is reloaded.
                errorInfo errInfo = new errorInfo();
                createAsyncJobManager(new SimpleAsyncJob<Boolean>()
                {
                    @Override
                    public Boolean onExecuteInBackground(Bundle argumentsBundle, errorInfo errInfo)
                    {
                        for (IHTRTravelBO item : selectedTravels)
                            item.doUserDelete(errInfo);

                        return errInfo.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean result)
                    {
                        travelsListFragment.refreshData();
                    }
                }, errInfo).execute();
            }
            // Send
            else if (actionItem.getId() == R.id.travel_user_send_item)
            {
                // The bulk send asks for the same confirmation as the detail send and reuses its
                // dialog tag; the job starts only on yes.
                PositiveNegativeGenericMessageDialogFragment dialog;

                dialog = PositiveNegativeGenericMessageDialogFragment.newInstance(0, R.string.send_travel_request_question,
                        PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE, false);
                dialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener()
                {
                    @Override
                    public void onPositiveResponse()
                    {
                        errorInfo errInfo = new errorInfo();
                        createAsyncJobManager(new SimpleAsyncJob<Boolean>()
                        {
                            @Override
                            public Boolean onExecuteInBackground(Bundle argumentsBundle, errorInfo errInfo)
                            {
                                // Each selected travel is sent in turn with the shared errInfo;
                                // the result is true only if no send reported an error.
                                for (IHTRTravelBO item : selectedTravels)
                                    item.doUserSendRequest(errInfo);

                                return errInfo.isAllOk();
                            }

                            @Override
                            public void onJobExecuted(Boolean result)
                            {
                                // Refresquem les dades
                                travelsListFragment.refreshData();
                            }
                        }, errInfo).execute();
                    }

                    @Override
                    public void onNegativeResponse()
                    {
                        // No mostrem res
                    }
                });
                dialog.show(getSupportFragmentManager(), SEND_REQUEST_QUESTION_DIALOG);
            }
        }
    }

    @Override
    protected boolean shouldShowBottomMenu()
    {
        boolean defaultShowBottomMenu = super.shouldShowBottomMenu();
        // The bottom menu is shown when the base would show it, or when the open travel can be
        // deleted, so a deletable travel always gets the delete entry.
        boolean userDelete = (travelSummaryFragment != null && travelSummaryFragment.canUserDelete());

        return defaultShowBottomMenu || userDelete;
    }

    @Override
    protected int getDetailBottomMenuId()
    {
        // The detail's bottom menu is inflated from this resource, which holds
        // delete_travel_menu_item.
        return R.menu.menu_travel_travel_context;
    }

    @Override
    protected void onPrepareBottomMenu(Menu bottomMenu)
    {
        super.onPrepareBottomMenu(bottomMenu);

        // Delete stays disabled with no summary fragment or when the open travel cannot be
        // deleted.
        bottomMenu.findItem(R.id.delete_travel_menu_item).setEnabled((travelSummaryFragment != null && travelSummaryFragment.canUserDelete()));
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item)
    {
        // super handles its own items first; the delete item is checked afterwards and marks the
        // event consumed.
        boolean consumed = super.onActionSelected(menu, item);
        if (item.getItemId() == R.id.delete_travel_menu_item && travelSummaryFragment!= null && travelSummaryFragment.canUserDelete())
        {
            // The actual deletion is left to the summary fragment's confirm dialog, opened with
            // these title and message strings.
            travelSummaryFragment.showDialogToDelete(R.string.open_with_external_viewer_dialog_title, R.string.htr_delete_dialog_message);
            consumed = true;
        }

        return consumed;
    }

    @Override
    protected TravelsListUserFragment createNewFragment(TravelsFilterInfo filterInfo)
    {
        return TravelsListUserFragment.newInstance(filterInfo);
    }

    @Override
    public void onEmptyTravelsListClicked()
    {
        // Tapping the empty list starts the same new-travel flow as the plus button, passing true
        // for fromTravelsListEmptyView.
        onMasterMainActionSelected(true);
    }

    @Override
    protected boolean allowMultiSelection()
    {
        // Multi-selection is on so the master buttons can act on several travels at once.
        return true;
    }

    @Override
    protected int getBottomButtonsWithIconsType()
    {
        // Bottom buttons always show their icons on the user side, unlike the approver activity,
        // which forces icons off.
        return ActionsMenuView.WITH_ICONS_FORCED;
    }

    @Override
    protected boolean isApprover()
    {
        return false;
    }

}
