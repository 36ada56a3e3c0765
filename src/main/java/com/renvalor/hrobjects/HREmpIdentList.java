/*
 * Holds a list of employee idents and converts it to and from the JSON used by two HR web
 * applications. Each application names the array and the two id fields differently, and a small
 * table picks those names. Hashing, toJSON and fromJSON always use the HRW names, so the JSON
 * round trip keeps only company and employee ids.
 */
package com.renvalor.hrobjects;

import androidx.collection.ArrayMap;

import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpIdentList;
import com.renvalor.hrinterfaces.enums.HRWebApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HREmpIdentList implements IHREmpIdentList
{

    public HREmpIdentList()
    {
        empIdents= new ArrayList<>();
    }

    public HREmpIdentList(IHREmpIdent empIdent)
    {
        this();
        empIdents.add(empIdent);
    }

    /**
     * Returns the live list, so changes made by callers alter this object.
     */
    @Override
    public List<IHREmpIdent> getEmpIdents()
    {
        return empIdents;
    }

    public void setEmpIdents(List<IHREmpIdent> empIdents)
    {
        this.empIdents = empIdents;
    }

    // JSON tag names used by each web application
    private static Map<HRWebApplication,WebAppJsonTag> get(){
        Map<HRWebApplication, WebAppJsonTag > m= new ArrayMap<HRWebApplication, WebAppJsonTag>();
        m.put( HRWebApplication.GTL,
                new WebAppJsonTag("employees","idcompany","idemploy") );

        m.put( HRWebApplication.HRW,
                new WebAppJsonTag("employees","company_id","employee_id") );

        return m;
    }

    public static String JSON_array(HRWebApplication webapp)
    {
        return get().get(webapp).JSON_array;
    }

    /**
     * Relies on the ident's equals, so for HREmpIdent a second ident with the same company and
     * employee ids is dropped.
     */
    @Override
    public void addEmpIdent(IHREmpIdent iHREmpIdent) {
        if (! empIdents.contains(iHREmpIdent))
        {
            empIdents.add(iHREmpIdent);
        }
    }


    /**
     * For HRW with one ident C1 and E7 the result is
     * {"employees":[{"company_id":"C1","employee_id":"E7"}]}. An empty list gives an empty array.
     */
    @Override
    public String serializeToWebService(HRWebApplication webapp) throws JSONException {
        JSONObject jsobj= new JSONObject();
        JSONArray jsalist = new JSONArray();
        WebAppJsonTag tag= get().get(webapp);

        for (IHREmpIdent ident : empIdents) {
            JSONObjectExt js = new JSONObjectExt();
            js.put(tag.JSON_company_id, ident.getCompanyId());
            js.put(tag.JSON_employee_id, ident.getEmpId());
            jsalist.put(js);
        }
        jsobj.put(tag.JSON_array, jsalist);
        return jsobj.toString();
    }

    /**
     * Each entry becomes an HREmpIdent with the default yard id. Duplicate entries are dropped by
     * addEmpIdent, and missing tags throw JSONException.
     */
    public static HREmpIdentList buildFromWebService(JSONObjectExt jso, HRWebApplication webapp) throws JSONException {
        HREmpIdentList empList= new HREmpIdentList();
        WebAppJsonTag tag= get().get(webapp);
        JSONArray jEmpArray= jso.getJSONArray(tag.JSON_array);
        for (int i = 0; i < jEmpArray.length(); i++) {
            JSONObject jEmp= jEmpArray.getJSONObject(i);
            String company_id= jEmp.getString(tag.JSON_company_id);
            String emp_id= jEmp.getString(tag.JSON_employee_id);
            empList.addEmpIdent(new HREmpIdent(company_id, emp_id));
        }
        return empList;
    }

    /**
     * Any failure is logged, and a zero-length array is returned instead of throwing.
     */
    @Override
    public byte[] getHashableBytes()
    {
        byte[] by= new byte[0];
        try
        {
            String s= serializeToWebService(HRWebApplication.HRW);
            return s.getBytes();
        }
        catch(Exception e)
        {
            Logger.Log(e);
        }
        return by;
    }

    /**
     * Re-parses the HRW string into a JSONObject. It falls back to an empty object only when that
     * string is empty.
     */
    @Override
    public JSONObject toJSON() throws JSONException
    {
        JSONObject js= new JSONObject();
        String s= serializeToWebService(HRWebApplication.HRW);
        if (! StringUtilities.isEmpty(s))
        {
            js= new JSONObject(s);
        }
        return js;
    }

    /**
     * Parses a copy of the given object and then takes over the resulting list, replacing the
     * current contents.
     */
    @Override
    public boolean fromJSON(JSONObject jsron) throws JSONException
    {
        HREmpIdentList ul_s= buildFromWebService(JSONObjectExt.getCopy(jsron), HRWebApplication.HRW);
        cloneValues(ul_s);
        return true;
    }

    private void cloneValues(HREmpIdentList aux)
    {
        this.empIdents= aux.getEmpIdents();
    }

    /**
     * False both for a null list and for an empty one.
     */
    @Override
    public boolean isPopulated()
    {
        return empIdents!= null && empIdents.size()> 0;
    }

    /**
     * Holds the three JSON names that one web application uses.
     */
    private static class WebAppJsonTag
    {
        WebAppJsonTag(String JSON_array, String JSON_company_id, String JSON_employee_id)
        {
            this.JSON_array= JSON_array;
            this.JSON_company_id= JSON_company_id;
            this.JSON_employee_id= JSON_employee_id;
        }

        private String JSON_array;
        private String JSON_company_id;
        private String JSON_employee_id;
    }

    private List<IHREmpIdent> empIdents= null;

}
