/*
 * Reviews the stamps of the most recent employee and has a fixed title. Its "only this person"
 * callback goes to the all-employees review.
 */
package com.renvalor.hruilib.apps.activities;

import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.fragments.stamps.HRStampsReviewMultiEmpListFragment;

public class HRStampsReviewMultiLastEmpActivity extends HRStampsReviewMultiAbsActivity implements
        HRStampsReviewMultiEmpListFragment.OnClickOnlyThisPersonListener {

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice(
                "lastEmployeeStampsReview");
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title argument is ignored, so every setTitle call shows the same string.
        super.setTitle(getString(R.string.stamp_review_by_person_title));
    }

    @Override
    HRStampsReviewMultiEmpListFragment getNewHRStampsReviewMultiEmpListFragment() {
        // Uses the same fragment arguments (1, true) as the single-employee screen.
        return HRStampsReviewMultiEmpListFragment.newInstance(
                this.getModuleCode(), 1, true);
    }

    @Override
    public void onClickOnlyThisPerson(IHRPersonInfo personInfo) {
        // personInfo is ignored; any click opens the all-employees choice.
        openChoiceActivity(AppConfiguration.getModel().getChoice(
                "allEmployeesStampsReview"));
    }
}
