/*
 * Hosts the report travel summary screen by handing its base activity a new
 * ReportTravelSummaryFragment, and builds launch intents that put the travel item in the shared
 * in-memory bundle map and pass only the returned key and the new-item flag as extras.
 */
package com.renvalor.hruilib.HTR.activities.summaries;

import android.content.Context;
import android.content.Intent;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hruilib.HTR.fragments.summaries.ReportTravelSummaryFragment;

public class ReportTravelSummaryActivity extends AbsTravelSummaryActivity<ReportTravelSummaryFragment, IHTRReportTravel> {
    @Override
    protected ReportTravelSummaryFragment createNewFragment() {
        return ReportTravelSummaryFragment.newInstance();
    }

    public static Intent getIntent(Context context, IHTRReportTravel item, boolean isNewItem){
        MemoryBundle bundle = new MemoryBundle();
        bundle.put("item", item);
        // Only the key returned by addBundle goes into the Intent, under "itemKey"; the item
        // itself stays in the MemoryBundle under "item".
        return new Intent(context, ReportTravelSummaryActivity.class)
                .putExtra("itemKey", MemoryBundleMap.getInstance().addBundle(bundle))
                .putExtra("isNewItem", isNewItem);
    }
}
