/*
 * Adapts a planned shift row for display on a scheduling grid and for step-based edit operations.
 * The grid getters turn the row into start and end date-times, a break, a title and a colour, and
 * a rest shift becomes an all-day item on its item date. toJson and fromJson round-trip the row's
 * fields under short keys. For web-service calls, the source side sends only the key and CRC, and
 * the target side sends the full values. The CRC is reloaded from the local database row to detect
 * changes, and selecting the shift for delete needs both the operation-type check and the modify
 * check to pass.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.paint.PaintUtils;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrinterfaces.operations.IStep;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrinterfaces.operations.IStepObject_Delete;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.operations.HREmployeeDateIdent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HRPlanningGridShift extends HRPlanningDaoShift implements IHRSchdGridItem, IStepObject_Delete
{       
    //costruttore vuoto
    public HRPlanningGridShift()
    {
    }
    
    /**
     * Passes an already loaded DAO shift to the base constructor so that grid and step behaviour
     * can be used on it.
     */
    public HRPlanningGridShift(HRPlanningDaoShift shift)
    {
        super(shift);
    }
    
    /**
     * Builds a new planner row for an employee from an available activity shift. emptyValues()
     * runs first, so any field not set below starts from its empty value. A fresh separator-less
     * UUID becomes the row key, and the description, colour, times and duration are taken from the
     * activity's shift DAO.
     */
    public HRPlanningGridShift(HRActivityAvailableShiftHUT activityShift, IHREmpIdent empIdent)
    {
        this.emptyValues();
        
        row_uuid = UUIDUtils.getRandomUniqueIdentifier_WithoutSeparators();
        is_planner = true;
        
        item_date = activityShift.getItemDate();
        plan_company_id = activityShift.getCompanyId();
        schd_group_id = activityShift.getSchdGroupId();
        shift_id = activityShift.getShiftId();

        description = activityShift.getShiftDAO().getDescription();
        short_desc = activityShift.getShiftDAO().getShortDesc();
        color_2 = activityShift.getShiftDAO().getColor();
        shift_start = activityShift.getShiftDAO().getShiftStart();
        shift_end = activityShift.getShiftDAO().getShiftEnd();
        break_start = activityShift.getShiftDAO().getBreakStart();
        break_end = activityShift.getShiftDAO().getBreakEnd();
        duration = activityShift.getShiftDAO().getDuration();

        // With allow_change set, step_CanModify depends only on the module configuration for
        // item_date.
        allow_change = true;
        
        // Lookup errors stay in this local errorInfo; if the employee is not found, sbjInfo stays
        // null and getResourceDescription returns "".
        errorInfo ei = new errorInfo();
        this.setEmployee(empIdent, ei);        
    }
    
    @Override
    public boolean spreadOnAllDays()
    {
        return true;
    }

    @Override
    public IHRDate getGridStartDate()
    {
        // A rest shift is placed on item_date with midnight at both ends and is flagged all-day.
        // Other shifts take their date and time from StartDateTime() and EndDateTime().
        if (isRestShift())
            return getItemDate();
        return this.StartDateTime().getDate();
    }

    @Override
    public IHRTime getGridStartTime()
    {
        if (isRestShift())
            return HRTime.midnight();
        return this.StartDateTime().getTime();
    }

    @Override
    public boolean isGridAllDay()
    {
        return isRestShift();
    }

    @Override
    public IHRDate getGridEndDate()
    {
        if (isRestShift())
            return getItemDate();
        return this.EndDateTime().getDate();
    }

    @Override
    public IHRTime getGridEndTime()
    {
        if (isRestShift())
            return HRTime.midnight();
        return this.EndDateTime().getTime();
    }

    @Override
    public boolean hasGridBreak()
    {
        return this.hasBreakStampPair();
    }

    @Override
    public IHRTime getGridBreakStartTime()
    {
        return this.BreakStartDateTime().getTime();
    }

    @Override
    public IHRTime getGridBreakEndTime()
    {
        return this.BreakEndDateTime().getTime();
    }

    @Override
    public String getGridItemTitle(Context context)
    {
        return this.short_desc;
    }

    @Override
    public String getGridItemDescription(Context context)
    {
        // Rest shifts get an empty subtitle. Otherwise each stamp pair's text is joined with " -
        // ", so pairs A and B give "A - B", and a single pair gives just its own text.
        if (isRestShift())
            return "";
        List<String> sl = new ArrayList<>();
        for (IHRStampPair sp : getStampPairs())
            sl.add(sp.toString());
        return StringUtilities.join(" - ", sl);
    }

    @Override
    public String getResourceDescription(Context context)
    {
        if (sbjInfo != null)
            return sbjInfo.getFriendlyFullName(context);
        return "";  
    }
    
    @Override
    public int getColor(Context context)
    {
        // All-day items, meaning rest shifts, keep the base colour but pass through adjustAlpha
        // with factor 0.1.
        int color = super.getColor(context);
        if (drawAsAllday())
            return PaintUtils.adjustAlpha(color, 0.1f);
        return color;
    }
        
    @Override
    public boolean drawAsAllday()
    {
        return this.isGridAllDay();
    }

    public void setEmployee(IHREmpIdent empIdent, errorInfo ei)
    {
        // The employee is reloaded only when no identity is set yet or the company or employee
        // differs, so repeated calls with the same employee skip the database. sbjInfo is cleared
        // first, so a failed lookup leaves it null instead of keeping the previous employee.
        if (this.company_id == null || this.emp_id == null || !StringUtilities.Equal(company_id, empIdent.getCompanyId()) || !StringUtilities.Equal(emp_id, empIdent.getEmpId()))
        {
            company_id = empIdent.getCompanyId();
            emp_id = empIdent.getEmpId();
            this.sbjInfo = null;
            
            HREmployee emp = new HREmployee();
            emp.setCompanyId(this.company_id);
            emp.setEmpId(this.emp_id);        
            if (emp.getByPrimaryKey(ei))
                sbjInfo = new HRSbjInfo(emp.getHRSbjIdent());
        }        
    }
    
    public IHREmployeeDateIdent getEmployeeDate()
    {
        // Pairs the employee identity with item_date, not with the grid start date.
        return new HREmployeeDateIdent(getEmpIdent(), item_date);
    }

    @Override
    public int getItemType()
    {
        return 0;
    }

    @Override
    public String getJSONArrayTag() {return "shift_planning";}
    
    @Override
    public JSONObject toJson() 
    {
        // Any exception while filling the object makes this return null instead of a partial
        // object. The keys must stay identical to those read in fromJson.
        JSONObject jo = new JSONObject();
        try 
        {
            jo.put("row_uuid", row_uuid);
            jo.put("is_planner", is_planner);

            // Several fields go out under different keys: emp_id as employee_id,
            // overtime_hr_reason_id as overtime_id, color_2 as color and server_crc as crc. Times
            // are written as their database int form and duration as its database long.
            jo.put("date", item_date.toISO8601());
            jo.put("company_id", company_id);
            jo.put("employee_id", emp_id);
            jo.put("plan_company_id", plan_company_id);
            jo.put("schd_group_id", schd_group_id);            

            jo.put("shift_id", shift_id);
            jo.put("overtime_id", overtime_hr_reason_id);
            jo.put("desc", description);
            jo.put("shdesc", short_desc);
            jo.put("color", color_2);
                        
            jo.put("shift_start", shift_start.toDbField());
            jo.put("shift_end", shift_end.toDbField());
            jo.put("break_start", break_start.toDbField());
            jo.put("break_end", break_end.toDbField());
            jo.put("overtime_start", overtime_start.toDbField());
            jo.put("overtime_end", overtime_end.toDbField());
            
            jo.put("is_remote", is_remote);
            jo.put("duration", duration.toDbField());
            jo.put("allow_change", allow_change);
            jo.put("crc", server_crc);                                    
        }
        catch (Exception e) 
        {
            e.printStackTrace();
            jo = null;
        }
        return jo;        
    }

    @Override
    public IStepObject fromJson(JSONObject jo) 
    {
        // Returns a new object rather than filling this one. A missing key or a wrong type makes
        // the JSON getters throw, and the whole result is then null.
        HRPlanningGridShift newObj = null;
        try 
        {
            newObj = new HRPlanningGridShift();
            newObj.emptyValues();
            
            newObj.row_uuid = jo.getString("row_uuid");
            newObj.is_planner = jo.getBoolean("is_planner");
            
            newObj.item_date = HRDate.parseISO8601(jo.getString("date"));
            newObj.company_id = jo.getString("company_id");
            newObj.emp_id = jo.getString("employee_id");
            newObj.plan_company_id = jo.getString("plan_company_id");
            newObj.schd_group_id = jo.getString("schd_group_id");            
            
            newObj.shift_id = jo.getString("shift_id");
            newObj.overtime_hr_reason_id = jo.getString("overtime_id");
            newObj.description = jo.getString("desc");
            newObj.short_desc = jo.getString("shdesc");
            newObj.color_2 = jo.getString("color");

            // Each time is rebuilt from the int that toJson wrote, and duration from a long, so
            // both methods must keep the same numeric forms.
            newObj.shift_start = HRSpecializedTime.buildFromDbField(jo.getInt("shift_start"));
            newObj.shift_end = HRSpecializedTime.buildFromDbField(jo.getInt("shift_end"));
            newObj.break_start = HRSpecializedTime.buildFromDbField(jo.getInt("break_start"));
            newObj.break_end = HRSpecializedTime.buildFromDbField(jo.getInt("break_end"));
            newObj.overtime_start = HRSpecializedTime.buildFromDbField(jo.getInt("overtime_start"));
            newObj.overtime_end = HRSpecializedTime.buildFromDbField(jo.getInt("overtime_end"));

            newObj.is_remote = jo.getBoolean("is_remote");
            newObj.duration = HRInterval.buildFromDbField(jo.getLong("duration"));
            newObj.allow_change = jo.getBoolean("allow_change");
            newObj.server_crc = jo.getLong("crc");
         }
        catch (Exception e) 
        {
            e.printStackTrace();
            newObj = null;
        }
        return newObj;        
    }
    

    @Override
    public int getStepObjectType()
    {
        return 2;
    }

    @Override
    public JSONObjectExt stepSourceToWebServiceValues() throws JSONException
    {
        // The source side carries only identifying values plus the CRC in hex. The full row is
        // sent by stepTargetToWebServiceValues.
        JSONObjectExt jo = new JSONObjectExt();
        jo.put("row_uuid", row_uuid);
        jo.putHRDate("date", item_date);
        jo.put("plan_company_id", plan_company_id);
        jo.put("schd_group_id", schd_group_id);        
        jo.putHex("crc", server_crc); //mettere campo crc
        return jo;
    }

    @Override
    public JSONObjectExt stepTargetToWebServiceValues() throws JSONException
    {
        return this.toWebServiceValues();     
    }

    @Override
    public void fromWebServiceSourcePayload(JSONObject jo) throws JSONException
    {
        fromWebServiceValues_key(jo, true);
    }

    @Override
    public void fillCalculatedFields()
    {
        super.fillCalculatedFields();            
    }

    @Override
    public boolean isUnchanged(errorInfo ei)
    {
        // mi ricarico da db
        HRPlanningGridShift planShift = new HRPlanningGridShift();
        planShift.setRowUuid(row_uuid);
        planShift.setIsPlanner(is_planner);
        planShift.emptyValues();
        planShift.getByPrimaryKey(ei);
        // True only if the reload added no error and the stored CRC equals the one held here. An
        // error already present in ei also yields false.
        return ei.isAllOk() && planShift.getServerCrc() == server_crc;
    }


    @Override
    public void stepDelete(IStep step, errorInfo ei)
    {
        this.doDelete(ei);
    }

    @Override
    public void refreshCrc(JSONObject jo)
    {
        try
        {
            // A scratch DAO takes its key from the payload and is reloaded. server_crc changes
            // only if that row is found, and a malformed payload leaves it as it was.
            HRPlanningDaoShift p = new HRPlanningDaoShift();
            p.fromWebServiceValues_key(jo, true);
            errorInfo ei = new errorInfo();
            if (p.getByPrimaryKey(ei))
                server_crc = p.getServerCrc();
        } 
        catch (JSONException ex) 
        {
        }
    }

    @Override
    public void refreshCrc()
    {
        // mi ricarico da db        
        HRPlanningGridShift planShift = new HRPlanningGridShift();
        // Same reload as in isUnchanged, keyed by row_uuid and is_planner; if the lookup fails,
        // the current CRC is kept.
        planShift.setRowUuid(row_uuid);
        planShift.setIsPlanner(is_planner);
        errorInfo ei = new errorInfo();
        if (planShift.getByPrimaryKey(ei))
            server_crc = planShift.getServerCrc();
    }

    @Override
    public void fromWebServiceTargetPayload(JSONObject jo) throws JSONException
    {
        // is_planner is forced to true before the payload is parsed.
        this.setIsPlanner(true);
        fromWebServiceValues(9999, JSONObjectExt.getCopy(jo));
    }

    @Override
    public void stepReplace(IStep step, errorInfo ei)
    {
        doReplace(ei);
    }

    public boolean step_CanSelect(IStep step, errorInfo ei)
    {
        // Only a step whose father has operation type 1 may select this shift; any other type adds
        // the not-valid-operation error.
        if (step.getFather().getOperType() != 1)
        {
            errorItem item = new errorItem();
            item.setNativeErrorMessageId(R.string.hut_not_valid_operation_error);
            ei.addError(item);
        }
        // Returns ei.isAllOk(), so an error already in ei makes this false even when the check
        // itself passes.
        return ei.isAllOk();
    }
    
    public boolean step_CanModify(errorInfo ei)
    {        
        // Both the row's allow_change flag and the SCHEDMP module configuration must allow a
        // change on item_date. That configuration is cast to HRModuleConfigHUT.
        if (!allow_change || !((HRModuleConfigHUT)AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig()).canActivityChange(item_date))
        {
            errorItem item = new errorItem();
            item.setNativeErrorMessageIdWithParams(R.string.hut_planning_shift_can_not_modify_error, description, item_date.toString());
            ei.addError(item);
        }
        return ei.isAllOk();
    }    
    
    @Override
    public boolean stepCanBeSelectedForDelete(IStep step, errorInfo ei)
    {
        // Short-circuits: when selection fails, the modify check is skipped, so at most one of the
        // two errors is added.
        return step_CanSelect(step, ei) && canDoDelete(ei);
    }    

    @Override
    public boolean canDoDelete(errorInfo ei)
    {
        return step_CanModify(ei);
    }  
    
    @Override
    public String getDescription(Context context)
    {
        // Fills the format with the shift description, the employee's friendly name (empty when
        // sbjInfo is null) and the grid start date.
        return String.format(context.getString(R.string.planning_shift_description),getDescription(),getSbjInfo() != null ? getSbjInfo().getFriendlyFullName(context) : "",getGridStartDate().toShortString());
    }

    @Override
    public boolean equals(Object obj)
    {
        // Identity is the pair row_uuid and is_planner, the same pair set before getByPrimaryKey
        // in this class. hashCode combines the same two values, so equal objects hash alike.
        if (obj instanceof HRPlanningGridShift)
            return row_uuid.equals(((HRPlanningGridShift)obj).row_uuid) && is_planner == ((HRPlanningGridShift)obj).is_planner;
        return false;
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new Object[]{row_uuid, is_planner});
    }
}
