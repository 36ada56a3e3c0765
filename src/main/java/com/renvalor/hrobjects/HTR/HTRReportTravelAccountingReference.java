/*
 * Stores one accounting-reference row of a travel within an expense report and converts it to and
 * from protobuf records. The row is keyed by company, year, report number, travel number and row
 * number. Job order, cost center and the other entity values all sit in numbered ent_ fields,
 * reached only through getEntityByType and setEntityByType, which switch on the entity type's HR
 * code. Incoming records pass through processProtoArray, which loads each one with fromProto,
 * stamps it from the sync context and replaces it in the table; customSyncTable deletes rows whose
 * sync stamp is stale. Employee, reason, customer and date lookups read the owning manager's
 * provider, cast to HTRReportTravel.
 */
package com.renvalor.hrobjects.HTR;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHREntity.EntityType;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportTravel;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportTravelAccountingReferenceMgr;
import com.renvalor.hrobjects.dao.HTRReportTravelAccountingReferenceDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData.CostCenterIdent;
import com.renvalor.hrprotobuf.HrCommonData.JobOrderIdent;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRTravelAccRefBlock;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelAccRefData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelAccRefIdent;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelAccRefRecord;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelIdent;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;
import java.util.List;

public class HTRReportTravelAccountingReference extends HTRReportTravelAccountingReferenceDAO
{
	@Override
	protected DbDao factoryNew()
	{
		// The copy is created with the same owner manager, so it shares the same config and
		// provider lookups.
		return new HTRReportTravelAccountingReference((HTRReportTravelAccountingReferenceMgr) owner);
	}
	
	/////////////////////////////////////////////////////////////////////////////
	// Key methods
	/////////////////////////////////////////////////////////////////////////////
	
	@Override
	public boolean SetKeyForParent(DbDao parent)
	{
		// The parent must be an HTRReportTravelHead, or the cast throws; the four key parts are
		// copied and the row number is left unchanged.
		HTRReportTravelHead head = (HTRReportTravelHead) parent;
		
		report_company_id = head.getReportCompanyId();
		report_year = head.getReportYear();
		report_nr = head.getReportNr();
		report_travel_nr = head.getReportTravelNr();
		
		return true;
	}
	
	/**
	 * This overload only sets the report part of the key; report_travel_nr and the row number keep
	 * their previous values.
	 */
	public boolean SetKeyForParent(HTRReportHead head)
	{
		report_company_id = head.getCompanyId();
		report_year = head.getYear();
		report_nr = head.getReportNr();
		
		return true;
	}
	
	/////////////////////////////////////////////////////////////////////////////
	// Mandatory implementation
	/////////////////////////////////////////////////////////////////////////////
	
	public HTRReportTravelAccountingReference(HTRReportTravelAccountingReferenceMgr owner)
	{
		super(owner);
	}
	
	@Override
	protected HRDbBidirectionalSE factoryNewError()
	{
		return new HTRReportTravelAccountingReferenceSE();
	}
	
	@Override
	public boolean iterateWebService(DbIteratorContainer container, errorInfo err)
	{
		// The query is built and opened once per container; later calls only advance the open
		// cursor through iterateOnSelf.
		if (!container.isInitialized())
		{
			// Only locally modified rows of the current report are selected; the travel number is
			// not filtered, so rows of every travel in the report are returned.
			String qryString = getSelectString() + " where local_modified > 0 and report_company_id = ? and report_year = ? and report_nr = ?";
			
			container.setQryString(qryString);
			
			DbQuery stmtIterate = container.getStmtIterate();
			
			// In this call parameter indexes start at 0, while the stmt.bind calls in
			// customSyncTable start at 1.
			stmtIterate
					.setParameter(report_company_id, 0)
					.setParameter(report_year, 1)
					.setParameter(report_nr, 2);
				
			stmtIterate.open(err);
		}
		
		return iterateOnSelf(container, err);
	}

