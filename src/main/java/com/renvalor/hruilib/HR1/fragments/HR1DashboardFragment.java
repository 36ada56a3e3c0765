/*
 * Builds the home dashboard: a horizontal list of month totals, a card about days still to
 * communicate, and today's expense items. Views are found in onCreateView and wired in
 * onViewCreated. Each tap is forwarded to the host through OnDashboardItemActionListener, which
 * onAttach takes from the context when the context implements it. Data loads only after setTodayBO
 * has given a day. refreshData then starts two background jobs, for totals and for missing days,
 * whose results fill the adapter and the card when they complete, and it fills the day sections
 * directly from todayBO.
 */
package com.renvalor.hruilib.HR1.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hrinterfaces.IHRTotalizer;
import com.renvalor.hrobjects.HR1.workobjects.HR1Lister;
import com.renvalor.hrobjects.HR1.workobjects.HR1Total;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.HR1.adapters.HR1DashboardExpenseReportItemsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.DashboardTotalizersAdapter;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.DashboardListsFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.List;

public class HR1DashboardFragment extends DashboardListsFragment {
    private HRSupportedEmptyRecyclerView totalizersListView;
    private RecyclerView expenseReportItemsListView;

    private DashboardTotalizersAdapter totalizersAdapter;
    private HR1DashboardExpenseReportItemsAdapter expenseReportItemsAdapter;


    private MaterialButton goToTodayButton1;
    private MaterialButton goToTodayButton2;
    private MaterialButton goToTotalizersButton;
    private CardView missingDaysCard;
    private TextView missingDaysCount;
    private TextView missingDaysListDescription;
    private TextView totalizersDescription;
    private MaterialTextView gotowizard;
    private ConstraintLayout userDayItemsSection;
    private ConstraintLayout expensesReportSection;

    /**
     * Null when the host context does not implement the interface, so every click handler checks
     * it before calling.
     */
    private OnDashboardItemActionListener onDashboardItemActionListener;
    /**
     * Filled by manageMissingDaysCard once the missing-days job finishes; until then it is null.
     */
    private List<IHR1DayBO> missingDays;
    /**
     * Set from outside through setTodayBO; refreshData does nothing while it is null.
     */
    private IHR1DayBO todayBO;

