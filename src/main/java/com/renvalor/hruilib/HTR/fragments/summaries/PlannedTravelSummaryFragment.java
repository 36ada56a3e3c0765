/*
 * Drives the actions and the options menu of a planned trip summary. Each user action has a can
 * method, which reads the item on the UI thread to decide whether the action is offered. Its user
 * method then repeats the item's full eligibility check in the background and performs the action
 * only if that check passes. Approver actions instead run the full check on the calling thread and
 * start a job only if it passes. A success that keeps the screen open calls refresh(), which also
 * invalidates the options menu so the cancel, reset and copy entries follow the item's new state.
 */
package com.renvalor.hruilib.HTR.fragments.summaries;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;

/**
 * Summary of a planned trip whose user and approver actions each run through one async job and
 * then, on success, either leave the screen or refresh it.
 */
public class PlannedTravelSummaryFragment extends AbsTravelSummaryFragment<IHTRTravelBO>
{


    /**
     * Create PlannedTravelSummaryFragment fragment
     */
    public static PlannedTravelSummaryFragment newInstance()
    {
        // The arguments bundle stays empty; the trip comes from the inherited item field.
        Bundle arguments = new Bundle();
        PlannedTravelSummaryFragment fragment = new PlannedTravelSummaryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public void notifyAttachmentDownloaded()
    {
        // Rebinds the summary's DMS document through the base class bindDmsDoc, passing true.
        bindDmsDoc(true);
    }

    @Override
    protected boolean hasServices(IHTRTravelBO trip)
    {
        // A missing trip counts as having no services.
        return trip!=null && trip.hasServices();
    }

    @Override
    protected boolean hasSummaryDmsDoc(IHTRTravelBO trip)
    {
        // A null trip gives false; for any other trip getSummary() is used directly, so it must
        // not return null.
        return (trip != null && trip.getSummary().getDmsDocument() != null);
    }

    /**
     * Every error dialog in this class uses this one tag, whichever action failed.
     */
    private static final String VALIDATE_ERROR_FRAGMENT = "validateFragment";
    public boolean canUserSaveDraft()
    {
        errorInfo err = new errorInfo();
        // False when no item is set; otherwise the item's own mayUserSaveDraft decides.
        return (item!=null && item.mayUserSaveDraft());
    }
    public void userSaveDraft()
    {
        errorInfo error = new errorInfo();
        // Unlike the other user actions, this job returns an errorInfo, so onJobExecuted receives
        // the object whose errors it shows.
        createAsyncJobManager(new SimpleAsyncJob<errorInfo>()
        {
            @Override
            public errorInfo onExecuteInBackground(Bundle bundle, errorInfo objError)
            {
                errorInfo error = new errorInfo();
                // The eligibility check writes into a local errorInfo, and if it fails that local
                // object is returned to the dialog. On success the save reports into objError,
                // which is returned instead.
                if(item.canUserSaveDraft(getContext(),error))
                {
                    //trip is saved
                    item.doUserSaveDraft(objError);
                    return objError;
                }
                return error;
            }

            @Override
            public void onJobExecuted(errorInfo objError)
            {
                if(objError.isAllOk())
                {
                    // After a successful save, a screen without detail behaviour closes through
                    // the activity's back handling, while one with it stays and reloads.
                    if (!hasDetailBehaviour())
                    {
                        getActivity().onBackPressed();
                    }
                    else
                    {
                        refresh();
                    }
                }
                else
                {
                    // Save is not possible
                    String message = objError.toStringUI(getContext());

                    // The dialog has an empty title and the error text as its message.
                    GenericMessageDialogFragment gmdf = GenericMessageDialogFragment.newInstance("",message);
                    gmdf.show(getChildFragmentManager(), VALIDATE_ERROR_FRAGMENT);
                }
            }
        }, error).execute();
    }


    public boolean canUserSendRequest()
    {
        return (item!=null && item.mayUserSendRequest());
    }
    public void userSendRequest()
    {
        final errorInfo error = new errorInfo();
        // This job returns only a Boolean, so the failure dialog takes its text from error, the
        // object passed to createAsyncJobManager together with the job.
        createAsyncJobManager(new SimpleAsyncJob<Boolean>()
        {
            @Override
            public Boolean onExecuteInBackground(Bundle bundle, errorInfo objError)
            {
                // The send runs only if the check passes. When the check fails, isAllOk() below
                // reports false, so both kinds of failure reach the same dialog.
                if(item.canUserSendRequest(getContext(),objError))
                {
                    item.doUserSendRequest(objError);
                }
                return objError.isAllOk();
            }

            // Boolean.TRUE.equals also treats a null result as failure, so only an explicit true
            // closes or refreshes the screen.
            @Override
            public void onJobExecuted(Boolean booltrip)
            {
                // A failed send shows its errors in a dialog and leaves the screen as it is.
                if(!Boolean.TRUE.equals(booltrip))
                {
                    GenericMessageDialogFragment gmdf = GenericMessageDialogFragment.newInstance("",error.toStringUI(getContext()));
                    gmdf.show(getChildFragmentManager(), VALIDATE_ERROR_FRAGMENT);
                }
                else if(!hasDetailBehaviour())
                {
                    getActivity().onBackPressed();
                }
                else
                {
                    refresh();
                }
            }
        }, error).execute();
    }

    public boolean canUserDelete()
    {
        return (item != null && item.mayUserDelete());
    }
    public void userDeleteRequest()
    {
        final errorInfo error = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<Boolean>()
        {
            @Override
            public Boolean onExecuteInBackground(Bundle bundle, errorInfo objError)
            {
                // Same check-then-act sequence as sending, using canUserDelete and doUserDelete.
                if(item.canUserDelete(getContext(),objError))
                {
                    item.doUserDelete(objError);
                }
                return objError.isAllOk();
            }

            @Override
            public void onJobExecuted(Boolean booltrip)
            {
                // As with sending, a failed delete shows its errors and leaves the screen as it is.
                if(!Boolean.TRUE.equals(booltrip))
                {
                    GenericMessageDialogFragment gmdf = GenericMessageDialogFragment.newInstance("",error.toStringUI(getContext()));
                    gmdf.show(getChildFragmentManager(), VALIDATE_ERROR_FRAGMENT);
                }
                else if(!hasDetailBehaviour())
                {
                    getActivity().onBackPressed();
                }
                else
                {
                    refresh();
                }
            }
        }, error).execute();
    }

