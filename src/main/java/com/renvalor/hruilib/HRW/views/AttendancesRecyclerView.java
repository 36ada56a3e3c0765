/*
 * Shows one of three attendance tables (stamps, anomalies or reasons) as a vertical list, with a
 * bold header row followed by one row per item of the selected list. The view owns the three lists
 * and the inner adapter reads them directly. The setters only replace a list, so callers set the
 * data and then call notifyDataChanged, while setDisplayedType switches the table and refreshes at
 * once. Every position uses the displayed type as its view type, so header and data rows share one
 * layout, and only the displayed type survives a save and restore of instance state.
 */
package com.renvalor.hruilib.HRW.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceReasons;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceStamps;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.utlis.TypefaceHelper;

import java.util.ArrayList;
import java.util.List;

public class AttendancesRecyclerView extends RecyclerView {
    /**
     * Equals VIEW_TYPE_STAMPS, so a freshly created view shows the stamps table.
     */
    private static final int DEFAULT_VIEW_TYPE = 0; // VIEW_TYPE_STAMPS
    public static final int VIEW_TYPE_STAMPS = 0;
    public static final int VIEW_TYPE_ANOMALIES = 1;
    public static final int VIEW_TYPE_REASONS = 2;
    private AttendancesRecyclerAdapter adapter;

    /**
     * Any value other than 1 or 2 is treated as stamps by the adapter, both for the layout it
     * inflates and for the row count.
     */
    private int displayedType = DEFAULT_VIEW_TYPE;
    private List<HRWorkFlowAttendanceStamps> stamps;
    private List<HRWorkFlowAttendanceAnomalies> anomalies;
    private List<HRWorkFlowAttendanceReasons> reasons;

    public AttendancesRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public AttendancesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AttendancesRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Refreshes the adapter at once; because the view type of every row changes, RecyclerView
     * supplies holders of the matching class instead of rebinding ones of the old type.
     */
    public void setDisplayedType(int type) {
        displayedType = type;
        adapter.notifyDataSetChanged();
    }

    public int getDisplayedType() {
        return displayedType;
    }

    /**
     * A null argument is ignored and the previous list kept, so the lists are never null. The list
     * is held by reference, not copied, and nothing is redrawn here; call notifyDataChanged
     * afterwards.
     */
    public void setStamps(List<HRWorkFlowAttendanceStamps> stamps) {
        if (stamps != null)
            this.stamps = stamps;
    }

    /**
     * Same null handling as setStamps; the new list is not shown until notifyDataChanged or
     * setDisplayedType runs.
     */
    public void setAnomalies(List<HRWorkFlowAttendanceAnomalies> anomalies) {
        if (anomalies != null)
            this.anomalies = anomalies;
    }

    /**
     * Same null handling as setStamps; the new list is not shown until the adapter is notified.
     */
    public void setReasons(List<HRWorkFlowAttendanceReasons> reasons) {
        if (reasons != null)
            this.reasons = reasons;
    }

