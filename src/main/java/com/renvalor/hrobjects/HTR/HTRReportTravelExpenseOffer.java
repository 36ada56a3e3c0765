/*
 * Keeps one local table row per offer attached to a travel-expense row, and syncs it with protobuf
 * records. fromProto fills the fields from a record and toProto rebuilds one; both go through
 * nested ident helpers that mirror the key levels report, travel, expense, offer. The SQL strings,
 * the bind methods and getDbValues all share one fixed 19-column order, so they must be changed
 * together. processProtoArray loads and replaces incoming records one at a time. customSyncTable
 * deletes rows left behind by a sync run.
 */
package com.renvalor.hrobjects.HTR;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRExpenseDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRExpenseGuestsMgr;
import com.renvalor.hrobjects.HTR.workobjects.HTRExpenseOfferDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;
import java.util.List;

/**
 * The flat fields below mirror the table columns, and the accessors at the end expose them. The
 * parent expense row is identified twice: by expense_row_uid and by a six-part composite key
 * copied from the expense.
 */
public class HTRReportTravelExpenseOffer extends HTRExpenseOfferDao
{
  /**
   * The cast needs an HTRReportTravelExpense parent; any other DAO type throws ClassCastException.
   * Only the parent's row UID is copied here, so expense_row_uid is ready for iterateWebService.
   * The composite key fields are filled by setReferences. The method always returns true.
   */
  public boolean SetKeyForParent( DbDao daoParent )
  {
    HTRReportTravelExpense oExpenseParent;
    oExpenseParent = (HTRReportTravelExpense)daoParent;
    expense_row_uid = oExpenseParent.getRowUID();
    return true;
  }
  
  /**
   * Supplies the offer-specific error subclass where the base class asks for a new error object.
   */
  protected HRDbBidirectionalSE factoryNewError()
  {
    return new HTRReportTravelExpenseOfferSE();
  }

  /**
   * Copies the parent's six key parts (company, year, report nr, travel nr, ref date, expense row
   * nr) into the fk fields. The offer's own row number is not touched. The cast again requires an
   * HTRReportTravelExpense.
   */
  protected void setReferences (HTRExpenseDao oExpense)
  {
    HTRReportTravelExpense oExp = (HTRReportTravelExpense)oExpense;
    fk_report_expense_company_id = oExp.getFkReportCompanyId();
    fk_report_expense_year = oExp.getFkReportYear();
    fk_report_expense_nr = oExp.getFkReportNr();
    fk_report_expense_travel_nr = oExp.getFkTravelNr();
    fk_report_expense_travel_ref_date = oExp.getFkExpenseRefDate();
    fk_report_expense_travel_row_nr = oExp.getFkExpenseRowNr();
  }
  
  @Override
  public boolean iterateWebService (DbIteratorContainer iter, errorInfo error)
  {
    // The query is built and opened only on the first call for this iterator; later calls skip
    // setup and just advance with iterateOnSelf. It returns only rows with local_modified above
    // zero under the current expense_row_uid, so that field must be set before the first call.
    if (! iter.isInitialized())
    {
      iter.setQryString (getSelectString() + " where local_modified > 0 and expense_row_uid = ?");
      // Query parameters are zero-based here, unlike DbStatement.bind, which starts at 1.
      iter.getStmtIterate().setParameter (expense_row_uid, 0);
      iter.getStmtIterate().open(error);
    }
    return iterateOnSelf (iter, error);
  }
  
  @Override
  public void cloneValues (DbBidirectionalDao obj)
  {
    throw new RuntimeException("NOT IMPLEMENTED !");
  }
  
  /**
   * Delegates to the offer-ident setter, which recurses down through the expense, travel and
   * report idents.
   */
  private void SetKeyFromProto(HrHtrDataExpense.HTRReportTravelExpenseOfferIdent ident)
  {
    setReportTravelExpenseOfferIdent(ident);
  }

