/*
 * Steps through a list of days for editing, one day at a time, then shows a summary and saves all
 * days together. currentdayIndex runs from 0 to dayBOList.size(), and the value equal to the size
 * means the summary step. The days travel in an in-memory MemoryBundle whose integer key is the
 * intent extra, and they are also saved and restored through MemoryBundle. A bottom bar gives
 * previous and next navigation and a send button. Sending saves every day in a background job and
 * finishes with RESULT_OK. dataChanged collects the wizard fragment's change flag so back
 * navigation can ask before discarding changes.
 */
package com.renvalor.hruilib.HR1.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hruilib.HR1.fragments.HR1DayWizardFragment;
import com.renvalor.hruilib.HR1.fragments.HR1DayWizardSummaryFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A class representing an {@code Activity} which allows to insert the attendances of
 * multiple days with a step-by-step procedure.
 */
public class HR1WizardActivity extends HRSingleFrameActivity implements HR1DayWizardSummaryFragment.OnSummaryDayClickListener {

    /**
     * Single tag shared by the wizard and summary fragments, since they take turns in the same
     * frame.
     */
    private static final String MASTER_FRAGMENT = "masterFragment";
    /**
     * Key for the optional startup user day item, used both in launch bundles and in saved state.
     */
    private static final String USERDAYITEM_TAG = "userdayitemtag";

    /* Master fragments */
    private HR1DayWizardSummaryFragment summaryFragment;
    private HR1DayWizardFragment wizardFragment;

    /**
     * Intent extra holding the integer key of the launch MemoryBundle in MemoryBundleMap.
     */
    private static final String ITEM_KEY_TAG = "itemKeyTag";
    private static final String ITEMS_TAG = "itemTag";
    private static final String SINGLE_DAY_TAG = "singleDayTag";
    private static final String DATA_NOT_SAVED_FRAGMENT_TAG = "dataNotSavedTag";
    private static final String CURRENT_DAY_TAG = "currentDayTag";
    private static final String DATA_CHANGED_TAG = "dataChangedTag";

    /* UI data */
    private int currentdayIndex;
    /**
     * In single-day mode the navigation bar is hidden and the send button is always shown and
     * enabled.
     */
    private boolean singleDayMode;
    /**
     * Sticky flag: refreshDataChanged only ORs in new changes, so once true it stays true for the
     * activity's lifetime.
     */
    private boolean dataChanged;
    /**
     * Handed to the wizard fragment by the first showDay and then cleared, so it applies only
     * once.
     */
    private IHR1UserDayItemBO startupSelectdUserDayItem;

    /* Days to add */
    private List<IHR1DayBO> dayBOList;

    /* Views */
    private ConstraintLayout bottomNavigationLayout;
    private LinearLayout sendButtonLayout;
    private TextView prevDayText, nextDayText, currentStepText;
    private MaterialButton sendButton;

