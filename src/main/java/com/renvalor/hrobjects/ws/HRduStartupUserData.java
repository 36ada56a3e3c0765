/*
 * Queues the startup downloads for the logged-in user. Four core units are always added, then each
 * available app module adds its own units to the shared DownloadManager, with the module code
 * choosing the branch. A module whose config is null adds nothing, and codes without a case pass
 * through the switch untouched. The COURSES branch works differently: it runs HRhdCourses directly
 * inside this method, and only when no course stamp or session-part task is waiting in the queue.
 * Course errors are gathered separately and merged into errorsOut at the end; no other branch
 * reports errors here.
 */
package com.renvalor.hrobjects.ws;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL;
import com.renvalor.hrobjects.HAU.HRModuleConfigHAU;
import com.renvalor.hrobjects.HCF.HRModuleConfigHCF;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRW;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRWApprover;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.HRDownloadHelper_HRW;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetCountryInfos;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetPositions;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetPositionsUser;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetUserData;
import com.renvalor.hrobjects.downloadws.units.ERM.StartupDownloadUnitERM;
import com.renvalor.hrobjects.downloadws.units.ERM.SystemsDownloadUnit;
import com.renvalor.hrobjects.downloadws.units.ERM.UserDocumentsUnit_CompanyCommunications;
import com.renvalor.hrobjects.downloadws.units.ERM.UserDocumentsUnit_Notifications;
import com.renvalor.hrobjects.downloadws.units.ERM.UserDocumentsUnit_PersonalDocuments;
import com.renvalor.hrobjects.downloadws.units.GTL.HRduGetReasonsTMW;
import com.renvalor.hrobjects.downloadws.units.GTL.StartupDownloadUnitGTL;
import com.renvalor.hrobjects.downloadws.units.HAU.StartupDownloadUnitHAU;
import com.renvalor.hrobjects.downloadws.units.HCF.StartupDownloadUnitHCF;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetDistances;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRStartupData;
import com.renvalor.hrobjects.downloadws.units.HUT.StartupDownloadUnitHUT;
import com.renvalor.hrobjects.webservices.HRBaseDownloadUnit;

import java.util.Collection;
import java.util.List;

/**
 * Download data relative only to currently logged user
 *
 */
public class HRduStartupUserData extends HRBaseDownloadUnit  {
    