  /**
   * The string fields are trimmed so they compare equal to the trimmed values getDbValues reads
   * back. The flag and the type id are copied unchanged.
   */
  private void setExpenseOfferData(HrHtrData.HTRExpenseOfferDataBlock block)
  {
    is_external = block.getIsExternal();
    expense_offer_company_id = block.getCompanyId().trim();
    expense_offer_employee_id = block.getEmployeeId().trim();
    expense_offer_company_description = block.getCompanyDescription().trim();
    expense_offer_subject_surname = block.getSubjectSurname().trim();
    expense_offer_subject_name = block.getSubjectName().trim();
    expense_offer_multi_guest_type_id = block.getMultiguestTypeId();
  }

  /**
   * expense_row_uid comes from the data block, not from the key. It is the link that
   * iterateWebService filters on.
   */
  private void setDataFromProto(HrHtrDataExpense.HTRReportTravelExpenseOfferData data)
  {
    expense_row_uid = data.getExpenseRowUid().trim();
    setExpenseOfferData(data.getOffer());
  }
  
  /**
   * The base class runs first, and then the message is cast to the offer record type; any other
   * message type throws ClassCastException. local_modified and sync_stamp are not read from the
   * record, and processProtoArray sets the stamp afterwards.
   */
  public void fromProto(GeneratedMessageV3 value)
  {
    super.fromProto(value);
    HrHtrDataExpense.HTRReportTravelExpenseOfferRecord obj;
    obj = (HrHtrDataExpense.HTRReportTravelExpenseOfferRecord)value;
    // The record carries the CRC as hex text; it is parsed into the numeric server_crc that is
    // stored in the table.
    server_crc = ProtobufConverters.parseCrcHex(obj.getCrc().trim());
    row_uid = obj.getRowUid().trim();
    SetKeyFromProto(obj.getHtrKey());
    setDataFromProto(obj.getData());
  }

  /**
   * Inverse of fromProto: row UID, CRC turned back to hex, nested key and data. Strings are sent
   * as stored. Generated protobuf setters throw NullPointerException on null, which is why
   * emptyValues uses empty strings rather than null.
   */
  public HrHtrDataExpense.HTRReportTravelExpenseOfferRecord toProto()
  {
    HrHtrDataExpense.HTRReportTravelExpenseOfferRecord.Builder outerBuilder = HrHtrDataExpense.HTRReportTravelExpenseOfferRecord.newBuilder();
    outerBuilder.setRowUid(row_uid);
    outerBuilder.setCrc(ProtobufConverters.buildCrcHex(server_crc));
    outerBuilder.setHtrKey(getReportTravelExpenseOfferIdent());
    outerBuilder.setData(getReportTravelExpenseOfferData());
    return outerBuilder.build();
  }

  /**
   * Nests the expense ident and adds the offer row number. For example, offer row 3 of expense row
   * 2 on travel 1 becomes {expenseId:{travelId:{reportId, travelNr:1}, refDate, rowNr:2},
   * rowNr:3}.
   */
  public HrHtrDataExpense.HTRReportTravelExpenseOfferIdent getReportTravelExpenseOfferIdent()
  {
    HrHtrDataExpense.HTRReportTravelExpenseOfferIdent.Builder outerBuilder = HrHtrDataExpense.HTRReportTravelExpenseOfferIdent.newBuilder();
    outerBuilder.setExpenseId(getReportTravelExpenseIdent());
    outerBuilder.setRowNr(fk_report_expense_travel_offer_row_nr);
    return outerBuilder.build();
  }

  /**
   * Fills the key top-down: the expense part (and through it the travel and report parts) first,
   * then the offer row number.
   */
  private void setReportTravelExpenseOfferIdent(HrHtrDataExpense.HTRReportTravelExpenseOfferIdent ident)
  {
    setReportTravelExpenseIdent(ident.getExpenseId());
    fk_report_expense_travel_offer_row_nr = ident.getRowNr();
  }

  /**
   * The ref date is converted from IHRDate with ProtobufConverters.parse.
   * setReportTravelExpenseIdent uses the matching overload to convert it back.
   */
  public HrHtrDataExpense.HTRReportTravelExpenseIdent getReportTravelExpenseIdent()
  {
    HrHtrDataExpense.HTRReportTravelExpenseIdent.Builder outerBuilder = HrHtrDataExpense.HTRReportTravelExpenseIdent.newBuilder();
    outerBuilder.setTravelId(getReportTravelIdent());
    outerBuilder.setRefDate(ProtobufConverters.parse(fk_report_expense_travel_ref_date));
    outerBuilder.setRowNr(fk_report_expense_travel_row_nr);
    return outerBuilder.build();
  }

