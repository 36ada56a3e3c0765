/*
 * Binds the shared multi-quick stamping screen to this package: it picks the
 * "attendanceStampsMultiQuick" menu choice from the app model and reports module code AP011.
 */
package com.renvalor.hruilib.ERM.activities;

import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.GTL.activities.HRStampsMultiQuickAbsActivity;

public class HRStampsMultiQuickERMActivity extends HRStampsMultiQuickAbsActivity
{
	@Override
	protected IChoice getCurrentMenuChoice()
	{
		return AppConfiguration.getModel().getChoice("attendanceStampsMultiQuick");
	}

	@Override
	public String getModuleCode()
	{
		return "AP011";
	}
}
