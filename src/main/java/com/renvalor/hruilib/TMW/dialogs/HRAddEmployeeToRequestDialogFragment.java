/*
 * Shows a dialog where the user picks employees to add to a request, in up to three tabs: own
 * resources, other resources and an online search. Lists come from HRRequestEmployeeDetailTMW
 * queries run by loadEmployees. The search bar filters those lists locally through the adapter's
 * ZFilter. On the online tab a download task runs first and then a local query by the same text.
 * Ticked rows collect in selectedEmployees, which the toolbar action hands to
 * OnEmployeesSelectedListener. The request must be set through setRequest, or restored from the
 * memory bundle, before any load runs, and server connectivity changes show or hide the online
 * tab.
 */
package com.renvalor.hruilib.TMW.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.commonobjects.os.DelayedProgressDialog;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_EmployeeDownloadUnitTask;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_TeamworkDiaryDetailsDataDownloadTask;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRDialogFragment;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;
import com.renvalor.zcontrolslib.fonticon.FontIconEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Also registers itself as a server connection listener, so canSearchOnline can react to
 * connectivity while the view exists.
 */
public class HRAddEmployeeToRequestDialogFragment extends HRDialogFragment implements ConnectivityManager.OnServerConnectionChangedListener
{
    /**
     * Tag values match the order in which onCreateView adds the tabs, so a tag is also a tab
     * position; canSearchOnline relies on this when it compares the tab count with
     * SEARCH_ONLINE_TAB_TAG and reaches tabs by index.
     */
    private static final int MY_RESOURCES_TAB_TAG = 0;
    private static final int OTHER_RESOURCES_TAB_TAG = 1;
    private static final int SEARCH_ONLINE_TAB_TAG = 2;

    /**
     * The two flag keys are used both for the creation arguments and for the saved instance state;
     * REQUEST_TAG is used only with the memory bundle.
     */
    private static final String REQUEST_TAG = "request";
    private static final String ALLOW_OTHER_RESOURCES = "allowOtherResources";
    private static final String ALLOW_SEARCH_ONLINE = "allowSearchOnline";


    private RecyclerView employeeView;
    /**
     * Written by the adapter's checkbox listener and read by the toolbar action; every
     * loadEmployees run replaces it with a new empty list, so ticks are lost when a tab reloads.
     */
    private List<HRRequestEmployeeDetailTMW> selectedEmployees;
    private EmployeeAdapter adapter;

    private TabLayout.Tab otherResourcesTab;
    private IHRRequestTMW request;

    /**
     * Changed by the tab listener and by the first-load check in loadEmployees, and read on the
     * background thread to choose the query; it is not written to the saved state.
     */
    private int currentSelectedTab = MY_RESOURCES_TAB_TAG;
    private boolean allowOtherResources;
    private boolean allowSearchOnline;

    private TabLayout tabLayout;
    private FontIconEditText searchBar;
    private Button searchButton;

    @SuppressWarnings("unused")
    public void setRequest(IHRRequestTMW request)
    {
        this.request = request;
    }
    /**
     * One-shot flag set in onCreate: the next loadEmployees run only checks whether the
     * own-resources list is empty, then clears the flag.
     */
    private boolean checkEmployees;

