/*
 * Picks which stamp-related menu choice to use or open from a stamps module configuration, reading
 * choices from the app model held by AppConfiguration. resolveDoMyStampsChoice only returns a tag,
 * while showMultiStampsActivity opens a screen, either a model choice or through
 * MultiStampsChoiceResolver.
 */
package com.renvalor.hruilib.hrbase.application;

import com.renvalor.hrinterfaces.appmodel.IAppModel;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;
import com.renvalor.hruilib.hrbase.navigationmenu.MultiStampsChoiceResolver;

public class MenuChoiceResolver {

    /**
     * Determina la scelta di marcatura da utilizzare.
     *
     * @param stampsModule -- modulo di marcature
     * @return il tag della scelta di marcatura corretta
     */
    public static String resolveDoMyStampsChoice(HRModuleConfigStamps stampsModule)
    {
        String stampsChoice = null;

        if (stampsModule != null)
        {
            IAppModel model = AppConfiguration.getModel();

            // Attendance is checked first, so a module that is both attendance and production,
            // with both choices enabled, yields attendanceStamps. If attendance is disabled, the
            // check falls through to production.
            if (stampsModule.isAttendanceModule() && model.getChoice(MenuChoiceDefinitions.ATTENDANCE_STAMPS).isEnabled())
            {
                stampsChoice = MenuChoiceDefinitions.ATTENDANCE_STAMPS;
            }
            else if (stampsModule.isProductionModule() && model.getChoice(MenuChoiceDefinitions.PRODUCTION_STAMPS).isEnabled())
            {
                stampsChoice = MenuChoiceDefinitions.PRODUCTION_STAMPS;
            }
        }
        // Null when the module is null or no enabled choice matches its type.
        return stampsChoice;
    }

    public static void showMultiStampsActivity(HRModuleConfigStamps stampsModule, HRLoggedAppActivity currentActivity)
    {
        if (stampsModule != null && stampsModule.hasMultiStamps())
        {
            if (stampsModule.isAttendanceModule())
            {
                IAppModel model = AppConfiguration.getModel();
                // currentActivity is dereferenced here, so it must be non-null.
                currentActivity.openChoiceActivity(model.getChoice(MenuChoiceDefinitions.ATTENDANCE_STAMPS_MULTI_QUICK));
            }
            else
            {
                if (stampsModule.isProductionModule())
                {
                    MultiStampsChoiceResolver resolver = new MultiStampsChoiceResolver();
                    resolver.showClassicOrOnboarding(currentActivity, 0, null);
                }
            }

        }
    }
}
