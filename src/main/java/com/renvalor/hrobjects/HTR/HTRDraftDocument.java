/*
 * Maps one row of the htr_draft_document table to an object: it binds fields to SQL statements by
 * position, reads them back from query results, and converts them to and from the
 * HTRDraftDocumentRecord protobuf. The column order row_uid, the 22 data columns, then
 * local_modified, server_crc and sync_stamp is shared by every SQL string, bind method and
 * getDbValues, so a column change must be made in all of them together. During sync,
 * processProtoArray writes each incoming record with doReplace, and customSyncTable deletes a
 * user's rows whose sync_stamp is below the context's sync level, except rows where local_modified
 * is 1. iterateWebService returns only rows with local_modified above zero for ws_user_id.
 */
package com.renvalor.hrobjects.HTR;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HTR.IHRSuppliersHTR;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRDocumentDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRDocumentManager;
import com.renvalor.hrobjects.HTR.workobjects.HTRDraftDocumentManager;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRAmountBlock;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRCreditCardIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRCreditCardTransIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRDocumentTypeIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseAmountBlock;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseDocumentBlock;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseInvoiceHeadBlock;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierBlock;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRDraftDocumentData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRDraftDocumentRecord;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.List;

/**
 * <h1>HTRDraftDocument</h1>
 */
@SuppressWarnings("all")
public class HTRDraftDocument extends HTRDocumentDao {

	/**
	 * Bound as column 2, filled from the owning manager by setReferences, and used as the user
	 * filter in iterateWebService and customSyncTable.
	 */
	protected int user_id;
	/**
	 * Filled by setReferences from the owner's employee ident and trimmed when read from the
	 * database or from protobuf.
	 */
	protected String company_id;
	/**
	 * Also exposed through getDate and setDate; emptyValues resets it to HRDate.zero() instead of
	 * null.
	 */
	protected IHRDate ref_date;
	protected boolean is_template;
	protected String nickname;
	/**
	 * Together with document_type_id, this forms the HTRDocumentTypeIdent built by
	 * getDocumentTypeIdent.
	 */
	protected String document_type_company_id;
	protected String document_type_id;
	protected String supplier_description;
	protected String supplier_location;
	protected String supplier_vat_number;
	protected String supplier_country_id;
	protected String invoice_number;
	/**
	 * Foreign-currency amount; toProto places it in the inner HTRAmountBlock together with
	 * currency_id and domestic_amount.
	 */
	protected double amount;
	protected String currency_id;
	protected double domestic_amount;
	/**
	 * Both exchange rates sit on the outer HTRExpenseAmountBlock, one level above amount, currency
	 * and domestic amount.
	 */
	protected double exchange_rate_auto;
	protected double exchange_rate_user;
	/**
	 * Together with payment_type_id, this forms the HTRPaymentTypeIdent built by
	 * getPaymentTypeIdent.
	 */
	protected String payment_type_company_id;
	protected String payment_type_id;
	/**
	 * Together with credit_card_id and credit_card_trans_nr, this forms the nested
	 * HTRCreditCardTransIdent.
	 */
	protected String credit_card_type_id;
	protected String credit_card_id;
	protected int credit_card_trans_nr;

	/**
	 * factoryNew and setReferences both read the inherited owner field, so every copy made by
	 * factoryNew shares this manager.
	 */
	public HTRDraftDocument(HTRDocumentManager owner) {
		super(owner);
	}

	/**
	 * Returns 26, which equals the number of columns in every select string and the number of
	 * positions bound by bindAllColumns.
	 */
	public int getFieldCount() {
		return getFieldCountSTATIC();
	}

	@Override()
	public String getTableName() {
		// Delegates to the static form, which is also used without an instance in customSyncTable.
		return getTableNameSTATIC();
	}

	@Override()
	public String getSelectString() {
		// The returned select ends with a trailing space, which lets callers such as
		// iterateWebService append a where clause directly.
		return getSelectStringSTATIC();
	}

	/**
	 * <p>Getter for the field <code>user_id</code>.</p>
	 *
	 * @return the user_id
	 */
	public int getUserId() {
		return user_id;
	}

	/**
	 * <p>Setter for the field <code>user_id</code>.</p>
	 *
	 * @param user_id the value to set
	 */
	public void setUserId(int user_id) {
		this.user_id = user_id;
	}

	/**
	 * <p>Getter for the field <code>company_id</code>.</p>
	 *
	 * @return the company_id
	 */
	public String getCompanyId() {
		return company_id;
	}

	/**
	 * <p>Setter for the field <code>company_id</code>.</p>
	 *
	 * @param company_id the value to set
	 */
	public void setCompanyId(String company_id) {
		this.company_id = company_id;
	}

