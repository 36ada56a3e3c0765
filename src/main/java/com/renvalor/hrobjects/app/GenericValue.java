/*
 * Adds typed accessors to a generic key/value DAO row that has a string field and a single numeric
 * field. It also provides helpers to list and write rows identified by domain, section, key and
 * the four ids of a scope provider. Every numeric type, booleans and dates share the double field,
 * so a row must be read with the same type it was written with. Each write call resets the row,
 * fills its key, sets the value and replaces the stored row.
 */
package com.renvalor.hrobjects.app;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.IGenericValueScopeProvider;
import com.renvalor.hrobjects.dao.GenericValueDAO;

import java.util.ArrayList;
import java.util.List;

public class GenericValue extends GenericValueDAO {
    @Override
    protected DbDao factoryNew() {
        return new GenericValue();
    }

    public String getString() {
        return super.getValueString();
    }

    public void setString(String value) {
        super.setValueString(value);
    }

    public int getInt() {
        // The cast truncates toward zero: a stored 2.9 reads as 2.
        return (int) super.getValueDouble();
    }

    public void setInt(int value) {
        super.setValueDouble(value);
    }

    public long getLong() {
        return (long) super.getValueDouble();
    }

    public void setLong(long value) {
        super.setValueDouble(value);
    }

    public double getDouble() {
        return super.getValueDouble();
    }

    public void setDouble(double value) {
        super.setValueDouble(value);
    }

    public boolean getBoolean() {
        // Any non-zero value reads as true, matching the 1 or 0 that setBoolean writes.
        return super.getValueDouble() != 0;
    }

    public void setBoolean(boolean value) {
        super.setValueDouble(value ? 1 : 0);
    }

    public IHRDate getDate() {
        // Dates go through the integer form produced by toDbField, so a fractional stored value is
        // truncated before conversion.
        return HRDate.buildFromDbField((int) super.getValueDouble());
    }

    public void setDate(IHRDate value) {
        super.setValueDouble(value.toDbField());
    }

    /**
     * Sets domain, section and the four scope ids on a prototype, then collects what iterateOnNew
     * yields until it returns null. An error stops the loop and the item that came with it is not
     * added, so the list holds only rows read before the failure.
     */
    protected static List<GenericValue> listValues(String domain, String section, Integer userId, String companyId, String subjectId, String employeeId, errorInfo info) {
        List<GenericValue> results = new ArrayList<>();
        GenericValue item = new GenericValue();

        item.setDomain(domain);
        item.setSection(section);
        item.setUserId(userId);
        item.setCompanyId(companyId);
        item.setSubjectId(subjectId);
        item.setEmployeeId(employeeId);

        while ((item = (GenericValue) item.iterateOnNew(info)) != null) {
            if (!info.isAllOk()) break;
            results.add(item);
        }

        return results;
    }

    /**
     * Unpacks the scope provider's four ids in the order the protected overload expects.
     */
    public static List<GenericValue> listValues(String domain, String section, IGenericValueScopeProvider scope, errorInfo info) {
        return listValues(domain, section, scope.getGenericValueUserId(), scope.getGenericValueCompanyId(), scope.getGenericValueSubjectId(), scope.getGenericValueEmployeeId(), info);
    }

    protected void setPrimaryKey(String domain, String section, Integer userId, String companyId, String subjectId, String employeeId, String key) {
        setDomain(domain);
        setSection(section);
        setUserId(userId);
        setCompanyId(companyId);
        setSubjectId(subjectId);
        setEmployeeId(employeeId);
        setKey(key);
    }

    public void setPrimaryKey(String domain, String section, IGenericValueScopeProvider scope, String key) {
        setPrimaryKey(domain, section, scope.getGenericValueUserId(), scope.getGenericValueCompanyId(), scope.getGenericValueSubjectId(), scope.getGenericValueEmployeeId(), key);
    }

    public void writeValueString(String domain, String section, IGenericValueScopeProvider scope, String key, String value, errorInfo e) {
        // emptyValues is called before the key and value are set, so whatever it resets cannot
        // wipe them.
        emptyValues();
        setPrimaryKey(domain, section, scope, key);
        setString(value);
        // The outcome, including any failure, is reported through e.
        doReplace(e);
    }

    public void writeValueInt(String domain, String section, IGenericValueScopeProvider scope, String key, int value, errorInfo e) {
        emptyValues();
        setPrimaryKey(domain, section, scope, key);
        setInt(value);
        doReplace(e);
    }

    public void writeValueLong(String domain, String section, IGenericValueScopeProvider scope, String key, long value, errorInfo e) {
        emptyValues();
        setPrimaryKey(domain, section, scope, key);
        setLong(value);
        doReplace(e);
    }

    public void writeValueDouble(String domain, String section, IGenericValueScopeProvider scope, String key, double value, errorInfo e) {
        emptyValues();
        setPrimaryKey(domain, section, scope, key);
        setDouble(value);
        doReplace(e);
    }

    public void writeValueBoolean(String domain, String section, IGenericValueScopeProvider scope, String key, boolean value, errorInfo e) {
        emptyValues();
        setPrimaryKey(domain, section, scope, key);
        setBoolean(value);
        doReplace(e);
    }

    public void writeValueDate(String domain, String section, IGenericValueScopeProvider scope, String key, IHRDate value, errorInfo e) {
        emptyValues();
        setPrimaryKey(domain, section, scope, key);
        setDate(value);
        doReplace(e);
    }
}
