/*
 * Holds, per company and section, how one entity type is presented: display order, description,
 * mandatory and validity-check flags, auto-fill and view mode. Values come from a protobuf
 * travel-config response through fromProto, from JSON through fromWebServiceValues, or from
 * database rows through iterateEntityConfig. The fields and SQL come from HREntityTypesConfigDAO.
 * customSyncTableGTL removes a company's GTL rows left behind by the latest sync.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHREntityTypesConfig;
import com.renvalor.hrinterfaces.GTL.IHRTimesheet;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.dao.HREntityTypesConfigDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HREntityTypesConfig extends HREntityTypesConfigDAO implements IHREntityTypesConfig
{
	public static final String JSON_show_order = "idorder"; 
	public static final String JSON_description = "dsent"; 
	public static final String JSON_mandatory = "flentobb"; 
	public static final String JSON_check_validity = "flchkval";
	public static final String JSON_entity_type_id = "idtpent";
	public static final String JSON_is_reason_forced = "flforcegst";
	
	
	/**
	 * The type is stored as its integer HR code and converted to the enum on each call.
	 */
	@Override
	public IHREntity.EntityType getEntityType() {
		return IHREntity.EntityType.fromHRcode(entity_type_id);
	}
	
	
	@Override
	public int getOrder() {
		return getShowOrder();
	}
	
	@Override
	protected DbDao factoryNew() {
		return new HREntityTypesConfig();
	}
	

	/**
	 * Protobuf enums for type and view mode are converted to their HR codes before storing.
	 * is_reason_forced is always false because the message is not read for it, and the description
	 * is trimmed.
	 */
	public void fromProto(HrWsHtrGetConfigTravel.GetConfigTravelResponse.Company.EntityConfig protoObj) {
		entity_type_id = HRProtobufConverters.parse(protoObj.getType()).getHRcode();
		show_order = protoObj.getOrder();
		description = protoObj.getDescription().trim();
		mandatory = protoObj.getIsMandatory();
		check_validity = protoObj.getValidityCheck();
		enable_auto_fill = protoObj.getEnableAutoFill();
		is_reason_forced =  false;
		view_mode = HRProtobufConverters.parse(protoObj.getViewMode()).getHRcode();
	}

	@Override
	public IHRTimesheet.EntityViewFormat getEntityViewFormat() {
		return IHRTimesheet.EntityViewFormat.fromHRCode(view_mode);
	}
	
	public void setEntityViewFormat(IHRTimesheet.EntityViewFormat format) {
		
		view_mode = format.getHRcode();
		
	}

	/**
	 * Only the Timesheet source returns true; every other source returns false.
	 */
	@Override
	public boolean isQuantityEnabled(IHRRequest.RequestSource requestSource) {
		boolean val = false;
		switch (requestSource) {
		case Timesheet:
			val = true;
			break;

		default:
			break;
		}
		return val;
	}

	/**
	 * Same rule as isQuantityEnabled: true for Timesheet only.
	 */
	@Override
	public boolean isEnabled(IHRRequest.RequestSource requestSource) {
		boolean val = false;
		switch (requestSource) {
		case Timesheet:
			val = true;
			break;

		default:
			break;
		}
		return val;
	}
	
	/**
	 * is_reason_forced is false when its key is absent. enable_auto_fill and view_mode are not
	 * touched here, so they keep their earlier values.
	 */
	public void fromWebServiceValues(JSONObjectExt obj) throws JSONException 
	{
		entity_type_id = obj.getInt(JSON_entity_type_id);
		show_order = obj.getInt(JSON_show_order);
		description = obj.getString(JSON_description);
		mandatory = obj.getBoolean(JSON_mandatory);	
		check_validity = obj.getBoolean(JSON_check_validity);
		is_reason_forced = obj.has(JSON_is_reason_forced) && obj.getBoolean(JSON_is_reason_forced);
	}
	
	/**
	 * The first call on an uninitialized container builds and opens the query, ordered by
	 * show_order; later calls with the same container only advance it. The caller keeps calling
	 * until it gets null.
	 */
	public HREntityTypesConfig iterateEntityConfig(DbIteratorContainer cntIterator, String strSectionId, String company_id, errorInfo info)
	{
		if(!cntIterator.isInitialized())
		{				
		    cntIterator.setQryString(getSelectString() + " where company_id = ? and section_id = ? order by show_order");

			DbQuery stmtIterate = cntIterator.getStmtIterate();
		    
		    stmtIterate.setParameter(company_id, 0).setParameter(strSectionId,1);
		    stmtIterate.open(info);
	    }	
		return ((HREntityTypesConfig)iterateOnNew(cntIterator,info));
	}
	
	
	/**
	 * Each section id is quoted with StringUtilities.quoteSimple and joined with commas into the
	 * IN list. Rows of this company whose sync_stamp is below the current sync level were not
	 * refreshed by the latest sync and are deleted. Returns the result of executeUpdateDelete.
	 */
	public static int customSyncTableGTL(String companyId,
			DbSyncContext syncContext, errorInfo info) {

		DbStatement stmtUpdate = DbSelector.get().createStatement();
		
		List<String> sectionsList = new ArrayList <String>();
		String[] sectionIds = { "GTL_GTL", "GTL_TSH" };
		
		for (int i = 0; i < sectionIds.length; i++)
			sectionsList.add(StringUtilities.quoteSimple(sectionIds[i]));

		stmtUpdate.setSqlString("delete from " + getTableNameSTATIC() + "\n" + 
								"where section_id in ("
									+ StringUtilities.join(",", sectionsList) + ")" + "\n" + 
								"and company_id = ?" + "\n" + 
								"and sync_stamp < ?"
									);
		
		stmtUpdate.bind(companyId, 1, info);
		stmtUpdate.bind(syncContext.getSyncLevel(info), 2, info);
		
		
		return stmtUpdate.executeUpdateDelete(info);
	}
}
