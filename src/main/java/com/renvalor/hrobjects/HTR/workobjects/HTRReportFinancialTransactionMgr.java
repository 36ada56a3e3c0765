/*
 * Manages the financial transactions of one expense-report owner: the transaction list lives in
 * the owner, and configuration, employee, currency and permission data come from abstract hooks
 * that each subclass fills in from its own owner. Adding a transaction runs factory, emptyValues,
 * doSetDate, initNew and an optional credit-card link in that order, stopping at the first error
 * in o_error. Only then is the item added to the owner's list and the shared row counter updated.
 * Deleting depends on whether the item was already serialized. The expense-amount-block callbacks
 * allow every change and do nothing.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.IHRCompanyFinancialTransactionTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRCreditCardHTR;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionMgr;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HTR.HRCompanyConfigHTR;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HTRReportTravelFinancialTransaction;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.List;

public abstract class HTRReportFinancialTransactionMgr implements IHTRReportFinancialTransactionMgr, IHTRExpenseAmountBlockManager {

    /**
     * The owner keeps the transaction list; subclasses cast it back to their concrete owner type
     * to reach its config and methods.
     */
    HTRReportFinancialTransactionMgr(IHTRReportFinancialTransactionContainerProvider owner) {
        this.owner = owner;

    }

    /**
     * last_row_nr starts at zero and factories pre-decrement it, so drafts get -1, -2 and so on.
     * Taking the minimum keeps the counter at or below every added row: if an item carries -5
     * while the counter is -2, the counter becomes -5 and the next draft gets -6.
     */
    void updateFinancialTransactionRowNr(HTRReportTravelFinancialTransaction item) {
        last_row_nr = Math.min(last_row_nr, item.getFinTransRowNr());
    }

    public IHRCompanyFinancialTransactionTypeHTR getTransactionType(HrHtrData.HTRFinancialTransactionTypeIdent ident) {
        return getConfig().getFinancialTransactionType(getEmpIdent().getCompanyId(), ident);
    }

    public List<IHRCompanyFinancialTransactionTypeHTR> listTransactionTypes() {
        return getConfig().listFinancialTransactionTypes(getEmpIdent().getCompanyId());
    }

    public IHRCreditCardHTR getCreditCard(HrHtrData.HTRCreditCardIdent ident, IHRDate day) {
        return getConfig().getCreditCard(getEmpIdent(), day, ident);
    }

    public List<IHRCreditCardHTR> listCreditCards(IHRDate date) {
        return getConfig().listCreditCards(getEmpIdent(), null, date);
    }

    /**
     * Returns true only when the company has electronic payments, at least one card is listed for
     * the date, and the subclass-filtered type list contains type id "PC".
     */
    boolean hasCreditCardTransactions(IHRDate refDate) {
        if (getCompanyConfig().getHasElectronicPayments() && listCreditCards(refDate).size() > 0) {
            for (IHRCompanyFinancialTransactionTypeHTR type : listTransactionTypes()) {
                if (StringUtilities.Equal(type.getIdent().getTypeId(), "PC")) {
                    return true;
                }
            }
        }
        return false;
    }

    List<IHTRCreditCardTrans> doListCreditCardTransactions(IHRDateRange dateRange, errorInfo o_error) {
        return getConfig().doListCreditCardTransactions(getEmpIdent(),
                dateRange, true, o_error);
    }

    @Override
    public List<? extends IHTRReportFinancialTransactionBO> getFinancialTransactions() {
        return owner.getReportFinancialTransactionsList();
    }

    @Override
    public boolean canAddFinancialTransaction() {
        return allow_change_manager();
    }

    @Override
    public IHTRReportFinancialTransactionBO doAddFinancialTransaction(errorInfo o_error) {
        return doAddInternal(null, o_error);
    }

    @Override
    public boolean canAttachCreditCardTransaction(IHTRCreditCardTrans creditCardTrans) {
        // All three checks must hold: the manager allows changes, the card transaction's date is
        // inside the owner's allowed range, and card transactions are possible on that date.
        return allow_change_manager() &&
                getAllowedDates().containsDate(creditCardTrans.getRefDate()) &&
                hasCreditCardTransactions(creditCardTrans.getRefDate());
    }

    @Override
    public IHTRReportFinancialTransactionBO doAttachFinancialTransaction(IHTRCreditCardTrans creditCardTrans, errorInfo o_error) {
        return doAddInternal(creditCardTrans, o_error);
    }

    /**
     * Each step runs only while o_error is still ok. A failure at any step returns null and the
     * item never reaches the owner's list, so callers must check o_error or the null result.
     */
    private IHTRReportFinancialTransactionBO doAddInternal(IHTRCreditCardTrans creditCardTrans, errorInfo o_error) {
        HTRReportTravelFinancialTransaction item = factory(o_error);
        if (o_error.isAllOk()) {
            item.emptyValues();
            item.doSetDate(getNewItemDate(), o_error);
            if (o_error.isAllOk()) {
                item.initNew(o_error);
                if (o_error.isAllOk()) {
                    // A null card transaction means a plain add with no card link.
                    if (creditCardTrans != null)
                        item.doSetCreditCardTransaction(creditCardTrans, o_error);
                    if (o_error.isAllOk()) {
                        // The row counter is updated only after the item is in the owner's list.
                        owner.addReportFinancialTransactionItem(item);
                        updateFinancialTransactionRowNr(item);
                        return item;
                    }
                }
            }
        }
        return null;
    }

    public boolean canChangeFinancialTransaction(IHTRReportFinancialTransactionBO transaction) {
        // The transaction must be both an HTRReportFinancialTransactionDao and an
        // HTRReportTravelFinancialTransaction. The casts run only once the earlier checks pass,
        // because && short-circuits. Origin "TRF" is changeable only when the company config
        // allows it.
        boolean financialTransactionChangeAllowed =
                allow_change_manager() &&
                !transaction.getReportFinancialTransaction().hasLinkedCreditCardTransaction() &&
                !StringUtilities.Equal(((HTRReportFinancialTransactionDao)transaction).getOrigin(), "MV") &&
                (!StringUtilities.Equal(((HTRReportTravelFinancialTransaction)transaction).getOrigin(), "TRF") || getCompanyConfig().getCanChangeCashRefundImported());

        if (financialTransactionChangeAllowed) {
            // check if allowed financial transaction type list contains the current selected type
            HTRReportTravelFinancialTransaction financialTransaction = (HTRReportTravelFinancialTransaction) transaction;
            // With no type selected, the basic permission decides. Otherwise the current type must
            // be in the subclass-filtered list, so a type the subclass filters out blocks changes.
            if (!financialTransaction.isEmptyFinancialTransactionType()) {
                HrHtrData.HTRFinancialTransactionTypeIdent typeIdent = financialTransaction.getFinancialTransactionTypeIdent();
                boolean found = false;
                for (IHRCompanyFinancialTransactionTypeHTR paymentType : listTransactionTypes()) {
                    if (paymentType.getIdent().equals(typeIdent)) {
                        found = true;
                        break;
                    }
                }
                return found;
            }
        }
        return financialTransactionChangeAllowed;
    }

    @Override
    public boolean canDeleteFinancialTransaction(IHTRReportFinancialTransactionBO transaction) {
        // The transaction must belong to this owner and be changeable, and its record must allow a
        // remote or a local delete.
        if (allow_change_manager() && owner.getReportFinancialTransactionsList().contains(transaction)) {
            if (!canChangeFinancialTransaction(transaction))
                return false;
            HRBidirectionalQueuableDaoUID qb = (HRBidirectionalQueuableDaoUID)transaction;
            return qb.canDelete() || qb.canLocalDelete();
        }
        return false;
    }

    @Override
    public boolean doDeleteFinancialTransaction(IHTRReportFinancialTransactionBO t, errorInfo o_error) {

        HTRReportTravelFinancialTransaction transaction = ((HTRReportTravelFinancialTransaction)t);
        boolean result = false;

        if (owner.getReportFinancialTransactionsList().contains(transaction)) {
            // A serialized item is deleted locally when allowed; otherwise it is marked for
            // deletion, replaced and saved.
            if (transaction.isSerialized()) {
                if (transaction.canLocalDelete()) {
                    transaction.doDelete(o_error);
                    if (o_error.isAllOk()) {
                        result = true;
                    }
                } else if (!transaction.canDelete()) {
                    // Reached when neither a local nor a normal delete is allowed; callers are
                    // expected to check canDeleteFinancialTransaction first.
                    IllegalConditionException.throwNew();
                } else {
                    // The status is set before doReplace so that the stored record carries the
                    // delete mark. The report is then flagged as changed and its pending objects
                    // are saved.
                    transaction.setLocalStatusDelete();
                    transaction.doReplace(o_error);
                    if (o_error.isAllOk()) {
                        MarkDataChanged();
                        SavePendingObjects(o_error);
                        result = true;
                    }
                }
            } else {
                // An item that was never serialized exists only in memory, so removing it from the
                // list is enough.
                result = true;
            }
            // The item leaves the list only on success, so a failed delete leaves it visible.
            if (result) {
                owner.getReportFinancialTransactionsList().remove(transaction);
            }
        }
        return result;
    }

    @Override
    public IHRCurrency getCurrency(String currencyId) {
        return getConfig().getCurrencyWithDefault(currencyId);
    }

    @Override
    public IHRCurrency getDomesticCurrency(IHRDate refDate) {
        // refDate is not consulted; the currency comes from the owner's currency id.
        return getConfig().getCurrencyWithDefault(getCurrencyId());
    }

    @Override
    public List<IHRCurrency> listCurrencies() {
        return getConfig().listCurrencies(getEmpIdent().getCompanyId(), false);
    }

    /**
     * This check, the three after it and hasCurrencyConversion all return true for any item.
     */
    @Override
    public boolean canChangeExchangeRate(HTRExpenseAmountBlock item) {
        return true;
    }

    @Override
    public boolean canChangeCurrency(HTRExpenseAmountBlock item) {
        return true;
    }

    @Override
    public boolean canChangeDomesticAmount(HTRExpenseAmountBlock item) {
        return true;
    }

    @Override
    public boolean canChangeAmount(HTRExpenseAmountBlock item) {
        return true;
    }

    @Override
    public boolean hasCurrencyConversion() {
        return true;
    }

    /**
     * These change callbacks are empty here.
     */
    @Override
    public void onExchangeRateChanged(HTRExpenseAmountBlock item) {
    }

    @Override
    public void onCurrencyChanged(HTRExpenseAmountBlock item, errorInfo o_error) {
    }

    @Override
    public void onDomesticAmountChanged(HTRExpenseAmountBlock item) {

    }

    /**
     * These hooks are implemented by subclasses, which delegate to their owner.
     */
    abstract void MarkDataChanged();

    abstract boolean SavePendingObjects(errorInfo o_error);

    abstract IHREmpIdent getEmpIdent();

    abstract String getCurrencyId();

    abstract IHRCurrency getRefCurrency();

    abstract IHRDate getNewItemDate();

    abstract boolean allow_change_manager();

    abstract HTRReportTravelFinancialTransaction factory(errorInfo o_error);

    abstract HRModuleConfigHTR getConfig();

    abstract HRCompanyConfigHTR getCompanyConfig();

    abstract IHRDateRange getAllowedDates();

    /**
     * Shared row counter; its value is zero or negative while only factory-made rows are added.
     */
    int last_row_nr;
    IHTRReportFinancialTransactionContainerProvider owner;
}
