/*
 * Schedules the configuration download for every module available to the current user. The switch
 * maps each module code to a download unit, several codes share one unit through case
 * fall-through, and codes not listed get no unit. Each unit is queued in the background when the
 * current app is enabled and run synchronously otherwise. Each module's errors go into their own
 * errorInfo, and these are collected in one aggregate that is added to _info at the end.
 */
package com.renvalor.hrobjects.ws;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HR1.HRModuleConfigHR1;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.ERM.ConfigDownloadUnitERM;
import com.renvalor.hrobjects.downloadws.units.GTL.ConfigDownloadUnitGTL;
import com.renvalor.hrobjects.downloadws.units.HAU.ConfigDownloadUnitHAU;
import com.renvalor.hrobjects.downloadws.units.HCF.ConfigDownloadUnitHCF;
import com.renvalor.hrobjects.downloadws.units.HM3.HRduHM3GetUserConfig;
import com.renvalor.hrobjects.downloadws.units.HR1.HRduHR1StartupUserConfig;
import com.renvalor.hrobjects.downloadws.units.HRC.HRduHRCGetCommunicationConfig;
import com.renvalor.hrobjects.downloadws.units.HRW.ConfigDownloadUnitHRW;
import com.renvalor.hrobjects.downloadws.units.HTR.ConfigDownloadUnitHTR;
import com.renvalor.hrobjects.downloadws.units.HUT.ConfigDownloadUnitHUT;
import com.renvalor.hrobjects.webservices.HRBaseDownloadUnit;

public class HRduStartupUserConfig extends HRBaseDownloadUnit {

    public void do_work(Context ctx, errorInfo _info) {
        // Aggregate of the per-module results; it is added to _info only once, after the loop.
        errorInfo info = new errorInfo();

        for (IModule appModule : AppConfiguration.getModel().getCurrentApp().getAvailableModulesForCurrentUser()) {
            errorInfo moduleInfo = new errorInfo();
            // Typed with the fully qualified downloadws.units.HRBaseDownloadUnit, which is a
            // different class from the imported webservices.HRBaseDownloadUnit this class extends.
            com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit du = null;

            switch (appModule.getModuleCode()) {
                case "AP030":

                case "ZTGRE":
                    du = new ConfigDownloadUnitERM();
                    break;

                case "AP100":

                case "AP110":
                    // The same today-based toMonthRange(-1, 1) range is used for the HRW, HCF and
                    // GTL units.
                    du = new ConfigDownloadUnitHRW(HRDate.today().toMonthRange(-1, 1));
                    break;

                case "CARAPP":
                    du = new ConfigDownloadUnitHCF(HRDate.today().toMonthRange(-1, 1));
                    break;

                case "EXPENSE":

                case "TRAVEL":

                case "PAYIMP":
                    IHRDateRange configRange = HRModuleConfigHTR.getConfigurationDownloadRange();
                    du = new ConfigDownloadUnitHTR(configRange);
                    break;

                case "TMWAPP":

                case "AP400":

                case "AP401":

                case "AP405":
                    du = new ConfigDownloadUnitGTL(HRDate.today().toMonthRange(-1, 1));
                    break;

                case "MENAP":
                    du = new HRduHM3GetUserConfig();
                    break;

                case "PWAP1":
                    du = new HRduHR1StartupUserConfig(HRModuleConfigHR1.getDownloadRange());
                    break;

                case "WFCOM":
                    du = new HRduHRCGetCommunicationConfig();
                    break;

                case "WFSCHE":

                case "SCHEDAPP":

                case "WFSCHEAPP":

                case "SCHEDMP":
                    // The planning range uses offsets -1 and 6 and is passed to NormalizePlanRange
                    // before use. The return value of that call is not read, so any adjustment it
                    // makes acts on the range object itself.
                    IHRDateRange planningConfigDownloadRange = HRDate.today().toMonthRange(-1, 6);
                    HRModuleConfigHUT.NormalizePlanRange(planningConfigDownloadRange);
                    du = new ConfigDownloadUnitHUT(planningConfigDownloadRange);
                    break;

                case "AUINCI":

                case "AUISPE":
                    du = new ConfigDownloadUnitHAU();
                    break;
            }

            // Only the synchronous path receives moduleInfo, so errors from queued units are not
            // collected here. A module with no unit still adds its empty moduleInfo.
            if (du != null) {
                if (AppConfiguration.getModel().getCurrentApp().isEnabled())
                    DownloadManager.get().addDownloadUnit(ctx, du);
                else
                    DownloadManager.get().runSyncDownloadUnit(ctx, du, this.getProgressPublisher(), moduleInfo);
            }

            info.add(moduleInfo);
        }

        _info.add(info);
    }
}
