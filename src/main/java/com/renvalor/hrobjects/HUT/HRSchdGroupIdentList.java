/*
 * Keeps an ordered list of schedule group idents with no duplicates, and converts it to and from
 * the JSON shape a web service uses. serializeToWebService writes each ident as an object with two
 * keys into one array under the parent object. buildFromWebService reads that array back through
 * addIdent, so repeated entries collapse into one.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdentList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HRSchdGroupIdentList implements IHRSchdGroupIdentList
{
    private List<IHRSchdGroupIdent> list;

    public HRSchdGroupIdentList(){
        list = new ArrayList<>();
    }

    /**
     * Goes through this() first so the backing list exists before addIdent calls contains on it.
     */
    public HRSchdGroupIdentList(IHRSchdGroupIdent singleSchdGroupIdent){
        this();
        addIdent(singleSchdGroupIdent);
    }

    @Override
    public List<IHRSchdGroupIdent> getIdents()
    {
        // Returns the backing list itself, so the caller's changes alter this list and skip the
        // duplicate check in addIdent.
        return list;
    }


    @Override
    public boolean isEmpty()
    {
        // empty unless at least one ident is not empty
        boolean res = true;
        if (list != null){
            // A list with no entries stays empty; the first non-empty ident found ends the scan.
            for (IHRSchdGroupIdent singleIdent : list)
            {
                if (!singleIdent.isEmpty())
                {
                    res = false;
                    break;
                }
            }
        }
        return res;
    }

    @Override
    public void addIdent(IHRSchdGroupIdent newIdent)
    {
        // Duplicates are found with the idents' equals, so a second ident with the same company
        // and group ids is dropped and first-insertion order is kept.
        if (!list.contains(newIdent))
            list.add(newIdent);
    }

    //**************** WEB SERVICE CONSTANTS *****************//
    public static final String JSON_ARRAY = "schd_groups";
    public static final String JSON_company_id = "schd_group_company_id";
    public static final String JSON_schd_group_id = "schd_group_id";

    /**
     * Serialize all Idents of this list for WEB SERVICE REST Backend
     */
    protected JSONObject serializeToWebService(JSONObject parent_obj) throws JSONException
    {
        JSONArray data_array = new JSONArray();
        for (IHRSchdGroupIdent singleIdent : list)
        {
            JSONObject obj = new JSONObject();

            obj.put(JSON_company_id, singleIdent.getCompanyId());
            obj.put(JSON_schd_group_id, singleIdent.getSchdGroupId());
            data_array.put(obj);
        }

        // Puts the array on the caller's object and returns that same object, so this can add to
        // an existing payload.
        parent_obj.put(JSON_ARRAY, data_array);
        return parent_obj;
    }

    /**
     * Populate this List from web service's serialized JSON
     */
    protected static HRSchdGroupIdentList buildFromWebService(JSONObject wsJSON) throws JSONException
    {
        HRSchdGroupIdentList result = new HRSchdGroupIdentList();

        // getJSONArray and getString throw JSONException when the array or a key is missing, so
        // one bad entry fails the whole build.
        JSONArray idents = wsJSON.getJSONArray(JSON_ARRAY);
        for (int i = 0; i < idents.length(); i++){
            JSONObject currentIdent = idents.getJSONObject(i);

            String company_id = currentIdent.getString(JSON_company_id);
            String schd_group_id = currentIdent.getString(JSON_schd_group_id);

            result.addIdent(new HRSchdGroupIdent(company_id, schd_group_id));
        }

        return result;
    }

}