  /**
   * Sets the travel and report levels first, then the expense ref date and row number.
   */
  private void setReportTravelExpenseIdent(HrHtrDataExpense.HTRReportTravelExpenseIdent ident)
  {
    setReportTravelIdent(ident.getTravelId());
    fk_report_expense_travel_ref_date = ProtobufConverters.parse(ident.getRefDate());
    fk_report_expense_travel_row_nr = ident.getRowNr();
  }

  /**
   * Wraps the report ident with the travel number.
   */
  public HrHtrDataExpense.HTRReportTravelIdent getReportTravelIdent()
  {
    HrHtrDataExpense.HTRReportTravelIdent.Builder outerBuilder = HrHtrDataExpense.HTRReportTravelIdent.newBuilder();
    outerBuilder.setReportId(getReportIdent());
    outerBuilder.setTravelNr(fk_report_expense_travel_nr);
    return outerBuilder.build();
  }

  /**
   * The report-level fields are set before the travel number.
   */
  private void setReportTravelIdent(HrHtrDataExpense.HTRReportTravelIdent ident)
  {
    setReportIdent(ident.getReportId());
    fk_report_expense_travel_nr = ident.getTravelNr();
  }
  
  /**
   * Built from the three report-level fk fields, which are the same three that customSyncTable
   * matches per report.
   */
  public HrHtrData.HTRReportIdent getReportIdent()
  {
    HrHtrData.HTRReportIdent.Builder outerBuilder = HrHtrData.HTRReportIdent.newBuilder();
    outerBuilder.setCompanyId(fk_report_expense_company_id);
    outerBuilder.setYear(fk_report_expense_year);
    outerBuilder.setReportNr(fk_report_expense_nr);
    return outerBuilder.build();
  }

  /**
   * Only the company id is trimmed; year and report number are ints and are copied as they are.
   */
  private void setReportIdent(HrHtrData.HTRReportIdent ident)
  {
    fk_report_expense_company_id = ident.getCompanyId().trim();
    fk_report_expense_year = ident.getYear();
    fk_report_expense_nr = ident.getReportNr();
  }

  /**
   * Pairs the parent expense row UID with the offer block, matching what setDataFromProto reads.
   */
  public HrHtrDataExpense.HTRReportTravelExpenseOfferData getReportTravelExpenseOfferData()
  {
    HrHtrDataExpense.HTRReportTravelExpenseOfferData.Builder outerBuilder = HrHtrDataExpense.HTRReportTravelExpenseOfferData.newBuilder();
    outerBuilder.setExpenseRowUid(expense_row_uid);
    outerBuilder.setOffer(getExpenseOfferDataBlock());
    return outerBuilder.build();
  }
  
  /**
   * Field-for-field inverse of setExpenseOfferData.
   */
  public HrHtrData.HTRExpenseOfferDataBlock getExpenseOfferDataBlock()
  {
    HrHtrData.HTRExpenseOfferDataBlock.Builder outerBuilder = HrHtrData.HTRExpenseOfferDataBlock.newBuilder();
    outerBuilder.setIsExternal(is_external);
    outerBuilder.setCompanyId(expense_offer_company_id);
    outerBuilder.setEmployeeId(expense_offer_employee_id);
    outerBuilder.setCompanyDescription(expense_offer_company_description);
    outerBuilder.setSubjectSurname(expense_offer_subject_surname);
    outerBuilder.setSubjectName(expense_offer_subject_name);
    outerBuilder.setMultiguestTypeId(expense_offer_multi_guest_type_id);
    return outerBuilder.build();
  }

