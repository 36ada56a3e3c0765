/*
 * Shows a dashboard with two horizontal card lists: one of surveys, and one of clickable items
 * that mixes reportings and actions. onCreateView shows or hides each section based on whether two
 * configuration modules are enabled. onViewCreated builds the adapters and sends card taps to a
 * host that implements OnItemActionsListener. refreshData starts two independent background jobs
 * that share one argument bundle and one error object; each job fills its own adapter. It relies
 * on onViewCreated having run first, since the adapters are created there.
 */
package com.renvalor.hruilib.HAU.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HAU.IHRAuditClickableListItem;
import com.renvalor.hrinterfaces.HAU.IHRAuditDashboardCard;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HAU.HRAuditAction;
import com.renvalor.hrobjects.HAU.HRAuditReporting;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hrobjects.HAU.HRAuditTimelineFilter;
import com.renvalor.hrobjects.HAU.HRAuditTimelineItemsComparator;
import com.renvalor.hrobjects.HAU.HRAuditTimelineLister;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HAU.activities.ZAuditActivity;
import com.renvalor.hruilib.HAU.adapters.ZAuditDashboardAdapter;
import com.renvalor.hruilib.HAU.adapters.ZAuditDashboardClickableItemsAdapter;
import com.renvalor.hruilib.HAU.adapters.ZAuditDashboardSurveysAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.DashboardListsFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZAuditDashboardListsFragment extends DashboardListsFragment
{
    /**
     * Key under which refreshData passes the loading date range to the survey job.
     */
    private static final String DATE_RANGE_TAG = "date";

    /**
     * Widgets of the survey section, hidden together when its module is disabled.
     */
    private ImageView surveysIcon;
    private TextView surveysDescription;
    private HRSupportedEmptyRecyclerView surveysList;
    private TextView surveysEmptyMessage;
    private ZAuditDashboardSurveysAdapter surveysAdapter;

    /**
     * Widgets of the clickable-items section, shown when either module is enabled.
     */
    private ImageView clickableItemsIcon;
    private TextView clickableItemsDescription;
    private HRSupportedEmptyRecyclerView clickableItemsList;
    private TextView clickableItemsEmptyMessage;
    private ZAuditDashboardClickableItemsAdapter clickableItemsAdapter;

    /**
     * Stays null unless the host context implements the interface; every forward checks it first.
     */
    private OnItemActionsListener onItemActionsListener;


    public static ZAuditDashboardListsFragment newInstance()
    {
        return new ZAuditDashboardListsFragment();
    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if(context instanceof OnItemActionsListener)
            onItemActionsListener = (OnItemActionsListener)context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.hau_fragment_dashboard_lists, container, false);

        surveysIcon = view.findViewById(R.id.surveys_icon);
        surveysDescription = view.findViewById(R.id.surveys_description);
        surveysList = view.findViewById(R.id.surveys_list_view);
        surveysEmptyMessage = view.findViewById(R.id.surveys_empty_message);

        clickableItemsIcon = view.findViewById(R.id.clickable_items_icon);
        clickableItemsDescription = view.findViewById(R.id.clickable_items_description);
        clickableItemsList = view.findViewById(R.id.clickable_items_list_view);
        clickableItemsEmptyMessage = view.findViewById(R.id.clickable_items_empty_message);

        // The survey section follows the "AUISPE" module alone. The list is also told to keep its
        // empty view gone, so a hidden section does not bring back its empty message.
        boolean ruleSetEnabled = AppConfiguration.getModel().getModule("AUISPE").isEnabled();
        int ruleVisibility = (ruleSetEnabled ? View.VISIBLE : View.GONE);
        surveysIcon.setVisibility(ruleVisibility);
        surveysDescription.setVisibility(ruleVisibility);
        surveysList.setVisibility(ruleVisibility);
        surveysEmptyMessage.setVisibility(ruleVisibility);
        surveysList.setForceEmptyViewVisibilityGone(!ruleSetEnabled);

        boolean reportingNonConformityEnabled = AppConfiguration.getModel().getModule("AUINCI").isEnabled();
        // The clickable section stays visible if either module is on, matching the background job,
        // which loads reportings for "AUINCI" and actions for "AUISPE". For example, with "AUISPE"
        // off and "AUINCI" on, the section shows and holds reportings only.
        int nonRuleListVisibility = ((ruleSetEnabled || reportingNonConformityEnabled) ? View.VISIBLE : View.GONE);
        clickableItemsIcon.setVisibility(nonRuleListVisibility);
        clickableItemsDescription.setVisibility(nonRuleListVisibility);
        clickableItemsList.setVisibility(nonRuleListVisibility);
        clickableItemsEmptyMessage.setVisibility(nonRuleListVisibility);
        clickableItemsList.setForceEmptyViewVisibilityGone(!ruleSetEnabled && !reportingNonConformityEnabled);

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        // Both lists scroll horizontally and use the base class's default item decoration.
        surveysList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        surveysList.addItemDecoration(getDefaultItemDecoration());
        surveysAdapter = new ZAuditDashboardSurveysAdapter();
        surveysAdapter.setOnEventActionListener(new ZAuditDashboardAdapter.OnCardActionListener()
        {
            @Override
            public void onCardClick(final IHRAuditDashboardCard item)
            {
                if(onItemActionsListener != null)
                    onItemActionsListener.onSurveyClicked((HRAuditSurvey)item);
            }


            // The survey row offers no way to add a card, so the request is ignored.
            @Override
            public void onAddNewCard()
            {
                // nothing to do
            }
        });
        surveysList.setAdapter(surveysAdapter);

        clickableItemsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        clickableItemsList.addItemDecoration(getDefaultItemDecoration());
        clickableItemsAdapter = new ZAuditDashboardClickableItemsAdapter();
        clickableItemsAdapter.setOnEventActionListener(new ZAuditDashboardAdapter.OnCardActionListener()
        {
            @Override
            public void onCardClick(final IHRAuditDashboardCard item)
            {
                if(onItemActionsListener != null)
                    onItemActionsListener.onClickableListItemClicked((IHRAuditClickableListItem)item);
            }


            @Override
            public void onAddNewCard()
            {
                // The add card asks the host to create a new reporting or action.
                if(onItemActionsListener != null)
                    onItemActionsListener.onNewClickableListItemRequested();
            }
        });
        clickableItemsList.setAdapter(clickableItemsAdapter);
    }


    @Override
    public void refreshData()
    {
        // One bundle serves both jobs; only the survey job reads the date range from it.
        Bundle argsBnt = new Bundle();
        final errorInfo ei = new errorInfo();

        // pass data loading date range
        argsBnt.putParcelable(DATE_RANGE_TAG, ZAuditActivity.DOWNLOAD_RANGE);

        // The survey job reads the module flag again at run time rather than using the visibility
        // computed in onCreateView.
        createAsyncJobManager(argsBnt, new SimpleAsyncJob<List<HRAuditSurvey>>()
        {
            @Override
            public List<HRAuditSurvey> onExecuteInBackground(Bundle argsBNT, errorInfo ei)
            {
                IModule ruleModule = AppConfiguration.getModel().getModule("AUISPE");
                List<HRAuditSurvey> rules = new ArrayList<>();
                // When the module is off, an empty list is returned and the adapter is cleared.
                if(ruleModule.isEnabled())
                {
                    IHRDateRange filteringDates = argsBNT.getParcelable(DATE_RANGE_TAG);
                    // Lists surveys for the logged-in user within the download range, keeping only
                    // those that the expired-only filter selects, then sorts them with the
                    // timeline comparator built with true.
                    rules = new HRAuditTimelineLister()
                        .list(HRAppBasket.get().getLoggedUser().getUserId(), filteringDates, HRAuditTimelineFilter.getOnlyExpiredFilter(getContext()), ei);
                    Collections.sort(rules, new HRAuditTimelineItemsComparator(true));
                }
                return rules;
            }


            @Override
            public void onJobExecuted(List<HRAuditSurvey> result)
            {
                surveysAdapter.setItems(result);
            }
        }, ei).execute();

        // Runs independently of the survey job, so either adapter may be updated first.
        createAsyncJobManager(argsBnt, new SimpleAsyncJob<List<IHRAuditClickableListItem>>()
        {
            @Override
            public List<IHRAuditClickableListItem> onExecuteInBackground(Bundle argsBNT, errorInfo ei)
            {
                IModule ruleModule = AppConfiguration.getModel().getModule("AUISPE");
                IModule nonConformityIModule = AppConfiguration.getModel().getModule("AUINCI");

                List<IHRAuditClickableListItem> shortcuts = new ArrayList<>();
                // Reportings are added before actions. With both modules on, 4 reportings and 2
                // actions give 6 cards, the reportings first.
                if(nonConformityIModule.isEnabled())
                {
                    // Both queries pass a null date range and the same fixed values for every
                    // other filter, unlike the filtered list screen.
                    List<HRAuditReporting> reportings = HRAuditReporting.list(HRAppBasket.get().getLoggedUser().getUserId(), null, "", "","","","","","",ei);
                    shortcuts.addAll(reportings);
                }
                if(ruleModule.isEnabled())
                {
                    List<HRAuditAction> actions = HRAuditAction.list(HRAppBasket.get().getLoggedUser().getUserId(), null, "", "","","","","","",ei);
                    shortcuts.addAll(actions);
                }
                return shortcuts;
            }


            @Override
            public void onJobExecuted(List<IHRAuditClickableListItem> result)
            {
                // Replaces the cards with the result, which is empty when both modules are off.
                clickableItemsAdapter.setItems(result);
            }
        }, ei).execute();
    }


    public interface OnItemActionsListener
    {
        /**
         * Receives the tapped survey card.
         */
        void onSurveyClicked(HRAuditSurvey survey);
        void onClickableListItemClicked(IHRAuditClickableListItem clickableListItem);
        /**
         * Called from the add card of the clickable-items row.
         */
        void onNewClickableListItemRequested();
    }
}
