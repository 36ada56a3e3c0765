/*
 * Wraps a custom route item, identified by company and item id, for list display and filtering.
 * Identity comes from the protobuf ident built by getIdent, and the title, short title and
 * description views all show the description.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.HTR.IHTRCustomItemsRoute;
import com.renvalor.hrobjects.dao.HTRCustomItemsRouteDAO;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public class HTRCustomItemsRoute extends HTRCustomItemsRouteDAO implements IHTRCustomItemsRoute {

    @Override
    protected DbDao factoryNew() {
        return new HTRCustomItemsRoute();
    }


    public void fromProto (HrHtrData.HTRCustomItemsRouteRecord _record) {
        // Values are copied untrimmed from the record's key and data parts.
        company_id = _record.getKey().getCompanyId();
        item_id = _record.getKey().getItemId();
        description = _record.getData().getDescription();
    }

    @Override
    public HrHtrData.HTRCustomItemsRouteIdent getIdent() {
        return HrHtrData.HTRCustomItemsRouteIdent.newBuilder().setCompanyId(company_id).setItemId(item_id).build();
    }

    @Override
    public boolean isItemTheSame(IHTRCustomItemsRoute _other) {
        // Protobuf messages compare by field values, so two routes match when their company_id and
        // item_id match.
        return getIdent().equals(_other.getIdent());
    }

    @Override
    public boolean isContentTheSame(IHTRCustomItemsRoute _other) {
        // Always true, so content is never reported as changed, even when the descriptions differ.
        return true;
    }

    @Override
    public String getFilterTarget() {
        return description;
    }

    @Override
    public String getItemIdentityValue() {
        // Equal idents give the same string, but distinct idents can share a hash code and so the
        // same value.
        return String.valueOf(getIdent().hashCode());
    }

    @Override
    public String getItemViewShortTitle(Context ctx) {
        return description;
    }

    @Override
    public String getItemViewTitle(Context ctx) {
        return description;
    }

    @Override
    public String getItemViewDescription(Context ctx) {
        return description;
    }

    @Override
    public String getItemViewSubtitle(Context ctx) {
        return null;
    }

    @Override
    public boolean hasItemViewDescription() {
        return false;
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    }
}