  /**
   * Deletes local rows in one of two modes and returns the count from executeUpdateDelete. With a
   * non-empty report list, it deletes rows of those reports whose sync_stamp is below the current
   * sync level. Otherwise it deletes rows whose parent expense no longer exists, plus stale rows
   * of reports whose dates overlap oPeriod. Errors are collected in err, and binding goes on after
   * one.
   */
  public static int customSyncTable (int iUserId, IHRDateRange oPeriod, HTRReportIdentList oReportsIdent, DbSyncContext oSyncContext, errorInfo err)
  {
    int iRes;
    DbStatement stmt;
    StringBuilder sb;
    int i;
    
    stmt = DbSelector.get().createStatement();
    
    sb = new StringBuilder();
    sb.append("delete from " + getTableNameSTATIC());
    sb.append( "\nwhere " );

    // The mode is chosen here and again before binding; both checks must stay the same so the
    // placeholders match the binds.
    if (oReportsIdent != null && ! oReportsIdent.isEmpty())
    {
      // stale rows belonging to the given reports
      sb.append( "\nsync_stamp < ?" );

      final String subqry = "(fk_report_expense_company_id = ? and fk_report_expense_year = ? and fk_report_expense_nr = ?)";

      // Builds one parenthesised company/year/number triple per report, joined with " or ". For
      // two reports the clause is "sync_stamp < ? and ((...) or (...))", which has 1 + 3×2 = 7
      // placeholders.
      List<String> cnd = Collections.nCopies (oReportsIdent.getProtoArray().size(), subqry);
      sb.append( "\nand (" + StringUtilities.join( " or ", cnd) + "\n)" );
    }
    else
    {
      // rows whose parent expense no longer exists
      sb.append( "\nnot exists (");
      // Orphan test: a row is deleted when no expense row matches all six key parts. This branch
      // does not look at sync_stamp or the period.
      sb.append( "\n     select 1 from " + HTRReportTravelExpense.getTableNameSTATIC() + " x ");
      sb.append( "\n     where x.fk_report_company_id = " + getTableNameSTATIC() + ".fk_report_expense_company_id");
      sb.append( "\n     and x.fk_report_year = " + getTableNameSTATIC() + ".fk_report_expense_year");
      sb.append( "\n     and x.fk_report_nr = " + getTableNameSTATIC() + ".fk_report_expense_nr");
      sb.append( "\n     and x.fk_travel_nr = " + getTableNameSTATIC() + ".fk_report_expense_travel_nr");
      sb.append( "\n     and x.fk_expense_ref_date = " + getTableNameSTATIC() + ".fk_report_expense_travel_ref_date");
      sb.append( "\n     and x.fk_expense_row_nr = " + getTableNameSTATIC() + ".fk_report_expense_travel_row_nr\n)" );
      // stale rows of reports overlapping the period
      sb.append( "\nor" );
      // By SQL precedence the condition reads "not exists(...) or (exists(...) and sync_stamp <
      // ?)". The parentheses keep the stamp test inside the overlap branch.
      sb.append( "\n(exists (");
      sb.append( "\n     select 1 from " + HTRReportHead.getTableNameSTATIC() + " y ");
      sb.append( "\n     where y.company_id = " + getTableNameSTATIC() + ".fk_report_expense_company_id" );
      sb.append( "\n     and y.year = " + getTableNameSTATIC() + ".fk_report_expense_year");
      sb.append( "\n     and y.report_nr = " + getTableNameSTATIC() + ".fk_report_expense_nr" );
      // This is an interval-overlap test: the report's end is on or after the period start, and
      // its start is on or before the period end. oPeriod must be non-null in this mode.
      sb.append( "\n     and y.end_date >= ? and y.start_date <= ?" );
      sb.append( "\n )\n and sync_stamp < ?" );
      sb.append( "\n)" );

    }
      
    stmt.setSqlString( sb.toString());
    
    if (oReportsIdent != null && ! oReportsIdent.isEmpty())
    {
      i = 1;
      // The sync level goes first because "sync_stamp < ?" is the first placeholder in this mode's
      // SQL.
      stmt.bind( oSyncContext.getSyncLevel (err), i++, err);

      // Iterates the same proto array whose size set the number of triples, so each triple gets
      // exactly three binds.
      for (com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent reportIdent : oReportsIdent.getProtoArray())
      {
         // The company id is trimmed to match the trimmed values stored in the table.
         stmt.bind( reportIdent.getCompanyId().trim(), i++, err)
             .bind( reportIdent.getYear(), i++, err)
             .bind( reportIdent.getReportNr(), i++, err);
      }
    }
    else
    {
      // The period start is bound to "end_date >= ?" and the period end to "start_date <= ?"; the
      // sync level fills the last placeholder.
      stmt
           .bind(oPeriod.getStartDate(), 1, err)
           .bind(oPeriod.getEndDate(), 2, err)
           .bind( oSyncContext.getSyncLevel (err), 3, err);
    }
    
    iRes = stmt.executeUpdateDelete(err);
     

    return  iRes;
  }
  
