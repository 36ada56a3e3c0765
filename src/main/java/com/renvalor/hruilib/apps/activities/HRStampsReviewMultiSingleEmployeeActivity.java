/*
 * Reviews the stamps of one employee who is passed in at launch. getIntent puts the person in a
 * MemoryBundle in the shared MemoryBundleMap and sends only the integer key in the intent.
 * onCreate fetches the bundle by that key and records the person in MultiUserStampsTemporaryInfo.
 * The menu choice stays on all employees, and the title is fixed.
 */
package com.renvalor.hruilib.apps.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.fragments.stamps.HRStampsReviewMultiEmpListFragment;
import com.renvalor.hruilib.apps.utils.MultiUserStampsTemporaryInfo;

public class HRStampsReviewMultiSingleEmployeeActivity extends HRStampsReviewMultiAbsActivity implements
        HRStampsReviewMultiEmpListFragment.OnClickOnlyThisPersonListener {

    /**
     * Public tags, so other code can build or read the same bundle layout.
     */
    public static final String MEMORY_BUNDLE_KEY_TAG = "memoryBundleKey";
    public static final String PERSON_INFO_TAG = "personInfo";

    private IHRPersonInfo person;


    /**
     * This static overload takes a context and an employee; it is not the Activity's own
     * no-argument getIntent, which onCreate calls.
     */
    public static Intent getIntent(Context context, IHRPersonInfo employee) {
        Intent intent = new Intent(context, HRStampsReviewMultiSingleEmployeeActivity.class);
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(PERSON_INFO_TAG, employee);
        int key = MemoryBundleMap.getInstance().addBundle(memoryBundle);
        intent.putExtra(MEMORY_BUNDLE_KEY_TAG, key);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The base onCreate, including any fragment setup it does, runs before the person is read
        // from the bundle.
        super.onCreate(savedInstanceState);

        // -1 marks a missing key. On recreation the same intent is read again, and if the bundle
        // is already gone, person stays null.
        int key = getIntent().getIntExtra(MEMORY_BUNDLE_KEY_TAG, -1);
        if (key >= 0) {
            MemoryBundle restoredMemoryBundle = MemoryBundleMap.getInstance().removeBundle(key);
            if (restoredMemoryBundle != null) {
                person = restoredMemoryBundle.get(PERSON_INFO_TAG);
                // Saves the person as the latest reviewed person in the shared temporary info,
                // where other screens can read it.
                MultiUserStampsTemporaryInfo.get().setLatestStampReviewPersonInfo(person);

            }
        }
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        // Highlights the all-employees choice rather than a choice of its own.
        return AppConfiguration.getModel().getChoice(
                "allEmployeesStampsReview");
    }

    @Override
    public void setTitle(CharSequence title) {
        // The incoming title is replaced with the fixed "by person" string.
        super.setTitle(getString(R.string.stamp_review_by_person_title));
    }

    @Override
    HRStampsReviewMultiEmpListFragment getNewHRStampsReviewMultiEmpListFragment() {
        return HRStampsReviewMultiEmpListFragment.newInstance(
                this.getModuleCode(), 1, true);
    }

    @Override
    public void onClickOnlyThisPerson(IHRPersonInfo newPersonFilter) {
        // The new person filter is ignored, and the all-employees review opens instead.
        openChoiceActivity(AppConfiguration.getModel().getChoice(
                "allEmployeesStampsReview"));
    }
}
