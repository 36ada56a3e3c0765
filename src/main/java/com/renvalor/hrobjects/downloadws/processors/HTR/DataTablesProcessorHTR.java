/*
 * Writes three JSON download jobs into local tables: expense draft rows, expense preferences and
 * generic expense items. Each job builds its table object, gives it the execution user's id and
 * name, and lets it process the response held by the base class. Draft rows and generic items then
 * run a custom sync over the job's date range. Each job ends by purging its companion SE object.
 * Any step that leaves an error in the shared error holder stops the later steps, and unknown job
 * names do nothing.
 */
package com.renvalor.hrobjects.downloadws.processors.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.datetime.HRDateTimeRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HTR.HRZTravelExpDraftRow;
import com.renvalor.hrobjects.HTR.HRZTravelExpDraftRowSE;
import com.renvalor.hrobjects.HTR.HRZTravelExpPreference;
import com.renvalor.hrobjects.HTR.HRZTravelExpPreferenceSE;
import com.renvalor.hrobjects.HTR.HRZTravelExpenseGenericItem;
import com.renvalor.hrobjects.HTR.HRZTravelExpenseGenericItemSE;
import com.renvalor.hrobjects.downloadws.processors.HRJobsProcessorJSON;

public class DataTablesProcessorHTR extends HRJobsProcessorJSON
{
    public DataTablesProcessorHTR()
    {
    }

    /**
     * The date range under "dateRangeKey" is read only for the draft-row and generic-item jobs,
     * and the preferences job needs none.
     */
    @Override
    protected void processJSON(Context aContext,
                               IDownloadJob aIDownloadJob,
                               IProgressPublisher aIProgressPublisher,
                               errorInfo aErrorInfo) throws Exception {
        if (!aErrorInfo.isAllOk()) {
            return;
        }

        switch (aIDownloadJob.getJobName()) {
            case "ExpenseDraftRowsJob": {
                this.processExpenseDraftRows(aContext, aIDownloadJob, aIDownloadJob.getParameters().getDateRange("dateRangeKey"), aErrorInfo);
            }
            break;
            case "ExpensePreferencesJob": {
                this.processExpensePreferences(aContext, aIDownloadJob, aErrorInfo);
            }
            break;
            case "ExpenseGenericItemJob": {
                this.processExpenseGenItems(aContext, aIDownloadJob, aIDownloadJob.getParameters().getDateRange("dateRangeKey"), aErrorInfo);
            }
            break;
        }
    }
    private void processExpenseDraftRows(Context aContext,
                                         IDownloadJob job,
                                         IHRDateRange dateRange,
                                         errorInfo AOError)throws Exception {

        // Of the three processors, only this one also gets the API level.
        HRZTravelExpDraftRow processor = new HRZTravelExpDraftRow();
        processor.setWebServiceUserId(this.getExecutionUserId());
        processor.setWebServiceUsername(this.getExecutionUsername());
        processor.setApiLevel(this.getApiLevel());
        processor.processDataFromWebServiceResponse(this.getResponse(), (short)-1, false, this.getSyncContext(), AOError);
        if(!AOError.isAllOk()) { return; }

        // The draft-row sync takes the job's IHRDateRange as it is, while the generic-item sync
        // below takes a converted HRDateTimeRange.
        HRZTravelExpDraftRow.customSyncTable(this.getExecutionUserId(), dateRange, this.getSyncContext(), AOError);
        if(!AOError.isAllOk()) { return; }

        HRZTravelExpDraftRowSE se = new HRZTravelExpDraftRowSE();
        // The purge runs only after both processing and sync succeed, and its own error is left in
        // AOError.
        se.purge(AOError);

    }
    private void processExpenseGenItems(Context aContext,
                                         IDownloadJob job,
                                         IHRDateRange dateRange,
                                         errorInfo AOError)throws Exception {

        HRZTravelExpenseGenericItem processor = new HRZTravelExpenseGenericItem();
        processor.setWebServiceUserId(this.getExecutionUserId());
        processor.setWebServiceUsername(this.getExecutionUsername());
        processor.processDataFromWebServiceResponse(this.getResponse(), (short)-1, false, this.getSyncContext(), AOError);
        if(!AOError.isAllOk()) { return; }

        // The start and end dates are turned into date-times for the range. The job must carry a
        // date range, or getStartDate is called on null.
        HRDateTimeRange range = new HRDateTimeRange(dateRange.getStartDate().toDateTime(), dateRange.getEndDate().toDateTime());


        HRZTravelExpenseGenericItem.customSyncTable(this.getExecutionUserId(), range, this.getSyncContext(), AOError);
        if(!AOError.isAllOk()) { return; }

        HRZTravelExpenseGenericItemSE se = new HRZTravelExpenseGenericItemSE();
        se.purge(AOError);

    }

    /**
     * Preferences have no date range and no custom sync, so only processing and the purge run.
     */
    private void processExpensePreferences(Context aContext,
                                                IDownloadJob job,
                                                errorInfo AOError)throws Exception {

        HRZTravelExpPreference processor = new HRZTravelExpPreference();
        processor.setWebServiceUserId(this.getExecutionUserId());
        processor.setWebServiceUsername(this.getExecutionUsername());
        processor.processDataFromWebServiceResponse(this.getResponse(), (short)-1, false, this.getSyncContext(), AOError);
        if(!AOError.isAllOk()) { return; }

        if(!AOError.isAllOk()) { return; }

        HRZTravelExpPreferenceSE se = new HRZTravelExpPreferenceSE();
        se.purge(AOError);
    }



}
