/*
 * Abstract base for one expense row of a document, which keeps resolved lookup objects (expense
 * type, VAT rate, refund type, car type and model, route, city, country) in step with the raw
 * ident fields that subclasses store through the abstract getters and setters. A new row goes
 * through initNew and a stored row through doLoadData; both fill the cached objects and the helper
 * blocks. After that, the do* setters write the ident, update the cached object, and recompute
 * amounts in both the row's amount block and the owner document's amount block. validate collects
 * validation errors into an errorInfo instead of stopping at the first one, and doSave writes the
 * row and asks the manager to save pending objects. Accounting references and expense offers live
 * in maps on the owner, keyed by this row's UID.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.math.MathUtilities;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.HTR.IHRCarModelHTR;
import com.renvalor.hrinterfaces.HTR.IHRCarTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTRDetection;
import com.renvalor.hrinterfaces.HTR.IHRRefundTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRVatRateHTR;
import com.renvalor.hrinterfaces.HTR.IHTREmployeeTravelAssignedCar;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseAmountBlockUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseGuestsMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseTypeIdentWrapper;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.HRCarModelHTR;
import com.renvalor.hrobjects.HTR.HRCarRefundHTR;
import com.renvalor.hrobjects.HTR.HRCarTypeHTR;
import com.renvalor.hrobjects.HTR.HRCompanyDocumentTypeHTR;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTR;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTRDetection;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTRFixedAmount;
import com.renvalor.hrobjects.HTR.HRRefundTypeHTR;
import com.renvalor.hrobjects.HTR.HRSupplierHTR;
import com.renvalor.hrobjects.HTR.HRVatRateHTR;
import com.renvalor.hrobjects.HTR.HTRCreditCardTrans;
import com.renvalor.hrobjects.HTR.HTREmployeeHistoryExpenseDistanceRoutePolicy;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Subclasses own the stored field values; this class holds the owner manager, the helper blocks
 * and the cached lookups built from those values, and implements the UI, amount-block and
 * accounting-reference interfaces on top of them.
 */
