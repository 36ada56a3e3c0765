/*
 * Maps timeline items to integer view types and builds the matching RecyclerView view holders and
 * primary header layouts. getViewType chooses a type by testing the item's runtime type in a fixed
 * order. createTimelineViewHolder turns that type back into a holder, and the header methods do
 * the same for year and month headers. The protected hooks return null or false here, and
 * subclasses can override them to turn on approver or multiselect mode or to supply per-type
 * module config and action listeners. These are read while choosing types and building holders.
 */
package com.renvalor.hruilib.apps.managers;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HAU.IHRAuditSurvey;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowTimelineItem;
import com.renvalor.hrinterfaces.HTR.IHRZTravelHistoryExpense;
import com.renvalor.hrinterfaces.IHRModuleConfig;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HRW.HRRequest_Cancel;
import com.renvalor.hrobjects.HRW.HRRequest_ChangeShift;
import com.renvalor.hrobjects.HRW.HRRequest_Justification;
import com.renvalor.hrobjects.HRW.HRRequest_MissingStamp;
import com.renvalor.hrobjects.HRW.HRWMergedAnomaly;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowTimelineAttendanceStamp;
import com.renvalor.hruilib.HAU.viewholders.ZAuditSurveyTimelineViewHolder;
import com.renvalor.hruilib.HCF.viewholders.CarfleetEventTimelineViewHolder;
import com.renvalor.hruilib.HRW.viewholders.WorkflowAnomaliesContainerViewHolder;
import com.renvalor.hruilib.HRW.viewholders.WorkflowMultiselectTimelineViewHolder;
import com.renvalor.hruilib.HRW.viewholders.WorkflowOvertimesViewHolder;
import com.renvalor.hruilib.HRW.viewholders.WorkflowRequestViewHolder;
import com.renvalor.hruilib.HRW.viewholders.WorkflowStampsViewHolder;
import com.renvalor.hruilib.HTR.viewholders.ExpensesTimelineViewHolder;
import com.renvalor.hruilib.HTR.viewholders.TravelYearMonthHolder;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.viewholders.PrimaryHeaderViewHolder;
import com.renvalor.hruilib.apps.viewholders.TimelineViewHolder;
import com.renvalor.hruilib.apps.viewholders.UnmanagedTimelineViewHolder;
import com.renvalor.hruilib.apps.viewholders.YearMonthViewHolder;

public class TimelineItemViewTypesManager {
    /**
     * All these types share one int space. TRAVEL_VIEW_TYPE is used as both a timeline type and a
     * header type, and any value with no case falls back to the unmanaged or default holder.
     */
    private static final int UNMANAGED_VIEW_TYPE = -1;
    private static final int SURVEY_VIEW_TYPE = 10;
    private static final int TRAVEL_VIEW_TYPE = 11;
    private static final int WORKFLOW_ANOMALIES_VIEW_TYPE = 12;

    private static final int REQUEST_ATTENDANCE_CHANGESHIFT_VIEW_TYPE = 13;
    private static final int REQUEST_ATTENDANCE_MISSINGSTAMP_VIEW_TYPE = 14;
    private static final int WORKFLOW_OVERTIMES_VIEW_TYPE = 15;
    private static final int REQUEST_ATTENDANCE_JUSTIFICATION_VIEW_TYPE = 16;
    private static final int REQUEST_ATTENDANCE_CANCEL_VIEW_TYPE = 17;
    private static final int WORKFLOW_ANOMALIES_AGGREGATOR_VIEW_TYPE = 18;
    private static final int WORKFLOW_MULTISELECT_VIEW_TYPE = 19;
    private static final int REQUEST_TIMESHEET_VIEW_TYPE = 20;
    private static final int REQUEST_PLANNING_ORIGINATED_VIEW_TYPE = 21;
    private static final int REQUEST_PLANNING_RECEIVED_VIEW_TYPE = 22;
    private static final int WORKFLOW_ATTENDANCE_STAMP_VIEW_TYPE = 23;
    private static final int CARFLEET_EVENT_VIEW_TYPE = 30;


    /******************************************************************
     * Timeline view types
     ******************************************************************/
    public TimelineViewHolder createTimelineViewHolder(int viewType, View view) {

        // The four request types share WorkflowRequestViewHolder, and both anomaly types share one
        // container holder. The exact type still matters because it is passed to the config and
        // listener hooks. Unknown types, including -1, get the unmanaged holder instead of
        // failing.
        switch (viewType) {
            case WORKFLOW_ATTENDANCE_STAMP_VIEW_TYPE:
                return new WorkflowStampsViewHolder(view, isApproverMode());

            case WORKFLOW_MULTISELECT_VIEW_TYPE:
                // The multiselect holder receives config but no action listener.
                return new WorkflowMultiselectTimelineViewHolder(view, isApproverMode(), getAppConfig(viewType));

            case REQUEST_ATTENDANCE_CHANGESHIFT_VIEW_TYPE:
            case REQUEST_ATTENDANCE_MISSINGSTAMP_VIEW_TYPE:
            case REQUEST_ATTENDANCE_JUSTIFICATION_VIEW_TYPE:
            case REQUEST_ATTENDANCE_CANCEL_VIEW_TYPE:
                return new WorkflowRequestViewHolder(view, isApproverMode(), getCustomHolderListener(viewType), getAppConfig(viewType));

            case WORKFLOW_OVERTIMES_VIEW_TYPE:
                return new WorkflowOvertimesViewHolder(view, isApproverMode(), getCustomHolderListener(viewType), getAppConfig(viewType));

            case WORKFLOW_ANOMALIES_AGGREGATOR_VIEW_TYPE:
            case WORKFLOW_ANOMALIES_VIEW_TYPE:
                return new WorkflowAnomaliesContainerViewHolder(view, isApproverMode(), getCustomHolderListener(viewType), getAppConfig(viewType));

            case TRAVEL_VIEW_TYPE:
                return new ExpensesTimelineViewHolder(view);

            case SURVEY_VIEW_TYPE:
                return new ZAuditSurveyTimelineViewHolder(view);

            case CARFLEET_EVENT_VIEW_TYPE:
                return new CarfleetEventTimelineViewHolder(view);

            case UNMANAGED_VIEW_TYPE:
            default:
                //unmanaged types
                return new UnmanagedTimelineViewHolder(view);
        }
    }