	/**
	 * <p>getRefDate.</p>
	 *
	 * @return a {@link com.renvalor.commoninterfaces.datetime.IHRDate} object.
	 */
	public IHRDate getRefDate() {
		// getDate returns this same value, so the generic date and ref_date are always the same
		// field.
		return ref_date;
	}

	/**
	 * <p>setRefDate.</p>
	 *
	 * @param ref_date a {@link com.renvalor.commoninterfaces.datetime.IHRDate} object.
	 */
	public void setRefDate(IHRDate ref_date) {
		this.ref_date = ref_date;
	}

	/**
	 * <p>Getter for the field <code>is_template</code>.</p>
	 *
	 * @return the is_template
	 */
	public boolean getIsTemplate() {
		return is_template;
	}

	/**
	 * <p>Setter for the field <code>is_template</code>.</p>
	 *
	 * @param is_template the value to set
	 */
	public void setIsTemplate(boolean is_template) {
		this.is_template = is_template;
	}

	/**
	 * <p>Getter for the field <code>nickname</code>.</p>
	 *
	 * @return the nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * <p>Setter for the field <code>nickname</code>.</p>
	 *
	 * @param nickname the value to set
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * <p>Getter for the field <code>document_type_company_id</code>.</p>
	 *
	 * @return the document_type_company_id
	 */
	public String getDocumentTypeCompanyId() {
		return document_type_company_id;
	}

	/**
	 * <p>Setter for the field <code>document_type_company_id</code>.</p>
	 *
	 * @param document_type_company_id the value to set
	 */
	public void setDocumentTypeCompanyId(String document_type_company_id) {
		this.document_type_company_id = document_type_company_id;
	}

	/**
	 * <p>Getter for the field <code>document_type_id</code>.</p>
	 *
	 * @return the document_type_id
	 */
	public String getDocumentTypeId() {
		return document_type_id;
	}

	/**
	 * <p>Setter for the field <code>document_type_id</code>.</p>
	 *
	 * @param document_type_id the value to set
	 */
	public void setDocumentTypeId(String document_type_id) {
		this.document_type_id = document_type_id;
	}

	/**
	 * <p>Getter for the field <code>supplier_description</code>.</p>
	 *
	 * @return the supplier_description
	 */
	@Override()
	public String getSupplierDescription() {
		return supplier_description;
	}

	/**
	 * <p>Setter for the field <code>supplier_description</code>.</p>
	 *
	 * @param supplier_description the value to set
	 */
	@Override()
	public void setSupplierDescription(String supplier_description) {
		this.supplier_description = supplier_description;
	}

	/**
	 * <p>Getter for the field <code>supplier_location</code>.</p>
	 *
	 * @return the supplier_location
	 */
	@Override()
	public String getSupplierLocation() {
		return supplier_location;
	}

	/**
	 * <p>Setter for the field <code>supplier_location</code>.</p>
	 *
	 * @param supplier_location the value to set
	 */
	@Override()
	public void setSupplierLocation(String supplier_location) {
		this.supplier_location = supplier_location;
	}

	/**
	 * <p>Getter for the field <code>supplier_vat_number</code>.</p>
	 *
	 * @return the supplier_vat_number
	 */
	@Override()
	public String getSupplierVatNumber() {
		return supplier_vat_number;
	}

	/**
	 * <p>Setter for the field <code>supplier_vat_number</code>.</p>
	 *
	 * @param supplier_vat_number the value to set
	 */
	@Override()
	public void setSupplierVatNumber(String supplier_vat_number) {
		this.supplier_vat_number = supplier_vat_number;
	}

	/**
	 * <p>Getter for the field <code>supplier_country_id</code>.</p>
	 *
	 * @return the supplier_country_id
	 */
	@Override()
	public String getSupplierCountryId() {
		return supplier_country_id;
	}

	/**
	 * <p>Setter for the field <code>supplier_country_id</code>.</p>
	 *
	 * @param supplier_country_id the value to set
	 */
	@Override()
	public void setSupplierCountryId(String supplier_country_id) {
		this.supplier_country_id = supplier_country_id;
	}

	/**
	 * <p>Getter for the field <code>invoice_number</code>.</p>
	 *
	 * @return the invoice_number
	 */
	@Override()
	public String getInvoiceNumber() {
		return invoice_number;
	}

	/**
	 * <p>Setter for the field <code>invoice_number</code>.</p>
	 *
	 * @param invoice_number the value to set
	 */
	@Override()
	public void setInvoiceNumber(String invoice_number) {
		this.invoice_number = invoice_number;
	}

	/**
	 * <p>Getter for the field <code>amount</code>.</p>
	 *
	 * @return the amount
	 */
	@Override()
	public double getAmount() {
		return amount;
	}

