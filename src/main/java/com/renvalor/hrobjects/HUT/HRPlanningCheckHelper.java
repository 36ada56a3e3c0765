/*
 * Validates planned work items. Each check returns true when the item passes; otherwise it adds a
 * localized errorItem to the caller's errorInfo and returns false. The lister given at
 * construction answers the skill question and lists the other activities or shifts of the same
 * employee and day, so every check except the hire/resign one depends on it. Each method also
 * returns false when the errorInfo reports a failure after its lookup, including a failure that
 * was already there before the call.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.customtypes.HRStampPair;

import java.util.List;

public class HRPlanningCheckHelper {
    private HRPlanningLister lister;
    
    public HRPlanningCheckHelper(HRPlanningLister lister) {
        this.lister = lister;
    }
    
    /**
     * On first use this loads the activity record by key and caches it on grid_activity. Lookup
     * errors go to a local errorInfo and never reach the caller, and the record is attached
     * whatever the lookup returned.
     */
    public boolean checkSkills(HRPlanningDaoActivity grid_activity, errorInfo error) {
        if (grid_activity.getActivityHUT() == null) {
            errorInfo local = new errorInfo();
            
            HRActivityHUT activity = new HRActivityHUT();
            
            activity.emptyValues();
            activity.company_id = grid_activity.activity_company_id;
            activity.job_order_id = grid_activity.job_order_id;
            activity.activity_id = grid_activity.activity_id;
            activity.getByPrimaryKey(local);
            
            grid_activity.activityHUT = activity;
        }
        
        boolean skill_ok = lister.checkSkills(grid_activity.getEmpIdent(), grid_activity.getActivityHUT().getIdent(), grid_activity.getItemDate(), error);
        
        // An error from the lister outranks its answer. Only a clean result with skill_ok false
        // produces the not-enough-skills message, filled with surname, name, activity description
        // and date.
        if (error.isAllOk() == false) {
            return false;
        } else if (skill_ok) {
            return true;
        } else {
            errorItem item = new errorItem();
            
            item.setNativeErrorMessageIdWithParams(R.string.hut_not_enough_skills_error, grid_activity.getSbjInfo().getSurname(), grid_activity.getSbjInfo().getName(), grid_activity.getActivityHUT().getDescription(), grid_activity.getItemDate().toString());
            
            error.addError(item);
            
            return false;
        }
    }
    
    /**
     * Passes when the employee's hire-to-resign range contains the requested date;
     * HRDateRange.containsDate decides whether the bounds count. A failed employee lookup returns
     * false with only the lookup's own error.
     */
    public boolean checkEmployeeResignHireDate(IHREmployeeDateIdent employee_date, errorInfo error) {
        HREmployee employee = new HREmployee();
        
        employee.setCompanyId(employee_date.getEmpIdent().getCompanyId());
        employee.setEmpId(employee_date.getEmpIdent().getEmpId());
        
        employee.getByPrimaryKey(error);
        
        if (error.isAllOk() == false) {
            return false;
        } else {
            HRDateRange date_range = new HRDateRange(employee.getHireDate(), employee.getResignDate());
            
            if (date_range.containsDate(employee_date.getDate())) {
                return true;
            } else {
                errorItem item = new errorItem();
                
                item.setNativeErrorMessageIdWithParams(R.string.hut_employee_not_available_error, employee.getHRSbjInfo().getSurname(), employee.getHRSbjInfo().getName(), employee_date.getDate());
                
                error.addError(item);
                
                return false;
            }
        }
    }
    
    /**
     * Compares the activity against the others of the same employee and date. The loop does not
     * stop at the first clash, so it adds one error per overlapping activity.
     */
    public boolean checkActivityOverlap(HRPlanningGridActivity activity, errorInfo error) {
        List<HRPlanningGridActivity> all_activities = lister.listActivitiesByEmployeeDate(activity.getEmployeeDate(), error);
        
        if (error.isAllOk() == false) {
            return false;
        }

        boolean overlap_ok = true;

        for(HRPlanningGridActivity act : all_activities) {
            // The candidate itself is skipped through equals, so it is never reported as
            // overlapping itself.
            if (act.equals(activity) == false) {
                // Here ok is true when the stamp pairs intersect, which means a clash.
                boolean ok = HRStampPair.intersect(activity.getStampPairs(), act.getStampPairs());

                if (ok) {
                    error.addError(new errorItem().setNativeErrorMessageId(R.string.hut_activity_overlap));

                    overlap_ok = false;
                }
            }
        }

        return overlap_ok;
    }
    
    /**
     * Same pattern as the activity check, over the grid shifts of that employee and date, with one
     * hut_shift_overlap error per clashing shift.
     */
    public boolean checkShiftOverlap(HRPlanningGridShift shift, errorInfo error) {
        List<HRPlanningGridShift> all_shifts = lister.listGridShifts(shift.getEmployeeDate(), error);
        
        if (error.isAllOk() == false) {
            return false;
        }
        
        boolean overlap_ok = true;
        
        for(HRPlanningGridShift other_shift : all_shifts) {
            if (other_shift.equals(shift) == false) {
                boolean ok = HRStampPair.intersect(shift.getStampPairs(), other_shift.getStampPairs());

                if (ok) {
                    error.addError(new errorItem().setNativeErrorMessageId(R.string.hut_shift_overlap));

                    overlap_ok = false;
                }
            }
        }
        
        return overlap_ok;
    }
}
