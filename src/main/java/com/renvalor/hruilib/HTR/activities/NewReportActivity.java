/*
 * Screen that creates a new travel report for a year-month chosen in a single fragment. A starting
 * year-month can be handed over through MemoryBundleMap under an int key in the intent, which
 * onCreate takes out and preselects. The main action validates the choice, builds the report in a
 * background job and replaces this screen with the report summary.
 */
package com.renvalor.hruilib.HTR.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportBO;
import com.renvalor.hrobjects.HTR.workobjects.HTRFactory;
import com.renvalor.hruilib.HTR.fragments.NewReportFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class NewReportActivity extends HRSingleFrameActivity {
    private static final String NEW_REPORT_FRAGMENT_TAG = "newReportFragment";
    private static final String YEAR_MONTH_KEY_TAG = "yearMonthKey";
    private static final String YEAR_MONTH_TAG = "yearMonth";
    private static final int EDIT_REPORT_REQUEST_CODE = 2135;

    private NewReportFragment newReportFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newReportFragment = NewReportFragment.newInstance();

        // -1 means no bundle was passed, as with getIntent; the fragment then starts with a null
        // selection.
        int key = getIntent().getIntExtra(YEAR_MONTH_KEY_TAG, -1);
        IHRYearMonth yearMonth = null;
        if (key >= 0) {
            // removeBundle takes the entry out of the map, so the year-month is read only once.
            MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(key);
            if (bundle != null) {
                yearMonth = (IHRYearMonth) bundle.get(YEAR_MONTH_TAG);
            }
        }
        newReportFragment.setCurrentlySelected(yearMonth);
        openFragment(newReportFragment, NEW_REPORT_FRAGMENT_TAG);

        setTitle(R.string.new_travel_report);
    }

    /**
     * After recreation the framework hands back the existing fragment, and the field must point to
     * that instance rather than to the new one built in onCreate.
     */
    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String fragmentTag) {
        if (fragmentTag.equals(NEW_REPORT_FRAGMENT_TAG) && fragment instanceof NewReportFragment) {
            newReportFragment = (NewReportFragment) fragment;
        }
    }

    @Override
    protected boolean shouldShowMainAction() {
        return true;
    }

    @Override
    protected Drawable getMainActionIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.icon_arrow_right);
    }

    @Override
    protected void onMainActionSelected(boolean wasLongClick) {
        // Nothing happens until the fragment's validation passes.
        if (newReportFragment.validate()) {
            errorInfo err = new errorInfo();
            Bundle args = new Bundle();
            // The year-month travels to the background job through the args Bundle as a
            // Parcelable.
            args.putParcelable(YEAR_MONTH_TAG, newReportFragment.getCurrentlySelected());
            createAsyncJobManager(args, new SimpleAsyncJob<IHTRReportBO>() {
                @Override
                public IHTRReportBO onExecuteInBackground(Bundle args, errorInfo result) {
                    IHRYearMonth yearMonth = (IHRYearMonth) args.getParcelable(YEAR_MONTH_TAG);
                    return HTRFactory.factoryNewReport(yearMonth, result);
                }

                @Override
                public void onJobExecuted(IHTRReportBO result) {
                    openReportDetail(result);
                }

                @Override
                public void onJobError(errorInfo errorInfo) {
                    // On failure the error is shown as a short toast and the user stays on this
                    // screen to try again.
                    Toast.makeText(NewReportActivity.this, errorInfo.toString(NewReportActivity.this), Toast.LENGTH_SHORT).show();
                }
            }, err).execute();
        }
    }

    private void openReportDetail(IHTRReportBO report) {
        Intent intent = ReportSummaryActivity.getIntent(this, report);
        startActivityForResult(intent, EDIT_REPORT_REQUEST_CODE);
        // Finishing right after the launch takes this creation screen off the back stack, so
        // returning from the summary does not come back here.
        finish();
    }

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, NewReportActivity.class);
        return intent;
    }

    /**
     * Only an int key goes into the intent; the year-month stays in memory until onCreate removes
     * it.
     */
    public static Intent getIntentFromYearMonth(Context context, IHRYearMonth yearMonth) {
        Intent intent = new Intent(context, NewReportActivity.class);
        MemoryBundle bundle = new MemoryBundle();
        bundle.put(YEAR_MONTH_TAG, yearMonth);
        int key = MemoryBundleMap.getInstance().addBundle(bundle);
        intent.putExtra(YEAR_MONTH_KEY_TAG, key);
        return intent;
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }
}
