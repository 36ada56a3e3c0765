/*
 * Lists the validation results of a Teamwork send action in a RecyclerView. The rows combine two
 * sources: timesheet errors loaded in the background for a date range, followed by the error items
 * of a passed-in errorInfo. The range and the errorInfo travel in the arguments and the saved
 * state. Tapping a timesheet row reports it to an optional listener.
 */
package com.renvalor.hruilib.TMW.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.GTL.HRTimesheetSendErrors;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRDialogFragment;
import com.renvalor.zcontrolslib.fonticon.FontIconView;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic wrapper for server errors after a send Action
 */
public class HRTeamworkSendErrorsDialogFragment extends HRDialogFragment {

    private static final String RANGE_TAG = "requestNumber";
    private static final String ERROR_INFO ="errorInfo";
    private IHRDateRange range;
    private errorInfo errorInfo;
    private HRServerErrorsAdapter adapter;
    /**
     * Starts empty, so the adapter shows only the errorInfo rows until the background load
     * replaces this list.
     */
    private List<HRTimesheetSendErrors> errors = new ArrayList<>();

    private OnServerErrorSelectedListener onServerErrorSelectedListener;

    public void setOnServerErrorSelectedListener(OnServerErrorSelectedListener onServerErrorSelectedListener) {
        this.onServerErrorSelectedListener = onServerErrorSelectedListener;
    }

