/*
 * Pairs an employee identifier with a date and converts that pair to and from a JSONObjectExt,
 * where either direction can throw JSONException.
 */
package com.renvalor.hrinterfaces.operations;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.hrinterfaces.IHREmpIdent;

import org.json.JSONException;

public interface IHREmployeeDateIdent {
    IHREmpIdent getEmpIdent();

    IHRDate getDate();

    void fromJson(JSONObjectExt jRequestEmployeeDate) throws JSONException;

    JSONObjectExt toJson() throws JSONException;

    @Override
    String toString();
}