    /**
     * Work runs only when errorsOut is clean on entry; otherwise nothing is queued, but the still
     * empty course error set is merged at the end.
     */
    public void do_work(Context contextIn, errorInfo errorsOut) {

        // Range built from today with month offsets -1 and 1; the TMWAPP, CARAPP and AP401/AP011
        // branches all share this one instance.
        IHRDateRange extendedRangeHCF = HRDate.today().toMonthRange(-1,1);
        // The schedule range uses month offsets -1 and 6 and is passed to NormalizePlanRange
        // before any StartupDownloadUnitHUT is built from it.
        IHRDateRange extendedRangeHUT = HRDate.today().toMonthRange(-1,6);
        HRModuleConfigHUT.NormalizePlanRange(extendedRangeHUT);
        // Collects only COURSES errors, so a failure there neither stops the module loop nor
        // affects units already queued for other modules.
        errorInfo errorsCourses = new errorInfo();
        errorInfo error = new errorInfo();
        if (errorsOut.isAllOk()) {
            
            //--------------------------------------------- (CORE) ERM DU -----
            StartupDownloadUnitERM du = new StartupDownloadUnitERM();
            // The core units get setIgnoreCache(false) and are added before any module unit,
            // whichever modules are available.
            du.setIgnoreCache(false);
            DownloadManager.get().addDownloadUnit(contextIn, du);
            // The variable is typed as HRduERMGetPositions but holds the user-specific subclass
            // HRduERMGetPositionsUser.
            HRduERMGetPositions positions = new HRduERMGetPositionsUser();
            positions.setIgnoreCache(false);
            DownloadManager.get().addDownloadUnit(contextIn, positions);
            HRduERMGetCountryInfos countryInfo = new HRduERMGetCountryInfos();
            countryInfo.setIgnoreCache(false);
            DownloadManager.get().addDownloadUnit(contextIn, countryInfo);
            HRduERMGetUserData data = new HRduERMGetUserData();
            data.setIgnoreCache(false);
            DownloadManager.get().addDownloadUnit(contextIn, data);            
            
            
            HRModuleConfigHTR HTRmoduleconfig;
            HRModuleConfigGTL GTLmoduleconfig;
            HRModuleConfigHUT HUTmoduleconfig;
            HRModuleConfigHCF HCFmoduleconfig;

            HRModuleConfigHAU HAUmoduleconfig;
            
            // Modules come from the current app's configuration; the loop visits them in the
            // collection's iteration order and skips any that are not available.
            Collection<IModule> modules = AppConfiguration.getModel().getCurrentApp().getAppModules();
            modulesLoop:
            for (final IModule module : modules) {                
                // Stops visiting modules once errorsOut reports a failure; course errors go to
                // errorsCourses instead, so they never trigger this.
                if (!errorsOut.isAllOk()) break;
                if (module.isAvailable()) {                    
                    errorInfo errorsModule = new errorInfo();
                    // Each break inside a case leaves only the switch, so a null config skips just
                    // that module and the loop moves on to the next one. Each cast expects the
                    // config class named in its case; any other class throws a ClassCastException.
                    switch (module.getModuleCode()) {
                        case "TMWAPP":
                            GTLmoduleconfig = (HRModuleConfigGTL)module.getModuleConfig();
                            if (GTLmoduleconfig == null) break;
                            StartupDownloadUnitGTL downloadUnitGTL=new StartupDownloadUnitGTL(extendedRangeHCF);
                            downloadUnitGTL.setIgnoreCache(false);
                            DownloadManager.get().addDownloadUnit(contextIn, downloadUnitGTL);

                            // The reasons unit gets a fresh HRTargetsHRW and the same range, and
                            // is added without setIgnoreCache, so it keeps the unit's own default.
                            HRduGetReasonsTMW CodicediReasontmw = new HRduGetReasonsTMW(new HRTargetsHRW(), extendedRangeHCF);
                            DownloadManager.get().addDownloadUnit(contextIn, CodicediReasontmw);

                            break;
                        case "CARAPP":
                            HCFmoduleconfig = (HRModuleConfigHCF)module.getModuleConfig();
                            if (HCFmoduleconfig == null) break;
                            StartupDownloadUnitHCF downloadUnitHCF=new StartupDownloadUnitHCF(extendedRangeHCF);
                            downloadUnitHCF.setIgnoreCache(false);
                            DownloadManager.get().addDownloadUnit(contextIn, downloadUnitHCF);                            
                            break;
                        case "SCHEDAPP":
                        case "SCHEDMP":
                        case "WFSCHE":
                        case "WFSCHEAPP":
                            // Four schedule codes share this branch, and all of them use
                            // extendedRangeHUT.
                            HUTmoduleconfig = (HRModuleConfigHUT)module.getModuleConfig();
                            if (HUTmoduleconfig == null) break;
                            StartupDownloadUnitHUT downloadUnitHUT=new StartupDownloadUnitHUT(extendedRangeHUT);
                            downloadUnitHUT.setIgnoreCache(false);
                            DownloadManager.get().addDownloadUnit(contextIn, downloadUnitHUT);                            
                            break;
                        case "TRAVEL":
                        case "EXPENSE":
                        case "PAYIMP": //Pay Imp riutilizzano il modulo di HTR
                            HTRmoduleconfig = (HRModuleConfigHTR)module.getModuleConfig();
                            if (HTRmoduleconfig == null) break;

                            // Unlike the other branches, the range comes from
                            // HRModuleConfigHTR.getConfigurationDownloadRange() rather than a
                            // local range; the distances unit takes no range at all.
                            HRduHTRStartupData downloadUnitHTRStartup= new HRduHTRStartupData(HRModuleConfigHTR.getConfigurationDownloadRange());
                            DownloadManager.get().addDownloadUnit(contextIn, downloadUnitHTRStartup);
                            
                            HRduHTRGetDistances downloadUnitHTRGetDistances=new HRduHTRGetDistances();

                            DownloadManager.get().addDownloadUnit(contextIn, downloadUnitHTRGetDistances);
                            break;
                        case "COURSES":
                            // Because of ||, the second queue lookup runs only when no
                            // HRqshSendCourseStamps task is found; both lookups write into
                            // errorsModule.
                            boolean sessionSyncPending = HRQueueTask.isTaskQueuedByType("HRqshSendCourseStamps", errorsModule) ||
                                                         HRQueueTask.isTaskQueuedByType("HRqshAdvanceCourseSessionPart", errorsModule);
                            // If the queue cannot be checked, courses are skipped, the error is
                            // kept for the caller and the loop goes on with the next module.
                            if(!errorsModule.isAllOk()) {
                                errorsCourses.add(errorsModule);
                                break;
                            }
                            //----   Can't load course sessions until all sessions are online-synced successfully.
                            //----   If some session not yet synced keeps using locally stored data avoiding troubles
                            if(!sessionSyncPending) {
                                // HRhdCourses runs synchronously here and reports progress through
                                // this unit's publisher; forceRefresh is false, so its own cache
                                // checks decide what gets fetched.
                                HRhdCourses coursesDL = new HRhdCourses();
                                coursesDL.setProgressPublisher(getProgressPublisher());
                                coursesDL.doAllCourseSessions(false, errorsModule);
                                // A course download failure is only collected here; it does not
                                // stop the later modules.
                                errorsCourses.add(errorsModule);
                            }
                            break;
                        case "AUINCI":
                        case "AUISPE":
                            HAUmoduleconfig = (HRModuleConfigHAU)module.getModuleConfig();
                            if (HAUmoduleconfig == null) break;
                            StartupDownloadUnitHAU downloadUnitHAU = new StartupDownloadUnitHAU();
                            downloadUnitHAU.setIgnoreCache(false);
                            DownloadManager.get().addDownloadUnit(contextIn, downloadUnitHAU);
                            break;
                        case "AP015":
                            // The three document units for AP015, AP005 and AP025 need no module
                            // config and are added with their default cache setting.
                            UserDocumentsUnit_PersonalDocuments userDocsUnit = new UserDocumentsUnit_PersonalDocuments();
                            DownloadManager.get().addDownloadUnit(contextIn, userDocsUnit);
                            break;
                        case "AP005":
                            UserDocumentsUnit_CompanyCommunications userDocsUnit_01 = new UserDocumentsUnit_CompanyCommunications();
                            DownloadManager.get().addDownloadUnit(contextIn, userDocsUnit_01);
                            break;
                        case "AP025":
                            UserDocumentsUnit_Notifications userDocsUnit_02 = new UserDocumentsUnit_Notifications();
                            DownloadManager.get().addDownloadUnit(contextIn, userDocsUnit_02);
                            break;
                        case "AP401":
                        case "AP011":
                            // AP401 and AP011 add the same systems unit over extendedRangeHCF,
                            // with no config check.
                            SystemsDownloadUnit systemsDU = new SystemsDownloadUnit(extendedRangeHCF);
                            systemsDU.setIgnoreCache(false);
                            DownloadManager.get().addDownloadUnit(contextIn, systemsDU);
                            break;
                        case "AP100":
                            HRModuleConfigHRW moduleConfigHRW = ((HRModuleConfigHRW) module.getModuleConfig());
                            if (moduleConfigHRW == null) break;
                            HRDownloadHelper_HRW downloadHelperHRW = new HRDownloadHelper_HRW();                        
                            // The helper builds the full list of units for this config; a null
                            // list simply adds nothing.
                            List<IDownloadUnit> unitsHRW = downloadHelperHRW.getAllDownloadUnits(moduleConfigHRW, false, false);
                            if(unitsHRW != null) {
                                for(IDownloadUnit unit : unitsHRW) {
                                    DownloadManager.get().addDownloadUnit(contextIn, unit);
                                }
                            }                        
                            break;
                        case "AP110":
                            HRModuleConfigHRWApprover moduleConfigHRWApprover = ((HRModuleConfigHRWApprover) module.getModuleConfig());
                            if (moduleConfigHRWApprover == null) break;
                            // downloadHelperHRW is declared in the AP100 case and is visible here
                            // because all cases share one switch block; it gets a new helper
                            // before use.
                            downloadHelperHRW = new HRDownloadHelper_HRW();
                            // Works like AP100, but with the approver config and true as the
                            // second argument.
                            List<IDownloadUnit> unitsHRWApprover = downloadHelperHRW.getAllDownloadUnits(moduleConfigHRWApprover, true, false);
                            if(unitsHRWApprover != null) {
                                for(IDownloadUnit unit : unitsHRWApprover) {
                                    DownloadManager.get().addDownloadUnit(contextIn, unit);
                                }
                            }
                            break;
                    }
                }
            }

        }
        // Also runs when errorsOut had already failed on entry, in which case errorsCourses is
        // still empty.
        errorsOut.add(errorsCourses);

    }
    
    
   
}