    /**
     * Rebinds every row from the current lists; needed after the setters, which do not refresh on
     * their own.
     */
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts with empty lists so counting and binding work before any setter is called; an empty
     * list still yields the header row.
     */
    private void init(Context context, AttributeSet attrs) {
        stamps = new ArrayList<>();
        anomalies = new ArrayList<>();
        reasons = new ArrayList<>();
        this.adapter = new AttendancesRecyclerAdapter();
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    private class AttendancesRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder;
            // Anomalies and reasons share one four-column layout; every other type gets the
            // three-column stamp layout.
            if (viewType == VIEW_TYPE_ANOMALIES || viewType == VIEW_TYPE_REASONS) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gtl_layout_attendance_anomaly_reason, parent, false);
                holder = new AnomalyReasonViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gtl_layout_attendance_stamp, parent, false);
                holder = new StampViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Position 0 is always the column header, so data rows are offset by one.
            if (position == 0) {
                // headers
                if (displayedType == VIEW_TYPE_ANOMALIES || displayedType == VIEW_TYPE_REASONS) {
                    AnomalyReasonViewHolder anomalyViewHolder = (AnomalyReasonViewHolder) holder;
                    anomalyViewHolder.text.setText(R.string.description);
                    // Header cells are bold; data rows reset the typeface to default because a
                    // recycled holder may previously have shown the header.
                    anomalyViewHolder.text.setTypeface(TypefaceHelper.TYPEFACE_BOLD);
                    anomalyViewHolder.startTime.setText(R.string.start_time);
                    anomalyViewHolder.startTime.setTypeface(TypefaceHelper.TYPEFACE_BOLD);
                    anomalyViewHolder.endTime.setText(R.string.end_time);
                    anomalyViewHolder.endTime.setTypeface(TypefaceHelper.TYPEFACE_BOLD);
                    anomalyViewHolder.duration.setText(R.string.duration);
                    anomalyViewHolder.duration.setTypeface(TypefaceHelper.TYPEFACE_BOLD);

                    // Header labels may wrap to two lines. Data rows set their own limits, which
                    // is needed because holders are recycled between the header and data
                    // positions.
                    anomalyViewHolder.text.setMaxLines(2);
                    anomalyViewHolder.startTime.setMaxLines(2);
                    anomalyViewHolder.endTime.setMaxLines(2);
                    anomalyViewHolder.duration.setMaxLines(2);
                } else {
                    StampViewHolder stampViewHolder = (StampViewHolder) holder;
                    stampViewHolder.stampTime.setText(R.string.stamp_time);
                    stampViewHolder.stampTime.setTypeface(TypefaceHelper.TYPEFACE_BOLD);
                    stampViewHolder.stampDirection.setText(R.string.stamp_direction);
                    stampViewHolder.stampDirection.setTypeface(TypefaceHelper.TYPEFACE_BOLD);
                    stampViewHolder.stampReason.setText(R.string.stamp_reason);
                    stampViewHolder.stampReason.setTypeface(TypefaceHelper.TYPEFACE_BOLD);

                    stampViewHolder.stampTime.setMaxLines(2);
                    stampViewHolder.stampDirection.setMaxLines(2);
                    stampViewHolder.stampReason.setMaxLines(2);
                }
            } else {
                // The default branch serves stamps and any unknown type. Its place before
                // VIEW_TYPE_REASONS does not matter, because a Java switch matches case labels
                // regardless of order and each branch ends with break.
                switch (displayedType) {
                    case VIEW_TYPE_ANOMALIES:
                        // Position p reads list index p - 1; with three anomalies, positions 1 to
                        // 3 read indices 0 to 2.
                        HRWorkFlowAttendanceAnomalies anomaly = anomalies.get(position - 1);
                        AnomalyReasonViewHolder anomalyViewHolder = (AnomalyReasonViewHolder) holder;
                        anomalyViewHolder.text.setText(anomaly.getReason().getDescription(getContext()));
                        anomalyViewHolder.text.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);
                        anomalyViewHolder.startTime.setText(anomaly.getStartTime().buildHRTime().toShortString());
                        anomalyViewHolder.startTime.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);
                        anomalyViewHolder.endTime.setText(anomaly.getEndTime().buildHRTime().toShortString());
                        anomalyViewHolder.endTime.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);
                        anomalyViewHolder.duration.setText(anomaly.getDuration().toShortString());
                        anomalyViewHolder.duration.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);

                        // The description may take as many lines as it needs (999 is no practical
                        // limit), while the time and duration columns stay on one line.
                        anomalyViewHolder.text.setMaxLines(999);
                        anomalyViewHolder.startTime.setMaxLines(1);
                        anomalyViewHolder.endTime.setMaxLines(1);
                        anomalyViewHolder.duration.setMaxLines(1);
                        break;
                    default:
                        // A stamp row shows the time and the localized direction on one line each,
                        // and the cause id, which may wrap freely.
                        HRWorkFlowAttendanceStamps stamp = stamps.get(position - 1);
                        StampViewHolder stampViewHolder = (StampViewHolder) holder;
                        stampViewHolder.stampTime.setText(stamp.getItemTime().buildHRTime().toShortString());
                        stampViewHolder.stampDirection.setText(stamp.getDirection().toString(getContext()));
                        stampViewHolder.stampReason.setText(stamp.getCauseId());

                        stampViewHolder.stampTime.setMaxLines(1);
                        stampViewHolder.stampDirection.setMaxLines(1);
                        stampViewHolder.stampReason.setMaxLines(999);
                        break;
                    case VIEW_TYPE_REASONS:
                        HRWorkFlowAttendanceReasons reason = reasons.get(position - 1);
                        AnomalyReasonViewHolder reasonViewHolder = (AnomalyReasonViewHolder) holder;
                        // Reasons provide their description directly, while anomalies resolve
                        // theirs through their reason with a Context.
                        reasonViewHolder.text.setText(reason.getDescription());
                        reasonViewHolder.text.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);
                        reasonViewHolder.startTime.setText(reason.getStartTime().buildHRTime().toShortString());
                        reasonViewHolder.startTime.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);
                        reasonViewHolder.endTime.setText(reason.getEndTime().buildHRTime().toShortString());
                        reasonViewHolder.endTime.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);
                        reasonViewHolder.duration.setText(reason.getDuration().toShortString());
                        reasonViewHolder.duration.setTypeface(TypefaceHelper.TYPEFACE_DEFAULT);

                        reasonViewHolder.text.setMaxLines(999);
                        reasonViewHolder.startTime.setMaxLines(1);
                        reasonViewHolder.endTime.setMaxLines(1);
                        reasonViewHolder.duration.setMaxLines(1);
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // Adds one for the header row: two stamps give three rows, and an empty list still
            // gives one row showing only the header.
            int size;
            switch (displayedType) {
                case VIEW_TYPE_ANOMALIES:
                    size = anomalies.size();
                    break;
                case VIEW_TYPE_REASONS:
                    size = reasons.size();
                    break;
                default:
                    size = stamps.size();
                    break;
            }

            return size + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets the same type, which must match the holder class that the casts
            // in onBindViewHolder expect.
            return displayedType;
        }
    }

    /**
     * Holds the three stamp columns (time, direction and reason), looked up once when the holder
     * is created.
     */
    private class StampViewHolder extends ViewHolder {
        private TextView stampTime;
        private TextView stampDirection;
        private TextView stampReason;

        StampViewHolder(View itemView) {
            super(itemView);
            stampTime = itemView.findViewById(R.id.stamp_text);
            stampDirection = itemView.findViewById(R.id.stamp_direction);
            stampReason = itemView.findViewById(R.id.stamp_reason);
        }
    }

    /**
     * Used for both anomalies and reasons: a description column followed by start time, end time
     * and duration.
     */
    private class AnomalyReasonViewHolder extends ViewHolder {
        private TextView text;
        private TextView startTime;
        private TextView endTime;
        private TextView duration;

        AnomalyReasonViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.anomaly_reason_text);
            startTime = itemView.findViewById(R.id.anomaly_reason_start_time);
            endTime = itemView.findViewById(R.id.anomaly_reason_end_time);
            duration = itemView.findViewById(R.id.anomaly_reason_duration);
        }
    }

    /**
     * Carries only the displayed type; the three lists are not part of the saved state and must be
     * supplied again through the setters.
     */
    private static class SavedState extends BaseSavedState {
        private int displayedViewType;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order that writeToParcel writes: the superclass state first, then the
         * type.
         */
        SavedState(Parcel in) {
            super(in);
            displayedViewType = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(displayedViewType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by the Parcelable contract so the framework can recreate SavedState from a
         * parcel.
         */
        public final static Creator CREATOR = new Creator() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the RecyclerView's own state so that both are saved and restored together.
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.displayedViewType = displayedType;
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the SavedState produced by onSaveInstanceState; the superclass gets back only
        // the state it wrapped.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        displayedType = savedState.displayedViewType;
    }
}