    public static HR1DashboardFragment newInstance() {
        Bundle args = new Bundle();
        HR1DashboardFragment fragment = new HR1DashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnDashboardItemActionListener) {
            onDashboardItemActionListener = (OnDashboardItemActionListener) context;
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hr1_fragment_dashboard, container, false);
        totalizersListView = view.findViewById(R.id.totalizers_list_view);
        totalizersDescription = view.findViewById(R.id.totalizers_description);
        expenseReportItemsListView = view.findViewById(R.id.expenses_report_items_list);
        goToTodayButton1 = view.findViewById(R.id.go_to_today1_button);
        goToTodayButton2 = view.findViewById(R.id.go_to_today2_button);
        goToTotalizersButton = view.findViewById(R.id.go_to_totalizers_button);
        missingDaysCard = view.findViewById(R.id.missing_days_card);
        missingDaysCount = view.findViewById(R.id.missing_days_count);
        missingDaysListDescription = view.findViewById(R.id.missing_days_list_descritpion);
        gotowizard = view.findViewById(R.id.gotowizard);
        userDayItemsSection = view.findViewById(R.id.user_day_items_section);
        expensesReportSection = view.findViewById(R.id.expenses_report_items_section);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both lists scroll sideways and share the base class's default item spacing.
        totalizersListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        expenseReportItemsListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        totalizersListView.addItemDecoration(getDefaultItemDecoration());
        expenseReportItemsListView.addItemDecoration(getDefaultItemDecoration());
        goToTotalizersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDashboardItemActionListener !=null){
                    // Passing null tells the host that no single totalizer was picked, unlike a
                    // tap on one of the rows.
                    onDashboardItemActionListener.onTotalizerClicked(null);
                }
            }
        });
        totalizersAdapter = new DashboardTotalizersAdapter();
        totalizersAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHRTotalizer>() {
            @Override
            public void onItemClick(IHRTotalizer totalizerBO) {
                if (onDashboardItemActionListener !=null){
                    // The cast holds for the rows set here, since loadTotalizers fills this
                    // adapter with HR1Total items.
                    onDashboardItemActionListener.onTotalizerClicked((HR1Total) totalizerBO);
                }
            }

            @Override
            public void onItemLongClick(IHRTotalizer totalizerBO) {

            }
        });
        missingDaysCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wizard opens only when at least one day is missing; on the all-done card a
                // tap does nothing.
                if (onDashboardItemActionListener !=null&&missingDays.size()>0){
                    onDashboardItemActionListener.onStartWizardClicked(missingDays);
                }
            }
        });

        expenseReportItemsAdapter = new HR1DashboardExpenseReportItemsAdapter();

        expenseReportItemsAdapter.setOnRequestActionListener(new HR1DashboardExpenseReportItemsAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(IHR1ExpenseReportItemBO item) {
                if (onDashboardItemActionListener !=null){
                    onDashboardItemActionListener.onExpenseReportItemClicked(item);
                }
            }

            @Override
            public void onNewItemClicked() {
                if (onDashboardItemActionListener !=null){
                    onDashboardItemActionListener.onNewExpenseReportItemClicked();
                }
            }
        });

        // The heading uses today's full month name with first letters capitalized, the same month
        // whose range the totals job requests.
        totalizersDescription.setText(getString(R.string.totals_of, StringUtilities.capitalizeAllFirstLetters(HRDate.today().toString("MMMM"), true)));

        totalizersListView.setAdapter(totalizersAdapter);
        expenseReportItemsListView.setAdapter(expenseReportItemsAdapter);

        goToTodayButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDashboardItemActionListener !=null){
                    // Both today buttons send the same todayBO, which is null if setTodayBO has
                    // not been called yet.
                    onDashboardItemActionListener.onGoToAgenda(todayBO);
                }
            }
        });
        goToTodayButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDashboardItemActionListener !=null){
                    onDashboardItemActionListener.onGoToAgenda(todayBO);
                }
            }
        });


    }

    @Override
    public void refreshData() {
        // Call order does not fix completion order: the two async jobs may finish in any order,
        // while loadDayItems runs at once on this thread.
        if (todayBO!=null) {
            loadTotalizers();
            loadMissingDays();
            loadDayItems();
        }
    }

    private void loadTotalizers(){
        errorInfo info = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<List<HR1Total>>(){
            @Override
            public List<HR1Total> onExecuteInBackground(Bundle savedInstanceState, errorInfo info) {
                // Runs off the main thread and asks for the logged user's totals over the current
                // month, with any error collected in info.
                return HR1Lister.doListTotalizers(HRAppBasket.get().getLoggedUser().getUserId(), HRDate.today().toMonthRange(),true,info);
            }

            @Override
            public void onJobExecuted(List<HR1Total> result){
                // Called back after the background work completes, and fills the totals row with
                // the result.
                totalizersAdapter.setItems(result);
            }

        }, info).execute();
    }

    private void loadMissingDays(){
        errorInfo info = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<List<IHR1DayBO>>(){
            @Override
            public List<IHR1DayBO> onExecuteInBackground(Bundle savedInstanceState, errorInfo info) {
                // Lists the logged user's days that are not yet communicated; the result goes to
                // manageMissingDaysCard when the job completes.
                return HR1Lister.doListMissingDays(HRAppBasket.get().getLoggedUser().getUserId(), info);
            }

            @Override
            public void onJobExecuted(List<IHR1DayBO> result){
                manageMissingDaysCard(result);
            }

        }, info).execute();

    }

    /**
     * Saves the list for the card's click handler and picks one of three layouts: nothing missing,
     * only today missing, or several days. Each case sets the count text, its colour and whether
     * the wizard link is visible.
     */
    private void manageMissingDaysCard(List<IHR1DayBO> result) {
        missingDays=result;
        missingDaysCard.setVisibility(View.VISIBLE);
        if (result.size()==0){
            gotowizard.setVisibility(View.GONE);
            missingDaysCount.setText(R.string.hr1_dashboard_cool);
            missingDaysListDescription.setText(R.string.hr1_dashboard_communicated_everything);
            // The all-done case uses the theme's secondary colour; both other cases use the error
            // colour.
            missingDaysCount.setTextColor(ThemeColorHelper.getThemeColor(getContext(),R.attr.colorSecondary));
        } else {
            // A single missing day that is today shows the word for today in place of a count,
            // with the date itself as the description.
            if (result.size()==1 && result.get(0).getDate().equals(HRDate.today())){
                gotowizard.setVisibility(View.VISIBLE);
                missingDaysCount.setText(getString(R.string.today));
                missingDaysCount.setTextColor(ContextCompat.getColor(getContext(),R.color.color_error));
                missingDaysListDescription.setText(StringUtilities.capitalizeAllFirstLetters(result.get(0).getDate().toDayNumberString(),true));
            } else {
                missingDaysCount.setTextColor(ContextCompat.getColor(getContext(),R.color.color_error));
                gotowizard.setVisibility(View.VISIBLE);
                // The size is passed both as the plural quantity and as two format arguments for
                // the resource text.
                missingDaysCount.setText(getResources().getQuantityString(R.plurals.hr1_days_to_communicate,result.size(),result.size(),result.size()));
                StringBuilder descrition = new StringBuilder();
                // Walks from last to first, so the description lists days in reverse of the result
                // order. Today and yesterday get words; other days get their capitalized date
                // text.
                for (int i=result.size()-1;i>=0; i--){
                    if (result.get(i).getDate().isToday()){
                        descrition.append(getString(R.string.today));
                    } else {
                        if (result.get(i).getDate().equals(HRDate.today().addDays(-1))){
                            descrition.append(getString(R.string.yesterday));
                        }
                        else {
                            descrition.append(StringUtilities.capitalizeAllFirstLetters(result.get(i).getDate().toDayNumberString(), true));
                        }
                    }
                    // The separators give "A, B e C": a comma after each entry while two or more
                    // remain, " e " before the final one, and nothing after it. With three items,
                    // i=2 adds a comma, i=1 adds " e " and i=0 adds nothing.
                    if (i>1){
                        descrition.append(", ");
                    } else {
                        if (i>0){
                            descrition.append(" e ");
                        }
                    }
                }
                missingDaysListDescription.setText(descrition);
            }
        }
    }

    private void loadDayItems() {
        if (todayBO != null){
            // Each section is shown only when today's day enables that feature.
            userDayItemsSection.setVisibility(todayBO.isTimeCardEnabled()?View.VISIBLE:View.GONE);
            expensesReportSection.setVisibility(todayBO.isExpenseReportEnabled()?View.VISIBLE:View.GONE);
            // Tells the adapter whether to offer a new expense item, based on today's expense
            // manager.
            expenseReportItemsAdapter.setCanAddItem(todayBO.getExpenseReportItemMgr().canAddExpenseReportItem());
            expenseReportItemsAdapter.setItems(todayBO.getExpenseReportItemMgr().getExpenseReportItems());
        } else {
            // With no day, both sections are hidden.
            userDayItemsSection.setVisibility(View.GONE);
            expensesReportSection.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before refreshData for the dashboard to load anything.
     */
    public void setTodayBO(IHR1DayBO todayBO) {
        this.todayBO = todayBO;
    }


    /**
     * Implemented by the host context and picked up in onAttach. The click handlers pass the
     * tapped item, or null for the totals button.
     */
    public interface OnDashboardItemActionListener{
        void onUserDayItemClicked(IHR1UserDayItemBO userDayItem);
        void onExpenseReportItemClicked(IHR1ExpenseReportItemBO expenseReportItem);
        void onNewExpenseReportItemClicked();
        void onTotalizerClicked(HR1Total totalsItem);
        void onMissingDayClickedClicked(IHR1DayBO day);
        void onGoToAgenda(IHR1DayBO day);
        void onStartWizardClicked(List<IHR1DayBO> day);

    }
}
