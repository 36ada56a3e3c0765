/*
 * Persists one user's travel configuration as a row of user_config_htr, keyed by user_id, by
 * overriding the SQL text and bind/read hooks of DbSyncableDao. Values come in from a query row
 * through getDbValues, from a JSON web service object through fromWebServiceValues, or from a
 * protobuf travel-config response through fromProto, and go out through the bind methods for
 * insert, replace, update and key lookups. The column order of the SQL strings, the bind positions
 * and the read index must stay aligned, and getFieldCountSTATIC gives their shared count of 17. A
 * QR image referenced by invoice_qr_dms_id is looked up through ZDms on demand and cached in
 * qrImageDms and qr_image.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrprotobuf.HrUser;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.dms.ZDms;

import org.json.JSONException;
import org.json.JSONObject;

public class HRUserConfigHTR extends DbSyncableDao {
    /**
     * Key names for the web service JSON; only user_id is read from the top-level object by
     * fromWebServiceValues.
     */
    public static final String JSON_user_id = "user_id";
    public static final String JSON_has_attachments = "has_attachments";
    public static final String JSON_has_disable_invoices = "has_disable_invoices";
    public static final String JSON_has_disable_mandatory_attachments = "has_disable_mandatory_attachments";
    public static final String JSON_mandatory_fields_efa = "mandatory_fields_efa";
    public static final String JSON_mandatory_fields_fat = "mandatory_fields_fat";

    /**
     * Keys read from the nested invoice object; note that addr_location fills invoice_addr_address
     * and sdi_pec fills invoice_pec_mail.
     */
    public static final String JSON_invoice = "invoice";
    public static final String JSON_company_desc = "company_desc";
    public static final String JSON_vat_number = "vat_number";
    public static final String JSON_fiscal_code = "fiscal_code";
    public static final String JSON_addr_location = "addr_location";
    public static final String JSON_addr_street_nr = "addr_street_nr";
    public static final String JSON_addr_zip_code = "addr_zip_code";
    public static final String JSON_city_id = "city_id";
    public static final String JSON_country_id = "country_id";
    public static final String JSON_sdi_code = "sdi_code";
    public static final String JSON_sdi_pec = "sdi_pec";
    public static final String JSON_qr_dms_id = "qr_dms_id";
    public static final String JSON_coordinates = "coordinates";

    /**
     * Primary key: the only column in the where clause of the delete, existence, select-by-key and
     * update statements.
     */
    protected int user_id;
    protected boolean work_is_configured;
    protected boolean is_approver_travel;
    protected boolean is_approver_expense;
    /**
     * Invoice strings are trimmed when read from the database or the proto, and emptyValues resets
     * them to "" rather than null.
     */
    protected String invoice_company_desc;
    protected String invoice_vat_number;
    protected String invoice_fiscal_code;
    protected String invoice_addr_address;
    protected String invoice_addr_street_nr;
    protected String invoice_addr_zip_code;
    protected String invoice_addr_city_id;
    protected String invoice_addr_country_id;
    protected String invoice_sdi_code;
    protected String invoice_pec_mail;
    /**
     * Zero means no QR document: doCheckQrImage skips any lookup while it is 0.
     */
    protected int invoice_qr_dms_id;
    protected boolean has_previous_travel;

    /**
     * Cached DMS handle, set only after a successful ZDms.get in doCheckQrImage or getQRImageDms.
     */
    private IZDms qrImageDms;
    /**
     * Stays null until the document bytes are loaded; once set, doCheckQrImage returns true
     * without fetching again, even if invoice_qr_dms_id later changes.
     */
    private byte[] qr_image = null;

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public int getUserId() {
        return this.user_id;
    }
    public void setUserId(int value) {
        this.user_id = value;
    }

    public boolean getWorkIsConfigured() {
        return this.work_is_configured;
    }
    public void setWorkIsConfigured(boolean value) {
        this.work_is_configured = value;
    }

    public boolean getIsApproverTravel() {
        return this.is_approver_travel;
    }
    public void setIsApproverTravel(boolean value) {
        this.is_approver_travel = value;
    }

    public boolean getIsApproverExpense() {
        return this.is_approver_expense;
    }
    public void setIsApproverExpense(boolean value) {
        this.is_approver_expense = value;
    }

    public String getInvoiceCompanyDesc() {
        return this.invoice_company_desc;
    }
    public void setInvoiceCompanyDesc(String value) {
        this.invoice_company_desc = value;
    }

    public String getInvoiceVatNumber() {
        return this.invoice_vat_number;
    }
    public void setInvoiceVatNumber(String value) {
        this.invoice_vat_number = value;
    }

    public String getInvoiceFiscalCode() {
        return this.invoice_fiscal_code;
    }
    public void setInvoiceFiscalCode(String value) {
        this.invoice_fiscal_code = value;
    }

    public String getInvoiceAddrAddress() {
        return this.invoice_addr_address;
    }
    public void setInvoiceAddrAddress(String value) {
        this.invoice_addr_address = value;
    }

    public String getInvoiceAddrStreetNr() {
        return this.invoice_addr_street_nr;
    }
    public void setInvoiceAddrStreetNr(String value) {
        this.invoice_addr_street_nr = value;
    }

    public String getInvoiceAddrZipCode() {
        return this.invoice_addr_zip_code;
    }
    public void setInvoiceAddrZipCode(String value) {
        this.invoice_addr_zip_code = value;
    }

    public String getInvoiceAddrCityId() {
        return this.invoice_addr_city_id;
    }
    public void setInvoiceAddrCityId(String value) {
        this.invoice_addr_city_id = value;
    }

    public String getInvoiceAddrCountryId() {
        return this.invoice_addr_country_id;
    }
    public void setInvoiceAddrCountryId(String value) {
        this.invoice_addr_country_id = value;
    }

    public String getInvoiceSdiCode() {
        return this.invoice_sdi_code;
    }
    public void setInvoiceSdiCode(String value) {
        this.invoice_sdi_code = value;
    }

    public String getInvoicePecMail() {
        return this.invoice_pec_mail;
    }
    public void setInvoicePecMail(String value) {
        this.invoice_pec_mail = value;
    }

    public int getInvoiceQrDmsId() {
        return this.invoice_qr_dms_id;
    }
    public void setInvoiceQrDmsId(int value) {
        this.invoice_qr_dms_id = value;
    }

    public boolean getHasPreviousTravel() {
        return this.has_previous_travel;
    }
    public void setHasPreviousTravel(boolean value) {
        this.has_previous_travel = value;
    }

    /**
     * Returns the cached array itself, or null if doCheckQrImage has not yet loaded the bytes.
     */
    public byte[] getQRImage() {
        return qr_image;
    }

    /**
     * Binds positions 1 to 17 in the column order of the insert and replace strings; any bind
     * failure is recorded in error, since the method returns true regardless.
     */
    @Override
    protected boolean bindAllColumns(DbStatement oStmt,errorInfo error) {
        oStmt.bind(user_id,1,error)
                .bind(work_is_configured,2,error)
                .bind(is_approver_travel,3,error)
                .bind(is_approver_expense,4,error)
                .bind(invoice_company_desc,5,error)
                .bind(invoice_vat_number,6,error)
                .bind(invoice_fiscal_code,7,error)
                .bind(invoice_addr_address,8,error)
                .bind(invoice_addr_street_nr,9,error)
                .bind(invoice_addr_zip_code,10,error)
                .bind(invoice_addr_city_id,11,error)
                .bind(invoice_addr_country_id,12,error)
                .bind(invoice_sdi_code,13,error)
                .bind(invoice_pec_mail,14,error)
                .bind(invoice_qr_dms_id,15,error)
                .bind(has_previous_travel,16,error)
                .bind(sync_stamp,17,error);
        return true;
    }

    /**
     * Fills the single user_id placeholder of the key-only statements.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement oStmt,errorInfo error) {
        oStmt
                .bind(user_id,1,error);
        return true;
    }


    /**
     * Follows the update string, whose set list omits user_id and whose where clause comes last,
     * so every column shifts down by one compared with bindAllColumns: work_is_configured goes to
     * position 1 here but to 2 there.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement oStmt,errorInfo error) {

        oStmt
                .bind(work_is_configured,1,error)
                .bind(is_approver_travel,2,error)
                .bind(is_approver_expense,3,error)
                .bind(invoice_company_desc,4,error)
                .bind(invoice_vat_number,5,error)
                .bind(invoice_fiscal_code,6,error)
                .bind(invoice_addr_address,7,error)
                .bind(invoice_addr_street_nr,8,error)
                .bind(invoice_addr_zip_code,9,error)
                .bind(invoice_addr_city_id,10,error)
                .bind(invoice_addr_country_id,11,error)
                .bind(invoice_sdi_code,12,error)
                .bind(invoice_pec_mail,13,error)
                .bind(invoice_qr_dms_id,14,error)
                .bind(has_previous_travel,15,error)
                .bind(sync_stamp,16,error)

                //termina con la primary key
                .bind(user_id,17,error);
        return true;
    }
    /**
     * Unlike the one-based DbStatement binds, query parameters here are zero-based, so the key
     * goes to index 0.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery oStmt,errorInfo error) {
        oStmt
                .setParameter(user_id,0);
        return true;
    }
    /**
     * Reads the columns by zero-based position in select order, from user_id at 0 to sync_stamp at
     * 16; passing the current field selects the getValue overload matching its type.
     */
    @Override
    protected void getDbValues(DbBaseQuery q) {

        int index = 0;
        user_id = q.getValue(index, user_id); ++index;
        work_is_configured = q.getValue(index, work_is_configured); ++index;
        is_approver_travel = q.getValue(index, is_approver_travel); ++index;
        is_approver_expense = q.getValue(index, is_approver_expense); ++index;
        // Strings are trimmed of surrounding whitespace, so a stored "ACME  " loads as "ACME".
        invoice_company_desc = q.getValue(index, invoice_company_desc).trim(); ++index;
        invoice_vat_number = q.getValue(index, invoice_vat_number).trim(); ++index;
        invoice_fiscal_code = q.getValue(index, invoice_fiscal_code).trim(); ++index;
        invoice_addr_address = q.getValue(index, invoice_addr_address).trim(); ++index;
        invoice_addr_street_nr = q.getValue(index, invoice_addr_street_nr).trim(); ++index;
        invoice_addr_zip_code = q.getValue(index, invoice_addr_zip_code).trim(); ++index;
        invoice_addr_city_id = q.getValue(index, invoice_addr_city_id).trim(); ++index;
        invoice_addr_country_id = q.getValue(index, invoice_addr_country_id).trim(); ++index;
        invoice_sdi_code = q.getValue(index, invoice_sdi_code).trim(); ++index;
        invoice_pec_mail = q.getValue(index, invoice_pec_mail).trim(); ++index;
        invoice_qr_dms_id = q.getValue(index, invoice_qr_dms_id); ++index;
        has_previous_travel = q.getValue(index, has_previous_travel); ++index;
        sync_stamp = q.getValue(index, sync_stamp); ++index;
    }
    /**
     * inizializza un nuovo oggetto
     * e restituisce l'oggetto appena inizializzato
     */
    @Override
    public DbDao factoryNew() {
        // The new instance carries none of this object's values.
        return new HRUserConfigHTR();
    }

    @Override
    public void emptyValues() {
        // user_id and sync_stamp are not reset in this method; only what super.emptyValues does
        // applies to them.
        super.emptyValues();
        work_is_configured = false;
        is_approver_travel = false;
        is_approver_expense = false;
        invoice_company_desc = "";
        invoice_vat_number = "";
        invoice_fiscal_code = "";
        invoice_addr_address = "";
        invoice_addr_street_nr = "";
        invoice_addr_zip_code = "";
        invoice_addr_city_id = "";
        invoice_addr_country_id = "";
        invoice_sdi_code = "";
        invoice_pec_mail = "";
        invoice_qr_dms_id = 0;
        // qr_image and qrImageDms are not cleared, so a cached image outlives this reset.
        has_previous_travel = false;
    }

    /**
     * Only user_id and, for newer versions, the invoice block are read; work_is_configured, the
     * approver flags and has_previous_travel keep their current values.
     */
    public void fromWebServiceValues(JSONObjectExt val,int webserviceVersionNumber) throws JSONException {
        user_id=val.getInt(JSON_user_id);
        // Version 2 or lower reads only user_id and leaves the invoice fields untouched; version 3
        // and above requires the invoice object.
        if(webserviceVersionNumber>2) {
            // org.json getters throw JSONException when a key is missing, so a version above 2
            // without a complete invoice object aborts partway, leaving earlier fields already
            // assigned.
            JSONObject invoice = val.getJSONObject(JSON_invoice);
            invoice_company_desc = invoice.getString(JSON_company_desc);
            invoice_vat_number = invoice.getString(JSON_vat_number);
            invoice_fiscal_code = invoice.getString(JSON_fiscal_code);
            invoice_addr_address = invoice.getString(JSON_addr_location);
            invoice_addr_street_nr = invoice.getString(JSON_addr_street_nr);
            invoice_addr_zip_code = invoice.getString(JSON_addr_zip_code);
            invoice_addr_city_id = invoice.getString(JSON_city_id);
            invoice_addr_country_id = invoice.getString(JSON_country_id);
            invoice_sdi_code = invoice.getString(JSON_sdi_code);
            invoice_pec_mail = invoice.getString(JSON_sdi_pec);
            invoice_qr_dms_id = invoice.getInt(JSON_qr_dms_id);
        }
    }

    /**
     * The key lives in a nested user identity message; this unwraps its user id into the primary
     * key.
     */
    private void SetKeyFromProto(HrUser.HRUserIdent key){
        this.user_id = key.getUserId();
    }

    /**
     * Copies the invoice data and flags from the response, trimming every string;
     * work_is_configured and sync_stamp are left as they were.
     */
    public void fromProto(HrWsHtrGetConfigTravel.GetConfigTravelResponse.User proto){
        // The identity sits two user levels deep in the response message before its id is reached.
        this.SetKeyFromProto(proto.getUser().getUser().getId());
        this.invoice_company_desc = proto.getInvoice().getCompanyDesc().trim();
        this.invoice_vat_number = proto.getInvoice().getVatNumber().trim();
        this.invoice_fiscal_code = proto.getInvoice().getFiscalCode().trim();
        this.invoice_addr_address = proto.getInvoice().getAddress().getAddress().trim();
        this.invoice_addr_street_nr = proto.getInvoice().getAddress().getStreetNr().trim();
        this.invoice_addr_zip_code = proto.getInvoice().getAddress().getZipCode().trim();
        this.invoice_addr_city_id = proto.getInvoice().getAddress().getCityId().trim();
        this.invoice_addr_country_id = proto.getInvoice().getAddress().getCountryId().trim();
        this.invoice_sdi_code = proto.getInvoice().getSdiCode().trim();
        this.invoice_pec_mail = proto.getInvoice().getPecMail().trim();
        this.invoice_qr_dms_id = proto.getInvoiceQrDmsId();
        this.is_approver_travel = proto.getIsApproverTravel();
        this.is_approver_expense = proto.getIsApproverExpense();
        this.has_previous_travel = proto.getHasPreviousTravel();
    }

    /**
     * Verifica se l'immagine QR dell'utente corrente sia scaricata in locale e la assegna
     * all'attributo "qr_image".
     * <p>
     * True:  Immagine assegnata con successo
     * False: Immagine non disponibile
     */
    @Deprecated
    public boolean checkQrImage() {
        // Uses a fresh errorInfo that is then dropped, so the caller only sees the boolean result.
        errorInfo error = new errorInfo();
        return this.doCheckQrImage(error);
    }

    /**
     * Returns true when the QR bytes are cached; if they are not, it may start a download so a
     * later call can succeed.
     */
    public boolean doCheckQrImage(errorInfo error) {
        // Does nothing when the image is already cached or when there is no QR document id.
        if (qr_image == null && invoice_qr_dms_id != 0) {
            ZDms qrDms = new ZDms();
            boolean success = qrDms.get(invoice_qr_dms_id, user_id, false, error);
            // Both the get result and the error state must be clean before the handle is trusted.
            if (success && error.isAllOk()) {
                // The handle is cached even when the bytes are not yet local, so getQRImageDms can
                // reuse it.
                qrImageDms = qrDms;
                if (qrDms.checkDocumentAvailable()) {
                    qr_image = qrDms.getDocumentBytes();
                }
                else {
                    // With no local file, a download is requested unless one is already queued for
                    // the logged-in user, which avoids duplicate queue entries on repeated calls.
                    if (qrDms.getDocumentFile() == null) {
                        if (!qrDms.isInQueue(HRAppBasket.get().getLoggedUser().getUserName())) {
                            qrDms.markToDownload();
                        }
                    }
                }
            }
        }
         // After a download was only requested, this is false; a call after the file arrives
         // returns true.
         return qr_image != null;
    }

    /**
     * Loads the handle on first use; unlike doCheckQrImage it does not skip a zero document id,
     * and on failure it returns null and tries again on the next call, with the error dropped.
     */
    public IZDms getQRImageDms() {
        if (qrImageDms == null) {
            ZDms qrDms = new ZDms();
            errorInfo error = new errorInfo();
            if (qrDms.get(invoice_qr_dms_id, user_id, false, error) && error.isAllOk ())
                qrImageDms = qrDms;
        }
        return qrImageDms;
    }

    //--------------------------------------------------------
    // STATICS
    //--------------------------------------------------------
    public static final int getFieldCountSTATIC() {
        // Seventeen columns: user_id, fifteen data columns and sync_stamp, matching the
        // placeholder counts of the insert, replace and update strings.
        return 17;
    }

    public static final String getSelectStringSTATIC() {
        // The trailing space keeps any clause appended after the table name separated from it.
        return "select user_id, work_is_configured, is_approver_travel, is_approver_expense, invoice_company_desc, invoice_vat_number, invoice_fiscal_code, invoice_addr_address, invoice_addr_street_nr, invoice_addr_zip_code, invoice_addr_city_id, invoice_addr_country_id, invoice_sdi_code, invoice_pec_mail, invoice_qr_dms_id, has_previous_travel, sync_stamp from user_config_htr ";
    }

    public static final String getTableNameSTATIC() {
        return "user_config_htr";
    }

    /**
     * The full iterator string has no placeholders, so nothing is bound.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery stmt,errorInfo error) {
        return true;
    }
    @Override
    protected String getDeleteString() {
        // Its one placeholder takes user_id.
        return "delete from user_config_htr where user_id = ? ";
    }
    @Override
    protected String getExistenceQueryString() {
        // Returns a single boolean-like row for the given user_id instead of loading the record.
        return "select exists(select 1 from user_config_htr where user_id = ?  limit 1)";
    }
    @Override
    protected String getFullIteratorString() {
        // Same columns as the select string, so getDbValues can read its rows.
        return "select user_id, work_is_configured, is_approver_travel, is_approver_expense, invoice_company_desc, invoice_vat_number, invoice_fiscal_code, invoice_addr_address, invoice_addr_street_nr, invoice_addr_zip_code, invoice_addr_city_id, invoice_addr_country_id, invoice_sdi_code, invoice_pec_mail, invoice_qr_dms_id, has_previous_travel, sync_stamp from user_config_htr";
    }
    @Override
    protected String getInsertString() {
        // Placeholder order must match bindAllColumns position for position.
        return "insert into user_config_htr(user_id, work_is_configured, is_approver_travel, is_approver_expense, invoice_company_desc, invoice_vat_number, invoice_fiscal_code, invoice_addr_address, invoice_addr_street_nr, invoice_addr_zip_code, invoice_addr_city_id, invoice_addr_country_id, invoice_sdi_code, invoice_pec_mail, invoice_qr_dms_id, has_previous_travel, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }
    @Override
    protected String getReplaceString() {
        // Uses the same column list and binds as the insert, so a row with the same user_id is
        // overwritten rather than causing a key conflict.
        return "replace into user_config_htr(user_id, work_is_configured, is_approver_travel, is_approver_expense, invoice_company_desc, invoice_vat_number, invoice_fiscal_code, invoice_addr_address, invoice_addr_street_nr, invoice_addr_zip_code, invoice_addr_city_id, invoice_addr_country_id, invoice_sdi_code, invoice_pec_mail, invoice_qr_dms_id, has_previous_travel, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }
    @Override
    protected String getSelectByPrimaryKeyString() {
        // Same column order as getDbValues expects, filtered to one user_id.
        return "select user_id, work_is_configured, is_approver_travel, is_approver_expense, invoice_company_desc, invoice_vat_number, invoice_fiscal_code, invoice_addr_address, invoice_addr_street_nr, invoice_addr_zip_code, invoice_addr_city_id, invoice_addr_country_id, invoice_sdi_code, invoice_pec_mail, invoice_qr_dms_id, has_previous_travel, sync_stamp from user_config_htr where user_id = ? ";
    }
    @Override
    protected String getUpdateString() {
        // Sixteen set placeholders followed by the user_id key, matching bindForFullUpdate.
        return "update user_config_htr set work_is_configured = ?,  is_approver_travel = ?,  is_approver_expense = ?,  invoice_company_desc = ?,  invoice_vat_number = ?,  invoice_fiscal_code = ?,  invoice_addr_address = ?,  invoice_addr_street_nr = ?,  invoice_addr_zip_code = ?,  invoice_addr_city_id = ?,  invoice_addr_country_id = ?,  invoice_sdi_code = ?,  invoice_pec_mail = ?,  invoice_qr_dms_id = ?,  has_previous_travel = ?,  sync_stamp = ? where user_id = ? ";
    }
}
