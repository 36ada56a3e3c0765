/*
 * Maps one row of the htr_credit_card_trans table to an object and back: it supplies the SQL
 * strings and column binding for insert, replace, update, delete and key lookups, and it can fill
 * itself from a protobuf transaction record. The static lookups doList and factoryFromKey run a
 * joined query. That query returns the 23 table columns, then two linked-document descriptions and
 * three link flags, which are read by position. Each lookup then calls doLoadData to fetch the
 * card, card type, payment type, currencies, document type, DMS document and, for
 * financial-transaction links, the report. The link state (is_checked, linked_doc and the three
 * flags) feeds isLinked, which decides the status text, the colours and whether the transaction
 * may be linked or offered to a document. The formatted-amount methods read currencies that only
 * doLoadData sets, so it must run before them.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HTR.IHRCompanyDocumentTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRCompanyFinancialTransactionTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRCreditCardHTR;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRLinkedTransactionObject;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.HTR.workobjects.HTRDraftDocumentManager;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportTravelDocumentManager;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetCreditCardTransactions;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The primary key is the triple credit_card_type_id, credit_card_id, credit_card_trans_nr, and
 * every key-based SQL string and binder below uses these three in that order.
 */
public class HTRCreditCardTrans extends DbSyncableDao implements IHTRCreditCardTrans {

  /**
   * Sorts by the full primary key so rows of one card come together in transaction-number order;
   * doList appends it after any filter clauses.
   */
  public static final String SQL_CREDIT_CARD_TRANS_ORDER_BY =
    "\norder by a.credit_card_type_id, a.credit_card_id, a.credit_card_trans_nr";
  /**
   * Selects every table column of the transaction (a.*), then doc_description and
   * draft_description, then three boolean flags, in that fixed order; doList and factoryFromKey
   * read the extra five columns starting at index 23. The descriptions join with ', ' the
   * expense-type descriptions of a report travel document or draft document carrying the same card
   * key and a non-zero transaction number. Each flag is true when a report travel document, draft
   * document or report travel financial transaction row with this key exists whose local_modified
   * is neither 3 nor -8. The inner joins to card, card type and payment type drop transactions
   * lacking any of those rows.
   */
  public static final String SQL_CREDIT_CARD_TRANS =
    "select a.*, e.doc_description, f.draft_description\n" +
    ", exists (\n" +
    "  select 1 from " + HTRCreditCardTrans.getTableNameSTATIC() + " k \n" +
    "  where exists ( \n" +
    "      select 1 from " + HTRReportTravelDocument.getTableNameSTATIC() + " x\n" +
    "      where x.credit_card_type_id = k.credit_card_type_id and x.credit_card_id = k.credit_card_id and x.credit_card_trans_nr = k.credit_card_trans_nr\n" +
    "      and not x.local_modified in (3,-8)\n" +
    "      ) \n" +
    "    and a.credit_card_type_id = k.credit_card_type_id and a.credit_card_id = k.credit_card_id and a.credit_card_trans_nr = k.credit_card_trans_nr \n" +
    " ) as is_linked_to_report_travel\n" +
    ", exists (\n" +
    "  select 1 from " + HTRCreditCardTrans.getTableNameSTATIC() + " k \n" +
    "  where exists ( \n" +
    "      select 1 from " + HTRDraftDocument.getTableNameSTATIC() + " y\n" +
    "      where y.credit_card_type_id = k.credit_card_type_id and y.credit_card_id = k.credit_card_id and y.credit_card_trans_nr = k.credit_card_trans_nr\n" +
    "      and not y.local_modified in (3,-8)\n" +
    "      ) \n" +
    "    and a.credit_card_type_id = k.credit_card_type_id and a.credit_card_id = k.credit_card_id and a.credit_card_trans_nr = k.credit_card_trans_nr \n" +
    " ) as is_linked_to_draft_document\n" +
    ", exists (\n" +
    "  select 1 from " + HTRCreditCardTrans.getTableNameSTATIC() + " k \n" +
    "  where exists ( \n" +
    "      select 1 from " + HTRReportTravelFinancialTransaction.getTableNameSTATIC() + " z\n" +
    "      where z.credit_card_type_id = k.credit_card_type_id and z.credit_card_id = k.credit_card_id and z.credit_card_trans_nr = k.credit_card_trans_nr\n" +
    "      and not z.local_modified in (3,-8)\n" +
    "      ) \n" +
    "    and a.credit_card_type_id = k.credit_card_type_id and a.credit_card_id = k.credit_card_id and a.credit_card_trans_nr = k.credit_card_trans_nr \n" +
    " ) as is_linked_to_fin_transaction\n" +
    "from " + HTRCreditCardTrans.getTableNameSTATIC() + " a\n" +
    "join " + HRCreditCardHTR.getTableNameSTATIC() + " b\n" +
    "  on b.card_type_id = a.credit_card_type_id and b.card_id = a.credit_card_id\n" +
    "join " + HRCreditCardTypeHTR.getTableNameSTATIC() + " c\n" +
    "  on c.card_type_id = b.card_type_id\n" +
    "join " + HRPaymentTypeHTR.getTableNameSTATIC() + " d\n" +
    "  on d.company_id = b.payment_type_company_id and d.payment_type_id = b.payment_type_id\n" +
    "left join (select aa.row_uid, aa.credit_card_type_id, aa.credit_card_id, aa.credit_card_trans_nr,\n" +
    "  group_concat(cc.description, ', ') as doc_description\n" +
    "  from htr_report_travel_document aa\n" +
    "  join htr_report_travel_expense bb\n" +
    "  on aa.row_uid = bb.doc_row_uid\n" +
    "  join expense_types_htr cc\n" +
    "  on bb.fk_report_company_id = cc.company_id and bb.expense_type_id = cc.type_id\n" +
    "  where aa.credit_card_trans_nr != 0\n" +
    "  group by aa.row_uid, aa.credit_card_type_id, aa.credit_card_id, aa.credit_card_trans_nr) e\n" +
    "  on a.credit_card_type_id = e.credit_card_type_id and a.credit_card_id= e.credit_card_id and a.credit_card_trans_nr = e.credit_card_trans_nr\n" +
    "left join (select aa.row_uid, aa.credit_card_type_id, aa.credit_card_id, aa.credit_card_trans_nr,\n" +
    "  group_concat(cc.description, ', ') as draft_description\n" +
    "  from htr_draft_document aa\n" +
    "  join htr_draft_expense bb\n" +
    "  on aa.row_uid = bb.draft_doc_row_uid\n" +
    "  join expense_types_htr cc\n" +
    "  on bb.expense_type_company_id = cc.company_id and bb.expense_type_id = cc.type_id\n" +
    "  where aa.credit_card_trans_nr != 0\n" +
    "  group by aa.row_uid, aa.credit_card_type_id, aa.credit_card_id, aa.credit_card_trans_nr) f\n" +
    "  on a.credit_card_type_id = f.credit_card_type_id and a.credit_card_id= f.credit_card_id and a.credit_card_trans_nr = f.credit_card_trans_nr";

