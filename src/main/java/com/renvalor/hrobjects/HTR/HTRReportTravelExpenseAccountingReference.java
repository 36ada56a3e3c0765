/*
 * Holds one accounting-reference row that belongs to a travel expense in a report: the key fields
 * copied from the parent expense, a percentage, and a set of entity values kept in the ent_
 * fields. It converts the row to and from protobuf records whose key is nested from the inside
 * out, as report, then travel, then expense, then this row's own row number. Incoming records pass
 * through processProtoArray, which resets, fills, stamps and replaces one row at a time.
 * customSyncTable then deletes stale rows, and iterateWebService returns the locally modified rows
 * of one expense. Many accessors read the employee, customer and dates from the owner's provider,
 * which is cast to HTRReportTravelExpense.
 */
package com.renvalor.hrobjects.HTR;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HTR.workobjects.HTRAccountingReferenceMgr;
import com.renvalor.hrobjects.HTR.workobjects.HTRExpenseDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrobjects.dao.HTRReportTravelExpenseAccountingReferenceDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;
import java.util.List;

/**
 * Adds protobuf conversion, sync and entity handling on top of the DAO's column fields, and
 * answers the entity and accounting interface calls for the manager that owns it.
 */
public class HTRReportTravelExpenseAccountingReference
extends HTRReportTravelExpenseAccountingReferenceDAO
{
    //=============================================================================================
    /**
     * Constructor
     */
    public HTRReportTravelExpenseAccountingReference(HTRAccountingReferenceMgr inQuery)
    {
        // The manager is kept as owner, and later calls read the parent expense from its provider.
        super(inQuery);
    }

    //=============================================================================================
    /**
     * Factory method
     */
    @Override
    protected DbDao factoryNew()
    {
        // New rows are built with the same owner, so rows made by the DAO layer still reach the
        // same parent expense through owner.getProvider().
        return new HTRReportTravelExpenseAccountingReference(owner);
    }

    //=============================================================================================
    /**
     * Set key from parent expense
     */
    @Override
    public boolean SetKeyForParent( DbDao pParent )
    {
        // Only expense_row_uid is set here; the composite report and expense keys are filled by
        // setReferences. The cast throws if the parent is not an HTRReportTravelExpense, and the
        // method always returns true.
        expense_row_uid = ((HTRReportTravelExpense)pParent).getRowUID();
        return true;
    }

    //=============================================================================================
    /**
     * Set references
     */
    public void setReferences( HTRExpenseDao expense)
    {
        // Copies the six foreign-key parts of the parent expense (company, year, report, travel,
        // reference date, expense row). It leaves expense_row_uid and this row's own acc-ref row
        // number untouched.
        HTRReportTravelExpense travExpense = (HTRReportTravelExpense) expense;
        fk_report_expense_company_id       = travExpense.getFkReportCompanyId();
        fk_report_expense_year             = travExpense.getFkReportYear();
        fk_report_expense_nr               = travExpense.getFkReportNr();
        fk_report_expense_travel_nr        = travExpense.getFkTravelNr();
        fk_report_expense_travel_ref_date  = travExpense.getFkExpenseRefDate();
        fk_report_expense_travel_row_nr    = travExpense.getFkExpenseRowNr();
    }

    //=============================================================================================
    /**
     * Iterate locally modified rows of the current expense
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean iterateWebService( DbIteratorContainer pContainer, errorInfo info)
    {
        // The query is built and opened only on the first call for a container, and later calls
        // just advance the open cursor.
        if (!pContainer.isInitialized())
        {
            // local_modified > 0 limits the result to rows changed on this side, and the
            // expense_row_uid filter ties them to the current expense, so expense_row_uid must be
            // set before the first call.
            pContainer.setQryString(getSelectString() + " where local_modified > 0 and expense_row_uid = ?");
            DbQuery stmt = pContainer.getStmtIterate();
            stmt.setParameter(expense_row_uid, 0);
            stmt.open(info);
        }

        // Each call moves to the next matching row and loads it into this object; the return value
        // reports whether a row was found.
        return iterateOnSelf(pContainer, info);
    }

    //=============================================================================================
    /**
     * custom sync
     */
    static public int customSyncTable(int departmentId,
                                      IHRDateRange range,
                                      HTRReportIdentList uidArray,
                                      DbSyncContext context,
                                      errorInfo info)
    {
        // Builds a single DELETE whose WHERE clause has one of two forms, depending on whether
        // report idents were passed.
        DbStatement stmt = DbSelector.get().createStatement();
        StringBuilder str = new StringBuilder();
        str.append("delete from ").append(getTableNameSTATIC());
        str.append("\nwhere ");
        // With idents, rows are deleted only if their sync_stamp is below the context's sync level
        // and their report key matches one of the listed reports. For example, two idents give
        // "(…) or (…)" with six placeholders after the sync-stamp placeholder.
        if (null != uidArray && !uidArray.isEmpty())
        {
            str.append( "\nsync_stamp < ?");
            str.append( "\nand (") ;
            // Collections.nCopies repeats the same three-column condition once per ident, and join
            // puts " or " between the copies. The placeholder count therefore always equals one
            // plus three times the list size.
            str.append( StringUtilities.join( " or ",
                    Collections.nCopies( uidArray.getProtoArray().size(), "(fk_report_expense_company_id = ? and fk_report_expense_year = ? and fk_report_expense_nr = ?)")));
            str.append( "\n)")  ;
        }
        else
        {
            // Without idents, two kinds of rows are deleted. The first is any row whose parent
            // expense row no longer exists, matched on all six key columns, and this branch has no
            // sync_stamp condition.
            str.append("\nnot exists (");
            str.append("\n     select 1 from ").append(HTRReportTravelExpense.getTableNameSTATIC()).append(" x ");
            str.append("\n     where x.fk_report_company_id = ").append(getTableNameSTATIC()).append(".fk_report_expense_company_id");
            str.append("\n     and x.fk_report_year = ").append(getTableNameSTATIC()).append(".fk_report_expense_year");
            str.append("\n     and x.fk_report_nr = ").append(getTableNameSTATIC()).append(".fk_report_expense_nr");
            str.append("\n     and x.fk_travel_nr = ").append(getTableNameSTATIC()).append(".fk_report_expense_travel_nr");
            str.append("\n     and x.fk_expense_ref_date = ").append(getTableNameSTATIC()).append(".fk_report_expense_travel_ref_date");
            str.append("\n     and x.fk_expense_row_nr = ").append(getTableNameSTATIC()).append(".fk_report_expense_travel_row_nr");
            str.append("\n)");
            str.append("\nor");
            // The second kind is any row whose report head overlaps the given range and whose
            // sync_stamp is below the sync level. The overlap test is end_date >= range start and
            // start_date <= range end, so a report touching the range by a single day also
            // qualifies.
            str.append("\n(exists (");
            str.append("\n     select 1 from ").append(HTRReportHead.getTableNameSTATIC()).append(" y ");
            str.append("\n     where y.company_id = ").append(getTableNameSTATIC()).append(".fk_report_expense_company_id");
            str.append("\n     and y.year = ").append(getTableNameSTATIC()).append(".fk_report_expense_year");
            str.append("\n     and y.report_nr = ").append(getTableNameSTATIC()).append(".fk_report_expense_nr");
            str.append("\n     and y.end_date >= ? and y.start_date <= ?");
            str.append("\n )");
            str.append("\n and sync_stamp < ?");
            str.append("\n)");
        }
        stmt.setSqlString( str.toString());
        // Index 1 is taken by the sync level in the ident branch, so the report key parts start at
        // 2. For example, the second ident binds to 5, 6 and 7.
        int idx=2;
        if (null != uidArray && !uidArray.isEmpty())
        {
            stmt.bind(context.getSyncLevel(info), 1, info);
            // -------------------------
            // bind elements in uidArray
            for( HrHtrData.HTRReportIdent item : uidArray.getProtoArray())
            {
                // The company id is trimmed before binding, in line with setReportIdent, which
                // also stores the company id trimmed.
                stmt.bind( item.getCompanyId().trim(), idx++, info)
                        .bind( item.getYear()		, idx++, info)
                        .bind( item.getReportNr()   , idx++, info);
            }
        }
        else
        {
            // The order here follows the placeholder order in the SQL: range start, range end,
            // then sync level. Swapping them would invert the overlap test.
            stmt.bind( range.getStartDate(),   1, info)
                    .bind( range.getEndDate(),   2, info)
                    .bind( context.getSyncLevel(info), 3,  info);
        }
        // return the number of deleted elements
        return stmt.executeUpdateDelete( info);
    }

    //=============================================================================================
    /**
     * fromProto: from protobuf to java object
     */
    @Override
    protected void fromProto(GeneratedMessageV3 _proto)
    {
        // The superclass converts its part first, then the key and the data are applied. The cast
        // throws if the message is not an accounting-reference record.
        super.fromProto(_proto);
        HrHtrDataExpense.HTRReportTravelExpenseAccRefRecord proto = ((com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelExpenseAccRefRecord)_proto);
        SetKeyFromProto(proto.getHtrKey());
        SetDataFromProto(proto);
    }

    //=============================================================================================
    /**
     * toProto: form java object to protobuf
     */
    @Override
    public HrHtrDataExpense.HTRReportTravelExpenseAccRefRecord toProto()
    {
        // row_uid and the CRC travel alongside the nested key and the data block, and the CRC is
        // written as hex by buildCrcHex.
        return com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelExpenseAccRefRecord.newBuilder()
                .setRowUid(row_uid)
                .setCrc(ProtobufConverters.buildCrcHex(server_crc))
                .setHtrKey(getReportTravelExpenseAccRefIdent())
                .setData(getReportTravelExpenseAccRefData())
                .build();
    }

    //=============================================================================================
    /**
     * Set key from proto
     */
    private void SetKeyFromProto(HrHtrDataExpense.HTRReportTravelExpenseAccRefIdent pKey)
    {
        // Unwraps the nested ident into the flat foreign-key fields, working inward from report
        // through travel and expense.
        setReportTravelExpenseAccRefIdent(pKey);
    }

    //=============================================================================================
    /**
     * Set data from proto
     */
    private void SetDataFromProto( HrHtrDataExpense.HTRReportTravelExpenseAccRefRecord proto)
    {
        // row_uid and the CRC are restored from the record, and the CRC text is trimmed before
        // being parsed from hex.
        row_uid 		= proto.getRowUid();
        server_crc 		= ProtobufConverters.parseCrcHex( proto.getCrc().trim());
        percentage      = proto.getData().getAccRef().getPercentage();
        // expense_row_uid is trimmed, like the other string keys, so the comparison in
        // iterateWebService matches the stored value.
        expense_row_uid = proto.getData().getExpenseRowUid().trim();
        // Each entity in the record is stored by its converted type. Types whose HR code is not
        // handled in setEntityByType are dropped without an error.
        for( HrEntitiesGtl.EntityIdent ent : proto.getData().getAccRef().getEntitiesList())
            setEntityByType(HRProtobufConverters.parse(ent.getTypeId()), ent.getValue().trim());
    }

    //=============================================================================================
    /**
     * Build simple key proto
     */
    public HrHtrDataExpense.HTRReportTravelExpenseAccRefIdent getReportTravelExpenseAccRefIdent()
    {
        // The outermost key is the expense ident plus this row's own acc-ref row number.
        return com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelExpenseAccRefIdent.newBuilder()
                .setExpenseId(getReportTravelExpenseIdent())
                .setRowNr(fk_report_expense_travel_acc_ref_row_nr)
                .build();
    }

    //=============================================================================================
    /**
     * set simple key from proto
     */
    private void setReportTravelExpenseAccRefIdent(HrHtrDataExpense.HTRReportTravelExpenseAccRefIdent pKey)
    {
        // The expense part is applied first, and it in turn sets the travel and report parts,
        // before the acc-ref row number is taken.
        setReportTravelExpenseIdent(pKey.getExpenseId());
        fk_report_expense_travel_acc_ref_row_nr = pKey.getRowNr();
    }

    //=============================================================================================
    /**
     * Build  proto
     */
    public HrHtrDataExpense.HTRReportTravelExpenseIdent getReportTravelExpenseIdent()
    {
        // The reference date is converted through ProtobufConverters.parse on the way out, and
        // setReportTravelExpenseIdent converts it back the same way on the way in.
        return com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelExpenseIdent.newBuilder()
                .setTravelId(getReportTravelIdent())
                .setRefDate(ProtobufConverters.parse(fk_report_expense_travel_ref_date))
                .setRowNr(fk_report_expense_travel_row_nr)
                .build();
    }

    //=============================================================================================
    /**
     * set  from proto
     */
    private void setReportTravelExpenseIdent(HrHtrDataExpense.HTRReportTravelExpenseIdent pExpense)
    {
        setReportTravelIdent(pExpense.getTravelId());
        fk_report_expense_travel_ref_date = ProtobufConverters.parse(pExpense.getRefDate());
        fk_report_expense_travel_row_nr   = pExpense.getRowNr();
    }

    //=============================================================================================
    /**
     * Build  proto
     */
    public HrHtrDataExpense.HTRReportTravelIdent getReportTravelIdent()
    {
        return com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelIdent.newBuilder()
                .setReportId(getReportIdent())
                .setTravelNr(fk_report_expense_travel_nr)
                .build();
    }

    //=============================================================================================
    /**
     * set  from proto
     */
    private void setReportTravelIdent(HrHtrDataExpense.HTRReportTravelIdent pTravel)
    {
        // Report fields are set before the travel number, following the same nesting as the
        // builder methods.
        setReportIdent(pTravel.getReportId());
        fk_report_expense_travel_nr = pTravel.getTravelNr();
    }

    //=============================================================================================
    /**
     * Build  proto
     */
    public com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent getReportIdent()
    {
        // The report ident is made of company, year and report number, the same three columns that
        // customSyncTable matches on.
        return com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent.newBuilder()
                .setCompanyId(fk_report_expense_company_id)
                .setYear(fk_report_expense_year)
                .setReportNr(fk_report_expense_nr)
                .build();
    }

    //=============================================================================================
    /**
     * set  from proto
     */
    private void setReportIdent(com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent pReport)
    {
        // The company id is trimmed on entry so that stored keys carry no padding.
        fk_report_expense_company_id = pReport.getCompanyId().trim();
        fk_report_expense_year       = pReport.getYear();
        fk_report_expense_nr         = pReport.getReportNr();
    }

    //=============================================================================================
    /**
     * Build  proto
     */
    public HrHtrDataExpense.HTRReportTravelExpenseAccRefData getReportTravelExpenseAccRefData()
    {
        // The data block holds the parent expense's row uid and the accounting block with the
        // percentage and entities.
        return com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelExpenseAccRefData.newBuilder()
                .setExpenseRowUid(expense_row_uid)
                .setAccRef(getTravelAccRefBlock())
                .build();
    }

    //=============================================================================================
    /**
     * Build  proto
     */
    public com.renvalor.hrprotobuf.htr.HrHtrData.HTRTravelAccRefBlock getTravelAccRefBlock()
    {
        // The percentage is always set, even when it is zero.
        HrHtrData.HTRTravelAccRefBlock.Builder toReturn = com.renvalor.hrprotobuf.htr.HrHtrData.HTRTravelAccRefBlock.newBuilder();
        toReturn.setPercentage(percentage);
        // Entities are emitted in the order of valuesHTR(), and only those whose value is
        // non-empty. An empty entity therefore does not appear in the proto, and on reading it
        // back the field keeps the value left by emptyValues.
        for( IHREntity.EntityType type : IHREntity.EntityType.valuesHTR())
        {
            if( ! StringUtilities.isEmpty(getEntityByType(type)))
                toReturn.addEntities( getEntityIdent(type));
        }

        return toReturn.build();
    }

    //=============================================================================================
    /**
     * Get entity ident
     */
    private HrEntitiesGtl.EntityIdent getEntityIdent(IHREntity.EntityType type)
    {
        // The type is converted to its proto id, and the value is read back through
        // getEntityByType.
        return com.renvalor.hrprotobuf.gtl.HrEntitiesGtl.EntityIdent.newBuilder()
                .setTypeId(HRProtobufConverters.parse(type))
                .setValue(getEntityByType(type))
                .build();
    }

    //=============================================================================================
    @Override
    public IHREmpIdent getEmpIdent()
    {
        // Returns null if there is no owner, no provider, or the expense has no employee ident.
        // The provider is expected to be an HTRReportTravelExpense, otherwise the cast throws.
        return (owner != null && owner.getProvider() != null && ((HTRReportTravelExpense)owner.getProvider()).getEmpIdent() != null)
                ? ((HTRReportTravelExpense)owner.getProvider()).getEmpIdent()
                : null;
    }

    @Override
    public int getRowNr()
    {
        // The interface row number is this row's acc-ref row number, not the expense row number.
        return getFkReportExpenseTravelAccRefRowNr();
    }

    @Override
    public void onEntitySet(IHREntity.EntityType type, String value)
    {
        // Entity writes made through the interface go straight to the ent_ field for that type.
        setEntityByType( type, value);
    }

    @Override
    public boolean hasPercentage()
    {
        // The row always carries a percentage.
        return true;
    }

    @Override
    public IHRDate getReferenceDate()
    {
        // The reference date is the history date of the parent expense.
        return getHistoryDate();
    }

    @Override
    public String onEntityGet(IHREntity.EntityType type)
    {
        return getEntityByType(type);
    }

    /**
     * Cost centers are not stored on this row, so setting one has no effect.
     */
    @Override
    public void setCostCenterIdent(HrCommonData.CostCenterIdent costCenterIdent)
    {
        // Empty
    }

    @Override
    public HrCommonData.CostCenterIdent getCostCenterIdent()
    {
        // No cost center is kept, so callers always get null.
        return null;
    }

    @Override
    public HrCommonData.JobOrderIdent getJobOrderIdent()
    {
        // No job order is kept, so callers always get null.
        return null;
    }

    @Override
    public void setJobOrderIdent(HrCommonData.JobOrderIdent jobOrderIdent)
    {
        // Empty
    }

    @Override
    public String getReasonId()
    {
        // No reason is kept, so an empty string is returned.
        return "";
    }

    @Override
    public IHRDate getHistoryDate()
    {
        // Requires the owner and its provider to be set, because neither is checked before the
        // cast.
        return ((HTRReportTravelExpense)owner.getProvider()).getHistoryDate();
    }

    @Override
    public String getCustomerId()
    {
        // Falls back to an empty string when the owner, the provider or the customer id is
        // missing.
        return (owner != null && owner.getProvider() != null && ((HTRReportTravelExpense)owner.getProvider()).getCustomerId() != null)
                ? ((HTRReportTravelExpense)owner.getProvider()).getCustomerId()
                : "";
    }

    @Override
    public IHRDateRange getEntitiesDateRange()
    {
        // The range is a single day, from the expense date to the same expense date, so entities
        // are resolved as of that one day.
        return new HRDateRange(((HTRReportTravelExpense)owner.getProvider()).getDate(), ((HTRReportTravelExpense)owner.getProvider()).getDate());
    }

    //=============================================================================================
    /**
     * Get entity by type
     */
    public String getEntityByType(IHREntity.EntityType type)
    {
        // Maps the type's HR code to its field: codes 1 to 20 and 100 to 103. Any other code
        // returns an empty string, which getTravelAccRefBlock treats as no entity.
        switch(type.getHRcode())
        {
            case   1 : return ent_1;
            case   2 : return ent_2;
            case   3 : return ent_3;
            case   4 : return ent_4;
            case   5 : return ent_5;
            case   6 : return ent_6;
            case   7 : return ent_7;
            case   8 : return ent_8;
            case   9 : return ent_9;
            case  10 : return ent_10;
            case  11 : return ent_11;
            case  12 : return ent_12;
            case  13 : return ent_13;
            case  14 : return ent_14;
            case  15 : return ent_15;
            case  16 : return ent_16;
            case  17 : return ent_17;
            case  18 : return ent_18;
            case  19 : return ent_19;
            case  20 : return ent_20;
            case 100 : return ent_100;
            case 101 : return ent_101;
            case 102 : return ent_102;
            case 103 : return ent_103;
        }
        return "";
    }

    //=============================================================================================
    /**
     * Set entity by type
     */
    public void setEntityByType(IHREntity.EntityType type, String entity)
    {
        // The same mapping as getEntityByType. A code outside 1 to 20 and 100 to 103 changes
        // nothing.
        switch(type.getHRcode())
        {
            case   1 : ent_1 = entity; break;
            case   2 : ent_2 = entity; break;
            case   3 : ent_3 = entity; break;
            case   4 : ent_4 = entity; break;
            case   5 : ent_5 = entity; break;
            case   6 : ent_6 = entity; break;
            case   7 : ent_7 = entity; break;
            case   8 : ent_8 = entity; break;
            case   9 : ent_9 = entity; break;
            case  10 : ent_10 = entity; break;
            case  11 : ent_11 = entity; break;
            case  12 : ent_12 = entity; break;
            case  13 : ent_13 = entity; break;
            case  14 : ent_14 = entity; break;
            case  15 : ent_15 = entity; break;
            case  16 : ent_16 = entity; break;
            case  17 : ent_17 = entity; break;
            case  18 : ent_18 = entity; break;
            case  19 : ent_19 = entity; break;
            case  20 : ent_20 = entity; break;
            case 100 : ent_100 = entity; break;
            case 101 : ent_101 = entity; break;
            case 102 : ent_102 = entity; break;
            case 103 : ent_103 = entity; break;
        }
    }

    //=============================================================================================
    /**
     * process list proto
     */
    public void processProtoArray(List<HrHtrDataExpense.HTRReportTravelExpenseAccRefRecord> protoArray,
                                  DbSyncContext context,
                                  errorInfo info)
    {
        // Reuses this single object as a buffer for every record in the list.
        for( HrHtrDataExpense.HTRReportTravelExpenseAccRefRecord proto : protoArray)
        {
            // Clears the fields first so that values from the previous record, such as entities
            // missing from this one, do not carry over.
            emptyValues();
            fromProto(proto);
            // The sync stamp is set before the write so that the stored row carries the stamp of
            // this sync.
            context.setSyncStamp(this);
            doReplace(info) ;
            // Processing stops at the first failed replace, and the records after it are not
            // handled.
            if(! info.isAllOk()) break;
        }
    }
}
