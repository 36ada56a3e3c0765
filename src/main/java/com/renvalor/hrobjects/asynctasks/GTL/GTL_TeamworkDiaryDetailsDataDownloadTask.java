/*
 * Marks a set of teamwork diary detail records as locally modified, sends them with the request to
 * the server, and then refreshes data for the employees involved. All work happens in
 * doOnlineOperations. The records are rewritten and the webservice called inside one transaction,
 * which is then committed or rolled back. Only after a clean commit are the download units run in
 * order (teamwork data, optional quantities, reasons, request allowances), each skipped once
 * errorInfo reports a failure. A callback must be registered before running, because it supplies
 * the Context for the downloads and receives the final errorInfo in onPostExecute.
 */
package com.renvalor.hrobjects.asynctasks.GTL;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.GTL.IHRCompanyConfigTMW;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.downloadws.units.GTL.HRduGetReasonsTMW;
import com.renvalor.hrobjects.downloadws.units.GTL.HRduGetRequestsAllowanceTMW;
import com.renvalor.hrobjects.downloadws.units.GTL.QuantitiesDownloadUnitTMW;
import com.renvalor.hrobjects.downloadws.units.GTL.TeamworkDataDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_GTL_SendTeamworkDiaryDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Task that sends Teamwork Diary details and then downloads extra info
 * for the affected employees.
 */
public class GTL_TeamworkDiaryDetailsDataDownloadTask extends HRWebserviceAsyncTask<Void> {

    /**
     * Request sent to the server; its company id and date range also drive the later downloads.
     */
    private final IHRRequestTMW request;
    /**
     * Detail records to mark and send; each contributes its employee to the download targets.
     */
    private final List<HRRequestEmployeeDetailTMW> employee;
    private TeamWorkDataDownloadCallback callback;

    public GTL_TeamworkDiaryDetailsDataDownloadTask(IHRRequestTMW request, List<HRRequestEmployeeDetailTMW> employee) {
        this.request = request;
        this.employee = employee;
    }

    /**
     * Sets the callback listener.
     *
     * @param callback implementation of the callback
     */
    public void setOnTeamWorkDataDownloadCallBack(TeamWorkDataDownloadCallback callback) {
        this.callback = callback;
    }


    @Override
    protected boolean doOnlineOperations(errorInfo errorInfo, Void... voids) {

        // Without a callback there is no Context for the download manager, so the task stops
        // before touching the database; it also stops if errorInfo already carries a failure.
        if (callback == null || !errorInfo.isAllOk()) {
            return false;
        }
        // Gets one entry per successfully rewritten detail, so an employee with several details
        // appears several times.
        List<IHREmpIdent> employeeIds = new ArrayList<>();

        DbSyncContext context = new DbSyncContext();
        context.create("HR", errorInfo);

        if (errorInfo.isAllOk()) {
            DbSelector.get().beginTransaction(errorInfo);
            if (errorInfo.isAllOk()) {
                // Mark each detail as locally modified and collect the employees
                for (HRRequestEmployeeDetailTMW e : employee) {
                    if (errorInfo.isAllOk()) {
                        // Flag value 1 marks the detail as modified locally; doReplace writes it
                        // back, and the first failure ends the loop so later details are left
                        // untouched.
                        e.getRequestDetail().setLocalModified((short) 1);
                        e.getRequestDetail().doReplace(errorInfo);
                        if (!errorInfo.isAllOk()) {
                            break;
                        }
                    } else {
                        break;
                    }

                    employeeIds.add(e.getEmpIdent());
                }
                if (errorInfo.isAllOk()) {
                    HRWS_GTL_SendTeamworkDiaryDetails diaryDetails = new HRWS_GTL_SendTeamworkDiaryDetails();
                    diaryDetails.PrepareCall(request, context, errorInfo);
                    diaryDetails.ExecuteWebserviceMobile(errorInfo);
                }
            }
            // A failure in any rewrite or in the webservice rolls back every rewrite done in this
            // transaction.
            if (errorInfo.isAllOk()) {
                DbSelector.get().commit(errorInfo);
            } else {
                DbSelector.get().rollBack(errorInfo);
            }

            // Download extra information.
            if (errorInfo.isAllOk() && employeeIds.size() > 0) {
                HRTargetsHRW targetsHRW = HRTargetsHRW.factoryByEmployees(employeeIds);

                // Download updated teamwork data
                if (errorInfo.isAllOk()) {
                    TeamworkDataDownloadUnit TeamworkDataDownloadUnit = new TeamworkDataDownloadUnit(targetsHRW, request.getRange());
                    DownloadManager.get().runSyncDownloadUnit(callback.getContext(), TeamworkDataDownloadUnit, null, errorInfo);
                }

                // Download quantities
                if (errorInfo.isAllOk()) {
                    // Quantities are fetched only when the company allows quantity filling and its
                    // TMW config uses per-employee quantities.
                    if (HRfunctions.allowQuantityFillingGTL_TMW(request.getCompanyId())) {
                        HRModuleConfigGTL_TMW mconfig = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
                        IHRCompanyConfigTMW ccfgtmw = null;
                        ccfgtmw = mconfig.getCompanyConfigTMW(request.getCompanyId());
                        // Only if the quantity mode is by quantities per employees, the app will download quantities
                        if (ccfgtmw.getQuantityMode() == IHRCompanyConfigTMW.QuantityMode.ByQuantityEmp) {
                            QuantitiesDownloadUnitTMW quantitiesDownloadUnitTMW = new QuantitiesDownloadUnitTMW(targetsHRW, request.getRange());
                            DownloadManager.get().runSyncDownloadUnit(callback.getContext(), quantitiesDownloadUnitTMW, null, errorInfo);
                        }
                    }
                }

                // Download reasons.
                if (errorInfo.isAllOk()) {
                    HRduGetReasonsTMW hRduGetReasonsTMW = new HRduGetReasonsTMW(targetsHRW, request.getRange());
                    DownloadManager.get().runSyncDownloadUnit(callback.getContext(), hRduGetReasonsTMW, null, errorInfo);
                }
                // Download requests allowances.
                if (errorInfo.isAllOk()) {
                    HRduGetRequestsAllowanceTMW hRduGetRequestsAllowanceTMW = new HRduGetRequestsAllowanceTMW(targetsHRW, request.getRange());
                    DownloadManager.get().runSyncDownloadUnit(callback.getContext(), hRduGetRequestsAllowanceTMW, null, errorInfo);
                }
            }
        }

        // Returns false on every path; outcomes are carried only by errorInfo.
        return false;
    }

    /**
     * Nothing runs locally; all work is done in doOnlineOperations.
     */
    @Override
    protected void doLocalOperations(errorInfo errorInfo, Void... voids) {

    }

    @Override
    protected void onPostExecute(errorInfo errorInfo) {
        super.onPostExecute(errorInfo);
        if (callback != null) {
            callback.onPostExecution(errorInfo);
        }
    }

    /**
     * getContext supplies the Context for every download unit run, and onPostExecution receives
     * the final errorInfo.
     */
    public interface TeamWorkDataDownloadCallback {
        void onPostExecution(errorInfo errorInfo);
        Context getContext();
    }
}
