/*
 * Shows one day's time-and-attendance data as two grids: the planned start/end pairs, capped at
 * two, and the recorded attendance stamps, capped at six, each stamp drawn with an entry, exit or
 * unspecified layout. The constructor inflates the layout and wires each RecyclerView to its
 * adapter. Neither adapter keeps its own copy of the lists; both read the outer dailyTandA field
 * on every count and bind. setDailyTandA is therefore the one way to swap data and refresh both
 * grids, and until it is called both grids report zero items.
 */
package com.renvalor.hruilib.apps.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.TandA.HRDailyTandA;
import com.renvalor.hruilib.R;

public class DayStampsView extends ConstraintLayout {

    /**
     * Upper bounds applied in getItemCount; they equal the grid span counts set in the constructor
     * (2 and 6), so every shown item fits in a single row.
     */
    private static final int MAX_PLANNED_PAIRS = 2;
    private static final int MAX_STAMPS = 6;

    private HRDailyTandA dailyTandA;
    private PlannedStampsAdapter plannedStampsViewAdapter = new PlannedStampsAdapter();
    private RecyclerView plannedStampsView;

    private AttendancesStampsAdapter attendancesStampsAdapter = new AttendancesStampsAdapter();
    private RecyclerView attendancesStampsView;

    public DayStampsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.apps_layout_day_stamps, this);

        plannedStampsView = findViewById(R.id.planned_stamps_pairs_view);
        plannedStampsView.setLayoutManager(new GridLayoutManager(context, 2));
        plannedStampsView.setAdapter(plannedStampsViewAdapter);

        attendancesStampsView = findViewById(R.id.attendance_stamps_pairs_view);
        attendancesStampsView.setLayoutManager(new GridLayoutManager(context, 6));
        attendancesStampsView.setAdapter(attendancesStampsAdapter);
    }

    /**
     * Giving both grids one pool lets recycled holders move between them, and between any
     * DayStampsView instances handed the same pool; RecyclerView pools views by view type, which
     * is why the two adapters use distinct type values.
     */
    public void shareRecycledViewPool(RecyclerView.RecycledViewPool pool) {
        plannedStampsView.setRecycledViewPool(pool);
        attendancesStampsView.setRecycledViewPool(pool);
    }

    public DayStampsView(Context context) {
        this(context, null);
    }

    public DayStampsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passing null empties both grids, since each getItemCount checks the field; full notifies are
     * needed because the adapters hold no copy of the lists and cannot tell what changed.
     */
    public void setDailyTandA(HRDailyTandA dailyTandA) {
        this.dailyTandA = dailyTandA;
        plannedStampsViewAdapter.notifyDataSetChanged();
        attendancesStampsAdapter.notifyDataSetChanged();
    }

    private class StampViewHolder extends RecyclerView.ViewHolder {
        TextView stampTime;

        StampViewHolder(@NonNull View itemView) {
            super(itemView);
            stampTime = itemView.findViewById(R.id.stamp_time);
        }
    }

    private class AttendancesStampsAdapter extends RecyclerView.Adapter<StampViewHolder> {

        private static final int DIRECTION_UNSPECIFIED = -1;
        private static final int DIRECTION_ENTRY = 0;
        private static final int DIRECTION_EXIT = 1;

        @NonNull
        @Override
        public StampViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = null;

            // The viewType comes from getItemViewType below, so each direction gets its own
            // layout; any value other than 0 or 1 falls back to the unspecified layout.
            switch (viewType) {
                case DIRECTION_ENTRY:
                    view = inflater.inflate(R.layout.apps_layout_single_stamp_entry, parent, false);
                    break;
                case DIRECTION_EXIT:
                    view = inflater.inflate(R.layout.apps_layout_single_stamp_exit, parent, false);
                    break;
                case DIRECTION_UNSPECIFIED:
                default:
                    view = inflater.inflate(R.layout.apps_layout_single_stamp_unspecified, parent, false);
                    break;
            }

            return new StampViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull StampViewHolder holder, int position) {
            // Only called for positions below getItemCount, so dailyTandA is non-null here and the
            // index stays within the first six stamps.
            holder.stampTime.setText(dailyTandA.getAttendanceStamps().get(position).getItemTime().toShortString(getContext()));
        }

        @Override
        public int getItemViewType(int position) {
            // Maps the stamp direction to a layout type: Enter gives 0, Exit gives 1, and any
            // other direction gives -1.
            switch (dailyTandA.getAttendanceStamps().get(position).getDirection()) {
                case Enter:
                    return DIRECTION_ENTRY;
                case Exit:
                    return DIRECTION_EXIT;
                default:
                    return DIRECTION_UNSPECIFIED;

            }
        }

        @Override
        public int getItemCount() {
            // Example: nine recorded stamps show as min(9, 6) = 6 cells, so the last three are not
            // shown; a null day shows none.
            return dailyTandA != null ? Math.min(dailyTandA.getAttendanceStamps().size(), MAX_STAMPS) : 0;
        }
    }

    private class PlannedStampPairViewHolder extends RecyclerView.ViewHolder {
        TextView plannedStart;
        TextView plannedEnd;

        PlannedStampPairViewHolder(@NonNull View itemView) {
            super(itemView);
            plannedStart = itemView.findViewById(R.id.planned_stamp_start);
            plannedEnd = itemView.findViewById(R.id.planned_stamp_end);
        }
    }

    private class PlannedStampsAdapter extends RecyclerView.Adapter<PlannedStampPairViewHolder> {

        /**
         * A fixed type of 100 keeps planned-pair holders apart from the attendance types -1, 0 and
         * 1 when both grids share a recycled pool; the default type of 0 would match
         * DIRECTION_ENTRY and let the pool hand a pair layout to an entry stamp.
         */
        private static final int PLANNED_STAMP_TYPE = 100;

        @NonNull
        @Override
        public PlannedStampPairViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());

            View view = inflater.inflate(R.layout.apps_layout_day_stamps_planned_pair, parent, false);

            return new PlannedStampPairViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PlannedStampPairViewHolder holder, int position) {
            // Position is below min(size, 2), so only the first two planned pairs are ever bound,
            // and dailyTandA is non-null here.
            IHRStampPair pair = dailyTandA.getPlannedStampPairs().get(position);
            holder.plannedStart.setText(pair.getStartTime().toShortString(holder.itemView.getContext()));
            holder.plannedEnd.setText(pair.getEndTime().toShortString(holder.itemView.getContext()));
        }

        @Override
        public int getItemCount() {
            return dailyTandA != null ? Math.min(dailyTandA.getPlannedStampPairs().size(), MAX_PLANNED_PAIRS) : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return PLANNED_STAMP_TYPE;
        }
    }

}
