/*
 * Holds a list of workflow group infos without duplicates and converts it to and from a JSON
 * payload for the web service. The add method skips any entry the list already contains, judged by
 * equals. getIdents maps each entry to its ident, and serializeToWebService writes those idents as
 * objects inside the "groups" array. buildFromWebService reads the same shape back, so only the
 * ident fields survive a round trip: each rebuilt entry gets level 0 and an empty description.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfo;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfoList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HRWorkflowGroupInfoList implements IHRWorkflowGroupInfoList {
    protected List<IHRWorkflowGroupInfo> list = new ArrayList<IHRWorkflowGroupInfo>();

    public HRWorkflowGroupInfoList() {
    }

    public HRWorkflowGroupInfoList(IHRWorkflowGroupInfo gi) {
        this();
        list.add(gi);
    }

    public int size() {
        return list.size();
    }

    /**
     * Returns the backing list itself, not a copy, so callers that add to it skip the duplicate
     * check in add.
     */
    public List<IHRWorkflowGroupInfo> getList() {
        return list;
    }

    @Override
    public List<IHRWorkflowGroupIdent> getIdents() {
        List<IHRWorkflowGroupIdent> idents = new ArrayList<IHRWorkflowGroupIdent>();
        for ( IHRWorkflowGroupInfo info : list ) {
            idents.add(info.getIdent());
        }
        return idents;
    }

    /**
     * The check uses the element's equals, and contains scans the whole list, so adding n entries
     * one by one costs O(n²) comparisons.
     */
    public void add( IHRWorkflowGroupInfo group_info ) {
        if ( list.contains( group_info) == false )
            list.add(group_info);
    }
    public void remove( IHRWorkflowGroupInfo group_info ) {
        list.remove( group_info);
    }

    /*
    JSON
 */
    public static final String JSON_ARRAY = "groups";
    public static final String JSON_wf_module_id = "wf_module_id";
    public static final String JSON_process_id = "process_id";
    public static final String JSON_group_id = "group_id";

    @Override
    public String serializeToWebService() throws JSONException {
        JSONObjectExt json = new JSONObjectExt();
        JSONArray json_array = new JSONArray();
        // Entries are written in list order. The module is written as its HR code, which
        // buildFromWebService turns back into the enum with fromHRcode.
        for (IHRWorkflowGroupIdent ident : getIdents()) {
            JSONObjectExt json_obj = new JSONObjectExt();
            json_obj.put(JSON_wf_module_id, ident.getWorkflowModuleId().getHRcode());
            json_obj.put(JSON_process_id, ident.getProcessId());
            json_obj.put(JSON_group_id, ident.getGroupId());
            json_array.put(json_obj);
        }
        json.put(JSON_ARRAY, json_array);
        return json.toString();
    }

    static public IHRWorkflowGroupInfoList buildFromWebService(JSONObjectExt json) throws JSONException {
        HRWorkflowGroupInfoList groups = new HRWorkflowGroupInfoList();
        JSONArray json_array = json.getJSONArray(JSON_ARRAY);
        // A missing "groups" array, or a missing key in any element, makes the getJSONArray or
        // getString calls throw JSONException; no partial list is returned.
        for (int i = 0; i < json_array.length(); i++) {
            JSONObject json_obj = json_array.getJSONObject(i);
            IHRRequest.WorkflowModule wf_module = IHRRequest.WorkflowModule.fromHRcode(json_obj.getString(JSON_wf_module_id));
            String process_id = json_obj.getString(JSON_process_id);
            String group_id = json_obj.getString(JSON_group_id);
            // Level 0 and an empty description are placeholders, because the payload carries no
            // level or description. Equal entries repeated in the array are kept once, because add
            // checks contains first.
            groups.add(new HRWorkflowGroupInfo(new HRWorkflowGroupIdent(wf_module, process_id, group_id), 0, ""));
        }
        return groups;
    }
}
