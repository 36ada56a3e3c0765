/*
 * Reads one workflow group entry from a web service JSON object and writes it to local tables: the
 * workflow group itself, optionally the employee's membership in it, and, through the user
 * overload, the user-managed group row. Key names for user, process, group, description and dates
 * depend on the web application and come from WebAppJsonTag; readonly, delegation, level and
 * approver flags use fixed keys. Parsed values live in instance fields that emptyValues resets at
 * the start of each parse, and the user overload reads them back after delegating, so the parse
 * runs before its own write.
 */
package com.renvalor.hrobjects.webservices;

import androidx.collection.ArrayMap;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrobjects.HRWorkflowGroups;

import java.util.Map;

import org.json.JSONException;

public class HRWorkflowGroupParser {
    private static final String JSON_level="level";
    private static final String JSON_is_delegated="is_delegated";
    private static final String JSON_current_user = "currentuser";
    private static final String JSON_readOnly="readonly";
    private static final String JSON_is_manager = "manager";
    private static final String JSON_is_approver = "approver";

    private HRWorkflowGroups d_wfgroups = new HRWorkflowGroups();
    private HREmployeeWorkflowGroups d_empwfgroups = new HREmployeeWorkflowGroups();
    private HRUserManagedWorkflowGroups d_userwfgroups = new HRUserManagedWorkflowGroups();

    /**
     * Parsed values of the current entry, shared between the two overloads and filled only by a
     * call to the employee overload.
     */
    private int user_id;
    private String process_id;
    private String group_id;
    private String description;
    private IHRDate start_date;
    private IHRDate end_date;
    private boolean is_readOnly;
    private boolean is_delegated;
    private int level;

    private boolean is_approver;
    private boolean is_manager;


    /**
     * Builds a new map on each call with key names for GTL and HRW only; any other web application
     * maps to null.
     */
    private static Map<HRWebApplication,WebAppJsonTag> get() {
        Map<HRWebApplication,WebAppJsonTag> ret = new ArrayMap<>();
        ret.put(HRWebApplication.GTL,new WebAppJsonTag("userid","idprocess","group","dsgroup","dtstartvl","dtendvl"));
        ret.put(HRWebApplication.HRW,new WebAppJsonTag("user_id","process_id","group_id","description","start_date","end_date"));
        return ret;
    }

    private void emptyValues() {
        user_id = 0;
        process_id = "";
        group_id = "";
        description = "";
        // Missing dates default to the widest range, minimum start and maximum end.
        start_date = HRvalues.DateTime.getMinDate();
        end_date = HRvalues.DateTime.getMaxDate();
        level = 0;
        is_approver = false;
        is_manager = false;
        is_readOnly = false;
        is_delegated = false;
    }

    public void updateTablesFromWebServiceValues(JSONObjectExt compositions_value_json, HRWebApplication app, IHRRequest.WorkflowModule module, int user_id, DbSyncContext syncx, errorInfo errInfo) throws JSONException {
        // Set first, but the delegated parse resets it to 0 and then takes the JSON user id when
        // present; the check below restores the argument only when the JSON has no user id key.
        // For example, argument 12 with HRW JSON holding user_id 7 writes the row for user 7;
        // without that key it is written for user 12.
        this.user_id = user_id;
        updateTablesFromWebServiceValues(compositions_value_json, app, module, (HREmpIdent)null,syncx,errInfo);
        if (!compositions_value_json.has(get().get(app).JSON_user_id))
            this.user_id = user_id;
        // A user id of 0 or less skips the user row; errors from the group step also stop the
        // write, since doReplace only runs while errInfo is still clean.
        if (this.user_id > 0) {
            // Key columns, user, module, process, group, level and start date, are set before
            // getByPrimaryKey and the other columns after it, so doReplace writes the values taken
            // from the JSON.
            d_userwfgroups.emptyValues();
            d_userwfgroups.setUserId(this.user_id);
            d_userwfgroups.setWfModule(module);
            d_userwfgroups.setProcessId(process_id);
            d_userwfgroups.setGroupId(group_id);
            d_userwfgroups.setLevel(level);
            d_userwfgroups.setStartDate(start_date);
            d_userwfgroups.getByPrimaryKey(errInfo);
            if (errInfo.isAllOk()) {
                syncx.setSyncStamp(d_userwfgroups);
                d_userwfgroups.setEndDate(end_date);
                d_userwfgroups.setIsApprover(is_approver);
                d_userwfgroups.setIsManager(is_manager);
                d_userwfgroups.setReadonly(is_readOnly);
                d_userwfgroups.setIsDelegated(is_delegated);
                d_userwfgroups.doReplace(errInfo);
            }
        }
    }

