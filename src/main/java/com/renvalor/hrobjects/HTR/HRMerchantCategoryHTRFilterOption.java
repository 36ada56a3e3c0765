/*
 * Maps one filter option row of merchant_categories_htr_filter_options between fields, SQL and
 * protobuf. The row is keyed by company_id, merchant_category_id and row_nr and belongs to one
 * HRMerchantCategoryHTR. When the parent loads its details, SetKeyForParent copies the two-part
 * parent key into a probe object, and the full iterator selects every option row under that key.
 * fromProto builds a row from the parent ident, a caller-given row number and one FilterOption
 * message. As in the parent, each SQL string's placeholder order must match the index order of its
 * bind method.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRExpenseTypeIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRMerchantCategoryData;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRMerchantCategoryIdent;
import com.renvalor.hrprotobuf.htr.HrHtrEnums.HTRExpenseOption;
import com.renvalor.zobjects.webservices.ProtobufUtils;

public class HRMerchantCategoryHTRFilterOption extends DbSyncableDao {
    protected String company_id;
    protected String merchant_category_id;
    /**
     * Third key part, separating the options of one category. As an int it holds 0 until set.
     */
    protected int row_nr;
    protected HTRExpenseOption expense_option;
    protected String expense_type_company_id;
    protected String expense_type_id;

    // FIELD COUNT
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

    public String getCompanyId() {
        return company_id;
    }
    public void setCompanyId(String actual) {
        company_id = actual;
    }

    public String getMerchantCategoryId() {
        return merchant_category_id;
    }
    public void setMerchantCategoryId(String actual) {
        merchant_category_id = actual;
    }

    public int getRowNr() {
        return row_nr;
    }
    public void setRowNr(int actual) {
        row_nr = actual;
    }

    public HTRExpenseOption getExpenseOption() {
        return expense_option;
    }
    public void setExpenseOption(HTRExpenseOption actual) {
        expense_option = actual;
    }

    public String getExpenseTypeCompanyId() {
        return expense_type_company_id;
    }
    public void setExpenseTypeCompanyId(String actual) {
        expense_type_company_id = actual;
    }

    public String getExpenseTypeId() {
        return expense_type_id;
    }
    public void setExpenseTypeId(String actual) {
        expense_type_id = actual;
    }


    @Override
    protected boolean bindAllColumns(DbStatement stm, errorInfo errors) {
        // Seven 1-based positions matching getInsertString and getReplaceString. row_nr sits
        // between the parent key and the option.
        stm.bind(company_id, 1, errors).
        bind(merchant_category_id, 2, errors).
        bind(row_nr, 3, errors).
        bind(ProtobufUtils.getEnumValue(expense_option), 4, errors).
        bind(expense_type_company_id, 5, errors).
        bind(expense_type_id, 6, errors).
        bind(sync_stamp, 7, errors);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo errors) {
        // All three key parts, in the order of the delete and existence where clauses.
        stm.bind(company_id, 1, errors).
        bind(merchant_category_id, 2, errors).
        bind(row_nr, 3, errors);
         return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stm, errorInfo errors) {
        // The set columns come first, then the three key parts, matching the placeholder order of
        // getUpdateString. Swapping them would update the wrong columns.
        stm.bind(ProtobufUtils.getEnumValue(expense_option), 1, errors).
        bind(expense_type_company_id, 2, errors).
        bind(expense_type_id, 3, errors).
        bind(sync_stamp, 4, errors).
        bind(company_id, 5, errors).
        bind(merchant_category_id, 6, errors).
        bind(row_nr, 7, errors);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo errors) {
        // 0-based parameters for the three-part where clause of getSelectByPrimaryKeyString.
        qry.setParameter(company_id, 0);
        qry.setParameter(merchant_category_id, 1);
        qry.setParameter(row_nr, 2);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo errors) {
        // row_nr is left out, so the iterator returns every option of one merchant category. Both
        // values come from SetKeyForParent.
        qry.setParameter(company_id, 0);
        qry.setParameter(merchant_category_id, 1);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery qry) {
        // Indexes follow the select column order. row_nr is an integer and needs no trimming.
        company_id = qry.getValue(0, company_id).trim();
        merchant_category_id = qry.getValue(1, merchant_category_id).trim();
        row_nr = qry.getValue(2, row_nr);
        // A stored number with no matching constant yields null, and such a row never passes the
        // single-payment test in the parent's getFilteredExpenseTypeIdents.
        expense_option = HTRExpenseOption.forNumber(qry.getValue(3, 0));
        expense_type_company_id = qry.getValue(4, expense_type_company_id).trim();
        expense_type_id = qry.getValue(5, expense_type_id).trim();
        sync_stamp = qry.getValue(6, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRMerchantCategoryHTRFilterOption();
    }

    @Override
    public void emptyValues() {
        super.emptyValues();
        // After the base reset, the option becomes UNRECOGNIZED, so an emptied row is not counted
        // as single payment. row_nr is not reset here.
        expense_option = HTRExpenseOption.UNRECOGNIZED;
        expense_type_company_id = "";
        expense_type_id = "";
    }

    // Parent for Details, used in doLoadDetails()
    @Override
    public boolean SetKeyForParent(DbDao p_parent) {
        // The cast throws ClassCastException for any other parent type. Only the two-part key is
        // copied, and row_nr keeps its value because the iterator does not bind it.
        HRMerchantCategoryHTR parent = (HRMerchantCategoryHTR) p_parent;
        company_id = parent.company_id;
        merchant_category_id = parent.merchant_category_id;
        return true;
    }

    //Details' key, the actual key is also partial
    public void SetParentKeyFromProto(HTRMerchantCategoryIdent key) {
        // Trims like the parent's setKey, so stored keys match values that getDbValues reads back
        // trimmed.
        company_id = key.getCompanyId().trim();
        merchant_category_id = key.getMerchantCategoryId().trim();
    }

    //Expense type
    public void setExpenseTypeFromProto(HTRExpenseTypeIdent exptype) {
        expense_type_company_id = exptype.getCompanyId().trim();
        expense_type_id = exptype.getTypeId().trim();
    }

    /**
     * row comes from the caller, not from dt. It must be unique within the parent key, because
     * company, category and row together are the key used by delete, update and select.
     */
    public void fromProto(HTRMerchantCategoryIdent key,
                          int row,
                          HTRMerchantCategoryData.FilterOption dt) {
        //filter option         
        SetParentKeyFromProto(key);
        row_nr = row;
        expense_option = dt.getOption();
        //expense type
        setExpenseTypeFromProto(dt.getExpenseType());
    }

    //HERE CUSTOM CODE
    public HTRExpenseTypeIdent getExpenseTypeIdent() {
        // The ident is built whatever the option is. The parent calls this only for single-payment
        // rows.
        return HTRExpenseTypeIdent.newBuilder().setCompanyId(expense_type_company_id)
                                         .setTypeId(expense_type_id)
                                         .build();
    }


	// STATIC METHODS
    public static final int getFieldCountSTATIC() {
        // Seven columns: the parent table's six plus row_nr.
        return 7;
    }

    public static final String getSelectStringSTATIC() {
        return  
            "select company_id, " +
            "merchant_category_id, " +
            "row_nr, " +
            "expense_option, " +
            "expense_type_company_id, " +
            "expense_type_id, " +
            "sync_stamp " +
            "from merchant_categories_htr_filter_options ";
    }

    public static final String getTableNameSTATIC() {
        return "merchant_categories_htr_filter_options";
    }

    // VIRTUAL ABSTRACTS
    @Override
    protected String getDeleteString() {
        // Removes one option by its full key. Clearing every option of a category needs one call
        // per row_nr.
        return "delete from merchant_categories_htr_filter_options where company_id = ? AND  merchant_category_id = ? AND  row_nr = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        // Binds the same three key parts as the delete, and limit 1 stops at the first match.
        return "select exists(select 1 from merchant_categories_htr_filter_options where company_id = ? AND  merchant_category_id = ? AND  row_nr = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        // The where clause holds only the two parent key parts, bound by bindFullIterator.
        return  
            "select company_id, " +
            "merchant_category_id, " +
            "row_nr, " +
            "expense_option, " +
            "expense_type_company_id, " +
            "expense_type_id, " +
            "sync_stamp " +
            "from merchant_categories_htr_filter_options " +
            "WHERE company_id = ? AND  merchant_category_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return  
            "insert into merchant_categories_htr_filter_options(" +
            "company_id, " +
            "merchant_category_id, " +
            "row_nr, " +
            "expense_option, " +
            "expense_type_company_id, " +
            "expense_type_id, " +
            "sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // Uses the same column order and binds as the insert. An existing row with the same
        // three-part key is replaced.
        return  
            "replace into merchant_categories_htr_filter_options(" +
            "company_id, " +
            "merchant_category_id, " +
            "row_nr, " +
            "expense_option, " +
            "expense_type_company_id, " +
            "expense_type_id, " +
            "sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return  
            "select company_id, " +
            "merchant_category_id, " +
            "row_nr, " +
            "expense_option, " +
            "expense_type_company_id, " +
            "expense_type_id, " +
            "sync_stamp " +
            "from merchant_categories_htr_filter_options " +
            "where company_id = ? AND  merchant_category_id = ? AND  row_nr = ? ";
    }

    @Override
    protected String getUpdateString() {
        // Only the option and expense type columns change, and row_nr stays in the where clause.
        return  
            "update merchant_categories_htr_filter_options set " +
            "expense_option = ?,  " +
            "expense_type_company_id = ?,  " +
            "expense_type_id = ?,  " +
            "sync_stamp = ? " +
            "where company_id = ? AND  merchant_category_id = ? AND  row_nr = ? ";
    }
}
