/*
 * User version of the workflow history screen: it sets the user timeline title, loads module
 * "AP100" configuration and its non-approver date range after creation, and reports the
 * "workflowUser" menu choice.
 */
package com.renvalor.hruilib.HRW.activities;

import android.os.Bundle;

import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;

public class HRWHistoryActivityUser extends HRWHistoryActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.workflow_timeline);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		config = (HRModuleConfigHRW) AppConfiguration.getModel()
			.getModule("AP100").getModuleConfig();

		// isApprover() returns false here, so the range is the user one.
		fixedDateRange = config.getNavigationInfoRange(isApprover());
	}

	@Override
	public boolean isApprover() {
		return false;
	}

	@Override
	protected IChoice getCurrentMenuChoice() {
		return AppConfiguration
			.getModel()
			.getChoice("workflowUser");
	}

}
