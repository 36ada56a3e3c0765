/*
 * Shows one timesheet request (date range, duration, a status badge, notes, an error area and a
 * list of server errors for its date range) and lets the user send it or save it as a draft.
 * Editing the notes writes them into the inherited request and persists it with a background
 * doReplace job. The menu items start send or draft-save async tasks whose callbacks land on this
 * fragment and report through toasts. Validation failures open an error dialog whose accept button
 * retries with validations turned off. Each dialog listener is matched to its dialog by tag, so a
 * restored dialog gets the right listener back.
 */
package com.renvalor.hruilib.GTL.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.GTL.HRRequest_Timesheet;
import com.renvalor.hrobjects.GTL.HRTimesheetSendErrors;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_TimesheetServerErrorsLoaderTask;
import com.renvalor.hrobjects.asynctasks.GTL.HR_RequestSaveDraftTask;
import com.renvalor.hrobjects.asynctasks.apps.HR_RequestsSendTask;
import com.renvalor.hruilib.GTL.activities.HRTimesheetActivity;
import com.renvalor.hruilib.GTL.adapters.ServerErrorsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.fragments.requests.HRAbsRequestFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zcontrolslib.dialogs.ErrorInfoDialogFragment;
import com.renvalor.zcontrolslib.utlis.ColorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing all three callback interfaces lets one instance receive server-error loads, send
 * results and draft-save results; most outcomes then call updateRequest.
 */
public class HRRequest_TimesheetFragment extends HRAbsRequestFragment<HRRequest_Timesheet> implements GTL_TimesheetServerErrorsLoaderTask.OnServerErrorLoadedListener,  HR_RequestsSendTask.RequestSendCallback, HR_RequestSaveDraftTask.DraftsSendCallback{
    /**
     * The two tags tell onDialogFragmentRetrieved which listener a restored dialog needs:
     * request-send validation or draft-save validation.
     */
    private static final String ERROR_INFO_FRAGMENT_REQUEST_TAG = "errorInfoRequest";
    private static final String ERROR_INFO_FRAGMENT_TIMESHEET_TAG = "errorInfoTimesheet";
    
    private TextView requestDates;
    private TextView requestDuration;
    private Button statusView;
    private View requestErrorArea;
    private TextView requestErrorDescription;
    private TextInputLayout requestNotesLayout;
    private EditText requestNotes;
    private ServerErrorsAdapter adapter;

    /*error list dialog*/
    private ErrorInfoDialogFragment.OnErrorInfoListener requestErrorInfoListener = new ErrorInfoDialogFragment.OnErrorInfoListener() {
        // Handles items in the send-validation dialog; only an item tagged with an IHRDate does
        // anything, opening the timesheet in day mode on that date.
        @Override
        public void onErrorItemSelected(errorItem errorItem) {
            if(errorItem.getTag()!=null){
                if(errorItem.getTag() instanceof IHRDate){
                    Intent intent = new Intent(getContext(),HRTimesheetActivity.class);
                    intent.putExtra("currentCalendarMode", HRTimesheetCalendarFragment.CALENDAR_MODE_DAY);
                    intent.putExtra("calendarDate",(IHRDate)errorItem.getTag());
                    startActivity(intent);
                }
            }
        }


        // Accepting resends the single request with tryToDebug true, which sendRequests turns into
        // setDoValidations(false), so the warnings are bypassed.
        @Override public void onAccept() {
            List<IHRRequest> list = new ArrayList<>();
            list.add(request);
            sendRequests(list,true);
        }


        // Refusing leaves the request unchanged and starts no task.
        @Override
        public void onRefuse() {

        }
    };
    /**
     * Listener for the draft-save validation dialog; item clicks behave as in the send listener,
     * but accepting saves the request as a draft instead.
     */
    private ErrorInfoDialogFragment.OnErrorInfoListener timesheetErrorInfoListener = new ErrorInfoDialogFragment.OnErrorInfoListener() {
        @Override
        public void onErrorItemSelected(errorItem errorItem) {
            if(errorItem.getTag()!=null){
                if(errorItem.getTag() instanceof IHRDate){
                    Intent intent = new Intent(getContext(),HRTimesheetActivity.class);
                    intent.putExtra("currentCalendarMode", HRTimesheetCalendarFragment.CALENDAR_MODE_DAY);
                    intent.putExtra("calendarDate",(IHRDate)errorItem.getTag());
                    startActivity(intent);
                }
            }
        }

        @Override  public void onAccept() {
            ArrayList<IHRRequest> list= new ArrayList<>();
            list.add(request);
            // debugValidations true becomes setDoValidations(false) in saveDrafts.
            saveDrafts(list, true); /*Save Timesheet*/
        }

        @Override
        public void onRefuse() {

        }
    };

