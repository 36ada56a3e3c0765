/*
 * Maps one row of the htr_report_travel_document table to fields, and moves those fields between
 * SQL statements, query results and protobuf records. Database work goes through the
 * HTRDocumentDao base class. It calls this class's SQL strings and binders, whose placeholder
 * positions must match column for column, and getDbValues reads columns back in select order.
 * fromProto and toProto translate between the fields and an HTRReportTravelDocumentRecord, whose
 * key nests report, travel and document idents. The static customSyncTable and the instance
 * processProtoArray handle sync: one deletes stale rows, the other writes incoming records one
 * after another through this same instance.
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
import com.renvalor.hrinterfaces.HTR.IHRSuppliersHTR;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRDocumentDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRDocumentManager;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportTravelDocumentManager;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRAmountBlock;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRCreditCardIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRCreditCardTransIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRDocumentTypeIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseAmountBlock;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseDocumentBlock;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseInvoiceHeadBlock;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRPaymentTypeIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRSupplierBlock;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelDocumentData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelDocumentRecord;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;
import java.util.List;

public class HTRReportTravelDocument extends HTRDocumentDao
{
	/**
	 * These six fields form the nested document key that getIdent builds (report, then travel,
	 * then reference date and number). The SQL statements look rows up only by the inherited
	 * row_uid.
	 */
	protected String fk_report_company_id;
	protected int fk_report_year;
	protected int fk_report_nr;
	protected int fk_travel_nr;
	protected IHRDate fk_doc_ref_date;
	protected int fk_doc_nr;

	/**
	 * Company and type id of the document type, read and written as one HTRDocumentTypeIdent.
	 */
	protected String document_type_company_id;
	protected String document_type_id;

	/**
	 * Supplier block fields. setSupplierData stores them untrimmed, unlike the ident setters,
	 * which trim.
	 */
	protected String supplier_description;
	protected String supplier_location;
	protected String supplier_vat_number;
	protected String supplier_country_id;

	/**
	 * Amount block. amount, currency_id and domestic_amount go into a nested HTRAmountBlock, while
	 * both exchange rates sit one level up in HTRExpenseAmountBlock.
	 */
	protected String invoice_number;
	protected double amount;
	protected String currency_id;
	protected double domestic_amount;
	protected double exchange_rate_auto;
	protected double exchange_rate_user;
	/**
	 * Payment type ident pair. The three credit card fields below are exchanged together as one
	 * HTRCreditCardTransIdent.
	 */
	protected String payment_type_company_id;
	protected String payment_type_id;
	protected String credit_card_type_id;
	protected String credit_card_id;
	protected int credit_card_trans_nr;

	public HTRReportTravelDocument(HTRDocumentManager _owner)
	{
		super(_owner);
	}

	/**
	 * Always 27, the number of columns in the select, insert and replace strings.
	 */
	public int getFieldCount()
	{
		return HTRReportTravelDocument.getFieldCountSTATIC();
	}

	@Override
	public String getTableName()
	{
		return HTRReportTravelDocument.getTableNameSTATIC();
	}

	@Override
	public String getSelectString()
	{
		return HTRReportTravelDocument.getSelectStringSTATIC();
	}

	public String getFkReportCompanyId()
	{
		return fk_report_company_id;
	}

	public void setFkReportCompanyId(String val)
	{
		fk_report_company_id = val;
	}

	public int getFkReportYear()
	{
		return fk_report_year;
	}

	public void setFkReportYear(int val)
	{
		fk_report_year = val;
	}

	public int getFkReportNr()
	{
		return fk_report_nr;
	}

	public void setFkReportNr(int val)
	{
		fk_report_nr = val;
	}

	public int getFkTravelNr()
	{
		return fk_travel_nr;
	}

	public void setFkTravelNr(int val)
	{
		fk_travel_nr = val;
	}

	public IHRDate getFkDocRefDate()
	{
		return fk_doc_ref_date;
	}

	public void setFkDocRefDate(IHRDate val)
	{
		fk_doc_ref_date = val;
	}

	public int getFkDocNr()
	{
		return fk_doc_nr;
	}

	public void setFkDocNr(int val)
	{
		fk_doc_nr = val;
	}

	public String getDocumentTypeCompanyId()
	{
		return document_type_company_id;
	}

	public void setDocumentTypeCompanyId(String val)
	{
		document_type_company_id = val;
	}

	public String getDocumentTypeId()
	{
		return document_type_id;
	}

	public void setDocumentTypeId(String val)
	{
		document_type_id = val;
	}

	@Override
	public String getSupplierDescription()
	{
		return supplier_description;

	}

	@Override
	public void setSupplierDescription(String val)
	{
		supplier_description = val;
	}

	@Override
	public String getSupplierLocation()
	{
		return supplier_location;
	}

	@Override
	public void setSupplierLocation(String val)
	{
		supplier_location = val;
	}

	@Override
	public String getSupplierVatNumber()
	{
		return supplier_vat_number;
	}

	@Override
	public void setSupplierVatNumber(String val)
	{
		supplier_vat_number = val;
	}

	@Override
	public String getSupplierCountryId()
	{
		return supplier_country_id;
	}

	@Override
	public void setSupplierCountryId(String val)
	{
		supplier_country_id = val;
	}

	@Override
	public String getInvoiceNumber()
	{
		return invoice_number;
	}

	@Override
	public void setInvoiceNumber(String val)
	{
		invoice_number = val;
	}

	@Override
	public double getAmount()
	{
		return amount;
	}

	@Override
	public void setAmount(double val)
	{
		amount = val;
	}

	@Override
	public String getCurrencyId()
	{
		return currency_id;
	}

	@Override
	public void setCurrencyId(String val)
	{
		currency_id = val;
	}

	@Override
	public double getDomesticAmount()
	{
		return domestic_amount;
	}

	@Override
	public void setDomesticAmount(double val)
	{
		domestic_amount = val;
	}

	@Override
	public double getExchangeRateAuto()
	{
		return exchange_rate_auto;
	}

	@Override
	public void setExchangeRateAuto(double val)
	{
		exchange_rate_auto = val;
	}

	@Override
	public double getExchangeRateUser()
	{
		return exchange_rate_user;
	}

	@Override
	public void setExchangeRateUser(double val)
	{
		exchange_rate_user = val;
	}

	public String getPaymentTypeCompanyId()
	{
		return payment_type_company_id;
	}

	public void setPaymentTypeCompanyId(String val)
	{
		payment_type_company_id = val;
	}

	public String getPaymentTypeId()
	{
		return payment_type_id;
	}

	public void setPaymentTypeId(String val)
	{
		payment_type_id = val;
	}

	public String getCreditCardTypeId()
	{
		return credit_card_type_id;
	}

	public void setCreditCardTypeId(String val)
	{
		credit_card_type_id = val;
	}

	public String getCreditCardId()
	{
		return credit_card_id;
	}

	public void setCreditCardId(String val)
	{
		credit_card_id = val;
	}

	public int getCreditCardTransNr()
	{
		return credit_card_trans_nr;
	}

	public void setCreditCardTransNr(int val)
	{
		credit_card_trans_nr = val;
	}

	/**
	 * Binds the 27 columns at positions 1 to 27, in the column order of getInsertString and
	 * getReplaceString. Changing a column means changing the strings, this method and getDbValues
	 * together. It returns true whatever happens; bind errors are left in err for the caller to
	 * check.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement the_sql, errorInfo err)
	{
		the_sql.
			bind(row_uid, 1, err).
			bind(fk_report_company_id, 2, err).
			bind(fk_report_year, 3, err).
			bind(fk_report_nr, 4, err).
			bind(fk_travel_nr, 5, err).
			bind(fk_doc_ref_date, 6, err).
			bind(fk_doc_nr, 7, err).
			bind(document_type_company_id, 8, err).
			bind(document_type_id, 9, err).
			bind(supplier_description, 10, err).
			bind(supplier_location, 11, err).
			bind(supplier_vat_number, 12, err).
			bind(supplier_country_id, 13, err).
			bind(invoice_number, 14, err).
			bind(amount, 15, err).
			bind(currency_id, 16, err).
			bind(domestic_amount, 17, err).
			bind(exchange_rate_auto, 18, err).
			bind(exchange_rate_user, 19, err).
			bind(payment_type_company_id, 20, err).
			bind(payment_type_id, 21, err).
			bind(credit_card_type_id, 22, err).
			bind(credit_card_id, 23, err).
			bind(credit_card_trans_nr, 24, err).
			bind(local_modified, 25, err).
			bind(server_crc, 26, err).
			bind(sync_stamp, 27, err);
			
			return true;
	}

	/**
	 * Binds row_uid to the single placeholder of the delete and select-by-key strings.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement the_sql, errorInfo err)
	{
		the_sql.
			bind(row_uid, 1, err);

			return true;
	}

	/**
	 * Same order as bindAllColumns without row_uid, which moves to position 27 because the update
	 * string's where clause is its last placeholder.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement the_sql, errorInfo err)
	{
		the_sql.
			bind(fk_report_company_id, 1, err).
			bind(fk_report_year, 2, err).
			bind(fk_report_nr, 3, err).
			bind(fk_travel_nr, 4, err).
			bind(fk_doc_ref_date, 5, err).
			bind(fk_doc_nr, 6, err).
			bind(document_type_company_id, 7, err).
			bind(document_type_id, 8, err).
			bind(supplier_description, 9, err).
			bind(supplier_location, 10, err).
			bind(supplier_vat_number, 11, err).
			bind(supplier_country_id, 12, err).
			bind(invoice_number, 13, err).
			bind(amount, 14, err).
			bind(currency_id, 15, err).
			bind(domestic_amount, 16, err).
			bind(exchange_rate_auto, 17, err).
			bind(exchange_rate_user, 18, err).
			bind(payment_type_company_id, 19, err).
			bind(payment_type_id, 20, err).
			bind(credit_card_type_id, 21, err).
			bind(credit_card_id, 22, err).
			bind(credit_card_trans_nr, 23, err).
			bind(local_modified, 24, err).
			bind(server_crc, 25, err).
			bind(sync_stamp, 26, err).
			bind(row_uid, 27, err);

			return true;
	}

	/**
	 * Query parameters here are indexed from 0, while DbStatement.bind positions start at 1.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery the_query, errorInfo err)
	{
		the_query.setParameter(row_uid, 0);

		return true;
	}

	/**
	 * Column indexes are 0-based and follow getSelectStringSTATIC order, so index 0 is row_uid and
	 * index 26 is sync_stamp. The current field value is passed as the second argument, so its
	 * Java type picks the getValue overload. String columns are trimmed.
	 */
	@Override
	protected void getDbValues(DbBaseQuery the_query)
	{
			row_uid = the_query.getValue(0, row_uid).trim();
			fk_report_company_id = the_query.getValue(1, fk_report_company_id).trim();
			fk_report_year = the_query.getValue(2, fk_report_year);
			fk_report_nr = the_query.getValue(3, fk_report_nr);
			fk_travel_nr = the_query.getValue(4, fk_travel_nr);
			fk_doc_ref_date = the_query.getValue(5, fk_doc_ref_date);
			fk_doc_nr = the_query.getValue(6, fk_doc_nr);
			document_type_company_id = the_query.getValue(7, document_type_company_id).trim();
			document_type_id = the_query.getValue(8, document_type_id).trim();
			supplier_description = the_query.getValue(9, supplier_description).trim();
			supplier_location = the_query.getValue(10, supplier_location).trim();
			supplier_vat_number = the_query.getValue(11, supplier_vat_number).trim();
			supplier_country_id = the_query.getValue(12, supplier_country_id).trim();
			invoice_number = the_query.getValue(13, invoice_number).trim();
			amount = the_query.getValue(14, amount);
			currency_id = the_query.getValue(15, currency_id).trim();
			domestic_amount = the_query.getValue(16, domestic_amount);
			exchange_rate_auto = the_query.getValue(17, exchange_rate_auto);
			exchange_rate_user = the_query.getValue(18, exchange_rate_user);
			payment_type_company_id = the_query.getValue(19, payment_type_company_id).trim();
			payment_type_id = the_query.getValue(20, payment_type_id).trim();
			credit_card_type_id = the_query.getValue(21, credit_card_type_id).trim();
			credit_card_id = the_query.getValue(22, credit_card_id).trim();
			credit_card_trans_nr = the_query.getValue(23, credit_card_trans_nr);
			local_modified = the_query.getValue(24, local_modified);
			server_crc = the_query.getValue(25, server_crc);
			sync_stamp = the_query.getValue(26, sync_stamp);
	}

	/**
	 * The new instance shares this object's owner, so setReferences can reach the same manager.
	 */
	@Override
	public DbDao factoryNew()
	{
		return new HTRReportTravelDocument(owner);
	}

	/**
	 * The base class resets its own state first. Then every field here gets an empty string, zero
	 * or HRDate.zero(), so a record loaded afterwards inherits nothing from the previous one.
	 */
	@Override
	public void emptyValues()
	{
		super.emptyValues();

			fk_report_company_id = "";
			fk_report_year = 0;
			fk_report_nr = 0;
			fk_travel_nr = 0;
			fk_doc_ref_date = HRDate.zero();
			fk_doc_nr = 0;
			document_type_company_id = "";
			document_type_id = "";
			supplier_description = "";
			supplier_location = "";
			supplier_vat_number = "";
			supplier_country_id = "";
			invoice_number = "";
			amount = 0;
			currency_id = "";
			domestic_amount = 0;
			exchange_rate_auto = 0;
			exchange_rate_user = 0;
			payment_type_company_id = "";
			payment_type_id = "";
			credit_card_type_id = "";
			credit_card_id = "";
			credit_card_trans_nr = 0;
	}

	@Override
	protected HRDbBidirectionalSE factoryNewError()
	{
		return new HTRReportTravelDocumentSE();
	}

	/**
	 * The query is built and opened only on the first call, while the iterator is not yet
	 * initialized. The report key fields must therefore be set before that call; later calls just
	 * advance. Only rows with local_modified > 0 for that one report are selected, and
	 * iterateOnSelf loads each into this instance.
	 */
	@Override
	public boolean iterateWebService(DbIteratorContainer the_iterator, errorInfo err)
	{
		if (!the_iterator.isInitialized())
		{
			String qryStr = getSelectString() + " where local_modified > 0 and fk_report_company_id = ? and fk_report_year = ? and fk_report_nr = ?";
			the_iterator.setQryString(qryStr);

			DbQuery qry = the_iterator.getStmtIterate();

			qry.
				setParameter(fk_report_company_id, 0).
				setParameter(fk_report_year, 1).
				setParameter(fk_report_nr, 2);
			qry.open(err);
		}

		return this.iterateOnSelf(the_iterator, err);
	}

	@Override
	public void cloneValues(DbBidirectionalDao source)
	{
		throw new RuntimeException("NOT IMPLEMENTED !");
	}

	/**
	 * The company id is trimmed but the numbers are copied as is. Travel number, date and document
	 * number are left unchanged.
	 */
	public void SetReportIdentFromProto(HTRReportIdent ident)
	{
		fk_report_company_id = ident.getCompanyId().trim();
		fk_report_year = ident.getYear();
		fk_report_nr = ident.getReportNr();
	}

	/**
	 * Fills the report key first through SetReportIdentFromProto, then the travel number.
	 */
	public void SetReportTravelIdentFromProto(HrHtrDataExpense.HTRReportTravelIdent ident)
	{
		SetReportIdentFromProto(ident.getReportId());
		fk_travel_nr = ident.getTravelNr();

	}

	/**
	 * Completes the key chain: report, travel, then the reference date converted from its proto
	 * form, and the document number.
	 */
	public void SetKeyFromProto(HrHtrDataExpense.HTRReportTravelDocumentIdent ident)
	{
		SetReportTravelIdentFromProto(ident.getTravelId());
		fk_doc_ref_date = ProtobufConverters.parse(ident.getRefDate());
		fk_doc_nr = ident.getDocNr();
	}

	public HrHtrData.HTRSupplierBlock getSupplierData()
	{
		return HTRSupplierBlock.newBuilder()
			.setDescription(supplier_description)
			.setLocation(supplier_location)
			.setVatNumber(supplier_vat_number)
			.setCountryId(supplier_country_id)
			.build();
	}

	public void setSupplierData(HTRSupplierBlock data)
	{
		supplier_description = data.getDescription();
		supplier_location = data.getLocation();
		supplier_vat_number = data.getVatNumber();
		supplier_country_id = data.getCountryId();
	}

	/**
	 * Invoice head = supplier block + invoice number.
	 */
	private void SetInvoiceHeadData(HTRExpenseInvoiceHeadBlock data)
	{
		setSupplierData(data.getSupplier());
		invoice_number = data.getInvoiceNumber();
	}

	@Override
	public HTRDocumentTypeIdent getDocumentTypeIdent()
	{
		return HTRDocumentTypeIdent.newBuilder()
			.setCompanyId(this.document_type_company_id)
			.setTypeId(this.document_type_id)
			.build();
	}

	@Override
	public void setDocumentTypeIdent(HTRDocumentTypeIdent value)
	{
		this.document_type_company_id = value.getCompanyId().trim();
		this.document_type_id = value.getTypeId().trim();
	}

	@Override
	public HTRPaymentTypeIdent getPaymentTypeIdent()
	{
		return HTRPaymentTypeIdent.newBuilder()
			.setCompanyId(this.payment_type_company_id)
			.setTypeId(this.payment_type_id)
			.build();
	}

	@Override
	public void setPaymentTypeIdent(HTRPaymentTypeIdent value)
	{
		this.payment_type_company_id = value.getCompanyId().trim();
		this.payment_type_id = value.getTypeId().trim();
	}

	/**
	 * Builds the same message as getCreditCardIdent; it is used only to nest the card inside the
	 * transaction ident.
	 */
	private HTRCreditCardIdent getCreditCard()
	{
		return HTRCreditCardIdent.newBuilder()
			.setCardId(this.credit_card_id)
			.setCardTypeId(this.credit_card_type_id)
			.build();
	}

	@Override
	public HTRCreditCardTransIdent getCreditCardTransIdent()
	{
		return HTRCreditCardTransIdent.newBuilder()
			.setCreditCardId(getCreditCard())
			.setTransNr(this.credit_card_trans_nr)
			.build();
	}

	@Override
	public HTRCreditCardIdent getCreditCardIdent()
	{
		return HTRCreditCardIdent.newBuilder()
			.setCardId(this.credit_card_id)
			.setCardTypeId(this.credit_card_type_id)
			.build();
	}
	
	@Override
	public void setCreditCardIdent(HTRCreditCardIdent value)
	{
		this.credit_card_id = value.getCardId().trim();
		this.credit_card_type_id = value.getCardTypeId().trim();
	}

	/**
	 * Sets the card id and type through setCreditCardIdent, which trims them, then the transaction
	 * number.
	 */
	@Override
	public void setCreditCardTransIdent(HTRCreditCardTransIdent value)
	{
		setCreditCardIdent(value.getCreditCardId());
		this.credit_card_trans_nr  = value.getTransNr();
	}
	
	/**
	 * Unpacks the two-level amount layout that getHTRExpenseAmountBlock produces, trimming only
	 * the currency id.
	 */
	private void SetAmountBlockFromProto(HTRExpenseAmountBlock data)
	{
		this.amount = data.getAmount().getAmount();
		this.currency_id = data.getAmount().getCurrencyId().trim();
		this.domestic_amount = data.getAmount().getDomesticAmount();
		this.exchange_rate_auto = data.getExchangeRateAuto();
		this.exchange_rate_user = data.getExchangeRateUser();
	}

	/**
	 * Every block comes from data.getDocument(), the mirror of getHTRExpenseDocumentBlock. A field
	 * missing from the message leaves whatever protobuf's getter returns for an unset field.
	 */
	private void SetDataFromProto(HTRReportTravelDocumentData data)
	{
		this.setDocumentTypeIdent(data.getDocument().getDocTypeId());
		SetInvoiceHeadData(data.getDocument().getInvoiceHead());
		SetAmountBlockFromProto(data.getDocument().getAmount());
		this.setPaymentTypeIdent(data.getDocument().getPaymentTypeId());
		this.setCreditCardTransIdent(data.getDocument().getCreditCardTransId());
	}

	/**
	 * The base class reads its part first. The cast means any message other than
	 * HTRReportTravelDocumentRecord throws ClassCastException. The CRC arrives as a hex string and
	 * is parsed into server_crc; then the key and the data blocks are copied.
	 */
	@Override
	public void fromProto(GeneratedMessageV3 protoIn)
	{
		super.fromProto(protoIn);
		HTRReportTravelDocumentRecord record = (HTRReportTravelDocumentRecord)protoIn;

		this.row_uid = record.getRowUid().trim();
		this.server_crc = ProtobufConverters.parseCrcHex(record.getCrc().trim());

		SetKeyFromProto(record.getHtrKey());
		SetDataFromProto(record.getData());
	}

	public HTRReportIdent getHTRReportIdent()
	{
		return HTRReportIdent.newBuilder()
			.setCompanyId(fk_report_company_id)
			.setYear(fk_report_year)
			.setReportNr(fk_report_nr)
			.build();
	}

	/**
	 * Wraps getHTRReportIdent with the travel number, one level of the key.
	 */
	public HrHtrDataExpense.HTRReportTravelIdent getParentIdent()
	{
		return HrHtrDataExpense.HTRReportTravelIdent.newBuilder()
			.setReportId(getHTRReportIdent())
			.setTravelNr(fk_travel_nr)
			.build();
	}

	/**
	 * Top of the key nesting: travel ident, reference date converted to proto, document number.
	 */
	public HrHtrDataExpense.HTRReportTravelDocumentIdent getIdent()
	{
		return HrHtrDataExpense.HTRReportTravelDocumentIdent.newBuilder()
			.setTravelId(getParentIdent())
			.setRefDate(ProtobufConverters.parse(fk_doc_ref_date))
			.setDocNr(fk_doc_nr)
			.build();
	}

	/**
	 * Mirror of fromProto: row_uid, CRC rendered back to hex, nested key, data block.
	 */
	@Override
	public HTRReportTravelDocumentRecord toProto()
	{
		return HTRReportTravelDocumentRecord.newBuilder()
			.setRowUid(row_uid)
			.setCrc(ProtobufConverters.buildCrcHex(server_crc))
			.setHtrKey(getIdent())
			.setData(getHTRReportTravelDocumentData())
			.build();
	}

	private HTRReportTravelDocumentData getHTRReportTravelDocumentData()
	{
		return HTRReportTravelDocumentData.newBuilder()
			.setDocument(getHTRExpenseDocumentBlock())
			.build();
	}

	private HTRExpenseDocumentBlock getHTRExpenseDocumentBlock()
	{
		return HTRExpenseDocumentBlock.newBuilder()
			.setDocTypeId(getDocumentTypeIdent())
			.setInvoiceHead(getHTRExpenseInvoiceHeadBlock())
			.setAmount(getHTRExpenseAmountBlock())
			.setPaymentTypeId(getPaymentTypeIdent())
			.setCreditCardTransId(getCreditCardTransIdent())
			.build();
	}

	public HTRExpenseInvoiceHeadBlock getHTRExpenseInvoiceHeadBlock()
	{
		return HTRExpenseInvoiceHeadBlock.newBuilder()
			.setSupplier(getSupplierData())
			.setInvoiceNumber(invoice_number)
			.build();
	}

	/**
	 * Inverse of SetAmountBlockFromProto. Amount, domestic amount and currency go into the nested
	 * block, and the two rates sit at this level.
	 */
	public HTRExpenseAmountBlock getHTRExpenseAmountBlock()
	{
		return HTRExpenseAmountBlock.newBuilder()
			.setAmount(getAmountBock())
			.setExchangeRateUser(exchange_rate_user)
			.setExchangeRateAuto(exchange_rate_auto)
			.build();
	}

	public HTRAmountBlock getAmountBock()
	{
		return HTRAmountBlock.newBuilder()
			.setAmount(amount)
			.setDomesticAmount(domestic_amount)
			.setCurrencyId(currency_id)
			.build();
	}


	/**
	 * Copies the report and travel key from the head of the manager's owner. The cast assumes this
	 * document's owner is an HTRReportTravelDocumentManager and throws if it is not.
	 */
	@Override
	protected void setReferences()
	{
		SetReportTravelIdentFromProto(((HTRReportTravelDocumentManager)this.owner).getOwner().getHead().getHTRReportTravelIdent());
	}

	/**
	 * Copies the supplier's data block into the four supplier fields before handing the item to
	 * the base class.
	 */
	@Override
	public void setSupplier(IHRSuppliersHTR item)
	{
		this.setSupplierData(item.getData());

		super.setSupplier(item);
	}

	/**
	 * The document date is the reference date, which is part of the key, so changing it changes
	 * the ident built by getIdent.
	 */
	@Override
	public IHRDate getDate()
	{
		return this.getFkDocRefDate();
	}

	@Override
	public void setDate(IHRDate date)
	{
		this.setFkDocRefDate(date);
	}
	
	/**
	 * Like iterateWebService, it opens the query only on the first call, using the four travel key
	 * fields set at that time. It selects every document of one travel, without the local_modified
	 * filter. Each row goes into a fresh instance from iterateOnNew rather than into this one.
	 */
	public HTRReportTravelDocument iterateOnTravelHead(DbIteratorContainer the_iterator, errorInfo err)
	{
		if (!the_iterator.isInitialized())
		{
			String qryStr = getSelectString()+ " where fk_report_company_id = ? and fk_report_year = ? and fk_report_nr = ? and fk_travel_nr = ?";
			the_iterator.setQryString(qryStr);

			DbQuery qry = the_iterator.getStmtIterate();

			qry.
				setParameter(fk_report_company_id, 0).
				setParameter(fk_report_year, 1).
				setParameter(fk_report_nr, 2).
				setParameter(fk_travel_nr, 3);
			qry.open(err);		
		}

		return (HTRReportTravelDocument)this.iterateOnNew(the_iterator, err);
	}
	
    /**
     * Matches the 27 columns listed in the select string.
     */
    public static final int getFieldCountSTATIC()
	{
		return 27;
	}

    public static final String getSelectStringSTATIC()
	{
		return "select row_uid, fk_report_company_id, fk_report_year, fk_report_nr, fk_travel_nr, fk_doc_ref_date, fk_doc_nr, document_type_company_id, document_type_id, supplier_description, supplier_location, supplier_vat_number, supplier_country_id, invoice_number, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, payment_type_company_id, payment_type_id, credit_card_type_id, credit_card_id, credit_card_trans_nr, local_modified, server_crc, sync_stamp from htr_report_travel_document ";
	}

    public static final String getTableNameSTATIC()
	{
		return "htr_report_travel_document";
	}

	// Deletes stale rows: with a report list, the rows of those reports not touched by the current sync;
	// otherwise orphaned rows and stale rows of reports overlapping the given date range.
	public static int customSyncTable(int forOwnerYear, IHRDateRange refTimeFilter, HTRReportIdentList skipList, DbSyncContext context, errorInfo err)
	{
		// The SQL is assembled by hand, so the bind order further down must follow the placeholder
		// order of whichever branch is taken.
		DbStatement stmt = DbSelector.get().createStatement();

		StringBuilder sql = new StringBuilder();

		sql.append("delete from ");
		sql.append(getTableNameSTATIC());
		sql.append("\nwhere ");
		// Without a report list, a row is deleted if it has no matching travel head at all,
		// whatever its sync_stamp. A row is also deleted if its report overlaps the date range and
		// its sync_stamp is below the sync level.
		if ((skipList == null) || skipList.isEmpty())
		{
			sql.append("\nnot exists (");
			sql.append("\n     select 1 from ");
			sql.append(HTRReportTravelHead.getTableNameSTATIC());
			sql.append(" x ");
			sql.append("\n     where x.report_company_id = ");
			sql.append(getTableNameSTATIC());
			sql.append(".fk_report_company_id");
			sql.append("\n     and x.report_year = ");
			sql.append(getTableNameSTATIC());
			sql.append(".fk_report_year");
			sql.append("\n     and x.report_nr = ");
			sql.append(getTableNameSTATIC());
			sql.append(".fk_report_nr");
			sql.append("\n     and x.report_travel_nr = ");
			sql.append(getTableNameSTATIC());
			sql.append(".fk_travel_nr");
			sql.append("\n)");
			sql.append("\nor");
			sql.append("\n(exists (");
			sql.append("\n     select 1 from ");
			sql.append(HTRReportHead.getTableNameSTATIC());
			sql.append(" y ");
			sql.append("\n     where y.company_id = ");
			sql.append(getTableNameSTATIC());
			sql.append(".fk_report_company_id");
			sql.append("\n     and y.year = ");
			sql.append(getTableNameSTATIC());
			sql.append(".fk_report_year");
			sql.append("\n     and y.report_nr = ");
			sql.append(getTableNameSTATIC());
			sql.append(".fk_report_nr");
			// Overlap test: the first placeholder takes the range start and the second the range
			// end. A report is caught when it ends on or after the range start and starts on or
			// before the range end.
			sql.append("\n     and y.end_date >= ? and y.start_date <= ?");
			sql.append("\n )");
			sql.append("\n and sync_stamp < ?");
			sql.append("\n)");
		}
		else
		{

			// Here sync_stamp is the first placeholder, followed by one three-placeholder group
			// per listed report, joined by "or".
			sql.append("\nsync_stamp < ?");
			sql.append("\nand (");

			// The group count comes from getProtoArray().size(), the same list the bind loop
			// walks, so placeholders and binds stay equal. Two reports give 1 + 3 × 2 = 7
			// placeholders.
			sql.append(StringUtilities.join(" or ",
				Collections.nCopies(skipList.getProtoArray().size(), "(fk_report_company_id = ? and fk_report_year = ? and fk_report_nr = ?)")));

			sql.append("\n)");
		}

		stmt.setSqlString(sql.toString());

		// Positions start at 1, and each post-increment moves to the next placeholder in text
		// order.
		int paramNumber = 1;

		// refTimeFilter is dereferenced only in this branch, so it must be non-null when the list
		// is null or empty. context is used in both branches.
		if ((skipList == null) || skipList.isEmpty())
		{
			stmt
				.bind(refTimeFilter.getStartDate(), paramNumber++, err)
				.bind(refTimeFilter.getEndDate(), paramNumber++, err)
				.bind(context.getSyncLevel(err), paramNumber++, err);
		}
		else
		{
			// With two reports, the sync level takes position 1, the first report positions 2 to 4
			// and the second report 5 to 7.
			stmt.bind(context.getSyncLevel(err), paramNumber++, err);

			for (HrHtrData.HTRReportIdent ident : skipList.getProtoArray())
			{
				String company_id = ident.getCompanyId().trim();
				int year = ident.getYear();
				int nr = ident.getReportNr();

				stmt.bind(company_id, paramNumber++, err)
					.bind(year, paramNumber++, err)
					.bind(nr, paramNumber++, err);
			}
		}

		// Returns whatever executeUpdateDelete reports for the built delete.
		return stmt.executeUpdateDelete(err);
	}
	
	/**
	 * Each record runs through the same instance in four steps. emptyValues clears leftovers,
	 * fromProto loads the record, the context stamps the row, and doReplace writes it. The loop
	 * stops at the first error, and records already replaced stay written.
	 */
	public void processProtoArray(List<HTRReportTravelDocumentRecord> records, DbSyncContext context, errorInfo err)
	{
		for (HTRReportTravelDocumentRecord record : records)
		{
			emptyValues();
			fromProto(record);
						
			context.setSyncStamp(this);
			
			doReplace(err);
			
			if (!err.isAllOk())
				break;
		}
	}


	/**
	 * The full iterator string has no placeholders, so there is nothing to bind.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery the_qry, errorInfo err)
	{
		return true;
	}

	/**
	 * The single placeholder is row_uid, bound by bindStatementByPrimaryKey.
	 */
	@Override
	protected String getDeleteString()
	{
		return "delete from htr_report_travel_document where row_uid = ? ";
		
	}

	/**
	 * Also keyed by row_uid alone.
	 */
	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from htr_report_travel_document where row_uid = ?  limit 1)";
		
	}

	/**
	 * Same columns and order as getSelectStringSTATIC, so getDbValues indexes apply here too.
	 */
	@Override
	protected String getFullIteratorString()
	{
		return "select row_uid, fk_report_company_id, fk_report_year, fk_report_nr, fk_travel_nr, fk_doc_ref_date, fk_doc_nr, document_type_company_id, document_type_id, supplier_description, supplier_location, supplier_vat_number, supplier_country_id, invoice_number, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, payment_type_company_id, payment_type_id, credit_card_type_id, credit_card_id, credit_card_trans_nr, local_modified, server_crc, sync_stamp from htr_report_travel_document";
		
	}

	/**
	 * Column order matches bindAllColumns positions 1 to 27.
	 */
	@Override
	protected String getInsertString()
	{
		return "insert into htr_report_travel_document(row_uid, fk_report_company_id, fk_report_year, fk_report_nr, fk_travel_nr, fk_doc_ref_date, fk_doc_nr, document_type_company_id, document_type_id, supplier_description, supplier_location, supplier_vat_number, supplier_country_id, invoice_number, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, payment_type_company_id, payment_type_id, credit_card_type_id, credit_card_id, credit_card_trans_nr, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		
	}

	/**
	 * Same column list and order as the insert string, so the same 27 positions apply.
	 */
	@Override
	protected String getReplaceString()
	{
		return "replace into htr_report_travel_document(row_uid, fk_report_company_id, fk_report_year, fk_report_nr, fk_travel_nr, fk_doc_ref_date, fk_doc_nr, document_type_company_id, document_type_id, supplier_description, supplier_location, supplier_vat_number, supplier_country_id, invoice_number, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, payment_type_company_id, payment_type_id, credit_card_type_id, credit_card_id, credit_card_trans_nr, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		
	}

	/**
	 * Same column order as the select string, so getDbValues can read its result, plus a where
	 * clause on row_uid.
	 */
	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select row_uid, fk_report_company_id, fk_report_year, fk_report_nr, fk_travel_nr, fk_doc_ref_date, fk_doc_nr, document_type_company_id, document_type_id, supplier_description, supplier_location, supplier_vat_number, supplier_country_id, invoice_number, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, payment_type_company_id, payment_type_id, credit_card_type_id, credit_card_id, credit_card_trans_nr, local_modified, server_crc, sync_stamp from htr_report_travel_document where row_uid = ? ";
		
	}

	/**
	 * 26 set placeholders followed by row_uid in the where clause, 27 in all, matching
	 * bindForFullUpdate.
	 */
	@Override
	protected String getUpdateString()
	{
		return "update htr_report_travel_document set fk_report_company_id = ?,  fk_report_year = ?,  fk_report_nr = ?,  fk_travel_nr = ?,  fk_doc_ref_date = ?,  fk_doc_nr = ?,  document_type_company_id = ?,  document_type_id = ?,  supplier_description = ?,  supplier_location = ?,  supplier_vat_number = ?,  supplier_country_id = ?,  invoice_number = ?,  amount = ?,  currency_id = ?,  domestic_amount = ?,  exchange_rate_auto = ?,  exchange_rate_user = ?,  payment_type_company_id = ?,  payment_type_id = ?,  credit_card_type_id = ?,  credit_card_id = ?,  credit_card_trans_nr = ?,  local_modified = ?,  server_crc = ?,  sync_stamp = ? where row_uid = ? ";
		
	}

}
