/*
 * Master-detail audit screen. The survey list sits in the master, and its callbacks open either a
 * survey form or a rule form in the detail pane. The rule form reports a save through onRuleSaved.
 * After a recreation, onRetrieveFragments finds the fragments again by tag. The detail's main
 * action and bottom menu follow whichever form matches the current detail tag, chosen by
 * getDetailButtonsHolder.
 */
package com.renvalor.hruilib.HAU.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;

import com.renvalor.hrinterfaces.HAU.IHRAuditBottomBarButtonsHolder;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HAU.HRAuditRule;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HAU.fragments.ZAuditRuleFragment;
import com.renvalor.hruilib.HAU.fragments.ZAuditSurveyFragment;
import com.renvalor.hruilib.HAU.fragments.ZAuditSurveysListFragment;
import com.renvalor.hruilib.R;

/**
 * Audit timeline: the master lists the surveys by date, a survey opens its form in the detail,
 * and the rule of a survey opens in the detail to be edited.
 */
public class ZAuditSurveysActivity extends ZAuditActivity implements ZAuditSurveysListFragment.OnTimelineItemClickListener,
        ZAuditSurveysListFragment.OnRuleFragmentListener, ZAuditRuleFragment.OnRuleSavedListener {

    /**
     * Tags used both to open fragments and to find them again in onRetrieveFragments and
     * getDetailButtonsHolder.
     */
    private static final String SURVEYS_LIST_FRAGMENT_TAG = "surveysListFragment";
    private static final String SURVEY_FRAGMENT_TAG = "surveyFragment";
    private static final String RULE_FRAGMENT_TAG = "ruleFragment";

    /**
     * Null until a rule is opened or retrieved; read only when the current detail tag is the rule
     * tag.
     */
    private ZAuditRuleFragment ruleFragment;

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("auditTimeline");
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();
        // listFragment is a superclass field; it is set before being shown so later calls can use
        // it.
        listFragment = new ZAuditSurveysListFragment();
        displayMasterFragment(listFragment, SURVEYS_LIST_FRAGMENT_TAG);
    }

    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();
        listFragment = (ZAuditSurveysListFragment) getSupportFragmentManager().findFragmentByTag(SURVEYS_LIST_FRAGMENT_TAG);
        // Falls back to a fresh instance, so listFragment is not null after retrieval.
        if (listFragment == null) {
            listFragment = new ZAuditSurveysListFragment();
        }
        // formContainerFragment is replaced only when a survey form was restored; otherwise it
        // keeps whatever the superclass retrieval left.
        if (getSupportFragmentManager().findFragmentByTag(SURVEY_FRAGMENT_TAG) != null) {
            formContainerFragment = (ZAuditSurveyFragment) getSupportFragmentManager().findFragmentByTag(SURVEY_FRAGMENT_TAG);
        }
        ruleFragment = (ZAuditRuleFragment) getSupportFragmentManager().findFragmentByTag(RULE_FRAGMENT_TAG);
    }

    @Override
    protected boolean shouldMasterShowMainAction() {
        return false;
    }

    @Override
    public void onTimelineItemClick(ITimelineItem item) {
        // Clicks on any other timeline item type are ignored.
        if (item instanceof HRAuditSurvey) {
            ZAuditSurveyFragment surveyFragment = new ZAuditSurveyFragment();
            surveyFragment.setSurvey((HRAuditSurvey) item);
            // Stored before opening so the detail button getters find the form once the survey tag
            // becomes current.
            formContainerFragment = surveyFragment;
            openDetailFragment(surveyFragment, SURVEY_FRAGMENT_TAG);
        }
    }

    @Override
    public void openEditRuleActivity(HRAuditRule rule) {
        if (rule != null) {
            ruleFragment = new ZAuditRuleFragment();
            ruleFragment.setRule(rule);
            // A rule with active surveys keeps everything but its end date.
            ruleFragment.setViewType(rule.canUpdate() ? ZAuditRuleFragment.EDIT_MODE : ZAuditRuleFragment.EDIT_ONLY_END_DATE);
            openDetailFragment(ruleFragment, RULE_FRAGMENT_TAG);
        }
    }

    @Override
    public void onRuleSaved(HRAuditRule rule) {
        // The saved rule itself is not used; the activity only calls refreshIgnoreExistingItems.
        refreshIgnoreExistingItems();
    }

    private IHRAuditBottomBarButtonsHolder getDetailButtonsHolder() {
        // The holder is chosen from the tag currently in the detail. Any other tag gives null, and
        // then the callers fall back to the superclass for visibility and enablement, and to null
        // for icon and description.
        if (RULE_FRAGMENT_TAG.equals(getCurrentDetailTag())) {
            return ruleFragment;
        }
        if (SURVEY_FRAGMENT_TAG.equals(getCurrentDetailTag())) {
            return formContainerFragment;
        }
        return null;
    }

    @Override
    protected boolean shouldDetailShowMainAction() {
        IHRAuditBottomBarButtonsHolder holder = getDetailButtonsHolder();
        return holder != null ? holder.isVisibleAction(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN) : super.shouldDetailShowMainAction();
    }

    @Override
    protected boolean getDetailMainActionEnabled() {
        IHRAuditBottomBarButtonsHolder holder = getDetailButtonsHolder();
        return holder != null ? holder.isEnabledAction(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN) : super.getDetailMainActionEnabled();
    }

    @Override
    protected Drawable getDetailMainActionIcon(Context context) {
        IHRAuditBottomBarButtonsHolder holder = getDetailButtonsHolder();
        return holder != null ? holder.getActionIcon(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN, context) : null;
    }

    @Override
    protected String getDetailMainActionDescription(Context context) {
        IHRAuditBottomBarButtonsHolder holder = getDetailButtonsHolder();
        return holder != null ? holder.getActionDescription(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN, context) : null;
    }

    @Override
    protected void onDetailMainActionSelected() {
        // The superclass handler runs first, then the main button of the current form, if any.
        super.onDetailMainActionSelected();
        IHRAuditBottomBarButtonsHolder holder = getDetailButtonsHolder();
        if (holder != null) {
            holder.execAction(IHRAuditBottomBarButtonsHolder.ButtonType.MAIN);
        }
    }

    @Override
    protected void onPrepareBottomMenu(Menu menu) {
        super.onPrepareBottomMenu(menu);
        // The rule form has its main button only: its left and right slots stay hidden.
        if (RULE_FRAGMENT_TAG.equals(getCurrentDetailTag()) && ruleFragment != null && ruleFragment.isAdded()) {
            evaluateEnableBottomBarButton(menu, R.id.left_button_item, ruleFragment, IHRAuditBottomBarButtonsHolder.ButtonType.LEFT);
            evaluateEnableBottomBarButton(menu, R.id.right_button_item, ruleFragment, IHRAuditBottomBarButtonsHolder.ButtonType.RIGHT);
        }
    }
}
