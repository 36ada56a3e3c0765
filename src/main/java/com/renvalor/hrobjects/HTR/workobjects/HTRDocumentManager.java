/*
 * Keeps one expense document together with its expense rows. For each row it also holds guest
 * counts, offers and accounting references, along with the document's attachments and an optional
 * credit card transaction. Subclasses supply the concrete DAO factories and the query strings and
 * parameters. doLoadData uses these to fill the shared state, loading the document first, then
 * attachments, then each expense with its child rows, then the card data. The per-row child lists
 * live in maps keyed by the expense's row UID, and newExpense, doLoadData and doDeleteExpense keep
 * those maps in step with the expenses list. The can* methods combine document updatability,
 * expense origins and the company configuration. Amount-block events from the document are pushed
 * to the expenses and set need_save flags, which SavePendingObjects then persists.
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
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.HTR.IHRCompanyDocumentTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRContractualTreatmentHTR;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRPaymentTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRReasonHTR;
import com.renvalor.hrinterfaces.HTR.IHRSuppliersHTR;
import com.renvalor.hrinterfaces.HTR.IHRVatRateHTR;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hrinterfaces.IHRCountry;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHREmpInfo;
import com.renvalor.hrinterfaces.IReceiptRecognized;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HTR.HRCompanyConfigHTR;
import com.renvalor.hrobjects.HTR.HRCompanyDocumentTypeHTR;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTR;
import com.renvalor.hrobjects.HTR.HRMerchantCategoryHTR;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpense;
import com.renvalor.hrobjects.HTR.HRPaymentTypeHTR;
import com.renvalor.hrobjects.HTR.HTRCreditCardTrans;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.dms.HRDmsEntryContainer;
import com.renvalor.hrobjects.dms.HRDmsEntryLinkDao;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.zinterfaces.IViewerCustomAction;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type parameters fix the concrete DAO classes a subclass works with, and the factory methods
 * must return instances of them. Through the amount block manager interface, the document's and
 * the expenses' amount blocks call back into the canChange* and on*Changed methods below.
 */