	/**
	 * <p>Setter for the field <code>amount</code>.</p>
	 *
	 * @param amount the value to set
	 */
	@Override()
	public void setAmount(double amount) {
		this.amount = amount;
	}

	/**
	 * <p>Getter for the field <code>currency_id</code>.</p>
	 *
	 * @return the currency_id
	 */
	@Override()
	public String getCurrencyId() {
		return currency_id;
	}

	/**
	 * <p>Setter for the field <code>currency_id</code>.</p>
	 *
	 * @param currency_id the value to set
	 */
	@Override()
	public void setCurrencyId(String currency_id) {
		this.currency_id = currency_id;
	}

	/**
	 * <p>Getter for the field <code>domestic_amount</code>.</p>
	 *
	 * @return the domestic_amount
	 */
	@Override()
	public double getDomesticAmount() {
		return domestic_amount;
	}

	/**
	 * <p>Setter for the field <code>domestic_amount</code>.</p>
	 *
	 * @param domestic_amount the value to set
	 */
	@Override()
	public void setDomesticAmount(double domestic_amount) {
		this.domestic_amount = domestic_amount;
	}

	/**
	 * <p>Getter for the field <code>exchange_rate_auto</code>.</p>
	 *
	 * @return the exchange_rate_auto
	 */
	@Override()
	public double getExchangeRateAuto() {
		return exchange_rate_auto;
	}

	/**
	 * <p>Setter for the field <code>exchange_rate_auto</code>.</p>
	 *
	 * @param exchange_rate_auto the value to set
	 */
	@Override()
	public void setExchangeRateAuto(double exchange_rate_auto) {
		this.exchange_rate_auto = exchange_rate_auto;
	}

	/**
	 * <p>Getter for the field <code>exchange_rate_user</code>.</p>
	 *
	 * @return the exchange_rate_user
	 */
	@Override()
	public double getExchangeRateUser() {
		return exchange_rate_user;
	}

	/**
	 * <p>Setter for the field <code>exchange_rate_user</code>.</p>
	 *
	 * @param exchange_rate_user the value to set
	 */
	@Override()
	public void setExchangeRateUser(double exchange_rate_user) {
		this.exchange_rate_user = exchange_rate_user;
	}

	/**
	 * <p>Getter for the field <code>payment_type_company_id</code>.</p>
	 *
	 * @return the payment_type_company_id
	 */
	public String getPaymentTypeCompanyId() {
		return payment_type_company_id;
	}

	/**
	 * <p>Setter for the field <code>payment_type_company_id</code>.</p>
	 *
	 * @param payment_type_company_id the value to set
	 */
	public void setPaymentTypeCompanyId(String payment_type_company_id) {
		this.payment_type_company_id = payment_type_company_id;
	}

	/**
	 * <p>Getter for the field <code>payment_type_id</code>.</p>
	 *
	 * @return the payment_type_id
	 */
	public String getPaymentTypeId() {
		return payment_type_id;
	}

	/**
	 * <p>Setter for the field <code>payment_type_id</code>.</p>
	 *
	 * @param payment_type_id the value to set
	 */
	public void setPaymentTypeId(String payment_type_id) {
		this.payment_type_id = payment_type_id;
	}

	/**
	 * <p>Getter for the field <code>credit_card_type_id</code>.</p>
	 *
	 * @return the credit_card_type_id
	 */
	public String getCreditCardTypeId() {
		return credit_card_type_id;
	}

	/**
	 * <p>Setter for the field <code>credit_card_type_id</code>.</p>
	 *
	 * @param credit_card_type_id the value to set
	 */
	public void setCreditCardTypeId(String credit_card_type_id) {
		this.credit_card_type_id = credit_card_type_id;
	}

	/**
	 * <p>Getter for the field <code>credit_card_id</code>.</p>
	 *
	 * @return the credit_card_id
	 */
	public String getCreditCardId() {
		return credit_card_id;
	}

	/**
	 * <p>Setter for the field <code>credit_card_id</code>.</p>
	 *
	 * @param credit_card_id the value to set
	 */
	public void setCreditCardId(String credit_card_id) {
		this.credit_card_id = credit_card_id;
	}

	/**
	 * <p>Getter for the field <code>credit_card_trans_nr</code>.</p>
	 *
	 * @return the credit_card_trans_nr
	 */
	public int getCreditCardTransNr() {
		return credit_card_trans_nr;
	}

	/**
	 * <p>Setter for the field <code>credit_card_trans_nr</code>.</p>
	 *
	 * @param credit_card_trans_nr the value to set
	 */
	public void setCreditCardTransNr(int credit_card_trans_nr) {
		this.credit_card_trans_nr = credit_card_trans_nr;
	}