  /**
   * Each record goes through reset, load, stamp and replace, reusing this single DAO instance as a
   * buffer. The loop stops at the first record that leaves err not OK, so records written before
   * it stay written.
   */
  public void processProtoArray (List<HrHtrDataExpense.HTRReportTravelExpenseOfferRecord> list, DbSyncContext ctx, errorInfo err)
  {
    for (HrHtrDataExpense.HTRReportTravelExpenseOfferRecord val : list)
    {
      // Resetting first keeps values from the previous record out of the next one.
      emptyValues();
      fromProto( val);
      ctx.setSyncStamp( this );
      doReplace( err);
      if (! err.isAllOk())
         break;
    }
  }

  /**
   * The number of columns in the select list and of placeholders in the insert, replace and update
   * strings.
   */
  public final static int getFieldCountSTATIC(){ return 19; }

  /**
   * The trailing space lets callers append a where clause, as iterateWebService does.
   */
  public final static String getSelectStringSTATIC(){ return "select row_uid, fk_report_expense_company_id, fk_report_expense_year, fk_report_expense_nr, fk_report_expense_travel_nr, fk_report_expense_travel_ref_date, fk_report_expense_travel_row_nr, fk_report_expense_travel_offer_row_nr, expense_row_uid, is_external, expense_offer_company_id, expense_offer_employee_id, expense_offer_company_description, expense_offer_subject_surname, expense_offer_subject_name, expense_offer_multi_guest_type_id, local_modified, server_crc, sync_stamp from htr_report_travel_expense_offer "; }

public final static String getTableNameSTATIC(){ return "htr_report_travel_expense_offer"; }

  /**
   * Positions 1 to 19 follow the column order of the insert and replace strings.
   */
  @Override
  protected boolean bindAllColumns(DbStatement p, errorInfo err){ p.bind( row_uid, 1, err ).bind( fk_report_expense_company_id, 2, err ).bind( fk_report_expense_year, 3, err ).bind( fk_report_expense_nr, 4, err ).bind( fk_report_expense_travel_nr, 5, err ).bind( fk_report_expense_travel_ref_date, 6, err ).bind( fk_report_expense_travel_row_nr, 7, err ).bind( fk_report_expense_travel_offer_row_nr, 8, err ).bind( expense_row_uid, 9, err ).bind( is_external, 10, err ).bind( expense_offer_company_id, 11, err ).bind( expense_offer_employee_id, 12, err ).bind( expense_offer_company_description, 13, err ).bind( expense_offer_subject_surname, 14, err ).bind( expense_offer_subject_name, 15, err ).bind( expense_offer_multi_guest_type_id, 16, err ).bind( local_modified, 17, err ).bind( server_crc, 18, err ).bind( sync_stamp, 19, err ); return true; }

  /**
   * Same fields as bindAllColumns, but row_uid moves to position 19 because the update string's
   * only placeholder after the set list is its where clause.
   */
  @Override
  protected boolean bindForFullUpdate(DbStatement p, errorInfo err){ p.bind( fk_report_expense_company_id, 1, err ).bind( fk_report_expense_year, 2, err ).bind( fk_report_expense_nr, 3, err ).bind( fk_report_expense_travel_nr, 4, err ).bind( fk_report_expense_travel_ref_date, 5, err ).bind( fk_report_expense_travel_row_nr, 6, err ).bind( fk_report_expense_travel_offer_row_nr, 7, err ).bind( expense_row_uid, 8, err ).bind( is_external, 9, err ).bind( expense_offer_company_id, 10, err ).bind( expense_offer_employee_id, 11, err ).bind( expense_offer_company_description, 12, err ).bind( expense_offer_subject_surname, 13, err ).bind( expense_offer_subject_name, 14, err ).bind( expense_offer_multi_guest_type_id, 15, err ).bind( local_modified, 16, err ).bind( server_crc, 17, err ).bind( sync_stamp, 18, err ).bind( row_uid, 19, err ); return true; }