    private static final String DELETE_DIALOG_TAG = "deleteDialog";
    /**
     * Asks before deleting; title and message are resource ids. A positive answer starts
     * userDeleteRequest, and a negative one only dismisses the dialog.
     */
    public void showDialogToDelete(int title, int message)
    {
        PositiveNegativeGenericMessageDialogFragment fragment  = PositiveNegativeGenericMessageDialogFragment.newInstance(title,message, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE, false);

        // LISTEN FOR BUTTONS PRESSED
        fragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener()
        {
            @Override
            public void onPositiveResponse()
            {
                userDeleteRequest();
            }

            @Override
            public void onNegativeResponse()
            {
            }
        });

        // SHOW
        fragment.show(getChildFragmentManager(), DELETE_DIALOG_TAG);
    }

    public boolean canUserCancelRequest()
    {
        // item is used directly here, so it must be set whenever this runs, including the calls
        // from hasOptionMenu and onPrepareOptionsMenu.
        return item.mayUserCancelRequest();
    }
    public void userCancelRequest()
    {
        final errorInfo error = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<Boolean>()
        {
            @Override
            public Boolean onExecuteInBackground(Bundle bundle, errorInfo objError)
            {
                if(item.canUserCancelRequest(getContext(),objError))
                {
                    item.doUserCancelRequest(objError);
                }
                return objError.isAllOk();
            }

            @Override
            public void onJobExecuted(Boolean booltrip)
            {
                // A failed cancel shows its errors and leaves the screen as it is.
                if(!Boolean.TRUE.equals(booltrip))
                {
                    GenericMessageDialogFragment gmdf = GenericMessageDialogFragment.newInstance("",error.toStringUI(getContext()));
                    gmdf.show(getChildFragmentManager(), VALIDATE_ERROR_FRAGMENT);
                }
                else if(!hasDetailBehaviour())
                {
                    getActivity().onBackPressed();
                }
                else
                {
                    refresh();
                }
            }
        }, error).execute();
    }
    public boolean canUserResetRequest()
    {
        // Same precondition as canUserCancelRequest: item must not be null.
        return item.mayUserResetRequest();
    }
    public void userResetRequest()
    {
        final errorInfo error = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<Boolean>()
        {
            @Override
            public Boolean onExecuteInBackground(Bundle bundle, errorInfo objError)
            {
                if(item.canUserResetRequest(getContext(),objError))
                {
                    item.doUserResetRequest(objError);
                }
                return objError.isAllOk();
            }

            @Override
            public void onJobExecuted(Boolean booltrip)
            {
                // A failed reset shows its errors and leaves the screen as it is.
                if(!Boolean.TRUE.equals(booltrip))
                {
                    GenericMessageDialogFragment gmdf = GenericMessageDialogFragment.newInstance("",error.toStringUI(getContext()));
                    gmdf.show(getChildFragmentManager(), VALIDATE_ERROR_FRAGMENT);
                }
                else if(!hasDetailBehaviour())
                {
                    getActivity().onBackPressed();
                }
                else
                {
                    refresh();
                }
            }
        }, error).execute();
    }
    public boolean canUserCopyRequest()
    {
        return item.mayUserCopyRequest();
    }
    public void userCopyRequest()
    {
        final errorInfo error = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<Boolean>()
        {
            @Override
            public Boolean onExecuteInBackground(Bundle bundle, errorInfo objError)
            {
                if(item.canUserCopyRequest(getContext(),objError))
                {
                    item.doUserCopyRequest(objError);
                }
                return objError.isAllOk();
            }

            @Override
            public void onJobExecuted(Boolean booltrip)
            {
                // A failed copy shows its errors and leaves the screen as it is.
                if(!Boolean.TRUE.equals(booltrip))
                {
                    GenericMessageDialogFragment gmdf = GenericMessageDialogFragment.newInstance("",error.toStringUI(getContext()));
                    gmdf.show(getChildFragmentManager(), VALIDATE_ERROR_FRAGMENT);
                }
                else if(!hasDetailBehaviour())
                {
                    getActivity().onBackPressed();
                }
                else
                {
                    refresh();
                }
            }
        }, error).execute();
    }
    public boolean canApproverApproveRequest()
    {
        // Both approver checks read the trip through getItem() and give false when there is none.
        return (getItem()!=null && getItem().mayApproverApprove() );
    }
    public boolean canApproverRejectRequest()
    {
        return (getItem()!=null && getItem().mayApproverReject() );
    }

    public void approverApproveRequest()
    {
        // With no item the call does nothing: no job runs and no error is reported.
        if(item!=null)
        {
            // This runs before the eligibility check, so the error conditions of an earlier
            // attempt are reset first.
            resetAllErrorConditions();
            final errorInfo error = new errorInfo();
            // Eligibility is checked on the calling thread. A refusal goes straight to
            // onApproverNotValid, and no background job starts.
            if (item.canApproverApprove(getContext(),error))
            {
                createAsyncJobManager(new SimpleAsyncJob<Boolean>()
                {
                    @Override
                    public Boolean onExecuteInBackground(Bundle bundle, errorInfo objError)
                    {
                        // Only the approval itself runs in the background; the job's result is
                        // objError.isAllOk().
                        item.doApproverApprove(objError);
                        return objError.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean booltrip)
                    {
                        // A failed approval goes to onApproverNotValid; otherwise the screen
                        // closes or refreshes.
                        if (!Boolean.TRUE.equals(booltrip))
                        {
                            onApproverNotValid(error);
                        }
                        else if (!hasDetailBehaviour())
                        {
                            getActivity().onBackPressed();
                        }
                        else
                        {
                            refresh();
                        }
                    }
                }, error).execute();
            }
            else
            {
                onApproverNotValid(error);
            }
        }
    }
    public void approverRejectRequest()
    {
        if(item!=null) {
            resetAllErrorConditions();
            final errorInfo error = new errorInfo();
            // Rejection follows the approval flow step for step, with canApproverReject and
            // doApproverReject.
            if (item.canApproverReject(getContext(),error))
            {
                createAsyncJobManager(new SimpleAsyncJob<Boolean>()
                {
                    @Override
                    public Boolean onExecuteInBackground(Bundle bundle, errorInfo objError)
                    {
                        item.doApproverReject(objError);
                        return objError.isAllOk();
                    }

                    @Override
                    public void onJobExecuted(Boolean booltrip)
                    {
                        if (!Boolean.TRUE.equals(booltrip))
                        {
                            onApproverNotValid(error);
                        }
                        else if (!hasDetailBehaviour())
                        {
                            getActivity().onBackPressed();
                        }
                        else
                        {
                            refresh();
                        }
                    }
                }, error).execute();
            }
            else
            {
                onApproverNotValid(error);
            }
        }
    }

    @Override
    protected void refresh()
    {
        // The base refresh runs first, then the menu is invalidated so the visibility of cancel,
        // reset and copy is worked out again from the refreshed item.
        super.refresh();
        invalidateOptionsMenu();
    }

    @Override
    boolean hasOptionMenu()
    {
        // True when at least one of the three menu actions is currently allowed.
        return (canUserCancelRequest() || canUserResetRequest() || canUserCopyRequest());
    }


    /* ##################################   MENU FUNCTIONALITY   ###################################*/
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // All three entries are inflated here; onPrepareOptionsMenu then hides the ones not
        // allowed.
        inflater.inflate(R.menu.menu_htr_travel_user, menu);
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        // Visibility is set again on every prepare, so after each invalidation the menu matches
        // the item's current state.
        super.onPrepareOptionsMenu(menu);
        // CONFIGURE
        menu.findItem(R.id.request_user_cancel_item).setVisible(canUserCancelRequest());
        menu.findItem(R.id.request_user_reset_item).setVisible(canUserResetRequest());
        menu.findItem(R.id.request_user_copy_item).setVisible(canUserCopyRequest());
    }
    /**
     * Inside this method the MenuItem parameter is named item and hides the trip field of the same
     * name. The actions called from here still use the field.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // DETERMINE WHICH ITEM WAS PRESSED
        if (item.getItemId() == R.id.request_user_cancel_item)
        {
            userCancelRequest();
            return true;
        }
        else if (item.getItemId() == R.id.request_user_reset_item)
        {
            userResetRequest();
            return true;
        }
        else if (item.getItemId() == R.id.request_user_copy_item)
        {
            userCopyRequest();
            return true;
        }
        else
        {
            // Any other id is handled by the base class.
            return super.onOptionsItemSelected(item);
        }
    }
}
