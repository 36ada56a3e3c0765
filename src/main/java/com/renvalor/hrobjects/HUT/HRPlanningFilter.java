/*
 * Holds a planning mode plus four optional lists of employee, schedule group, activity and job
 * order identifiers that act as filter criteria. Each list starts as null and is either created
 * lazily by its add method or replaced as a whole by its setter. The has methods treat a null list
 * and an empty list alike, as no criterion. invalidate clears the four lists but keeps the mode,
 * so the same filter can be refilled for a new query without choosing the mode again.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.hrinterfaces.HUT.IHRActivityIdent;
import com.renvalor.hrinterfaces.HUT.IHRJobOrderIdent;
import com.renvalor.hrinterfaces.HUT.IHRPlanningEvent;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrinterfaces.IHREmpIdent;

import java.util.ArrayList;
import java.util.List;

public class HRPlanningFilter {
    /**
     * Set to Planner by the no-argument constructor; invalidate leaves it unchanged.
     */
    private IHRPlanningEvent.Mode mode;

    /**
     * A setter may store null here directly; null and an empty list both make the matching has
     * method return false.
     */
    private List<IHREmpIdent> empIdents;
    private List<IHRSchdGroupIdent> schdGroupIdents;
    private List<IHRActivityIdent> activityIdents;
    private List<IHRJobOrderIdent> jobOrderIdents;

    public HRPlanningFilter() {
        this(IHRPlanningEvent.Mode.Planner);
    }

    public HRPlanningFilter(IHRPlanningEvent.Mode mode) {
        // Nulls every list first, so a new filter starts with no criteria before the mode is
        // applied.
        invalidate();
        this.mode = mode;
    }

    /**
     * After this call the next add method on each kind starts a new list, so lists passed in
     * earlier through setters are no longer referenced.
     */
    public void invalidate() {
        empIdents = null;
        schdGroupIdents = null;
        activityIdents = null;
        jobOrderIdents = null;
    }

    public IHRPlanningEvent.Mode getMode() {
        return mode;
    }

    public void setMode(IHRPlanningEvent.Mode mode) {
        this.mode = mode;
    }

    public List<IHREmpIdent> getEmpIdents() {
        return empIdents;
    }

    public void setEmpIdents(List<IHREmpIdent> resourceIdents) {
        // The caller's list reference is kept as is, so later addEmpIdent calls append to that
        // same list.
        this.empIdents = resourceIdents;
    }

    public List<IHRSchdGroupIdent> getSchdGroupIdents() {
        return schdGroupIdents;
    }

    public void setSchdGroupIdents(List<IHRSchdGroupIdent> schdGroupIdents) {
        this.schdGroupIdents = schdGroupIdents;
    }

    public List<IHRActivityIdent> getActivityIdents() {
        return activityIdents;
    }

    public void setActivityIdents(List<IHRActivityIdent> activityIdents) {
        this.activityIdents = activityIdents;
    }

    public List<IHRJobOrderIdent> getJobOrderIdents() {
        return jobOrderIdents;
    }

    public void setJobOrderIdents(List<IHRJobOrderIdent> jobOrderIdents) {
        this.jobOrderIdents = jobOrderIdents;
    }

    public boolean hasEmpIdents() {
        // True only for a non-null list holding at least one element.
        return empIdents != null && empIdents.size() > 0;
    }

    public boolean hasSchdGroupIdents() {
        return schdGroupIdents != null && schdGroupIdents.size() > 0;
    }

    public boolean hasActivityIdents() {
        return activityIdents != null && activityIdents.size() > 0;
    }

    public boolean hasJobOrderIdents() {
        return jobOrderIdents != null && jobOrderIdents.size() > 0;
    }

    /**
     * Appends without checking for duplicates or null entries; the list is created on the first
     * add.
     */
    public void addEmpIdent(IHREmpIdent resourceIdent) {
        if (empIdents == null) {
            empIdents = new ArrayList<>();
        }

        empIdents.add(resourceIdent);
    }

    public void addSchdGroupIdent(IHRSchdGroupIdent schdGroupIdent) {
        if (schdGroupIdents == null) {
            schdGroupIdents = new ArrayList<>();
        }

        schdGroupIdents.add(schdGroupIdent);
    }

    public void addActivityIdent(IHRActivityIdent activityIdent) {
        if (activityIdents == null) {
            activityIdents = new ArrayList<>();
        }

        activityIdents.add(activityIdent);
    }

    public void addJobOrderIdent(IHRJobOrderIdent jobOrderIdent) {
        if (jobOrderIdents == null) {
            jobOrderIdents = new ArrayList<>();
        }

        jobOrderIdents.add(jobOrderIdent);
    }
}
