/*
 * Keeps one travel accounting-reference row in memory, keyed by company, employee, year, travel
 * number and row number, and moves it between the database, protobuf records and entity lookups.
 * Entity codes live in numbered ent_ fields that are reached only by the HR code of an entity
 * type, and the job-order and cost-center identifiers are stored in those same fields. Incoming
 * records are reset, loaded, stamped and replaced one by one. Locally modified rows of one travel
 * are read back for the web service. A static sync step deletes rows whose travel head is gone or
 * whose sync stamp is older than the current sync level.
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
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelAccountingReferenceMgr;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelBO;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList;
import com.renvalor.hrobjects.dao.HTRTravelAccountingReferenceDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;
import java.util.List;

public class HTRTravelAccountingReference extends HTRTravelAccountingReferenceDAO
{

    public HTRTravelAccountingReference(HTRTravelAccountingReferenceMgr mgr)
    {
        super(mgr);
    }



    /**
     * Picks the ent_ field by the type's HR code: codes 1 to 20 and 100 to 103 each have their own
     * field, so a type whose code is 7 reads ent_7. Any other code falls through the switch.
     */
    public String getEntityByType(IHREntity.EntityType entity) {
        switch (entity.getHRcode()) {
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
        }
        // Unknown codes yield an empty string, not null, so getHTRTravelAccRefBlock's isEmpty
        // check leaves those types out of the entity list.
        return "";
    }



    /**
     * Mirror of getEntityByType for writes. A value for a code outside 1 to 20 and 100 to 103 is
     * dropped without error. setJobOrderIdent, setCostCenterIdent, setDataFromProto and
     * onEntitySet all write through here.
     */
    public void setEntityByType(IHREntity.EntityType entity, String val) {
        switch (entity.getHRcode()) {
            case 1:
                ent_1 = val;
                break;
            case 2:
                ent_2 = val;
                break;
            case 3:
                ent_3 = val;
                break;
            case 4:
                ent_4 = val;
                break;
            case 5:
                ent_5 = val;
                break;
            case 6:
                ent_6 = val;
                break;
            case 7:
                ent_7 = val;
                break;
            case 8:
                ent_8 = val;
                break;
            case 9:
                ent_9 = val;
                break;
            case 10:
                ent_10 = val;
                break;
            case 11:
                ent_11 = val;
                break;
            case 12:
                ent_12 = val;
                break;
            case 13:
                ent_13 = val;
                break;
            case 14:
                ent_14 = val;
                break;
            case 15:
                ent_15 = val;
                break;
            case 16:
                ent_16 = val;
                break;
            case 17:
                ent_17 = val;
                break;
            case 18:
                ent_18 = val;
                break;
            case 19:
                ent_19 = val;
                break;
            case 20:
                ent_20 = val;
                break;
            case 100:
                ent_100 = val;
                break;
            case 101:
                ent_101 = val;
                break;
            case 102:
                ent_102 = val;
                break;
            case 103:
                ent_103 = val;
                break;
        }
    }



    /**
     * Creazione di un nuovo oggetto con lo stesso owner.
     *
     * @return DbDao
     */
    @Override
    protected DbDao factoryNew()
    {
        // The new row shares this row's owner, so owner must be an HTRTravelAccountingReferenceMgr
        // or the cast fails.
        return new HTRTravelAccountingReference((HTRTravelAccountingReferenceMgr) owner);
    }

	/* (non-Javadoc)
	 * @see com.renvalor.dblib.DbDao#SetKeyForParent(com.renvalor.dblib.DbDao)
	 */
	/**
	 * @param parentCursor
	 *            DbDao
	 * @return boolean
	 */
	@Override
	public boolean SetKeyForParent(DbDao parentCursor) {
		// The parent must be an HTRTravelHead. Only the four-part travel key is copied and row_nr
		// is left as it is, so the child row points at its head before it gets its own row number.
		HTRTravelHead headCursor = ((HTRTravelHead)parentCursor);
		company_id = 	headCursor.getCompanyId();
		employee_id = headCursor.getEmployeeId();
		year	 	= 	headCursor.getYear();
		travel_nr 	= 	headCursor.getTravelNr();

		return true;
	}

    @Override
    protected HRDbBidirectionalSE factoryNewError()
    {
        return new HTRTravelAccountingReferenceSE();
    }

    @Override
    public boolean iterateWebService(DbIteratorContainer itContainer, errorInfo error){

        // The query is built, bound and opened only on the first call for a container. Later calls
        // just step through the open cursor in iterateOnSelf.
        if(!itContainer.isInitialized()){
            // local_modified > 0 limits the rows to those changed locally, within the travel whose
            // key is held in this row's fields.
            itContainer.setQryString(getSelectString() +
                    " where local_modified > 0 " +
                    "and company_id = ? " +
                    "and employee_id = ? " +
                    "and year = ? " +
                    "and travel_nr = ?");

            DbQuery qry = itContainer.getStmtIterate();
            // Indices 0 to 3 follow the order of the four placeholders above: company, employee,
            // year, travel number.
            qry.setParameter(company_id,0)
                    .setParameter(employee_id,1)
                    .setParameter(year,2)
                    .setParameter(travel_nr,3);

            qry.open(error);
        }

        return iterateOnSelf(itContainer,error);
    }

    //TODO Implementare
    @Override
    public void cloneValues(DbBidirectionalDao fromCursor){
        throw new RuntimeException("NOT IMPLEMENTED !");
    }

    @Override
    protected void setNextLocalDraftNumber(errorInfo error)
    {
        // The base numbering runs first. row_nr is only computed when that left no error, so a
        // failure there also leaves row_nr untouched.
        super.setNextLocalDraftNumber(error);
        if(error.isAllOk())
        {
            // The filter scopes numbering to the current travel, so row numbers count up per
            // travel rather than across the table. company_id and employee_id are quoted as text,
            // while year and travel_nr are inserted as plain numbers.
            String filter = "company_id = " + StringUtilities.quoteSimple(company_id) +
                    " and employee_id =" + StringUtilities.quoteSimple(employee_id) +
                    " and year = "+ year + " and travel_nr = " +travel_nr;
            row_nr = getNextLocalDraftNumber(getTableNameSTATIC(), "row_nr",filter, error);
        }
    }

    /**
     * Pairs the protobuf form of the type with the current value of its ent_ field. An empty value
     * is still sent if this is called directly.
     */
    private HrEntitiesGtl.EntityIdent getEntityIdent(IHREntity.EntityType type){
        return HrEntitiesGtl.EntityIdent.newBuilder().setTypeId(HRProtobufConverters.parse(type)).setValue(getEntityByType(type)).build();
    }

    /**
     * String key parts are trimmed before they are stored, while year, travel number and row
     * number are copied as they arrive.
     */
    private void SetKeyFromProto(HrHtrDataTravel.HTRTravelAccRefIdent key) {
        company_id = key.getTravelId().getEmployee().getCompanyId().trim();
        employee_id = key.getTravelId().getEmployee().getEmployeeId().trim();
        year = key.getTravelId().getYear();
        travel_nr = key.getTravelId().getTravelNr();
        row_nr = key.getRowNr();
    }


    /**
     * Job order and cost center are set first and the entity list after, so a list entry of the
     * same type overwrites them. Types missing from the list keep their previous values, which is
     * why processProtoArray empties the row before each record.
     */
    private void setDataFromProto(HrHtrDataTravel.HTRTravelAccRefData data){

        setJobOrderIdent(data.getAccRef().getJoborderId());
        setCostCenterIdent(data.getAccRef().getCostcenterId());
        percentage = data.getAccRef().getPercentage();
        for (HrEntitiesGtl.EntityIdent entityIdent : data.getAccRef().getEntitiesList()){
            setEntityByType(HRProtobufConverters.parse(entityIdent.getTypeId()),entityIdent.getValue().trim());
        }
    }


    @Override
    public void fromProto(GeneratedMessageV3 pbmsg) {
        // The base part of the message is read first, then pbmsg is cast, so it must be an
        // HTRTravelAccRefRecord. The CRC arrives as trimmed hex text and is stored in server_crc.
        super.fromProto(pbmsg);
        HrHtrDataTravel.HTRTravelAccRefRecord rec = (HrHtrDataTravel.HTRTravelAccRefRecord)pbmsg;
        server_crc = ProtobufConverters.parseCrcHex(rec.getCrc().trim());
        row_uid = rec.getRowUid().trim();
        SetKeyFromProto(rec.getKey());
        setDataFromProto(rec.getData());
    }




    @Override
    public HrHtrDataTravel.HTRTravelAccRefRecord toProto() {

        // Inverse of fromProto: row uid, CRC back as hex, key and data, all built from the current
        // fields.
        return HrHtrDataTravel.HTRTravelAccRefRecord.newBuilder()
               .setRowUid(row_uid)
               .setCrc(ProtobufConverters.buildCrcHex(server_crc))
               .setKey(getHTRTravelAccRefIdent())
               .setData(getHTRTravelAccRefData())
               .build();
    }

    /**
     * The key nests the travel ident, which nests the employee ident, all built from the current
     * key fields.
     */
    public HrHtrDataTravel.HTRTravelAccRefIdent getHTRTravelAccRefIdent() {
        return HrHtrDataTravel.HTRTravelAccRefIdent.newBuilder()
                .setTravelId(getHTRTravelIdent())
                .setRowNr(row_nr)
                .build();
    }

    public HrEmployee.HREmployeeIdent getHREmployeeIdent() {
        return HrEmployee.HREmployeeIdent.newBuilder()
                .setCompanyId(company_id)
                .setEmployeeId(employee_id)
                .build();
    }


    public HrHtrData.HTRTravelIdent getHTRTravelIdent() {
        return HrHtrData.HTRTravelIdent.newBuilder()
        		.setEmployee(getHREmployeeIdent())
        		.setYear(year)
        		.setTravelNr(travel_nr)
        		.build();
    }

    public HrHtrDataTravel.HTRTravelAccRefData getHTRTravelAccRefData() {
        return HrHtrDataTravel.HTRTravelAccRefData.newBuilder()
                .setAccRef(getHTRTravelAccRefBlock())
                .build();
    }


    /**
     * Cost center and job order are always sent. Only HTR entity types that have a non-empty value
     * are added to the entity list.
     */
    public HrHtrData.HTRTravelAccRefBlock getHTRTravelAccRefBlock(){

        HrHtrData.HTRTravelAccRefBlock.Builder builder = HrHtrData.HTRTravelAccRefBlock.newBuilder();
        builder.setCostcenterId(getCostCenterIdent())
               .setJoborderId(getJobOrderIdent())
               .setPercentage(percentage);

        for(IHREntity.EntityType type : IHREntity.EntityType.valuesHTR()){
            if(!StringUtilities.isEmpty(getEntityByType(type)))
                builder.addEntities(getEntityIdent(type));
        }

        return builder.build();
    }


	@Override
	public HrCommonData.JobOrderIdent getJobOrderIdent(){
		// The job-order code is read from the JobOrder entity slot and paired with this row's
		// company.
		return HrCommonData.JobOrderIdent.newBuilder()
				.setCompanyId(company_id)
				.setJoborderId(getEntityByType(IHREntity.EntityType.JobOrder))
				.build();
	}


	@Override
	public void setJobOrderIdent(HrCommonData.JobOrderIdent ident){
		// The code is trimmed and stored in the JobOrder entity slot, the same slot that
		// getEntityByType reads.
		setEntityByType(IHREntity.EntityType.JobOrder,ident.getJoborderId().trim());
	}



	@Override
	public HrCommonData.CostCenterIdent getCostCenterIdent(){
		// Built like getJobOrderIdent, from the CostCenter entity slot plus company_id.
		return HrCommonData.CostCenterIdent.newBuilder()
				.setCompanyId(company_id)
				.setCostCenterId(getEntityByType(IHREntity.EntityType.CostCenter))
				.build();	

	}


	@Override
	public void setCostCenterIdent(HrCommonData.CostCenterIdent ident){
		setEntityByType(IHREntity.EntityType.CostCenter,ident.getCostCenterId().trim());
	}


	@Override
	public boolean hasPercentage() {
		// Decided per company from the owner's configuration for this row's company_id, so the key
		// must be set first.
		return owner.getConfig().getCompanyConfig(company_id).getHasPercentageAccRefTravel();
	}
	

	/**
	 * Builds and runs one DELETE and returns what executeUpdateDelete reports. Without a transfer
	 * filter (null or empty) it works on a date range; with one it works only on the listed
	 * travels.
	 */
	public static int customSyncTable(int transferMode, IHRDateRange filter, HTRTravelIdentList transferFilter, final DbSyncContext ctx, errorInfo error) {
			DbStatement stmtDel = DbSelector.get().createStatement();

			StringBuilder sb = new StringBuilder();

			sb.append(" delete from ");
			sb.append(getTableNameSTATIC());
			sb.append("\nwhere ");

			/*
			 * SYNC COMPLETO
			 */
			if (!(transferFilter!=null) || (transferFilter.isEmpty()))
			{
				// First case: rows whose travel head no longer exists are deleted whatever their
				// sync stamp.
				sb.append("\nnot exists (");
				sb.append("\n     select 1 from ");
				sb.append(HTRTravelHead.getTableNameSTATIC());
				sb.append(" x ");

				sb.append("\n     where x.company_id = ");
				sb.append(getTableNameSTATIC());
				sb.append(".company_id");

				sb.append("\n     and x.employee_id = ");
				sb.append(getTableNameSTATIC());
				sb.append(".employee_id");

				sb.append("\n     and x.year = ");
				sb.append(getTableNameSTATIC());
				sb.append(".year");

				sb.append("\n     and x.travel_nr = ");
				sb.append(getTableNameSTATIC());
				sb.append(".travel_nr");

				sb.append("\n)");	

				sb.append("\nor");
				// Second case: rows whose head overlaps the date range and whose sync_stamp is
				// below the current sync level.
				sb.append("\n(exists (");
				sb.append("\n     select 1 from ");
				sb.append(HTRTravelHead.getTableNameSTATIC());
				sb.append(" y ");
				
				sb.append("\n     where y.company_id = ");
				sb.append(getTableNameSTATIC());
				sb.append(".company_id");

				sb.append("\n     and y.employee_id = ");
				sb.append(getTableNameSTATIC());
				sb.append(".employee_id");

				sb.append("\n     and y.year = ");
				sb.append(getTableNameSTATIC());
				sb.append(".year");

				sb.append("\n     and y.travel_nr = ");
				sb.append(getTableNameSTATIC());
				sb.append(".travel_nr");

				// This is an overlap test, not containment: a travel that ends after the range
				// starts and starts before the range ends qualifies.
				sb.append("\n     and y.end_date >= ? and y.start_date <= ?");

				sb.append("\n )");

				sb.append("\n and sync_stamp < ?");

				sb.append("\n)");	

			}
			else{

				// With a filter, only rows stamped below the sync level and belonging to one of
				// the listed travels are deleted.
				sb.append("\nsync_stamp < ?");
				
				sb.append("\nand (");
				
				// Emits one bracketed four-placeholder group per travel, joined by or. For 2
				// travels that gives 8 placeholders after the single sync-stamp one, 9 in total.
				sb.append(StringUtilities.join(" or ", Collections.nCopies(transferFilter.getProtoArray().size(), 
						"(company_id = ? and employee_id = ? and year = ? and travel_nr = ?)")));
				
				sb.append(" ) ");
				
				
			}

			stmtDel.setSqlString(sb.toString());
			
			/**
			 * setting of the query's parameters
			 */
			int lastParamIndex=0;

			
			// Binding is 1-based and must follow placeholder order: range start, range end, then
			// sync level. In this branch filter must not be null.
			if (!(transferFilter!=null) || (transferFilter.isEmpty()))
				stmtDel.bind(filter.getStartDate(), ++lastParamIndex,error)
					.bind(filter.getEndDate(), ++lastParamIndex,error)
					.bind(ctx.getSyncLevel(error), ++lastParamIndex,error);
			else
			{
				// The sync level goes first because its placeholder comes before the or groups.
				// With 2 travels, indices 2 to 5 and 6 to 9 take company, employee, year and
				// travel number of each travel in turn.
				stmtDel.bind(ctx.getSyncLevel(error), ++lastParamIndex,error);
				for (HrHtrData.HTRTravelIdent travel : transferFilter.getProtoArray())
					stmtDel
						.bind(travel.getEmployee().getCompanyId().trim(),++lastParamIndex,error)
						.bind(travel.getEmployee().getEmployeeId().trim(),++lastParamIndex,error)
						.bind(travel.getYear(),++lastParamIndex,error)
						.bind(travel.getTravelNr(),++lastParamIndex,error);
				

			}

			return stmtDel.executeUpdateDelete(error);
		}

    @Override
    public IHREmpIdent getEmpIdent(){
        // Returns null when owner, provider or the provider's employee ident is missing. The
        // provider is cast to HTRTravelBO.
        return (owner != null) && (owner.getProvider()!= null) && ((HTRTravelBO)owner.getProvider()).getEmpIdent() != null ?
                ((HTRTravelBO) owner.getProvider()).getEmpIdent() : null;
    }

    @Override
    public String getReasonId()
    {
        // Same guard as getEmpIdent, but a missing reason gives an empty string rather than null.
        return (owner != null) && (owner.getProvider()!= null) && ((HTRTravelBO)owner.getProvider()).getDefaultReason()!= null ?
                ((HTRTravelBO) owner.getProvider()).getDefaultReason().reason_id : "";
    }

    @Override
    public String getCustomerId()
    {
        // Same guard, returning the default customer office's customer id or an empty string.
        return (owner != null) && (owner.getProvider()!= null) && ((HTRTravelBO)owner.getProvider()).getDefaultCustomerOffice()!= null ?
                ((HTRTravelBO) owner.getProvider()).getDefaultCustomerOffice().getCustomerId() : "";
    }

    @Override
    public IHRDate getHistoryDate() {
        // Precondition: owner and its provider must be set and the provider must be an
        // HTRTravelBO, or this throws.
        return ((HTRTravelBO)owner.getProvider()).getHistoryDate();
    }

    @Override
    public IHRDateRange getEntitiesDateRange()
    {
        // The travel boundary of the provider bounds the dates for entity lookups, with the same
        // precondition as getHistoryDate.
        return ((HTRTravelBO)owner.getProvider()).getTravelBoundary();
    }

    /**
     * Each record is handled in turn: the row is reset, loaded, stamped and replaced. The loop
     * stops at the first error, so rows already replaced stay and later records are skipped.
     */
    public void processProtoArray(List<HrHtrDataTravel.HTRTravelAccRefRecord> list, final DbSyncContext ctx, final errorInfo error) {
        for (HrHtrDataTravel.HTRTravelAccRefRecord item : list) {
            /**
             * inizializzo i valori a suo default
             */
            emptyValues();

            /**
             * impostazione dei valori dal messaggio protobuf
             */
            fromProto(item);
            // The stamp from ctx is applied after loading and before doReplace, so the stored row
            // carries the current sync stamp.
            ctx.setSyncStamp(this);
            doReplace(error);

            if(!error.isAllOk()){
                break;
            }
        }
    }

    @Override
    public void onEntitySet(IHREntity.EntityType type, String value) {
        // Entity writes from the generic entity handling go through the type-code switch, so
        // unsupported codes are ignored.
        setEntityByType(type,value);
    }

    @Override
    public IHRDate getReferenceDate() {
        // The reference date is the provider's history date, with the same precondition on owner
        // and provider.
        return getHistoryDate();
    }

    @Override
    public String onEntityGet(IHREntity.EntityType type) {
        // Unsupported codes come back as an empty string.
        return getEntityByType(type);
    }
}