	/**
	 * Binds 1-based positions in the exact column order of getInsertString and getReplaceString:
	 * row_uid at 1, data columns at 2 to 23, and local_modified, server_crc and sync_stamp at 24
	 * to 26. The result is true unconditionally; each bind receives error, and that is where any
	 * problem has to be looked for.
	 */
	@Override()
	protected boolean bindAllColumns(DbStatement stmtExecute, errorInfo error) {
		stmtExecute
			.bind(row_uid, 1, error)
			.bind(user_id, 2, error)
			.bind(company_id, 3, error)
			.bind(ref_date, 4, error)
			.bind(is_template, 5, error)
			.bind(nickname, 6, error)
			.bind(document_type_company_id, 7, error)
			.bind(document_type_id, 8, error)
			.bind(supplier_description, 9, error)
			.bind(supplier_location, 10, error)
			.bind(supplier_vat_number, 11, error)
			.bind(supplier_country_id, 12, error)
			.bind(invoice_number, 13, error)
			.bind(amount, 14, error)
			.bind(currency_id, 15, error)
			.bind(domestic_amount, 16, error)
			.bind(exchange_rate_auto, 17, error)
			.bind(exchange_rate_user, 18, error)
			.bind(payment_type_company_id, 19, error)
			.bind(payment_type_id, 20, error)
			.bind(credit_card_type_id, 21, error)
			.bind(credit_card_id, 22, error)
			.bind(credit_card_trans_nr, 23, error)
			.bind(local_modified, 24, error)
			.bind(server_crc, 25, error)
			.bind(sync_stamp, 26, error)
		;
		return true;
	}

	/**
	 * Binds only row_uid at position 1, which fits statements whose only placeholder is the
	 * row_uid key, such as getDeleteString.
	 */
	@Override()
	protected boolean bindStatementByPrimaryKey(DbStatement stmtExecute, errorInfo error) {
		stmtExecute
			.bind(row_uid, 1, error)
		;
		return true;
	}

	/**
	 * Shifts every data column down by one position against bindAllColumns, because
	 * getUpdateString lists 25 set placeholders before its where clause. For example, user_id
	 * moves from 2 to 1 and row_uid moves from 1 to 26, matching the last placeholder in where
	 * row_uid = ?.
	 */
	@Override()
	protected boolean bindForFullUpdate(DbStatement stmtExecute, errorInfo error) {
		stmtExecute
			.bind(user_id, 1, error)
			.bind(company_id, 2, error)
			.bind(ref_date, 3, error)
			.bind(is_template, 4, error)
			.bind(nickname, 5, error)
			.bind(document_type_company_id, 6, error)
			.bind(document_type_id, 7, error)
			.bind(supplier_description, 8, error)
			.bind(supplier_location, 9, error)
			.bind(supplier_vat_number, 10, error)
			.bind(supplier_country_id, 11, error)
			.bind(invoice_number, 12, error)
			.bind(amount, 13, error)
			.bind(currency_id, 14, error)
			.bind(domestic_amount, 15, error)
			.bind(exchange_rate_auto, 16, error)
			.bind(exchange_rate_user, 17, error)
			.bind(payment_type_company_id, 18, error)
			.bind(payment_type_id, 19, error)
			.bind(credit_card_type_id, 20, error)
			.bind(credit_card_id, 21, error)
			.bind(credit_card_trans_nr, 22, error)
			.bind(local_modified, 23, error)
			.bind(server_crc, 24, error)
			.bind(sync_stamp, 25, error)
			.bind(row_uid, 26, error)
		;
		return true;
	}

	/**
	 * Index 0 addresses the only placeholder of getSelectByPrimaryKeyString, so DbBaseQuery
	 * parameters count from 0 while DbStatement.bind counts from 1.
	 */
	@Override()
	protected boolean bindQueryByPrimaryKey(DbBaseQuery stmtOpen, errorInfo error) {
		stmtOpen
			.setParameter(row_uid, 0)
		;
		return true;
	}

