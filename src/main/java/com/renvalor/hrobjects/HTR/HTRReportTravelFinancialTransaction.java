/*
 * Maps one row of table htr_report_travel_fin_trans to fields, SQL statements and protobuf
 * records. The key has seven columns: the report (company, year, number), the travel number, the
 * transaction type (company, type id) and a row number. The bind methods, getDbValues and the
 * generated SQL strings at the end must keep the same column order, because positions are matched
 * by index. Rows come in from protobuf through processProtoArray, which replaces them in the
 * database. They go back out through iterateWebService and toProto. customSyncTable removes stale
 * or orphaned rows after a sync.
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
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HTR.IHRCreditCardHTR;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportFinancialTransactionDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportFinancialTransactionMgr;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;
import java.util.List;

/**
 * A DAO for one financial transaction row of a travel report, or of the report itself when the
 * travel number is 9999; most state lives in the protected fields declared near the end.
 */
public class HTRReportTravelFinancialTransaction extends HTRReportFinancialTransactionDao
{

  /**
   * The owner is handed to the superclass; listCurrencies later delegates to it.
   */
  public HTRReportTravelFinancialTransaction(HTRReportFinancialTransactionMgr owner)
  {
    super(owner);
  }

 // END OF GENERATED CLASS CONSTRUCTORS


  /** FULL unfiltered FIELD COUNT for this object */
  public int getFieldCount() { return getFieldCountSTATIC(); }
  @Override
  public String getTableName() { return getTableNameSTATIC(); }
  @Override
  public String getSelectString() { return getSelectStringSTATIC(); }

  /**
   * The getters and setters from here to setFinTransRowNr cover the seven key columns, in the same
   * order used by every key bind.
   */
  public String getReportCompanyId() { return report_company_id; }
  public void setReportCompanyId(String p_value) { report_company_id = p_value; }

  public int getReportYear() { return report_year; }
  public void setReportYear(int p_value) { report_year = p_value; }

  public int getReportNr() { return report_nr; }
  public void setReportNr(int p_value) { report_nr = p_value; }

  public int getReportTravelNr() { return report_travel_nr; }
  public void setReportTravelNr(int p_value) { report_travel_nr = p_value; }

  public String getFinTransCompanyId() { return fin_trans_company_id; }
  public void setFinTransCompanyId(String p_value) { fin_trans_company_id = p_value; }

  public String getFinTransTypeId() { return fin_trans_type_id; }
  public void setFinTransTypeId(String p_value) { fin_trans_type_id = p_value; }

  public int getFinTransRowNr() { return fin_trans_row_nr; }
  public void setFinTransRowNr(int p_value) { fin_trans_row_nr = p_value; }

  // PK end


  public IHRDate getFinTransRefDate() { return fin_trans_ref_date; }
  /**
   * This setter stores the date only; doSetDate calls it before delegating to the superclass.
   */
  public void setFinTransRefDate(IHRDate p_value) { fin_trans_ref_date = p_value; }

  @Override
  public double getExpenseAmount() { return expense_amount; }
  /**
   * After storing the amount, this setter calls CalculateExchangeRate, so the rate follows every
   * change of the expense amount. fromProto and getDbValues assign the field directly and do not
   * trigger it.
   */
  @Override
  public void setExpenseAmount(double p_value) { expense_amount = p_value;
                                                 CalculateExchangeRate();
                                               }

  @Override
  public String getExpenseCurrencyId() { return expense_currency_id; }
  @Override
  public void setExpenseCurrencyId(String p_value) { expense_currency_id = p_value; }

  @Override
  public double getTargetAmount() { return target_amount; }
  /**
   * This also calls CalculateExchangeRate after storing. Changing either currency id does not.
   */
  @Override
  public void setTargetAmount(double p_value) { target_amount = p_value;
                                                CalculateExchangeRate();
                                              }

  @Override
  public String getTargetCurrencyId() { return target_currency_id; }
  @Override
  public void setTargetCurrencyId(String p_value) { target_currency_id = p_value; }

  @Override
  public double getExchangeRate() { return exchange_rate; }
  /**
   * A value set here can be overwritten by the next call to setExpenseAmount or setTargetAmount,
   * because both call CalculateExchangeRate.
   */
  @Override
  public void setExchangeRate(double p_value) { exchange_rate = p_value; }

  public String getCreditCardTypeId() { return credit_card_type_id; }
  public void setCreditCardTypeId(String p_value) { credit_card_type_id = p_value; }

  public String getCreditCardId() { return credit_card_id; }
  public void setCreditCardId(String p_value) { credit_card_id = p_value; }

