/*
 * Maps one row of merchant_categories_htr, keyed by company_id and merchant_category_id, between
 * Java fields, SQL statements and protobuf messages. The overridden SQL string getters are paired
 * with bind methods, so the placeholder order in each string must match the index order its bind
 * method uses. fromProto fills the key, default option and default expense type from an
 * HTRMerchantCategoryData. doLoadDetails then loads the child HRMerchantCategoryHTRFilterOption
 * rows that share this key into filteroptions. getFilteredExpenseTypeIdents and
 * hasFilteredExpenseTypeList read that list.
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

import java.util.ArrayList;
import java.util.List;

public class HRMerchantCategoryHTR extends DbSyncableDao {
    protected String company_id;
    protected String merchant_category_id;
    protected HTRExpenseOption default_expense_option;
    protected String default_expense_type_company_id;
    protected String default_expense_type_id;
    /**
     * Child rows filled by doLoadDetails. The list stays null until then, and
     * getFilteredExpenseTypeIdents treats null as having no filter options.
     */
    protected List<HRMerchantCategoryHTRFilterOption> filteroptions;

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

    public HTRExpenseOption getDefaultExpenseOption() {
        return default_expense_option;
    }
    public void setDefaultExpenseOption(HTRExpenseOption actual) {
        default_expense_option = actual;
    }

    public String getDefaultExpenseTypeCompanyId() {
        return default_expense_type_company_id;
    }
    public void setDefaultExpenseTypeCompanyId(String actual) {
        default_expense_type_company_id = actual;
    }

    public String getDefaultExpenseTypeId() {
        return default_expense_type_id;
    }
    public void setDefaultExpenseTypeId(String actual) {
        default_expense_type_id = actual;
    }


    @Override
    protected boolean bindAllColumns(DbStatement stm, errorInfo errors) {
        // Statement positions are 1-based and follow the column order of getInsertString and
        // getReplaceString. The enum is stored through ProtobufUtils.getEnumValue. The method
        // returns true whatever the binds do, so a bind failure shows only in errors.
        stm.bind(company_id, 1, errors).
        bind(merchant_category_id, 2, errors).
        bind(ProtobufUtils.getEnumValue(default_expense_option), 3, errors).
        bind(default_expense_type_company_id, 4, errors).
        bind(default_expense_type_id, 5, errors).
        bind(sync_stamp, 6, errors);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo errors) {
        // Only the two key columns are bound, in the order used by the where clauses of
        // getDeleteString and getExistenceQueryString.
        stm.bind(company_id, 1, errors).
        bind(merchant_category_id, 2, errors);
         return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stm, errorInfo errors) {
        // The order follows getUpdateString: the four set columns come first, then company_id and
        // merchant_category_id for its where clause. Binding the key first would write key values
        // into the set columns.
        stm.bind(ProtobufUtils.getEnumValue(default_expense_option), 1, errors).
        bind(default_expense_type_company_id, 2, errors).
        bind(default_expense_type_id, 3, errors).
        bind(sync_stamp, 4, errors).
        bind(company_id, 5, errors).
        bind(merchant_category_id, 6, errors);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo errors) {
        // Query parameters are 0-based here, unlike the 1-based DbStatement binds. Indexes 0 and 1
        // fill the two placeholders of getSelectByPrimaryKeyString.
        qry.setParameter(company_id, 0);
        qry.setParameter(merchant_category_id, 1);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo errors) {
        // Only company_id is bound, so the full iterator returns every merchant category of one
        // company.
        qry.setParameter(company_id, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery qry) {
        // Indexes follow the select column order. Text values are trimmed so they compare equal to
        // keys set through setKey, which also trims.
        company_id = qry.getValue(0, company_id).trim();
        merchant_category_id = qry.getValue(1, merchant_category_id).trim();
        // The stored number is read with default 0 and turned back into the enum. As in generated
        // protobuf enums, forNumber gives null, not UNRECOGNIZED, for a number with no constant.
        default_expense_option = HTRExpenseOption.forNumber(qry.getValue(2, 0));
        default_expense_type_company_id = qry.getValue(3, default_expense_type_company_id).trim();
        default_expense_type_id = qry.getValue(4, default_expense_type_id).trim();
        sync_stamp = qry.getValue(5, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRMerchantCategoryHTR();
    }

    @Override
    public void emptyValues() {
        // After the base reset, only the non-key columns get defaults here. The option becomes
        // UNRECOGNIZED, so hasDefaultExpenseType is false on an emptied object.
        super.emptyValues();
        default_expense_option = HTRExpenseOption.UNRECOGNIZED;
        default_expense_type_company_id = "";
        default_expense_type_id = "";
    }

    //Merchant category id
    public void setKey(HTRMerchantCategoryIdent id) {
        // Both parts are trimmed, so an ident whose company id is " C1 " stores "C1".
        company_id = id.getCompanyId().trim();
        merchant_category_id = id.getMerchantCategoryId().trim();
    }

    //Expense type: ident
    private void SetExpenseTypeFromProto(HTRExpenseTypeIdent type) {
        default_expense_type_company_id = type.getCompanyId().trim();
        default_expense_type_id = type.getTypeId().trim();
    }

    public void fromProto(HTRMerchantCategoryData data) {
        // This method does not read the message's filter options.
        // HRMerchantCategoryHTRFilterOption.fromProto takes those one at a time, each with a row
        // number.
        setKey(data.getId());
        // The option is copied as given, and the expense type below is set whatever the option is.
        default_expense_option = data.getDefaultOption();
        //expense type      
        SetExpenseTypeFromProto(data.getDefaultExpenseType());
    }

    public void doLoadDetails(errorInfo errors) {
        // A fresh list replaces any earlier one, so loading twice does not duplicate rows.
        filteroptions = new ArrayList<HRMerchantCategoryHTRFilterOption>();
        HRMerchantCategoryHTRFilterOption obj = new HRMerchantCategoryHTRFilterOption();
        // Copies this object's company_id and merchant_category_id into the probe, whose
        // bindFullIterator binds them. This object's key must therefore be set before the call.
        obj.SetKeyForParent(this); 
        do {
            // The loop ends when iterateOnNew returns null or errors is no longer all ok. A result
            // that comes back together with an error is dropped, so the list can be partial after
            // a failure.
            obj = (HRMerchantCategoryHTRFilterOption) obj.iterateOnNew(errors);
            if (obj == null || errors.isAllOk() == false) break;
            filteroptions.add(obj);
        } while (true);
    }

    public boolean hasDefaultExpenseType() {
        // Only the single-payment option counts. The stored type ids are not checked, so they may
        // be empty.
        return (default_expense_option == HTRExpenseOption.ExpenseOptionSinglePayment);
    }
    public HTRExpenseTypeIdent getDefaultExpenseTypeIdent() {
        // The ident is built from the stored columns even when hasDefaultExpenseType is false, so
        // after emptyValues it carries empty ids.
        return HTRExpenseTypeIdent.newBuilder().setCompanyId(default_expense_type_company_id)
                                         .setTypeId(default_expense_type_id)
                                         .build();
    }

    // expense type ids of the single-payment filter options
    public List<HTRExpenseTypeIdent> getFilteredExpenseTypeIdents() {
        List<HTRExpenseTypeIdent> expense_types = new ArrayList<HTRExpenseTypeIdent>();
        if (filteroptions != null) {
            for (HRMerchantCategoryHTRFilterOption filter : filteroptions) {
                // Reads the child's field directly through package access. Loaded options of
                // single payment, another option and single payment give two idents, in the order
                // doLoadDetails added them.
                if (filter.expense_option == HTRExpenseOption.ExpenseOptionSinglePayment) {
                    expense_types.add(filter.getExpenseTypeIdent());
                }
            }
        }
        return expense_types;
    }

    public boolean hasFilteredExpenseTypeList() {
        // Rebuilds the whole list on each call. It is false both when no details were loaded and
        // when no option is single payment.
        return getFilteredExpenseTypeIdents().size() > 0;
    }

	// STATIC METHODS
    public static final int getFieldCountSTATIC() {
        // Six is the number of columns in each column list and of placeholders in the insert and
        // replace strings, with sync_stamp last.
        return 6;
    }

    public static final String getSelectStringSTATIC() {
        // Has no where clause. The primary-key and full-iterator strings repeat this column list
        // with their own filters.
        return  
            "select company_id, " +
            "merchant_category_id, " +
            "default_expense_option, " +
            "default_expense_type_company_id, " +
            "default_expense_type_id, " +
            "sync_stamp " +
            "from merchant_categories_htr ";
    }

    public static final String getTableNameSTATIC() {
        return "merchant_categories_htr";
    }

    // VIRTUAL ABSTRACTS
    @Override
    protected String getDeleteString() {
        return "delete from merchant_categories_htr where company_id = ? AND  merchant_category_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        // Yields a single boolean row for the two key placeholders bound by
        // bindStatementByPrimaryKey.
        return "select exists(select 1 from merchant_categories_htr where company_id = ? AND  merchant_category_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return  
            "select company_id, " +
            "merchant_category_id, " +
            "default_expense_option, " +
            "default_expense_type_company_id, " +
            "default_expense_type_id, " +
            "sync_stamp " +
            "from merchant_categories_htr " +
            "WHERE company_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return  
            "insert into merchant_categories_htr(" +
            "company_id, " +
            "merchant_category_id, " +
            "default_expense_option, " +
            "default_expense_type_company_id, " +
            "default_expense_type_id, " +
            "sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // Uses the same six binds as the insert, but a row with the same key is replaced instead
        // of being rejected.
        return  
            "replace into merchant_categories_htr(" +
            "company_id, " +
            "merchant_category_id, " +
            "default_expense_option, " +
            "default_expense_type_company_id, " +
            "default_expense_type_id, " +
            "sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return  
            "select company_id, " +
            "merchant_category_id, " +
            "default_expense_option, " +
            "default_expense_type_company_id, " +
            "default_expense_type_id, " +
            "sync_stamp " +
            "from merchant_categories_htr " +
            "where company_id = ? AND  merchant_category_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        // Key columns are only used to find the row and are never updated, so moving a row to a
        // new key takes a delete and an insert.
        return  
            "update merchant_categories_htr set " +
            "default_expense_option = ?,  " +
            "default_expense_type_company_id = ?,  " +
            "default_expense_type_id = ?,  " +
            "sync_stamp = ? " +
            "where company_id = ? AND  merchant_category_id = ? ";
    }
}
