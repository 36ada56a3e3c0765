/*
 * Maps one row of the credit_cards_htr table, keyed by card type id and card id, to an object that
 * the DbSyncableDao base reads, writes and syncs through the SQL strings and bind methods below.
 * Each bind method fills the placeholders of one of those strings, so the parameter order in each
 * must stay in step with its SQL. Rows arrive either from a query, where getDbValues reads the
 * eight columns in select order, or from a protobuf message through fromProto. doList loads an
 * employee's cards in one join and attaches each card's type and payment type, which the list-item
 * display methods then use for their text.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HTR.IHRCreditCardHTR;
import com.renvalor.hrinterfaces.HTR.IHRCreditCardHTRWrapper;
import com.renvalor.hrinterfaces.HTR.IHRCreditCardTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRPaymentTypeHTR;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

public class HRCreditCardHTR extends DbSyncableDao implements IHRCreditCardHTR {

    /**
     * Number of trailing characters of the card number that getShortDescription shows.
     */
    public static final int LAST_NUMBERS_CREDIT_CARD = 4;

    /**
     * Lists one employee's cards. The link table c is filtered by the two bound parameters,
     * company id first and employee id second. Only a, b and d are selected, so each result row
     * holds this table's 8 columns, then the card type's, then the payment type's, in the order
     * doList reads them. The a.* and b.* expansions must keep the same column order as the
     * matching getDbValues methods.
     */
    public static final String SQL_LIST_BY_EMPLOYEE =
        "select a.*,b.*,d.*\n" +
        "from " + HRCreditCardHTR.getTableNameSTATIC() + " a\n" +
        "join " + HRCreditCardTypeHTR.getTableNameSTATIC() + " b\n" +
        "  on b.card_type_id = a.card_type_id\n" +
        "join " + HRPaymentTypeHTR.getTableNameSTATIC() + " d\n" +
        "  on d.company_id = a.payment_type_company_id and d.payment_type_id = a.payment_type_id\n" +
        "join " + HREmployeeCreditCardHTR.getTableNameSTATIC() + " c\n" +
        "  on c.company_id = ? and c.employee_id = ?\n" +
        " and c.card_type_id = a.card_type_id and c.card_id = a.card_id";

    protected String card_type_id;
    protected String card_id;
    protected String card_number;
    protected IHRDate start_date;
    protected IHRDate end_date;
    protected String payment_type_company_id;
    protected String payment_type_id;

    /**
     * Set by doList from the joined columns; other loading paths in this class leave it null.
     */
    protected HRCreditCardTypeHTR credit_card_type;
    protected HRPaymentTypeHTR payment_type;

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

    @Override
    public IHRCreditCardTypeHTR getCreditCardType() {
        return credit_card_type;
    }

    @Override
    public IHRPaymentTypeHTR getPaymentType() {
        return payment_type;
    }

    public String getCardTypeId() {
        return card_type_id;
    }

    public void setCardTypeId(String card_type_id) {
        this.card_type_id = card_type_id;
    }

    public String getCardId() {
        return card_id;
    }

    public void setCardId(String card_id) {
        this.card_id = card_id;
    }

    public String getCardNumber() {
        return card_number;
    }

    public void setCardNumber(String card_number) {
        this.card_number = card_number;
    }

    public IHRDate getStartDate() {
        return start_date;
    }

    public void setStartDate(IHRDate start_date) {
        this.start_date = start_date;
    }

    public IHRDate getEndDate() {
        return end_date;
    }

    public void setEndDate(IHRDate end_date) {
        this.end_date = end_date;
    }

    public String getPaymentTypeCompanyId() {
        return payment_type_company_id;
    }

    public void setPaymentTypeCompanyId(String payment_type_company_id) {
        this.payment_type_company_id = payment_type_company_id;
    }

    public String getPaymentTypeId() {
        return payment_type_id;
    }

    public void setPaymentTypeId(String payment_type_id) {
        this.payment_type_id = payment_type_id;
    }

    /**
     * Placeholders 1 to 8 follow the column order of the insert and replace strings and end with
     * sync_stamp from the base class.
     */
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
        stmt.bind(card_type_id, 1, err)
            .bind(card_id, 2, err)
            .bind(card_number, 3, err)
            .bind(start_date, 4, err)
            .bind(end_date, 5, err)
            .bind(payment_type_company_id, 6, err)
            .bind(payment_type_id, 7, err)
            .bind(sync_stamp, 8, err);
        return true;
    }

    /**
     * Binds the two key columns for the delete and existence strings, whose where clauses list
     * card_type_id and then card_id.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
        stmt.bind(card_type_id, 1, err)
            .bind(card_id, 2, err);
        return true;
    }

    /**
     * The six set columns come first and the two keys come last, matching the update string. For
     * example, card_type_id goes to placeholder 7 because it is the first column of the where
     * clause.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
        stmt.bind(card_number, 1, err)
            .bind(start_date, 2, err)
            .bind(end_date, 3, err)
            .bind(payment_type_company_id, 4, err)
            .bind(payment_type_id, 5, err)
            .bind(sync_stamp, 6, err)
            .bind(card_type_id, 7, err)
            .bind(card_id, 8, err);
        return true;
    }

    /**
     * Query parameters are numbered from 0, unlike statement binds, which start at 1.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt, errorInfo err) {
        stmt.setParameter(card_type_id, 0);
        stmt.setParameter(card_id, 1);
        return true;
    }

    /**
     * Only card_type_id is bound, so the full iteration returns every card of this object's
     * current card type.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery stmt, errorInfo err) {
        stmt.setParameter(card_type_id, 0);
        return true;
    }

    /**
     * Reads the 8 columns starting at col, in the same order as getSelectStringSTATIC. doList
     * passes a non-zero col to the joined types' own versions of this method. Strings are trimmed;
     * dates and sync_stamp are kept as read.
     */
    protected void getDbValues(DbBaseQuery record, int col) {
        card_type_id = record.getValue(col, card_type_id).trim(); ++col;
        card_id = record.getValue(col, card_id).trim(); ++col;
        card_number = record.getValue(col, card_number).trim(); ++col;
        start_date = record.getValue(col, start_date); ++col;
        end_date = record.getValue(col, end_date); ++col;
        payment_type_company_id = record.getValue(col, payment_type_company_id).trim(); ++col;
        payment_type_id = record.getValue(col, payment_type_id).trim(); ++col;
        sync_stamp = record.getValue(col, sync_stamp); ++col;
    }

    @Override
    protected void getDbValues(DbBaseQuery record) {
        getDbValues(record, 0);
    }

    @Override
    public DbDao factoryNew() {
        return new HRCreditCardHTR();
    }

    /**
     * Only the non-key columns get defaults: empty strings, and a validity range from the minimum
     * to the maximum date, so getValidRange of an emptied card spans the full date range.
     */
    @Override
    public void emptyValues() {
        super.emptyValues();
        card_number = "";
        start_date = HRvalues.DateTime.getMinDate();
        end_date = HRvalues.DateTime.getMaxDate();
        payment_type_company_id = "";
        payment_type_id = "";
    }

    /**
     * Builds the two-part key as a protobuf message; getKey and getItemIdentityValue both derive
     * from it.
     */
    public HrHtrData.HTRCreditCardIdent getIdent() {
        return  HrHtrData.HTRCreditCardIdent.newBuilder()
            .setCardTypeId(card_type_id)
            .setCardId(card_id)
            .build();
    }

    private void SetKeyFromProto(HrHtrData.HTRCreditCardIdent creditCardId) {
        card_type_id = creditCardId.getCardTypeId().trim();
        card_id = creditCardId.getCardId().trim();
    }

    private void SetPaymentTypeFromProto(HrHtrData.HTRPaymentTypeIdent paymentType) {
        payment_type_company_id = paymentType.getCompanyId().trim();
        payment_type_id = paymentType.getTypeId().trim();
    }

    /**
     * Copies every column except sync_stamp from the message and trims the strings; dates go
     * through ProtobufConverters.parse.
     */
    public void fromProto(HrHtrData.HTRCreditCardData creditCardInfo) {
        SetKeyFromProto(creditCardInfo.getId());
        card_number = creditCardInfo.getCardNumber().trim();
        start_date = ProtobufConverters.parse(creditCardInfo.getStartDate());
        end_date = ProtobufConverters.parse(creditCardInfo.getEndDate());
        SetPaymentTypeFromProto(creditCardInfo.getPaymentTypeId());
    }

    /**
     * Builds a new range on each call from the current start and end dates.
     */
    public IHRDateRange getValidRange() {
        return new HRDateRange(this.start_date, this.end_date);
    }

    /**
     * Text that list filtering matches against: the card number, plus the card type description
     * when a type is attached, combined by StringUtilities.join4filter.
     */
    @Override
    public String getFilterTarget() {
        List<String> filterTarget = new ArrayList<>();
        filterTarget.add(this.card_number);
        if (getCreditCardType()!= null) filterTarget.add(getCreditCardType().getDescription());
        return StringUtilities.join4filter(filterTarget);
    }

    @Override
    public String getItemViewDescription(Context context) {
        return null;
    }

    /**
     * Equal keys give equal strings, since the value is the decimal form of the key message's hash
     * code.
     */
    @Override
    public String getItemIdentityValue() {
        return String.valueOf(getIdent().hashCode());
    }

    @Override
    public boolean hasItemViewDescription() {
        return false;
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return true;
    }

    /**
     * Formats the card type description and the card number (from getItemViewTitle) into the
     * htr_credit_card_format string resource. It expects a card type to be attached, as doList
     * does.
     */
    @Override
    public String getItemViewShortTitle(Context context) {
        return context.getString(R.string.htr_credit_card_format, getCreditCardType().getDescription(), getItemViewTitle(context));
    }

    @Override
    public String getItemViewTitle(Context context) {
        return this.card_number;
    }

    /**
     * Falls back to an empty string when no card type is attached.
     */
    @Override
    public String getItemViewSubtitle(Context context) {
        return getCreditCardType() != null ? getCreditCardType().getDescription() : "";
    }

    /**
     * Wraps the key so it can be compared by value and passed in an Android Parcel.
     */
    @Override
    public IHRCreditCardHTRWrapper getKey() {
        return new HRCreditCardWrapper(getIdent());
    }

    /**
     * Runs SQL_LIST_BY_EMPLOYEE with the employee's company and employee ids and builds one card
     * per row, each with its type and payment type attached. If err reports a problem at the end,
     * the list is cleared, so callers get either all rows read or an empty list and should check
     * err.
     */
    public static List<HRCreditCardHTR> doList(IHREmpIdent emp, errorInfo err) {
        List<HRCreditCardHTR> list = new ArrayList<>();
        DbIteratorContainer cnt = new DbIteratorContainer();
        DbQuery iter = cnt.getStmtIterate();
        iter.setSqlString(SQL_LIST_BY_EMPLOYEE);
        iter.setParameter(emp.getCompanyId(), 0)
            .setParameter(emp.getEmpId(), 1);
        iter.open(err);
        HRCreditCardHTR record = new HRCreditCardHTR();
        // record is reassigned on each pass to the object iterateOnNew returns; a null result or
        // an error in err ends the loop.
        while ((record = (HRCreditCardHTR)record.iterateOnNew(cnt, err)) != null && err.isAllOk() && err.isAllOk()) {
            // The card's own 8 columns come first, so the card type starts at column 8. After its
            // 3 columns, the payment type starts at column 11.
            int nextCol = record.getFieldCount();
            HRCreditCardTypeHTR cardType = new HRCreditCardTypeHTR();
            cardType.getDbValues(iter, nextCol);
            nextCol += cardType.getFieldCount();
            record.credit_card_type = cardType;
            HRPaymentTypeHTR payment = new HRPaymentTypeHTR();
            payment.getDbValues(iter, nextCol);
            nextCol += payment.getFieldCount();
            record.payment_type = payment;
            list.add(record);
        }
        // Called before the error check so that the close runs whether or not an error occurred.
        iter.close(err);
        if (!err.isAllOk()) {
            list.clear();
        }
        return list;
    }

    /**
     * Pairs the type description with the last four characters of the card number. For a
     * 16-character number, substring(12, 16) takes characters 12 to 15.
     */
    @Override
    public String getShortDescription(Context context) {
        return context.getString(R.string.credit_card_list_item_description, getCreditCardType().getDescription(),
            card_number.substring(card_number.length() - LAST_NUMBERS_CREDIT_CARD, card_number.length()) );
    }

    /**
     * Must match the number of columns getDbValues reads; doList uses it to find where the joined
     * tables' columns begin.
     */
    public static final int getFieldCountSTATIC() {
        return 8;
    }

    public static final String getSelectStringSTATIC() {
        return "select card_type_id, card_id, card_number, start_date, end_date, payment_type_company_id, payment_type_id, sync_stamp from credit_cards_htr ";
    }

    public static final String getTableNameSTATIC() {
        return "credit_cards_htr";
    }

    @Override
    protected String getDeleteString() {
        return "delete from credit_cards_htr where card_type_id = ? AND  card_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from credit_cards_htr where card_type_id = ? AND  card_id = ?  limit 1)";
    }

    /**
     * Filtered by card type only; bindFullIterator supplies that one parameter.
     */
    @Override
    protected String getFullIteratorString() {
        return "select card_type_id, card_id, card_number, start_date, end_date, payment_type_company_id, payment_type_id, sync_stamp from credit_cards_htr WHERE card_type_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into credit_cards_htr(card_type_id, card_id, card_number, start_date, end_date, payment_type_company_id, payment_type_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Same column list as the insert, so bindAllColumns serves both strings.
     */
    @Override
    protected String getReplaceString() {
        return "replace into credit_cards_htr(card_type_id, card_id, card_number, start_date, end_date, payment_type_company_id, payment_type_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select card_type_id, card_id, card_number, start_date, end_date, payment_type_company_id, payment_type_id, sync_stamp from credit_cards_htr where card_type_id = ? AND  card_id = ? ";
    }

    /**
     * Changes every column except the two keys, which select the row.
     */
    @Override
    protected String getUpdateString() {
        return "update credit_cards_htr set card_number = ?,  start_date = ?,  end_date = ?,  payment_type_company_id = ?,  payment_type_id = ?,  sync_stamp = ? where card_type_id = ? AND  card_id = ? ";
    }
}