  /**
   * The credit card number is stored in three parts: card type, card id and transaction number.
   * getCreditCardTransIdent packs them into one protobuf ident.
   */
  public int getCreditCardTransNr() { return credit_card_trans_nr; }
  public void setCreditCardTransNr(int p_value) { credit_card_trans_nr = p_value; }

  @Override
  public String getOrigin() { return origin; }
  public void setOrigin(String p_value) { origin = p_value; }



  /**
   * The 21 positions are 1-based and follow the column list of getInsertString and
   * getReplaceString. Moving or adding a column means changing both strings and this method
   * together.
   */
  @Override
  protected boolean bindAllColumns(DbStatement    stmt, errorInfo eInfo)
  {
    stmt.bind(report_company_id, 1, eInfo);
    stmt.bind(report_year, 2, eInfo);
    stmt.bind(report_nr, 3, eInfo);
    stmt.bind(report_travel_nr, 4, eInfo);
    stmt.bind(fin_trans_company_id, 5, eInfo);
    stmt.bind(fin_trans_type_id, 6, eInfo);
    stmt.bind(fin_trans_row_nr, 7, eInfo);
    stmt.bind(row_uid, 8, eInfo);
    stmt.bind(fin_trans_ref_date, 9, eInfo);
    stmt.bind(expense_amount, 10, eInfo);
    stmt.bind(expense_currency_id, 11, eInfo);
    stmt.bind(target_amount, 12, eInfo);
    stmt.bind(target_currency_id, 13, eInfo);
    stmt.bind(exchange_rate, 14, eInfo);
    stmt.bind(credit_card_type_id, 15, eInfo);
    stmt.bind(credit_card_id, 16, eInfo);
    stmt.bind(credit_card_trans_nr, 17, eInfo);
    stmt.bind(origin, 18, eInfo);
    stmt.bind(local_modified, 19, eInfo);
    stmt.bind(server_crc, 20, eInfo);
    stmt.bind(sync_stamp, 21, eInfo);
    return true;
  } // bindAllColumns()

