/*
 * Abstract base for expense document data. It caches the document type, payment type and supplier
 * country objects next to identifiers stored by subclasses, keeps an amount block, and routes
 * permissions, lists and credit card work to the owning HTRDocumentManager. New records go through
 * initNew and stored ones through doLoadData, which rebuilds the cached objects from the
 * identifiers. Changes set need_save. doSave writes the record and has the manager persist pending
 * objects. validate checks the header fields before the amount block.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.IHRCompanyDocumentTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRPaymentTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRSuppliersHTR;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseAmountBlockUI;
import com.renvalor.hrinterfaces.IReceiptRecognized;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.HRCompanyDocumentTypeHTR;
import com.renvalor.hrobjects.HTR.HRSupplierHTR;
import com.renvalor.hrobjects.HTR.HTRCreditCardTrans;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.List;

/**
 * Classe base astratta per le dao dei dati delle spese vive
 */
public abstract class HTRDocumentDao extends HRBidirectionalQueuableDaoUID implements IHTRDocumentUI
        , IHTRExpenseAmountBlockContainer {

    /**
     * Set by initNew, doSetDate, setSupplier, onAmountChanged and the receipt VAT import. doSave
     * does not reset it.
     */
    protected boolean need_save = false;                                                            // indica se é necessario salvare o documento al piu presto
    /**
     * Created once in the constructor with this document as its container. setOwner keeps its
     * manager field in step with owner.
     */
    HTRExpenseAmountBlock amount_block = null;                                                // blocco dati per il valore della spesa con inforamzioni valuta
    /**
     * Most methods dereference owner without a check, so they need it set. Only doLoadData copes
     * with a null owner.
     */
    protected HTRDocumentManager owner;                                                             // manager proprietario di questi dati
    /**
     * May be null. Only setSupplier notifies it, and only after checking for null.
     */
    protected IHTRDocumentUI.InvoiceHeadDataChangedListener invoice_head_data_changed_listener = null;  // listener per cambiamenti dati fattura
    /**
     * Kept in step with the stored ident either by setDocumentType, which writes both, or by
     * doLoadData, which resolves it from the ident.
     */
    IHRCompanyDocumentTypeHTR document_type;
    IHRPaymentTypeHTR payment_type;
    /**
     * Loaded by doLoadData only when no error was recorded before that point.
     */
    HRDbBidirectionalSE error;
    /**
     * Replaced only when the supplier country id is non-empty and the lookup succeeds. Otherwise
     * it keeps its earlier value.
     */
    HRCountry country;

    protected HTRDocumentDao(HTRDocumentManager owner_manager) {
        super();
        owner = owner_manager;
        // Built here so that initNew, doLoadData and the setters can rely on a non-null amount
        // block.
        amount_block = new HTRExpenseAmountBlock(this);
    }

    protected void setOwner(HTRDocumentManager owner_manager) {
        owner = owner_manager;
        // Without this the amount block would keep working against the previous manager.
        amount_block.manager = owner;
    }

    // **********************************************************************
    // Inizializzi dati
    // **********************************************************************

    void initNew(IHRDate date,
                 String row_uid,
                 errorInfo info) {
        // Clearing comes before drafting, so the draft starts from empty values.
        emptyValues();
        CreateLocalDraft(info);
        // A non-empty row_uid overrides the value left after drafting. An empty or null one keeps
        // it.
        if (!StringUtilities.isEmpty(row_uid)) {
            this.row_uid = row_uid;
        }
        setReferences();
        // If the date left by emptyValues is null or zero, doSetDate skips owner.onDateChanged, so
        // creating a document does not report a date change.
        doSetDate(date,
                  info);
        amount_block.initialize_fields();
        need_save = true;
        // A type is preselected only when exactly one is allowed. With zero or several allowed
        // types it stays unset, and validate reports it under tag 100.
        if (canChangeDocumentType()) {
            List<IHRCompanyDocumentTypeHTR> allowed_document_types = listAllowedDocumentTypes();
            if (allowed_document_types.size() == 1) {
                // unico tipo documento ammesso
                setDocumentType(allowed_document_types.get(0));
            }
        }
        if (canChangePaymentType()) {
            List<IHRPaymentTypeHTR> allowed_payment_types = listAllowedPaymentTypes();
            if (allowed_payment_types.size() == 1) {
                // unico tipo pagamento ammesso
                setPaymentType(allowed_payment_types.get(0));
            }
        }
    }

    void doLoadData(errorInfo info) {
        amount_block.initialize_fields_data();
        // With no owner, both cached types become null. validate then reports them as missing
        // (tags 100 and 103).
        document_type = (owner != null) ? owner.getDocumentType(getDocumentTypeIdent()) : null;
        payment_type = (owner != null) ? owner.getPaymentType(getPaymentTypeIdent()) : null;
        if(!StringUtilities.isEmpty(getSupplierCountryId())){
            HRCountry supplier_country = new HRCountry();
            supplier_country.emptyValues();
            supplier_country.setCountryId(getSupplierCountryId());
            supplier_country.getByPrimaryKey(info);
            // A failed country lookup returns early, leaving country unchanged and skipping the
            // error record load.
            if(!info.isAllOk()){
                return;
            }
            country = supplier_country;
        }
        // This is also reached when the supplier country id is empty. In that case country keeps
        // any previous value.
        if (info.isAllOk()) {
            error = getErrorDao(info);
        }
    }

    // **********************************************************************
    // Gestione Campi comuni a tutti i documenti
    // **********************************************************************

    @Override
    public boolean canChangeDocumentType() {
        return owner.canChangeDocumentType();
    }

    @Override
    public List<IHRCompanyDocumentTypeHTR> listAllowedDocumentTypes() {
        return owner.listDocumentTypes();
    }

    @Override
    public IHRCompanyDocumentTypeHTR getDocumentType() {
        return document_type;
    }

    /**
     * The argument must be non-null because its ident is read. The owner is notified only after
     * both the cached object and the ident are updated.
     */
    @Override
    public void setDocumentType(IHRCompanyDocumentTypeHTR new_document_type) {
        document_type = new_document_type;
        setDocumentTypeIdent(document_type.getIdent());
        owner.onDocumentTypeChanged();
    }

    @Override
    public boolean canChangePaymentType() {
        // While a transaction is linked the payment type stays locked, because CopyData takes it
        // from the transaction's credit card.
        return owner.canChangePaymentType() && !hasLinkedCreditCardTransaction();
    }

    @Override
    public IHRPaymentTypeHTR getPaymentType() {
        return payment_type;
    }

    /**
     * Unlike setDocumentType, this does not notify the owner.
     */
    @Override
    public void setPaymentType(IHRPaymentTypeHTR new_payment_type) {
        payment_type = new_payment_type;
        setPaymentTypeIdent(payment_type.getIdent());
    }

    @Override
    public IHTRCreditCardTrans getCreditCardTrans() {
        // Attaching, detaching and listing transactions are all handled by the owner. This returns
        // the owner's cached transaction, which resetCreditCardTransaction clears.
        return owner.credit_card_trans;
    }

    @Override
    public boolean hasCreditCardTransaction() {
        return owner.hasCreditCardTrans();
    }

    @Override
    public boolean canDetachCreditCardTransaction() {
        return owner.canDetachCreditCardTransaction();
    }

    @Override
    public void doDetachCreditCardTransaction(IHTRCreditCardTrans credit_card_trans, errorInfo info) {
        owner.doDetachCreditCardTransaction(credit_card_trans, info);
    }

    @Override
    public void doAttachCreditCardTransaction(IHTRCreditCardTrans credit_card_trans, errorInfo info) {
        owner.doAttachCreditCardTransaction(credit_card_trans, info);
    }

    @Override
    public List<IHTRCreditCardTrans> doListAvailableCreditCardTransactions(errorInfo info) {
        return owner.doListAvailableCreditCardTrans(info);
    }

    @Override
    public boolean hasLinkedCreditCardTransaction() {
        // Linkage is judged only by the transaction number. Any nonzero number counts as linked,
        // and 0, as written by resetCreditCardTransaction, counts as none.
        return (getCreditCardTransIdent().getTransNr() != 0);
    }

    public void doSetCreditCardTransaction(IHTRCreditCardTrans new_credit_card_trans, errorInfo info) {
        // The ident is written before the owner copies the transaction data, so
        // hasLinkedCreditCardTransaction is already true during that copy whenever the number is
        // nonzero.
        setCreditCardTransIdent(new_credit_card_trans.getIdent());
        owner.CopyDataFromCreditCardTrans(new_credit_card_trans, info);
    }

    public void resetCreditCardTransaction() {
        // Empty card ids and number 0 make hasLinkedCreditCardTransaction false, which frees the
        // payment type again if the owner allows changes.
        setCreditCardTransIdent(HrHtrData.HTRCreditCardTransIdent.newBuilder()
                .setCreditCardId(HrHtrData.HTRCreditCardIdent.newBuilder()
                        .setCardId("")
                        .setCardTypeId("")
                )
                .setTransNr(0)
                .build());
        owner.credit_card_trans = null;
    }

    @Override
    public boolean canChangeDate() {
        return owner.canChangeDate();
    }

    @Override
    public IHRDateRange getAllowedDates() {
        return owner.getDocumentAllowedDates();
    }

    @Override
    public IHTRExpenseAmountBlockUI AmountBlock() {
        return amount_block;
    }

    @Override
    public List<IHRPaymentTypeHTR> listAllowedPaymentTypes() {
        return owner.listPaymentTypes();
    }

    @Override
    public void setInvoiceHeadDataChangedListener(IHTRDocumentUI.InvoiceHeadDataChangedListener new_listener) {
        invoice_head_data_changed_listener = new_listener;
    }

    @Override
    public boolean hasInvoiceData() {
        return owner.hasInvoice();
    }

    @Override
    public boolean canChangeInvoiceData() {
        return owner.canChangeInvoiceData();
    }

    @Override
    public boolean hasMandatoryInvoiceFieldSupplierDescription() {
        // All five mandatory-field checks share this pattern. The company config decides by
        // document type id, and with no config or no type the field is optional. The cast throws
        // if document_type is not an HRCompanyDocumentTypeHTR.
        return ((owner.company_config != null) && (document_type != null)) ?
                owner.company_config.hasMandatoryInvoiceFieldSupplierDescription(((HRCompanyDocumentTypeHTR) document_type).getTypeId()) : false;
    }

    @Override
    public boolean hasMandatoryInvoiceFieldSupplierLocation() {
        return ((owner.company_config != null) && (document_type != null)) ?
                owner.company_config.hasMandatoryInvoiceFieldSupplierLocation(((HRCompanyDocumentTypeHTR) document_type).getTypeId()) : false;
    }

    @Override
    public boolean hasMandatoryInvoiceFieldSupplierVatNumber() {
        return ((owner.company_config != null) && (document_type != null)) ?
                owner.company_config.hasMandatoryInvoiceFieldSupplierVatNumber(((HRCompanyDocumentTypeHTR) document_type).getTypeId()) : false;
    }

    @Override
    public boolean hasMandatoryInvoiceFieldSupplierCountryId() {
        return ((owner.company_config != null) && (document_type != null)) ?
                owner.company_config.hasMandatoryInvoiceFieldSupplierCountryId(((HRCompanyDocumentTypeHTR) document_type).getTypeId()) : false;
    }

    @Override
    public boolean hasMandatoryInvoiceFieldHeadInvoiceNumber() {
        return ((owner.company_config != null) && (document_type != null)) ?
                owner.company_config.hasMandatoryInvoiceFieldHeadInvoiceNumber(((HRCompanyDocumentTypeHTR) document_type).getTypeId()) : false;
    }

    @Override
    public List<IHRSuppliersHTR> doListAllowedSuppliers(errorInfo info) {
        return owner.doListSuppliers(info);
    }

    /**
     * The supplier argument is not read here. This class only notifies the listener and marks the
     * document for saving.
     */
    @Override
    public void setSupplier(IHRSuppliersHTR new_supplier) {
        // si notifica che è cambiato il fornitore
        if (invoice_head_data_changed_listener != null) {
            invoice_head_data_changed_listener.onSupplierDataChanged();
        }
        need_save = true;
    }

    @Override
    public boolean canChange() {
        // Both the record must allow updates and the manager must allow changes.
        return canUpdate() && getManager().allow_change_manager();
    }

    // **********************************************************************


    protected void doSetFromReceiptRecognized(IReceiptRecognized receipt,
                                              errorInfo info) {

        // Imports the date first, then the VAT number and supplier, then the amount. Any failure
        // in the date step adds an error and returns, so neither the VAT number nor the amount is
        // imported.
        if (info.isAllOk()) {
            // importa data
            if (receipt.hasDate() && canChangeDate()) {
                // Example: a recognized date outside getAllowedDates adds a validation error
                // carrying that date and stops the import before anything is written.
                if (!getAllowedDates().containsDate(receipt.getDate())) {
                    errorItem info_err = new errorItem();
                    info_err.setErrorType(IErrorItem.errorType.Validation);
                    info_err.setNativeErrorMessageIdWithParams(R.string.htr_document_receipts_text_recognition__date__not_valid__error, receipt.getDate().toMediumString());
                    info.addError(info_err);
                    return;
                }
                doSetDate(receipt.getDate(), info);
                // Failure is read from info rather than from the boolean that doSetDate returns.
                if (!info.isAllOk()) {
                    errorItem info_err = new errorItem();
                    info_err.setErrorType(IErrorItem.errorType.Validation);
                    info_err.setNativeErrorMessageIdWithParams(R.string.htr_document_receipts_text_recognition__date__set__error, receipt.getDate().toMediumString());
                    info.addError(info_err);
                    return;
                }
                // Success is reported through addInfo, so it does not make info fail.
                errorItem info_err = new errorItem();
                info_err.setErrorType(IErrorItem.errorType.Validation);
                info_err.setNativeErrorMessageIdWithParams(R.string.htr_document_receipts_text_recognition__date__set, receipt.getDate().toMediumString());
                info.addInfo(info_err);
            }
            // The VAT number is stored trimmed, and only when invoice data may be changed. Without
            // a VAT number or that permission, the supplier lookup is skipped too.
            if (receipt.hasVat() && canChangeInvoiceData()) {
                // importa fornitore
                setSupplierVatNumber(receipt.getVat().trim());
                need_save = true;

                errorItem info_err = new errorItem();
                info_err.setErrorType(IErrorItem.errorType.Validation);
                info_err.setNativeErrorMessageIdWithParams(R.string.htr_document_receipts_text_recognition__supplier_vat_number__set, receipt.getVat().trim());
                info.addInfo(info_err);

                // importa dati fornitore da tabella fornitori
                List supplier_list = owner.doListSuppliersByVatNumber(receipt.getVat().trim(), info);
                if (info.isAllOk()) {
                    if ((supplier_list != null) && (supplier_list.size() > 0)) {
                        // importa dati fornitore
                        HRSupplierHTR supplier = (HRSupplierHTR) supplier_list.get(0);

                        errorItem info2_err = new errorItem();
                        info2_err.setErrorType(IErrorItem.errorType.Validation);
                        info2_err.setNativeErrorMessageIdWithParams(R.string.htr_document_receipts_text_recognition__supplier_data__set, supplier.getDescription());
                        info.addInfo(info2_err);

                        setSupplier(supplier);
                    }
                }
            }
            // Reached whenever the date step did not return, even when the supplier lookup left an
            // error in info.
            amount_block.doSetFromReceiptRecognized(receipt, info);
        }
    }


    // **********************************************************************
    // Validazioni
    // **********************************************************************

    @Override
    public boolean validate(Context ctx,
                            errorInfo info) {
        // All header checks run and report together, each with its own tag (100, 101, 103, 106 to
        // 110). The amount block is validated only when every header check passed, so amount
        // errors never appear alongside header errors.
        boolean ret = true;

        // verifica se e' stato inserito il tipo documento
        if ((document_type == null) || StringUtilities.isEmpty(document_type.getIdent().getTypeId())) {
            errorItem err = new errorItem();
            err.setTag(100);
            err.setErrorType(IErrorItem.errorType.Validation);
            err.setNativeErrorMessageId(R.string.htr_document_type_is_mandatory_error);
            info.addError(err);
            ret = false;
        }
        // verifica se e' stata inseria la data
        if ((getDate() == null) || getDate().isZero()) {
            errorItem err = new errorItem();
            err.setTag(101);
            err.setErrorType(IErrorItem.errorType.Validation);
            err.setNativeErrorMessageId(R.string.htr_document_date_is_mandatory_error);
            info.addError(err);
            ret = false;
        }
        // verifica se e' stato inserito il tipo pagamento
        if ((getPaymentType() == null) || StringUtilities.isEmpty(getPaymentType().getIdent().getTypeId())) {
            errorItem err = new errorItem();
            err.setTag(103);
            err.setErrorType(IErrorItem.errorType.Validation);
            err.setNativeErrorMessageId(R.string.htr_document_payment_type_is_mandatory_error);
            info.addError(err);
            ret = false;
        }


        // verifica coerenza dei dati della fattura

        // verifica se e' stato inserito il numero di partita iva del fornitore
        if (hasMandatoryInvoiceFieldSupplierVatNumber() && StringUtilities.isEmpty(getSupplierVatNumber())) {
            errorItem err = new errorItem();
            err.setTag(106);
            err.setErrorType(IErrorItem.errorType.Validation);
            err.setNativeErrorMessageId(R.string.htr_document_supplier_vat_number_is_mandatory_error_2);
            info.addError(err);
            ret = false;
        }
        // verifica se e' stato inserito il nome del fornitore
        if (hasMandatoryInvoiceFieldSupplierDescription() && StringUtilities.isEmpty(getSupplierDescription())) {
            errorItem err = new errorItem();
            err.setTag(107);
            err.setErrorType(IErrorItem.errorType.Validation);
            err.setNativeErrorMessageId(R.string.htr_document_supplier_description_is_mandatory_error_2);
            info.addError(err);
            ret = false;
        }
        // verifica se e' stato inserito il paese del fornitore
        if (hasMandatoryInvoiceFieldSupplierCountryId() && StringUtilities.isEmpty(getSupplierCountryId())) {
            errorItem err = new errorItem();
            err.setTag(108);
            err.setErrorType(IErrorItem.errorType.Validation);
            err.setNativeErrorMessageId(R.string.htr_document_supplier_country_is_mandatory_error_2);
            info.addError(err);
            ret = false;
        }
        // verifica se e' stato inserito il nome della localita del fornitore
        if (hasMandatoryInvoiceFieldSupplierLocation() && StringUtilities.isEmpty(getSupplierLocation())) {
            errorItem err = new errorItem();
            err.setTag(109);
            err.setErrorType(IErrorItem.errorType.Validation);
            err.setNativeErrorMessageId(R.string.htr_document_supplier_location_is_mandatory_error_2);
            info.addError(err);
            ret = false;
        }
        // verifica se e' stato inserito il numero della fattura
        if (hasMandatoryInvoiceFieldHeadInvoiceNumber() && StringUtilities.isEmpty(getInvoiceNumber())) {
            errorItem err = new errorItem();
            err.setTag(110);
            err.setErrorType(IErrorItem.errorType.Validation);
            err.setNativeErrorMessageId(R.string.htr_document_invoice_number_is_mandatory_error);
            info.addError(err);
            ret = false;
        }
        if (ret) {
            ret = amount_block.validate(ctx, info);
        }
        return ret;
    }

    @Override
    public void doSave(errorInfo info) {
        // Order: mark the record as locally updated, write it, flag the manager's data as changed,
        // then let the manager save its pending objects.
        setLocalStatusUpdate();
        doReplace(info);
        getManager().MarkDataChanged();
        getManager().SavePendingObjects(info);
    }

    /**
     * The return value says whether the amount's currency is valid for the new date, not whether
     * the date was set. The date is written first, so the currency check and both owner calls run
     * against the new date.
     */
    @Override
    public boolean doSetDate(IHRDate new_document_date, errorInfo info) {
        boolean valid_amount;

        // The previous date is captured before it is overwritten, so the owner can be given both
        // values. A null or zero previous date, as on a fresh record, skips onDateChanged.
        IHRDate supp_old_date = getDate();

        setDate(new_document_date);
        valid_amount = amount_block.validate_currency(new_document_date, info);
        owner.doHandleFixedAmount(new_document_date, info);
        setLocalStatusUpdate();
        need_save = true;

        if (supp_old_date != null && !supp_old_date.isZero()) {
            owner.onDateChanged(this, supp_old_date, info);
        }

        return valid_amount;
    }

    // **********************************************************************
    // FUNZIONI ASTRAATTE DA IMPLEMENTARE NELLA SOTTOCLASSI
    // **********************************************************************

    protected abstract void setReferences();

    public abstract void setDate(IHRDate new_document_date);

    @Override
    public abstract String getSupplierCountryId();

    public abstract void setDocumentTypeIdent(HrHtrData.HTRDocumentTypeIdent document_type_ident);

    public abstract HrHtrData.HTRDocumentTypeIdent getDocumentTypeIdent();

    public abstract void setPaymentTypeIdent(HrHtrData.HTRPaymentTypeIdent payment_type_ident);

    public abstract HrHtrData.HTRPaymentTypeIdent getPaymentTypeIdent();

    public abstract void setCreditCardIdent(HrHtrData.HTRCreditCardIdent credit_card_ident);

    public abstract HrHtrData.HTRCreditCardIdent getCreditCardIdent();

    public abstract void setCreditCardTransIdent(HrHtrData.HTRCreditCardTransIdent credit_card_trans_ident);

    public abstract HrHtrData.HTRCreditCardTransIdent getCreditCardTransIdent();

    @Override
    public HTRDocumentManager getManager() {
        return owner;
    }

    @Override
    public boolean hasExchangeRateUser() {
        // This base class always reports that a user exchange rate is available.
        return true;
    }

    @Override
    public void onAmountChanged() {
        need_save = true;
    }

    /**
     * The ident is written first, so hasLinkedCreditCardTransaction may already be true. The
     * payment type is therefore set directly with setPaymentType rather than through the
     * canChangePaymentType check. The date goes through doSetDate, so currency validation and the
     * owner's date handling run.
     */
    private void CopyData(HTRCreditCardTrans credit_card_trans, errorInfo info) {
        setCreditCardTransIdent(credit_card_trans.getIdent());
        doSetDate(credit_card_trans.getRefDate(), info);
        amount_block.setAmountValue(credit_card_trans.getAmount());
        amount_block.doSetAmountCurrencyId(credit_card_trans.getCurrencyId(), info);
        amount_block.setAmountDomesticValue(credit_card_trans.getDomesticAmount());
        setPaymentType(credit_card_trans.getCreditCard().getPaymentType());
    }

    protected void CopyDataFromCreditCardTrans(HTRCreditCardTrans credit_card_trans, errorInfo info) {
        CopyData(credit_card_trans, info);
    }


    /**
     * Copies the transaction, then takes its document type only when the copy left info without
     * errors and the transaction has a type.
     */
    protected void initNewFromCreditCardTrans(HTRCreditCardTrans credit_card_trans, errorInfo info) {
        CopyData(credit_card_trans, info);

        // categoria spesa
        if (info.isAllOk()) {
            if (credit_card_trans.getDocumentType() != null) {
                setDocumentType(credit_card_trans.getDocumentType());
            }
        }
    }


    /**
     * Accepts two source kinds: another document, or a manager item. Any other source copies
     * nothing but still reloads the target. With copy_invoice_data, fields are written raw through
     * ident and value setters, with no owner notification or amount block logic. Without it, a
     * smaller set is copied and the type, amount and currency go through the UI-level setters.
     */
    public static void CopyData(HTRDocumentDao target_document,
                                IHTRDocumentUI source_data,
                                boolean copy_invoice_data,
                                errorInfo info) {

        if (source_data instanceof HTRDocumentDao) {
            HTRDocumentDao source_document = (HTRDocumentDao) source_data;
            if (copy_invoice_data) {
                // setDate writes the value only, so currency validation and owner date handling do
                // not run for this copy.
                target_document.setDate(source_document.getDate());
                if (source_document.getDocumentType() != null) {
                    target_document.setDocumentTypeIdent(source_document.getDocumentType().getIdent());
                }

                target_document.setSupplierDescription(source_document.getSupplierDescription());
                target_document.setSupplierLocation(source_document.getSupplierLocation());
                target_document.setSupplierVatNumber(source_document.getSupplierVatNumber());
                target_document.setSupplierCountryId(source_document.getSupplierCountryId());
                target_document.setInvoiceNumber(source_document.getInvoiceNumber());
                target_document.setAmount(source_document.getAmount());
                target_document.setCurrencyId(source_document.getCurrencyId());
                target_document.setPaymentTypeIdent(source_document.getPaymentTypeIdent());
                target_document.setCreditCardIdent(source_document.getCreditCardIdent());
                target_document.setDomesticAmount(source_document.getDomesticAmount());
                target_document.setExchangeRateAuto(source_document.getExchangeRateAuto());
                target_document.setExchangeRateUser(source_document.getExchangeRateUser());
                target_document.setCreditCardTransIdent(source_document.getCreditCardTransIdent());
            } else {
                // This branch leaves the target's date, invoice number, domestic amount, exchange
                // rates and credit card idents unchanged.
                if (source_document.getDocumentType() != null) {
                    target_document.setDocumentType(source_document.getDocumentType());
                }
                target_document.setSupplierDescription(source_document.getSupplierDescription());
                target_document.setSupplierLocation(source_document.getSupplierLocation());
                target_document.setSupplierVatNumber(source_document.getSupplierVatNumber());
                target_document.setSupplierCountryId(source_document.getSupplierCountryId());
                target_document.AmountBlock().setAmountValue(source_document.getAmount());
                target_document.setPaymentTypeIdent(source_document.getPaymentTypeIdent());
                target_document.AmountBlock().doSetAmountCurrencyId(source_document.getCurrencyId(), info);
            }
        } else if (source_data instanceof HTRExpenseDocumentManager.HTRDocumentItem) {
            HTRExpenseDocumentManager.HTRDocumentItem source_document = (HTRExpenseDocumentManager.HTRDocumentItem) source_data;
            // From a manager item, only the amount, currency, payment type ident and document type
            // are copied.
            target_document.AmountBlock().setAmountValue(source_document.getAmount());
            target_document.AmountBlock().doSetAmountCurrencyId(source_document.getCurrencyId(), info);
            if (source_document.getPaymentType() != null) {
                target_document.setPaymentTypeIdent(source_document.getPaymentType().getIdent());
            }
            if (source_document.getDocumentType() != null) {
                target_document.setDocumentType(source_document.getDocumentType());
            }
        }

        // Reloading rebuilds document_type, payment_type and country from the copied idents. This
        // is what makes the raw ident copies of the invoice branch visible through getDocumentType
        // and getPaymentType.
        if (info.isAllOk()) {
            target_document.doLoadData(info);
        }
    }


}