  /**
   * The row UID is the primary key, bound at statement position 1.
   */
  @Override
  protected boolean bindStatementByPrimaryKey(DbStatement p, errorInfo err){ p.bind( row_uid, 1, err ); return true; }

  /**
   * Query parameters are zero-based, so the key goes to index 0.
   */
  @Override
  protected boolean bindQueryByPrimaryKey(DbBaseQuery p, errorInfo err){ p.setParameter( row_uid, 0 ); return true; }

  /**
   * The full iterator string has no placeholders, so nothing is bound.
   */
  @Override
  protected boolean bindFullIterator(DbBaseQuery p, errorInfo err){ return true; }

  /**
   * The new instance shares this one's owner.
   */
  @Override
  public DbDao factoryNew()
  {
    return new HTRReportTravelExpenseOffer(owner);
  }

  /**
   * After the base reset, strings become empty, numbers zero and the date HRDate.zero(). No field
   * is left null for toProto or the binds.
   */
  @Override
  public void emptyValues()
  {
    super.emptyValues();
    fk_report_expense_company_id = "";
    fk_report_expense_year = 0;
    fk_report_expense_nr = 0;
    fk_report_expense_travel_nr = 0;
    fk_report_expense_travel_ref_date = HRDate.zero();
    fk_report_expense_travel_row_nr = 0;
    fk_report_expense_travel_offer_row_nr = 0;
    expense_row_uid = "";
    is_external = false;
    expense_offer_company_id = "";
    expense_offer_employee_id = "";
    expense_offer_company_description = "";
    expense_offer_subject_surname = "";
    expense_offer_subject_name = "";
    expense_offer_multi_guest_type_id = 0;
  };

/**
 * Reads columns by zero-based index in select-list order. The current field value is passed in,
 * and its type picks the getValue overload. String columns are trimmed on the way in.
 */
@Override
protected void getDbValues(DbBaseQuery qry){ int i = 0; row_uid = qry.getValue( i++, row_uid ).trim(); fk_report_expense_company_id = qry.getValue( i++, fk_report_expense_company_id ).trim(); fk_report_expense_year = qry.getValue( i++, fk_report_expense_year ); fk_report_expense_nr = qry.getValue( i++, fk_report_expense_nr ); fk_report_expense_travel_nr = qry.getValue( i++, fk_report_expense_travel_nr ); fk_report_expense_travel_ref_date = qry.getValue( i++, fk_report_expense_travel_ref_date ); fk_report_expense_travel_row_nr = qry.getValue( i++, fk_report_expense_travel_row_nr ); fk_report_expense_travel_offer_row_nr = qry.getValue( i++, fk_report_expense_travel_offer_row_nr ); expense_row_uid = qry.getValue( i++, expense_row_uid ).trim(); is_external = qry.getValue( i++, is_external ); expense_offer_company_id = qry.getValue( i++, expense_offer_company_id ).trim(); expense_offer_employee_id = qry.getValue( i++, expense_offer_employee_id ).trim(); expense_offer_company_description = qry.getValue( i++, expense_offer_company_description ).trim(); expense_offer_subject_surname = qry.getValue( i++, expense_offer_subject_surname ).trim(); expense_offer_subject_name = qry.getValue( i++, expense_offer_subject_name ).trim(); expense_offer_multi_guest_type_id = qry.getValue( i++, expense_offer_multi_guest_type_id ); local_modified = qry.getValue( i++, local_modified ); server_crc = qry.getValue( i++, server_crc ); sync_stamp = qry.getValue( i++, sync_stamp ); }

@Override
protected String getDeleteString(){ return "delete from htr_report_travel_expense_offer where row_uid = ? "; }

