/*
 * Declares the editable header of an expense document: date, document and payment types, supplier
 * and invoice data, amount block and an optional credit card transaction. Most field groups come
 * with a canChange... flag and a list... of allowed values, so a form can enable controls and fill
 * pickers before calling the setters. Changes are checked with validate and written with doSave.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRCompanyDocumentTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRPaymentTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRSuppliersHTR;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;

import java.util.List;

public interface IHTRDocumentUI {

	IHTRExpenseAmountBlockUI AmountBlock();

	boolean canChange ();

	boolean canChangeDate();
	boolean canChangeDocumentType();
	boolean canChangePaymentType();
	boolean canChangeInvoiceData();

	/**
	 * Each invoice field getter is paired with a hasMandatory... flag that tells whether that
	 * field must be filled.
	 */
	String getInvoiceNumber();
	boolean hasMandatoryInvoiceFieldHeadInvoiceNumber();

	String getSupplierVatNumber();
	boolean hasMandatoryInvoiceFieldSupplierVatNumber();

	String getSupplierCountryId();
	boolean hasMandatoryInvoiceFieldSupplierCountryId();


	String getSupplierDescription();
	boolean hasMandatoryInvoiceFieldSupplierDescription();


	String getSupplierLocation();
	boolean hasMandatoryInvoiceFieldSupplierLocation();

	void setInvoiceNumber(String invoiceNumber);

	void setSupplierVatNumber(String supplierVatNumber);

	void setSupplierDescription(String supplierDescription);

	void setSupplierLocation(String supplierLocation);

	void setSupplierCountryId(String supplierCountryId);

	IHRDate getDate ();
	IHRDateRange getAllowedDates ();
	IHRCompanyDocumentTypeHTR getDocumentType();
	IHRPaymentTypeHTR getPaymentType();

	boolean hasInvoiceData ();

	List<IHRCompanyDocumentTypeHTR> listAllowedDocumentTypes ();
	List<IHRPaymentTypeHTR> listAllowedPaymentTypes ();
	/**
	 * Unlike the plain setters, setting the date returns a boolean and reports problems through
	 * errorInfo.
	 */
	boolean doSetDate (IHRDate newDate, errorInfo errOut);
	void setPaymentType (IHRPaymentTypeHTR paymentType);
	void setDocumentType (IHRCompanyDocumentTypeHTR documentType);
	void setSupplier (IHRSuppliersHTR suppl);

	/**
	 * Candidates for the credit card link come from doListAvailableCreditCardTransactions, and
	 * canDetachCreditCardTransaction gates the detach call.
	 */
	boolean hasLinkedCreditCardTransaction();
	IHTRCreditCardTrans getCreditCardTrans ();
	List<IHTRCreditCardTrans> doListAvailableCreditCardTransactions (errorInfo errOut);
	void doAttachCreditCardTransaction (IHTRCreditCardTrans cctt, errorInfo errOut);
	boolean canDetachCreditCardTransaction ();
	void doDetachCreditCardTransaction (IHTRCreditCardTrans cctt, errorInfo errOut);
	List<IHRSuppliersHTR> doListAllowedSuppliers (errorInfo errOut);
	boolean hasErrorStatus ();
	boolean validate (Context ctx, errorInfo errOut);
	void doSave (errorInfo errOut);
	boolean hasCreditCardTransaction ();

	/**
	 * Callback for changes to the supplier data in the invoice head; register one through
	 * setInvoiceHeadDataChangedListener.
	 */
	interface InvoiceHeadDataChangedListener {
		void onSupplierDataChanged();
	}

	void setInvoiceHeadDataChangedListener(InvoiceHeadDataChangedListener listener);
}
