package com.renvalor.hrobjects.GTL;

import android.content.Context;
import android.graphics.Color;

import com.renvalor.commoninterfaces.calendar.IZCalendarEventProvider;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRModuleConfig;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.List;

public class HRTimesheetEventProvider implements IZCalendarEventProvider
{

  /**
   * Fixed identifier for this provider among calendar event providers.
   */
  private static final int PROVIDER_UID = 1000;

  @Override
  public int getProviderUID()
  {
    return PROVIDER_UID;
  }

  @Override
  public String getProviderTitle()
  {
    return "Timesheet";
  }

  @Override
  public int getProviderColor(Context context)
  {
    return Color.RED;
  }

  /**
   * Return a list of events for every date in a given range The provider is
   * allowed to create specific ZCalendarEventsMgr objects, but in any case the
   * returned objects MUST implements the IZCalendarEventsMgr interface
   *
   * @param context
   *          : context
   * @param dates
   *          : dates range
   * @param optional_resultError
   *          : error info
   * @return the timesheets of the logged employee in the range, null if the module is disabled
   */

  @Override
  public List<? extends IZCalendarEventsMgr> provideEventsManagerByDateRange(Context context,
      IHRDateRange dates, IErrorInfo optional_resultError)
  {
    IModule gtlmodule = AppConfiguration.getModel().getModule(
        "AP405");
    IHRModuleConfig module_config = gtlmodule.getModuleConfig();

    // Config is read before the enabled check, so the module must exist even when disabled.
    if (gtlmodule.isEnabled()) {
      // Loads the logged-in employee's timesheets. The error argument is cast, so it must be an
      // errorInfo or null.
      return HRTimesheet.loadTimesheetsByRange(null, dates,
          module_config.getLoggedPersonInfo().getEmpInfo().getEmpIdent(),
          ((HRModuleConfigGTL_TSH) module_config).getEmployeeConfigGTL(),(errorInfo) optional_resultError);
    } else
      return null;

  }

}
