/*
 * Refreshes the locally stored teamwork balances for a GetBalanceDataJob in two steps. First,
 * HRBalanceTMW.customSyncTable runs over the job's date range for each entity in the job's entity
 * list, or once with null when the list is missing or empty. Then every entry of the optional
 * "scost_tmw" array is passed to HRTeamworkBalanceParser together with the range's start date.
 */
package com.renvalor.hrobjects.downloadws.processors.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHREntityList;
import com.renvalor.hrobjects.GTL.HRBalanceTMW;
import com.renvalor.hrobjects.GTL.HREntityList;
import com.renvalor.hrobjects.downloadws.processors.HRJobsProcessorJSON;
import com.renvalor.hrobjects.webservices.HRTeamworkBalanceParser;

import org.json.JSONArray;

public class BalanceDataProcessor  extends  HRJobsProcessorJSON {

    @Override
    protected void processJSON(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo Err) throws Exception {
        if (Err.isAllOk()) {
            switch (job.getJobName()) {
                case "GetBalanceDataJob":

                    IHREntityList EntityList = job.getParameters().getObject(
                            "EntityListParamKey", new HREntityList());
                    IHRDateRange dates = job.getParameters().getDateRange(
                            "dateRangeKey");

                    // elimina dalla memoria locale i vari saldi, per stesse date
                    if (EntityList == null || EntityList.getEntities().size()==0) {
                        // With no entities listed, a null entity is passed so that customSyncTable
                        // runs exactly once for the date range.
                        HRBalanceTMW.customSyncTable(null, dates, Err);
                    }
                    else {
                        for (IHREntity hrEntity : EntityList.getEntities()) {
                            HRBalanceTMW.customSyncTable(hrEntity, dates, Err);
                        }
                    }

                    // aggiorna saldi se presenti
                    if (getResponse().has("scost_tmw")) {
                        JSONArray jarr = getResponse().getJSONArray("scost_tmw");
                        JSONObjectExt jobj;
                        // orderID starts at 0 and grows by 12 per entry, so the first three
                        // entries are parsed with 0, 12 and 24; the value depends only on the
                        // entry's position in the array.
                        int orderID = 0;
                        for (int i  = 0; i < jarr.length(); i++) {
                            jobj = JSONObjectExt.getCopy(jarr.getJSONObject(i));
                            // Every entry is parsed with the start date of the job's range,
                            // whatever its own content.
                            HRTeamworkBalanceParser.parse(jobj, dates.getStartDate(), Err, orderID);
                            orderID +=12;
                        }
                    }

                    break;
            }
        }
    }
}
