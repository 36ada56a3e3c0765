/*
 * Maps one travel-advance row of the htr_report_travel_advance table between Java fields, SQL
 * statements and protobuf records. The bind methods fill statement parameters in the column order
 * of the SQL strings at the end of the class, and getDbValues reads result columns in select
 * order. fromProto and toProto convert to and from HTRReportTravelAdvanceRecord, nesting the key
 * as advance ident, then travel ident, then report ident. customSyncTable deletes local rows that
 * fall out of a sync scope. processProtoArray writes incoming records one at a time through
 * doReplace, reusing this object as a buffer.
 */
package com.renvalor.hrobjects.HTR;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRAdvanceDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportTravelAdvanceMgr;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;
import java.util.List;

/**
 * Rows are keyed by five parts: company, year, report, travel and advance row. row_uid,
 * local_modified, server_crc and sync_stamp are inherited and share the same statements as the
 * fields declared here.
 */
public class HTRReportTravelAdvance extends HTRAdvanceDao 
{
		
	/**
	 * The first five fields form the primary key used in the where clause of every by-key SQL
	 * string below; the first four are also shared with the parent travel head.
	 */
	protected String report_company_id;
	protected int report_year;
	protected int report_nr;
	protected int report_travel_nr;
	protected int report_travel_advance_row_nr;
	/**
	 * amount, currency_id and domestic_amount travel together in the protobuf HTRAmountBlock,
	 * while exchange_rate and origin sit beside that block in the data message.
	 */
	protected double amount;
	protected String currency_id;
	protected double domestic_amount;
	protected double exchange_rate;
	protected String origin;
	public HTRReportTravelAdvance(HTRReportTravelAdvanceMgr owner) 
	{
		super(owner);
	}
	/**
	 * Always 14, one per column in the select, insert and replace strings.
	 */
	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}
	public String getTableName()
	{
		return getTableNameSTATIC();
	}
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}
	public String getReportCompanyId()
	{
		return this.report_company_id;
	}
	public void setReportCompanyId(String _report_company_id)
	{
		this.report_company_id = _report_company_id;
	}
	public int getReportYear()
	{
		return this.report_year;
	}
	public void setReportYear(int _report_year)
	{
		this.report_year = _report_year;
	}
	public int getReportNr()
	{
		return this.report_nr;
	}
	public void setReportNr(int _report_nr)
	{
		this.report_nr = _report_nr;
	}
	public int getReportTravelNr()
	{
		return this.report_travel_nr;
	}
	public void setReportTravelNr(int _report_travel_nr)
	{
		this.report_travel_nr = _report_travel_nr;
	}
	public int getReportTravelAdvanceRowNr()
	{
		return this.report_travel_advance_row_nr;
	}
	public void setReportTravelAdvanceRowNr(int _report_travel_advance_row_nr)
	{
		this.report_travel_advance_row_nr = _report_travel_advance_row_nr;
	}
	@Override
    public double getAmount()
    {
    	return this.amount;
    }
    @Override
    public void setAmount(double _amount)
    {
    	this.amount = _amount;
    }
    @Override
    public String getCurrencyId()
    {
    	return this.currency_id;
    }
    @Override
    public void setCurrencyId(String _currency_id)
    {
    	this.currency_id = _currency_id;
    }
    @Override
    public double getDomesticAmount()
    {
    	return this.domestic_amount;
    }
    @Override
    public void setDomesticAmount(double _domestic_amount)
    {
    	this.domestic_amount = _domestic_amount;
    }
    @Override
    public double getExchangeRate()
    {
    	return this.exchange_rate;
    }
    @Override
    public void setExchangeRate(double _exchange_rate)
    {
    	this.exchange_rate = _exchange_rate;
    }
    public String getOrigin()
    {
    	return this.origin;
    }
    public void setOrigin(String _origin)
    {
    	this.origin = _origin;
    }
	@Override
    protected boolean bindAllColumns(DbStatement st,errorInfo einfo )
    {
		// Positions 1 to 14 follow the column list of getInsertString and getReplaceString, with
		// the inherited row_uid at position 6 between key and data. The method returns true
		// whatever happens; bind problems are left in einfo.
		st.bind(this.report_company_id, 1,einfo)
    	 .bind(this.report_year, 2,einfo)
    	 .bind(this.report_nr, 3,einfo)
    	 .bind(this.report_travel_nr, 4,einfo)
    	 .bind(this.report_travel_advance_row_nr, 5,einfo)
    	 .bind(this.row_uid, 6,einfo)
    	 .bind(this.amount, 7,einfo)
    	 .bind(this.currency_id, 8,einfo)
    	 .bind(this.domestic_amount, 9,einfo)
    	 .bind(this.exchange_rate, 10,einfo)
    	 .bind(this.origin, 11,einfo)
    	 .bind(this.local_modified, 12,einfo)
    	 .bind(this.server_crc, 13,einfo)
    	 .bind(this.sync_stamp, 14,einfo);
    	return true;
    }
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement st,errorInfo einfo )
    {
		// Positions 1 to 5 match the where clause of getDeleteString and getExistenceQueryString.
		st.bind(this.report_company_id, 1,einfo)
    	 .bind(this.report_year, 2,einfo)
    	 .bind(this.report_nr, 3,einfo)
    	 .bind(this.report_travel_nr, 4,einfo)
    	 .bind(this.report_travel_advance_row_nr, 5,einfo);
    	return true;
    }
    @Override
    protected boolean bindForFullUpdate(com.renvalor.dblib.DbStatement st,errorInfo einfo )
    {
    	// The update statement lists the nine set columns before its where clause, so data and
    	// sync fields take positions 1 to 9 and the key takes 10 to 14, the reverse of
    	// bindAllColumns.
    	st.bind(this.row_uid, 1,einfo)
    	 .bind(this.amount, 2,einfo)
    	 .bind(this.currency_id, 3,einfo)
    	 .bind(this.domestic_amount, 4,einfo)
    	 .bind(this.exchange_rate, 5,einfo)
    	 .bind(this.origin, 6,einfo)
    	 .bind(this.local_modified, 7,einfo)
    	 .bind(this.server_crc, 8,einfo)
    	 .bind(this.sync_stamp, 9,einfo)
    	 .bind(this.report_company_id, 10,einfo)
    	 .bind(this.report_year, 11,einfo)
    	 .bind(this.report_nr, 12,einfo)
    	 .bind(this.report_travel_nr, 13,einfo)
    	 .bind(this.report_travel_advance_row_nr, 14,einfo);    	 
    	return true;
    	
    }
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt,errorInfo einfo )
    {
		// Query parameters here are zero-based, unlike the one-based DbStatement binds, and follow
		// the where clause of getSelectByPrimaryKeyString.
		stmt.setParameter(this.report_company_id,  0);
		stmt.setParameter(this.report_year,  1);
		stmt.setParameter(this.report_nr,  2);
		stmt.setParameter(this.report_travel_nr,  3);
		stmt.setParameter(this.report_travel_advance_row_nr,  4);
    	return true;
    }
    @Override
    protected boolean bindFullIterator(com.renvalor.dblib.DbBaseQuery st,errorInfo einfo)
    {
    	// Only the four travel-level key parts are bound, matching getFullIteratorString, so the
    	// iterator yields every advance row of one travel.
    	st.setParameter(this.report_company_id,  0);
		st.setParameter(this.report_year,  1);
		st.setParameter(this.report_nr,  2);
		st.setParameter(this.report_travel_nr,  3);
    	return true;
    }    
    @Override
    protected void getDbValues(com.renvalor.dblib.DbBaseQuery ctx)
    {
    	// Indexes 0 to 13 follow the column order of getSelectStringSTATIC; every string column is
    	// trimmed as it is read.
    	this.report_company_id =  ctx.getValue(0,this.report_company_id).trim();
    	this.report_year =  ctx.getValue(1,this.report_year); 
    	this.report_nr =  ctx.getValue(2,this.report_nr); 
    	this.report_travel_nr =  ctx.getValue(3,this.report_travel_nr); 
    	this.report_travel_advance_row_nr =  ctx.getValue(4,this.report_travel_advance_row_nr); 
    	this.row_uid =  ctx.getValue(5,this.row_uid).trim();
    	this.amount =  ctx.getValue(6,this.amount); 
    	this.currency_id =  ctx.getValue(7,this.currency_id).trim();
    	this.domestic_amount =  ctx.getValue(8,this.domestic_amount); 
    	this.exchange_rate =  ctx.getValue(9,this.exchange_rate); 
    	this.origin =  ctx.getValue(10,this.origin).trim();
    	this.local_modified =  ctx.getValue(11,this.local_modified); 
    	this.server_crc =  ctx.getValue(12,this.server_crc); 
    	this.sync_stamp =  ctx.getValue(13,this.sync_stamp); 
    	
    }
    @Override
    public DbDao factoryNew()
    {
    	// The new instance shares this object's owner; the cast requires that owner to be an
    	// HTRReportTravelAdvanceMgr.
    	return new com.renvalor.hrobjects.HTR.HTRReportTravelAdvance((com.renvalor.hrobjects.HTR.workobjects.HTRReportTravelAdvanceMgr)this.owner);    	
    }
    @Override
    public void emptyValues()
    {
    	// Only data fields are reset here; the key fields keep their values, which
    	// processProtoArray tolerates because fromProto overwrites all five key parts.
    	super.emptyValues();
    	this.amount = 0;
    	this.currency_id = "";
    	this.domestic_amount = 0;
    	this.exchange_rate = 0;
    	this.origin = "";
    }
    

    public boolean SetKeyForParent(DbDao parent)
    {
    	// The parent must be an HTRReportTravelHead or the cast throws; the four travel-level key
    	// parts are copied and the advance row number is left for the caller to set.
    	HTRReportTravelHead rhh = (HTRReportTravelHead)parent;
    	this.report_company_id = rhh.getReportCompanyId();
    	this.report_year = rhh.getReportYear();
    	this.report_nr = rhh.getReportNr();
    	this.report_travel_nr = rhh.getReportTravelNr();
    	return true;
    }
    
    public boolean SetKeyForParent(HTRReportHead rhh)
    {
    	// This overload sets only the three report-level parts, leaving report_travel_nr and the
    	// row number unchanged.
    	this.report_company_id = rhh.getCompanyId();
    	this.report_year = rhh.getYear();
    	this.report_nr = rhh.getReportNr();
    	return true;
    }
    
    @Override
	protected HRDbBidirectionalSE factoryNewError() 
    {		
		return new com.renvalor.hrobjects.HTR.HTRReportTravelAdvanceSE();
	}
    	
	@Override
	public boolean iterateWebService(DbIteratorContainer iterList, errorInfo einfo) {
		if (!iterList.isInitialized()) {
			// The query is built and opened only on the first call for a container; later calls
			// skip to iterateOnSelf. It covers locally modified rows of the whole report, across
			// all its travels, so only three key parts are bound.
			iterList.setQryString(this.getSelectString() + " where local_modified > 0 and report_company_id = ? and report_year = ? and report_nr = ?");			
			DbQuery stIterate = iterList.getStmtIterate();
			stIterate.setParameter(report_company_id, 0);
			stIterate.setParameter(report_year, 1);
			stIterate.setParameter(report_nr, 2);
			stIterate.open(einfo);
		}
		return iterateOnSelf(iterList, einfo);
	}
	@Override
	public void cloneValues(DbBidirectionalDao source) {
		throw new RuntimeException("NOT IMPLEMENTED !");		
	}
	
	@Override
	protected void setNextLocalDraftNumber(errorInfo einfo) {
		super.setNextLocalDraftNumber(einfo);
	}
	
	private void SetReportTravelIdentFromProto(HrHtrData.HTRReportIdent reportId)
	{
		// The company id is trimmed so it compares equal to values read back through getDbValues,
		// which also trims.
		this.report_company_id = reportId.getCompanyId().trim();
		this.report_year = reportId.getYear();
		this.report_nr = reportId.getReportNr();
	}
	private void SetKeyFromProto(HrHtrDataExpense.HTRReportTravelAdvanceIdent reportAdvId )
	{
		// The travel ident nests the report ident, so one advance ident supplies all five key
		// parts.
		SetReportTravelIdentFromProto(reportAdvId.getTravelId().getReportId());
		this.report_travel_nr = reportAdvId.getTravelId().getTravelNr();
		this.report_travel_advance_row_nr = reportAdvId.getRowNr();
	}
	private void SetDataFromProto(HrHtrDataExpense.HTRReportTravelAdvanceData reportAdvData )
	{
		// Amount, currency and domestic amount come from the nested amount block. Unlike
		// currency_id, origin is stored without trimming.
		this.amount = reportAdvData.getAmount().getAmount();
		this.currency_id = reportAdvData.getAmount().getCurrencyId().trim();
		this.domestic_amount = reportAdvData.getAmount().getDomesticAmount();
		this.exchange_rate = reportAdvData.getExchangeRate();
		this.origin = reportAdvData.getOrigin();	
	}
    
 	@Override
	public void fromProto(GeneratedMessageV3 o) {
		// The superclass runs first; the cast then requires o to be an
		// HTRReportTravelAdvanceRecord. local_modified and sync_stamp are not set here, and
		// processProtoArray sets the sync stamp afterwards through the context.
		super.fromProto(o);
		com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelAdvanceRecord reportAdvRecord = (com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelAdvanceRecord)o;
		
		this.row_uid = reportAdvRecord.getRowUid().trim();
		// The record carries the checksum as hex text, which is parsed into the numeric
		// server_crc; toProto reverses this with buildCrcHex.
		this.server_crc = ProtobufConverters.parseCrcHex(reportAdvRecord.getCrc().trim());
		
	    SetKeyFromProto(reportAdvRecord.getKey());		
		SetDataFromProto(reportAdvRecord.getData());			
		
	}

	@Override
	public com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelAdvanceRecord toProto() {

		com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelAdvanceRecord.Builder ra_o =com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelAdvanceRecord.newBuilder();
		// Mirrors fromProto: row_uid, checksum as hex, the nested five-part key and the data block
		// built from the current fields.
		ra_o.setRowUid(this.row_uid)
    		.setCrc(ProtobufConverters.buildCrcHex(this.server_crc))
    	    .setKey(getHTRReportTravelAdvanceIdent())
    	    .setData(getHTRReportTravelAdvanceData());
		
		return ra_o.build();
	}
    
	/**
	 * Report-level ident from the first three key parts; it is nested inside the travel ident
	 * below.
	 */
	public com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent getHTRReportIdent()
    {
		com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent.Builder ri_o = com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent.newBuilder();   	
    	ri_o.setCompanyId(this.report_company_id)
    		.setYear(this.report_year)
    		.setReportNr(this.report_nr);
    	
    	return ri_o.build();    			
    }
    public com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelIdent getHTRReportTravelIdent()
    {
    	com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelIdent.Builder ti_o = com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelIdent.newBuilder();
    	ti_o.setReportId(getHTRReportIdent())
    	    .setTravelNr(this.report_travel_nr);
    	return ti_o.build(); 
    }
    
    public com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelAdvanceIdent getHTRReportTravelAdvanceIdent()
    {
    	com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelAdvanceIdent.Builder raI_O = com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelAdvanceIdent.newBuilder();
    	// Wraps the travel ident with the advance row number, giving the full key used by toProto.
    	raI_O.setTravelId(getHTRReportTravelIdent())
    	     .setRowNr(this.report_travel_advance_row_nr); 
    	return raI_O.build(); 
    }
    
    public com.renvalor.hrprotobuf.htr.HrHtrData.HTRAmountBlock getHTRAmountBlock()
    {
    	com.renvalor.hrprotobuf.htr.HrHtrData.HTRAmountBlock.Builder a_o = com.renvalor.hrprotobuf.htr.HrHtrData.HTRAmountBlock.newBuilder();
    	// The amount block holds amount, currency and domestic amount; exchange_rate is added one
    	// level up in getHTRReportTravelAdvanceData.
    	a_o.setAmount(this.amount)
    	   .setCurrencyId(this.currency_id)
    	   .setDomesticAmount(this.domestic_amount);
    	return a_o.build();
    }
    
    public com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelAdvanceData getHTRReportTravelAdvanceData()    
    {
    	com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelAdvanceData.Builder ra_o = com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelAdvanceData.newBuilder();
    	ra_o.setAmount(getHTRAmountBlock())
    	    .setExchangeRate(this.exchange_rate)
    	    .setOrigin(this.origin);
    	
    	return ra_o.build();
    }
    /**
     * The row number is the fifth key part, which distinguishes the advances within one travel.
     */
    @Override
    public int getRowNr()
    {
    	return this.report_travel_advance_row_nr;
    }

    /**
     * There are two delete modes. Without a report list, rows are removed when their travel head
     * no longer exists locally, with no stamp check. Rows are also removed when their report's
     * date range overlaps periodo and their sync_stamp is below the context's sync level. With a
     * list, only rows of the listed reports with an older stamp are removed. The result is
     * whatever executeUpdateDelete returns.
     */
    public static int customSyncTable(int syncStamp, IHRDateRange periodo, HTRReportIdentList reportList, DbSyncContext ctx, errorInfo einfo) {

    	DbStatement st = DbSelector.get().createStatement();
    	StringBuilder sqlStr = new StringBuilder();
    	sqlStr.append(" delete from ").append(getTableNameSTATIC()).append("\n");
    	sqlStr.append("where ");
    	if (reportList == null || reportList.isEmpty()) {
   	
	    	sqlStr.append("\n").append("not exists (");
	    	sqlStr.append("\n     select 1 from ").append(HTRReportTravelHead.getTableNameSTATIC()).append(" x ");
	    	// The correlated subquery joins on all four travel-level key parts, so an advance
	    	// survives this branch only while its own travel head row is present.
	    	sqlStr.append("\n     where x.report_company_id = ").append(getTableNameSTATIC()).append(".report_company_id");
	    	sqlStr.append("\n     and x.report_year = ").append(getTableNameSTATIC()).append(".report_year");
	    	sqlStr.append("\n     and x.report_nr = ").append(getTableNameSTATIC()).append(".report_nr");
	    	sqlStr.append("\n     and x.report_travel_nr = ").append(getTableNameSTATIC()).append(".report_travel_nr");
	    	sqlStr.append("\n)");
	    	sqlStr.append("\n").append("or");
	    	sqlStr.append("\n").append("(exists (");
	    	sqlStr.append("\n     select 1 from ").append(HTRReportHead.getTableNameSTATIC()).append(" y ");
	    	sqlStr.append("\n     where y.company_id = ").append(getTableNameSTATIC()).append(".report_company_id");
	    	sqlStr.append("\n     and y.year = ").append(getTableNameSTATIC()).append(".report_year");
	    	sqlStr.append("\n     and y.report_nr = ").append(getTableNameSTATIC()).append(".report_nr");
	    	// This is an overlap test rather than containment: a report that starts before the
	    	// period but ends inside it still matches. The first placeholder takes the period
	    	// start and the second the period end.
	    	sqlStr.append("\n     and y.end_date >= ? and y.start_date <= ?");
	    	sqlStr.append("\n )");
	    	// This condition applies only to the date-range branch, not to rows orphaned from
	    	// their travel head.
	    	sqlStr.append("\n and sync_stamp < ?");
	    	sqlStr.append("\n)");
    	} else {
    		sqlStr.append("\n").append("sync_stamp < ?");
    		sqlStr.append("\n").append("and (");
    		// With three reports, this produces three copies of the parenthesized triple joined by
    		// or, giving nine placeholders after the stamp.
    		sqlStr.append(StringUtilities.join(" or ", Collections.nCopies(reportList.getProtoArray().size(), "(report_company_id = ? and report_year = ? and report_nr = ?)")));
    		sqlStr.append("\n").append(")");
    	}
    	st.setSqlString(sqlStr.toString());
    	
    	int p = 1;
    	// Bind positions must follow the placeholders in the SQL text: period start, period end,
    	// then the sync level.
    	if (reportList == null || reportList.isEmpty()) {
    		st.bind(periodo.getStartDate(), 1, einfo)
        	  .bind(periodo.getEndDate(), 2, einfo)
        	  .bind(ctx.getSyncLevel(einfo), 3, einfo);
    	} else {
    		// The stamp takes position 1, then each report adds three positions. For two reports,
    		// the first takes 2 to 4 and the second takes 5 to 7.
    		st.bind(ctx.getSyncLevel(einfo), p++, einfo);	
			for (HrHtrData.HTRReportIdent sfsProto : reportList.getProtoArray()) {
				st.bind(sfsProto.getCompanyId().trim(), p++, einfo)
				  .bind(sfsProto.getYear(), p++, einfo)
				  .bind(sfsProto.getReportNr(), p++, einfo);
			}
		}    	
    	
    	return st.executeUpdateDelete(einfo);
    }

    public void processProtoArray(List<com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelAdvanceRecord> reportAdvList, DbSyncContext ctx, errorInfo einfo) 
    {
    	// The loop stops at the first record that leaves einfo not ok; records already replaced
    	// before it are not undone here.
    	for (com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelAdvanceRecord ra_o : reportAdvList) 
    	{
    		// Clearing first keeps the previous record's data values out of fields that fromProto
    		// leaves unset.
    		this.emptyValues();
    		this.fromProto(ra_o);
    		// The stamp is applied after fromProto, because fromProto does not assign sync_stamp
    		// and the stored row must carry the current sync stamp.
    		ctx.setSyncStamp(this);
    		this.doReplace(einfo);
    		if (!einfo.isAllOk()) {
    			break;
    		}
    	}
    }  
	@Override
	protected com.renvalor.hrprotobuf.htr.HrHtrData.HTRAdvanceSupplyModeIdent getAdvanceSupplyModeIdent() {
		// Advances of this kind have no supply mode, consistent with hasAdvanceSupplyMode
		// returning false, so both accessors throw instead of returning a value.
		IllegalConditionException.throwNew();
		return null;		
	}
	@Override
	protected void setAdvanceSupplyModeIdent(com.renvalor.hrprotobuf.htr.HrHtrData.HTRAdvanceSupplyModeIdent ident) {
		IllegalConditionException.throwNew();
				
	}
	/**
	 * Must stay equal to the column count of the select and insert strings and to the number of
	 * binds in bindAllColumns.
	 */
	public static final int getFieldCountSTATIC()
	{
		return 14;
	}
	public static final String getSelectStringSTATIC()
	{
		return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_advance_row_nr, row_uid, amount, currency_id, domestic_amount, exchange_rate, origin, local_modified, server_crc, sync_stamp from htr_report_travel_advance ";
	}
	public static final String getTableNameSTATIC()
	{
		return "htr_report_travel_advance";
	}
	@Override
	protected String getDeleteString() {
		return "delete from htr_report_travel_advance where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_advance_row_nr = ? ";
	}
    @Override
    protected String getExistenceQueryString() {
    	return "select exists(select 1 from htr_report_travel_advance where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_advance_row_nr = ?  limit 1)";
    }
    @Override
    protected String getFullIteratorString() {
    	return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_advance_row_nr, row_uid, amount, currency_id, domestic_amount, exchange_rate, origin, local_modified, server_crc, sync_stamp from htr_report_travel_advance WHERE report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? ";
    }
    @Override
    protected String getInsertString() {
   		// The column order here defines bindAllColumns positions 1 to 14.
   		return "insert into htr_report_travel_advance(report_company_id, report_year, report_nr, report_travel_nr, report_travel_advance_row_nr, row_uid, amount, currency_id, domestic_amount, exchange_rate, origin, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }
    @Override
    protected String getReplaceString() {
   		// Same column order as the insert string, so bindAllColumns serves both; a replace
   		// overwrites any row with the same primary key.
   		return "replace into htr_report_travel_advance(report_company_id, report_year, report_nr, report_travel_nr, report_travel_advance_row_nr, row_uid, amount, currency_id, domestic_amount, exchange_rate, origin, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }
    @Override
    protected String getSelectByPrimaryKeyString() {
    	return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_advance_row_nr, row_uid, amount, currency_id, domestic_amount, exchange_rate, origin, local_modified, server_crc, sync_stamp from htr_report_travel_advance where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_advance_row_nr = ? ";
    }
    @Override
    protected String getUpdateString()
    {
		// The set list comes before the where clause, which is why bindForFullUpdate binds data
		// first and key last.
		return  "update htr_report_travel_advance set row_uid = ?,  amount = ?,  currency_id = ?,  domestic_amount = ?,  exchange_rate = ?,  origin = ?,  local_modified = ?,  server_crc = ?,  sync_stamp = ? where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_advance_row_nr = ? ";  		
    }

	@Override
	public boolean hasAdvanceSupplyMode() {		
		return false;
	}			
}
