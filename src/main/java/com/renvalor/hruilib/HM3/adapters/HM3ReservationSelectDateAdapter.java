/*
 * Lists upcoming dates as a weekday plus a short date and hands the tapped IHM3NextDate to
 * OnDateClickListener. setDatesList replaces the data and rebinds every row.
 */
package com.renvalor.hruilib.HM3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HM3.IHM3NextDate;
import com.renvalor.hruilib.R;

import java.util.List;

public class HM3ReservationSelectDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<IHM3NextDate> datesList;
    private Context context;
    private OnDateClickListener onDateClickListener;

    public void setDatesList(List<IHM3NextDate> datesList) {
        this.datesList = datesList;
        notifyDataSetChanged();
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hm3_reservation_select_date_item, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only one kind of holder is created, so the cast below always holds.
        final IHM3NextDate date = datesList.get(position);
        DateViewHolder dateHolder = (DateViewHolder) holder;
        // Captures this position's date; rebinding a reused holder replaces the listener. The
        // listener field is read at click time, so it must be set before a row is tapped.
        dateHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDateClickListener.onDateClick(date);
            }
        });
        // Both labels come from the same date: its short form and its day of the week.
        dateHolder.dateView.setText(date.getDate().toShortString());
        dateHolder.dayView.setText(date.getDate().toDayWeekString());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return datesList != null ? datesList.size() : 0;
    }

    /**
     * Holds the two labels found once per inflated row.
     */
    class DateViewHolder extends RecyclerView.ViewHolder {
        TextView dayView;
        TextView dateView;

        public DateViewHolder(View itemView) {
            super(itemView);
            dayView = itemView.findViewById(R.id.hm3_reservation_select_date_day);
            dateView = itemView.findViewById(R.id.hm3_reservation_select_date);
        }
    }

    public interface OnDateClickListener {
        void onDateClick(IHM3NextDate date);
    }
}
