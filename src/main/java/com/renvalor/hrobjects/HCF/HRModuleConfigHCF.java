/*
 * Holds the logged user's HCF configuration for this module: loadConfig loads it by user id and
 * invalidate drops it, so getUserConfigHCF gives null before loading and after invalidation. It
 * also checks that the user has a driver type allowed to reserve, and gives default pickup and
 * return times and two pool-related user flags.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.HCF.IHRUserConfigHCF;
import com.renvalor.hrobjects.HRModuleConfig;
import com.renvalor.hrobjects.R;

public class HRModuleConfigHCF extends HRModuleConfig {
	private HRUserConfigHCF UserConfigHCF;
	
	public HRUserConfigHCF getUserConfigHCF() {
		return UserConfigHCF;
	}
	
	@Override
	public void invalidate() { UserConfigHCF = null; }
	
	@Override
	protected void loadConfig(errorInfo err) {
		UserConfigHCF = new HRUserConfigHCF();
		UserConfigHCF.setUserId(logged_user.getUserId());
		// The not-found error is added only when the lookup fails with err still clean, so an
		// existing database error is not followed by a second, misleading message.
		if (!UserConfigHCF.getByPrimaryKey(err) && err.isAllOk()){
			PushUserConfigurationNotFoundError(err);
		}
	}

	@Override
	public boolean checkValidUserConfig(errorInfo err) {
		boolean checkOk = true;

		// Only the two reservation driver types pass; any other type yields a warning rather than
		// an error and a false result. Needs loadConfig to have run.
		if ((getUserConfigHCF().getDriverType() != IHRUserConfigHCF.DriverType.ManagedReservation) &&
				(getUserConfigHCF().getDriverType() != IHRUserConfigHCF.DriverType.SelfServiceReservation)) {
			err.addWarning(new errorItem().setNativeErrorMessageId(R.string.hcf_config_user_is_not_driver));
			checkOk = false;
		}
		
		return checkOk;
	}

	public IHRDateTime getDefaultPickupDatetime() {
		// returns tomorrow at 8:00
		return HRDate.today().addDays(1).addTime(new HRTime(8, 0, 0));
	}

	public IHRDateTime getDefaultReturnDatetime() {
		// returns tomorrow at 18:00
		return HRDate.today().addDays(1).addTime(new HRTime(18, 0, 0));
	}

	public boolean hasPoolLeaving() {
		// Both pool flags fall back to false when the user has no such value.
		return getUserValueBoolean("hcf_pool_leaving", false);
	}

	public boolean hasPoolReturn() {
		return getUserValueBoolean("hcf_pool_return", false);
	}
}
