/*
 * Pairs an employee identity with a date and converts the pair to and from JSON under the
 * company_id, emp_id and item_date keys. fromJson rebuilds the identity as an HREmpIdent from the
 * two id strings, and buildFromJSON wraps that step in a fresh instance. equals compares both
 * parts, while hashCode hashes the text form empIdent/yyyy-MM-dd.
 */
package com.renvalor.hrobjects.operations;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrobjects.HREmpIdent;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class HREmployeeDateIdent implements IHREmployeeDateIdent {

    private IHREmpIdent empIdent;
    private IHRDate date;

    public static final String jsCompanyId = "company_id";
    public static final String jsEmpId = "emp_id";
    public static final String jsDate = "item_date";


    /**
     * Leaves both fields null; fromJson must run before toJson, toString, hashCode or equals,
     * since all of them dereference the fields.
     */
    public HREmployeeDateIdent() {}

    public HREmployeeDateIdent(IHREmpIdent empIdent, IHRDate date) {
        this.empIdent = empIdent;
        this.date = date;
    }

    @Override
    public IHREmpIdent getEmpIdent() {  return empIdent;  }

    @Override
    public IHRDate getDate() {

        return date;
    }

    @Override
    public JSONObjectExt toJson() throws JSONException {

        JSONObjectExt jso = new JSONObjectExt();


        // Writes the identity as two separate string keys, which is the form fromJson reads back
        // with getString.
        jso.put(jsCompanyId, empIdent.getCompanyId());
        jso.put(jsEmpId, empIdent.getEmpId());
        jso.putHRDate(jsDate, date);

        return jso;
    }

    @Override
    public void fromJson(JSONObjectExt jso) throws JSONException {
        String companyId = jso.getString(jsCompanyId);
        String empId = jso.getString(jsEmpId);
        empIdent = new HREmpIdent(companyId, empId);
        date = jso.getHRDate(jsDate);
    }

    public static IHREmployeeDateIdent buildFromJSON(JSONObjectExt jso) throws JSONException {
        IHREmployeeDateIdent ident = new HREmployeeDateIdent();
        ident.fromJson(jso);

        return ident;
    }

    /**
     * Creates and returns a string representation
     * of this dteIdent
     *
     * @return {string} the string representation of the employee date ident object info `$(empIdent)/$(yyyy-MM-dd)`
     */
    @Override
    public String toString() {

        List<String> values = Arrays.asList(
             empIdent.toString(),
             date.toString("yyyy-MM-dd")
        );

        return StringUtilities.join(
            "/",
            values);
    }

    @Override
    public int hashCode() {
        // Only the day part enters the text, so two dates that differ only in time of day produce
        // the same hash.
        return this.toString().hashCode();
    }

    @Override
    public boolean equals (Object object) {
        // instanceof is false for null and for other classes, so such arguments return false
        // without touching the fields.
        boolean isEqual = object instanceof HREmployeeDateIdent;

        if(isEqual) {
            HREmployeeDateIdent ident = (HREmployeeDateIdent)object;
            isEqual =  this.empIdent.equals(ident.empIdent) && this.date.equals(ident.date);
        }

        return isEqual;
    }
}
