/*
 * Adds protobuf conversion, list-item display and parent lookup to the detection-route DAO of an
 * expense type. A route is keyed by the parent's company_id and type_id plus its own route_id,
 * which fromProto or setKeyFromProto fill from proto messages. The description serves as title,
 * short title and filter text, while the subtitle and description views are switched off and
 * return null.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTRDetection;
import com.renvalor.hrobjects.dao.HRExpenseTypeHTRDetectionDAO;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.ArrayList;
import java.util.List;

public class HRExpenseTypeHTRDetection extends HRExpenseTypeHTRDetectionDAO implements IHRExpenseTypeHTRDetection {

    private HRExpenseTypeHTR expense_type;   

	@Override
	protected DbDao factoryNew() {
		return new HRExpenseTypeHTRDetection();
	}
    
    private void SetParentKeyFromProto(HrHtrData.HTRExpenseTypeIdent parentKey){
        company_id = parentKey.getCompanyId().trim();
        type_id = parentKey.getTypeId().trim();
    }
    /**
     * Sets the parent key first, then the trimmed route id, which gives the full three-part key.
     */
    public void setKeyFromProto( HrHtrData.HTRExpenseTypeIdent parentKey, HrHtrData.HTRExpenseTypeData.DetectionRoute.Key ident) {
        SetParentKeyFromProto(parentKey);
        route_id = ident.getRouteId().trim();
    }    
    /**
     * Unlike the key ids, the description is copied without trimming; distance and warning ratio
     * are taken from the route data unchanged.
     */
    public void fromProto( HrHtrData.HTRExpenseTypeIdent parentKey, HrHtrData.HTRExpenseTypeData.DetectionRoute route) {
        setKeyFromProto(parentKey, route.getKey() );
        description = route.getData().getDescription();
        default_distance = route.getData().getDefaultDistance();
        difference_warning_ratio = route.getData().getDifferenceWarningRatio();
    }

    @Override
    public HrHtrData.HTRExpenseTypeData.DetectionRoute.Key getIdent() {
        // The ident holds only route_id, so routes of different expense types that share a route
        // id give equal idents and equal identity values.
        return HrHtrData.HTRExpenseTypeData.DetectionRoute.Key.newBuilder().setRouteId(route_id).build();
    }

    @Override
    public String getItemIdentityValue() {
        return String.valueOf( getIdent().hashCode() );
    }

    @Override
    public String getItemViewShortTitle(Context context) {
        return description;
    }

    @Override
    public String getItemViewTitle(Context context) {
        return description;
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    }

    @Override
    public String getItemViewSubtitle(Context context) {
        return null;
    }

    @Override
    public boolean hasItemViewDescription() {
        return false;
    }

    @Override
    public String getItemViewDescription(Context context) {
        return null;
    }

    @Override
    public String getFilterTarget() {
        return description;
    }
    public HRExpenseTypeHTR getExpenseType(errorInfo err)
    {
        // Loads the parent once by company_id and type_id and caches it only if err is all ok. A
        // failed lookup returns null and is retried on the next call.
        if (expense_type == null)
        {
            HRExpenseTypeHTR par = new HRExpenseTypeHTR();
            par.emptyValues();
            par.setCompanyId(getCompanyId());        
            par.setTypeId(getTypeId());
            par.getByPrimaryKey(err);
            if (err.isAllOk()){
                expense_type = par;
            }
        }
        return expense_type;
    }
    
    public static List<HRExpenseTypeHTRDetection> list(errorInfo err){
        List<HRExpenseTypeHTRDetection> list = new ArrayList<>();
        DbIteratorContainer ic = new DbIteratorContainer();
        // Reads every detection route in the table, across all expense types, and stops early if
        // err reports a problem.
        ic.setQryString(getSelectStringSTATIC());
        ic.getStmtIterate().open(err);
        
        HRExpenseTypeHTRDetection element = new HRExpenseTypeHTRDetection();
        while (err.isAllOk() && (element = (HRExpenseTypeHTRDetection) element.iterateOnNew(ic,err) ) != null){
            list.add(element);
        }
        return list;
    }
    
}
