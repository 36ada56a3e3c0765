/*
 * Lists the available meal times and lets the host react to a chosen time or a request for more
 * dates. The host pushes data through setMealTimesList and setDateSelectedByUser. Both store their
 * value and call bindData, which writes to the views only while the fragment is added.
 * onViewCreated calls bindData again, so values set earlier are shown once the views exist. A
 * user-chosen date replaces the generic title and hides both the more-dates button and the
 * adapter's date headers.
 */
package com.renvalor.hruilib.HM3.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.HM3.IHM3MealTime;
import com.renvalor.hruilib.HM3.adapters.HM3ReservationSelectMealTimeAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.zcontrolslib.views.DefaultEmptyView;

import java.util.List;

public class HM3ReservationMealTimesFragment extends HRFragment
{
    /**
     * Key for the meal time list in the memory bundle. The user-selected date is not written
     * there.
     */
    public static final String MEAL_TIME_LIST_TAG = "mealTimeList";

    // Listeners
    OnSelectMealTimeActionListener onSelectMealTimeActionListener;
    OnSelectMoreDatesActionListener onSelectMoreDatesActionListener;

    // Var
    private List<IHM3MealTime> mealTimeList;
    /**
     * Always equals userSelectedDate != null, because both are set together in
     * setDateSelectedByUser.
     */
    private boolean isDateSelectedByUser = false;
    private IHRDate userSelectedDate;

    // View
    TextView titleView;
    HRSupportedEmptyRecyclerView listView;
    private HM3ReservationSelectMealTimeAdapter adapter;
    Button moreDatesButton;
    private DefaultEmptyView emptyListView;

    /**
     * Passing null returns to the generic title and shows the more-dates button again.
     */
    public void setDateSelectedByUser (IHRDate userSelectedDate)
    {
        isDateSelectedByUser = userSelectedDate != null;
        this.userSelectedDate = userSelectedDate;              // can be null
        bindData();
    }

    /**
     * Stores the caller's list reference as given, and a null list is passed on to the adapter.
     */
    public void setMealTimesList (List<IHM3MealTime> mealTimes)
    {
        // Salvo le modifiche
        this.mealTimeList = mealTimes;
        bindData();
    }

    //region Android LifeCycle
    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater , @Nullable ViewGroup container , @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.hm3_fragment_reservation_select_meal_time, container, false);
        titleView = v.findViewById(R.id.hm3_reservation_select_txt);
        listView = v.findViewById(R.id.hm3_reservation_select_meal_time_recycler_view);
        emptyListView = v.findViewById(R.id.empty_list_view);
        moreDatesButton = v.findViewById(R.id.hm3_reservation_select_more_dates_button);
        return v;
    }

    @Override
    protected void onSaveMemoryData (MemoryBundle memBundle)
    {
        super.onSaveMemoryData(memBundle);
        // Paired with onRestoreMemoryData, which reads the same key back.
        memBundle.put(MEAL_TIME_LIST_TAG, mealTimeList);
    }

    @Override
    protected void onRestoreMemoryData (MemoryBundle memBundle)
    {
        super.onRestoreMemoryData(memBundle);
        // This is an unchecked cast of whatever was stored under the key.
        mealTimeList = (List<IHM3MealTime>) memBundle.get(MEAL_TIME_LIST_TAG);
    }

    @Override
    public void onViewCreated (@NonNull View view , @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The recycler takes emptyListView as its empty-state view.
        listView.setEmptyView(emptyListView);
        listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        moreDatesButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                if (onSelectMoreDatesActionListener != null)
                    onSelectMoreDatesActionListener.onMoreDatesClick();
            }
        });

        // The adapter exists only from here on, and bindData hands it the current list and header
        // mode.
        adapter = new HM3ReservationSelectMealTimeAdapter();
        listView.setAdapter(adapter);
        adapter.setOnTimeClickListener(new HM3ReservationSelectMealTimeAdapter.OnTimeClickListener()
        {
            @Override
            public void onTimeClick (IHM3MealTime mealTime)
            {
                if (onSelectMealTimeActionListener != null)
                    onSelectMealTimeActionListener.onMealTimeClick(mealTime);
            }
        });

        bindData();
    }

    private void bindData ()
    {
        // isAdded is false before onAttach and after detaching, so setters called then only store
        // their values.
        if (isAdded())
        {
            if (isDateSelectedByUser)
            {
                titleView.setText(userSelectedDate.toDayWeekAndShortDateString());
                moreDatesButton.setVisibility(View.GONE);
            }
            else
            {
                titleView.setText(R.string.hm3_reservation_select_available_times_title);
                moreDatesButton.setVisibility(View.VISIBLE);
            }

            // Date headers are shown exactly when no date was picked by the user.
            adapter.setShowDateHeaders(!isDateSelectedByUser);
            adapter.setMealTimesList(mealTimeList);
        }
    }
    //endregion

    //region Helpers
    @Override
    public void onAttach (Context context)
    {
        super.onAttach(context);
        // Each interface is checked separately, so either callback may stay null.
        if (context instanceof OnSelectMealTimeActionListener)
        {
            onSelectMealTimeActionListener = (OnSelectMealTimeActionListener) context;
        }
        if (context instanceof OnSelectMoreDatesActionListener)
        {
            onSelectMoreDatesActionListener = (OnSelectMoreDatesActionListener) context;
        }
    }
    //endregion

    //region Listeners
    public interface OnSelectMealTimeActionListener
    {
        /**
         * Receives the meal time the user tapped in the list.
         */
        void onMealTimeClick (IHM3MealTime mealTime);
    }

    public interface OnSelectMoreDatesActionListener
    {
        /**
         * Called when the more-dates button is tapped, which is visible only without a
         * user-selected date.
         */
        void onMoreDatesClick ();
    }
    //endregion
}