    /**
     * The first matching test wins. An item that is both a travel expense and a workflow item
     * becomes TRAVEL.
     */
    public int getViewType(ITimelineItem item) {
        int viewType = UNMANAGED_VIEW_TYPE;

        if (item instanceof IHRZTravelHistoryExpense) {
            viewType = TRAVEL_VIEW_TYPE;

        } else if (item instanceof IHRWorkflowTimelineItem) {
            // In multiselect mode every workflow item maps to 19 before its concrete class is
            // tested, so HRRequest_Cancel gives 19, not 17.
            if (isMultiselectMode()) {
                viewType = WORKFLOW_MULTISELECT_VIEW_TYPE;

            } else if (item instanceof HRRequest_MissingStamp) {
                viewType = REQUEST_ATTENDANCE_MISSINGSTAMP_VIEW_TYPE;

            } else if (item instanceof HRRequest_ChangeShift) {
                viewType =  REQUEST_ATTENDANCE_CHANGESHIFT_VIEW_TYPE;

            } else if (item instanceof HRRequest_Justification) {
                viewType = REQUEST_ATTENDANCE_JUSTIFICATION_VIEW_TYPE;

            } else if (item instanceof HRRequest_Cancel) {
                viewType = REQUEST_ATTENDANCE_CANCEL_VIEW_TYPE;

            } else if (item instanceof HRWorkFlowAttendanceAnomalies) {
                viewType = WORKFLOW_ANOMALIES_VIEW_TYPE;

            } else if (item instanceof HRWMergedAnomaly) {
                viewType = WORKFLOW_ANOMALIES_AGGREGATOR_VIEW_TYPE;

            } else {
                //default and OT
                viewType =  WORKFLOW_OVERTIMES_VIEW_TYPE;
            }

        } else if (item instanceof HRWorkFlowTimelineAttendanceStamp) {
            // This is reached only when the stamp is not also a workflow item, because that branch
            // is tested first.
            viewType = WORKFLOW_ATTENDANCE_STAMP_VIEW_TYPE;

        } else if (item instanceof IHRAuditSurvey) {
            viewType = SURVEY_VIEW_TYPE;

        } else if (item instanceof IHRCarFleetHistoryEvent) {
            viewType = CARFLEET_EVENT_VIEW_TYPE;

        }
        // An item that matches none of the tests keeps -1 and is shown by the unmanaged holder.
        return viewType;
    }

    /**
     * Workflow holders receive null config here unless a subclass overrides this hook.
     */
    protected IHRModuleConfig getAppConfig(int viewType) {
        return null;
    }

    /**
     * Request, overtime and anomaly holders receive a null listener here unless a subclass
     * overrides this hook.
     */
    protected TimelineViewHolder.OnTimelineHolderActionListener getCustomHolderListener(int viewType) {return null;}

    /**
     * Returning false keeps workflow items on their specific types.
     */
    protected boolean isMultiselectMode() {
        return false;
    }

    /**
     * Passed to every workflow and attendance stamp holder as it is created.
     */
    protected boolean isApproverMode() {
        return false;
    }

    /******************************************************************
     * Primary header view types
     ******************************************************************/
    public PrimaryHeaderViewHolder createPrimaryHeaderViewHolder(View view, int viewType) {
        // Only travel has its own header holder. Every other type, including -1, uses
        // YearMonthViewHolder.
        switch (viewType) {
            case TRAVEL_VIEW_TYPE:
                return new TravelYearMonthHolder(view);

            default:
                //default view type for primary header
                return new YearMonthViewHolder(view);
        }
    }


    /**
     * Only a YearMonthViewHolder is changed here, and a TravelYearMonthHolder is left as it is.
     * Car fleet items get a fixed no-date label, and every other item clears the text.
     */
    public void bindPrimaryViewHolderNoDate(PrimaryHeaderViewHolder viewHolder, ITimelineItem item) {
        if (viewHolder instanceof YearMonthViewHolder) {

            if (getViewType(item) == CARFLEET_EVENT_VIEW_TYPE) {
                ((YearMonthViewHolder) viewHolder).monthView.setText(R.string.car_fleet_no_date_events);
            } else {
                //clear the header text of a possibly reused view holder
                ((YearMonthViewHolder) viewHolder).monthView.setText(null);
            }
        }
    }

    /**
     * The layout must fit the holder built for the same type, so callers should pass the same
     * viewType here and to createPrimaryHeaderViewHolder.
     */
    public View getPrimaryHeaderLayout(RecyclerView parent, int viewType) {
        switch (viewType) {
            case TRAVEL_VIEW_TYPE:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_adapter_travel_month, parent, false);

            default:
                //default year view
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_layout_timeline_year, parent, false);
        }
    }

}