	@Override
	public void cloneValues(DbBidirectionalDao source)
	{
		throw new RuntimeException("NOT IMPLEMENTED !");
	}
	
	@Override
	protected void setNextLocalDraftNumber(errorInfo err)
	{
		// The base draft number is assigned first, and the row number is computed only if that
		// succeeded.
		super.setNextLocalDraftNumber(err);
		
		if (err.isAllOk())
		{
			// The scope covers a single travel, so row numbers are counted per travel; only the
			// company id is quoted, and the numeric parts are concatenated directly.
			String where = "report_company_id = " + StringUtilities.quoteSimple(report_company_id)
					+ " and report_year =" + report_year
					+ " and report_nr =" + report_nr
					+ " and report_travel_nr = " + report_travel_nr;
			
			report_travel_acc_ref_row_nr = getNextLocalDraftNumber(
					getTableNameSTATIC(),
					"report_travel_acc_ref_row_nr",
					where,
					err);
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////
	// Proto functions
	/////////////////////////////////////////////////////////////////////////////
	
	private EntityIdent getEntityIdent(EntityType type)
	{
		return EntityIdent.newBuilder()
				.setTypeId(HRProtobufConverters.parse(type))
				.setValue(getEntityByType(type))
				.build();
	}
	
	private void SetKeyFromProto(HTRReportTravelAccRefIdent travelAccountingRefKey)
	{
		// The company id is trimmed; the numeric key parts are copied unchanged.
		report_company_id = travelAccountingRefKey.getTravelId().getReportId().getCompanyId().trim();
		report_year = travelAccountingRefKey.getTravelId().getReportId().getYear();
		report_nr = travelAccountingRefKey.getTravelId().getReportId().getReportNr();
		report_travel_nr = travelAccountingRefKey.getTravelId().getTravelNr();
		report_travel_acc_ref_row_nr = travelAccountingRefKey.getRowNr();
	}
	
	private void setDataFromProto(HTRReportTravelAccRefData travelAccountingRefData)
	{
		// Job order and cost center are written first; an entity in the list that has the same HR
		// code then overwrites that slot, because both paths use setEntityByType.
		setJobOrderIdent(travelAccountingRefData.getAccRef().getJoborderId());
		setCostCenterIdent(travelAccountingRefData.getAccRef().getCostcenterId());
		
		for (EntityIdent entity : travelAccountingRefData.getAccRef().getEntitiesList())
			setEntityByType(HRProtobufConverters.parse(entity.getTypeId()), entity.getValue().trim());
		
		setPercentage(travelAccountingRefData.getAccRef().getPercentage());
	}
	
	public String getEntityByType(EntityType type)
	{
		// Codes 1 to 20 and 100 to 103 each map to one field; any other code returns an empty
		// string, so an unknown type reads the same as an unset value.
		switch (type.getHRcode())
		{
			case 1:
				return ent_1;
			case 2:
				return ent_2;
			case 3:
				return ent_3;
			case 4:
				return ent_4;
			case 5:
				return ent_5;
			case 6:
				return ent_6;
			case 7:
				return ent_7;
			case 8:
				return ent_8;
			case 9:
				return ent_9;
			case 10:
				return ent_10;
			case 11:
				return ent_11;
			case 12:
				return ent_12;
			case 13:
				return ent_13;
			case 14:
				return ent_14;
			case 15:
				return ent_15;
			case 16:
				return ent_16;
			case 17:
				return ent_17;
			case 18:
				return ent_18;
			case 19:
				return ent_19;
			case 20:
				return ent_20;
			case 100:
				return ent_100;
			case 101:
				return ent_101;
			case 102:
				return ent_102;
			case 103:
				return ent_103;
			default:
				return "";
		}
	}
	
	public void setEntityByType(EntityType type, String value)
	{
		// A code without a field is silently ignored, because there is no default branch.
		switch (type.getHRcode())
		{
			case 1:
				ent_1 = value;
				break;
			case 2:
				ent_2 = value;
				break;
			case 3:
				ent_3 = value;
				break;
			case 4:
				ent_4 = value;
				break;
			case 5:
				ent_5 = value;
				break;
			case 6:
				ent_6 = value;
				break;
			case 7:
				ent_7 = value;
				break;
			case 8:
				ent_8 = value;
				break;
			case 9:
				ent_9 = value;
				break;
			case 10:
				ent_10 = value;
				break;
			case 11:
				ent_11 = value;
				break;
			case 12:
				ent_12 = value;
				break;
			case 13:
				ent_13 = value;
				break;
			case 14:
				ent_14 = value;
				break;
			case 15:
				ent_15 = value;
				break;
			case 16:
				ent_16 = value;
				break;
			case 17:
				ent_17 = value;
				break;
			case 18:
				ent_18 = value;
				break;
			case 19:
				ent_19 = value;
				break;
			case 20:
				ent_20 = value;
				break;
			case 100:
				ent_100 = value;
				break;
			case 101:
				ent_101 = value;
				break;
			case 102:
				ent_102 = value;
				break;
			case 103:
				ent_103 = value;
				break;
		}
	}
	
	@Override
	public JobOrderIdent getJobOrderIdent()
	{
		// The company comes from the row key, so the key must be set before this is called.
		return JobOrderIdent.newBuilder().setCompanyId(report_company_id)
				.setJoborderId(getEntityByType(EntityType.JobOrder))
				.build();
	}
	
	@Override
	public void setJobOrderIdent(JobOrderIdent jobOrder)
	{
		setEntityByType(EntityType.JobOrder, jobOrder.getJoborderId().trim());
	}
	
	@Override
	public CostCenterIdent getCostCenterIdent()
	{
		return CostCenterIdent.newBuilder().setCompanyId(report_company_id)
				.setCostCenterId(getEntityByType(EntityType.CostCenter))
				.build();
	}
	
	@Override
	public void setCostCenterIdent(CostCenterIdent costcentre)
	{
		setEntityByType(EntityType.CostCenter, costcentre.getCostCenterId().trim());
	}
	
	@Override
    public boolean hasPercentage()
    {
        // The company config is looked up by report_company_id, so the key must be set before this
        // is called.
        return owner.getConfig().getCompanyConfig(report_company_id).getHasPercentageAccRefExpense();
    }
	
	@Override
	public void fromProto(GeneratedMessageV3 message)
	{
		// The message must be an HTRReportTravelAccRefRecord, or the cast below throws; the CRC
		// arrives as a hex string.
		super.fromProto(message);
		
		HTRReportTravelAccRefRecord proto = (HTRReportTravelAccRefRecord) message;
		
		server_crc = ProtobufConverters.parseCrcHex(proto.getCrc().trim());
		row_uid = proto.getRowUid().trim();
		
		// The key is set before the data, so report_company_id is already current when entity
		// values are stored.
		SetKeyFromProto(proto.getKey());
		setDataFromProto(proto.getData());
	}
	
	@Override
	public HTRReportTravelAccRefRecord toProto()
	{
		// The record has the same layout that fromProto reads: row uid, hex CRC, key and data.
		return HrHtrDataExpense.HTRReportTravelAccRefRecord.newBuilder()
				.setRowUid(row_uid)
				.setCrc(ProtobufConverters.buildCrcHex(server_crc))
				.setKey(getHTRReportTravelAccRefIdent())
				.setData(getHTRReportTravelAccRefData())
				.build();
	}
	
	public HTRReportIdent getHTRReportIdent()
	{
		return HrHtrData.HTRReportIdent.newBuilder()
				.setCompanyId(report_company_id)
				.setYear(report_year)
				.setReportNr(report_nr).build();
	}
	
	public HTRReportTravelIdent getHTRReportTravelIdent()
	{
		return HrHtrDataExpense.HTRReportTravelIdent.newBuilder()
				.setReportId(getHTRReportIdent())
				.setTravelNr(report_travel_nr).build();
	}
	
	public HTRReportTravelAccRefIdent getHTRReportTravelAccRefIdent()
	{
		return HrHtrDataExpense.HTRReportTravelAccRefIdent.newBuilder()
				.setTravelId(getHTRReportTravelIdent())
				.setRowNr(report_travel_acc_ref_row_nr)
				.build();
	}
	
	public HTRTravelAccRefBlock getHTRTravelAccRefBlock()
	{
		HrHtrData.HTRTravelAccRefBlock.Builder builder = HrHtrData.HTRTravelAccRefBlock.newBuilder();
		
		builder.setCostcenterId(getCostCenterIdent())
				.setJoborderId(getJobOrderIdent())
				.setPercentage(percentage);
		
		// Only entity types with a non-empty value are added, so a slot holding an empty string
		// does not appear in the block.
		for (EntityType type : EntityType.valuesHTR())
		{
			if (!StringUtilities.isEmpty(getEntityByType(type)))
				builder.addEntities(getEntityIdent(type));
		}
		
		return builder.build();
	}
	
	public HTRReportTravelAccRefData getHTRReportTravelAccRefData()
	{
		return HTRReportTravelAccRefData.newBuilder()
				.setAccRef(getHTRTravelAccRefBlock())
				.build();
	}
	
	@SuppressWarnings("unused")
	public static int customSyncTable(int sessionId, IHRDateRange datePeriod, HTRReportIdentList companyIds, DbSyncContext context, errorInfo err)
	{
		// Two modes: with a report list, the stale rows of those reports are deleted; without one,
		// orphan rows are deleted, along with stale rows of reports that overlap the date period.
		DbStatement stmt = DbSelector.get().createStatement();
		StringBuilder sqlBuilder = new StringBuilder();

		// Cleanup old stamp records
		sqlBuilder.append("delete from ").append(getTableNameSTATIC())
				.append("\nwhere ");
		
		if (companyIds != null && !companyIds.isEmpty())
		{
			// For example, two listed reports give "sync_stamp < ? and ((key) or (key))":
			// parameter 1 is the sync level and parameters 2 to 7 are company, year and number for
			// each report in turn.
			sqlBuilder.append("\nsync_stamp < ?");
			// One key condition per listed report, each bound separately
			sqlBuilder.append("\nand (").append(StringUtilities.join(" or ", Collections.nCopies(companyIds.getProtoArray().size(), "(report_company_id = ? and report_year = ? and report_nr = ?)"))).append("\n)");		
		}
		else
		{
			// Orphan rows, or rows of reports overlapping the period
			sqlBuilder.append("\nnot exists (")
					.append("\n     select 1 from ").append(HTRReportTravelHead.getTableNameSTATIC()).append(" x ")
					.append("\n     where x.report_company_id = ").append(getTableNameSTATIC()).append(".report_company_id")
					.append("\n     and x.report_year = ").append(getTableNameSTATIC()).append(".report_year")
					.append("\n     and x.report_nr = ").append(getTableNameSTATIC()).append(".report_nr")
					.append("\n     and x.report_travel_nr = ").append(getTableNameSTATIC()).append(".report_travel_nr")
					.append("\n    )")
					.append("\nor")
					.append("\n(exists (")
					.append("\n     select 1 from ").append(HTRReportHead.getTableNameSTATIC()).append(" y ")
					.append("\n     where y.company_id = ").append(getTableNameSTATIC()).append(".report_company_id")
					.append("\n     and y.year = ").append(getTableNameSTATIC()).append(".report_year")
					.append("\n     and y.report_nr = ").append(getTableNameSTATIC()).append(".report_nr")
					.append("\n     and y.end_date >= ? and y.start_date <= ?")
					.append("\n )")
					.append("\n and sync_stamp < ?")
					.append("\n)");
		}
		
		stmt.setSqlString(sqlBuilder.toString());

		// Position 1 is taken by the sync level in the report-list mode, so report keys start at
		// 2.
		int param = 2;
		
		if (companyIds != null && !companyIds.isEmpty())
		{
			stmt.bind(context.getSyncLevel(err), 1, err);
			
			// Bind the key of each listed report
			for (HTRReportIdent reportId : companyIds.getProtoArray())
			{
				stmt.bind(reportId.getCompanyId().trim(), param++, err)
						.bind(reportId.getYear(), param++, err)
						.bind(reportId.getReportNr(), param++, err);
			}
		}
		else
		{
			// In this mode the parameters are: 1 for the period start, 2 for the period end, and 3
			// for the sync level.
			stmt.bind(datePeriod.getStartDate(), 1, err)
					.bind(datePeriod.getEndDate(), 2, err)
					.bind(context.getSyncLevel(err), 3, err);
		}
		
		// The result is whatever executeUpdateDelete reports for the delete.
		return stmt.executeUpdateDelete(err);
	}
	
	@Override
	public IHREmpIdent getEmpIdent()
	{
		// Returns null when the owner, provider or employee ident is missing; the provider must be
		// an HTRReportTravel, or the cast throws.
		return owner != null && owner.getProvider() != null && ((HTRReportTravel)owner.getProvider()).getEmpIdent() != null ?
				((HTRReportTravel)owner.getProvider()).getEmpIdent() :
				null;
	}
	
	@Override
	public String getReasonId()
	{
		// Falls back to an empty string when no default reason is available.
		return owner != null && owner.getProvider() != null && ((HTRReportTravel)owner.getProvider()).getDefaultReason() != null ?
				((HTRReportTravel)owner.getProvider()).getDefaultReason().reason_id :
				"";
	}
	
	@Override
	public String getCustomerId()
	{
		return owner != null && owner.getProvider() != null && ((HTRReportTravel)owner.getProvider()).getDefaultCustomerOffice() != null ?
				((HTRReportTravel)owner.getProvider()).getDefaultCustomerOffice().getCustomerId() :
				"";
	}
	
	@Override
	public IHRDate getHistoryDate()
	{
		// Unlike the lookups above, this one has no null checks: it needs an owner whose provider
		// is an HTRReportTravel with a travel boundary, otherwise it throws.
		return ((HTRReportTravel)owner.getProvider()).getTravelBoundary().getStartDate();
	}
	
	@Override
	public IHRDateRange getEntitiesDateRange()
	{
		return ((HTRReportTravel)owner.getProvider()).getTravelBoundary();
	}
	
	@Override
	public int getRowNr()
	{
		return getReportTravelAccRefRowNr();
	}
	
	public void processProtoArray(List<HTRReportTravelAccRefRecord> list, DbSyncContext context, errorInfo err)
	{
		for (HTRReportTravelAccRefRecord proto : list)
		{
			// Values are cleared before each record, so fields that a record leaves unset are not
			// carried over from the previous one.
			emptyValues();
			fromProto(proto);
			// The row is stamped from the context before doReplace writes it.
			context.setSyncStamp(this);
			doReplace(err);
			
			// Processing stops at the first error, and the remaining records are not applied.
			if (!err.isAllOk())
				break;
		}
	}

	@Override
	public void onEntitySet(EntityType type, String value)
	{
		// The entity hooks use the same code-to-field mapping as the proto conversion, so both
		// paths read and write the same slots.
		setEntityByType(type, value);
	}

	@Override
	public IHRDate getReferenceDate()
	{
		// The reference date is the history date, which is the start of the travel boundary.
		return getHistoryDate();
	}

	@Override
	public String onEntityGet(EntityType type)
	{
		return getEntityByType(type);
	}
}