    public void updateTablesFromWebServiceValues(JSONObjectExt compositions_value_json, HRWebApplication webapp, IHRRequest.WorkflowModule module, IHREmpIdent emp,DbSyncContext syncx, errorInfo errInfo) throws JSONException {
        WebAppJsonTag json_tag=get().get(webapp);
        // reset values
        emptyValues();
        // Process and group ids are read with no has() check, unlike the optional keys below.
        process_id = compositions_value_json.getString(json_tag.JSON_process_id);
        group_id = compositions_value_json.getString(json_tag.JSON_group_id);

        if (compositions_value_json.has(json_tag.JSON_group_description))
            description = compositions_value_json.getString(json_tag.JSON_group_description);
        if (compositions_value_json.has(json_tag.JSON_user_id))
            user_id = compositions_value_json.getInt(json_tag.JSON_user_id);
        if (compositions_value_json.has(json_tag.JSON_start_date))
            start_date = compositions_value_json.getHRDate(json_tag.JSON_start_date);
        if (compositions_value_json.has(json_tag.JSON_end_date))
            end_date = compositions_value_json.getHRDate(json_tag.JSON_end_date);

        if (compositions_value_json.has(HRWorkflowGroupParser.JSON_readOnly))
            is_readOnly = compositions_value_json.getBoolean(HRWorkflowGroupParser.JSON_readOnly);

        if (compositions_value_json.has(HRWorkflowGroupParser.JSON_is_delegated))
            is_delegated = compositions_value_json.getBoolean(HRWorkflowGroupParser.JSON_is_delegated);

        if (compositions_value_json.has(HRWorkflowGroupParser.JSON_level))
            level = compositions_value_json.getInt(HRWorkflowGroupParser.JSON_level);

        // Approver and manager flags are read only when currentuser is true, and then both keys
        // are read without a has() check; otherwise they stay false.
        if (compositions_value_json.has(HRWorkflowGroupParser.JSON_current_user)) {
            if(compositions_value_json.getBoolean(JSON_current_user)) {
                is_approver = compositions_value_json.getBoolean(JSON_is_approver);
                is_manager = compositions_value_json.getBoolean(JSON_is_manager);
            }
        }

        // globals
        d_wfgroups.emptyValues();
        d_wfgroups.setWfModule(module);
        d_wfgroups.setProcessId(process_id);
        d_wfgroups.setGroupId(group_id);
        d_wfgroups.getByPrimaryKey(errInfo);
        if (errInfo.isAllOk()) {
            // Description is set only when non-empty, so a missing description does not write an
            // empty one onto the group row.
            if (!StringUtilities.isEmpty(description))
                d_wfgroups.setDescription(description);
            d_wfgroups.doReplace(errInfo);
        }
        // An error in the group step returns before the employee row is touched.
        if (!errInfo.isAllOk())
            return;
        // end globals
        // employee
        if (emp != null) {
            // Employee row keyed by company, employee, module, process, group and start date; only
            // the end date and the sync stamp are set from the parse.
            d_empwfgroups.emptyValues();
            d_empwfgroups.setCompanyId(emp.getCompanyId());
            d_empwfgroups.setEmpId(emp.getEmpId());
            d_empwfgroups.setWfModule(module);
            d_empwfgroups.setProcessId(process_id);
            d_empwfgroups.setGroupId(group_id);
            d_empwfgroups.setStartDate(start_date);
            d_empwfgroups.getByPrimaryKey(errInfo);
            if (errInfo.isAllOk()) {
                syncx.setSyncStamp(d_empwfgroups);
                d_empwfgroups.setEndDate(end_date);
                d_empwfgroups.doReplace(errInfo);
            }
        }
    }
    /**
     * Per-application JSON key names; constructor arguments go in the order user, process, group,
     * description, start date, end date.
     */
    private static class WebAppJsonTag {
        private String JSON_user_id;
        private String JSON_process_id;
        private String JSON_group_id;
        private String JSON_group_description;
        private String JSON_start_date;
        private String JSON_end_date;
        WebAppJsonTag(String json_user_id,String json_process_id,String json_group_id,String json_group_description,String json_start_date,String json_end_date) {
            JSON_user_id=json_user_id;
            JSON_process_id=json_process_id;
            JSON_group_id=json_group_id;
            JSON_group_description=json_group_description;
            JSON_start_date=json_start_date;
            JSON_end_date=json_end_date;
        }
    }

}