	/**
	 * Reads result columns 0 to 25 in the order of getSelectStringSTATIC, getFullIteratorString
	 * and getSelectByPrimaryKeyString. Every string column is trimmed, so keys and ids compare
	 * equal to the trimmed values fromProto and the ident setters store.
	 */
	@Override()
	protected void getDbValues(DbBaseQuery stmtOpen) {
		// row_uid is trimmed here as in fromProto, so a key read from the database and one
		// received from protobuf look alike.
		row_uid = stmtOpen.getValue(0, row_uid).trim();
		user_id = stmtOpen.getValue(1, user_id);
		company_id = stmtOpen.getValue(2, company_id).trim();
		ref_date = stmtOpen.getValue(3, ref_date);
		is_template = stmtOpen.getValue(4, is_template);
		nickname = stmtOpen.getValue(5, nickname).trim();
		document_type_company_id = stmtOpen.getValue(6, document_type_company_id).trim();
		document_type_id = stmtOpen.getValue(7, document_type_id).trim();
		supplier_description = stmtOpen.getValue(8, supplier_description).trim();
		supplier_location = stmtOpen.getValue(9, supplier_location).trim();
		supplier_vat_number = stmtOpen.getValue(10, supplier_vat_number).trim();
		supplier_country_id = stmtOpen.getValue(11, supplier_country_id).trim();
		invoice_number = stmtOpen.getValue(12, invoice_number).trim();
		amount = stmtOpen.getValue(13, amount);
		currency_id = stmtOpen.getValue(14, currency_id).trim();
		domestic_amount = stmtOpen.getValue(15, domestic_amount);
		exchange_rate_auto = stmtOpen.getValue(16, exchange_rate_auto);
		exchange_rate_user = stmtOpen.getValue(17, exchange_rate_user);
		payment_type_company_id = stmtOpen.getValue(18, payment_type_company_id).trim();
		payment_type_id = stmtOpen.getValue(19, payment_type_id).trim();
		credit_card_type_id = stmtOpen.getValue(20, credit_card_type_id).trim();
		credit_card_id = stmtOpen.getValue(21, credit_card_id).trim();
		credit_card_trans_nr = stmtOpen.getValue(22, credit_card_trans_nr);
		// The three sync columns are read last and without trimming, matching their positions 24
		// to 26 in the bind methods.
		local_modified = stmtOpen.getValue(23, local_modified);
		server_crc = stmtOpen.getValue(24, server_crc);
		sync_stamp = stmtOpen.getValue(25, sync_stamp);
	}

	@Override()
	public DbDao factoryNew() {
		// The new instance is empty apart from its owner and is tied to the same manager as this
		// one.
		return new HTRDraftDocument(owner);
	}

	/**
	 * The superclass resets its own fields first, and then each field here gets a neutral value:
	 * 0, 0.0, false, an empty string, or HRDate.zero() for the date. processProtoArray calls this
	 * before every fromProto, so inherited state that fromProto does not assign starts from these
	 * values instead of the previous record's.
	 */
	@Override()
	public void emptyValues() {
		super.emptyValues();
		user_id = 0;
		company_id = "";
		ref_date = HRDate.zero();
		is_template = false;
		nickname = "";
		document_type_company_id = "";
		document_type_id = "";
		supplier_description = "";
		supplier_location = "";
		supplier_vat_number = "";
		supplier_country_id = "";
		invoice_number = "";
		amount = 0.0;
		currency_id = "";
		domestic_amount = 0.0;
		exchange_rate_auto = 0.0;
		exchange_rate_user = 0.0;
		payment_type_company_id = "";
		payment_type_id = "";
		credit_card_type_id = "";
		credit_card_id = "";
		credit_card_trans_nr = 0;
	}

	@Override()
	protected HRDbBidirectionalSE factoryNewError() {
		// Supplies the HTRDraftDocumentSE type that the bidirectional base class asks for through
		// this factory.
		return new HTRDraftDocumentSE();
	}

	/**
	 * On the first call, while the container is uninitialized, this builds and opens the filtered
	 * query once. Every call, including the first, then advances through iterateOnSelf. A row with
	 * local_modified 0, or one belonging to a user other than ws_user_id, never appears in the
	 * iteration.
	 */
	@Override()
	public boolean iterateWebService(DbIteratorContainer iteratorContainer, errorInfo error) {

		if(!iteratorContainer.isInitialized()) {
			// The select string ends in a space and the appended text begins with one, so the
			// concatenation yields valid SQL with user_id as the only placeholder.
			iteratorContainer.setQryString(this.getSelectString() + " where local_modified > 0 and user_id = ?");
			DbQuery stmtIterate = iteratorContainer.getStmtIterate();
			// Parameter index 0 is used because DbQuery parameters are counted from 0, as in
			// bindQueryByPrimaryKey.
			stmtIterate.setParameter(ws_user_id, 0);
			stmtIterate.open(error);
		}

		return iterateOnSelf(iteratorContainer, error);
	}

	/* Bidirectional Interface */
	@Override()
	public void cloneValues(DbBidirectionalDao clone) {
		throw new RuntimeException("NOT IMPLEMENTED !");
	}

	/**
	 * Copies the four supplier strings as given. Unlike the ident setters it does not trim them,
	 * so surrounding spaces in a protobuf supplier block are kept until the value is reread from
	 * the database.
	 */
	public void setSupplierData(HrHtrData.HTRSupplierBlock data) {
		this.supplier_description = data.getDescription();
		this.supplier_location = data.getLocation();
		this.supplier_vat_number = data.getVatNumber();
		this.supplier_country_id = data.getCountryId();
	}

