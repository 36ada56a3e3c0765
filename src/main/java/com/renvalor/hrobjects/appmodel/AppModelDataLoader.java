/*
 * Loads per-module configuration and per-user module and license state. loadModuleConfig picks a
 * config class from the module code, binds the config to the module, initializes it with the user,
 * subject and mask, and stores it on the module; codes that match no case get no config and return
 * null. loadModuleStatus and loadLicenseStatus both look up a user-module record keyed by the user
 * id and a code. They treat the item as enabled only when the lookup succeeds and the error holder
 * reports everything OK.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRModuleConfig;
import com.renvalor.hrinterfaces.IHRSubject;
import com.renvalor.hrinterfaces.IHRUser;
import com.renvalor.hrinterfaces.appmodel.ILicense;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.enums.HRLicenseStatus;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.ERM.HRModuleConfigERM;
import com.renvalor.hrobjects.ERM.HRModuleConfigERM_GreenPassCheck;
import com.renvalor.hrobjects.ERM.HRModuleConfigERM_HealthCheck;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_GTL;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TSH;
import com.renvalor.hrobjects.HAU.HRModuleConfigHAUAuinci;
import com.renvalor.hrobjects.HAU.HRModuleConfigHAUAuispe;
import com.renvalor.hrobjects.HCF.HRModuleConfigHCF;
import com.renvalor.hrobjects.HM3.HRModuleConfigHM3;
import com.renvalor.hrobjects.HR1.HRModuleConfigHR1;
import com.renvalor.hrobjects.HRC.HRModuleConfigHRC;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRUserModule;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRW;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRWApprover;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpense;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpenseElectronicPayments;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRTravel;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUTPlanner;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUTapproverWorkFlow;
import com.renvalor.hrobjects.courses.HRModuleConfigCourses;

import java.util.List;

public class AppModelDataLoader {

	public static IHRModuleConfig loadModuleConfig(IHRUser user, IHRSubject subject, List<HREmployee> mask, IModule module, errorInfo out_error) {

		IHRModuleConfig config = null;
		
		// A switch on a String throws NullPointerException if the code is null. Several codes
		// share one config class: for example, AP005, AP010, AP011, AP012, AP015 and AP025 all get
		// HRModuleConfigERM. Each call creates a new instance.
		switch (module.getModuleCode()) {
		case "AP005":
		case "AP010":
		case "AP011":
		case "AP012":
		case "AP015":
		case "AP025":
			config = new HRModuleConfigERM();
			break;
			
		case "AP100":
			config = new HRModuleConfigHRW();
			break;
			
		case "AP110":
			config = new HRModuleConfigHRWApprover();
			break;
		
		case "WFCOM":
			config = new HRModuleConfigHRC();
			break;
			
		case "PWAP1":
			config = new HRModuleConfigHR1();
			break;
			
		case "MENAP":
			config = new HRModuleConfigHM3();
			break;

		case "TRAVEL":
			config = new HRModuleConfigHTRTravel();
			break;
			
		case "PAYIMP":
			config = new HRModuleConfigHTRExpenseElectronicPayments();
			break;
		
		case "EXPENSE":
			config = new HRModuleConfigHTRExpense();
			break;

		case "AP400":
		case "AP401":
			config = new HRModuleConfigGTL_GTL();
			break;

		case "AP405":
			config = new HRModuleConfigGTL_TSH();
			break;
		
		case "TMWAPP":
			config = new HRModuleConfigGTL_TMW();
			break;
			
		case "SCHEDMP":	
			config = new HRModuleConfigHUTPlanner();
			break;
			
		case "SCHEDAPP": 	
		case "WFSCHE": 	
			config = new HRModuleConfigHUT();
			break;

		case "WFSCHEAPP": 	
			config = new HRModuleConfigHUTapproverWorkFlow();
			break;
		
		case "CARAPP":	
			config = new HRModuleConfigHCF();
			break;
			
		case "AUINCI":
			config = new HRModuleConfigHAUAuinci();
			break;
			
						
		case "ZTGRE":
			config = new HRModuleConfigERM_GreenPassCheck();
			break;
		
		case "AP030":
			config = new HRModuleConfigERM_HealthCheck();
			break;
			
		case "AUISPE":
			config = new HRModuleConfigHAUAuispe();
			break;
			
		case "COURSES":
			config = new HRModuleConfigCourses();
			break;
	
		// When no case matches, config stays null, so the module is left untouched and null is
		// returned.
		default:
			break;
		}
		
		// The module is set before initialize runs. The config is attached to the module after
		// initialize returns, whatever out_error then holds.
		if (config != null) {
			config.setModule(module);
			config.initialize(user, subject, mask, out_error);
			module.setModuleConfig(config);
		}
		
		return config;
	}
	
	
	public static void loadModuleStatus(IHRUser user, IModule module, errorInfo out_error) {

		HRUserModule hrModule = new HRUserModule();
		hrModule.setUserId(user.getUserId());
		hrModule.setModuleId(module.getModuleCode());
		
		// Because && short-circuits, isAllOk is checked only when getByPrimaryKey returns true.
		// Any error the lookup records stays in out_error for the caller.
		boolean enabled = hrModule.getByPrimaryKey(out_error) && out_error.isAllOk();
		module.setIsEnabledForCurrentUser(enabled);
	}
	
	public static void loadLicenseStatus(IHRUser user, ILicense license, errorInfo out_error) {

		HRUserModule hrModule = new HRUserModule();
		hrModule.setUserId(user.getUserId());
		// License codes are looked up in the same user-module records as module codes, with the
		// license code placed in the module id.
		hrModule.setModuleId(license.getLicenseCode());
		
		boolean enabled = hrModule.getByPrimaryKey(out_error) && out_error.isAllOk();
		
		// When the record is found, its expiration date and license status are copied. Otherwise
		// the license is reset to inactive, the minimum date and Unknown, so values from an
		// earlier load do not linger.
		if (enabled) {
			
			license.setIsActiveOnServer(true);
			license.setExpirationDate(hrModule.getExpirationDate());
			license.setStatus(hrModule.getLicenseStatus());
			
		} else {
			
			license.setIsActiveOnServer(false);
			license.setExpirationDate(HRvalues.DateTime.getMinDate());
			license.setStatus(HRLicenseStatus.Unknown);
		}
	}
}