public abstract class HTRExpenseDao extends HRBidirectionalQueuableDaoUID
		implements IHTRExpenseUI, IHTRExpenseAmountBlockContainer,
				   IHTRAccountingReferenceContainer, IHTRAccountingReferenceContainerProvider
{
	//===================================================================
	//Protected variables
	//===================================================================
	protected HTRDocumentManager owner;
	/**
	 * No null check guards this in validate, doDeleteAccountinReferences, getOwner or
	 * getAccountingReferencesMgr, so it must be set before those are called.
	 */
	protected HTRAccountingReferenceMgr accounting_reference_mgr;
	//===================================================================
	//Local data
	//===================================================================
	IHRExpenseTypeHTR expense_type;
	/**
	 * Cached VAT rate object, resolved from the stored invoice VAT ident in doLoadData and
	 * replaced by setInvoiceVatRate; while null, onExpenseRowAmountChanged splits the amount at a
	 * zero percent rate.
	 */
	IHRVatRateHTR vat_rate;
	/**
	 * Optional listener; each call site checks it for null, and it receives VAT rate changes and
	 * recomputed net and VAT amounts.
	 */
	IHTRExpenseUI.ExpenseRowDataChangedListener expense_row_data_changed_listener;
	/**
	 * The refund type, car type, car model and route below are loaded in doLoadData only while
	 * still null, so a value set earlier through a do* setter is kept.
	 */
	IHRRefundTypeHTR refund_type;
	IHRCarTypeHTR car_type;
	IHRCarModelHTR car_model;
	IHRExpenseTypeHTRDetection route;
	/**
	 * Set by doHandleFixedAmount and doLoadData; while true, canChangeExpenseType returns false.
	 */
	boolean is_fixed_amount;
	/**
	 * Set to true by each editing path: initNew, doSetDate, doSetExpenseType and
	 * onExpenseRowAmountChanged.
	 */
	boolean need_save;
	/**
	 * Error record for this row, fetched at the end of a successful doLoadData; hasOwnErrors,
	 * getOwnError and getAllErrors read it.
	 */
	HRDbBidirectionalSE error;
	//===================================================================
	//Object blocks
	//===================================================================
	HTRExpenseAmountBlock amount_block;
	/**
	 * Built in the constructor with the owner's config, or with null when there is no owner.
	 */
	HTRAccountingReferenceBlock accounting_reference;
	/**
	 * Cleared by doSetExpenseType whenever the expense type really changes.
	 */
	HTRExpenseGuestsMgr guests_manager;
	//===================================================================
	//Support objects
	//===================================================================
	HRCity city;
	/**
	 * City and country are loaded from the database in doLoadData the first time they are null,
	 * using the stored country and city ids.
	 */
	HRCountry country;
	//===================================================================
	//Constructor(s)
	//===================================================================
	protected HTRExpenseDao(HTRDocumentManager owner)
	{
		// The owner may be null here; some methods below check for that, but others
		// (getAllowedDates, listAllowedExpenseTypes, getEmpIdent, calculate_amount_unit)
		// dereference it directly.
		this.owner = owner;
		// Each block gets this row as its container, so an amount edit inside the block comes back
		// through onAmountChanged.
		amount_block = new HTRExpenseAmountBlock(this);
		accounting_reference = new HTRAccountingReferenceBlock(this, owner != null ? owner.config : null);
		guests_manager = new HTRExpenseGuestsMgr(this);
	}

	/**
	 * Called by initNew after the local draft exists and before any field is set from the
	 * document's data, so implementations can link the row to the given document.
	 */
	abstract protected void setReferences(HTRDocumentDao doc);

	/**
	 * Builds a fresh row for a document. The order of steps matters: the new date is fetched
	 * first, emptyValues then clears the stored fields, and setReferences links the row. Only
	 * after that are the license plate, date, amount fields, assigned car and accounting entities
	 * filled, and the row is flagged for saving.
	 */
	void initNew(HTRDocumentDao doc, errorInfo err)
	{
		IHRDate date = doc.owner.getNewExpenseDate();
		emptyValues();
		CreateLocalDraft(err);
		setReferences(doc);
		// The default license plate comes from the employee history record that is valid on the
		// new expense date.
		String license_plate = doc.owner.config.getEmployeeHistoryHTR(getEmpIdent(), date).getDefaultLicensePlate();
		setLicensePlate(license_plate);
		// doSetDate is used here instead of setDate because it also validates the currency,
		// applies any fixed amount for the current expense type on that date, and notifies the
		// owner when the date is not zero.
		doSetDate(date, err);
		amount_block.initialize_fields();
		// Runs after the date is set, because doListAssignedFuelCard looks up assigned cars on
		// getHistoryDate, which returns the expense date.
		setCarData(err);
		accounting_reference.doLoadEntities(err);
		need_save = true;
	}

	/**
	 * Rebuilds the cached lookup objects from the stored ident fields. The expense type and VAT
	 * rate come from the owner's caches and are reassigned on every call. The accounting entities
	 * load next, and each remaining lookup is read from the database only while its field is null.
	 * The first error returns at once and leaves later fields unresolved, so a later call picks up
	 * where this one stopped.
	 */
	void doLoadData(errorInfo err)
	{
		// Amount block fields are filled from the stored data before any lookup, so the amount
		// stays available even if a lookup below fails.
		amount_block.initialize_fields_data();
		//
		expense_type = owner != null ? owner.getExpenseType(getExpenseTypeIdent()) : null;
		// This flag reflects only the expense type's has-fixed-amount setting; unlike
		// doHandleFixedAmount, it does not check that a fixed amount exists for the date or has a
		// currency.
		is_fixed_amount = expense_type != null ? ((HRExpenseTypeHTR) expense_type).getHasFixedAmount() : false;
		vat_rate = owner != null ? owner.getVatRate(getInvoiceVatRateIdent()) : null;
		//
		accounting_reference.doLoadEntities(err);
		// If an accounting entity fails to load, none of the lookups below are resolved.
		if (!err.isAllOk())
			return;
		if (country == null)
		{
			// A new object is loaded and is assigned to the field only after a clean read, so a
			// failed read leaves the field null and the next call retries it.
			HRCountry loaded_country = new HRCountry();
			loaded_country.emptyValues();
			loaded_country.setCountryId(getCountryId());
			loaded_country.getByPrimaryKey(err);
			if (!err.isAllOk())
				return;
			country = loaded_country;
		}
		if (city == null)
		{
			HRCity loaded_city = new HRCity();
			loaded_city.emptyValues();
			loaded_city.setCityId(getCityId());
			loaded_city.setCountryId(getCountryId());
			loaded_city.getByPrimaryKey(err);
			if (!err.isAllOk())
				return;
			city = loaded_city;
		}
		if (car_type == null)
		{
			HRCarTypeHTR loaded_car_type = new HRCarTypeHTR();
			loaded_car_type.emptyValues();
			loaded_car_type.SetKeyFromProto(getCarTypeIdent());
			loaded_car_type.getByPrimaryKey(err);
			if (!err.isAllOk())
				return;
			car_type = loaded_car_type;
		}
		if (car_model == null)
		{
			HRCarModelHTR loaded_car_model = new HRCarModelHTR();
			loaded_car_model.emptyValues();
			loaded_car_model.SetKeyFromProto(getCarModelIdent());
			loaded_car_model.getByPrimaryKey(err);
			if (!err.isAllOk())
				return;
			car_model = loaded_car_model;
		}
		if (refund_type == null)
		{
			HRRefundTypeHTR loaded_refund_type = new HRRefundTypeHTR();
			loaded_refund_type.emptyValues();
			loaded_refund_type.SetKeyFromProto(getRefundTypeIdent());
			loaded_refund_type.getByPrimaryKey(err);
			if (!err.isAllOk())
				return;
			refund_type = loaded_refund_type;
		}
		// The route is resolved only when a route id is stored; its key combines the current
		// expense type's ident with the stored route key, so expense_type has to be resolved by
		// this point.
		if (route == null && !StringUtilities.isEmpty(getRouteId()))
		{
			HRExpenseTypeHTRDetection loaded_route = new HRExpenseTypeHTRDetection();
			loaded_route.emptyValues();
			loaded_route.setKeyFromProto(expense_type.getIdent().getProto(), getDetectionRouteIdent());
			loaded_route.getByPrimaryKey(err);
			if (!err.isAllOk()) return;
			route = loaded_route;
		}
		// Reached only when every earlier step left err clean.
		error = getErrorDao(err);
	}

	/**
	 * Clears the flag first, then sets it only when the type has a fixed amount, an entry is found
	 * for the given date, and that entry has a currency. In that case the currency and amount are
	 * written to both the document's amount block and this row's block. If the currency is
	 * missing, an error is added and the flag stays false; if there is no entry for the date, the
	 * amounts are left unchanged.
	 */
	protected void doHandleFixedAmount(IHRExpenseTypeHTR expense_type, IHRDate date, errorInfo err)
	{
		is_fixed_amount = false;
		if (expense_type != null)
		{
			HRExpenseTypeHTR exp_type_h = (HRExpenseTypeHTR) expense_type;
			if (exp_type_h.getHasFixedAmount())
			{
				// The lookup depends on the date, which is why doSetDate calls this method again
				// whenever the date changes.
				HRExpenseTypeHTRFixedAmount fixed_amount = exp_type_h.getFixedAmount(date, true);
				if (fixed_amount != null)
				{
					if (StringUtilities.isEmpty(fixed_amount.getCurrencyId()))
						err.addError(new errorItem().setNativeErrorMessage("FIXED AMOUNT CURRENCY MISSING !"));
					else
					{
						is_fixed_amount = true;
						owner.document.AmountBlock().doSetAmountCurrencyId(fixed_amount.getCurrencyId(), err);
						owner.document.AmountBlock().setAmountValue(fixed_amount.getAmount());
						AmountBlock().doSetAmountCurrencyId(fixed_amount.getCurrencyId(), err);
						AmountBlock().setAmountValue(fixed_amount.getAmount());
					}
				}
			}
		}
	}

	/**
	 * Fills the travel car agreement id only when exactly one assigned car is found for the
	 * expense date; with zero or several cars, the id is left unchanged.
	 */
	private void setCarData(errorInfo err)
	{
		List<IHTREmployeeTravelAssignedCar> travel_local_cars = doListAssignedFuelCard(err);
		if (travel_local_cars.size() == 1)
		{ //SET AUTOMATICALLY THE CAR AGREEMENT ID
			IHTREmployeeTravelAssignedCar assigned_car = travel_local_cars.get(0);
			setTravelCarAgreementId(assigned_car.getItemIdentityValue());
		}
	}

	/**
	 * Returns the one-day range at the zero date when either check-in or check-out is missing;
	 * validate compares against this same range to tell that the dates are missing.
	 */
	private IHRDateRange getCheckInOutRange()
	{
		if (getCheckinDate() != null && getCheckoutDate() != null)
			return new HRDateRange(getCheckinDate(), getCheckoutDate());
		else
			return HRDate.zero().toOneDayRange();
	}

	//===================================================================
	//Expense content interface implementation
	//===================================================================
	@Override public abstract String getCityId();

	@Override public abstract String getCountryId();

	/**
	 * Fixed answers at this level: a user exchange rate and an accounting-reference percentage are
	 * both offered, and customer and reason are empty strings; subclasses can override these.
	 */
	@Override public boolean hasExchangeRateUser()
	{
		return true;
	}

	@Override public boolean hasAccountingReferencePercentage()
	{
		return true;
	}

	@Override public String getCustomerId()
	{
		return "";
	}

	@Override public String getReasonId()
	{
		return "";
	}

	//===================================================================
	//Credit card manipulation
	//===================================================================
	protected boolean hasLinkedCreditCardTransaction()
	{
		// False when the owner, its document or its credit card transaction is missing; otherwise
		// the document decides.
		if (owner == null || owner.document == null || owner.credit_card_trans == null)
			return false;
		return owner.document.hasLinkedCreditCardTransaction();
	}
	//===================================================================
	//IHRExpenseDataUI implementation
	//===================================================================

	@Override public int getDistanceUnit()
	{
		// Returns 0 when there is no owner.
		return owner != null ? owner.getRefDistanceUnit() : 0;
	}

	@Override public boolean hasDate()
	{
		return true;
	}

	@Override public boolean canChangeDate()
	{
		// Scans EXPENSE_ORIGINS_BANNED_DATE for an entry equal to this row's origin; a match makes
		// the date read-only even though hasDate is true.
		boolean flag = false;
		for (String origin : HRvalues.HTR.EXPENSE_ORIGINS_BANNED_DATE)
		{
			if (StringUtilities.Equal(getOrigin(), origin))
			{
				flag = true;
				break;
			}
		}
		return hasDate() && !flag;
	}

	@Override public IHRDateRange getAllowedDates()
	{
		// The allowed dates come from the owner manager, with no null check.
		return owner.getExpenseAllowedDates();
	}

	/**
	 * Writes the raw date, then reapplies the fixed amount, because that amount depends on the
	 * date. Only the currency validation decides the return value; errors from the fixed-amount
	 * step go into err. The owner is notified only for a date that is neither null nor zero.
	 */
	@Override public boolean doSetDate(IHRDate date, errorInfo err)
	{
		setDate(date);
		boolean out = amount_block.validate_currency(date, err);
		doHandleFixedAmount(expense_type, date, err);
		setLocalStatusUpdate();
		need_save = true;
		if (date != null && !date.isZero())
		{
			owner.onDateChanged(this, date, err);
		}
		return out;
	}

	/**
	 * Locked when a fixed amount is in force or when the origin is listed in
	 * EXPENSE_ORIGINS_BANNED_EXPENSE_TYPE.
	 */
	@Override public boolean canChangeExpenseType()
	{
		boolean flag = false;
		for (String origin : HRvalues.HTR.EXPENSE_ORIGINS_BANNED_EXPENSE_TYPE)
		{
			if (StringUtilities.Equal(getOrigin(), origin))
			{
				flag = true;
				break;
			}
		}
		return !is_fixed_amount && !flag;
	}

	@Override public List<IHRExpenseTypeHTR> listAllowedExpenseTypes()
	{
		return owner.listExpenseTypes();
	}

	@Override public IHRExpenseTypeHTR getExpenseType()
	{
		return expense_type;
	}

	public abstract HrHtrData.HTRExpenseTypeIdent getExpenseTypeIdent();

	public abstract void setExpenseTypeIdent(HrHtrData.HTRExpenseTypeIdent expense_type_proto);

	/**
	 * Resolves the wrapped ident through the owner. When there is no owner or the ident is
	 * unknown, nothing changes and no error is added.
	 */
	@Override public void doSetExpenseType(IHTRExpenseTypeIdentWrapper htr_expense_type_proto, errorInfo err)
	{
		IHRExpenseTypeHTR expense = null;
		if (owner != null)
			expense = owner.getExpenseType(htr_expense_type_proto.getProto());
		if (expense != null)
			doSetExpenseType(expense, err);
	}

	/**
	 * Compares against the current type before overwriting it, and writes the stored ident each
	 * time. Fixed amount, default VAT rate, default supplier, guest reset and credit card copy run
	 * only when the type really changes. CopyDataFromCreditCardTrans calls back into this method
	 * with the same type, and that nested call skips these steps as long as isItemTheSame reports
	 * a match.
	 */
	@Override public void doSetExpenseType(IHRExpenseTypeHTR exp_type, errorInfo err)
	{
		boolean same_exp_type = expense_type != null && expense_type.isItemTheSame(exp_type);
		expense_type = exp_type;
		// exp_type must be non-null, because its ident is read here without a check.
		setExpenseTypeIdent(exp_type.getIdent().getProto());
		if (!same_exp_type)
		{
			doHandleFixedAmount(expense_type, getDate(), err);
			// This local variable hides the vat_rate field; the field is updated through
			// setInvoiceVatRate, and only when the default rate is found.
			IHRVatRateHTR vat_rate = owner != null ? owner.getVatRate(((HRExpenseTypeHTR) expense_type).getDefaultVatRateIdent()) : null;
			if (vat_rate != null)
				setInvoiceVatRate(vat_rate);
			//supplier
			HRSupplierHTR supplier = new HRSupplierHTR();
			supplier.SetKeyFromProto(((HRExpenseTypeHTR) expense_type).getDefaultSupplierIdent());
			// The supplier is set on the document only when the read succeeded and err is still
			// clean; otherwise the document's current supplier stays.
			if (supplier.getByPrimaryKey(err) && err.isAllOk())
			{
				getManager().getDocument().setSupplier(supplier);
			}
			//guests
			guests_manager.empty();
			//credit card
			if (hasLinkedCreditCardTransaction())
			{
				CopyDataFromCreditCardTrans(getManager().credit_card_trans, exp_type, err);
			}
		}
		need_save = true;
	}

	@Override public IHTRAccountingReferenceUI AccountingReference()
	{
		return accounting_reference;
	}

	@Override public boolean hasLocalBranchOffice()
	{
		// This flag getter and the ones like it below return false when no expense type is
		// resolved, and otherwise read the matching setting of the type.
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getHasInOutPlaceExpense();
	}

	@Override public boolean hasCheckInOutDates()
	{
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getHasDates();
	}

	@Override public boolean canChangeCheckInOutDates()
	{
		// Scans EXPENSE_ORIGINS_BANNED_CHECKINOUT for the row's origin; a match makes the dates
		// read-only.
		boolean flag = false;
		for (String origin : HRvalues.HTR.EXPENSE_ORIGINS_BANNED_CHECKINOUT)
		{
			if (StringUtilities.Equal(getOrigin(), origin))
			{
				flag = true;
				break;
			}
		}
		return hasCheckInOutDates() && !flag;
	}

	@Override public boolean hasMandatoryCheckInOutDates()
	{
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getHasMandatoryDates();
	}

	@Override public IHRDateRange getCheckinOutDateRange()
	{
		// Built straight from the stored dates, which may be null; getCheckInOutRange is the
		// variant that substitutes the zero-date range.
		return new HRDateRange(getCheckinDate(), getCheckoutDate());
	}

	@Override public void setCheckinOutDateRange(IHRDateRange range)
	{
		// range must be non-null; its start and end are stored as they are, without checking their
		// order.
		setCheckinDate(range.getStartDate());
		setCheckoutDate(range.getEndDate());
	}

	@Override public boolean hasLocation()
	{
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getHasPlace();
	}

	@Override public boolean hasMandatoryLocation()
	{
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getHasMandatoryPlace();
	}

	//===================================================================
	//Amount management interface implementation
	//===================================================================
	@Override public IHTRExpenseAmountBlockUI AmountBlock()
	{
		return amount_block;
	}

	//===================================================================
	//Invoice management implemention
	//===================================================================

	@Override public boolean hasInvoiceRowData()
	{
		// Both the owner having an invoice and the company's additional invoice fields setting
		// must be true; onExpenseRowAmountChanged uses this to decide whether to split the amount
		// into net and VAT.
		return this.owner.hasInvoice() && this.owner.company_config.getHasAdditionalInvoiceFields();
	}

	@Override public boolean hasMandatoryInvoiceFieldRowInvoiceVatRate()
	{
		// Depends on the document type's id; returns false when there is no company config or
		// document type. The invoice tax and VAT amount checks below follow the same pattern.
		return this.owner.company_config != null && this.owner.document.document_type != null && this.owner.company_config
				.hasMandatoryInvoiceFieldRowInvoiceVatRate(((HRCompanyDocumentTypeHTR) this.owner.document.document_type).getTypeId());
	}

	@Override public boolean hasMandatoryInvoiceFieldRowInvoiceTaxAmount()
	{
		return this.owner.company_config != null && this.owner.document.document_type != null && this.owner.company_config
				.hasMandatoryInvoiceFieldRowInvoiceTaxAmount(((HRCompanyDocumentTypeHTR) this.owner.document.document_type).getTypeId());
	}

	@Override public boolean hasMandatoryInvoiceFieldRowInvoiceVatAmount()
	{
		return this.owner.company_config != null && this.owner.document.document_type != null && this.owner.company_config
				.hasMandatoryInvoiceFieldRowInvoiceVatAmount(((HRCompanyDocumentTypeHTR) this.owner.document.document_type).getTypeId());
	}

	@Override public List<IHRVatRateHTR> listAllowedVatRates()
	{
		return owner.listVatRates();
	}

	public abstract HrHtrData.HTRVatRateIdent getInvoiceVatRateIdent();

	@Override public IHRVatRateHTR getInvoiceVatRate()
	{
		return vat_rate;
	}

	/**
	 * vat_rate must be non-null, since its ident is stored. The listener hears about the new rate
	 * before the net and VAT split is recomputed with it.
	 */
	@Override public void setInvoiceVatRate(IHRVatRateHTR vat_rate)
	{
		this.vat_rate = vat_rate;
		setInvoiceVatRateIdent(vat_rate.getIdent());
		if (expense_row_data_changed_listener != null)
			expense_row_data_changed_listener.onVatRateChanged(this.vat_rate);
		onExpenseRowAmountChanged();
	}

	public abstract void setInvoiceVatRateIdent(HrHtrData.HTRVatRateIdent vat_rate_proto);

	public abstract void setInvoiceTaxAmount(double amount);

	public abstract void setInvoiceVatAmount(double amount);

	@Override public String getInvoiceTaxFormattedAmount()
	{
		// Formatted in the currency of the row's amount block.
		return amount_block.currency_amount.getFormattedValue(getInvoiceTaxAmount());
	}

	@Override public String getInvoiceVatFormattedAmount()
	{
		return amount_block.currency_amount.getFormattedValue(getInvoiceVatAmount());
	}

	//===================================================================
	//Guests management implemention
	//===================================================================

	@Override public boolean hasExpenseGuests()
	{
		// True when the type allows a guest or lists at least one multi-guest type; a null list
		// counts as none.
		return expense_type != null && (((HRExpenseTypeHTR) expense_type).getHasGuest()
				|| (((HRExpenseTypeHTR) expense_type).getMultiGuestTypes() != null && ((HRExpenseTypeHTR) expense_type)
				.getMultiGuestTypes().size() > 0));
	}

	@Override public IHTRExpenseGuestsMgr getExpenseGuestsMgr()
	{
		return guests_manager;
	}

	public abstract void setGuestsNr(int nr);

	public abstract int getGuestsNr();

	//===================================================================
	//Notes management implemention
	//===================================================================
	public abstract String getOrigin();

	public abstract void setOrigin(String origin);

	@Override public boolean hasMandatoryNotes()
	{
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getHasMandatoryNotes();
	}

	//===================================================================
	//Distance management implemention
	//===================================================================

	@Override public boolean hasDistance()
	{
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getHasDistance();
	}

	@Override public boolean hasMandatoryDistance()
	{
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getHasMandatoryDistance();
	}

	@Override public boolean hasLicensePlate()
	{
		// For a type without detection, the type's license plate setting decides. For a type with
		// detection, the company's mileage license plate setting decides, and the answer is false
		// when there is no owner or company config.
		if (expense_type != null)
		{
			if (!((HRExpenseTypeHTR) expense_type).getHasDetection() && ((HRExpenseTypeHTR) expense_type).getHasLicensePlate())
				return true;
			if (!((HRExpenseTypeHTR) expense_type).getHasDetection())
				return false;
			else if (owner != null && owner.company_config != null && owner.company_config.getHasMileageLicensePlate())
				return true;
		}
		return false;
	}

	@Override public boolean hasMandatoryLicensePlate()
	{
		// The employee history is taken on the expense date. A type without detection uses its own
		// mandatory license plate setting, and a type with detection uses the employee history's
		// mandatory mileage license plate setting; either way, hasLicensePlate must also be true.
		HREmployeeHistoryHTR history_htr = owner != null && owner.config != null ?
				owner.config.getEmployeeHistoryHTR(owner.employee.getEmpIdent(), getDate()) :
				null;
		return expense_type != null && hasLicensePlate() &&
				((!((HRExpenseTypeHTR) expense_type).getHasDetection() && ((HRExpenseTypeHTR) expense_type).getHasMandatoryLicensePlate()) ||
						((HRExpenseTypeHTR) expense_type).getHasDetection() && history_htr.getHasMandatoryMileageLicensePlate());
	}

	@Override public boolean hasAssignedCarData()
	{
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getHasAssignedCarData();
	}

	@Override public boolean hasPoolCarData()
	{
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getHasPoolCarData();
	}

	@Override public boolean hasMandatoryAssignedCarData()
	{
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getHasMandatoryAssignedCarData();
	}

	@Override public boolean hasMandatoryPoolCarData()
	{
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getHasMandatoryPoolCarData();
	}

	@Override public List<IHTREmployeeTravelAssignedCar> doListAssignedFuelCard(errorInfo err)
	{
		// Looks up the employee's assigned cars over a one-day range on the history date.
		return owner.config.listTravelAssignedCar(owner.employee.getEmpIdent(), new HRDateRange(getHistoryDate(), getHistoryDate()));
	}

	@Override public void setExpenseRowDataChangedListener(IHTRExpenseUI.ExpenseRowDataChangedListener l)
	{
		this.expense_row_data_changed_listener = l;
	}
	//===================================================================
	//Refund management implemention
	//===================================================================

	@Override public boolean canChange()
	{
		// All three must agree: the row itself allows updates, the manager allows changes, and the
		// document allows updates.
		return canUpdate() && getManager().allow_change_manager() && getManager().document.canUpdate();
	}

	@Override public boolean canChangeRefundType()
	{
		return canChange();
	}

	@Override public IHRRefundTypeHTR getRefundType()
	{
		return refund_type;
	}

	public abstract int getRefundTypeId();

	public abstract HrHtrData.HTRRefundTypeIdent getRefundTypeIdent();

	@Override public void doSetRefundType(IHRRefundTypeHTR refund_type, errorInfo err)
	{
		this.refund_type = refund_type;
		if (refund_type != null)
		{
			setRefundTypeIdent(refund_type.getIdent());
			calculate_amount_unit(err);
		}
	}

	public abstract void setRefundTypeIdent(HrHtrData.HTRRefundTypeIdent refund_type);

	@Override public List<IHRRefundTypeHTR> listAllowedRefundTypes()
	{
		// Returns an empty list when there is no owner or employee, so callers can iterate without
		// a null check.
		return owner != null && owner.employee != null ? owner.config.listRefundTypes(owner.employee.getEmpIdent().getCompanyId()) : new ArrayList<IHRRefundTypeHTR>();
	}

	//===================================================================
	//Car type management implemention
	//===================================================================
	@Override public boolean canChangeCarType()
	{
		HREmployeeHistoryHTR history_htr = owner != null && owner.config != null ?
				owner.config.getEmployeeHistoryHTR(owner.employee.getEmpIdent(), getDate()) :
				null;
		// Also requires an employee history record for the expense date whose editable-car-type
		// setting is on.
		return canChange() && history_htr != null && history_htr.getHasEditableCarTypeExpense();
	}

	@Override public IHRCarTypeHTR getCarType()
	{
		return car_type;
	}

	public abstract String getCarTypeId();

	public abstract HrHtrData.HTRCarTypeIdent getCarTypeIdent();

	/**
	 * Clears the cached car model and stores an empty model ident, because the allowed models
	 * depend on the car type. The recalculation then finds no model, so the amount becomes 0 until
	 * a model is chosen. A null car type only clears the cached objects and leaves the idents and
	 * amounts unchanged.
	 */
	@Override public void doSetCarType(IHRCarTypeHTR car_type, errorInfo err)
	{
		this.car_type = car_type;
		car_model = null;
		if (car_type != null)
		{
			setCarTypeIdent(car_type.getIdent());
			setCarModelIdent(HrHtrData.HTRCarModelIdent.newBuilder().build());
			calculate_amount_unit(err);
		}
	}

	public abstract void setCarTypeIdent(HrHtrData.HTRCarTypeIdent type);

	@Override public List<IHRCarTypeHTR> listAllowedCarTypes()
	{
		return owner != null && owner.config != null && owner.employee != null ? owner.config.listCarTypes(owner.employee.getEmpIdent().getCompanyId()) : new ArrayList<IHRCarTypeHTR>();
	}

	//===================================================================
	//Car model management implemention
	//===================================================================
	@Override public boolean canChangeCarModel()
	{
		return canChange();
	}

	@Override public IHRCarModelHTR getCarModel()
	{
		return car_model;
	}

	public abstract String getCarModelId();

	public abstract HrHtrData.HTRCarModelIdent getCarModelIdent();

	/**
	 * A null model clears only the cached object; the stored ident stays and no recalculation
	 * runs.
	 */
	@Override public void doSetCarModel(IHRCarModelHTR car_model, errorInfo err)
	{
		this.car_model = car_model;
		if (car_model != null)
		{
			setCarModelIdent(car_model.getIdent());
			calculate_amount_unit(err);
		}
	}

	public abstract void setCarModelIdent(HrHtrData.HTRCarModelIdent model);

	@Override public List<IHRCarModelHTR> doListAllowedCarModels(errorInfo err)
	{
		// Returns an empty list until a car type is chosen, because the models are filtered by
		// that type's ident on the expense date.
		return owner != null && owner.config != null && owner.employee != null && car_type != null ? owner.config.doListAllowedCarModels(owner.employee.getEmpIdent().getCompanyId(), getDate(), car_type.getIdent(), err) : new ArrayList<IHRCarModelHTR>();
	}

	//===================================================================
	//Mileage management implemention
	//===================================================================

	@Override public boolean canChangeMileage()
	{
		return canChange();
	}

	@Override public int getMileage()
	{
		return getDistanceValue();
	}

	/**
	 * Stores the new distance, then recomputes the amount as refund per unit times distance.
	 */
	@Override public void doSetMileage(int mileage, errorInfo err)
	{
		setDistanceValue(mileage);
		calculate_amount_unit(err);
	}

	public abstract int getDistanceValue();

	public abstract void setDistanceValue(int mileage);

	//===================================================================
	//Detection management implemention
	//===================================================================
	@Override public boolean hasDetection()
	{
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getHasDetection();
	}

	@Override public boolean hasRoute()
	{
		// True when the expense type has at least one allowed route.
		return listAllowedRoutes() != null && listAllowedRoutes().size() > 0;
	}

	@Override public IHRExpenseTypeHTRDetection getRoute()
	{
		return route;
	}

	public abstract String getRouteId();

	public abstract HrHtrData.HTRExpenseTypeData.DetectionRoute.Key getDetectionRouteIdent();

	/**
	 * route must be non-null. A positive default distance replaces the stored distance and
	 * triggers a recalculation; otherwise the current distance and amount are kept.
	 */
	@Override public void doSetRoute(IHRExpenseTypeHTRDetection route, errorInfo err)
	{
		this.route = route;
		setDetectionRouteIdent(route.getIdent());
		if (((HRExpenseTypeHTRDetection) route).getDefaultDistance() > 0)
		{
			setDistanceValue(((HRExpenseTypeHTRDetection) route).getDefaultDistance());
			calculate_amount_unit(err);
		}
	}

	public abstract void setDetectionRouteIdent(HrHtrData.HTRExpenseTypeData.DetectionRoute.Key route_proto);

	@Override public List<IHRExpenseTypeHTRDetection> listAllowedRoutes()
	{
		return owner != null && owner.config != null && owner.employee != null ? owner.config.listAllowedRoutes(expense_type) : new ArrayList<IHRExpenseTypeHTRDetection>();
	}

	//===================================================================
	//Custom calculation management
	//===================================================================
	protected void calculate_amount_unit(errorInfo err)
	{
		// Amount = mileage refund per unit × stored distance, for example 0.35 × 120 = 42.0. When
		// car type, model or refund type is missing, or the refund lookup fails or finds nothing,
		// the refund stays 0 and the amount becomes 0.
		double mileage_refund = 0;
		if (car_type != null && car_model != null && refund_type != null)
		{
			HRCarRefundHTR car_refund = HRCarRefundHTR.doGetRefund(car_type.getIdent(), car_model.getIdent(), refund_type.getIdent(), getDate(), getDistanceValue(), err);
			if (err.isAllOk() && car_refund != null)
			{
				mileage_refund = car_refund.getMileageRefund();
			}
		}
		double amount = mileage_refund * getDistanceValue();
		// The same figure is written as value and domestic value, in the row's currency, to both
		// this row's amount block and the owner document's amount block.
		amount_block.setAmountValue(amount);
		amount_block.doSetAmountCurrencyId(getCurrencyId(), err);
		amount_block.setAmountDomesticValue(amount);
		owner.getDocument().AmountBlock().setAmountValue(amount);
		owner.getDocument().AmountBlock().doSetAmountCurrencyId(getCurrencyId(), err);
		owner.getDocument().AmountBlock().setAmountDomesticValue(amount);
	}

	/**
	 * Reads the distance policy for the employee, expense type and route. The checks run only when
	 * that read succeeds and a route is cached, and only when the distance exceeds the limit. A
	 * zero ratio makes any excess an error; otherwise an excess above limit × ratio is an error,
	 * and a smaller excess needs notes. With limit 100 and ratio 0.1, a distance of 115 (excess 15
	 * > 10) fails, and 105 (excess 5) passes only if notes are present.
	 */
	private boolean expensePoliciesValidation(errorInfo err)
	{
		HTREmployeeHistoryExpenseDistanceRoutePolicy policy = new HTREmployeeHistoryExpenseDistanceRoutePolicy();
		policy.emptyValues();
		policy.setEmployee(getEmpIdent());
		policy.setExpenseType(expense_type);
		policy.setRouteId(getRouteId());
		boolean policy_correctly_readed = policy.getByPrimaryKey(err);
		//
		if (policy_correctly_readed && route != null)
		{
			if (getDistanceValue() > policy.getDistanceLimit())
			{
				float p = ((HRExpenseTypeHTRDetection) route).getDifferenceWarningRatio();
				if (p == 0f)
				{
					errorItem error_item = new errorItem();
					error_item.setTag(135);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageId(R.string.htr_distance_limit_error);
					err.addError(error_item);
					return false;
				}
				else if (getDistanceValue() - policy.getDistanceLimit() > (policy.getDistanceLimit() * p))
				{
					errorItem error_item = new errorItem();
					error_item.setTag(135);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageId(R.string.htr_distance_limit_error);
					err.addError(error_item);
					return false;
				}
				else if (StringUtilities.isEmpty(getNotes()))
				{
					errorItem error_item = new errorItem();
					error_item.setTag(120);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageIdWithParams(R.string.request_has_mandatory_notes_error);
					err.addError(error_item);
					return false;
				}
			}
		}
		//
		return true;
	}

	/**
	 * Delegated to the manager, with false as the second argument.
	 */
	@Override public boolean canDeleteThis()
	{
		return getManager().canDeleteExpense(this, false);
	}

	/**
	 * With check_entities false the answer is true; with true, the expense type must exist and
	 * have its accounting reference setting on.
	 */
	@Override public boolean hasAccountingReference(boolean check_entities)
	{
		boolean has_acc_ref = true;
		if (check_entities && (expense_type == null || !((HRExpenseTypeHTR) expense_type).getHasAccRef()))
		{
			has_acc_ref = false;
		}
		return has_acc_ref;
	}

	@Override public boolean validate(Context ctx, errorInfo err)
	{
		// Collects every failure into err instead of stopping at the first one; ok turns false on
		// any failure. The checks that format the type's title run only behind flags that are
		// false for a null type, and the invoice checks handle a null type explicitly.
		boolean ok = true;
		//Start generic expense data validation
		IHRExpenseTypeHTR expense_type = getExpenseType();
		if (expense_type == null)
		{
			errorItem error_item = new errorItem();
			error_item.setTag(130);
			error_item.setErrorType(IErrorItem.errorType.Validation);
			error_item.setNativeErrorMessageId(R.string.htr_expense_type_is_mandatory_error_2);
			err.addError(error_item);
			ok = false;
		}
		//
		if (getDate() == null || getDate().isZero())
		{
			errorItem error_item = new errorItem();
			error_item.setTag(114);
			error_item.setErrorType(IErrorItem.errorType.Validation);
			if (expense_type == null)
				error_item.setNativeErrorMessageId(R.string.htr_expense_date_is_mandatory_error_2_without_expense_type);
			else
				error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_date_is_mandatory_error_2, expense_type.getItemViewTitle(ctx));
			err.addError(error_item);
			ok = false;
		}
		//Start details expense data validation
		if (hasMandatoryLicensePlate())
		{
			if (StringUtilities.isEmpty(getLicensePlate()))
			{
				errorItem error_item = new errorItem();
				error_item.setTag(504);
				error_item.setErrorType(IErrorItem.errorType.Validation);
				error_item.setNativeErrorMessageIdWithParams(R.string.htr_license_plate_is_mandatory_error, expense_type.getItemViewTitle(ctx));
				err.addError(error_item);
				ok = false;
			}
		}
		// Detection types take this branch and return from it, so the amount block and guest
		// validations at the end of the method run only for types without detection.
		if (hasDetection())
		{
			if (hasRoute() && StringUtilities.isEmpty(getRouteId()))
			{
				errorItem error_item = new errorItem();
				error_item.setTag(134);
				error_item.setErrorType(IErrorItem.errorType.Validation);
				error_item.setNativeErrorMessageIdWithParams(R.string.htr_detection_route_mandatory_error, expense_type.getItemViewTitle(ctx));
				err.addError(error_item);
				ok = false;
			}
			if (!StringUtilities.isEmpty(getRouteId()))
			{
				// The policy check is written first in the expression so it still runs and reports
				// its error when ok is already false.
				ok = expensePoliciesValidation(err) && ok;
			}
			if (StringUtilities.isEmpty(getCarModelId()))
			{
				errorItem error_item = new errorItem();
				error_item.setTag(502);
				error_item.setErrorType(IErrorItem.errorType.Validation);
				error_item.setNativeErrorMessageIdWithParams(R.string.htr_invalid_car_model_error, expense_type.getItemViewTitle(ctx));
				err.addError(error_item);
				ok = false;
			}
			if (StringUtilities.isEmpty(getCarTypeId()))
			{
				errorItem error_item = new errorItem();
				error_item.setTag(501);
				error_item.setErrorType(IErrorItem.errorType.Validation);
				error_item.setNativeErrorMessageIdWithParams(R.string.htr_invalid_car_type_error, expense_type.getItemViewTitle(ctx));
				err.addError(error_item);
				ok = false;
			}
			// A refund type id of 0 means none has been chosen.
			if (getRefundTypeId() == 0)
			{
				errorItem error_item = new errorItem();
				error_item.setTag(500);
				error_item.setErrorType(IErrorItem.errorType.Validation);
				error_item.setNativeErrorMessageIdWithParams(R.string.htr_invalid_route_refund_type_error, expense_type.getItemViewTitle(ctx));
				err.addError(error_item);
				ok = false;
			}
			if (hasMandatoryNotes() && StringUtilities.isEmpty(getNotes()))
			{
				errorItem error_item = new errorItem();
				error_item.setTag(120);
				error_item.setErrorType(IErrorItem.errorType.Validation);
				error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_notes_is_mandatory_error_2, expense_type.getItemViewTitle(ctx));
				err.addError(error_item);
				ok = false;
			}
			return ok;
		}
		else
		{
			if (hasMandatoryCheckInOutDates())
			{
				IHRDateRange range = getCheckInOutRange();
				// A range equal to the zero-date range means a date is missing; otherwise a
				// non-zero isConsistent result marks the range as inconsistent.
				if (range.isSameRange(HRDate.zero().toOneDayRange()))
				{
					errorItem error_item = new errorItem();
					error_item.setTag(115);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_check_in_out_dates_is_mandatory_error_2, expense_type.getItemViewTitle(ctx));
					err.addError(error_item);
					ok = false;
				}
				else if (range.isConsistent() != 0)
				{
					errorItem error_item = new errorItem();
					error_item.setTag(116);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_check_in_out_dates_is_not_consistent_error_2, expense_type.getItemViewTitle(ctx));
					err.addError(error_item);
					ok = false;
				}
			}
			// With a mandatory location, both country and city are required. With an optional
			// location, a city is still required once a country is given.
			if (hasMandatoryLocation())
			{
				if (StringUtilities.isEmpty(getCountryId()))
				{
					errorItem error_item = new errorItem();
					error_item.setTag(119);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_country_is_mandatory_error_2, expense_type.getItemViewTitle(ctx));
					err.addError(error_item);
					ok = false;
				}
				if (StringUtilities.isEmpty(getCityId()))
				{
					errorItem error_item = new errorItem();
					error_item.setTag(118);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_city_is_mandatory_error_2, expense_type.getItemViewTitle(ctx));
					err.addError(error_item);
					ok = false;
				}
			}
			else if (hasLocation())
			{
				if (!StringUtilities.isEmpty(getCountryId()) && StringUtilities.isEmpty(getCityId()))
				{
					errorItem error_item = new errorItem();
					error_item.setTag(118);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageId(R.string.htr_expense_city_is_mandatory_when_country_specified);
					err.addError(error_item);
					ok = false;
				}
			}
			// Distances below 0.01 count as not entered.
			if (hasMandatoryDistance() && getDistance() < 0.01d)
			{
				errorItem error_item = new errorItem();
				error_item.setTag(503);
				error_item.setErrorType(IErrorItem.errorType.Validation);
				error_item.setNativeErrorMessageIdWithParams(R.string.htr_invalid_mileage_error, expense_type.getItemViewTitle(ctx));
				err.addError(error_item);
				ok = false;
			}
			if (hasMandatoryNotes() && StringUtilities.isEmpty(getNotes()))
			{
				errorItem error_item = new errorItem();
				error_item.setTag(120);
				error_item.setErrorType(IErrorItem.errorType.Validation);
				error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_notes_is_mandatory_error_2, expense_type.getItemViewTitle(ctx));
				err.addError(error_item);
				ok = false;
			}
			if (hasMandatoryInvoiceFieldRowInvoiceVatRate() && vat_rate == null)
			{
				errorItem error_item = new errorItem();
				error_item.setTag(124);
				error_item.setErrorType(IErrorItem.errorType.Validation);
				if (expense_type == null)
					error_item.setNativeErrorMessageId(R.string.htr_expense_invoice_vat_rate_is_mandatory_error_2_without_expense_type);
				else
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_invoice_vat_rate_is_mandatory_error_2, expense_type.getItemViewTitle(ctx));
				err.addError(error_item);
				ok = false;
			}
			if (hasMandatoryInvoiceFieldRowInvoiceTaxAmount() && getInvoiceTaxAmount() < 0.01d)
			{
				errorItem error_item = new errorItem();
				error_item.setTag(121);
				error_item.setErrorType(IErrorItem.errorType.Validation);
				if (expense_type == null)
					error_item.setNativeErrorMessageId(R.string.htr_expense_invoice_tax_amount_is_mandatory_error_2_without_expense_type);
				else
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_invoice_tax_amount_is_mandatory_error_2, expense_type.getItemViewTitle(ctx));
				err.addError(error_item);
				ok = false;
			}
			// A missing VAT amount is an error only when a VAT rate is set and that rate is not
			// tax-free.
			if (hasMandatoryInvoiceFieldRowInvoiceVatAmount() && getInvoiceVatAmount() < 0.01d && vat_rate != null && !((HRVatRateHTR) vat_rate).getIsTaxFree())
			{
				errorItem error_item = new errorItem();
				error_item.setTag(122);
				error_item.setErrorType(IErrorItem.errorType.Validation);
				if (expense_type == null)
					error_item.setNativeErrorMessageId(R.string.htr_expense_invoice_vat_amount_is_mandatory_error_2_without_expense_type);
				else
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_invoice_vat_amount_is_mandatory_error_2, expense_type.getItemViewTitle(ctx));
				err.addError(error_item);
				ok = false;
			}
			if (hasAccountingReference(true))
			{
				// Short-circuits, so the accounting reference manager is not validated when an
				// earlier check has already failed.
				ok = ok && accounting_reference_mgr.validate(ctx, err);
				// Adds an error when there are no accounting reference rows and the row's own
				// block tuple still lacks mandatory values; this error has no tag.
				if (accounting_reference_mgr.getAccountingReferences().isEmpty() && !accounting_reference.getTuple().areAllMandatorySet())
				{
					errorItem error_item = new errorItem();
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageId(R.string.htr_accounting_reference_not_empty);
					err.addError(error_item);
					ok = false;
				}
			}
			if (hasJobOrder() || hasCostCenter())
			{
				// Only the ForceMandatory behaviour makes an empty job order or cost center an
				// error.
				if (getEntityMandatoryBehaviourJobOrder() == HREntitiesMgr.EntityMandatoryBehaviour.ForceMandatory && StringUtilities.isEmpty(getJobOrder()))
				{
					errorItem error_item = new errorItem();
					error_item.setTag(200);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageId(R.string.htr_job_order_is_mandatory_error);
					err.addError(error_item);
					ok = false;
				}
				if (getEntityMandatoryBehaviourCostCenter() == HREntitiesMgr.EntityMandatoryBehaviour.ForceMandatory && StringUtilities.isEmpty(getCostCenter()))
				{
					errorItem error_item = new errorItem();
					error_item.setTag(201);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageId(R.string.htr_cost_center_is_mandatory_error);
					err.addError(error_item);
					ok = false;
				}
			}
			// A value in generic entity 4 and a cost center together are rejected unless the
			// expense type allows both at once.
			if (hasCostCenter() && hasGenericEntity4() && !allowHtrEntityAndCostCenterTogether() && !StringUtilities.isEmpty(getGenericEntity4()) && !StringUtilities
					.isEmpty(getCostCenter()))
			{
				errorItem error_item = new errorItem();
				error_item.setTag(127);
				error_item.setErrorType(IErrorItem.errorType.Validation);
				if (expense_type == null)
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_htr_entity_costcenter_together_without_expense_type, getGenericEntity4Caption());
				else
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_htr_entity_costcenter_together, getGenericEntity4Caption(),
																 expense_type.getItemViewTitle(ctx));
				err.addError(error_item);
				ok = false;
			}
			// Assigned-car data needs refuel amount, refuel quantity, total distance and start
			// mileage all non-zero.
			if (hasAssignedCarData() && hasMandatoryAssignedCarData())
			{
				if (getRefuelAmount() == 0)
				{
					errorItem error_item = new errorItem();
					error_item.setTag(128);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_refueling_amount_mandatory_error, expense_type.getItemViewTitle(ctx));
					err.addError(error_item);
					ok = false;
				}
				if (getRefuelQuantity() == 0)
				{
					errorItem error_item = new errorItem();
					error_item.setTag(129);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_refueling_quantity_mandatory_error, expense_type.getItemViewTitle(ctx));
					err.addError(error_item);
					ok = false;
				}
				if (getDistanceTotal() == 0)
				{
					errorItem error_item = new errorItem();
					error_item.setTag(131);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_mileage_work_mandatory_error, expense_type.getItemViewTitle(ctx));
					err.addError(error_item);
					ok = false;
				}
				if (getMileageStart() == 0)
				{
					errorItem error_item = new errorItem();
					error_item.setTag(132);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_mileage_personal_mandatory_error, expense_type.getItemViewTitle(ctx));
					err.addError(error_item);
					ok = false;
				}
			}
			// Pool-car checks apply only when assigned-car data does not, and they also require
			// the end mileage; some message ids differ from the assigned-car case.
			if (hasPoolCarData() && !hasAssignedCarData() && hasMandatoryPoolCarData())
			{
				if (getRefuelAmount() == 0)
				{
					errorItem error_item = new errorItem();
					error_item.setTag(128);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_refueling_amount_mandatory_error, expense_type.getItemViewTitle(ctx));
					err.addError(error_item);
					ok = false;
				}
				if (getRefuelQuantity() == 0)
				{
					errorItem error_item = new errorItem();
					error_item.setTag(129);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_refueling_quantity_mandatory_error, expense_type.getItemViewTitle(ctx));
					err.addError(error_item);
					ok = false;
				}
				if (getDistanceTotal() == 0)
				{
					errorItem error_item = new errorItem();
					error_item.setTag(131);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_mileage_driven_mandatory_error, expense_type.getItemViewTitle(ctx));
					err.addError(error_item);
					ok = false;
				}
				if (getMileageStart() == 0)
				{
					errorItem error_item = new errorItem();
					error_item.setTag(132);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_mileage_initial_mandatory_error, expense_type.getItemViewTitle(ctx));
					err.addError(error_item);
					ok = false;
				}
				if (getMileageEnd() == 0)
				{
					errorItem error_item = new errorItem();
					error_item.setTag(133);
					error_item.setErrorType(IErrorItem.errorType.Validation);
					error_item.setNativeErrorMessageIdWithParams(R.string.htr_expense_mileage_final_mandatory_error, expense_type.getItemViewTitle(ctx));
					err.addError(error_item);
					ok = false;
				}
			}
		}
		//
		ok = ok && amount_block.validate(ctx, err);
		ok = ok && guests_manager.validate(ctx, err);
		//
		return ok;
	}

	//===================================================================
	//Database save management
	//===================================================================
	@Override public void doSave(errorInfo err)
	{
		// The local status is marked as updated before the replace write. Then the manager is
		// marked changed and saves pending objects, and it does this even if the replace put an
		// error into err.
		setLocalStatusUpdate();
		doReplace(err);
		//
		getManager().MarkDataChanged();
		getManager().SavePendingObjects(err);
	}

	//===================================================================
	//Interface query management
	//===================================================================
	@Override public HTRDocumentManager getManager()
	{
		return owner;
	}

	@Override public boolean hasUnderlyingErrors()
	{
		return false;
	}

	@Override public boolean hasOwnErrors()
	{
		// True only when an error record was loaded and it reports errors.
		return error != null && error.hasErrors();
	}

	@Override public IHRDbBidirectionalSE getOwnError()
	{
		return error;
	}

	@Override public List<IHRDbBidirectionalSE> getAllErrors()
	{
		// Returns null, not an empty list, when no error record was loaded.
		return error != null ? Collections.singletonList((IHRDbBidirectionalSE) error) : null;
	}

	@Override public boolean isItemTheSame(IHTRExpenseUI other)
	{
		// Reference identity: two rows count as the same item only when they are the same object.
		return this == other;
	}

	@Override public boolean isContentTheSame(IHTRExpenseUI expense_content_data)
	{
		// Returns false in every case, so any comparison treats the content as changed.
		return false;
	}

	//===================================================================
	//IHTRExpenseAmountBlockContainer implementation
	//===================================================================
	@Override public void onAmountChanged()
	{
		// Called back by the amount block, so any amount edit redoes the net and VAT split and the
		// refuel amount.
		onExpenseRowAmountChanged();
	}

	@Override public boolean hasJobOrder()
	{
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getHasJobOrder();
	}
	//===================================================================
	//Support methods
	//===================================================================

	public abstract void setDate(IHRDate date);

	@Override public boolean canChangeGenericEntity4()
	{
		return true;
	}

	@Override public boolean canChangeJobOrder()
	{
		return true;
	}

	@Override public boolean canChangeNotes()
	{
		return true;
	}

	@Override public String getEntitiesManagerSection()
	{
		// Fixed section key passed to the entities manager for this row.
		return "HTR_EXPENSE_DOCUMENT";
	}

	@Override public IHRDate getHistoryDate()
	{
		// The expense date serves as the history date, which selects the employee history and
		// assigned cars that apply.
		return getDate();
	}

	@Override public IHRDateRange getEntitiesDateRange()
	{
		// getDate must be non-null here.
		return getDate().toOneDayRange();
	}

	@Override public IHREmpIdent getEmpIdent()
	{
		return owner.employee.getEmpIdent();
	}

	@Override public HREntitiesMgr.EntityMandatoryBehaviour getEntityMandatoryBehaviourJobOrder()
	{
		// Mandatory job order follows the type's setting through the factory; with no type, the
		// result is ForceNotMandatory.
		return expense_type != null ? HREntitiesMgr.factoryEntityMandatoryBehaviour(((HRExpenseTypeHTR) expense_type).getHasMandatoryJobOrder()) : HREntitiesMgr.EntityMandatoryBehaviour.ForceNotMandatory;
	}

	@Override public boolean hasCostCenter()
	{
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getHasCostCenter();
	}

	@Override public boolean canChangeCostCenter()
	{
		// The flag logic here is the inverse of the other origin checks: the flag starts true, and
		// an origin listed in EXPENSE_ORIGINS_BANNED_COST_CENTER turns it false.
		boolean flag = true;
		for (String origin : HRvalues.HTR.EXPENSE_ORIGINS_BANNED_COST_CENTER)
		{
			if (StringUtilities.Equal(getOrigin(), origin))
			{
				flag = false;
				break;
			}
		}
		return flag;
	}

	@Override public boolean hasGenericEntity4()
	{
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getHasHtrEntity4();
	}

	@Override public String getGenericEntity4Caption()
	{
		return owner.company_config.getHtrEntity4ExpenseDescription();
	}

	public boolean allowHtrEntityAndCostCenterTogether()
	{
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getAllowHtrEntityAndCostCenterTogether();
	}

	@Override public HREntitiesMgr.EntityMandatoryBehaviour getEntityMandatoryBehaviourCostCenter()
	{
		// The cost center behaviour comes from the factory with false, whatever the expense type
		// is.
		return HREntitiesMgr.factoryEntityMandatoryBehaviour(false);
	}

	@Override public boolean hasJobOrderToBeInvoice()
	{
		return expense_type != null && ((HRExpenseTypeHTR) expense_type).getHasJobOrderInvoice();
	}

	//---------------------------------------------------------------------------------
	//IHTRAccountingReferenceContainer implementation
	@Override public IHTRAccountingReferenceMgr getOwner()
	{
		return accounting_reference_mgr;
	}

	protected void setOwner(HTRDocumentManager owner)
	{
		// Replaces only the owner reference; the blocks built in the constructor are not rebuilt,
		// so the accounting block keeps the config it was given then.
		this.owner = owner;
	}

	//---------------------------------------------------------------------------------
	//IHTRAccountingReferenceContainerProvider implementation
	@Override public List<? extends IHTRAccountingReferenceBO> getAccountingReferencesList()
	{
		// Returns whatever the owner's map holds under this row's UID, which can be null when
		// nothing was added for the row.
		return (List<? extends IHTRAccountingReferenceBO>) owner.accounting_references.get(getRowUID());
	}

	@Override public void addAccountingReferenceItem(IHTRAccountingReferenceBO new_item)
	{
		// Adds only when the expense type has accounting references. The first add for a row
		// creates the list, and the list is then put back under the row's UID.
		if (hasAccountingReference(true))
		{
			List<IHTRAccountingReferenceBO> current_list_accounting_reference = new ArrayList<>();
			if (owner.accounting_references.containsKey(getRowUID()))
			{
				current_list_accounting_reference = (List<IHTRAccountingReferenceBO>) owner.accounting_references.get(getRowUID());
			}
			current_list_accounting_reference.add(new_item);
			owner.accounting_references.put(getRowUID(), current_list_accounting_reference);
		}
	}

	@Override public IHTRAccountingReferenceMgr getAccountingReferencesMgr()
	{
		return accounting_reference_mgr;
	}

	//---------------------------------------------------------------------------------
	//credit card trans methods
	protected void CopyDataFromCreditCardTrans(HTRCreditCardTrans credit_card_trans, IHRExpenseTypeHTR related_expense_type, errorInfo err)
	{
		// The expense type is set first because hasCheckInOutDates depends on it; the notes are
		// overwritten with the transaction's notes in every case.
		if (related_expense_type != null)
			doSetExpenseType(related_expense_type, err);
		if (hasCheckInOutDates())
		{
			setCheckinDate(credit_card_trans.getCheckinDate());
			setCheckoutDate(credit_card_trans.getCheckoutDate());
		}
		setNotes(credit_card_trans.getNotes());
	}

	//--------------------------------------------------------------------------------------
	//Delete methods for multi expense
	//Returns true if at least one expense offer was processed without errors
	public boolean doDeleteExpenseOffers(errorInfo err)
	{
		// For each offer stored under this row's UID: an offer that was never serialized counts as
		// handled with no action. A serialized offer is deleted locally when allowed, otherwise
		// marked deleted and rewritten, and if neither is allowed an exception is raised. An error
		// from a delete or write skips counting that offer. The result is true once at least one
		// offer is counted.
		boolean any_ok = false;
		List<HTRExpenseOfferDao> eo_list = (List<HTRExpenseOfferDao>) owner.expenses_offers.get(getRowUID());
		if (eo_list != null)
		{
			for (HTRExpenseOfferDao eo : eo_list)
			{
				if (eo.isSerialized())
				{
					if (eo.canLocalDelete())
					{
						eo.doDelete(err);
						if (!err.isAllOk())
							continue;
					}
					else if (eo.canDelete())
					{
						eo.setLocalStatusDelete();
						eo.doReplace(err);
						if (!err.isAllOk())
							continue;
						// Only the marked-deleted path flags the manager as changed.
						owner.MarkDataChanged();
					}
					else
					{
						IllegalConditionException.throwNew();
						continue;
					}
				}
				any_ok = true;
			}
		}
		return any_ok;
	}

	public boolean doDeleteAccountinReferences(errorInfo err)
	{
		boolean all_ok = true;
		// Iterates over a copy because deleting through the manager changes the manager's own
		// list.
		List<IHTRAccountingReferenceBO> item_list_copy = new ArrayList<>(accounting_reference_mgr.getAccountingReferences());
		for (IHTRAccountingReferenceBO ar : item_list_copy)
		{
			// err is checked before each delete, so the first error stops the loop; an error
			// already present on entry means nothing is deleted.
			if (!err.isAllOk())
			{
				all_ok = false;
				break;
			}
			accounting_reference_mgr.doDeleteAccountingReference(ar, err);
		}
		// The result is decided again from err after the loop, and the manager is marked changed
		// only when err is still clean.
		if (err.isAllOk())
		{
			all_ok = true;
			owner.MarkDataChanged();
		}
		else
		{
			all_ok = false;
		}
		return all_ok;
	}

	//--------------------------------------------------------------------------------------
	//Data copy
	public static void CopyData(HTRExpenseDao dest, IHTRExpenseUI src_exp_data, boolean same_document, errorInfo err)
	{
		// Three paths. Within the same document, raw fields and entities are copied and doLoadData
		// then resolves the lookups; the fixed-amount, supplier and guest steps do not run. From
		// another document, the expense type and VAT rate go through their setters so their side
		// effects apply, the date is not copied, and the car idents are copied raw with no
		// recalculation. From an HTRExpenseItem, only type, amount, car data and license plate are
		// copied, through setters.
		if (src_exp_data instanceof HTRExpenseDao)
		{
			HTRExpenseDao src_expense = (HTRExpenseDao) src_exp_data;
			if (same_document)
			{
				dest.setDate(src_expense.getDate());
				dest.setExpenseTypeIdent(src_expense.getExpenseTypeIdent());
				dest.setInvoiceVatRateIdent(src_expense.getInvoiceVatRateIdent());
				dest.setInvoiceTaxAmount(src_expense.getInvoiceTaxAmount());
				dest.setInvoiceVatAmount(src_expense.getInvoiceVatAmount());
				dest.setAmount(src_expense.getAmount());
				dest.setCurrencyId(src_expense.getCurrencyId());
				dest.setCountryId(src_expense.getCountryId());
				dest.setCityId(src_expense.getCityId());
				dest.setCoordinates(src_expense.getCoordinates());
				dest.setCheckinDate(src_expense.getCheckinDate());
				dest.setCheckoutDate(src_expense.getCheckoutDate());
				dest.setJobOrder(src_expense.getJobOrder());
				dest.setCostCenter(src_expense.getCostCenter());
				dest.setIsLocalBranchOffice(src_expense.getIsLocalBranchOffice());
				dest.setCarTypeIdent(src_expense.getCarTypeIdent());
				dest.setCarModelIdent(src_expense.getCarModelIdent());
				dest.setRefundTypeIdent(src_expense.getRefundTypeIdent());
				dest.setDistanceValue(src_expense.getDistanceValue());
				dest.setDomesticAmount(src_expense.getDomesticAmount());
				dest.setExchangeRateAuto(src_expense.getExchangeRateAuto());
				dest.setExchangeRateUser(src_expense.getExchangeRateUser());
				dest.setNotes(src_expense.getNotes());
				dest.setOrigin(src_expense.getOrigin());
				dest.setDistance(src_expense.getDistance());
				dest.setLicensePlate(src_expense.getLicensePlate());
				dest.setRefuelAmount(src_expense.getRefuelAmount());
				dest.setRefuelQuantity(src_expense.getRefuelQuantity());
				dest.setDistanceTotal(src_expense.getDistanceTotal());
				dest.setMileageStart(src_expense.getMileageStart());
				dest.setMileageEnd(src_expense.getMileageEnd());
				dest.setTravelCarAgreementId(src_expense.getTravelCarAgreementId());
				dest.setJoborderToBeInvoiced(src_expense.getJoborderToBeInvoiced());
				for (IHREntity.EntityType entity_type : IHREntity.EntityType.valuesHTR())
				{
					dest.onEntitySet(entity_type, src_expense.onEntityGet(entity_type));
				}
				// doLoadData reassigns the expense type and VAT rate, but it keeps any car type,
				// car model, refund type, route, city or country already cached on dest instead of
				// loading them from the copied idents.
				dest.doLoadData(err);
			}
			else
			{
				if (src_expense.getExpenseType() != null)
					dest.doSetExpenseType(src_expense.getExpenseType(), err);
				if (src_expense.getInvoiceVatRate() != null)
					dest.setInvoiceVatRate(src_expense.getInvoiceVatRate());
				dest.setInvoiceTaxAmount(src_expense.getInvoiceTaxAmount());
				dest.setInvoiceVatAmount(src_expense.getInvoiceVatAmount());
				dest.AmountBlock().doSetAmountCurrencyId(src_expense.getCurrencyId(), err);
				dest.AmountBlock().setAmountValue(src_expense.getAmount());
				dest.setCountryId(src_expense.getCountryId());
				dest.setCityId(src_expense.getCityId());
				dest.setCoordinates(src_expense.getCoordinates());
				dest.setCheckinDate(src_expense.getCheckinDate());
				dest.setCheckoutDate(src_expense.getCheckoutDate());
				dest.AccountingReference().setTuple(src_expense.AccountingReference().getTuple());
				dest.setIsLocalBranchOffice(src_expense.getIsLocalBranchOffice());
				dest.setCarTypeIdent(src_expense.getCarTypeIdent());
				dest.setCarModelIdent(src_expense.getCarModelIdent());
				dest.setRefundTypeIdent(src_expense.getRefundTypeIdent());
				dest.setDistanceValue(src_expense.getDistanceValue());
			}
		}
		else if (src_exp_data instanceof HTRExpenseDocumentManager.HTRExpenseItem)
		{
			HTRExpenseDocumentManager.HTRExpenseItem src_expense = (HTRExpenseDocumentManager.HTRExpenseItem) src_exp_data;
			if (src_exp_data.getExpenseType() != null)
				dest.doSetExpenseType(src_expense.getExpenseType(), err);
			dest.AmountBlock().setAmountValue(src_expense.getAmount());
			dest.AmountBlock().doSetAmountCurrencyId(src_expense.getCurrencyId(), err);
			// Car type has to come before car model, since doSetCarType clears the model. When
			// these setters recalculate, the computed mileage amount replaces the amount copied
			// just above.
			dest.doSetCarType(src_expense.getCarType(), err);
			dest.doSetCarModel(src_expense.getCarModel(), err);
			dest.doSetRefundType(src_expense.getRefundType(), err);
			// An empty plate in the source keeps the destination's current plate.
			if (!StringUtilities.isEmpty(src_expense.getLicensePlate()))
				dest.setLicensePlate(src_expense.getLicensePlate());
		}
	}

	//--------------------------------------------------------------------------------------
	//Other methods
	public void onExpenseRowAmountChanged()
	{
		// Splits the gross amount into net and VAT at the rate's percentage, rounding the net to 2
		// decimals and taking VAT as the remainder. For example, 100 at 22% gives a net of 100 /
		// 1.22 = 81.967 → 81.97 and a VAT of 18.03. With no rate or a tax-free rate, the net
		// equals the gross and VAT is 0; without invoice row data, both are set to 0.
		if (hasInvoiceRowData())
		{
			double percentage = vat_rate != null && !((HRVatRateHTR) vat_rate).getIsTaxFree() ? ((HRVatRateHTR) vat_rate).getValue() : 0d;
			percentage /= 100d;
			double net_amount = MathUtilities.round(getAmount() / (percentage + 1d), 2);
			setInvoiceVatAmount(getAmount() - net_amount);
			setInvoiceTaxAmount(net_amount);
		}
		else
		{
			setInvoiceVatAmount(0d);
			setInvoiceTaxAmount(0d);
		}

		if (hasPoolCarData() || hasAssignedCarData())
		{
			// For pool or assigned car expenses, the refuel amount follows the gross amount.
			setRefuelAmount(getAmount());
		}

		if (expense_row_data_changed_listener != null)
		{
			// The listener receives the net amount first, then the VAT amount.
			expense_row_data_changed_listener.onAmountChanged(getInvoiceTaxAmount(), getInvoiceVatAmount());
		}
		need_save = true;
	}

	public abstract void deleteExpenseGuestNr(errorInfo err);
}
