/*
 * Editor for an existing audit survey: getIntentForEdit passes the survey through the base class's
 * memory bundle, and initEditFragment wraps it in a survey form that becomes editFragment.
 */
package com.renvalor.hruilib.HAU.activities;

import android.content.Context;
import android.content.Intent;

import com.renvalor.hrinterfaces.HAU.IHRAuditDashboardCard;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hruilib.HAU.fragments.ZAuditSurveyFragment;

/**
 * Editor of one survey opened from the audit dashboard; surveys are never created here.
 */
public class ZAuditSurveyEditorActivity extends ZAuditDashboardEditorActivity {

    public static Intent getIntentForEdit(Context context, HRAuditSurvey survey) {
        return fillIntentForEdit(new Intent(context, ZAuditSurveyEditorActivity.class), survey);
    }

    /**
     * Left empty, so an Intent flagged as new opens no fragment here.
     */
    @Override
    protected void initNewFragment() {
    }

    @Override
    protected void openNewFragment() {
    }

    @Override
    protected void initEditFragment(IHRAuditDashboardCard item) {
        ZAuditSurveyFragment surveyFragment = new ZAuditSurveyFragment();
        // getIntentForEdit only stores an HRAuditSurvey, so the cast holds for intents it builds.
        surveyFragment.setSurvey((HRAuditSurvey) item);
        editFragment = surveyFragment;
    }
}
