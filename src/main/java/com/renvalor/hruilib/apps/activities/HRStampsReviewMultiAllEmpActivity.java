/*
 * Lists stamps for all employees, marked in the menu as "allEmployeesStampsReview".
 */
package com.renvalor.hruilib.apps.activities;

import android.os.Bundle;

import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.apps.fragments.stamps.HRStampsReviewMultiEmpListFragment;

public class HRStampsReviewMultiAllEmpActivity extends HRStampsReviewMultiAbsActivity {

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice(
                "allEmployeesStampsReview");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only delegates to the base class; it adds no setup.
        super.onCreate(savedInstanceState);
    }

    @Override
    HRStampsReviewMultiEmpListFragment getNewHRStampsReviewMultiEmpListFragment() {
        // Passes 2 and false, where the single-person variants pass 1 and true.
        return HRStampsReviewMultiEmpListFragment.newInstance(
                this.getModuleCode(), 2, false);
    }

}