    public static HRTeamworkSendErrorsDialogFragment newInstance(IHRDateRange dateRange, errorInfo errInfo) {
        HRTeamworkSendErrorsDialogFragment fragment = new HRTeamworkSendErrorsDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(HRTeamworkSendErrorsDialogFragment.RANGE_TAG, dateRange);
        arguments.putParcelable(HRTeamworkSendErrorsDialogFragment.ERROR_INFO, errInfo);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, 0);
        // Saved state takes precedence. Otherwise the arguments are read without a null check, so
        // the fragment must be created through newInstance.
        if (savedInstanceState != null) {
            this.range = savedInstanceState.getParcelable(HRTeamworkSendErrorsDialogFragment.RANGE_TAG);
            this.errorInfo = savedInstanceState.getParcelable(HRTeamworkSendErrorsDialogFragment.ERROR_INFO);
        } else {
            this.range = this.getArguments().getParcelable(HRTeamworkSendErrorsDialogFragment.RANGE_TAG);
            this.errorInfo = this.getArguments().getParcelable(HRTeamworkSendErrorsDialogFragment.ERROR_INFO);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(HRTeamworkSendErrorsDialogFragment.RANGE_TAG, this.range);
        outState.putParcelable(HRTeamworkSendErrorsDialogFragment.ERROR_INFO, this.errorInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.layout_teamwork_send_errors_dialog, container, false);
        this.adapter = new HRServerErrorsAdapter();

        Toolbar toolbar = parentView.findViewById(R.id.hr_toolbar);
        toolbar.setTitle(R.string.teamwork_day_validation_errors);

        RecyclerView recyclerView = parentView.findViewById(R.id.send_error_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(this.adapter);

        return parentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetches every timesheet send error for the stored range in the Teamwork workflow module.
        // The errorInfo created here is local to the load, and its contents are not shown.
        AsyncObservableTask<Void, Void,List<HRTimesheetSendErrors>> task = new AsyncObservableTask<Void, Void, List<HRTimesheetSendErrors>>() {
            @Override
            protected List<HRTimesheetSendErrors> doInBackground(Void... voids) {
                errorInfo errInfo = new errorInfo();
                return HRTimesheetSendErrors.getAllErrorItems(range, IHRRequest.WorkflowModule.WF_Teamwork, errInfo);
            }

            @Override
            protected void onPostExecute(List<HRTimesheetSendErrors> errors) {
                super.onPostExecute(HRTeamworkSendErrorsDialogFragment.this.errors);
                // Replaces the whole list and refreshes every row, which also moves the errorInfo
                // rows to sit after the new timesheet rows.
                HRTeamworkSendErrorsDialogFragment.this.errors = errors;
                HRTeamworkSendErrorsDialogFragment.this.adapter.notifyDataSetChanged();
            }
        };
        // Registers the task with the base fragment before it starts.
        this.registerAsyncTask(task);
        task.execute();
    }

    /**
     * Replaces the errorInfo whose items fill the rows after the timesheet errors;
     * onSaveInstanceState then keeps the new value.
     */
    public void addErrorInfo(errorInfo errInfo){
        this.errorInfo = errInfo;
    }

    /**
     * Maps one position range onto two lists: positions below errors.size() are timesheet errors
     * and the rest index into the errorInfo list. With 3 timesheet errors and 2 errorInfo items
     * there are 5 rows, and position 4 shows errorInfo item 4 - 3 = 1.
     */
    private class HRServerErrorsAdapter extends RecyclerView.Adapter<ErrorViewHolder> {

        @NonNull
        @Override
        public ErrorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflatedView = LayoutInflater.from(HRTeamworkSendErrorsDialogFragment.this.getContext())
                    .inflate(R.layout.layout_server_error_item_employee, parent, false);
            return new ErrorViewHolder(inflatedView);
        }

        @Override
        public void onBindViewHolder(@NonNull ErrorViewHolder holder, int position) {
            if(position < HRTeamworkSendErrorsDialogFragment.this.errors.size()) {
                HRTimesheetSendErrors error = HRTeamworkSendErrorsDialogFragment.this.errors.get(position);
                // Rows with errors and rows with warnings both get the z_error icon, and only rows
                // with neither get z_info.
                if (error.getHasErrors()) {
                    holder.iconView.setText(R.string.z_error);
                } else if (error.getHasWarnings()) {
                    holder.iconView.setText(R.string.z_error);
                } else {
                    holder.iconView.setText(R.string.z_info);
                }
                // The title is the item's short date string, followed by " - " and the subject's
                // friendly full name.
                holder.errorTitleView.setText(error.getItemDate().toShortString() + " - " + error.getSbjInfo().getFriendlyFullName(getContext()));
                holder.errorDescriptionView.setText(error.getInfos());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (HRTeamworkSendErrorsDialogFragment.this.onServerErrorSelectedListener != null) {
                            HRTeamworkSendErrorsDialogFragment.this.onServerErrorSelectedListener.onTimesheetErrorClicked(error);
                        }
                    }
                });
            } else {
                errorItem item = errorInfo.getErrorsList().get(position-errors.size());
                holder.iconView.setText(R.string.z_error);
                holder.errorTitleView.setText(item.toString(getContext()));
                holder.errorDescriptionView.setText("");
                // Holders are recycled, so the click listener is cleared here; otherwise a reused
                // holder could keep a listener from an earlier timesheet row.
                holder.itemView.setOnClickListener(null);
            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero, so the count is still valid before either source is
            // available.
            return (HRTeamworkSendErrorsDialogFragment.this.errors == null ? 0 : HRTeamworkSendErrorsDialogFragment.this.errors.size())+
                    (HRTeamworkSendErrorsDialogFragment.this.errorInfo == null ? 0 : HRTeamworkSendErrorsDialogFragment.this.errorInfo.getErrorsList().size());
        }
    }

    private class ErrorViewHolder extends RecyclerView.ViewHolder {
        private FontIconView iconView;
        private TextView errorTitleView;
        private TextView errorDescriptionView;

        ErrorViewHolder(View inflatedView) {
            super(inflatedView);
            this.iconView = inflatedView.findViewById(R.id.server_error_icon);
            this.errorTitleView = inflatedView.findViewById(R.id.server_error_title_text_view);
            this.errorDescriptionView = inflatedView.findViewById(R.id.server_error_description_text_view);
        }
    }

    /**
     * The only callback reports which timesheet error row was tapped; errorInfo rows have no
     * callback.
     */
    public interface  OnServerErrorSelectedListener {
        void onTimesheetErrorClicked(HRTimesheetSendErrors timesheetError);
    }
}
