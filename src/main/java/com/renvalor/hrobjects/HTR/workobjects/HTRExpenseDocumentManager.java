/*
 * Builds an in-memory document manager for one chosen expense type, made of a single document head
 * and a single expense row. The static factories load the expense type, read the logged user, the
 * EXPENSE module config, the new-document date and the employee, then construct the manager, which
 * creates both inner items, each with its own amount block. The factory then initializes both
 * blocks and, depending on flags of the expense type, pre-fills the document type, a fixed amount
 * and currency, or car, refund and license defaults from employee history plus the domestic
 * currency. Most change, save, delete, attachment and credit card operations answer false, null or
 * an empty value, or do nothing. Validation chains the head check and the expense check, and
 * equality comes from the expense type key.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.IHRCarModelHTR;
import com.renvalor.hrinterfaces.HTR.IHRCarTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRCompanyDocumentTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTRDetection;
import com.renvalor.hrinterfaces.HTR.IHRPaymentTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRRefundTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRSuppliersHTR;
import com.renvalor.hrinterfaces.HTR.IHRVatRateHTR;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.IHTREmployeeTravelAssignedCar;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerIdent;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseAmountBlockUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseGuestsMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseTypeIdentWrapper;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hrinterfaces.IHRCountry;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IReceiptRecognized;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.HTR.HRCarModelHTR;
import com.renvalor.hrobjects.HTR.HRCarTypeHTR;
import com.renvalor.hrobjects.HTR.HRCompanyDocumentTypeHTR;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTR;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTRFixedAmount;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpense;
import com.renvalor.hrobjects.HTR.HRPaymentTypeHTR;
import com.renvalor.hrobjects.HTR.HRRefundTypeHTR;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.zinterfaces.IViewerCustomAction;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

// implements document manager that has just one expense
public class HTRExpenseDocumentManager implements IHTRDocumentManagerBO, IHTRExpenseAmountBlockManager {

    /**
     * Head item, created once in the constructor; factoryNew reaches into its private amount_block
     * directly, which is possible only because the item class is nested here.
     */
    HTRDocumentItem document;
    /**
     * The one expense row; getExpenses wraps it in a singleton list, getExpense matches only its
     * UID, and getKey, getNickname, getFilterTarget and getSummaryTitle read its expense type.
     */
    HTRExpenseItem expense;
    /**
     * Taken from the logged user in factoryNew when the manager is created.
     */
    int user_id;
    /**
     * Employee ident; its company id is used for the default document type and for the domestic
     * currency lookup in factoryNew.
     */
    IHREmpIdent employee;
    /**
     * Date from the module config; the same instance is handed to both inner items, so head and
     * expense share one date.
     */
    IHRDate date;
    /**
     * EXPENSE module config that produced the date, employee and payment type; factoryNew also
     * uses it for employee history and the domestic currency.
     */
    HRModuleConfigHTRExpense config;

    /**
     * Private, so instances come from factoryNew. The fields are assigned before the items are
     * built, and each item gets this manager as its back-reference. The amount blocks are not
     * initialized here; factoryNew does that right after construction.
     */
    private HTRExpenseDocumentManager(int _user_id, IHREmpIdent _employee, IHRDate _date,
                                      HRModuleConfigHTRExpense _config, HRExpenseTypeHTR _expense_type,
                                      IHRPaymentTypeHTR _payment_type)
    {
        this.user_id = _user_id;
        this.employee = _employee;
        this.date = _date;
        this.config = _config;

        // document item
        this.document = new HTRDocumentItem(this, _date, _payment_type);
        // expense item (just one)
        this.expense = new HTRExpenseItem(this, _date, _expense_type);
    }

    /**
     * A manager built here is not a refund document.
     */
    @Override
    public boolean isRefundDocument()
    {
        // Constant answer, whatever expense type was chosen.
        return false;
    }

    // factory constructor
    protected static IHTRDocumentManagerBO factoryNew(IHRExpenseTypeHTR _expense_type, errorInfo err)
    {
        // get needed objects
        HRUser user = HRAppBasket.get().getLoggedUser();
        // If the EXPENSE module has no config, the factory returns null without adding anything to
        // err, so callers must test the return value as well as err.
        HRModuleConfigHTRExpense config = (HRModuleConfigHTRExpense)AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig();
        // check
        if (config == null)
            return null;

        // date
        IHRDate date = config.getNewDocumentManagerDate();
        // employee
        HREmployee employee = config.getNewObjectEmployee(date);
        // assert if employee is defined
        if (employee == null)
            return null;
        // expenseTypeHTR
        HRExpenseTypeHTR expense_type = (HRExpenseTypeHTR)_expense_type;
        // payment type
        IHRPaymentTypeHTR payment_type = config.getPaymentType(employee.getEmpIdent(), expense_type.getPaymentTypeIdent());

        // instantiate new document manager
        HTRExpenseDocumentManager doc_mgr = new HTRExpenseDocumentManager(user.getUserId(), employee.getEmpIdent(),
                                                                    date, config, expense_type, payment_type);

        // Both amount blocks are initialized right after construction and before the fixed-amount
        // and detection branches below write amounts and currencies into them.
        doc_mgr.document.amount_block.initialize_fields();
        doc_mgr.expense.amount_block.initialize_fields();

        // fixed amount computation
        if (expense_type.getHasFixedAmount())
        {
            // Fixed amount for the manager date, looked up before the document type default is
            // applied; if none exists, the null check below drops the whole manager.
            HRExpenseTypeHTRFixedAmount fixed_amount_expense = expense_type.getFixedAmount(date, true);
            // set default document type if not editable
            if (!expense_type.getHasEditableTypeDoc() && !StringUtilities.isEmpty(expense_type.getDefaultDocumentType()))
            {
                // document type
                HRCompanyDocumentTypeHTR document_type = new HRCompanyDocumentTypeHTR();
                // A fresh document type is built by clearing its values and then setting the
                // employee's company id and the expense type's default type id. This happens only
                // when the type doc is not editable and a default exists.
                document_type.emptyValues();
                document_type.setCompanyId(doc_mgr.employee.getCompanyId());
                document_type.setTypeId(expense_type.getDefaultDocumentType());
                doc_mgr.document.setDocumentType(document_type);
            }

            // Returns null without an error in err, so only the null result signals this case;
            // factoryFromKey checks both.
            if (fixed_amount_expense == null)
                return null;         // fixed amount not found

            // Currency Id
            if (StringUtilities.isEmpty(fixed_amount_expense.getCurrencyId()))
            {
                // Of all the failures in this factory, only the missing currency is reported
                // through err, and it uses a fixed, untranslated message.
                err.addError(new errorItem().setNativeErrorMessage("FIXED AMOUNT CURRENCY MISSING !"));
                return null;
            }

            // The same fixed amount goes into the head and the expense blocks, so the single row
            // matches the document. For example, an amount of 12.5 is written to both blocks, and
            // the fixed currency is then applied to both.
            doc_mgr.document.AmountBlock().setAmountValue(fixed_amount_expense.getAmount());
            doc_mgr.expense.AmountBlock().setAmountValue(fixed_amount_expense.getAmount());
            // set currency
            doc_mgr.document.AmountBlock().doSetAmountCurrencyId(fixed_amount_expense.getCurrencyId(), err);
            // Anything these currency calls add to err stays there. factoryNew still returns the
            // manager, but factoryFromKey will then return null because err is no longer all ok.
            doc_mgr.expense.AmountBlock().doSetAmountCurrencyId(fixed_amount_expense.getCurrencyId(), err);
        }

        // detection data if expense type has detection
        if (expense_type.getHasDetection())
        {
            // set default document type
            if (!StringUtilities.isEmpty(expense_type.getDefaultDocumentType()))
            {
                // document type
                HRCompanyDocumentTypeHTR document_type = new HRCompanyDocumentTypeHTR();
                // Unlike the fixed-amount branch, the editable flag is not checked here. When a
                // type has both a fixed amount and detection, this replaces the earlier document
                // type with one built from the same values.
                document_type.emptyValues();
                document_type.setCompanyId(doc_mgr.employee.getCompanyId());
                document_type.setTypeId(expense_type.getDefaultDocumentType());
                doc_mgr.document.setDocumentType(document_type);
            }

            // get employee history
            HREmployeeHistoryHTR employee_history = config.getEmployeeHistoryHTR(employee.getEmpIdent(), date);

            // defaults from employee history
            if (employee_history.getDefaultCarTypeIdent() != null)
            {
                // car type pre-selection
                HRCarTypeHTR car_type = new HRCarTypeHTR();
                // The car type is keyed from the history default and assigned only when the lookup
                // returns true. If that lookup records an error in err, factoryFromKey will
                // discard the manager.
                car_type.emptyValues();
                car_type.SetKeyFromProto(employee_history.getDefaultCarTypeIdent());
                if (car_type.getByPrimaryKey(err))
                    doc_mgr.expense.doSetCarType(car_type, err);
            }

            // assign employee history car model
            if (employee_history.getDefaultCarModelIdent() != null)
            {
                // car model pre-selection
                HRCarModelHTR car_model = new HRCarModelHTR();
                // Car model preselection is independent of the car type; a model can be set even
                // when the car type lookup failed.
                car_model.emptyValues();
                car_model.SetKeyFromProto(employee_history.getDefaultCarModelIdent());
                if (car_model.getByPrimaryKey(err))
                    doc_mgr.expense.doSetCarModel(car_model, err);
            }

            // default refund type
            if (employee_history.getDefaultRefundTypeIdent() != null)
            {
                // refund type pre-selection
                HRRefundTypeHTR refund_type = new HRRefundTypeHTR();
                // Refund type preselection follows the same pattern: key from history, load, and
                // assign only on success.
                refund_type.emptyValues();
                refund_type.SetKeyFromProto(employee_history.getDefaultRefundTypeIdent());
                if (refund_type.getByPrimaryKey(err))
                    doc_mgr.expense.doSetRefundType(refund_type, err);
            }

            // default license plate
            doc_mgr.expense.setLicensePlate(employee_history.getDefaultLicensePlate());

            // domestic currency
            String domestic_currency_id = config.getDomesticCurrencyId(doc_mgr.employee.getCompanyId(), date);
            // The domestic currency for the employee's company on the date is applied to both
            // blocks after any fixed-amount currency. When both flags are set, the fixed amount
            // stays but its currency is replaced by the domestic one.
            doc_mgr.document.AmountBlock().doSetAmountCurrencyId(domestic_currency_id, err);
            doc_mgr.expense.AmountBlock().doSetAmountCurrencyId(domestic_currency_id, err);
        }

        // Reached when no fixed-amount check failed; err may still hold errors from currency calls
        // or lookups, which is why factoryFromKey inspects err as well as the result.
        return doc_mgr;
    }

    /**
     * Loads the expense type from its proto key and delegates to factoryNew. It returns null when
     * the lookup fails or when err is not all ok, including errors that were already in err before
     * the call.
     */
    protected static IHTRDocumentManagerBO factoryFromKey(HrHtrData.HTRExpenseTypeIdent _expense_type_ident, errorInfo err)
    {
        // verify that the new document is acceptable
        HRExpenseTypeHTR expense_type = new HRExpenseTypeHTR();
        // The key must be set before getByPrimaryKey, which fills the rest of the expense type
        // from it.
        expense_type.SetKeyFromProto(_expense_type_ident);
        // Both the boolean result and err are checked below, because a lookup can report false
        // without adding an error.
        boolean ok_to_proceed = expense_type.getByPrimaryKey(err);
        if (!err.isAllOk() || !ok_to_proceed)
            return null;

        // factory-new from key
        IHTRDocumentManagerBO doc_mgr = factoryNew(expense_type, err);
        // Both checks are needed: factoryNew returns null without error when the config, employee
        // or fixed amount is missing, and it returns a manager with errors in err after a failed
        // currency set.
        if (!err.isAllOk() || doc_mgr == null)
            return null;

        return doc_mgr;
    }


    /**
     * This manager has no linked object, so there is no description to show.
     */
    @Override
    public String getLinkedObjectDescription(Context _context) {
        return null;
    }

    /**
     * Nothing is written and _err is left untouched, so a caller asking to save gets no feedback;
     * isServerPersistent and hasLocalChanges both report false to match.
     */
    @Override
    public void doSaveManager(errorInfo _err) {
        // not allowed
    }

    /**
     * Pairs with the no-op doDeleteManager below.
     */
    @Override
    public boolean canDeleteManager() {
        return false;
    }

    @Override
    public void doDeleteManager(errorInfo _err) {
        // not allowed
    }

    /**
     * Returns true for any argument, so content comparison never reports a change; telling
     * managers apart is left to isItemTheSame.
     */
    @Override
    public boolean isContentTheSame(IHTRDocumentManagerBO _other) {
        return true;
    }

    @Override
    public boolean isItemTheSame(IHTRDocumentManagerBO _other) {
        // This is reference identity, unlike equals, which compares expense type identities. Two
        // managers for the same expense type are equal but are not the same item.
        return this == _other;
    }

    @Override
    public boolean hasOwnErrors() {
        return false;
    }

    @Override
    public boolean hasUnderlyingErrors() {
        return false;
    }

    /**
     * Returns null rather than an empty list, so callers must handle null.
     */
    @Override
    public List<IHRDbBidirectionalSE> getAllErrors() {
        return null;
    }

    @Override
    public IHRDbBidirectionalSE getOwnError() {
        return null;
    }

    @Override
    public int getType() {
        // Fixed type code, also passed as the first part of the ident built by getKey, so changing
        // it changes the key.
        return 4;
    }

    @Override
    public String getItemIdentity() {
        // The identity is built from the company id and type id of the expense type ident in a
        // freshly built key; it is null when that ident is null.
        HrHtrData.HTRExpenseTypeIdent _expense_type_ident = this.getKey().getExpenseTypeIdent();
        if (_expense_type_ident != null)
        {
            return _expense_type_ident.getCompanyId() + _expense_type_ident.getTypeId();
        }
        else
            return null;
    }

    @Override
    public boolean equals(Object o) {
        // Only another instance of this class can be equal, and only when its identity is non-null
        // and equals this one's identity.
        if (o instanceof HTRExpenseDocumentManager)
        {
            HTRExpenseDocumentManager other = (HTRExpenseDocumentManager)o;
            if (other.getItemIdentity() != null && other.getItemIdentity().equals(this.getItemIdentity()))
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same identity as equals, so equal managers hash alike; a null identity hashes
        // to 0.
        return this.getItemIdentity() != null ? this.getItemIdentity().hashCode() : 0;
    }

    @Override
    public boolean isServerPersistent() {
        return false;
    }

    @Override
    public boolean hasPrepaidExpense() {
        return false;
    }

    @Override
    public boolean hasLocalChanges() {
        return false;
    }

    @Override
    public IHTRDocumentManagerContainer getContainer() {
        return null;
    }

    /**
     * Builds a new ident on every call from the type code and the expense item's type;
     * getItemIdentity, equals and hashCode all go through here.
     */
    @Override
    public IHTRDocumentManagerIdent getKey() {

        // create a key with the expense type
        return new HTRDocumentManagerIdent(this.getType(), this.expense._expense_type.getExpenseTypeIdent());
    }

    @Override
    public boolean mayUserSaveDraft() {
        return false;
    }

    @Override
    public boolean canUserSaveDraft(Context context, errorInfo _err) {
        return false;
    }

    @Override
    public void doUserSaveDraft(errorInfo _err) {
        // not allowed
    }

    @Override
    public boolean canUserDeleteDraft() {
        return false;
    }

    @Override
    public void doUserDeleteDraft(errorInfo _err) {
        // not allowed
    }

    @Override
    public boolean hasCurrencyConversion() { return false; }

    /**
     * Resolves any code through the HRCurrency factory; it is not limited to listCurrencies, which
     * is always empty.
     */
    @Override
    public IHRCurrency getCurrency(String _currency_code) {

        // get currency from currency id
        return HRCurrency.factoryCurrency(_currency_code);
    }

    /**
     * _on_date is ignored and the default currency is returned. factoryNew, by contrast, asks the
     * config for the company's domestic currency on the manager date.
     */
    @Override
    public IHRCurrency getDomesticCurrency(IHRDate _on_date) {

        // return the default currency
        return HRCurrency.defaultCurrency();
    }

    @Override
    public List<IHRCurrency> listCurrencies() {
        // A new empty mutable list is returned on each call.
        return new ArrayList<IHRCurrency>();
    }

    @Override
    public String getNickname() {
        // The nickname, summary title and first part of the filter target are all the expense type
        // description.
        return this.expense._expense_type.getDescription();
    }

    @Override
    public String getFilterTarget() {

        // Without a payment type, the filter target is the description alone. Otherwise the
        // description and the payment description are joined with the "|&&|" separator. The cast
        // requires the payment type to be an HRPaymentTypeHTR, or a ClassCastException is thrown.
        if (this.document.payment_type == null)
            return this.expense._expense_type.getDescription();
        return StringUtilities.join("|&&|", this.expense._expense_type.getDescription(),
                ((HRPaymentTypeHTR)this.document.payment_type).getDescription());
    }

    @Override
    public String getSummaryTitle(Context context) {
        return this.expense._expense_type.getDescription();
    }

    @Override
    public boolean hasAttachmentsManagement() {
        return false;
    }

    @Override
    public IZDmsEntryContainer getAttachments() {

        // A new, empty container is returned on every call. It lists no documents, ignores adds
        // and loads, refuses every change, and hasAttachmentsManagement reports false to match.
        return new IZDmsEntryContainer() {
            @Override
            public List<? extends IZDms> getDocuments() {
                return new ArrayList<>();
            }

            @Override
            public List<? extends IZDms> getDocuments(String source) {
                return new ArrayList<>();
            }

            @Override
            public List<? extends IZDms> getDocuments(Set<String> sourceList) {
                return new ArrayList<>();
            }

            @Override
            public List<? extends IZDms> getDocumentsByMimeType(Set<String> mimeTypes) {
                return new ArrayList<>();
            }

            // The document is dropped, so hasDocuments stays false and every getDocuments variant
            // still returns an empty list.
            @Override
            public void addDocument(IZDms dms) {
            }

            @Override
            public void doLoadDocuments(errorInfo err) {
            }

            @Override
            public void reloadDocuments(errorInfo err) {
            }

            @Override
            public long getMaxPendingSize() {
                // Returns -1 for the maximum while getCurrentPendingSize reports 0.
                return -1;
            }

            @Override
            public long getCurrentPendingSize() {
                return 0;
            }

            @Override
            public boolean allowMultipleAttachments() {
                return false;
            }

            @Override
            public boolean hasPendingChanges() {
                return false;
            }

            @Override
            public boolean hasDocuments() {
                return false;
            }

            @Override
            public boolean hasDocument(IZDms dms) {
                return false;
            }

            @Override
            public boolean canAddDocument() {
                return false;
            }

            @Override
            public boolean canRemoveDocument(IZDms dms) {
                return false;
            }

            @Override
            public boolean canRollbackData() {
                return false;
            }

            // Nothing is saved and false is returned, without touching err.
            @Override
            public boolean doSaveLinks(errorInfo err) {
                return false;
            }

            @Override
            public boolean removeDocument(IZDms dms) {
                return false;
            }

            @Override
            public boolean removeAllDocuments() {
                return false;
            }

            // The listener is not stored, so no change notification is ever delivered.
            @Override
            public void setOnDocumentsChangedListener(OnDocumentsChangedListener listener) {
                // not implemented
            }
        };

    }

    /**
     * No expected country or date range is given for receipts, consistent with
     * hasReceiptsTextRecognition returning false.
     */
    @Override
    public IHRCountry getReceiptExpectedCountry() {
        return null;
    }

    @Override
    public IHRDateRange getReceiptExpectedDateRange() {
        return null;
    }

    /**
     * All data is built in factoryNew, so there is nothing left to load.
     */
    @Override
    public void doCompleteLoadData(errorInfo _err) {
        // nothing to do
    }

    @Override
    public boolean hasReceiptsTextRecognition() {
        return false;
    }

    @Override
    public IHTRDocumentManagerBO getSourceTemplate() { return null; }

    /**
     * Ignores the recognized receipt and leaves _err untouched.
     */
    @Override
    public void doSetFromReceiptRecognized(IReceiptRecognized _receipt, errorInfo _err)
    {
        // not supported
    }

    @Override
    public IViewerCustomAction getReceiptsTextRecognitionCustomAction() {
        return null;
    }

    /**
     * Returns the same head instance on each call, so edits made through it act on this manager's
     * state.
     */
    @Override
    public IHTRDocumentUI getDocument() {
        return this.document;
    }

    @Override
    public List<? extends IHTRExpenseUI> getExpenses() {
        // The list is immutable and holds exactly one element; growing it is refused here too,
        // since allowMultipleExpenses and canAddExpense are false and doAddExpense returns null.
        return Collections.singletonList(this.expense);
    }

    @Override
    public boolean canAddLinkedTravel() {
        return false;
    }

    @Override
    public boolean allowMultipleExpenses() {
        return false;
    }

    /**
     * Together with the inner items' canChange, this reports the whole manager as read-only to
     * callers.
     */
    @Override
    public boolean canChange() {
        return false;
    }

    @Override
    public boolean canCopyAsTemplate() {
        return false;
    }

    @Override
    public boolean canAddExpense() {
        return false;
    }

    @Override
    public IHTRExpenseUI doAddExpense(errorInfo err) {
        // Returns null without adding to err, so callers must check canAddExpense first.
        return null;
    }

    @Override
    public boolean canDeleteExpense(IHTRExpenseUI expense, boolean _verify_only) {
        return false;
    }

    @Override
    public boolean doDeleteExpense(IHTRExpenseUI expense, errorInfo err) {
        return false;
    }

    @Override
    public IHTRExpenseUI getExpense(String id) {
        // Matches against the random UID generated when the expense item was built; for any other
        // id the result is null.
        return StringUtilities.Equal(this.expense.getUID(), id) ? this.expense : null;
    }

    /**
     * All four amount-block permissions answer false, so neither block's amount, currency,
     * domestic amount or exchange rate is offered for change, and the values written by factoryNew
     * remain as set.
     */
    @Override
    public boolean canChangeDomesticAmount(HTRExpenseAmountBlock ui_block) {
        return false;
    }

    @Override
    public boolean canChangeCurrency(HTRExpenseAmountBlock ui_block) {
        return false;
    }

    @Override
    public boolean canChangeExchangeRate(HTRExpenseAmountBlock ui_block) {
        return false;
    }

    @Override
    public boolean canChangeAmount(HTRExpenseAmountBlock ui_block) {
        return false;
    }

    /**
     * These change callbacks do nothing, so no amount is recomputed between blocks; a change to
     * the head amount does not reach the expense amount.
     */
    @Override
    public void onDomesticAmountChanged(HTRExpenseAmountBlock ui_block) {
        // not to be implemented
    }

    @Override
    public void onCurrencyChanged(HTRExpenseAmountBlock ui_block, errorInfo err) {
        // not to be implemented
    }

    @Override
    public void onExchangeRateChanged(HTRExpenseAmountBlock ui_block) {
        // not to be implemented
    }

    @Override
    public boolean validate(Context context, errorInfo err) {
        // && short-circuits: when the head fails, the expense is not validated and err holds only
        // head errors. For example, a missing payment type returns false before the expense type
        // or date is checked.
        return this.document.validate(context, err) && this.expense.validate(context, err);
    }

    /**
     * Returns null with err unchanged, matching canCopyAsTemplate returning false.
     */
    @Override
    public IHTRDocumentManagerBO doCopyAsTemplate(String new_template_description, errorInfo err) {
        // not supported
        return null;
    }

    @Override
    public void doSave(errorInfo err) {
        // not supported
    }

    /**
     * Credit card linking is refused at manager level; the attach and detach calls below ignore
     * their arguments and leave err untouched.
     */
    @Override
    public boolean canAttachCreditCardTransaction(IHTRCreditCardTrans creditCardTrans)
    {
        return false;
    }

    @Override
    public void doAttachCreditCardTransaction(IHTRCreditCardTrans creditCardTrans, errorInfo err)
    {

    }

    @Override
    public boolean canDetachCreditCardTransaction()
    {
        return false;
    }

    @Override
    public void doDetachCreditCardTransaction(IHTRCreditCardTrans creditCardTrans, errorInfo err)
    {

    }

    /**
     * There is no linked object to save; canSaveLinkedObject and doSaveLinkedObject also refuse or
     * do nothing.
     */
    @Override
    public boolean maySaveLinkedObject() {
        return false;
    }

    @Override
    public boolean canSaveLinkedObject(Context context, errorInfo err) {
        return false;
    }

    @Override
    public void doSaveLinkedObject(errorInfo err) {
        // not supported
    }

    /**
     * The travels are ignored and no container is proposed.
     */
    @Override
    public IHTRDocumentManagerContainer findCandidatesContainers(List<IHTRReportTravel> travels) {
        return null;
    }

    /*****************************************
     ************  DOCUMENT ITEM  ************
     *****************************************/
    public class HTRDocumentItem implements IHTRExpenseAmountBlockContainer, IHTRDocumentUI
    {
        /**
         * Back-reference returned by getManager as the IHTRExpenseAmountBlockManager; that is the
         * outer manager, whose canChange* methods all return false.
         */
        private HTRExpenseDocumentManager manager;
        /**
         * Created in the constructor with this item as its container; factoryNew calls
         * initialize_fields on it directly.
         */
        private HTRExpenseAmountBlock amount_block;
        /**
         * Null until factoryNew sets a default document type; stays null when the expense type has
         * no default.
         */
        private IHRCompanyDocumentTypeHTR document_type;
        private IHRDate date;
        private IHRPaymentTypeHTR payment_type;
        /**
         * These fields are plain storage behind the container getters and setters, holding Java
         * defaults of 0.0 or null until something sets them.
         */
        private double amount;
        private String currency_id;
        private double domestic_amount;
        private double exchange_rate_auto;
        private double exchange_rate_user;

        /**
         * The amount block is created last, so the container it receives already has its manager,
         * date and payment type set.
         */
        HTRDocumentItem(HTRExpenseDocumentManager _manager, IHRDate _date, IHRPaymentTypeHTR _payment_type)
        {
            this.manager = _manager;
            this.date = _date;
            this.payment_type = _payment_type;
            this.amount_block = new HTRExpenseAmountBlock(this);
        }

        @Override
        public boolean hasCreditCardTransaction() {
            return false;
        }

        /**
         * A new empty list is returned on every call, matching hasCreditCardTransaction returning
         * false.
         */
        @Override
        public List<IHTRCreditCardTrans> doListAvailableCreditCardTransactions(errorInfo err) {
            return new ArrayList<IHTRCreditCardTrans>();
        }

        @Override
        public IHTRCreditCardTrans getCreditCardTrans()
        {
            return null;
        }

        @Override
        public void doAttachCreditCardTransaction(IHTRCreditCardTrans creditCardTrans, errorInfo err)
        {

        }

        @Override
        public boolean canDetachCreditCardTransaction()
        {
            return false;
        }

        @Override
        public void doDetachCreditCardTransaction(IHTRCreditCardTrans creditCardTrans, errorInfo err)
        {

        }

        @Override
        public boolean canChange() {
            return false;
        }

        @Override
        public void doSave(errorInfo err) {
            // not supported
        }

        /**
         * Returns the same block instance that factoryNew initialized and filled.
         */
        @Override
        public IHTRExpenseAmountBlockUI AmountBlock() {
            return this.amount_block;
        }

        @Override
        public boolean canChangeDate() {
            return false;
        }

        @Override
        public IHRDate getDate() {
            return this.date;
        }

        /**
         * The date cannot be changed: the argument is ignored, false is returned, and err is left
         * as it was.
         */
        @Override
        public boolean doSetDate(IHRDate date, errorInfo err) {
            return false;
        }

        @Override
        public boolean canChangeDocumentType() {
            return false;
        }

        @Override
        public IHRCompanyDocumentTypeHTR getDocumentType() {
            return this.document_type;
        }

        /**
         * Stores the value even though canChangeDocumentType is false; factoryNew relies on this
         * to apply the default type.
         */
        @Override
        public void setDocumentType(IHRCompanyDocumentTypeHTR document_type) {
            this.document_type = document_type;
        }

        @Override
        public List<IHRCompanyDocumentTypeHTR> listAllowedDocumentTypes() {
            return new ArrayList<IHRCompanyDocumentTypeHTR>();
        }

        @Override
        public boolean canChangePaymentType() {
            return false;
        }

        @Override
        public List<IHRPaymentTypeHTR> listAllowedPaymentTypes() {
            // A singleton of the current payment type; when that is null, the list holds one null
            // element.
            return Collections.singletonList(this.getPaymentType());
        }

        @Override
        public IHRPaymentTypeHTR getPaymentType() {
            return this.payment_type;
        }

        /**
         * The argument is ignored, so the payment type stays the one chosen in factoryNew.
         */
        @Override
        public void setPaymentType(IHRPaymentTypeHTR paymentType)
        {

        }

        @Override
        public boolean hasErrorStatus() {
            return false;
        }

        @Override
        public List<IHRSuppliersHTR> doListAllowedSuppliers(errorInfo err) {

            return new ArrayList<IHRSuppliersHTR>();
        }

        @Override
        public IHRDateRange getAllowedDates() {
            return null;
        }

        @Override
        public double getAmount() {
            return this.amount;
        }

        @Override
        public void setAmount(double v) {
            this.amount = v;
        }

        @Override
        public String getCurrencyId() {
            return this.currency_id;
        }

        @Override
        public void setCurrencyId(String codice)
        {
            this.currency_id = codice;
        }

        @Override
        public double getDomesticAmount()
        {
            return this.domestic_amount;
        }

        @Override
        public void setDomesticAmount(double v)
        {
            this.domestic_amount = v;
        }

        @Override
        public double getExchangeRateAuto()
        {
            return this.exchange_rate_auto;
        }

        @Override
        public void setExchangeRateAuto(double v)
        {
            this.exchange_rate_auto = v;
        }

        /**
         * Always reports a user rate; the rate is backed by exchange_rate_user, which is 0.0
         * unless set.
         */
        @Override
        public boolean hasExchangeRateUser()
        {
            return true;
        }

        @Override
        public double getExchangeRateUser()
        {
            return this.exchange_rate_user;
        }

        @Override
        public void setExchangeRateUser(double v)
        {
            this.exchange_rate_user = v;
        }

        @Override
        public IHTRExpenseAmountBlockManager getManager() {
            return this.manager;
        }

        @Override
        public boolean validate(Context context, errorInfo err) {

            // The amount block is validated first, then each head check adds its own error. Unlike
            // the expense item, this method does not stop at the first failure, so a null payment
            // type and a zero date add both tags 103 and 101.
            boolean valid = this.amount_block.validate(context, err);

            // payment type
            if (this.getPaymentType() == null || StringUtilities.isEmpty(this.getPaymentType().getIdent().getTypeId()))
            {
                // The payment type counts as missing when it is null or when its ident has an
                // empty type id.
                errorItem new_err = new errorItem();
                new_err.setTag(103);
                new_err.setErrorType(IErrorItem.errorType.Validation);
                new_err.setNativeErrorMessageId(R.string.htr_document_payment_type_is_mandatory_error);
                err.addError(new_err);
                valid = false;
            }

            // date
            if (this.getDate() == null || this.getDate().isZero())
            {
                // The date counts as missing when it is null or zero; it is the manager date fixed
                // at construction.
                errorItem new_err = new errorItem();
                new_err.setTag(101);
                new_err.setErrorType(IErrorItem.errorType.Validation);
                new_err.setNativeErrorMessageId(R.string.htr_document_date_is_mandatory_error);
                err.addError(new_err);
                valid = false;
            }

            // False if the block or any head check failed.
            return valid;
        }

        @Override
        public boolean canChangeInvoiceData() {
            return false;
        }

        @Override
        public boolean hasInvoiceData() {
            return false;
        }

        @Override
        public boolean hasLinkedCreditCardTransaction() {
            return false;
        }

        /**
         * Nothing reacts to amount changes on the head.
         */
        @Override
        public void onAmountChanged() {
            // not to be implemented
        }

        /**
         * The supplier and invoice getters return empty strings rather than null, and their
         * setters ignore the value.
         */
        @Override
        public String getSupplierDescription() {
            return "";
        }

        @Override
        public void setSupplierDescription(String value) {
            // not supported
        }

        @Override
        public String getSupplierLocation() {
            return "";
        }

        @Override
        public void setSupplierLocation(String value) {
            // not supported
        }

        @Override
        public String getInvoiceNumber() {
            return "";
        }

        @Override
        public void setInvoiceNumber(String value) {
            // not supported
        }

        @Override
        public String getSupplierCountryId() {
            return "";
        }

        @Override
        public void setSupplierCountryId(String value) {
            // not supported
        }

        @Override
        public String getSupplierVatNumber() {
            return "";
        }

        @Override
        public void setSupplierVatNumber(String value) {
            // not supported
        }

        /**
         * The supplier is ignored, and the doListAllowedSuppliers list above is always empty.
         */
        @Override
        public void setSupplier(IHRSuppliersHTR supplier)
        {

        }

        @Override
        public boolean hasMandatoryInvoiceFieldSupplierDescription() {
            return false;
        }

        @Override
        public boolean hasMandatoryInvoiceFieldSupplierLocation() {
            return false;
        }

        @Override
        public boolean hasMandatoryInvoiceFieldHeadInvoiceNumber() {
            return false;
        }

        @Override
        public boolean hasMandatoryInvoiceFieldSupplierCountryId() {
            return false;
        }

        @Override
        public boolean hasMandatoryInvoiceFieldSupplierVatNumber() {
            return false;
        }

        @Override
        public void setInvoiceHeadDataChangedListener(IHTRDocumentUI.InvoiceHeadDataChangedListener listener) {
            // not supported
        }
    }

    /*****************************************
     ********  EXPENSE ITEM MANAGER   ********
     *****************************************/
    public class HTRExpenseItem implements IHTRExpenseAmountBlockContainer, IHTRExpenseUI
    {
        /**
         * Back-reference returned by getManager; it is the same outer manager the head item uses.
         */
        private HTRExpenseDocumentManager manager;
        /**
         * Created with this item as its container; factoryNew initializes it and sets its amount
         * and currency.
         */
        private HTRExpenseAmountBlock amount_block;
        // car type
        private IHRCarTypeHTR car_type;
        // car model
        private IHRCarModelHTR car_model;
        // refund type
        private IHRRefundTypeHTR refund_type;
        // license plate
        private String license_plate;

        /**
         * The manager date; getAllowedDates and validate both read it.
         */
        private IHRDate date;
        /**
         * Read directly by the outer manager for its key, nickname, filter target and summary
         * title, so it must not be null once constructed.
         */
        private HRExpenseTypeHTR _expense_type;
        private double amount;
        private String currency_id;
        private double domestic_amount;
        private double exchange_rate_auto;
        private double exchange_rate_user;
        /**
         * A random identifier fixed at construction; getExpense compares ids against it.
         */
        private String uid;


        /**
         * A new UID is generated on every construction, so two managers for the same expense type
         * carry different expense UIDs.
         */
        HTRExpenseItem(HTRExpenseDocumentManager _manager, IHRDate _date, HRExpenseTypeHTR _expense_type)
        {
            this.manager = _manager;
            this.date = _date;
            this._expense_type = _expense_type;
            this.amount_block = new HTRExpenseAmountBlock(this);
            this.uid = UUIDUtils.getRandomUniqueIdentifier();
        }

        @Override
        public boolean isContentTheSame(IHTRExpenseUI ui)
        {
            // Returns false for any argument, the opposite of the manager's isContentTheSame, so
            // row comparisons always see changed content.
            return false;
        }

        @Override
        public boolean isItemTheSame(IHTRExpenseUI ui)
        {
            // Reference identity only.
            return this == ui;
        }

        @Override
        public boolean hasErrorStatus() {
            return false;
        }

        @Override
        public List<IHRDbBidirectionalSE> getAllErrors() {
            return null;
        }

        @Override
        public boolean hasOwnErrors() {
            return false;
        }

        @Override
        public IHRDbBidirectionalSE getOwnError() {
            return null;
        }

        @Override
        public boolean hasUnderlyingErrors() {
            return false;
        }

        @Override
        public void doSave(errorInfo err) {
            // not supported
        }

        @Override
        public String getUID()
        {
            return this.uid;
        }

        @Override
        public boolean canDeleteThis()
        {
            return false;
        }

        @Override
        public boolean canChange()
        {
            return false;
        }
        /**
         * Returns the same block instance that factoryNew initialized and filled.
         */
        @Override
        public IHTRExpenseAmountBlockUI AmountBlock() {
            return this.amount_block;
        }

        @Override
        public boolean canChangeDate()
        {
            return false;
        }

        @Override
        public IHRDateRange getAllowedDates() {

            // A one-day range built from the manager date, the same date validate requires to be
            // non-zero.
            return this.date.toOneDayRange();     // only current date is ok
        }

        @Override
        public boolean hasDate()
        {
            return true;
        }

        @Override
        public IHRDate getDate()
        {
            return this.date;
        }

        @Override
        public boolean doSetDate(IHRDate date, errorInfo err) {

            return false;
        }

        @Override
        public boolean canChangeExpenseType()
        {
            return false;
        }

        @Override
        public List<IHRExpenseTypeHTR> listAllowedExpenseTypes()
        {
            // A singleton of this row's type, cast to the interface type the list requires.
            return Collections.singletonList((IHRExpenseTypeHTR)this._expense_type);
        }

        @Override
        public IHRExpenseTypeHTR getExpenseType()
        {
            return this._expense_type;
        }

        /**
         * Both doSetExpenseType overloads ignore their argument, so the type chosen at creation
         * stays.
         */
        @Override
        public void doSetExpenseType(IHRExpenseTypeHTR et, errorInfo err)
        {
        }

        @Override
        public void doSetExpenseType(IHTRExpenseTypeIdentWrapper et_wrapper, errorInfo err) {

        }

        /**
         * Notes are always empty and cannot be changed, and they are not mandatory.
         */
        @Override
        public String getNotes() {
            return "";
        }

        @Override
        public boolean canChangeNotes() {
            return false;
        }

        @Override
        public boolean hasMandatoryNotes() {
            return false;
        }

        @Override
        public void setNotes(String value) {
            // not supported
        }

        /**
         * Reports false even when the expense type has detection and factoryNew filled in car and
         * refund defaults.
         */
        @Override
        public boolean hasDetection()
        {
            return false;
        }

        @Override
        public boolean hasRoute()
        {
            return false;
        }

        @Override
        public IHRExpenseTypeHTRDetection getRoute()
        {
            return null;
        }

        @Override
        public void doSetRoute(IHRExpenseTypeHTRDetection route, errorInfo err)
        {

        }

        @Override
        public List<IHRExpenseTypeHTRDetection> listAllowedRoutes()
        {
            // Returns null rather than an empty list, as do the car type, car model, refund type,
            // fuel card and VAT rate lists, so callers must handle null.
            return null;
        }

        @Override
        public boolean canChangeMileage()
        {
            return false;
        }

        @Override
        public int getMileage()
        {
            // The mileage, refuel and distance getters return zero, and their setters ignore the
            // value.
            return 0;
        }

        @Override
        public void doSetMileage(int mileage, errorInfo err)
        {
        }

        @Override
        public double getMileageStart()
        {
            return 0.0;
        }

        @Override
        public void setMileageStart(double mileageStart)
        {

        }

        @Override
        public double getMileageEnd()
        {
            return 0.0;
        }

        @Override
        public void setMileageEnd(double mileageEnd)
        {

        }

        @Override
        public double getRefuelAmount()
        {
            return 0.0;
        }

        @Override
        public void setRefuelAmount(double refuelAmount)
        {

        }

        @Override
        public double getRefuelQuantity()
        {
            return 0.0;
        }

        @Override
        public void setRefuelQuantity(double refuelQuantity)
        {

        }

        @Override
        public boolean hasMandatoryPoolCarData()
        {
            return false;
        }

        @Override
        public boolean canChangeCarType() {
            return false;
        }

        @Override
        public IHRCarTypeHTR getCarType() {
            return this.car_type;
        }

        @Override
        public void doSetCarType(IHRCarTypeHTR car_type, errorInfo err) {
            // Stores the car type without checks and leaves err unused; factoryNew calls this only
            // after a successful lookup.
            this.car_type = car_type;
        }

        @Override
        public List<IHRCarTypeHTR> listAllowedCarTypes()
        {
            return null;
        }

        @Override
        public List<IHTREmployeeTravelAssignedCar> doListAssignedFuelCard(errorInfo err)
        {
            return null;
        }

        @Override
        public boolean canChangeCarModel()
        {
            return false;
        }

        @Override
        public IHRCarModelHTR getCarModel()
        {
            return this.car_model;
        }

        @Override
        public void doSetCarModel(IHRCarModelHTR car_model, errorInfo err)
        {
            // Stores the car model as given, with the same pattern as the car type.
            this.car_model = car_model;
        }

        @Override
        public List<IHRCarModelHTR> doListAllowedCarModels(errorInfo err)
        {
            return null;
        }

        @Override
        public boolean canChangeRefundType() {
            return false;
        }

        @Override
        public IHRRefundTypeHTR getRefundType() {
            return this.refund_type;
        }

        @Override
        public void doSetRefundType(IHRRefundTypeHTR ref_type, errorInfo err) {
            // Stores the refund type as given; err is not used.
            this.refund_type = ref_type;
        }

        @Override
        public List<IHRRefundTypeHTR> listAllowedRefundTypes()
        {
            return null;
        }

        @Override
        public boolean hasMandatoryAssignedCarData()
        {
            return false;
        }

        @Override
        public boolean hasLicensePlate()
        {
            // Reports no license plate field even though factoryNew stores the history default in
            // license_plate.
            return false;
        }

        @Override
        public boolean hasMandatoryLicensePlate()
        {
            return false;
        }

        @Override
        public String getLicensePlate()
        {
            return this.license_plate;
        }

        @Override
        public void setLicensePlate(String license_plate)
        {
            // Stores the value as given, including a null default from employee history.
            this.license_plate = license_plate;
        }

        @Override
        public boolean hasAssignedCarData()
        {
            return false;
        }

        @Override
        public String getTravelCarAgreementId()
        {
            // The travel car agreement is always null, and the setter below ignores the value.
            return null;
        }

        @Override
        public void setTravelCarAgreementId(String agreement_id)
        {

        }

        @Override
        public boolean hasPoolCarData()
        {
            return false;
        }

        @Override
        public IHRDate getCheckinDate() {
            // Check-in and check-out dates are not kept: the getters return null and the setters
            // ignore the value.
            return null;
        }

        @Override
        public void setCheckinDate(IHRDate value) {
            // not supported
        }

        @Override
        public IHRDate getCheckoutDate() {
            return null;
        }

        @Override
        public void setCheckoutDate(IHRDate value) {
            // not supported
        }

        @Override
        public IHRDateRange getCheckinOutDateRange() {
            return null;
        }

        @Override
        public void setCheckinOutDateRange(IHRDateRange range) {
            // not supported
        }

        @Override
        public boolean canChangeCheckInOutDates() {
            return false;
        }

        @Override
        public boolean hasMandatoryCheckInOutDates() {
            return false;
        }

        @Override
        public boolean hasCheckInOutDates() {
            return false;
        }

        @Override
        public boolean canChangeJobOrder()
        {
            return false;
        }

        @Override
        public String getJobOrder()
        {
            // No job order is kept; the getter returns null and the setter ignores the value.
            return null;
        }

        @Override
        public void setJobOrder(String jobOrder)
        {

        }

        @Override
        public boolean getJoborderToBeInvoiced()
        {
            return false;
        }

        @Override
        public void setJoborderToBeInvoiced(boolean joborderToBeInvoiced)
        {

        }

        @Override
        public boolean canChangeGenericEntity4()
        {
            return false;
        }

        @Override
        public boolean hasGenericEntity4()
        {
            return false;
        }

        @Override
        public String getGenericEntity4Caption()
        {
            return null;
        }

        @Override
        public String getGenericEntity4()
        {
            // Generic entity 4 is not supported here; its caption and value are null.
            return null;
        }

        @Override
        public void setGenericEntity4(String value)
        {

        }

        public boolean hasDistance()
        {
            return false;
        }

        public boolean hasJobOrder()
        {
            return false;
        }

        @Override
        public boolean hasJobOrderToBeInvoice()
        {
            return false;
        }

        @Override
        public int getDistanceUnit()
        {
            return 0;
        }

        @Override
        public double getDistance()
        {
            return 0.0;
        }

        @Override
        public void setDistance(double distance)
        {

        }

        @Override
        public double getDistanceTotal()
        {
            return 0.0;
        }

        @Override
        public void setDistanceTotal(double distanceTotal)
        {

        }

        @Override
        public boolean canChangeCostCenter()
        {
            return false;
        }

        @Override
        public boolean hasCostCenter()
        {
            return false;
        }

        @Override
        public String getCostCenter()
        {
            // No cost center is kept; the getter returns null and the setter ignores the value.
            return null;
        }

        @Override
        public void setCostCenter(String costCenter)
        {

        }

        @Override
        public IHRVatRateHTR getInvoiceVatRate() {
            return null;
        }

        @Override
        public void setInvoiceVatRate(IHRVatRateHTR rate) {
            // not supported
        }

        @Override
        public List<IHRVatRateHTR> listAllowedVatRates() {
            return null;
        }

        @Override
        public double getInvoiceVatAmount() {
            // VAT and tax amounts are 0 and their formatted forms are null.
            return 0;
        }

        @Override
        public String getInvoiceVatFormattedAmount() {
            return null;
        }

        @Override
        public double getInvoiceTaxAmount() {
            return 0;
        }

        @Override
        public String getInvoiceTaxFormattedAmount() {
            return null;
        }

        public boolean hasInvoiceRowData()
        {
            return false;
        }

        @Override
        public boolean hasMandatoryInvoiceFieldRowInvoiceVatRate() {
            return false;
        }

        @Override
        public boolean hasMandatoryInvoiceFieldRowInvoiceVatAmount() {
            return false;
        }

        @Override
        public boolean hasMandatoryInvoiceFieldRowInvoiceTaxAmount() {
            return false;
        }

        @Override
        public boolean hasExpenseGuests() {
            // There are no guests, so the guests manager is null.
            return false;
        }

        @Override
        public IHTRExpenseGuestsMgr getExpenseGuestsMgr() {
            return null;
        }

        @Override
        public String getCountryId()
        {
            // Country, city and location values are null, and their setters ignore the value.
            return null;
        }

        @Override
        public String getCountryDescription()
        {
            return null;
        }

        @Override
        public void setCountryId(String countryId)
        {

        }

        @Override
        public boolean hasLocation()
        {
            return false;
        }

        @Override
        public boolean hasMandatoryLocation()
        {
            return false;
        }

        @Override
        public String getCityId()
        {
            return null;
        }

        @Override
        public String getCityDescription()
        {
            return null;
        }

        @Override
        public String getCityOrCountryDescription(Context context)
        {
            return null;
        }

        @Override
        public void setCityId(String cityId)
        {

        }

        @Override
        public IGeoPoint getCoordinates() {
            // Coordinates are not kept.
            return null;
        }

        @Override
        public void setCoordinates(IGeoPoint coords) {
            // not supported
        }

        @Override
        public boolean hasMandatoryDistance()
        {
            return false;
        }

        @Override
        public boolean hasLocalBranchOffice()
        {
            return false;
        }

        @Override
        public boolean getIsLocalBranchOffice()
        {
            return false;
        }

        @Override
        public void setIsLocalBranchOffice(boolean isLocalBranchOffice)
        {
        }

        @Override
        public boolean hasAccountingReference(boolean checkVisibility)
        {
            // There is no accounting reference; both the manager and the UI object are null.
            return false;
        }

        @Override
        public IHTRAccountingReferenceMgr getAccountingReferencesMgr()
        {
            return null;
        }

        @Override
        public IHTRAccountingReferenceUI AccountingReference()
        {
            return null;
        }

        @Override
        public void setExpenseRowDataChangedListener(IHTRExpenseUI.ExpenseRowDataChangedListener listener)
        {
            // not supported
        }

        /**
         * Stops at the first failure, so at most one error is added. The type is checked before
         * the date so that the date message can safely read the type's title.
         */
        @Override
        public boolean validate(Context context, errorInfo err) {

            // type
            if (this.getExpenseType() == null)
            {
                // Tag 130 with a validation error type; returning here skips the date check.
                errorItem new_err = new errorItem();
                new_err.setTag(130);
                new_err.setErrorType(IErrorItem.errorType.Validation);
                new_err.setNativeErrorMessageId(R.string.htr_expense_type_is_mandatory_error_2);
                err.addError(new_err);
                return false;
            }

            // date
            if (this.getDate() == null || this.getDate().isZero())
            {
                errorItem new_err = new errorItem();
                new_err.setTag(114);
                new_err.setErrorType(IErrorItem.errorType.Validation);
                // The message takes the expense type's view title for the given context as its
                // parameter.
                new_err.setNativeErrorMessageIdWithParams(R.string.htr_expense_date_is_mandatory_error_2, this.getExpenseType().getItemViewTitle(context));
                err.addError(new_err);
                return false;
            }

            // Valid once the type is set and the date is non-zero; amounts are not checked here.
            return true;
        }


        @Override
        public double getExchangeRateAuto()
        {
            return this.exchange_rate_auto;
        }

        @Override
        public void setExchangeRateAuto(double v)
        {
            this.exchange_rate_auto = v;
        }

        @Override
        public boolean hasExchangeRateUser()
        {
            // Always reports a user rate; the rate is backed by exchange_rate_user, which is 0.0
            // unless set.
            return true;
        }

        @Override
        public double getExchangeRateUser()
        {
            return this.exchange_rate_user;
        }

        @Override
        public void setExchangeRateUser(double v)
        {
            this.exchange_rate_user = v;
        }

        @Override
        public IHTRExpenseAmountBlockManager getManager() {
            // Returns the outer manager, so this block's change permissions are the same all-false
            // answers as the head's.
            return this.manager;
        }

        @Override
        public double getAmount() {
            return this.amount;
        }

        @Override
        public void setAmount(double v) {
            // Plain storage; setting the amount triggers no recomputation, since onAmountChanged
            // below does nothing.
            this.amount = v;
        }

        @Override
        public String getCurrencyId() {
            return this.currency_id;
        }

        @Override
        public void setCurrencyId(String codice)
        {
            this.currency_id = codice;
        }

        @Override
        public double getDomesticAmount()
        {
            return this.domestic_amount;
        }

        @Override
        public void setDomesticAmount(double v)
        {
            this.domestic_amount = v;
        }

        /**
         * Nothing reacts to amount changes on the expense row.
         */
        @Override
        public void onAmountChanged() {
            // not to be implemented
        }

    }
}
