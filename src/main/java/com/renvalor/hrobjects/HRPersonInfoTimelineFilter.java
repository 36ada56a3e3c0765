/*
 * Turns a person list into chip filter items and reports back which persons are switched on. Each
 * person is keyed by the hashCode of its employee ident and labelled with its friendly full name.
 * The enabled-state queries look up that same key through getItemByKey, so item building and
 * lookup must derive the key the same way. The simplified item lists return each person's
 * getSimplifiedFilterableItem rather than the person records.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.hrinterfaces.IChipFilterItemProvider;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRPersonInfoList;

import java.util.ArrayList;
import java.util.List;

public class HRPersonInfoTimelineFilter extends ChipTimelineFilterItemProvider {

    private IHRPersonInfoList personInfoList;

    public IHRPersonInfoList getPersonInfoList() {
        return personInfoList;
    }

    public HRPersonInfoTimelineFilter(Context ctx, IHRPersonInfoList personInfoList) {
        // Assigned before setupItems so that any call to the overridden getAllItems made from
        // there already sees the list.
        this.personInfoList = personInfoList;
        setupItems(ctx, false);
    }

    @Override
    protected List<IChipFilterItemProvider.ChipFilterItem> getAllItems(Context ctx) {
        List<IChipFilterItemProvider.ChipFilterItem> res = new ArrayList<>();
        for(IHRPersonInfo pi: personInfoList.getList()) {
            // Two persons whose employee idents hash equally get the same key and therefore
            // resolve to the same item in getItemByKey.
            res.add(new IChipFilterItemProvider.ChipFilterItem(pi.getEmpInfo().getEmpIdent().hashCode(), pi.getSbjInfo().getFriendlyFullName(ctx)));
        }
        return res;
    }

    /**
     * Persons whose chip is switched off, in list order, which is the complement of
     * getEnabledPersonItems.
     */
    public List<IHRPersonInfo> getDisabledPersonItems() {
        List<IHRPersonInfo> res = new ArrayList<>();
        for(IHRPersonInfo pi: personInfoList.getList()) {
            IChipFilterItemProvider.ChipFilterItem item = getItemByKey(pi.getEmpInfo().getEmpIdent().hashCode());
            if (!item.getEnabled()) {
                res.add(pi);
            }
        }
        return res;
    }


    /**
     * Ignores chip state and yields one simplified item per person, in list order.
     */
    public List<IFilterableItem> getAllSimplifiedPersonItems() {
        List<IFilterableItem> res = new ArrayList<>();
        for(IHRPersonInfo pi: personInfoList.getList()) {
            res.add(pi.getSimplifiedFilterableItem());
        }
        return res;
    }

    /**
     * Same enabled test as getEnabledPersonItems, but it collects each person's simplified item
     * instead of the person.
     */
    public List<IFilterableItem> getEnabledSimplifiedPersonItems() {
        List<IFilterableItem> res = new ArrayList<>();
        for(IHRPersonInfo pi: personInfoList.getList()) {
            IChipFilterItemProvider.ChipFilterItem item = getItemByKey(pi.getEmpInfo().getEmpIdent().hashCode());
            if (item.getEnabled()) {
                res.add(pi.getSimplifiedFilterableItem());
            }
        }
        return res;
    }

    public List<IHRPersonInfo> getEnabledPersonItems() {
        List<IHRPersonInfo> res = new ArrayList<>();
        for(IHRPersonInfo pi: personInfoList.getList()) {
            IChipFilterItemProvider.ChipFilterItem item = getItemByKey(pi.getEmpInfo().getEmpIdent().hashCode());
            if (item.getEnabled()) {
                res.add(pi);
            }
        }
        return res;
    }


    @Override
    public boolean isSelected() {
        // True once at least one person's chip is enabled; an empty person list gives false.
        return getEnabledPersonItems().size()>0;
    }

    @Override
    public boolean emptyForAll() {
        return true;
    }


}