    //region Activity lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(com.renvalor.hruilib.R.string.attendances_wizard);
        // Must run before onPostCreate, which reads dayBOList.size().
        fromIntent(getIntent());
        // Creates the views that applyBottomBarVisibility updates, so it has to precede any
        // showDay or showSummary.
        addBottomBar();
    }

    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {
        // Restores the wizard fragment reference after recreation; a retrieved summary fragment is
        // not reassigned here.
        if (tag.equals(MASTER_FRAGMENT) && fragment instanceof HR1DayWizardFragment) {
            wizardFragment = (HR1DayWizardFragment) fragment;
        }
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle instanceState) {
        super.onSaveMemoryData(instanceState);
        instanceState.put(ITEMS_TAG, dayBOList);
        instanceState.put(USERDAYITEM_TAG, startupSelectdUserDayItem);
        // Folds the fragment's latest change flag into dataChanged before it is saved.
        refreshDataChanged();
        instanceState.put(CURRENT_DAY_TAG, currentdayIndex);
        instanceState.put(DATA_CHANGED_TAG, dataChanged);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle instanceState) {
        super.onRestoreMemoryData(instanceState);
        dayBOList = (List<IHR1DayBO>) instanceState.get(ITEMS_TAG);
        startupSelectdUserDayItem = (IHR1UserDayItemBO) instanceState.get(USERDAYITEM_TAG);
        // The index and flag keep their current values when the saved state lacks these keys.
        Integer savedIndex = (Integer) instanceState.get(CURRENT_DAY_TAG);
        if (savedIndex != null) {
            currentdayIndex = savedIndex;
        }
        Boolean savedChanged = (Boolean) instanceState.get(DATA_CHANGED_TAG);
        if (savedChanged != null) {
            dataChanged = savedChanged;
        }
    }

    @Override
    protected boolean needNestedScrollingBehavior() {
        return true;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // With 3 days, index 3 means the summary step; indexes 0 to 2 show a day.
        if (currentdayIndex == dayBOList.size()) {
            showSummary();
        } else {
            showDay();
        }
    }
    //endregion

    //region Data display
    protected void showDay() {
        setTitle(R.string.attendances_wizard);
        // The wizard fragment is null after the summary was shown, so it is re-created and
        // reopened here.
        ensureWizardFragment();
        summaryFragment = null;
        // Reuses one fragment for all days by swapping in the day at the current index.
        wizardFragment.setDayBO(dayBOList.get(currentdayIndex));
        wizardFragment.setStartupSelectdUserDayItem(startupSelectdUserDayItem);
        wizardFragment.setSingleDayMode(singleDayMode);
        // Cleared so navigating to other days does not reapply the startup item.
        startupSelectdUserDayItem = null;
        refreshDataChanged();

        applyBottomBarVisibility();
    }

    protected void showSummary() {
        // Must run before wizardFragment is dropped below, otherwise its unsaved-change flag would
        // be lost.
        refreshDataChanged();
        setTitle(R.string.summary);
        // A null wizardFragment marks the summary state, which the next-day listener relies on to
        // do nothing.
        wizardFragment = null;
        summaryFragment = HR1DayWizardSummaryFragment.newInstance();
        summaryFragment.setDayBO(dayBOList);
        openFragment(summaryFragment, MASTER_FRAGMENT);
        applyBottomBarVisibility();
    }

    private void ensureWizardFragment() {
        if (wizardFragment == null) {
            wizardFragment = HR1DayWizardFragment.newInstance();
            openFragment(wizardFragment, MASTER_FRAGMENT);
        }
    }
    //endregion

    //region Input handling
    protected void fromIntent(Intent intent) {
        // -1 when the extra is absent; only non-negative keys are looked up.
        int key = intent.getIntExtra(ITEM_KEY_TAG, -1);
        if (key >= 0) {
            // If no bundle is found for the key, dayBOList stays unset.
            MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(key);
            if (memoryBundle != null) {
                dayBOList = (List<IHR1DayBO>) memoryBundle.get(ITEMS_TAG);
                startupSelectdUserDayItem = (IHR1UserDayItemBO) memoryBundle.get(USERDAYITEM_TAG);
            }
        }

        // Defaults to multi-day mode when the extra is missing.
        singleDayMode = intent.getBooleanExtra(SINGLE_DAY_TAG, false);
    }

    /* Intent created commons methods */
    private static Intent getIntent(Context context, List<IHR1DayBO> daysToEdit, boolean singleDayMode, IHR1UserDayItemBO startUserDayItem) {
        Intent intent = new Intent(context, HR1WizardActivity.class);
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(ITEMS_TAG, daysToEdit);
        if (startUserDayItem != null) {
            memoryBundle.put(USERDAYITEM_TAG, startUserDayItem);
        }
        // The day list is not placed in the Intent; only the integer key is, and fromIntent reads
        // it back with getIntExtra.
        intent.putExtra(ITEM_KEY_TAG, MemoryBundleMap.getInstance().addBundle(memoryBundle));
        intent.putExtra(SINGLE_DAY_TAG, singleDayMode);
        return intent;
    }

    /**
     * Multi-day launch: navigation bar with a summary step at the end and no startup item.
     */
    public static Intent getIntent(Context context, List<IHR1DayBO> daysToEdit) {
        return getIntent(context, daysToEdit, false, null);
    }

    /**
     * Single-day launch: the one day is wrapped in a list and single-day mode is set.
     */
    public static Intent getIntent(Context context, IHR1DayBO daysToEdit) {
        List<IHR1DayBO> dayBOList = new ArrayList<>();
        dayBOList.add(daysToEdit);
        return getIntent(context, dayBOList, true, null);
    }

    public static Intent getIntent(Context context, IHR1DayBO daysToEdit, IHR1UserDayItemBO startUserDayItem) {
        List<IHR1DayBO> dayBOList = new ArrayList<>();
        dayBOList.add(daysToEdit);
        return getIntent(context, dayBOList, true, startUserDayItem);
    }

    //endregion

    //region Bottom actions buttons
    private void addBottomBar() {
        // Inflated into the top-level decor view so the bar sits above the fragment frame.
        View bottomBar = getLayoutInflater().inflate(R.layout.hr1_wizard_bottombar, getTopLevelDecorView());

        prevDayText = bottomBar.findViewById(R.id.wizard_prev_day_textview);
        nextDayText = bottomBar.findViewById(R.id.wizard_next_day_textview);
        currentStepText = bottomBar.findViewById(R.id.wizard_step_textview);
        bottomNavigationLayout = bottomBar.findViewById(R.id.bottom_navigation_wizard_hr1);
        sendButtonLayout = bottomBar.findViewById(R.id.send_layout);
        sendButton = bottomBar.findViewById(R.id.send_button);
        attachViewToTopLevelDecorViewWithSlideAnimation(bottomBar, Gravity.BOTTOM);
        View frameContainer = getTopLevelDecorView().findViewById(getFrameContainerId());
        // Bottom padding equal to the bar height keeps the fragment's last content from being
        // hidden behind the bar.
        frameContainer.setPadding(frameContainer.getPaddingLeft(), frameContainer.getPaddingTop(), frameContainer.getPaddingRight(), (int) getResources().getDimension(R.dimen.bottom_appbar_height));

        prevDayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the index from going below 0; showDay is still called and redisplays the
                // first day.
                if (currentdayIndex > 0) {
                    currentdayIndex--;
                }
                showDay();
            }
        });

        nextDayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored on the summary step (wizardFragment is null) and while the fragment is
                // still editing.
                if (wizardFragment != null && !wizardFragment.isEditing()) {
                    // Leaving the last day raises the index to dayBOList.size(), the summary
                    // position.
                    if (currentdayIndex == dayBOList.size() - 1) {
                        currentdayIndex++;
                        showSummary();
                    } else {
                        currentdayIndex++;
                        showDay();
                    }
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAllAndExit();
            }
        });
    }

    private void saveAllAndExit() {
        // Passed to the job manager and also given to the background callback, which adds each
        // day's errors to it.
        errorInfo errorInfo = new errorInfo();
        SimpleAsyncJob<Boolean> simpleAsyncJob = new SimpleAsyncJob<Boolean>() {
            @Override
            public Boolean onExecuteInBackground(Bundle bundle, errorInfo errorInfo) {
                // Each day saves its own items with its own errorInfo, whose errors are then added
                // to the job's errorInfo.
                for (IHR1DayBO dayBO : dayBOList) {
                    // A fresh errorInfo for each day, so one day's errors are kept separate until
                    // merged below.
                    errorInfo dayErrorInfo = new errorInfo();
                    dayBO.getUserDayItemMgr().doSaveAll(dayErrorInfo);
                    errorInfo.add(dayErrorInfo);
                }
                // True only when no merged day reported an error.
                return errorInfo.isAllOk();
            }

            @Override
            public void onJobExecuted(Boolean aBoolean) {
                setResult(RESULT_OK);
                finish();
            }
        };
        createAsyncJobManager(simpleAsyncJob, errorInfo).execute();

    }

    private void applyBottomBarVisibility() {
        prevDayText.setVisibility(currentdayIndex > 0 ? View.VISIBLE : View.GONE);
        // Shows a one-based step, e.g. index 1 of 3 days gives "2 of 3".
        currentStepText.setText(getString(R.string.x_of_y, currentdayIndex + 1, dayBOList.size()));
        // Navigation is hidden and the send button shown in single-day mode or on the summary
        // step; otherwise the reverse.
        bottomNavigationLayout.setVisibility(singleDayMode || currentdayIndex == dayBOList.size() ? View.GONE : View.VISIBLE);
        sendButtonLayout.setVisibility(singleDayMode || currentdayIndex == dayBOList.size() ? View.VISIBLE : View.GONE);
        // Send is enabled only once some change was recorded, except in single-day mode, where it
        // is always enabled.
        sendButton.setEnabled(isDataToSendPresent() || singleDayMode);
        if (currentdayIndex > 0) {
            prevDayText.setText(getString(R.string.hr_tsh_items_list_prev));
        }
        // On the last day the next label becomes "summary", matching the listener that then opens
        // the summary.
        if (currentdayIndex < dayBOList.size() - 1) {
            nextDayText.setText(getString(R.string.hr_tsh_items_list_next));
        } else {
            nextDayText.setText(R.string.summary);
        }
    }

    private void refreshDataChanged() {
        if (wizardFragment != null) {
            // Non-short-circuit OR, so the fragment is always queried and a recorded change is
            // never cleared.
            dataChanged = dataChanged | wizardFragment.isDataChanged();
        }
    }

    private boolean isDataToSendPresent() {
        refreshDataChanged();
        return dataChanged;
    }
    //endregion

    //region Listeners
    @Override
    public void onSummaryDayClicked(IHR1DayBO dayBO) {
        // Jumps back from the summary to the clicked day.
        currentdayIndex = dayBOList.indexOf(dayBO);
        showDay();
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only when changes exist; the positive answer performs the normal
        // back action and the negative one keeps the user here.
        if (isDataToSendPresent()) {
            PositiveNegativeGenericMessageDialogFragment fragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.htr_editor_data_not_saved, R.string.wizard_data_will_lost);
            fragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                @Override
                public void onPositiveResponse() {
                    HR1WizardActivity.super.onBackPressed();
                }

                @Override
                public void onNegativeResponse() {
                    //do nothing
                }
            });
            fragment.show(getSupportFragmentManager(), DATA_NOT_SAVED_FRAGMENT_TAG);
        } else {
            super.onBackPressed();
        }
    }
    //endregion

}