public abstract class HTRDocumentManager<TDocument extends HTRDocumentDao, TAttach extends HRDmsEntryLinkDao, TExpense extends HTRExpenseDao, TExpenseGuestNr extends HTRExpenseGuestNrDao, TExpenseOffer extends HTRExpenseOfferDao, TAccountingReference extends HTRAccountingReferenceDao>
		implements IHTRExpenseAmountBlockManager, IHTRDocumentManagerBO
{
	/**
	 * May be null. getExpenseAllowedDates, getNewDocumentDate and doDeleteManager each take a
	 * different branch when it is null, and getDocumentAllowedDates skips the container boundary
	 * in that case.
	 */
	HTRDocumentManagerContainer container;
	IHREmpInfo employee;

	/**
	 * Null until initNew or a subclass assigns it. Most methods below dereference it directly, so
	 * it must be set before they are called.
	 */
	TDocument document;

	/**
	 * Holds only expenses not flagged deleted, in load or add order. getSummaryTitle and the
	 * fixed-amount rules read the element at index 0.
	 */
	List<TExpense> expenses;
	/**
	 * Keyed by the expense's getRowUID. Lists filled by doLoadData hold only guest rows with a
	 * positive count.
	 */
	Map<String, List<HTRExpenseGuestsMgr.GuestTypeNumberItem>> expenses_guests_nr;
	Map<String, List<TExpenseOffer>> expenses_offers;
	Map<String, List<TAccountingReference>> accounting_references;

	/**
	 * The constructor does not assign it. doLoadData, listDocumentTypes (when attachment
	 * management is on), CopyDataFrom and the credit card copy methods use it without a null
	 * check, so it must be set before those run.
	 */
	DmsContainer attachments;

	/**
	 * Taken from the app model's "EXPENSE" module. company_config is the entry for the employee's
	 * company. Most lookup methods return null or an empty list when either of the two is null.
	 */
	HRModuleConfigHTRExpense config;
	HRCompanyConfigHTR company_config;

	/**
	 * Set by doLoadData when the document has a linked transaction, or by
	 * CopyDataFromCreditCardTrans and initNewFromCreditCardTrans. Its merchant category can narrow
	 * listExpenseTypes and supply a default expense type to doAddExpense.
	 */
	HTRCreditCardTrans credit_card_trans;
	HRMerchantCategoryHTR credit_card_trans_merchant_category;

	/**
	 * Created on first request by getReceiptsTextRecognitionCustomAction and reused afterwards.
	 */
	HTRReceiptsTextRecognitionCustomAction receiptsTextRecognitionCustomAction;

	protected HTRDocumentManager(HTRDocumentManagerContainer container, IHREmpInfo employee)
	{

		this.container = container;
		this.employee = employee;
		this.document = null;
		this.expenses = new ArrayList<TExpense>();
		this.expenses_guests_nr = new HashMap<String, List<HTRExpenseGuestsMgr.GuestTypeNumberItem>>();
		this.expenses_offers = new HashMap<String, List<TExpenseOffer>>();
		this.accounting_references = new HashMap<String, List<TAccountingReference>>();

		// The cast requires the EXPENSE module's config to be an HRModuleConfigHTRExpense. A
		// module config of any other class throws ClassCastException here.
		this.config = ((HRModuleConfigHTRExpense) AppConfiguration.getModel().getModule("EXPENSE")
				.getModuleConfig());
		// When config is null, company_config is also null, so every method that checks both
		// treats the configuration as missing.
		this.company_config = (this.config != null ? this.config
				.getCompanyConfig(this.employee.getEmpIdent().getCompanyId()) : null);
	}

	///
	///##################### KEYS, IDENTITY
	///
	public String getItemIdentity()
	{
		// equals and hashCode both derive from this value, so two managers over the same document
		// UID compare equal.
		return (this.getKey().getDocumentUID());
	}

	public String getSummaryTitle(Context context)
	{
		String ret;

		ret = "";

		// With one expense the title is that expense type's title. With several it is the supplier
		// description, if invoice data exists and the description is non-empty, otherwise the
		// document type's title. With no expenses, or with no usable source, it is the empty
		// string.
		if ((this.expenses.size() == 1))
		{
			TExpense expense_dao;
			expense_dao = this.expenses.get(0);
			if ((expense_dao.getExpenseType() != null))
				ret = expense_dao.getExpenseType().getItemViewTitle(context);
		}
		else if ((this.expenses.size() > 1))
		{
			if (((this.document.hasInvoiceData() == true) && (StringUtilities.isEmpty(this.document
					.getSupplierDescription()) == false)))
			{
				ret = this.document.getSupplierDescription();
			}
			else if ((this.document.getDocumentType() != null))
			{
				ret = this.document.getDocumentType().getItemViewTitle(context);
			}
		}


		return (ret);
	}

	///
	///##################### ABSTRACT ATTRIBUTES AND METHODS
	///
	abstract TDocument factoryDocument();

	abstract TExpense factoryExpense();

	abstract TExpenseGuestNr factoryExpenseGuestNr(HTRExpenseGuestsMgr guests_manager);

	abstract TExpenseOffer factoryExpenseOffer(HTRExpenseGuestsMgr guests_manager);

	abstract TAccountingReference factoryAccountingReferences(HTRAccountingReferenceMgr accounting_reference_manager);

	///<editor-fold defaultstate="collapsed" desc="Concrete Operations">
	protected IHRDateRange getDocumentAllowedDates()
	{
		// For example, with a download start of Jan 1, today Mar 10 and an employee valid from Feb
		// 1, this yields Jan 1–Mar 10 here, then Feb 1–Mar 10 after the intersection below.
		IHRDateRange ret;

		///
		/// by configuration, the document manager accepts only a range of documents relative to today
		///
		ret = (new HRDateRange(this.config.getDownloadRange().getStartDate(), HRDate.today()));
		///
		/// must be intersecated to the employee valid range
		ret = (HRDateRange.intersecate(ret, this.employee.getValidRange(), HRDate.zero().toOneDayRange()));

		///
		/// importantly, the container must allow the document
		if ((this.container != null))
		{
			ret = (HRDateRange.intersecate(ret, this.container.getDocumentsBoundary(),
					HRDate.zero().toOneDayRange()));
		}


		return (ret);
	}

	protected IHRDateRange getExpenseAllowedDates()
	{
		// With no container, the range ends at the document date. With a container, the whole
		// download range applies, cut by the employee range and the container's expense boundary,
		// so the document date is no bound there.
		IHRDateRange ret;

		if ((this.container == null))
		{
			///
			/// expense choice is constrained by download range start date and document date
			///
			ret = (new HRDateRange(this.config.getDownloadRange().getStartDate(), this.document.getDate()));
			///
			/// It must always be intersecated with the employee valid range
			ret = (HRDateRange.intersecate(ret, this.employee.getValidRange(), HRDate.zero()
					.toOneDayRange()));
		}
		else
		{
			ret = (HRDateRange.intersecate(this.config.getDownloadRange(), this.employee.getValidRange(),
					HRDate.zero().toOneDayRange()));
			ret = (HRDateRange.intersecate(ret, this.container.getExpensesBoundary(), HRDate.zero()
					.toOneDayRange()));
		}


		return (ret);
	}

	protected IHRDate getNewDocumentDate()
	{
		IHRDate ret;
		IHRDateRange allowed_expense_months;
		IHRDateRange allowed_document_months;

		// The configured date is kept only if it falls in the allowed range. Otherwise the range
		// start is used. For example, configured Apr 2 with allowed Feb 1–Mar 10 gives Feb 1.
		ret = this.config.getNewDocumentManagerDate();

		{
			allowed_document_months = this.getDocumentAllowedDates();
			// Without a container, the expense range equals the document range. With one, the
			// document range is further cut by the container's expense boundary.
			if ((this.container == null))
				allowed_expense_months = allowed_document_months;
			else
				allowed_expense_months = (HRDateRange.intersecate(allowed_document_months, this.container
						.getExpensesBoundary(), HRDate.zero().toOneDayRange()));
		}


		if ((allowed_expense_months.containsDate(ret) == false))
			ret = (allowed_expense_months.getStartDate());


		return (ret);
	}

	protected IHRDate getNewExpenseDate()
	{
		IHRDate ret;
		IHRDateRange allowed_expense_months;

		// Only a date outside the allowed expense range is replaced, and always by the range
		// start. doAddExpense, by contrast, clamps to whichever end was exceeded.
		ret = (this.document.getDate());

		allowed_expense_months = this.getExpenseAllowedDates();
		if ((allowed_expense_months.containsDate(ret) == false))
			ret = (allowed_expense_months.getStartDate());


		return (ret);
	}

	protected HRCompanyDocumentTypeHTR getDocumentType(HrHtrData.HTRDocumentTypeIdent type_ident)
	{
		if ((this.config == null) || (this.company_config == null))
			return (null);

		// Returns null when config or company_config is missing. The company of the type ident can
		// differ from the employee's company, and both are passed.
		return (this.config.getDocumentType(this.employee.getEmpIdent().getCompanyId(), type_ident.getCompanyId(),
				type_ident.getTypeId()));
	}

	protected List<IHRCompanyDocumentTypeHTR> listDocumentTypes()
	{
		List<IHRCompanyDocumentTypeHTR> ret;

		ret = new ArrayList<IHRCompanyDocumentTypeHTR>();

		if ((this.config == null) || (this.company_config == null))
			return (ret);

		// Starts from all document types of the employee's company and drops those that cannot
		// carry attachments, in the case described below.
		for(IHRCompanyDocumentTypeHTR type : this.config.listDocumentTypes(this.employee.getEmpIdent().getCompanyId()))
		{
			///
			/// With attachments already present, skip document types that do not accept attachments
			if ((this.hasAttachmentsManagement() == true) && (((HRCompanyDocumentTypeHTR) type).hasAttachments() == false)
					&& (this.attachments.getDocuments().size() != 0))
				continue;

			ret.add(type);
		}


		return (ret);
	}

	protected List<IHRSuppliersHTR> doListSuppliers(errorInfo error)
	{
		if ((this.config == null) || (this.company_config == null))
			return (new ArrayList<IHRSuppliersHTR>());

		return (this.config.doListSuppliers(this.employee.getEmpIdent().getCompanyId(), error));
	}

	protected List<IHRSuppliersHTR> doListSuppliersByVatNumber(String vat_number, errorInfo error)
	{
		if ((this.config == null) || (this.company_config == null))
			return (new ArrayList<IHRSuppliersHTR>());

		return (this.config.doListSuppliersByVatNumber(this.employee.getEmpIdent().getCompanyId(), vat_number, error));
	}
	///</editor-fold>

	///<editor-fold defaultstate="collapsed" desc="INSTANCE BEHAVIOR - DEFERRED">
	///
	///##################### INSTANCE BEHAVIOR - DEFERRED
	///
	abstract String getExpenseIterationQuery();

	abstract void setExpenseIterationQueryParameters(DbQuery stmt);

	abstract String getExpenseGuestNrIterationQuery();

	/**
	 * The per-expense queries receive the parent expense, so each child query is bound to one
	 * expense row.
	 */
	abstract void setExpenseGuestNrIterationQueryParameters(DbQuery stmt, TExpense expense);

	abstract String getExpenseOfferIterationQuery();

	abstract void setExpenseOfferIterationQueryParameters(DbQuery stmt, TExpense expense);

	abstract String getAccountingReferenceIterationQuery();

	abstract void setAccountingReferenceIterationQueryParameters(DbQuery stmt, TExpense expense);

	abstract String getDomesticCurrencyId(IHRDate on_date);

	abstract String getAttachmentsIterationQuery();

	abstract void setAttachmentsIterationQueryParameters(DbQuery stmt);

	abstract int getRefDistanceUnit();

	abstract IHRReasonHTR getReason();

	abstract IHRContractualTreatmentHTR getContractualTreatment();

	/**
	 * Origins listed here block canDeleteExpense unless the company config's
	 * getCheckOriginDeleteExpense list contains that origin.
	 */
	abstract List<String> getBannedDeleteExpenseOrigins();
	///</editor-fold>

	///<editor-fold defaultstate="collapsed" desc="##### INSTANCE BEHAVIOR - document management">
	///##################### INSTANCE BEHAVIOR
	///
	void initNew(IHRDate document_date, String document_nickname, errorInfo error)
	{

		// Creates a fresh document through the subclass factory. Expenses and their maps are left
		// as they are.
		this.document = (this.factoryDocument());
		this.document.initNew(document_date, document_nickname, error);

		return;
	}

	void doLoadData(errorInfo error)
	{
		// Load order is document, attachments, expenses with their guest counts, offers and
		// accounting references, then the credit card transaction and its merchant category. The
		// first error stops the method, and anything loaded so far stays in the fields.
		this.document.doLoadData(error);

		if ((error.isAllOk() == false))
			return;

		this.attachments.doLoadDocuments(error);
		if ((error.isAllOk() == false))
			return;

		DbIteratorContainer cntExp;
		DbQuery stmtexp;

		cntExp = new DbIteratorContainer();
		cntExp.setQryString(this.getExpenseIterationQuery());

		stmtexp = cntExp.getStmtIterate();
		this.setExpenseIterationQueryParameters(stmtexp);
		stmtexp.open(error);
		if ((error.isAllOk() == false))
			return;

		{
			HTRExpenseDao exp;

			// One factory instance serves as the prototype. iterateOnNew returns the object for
			// the next row, or null when rows run out, and that null ends the loop.
			exp = (this.factoryExpense());
			exp.emptyValues();
			while (true)
			{
				exp = (TExpense) exp.iterateOnNew(cntExp, error);
				if (((exp == null) || (error.isAllOk() == false)))
					break;


				// The owner is set before the expense's own doLoadData runs.
				exp.setOwner(this);

				exp.doLoadData(error);
				if ((error.isAllOk() == false))
					break;


				// 'Add to list
				if ((this.expenses == null))
					this.expenses = new ArrayList<TExpense>();
				// Deleted expenses get neither a list entry nor entries in the three child maps.
				if ((exp.isDeleted() == false))
				{
					this.expenses.add((TExpense) exp);

					{
						// Load Nr Guests
						DbIteratorContainer cntExpGuestNr;
						DbQuery stmtexpGuestNr;

						cntExpGuestNr = new DbIteratorContainer();
						cntExpGuestNr.setQryString(this.getExpenseGuestNrIterationQuery());

						stmtexpGuestNr = cntExpGuestNr.getStmtIterate();
						this.setExpenseGuestNrIterationQueryParameters(stmtexpGuestNr, (TExpense) exp);
						stmtexpGuestNr.open(error);
						// A failure to open a child query returns from the whole method. A failure
						// inside a child loop breaks the expense loop instead. Both end at the
						// error check after the loop, so the card data is not loaded.
						if ((error.isAllOk() == false))
							return;


						List<HTRExpenseGuestsMgr.GuestTypeNumberItem> nr_guests_item;
						nr_guests_item = new ArrayList<HTRExpenseGuestsMgr.GuestTypeNumberItem>();

						HTRExpenseGuestNrDao expguestsnr;
						expguestsnr = factoryExpenseGuestNr(exp.guests_manager);
						expguestsnr.emptyValues();
						// The prototype is keyed to the parent expense before iteration starts.
						expguestsnr.SetKeyForParent(exp);

						while (true)
						{
							expguestsnr = (TExpenseGuestNr) expguestsnr.iterateOnNew(cntExpGuestNr, error);
							if (((expguestsnr == null) || (error.isAllOk() == false)))
								break;



							// Rows with a zero or negative count are dropped. For example, rows
							// with counts 2 and 0 give a one-item list.
							if ((expguestsnr.getGuestsNr() > 0))
								nr_guests_item.add(HTRExpenseGuestsMgr.GuestTypeNumberItem
										.factoryFromDao(exp.guests_manager, expguestsnr));
						}


						// The entry is stored even when the list is empty, so lookups by row UID
						// always find a list for a loaded expense.
						this.expenses_guests_nr.put(exp.getRowUID(), nr_guests_item);
					}


					{
						// Load Offers
						DbIteratorContainer cntExpOffer;
						DbQuery stmtexpOffer;

						cntExpOffer = new DbIteratorContainer();
						cntExpOffer.setQryString(this.getExpenseOfferIterationQuery());

						stmtexpOffer = cntExpOffer.getStmtIterate();
						this.setExpenseOfferIterationQueryParameters(stmtexpOffer, (TExpense) exp);
						stmtexpOffer.open(error);
						if ((error.isAllOk() == false))
							return;


						List<TExpenseOffer> offers;
						offers = new ArrayList<TExpenseOffer>();

						HTRExpenseOfferDao expoffer;
						expoffer = factoryExpenseOffer(exp.guests_manager);
						expoffer.emptyValues();
						expoffer.SetKeyForParent(exp);

						while (true)
						{
							expoffer = (TExpenseOffer) expoffer.iterateOnNew(cntExpOffer, error);
							if (((expoffer == null) || (error.isAllOk() == false)))
								break;


							expoffer.doLoadData(error);
							if ((error.isAllOk() == false))
								break;


							offers.add((TExpenseOffer) expoffer);
						}


						// An offer load error leaves the expense loop without storing the offers
						// read so far, and accounting references for this expense are not read.
						if ((error.isAllOk() == false))
							break;


						this.expenses_offers.put(exp.getRowUID(), offers);
					}


					{
						// Load Accounting References
						DbIteratorContainer cnt;
						DbQuery stmt;

						cnt = new DbIteratorContainer();
						cnt.setQryString(this.getAccountingReferenceIterationQuery());

						stmt = cnt.getStmtIterate();
						this.setAccountingReferenceIterationQueryParameters(stmt, (TExpense) exp);
						stmt.open(error);
						if ((error.isAllOk() == false))
							return;


						List<TAccountingReference> lst;
						lst = new ArrayList<TAccountingReference>();

						HTRAccountingReferenceDao acref;
						acref = this.factoryAccountingReferences(exp.accounting_reference_mgr);
						acref.emptyValues();
						acref.SetKeyForParent(exp);

						while (true)
						{
							acref = (TAccountingReference) acref.iterateOnNew(cnt, error);
							if (((acref == null) || (error.isAllOk() == false)))
								break;



							acref.doLoadData(error);
							if ((error.isAllOk() == false))
								break;


							lst.add((TAccountingReference) acref);
						}


						// As with offers, an error here ends the expense loop before the map entry
						// is stored.
						if ((error.isAllOk() == false))
							break;


						this.accounting_references.put(exp.getRowUID(), lst);
					}


				}


			}


		}


		if ((error.isAllOk() == false))
			return;


		if ((this.document.hasLinkedCreditCardTransaction() == true))
		{
			HTRCreditCardTrans creditcardtrans;

			creditcardtrans = new HTRCreditCardTrans(this.config);
			creditcardtrans.setKey(this.document.getCreditCardTransIdent());
			// When no transaction row is found, the method returns and credit_card_trans stays
			// unset. Expenses loaded above are kept.
			if ((creditcardtrans.getByPrimaryKey(error) == false))
				return;


			if ((error.isAllOk() == false))
				return;


			///
			/// retrieved the credit card data, load details
			creditcardtrans.doLoadData(error);
			if ((error.isAllOk() == false))
				return;


			// Assigned only after the transaction's details are loaded, so a half-loaded
			// transaction is never stored.
			this.credit_card_trans = creditcardtrans;

			///
			/// Also attempt to load its merchant category data
			HRMerchantCategoryHTR merchantcat;
			merchantcat = new HRMerchantCategoryHTR();
			merchantcat.setKey(creditcardtrans.getMerchantCategoryIdent());
			// A missing merchant category ends the method with credit_card_trans set but
			// credit_card_trans_merchant_category left null.
			if ((merchantcat.getByPrimaryKey(error) == false))
				return;


			if ((error.isAllOk() == false))
				return;


			merchantcat.doLoadDetails(error);
			if ((error.isAllOk() == false))
				return;


			this.credit_card_trans_merchant_category = merchantcat;
		}


		return;
	}

	@Override
	public void doCompleteLoadData(errorInfo error)
	{
	}
	///</editor-fold>

	///<editor-fold defaultstate="collapsed" desc="##### INSTANCE BEHAVIOR - dynamic rules & capability & configs">
	boolean allowFixedAmount()
	{
		// True for zero or one expense. A fixed amount is possible only on a single-expense
		// document.
		return ((this.expenses.size() <= 1));
	}

	boolean isFixedAmount()
	{
		// Read from the first expense. Because allowFixedAmount needs at most one, the flag
		// matters only when there is exactly one expense.
		return ((this.expenses.size() > 0) && (this.expenses.get(0).is_fixed_amount == true));
	}

	void doHandleFixedAmount(IHRDate working_from, errorInfo error)
	{

		// Both checks together mean that the single expense handles the fixed amount with its own
		// expense type and the given working_from date.
		if ((this.allowFixedAmount() == true))
		{
			if ((this.isFixedAmount() == true))
			{
				TExpense expense;
				expense = this.expenses.get(0);
				expense.doHandleFixedAmount(expense.expense_type, working_from, error);
			}
		}


		return;
	}

	@Override
	public boolean canChangeAmount(HTRExpenseAmountBlock target)
	{
		boolean ret;

		// False when the amount is fixed. For the document's own block, it is also false when a
		// credit card transaction is linked. The expense blocks stay editable in that case.
		ret = ((this.isFixedAmount() == false) && ((target.getDao() != this.document) ||
				(this.document.hasLinkedCreditCardTransaction() == false)));

		if ((ret == true) && (this.expenses != null))
		{
			for(TExpense expense : this.expenses)
			{
				// Any expense whose origin is in the banned-amount list blocks amount changes on
				// every block, the document's included.
				for(String origin : HRvalues.HTR.EXPENSE_ORIGINS_BANNED_AMOUNT)
				{
					if ((StringUtilities.Equal(expense.getOrigin(), origin) == true))
					{
						ret = false;
						break;
					}


				}


				if ((ret == false))
					break;
			}


		}


		return (ret);
	}

	@Override
	public boolean canChangeCurrency(HTRExpenseAmountBlock target)
	{
		// Only the document's block may change currency. The expenses receive the new currency
		// through onCurrencyChanged.
		return (target.getDao() == this.document && this.canChangeAmount(target));
	}

	@Override
	public boolean canChangeDomesticAmount(HTRExpenseAmountBlock target)
	{
		return (this.canChangeAmount(target));
	}

	@Override
	public boolean canChangeExchangeRate(HTRExpenseAmountBlock target)
	{
		return (this.canChangeAmount(target));
	}

	@Override
	public List<IHRCurrency> listCurrencies()
	{
		if ((this.config == null) || (this.company_config == null))
			return (new ArrayList<IHRCurrency>());

		return (this.config.listCurrencies(this.employee.getEmpIdent().getCompanyId(), false));
	}

	@Override
	public IHRCurrency getCurrency(String currency_id)
	{
		// config is used without a null check, unlike listCurrencies above.
		return (this.config.getCurrencyWithDefault(currency_id));
	}

	@Override
	public IHRCurrency getDomesticCurrency(IHRDate on_date)
	{
		// The subclass chooses the domestic currency ID for the given date, and getCurrency
		// resolves it through config.
		return (this.getCurrency(this.getDomesticCurrencyId(on_date)));
	}
	///</editor-fold>

	///<editor-fold defaultstate="collapsed" desc="##### INSTANCE BEHAVIOR - expense type, VAT rates">
	public List<IHRExpenseTypeHTR> listExpenseTypes()
	{

		List<IHRExpenseTypeHTR> ret;
		List<IHRExpenseTypeHTR> item_types;

		ret = new ArrayList<IHRExpenseTypeHTR>();

		if ((this.config == null || this.company_config == null))
			return (ret);

		// The base list is filtered by document type, reason and contractual treatment.
		item_types = this.config.listExpenseTypes(this.employee.getEmpIdent(), this.document.document_type,
				this.getReason(), this.getContractualTreatment(), false);

		// With a filtering merchant category, only types whose proto ident is in the category's
		// list are kept. Otherwise every configured type is returned.
		if (((this.credit_card_trans_merchant_category != null) && (this.credit_card_trans_merchant_category
				.hasFilteredExpenseTypeList() == true)))
		{
			///
			/// If the credit card transaction merchant category has a list of filtered expense types, we have to apply this filter
			List<HrHtrData.HTRExpenseTypeIdent> filtered_types;
			filtered_types = this.credit_card_trans_merchant_category.getFilteredExpenseTypeIdents();
			for(IHRExpenseTypeHTR type : item_types)
			{
				// List.contains uses protobuf message equality, so the match is by field values.
				// For example, configured types A, B and C with filter {B} give [B].
				if ((filtered_types.contains(type.getIdent().getProto()) == true))
				{
					ret.add(type);
				}

			}


		}
		else
			ret.addAll(item_types);

		return (ret);
	}

	public IHRExpenseTypeHTR getExpenseType(HrHtrData.HTRExpenseTypeIdent type_ident)
	{
		if ((this.config == null) || (this.company_config == null))
			return (null);

		return (this.config.getExpenseType(this.employee.getEmpIdent(), type_ident));
	}

	public IHRVatRateHTR getVatRate(HrHtrData.HTRVatRateIdent rate_ident)
	{
		if ((this.config == null) || (this.company_config == null))
			return (null);

		return (this.config.getVatRate(this.employee.getEmpIdent().getCompanyId(), rate_ident));
	}

	public List<IHRVatRateHTR> listVatRates()
	{
		if ((this.config == null) || (this.company_config == null))
			return (new ArrayList<IHRVatRateHTR>());

		return (this.config.listVatRates(this.employee.getEmpIdent().getCompanyId()));
	}

	///</editor-fold>

	///<editor-fold defaultstate="collapsed" desc="##### INSTANCE BEHAVIOR - PaymentTypes rules & lists">
	@Override
	public boolean hasPrepaidExpense()
	{
		boolean ret;

		ret = false;

		for(TExpense expense : this.expenses)
		{
			// One expense with origin "PP" is enough for a true result. canUserDeleteDraft refuses
			// deletion in that case.
			if ((StringUtilities.Equal(expense.getOrigin(), "PP") == true))
			{
				ret = true;
				break;
			}


		}


		return (ret);
	}

	protected HRPaymentTypeHTR getPaymentType(HrHtrData.HTRPaymentTypeIdent ptype_ident)
	{
		if ((this.config == null) || (this.company_config == null))
			return (null);

		return (this.config.getPaymentType(this.employee.getEmpIdent(), ptype_ident));
	}

	protected List<IHRPaymentTypeHTR> listPaymentTypes()
	{
		if ((this.config == null) || (this.company_config == null))
			return (new ArrayList<IHRPaymentTypeHTR>());

		return (this.config.listPaymentTypes(this.employee.getEmpIdent()));
	}

	protected boolean hasCreditCardTrans()
	{
		// True only when electronic payments are enabled for the company and at least one credit
		// card is configured for the employee, the document's payment type and the document date.
		// The && chain stops at the first false term.
		return ((this.config != null) && (this.company_config != null) && (this.document.document_type != null)
				&& (this.company_config.getHasElectronicPayments() == true)
				&& (this.config.listCreditCards(this.employee.getEmpIdent(), this.document.payment_type.getIdent(),
				this.document.getDate()).size() > 0));
	}

	protected List<IHTRCreditCardTrans> doListAvailableCreditCardTrans(errorInfo error)
	{
		List<IHTRCreditCardTrans> ret;

		ret = new ArrayList<IHTRCreditCardTrans>();

		if ((this.config == null) || (this.employee == null))
			return (ret);
		// A missing or zero document date gives an empty list, because transactions are searched
		// on that single day.
		if ((this.document == null) || (this.document.getDate() == null) || (this.document.getDate().isZero() == true))
			return (ret);

		List<IHTRCreditCardTrans> cc_trans;
		cc_trans = this.config.doListCreditCardTransactions(this.employee.getEmpIdent(), this.document.getDate()
				.toOneDayRange(), true, error);
		if ((error.isAllOk() == false))
			return (ret);

		/// Filter out the transactions that should not be linked to this document manager, if any
		for(IHTRCreditCardTrans trans : cc_trans)
		{
			if(((HTRCreditCardTrans) trans)
					.shouldBeLinkedTo(this))
			{
				ret.add(trans);

			}
		}


		// Sorted with HTRCreditCardTransComparator before returning. A fetch error returns the
		// empty list instead.
		Collections.sort(ret, new HTRCreditCardTransComparator());

		return (ret);
	}

	///</editor-fold>

	///<editor-fold defaultstate="collapsed" desc="##### INSTANCE BEHAVIOR - dynamic rules && capability && configs">
	public boolean hasInvoice()
	{
		// True when the document type is an invoice or isFatturaElettronica holds. It is false
		// while no type is chosen or configuration is missing.
		return ((this.config != null && this.company_config != null &&
				this.document.document_type != null &&
				((((HRCompanyDocumentTypeHTR) this.document.document_type).isInvoice() == true) ||
						(((HRCompanyDocumentTypeHTR) this.document.document_type).isFatturaElettronica() == true))));
	}

	public boolean hasMandatoryAttachments()
	{

		boolean ret;

		// The first gate needs attachment management and a document type that accepts attachments.
		ret = (((this.hasAttachmentsManagement() == true) && ((this.document.document_type != null) && ((HRCompanyDocumentTypeHTR) this.document.document_type)
				.hasAttachments())));

		if ((ret == true))
		{
			HREmployeeHistoryHTR hist;

			hist = null;

			if ((this.config != null))
				hist = this.config.getEmployeeHistoryHTR(this.employee.getEmpIdent(),
						this.document.getDate());
			// The second gate needs an employee history record for the document date that requires
			// attachments. When no record is found the result is false.
			ret = ((hist != null) && (hist.getHasMandatoryAttachments() == true));
		}


		if ((ret == true))
		{
			ret = false;

			// The third gate needs at least one expense whose type requires an attachment. The
			// loop stops at the first such expense, and ret is reset for each expense until then.
			for(TExpense adao : this.expenses)
			{
				TExpense dao;
				dao = adao;

				IHRExpenseTypeHTR expense_type;
				expense_type = dao.getExpenseType();
				ret = ((expense_type != null) && ((HRExpenseTypeHTR) expense_type).getHasMandatoryAttachment());

				///
				/// If a document is managed as an electronic invoice and an expense type for which the mandatory attachment is requested,
				/// but if the check "disablemandattachefa" is selected, then no mandatory attachment is requested.
				///
				if (((this.document.document_type != null) && ((HRCompanyDocumentTypeHTR) this.document.document_type)
						.isFatturaElettronica() == true) && ((expense_type != null) && ((HRExpenseTypeHTR) expense_type)
						.getDisableMandatoryAttachEfa()))
				{
					// For example, a type requiring attachments but with
					// getDisableMandatoryAttachEfa set, on an isFatturaElettronica document, does
					// not count. The loop then moves to the next expense.
					ret = false;
				}


				if ((ret == true))
					break;
			}


		}


		return (ret);
	}

	public boolean hasAllocatedExpense()
	{
		boolean ret;

		ret = false;

		for(TExpense expense : this.expenses)
		{
			// True as soon as one expense has an origin in the allocated-origins list.
			// allow_change_manager uses this to allow changes anyway.
			for(String origin : HRvalues.HTR.EXPENSE_ORIGINS_ALLOCATED)
			{
				if ((StringUtilities.Equal(expense.getOrigin(), origin) == true))
				{
					ret = true;
					break;
				}


			}


			if ((ret == true))
				break;
		}


		return (ret);
	}

	///</editor-fold>

	///<editor-fold defaultstate="collapsed"
	// desc="##### INSTANCE BEHAVIOR - leaf entity operations">
	///
	///##################### INSTANCE BEHAVIOR
	///
	public void onDateChanged(Object source, IHRDate new_date, errorInfo error)
	{
		// Only a change of the document's own date is handled. Changes reported by other sources
		// are ignored.
		if ((source == this.document))
		{
			for(TExpense expense : this.expenses)
			{
				// Expenses whose date equals new_date are reset to the document's current date.
				// Every expense is marked need_save whether or not its date changed.
				if ((expense.getDate().isSameDate(new_date) == true))
				{
					expense.doSetDate(this.document.getDate(), error);
				}


				expense.need_save = true;
			}


			this.document.need_save = true;
		}


		return;
	}

	@Override
	public void onCurrencyChanged(HTRExpenseAmountBlock source, errorInfo error)
	{

		if ((source.getDao() == this.document))
		{
			for(TExpense expense : this.expenses)
			{
				// The document's currency ID is copied to every expense, and all of them and the
				// document are marked for saving.
				expense.AmountBlock().doSetAmountCurrencyId(source.getAmountCurrencyId(), error);
				expense.need_save = true;
			}


			this.document.need_save = true;
		}


		return;
	}

	public void onExchangeRateChanged(HTRExpenseAmountBlock source)
	{

		if ((source.getDao() == this.document))
		{
			for(TExpense expense : this.expenses)
			{
				// The document's exchange rate is copied to every expense, so all rows convert at
				// the same rate.
				expense.AmountBlock().setAmountExchangeRateValue(source.getAmountExchangeRateValue());
				expense.need_save = true;
			}


			this.document.need_save = true;
		}


		return;
	}

	@Override
	public void onDomesticAmountChanged(HTRExpenseAmountBlock source)
	{

		if ((source.getDao() == this.document))
		{
			for(TExpense expense : this.expenses)
			{
				expense.AmountBlock().setAmountExchangeRateValue(source.getAmountExchangeRateValue());

				// The amount is copied only when there is exactly one expense. With several, each
				// keeps its own amount and only the rate changes.
				if ((this.expenses.size() == 1))
					expense.AmountBlock().setAmountValue(source.getAmountValue());
				expense.need_save = true;
			}


			this.document.need_save = true;
		}


		return;
	}

	public IHTRDocumentUI getDocument()
	{
		return (this.document);
	}

	public boolean hasAttachmentsManagement()
	{
		// Attachments are managed only when configuration exists and the company enables them.
		return (((this.config != null) && ((this.company_config != null)&&
				(this.company_config.getHasAttachments() == true))));
	}

	public IZDmsEntryContainer getAttachments()
	{
		return (this.attachments);
	}

	public List<? extends IHTRExpenseUI> getExpenses()
	{
		// Returns the live list, not a copy, so callers see later additions and removals.
		return (this.expenses);
	}

	public IHTRExpenseUI getExpense(String key)
	{
		IHTRExpenseUI ret;

		ret = null;

		for (HTRExpenseDao expense : this.expenses)
		{
			// Matching uses getUID, not the getRowUID used as the map key. Returns null when
			// nothing matches.
			if ((StringUtilities.Equal(expense.getUID(), key) == true))
			{
				ret = expense;
				break;
			}


		}


		return (ret);
	}

	public boolean canAddExpense()
	{
		boolean ret;
		double expense_total;

		expense_total = 0;
		for(TExpense expense : this.expenses)
			expense_total = (expense_total + expense.getAmount());

		// Needs a changeable, non-fixed document with unassigned amount left. For example, a
		// document of 100 with expenses 60 and 40 leaves 0, so the result is false, while 60 alone
		// leaves 40, so it is true.
		ret = ((this.document.canChange() == true) && ((this.isFixedAmount() == false) && ((this.document.getAmount() - expense_total) > 0)));

		return (ret);
	}

	TExpense newExpense(errorInfo error)
	{
		TExpense expense;

		expense = this.factoryExpense();
		// On an initNew error it returns null before the expense is added to the list or the maps.
		expense.initNew(this.document, error);
		if ((error.isAllOk() == false))
			return (null);



		this.expenses.add(expense);

		// Empty child lists are created under the new row UID, so the three maps have an entry for
		// every expense in the list.
		this.expenses_guests_nr.put(expense.getRowUID(), new ArrayList<HTRExpenseGuestsMgr.GuestTypeNumberItem>());
		this.expenses_offers.put(expense.getRowUID(), new ArrayList<TExpenseOffer>());
		this.accounting_references.put(expense.getRowUID(), new ArrayList<TAccountingReference>());

		// Marks the document touched. Its need_save is set only if setLocalStatusTouched reports a
		// change.
		this.MarkDataChanged();

		return (expense);
	}

	public IHTRExpenseUI doAddExpense(errorInfo error)
	{
		IHTRExpenseUI ret;
		double expense_total;

		ret = null;

		TExpense expense;
		expense = this.newExpense(error);
		if ((error.isAllOk() == false))
			return (null);

		{
			double new_expense_amount;
			expense_total = 0.0;
			// The sum includes the expense that newExpense has just added. The remainder is the
			// document amount minus that sum.
			for(TExpense loop_expense : this.expenses)
				expense_total = (expense_total + loop_expense.AmountBlock().getAmountValue());
			new_expense_amount = ((HTRExpenseAmountBlock) this.document.AmountBlock()).getAmountValue();
			new_expense_amount = (new_expense_amount - expense_total);
			// Clamped at zero. For example, a document of 100 with 30 already used gives 70, and
			// with 120 already used gives 0 rather than -20.
			new_expense_amount = (Math.max(new_expense_amount, 0));

			expense.setLocalStatusInsert();

			///
			/// ensure default date acceptable for expense
			///
			IHRDate new_expense_date;
			new_expense_date = this.document.getDate();
			// Clamped to whichever end of the allowed range is exceeded. For example, with an
			// allowed range of Feb 1–Mar 31, a document date of Jan 15 gives Feb 1 and Apr 5 gives
			// Mar 31.
			if ((this.getExpenseAllowedDates().getStartDate().after(new_expense_date) == true))
				new_expense_date = this.getExpenseAllowedDates().getStartDate();
			if ((this.getExpenseAllowedDates().getEndDate().before(new_expense_date) == true))
				new_expense_date = this.getExpenseAllowedDates().getEndDate();

			expense.doSetDate(new_expense_date, error);
			if ((error.isAllOk() == false))
				return (null);


			expense.setRefuelAmount(new_expense_amount);
			expense.AmountBlock().setAmountValue(new_expense_amount);
			expense.AmountBlock().doSetAmountCurrencyId(this.document.AmountBlock().getAmountCurrencyId(), error);
			if ((error.isAllOk() == false))
				return (null);


			// The document's exchange rate is copied only when the user forced it. Otherwise the
			// expense keeps whatever rate it obtained for itself.
			if ((this.document.AmountBlock().isUserForcedAmountExchangeRate() == true))
				expense.AmountBlock().setAmountExchangeRateValue(this.document.AmountBlock()
						.getAmountExchangeRateValue());

			if ((this.credit_card_trans != null))
			{
				IHRExpenseTypeHTR default_expense_type;
				default_expense_type = null;

				// The merchant category's default expense type is used if one is set and found in
				// config. Otherwise null is passed to the copy.
				if ((this.credit_card_trans_merchant_category != null) && (this.credit_card_trans_merchant_category.hasDefaultExpenseType() == true))
					default_expense_type = this.getExpenseType(
							this.credit_card_trans_merchant_category.getDefaultExpenseTypeIdent());

				expense.CopyDataFromCreditCardTrans(this.credit_card_trans,
						default_expense_type, error);
				if ((error.isAllOk() == false))
					return (null);


			}


			ret = expense;
		}


		return (ret);
	}

	public boolean canDeleteExpense(IHTRExpenseUI idao, boolean force)
	{
		boolean ret;

		TExpense expense;
		// The cast requires the passed object to be of the manager's expense type.
		expense = (TExpense) idao;

		ret = false;

		(ret) = (this.expenses.contains(expense));

		if ((ret == true))
		{
			// force bypasses only the fixed-amount check. The canDeleteManager check passes true
			// here.
			ret = ((force == true) || (this.isFixedAmount() == false));
		}


		if ((ret == true))
		{
			// The document must be changeable, and the expense must allow either a local or a
			// server-side delete.
			ret = (((this.document.canChange() == true) && ((expense.canDelete() == true) || (expense
					.canLocalDelete() == true))));


			if ((ret == true))
			{
				for(String banned : this
						.getBannedDeleteExpenseOrigins())
				{
					// A banned origin blocks deletion only when company_config exists and its
					// getCheckOriginDeleteExpense list lacks that origin. With no company config,
					// banned origins do not block.
					if ((StringUtilities.Equal(expense.getOrigin(), banned) == true) && (this.company_config != null)
							&& (this.company_config.getCheckOriginDeleteExpense().contains(banned) == false))
					{
						return (false);
					}


				}


			}


		}


		return (ret);
	}

	public boolean doDeleteExpense(IHTRExpenseUI idao, errorInfo error)
	{
		boolean deleted;

		TExpense expense;
		expense = (TExpense) idao;

		deleted = false;

		if (((this.expenses.contains(expense) == false)))
			return (false);

		// Child rows go first: guest counts, then offers and accounting references, but only where
		// a map entry exists. The map entries are removed along with them.
		expense.deleteExpenseGuestNr(error);
		if ((error.isAllOk() == false))
			return (false);


		this.expenses_guests_nr.remove(expense.getRowUID());

		if ((this.expenses_offers.containsKey(expense.getRowUID()) == true))
		{
			deleted = expense.doDeleteExpenseOffers(error);
			this.expenses_offers.remove(expense.getRowUID());
		}


		if ((this.accounting_references.containsKey(expense.getRowUID()) == true))
		{
			deleted = expense.doDeleteAccountinReferences(error);
			this.accounting_references.remove(expense.getRowUID());
		}


		if ((error.isAllOk() == false))
			return (deleted);


		if ((expense.isSerialized() == true))
		{
			// A serialized expense that can be deleted locally is deleted directly. One that only
			// allows a server-side delete is written back with delete status, and the document is
			// marked changed.
			if ((expense.canLocalDelete() == true))
			{
				expense.doDelete(error);
				if ((error.isAllOk() == true))
					deleted = true;
			}
			else if ((expense.canDelete() == true))
			{
				expense.setLocalStatusDelete();
				expense.doReplace(error);
				if ((error.isAllOk() == true))
				{
					expense.need_save = false;

					this.MarkDataChanged();
					deleted = true;
				}
			}
			else
				IllegalConditionException.throwNew();
		}
		else
			deleted = true;


		// The expense leaves the list only when deleted is true, so a failed row deletion keeps it
		// in the list.
		if ((deleted == true))
			this.expenses.remove(expense);


		return (deleted);
	}

	public boolean canChange()
	{
		return (this.allow_change_manager());
	}

	public boolean validate(Context context, errorInfo error)
	{
		boolean ret;

		ret = false;

		// The document's own validation is skipped when isRefundDocument holds. The remaining
		// checks still run.
		if ((this.isRefundDocument() == true))
			ret = true;
		else
			ret = (this.document.validate(context, error));

		if ((this.hasMandatoryAttachments() == true))
		{
			// A null attachment container or an empty document list counts as no attachments.
			if ((((this.attachments == null) || ((this.attachments.getDocuments() == null) || (this.attachments.getDocuments().size() == 0)))))
			{
				errorItem err;
				err = new errorItem();

				err.setTag(123);
				err.setErrorType(IErrorItem.errorType.Validation);
				err.setNativeErrorMessageId(
						R.string.htr_expense_document_mandatory_attachments_error);

				error.addError(err);

				ret = false;
			}


		}


		// An empty expense list is an error, and the per-expense checks below are then skipped.
		if (((this.expenses == null) || (this.expenses.size() == 0)))
		{
			errorItem err;
			err = new errorItem();

			err.setTag(113);
			err.setErrorType(IErrorItem.errorType.Validation);
			err.setNativeErrorMessageId(R.string.htr_document_has_not_expenses_error);

			error.addError(err);

			ret = false;
		}
		else
		{
			double curver_expense_amount;
			///
			/// Detect duplicated expense type/day
			Map<IHRExpenseTypeHTR, Map<IHRDate, Integer>> expense_type_dups;
			expense_type_dups = new HashMap<IHRExpenseTypeHTR, Map<IHRDate, Integer>>();

			curver_expense_amount = 0.0;
			for(TExpense expense : this.expenses)
			{
				// Because of the &&, once ret is false, expense.validate is no longer called.
				// Expenses after the first failure, or after a failed document validation, add no
				// errors of their own.
				if ((ret == true) && (expense.validate(context, error) == true))
					ret = true;
				else
					ret = false;

				curver_expense_amount = (curver_expense_amount + expense.getAmount());

				IHRExpenseTypeHTR expensetype_ref;
				expensetype_ref = expense.expense_type;
				if ((expensetype_ref != null))
				{
					Map<IHRDate, Integer> expensetype_datemap;
					expensetype_datemap = null;

					// Counts expenses per type and date. For example, two expenses of the same
					// type on Mar 3 give a count of 2, which is flagged below unless that type
					// allows repeats per day. Expenses with no type are not counted.
					if ((expense_type_dups.containsKey(expensetype_ref) == false))
					{
						expensetype_datemap = new HashMap<IHRDate, Integer>();
						expense_type_dups.put(expensetype_ref, expensetype_datemap);
					}
					else
						expensetype_datemap = (expense_type_dups.get(expensetype_ref));

					Integer count;
					count = (expensetype_datemap.containsKey(expense.getDate()) == true ? expensetype_datemap
							.get(expense.getDate()) : 0);

					expensetype_datemap.put(expense.getDate(), count + 1);
				}


			}


			for(IHRExpenseTypeHTR expensetype_ref : expense_type_dups.keySet())
			{
				///
				/// If allowed, do not perform check
				if ((((HRExpenseTypeHTR) expensetype_ref).getAllowRepeatedExpensePerDay() == true))
					continue;

				Map<IHRDate, Integer> datemap;
				datemap = expense_type_dups.get(expensetype_ref);

				for(IHRDate date : datemap.keySet())
				{
					int count;
					count = datemap.get(date);

					// One error is added for each type and date pair with a count above 1,
					// carrying the type's short title, the date and the count.
					if ((count > 1))
					{
						errorItem err;
						err = new errorItem();

						err.setTag(125);
						err.setErrorType(IErrorItem.errorType.Validation);
						err.setNativeErrorMessageIdWithParams(
								R.string.htr_document_has_multiple_expense_type_per_day_error, expensetype_ref
										.getItemViewShortTitle(context), date
										.toMediumString(), count);

						error.addError(err);

						ret = false;
					}


				}


			}


			// A tolerance of 0.01 applies. For example, a document of 100.00 against 60.00 +
			// 39.995 differs by 0.005 and passes, while 60.00 + 39.98 differs by 0.02 and fails.
			// Written as !(x < 0.01), a NaN difference also fails.
			if (!(Math.abs(this.document.getAmount() - curver_expense_amount) < 0.01d))
			{
				/// Document Amount and the Sum of Expenses Amount Doesn't Match
				errorItem err;
				err = new errorItem();
				err.setTag(126);
				err.setErrorType(IErrorItem.errorType.Validation);
				err.setNativeErrorMessageId(R.string.htr_document_expenses_amount_does_not_match);
				error.addError(err);
				ret = false;
			}


		}


		return (ret);
	}

	public void doSave(errorInfo error)
	{

		// Saves only the document. Expenses and attachment links are persisted by
		// SavePendingObjects through doSaveManager.
		this.document.doSave(error);

		return;
	}

	@Override
	public IHTRDocumentManagerContainer getContainer()
	{
		return (this.container);
	}

	public void doSaveManager(errorInfo error)
	{
		this.SavePendingObjects(error);
		return;
	}

	public boolean canDeleteManager()
	{
		boolean ret;

		// Every expense must be deletable with force set, so a fixed amount does not block
		// deleting the whole manager.
		ret = this.allow_change_manager();
		if ((ret == true))
		{
			if ((this.expenses != null))
			{
				///
				/// Check that we can delete all the expenses, even if they are enforced
				for(TExpense expense : this.expenses)
				{
					if ((this.canDeleteExpense(expense, true) == false))
					{
						ret = false;
						break;
					}


				}


			}


		}


		return (ret);
	}

	void delete_whole_manager(errorInfo error)
	{

		// Attachment links are removed and saved first, then the expenses, then the document. Each
		// step runs only if no error has occurred yet.
		if ((this.attachments != null))
		{
			///
			/// this will remove attachments from the manager
			this.attachments.removeAllDocuments();
			this.attachments.doSaveLinksOnly(error);
		}


		if ((error.isAllOk() == false))
			return;


		if ((this.expenses != null))
		{

			List<HTRExpenseDao> expsnapshot;
			// doDeleteExpense removes items from this.expenses. Iterating the live list would
			// throw ConcurrentModificationException, so the loop runs over a copy.
			expsnapshot = new ArrayList<HTRExpenseDao>(this.expenses);
			for(HTRExpenseDao expense : expsnapshot)
			{
				if ((error.isAllOk() == false))
					break;


				// The boolean result is ignored. Only the shared error stops the loop.
				this.doDeleteExpense(expense, error);
			}


		}


		if ((error.isAllOk() == false))
			return;


		if ((this.document.isSerialized() == true))
		{
			// This follows the same local-delete, server-delete-by-status or exception choice as
			// doDeleteExpense.
			if ((this.document.canLocalDelete() == true))
				this.document.doDelete(error);
			else if ((this.document.canDelete() == true))
			{
				this.document.setLocalStatusDelete();
				this.document.doReplace(error);
			}
			else
				IllegalConditionException.throwNew();

		}


		return;
	}

	public void doDeleteManager(errorInfo error)
	{

		// With a container, the container carries out the deletion. Otherwise the manager deletes
		// itself.
		if ((this.container != null))
			this.container.doDeleteDocumentManager(this, error);
		else
			this.delete_whole_manager(error);

		return;
	}

	public boolean canUserDeleteDraft()
	{
		// The user cannot delete a draft that contains an expense with origin "PP".
		return ((this.canDeleteManager() == true) && (this.hasPrepaidExpense() == false));
	}

	public HTRDraftDocumentManager doCopyAsTemplate(String nickname, errorInfo error)
	{
		HTRDraftDocumentManager ret;

		ret = HTRDraftDocumentManager.factoryNew(error);
		if (((error.isAllOk() == false) || (ret == null)))
			return (null);


		// Copies the document, every expense with its guests and accounting references, and the
		// attachments into the new draft.
		ret.CopyDataFrom(this, true, error);
		if ((error.isAllOk() == false))
			return (null);


		// Template flag and nickname are set on the copy after CopyDataFrom, so the source's
		// values do not carry over.
		ret.document.setIsTemplate(true);
		ret.document.setNickname(nickname);

		ret.doSave(error);
		if ((error.isAllOk() == false))
			return (null);


		// Touches the copy's document so that SavePendingObjects writes it again with the template
		// fields.
		ret.MarkDataChanged();
		ret.SavePendingObjects(error);
		if ((error.isAllOk() == false))
			return (null);


		return (ret);
	}

	///</editor-fold>

	///<editor-fold defaultstate="collapsed" desc="##### INSTANCE BEHAVIOR - core operations">
	public boolean hasLocalChanges()
	{

		return (this.document.isPendingCondition());
	}

	public boolean isServerPersistent()
	{
		return (this.document.isServerPersistent());
	}

	public boolean allow_change_manager()
	{
		boolean ret;

		// The document must be updatable, and each expense whose type is an IHRExpenseTypeHTR must
		// have an allowed type. The first disallowed type ends the loop.
		ret = this.document.canUpdate();
		if ((ret == true))
		{
			if ((this.expenses != null))
			{
				for(TExpense expense : this.expenses)
				{
					// instanceof is false for null, so expenses without a type are skipped, not
					// treated as disallowed.
					if (((expense.expense_type instanceof IHRExpenseTypeHTR) == false))
						continue;

					ret = ((HRExpenseTypeHTR) expense.expense_type).isAllowed();
					if ((ret == false))
						break;


				}


			}


		}


		// An allocated expense overrides a negative result. For example, a non-updatable document
		// that has one allocated expense still returns true.
		if ((ret == false) && (this.hasAllocatedExpense() == true))
		{
			ret = true;

		}


		return (ret);
	}

	public void MarkDataChanged()
	{

		// need_save is set only when setLocalStatusTouched returns true.
		if (this.document.setLocalStatusTouched() == true)
		{
			this.document.need_save = true;
		}


		return;
	}

	public boolean SavePendingObjects(errorInfo error)
	{
		boolean ret;

		// Link saving runs first. On success doSaveLinksOnly calls MarkDataChanged, which can set
		// the document's need_save before the check below. A null attachment container only makes
		// this first term false.
		ret = ((this.attachments != null) && (this.attachments.doSaveLinksOnly(error) == true)
				&& (error.isAllOk() == true));

		if ((this.document.need_save == true))
		{
			this.document.setLocalStatusTouched();

			// The document and then each pending expense are touched and written back. A failure
			// does not stop the later objects from being attempted, and need_save is cleared only
			// after a write that leaves error OK.
			this.document.doReplace(error);
			if ((error.isAllOk() == true))
			{
				this.document.need_save = false;
				ret = true;
			}


		}


		// The result is true if the links were saved or any object was written.
		for(TExpense expense : this.expenses)
		{
			if ((expense.need_save == true))
			{
				expense.setLocalStatusTouched();
				expense.doReplace(error);
				if ((error.isAllOk() == true))
				{
					expense.need_save = false;
					ret = true;
				}


			}


		}


		return (ret);
	}

	public boolean mayUserSaveDraft()
	{
		// A user may save a draft only when changes are allowed and the document has pending
		// changes.
		return (((this.canChange() == true) && ((this.document.isPendingCondition() == true))));
	}

	public boolean canUserSaveDraft(Context context, errorInfo error)
	{

		// validate runs only when mayUserSaveDraft holds, because && stops early.
		return ((this.mayUserSaveDraft() && (this.validate(context, error) == true)) == true);
	}

	public boolean canChangeDate()
	{
		boolean ret;
		// The same pattern appears in the next three checks: the manager must allow changes, and
		// no expense may have an origin in the relevant banned list. Here that is the banned-date
		// list.
		ret = this.allow_change_manager();

		if ((ret == true) && (this.expenses != null))
		{
			for(TExpense expense : this.expenses)
			{
				for(String origin : HRvalues.HTR.EXPENSE_ORIGINS_BANNED_DATE)
				{

					if ((StringUtilities.Equal(expense.getOrigin(), origin) == true))
					{
						ret = false;
						break;
					}


				}


				if ((ret == false))
					break;
			}


		}


		return (ret);
	}

	public boolean canChangePaymentType()
	{
		boolean ret;
		// Same as canChangeDate, but with the banned-payment-type origins.
		ret = this.allow_change_manager();

		if ((ret == true) && (this.expenses != null))
		{
			for(TExpense expense : this.expenses)
			{
				for(String origin : HRvalues.HTR.EXPENSE_ORIGINS_BANNED_PAYMENT_TYPE)
				{

					if ((StringUtilities.Equal(expense.getOrigin(), origin) == true))
					{
						ret = false;
						break;
					}


				}


				if ((ret == false))
					break;
			}


		}


		return (ret);
	}

	public boolean canChangeDocumentType()
	{
		boolean ret;
		// Same as canChangeDate, but with the banned-document-type origins.
		ret = this.allow_change_manager();

		if ((ret == true) && (this.expenses != null))
		{
			for(TExpense expense : this.expenses)
			{
				for(String origin : HRvalues.HTR.EXPENSE_ORIGINS_BANNED_DOCUMENT_TYPE)
				{

					if ((StringUtilities.Equal(expense.getOrigin(), origin) == true))
					{
						ret = false;
						break;
					}


				}


				if ((ret == false))
					break;
			}


		}


		return (ret);
	}

	boolean canChangeInvoiceData()
	{
		boolean ret;
		// Unlike the three checks above, this does not consult allow_change_manager. Only expense
		// origins decide.
		ret = true;

		if ((this.expenses != null))
		{
			for(TExpense expense : this.expenses)
			{
				for(String origin : HRvalues.HTR.EXPENSE_ORIGINS_BANNED_INVOICE_DATA)
				{

					if ((StringUtilities.Equal(expense.getOrigin(), origin) == true))
					{
						ret = false;
						break;
					}


				}


				if ((ret == false))
					break;
			}


		}


		return (ret);
	}
	///</editor-fold>

	///
	///##################### HTRReceiptsTextRecognition related methods

	public boolean hasReceiptsTextRecognition()
	{
		// All three conditions must hold: app support, the "htrRecepitsTextRecognition" feature
		// flag and the config check for this employee. config is used without a null check.
		return ((HRPrefsContext.get().isReceiptsTextRecognitionSupportedByApp() == true)
				&& (AppConfiguration.getModel().getFeature("htrRecepitsTextRecognition")
				.isEnabled() == true)
				&& (config.hasReceiptsTextRecognition(employee) == true));
	}

	@Override
	public void doSetFromReceiptRecognized(IReceiptRecognized receipt, errorInfo error)
	{
		document.doSetFromReceiptRecognized(receipt, error);
	}

	@Override
	public IViewerCustomAction getReceiptsTextRecognitionCustomAction()
	{
		// Returns null while recognition is unavailable. Otherwise it returns the one instance
		// stored in the field.
		IViewerCustomAction receiptsTextRecognitionCustomAction = null;
		if (hasReceiptsTextRecognition() == true)
		{
			if (this.receiptsTextRecognitionCustomAction == null)
			{
				this.receiptsTextRecognitionCustomAction = new HTRReceiptsTextRecognitionCustomAction(this);
			}

			receiptsTextRecognitionCustomAction = this.receiptsTextRecognitionCustomAction;
		}

		return receiptsTextRecognitionCustomAction;
	}

	@Override
	public IHRDateRange getReceiptExpectedDateRange()
	{
		// Receipts are expected in the same range a new document may use.
		return getDocumentAllowedDates();
	}

	@Override
	public IHRCountry getReceiptExpectedCountry()
	{
		return null;
	}

	public boolean hasCurrencyConversion()
	{
		return true;
	}

	///
	///##################### CREDIT CARD TRANSACTIONS SUPPORT
	///

	public boolean isContentTheSame(IHTRDocumentManagerBO documentManager)
	{
		return (false);
	}

	public boolean canAddLinkedTravel()
	{
		return (false);
	}

	@Override
	public boolean canAttachCreditCardTransaction(IHTRCreditCardTrans creditCardTrans)
	{
		boolean ret;
		// Needs a changeable manager and a document that has a credit card transaction. The
		// transaction's shouldBeLinkedTo must also accept this manager, and the cast requires an
		// HTRCreditCardTrans.
		ret = this.allow_change_manager();

		if ((ret == true))
			ret = (this.document.hasCreditCardTransaction() == true);

		if ((ret == true))
		{
			ret = (((HTRCreditCardTrans) creditCardTrans).shouldBeLinkedTo(this));
		}


		return (ret);
	}

	@Override
	public boolean canDetachCreditCardTransaction()
	{
		boolean ret;
		ret = this.allow_change_manager();

		if ((ret == true))
			ret = (this.document.hasLinkedCreditCardTransaction() == true);

		// Detaching is allowed only for a document that isServerPersistent.
		if ((ret == true))
			ret = (this.document.isServerPersistent());

		return (ret);
	}

	@Override
	public void doAttachCreditCardTransaction(IHTRCreditCardTrans creditCardTrans, errorInfo error)
	{

		// The link is set on both sides, the document and the transaction, and then persisted at
		// once through SavePendingObjects.
		this.document.doSetCreditCardTransaction(creditCardTrans, error);
		((HTRCreditCardTrans) creditCardTrans).setLinked(this);

		this.MarkDataChanged();
		this.SavePendingObjects(error);

		return;
	}

	@Override
	public void doDetachCreditCardTransaction(IHTRCreditCardTrans creditCardTrans, errorInfo error)
	{

		// Clears both sides of the link, then saves at once, mirroring
		// doAttachCreditCardTransaction.
		this.document.resetCreditCardTransaction();
		((HTRCreditCardTrans) creditCardTrans).setLinked(null);

		this.MarkDataChanged();
		this.SavePendingObjects(error);

		return;
	}

	public void CopyDataFrom(IHTRDocumentManagerBO source_document_manager, boolean copy_attachments, errorInfo error)
	{

		// The document is copied and saved first. Each source expense then gets a new expense,
		// saved before its guests and accounting references are copied and saved. The first error
		// stops the copy, and rows saved before it remain.
		HTRDocumentDao.CopyData(document, source_document_manager.getDocument(), copy_attachments, error);
		if ((error.isAllOk() == false))
			return;


		document.doSave(error);
		if ((error.isAllOk() == false))
			return;



		for(IHTRExpenseUI source_expense : source_document_manager.getExpenses())
		{

			TExpense dao;
			// newExpense creates the empty map entries, so the copied expense is in the list and
			// maps before its data is filled.
			dao = this.newExpense(error);
			if ((error.isAllOk() == false))
				break;


			HTRExpenseDao.CopyData(dao, source_expense, copy_attachments, error);
			if ((error.isAllOk() == false))
				break;


			dao.doSave(error);
			if ((error.isAllOk() == false))
				break;



			((HTRExpenseGuestsMgr) dao.getExpenseGuestsMgr()).CopyDataFrom(
					(HTRExpenseGuestsMgr) source_expense.getExpenseGuestsMgr(), copy_attachments,
					error);
			if ((error.isAllOk() == false))
				break;


			dao.getExpenseGuestsMgr().doSave(error);
			if ((error.isAllOk() == false))
				break;



			((HTRAccountingReferenceMgr) dao.getAccountingReferencesMgr()).CopyDataFrom(
					(HTRAccountingReferenceMgr) source_expense.getAccountingReferencesMgr(),
					copy_attachments, error);
			if ((error.isAllOk() == false))
				break;


			dao.getAccountingReferencesMgr().doSave(error);
			if ((error.isAllOk() == false))
				break;



		}


		if ((error.isAllOk() == false))
			return;



		if ((copy_attachments == true))
		{
			// Source attachments are added one by one, and the links are saved once afterwards.
			// That save also runs SavePendingObjects through doSaveLinks.
			for(IZDms source_zdms : source_document_manager.getAttachments()
					.getDocuments())
			{
				this.attachments.addDocument(source_zdms);

			}


			this.attachments.doSaveLinks(error);
			if ((error.isAllOk() == false))
				return;


		}


		this.MarkDataChanged();
		this.SavePendingObjects(error);

		return;
	}

	public void CopyDataFromCreditCardTrans(IHTRCreditCardTrans cct, errorInfo error)
	{

		this.credit_card_trans = (HTRCreditCardTrans) cct;
		// The category is cleared first, so a missing category leaves it null. A false rc with no
		// error is not treated as a failure.
		this.credit_card_trans_merchant_category = null;

		HRMerchantCategoryHTR merchcat;
		merchcat = new HRMerchantCategoryHTR();
		merchcat.setKey(this.credit_card_trans.getMerchantCategoryIdent());
		boolean rc;
		rc = merchcat.getByPrimaryKey(error);
		if ((error.isAllOk() == false))
			return;


		if ((rc == true))
		{
			merchcat.doLoadDetails(error);
			if ((error.isAllOk() == false))
				return;



			this.credit_card_trans_merchant_category = merchcat;
		}


		document.CopyDataFromCreditCardTrans(this.credit_card_trans, error);
		if ((error.isAllOk() == false))
			return;


		/// set the data of the existing expenses from the transaction

		if ((this.expenses != null && expenses.size() > 0))
		{
			for(TExpense expense : expenses)
			{
				if ((error.isAllOk() == false))
					break;


				// Each existing expense keeps its own expense type. Only doAddExpense and
				// initNewFromCreditCardTrans use the merchant category's default.
				expense.CopyDataFromCreditCardTrans(this.credit_card_trans, expense
						.getExpenseType(), error);
			}


		}


		if ((error.isAllOk() == false))
			return;


		if ((this.credit_card_trans.getDmsDocument() != null))
		{
			// The transaction's DMS document is only added here, not saved. addDocument may also
			// pick the document type automatically.
			this.attachments.addDocument(this.credit_card_trans.getDmsDocument());

		}


		return;
	}

	/**
	 * With a category default expense type, one expense is initialised from the transaction. It is
	 * added to this.expenses together with its empty child lists.
	 */
	public void initNewFromCreditCardTrans(IHTRCreditCardTrans cct, errorInfo error)
	{

		this.credit_card_trans = (HTRCreditCardTrans) cct;
		this.credit_card_trans_merchant_category = null;

		HRMerchantCategoryHTR merchcat;
		merchcat = new HRMerchantCategoryHTR();
		merchcat.setKey(this.credit_card_trans.getMerchantCategoryIdent());
		boolean rc;
		rc = merchcat.getByPrimaryKey(error);
		if ((error.isAllOk() == false))
			return;


		if ((rc == true))
		{
			merchcat.doLoadDetails(error);
			if ((error.isAllOk() == false))
				return;



			this.credit_card_trans_merchant_category = merchcat;
		}


		document.initNewFromCreditCardTrans(this.credit_card_trans, error);
		if ((error.isAllOk() == false))
			return;



		// No expense is created when the category has no default type or config does not know that
		// type. The document is then left without expenses.
		if ((this.credit_card_trans_merchant_category != null) && (this.credit_card_trans_merchant_category.hasDefaultExpenseType() == true))
		{

			IHRExpenseTypeHTR expense_type_ref;
			expense_type_ref = this.getExpenseType(this.credit_card_trans_merchant_category
					.getDefaultExpenseTypeIdent());
			if ((expense_type_ref != null))
			{

				TExpense dao;
				dao = this.newExpense(error);
				if ((error.isAllOk() == false))
					return;



				///
				/// Now proceed with the copy of data, using the default expense type
				dao.CopyDataFromCreditCardTrans(this.credit_card_trans, expense_type_ref, error);
				if ((error.isAllOk() == false))
					return;


			}


		}



		if ((this.credit_card_trans.getDmsDocument() != null))
		{
			this.attachments.addDocument(this.credit_card_trans.getDmsDocument());

		}


		return;
	}

	///
	///##################### END - CREDIT CARD TRANSACTIONS SUPPORT

	///<editor-fold defaultstate="collapsed" desc="##### Service methods">
	@Override
	public String getLinkedObjectDescription(Context context)
	{
		// The linked-object text is the same as the summary title.
		return (this.getSummaryTitle(context));
	}

	public boolean isItemTheSame(IHTRDocumentManagerBO item)
	{
		return this.equals(item);
	}

	public boolean equals(Object obj)
	{
		boolean ret;
		ret = false;

		if ((obj instanceof HTRDocumentManager))
		{
			// Equality needs only an HTRDocumentManager with the same document UID. Subclass and
			// loaded state are not compared.
			ret = ((HTRDocumentManager) obj).getItemIdentity().equals(this.getItemIdentity());
		}


		return (ret);
	}

	public int hashCode()
	{
		return (this.getItemIdentity().hashCode());
	}
	///</editor-fold>

	///<editor-fold defaultstate="collapsed" desc="##### Error support">
	///
	///##################### ERROR SPECIALIZATION
	///
	public boolean hasOwnErrors()
	{
		boolean ret;
		// Only the document's own error counts here. Expense and attachment errors are reported by
		// hasUnderlyingErrors.
		ret = ((this.document != null) && (this.document.error != null) && (this.document.error
				.hasErrors() == true));
		return (ret);
	}

	public boolean hasUnderlyingErrors()
	{
		boolean ret;

		ret = false;

		// Searches expenses, then attachment links, then offers, then accounting references,
		// stopping at the first error found. Guest counts are not checked.
		for(TExpense dao : this.expenses)
		{
			if ((dao.hasOwnErrors() == false) && (dao.hasUnderlyingErrors() == false))
				continue;

			ret = true;
			break;
		}

		if ((ret == false) && (this.attachments != null))
		{
			HRDmsEntryLinkDao link_dao;
			for(IZDms zdms : this.attachments.getDocuments())
			{
				link_dao = (this.attachments.getLinkDao(zdms));
				// Attachments without a link DAO are skipped.
				if (((link_dao == null) == true))
					continue;


				if ((link_dao.hasOwnErrors() == true) || (link_dao.hasUnderlyingErrors() == true))
				{
					ret = true;
					break;
				}


			}


		}


		if ((ret == false) && (this.expenses_offers != null))
		{
			for(Map.Entry<String, List<TExpenseOffer>> entry : this.expenses_offers.entrySet())
			{

				for(TExpenseOffer dao : entry.getValue())
				{
					if ((dao.hasOwnErrors() == false) && (dao.hasUnderlyingErrors() == false))
						continue;


					ret = true;
					break;
				}


				if ((ret == true))
					break;
			}


		}


		if ((ret == false) && (this.accounting_references != null))
		{
			for(Map.Entry<String, List<TAccountingReference>> entry : this.accounting_references
					.entrySet())
			{

				for(TAccountingReference dao : entry.getValue())
				{
					if ((dao.hasOwnErrors() == false) && (dao.hasUnderlyingErrors() == false))
						continue;


					ret = true;
					break;
				}


				if ((ret == true))
					break;
			}


		}


		return (ret);
	}

	public IHRDbBidirectionalSE getOwnError()
	{
		return (((this.document == null) || (this.document.error == null) ? null : this.document.error));
	}

	public List<IHRDbBidirectionalSE> getAllErrors()
	{
		List<IHRDbBidirectionalSE> ret;
		ret = new ArrayList<IHRDbBidirectionalSE>();

		// Collects errors from expenses, attachment links, offers and accounting references. The
		// document's own error is not included and comes from getOwnError.
		for(TExpense dao : this.expenses)
		{
			if ((dao.getAllErrors() == null) == false)
				ret.addAll(dao.getAllErrors());

		}


		if ((this.attachments != null))
		{
			HRDmsEntryLinkDao link_dao;
			for(IZDms zdms : this.attachments.getDocuments())
			{
				link_dao = this.attachments.getLinkDao(zdms);
				if (((link_dao == null) == true))
					continue;


				if ((link_dao.getAllErrors() == null) == false)
					ret.addAll(link_dao.getAllErrors());

			}


		}


		if ((this.expenses_offers != null))
		{
			for(Map.Entry<String, List<TExpenseOffer>> entry : this.expenses_offers.entrySet())
			{

				for(TExpenseOffer dao : entry.getValue())
				{
					if ((dao.getAllErrors() == null) == false)
						ret.addAll(dao.getAllErrors());

				}


			}


		}


		if ((this.accounting_references != null))
		{
			for(Map.Entry<String, List<TAccountingReference>> entry : this.accounting_references
					.entrySet())
			{

				for(TAccountingReference dao : entry.getValue())
				{
					if ((dao.getAllErrors() == null) == false)
						ret.addAll(dao.getAllErrors());

				}


			}


		}


		return (ret);
	}
	///</editor-fold>

	///
	///##################### HRFILTERTREE RELATED METHODS

	public String getFilterTarget()
	{
		String expensetype_string;
		String ptype_string;

		List<String> types;
		types = new ArrayList<String>();

		for(TExpense expense : this.expenses)
		{
			// The cast requires every expense to have an HRExpenseTypeHTR type.
			types.add(((HRExpenseTypeHTR) expense.expense_type).getDescription());

		}


		expensetype_string = StringUtilities.join4filter(types);
		ptype_string = (this.document.payment_type != null ? ((HRPaymentTypeHTR) this.document.payment_type)
				.getDescription() : "");

		// Expense type descriptions joined by join4filter, then "|&&|", then the payment type
		// description, or an empty string when no payment type is set.
		return (StringUtilities.join("|&&|", expensetype_string, ptype_string));
	}

	public void onDocumentTypeChanged()
	{
		for(TExpense expense : this.expenses)
		{
			// Each expense recomputes its amount-derived values, since they can depend on the
			// document type.
			expense.onExpenseRowAmountChanged();
		}


		return;
	}

	@Override
	public boolean allowMultipleExpenses()
	{
		return true;
	}

	///##################### FACTORY METHODS
	///
	///<editor-fold defaultstate="collapsed" desc="##### embedded objects factories">
	protected abstract class DmsContainer
			extends
			HRDmsEntryContainer<TAttach>
	{
		/**
		 * The owning manager, used for its config, document, change rules and saving.
		 */
		HTRDocumentManager owner;

		public DmsContainer(HTRDocumentManager owner)
		{

			this.owner = owner;
		}

		@Override
		public void doLoadDocuments(errorInfo error)
		{
			DbIteratorContainer cntAtt;
			DbQuery stmtatt;


			cntAtt = new DbIteratorContainer();

			// Uses the same query, parameter and open order as the expense loading in doLoadData.
			cntAtt.setQryString(owner.getAttachmentsIterationQuery());

			stmtatt = cntAtt.getStmtIterate();
			HTRDocumentManager.this.setAttachmentsIterationQueryParameters(stmtatt);
			stmtatt.open(error);
			if ((error.isAllOk() == false))
				return;


			TAttach att;
			IZDms thedms;

			att = this.factoryLinkDao();
			att.emptyValues();
			while (true)
			{
				att = (TAttach) att.iterateOnNew(cntAtt, error);
				// A null row ends the load. New entries are appended to the existing ones, which
				// are not cleared first.
				if (((att == null) || (error.isAllOk() == false)))
					return;


				att.doLoadData(error);
				if ((error.isAllOk() == false))
					return;


				(thedms) = ZDms.load(
						att.getDmsId(),
						HRAppBasket.get().getLoggedUser().getUserId(),
						false,
						error);
				if ((error.isAllOk() == false))
					return;


				if ((thedms != null))
				{

					HRDmsEntryContainer.Entry entry;
					entry = this.factoryEntry(thedms, att);

					this.entries.add(entry);
				}


			}
		}

		@Override
		public boolean canAddDocument()
		{
			// Adding needs the base rule, a changeable owner and attachment management. The
			// document type must also be unset or accept attachments.
			return (super.canAddDocument() && this.owner.canChange() && hasAttachmentsManagement() &&
					(this.owner.document.document_type == null ||
							((HRCompanyDocumentTypeHTR) document.document_type).hasAttachments()));
		}

		protected boolean doSaveLinksOnly(errorInfo error)
		{
			boolean ret;
			// Saves links only and marks the document changed on success. SavePendingObjects calls
			// this variant because doSaveLinks calls SavePendingObjects, and using it would
			// recurse.
			ret = super.doSaveLinks(error);
			if ((ret == true))
				owner.MarkDataChanged();
			return (ret);
		}

		@Override
		public boolean doSaveLinks(errorInfo error)
		{
			boolean ret;
			// After the links are saved, the document and expenses are persisted as well.
			ret = this.doSaveLinksOnly(error);
			if ((ret == true))
				owner.SavePendingObjects(error);
			return (ret);
		}

		@Override
		public void addDocument(IZDms att)
		{
			super.addDocument(att);

			/// We intercept the event of the container to implement the automatic selection of the document type
			/// if possible.
			///

			if ((this.owner.document != null) && (this.owner.document
					.canChangeDocumentType() == true) && ((this.owner.document.document_type == null) && (this.owner.document
					.listAllowedDocumentTypes().size() == 1)))
			{
				this.owner.document
						.setDocumentType(this.owner.document
								.listAllowedDocumentTypes().get(0));
			}


			return;
		}

		@Override
		public long getMaxPendingSize()
		{
			// The limit comes from config, with no null check.
			return (owner.config.getMaxUploadCapacity());
		}
	}

	///</editor-fold>
}