    public static HRRequest_TimesheetFragment newInstance(){
        return newInstance(false);
    }

    /**
     * Putting the flag in the arguments bundle lets it survive fragment recreation; the
     * no-argument factory passes false.
     */
    public static HRRequest_TimesheetFragment newInstance(boolean isInApprovationMode){
        HRRequest_TimesheetFragment fragment = new HRRequest_TimesheetFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isApproverMode",isInApprovationMode);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Reattaches a listener to an ErrorInfoDialogFragment restored under one of the two tags;
     * other tags and other dialog types are left alone.
     */
    @Override
    protected void onDialogFragmentRetrieved(DialogFragment fragment, String tag) {
        if(fragment instanceof ErrorInfoDialogFragment){
            if(tag.equals(ERROR_INFO_FRAGMENT_REQUEST_TAG)){
                ((ErrorInfoDialogFragment)fragment).setOnErrorInfoListener(requestErrorInfoListener);
            }else if(tag.equals(ERROR_INFO_FRAGMENT_TIMESHEET_TAG)){
                ((ErrorInfoDialogFragment)fragment).setOnErrorInfoListener(timesheetErrorInfoListener);
            }
        }
    }

    @Override
    public String getActivityTitleOverride(Context context) {
        return context.getString(R.string.request);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View result = inflater.inflate(R.layout.gtl_fragment_timesheet_request, container, false);
        requestDates = result.findViewById(R.id.dates_view);
        requestErrorArea=result.findViewById(R.id.request_error_layout);
        requestErrorDescription=result.findViewById(R.id.error_description);
        requestDuration=result.findViewById(R.id.request_duration_text);
        statusView= result.findViewById(R.id.status_view);
        requestNotesLayout=result.findViewById(R.id.notes_layout);
        requestNotes=result.findViewById(R.id.request_notes_text);
        // The server-errors list is vertical and not reversed; its adapter is kept in a field so
        // onTimesheetServerErrorsLoaded can replace its items.
        RecyclerView requestServerErrorsList=result.findViewById(R.id.server_errors_list);
        adapter= new ServerErrorsAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        requestServerErrorsList.setLayoutManager(layoutManager);
        requestServerErrorsList.setAdapter(adapter);
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping a server error opens the timesheet at that item's date, with the calendar mode
        // chosen from the request duration; long press does nothing.
        adapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<HRTimesheetSendErrors>() {
            @Override
            public void onItemClick(HRTimesheetSendErrors item) {
                openTimesheetActivity(item.getItemDate());
            }

            @Override
            public void onItemLongClick(HRTimesheetSendErrors item) {

            }
        });
        requestNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Fires on every change, including the setText in refreshView, so the first refresh
            // after this watcher is registered also starts a save.
            @Override
            public void afterTextChanged(Editable s) {
                request.setNotes(requestNotes.getText().toString());
                save();
            }
        });
        refreshView();
    }

    /**
     * doReplace runs on the background side of the job; the isAllOk result is returned but
     * onJobExecuted ignores it, so a failed save gives no feedback.
     */
    private void save(){
        errorInfo errors = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
            @Override
            public Boolean onExecuteInBackground(Bundle args, errorInfo ei) {
                request.doReplace(ei);
                return ei.isAllOk();
            }

            @Override
            public void onJobExecuted(Boolean result) {

            }
        }, errors).execute();
    }

    /**
     * Notes are copied and doReplace runs on the calling thread before super, so the last edit is
     * stored even if a background save is still pending; its errorInfo is not checked.
     */
    @Override
    public void onDestroyView() {
        request.setNotes(requestNotes.getText().toString());
        request.doReplace(new errorInfo());
        super.onDestroyView();
    }

    /**
     * The error area shows when the request has an error status or the errors field is non-null.
     * Its text is set only in the second case, so an error status alone with errors null keeps the
     * description's previous text.
     */
    @Override public void refreshView() {
        boolean showErrors= false;
        if(request.hasErrorStatus() || errors!=null){
            showErrors=true;
        }
        requestDates.setText(request.getDateRangeDescription(getContext()));
        requestErrorArea.setVisibility(showErrors ? View.VISIBLE : View.GONE);
        if(showErrors && errors!=null){
            requestErrorDescription.setText(errors.getInfos());
        }
        // The status color sets the badge background, and ColorHelper picks a text color readable
        // on it.
        int statusColor = request.getStatus().getColor(getContext());
        statusView.setBackgroundColor(statusColor);
        statusView.setTextColor(ColorHelper.getTextColorForBackground(statusColor,getContext()));
        statusView.setText(request.getStatus().toString(getContext()));
        requestDuration.setText(request.getTimesheetDuration().toString(getContext()));
        // Only the surrounding layout is enabled or disabled, following canModify.
        requestNotesLayout.setEnabled(request.canModify());
        // Triggers the notes watcher, which saves the request again.
        requestNotes.setText(request.getNotes());
        // Each refresh starts a new server-error load for the current date range.
        loadServerErrors();
    }

    @Override
    public void onTimesheetServerErrorsLoaded(List<HRTimesheetSendErrors> errors) {
        adapter.setItems(errors);
    }

    /**
     * WeekReq gives mode 1, DayReq gives 2, and any other duration keeps 0.
     */
    private void openTimesheetActivity(IHRDate date){
        int calendarMode=0;
        switch (request.getTimesheetDuration()) {
            case WeekReq:
                calendarMode=1;
                break;
            case DayReq:
                calendarMode=2;
                break;
        }

        Intent intent = new Intent(getContext(),HRTimesheetActivity.class);
        intent.putExtra("calendarDate",date);
        intent.putExtra("currentCalendarMode",calendarMode);
        startActivity(intent);
    }

    /**
     * The listener is set before execute so the result is delivered to this fragment.
     */
    private void loadServerErrors() {
        GTL_TimesheetServerErrorsLoaderTask task = new GTL_TimesheetServerErrorsLoaderTask();
        registerAsyncTask(task);
        task.setServerErrorLoadedListener(this);
        task.execute(request.getDateRange());
    }


    /*DRAFT*/
    private void saveDrafts(List<IHRRequest>requests, boolean debugValidations){
        // Passing true for debugValidations turns validations off; the menu passes false and the
        // dialog's accept passes true.
        HR_RequestSaveDraftTask task = new HR_RequestSaveDraftTask();
        registerAsyncTask(task);
        task.setDoValidations(!debugValidations);
        task.setDraftsSendCallback(this);
        task.execute(requests);
    }

    /*REQUEST SEND*/
    private void sendRequests(List<IHRRequest> requests, boolean tryToDebug) {
        // Same pattern as saveDrafts: tryToDebug true means the task skips validations.
        HR_RequestsSendTask task = new HR_RequestsSendTask();
        registerAsyncTask(task);
        task.setDoValidations(!tryToDebug);
        task.setRequestSendCallback(this);
        task.execute(requests);
    }

    /**
     * An all-OK message shows the generic "sent" text, otherwise the message's own text; in both
     * cases the request is reloaded.
     */
    @Override
    public void onRequestSendSuccess(errorInfo message) {
        if(message.isAllOk()){
            Toast.makeText(getContext(), R.string.requests_have_been_sent,Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(getContext(), message.toString(getContext()),Toast.LENGTH_LONG).show();
        }
        updateRequest();
    }

    /**
     * The dialog gets requestErrorInfoListener directly and is shown under the request tag so it
     * can be rebound after recreation; it reuses the draft-validation title string.
     */
    @Override
    public void onRequestValidationError(List<IHRRequest> requestList, errorInfo sourceErrorInfo) {
        ErrorInfoDialogFragment errorInfoDialogFragment= ErrorInfoDialogFragment.errorInfoDialog(sourceErrorInfo,getContext(),R.string.save_drafts_validation_errors);
        errorInfoDialogFragment.setOnErrorInfoListener(requestErrorInfoListener);
        errorInfoDialogFragment.show(getChildFragmentManager(),ERROR_INFO_FRAGMENT_REQUEST_TAG);
    }

    /**
     * Shown as a short toast, and the request is reloaded so its status reflects the server's
     * answer.
     */
    @Override
    public void onRequestSendLogicalError(errorInfo sourceErrorInfo) {
        Toast.makeText(getContext(), sourceErrorInfo.toString(getContext()),Toast.LENGTH_SHORT).show();
        updateRequest();
    }


    /**
     * Enqueued and unrecoverable outcomes only show a toast and do not reload the request.
     */
    @Override
    public void onRequestSendTaskEnqueued() {
        Toast.makeText(getContext(), R.string.requests_enqueued,Toast.LENGTH_LONG).show();

    }

    @Override
    public void onRequestSendUnrecoverableError() {
        Toast.makeText(getContext(), R.string.requests_not_sent,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNoRequestToSend() {Toast.makeText(getContext(), R.string.no_requests_to_send, Toast.LENGTH_LONG).show();}


    /**
     * Draft results mirror the send callbacks: success and logical errors reload the request, the
     * others only show a toast.
     */
    @Override
    public void onDraftSendSuccess() {
        Toast.makeText(getContext(), R.string.timesheets_have_been_sent,Toast.LENGTH_LONG).show();
        updateRequest();
    }

    @Override
    public void onDraftsValidationError(List<IHRRequest>requestList, errorInfo sourceErrorInfo) {
        ErrorInfoDialogFragment errorInfoDialogFragment= ErrorInfoDialogFragment.errorInfoDialog(sourceErrorInfo,getContext(),R.string.save_drafts_validation_errors);
        errorInfoDialogFragment.setOnErrorInfoListener(timesheetErrorInfoListener);
        errorInfoDialogFragment.show(getChildFragmentManager(),ERROR_INFO_FRAGMENT_TIMESHEET_TAG);
    }

    @Override
    public void onDraftSendLogicalError() {
        Toast.makeText(getContext(), R.string.timesheets_have_errors,Toast.LENGTH_SHORT).show();
        updateRequest();
    }

    @Override
    public void onDraftSendTaskEnqueued() {
        Toast.makeText(getContext(), R.string.timesheets_enqueued,Toast.LENGTH_LONG).show();

    }

    @Override
    public void onDraftSendUnrecoverableError() {
        Toast.makeText(getContext(), R.string.timesheets_not_sent,Toast.LENGTH_LONG).show();

    }

    @Override
    public void onNoDraftToSend() {
        Toast.makeText(getContext(), R.string.no_timesheet_to_send,Toast.LENGTH_LONG).show();
    }

    /**
     * The single-element list is built before the id check; ids other than send and save-draft go
     * to super.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        List<IHRRequest>requestToSend= new ArrayList<>();
        requestToSend.add(request);
        if (item.getItemId() == R.id.send_requests_item) {
            handled=true;
            sendRequests(requestToSend,false);
        } else if (item.getItemId() == R.id.save_drafts_item) {
            handled=true;
            saveDrafts(requestToSend,false);
        }
        return handled || super.onOptionsItemSelected(item);
    }

    /**
     * Each item's visibility is recomputed from canSaveDraft and canSend every time the menu is
     * prepared.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.save_drafts_item).setVisible(request.canSaveDraft());
        menu.findItem(R.id.send_requests_item).setVisible(request.canSend());

    }
}