  /**
   * Seven key positions, in the order of the where clause in getDeleteString and
   * getExistenceQueryString.
   */
  @Override
  protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo eInfo)
  {
    stmt.bind(report_company_id, 1, eInfo);
    stmt.bind(report_year, 2, eInfo);
    stmt.bind(report_nr, 3, eInfo);
    stmt.bind(report_travel_nr, 4, eInfo);
    stmt.bind(fin_trans_company_id, 5, eInfo);
    stmt.bind(fin_trans_type_id, 6, eInfo);
    stmt.bind(fin_trans_row_nr, 7, eInfo);
    return true;
  } // bindStatementByPrimaryKey

  /**
   * The SET columns are bound first (1 to 14), then the seven key columns (15 to 21), matching
   * getUpdateString. For example, sync_stamp goes to 14 and report_company_id to 15.
   */
  @Override
  protected boolean bindForFullUpdate(DbStatement updStmt, errorInfo eInfo)
  {
      updStmt.bind(row_uid, 1, eInfo);
      updStmt.bind(fin_trans_ref_date, 2, eInfo);
      updStmt.bind(expense_amount, 3, eInfo);
      updStmt.bind(expense_currency_id, 4, eInfo);
      updStmt.bind(target_amount, 5, eInfo);
      updStmt.bind(target_currency_id, 6, eInfo);
      updStmt.bind(exchange_rate, 7, eInfo);
      updStmt.bind(credit_card_type_id, 8, eInfo);
      updStmt.bind(credit_card_id, 9, eInfo);
      updStmt.bind(credit_card_trans_nr, 10, eInfo);
      updStmt.bind(origin, 11, eInfo);
      updStmt.bind(local_modified, 12, eInfo);
      updStmt.bind(server_crc, 13, eInfo);
    updStmt.bind(sync_stamp, 14, eInfo);
      updStmt.bind(report_company_id, 15, eInfo);
      updStmt.bind(report_year, 16, eInfo);
      updStmt.bind(report_nr, 17, eInfo);
      updStmt.bind(report_travel_nr, 18, eInfo);
      updStmt.bind(fin_trans_company_id, 19, eInfo);
      updStmt.bind(fin_trans_type_id, 20, eInfo);
      updStmt.bind(fin_trans_row_nr, 21, eInfo);
    return true;
  } // bindForFullUpdate


  /**
   * Query parameters are 0-based, unlike the 1-based DbStatement binds above. Indexes 0 to 6 fill
   * the where clause of getSelectByPrimaryKeyString.
   */
  @Override
  protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo eInfo)
  {
    qry.setParameter(report_company_id, 0);
    qry.setParameter(report_year, 1);
    qry.setParameter(report_nr, 2);
    qry.setParameter(report_travel_nr, 3);
    qry.setParameter(fin_trans_company_id, 4);
    qry.setParameter(fin_trans_type_id, 5);
    qry.setParameter(fin_trans_row_nr, 6);
    return true;
  } // bindQueryByPrimaryKey


  /**
   * Only the first six key columns are bound, leaving out fin_trans_row_nr. The full iterator
   * therefore returns every row of one transaction type within one travel.
   */
  @Override
  protected boolean bindFullIterator(DbBaseQuery qry, errorInfo eInfo)
  {
      qry.setParameter(report_company_id, 0);
      qry.setParameter(report_year, 1);
      qry.setParameter(report_nr, 2);
      qry.setParameter(report_travel_nr, 3);
      qry.setParameter(fin_trans_company_id, 4);
      qry.setParameter(fin_trans_type_id, 5);
    return true;
  } // bindFullIterator


  /**
   * Reads columns by position in the order of getSelectStringSTATIC. iCol goes from 0 to 20, one
   * step per field. Each string column is trimmed before it is stored.
   */
  @Override
  protected void getDbValues(DbBaseQuery qry)
  {
    int iCol = 0;
    // The current field value is passed as the second argument, and the result replaces the field.
    report_company_id = qry.getValue(iCol++, report_company_id).trim();
    report_year = qry.getValue(iCol++, report_year);
    report_nr = qry.getValue(iCol++, report_nr);
    report_travel_nr = qry.getValue(iCol++, report_travel_nr);
    fin_trans_company_id = qry.getValue(iCol++, fin_trans_company_id).trim();
    fin_trans_type_id = qry.getValue(iCol++, fin_trans_type_id).trim();
    fin_trans_row_nr = qry.getValue(iCol++, fin_trans_row_nr);
    row_uid = qry.getValue(iCol++, row_uid).trim();
    fin_trans_ref_date = qry.getValue(iCol++, fin_trans_ref_date);
    expense_amount = qry.getValue(iCol++, expense_amount);
    expense_currency_id = qry.getValue(iCol++, expense_currency_id).trim();
    target_amount = qry.getValue(iCol++, target_amount);
    target_currency_id = qry.getValue(iCol++, target_currency_id).trim();
    exchange_rate = qry.getValue(iCol++, exchange_rate);
    credit_card_type_id = qry.getValue(iCol++, credit_card_type_id).trim();
    credit_card_id = qry.getValue(iCol++, credit_card_id).trim();
    credit_card_trans_nr = qry.getValue(iCol++, credit_card_trans_nr);
    origin = qry.getValue(iCol++, origin).trim();
    local_modified = qry.getValue(iCol++, local_modified);
    server_crc = qry.getValue(iCol++, server_crc);
    sync_stamp = qry.getValue(iCol++, sync_stamp);
  } // getDbValues


  @Override
  public DbDao factoryNew()
  {
    // The new instance shares this object's owner, so currency lookups stay the same.
    return new HTRReportTravelFinancialTransaction(owner);
  } // factoryNew

  @Override
  public void emptyValues()
  {
    // The superclass reset runs first. The lines below then clear only the non-key data columns;
    // the seven key fields are not touched here.
    super.emptyValues();

    fin_trans_ref_date = HRDate.zero();
    expense_amount = 0;
    // Strings are reset to empty rather than null. The protobuf builders in toProto and the ident
    // getters need non-null strings.
    expense_currency_id = "";
    target_amount = 0;
    target_currency_id = "";
    exchange_rate = 0;
    credit_card_type_id = "";
    credit_card_id = "";
    credit_card_trans_nr = 0;
    origin = "";

  } // emptyValues



  @Override
  public boolean SetKeyForParent(DbDao parentDao)
  {
    // The cast throws ClassCastException unless the parent is an HTRReportTravelHead.
    HTRReportTravelHead parent = (HTRReportTravelHead)parentDao;
    // Only the four report and travel key columns are inherited. The transaction type and row
    // number keep their current values.
    this.report_company_id = parent.getReportCompanyId();
    this.report_year = parent.getReportYear();
    this.report_nr = parent.getReportNr();
    this.report_travel_nr = parent.getReportTravelNr();
    return true;
  }

  /**
   * Links the row straight to a report head. It uses travel number 9999, which customSyncTable
   * treats as belonging to the report head rather than to a travel head.
   */
  public boolean SetKeyForParent(HTRReportHead parent)
  {
    this.report_company_id = parent.getCompanyId();
    this.report_year = parent.getYear();
    this.report_nr = parent.getReportNr();
    this.report_travel_nr = 9999;
    return true;
  }




  // BEGIN USER METHODS
  
  /** protected factory method to allow instantiating the Error version of the object */
  @Override
  protected HRDbBidirectionalSE factoryNewError()
  {
    // Used by the superclass whenever it needs the error variant of this record.
    return new HTRReportTravelFinancialTransactionSE();
  } // factoryNewError


  @Override
  public boolean iterateWebService(DbIteratorContainer iterator, errorInfo eInfo)
  {
	  // Setup runs only on the first call. Later calls only advance through iterateOnSelf.
	  if (iterator.isInitialized() == false)
	  {
		  // Selects the locally modified rows of the whole report, across all travel numbers
		  // including 9999. The three parameters come from this object's key fields, so they must
		  // be set before the first call.
		  String sWhere = " where local_modified > 0 and report_company_id = ? and report_year = ? and report_nr = ?";
		  iterator.setQryString(getSelectString() + sWhere);
		  DbQuery lQry = iterator.getStmtIterate();
		  lQry.setParameter(report_company_id,0);
		  lQry.setParameter(report_year, 1);
		  lQry.setParameter(report_nr, 2);
		  
		  lQry.open(eInfo);
	  }

	  return iterateOnSelf(iterator, eInfo);

  } // iterateWebService

  @Override
  public void cloneValues(DbBidirectionalDao target)
  {
    throw new RuntimeException("NOT IMPLEMENTED !");
  }

  @Override
  protected void setNextLocalDraftNumber(errorInfo pErrorInfo)
  {
    // The row number is computed only when the superclass step succeeded. Otherwise
    // fin_trans_row_nr keeps its value.
    super.setNextLocalDraftNumber(pErrorInfo);
    if (pErrorInfo.isAllOk())
    {
      // The filter fixes the other six key columns. The next draft number is therefore unique
      // within one travel and transaction type. String values are quoted with quoteSimple, and
      // integers are appended as they are.
      String filterWhere = "report_company_id = "+
          StringUtilities.quoteSimple(report_company_id)+" and report_year ="+
          report_year+" and report_nr ="+
          report_nr+" and report_travel_nr = "+
          report_travel_nr+" and fin_trans_company_id = "+
          StringUtilities.quoteSimple(fin_trans_company_id)+" and fin_trans_type_id = "+
          StringUtilities.quoteSimple(fin_trans_type_id);

      fin_trans_row_nr = getNextLocalDraftNumber(getTableNameSTATIC(), "fin_trans_row_nr", filterWhere, pErrorInfo);
    }
  }

  /**
   * Sets only the three report columns. The travel number is filled in by the caller.
   */
  private void SetReportTravelIdentFromProto(HrHtrData.HTRReportIdent protoReportHead)
  {
    report_company_id = protoReportHead.getCompanyId().trim();
    report_year = protoReportHead.getYear();
    report_nr = protoReportHead.getReportNr();
  }
  
  /**
   * Unpacks the nested ident, from travel to report, and fills all seven key columns. The type
   * ident goes through setFinancialTransactionTypeIdent, so its two strings are trimmed.
   */
  private void SetKeyFromProto(HrHtrDataExpense.HTRReportTravelFinTransIdent ident)
  {
    SetReportTravelIdentFromProto(ident.getTravelId().getReportId());
    report_travel_nr = ident.getTravelId().getTravelNr();
    setFinancialTransactionTypeIdent(ident.getFinTransTypeId());
    fin_trans_row_nr = ident.getRowNr();
    
  }


  @Override
  public HrHtrData.HTRCreditCardIdent getCreditCardIdent()
  {
    // Protobuf builder setters reject null strings. Both card fields must therefore be non-null
    // here, which emptyValues and getDbValues ensure.
    return HrHtrData.HTRCreditCardIdent.newBuilder().setCardTypeId(credit_card_type_id).setCardId(credit_card_id).build();
  }

  @Override
  public void setCreditCardIdent(HrHtrData.HTRCreditCardIdent ident)
  {
    // Both parts are trimmed, matching the trimming done in getDbValues.
    credit_card_type_id = ident.getCardTypeId().trim();
    credit_card_id = ident.getCardId().trim();
  }

  @Override
  public HrHtrData.HTRCreditCardTransIdent getCreditCardTransIdent()
  {
    // Nests the card ident built by getCreditCardIdent together with the transaction number.
    return HrHtrData.HTRCreditCardTransIdent.newBuilder().setCreditCardId(getCreditCardIdent()).setTransNr(credit_card_trans_nr).build();
  }

  @Override
  public void setCreditCardTransIdent(HrHtrData.HTRCreditCardTransIdent ident)
  {
    // Card type and id are set through setCreditCardIdent, so they are trimmed the same way.
    setCreditCardIdent(ident.getCreditCardId());
    credit_card_trans_nr = ident.getTransNr();
  }

  private void SetDataFromProto(HrHtrDataExpense.HTRReportTravelFinTransData data)
  {
    // The date is converted with ProtobufConverters.parse; getHTRReportTravelFinTransData uses the
    // reverse overload.
    fin_trans_ref_date = ProtobufConverters.parse(data.getRefDate());
    // The amounts and the rate are assigned directly. CalculateExchangeRate is not called, so the
    // incoming exchange rate is kept exactly as sent.
    expense_amount = data.getExpenseAmount();
    expense_currency_id = data.getExpenseCurrencyId().trim();
    target_amount = data.getTargetAmount();
    target_currency_id = data.getTargetCurrencyId().trim();
    exchange_rate = data.getExchangeRate();
    setCreditCardTransIdent(data.getCreditCardTransId());
    origin = data.getOrigin();
    
  }

  
  @Override
  public void fromProto(GeneratedMessageV3 protoRec)
  {
    // The superclass part runs before the cast. A message of any other type fails the cast with
    // ClassCastException.
    super.fromProto(protoRec);
    HrHtrDataExpense.HTRReportTravelFinTransRecord proto = (HrHtrDataExpense.HTRReportTravelFinTransRecord)protoRec;
    row_uid = proto.getRowUid().trim();
    // The CRC travels as hex text and is parsed into server_crc; toProto applies the reverse with
    // buildCrcHex.
    server_crc = ProtobufConverters.parseCrcHex(proto.getCrc().trim());
    SetKeyFromProto(proto.getKey());
    SetDataFromProto(proto.getData());
  }

  @Override
  public HrHtrDataExpense.HTRReportTravelFinTransRecord toProto()
  {
    // Mirrors fromProto: row uid, CRC as hex, then the full key ident and the data block.
    HrHtrDataExpense.HTRReportTravelFinTransRecord.Builder expenseb = HrHtrDataExpense.HTRReportTravelFinTransRecord.newBuilder()
        .setRowUid(row_uid)
        .setCrc(ProtobufConverters.buildCrcHex(server_crc))
        .setKey(getHTRReportTravelFinTransIdent())
        .setData(getHTRReportTravelFinTransData());

    return expenseb.build();
  }

  public HrHtrData.HTRReportIdent getHTRReportIdent()
  {
    return HrHtrData.HTRReportIdent.newBuilder().setCompanyId(report_company_id).setYear(report_year).setReportNr(report_nr).build();
  }

  @Override
  public boolean isEmptyFinancialTransactionType()
  {
    // True only when both parts of the type are empty. A row with just one of them set counts as
    // having a type.
    return StringUtilities.isEmpty(fin_trans_company_id) && StringUtilities.isEmpty(fin_trans_type_id);
  }

  @Override
  public HrHtrData.HTRFinancialTransactionTypeIdent getFinancialTransactionTypeIdent()
  {
    return HrHtrData.HTRFinancialTransactionTypeIdent.newBuilder().setCompanyId(fin_trans_company_id).setTypeId(fin_trans_type_id).build();
  }

  @Override
  public void setFinancialTransactionTypeIdent(HrHtrData.HTRFinancialTransactionTypeIdent ident)
  {
    // Trimmed so that key comparisons match the trimmed values read by getDbValues.
    fin_trans_company_id = ident.getCompanyId().trim();
    fin_trans_type_id = ident.getTypeId().trim();
  }

  public HrHtrDataExpense.HTRReportTravelIdent getHTRReportTravelIdent()
  {
    return HrHtrDataExpense.HTRReportTravelIdent.newBuilder().setReportId(getHTRReportIdent()).setTravelNr(report_travel_nr).build();
  }

  public HrHtrDataExpense.HTRReportTravelFinTransIdent getHTRReportTravelFinTransIdent()
  {
    // The nesting mirrors SetKeyFromProto: travel ident (report ident plus travel number), then
    // type ident, then row number.
    return HrHtrDataExpense.HTRReportTravelFinTransIdent.newBuilder().setTravelId(getHTRReportTravelIdent()).setFinTransTypeId(getFinancialTransactionTypeIdent()).setRowNr(fin_trans_row_nr).build();
  }

  public HrHtrDataExpense.HTRReportTravelFinTransData getHTRReportTravelFinTransData()
  {
    // Field for field, this is the reverse of SetDataFromProto.
    return HrHtrDataExpense.HTRReportTravelFinTransData.newBuilder()
        .setRefDate(ProtobufConverters.parse(fin_trans_ref_date))
        .setExpenseAmount(expense_amount)
        .setExpenseCurrencyId(expense_currency_id)
        .setTargetAmount(target_amount)
        .setTargetCurrencyId(target_currency_id)
        .setExchangeRate(exchange_rate)
        .setCreditCardTransId(getCreditCardTransIdent())
        .setOrigin(origin)
        .build();
  }
  
  /**
   * Iterates every row of one travel, across all transaction types. The four key columns must be
   * set before the first call. Each row is read into a new instance produced by iterateOnNew, not
   * into this object.
   */
  public HTRReportTravelFinancialTransaction iterateOnTravelHead(DbIteratorContainer iterator, errorInfo eInfo)
  {
    if (iterator.isInitialized()==false)
    {
      String sWhere = " where report_company_id = ? and report_year = ? and report_nr = ? and report_travel_nr = ?";
      iterator.setQryString(getSelectString() + sWhere);
      DbQuery lQry = iterator.getStmtIterate();
      int i = 0;
      lQry.setParameter(report_company_id,i++);
      lQry.setParameter(report_year, i++);
      lQry.setParameter(report_nr, i++);
      lQry.setParameter(report_travel_nr, i++);
      lQry.open(eInfo);
    }

    return (HTRReportTravelFinancialTransaction)iterateOnNew(iterator, eInfo);
  }

  /**
   * Runs one delete statement and returns the number of rows it removed. With a non-empty report
   * list, it removes rows of those reports whose sync_stamp is below the context's sync level.
   * Otherwise it removes orphaned rows, plus stale rows of reports that overlap the given date
   * range.
   */
  public static int customSyncTable(int p_SyncLevel, IHRDateRange p_previousYear, HTRReportIdentList pReportsToDelete, DbSyncContext pSyncContext, errorInfo pErrorInfo)
  {
    int nDeletedRecs = 0;
    DbStatement lStmt = DbSelector.get().createStatement();

    StringBuilder stmtString = new StringBuilder();

    stmtString.append(" delete from ");
    stmtString.append(getTableNameSTATIC());

    stmtString.append("\nwhere ");

    if (pReportsToDelete!=null && !pReportsToDelete.isEmpty())
    {
      // Placeholder 1 is the sync level. Then there is one "(company, year, nr)" group per report,
      // joined with "or". With two reports the statement has 1 + 2 × 3 = 7 placeholders.
      stmtString.append("\nsync_stamp < ?");
      stmtString.append("\nand (");
      String stmtRange = "(report_company_id = ? and report_year = ? and report_nr = ?)";
      stmtString.append(StringUtilities.join(" or ", Collections.nCopies(pReportsToDelete.getProtoArray().size(), stmtRange)));
      stmtString.append(" ) ");
    }
    else
    {
      // CASE 1 : rows whose travel head is missing and, for travel 9999,
      // whose report head is missing as well
      stmtString.append("\nnot exists (");
      stmtString.append("\n     select 1 from ");
      stmtString.append(HTRReportTravelHead.getTableNameSTATIC());
      stmtString.append(" x ");
      stmtString.append("\n     where x.report_company_id = ");
      stmtString.append(getTableNameSTATIC());
      stmtString.append(".report_company_id");
      stmtString.append("\n     and x.report_year = ");
      stmtString.append(getTableNameSTATIC());
      stmtString.append(".report_year");
      stmtString.append("\n     and x.report_nr = ");
      stmtString.append(getTableNameSTATIC());
      stmtString.append(".report_nr");
      stmtString.append("\n     and x.report_travel_nr = ");
      stmtString.append(getTableNameSTATIC());
      stmtString.append(".report_travel_nr");
      stmtString.append("\n)");

      stmtString.append("\nand");
      stmtString.append("\nnot exists (");
      stmtString.append("\n     select 1 from ");
      stmtString.append(HTRReportHead.getTableNameSTATIC());
      stmtString.append(" z ");
      stmtString.append("\n     where z.company_id = ");
      stmtString.append(getTableNameSTATIC());
      stmtString.append(".report_company_id");
      stmtString.append("\n     and z.year = ");
      stmtString.append(getTableNameSTATIC());
      stmtString.append(".report_year");
      stmtString.append("\n     and z.report_nr = ");
      stmtString.append(getTableNameSTATIC());
      stmtString.append(".report_nr");
      stmtString.append("\n     and ");
      stmtString.append(getTableNameSTATIC());
      stmtString.append(".report_travel_nr = 9999");
      stmtString.append("\n)");


      stmtString.append("\nor");
      // CASE 2 : rows of reports within the date range that carry an older sync stamp
      stmtString.append("\n(exists (");
      stmtString.append("\n     select 1 from ");
      stmtString.append(HTRReportHead.getTableNameSTATIC());
      stmtString.append(" y ");
      stmtString.append("\n     where y.company_id = ");
      stmtString.append(getTableNameSTATIC());
      stmtString.append(".report_company_id");
      stmtString.append("\n     and y.year = ");
      stmtString.append(getTableNameSTATIC());
      stmtString.append(".report_year");
      stmtString.append("\n     and y.report_nr = ");
      stmtString.append(getTableNameSTATIC());
      stmtString.append(".report_nr");
      // This is an overlap test. The range start is bound against end_date and the range end
      // against start_date. For example, for the range 1 January to 31 December, a report running
      // from 20 December to 5 January is matched.
      stmtString.append("\n     and y.end_date >= ? and y.start_date <= ?");
      stmtString.append("\n )");
      stmtString.append("\n and sync_stamp < ?");
      stmtString.append("\n)");
    }

    lStmt.setSqlString(stmtString.toString());

    // Position 1 is taken by the sync level, so report groups start at 2. For reports A and B, A
    // binds 2 to 4 and B binds 5 to 7.
    int bindIndex = 2;
    if (pReportsToDelete!=null && !pReportsToDelete.isEmpty())
    {
      lStmt.bind(pSyncContext.getSyncLevel(pErrorInfo), 1, pErrorInfo);
      for(HrHtrData.HTRReportIdent repId : pReportsToDelete.getProtoArray())
      {
        lStmt.bind(repId.getCompanyId().trim(), bindIndex++, pErrorInfo);
        lStmt.bind(repId.getYear(), bindIndex++, pErrorInfo);
        lStmt.bind(repId.getReportNr(), bindIndex++, pErrorInfo);
      }
    }
    else
    {
      // In this branch the three placeholders follow the order in which they appear in the text:
      // range start, range end, sync level.
      lStmt.bind(p_previousYear.getStartDate(), 1, pErrorInfo);
      lStmt.bind(p_previousYear.getEndDate(), 2, pErrorInfo);
      lStmt.bind(pSyncContext.getSyncLevel(pErrorInfo), 3, pErrorInfo);
    }
    nDeletedRecs += lStmt.executeUpdateDelete(pErrorInfo);

    return nDeletedRecs;
  }

  @Override
  public IHRDate getDate()
  {
    // The row's generic date is its reference date.
    return getFinTransRefDate();
  }

  @Override
  public boolean doSetDate(IHRDate pDate, errorInfo pErrorInfo)
  {
    // The reference date is stored before the superclass runs its own date handling.
    setFinTransRefDate(pDate);
    return super.doSetDate(pDate, pErrorInfo);
  }

  @Override
  public void setCreditCard(IHRCreditCardHTR creditCard)
  {
    super.setCreditCard(creditCard);
    // Set after the superclass call, so -99 replaces any transaction number that call may have
    // left.
    credit_card_trans_nr = -99;
    
  }

  public void processProtoArray(List<HrHtrDataExpense.HTRReportTravelFinTransRecord> requestedRecs, DbSyncContext pSyncCtx, errorInfo pErrorInfo)
  {
    // MERGE incoming REQUEST
    // -----------------------
    for (HrHtrDataExpense.HTRReportTravelFinTransRecord expenseRecProto : requestedRecs)
    {
      // Clearing first stops values of the previous record from leaking into fields the superclass
      // fromProto does not set.
      emptyValues();
      fromProto(expenseRecProto);
      // The stamp is applied after decoding, so a stamp sent in the record cannot survive into the
      // stored row.
      pSyncCtx.setSyncStamp(this);
      // Each record is written as a replace keyed on the seven key columns. On the first error the
      // loop stops, and records already replaced stay written. An empty list writes nothing.
      doReplace(pErrorInfo);
      if (!pErrorInfo.isAllOk()) break;
    } 
  }

  @Override
  public List<IHRCurrency> listCurrencies()
  {
    // Currencies come from the owning manager, not from this row.
    return owner.listCurrencies();
  }

  @Override
  public String getExchangeRateFormattedValue()
  {
    // The rate is shown with 6 decimal places.
    return StringUtilities.FormatDecimalValue(exchange_rate, 6);
  }

  // END USER METHODS
  


 // BEGIN GENERATED FIELD DECLARATIONS
  protected String report_company_id;
  /**
   * Together with report_company_id above, the fields down to fin_trans_row_nr form the
   * seven-column primary key.
   */
  protected int report_year;
  protected int report_nr;
  protected int report_travel_nr;
  protected String fin_trans_company_id;
  protected String fin_trans_type_id;
  /**
   * Last key column. For new local rows it is assigned by setNextLocalDraftNumber.
   */
  protected int fin_trans_row_nr;
  /**
   * Non-key data columns start here. emptyValues resets these and no others.
   */
  protected IHRDate fin_trans_ref_date;
  protected double expense_amount;
  protected String expense_currency_id;
  protected double target_amount;
  protected String target_currency_id;
  protected double exchange_rate;
  protected String credit_card_type_id;
  protected String credit_card_id;
  /**
   * Holds -99 after setCreditCard.
   */
  protected int credit_card_trans_nr;
  protected String origin;
 // END GENERATED FIELD DECLARATIONS


 // BEGIN GENERATED CONSTANT FIELD NUMBER METHODS
  public static final int getFieldCountSTATIC() { return 21; }
 // END GENERATED CONSTANT FIELD NUMBER METHODS


 // BEGIN GENERATED CONSTANT STRING METHODS
  public static final String getSelectStringSTATIC() { return "select report_company_id, report_year, report_nr, report_travel_nr, fin_trans_company_id, fin_trans_type_id, fin_trans_row_nr, row_uid, fin_trans_ref_date, expense_amount, expense_currency_id, target_amount, target_currency_id, exchange_rate, credit_card_type_id, credit_card_id, credit_card_trans_nr, origin, local_modified, server_crc, sync_stamp from htr_report_travel_fin_trans "; }
  /**
   * Also used by customSyncTable and setNextLocalDraftNumber to build their own SQL.
   */
  public static final String getTableNameSTATIC() { return "htr_report_travel_fin_trans"; }
  /**
   * The where clause is bound by bindStatementByPrimaryKey.
   */
  @Override
  protected String getDeleteString() { return "delete from htr_report_travel_fin_trans where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  fin_trans_company_id = ? AND  fin_trans_type_id = ? AND  fin_trans_row_nr = ? "; }
  /**
   * The query returns a single boolean row. limit 1 stops at the first match, although the full
   * key can match at most one row.
   */
  @Override
  protected String getExistenceQueryString() { return "select exists(select 1 from htr_report_travel_fin_trans where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  fin_trans_company_id = ? AND  fin_trans_type_id = ? AND  fin_trans_row_nr = ?  limit 1)"; }
  @Override
  protected String getFullIteratorString() { return "select report_company_id, report_year, report_nr, report_travel_nr, fin_trans_company_id, fin_trans_type_id, fin_trans_row_nr, row_uid, fin_trans_ref_date, expense_amount, expense_currency_id, target_amount, target_currency_id, exchange_rate, credit_card_type_id, credit_card_id, credit_card_trans_nr, origin, local_modified, server_crc, sync_stamp from htr_report_travel_fin_trans WHERE report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  fin_trans_company_id = ? AND  fin_trans_type_id = ? "; }
  /**
   * Twenty-one placeholders, bound by bindAllColumns in this column order.
   */
  @Override
  protected String getInsertString() { return "insert into htr_report_travel_fin_trans(report_company_id, report_year, report_nr, report_travel_nr, fin_trans_company_id, fin_trans_type_id, fin_trans_row_nr, row_uid, fin_trans_ref_date, expense_amount, expense_currency_id, target_amount, target_currency_id, exchange_rate, credit_card_type_id, credit_card_id, credit_card_trans_nr, origin, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
  /**
   * Same column order as the insert. processProtoArray writes through doReplace, which replaces
   * any row with the same key.
   */
  @Override
  protected String getReplaceString() { return "replace into htr_report_travel_fin_trans(report_company_id, report_year, report_nr, report_travel_nr, fin_trans_company_id, fin_trans_type_id, fin_trans_row_nr, row_uid, fin_trans_ref_date, expense_amount, expense_currency_id, target_amount, target_currency_id, exchange_rate, credit_card_type_id, credit_card_id, credit_card_trans_nr, origin, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
  @Override
  protected String getSelectByPrimaryKeyString() { return "select report_company_id, report_year, report_nr, report_travel_nr, fin_trans_company_id, fin_trans_type_id, fin_trans_row_nr, row_uid, fin_trans_ref_date, expense_amount, expense_currency_id, target_amount, target_currency_id, exchange_rate, credit_card_type_id, credit_card_id, credit_card_trans_nr, origin, local_modified, server_crc, sync_stamp from htr_report_travel_fin_trans where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  fin_trans_company_id = ? AND  fin_trans_type_id = ? AND  fin_trans_row_nr = ? "; }
  /**
   * Bound by bindForFullUpdate: 14 SET values first, then the seven key columns.
   */
  @Override
  protected String getUpdateString() { return "update htr_report_travel_fin_trans set row_uid = ?,  fin_trans_ref_date = ?,  expense_amount = ?,  expense_currency_id = ?,  target_amount = ?,  target_currency_id = ?,  exchange_rate = ?,  credit_card_type_id = ?,  credit_card_id = ?,  credit_card_trans_nr = ?,  origin = ?,  local_modified = ?,  server_crc = ?,  sync_stamp = ? where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  fin_trans_company_id = ? AND  fin_trans_type_id = ? AND  fin_trans_row_nr = ? "; }
 // END GENERATED CONSTANT STRING METHODS


}