  /**
   * Adds an inclusive ref_date range; the first two parameters are the start and end date, and
   * callers may continue the where clause with "and ...".
   */
  public static final String SQL_CREDIT_CARD_TRANS_BY_DATE =
    SQL_CREDIT_CARD_TRANS +
    "\n  where ref_date between ? and ?";

  /**
   * Parameters are card type id, card id and transaction number, in that order.
   */
  public static final String SQL_CREDIT_CARD_TRANS_BY_PRIMARY_KEY =
    SQL_CREDIT_CARD_TRANS +
    "\n  where a.credit_card_type_id = ? and a.credit_card_id = ? and a.credit_card_trans_nr = ?";

  /**
   * Parameter order is start date, end date, employee company id, employee id.
   */
  public static final String SQL_CREDIT_CARD_TRANS_BY_EMPLOYEE_AND_DATE_1 =
    SQL_CREDIT_CARD_TRANS_BY_DATE +
    "\nand emp_company_id = ? and employee_id = ?";


  protected String credit_card_type_id;
  protected String credit_card_id;
  /**
   * Third key part; together with the card type and card id it identifies one transaction.
   */
  protected int credit_card_trans_nr;
  protected String emp_company_id;
  protected String employee_id;
  protected IHRDate acc_date;
  /**
   * Booking reference date: used by the date filter, by shouldBeLinkedTo to match a document date,
   * and to choose the domestic currency in doLoadData.
   */
  protected IHRDate ref_date;
  protected String description;
  protected String location;
  /**
   * Amount in currency_id; shouldBeLinkedTo compares it with a document amount, allowing a
   * difference of up to 0.01.
   */
  protected double amount;
  protected String currency_id;
  protected double domestic_amount;
  protected String merchant_category_company_id;
  protected String merchant_category_id;
  protected String document_type_company_id;
  protected String document_type_id;
  /**
   * Values above zero make doLoadData fetch the DMS document into doc_dms; 0 means no document.
   */
  protected int doc_dms_id;
  protected IHRDate checkin_date;
  protected IHRDate checkout_date;
  /**
   * When true, isLinked reports the transaction as linked even if nothing else links it.
   */
  protected boolean is_checked;
  protected String notes;
  protected String ext_trans_uid;
  /**
   * May be null; then doLoadData loads nothing and mayLinkedToTravel returns false.
   */
  protected HRModuleConfigHTR config;
  /**
   * Set by doLoadData; it holds only the key when the card row does not exist, and card type and
   * payment type are attached only when it does.
   */
  protected HRCreditCardHTR credit_card;
  protected IHRCompanyDocumentTypeHTR document_type;
  /**
   * Currency of amount, set by doLoadData from config or built from currency_id when config has no
   * entry for it.
   */
  protected IHRCurrency currency_amount;
  /**
   * Domestic currency of the employee's company at ref_date, set by doLoadData; the domestic
   * formatting and hasCurrencyConversionFields read it.
   */
  protected IHRCurrency currency_domestic;
  /**
   * Object this transaction is linked to, set by setLinked or by doLoadData for
   * financial-transaction links; a non-null value alone makes isLinked true.
   */
  protected IHTRLinkedTransactionObject linked_doc;
  /**
   * Filled only by doList and factoryFromKey from the doc_description column; returned by
   * getLinkedObjectDescription for report travel links.
   */
  protected String linked_doc_description;
  protected String linked_draft_description;
  /**
   * These three flags come from the query's exists columns or from setLinked; setLinked leaves at
   * most one of them true.
   */
  protected boolean is_linked_to_report_travel_document;
  protected boolean is_linked_to_draft_document;
  protected boolean is_linked_to_fin_transaction;
  /**
   * First DMS document found for doc_dms_id, or null when the id is not positive or no document is
   * returned.
   */
  protected IZDms doc_dms;

  /**
   * The config is kept for doLoadData, factoryNew and mayLinkedToTravel; it is not validated here.
   */
  public HTRCreditCardTrans(HRModuleConfigHTR _config) {
    super();
    config = _config;
  }

  /**
   * Always 23, the number of table columns read by getDbValues and bound by bindAllColumns.
   */
  public int getFieldCount() {
    return HTRCreditCardTrans.getFieldCountSTATIC();
  }

