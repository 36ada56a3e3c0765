/*
 * Identifies an employee by company and employee id, with a yard id carried alongside. It can be
 * moved as an Android Parcel or as JSON. The uniqueId text, the company id and the employee id
 * joined by a dash, drives equality, hashing, ordering and toString. Every constructor and
 * fromJSON rebuild uniqueId, so the yard id never affects comparisons.
 */
package com.renvalor.hrobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHREmpIdent;

import org.json.JSONException;
import org.json.JSONObject;

public class HREmpIdent
        implements IHREmpIdent
{

    /**
     * Reads the fields in the order that writeToParcel writes them. Changing one order without the
     * other mixes up the fields.
     */
    protected HREmpIdent(Parcel in) {
        company_id = in.readString();
        emp_id = in.readString();
        yard_id = in.readString();
        uniqueId= in.readString();
    }

    public static final Parcelable.Creator<HREmpIdent> CREATOR = new Parcelable.Creator<HREmpIdent>() {
        @Override
        public HREmpIdent createFromParcel(Parcel in) {
            return new HREmpIdent(in);
        }

        @Override
        public HREmpIdent[] newArray(int size) {
            return new HREmpIdent[size];
        }
    };

    /**
     * The yard id takes a fixed default here. For C1 and E7 the uniqueId becomes C1-E7.
     */
    public HREmpIdent(String company_id, String emp_id)
    {
        this.company_id= company_id;
        this.emp_id= emp_id;
        this.yard_id= "999999";
        uniqueId= company_id + "-" + emp_id;
    }

    /**
     * getString throws JSONException when a key is missing, so all three keys are required.
     */
    public HREmpIdent(JSONObject jsBV) throws JSONException
    {
        this.company_id= jsBV.getString(Keys.COMPANY_ID);
        this.emp_id= jsBV.getString(Keys.EMP_ID);
        this.yard_id= jsBV.getString(Keys.YARD_ID);
        uniqueId= company_id + "-" + emp_id;
    }

    /**
     * Only company and employee ids take part, so two idents that differ only in their yard id are
     * equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean result= false;
        if (obj instanceof HREmpIdent)
            result= uniqueId.equals(((HREmpIdent) obj).uniqueId);
        return result;
    }

    /**
     * True only when both ids are empty. empty() builds such an ident, and its uniqueId is a lone
     * dash.
     */
    @Override
    public boolean isEmpty()
    {
        return StringUtilities.isEmpty(company_id) && StringUtilities.isEmpty(emp_id);
    }

    @Override
    public String getCompanyId()
    {
        return company_id;
    }

    @Override
    public String getEmpId()
    {
        return emp_id;
    }

    @Override
    public String getYardId()
    {
        return yard_id;
    }

    /**
     * Hashes the uniqueId text using the platform's default charset.
     */
    @Override
    public byte[] getHashableBytes()
    {
        String hs= toString();
        return hs.getBytes();
    }

    @Override
    public String toString()
    {
        return uniqueId;
    }

    @Override
    public int hashCode()
    {
        return uniqueId.hashCode();
    }

    @Override
    public int compareTo(IHREmpIdent iHREmpIdent)
    {
        return uniqueId.compareTo(((HREmpIdent) iHREmpIdent).uniqueId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(company_id);
        dest.writeString(emp_id);
        dest.writeString(yard_id);
        dest.writeString(uniqueId);
    }

    /**
     * uniqueId is not written, because the constructor and fromJSON rebuild it from the two ids.
     */
    public JSONObjectExt toJson() throws JSONException {
        JSONObjectExt js = new JSONObjectExt();

        js.put(Keys.COMPANY_ID, this.company_id);
        js.put(Keys.EMP_ID, this.emp_id);
        js.put(Keys.YARD_ID, this.yard_id);

        return js;
    }

    public static HREmpIdent empty()
    {
        return new HREmpIdent("", "");
    }

    /**
     * This ident has no subject or user, so these return an empty text and zero.
     */
    @Override
    public String getGenericValueSubjectId() {
        return "";
    }

    @Override
    public String getGenericValueCompanyId() {
        return getCompanyId();
    }

    @Override
    public int getGenericValueUserId() {
        return 0;
    }

    @Override
    public String getGenericValueEmployeeId() {
        return getEmpId();
    }

    /**
     * Overwrites this instance in place and recomputes uniqueId. A missing key throws before any
     * field is changed.
     */
    @Override
    public boolean fromJSON(JSONObject jsBV) throws JSONException
    {
        this.company_id= jsBV.getString(Keys.COMPANY_ID);
        this.emp_id= jsBV.getString(Keys.EMP_ID);
        this.yard_id= jsBV.getString(Keys.YARD_ID);
        uniqueId= company_id + "-" + emp_id;
        return true;
    }

    @Override
    public JSONObject toJSON() throws JSONException
    {
        return toJson();
    }

    private static class Keys
    {
        static final String COMPANY_ID= "company_id";
        static final String EMP_ID= "emp_id";
        static final String YARD_ID= "yard_id";
    }

    protected String company_id;
    protected String emp_id;
    protected String yard_id;
    private String uniqueId;

}