	/**
	 * Unpacks the nested amount layout: amount, currency and domestic amount come from the inner
	 * HTRAmountBlock, and both exchange rates come from the outer block. Only currency_id is
	 * trimmed.
	 */
	private void SetExpenseAmountBlockFromProto(HTRExpenseAmountBlock data) {
		this.amount = data.getAmount().getAmount();
		this.currency_id = data.getAmount().getCurrencyId().trim();
		this.domestic_amount = data.getAmount().getDomesticAmount();
		this.exchange_rate_auto = data.getExchangeRateAuto();
		this.exchange_rate_user = data.getExchangeRateUser();
	}

	/**
	 * An invoice head is a supplier block plus the invoice number; the supplier part goes through
	 * setSupplierData.
	 */
	private void SetInvoiceHeadData(HTRExpenseInvoiceHeadBlock data) {
		setSupplierData(data.getSupplier());
		this.invoice_number = data.getInvoiceNumber();
	}

	/**
	 * Builds the ident from the two stored fields; toProto uses it for the docTypeId sub-message,
	 * and setDocumentTypeIdent performs the reverse.
	 */
	public HTRDocumentTypeIdent getDocumentTypeIdent() {
		return HTRDocumentTypeIdent.newBuilder().setCompanyId(document_type_company_id).setTypeId(document_type_id).build();

	}

	/**
	 * Both ids are trimmed, so a value padded with spaces in protobuf is stored in the same form
	 * as one read from the database.
	 */
	public void setDocumentTypeIdent(HTRDocumentTypeIdent data) {
		this.document_type_company_id = data.getCompanyId().trim();
		this.document_type_id = data.getTypeId().trim();
	}

	/**
	 * Builds the payment ident read back by setPaymentTypeIdent; toProto places it under
	 * paymentTypeId.
	 */
	public HTRPaymentTypeIdent getPaymentTypeIdent() {
		return HTRPaymentTypeIdent.newBuilder().setCompanyId(payment_type_company_id).setTypeId(payment_type_id).build();
	}

	public void setPaymentTypeIdent(HTRPaymentTypeIdent data) {
		this.payment_type_company_id = data.getCompanyId().trim();
		this.payment_type_id = data.getTypeId().trim();
	}

	/**
	 * Pairs the card type and card id; getCreditCardTransIdent nests this message inside the
	 * transaction ident.
	 */
	public HTRCreditCardIdent getCreditCardIdent() {
		return HTRCreditCardIdent.newBuilder().setCardTypeId(credit_card_type_id)
				.setCardId(credit_card_id).build();
	}

	/**
	 * The transaction ident is the card ident plus credit_card_trans_nr. For example, card type V,
	 * card X and transaction 7 become creditCardId {V, X} with transNr 7.
	 */
	public HTRCreditCardTransIdent getCreditCardTransIdent() {
		return HTRCreditCardTransIdent
			.newBuilder()
			.setCreditCardId(this.getCreditCardIdent())
			.setTransNr(credit_card_trans_nr).build();
	}

	/**
	 * Both ids are trimmed, in the same way as the document type and payment type idents.
	 */
	public void setCreditCardIdent(HTRCreditCardIdent data) {
		this.credit_card_type_id = data.getCardTypeId().trim();
		this.credit_card_id = data.getCardId().trim();
	}

	/**
	 * Unpacks the nesting that getCreditCardTransIdent builds: the card ident first, then the
	 * transaction number.
	 */
	public void setCreditCardTransIdent(HTRCreditCardTransIdent data) {
		setCreditCardIdent(data.getCreditCardId());
		this.credit_card_trans_nr = data.getTransNr();
	}

	/**
	 * Reads the top-level user, company, date, template flag and nickname, then every remaining
	 * field from data.getDocument(). The date goes through ProtobufConverters.parse, and toProto
	 * converts it back the same way. company_id is trimmed, but nickname is stored as received.
	 */
	private void SetDataFromProto(HTRDraftDocumentData data) {
		user_id = data.getUserId();
		company_id = data.getCompanyId().trim();
		ref_date = ProtobufConverters.parse(data.getRefDate());
		is_template = data.getIsTemplate();
		nickname = data.getNickname();
		setDocumentTypeIdent(data.getDocument().getDocTypeId());
		SetInvoiceHeadData(data.getDocument().getInvoiceHead());
		SetExpenseAmountBlockFromProto(data.getDocument().getAmount());
		setPaymentTypeIdent(data.getDocument().getPaymentTypeId());
		setCreditCardTransIdent(data.getDocument().getCreditCardTransId());
	}

	/* Protobuf Interface */
	@Override()
	public void fromProto(GeneratedMessageV3 recordProto) {
		super.fromProto(recordProto);
		HTRDraftDocumentRecord data = (HTRDraftDocumentRecord) recordProto;
		row_uid = data.getRowUid().trim();
		this.server_crc = ProtobufConverters.parseCrcHex(data.getCrc().trim());
		SetDataFromProto(data.getData());
	}