  @Override
  public String getTableName() {
    return HTRCreditCardTrans.getTableNameSTATIC();
  }

  @Override
  public String getSelectString() {
    return HTRCreditCardTrans.getSelectStringSTATIC();
  }

  @Override
  public IHRCreditCardHTR getCreditCard() { return credit_card; }

  @Override
  public IHRCompanyDocumentTypeHTR getDocumentType() { return document_type; }

  @Override
  public IHRCurrency getCurrency() { return currency_amount; }

  public String getCreditCardTypeId() { return credit_card_type_id; }

  public void setCreditCardTypeId(String credit_card_type_id) {
    this.credit_card_type_id = credit_card_type_id;
  }

  public String getCreditCardId() { return credit_card_id; }

  public void setCreditCardId(String credit_card_id) {
    this.credit_card_id = credit_card_id;
  }

  public int getCreditCardTransNr() { return credit_card_trans_nr; }

  public void setCreditCardTransNr(int credit_card_trans_nr) {
    this.credit_card_trans_nr = credit_card_trans_nr;
  }

  public String getEmpCompanyId() { return this.emp_company_id; }

  public void setEmpCompanyId(String emp_company_id) { this.emp_company_id=emp_company_id; }

  public String getEmployeeId() { return this.employee_id; }

  public void setEmployeeId(String employee_id) { this.employee_id=employee_id; }

  @Override
  public IHRDate getAccDate() { return acc_date; }

  public void setAccDate(IHRDate acc_date) {
    this.acc_date = acc_date;
  }

  @Override
  public IHRDate getRefDate() {
    return ref_date;
  }
  /**
   * Changing ref_date affects date filtering, matching in shouldBeLinkedTo and the domestic
   * currency picked by doLoadData.
   */
  public void setRefDate(IHRDate ref_date) { this.ref_date = ref_date; }

  @Override
  public String getDescription() { return this.description; }

  public void setDescription(String description) { this.description=description; }

  @Override
  public String getLocation() { return this.location; }

  public void setLocation(String location) { this.location=location; }

  @Override
  public double getAmount() { return this.amount; }

  public void setAmount(double amount) { this.amount=amount; }

  public String getCurrencyId() { return this.currency_id; }

  public void setCurrencyId(String currency_id) { this.currency_id=currency_id; }

  @Override
  public double getDomesticAmount() {
    return domestic_amount;
  }

  public void setDomesticAmount(double domestic_amount) {
    this.domestic_amount = domestic_amount;
  }

  public String getMerchantCategoryCompanyId() { return this.merchant_category_company_id; }

  public void setMerchantCategoryCompanyId(String merchant_category_company_id) {
    this.merchant_category_company_id = merchant_category_company_id;
  }

  public String getMerchantCategoryId() { return this.merchant_category_id; }

  public void setMerchantCategoryId(String merchant_category_id) {
    this.merchant_category_id = merchant_category_id;
  }

  public String getDocumentTypeCompanyId() { return this.document_type_company_id; }

  public void setDocumentTypeCompanyId(String document_type_company_id) {
    this.document_type_company_id = document_type_company_id;
  }

  public String getDocumentTypeId() { return this.document_type_id; }

  public void setDocumentTypeId(String document_type_id) {
    this.document_type_id = document_type_id;
  }

  public int getDocDmsId() { return this.doc_dms_id; }

  public void setDocDmsId(int doc_dms_id) {
    this.doc_dms_id = doc_dms_id;
  }

  public IHRDate getCheckinDate() { return this.checkin_date; }

  public void setCheckinDate(IHRDate checkin_date) {
    this.checkin_date = checkin_date;
  }

  public IHRDate getCheckoutDate() {
    return checkout_date;
  }

  public void setCheckoutDate(IHRDate checkout_date) {
    this.checkout_date = checkout_date;
  }

  /**
   * A true value counts as linked in isLinked, so status, colours and linking eligibility all
   * follow it.
   */
  public boolean getIsChecked() { return this.is_checked; }

  public void setIsChecked(boolean is_checked) {
    this.is_checked = is_checked;
  }

  @Override
  public String getNotes() { return this.notes; }

  public void setNotes(String notes) { this.notes=notes; }

  public String getExtTransUid() { return this.ext_trans_uid; }

  public void setExtTransUid(String ext_trans_uid) {
    this.ext_trans_uid = ext_trans_uid;
  }

  /**
   * Positions 1 to 23 must follow the column list of getInsertString and getReplaceString; adding
   * a column means changing both strings, this binder, getDbValues and getFieldCountSTATIC
   * together.
   */
  @Override protected boolean bindAllColumns(DbStatement stm, errorInfo err_info){
    stm
        .bind(credit_card_type_id,1,err_info)
        .bind(credit_card_id,2,err_info)
        .bind(credit_card_trans_nr,3,err_info)
        .bind(emp_company_id,4,err_info)
        .bind(employee_id,5,err_info)
        .bind(acc_date,6,err_info)
        .bind(ref_date,7,err_info)
        .bind(description,8,err_info)
        .bind(location,9,err_info)
        .bind(amount,10,err_info)
        .bind(currency_id,11,err_info)
        .bind(domestic_amount,12,err_info)
        .bind(merchant_category_company_id,13,err_info)
        .bind(merchant_category_id,14,err_info)
        .bind(document_type_company_id,15,err_info)
        .bind(document_type_id,16,err_info)
        .bind(doc_dms_id,17,err_info)
        .bind(checkin_date,18,err_info)
        .bind(checkout_date,19,err_info)
        .bind(is_checked,20,err_info)
        .bind(notes,21,err_info)
        .bind(ext_trans_uid,22,err_info)
        .bind(sync_stamp,23,err_info);
    return(true);
  }

