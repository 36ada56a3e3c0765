package com.renvalor.hruilib.HR1.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hruilib.HR1.adapters.HR1DaysWizardSummaryListAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.List;

/**
 * A fragment representing a summary list of days.
 * <p/>
 * Activities containing this fragment MUST implement the
 * {@link OnSummaryDayClickListener} interface to be notified of interaction events.
 */
public class HR1DayWizardSummaryFragment extends HRFragment {

    /**
     * Summary day click listener to be notified about summary day click
     */
    public interface OnSummaryDayClickListener {

        /**
         * Fired when the user click a summary day
         * @param dayBO the corresponding days business object
         */
        void onSummaryDayClicked(IHR1DayBO dayBO);
    }

    private List<IHR1DayBO> dayBOList;

    private TextView almostDoneTitle;
    private TextView almostDoneText;

    private HR1DaysWizardSummaryListAdapter daySummaryListAdapter;
    private RecyclerView daySummaryListRecyclerView;

    /**
     * Sets the day business objects to be rendered
     * @param dayBOList day business objects to be rendered
     */
    public void setDayBO(List<IHR1DayBO> dayBOList)
    {
        this.dayBOList = dayBOList;

        // If the view does not exist yet, onViewCreated does the setup once the view exists.
        if (getView() != null) {
            // The adapter and listener are created again on every call, so repeated calls replace
            // the previous adapter.
            initViews();
            bindViews();
        }
    }

    /**
     * @see HRFragment#onViewCreated(View, Bundle)
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If no list was set before the view exists, the summary stays empty until setDayBO is
        // called.
        if (dayBOList != null)
        {
            initViews();
            bindViews();
        }
    }

    /**
     * @return a new HR1DayWizardSummaryFragment instance
     */
    public static HR1DayWizardSummaryFragment newInstance() {

        Bundle args = new Bundle();

        HR1DayWizardSummaryFragment fragment = new HR1DayWizardSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @see Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.hr1_fragment_wizard_summary, container, false);

        daySummaryListRecyclerView = view.findViewById(R.id.day_summary_list);
        almostDoneTitle = (TextView) view.findViewById(R.id.almost_done_title);
        almostDoneText = (TextView) view.findViewById(R.id.almost_done_text);

        return view;
    }

    /**
     * Initialize summary day list
     */
    private void initViews()
    {
        daySummaryListAdapter = new HR1DaysWizardSummaryListAdapter(getContext());
        daySummaryListAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHR1DayBO>() {
            @Override
            public void onItemClick(IHR1DayBO day) {
                ((OnSummaryDayClickListener) getActivity()).onSummaryDayClicked(day);
            }

            @Override
            public void onItemLongClick(IHR1DayBO day) {}
        });
        daySummaryListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        daySummaryListRecyclerView.setAdapter(daySummaryListAdapter);
    }

    /**
     * Binds data in summary day list
     */
    private void bindViews()
    {
        daySummaryListAdapter.setItems(dayBOList);
        // If every day has no items, an unsaved-draft alert is shown instead of the confirmation
        // prompt.
        boolean showConfirmMessage = checkDataToSend();

        almostDoneTitle.setText(showConfirmMessage ? R.string.almost_done : R.string.unsaved_draft_alert);
        almostDoneText.setText(showConfirmMessage ? R.string.after_confirmation_alert : R.string.no_attendances_communicated_summary);
    }

    /**
     * Checks whether any day has items to be sent
     * @return true if at least one day has user day items
     */
    private boolean checkDataToSend()
    {
        // The loop returns at the first day that has any item. An empty list yields false.
        for (IHR1DayBO dayBO : dayBOList) {

            if (dayBO.getUserDayItemMgr().getUserDayItems().size() > 0) {
                return true;
            }
        }

        return false;
    }
}