	/**
	 * Builds the record in the same nested layout that fromProto and SetDataFromProto read:
	 * row_uid and the hex CRC at the top, the header fields in data, and the idents, invoice head
	 * and amounts under document. Each field is written at the path it is read from, so a change
	 * to one side must be mirrored in the other.
	 */
	@Override
	public HTRDraftDocumentRecord toProto() {
		return HTRDraftDocumentRecord
			.newBuilder()
			.setRowUid(row_uid)
			.setCrc(ProtobufConverters.buildCrcHex(server_crc))
			.setData(
				HTRDraftDocumentData
					.newBuilder()
					.setUserId(user_id)
					.setCompanyId(company_id)
					.setRefDate(ProtobufConverters.parse(ref_date))
					.setIsTemplate(is_template)
					.setNickname(nickname)
					.setDocument(
						HTRExpenseDocumentBlock
							.newBuilder()
							.setDocTypeId(getDocumentTypeIdent())
							.setInvoiceHead(
								HTRExpenseInvoiceHeadBlock
									.newBuilder()
									.setSupplier(
										HTRSupplierBlock
											.newBuilder()
											.setDescription(supplier_description)
											.setLocation(supplier_location)
											.setVatNumber(supplier_vat_number)
											.setCountryId(supplier_country_id)
									)
									.setInvoiceNumber(invoice_number)
							)
							.setAmount(
								HTRExpenseAmountBlock
								.newBuilder()
								.setAmount(
										HTRAmountBlock
										.newBuilder()
										.setAmount(amount)
										.setCurrencyId(currency_id)
										.setDomesticAmount(domestic_amount)
								)
								.setExchangeRateAuto(exchange_rate_auto)
								.setExchangeRateUser(exchange_rate_user)
							)
							.setPaymentTypeId(getPaymentTypeIdent())
							.setCreditCardTransId(getCreditCardTransIdent())
					)
			)
			.build();
	}

	/**
	 * The owner is cast to HTRDraftDocumentManager, so this throws ClassCastException for any
	 * other manager type. The company comes from the owner's employee ident and the user id from
	 * the owner itself.
	 */
	@Override
	protected void setReferences() {
		this.setCompanyId(((HTRDraftDocumentManager)owner).getEmpIdent().getCompanyId());
		this.setUserId(((HTRDraftDocumentManager)owner).getUserId());
	}

	/**
	 * Adds one condition to the inherited rule: even when the superclass allows a date change, a
	 * draft with a linked credit-card transaction reports false.
	 */
	public boolean canChangeDate() {
		return super.canChangeDate() && !hasLinkedCreditCardTransaction();
	}

	/**
	 * The supplier's protobuf block is copied into the four supplier fields before the superclass
	 * handles the supplier.
	 */
	@Override
	public void setSupplier(IHRSuppliersHTR supp) {
		setSupplierData(supp.getData());
		super.setSupplier(supp);
	}

	@Override
	public IHRDate getDate() {
		// The generic document date is backed by ref_date, so getDate and getRefDate return the
		// same object.
		return this.getRefDate();
	}

	@Override
	public void setDate(IHRDate date) {
		// Writes ref_date, so a later toProto or database bind carries the new date.
		this.setRefDate(date);
	}

	/**
	 * Deletes this user's rows that the last sync did not refresh. A row is removed when its
	 * sync_stamp is below the context's sync level and its local_modified is not 1. For example,
	 * with sync level 5, a row stamped 3 with local_modified 0 is deleted, the same row with
	 * local_modified 1 is kept, and any row stamped 5 is kept. The result is whatever
	 * executeUpdateDelete returns.
	 */
	public static int customSyncTable(int userId, DbSyncContext context, errorInfo error){
		DbStatement stmt = DbSelector.get().createStatement();
		String sql =
			" delete from "+getTableNameSTATIC()+"\n"+
			"where user_id = ?\n"+
			"and sync_stamp < ?\n"+
			" and not local_modified in (1)";
		stmt.setSqlString(sql);
		// Both placeholders are bound 1-based, as in the other DbStatement binds: the user id
		// first and the sync level second.
		stmt.bind(userId, 1, error)
		.bind(context.getSyncLevel(error), 2, error);
		return stmt.executeUpdateDelete(error);
	}