  /**
   * Binds the three key parts for the statements built from getDeleteString,
   * getExistenceQueryString and getSelectByPrimaryKeyString, which all end with the same three
   * placeholders.
   */
  @Override protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo err_info){
    stm
      .bind(credit_card_type_id,1,err_info)
      .bind(credit_card_id,2,err_info)
      .bind(credit_card_trans_nr,3,err_info);
    return(true);
  }

  /**
   * The 20 non-key columns go first in the order of getUpdateString's set list, and the key goes
   * last at 21 to 23 to fill its where clause.
   */
  @Override protected boolean bindForFullUpdate(DbStatement stm, errorInfo err_info){
    stm
        .bind(emp_company_id,1,err_info)
        .bind(employee_id,2,err_info)
        .bind(acc_date,3,err_info)
        .bind(ref_date,4,err_info)
        .bind(description,5,err_info)
        .bind(location,6,err_info)
        .bind(amount,7,err_info)
        .bind(currency_id,8,err_info)
        .bind(domestic_amount,9,err_info)
        .bind(merchant_category_company_id,10,err_info)
        .bind(merchant_category_id,11,err_info)
        .bind(document_type_company_id,12,err_info)
        .bind(document_type_id,13,err_info)
        .bind(doc_dms_id,14,err_info)
        .bind(checkin_date,15,err_info)
        .bind(checkout_date,16,err_info)
        .bind(is_checked,17,err_info)
        .bind(notes,18,err_info)
        .bind(ext_trans_uid,19,err_info)
        .bind(sync_stamp,20,err_info)
        .bind(credit_card_type_id,21,err_info)
        .bind(credit_card_id,22,err_info)
        .bind(credit_card_trans_nr,23,err_info);
    return(true);
  }

  /**
   * Query parameter numbers start at 0 here, while the DbStatement binders above start at 1.
   */
  @Override protected boolean bindQueryByPrimaryKey(DbBaseQuery stm, errorInfo err_info){
    stm.setParameter(credit_card_type_id, 0);
    stm.setParameter(credit_card_id, 1);
    stm.setParameter(credit_card_trans_nr, 2);
    return(true);
  }

  /**
   * Binds only card type and card id, matching getFullIteratorString, so iteration returns every
   * transaction of one card.
   */
  @Override protected boolean bindFullIterator(DbBaseQuery stm, errorInfo err_info){
    stm.setParameter(credit_card_type_id, 0);
    stm.setParameter(credit_card_id, 1);
    return(true);
  }

  /**
   * Reads columns 0 to 22 in the select-list order of getSelectStringSTATIC; the joined query
   * relies on a.* giving the table columns in this same order. String columns are trimmed, as the
   * protobuf setters also do.
   */
  @Override
  protected void getDbValues(DbBaseQuery stm) {
    int field = 0;
    credit_card_type_id = stm.getValue(field++, credit_card_type_id).trim();
    credit_card_id = stm.getValue(field++, credit_card_id).trim();
    credit_card_trans_nr = stm.getValue(field++, credit_card_trans_nr);
    emp_company_id = stm.getValue(field++, emp_company_id).trim();
    employee_id = stm.getValue(field++, employee_id).trim();
    acc_date = stm.getValue(field++, acc_date);
    ref_date = stm.getValue(field++, ref_date);
    description = stm.getValue(field++, description).trim();
    location = stm.getValue(field++, location).trim();
    amount = stm.getValue(field++, amount);
    currency_id = stm.getValue(field++, currency_id).trim();
    domestic_amount = stm.getValue(field++, domestic_amount);
    merchant_category_company_id = stm.getValue(field++, merchant_category_company_id).trim();
    merchant_category_id = stm.getValue(field++, merchant_category_id).trim();
    document_type_company_id = stm.getValue(field++, document_type_company_id).trim();
    document_type_id = stm.getValue(field++, document_type_id).trim();
    doc_dms_id = stm.getValue(field++, doc_dms_id);
    checkin_date = stm.getValue(field++, checkin_date);
    checkout_date = stm.getValue(field++, checkout_date);
    is_checked = stm.getValue(field++, is_checked);
    notes = stm.getValue(field++, notes).trim();
    ext_trans_uid = stm.getValue(field++, ext_trans_uid).trim();
    sync_stamp = stm.getValue(field++, sync_stamp);
  }

  /**
   * Create a new instance of this object
   *
   * @return a new instance of this object
   */
  @Override
  public DbDao factoryNew() {
    // The new instance gets the same config, so it can later run doLoadData and mayLinkedToTravel
    // like this one.
    HTRCreditCardTrans obj = null;
    obj = new HTRCreditCardTrans(config);
    return(obj);
  }

  /**
   * Resets every non-key column to empty strings, zero numbers, zero dates and false; the three
   * key fields keep their values.
   */
  @Override
  public void emptyValues() {
    super.emptyValues();
    emp_company_id = "";
    employee_id = "";
    acc_date = HRDate.zero();
    ref_date = HRDate.zero();
    description = "";
    location = "";
    amount = 0;
    currency_id = "";
    domestic_amount = 0.0;
    merchant_category_company_id = "";
    merchant_category_id = "";
    document_type_company_id = "";
    document_type_id = "";
    doc_dms_id = 0;
    checkin_date = HRDate.zero();
    checkout_date = HRDate.zero();
    is_checked = false;
    notes = "";
    ext_trans_uid = "";
  }

  /**
   * Trims the string key parts, as getDbValues does for values read from the table.
   */
  public void setKey(HrHtrData.HTRCreditCardTransIdent ident) {
    credit_card_type_id = ident.getCreditCardId().getCardTypeId().trim();
    credit_card_id = ident.getCreditCardId().getCardId().trim();
    credit_card_trans_nr = ident.getTransNr();
  }

  /**
   * Fills every non-key column except sync_stamp; amount, merchant category and document type come
   * from nested protobuf messages through the private setters.
   */
  public void SetDataFromProto(HrWsHtrGetCreditCardTransactions.HTRCreditCardTransData data) {
    emp_company_id = data.getEmployee().getCompanyId().trim();
    employee_id = data.getEmployee().getEmployeeId().trim();
    acc_date = ProtobufConverters.parse(data.getAccDate());
    ref_date = ProtobufConverters.parse(data.getRefDate());
    description = data.getDescription().trim();
    location = data.getLocation().trim();

    setAmountBlock(data.getAmount());
    setMerchantCategoryIdent(data.getMerchantCategoryId());
    setDocumentTypeIdent(data.getDocTypeId());
    doc_dms_id = data.getDocDmsId();
    checkin_date = ProtobufConverters.parse(data.getCheckinDate());
    checkout_date = ProtobufConverters.parse(data.getCheckoutDate());
    is_checked = data.getIsChecked();
    notes = data.getNotes().trim();
    ext_trans_uid = data.getExtTransUid().trim();
  }

  /**
   * The key must be set too, because SetDataFromProto writes only non-key columns.
   */
  public void fromProto(HrWsHtrGetCreditCardTransactions.HTRCreditCardTransRecord data) {
    setKey(data.getKey());
    SetDataFromProto(data.getData());
  }

  /**
   * Takes amount, currency id and domestic amount from one protobuf block, so the three values
   * always come from the same record.
   */
  private void setAmountBlock(HrHtrData.HTRAmountBlock amountBlock) {
    amount = amountBlock.getAmount();
    currency_id = amountBlock.getCurrencyId().trim();
    domestic_amount = amountBlock.getDomesticAmount();
  }

  /**
   * Builds the card part of the key from the stored fields; getIdent wraps it with the transaction
   * number.
   */
  public HrHtrData.HTRCreditCardIdent getCreditCardIdent() {
    return HrHtrData.HTRCreditCardIdent.newBuilder()
      .setCardId(credit_card_id)
      .setCardTypeId(credit_card_type_id)
      .build();
  }

  public HrHtrData.HTRDocumentTypeIdent getDocumentTypeIdent() {
    return HrHtrData.HTRDocumentTypeIdent.newBuilder()
      .setCompanyId(document_type_company_id)
      .setTypeId(document_type_id)
      .build();
  }

  private void setDocumentTypeIdent(HrHtrData.HTRDocumentTypeIdent ident) {
    document_type_company_id = ident.getCompanyId().trim();
    document_type_id = ident.getTypeId().trim();
  }

  public HrHtrData.HTRMerchantCategoryIdent getMerchantCategoryIdent() {
    return HrHtrData.HTRMerchantCategoryIdent.newBuilder()
      .setCompanyId(merchant_category_company_id)
      .setMerchantCategoryId(merchant_category_id)
      .build();
  }

  private void setMerchantCategoryIdent(HrHtrData.HTRMerchantCategoryIdent ident) {
    merchant_category_company_id = ident.getCompanyId().trim();
    merchant_category_id = ident.getMerchantCategoryId().trim();
  }

  /**
   * True only when acc_date is set and differs from ref_date; for example, a zero acc_date or one
   * equal to ref_date both give false.
   */
  @Override
  public boolean hasAccDate() {
    return !acc_date.isZero() && !acc_date.equals(ref_date);
  }

  /**
   * Any one of five sources counts as linked: the checked flag, a linked object, or one of the
   * three link flags from the query or setLinked.
   */
  @Override
  public boolean isLinked() {
    return is_checked || linked_doc != null || is_linked_to_report_travel_document || is_linked_to_draft_document
           || is_linked_to_fin_transaction;
  }

  /**
   * Clears all three flags first so an earlier link type never stays set; the first matching type
   * wins, an unmatched object sets no flag but still counts as linked through linked_doc, and null
   * clears the link entirely.
   */
  public void setLinked(IHTRLinkedTransactionObject dmb) {
    is_linked_to_report_travel_document = false;
    is_linked_to_draft_document = false;
    is_linked_to_fin_transaction = false;
    if (dmb instanceof HTRReportTravelDocumentManager) {
      is_linked_to_report_travel_document = true;
    } else if (dmb instanceof HTRDraftDocumentManager) {
      is_linked_to_draft_document = true;
    } else if (dmb instanceof IHTRReportTravel) {
      is_linked_to_fin_transaction = true;
    }
    linked_doc = dmb;
  }

  @Override
  public IHTRLinkedTransactionObject getLinkedObject() {
    return linked_doc;
  }

  @Override
  public String getLinkedObjectDescription(Context context) {
    // Report travel and draft links return the descriptions read from the query; only
    // financial-transaction links ask linked_doc, and anything else gives an empty string.
    return is_linked_to_report_travel_document ? linked_doc_description : is_linked_to_draft_document ? linked_draft_description :
      is_linked_to_fin_transaction ? linked_doc.getLinkedObjectDescription(context) : "";
  }

  @Override
  public boolean mayLinkedToTravel() {
    boolean ret_val = false;
    // without a configuration there are no financial transaction types to check
    if (!isLinked() && config != null) {
      for (IHRCompanyFinancialTransactionTypeHTR ftt : config.listFinancialTransactionTypes(emp_company_id)) {
        if (StringUtilities.Equal(ftt.getIdent().getTypeId(), "PC")) {
          ret_val = true;
          break;
        }
      }
    }
    return ret_val;
  }

  @Override
  public boolean mayLinkedToExpense() {
    return !isLinked();
  }

  @Override
  public boolean hasLocation() {
    return !StringUtilities.isEmpty(location);
  }

  @Override
  public String getStatus(Context context) {
    return !isLinked() ? context.getResources().getString(R.string.htr_credit_card_trans_to_link_status) : "";
  }

  @Override
  public HrHtrData.HTRCreditCardTransIdent getIdent() {
    return HrHtrData.HTRCreditCardTransIdent.newBuilder()
      .setCreditCardId(getCreditCardIdent())
      .setTransNr(credit_card_trans_nr)
      .build();
  }

  @Override
  public String getAmountFormattedValue() {
    return currency_amount.getFormattedValue(getAmount());
  }

  @Override
  public boolean hasCurrencyConversionFields() {
    return !StringUtilities.Equal(currency_domestic.getCurrencyId(), getCurrencyId());
  }

  @Override
  public String getDomesticFormattedValue() {
    return currency_domestic.getFormattedValue(getDomesticAmount());
  }

  @Override
  public String getDomesticFormattedValueWithSymbolOrId(Context context) {
    return currency_domestic.getFormattedValueWithSymbolOrId(context, getDomesticAmount());
  }

  @Override
  public IZDms getDmsDocument() {
    return doc_dms;
  }

  /**
   * Without config it returns at once and leaves every reference field unset. Otherwise it loads
   * references in a fixed order and stops at the first failing step, so the fields set before that
   * step stay filled and the later ones stay unset.
   */
  public void doLoadData(errorInfo err_info) {
    if (config == null) {
      return;
    }
    // This local shadows the credit_card field; the field is set only after the lookup finishes
    // without error.
    HRCreditCardHTR credit_card = new HRCreditCardHTR();
    credit_card.setCardTypeId(credit_card_type_id);
    credit_card.setCardId(credit_card_id);
    // Returns whether the card row exists, while err_info reports a failed query; even a missing
    // card is still stored with its key.
    boolean bExistingCreditCard = credit_card.getByPrimaryKey(err_info);
    if (err_info.isAllOk()) {
      this.credit_card = credit_card;
      if (bExistingCreditCard) {
        // Card type and payment type are fetched only for an existing card, because the payment
        // type key comes from the loaded card row.
        HRCreditCardTypeHTR credit_card_type = new HRCreditCardTypeHTR();
        credit_card_type.setCardTypeId(credit_card_type_id);
        credit_card_type.getByPrimaryKey(err_info);
        if (!err_info.isAllOk()) return;
        credit_card.credit_card_type = credit_card_type;
        HRPaymentTypeHTR payment_type = new HRPaymentTypeHTR();
        payment_type.setCompanyId(credit_card.getPaymentTypeCompanyId());
        payment_type.setPaymentTypeId(credit_card.getPaymentTypeId());
        payment_type.getByPrimaryKey(err_info);
        if (!err_info.isAllOk()) return;
        credit_card.payment_type = payment_type;
      }
      // If config knows no currency for currency_id, one is built from the id so formatting still
      // has a currency object.
      IHRCurrency currency = config.getCurrency(currency_id);
      currency_amount = currency != null ? currency : HRCurrency.factoryCurrency(currency_id);
      // The domestic currency depends on the employee company and on ref_date, using the default
      // config provides.
      currency_domestic = config.getCurrency(config.getDomesticCurrencyIdWithDefault(emp_company_id, ref_date));
      // Document type is looked up only when an id is set; otherwise document_type keeps its
      // previous value.
      if (!StringUtilities.isEmpty(document_type_id)) {
        document_type = config.getDocumentType(emp_company_id, document_type_company_id, document_type_id);
      }
      if (doc_dms_id > 0) {
        // Requests the one DMS id for the configured user and keeps the first result, if any.
        List<IZDms> dmss = ZDms.list(Collections.singletonList(doc_dms_id),
                                     config.getUserConfig().getUserId(),
                                     false,
                                     err_info);
        if (!err_info.isAllOk()) return;
        if (dmss.size() > 0) {
          doc_dms = dmss.get(0);
        }
      }
      // Only financial-transaction links are resolved into an object here; report travel and draft
      // links are known only through the flags and descriptions.
      if (is_linked_to_fin_transaction) {
        linked_doc = HTRLister.getReportTravel(this, err_info);
      }
    }
  }

  /**
   * Lists transactions whose ref_date falls in the given range, optionally limited to the given
   * employees. Each result is fully loaded through doLoadData. On any error it returns an empty
   * list rather than a partial one.
   */
  protected static List<IHTRCreditCardTrans> doList(List<IHREmpIdent> empIdents,
                                                    IHRDateRange rawDateRange,
                                                    HRModuleConfigHTR config,
                                                    boolean mayLinked,
                                                    errorInfo err_info) {
    List<IHTRCreditCardTrans> ret_val = new ArrayList<>();
    // An empty employee list adds no filter, so all employees in the range are returned. With two
    // employees this appends "and ((a.emp_company_id = ? and a.employee_id = ?) or
    // (a.emp_company_id = ? and a.employee_id = ?))".
    String where = empIdents.size() == 0 ?
      "" :
      ("\nand (" + StringUtilities.join(" or ",
                                         Collections.nCopies(empIdents.size(),
                                                             "(a.emp_company_id = ? and a.employee_id = ?)")) + ")");
    String sql =
      HTRCreditCardTrans.SQL_CREDIT_CARD_TRANS_BY_DATE +
      where +
      HTRCreditCardTrans.SQL_CREDIT_CARD_TRANS_ORDER_BY;

    DbIteratorContainer it = new DbIteratorContainer();
    DbQuery stm = it.getStmtIterate();

    stm.setSqlString(sql);
    int i = 0;
    // Parameters 0 and 1 are the date range, and each employee then takes two more; two employees
    // use indexes 2 to 5 as company, employee, company, employee.
    stm.setParameter(rawDateRange.getStartDate(), i++).setParameter(rawDateRange.getEndDate(), i++);
    if (empIdents.size() > 0) {
      for (IHREmpIdent empIdent : empIdents) {
        stm.setParameter(empIdent.getCompanyId(), i++).setParameter(empIdent.getEmpId(), i++);
      }
    }

    stm.open(err_info);
    if (err_info.isAllOk()) {
      // This first instance only starts the iteration; each object returned by iterateOnNew is the
      // one filled and possibly added, and the loop ends when it returns null.
      HTRCreditCardTrans trans = new HTRCreditCardTrans(config);
      while ((trans = (HTRCreditCardTrans) trans.iterateOnNew(it, err_info)) != null && err_info.isAllOk() && err_info.isAllOk()) {
        // The five extra query columns start right after the 23 table columns, at index 23, in the
        // order of the select list.
        i = HTRCreditCardTrans.getFieldCountSTATIC();
        trans.linked_doc_description = stm.getValue(i++, "");
        trans.linked_draft_description = stm.getValue(i++, "");
        trans.is_linked_to_report_travel_document = stm.getValue(i++, false);
        trans.is_linked_to_draft_document = stm.getValue(i++, false);
        trans.is_linked_to_fin_transaction = stm.getValue(i++, false);
        // Loading references per row means every result has its card, currencies and link object
        // ready; a failure stops the whole listing.
        trans.doLoadData(err_info);
        if (!err_info.isAllOk()) {
          break;
        }
        // When mayLinked is true only unlinked transactions are kept; when it is false every row
        // is kept.
        if (!mayLinked || !trans.isLinked()) {
          ret_val.add(trans);
        }
      }
    }
    // Close runs whether or not open succeeded, and any error on the way clears the result.
    stm.close(err_info);
    if (!err_info.isAllOk()) {
      ret_val.clear();
    }
    return ret_val;
  }

  /**
   * Offers this transaction to a document only when every check holds. The document type must be 1
   * or 2. This transaction must be unlinked. The document must be changeable, carry no transaction
   * yet, and have a non-zero date on the same day as ref_date. Its payment type must equal this
   * card's payment type, and its amount must be within 0.01 of amount. For example, 12.50 against
   * 12.505 matches, but 12.50 against 12.52 does not.
   */
  public boolean shouldBeLinkedTo(IHTRDocumentManagerBO doc) {
    boolean ret_val = false;
    int doc_type = doc.getType();
    // The null checks come before the calls that dereference the same values, and short-circuit
    // evaluation makes that order matter.
    if ((doc_type == 1 ||
         doc_type == 2) &&
        !isLinked() &&
        (doc.canChange() &&
         doc.getDocument() != null &&
         doc.getDocument().getDate() != null &&
         !doc.getDocument().getDate().isZero() &&
         doc.getDocument().getDate().isSameDate(ref_date) &&
         doc.getDocument().getPaymentType() != null &&
         credit_card != null &&
         credit_card.getPaymentType() != null &&
         doc.getDocument().getPaymentType().getIdent().equals(credit_card.getPaymentType().getIdent()) &&
         doc.getDocument().AmountBlock() != null &&
         Math.abs(doc.getDocument().AmountBlock().getAmountValue() - amount) <= 0.01 &&
         doc.getDocument().getCreditCardTrans() == null)) {
      ret_val = true;
    }
    return ret_val;
  }

  /**
   * Loads one transaction by key with the same joined query and extra columns as doList. It
   * returns null when the row is missing, the query fails or doLoadData fails. A returned object
   * is therefore always fully loaded.
   */
  public static HTRCreditCardTrans factoryFromKey(HrHtrData.HTRCreditCardTransIdent key,
                                                  HRModuleConfigHTR config,
                                                  errorInfo err_info) {
    HTRCreditCardTrans ret_val = null;
    DbIteratorContainer it = new DbIteratorContainer();
    DbQuery stm = it.getStmtIterate();
    stm.setSqlString(HTRCreditCardTrans.SQL_CREDIT_CARD_TRANS_BY_PRIMARY_KEY);
    int i = 0;
    // Parameter order follows SQL_CREDIT_CARD_TRANS_BY_PRIMARY_KEY: card type, card id,
    // transaction number.
    stm.setParameter(key.getCreditCardId().getCardTypeId(), i++)
      .setParameter(key.getCreditCardId().getCardId(), i++)
      .setParameter(key.getTransNr(), i++);

    stm.open(err_info);
    if (err_info.isAllOk()) {
      ret_val = new HTRCreditCardTrans(config);
      ret_val = (HTRCreditCardTrans) ret_val.iterateOnNew(it, err_info);
      if (ret_val != null && err_info.isAllOk()) {
        // Extra columns start at index 23, exactly as in doList.
        i = HTRCreditCardTrans.getFieldCountSTATIC();
        ret_val.linked_doc_description = stm.getValue(i++, "");
        ret_val.linked_draft_description = stm.getValue(i++, "");
        ret_val.is_linked_to_report_travel_document = stm.getValue(i++, false);
        ret_val.is_linked_to_draft_document = stm.getValue(i++, false);
        ret_val.is_linked_to_fin_transaction = stm.getValue(i++, false);
        ret_val.doLoadData(err_info);
        if (!err_info.isAllOk()) {
          ret_val = null;
        }
      } else {
        ret_val = null;
      }
    }
    // Close runs even when open failed; a close error is left in err_info and does not change the
    // returned object.
    stm.close(err_info);
    return ret_val;
  }

  /**
   * Linked transactions use the "linked" text and green colours, and unlinked ones use the "to
   * link" text and yellow, all decided by isLinked.
   */
  @Override
  public int getStatusDescriptionRes() {
    return isLinked() ?
      R.string.electronic_payments_linked :
      R.string.electronic_payments_to_link;
  }

  @Override
  public int getColorRes() {
    return isLinked() ?
      R.color.hr_green :
      R.color.hr_yellow;
  }

  @Override
  public int getOnColorRes() {
    return isLinked() ?
      R.color.hr_on_green :
      R.color.hr_on_yellow;
  }

  /**
   * Must equal the number of columns in getSelectStringSTATIC and in the insert, replace and
   * update strings; doList and factoryFromKey also use it as the index of the first joined column.
   */
  public static final int getFieldCountSTATIC() {
    return 23;
  }

  /**
   * The column order here is the contract for getDbValues and for the a.* part of the joined
   * query.
   */
  public static final String getSelectStringSTATIC() {
    return "select " +
      "credit_card_type_id, credit_card_id, credit_card_trans_nr, emp_company_id, employee_id, acc_date, ref_date, " +
      "description, location, amount, currency_id, domestic_amount, merchant_category_company_id, merchant_category_id, " +
      "document_type_company_id, document_type_id, doc_dms_id, checkin_date, checkout_date, " +
      "is_checked, notes, ext_trans_uid, sync_stamp from " + getTableNameSTATIC() + " ";
  }

  public static final String getTableNameSTATIC() {
    return "htr_credit_card_trans";
  }

  @Override
  protected String getDeleteString() {
    // Its three placeholders are filled by bindStatementByPrimaryKey.
    return "delete from " + getTableNameSTATIC() + " where credit_card_type_id = ? AND  credit_card_id = ? AND  credit_card_trans_nr = ? ";
  }
  @Override
  protected String getExistenceQueryString() {
    // Returns a single boolean row telling whether the key exists; it takes the same three key
    // parameters.
    return "select exists(select 1 from " + getTableNameSTATIC() + " where credit_card_type_id = ? AND  credit_card_id = ? AND  credit_card_trans_nr = ?  limit 1)";
  }
  @Override
  protected String getFullIteratorString() {
    // Filters on card type and card id only, matching bindFullIterator.
    return "select credit_card_type_id, credit_card_id, credit_card_trans_nr, emp_company_id, employee_id, acc_date, ref_date, description, location, amount, currency_id, domestic_amount, merchant_category_company_id, merchant_category_id, document_type_company_id, document_type_id, doc_dms_id, checkin_date, checkout_date, is_checked, notes, ext_trans_uid, sync_stamp from " + getTableNameSTATIC() + " WHERE credit_card_type_id = ? AND  credit_card_id = ? ";
  }
  @Override
  protected String getInsertString() {
    // Column order must match the positions 1 to 23 used by bindAllColumns.
    return "insert into " + getTableNameSTATIC() + "(credit_card_type_id, credit_card_id, credit_card_trans_nr, emp_company_id, employee_id, acc_date, ref_date, description, location, amount, currency_id, domestic_amount, merchant_category_company_id, merchant_category_id, document_type_company_id, document_type_id, doc_dms_id, checkin_date, checkout_date, is_checked, notes, ext_trans_uid, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }
  @Override
  protected String getReplaceString() {
    // Same column list and binding as the insert, but a row with the same key is replaced instead
    // of causing a conflict.
    return "replace into " + getTableNameSTATIC() + "(credit_card_type_id, credit_card_id, credit_card_trans_nr, emp_company_id, employee_id, acc_date, ref_date, description, location, amount, currency_id, domestic_amount, merchant_category_company_id, merchant_category_id, document_type_company_id, document_type_id, doc_dms_id, checkin_date, checkout_date, is_checked, notes, ext_trans_uid, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }
  @Override
  protected String getSelectByPrimaryKeyString() {
    // Selects the same columns as getSelectStringSTATIC, so getDbValues reads it by the same
    // positions.
    return "select credit_card_type_id, credit_card_id, credit_card_trans_nr, emp_company_id, employee_id, acc_date, ref_date, description, location, amount, currency_id, domestic_amount, merchant_category_company_id, merchant_category_id, document_type_company_id, document_type_id, doc_dms_id, checkin_date, checkout_date, is_checked, notes, ext_trans_uid, sync_stamp from " + getTableNameSTATIC() + " where credit_card_type_id = ? AND  credit_card_id = ? AND  credit_card_trans_nr = ? ";
  }
  @Override
  protected String getUpdateString() {
    // The set list order fixes positions 1 to 20 in bindForFullUpdate, and the where clause takes
    // 21 to 23.
    return "update " + getTableNameSTATIC() + " set emp_company_id = ?,  employee_id = ?,  acc_date = ?,  ref_date = ?,  description = ?,  location = ?,  amount = ?,  currency_id = ?,  domestic_amount = ?,  merchant_category_company_id = ?,  merchant_category_id = ?,  document_type_company_id = ?,  document_type_id = ?,  doc_dms_id = ?,  checkin_date = ?,  checkout_date = ?,  is_checked = ?,  notes = ?,  ext_trans_uid = ?,  sync_stamp = ? where credit_card_type_id = ? AND  credit_card_id = ? AND  credit_card_trans_nr = ? ";
  }
 }
