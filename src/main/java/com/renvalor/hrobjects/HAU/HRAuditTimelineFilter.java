/*
 * Supplies the chip filter choices for the audit timeline, one item per IHRAuditSurvey.Status,
 * keyed by its app code and captioned with its localized text. The constructor builds the items
 * through setupItems, which draws them from getAllItems. The two static factories then choose
 * which items are enabled: all of them, or only the Expired one. getItem finds an item by a
 * status's app code.
 */
package com.renvalor.hrobjects.HAU;

import android.content.Context;

import com.renvalor.hrinterfaces.HAU.IHRAuditSurvey;
import com.renvalor.hrinterfaces.IChipFilterItemProvider;
import com.renvalor.hrobjects.ChipTimelineFilterItemProvider;

import java.util.ArrayList;
import java.util.List;

public class HRAuditTimelineFilter extends ChipTimelineFilterItemProvider {
    HRAuditTimelineFilter(Context context) {
        setupItems(context, true);
    }

    @Override
    protected List<IChipFilterItemProvider.ChipFilterItem> getAllItems(Context context) {
        List<IChipFilterItemProvider.ChipFilterItem> r = new ArrayList<>();
        // Items follow the declaration order of the Status values.
        for (IHRAuditSurvey.Status cs: IHRAuditSurvey.Status.values() ) {
            int key = cs.getAppCode();
            String caption = cs.toString(context);
            r.add(new IChipFilterItemProvider.ChipFilterItem(key, caption));
        }
        return r;
    }

    /**
     * Ritorna l'item per il filtro relativo allo stato informato.
     */
    public IChipFilterItemProvider.ChipFilterItem getItem(IHRAuditSurvey.Status desidered_status) {
        // Lookup goes through the app code, the same key used when the items were built.
        int key = desidered_status.getAppCode();
        return getItemByKey(key);
    }

    public static HRAuditTimelineFilter getDefaultFilter(Context context) {
        HRAuditTimelineFilter result = new HRAuditTimelineFilter(context);
        for( IChipFilterItemProvider.ChipFilterItem item: result.getList()) {
            item.setEnabled(true);
        }
        return result;
    }

    public static HRAuditTimelineFilter getOnlyExpiredFilter(Context context) {
        HRAuditTimelineFilter result = new HRAuditTimelineFilter(context);
        for( IChipFilterItemProvider.ChipFilterItem item: result.getList()) {
            // Every other status is disabled explicitly, so only the Expired chip is active in the
            // result.
            if(item.getKey() == IHRAuditSurvey.Status.Expired.getAppCode() ) {
                item.setEnabled(true);
            } else {
                item.setEnabled(false);
            }
        }
        return result;
    }
}