	/**
	 * For each record in order, this resets the object, loads the record, stamps it with the sync
	 * context and writes it with doReplace, reusing this single instance as a buffer. An empty
	 * list writes nothing.
	 */
	public void processProtoArray(List<HTRDraftDocumentRecord> data, DbSyncContext context, errorInfo error) {
		for(HTRDraftDocumentRecord r:data) {
			emptyValues();
			fromProto(r);
			// The sync stamp is applied after fromProto, so the context's stamp is what gets
			// written for the record.
			context.setSyncStamp(this);
			this.doReplace(error);

			// Processing stops at the first record that leaves error in a failed state; records
			// already replaced stay written and the rest of the list is not processed.
			if(!error.isAllOk()) break;
		}
	}

	/**
	 * <p>getFieldCountSTATIC.</p>
	 *
	 * @return a int.
	 */
	public static final int getFieldCountSTATIC() {return 26;}

	/**
	 * <p>getSelectStringSTATIC.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	public static final String getSelectStringSTATIC() {return "select row_uid, user_id, company_id, ref_date, is_template, nickname, document_type_company_id, document_type_id, supplier_description, supplier_location, supplier_vat_number, supplier_country_id, invoice_number, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, payment_type_company_id, payment_type_id, credit_card_type_id, credit_card_id, credit_card_trans_nr, local_modified, server_crc, sync_stamp from htr_draft_document ";}

	/**
	 * <p>getTableNameSTATIC.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	public static final String getTableNameSTATIC() {return "htr_draft_document";}

	/* This table uses replace */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo error) {
		// Nothing is bound because getFullIteratorString has no placeholders.
		return(true);
	}

	@Override()
	protected String getDeleteString() {
		// Its single placeholder is the row_uid key, matching the one-column binding in
		// bindStatementByPrimaryKey.
		return "delete from htr_draft_document where row_uid = ? ";
	}
	@Override()
	protected String getExistenceQueryString() {
		// Uses row_uid as its only placeholder and stops at the first match through limit 1.
		return "select exists(select 1 from htr_draft_document where row_uid = ?  limit 1)";
	}
	@Override()
	protected String getFullIteratorString() {
		// Has the same columns in the same order as getSelectStringSTATIC, so getDbValues can read
		// either result, but it has no trailing space.
		return "select row_uid, user_id, company_id, ref_date, is_template, nickname, document_type_company_id, document_type_id, supplier_description, supplier_location, supplier_vat_number, supplier_country_id, invoice_number, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, payment_type_company_id, payment_type_id, credit_card_type_id, credit_card_id, credit_card_trans_nr, local_modified, server_crc, sync_stamp from htr_draft_document";
	}
	@Override()
	protected String getInsertString() {
		// Lists 26 columns and 26 placeholders in the same order as bindAllColumns.
		return "insert into htr_draft_document(row_uid, user_id, company_id, ref_date, is_template, nickname, document_type_company_id, document_type_id, supplier_description, supplier_location, supplier_vat_number, supplier_country_id, invoice_number, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, payment_type_company_id, payment_type_id, credit_card_type_id, credit_card_id, credit_card_trans_nr, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}
	@Override()
	protected String getReplaceString() {
		// Has the same column list and placeholder count as the insert, so bindAllColumns serves
		// both statements.
		return "replace into htr_draft_document(row_uid, user_id, company_id, ref_date, is_template, nickname, document_type_company_id, document_type_id, supplier_description, supplier_location, supplier_vat_number, supplier_country_id, invoice_number, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, payment_type_company_id, payment_type_id, credit_card_type_id, credit_card_id, credit_card_trans_nr, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}
	@Override()
	protected String getSelectByPrimaryKeyString() {
		// Column order matches getDbValues, and the trailing placeholder takes row_uid at
		// parameter index 0 from bindQueryByPrimaryKey.
		return "select row_uid, user_id, company_id, ref_date, is_template, nickname, document_type_company_id, document_type_id, supplier_description, supplier_location, supplier_vat_number, supplier_country_id, invoice_number, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, payment_type_company_id, payment_type_id, credit_card_type_id, credit_card_id, credit_card_trans_nr, local_modified, server_crc, sync_stamp from htr_draft_document where row_uid = ? ";
	}
	@Override()
	protected String getUpdateString() {
		// row_uid appears only in the where clause, which is why bindForFullUpdate binds it last,
		// at position 26, after the 25 set columns.
		return "update htr_draft_document set user_id = ?,  company_id = ?,  ref_date = ?,  is_template = ?,  nickname = ?,  document_type_company_id = ?,  document_type_id = ?,  supplier_description = ?,  supplier_location = ?,  supplier_vat_number = ?,  supplier_country_id = ?,  invoice_number = ?,  amount = ?,  currency_id = ?,  domestic_amount = ?,  exchange_rate_auto = ?,  exchange_rate_user = ?,  payment_type_company_id = ?,  payment_type_id = ?,  credit_card_type_id = ?,  credit_card_id = ?,  credit_card_trans_nr = ?,  local_modified = ?,  server_crc = ?,  sync_stamp = ? where row_uid = ? ";
	}
}
