/*
 * Dashboard section for the user's clock-in stamps: a horizontal stamp list, an icon, a title and
 * an all-stamps button. Each of these is shown or hidden according to HRModuleConfigStamps. The
 * config is resolved in onCreate and again by reload. loadStampsView applies it to the views, and
 * reloadStampsList loads stamps in the background for the dashboard view range and hands them to
 * the adapter. Adapter and button events go to the host when it implements
 * OnDashboardItemActionListener.
 */
package com.renvalor.hruilib.apps.fragments.stamps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.HRStampDaoComparatorMulti;
import com.renvalor.hrobjects.asynctasks.apps.HR_StampsLoadTask_SE;
import com.renvalor.hrobjects.asynctasks.apps.HR_StampsMultiLoadTask_SE;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.DashboardStampsAdapter;
import com.renvalor.hruilib.hrbase.fragments.DashboardListsFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.List;

public class ClockinDashboardListsFragment extends DashboardListsFragment {

    private OnDashboardItemActionListener onDashboardItemActionListener;

    private HRSupportedEmptyRecyclerView stampsListView;
    private TextView stampsDescription;
    private View stampsIcon;
    private Button allStampsButton;

    // Adapters
    private DashboardStampsAdapter stampsAdapter;

    /**
     * May be null. loadStampsView and reloadStampsList both check for null before using it.
     */
    protected HRModuleConfigStamps moduleConfig;

    /**
     * Creates the fragment with an empty arguments bundle; it reads no arguments.
     */
    public static ClockinDashboardListsFragment newInstance() {
        Bundle args = new Bundle();
        ClockinDashboardListsFragment fragment = new ClockinDashboardListsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnDashboardItemActionListener {
        void onNewStampRequested();
        void onStampClicked(IHRStamp stamp);
        void onAllStampsRequested();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if ( context instanceof OnDashboardItemActionListener )
        {
            onDashboardItemActionListener = (OnDashboardItemActionListener)context;
        }
    }

    //------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stamps
        moduleConfig = HRModuleConfigStamps.resolveModule(true);

        // Created once per fragment instance, so the same adapter is reused whenever the view is
        // recreated.
        stampsAdapter = new DashboardStampsAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.apps_fragment_clockin_dashboard, container, false);

        // Stamps
        stampsIcon = rootView.findViewById(R.id.today_stamps_icons);
        stampsDescription = (TextView)rootView.findViewById(R.id.today_stamps_title_label);
        stampsListView = (HRSupportedEmptyRecyclerView)rootView.findViewById(R.id.stamps_recycler_view);
        allStampsButton = (Button)rootView.findViewById(R.id.all_stamps_button);

        // List views
        loadStampsView(true);

        return rootView;
    }

    private void loadStampsView(boolean addDefaultDecoration)
    {
        // The section is enabled only when a config exists and it has multi stamps.
        boolean stampsEnabled = moduleConfig != null && moduleConfig.hasMultiStamps();

        stampsIcon.setVisibility(stampsEnabled ? View.VISIBLE : View.GONE);
        stampsDescription.setVisibility(stampsEnabled ? View.VISIBLE : View.GONE);
        stampsListView.setVisibility(stampsEnabled ? View.VISIBLE : View.GONE);
        // The button needs both the enabled section and hasDetailEmployeesStampsReview. The
        // short-circuit on stampsEnabled keeps a null moduleConfig from being dereferenced.
        allStampsButton.setVisibility(stampsEnabled && moduleConfig.hasDetailEmployeesStampsReview() ? View.VISIBLE : View.GONE);

        allStampsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( onDashboardItemActionListener != null )
                {
                    onDashboardItemActionListener.onAllStampsRequested();
                }
            }
        });

        // When disabled, the recycler's empty view is also suppressed, so the hidden section shows
        // no placeholder.
        stampsListView.setForceEmptyViewVisibilityGone(!stampsEnabled);
        stampsListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        if ( addDefaultDecoration )
        {
            stampsListView.addItemDecoration(getDefaultItemDecoration());
        }

        // The adapter is attached and told whether adding is allowed only when the section is
        // enabled.
        if ( stampsEnabled )
        {
            stampsListView.setAdapter(stampsAdapter);
            stampsAdapter.setCanAddNew(moduleConfig.canAddStamp());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Forwards adapter events to the host, or drops them when the host does not implement the
        // listener.
        stampsAdapter.setOnStampItemActionListener(new DashboardStampsAdapter.OnStampItemActionListener() {
            @Override
            public void onNewStampRequested() {
                if ( onDashboardItemActionListener != null )
                {
                    onDashboardItemActionListener.onNewStampRequested();
                }
            }

            @Override
            public void onStampClicked(IHRStamp item) {
                if ( onDashboardItemActionListener != null )
                {
                    onDashboardItemActionListener.onStampClicked(item);
                }
            }
        });
    }

    //------------------------------------------------------------------------------------------------------------------------

    public boolean reload(boolean reloadConfig, boolean reloadList) {
        // Never changes below, so reload always returns false.
        boolean forceShowProgressBar = false;

        if ( isAdded() ) {

            // reloadConfig re-resolves the config, reapplies visibility and then reloads the list.
            // reloadList alone only reloads the list.
            if ( reloadConfig ) {
                moduleConfig = HRModuleConfigStamps.resolveModule(true);
                loadStampsView(false);
            }

            if ( reloadConfig || reloadList ) {
                reloadStampsList();
            }
        }

        return forceShowProgressBar;
    }

    public void reloadStampsList()
    {
        // The load runs only when the config has hasDetailEmployeesStampsReview; hasMultiStamps
        // alone does not trigger it.
        if ( moduleConfig != null && moduleConfig.hasDetailEmployeesStampsReview() ) {
            HR_StampsMultiLoadTask_SE stampsLoader = moduleConfig.getMixedStampsMultiLoadTask(
                    moduleConfig.getLoggedUser().getUserId(),
                    moduleConfig.getDashboardViewRange());

            // The comparator and the listener are set on the loader before execute starts it.
            stampsLoader
                    .setSortComparator(new HRStampDaoComparatorMulti(-1, -1, 1))
                    .setOnStampsLoadListener(new HR_StampsLoadTask_SE.OnStampsLoadListener() {
                        @Override
                        public void onStampsLoaded(List<IHRStamp> stamps, errorInfo err) {
                            // The loaded stamps replace the adapter items. err is not checked
                            // here.
                            stampsAdapter.setStampsItems(stamps);
                        }
                    });

            stampsLoader.execute();
        }
    }

    /**
     * The base class's refresh reloads only the stamp list, not the config.
     */
    @Override
    public void refreshData() {
        reloadStampsList();
    }

}
