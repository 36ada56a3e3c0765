/*
 * Backs a list of device calendars, one checkbox row per calendar, where ticking a row adds that
 * calendar's provider UID to a set and unticking removes it. If the calendar list is null or
 * empty, the adapter shows a single placeholder row instead. getItemCount, getItemViewType and
 * onCreateViewHolder all base the choice between the two row types on getDeviceCalendarsItemCount,
 * so the same count decides all three. The checked set is shared by reference with whoever passes
 * it in or reads it back, and row toggles change that set directly.
 */
package com.renvalor.hruilib.preferences.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hruilib.R;
import com.renvalor.zobjects.devicecalendarprovider.DeviceCalendar;

import java.util.HashSet;
import java.util.List;

public class CalendarsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two row kinds returned by getItemViewType: the placeholder row used when there are no
     * calendars, and a checkbox row for each calendar.
     */
    private final static int NO_DATA_VIEW_TYPE = 0;
    private final static int CALENDAR_VIEW_TYPE = 1;

    private Context context;
    private List<DeviceCalendar> deviceCalendars;
    /**
     * Provider UIDs of the ticked calendars. Binding reads this set, and the checkbox listeners
     * add to it and remove from it.
     */
    private HashSet<Integer> checkedCalendarsID;

    public void setDeviceCalendars(List<DeviceCalendar> deviceCalendars) {
        this.deviceCalendars = deviceCalendars;
        notifyDataSetChanged();
    }

    public void setCheckedCalendarsID(HashSet<Integer> checkedCalendarsID) {
        // The set is stored by reference, not copied, so later toggles change the caller's set as
        // well.
        this.checkedCalendarsID = checkedCalendarsID;
        notifyDataSetChanged();
    }

    public HashSet<Integer> getCheckedCalendarsID() {
        // Returns the same set that the rows edit, so it already holds every toggle made so far.
        return checkedCalendarsID;
    }

    public CalendarsRecyclerAdapter(Context context) {
        this.context = context;
        // Starts with an empty set so onBindViewHolder can call contains before
        // setCheckedCalendarsID has ever been called.
        this.checkedCalendarsID = new HashSet<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        // Any view type other than CALENDAR_VIEW_TYPE falls through to the placeholder layout.
        switch (viewType) {
            case CALENDAR_VIEW_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.settings_layout_device_calendar_checkbox, parent, false);
                viewHolder = new CalendarViewHolder(view);
                break;
            case NO_DATA_VIEW_TYPE:
            default:
                view = LayoutInflater.from(context).inflate(R.layout.layout_no_data, parent, false);
                viewHolder = new NoDataViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int holderType = holder.getItemViewType();
        RecyclerView.ViewHolder viewHolder;
        switch (holderType) {
            case CALENDAR_VIEW_TYPE:
                viewHolder = holder;
                CalendarViewHolder calendarViewHolder = (CalendarViewHolder) viewHolder;
                final DeviceCalendar calendar = deviceCalendars.get(position);
                calendarViewHolder.checkBox.setText(calendar.getProviderTitle());

                // The first state matches checked views; the empty second array matches every
                // state, so it acts as the fallback.
                int[][] states = new int[][] {
                    new int[] { android.R.attr.state_checked },
                    new int[] { }
                };

                int buttonColor = calendar.getProviderColor(context);

                // Both states get the calendar's own color, so the box shows the same tint whether
                // or not it is ticked.
                int[] colors = new int[] { buttonColor, buttonColor };

                ColorStateList myColorStateList = new ColorStateList(states, colors);

                CompoundButtonCompat.setButtonTintList(calendarViewHolder.checkBox, myColorStateList);

                // Removing the old listener first keeps the programmatic setChecked from firing a
                // listener left over from this holder's earlier binding, which could change the
                // set for a different calendar.
                calendarViewHolder.checkBox.setOnCheckedChangeListener(null);
                calendarViewHolder.checkBox.setChecked(this.checkedCalendarsID.contains(calendar.getProviderUID()));
                // The new listener captures this row's calendar, so a toggle only changes that
                // calendar's UID in the shared set.
                calendarViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            checkedCalendarsID.add(calendar.getProviderUID());
                        } else {
                            checkedCalendarsID.remove(calendar.getProviderUID());
                        }
                    }
                });
                break;
            case NO_DATA_VIEW_TYPE:
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        int deviceCalendarItemCount = getDeviceCalendarsItemCount();
        // A null or empty list gives 1, which is the placeholder row; three calendars give 3.
        return (deviceCalendarItemCount < 1) ? 1 : deviceCalendarItemCount;
    }

    public int getDeviceCalendarsItemCount() {
        // A null list counts as 0, so the setter can be given null safely.
        return this.deviceCalendars != null ? this.deviceCalendars.size() : 0;
    }

    class CalendarViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        CalendarViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.calendar_checkbox);
        }
    }

    class NoDataViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        NoDataViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.no_data_label);
            // The placeholder text is set once, when the holder is created, which is why binding
            // does nothing for this row type.
            label.setText(R.string.no_data_calendars);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position is never used, so all rows share one type: every row is a placeholder when
        // there are no calendars, and every row is a calendar row otherwise.
        int deviceCalendarItemCount = getDeviceCalendarsItemCount();
        if (deviceCalendarItemCount < 1) {
            return NO_DATA_VIEW_TYPE;
        } else {
            return CALENDAR_VIEW_TYPE;
        }
    }
}