  /**
   * Returns a single boolean row for the given row UID.
   */
  @Override
  protected String getExistenceQueryString(){ return "select exists(select 1 from htr_report_travel_expense_offer where row_uid = ?  limit 1)"; }

  @Override
  protected String getFullIteratorString(){ return "select row_uid, fk_report_expense_company_id, fk_report_expense_year, fk_report_expense_nr, fk_report_expense_travel_nr, fk_report_expense_travel_ref_date, fk_report_expense_travel_row_nr, fk_report_expense_travel_offer_row_nr, expense_row_uid, is_external, expense_offer_company_id, expense_offer_employee_id, expense_offer_company_description, expense_offer_subject_surname, expense_offer_subject_name, expense_offer_multi_guest_type_id, local_modified, server_crc, sync_stamp from htr_report_travel_expense_offer"; }

  @Override
  protected String getInsertString(){ return "insert into htr_report_travel_expense_offer(row_uid, fk_report_expense_company_id, fk_report_expense_year, fk_report_expense_nr, fk_report_expense_travel_nr, fk_report_expense_travel_ref_date, fk_report_expense_travel_row_nr, fk_report_expense_travel_offer_row_nr, expense_row_uid, is_external, expense_offer_company_id, expense_offer_employee_id, expense_offer_company_description, expense_offer_subject_surname, expense_offer_subject_name, expense_offer_multi_guest_type_id, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }

  /**
   * Same columns and placeholders as the insert string; REPLACE INTO writes over an existing row
   * with the same key.
   */
  @Override
  protected String getReplaceString(){ return "replace into htr_report_travel_expense_offer(row_uid, fk_report_expense_company_id, fk_report_expense_year, fk_report_expense_nr, fk_report_expense_travel_nr, fk_report_expense_travel_ref_date, fk_report_expense_travel_row_nr, fk_report_expense_travel_offer_row_nr, expense_row_uid, is_external, expense_offer_company_id, expense_offer_employee_id, expense_offer_company_description, expense_offer_subject_surname, expense_offer_subject_name, expense_offer_multi_guest_type_id, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }

  @Override
  protected String getSelectByPrimaryKeyString(){ return "select row_uid, fk_report_expense_company_id, fk_report_expense_year, fk_report_expense_nr, fk_report_expense_travel_nr, fk_report_expense_travel_ref_date, fk_report_expense_travel_row_nr, fk_report_expense_travel_offer_row_nr, expense_row_uid, is_external, expense_offer_company_id, expense_offer_employee_id, expense_offer_company_description, expense_offer_subject_surname, expense_offer_subject_name, expense_offer_multi_guest_type_id, local_modified, server_crc, sync_stamp from htr_report_travel_expense_offer where row_uid = ? "; }

  /**
   * The set list has 18 columns, and the row UID for the where clause is the 19th placeholder,
   * matching bindForFullUpdate.
   */
  @Override
  protected String getUpdateString(){ return "update htr_report_travel_expense_offer set fk_report_expense_company_id = ?,  fk_report_expense_year = ?,  fk_report_expense_nr = ?,  fk_report_expense_travel_nr = ?,  fk_report_expense_travel_ref_date = ?,  fk_report_expense_travel_row_nr = ?,  fk_report_expense_travel_offer_row_nr = ?,  expense_row_uid = ?,  is_external = ?,  expense_offer_company_id = ?,  expense_offer_employee_id = ?,  expense_offer_company_description = ?,  expense_offer_subject_surname = ?,  expense_offer_subject_name = ?,  expense_offer_multi_guest_type_id = ?,  local_modified = ?,  server_crc = ?,  sync_stamp = ? where row_uid = ? "; }



  // fields 
  protected String fk_report_expense_company_id;
  /**
   * Together with the company id, year and report number make the report-level key that
   * customSyncTable matches.
   */
  protected int fk_report_expense_year;
  protected int fk_report_expense_nr;
  protected int fk_report_expense_travel_nr;
  /**
   * Part of the expense-level key; HRDate.zero() after emptyValues.
   */
  protected IHRDate fk_report_expense_travel_ref_date;
  protected int fk_report_expense_travel_row_nr;
  /**
   * The offer's own position under its expense, and the last level of the nested ident.
   */
  protected int fk_report_expense_travel_offer_row_nr;
  /**
   * Row UID of the parent expense; iterateWebService and SetKeyForParent depend on it.
   */
  protected String expense_row_uid;
  protected boolean is_external;
  protected String expense_offer_company_id;
  protected String expense_offer_employee_id;
  protected String expense_offer_company_description;
  protected String expense_offer_subject_surname;
  protected String expense_offer_subject_name;
  protected int expense_offer_multi_guest_type_id;

  // ctor 
  public HTRReportTravelExpenseOffer(HTRExpenseGuestsMgr owner) 
  { 
    // The owner given here is also passed on by factoryNew to new instances.
    super(owner);
  }


  // getter/setter 
  public int getFieldCount() { return getFieldCountSTATIC(); }
  @Override
  public String getTableName(){ return getTableNameSTATIC(); }
  @Override
  public String getSelectString(){ return getSelectStringSTATIC(); }
  public String getFkReportExpenseCompanyId(){ return fk_report_expense_company_id; }
  public void setFkReportExpenseCompanyId( String val ){ fk_report_expense_company_id = val; }
  public int getFkReportExpenseYear(){ return fk_report_expense_year; }
  public void setFkReportExpenseYear( int val ){ fk_report_expense_year = val; }
  public int getFkReportExpenseNr(){ return fk_report_expense_nr; }
  public void setFkReportExpenseNr( int val ){ fk_report_expense_nr = val; }
  public int getFkReportExpenseTravelNr(){ return fk_report_expense_travel_nr; }
  public void setFkReportExpenseTravelNr( int val ){ fk_report_expense_travel_nr = val; }
  public IHRDate getFkReportExpenseTravelRefDate(){ return fk_report_expense_travel_ref_date; }
  public void setFkReportExpenseTravelRefDate( IHRDate val ){ fk_report_expense_travel_ref_date = val; }
  public int getFkReportExpenseTravelRowNr(){ return fk_report_expense_travel_row_nr; }
  public void setFkReportExpenseTravelRowNr( int val ){ fk_report_expense_travel_row_nr = val; }
  public int getFkReportExpenseTravelOfferRowNr(){ return fk_report_expense_travel_offer_row_nr; }
  public void setFkReportExpenseTravelOfferRowNr( int val ){ fk_report_expense_travel_offer_row_nr = val; }
  public String getExpenseRowUid(){ return expense_row_uid; }
  public void setExpenseRowUid( String val ){ expense_row_uid = val; }
  /**
   * These overrides implement the superclass's offer accessors directly on the fields.
   */
  @Override
  public boolean getIsExternal(){ return is_external; }
  @Override
  public void setIsExternal( boolean val ){ is_external = val; }
  @Override
  public String getExpenseOfferCompanyId(){ return expense_offer_company_id; }
  @Override
  public void setExpenseOfferCompanyId( String val ){ expense_offer_company_id = val; }
  @Override
  public String getExpenseOfferEmployeeId(){ return expense_offer_employee_id; }
  @Override
  public void setExpenseOfferEmployeeId( String val ){ expense_offer_employee_id = val; }
  @Override
  public String getExpenseOfferCompanyDescription(){ return expense_offer_company_description; }
  @Override
  public void setExpenseOfferCompanyDescription( String val ){ expense_offer_company_description = val; }
  @Override
  public String getExpenseOfferSubjectSurname(){ return expense_offer_subject_surname; }
  @Override
  public void setExpenseOfferSubjectSurname( String val ){ expense_offer_subject_surname = val; }
  @Override
  public String getExpenseOfferSubjectName(){ return expense_offer_subject_name; }
  @Override
  public void setExpenseOfferSubjectName( String val ){ expense_offer_subject_name = val; }
  @Override
  public int getExpenseOfferMultiGuestTypeId(){ return expense_offer_multi_guest_type_id; }
  @Override
  public void setExpenseOfferMultiGuestTypeId( int val ){ expense_offer_multi_guest_type_id = val; }

};
