/*
 * Wraps a planned reason for one employee over a date-time range so it can be drawn on the
 * planning grid and carried through step operations. The grid getters derive dates and times from
 * the inherited start and end instants. The title, color and resource description come from the
 * linked common reason and from the subject info that setEmployee loads. The JSON methods write
 * the key fields plus allow_modify and the server checksum, while the web-service methods pass on
 * to inherited converters. Step checks require a parent operation type of 1 and a modifiable item,
 * and delete, replace and checksum refresh go through inherited record lookups and writes.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.paint.PaintUtils;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.IHRDayStamp;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrinterfaces.operations.IStep;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrinterfaces.operations.IStepObject_Delete;
import com.renvalor.hrobjects.HRCommonReason;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.customtypes.HRStampPair;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class HRPlanningGridReason extends HRPlanningDaoReason
        implements IHRSchdGridItem, IStepObject_Delete, IHRDayStamp {

    public HRPlanningGridReason() {
        super();
    }

    //costruttore di copia
    public HRPlanningGridReason(HRPlanningDaoReason copy) {
        super(copy);
    }

    /**
     * emptyValues resets the inherited fields before the key fields are set, and allow_modify
     * starts true. setEmployee then fills the company, the employee and the subject info from
     * empId, and any lookup error goes into a throwaway errorInfo.
     */
    public HRPlanningGridReason(HRCommonReason reason, IHREmpIdent empId, IHRDateTimeRange startEnd) {
        this.emptyValues();
        company_id = "";
        emp_id = "";
        hr_reason_id = reason.getHrReasonId();
        start_instant = startEnd.getStartInstant();
        end_instant = startEnd.getEndInstant();
        commonReason = reason;
        allow_modify = true;
        this.setEmployee(empId, new errorInfo());
    }

    public boolean isGridAllDay() {
        return this.isAllDay();
    }

    public IHRDate getGridStartDate() {
        return this.getStartInstant().getDate();
    }

    public IHRDate getGridEndDate() {
        // For all-day items the end date is moved back one day, so a start on the 10th with an end
        // instant on the 12th shows as ending on the 11th. Timed items keep their end date.
        return this.getEndInstant().getDate().addDays(this.isAllDay() ? -1 : 0);
    }

    public IHRTime getGridStartTime() {
        return this.getStartInstant().getTime();
    }

    public IHRTime getGridEndTime() {
        return this.getEndInstant().getTime();
    }

    public String getGridItemTitle(Context c) {
        if (commonReason != null) {
            return commonReason.getShortDescHut();
        } else {
            return "";
        }
    }

    public String getGridItemDescription(Context c) {
        // Timed items are described by their start and end times; getStampPair ignores its date
        // argument, so null is passed.
        if (!isGridAllDay()) {
            return getStampPair(null).toString();
        } else {
            return "";
        }
    }

    public IHRTime getGridBreakStartTime() {
        return null;
    }

    public IHRTime getGridBreakEndTime() {
        return null;
    }

    public String getResourceDescription(Context c) {
        if (sbjInfo != null) {
            return sbjInfo.getFriendlyFullName(c);
        } else {
            return "";
        }
    }

    public boolean hasGridBreak() {
        return false;
    }

    public boolean spreadOnAllDays() {
        return true;
    }

    public int getItemType() {
        return 2;
    }

    public int getColor(Context c) {
        // With no common reason the color stays 0.
        int res = 0;
        if (commonReason != null) {
            res = commonReason.getColorHUT(c);
            // drawAsAllday mirrors isGridAllDay, so only all-day reasons get the faint 0.1 alpha.
            if (drawAsAllday()) {
                res = PaintUtils.adjustAlpha(res, 0.1f);
            }
        }
        return res;
    }

    @Override
    public boolean drawAsAllday() {
        return this.isGridAllDay();
    }

    public void setEmployee(IHREmpIdent employee, errorInfo errinfo) {
        // The reload happens only when a key is null or the company or employee differs, so
        // repeated calls with the same employee skip the record lookup. The subject info is
        // cleared first and stays null if the employee is not found, and getResourceDescription
        // then returns an empty string. The employee argument must not be null.
        if (((company_id == null) || (emp_id == null))
                || (!StringUtilities.Equal(company_id, employee.getCompanyId()))
                || (!StringUtilities.Equal(emp_id, employee.getEmpId()))) {

            company_id = employee.getCompanyId();
            emp_id = employee.getEmpId();
            sbjInfo = null;
            HREmployee hrEmp = new HREmployee();
            hrEmp.setCompanyId(company_id);
            hrEmp.setEmpId(emp_id);
            if (hrEmp.getByPrimaryKey(errinfo)) {
                sbjInfo = new HRSbjInfo(hrEmp.getHRSbjIdent());
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof HRPlanningGridReason) {
            // Items are equal when company, employee, reason id and both the date and time parts
            // of the two instants match; these fields must be non-null on this object.
            return (company_id.equals(((HRPlanningGridReason) o).company_id)
                    && emp_id.equals(((HRPlanningGridReason) o).emp_id)
                    && start_instant.getDate().equals(((HRPlanningGridReason) o).start_instant.getDate())
                    && start_instant.getTime().equals(((HRPlanningGridReason) o).start_instant.getTime())
                    && end_instant.getDate().equals(((HRPlanningGridReason) o).end_instant.getDate())
                    && end_instant.getTime().equals(((HRPlanningGridReason) o).end_instant.getTime())
                    && hr_reason_id.equals(((HRPlanningGridReason) o).hr_reason_id)
                    );
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{company_id, emp_id, start_instant, end_instant, hr_reason_id});
    }

    //conversione Json --------------------------------------
    @Override
    public JSONObject toJson() {
        JSONObject res = new JSONObject();

        try {
            res.put("company_id", company_id);
            res.put("employee_id", emp_id);
            // Any failure, such as a null instant, is caught and makes the method return null
            // instead of a partly filled object.
            res.put("res_start", start_instant.toISO8601());
            res.put("res_end", end_instant.toISO8601());
            res.put("res_code", hr_reason_id);
            res.put("allow_modify", allow_modify);
            res.put("crc", server_crc);
        } catch (Exception e) {
            e.printStackTrace();
            res = null;
        }

        return res;
    }

    @Override
    public IStepObject fromJson(JSONObject jsonObject) {

        HRPlanningGridReason res;

        try {
            // A fresh instance is filled and this object is left untouched; a missing key or an
            // unparsable instant yields null.
            res = new HRPlanningGridReason();
            res.emptyValues();
            res.company_id = jsonObject.getString("company_id");
            res.emp_id = jsonObject.getString("employee_id");
            res.start_instant = HRDateTime.parseISO8601(jsonObject.getString("res_start"));
            res.end_instant = HRDateTime.parseISO8601(jsonObject.getString("res_end"));
            res.hr_reason_id = jsonObject.getString("res_code");
            res.allow_modify = jsonObject.getBoolean("allow_modify");
            res.server_crc = jsonObject.getLong("crc");

        } catch (Exception e) {
            e.printStackTrace();
            res = null;
        }

        return res;
    }

    @Override
    public JSONObjectExt stepSourceToWebServiceValues() throws JSONException {
        JSONObjectExt res = new JSONObjectExt();
        res.put("company_id", company_id);
        res.put("employee_id", emp_id);
        // Unlike toJson, the instants go through putHRDateTime, the checksum is written as hex,
        // and allow_modify is left out.
        res.putHRDateTime("res_start", start_instant);
        res.putHRDateTime("res_end", end_instant);
        res.put("res_code", hr_reason_id);
        res.putHex("crc", server_crc);
        return res;
    }

    @Override
    public JSONObjectExt stepTargetToWebServiceValues() throws JSONException {
        return this.toWebServiceValues();
    }

    @Override
    public void fromWebServiceSourcePayload(JSONObject jsonValue) throws JSONException {
        this.fromWebServiceValues_key(jsonValue);
    }

    @Override
    public void fromWebServiceTargetPayload(JSONObject jsonValue) throws JSONException {
        // The payload is turned into a JSONObjectExt with getCopy before the inherited full-value
        // reader runs.
        JSONObjectExt payload = JSONObjectExt.getCopy(jsonValue);
        this.fromWebServiceValues(payload);
    }

    @Override
    public void fillCalculatedFields() {
        super.fillCalculatedFields();
    }

    @Override
    public boolean isUnchanged(errorInfo epr) {
        boolean res = false;

        HRPlanningGridReason curr = new HRPlanningGridReason();
        curr.setCompanyId(company_id);
        curr.setEmpId(emp_id);
        curr.setStartInstant(start_instant);
        curr.setHrReasonId(hr_reason_id);
        curr.emptyValues();

        // Any lookup failure is recorded in epr, which the result below checks.
        curr.getByPrimaryKey(epr);

        // The item counts as unchanged only when the lookup reported no error and the stored
        // checksum equals the one held here.
        res = ((epr.isAllOk()) && (curr.getServerCrc() == server_crc));

        return res;
    }

    //step delete ObjectDelete
    @Override
    public void stepDelete(IStep stepfather, errorInfo errinfo) {
        this.doDelete(errinfo);
    }

    @Override
    public void refreshCrc(JSONObject jsonObject) {
        try {
            // Key fields are read from the given JSON into a separate record, and its checksum is
            // copied only if that record is found. A JSONException leaves server_crc as it was.
            HRPlanningDaoReason ent = new HRPlanningDaoReason();
            ent.fromWebServiceValues_key(jsonObject);

            errorInfo info = new errorInfo();
            boolean result = ent.getByPrimaryKey(info);
            if (result)
                server_crc = ent.getServerCrc();
        } catch (JSONException e) {
        }
    }

    @Override
    public void refreshCrc() {
        // Works like the JSON variant but looks up the record with this object's own key fields.
        HRPlanningGridReason curr = new HRPlanningGridReason();
        curr.setCompanyId(company_id);
        curr.setEmpId(emp_id);
        curr.setStartInstant(start_instant);
        curr.setHrReasonId(hr_reason_id);

        errorInfo err = new errorInfo();
        boolean result = curr.getByPrimaryKey(err);
        if (result) {
            server_crc = curr.getServerCrc();
        }
    }

    //step ObjectReplace
    @Override
    public void stepReplace(IStep stepfather, errorInfo errinfo) {
        this.doReplace(errinfo);
    }

    //Step Select,Modify, Delete
    @Override
    public boolean stepCanBeSelectedForDelete(IStep stepfather, errorInfo errinfo) {
        // The && short-circuits, so canDoDelete runs only when selection is allowed.
        return step_CanSelect(stepfather, errinfo) && canDoDelete(errinfo);
    }

    public boolean step_CanSelect(IStep stepfather, errorInfo errinfo) {
        // An error is added unless the parent operation's type is 1. The result is
        // errinfo.isAllOk(), so errors already in errinfo also make it false.
        if (stepfather.getFather().getOperType() != 1) {
            errorItem err = new errorItem();
            err.setNativeErrorMessageId(R.string.hut_not_valid_operation_error);
            errinfo.addError(err);
        }
        return errinfo.isAllOk();
    }

    public boolean step_CanModify(errorInfo errinfo) {
        // Modification is blocked when allow_modify is false or when the SCHEDMP module config
        // refuses a change for the start date. The error text uses commonReason's short
        // description, so commonReason must be set on this path.
        if ((!allow_modify) || (!((HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig()).canActivityChange(start_instant.getDate()))) {
            errorItem err = new errorItem();
            err.setNativeErrorMessageIdWithParams(R.string.hut_planning_reason_can_not_modify_error, commonReason.getShortDescHut(), start_instant.toString());
            errinfo.addError(err);
        }
        return errinfo.isAllOk();
    }

    @Override
    public boolean canDoDelete(errorInfo errinfo) {
        return step_CanModify(errinfo);
    }

    public String getDescription(Context c) {
        // Fills the localized template with the reason's short description, the employee's full
        // name and the short start date; both the common reason and the subject info must be set.
        return String.format(c.getString(R.string.planning_reason_description)
                , this.getCommonReason().getShortDescHut()
                , this.getSbjInfo().getFriendlyFullName(c)
                , this.getStartDate().toShortString()
        );
    }

    @Override
    public IHRStampPair getStampPair(IHRDate date) {
        // The date argument is ignored; the pair is always this item's own start and end times.
        return new HRStampPair(getStartTime(), getEndTime());
    }

    @Override
    public String getJSONArrayTag() {
        return "reasons_planning";
    }

    @Override
    public int getStepObjectType() {
        return 3;
    }


}