    /**
     * The single flag is written under both keys, so other resources and online search are enabled
     * or disabled together; onCreate reads these arguments only when there is no saved state.
     */
    public static HRAddEmployeeToRequestDialogFragment newInstance(boolean allowOtherResources)
    {
        HRAddEmployeeToRequestDialogFragment fragment = new HRAddEmployeeToRequestDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(ALLOW_OTHER_RESOURCES, allowOtherResources);
        arguments.putBoolean(ALLOW_SEARCH_ONLINE, allowOtherResources);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Receives the selectedEmployees field itself, not a copy made here.
     */
    public interface OnEmployeesSelectedListener
    {
        @SuppressWarnings("unused")
        void onEmployeesSelected(List<HRRequestEmployeeDetailTMW> employees);
    }

    private OnEmployeesSelectedListener onEmployeesSelectedListener;

    public void setOnEmployeesSelectedListener(OnEmployeesSelectedListener onEmployeesSelectedListener)
    {
        this.onEmployeesSelectedListener = onEmployeesSelectedListener;
    }

    @Override
    public void onResume()
    {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = (int) (metrics.widthPixels * 0.5);
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = width;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            allowOtherResources = savedInstanceState.getBoolean(ALLOW_OTHER_RESOURCES);
            allowSearchOnline = savedInstanceState.getBoolean(ALLOW_SEARCH_ONLINE);
        }
        else{
            allowOtherResources = getArguments().getBoolean(ALLOW_OTHER_RESOURCES);
            allowSearchOnline = getArguments().getBoolean(ALLOW_SEARCH_ONLINE);
        }
        // This starts loading before any view exists; loadEmployees copes with the adapter not yet
        // being created.
        if(allowOtherResources) {
            checkEmployees = true;
            loadEmployees();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.layout_add_employee_to_request, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.add_employee_toolbar);
        searchButton = view.findViewById(R.id.search_button);

        toolbar.setTitle(R.string.teamwork_add_employee_dialog_title);
        toolbar.inflateMenu(R.menu.menu_teamwork_add_employees);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // The feature flag chooses the path. When it is disabled, the keyboard is hidden
                // and the selection is passed on. When it is enabled, a detail download for the
                // request and the selection starts first, with a wait dialog. The menu click
                // always returns false.
                if(item.getItemId() == R.id.teamwork_add_employees)
                {
                    if(onEmployeesSelectedListener != null && !AppConfiguration.get().getAppModel().getFeature("getEmployeeOnDemandGtlTmw").isEnabled()){
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        onEmployeesSelectedListener.onEmployeesSelected(selectedEmployees);
                    }
                    if(onEmployeesSelectedListener != null && AppConfiguration.get().getAppModel().getFeature("getEmployeeOnDemandGtlTmw").isEnabled()) {
                        GTL_TeamworkDiaryDetailsDataDownloadTask task = new GTL_TeamworkDiaryDetailsDataDownloadTask(request,selectedEmployees);
                        task.setOnTeamWorkDataDownloadCallBack(new GTL_TeamworkDiaryDetailsDataDownloadTask.TeamWorkDataDownloadCallback() {
                            @Override
                            public Context getContext() {
                                return HRAddEmployeeToRequestDialogFragment.this.getContext();
                            }

                            @Override
                            public void onPostExecution(errorInfo ei) {
                                // Any error is shown as a short toast with its own text; the
                                // dialog is dismissed whether the download succeeded or not.
                                if(!ei.isAllOk()) {
                                    Toast.makeText(getContext(),ei.toString(getContext()), Toast.LENGTH_SHORT).show();
                                }
                                dismiss();
                            }
                        });
                        task.setShowWait(getContext(),R.string.searching);
                        task.execute();
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        onEmployeesSelectedListener.onEmployeesSelected(selectedEmployees);
                    }
                }
                return false;
            }
        });

        tabLayout = (TabLayout) view.findViewById(R.id.add_employee_tab_layout);
        tabLayout.setVisibility(allowOtherResources ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(allowSearchOnline ? View.VISIBLE : View.GONE);

        // All three tabs are added, in tag order, whenever either flag is set; when both are false
        // there are no tabs and only the own-resources load runs.
        if(allowOtherResources || allowSearchOnline) {
            TabLayout.Tab myResourcesTab = tabLayout.newTab().setTag(MY_RESOURCES_TAB_TAG)
                    .setText(R.string.teamwork_my_resources);
            otherResourcesTab = tabLayout.newTab().setTag(OTHER_RESOURCES_TAB_TAG)
                    .setText(R.string.teamwork_other_resources);
            TabLayout.Tab searchOnlineTab = tabLayout.newTab().setTag(SEARCH_ONLINE_TAB_TAG)
                    .setText(R.string.search_employees_online);

            tabLayout.addTab(myResourcesTab);
            tabLayout.addTab(otherResourcesTab);
            tabLayout.addTab(searchOnlineTab);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tag was stored as an Integer, so unboxing it gives back one of the tab
                    // constants.
                    currentSelectedTab = (int) tab.getTag();
                    // Guarded because the select calls below can run this listener before
                    // searchBar is assigned later in this method.
                    if (searchBar != null) {
                        searchBar.setText("");
                    }
                    // The online tab starts with an empty list and waits for the search button;
                    // the other tabs reload, and loadEmployees reads currentSelectedTab to choose
                    // the query.
                    if (currentSelectedTab == SEARCH_ONLINE_TAB_TAG) {
                        searchButton.setVisibility(View.VISIBLE);
                        searchBar.setVisibility(View.VISIBLE);
                        employeeView.setVisibility(View.VISIBLE);
                        adapter.setEmployees(null);
                    } else {
                        searchButton.setVisibility(View.GONE);
                        loadEmployees();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // Selects the tab held in currentSelectedTab, which the first-load check may already
            // have moved to other resources.
            if (currentSelectedTab == MY_RESOURCES_TAB_TAG) {
                myResourcesTab.select();
            }
            if (currentSelectedTab == OTHER_RESOURCES_TAB_TAG) {
                otherResourcesTab.select();
            }
            if (currentSelectedTab == SEARCH_ONLINE_TAB_TAG) {
                searchOnlineTab.select();
            }
        }

        // A vertical list with dividers between rows.
        employeeView = (RecyclerView) view.findViewById(R.id.add_employee_list);
        employeeView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        employeeView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new EmployeeAdapter();
        employeeView.setAdapter(adapter);

        searchBar = (FontIconEditText) view.findViewById(R.id.add_employee_search_bar);
        searchBar.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing filters locally on the two resource tabs only; on the online tab the text
                // is used only when the search button is pressed.
                if(currentSelectedTab != SEARCH_ONLINE_TAB_TAG) {
                    adapter.filter(s);
                }
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Searching needs an available server and non-empty text; otherwise a long
                        // toast explains which one is missing.
                        if(ConnectivityManager.get().isServerAvailable()) {

                            if(!searchBar.getText().toString().equals("")) {
                                GTL_EmployeeDownloadUnitTask task = new GTL_EmployeeDownloadUnitTask(request, searchBar.getText().toString());
                                task.setShowWait(getContext(), R.string.searching);
                                task.execute();
                                task.setOnEmployeeDownloadUnitTask(new GTL_EmployeeDownloadUnitTask.EmployeeDownloadUnitCallback() {
                                    @Override
                                    public Context getContext() {
                                        return HRAddEmployeeToRequestDialogFragment.this.getContext();
                                    }

                                    @Override
                                    public void onSuccessEmployeeDataDownload() {
                                        // After a successful download, a background query by the
                                        // same text reads the matching employees and puts them in
                                        // the adapter.
                                        AsyncObservableTask<String, Void, List<HRRequestEmployeeDetailTMW>> filterTask = new AsyncObservableTask<String, Void, List<HRRequestEmployeeDetailTMW>>() {

                                            @Override
                                            protected List<HRRequestEmployeeDetailTMW> doInBackground(String... strings) {
                                                return HRRequestEmployeeDetailTMW.getAllResourcesByFilter(request, strings[0], new errorInfo());
                                            }

                                            @Override
                                            protected void onPostExecute(List<HRRequestEmployeeDetailTMW> employees) {
                                                super.onPostExecute(employees);
                                                adapter.setEmployees(employees);
                                            }
                                        };
                                        // Handed to the base fragment's registerAsyncTask before
                                        // it runs, as every task started here is.
                                        registerAsyncTask(filterTask);
                                        // The text is read again when the download finishes, so it
                                        // is whatever the bar holds at that moment.
                                        filterTask.execute(searchBar.getText().toString());
                                    }

                                    @Override
                                    public void onErrorEmployeeDataDownload(errorInfo ei) {
                                        // The error details in ei are not shown, only a fixed
                                        // message.
                                        Toast.makeText(getContext(), R.string.error_retrieving_data, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }else{
                                Toast.makeText(getContext(), R.string.no_input_given, Toast.LENGTH_LONG).show();
                            }
                        }else{
                            Toast.makeText(getContext(), R.string.no_network_detected, Toast.LENGTH_LONG).show();
                        }
                    }
        });


        // Paired with the unregister in onDestroyView, so there is one registration for each view
        // created.
        ConnectivityManager.get().registerServerConnectionChangedListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        ConnectivityManager.get().unregisterServerConnectionChangedListener(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadEmployees();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Only the two flags are saved here; the request goes through the memory bundle, and the
        // current tab and the ticks are not kept.
        super.onSaveInstanceState(outState);
        outState.putBoolean(ALLOW_OTHER_RESOURCES, allowOtherResources);
        outState.putBoolean(ALLOW_SEARCH_ONLINE, allowSearchOnline);
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle outState) {
        super.onSaveMemoryData(outState);
        outState.put(REQUEST_TAG, request);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle inState) {
        super.onRestoreMemoryData(inState);
        request = (IHRRequestTMW) inState.get(REQUEST_TAG);
    }

    private void loadEmployees()
    {
        AsyncObservableTask<Void, Void, List<HRRequestEmployeeDetailTMW>> getTask =
                new AsyncObservableTask<Void, Void, List<HRRequestEmployeeDetailTMW>>()
                {
                    DelayedProgressDialog dialog;

                    @Override
                    protected void onPreExecute()
                    {
                        super.onPreExecute();
                        // Null when called from onCreate, before onCreateView has made the
                        // adapter.
                        if(adapter != null){
                            adapter.setEmployees(null);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected List<HRRequestEmployeeDetailTMW> doInBackground(Void... params)
                    {
                        errorInfo ei = new errorInfo();
                        // A new list for every run, so any earlier ticks are dropped.
                        selectedEmployees = new ArrayList<>();
                        if(checkEmployees) {
                            List<HRRequestEmployeeDetailTMW> check = HRRequestEmployeeDetailTMW.getMyResources(request, ei);
                            // If the request has no own resources, the starting tab becomes other
                            // resources; this check always returns the empty selection list, so
                            // nothing is shown until the tab reloads.
                            if(check.size() == 0) {
                                currentSelectedTab = OTHER_RESOURCES_TAB_TAG;
                                if(otherResourcesTab != null) {
                                    otherResourcesTab.select();
                                }
                            }
                            checkEmployees=false;
                            return selectedEmployees;
                        }
                        else {
                            // The online tab gets the empty selection list, because its results
                            // come only from the search button.
                            if(currentSelectedTab == MY_RESOURCES_TAB_TAG) {
                                return HRRequestEmployeeDetailTMW.getMyResources(request, ei);
                            }
                            else if(currentSelectedTab == OTHER_RESOURCES_TAB_TAG) {
                                return HRRequestEmployeeDetailTMW.getOtherResources(request, ei);
                            }
                            else {
                                return selectedEmployees;
                            }
                        }
                    }

                    @Override
                    protected void onPostExecute(List<HRRequestEmployeeDetailTMW> employees)
                    {
                        super.onPostExecute(employees);
                        adapter.setEmployees(employees);
                        // A null or empty result hides both the search bar and the list; any rows
                        // bring them back.
                        if(employees != null && employees.size()>0){
                            searchBar.setVisibility(View.VISIBLE);
                            employeeView.setVisibility(View.VISIBLE);
                        }
                        else{
                            searchBar.setVisibility(View.GONE);
                            employeeView.setVisibility(View.GONE);

                        }
                    }
                };

        registerAsyncTask(getTask);
        getTask.execute();
    }

    /**
     * Keeps the displayed list, which may be a filtered subset, apart from the full list held by
     * the filter.
     */
    private class EmployeeAdapter extends RecyclerView.Adapter<EmployeeViewHolder>
    {
        private List<HRRequestEmployeeDetailTMW> employees;
        private ZFilter<HRRequestEmployeeDetailTMW> filter = new ZFilter<>();

        /**
         * Filter results come back through the listener below, which replaces the displayed list
         * with the filtered one and refreshes every row.
         */
        EmployeeAdapter()
        {
             /* impostazioni del filtro sui tokenizers */
            filter.getPolicy()
                    .setOrderStartMatchesBefore(true).addTokenizer(" ")
                    .setTokenizeConstraints(true);

            filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<HRRequestEmployeeDetailTMW>()
            {
                @Override
                public void onItemsFiltered(List<HRRequestEmployeeDetailTMW> filteredEmployees)
                {
                    employees = filteredEmployees;
                    notifyDataSetChanged();
                }
            });
        }


        /**
         * The filter keeps the full list and applies the current text to it again, so a reload
         * keeps the search text; null gives an empty list.
         */
        void setEmployees(List<HRRequestEmployeeDetailTMW> employees) {
            this.employees = employees;
            filter.setOriginalItems(employees);
            filter.reapplyFilter();
            notifyDataSetChanged();
        }

        @Override
        public EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_employee_resources_selection, parent, false);
            return new EmployeeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final EmployeeViewHolder holder, int position)
        {
            final HRRequestEmployeeDetailTMW employee = employees.get(position);
            holder.employeeText.setText(employee.getSbjInfo().getFriendlyFullName(holder.itemView.getContext()));
            holder.companyText.setText(employee.getCompanyDesc());
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Tapping the row only flips the checkbox, so all selection changes go through
                    // the checkbox listener.
                    holder.employeeCheckBox.setChecked(!holder.employeeCheckBox.isChecked());
                }
            });
            holder.employeeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if(isChecked)
                    {
                        // a recycled, unchecked row re-checked on bind must not add the employee twice
                        if(!selectedEmployees.contains(employee))
                        {
                            selectedEmployees.add(employee);
                        }
                    }
                    else
                    {
                        if(selectedEmployees.contains(employee))
                        {
                            selectedEmployees.remove(employee);
                        }
                    }
                }
            });

            // With the new listener set, this call does not change the selection: ticking an
            // employee who is already selected is skipped, and unticking one who is not selected
            // removes nothing.
            holder.employeeCheckBox.setChecked(selectedEmployees.contains(employee));
        }

        @Override
        public int getItemCount()
        {
            // Zero while no list is set, for example right after a reload has cleared it.
            return employees == null ? 0 : employees.size();
        }

        private void filter(CharSequence s)
        {
            filter.filter(s);
        }
    }

    /**
     * Caches the three row views looked up once when the row is inflated.
     */
    private class EmployeeViewHolder extends RecyclerView.ViewHolder
    {
        CheckBox employeeCheckBox;
        TextView employeeText;
        TextView companyText;


        EmployeeViewHolder(View itemView)
        {
            super(itemView);
            employeeCheckBox = (CheckBox) itemView.findViewById(R.id.employee_check_box);
            employeeText = (TextView) itemView.findViewById(R.id.employee_text);
            companyText = (TextView) itemView.findViewById(R.id.company_text);
        }
    }

    @Override
    public void onServerConnectionChanged(int newStatus) {
        boolean isConnected = ConnectivityManager.get().isServerAvailable();
        canSearchOnline(isConnected);
    }

    /**
     * Does nothing until the activity is attached and all three tabs exist. The visibility change
     * is posted to the UI thread, and it reaches the third tab's view as child 2 of the
     * TabLayout's first child.
     */
    private void canSearchOnline(final boolean isConnected) {
        if(getActivity() != null && tabLayout != null && tabLayout.getTabCount() > SEARCH_ONLINE_TAB_TAG)
            getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ViewGroup)tabLayout.getChildAt(0)).
                                getChildAt(2).
                                setVisibility(!isConnected ? View.GONE : View.VISIBLE);

                        if(!isConnected) {
                            // serve per impostare come scheda attuale il tab 'altre risorse'
                            tabLayout.getTabAt(1).select();
                        }
                    }
            });
    }
}
