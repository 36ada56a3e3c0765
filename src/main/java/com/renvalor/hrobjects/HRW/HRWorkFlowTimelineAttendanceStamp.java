/*
 * Loads attendance stamps from the database as workflow timeline entries, each pairing the stamp
 * row with the employee, subject and company data read from the same query row.
 * listWorkFlowAttendanceStampsByUser builds the SQL through getQueryText and binds the date range
 * and user parameters in the order their placeholders appear. It then walks the result set: the
 * stamp class reads its own columns, and fillCalculatedFields reads the extra joined columns that
 * follow them. The remaining methods expose the pair to the timeline as a date/time reference,
 * display texts, filter text, a content comparison and hash-based equality.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowBaseTimelineItem;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfo;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRCompanyInfo;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmpInfo;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRModuleDefaultEmployee;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HRPersonInfoTimelineFilter;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HRTimelineFilter;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrobjects.HRWorkflowGroupTimelineFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Instances are built only inside listWorkFlowAttendanceStampsByUser, which sets personInfo before
 * stamp. Several display and comparison methods dereference stamp and personInfo without checking
 * them, while getFilterTarget, getEmployeeInfos and hashCode check for null.
 */
public class HRWorkFlowTimelineAttendanceStamp implements IHRWorkflowBaseTimelineItem {

    protected IHRStamp stamp;
    protected IHRPersonInfo personInfo;

    /**
     * Returns the stamps dated within ranges that belong either to the user's own employee records
     * (managedMode false) or to employees in workflow groups the user manages (managedMode true).
     * On any error the partial list is dropped and an empty list is returned. filter is read only
     * in managed mode, where it must not be null.
     */
    public static ArrayList<HRWorkFlowTimelineAttendanceStamp> listWorkFlowAttendanceStampsByUser(Boolean managedMode, int user_id, IHRDateRange ranges, HRTimelineFilter filter, errorInfo Err) {

        ArrayList<HRWorkFlowTimelineAttendanceStamp> ret = new ArrayList<HRWorkFlowTimelineAttendanceStamp>();
        DbQuery stmt;
        DbIteratorContainer it = new DbIteratorContainer();
        HRWorkFlowAttendanceStamps iteratorStamps;
        HRWorkFlowTimelineAttendanceStamp timelineItemWorkFlowAttendance;

        // The parameter indexes follow the placeholder order in getQueryText. Indexes 0 and 1 are
        // the item_date bounds. In managed mode, 2 is e.user_id, 3 to 6 require both the
        // managed-group and employee-group memberships to cover today, and 7 is the attendance
        // module code. Otherwise 2 is d.user_id.
        if (!it.isInitialized()) {
            String qry = getQueryText(managedMode, true, false, filter);
            it.setQryString(qry);
            stmt = it.getStmtIterate();
            stmt.setParameter(ranges.getStartDate(), 0);
            stmt.setParameter(ranges.getEndDate(), 1);
            if (managedMode) {
                stmt.setParameter(user_id, 2);
                stmt.setParameter(HRDate.today(), 3);
                stmt.setParameter(HRDate.today(), 4);
                stmt.setParameter(HRDate.today(), 5);
                stmt.setParameter(HRDate.today(), 6);
                stmt.setParameter(IHRRequest.WorkflowModule.WF_Attendance.getHRcode(), 7);
            } else {
                stmt.setParameter(user_id, 2);
            }
            stmt.open(Err);
        }
        iteratorStamps = new HRWorkFlowAttendanceStamps();
        // iterateOnNew returns the next row as a stamp object, and null once the rows are
        // exhausted, which ends the loop.
        iteratorStamps = (HRWorkFlowAttendanceStamps) iteratorStamps.iterateOnNew(it, Err);
        while ((iteratorStamps != null) && (Err.isAllOk())) {
            timelineItemWorkFlowAttendance = new HRWorkFlowTimelineAttendanceStamp();
            // The joined columns are read from the statement's current row, the one the stamp was
            // just taken from, before the next iterateOnNew advances it.
            fillCalculatedFields(timelineItemWorkFlowAttendance, it.getStmtIterate(), managedMode, Err);
            if (Err.isAllOk()) {
                timelineItemWorkFlowAttendance.stamp = iteratorStamps;
                ret.add(timelineItemWorkFlowAttendance);
            } else {
                break;
            }
            iteratorStamps = (HRWorkFlowAttendanceStamps) iteratorStamps.iterateOnNew(it, Err);
        }
        // An error part-way through discards the items already collected, so callers get either
        // the full result or nothing.
        if (!Err.isAllOk()) {
            ret = new ArrayList<HRWorkFlowTimelineAttendanceStamp>();
        }
        return ret;
    }

    /**
     * After a.* the query selects nine extra columns, in the fixed order fillCalculatedFields
     * reads them, so any change here needs the same change there. Filter values are quoted inline,
     * so the placeholder count depends only on the flags. The self case has 3, managed mode has 8,
     * and neither case has 2; byCompanyAndEmp adds 2 to any of these.
     */
    private static String getQueryText(boolean managedModel, boolean byUser, boolean byCompanyAndEmp, HRTimelineFilter filter) {

        StringBuilder qry = new StringBuilder();
        qry.append("select distinct a.*");
            qry.append(", c.company_id, c.emp_id, c.hire_date, c.resign_date");
            qry.append(", d.company_id, d.subject_id, d.name, d.surname");
            qry.append(", coalesce(g.description,'') as company_description");
        qry.append("\nfrom ");
        qry.append(HRWorkFlowAttendanceStamps.getTableNameSTATIC());
        qry.append(" a");
        qry.append("\njoin ");
        qry.append(HREmployee.getTableNameSTATIC());
        qry.append(" c on c.company_id = a.company_id and c.emp_id = a.emp_id");
        qry.append("\njoin ");
        qry.append(HRSubject.getTableNameSTATIC());
        qry.append(" d on d.company_id = c.company_sbj_id and d.subject_id = c.subject_id");
        // In the self case the stamp's employee must also be registered as the subject's default
        // employee for module AP100.
        if ((!managedModel) && (byUser) && (!byCompanyAndEmp)) { // Descrive il caso "self"
            qry.append("\njoin ");
            qry.append(HRModuleDefaultEmployee.getTableNameSTATIC());
            qry.append(" m");
            qry.append(" on m.sbj_company_id = c.company_sbj_id and m.subject_id = c.subject_id");
            qry.append(" and module_code = ");
            qry.append(StringUtilities.quoteSimple("AP100"));
            qry.append(" and m.company_id = a.company_id and m.emp_id = a.emp_id");
        }

        // A left join with coalesce keeps stamps whose company has no row in the company table,
        // giving an empty company_description.
        qry.append("\nleft join ");
            qry.append(HRCompany.getTableNameSTATIC());
            qry.append(" g on g.company_id = c.company_id ");

        // between is inclusive, so stamps dated on the start or end date are included.
        qry.append("\nwhere a.item_date between ? and ?");

        // A stamp qualifies when its employee belongs to a workflow group of this module that the
        // user manages, with both memberships valid today. Employees whose subject belongs to the
        // user are excluded. The group filter below is added inside this subquery.
        if (managedModel) { // Add only stamps within managed employee
            qry.append("\nand exists ( select 1");
            qry.append("\n  from ");
            qry.append(HRUserManagedWorkflowGroups.getTableNameSTATIC());
            qry.append(" e");
            qry.append("\n  join ");
            qry.append(HREmployeeWorkflowGroups.getTableNameSTATIC());
            qry.append(" f on f.wf_module_id = e.wf_module_id and f.process_id = e.process_id and f.group_id = e.group_id and e.user_id = ?");
            qry.append("\n  where f.company_id = a.company_id and f.emp_id = a.emp_id and e.end_date >= ? and e.start_date <= ? and f.end_date >= ? and f.start_date <= ?");
            qry.append("\n  and e.wf_module_id = ? ");
            qry.append("\n  and not exists( select 1");
            qry.append("\n  from employees emp");
            qry.append("\n  join subjects sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id");
            qry.append("\n  where emp.company_id = f.company_id and emp.emp_id = f.emp_id and sbj.user_id = e.user_id");
            qry.append("\n  )");
            //# Group filter: Start
            ArrayList<String> tempfilterGroupItem = new ArrayList<String>();
            String formattedFilterGroupItem;
            HRWorkflowGroupTimelineFilter groupFilter = filter.getHRWorkFlowGroupTimelineFilter();
            if (groupFilter != null) {
                List<IHRWorkflowGroupInfo> fgi = groupFilter.getEnabledGroupItems();
                if (fgi!=null) {
                    for (IHRWorkflowGroupInfo obj : fgi) { // if there are two or more condition is necessary add OR filtering
                        formattedFilterGroupItem = "( e.wf_module_id = "+ StringUtilities.quoteSimple(obj.getIdent().getWorkflowModuleId().getHRcode())+" and e.process_id = "+StringUtilities.quoteSimple(obj.getIdent().getProcessId())+" and e.group_id = "+StringUtilities.quoteSimple(obj.getIdent().getGroupId())+" )";
                        tempfilterGroupItem.add(formattedFilterGroupItem);
                    }
                }
            }

            // Each enabled group becomes one parenthesised condition joined by or, so two groups
            // give "( g1 ) or ( g2 )". With no groups, 0=0 keeps the and clause valid and accepts
            // every managed group.
            qry.append("\n  and (");
            qry.append( (tempfilterGroupItem.isEmpty()) ? "0=0" : StringUtilities.join("\n    or ",tempfilterGroupItem) );
            qry.append(")");
            // This closes the exists subquery, so the person filter that follows applies to the
            // stamp row itself.
            qry.append("\n  ) ");
            //# Group filter: End

            //# Person filter: Start
            ArrayList<String> tempPersonFilterItem = new ArrayList<String>();
            String formattedFilterPersonItem;
            HRPersonInfoTimelineFilter personFilter = filter.getHRPersonInfoTimelineFilter();
            if (personFilter != null) {
                List<IHRPersonInfo> fpi = personFilter.getEnabledPersonItems();
                if (fpi!=null) {
                    for (IHRPersonInfo personObj: fpi  ) {
                        formattedFilterPersonItem = "( a.company_id = "+StringUtilities.quoteSimple(personObj.getEmpInfo().getEmpIdent().getCompanyId())+" and a.emp_id = "+StringUtilities.quoteSimple(personObj.getEmpInfo().getEmpIdent().getEmpId())+" )";
                        tempPersonFilterItem.add(formattedFilterPersonItem);

                    }
                }
            }
            qry.append("\nand (");
            // People are filtered the same way, matched on the stamp's company_id and emp_id; when
            // no people are enabled there is no restriction.
            qry.append((tempPersonFilterItem.isEmpty()) ? "0=0" : StringUtilities.join("\n  or ",tempPersonFilterItem) );
            qry.append(")");
            //#Person filter: End

        } else if (byUser) { // Add only user status
            // Outside managed mode the user is matched through the subject that owns the employee
            // record.
            qry.append("\nand d.user_id = ?");
        }
        if (byCompanyAndEmp) {
            qry.append("\nand a.company_id = ? and a.emp_id = ?");
        }
        // Rows come grouped by employee, in chronological order within each employee.
        qry.append("\norder by a.company_id, a.emp_id, a.item_date,  a.item_time");
        return qry.toString();
    }

    /**
     * Reads the nine joined columns that follow the stamp table's own fields, in the order
     * getQueryText selects them. For a stamp table of N fields these are indexes N to N+8, read
     * with "" or HRDate.zero() as the value passed to getValue.
     */
    private static void fillCalculatedFields(HRWorkFlowTimelineAttendanceStamp timelineItemWorkFlowAttendance, DbQuery stmt, Boolean managedMode, errorInfo Err) {
        HREmpIdent empIdent;
        HRSbjIdent sbjIdent;
        HRSbjInfo sbjInfo;
        HREmpInfo empInfo;
        HRCompanyInfo companyInfo;
        int columnIndex;
        IHRDate min_date, hire_date, resign_date;
        String company_id,company_description;
        String emp_id;
        String subject_id;

        columnIndex = HRWorkFlowAttendanceStamps.getFieldCountSTATIC();  //è la prima posizione da cui pescare le colonne extra

        min_date = HRDate.zero();
        company_id = stmt.getValue(columnIndex++, "");
        emp_id = stmt.getValue(columnIndex++, "");
        empIdent = new HREmpIdent(company_id, emp_id);
        hire_date = stmt.getValue(columnIndex++, min_date);
        resign_date = stmt.getValue(columnIndex++, min_date);
        empInfo = new HREmpInfo(empIdent, hire_date, resign_date);

        // company_id is reused here for the subject's company, so the company info below takes its
        // id from empIdent, the employee's company.
        company_id = stmt.getValue(columnIndex++, "");
        subject_id = stmt.getValue(columnIndex++, "");
        sbjIdent = new HRSbjIdent(company_id, subject_id);
        // Name and surname are the next two columns, in that order.
        sbjInfo = new HRSbjInfo(
                sbjIdent,
                stmt.getValue(columnIndex++, ""),
                stmt.getValue(columnIndex++, "")
        );
        company_description = stmt.getValue(columnIndex++, "");
        companyInfo = new HRCompanyInfo(empIdent.getCompanyId(), company_description);
        timelineItemWorkFlowAttendance.personInfo = new HRPersonInfo(
                empInfo,
                companyInfo,
                sbjInfo,
                null // personal info are not passed.
        );
    }

    public IHRStamp getStamp() {
        return stamp;
    }

    public IHRPersonInfo getPersonInfo() {
        return personInfo;
    }

    @Override
    public IHRDateTime getTimelineDateTimeReference() {
        // Requires stamp to be set; the reference is computed from the stamp's date and time by
        // the module configuration.
        return HRModuleConfigHRW.calculateWorkflowTimelineItemDateTimeReference(stamp.getItemDate(),stamp.getItemTime());
    }

    @Override
    public boolean hasTimelineDateTimeReference() {
        return true;
    }

    @Override
    public boolean isSameContent(ITimelineItem otherObject) {
        boolean ret = false;
        if (otherObject instanceof HRWorkFlowTimelineAttendanceStamp) {
            HRWorkFlowTimelineAttendanceStamp idx = (HRWorkFlowTimelineAttendanceStamp) otherObject;
            // Content matches when employee id, company id, direction, date and time all agree.
            // Dates and times are compared as ISO text, and directions by reference.
            if ((personInfo.getEmpInfo().getEmpIdent().getEmpId().equals(idx.personInfo.getEmpInfo().getEmpIdent().getEmpId()))
                    && (personInfo.getEmpInfo().getEmpIdent().getCompanyId().equals(idx.personInfo.getEmpInfo().getEmpIdent().getCompanyId()))
                    && (stamp.getDirection() == idx.stamp.getDirection())
                    && (stamp.getItemDate().toISO8601().equals(idx.stamp.getItemDate().toISO8601()))
                    && (stamp.getItemTime().toWebServiceISO8601().equals(idx.stamp.getItemTime().toWebServiceISO8601()))
                    ) {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public String getFilterTarget() {
        ArrayList<String> temp = new ArrayList<String>();
        // Only name and surname are searchable; without subject data the target is built from an
        // empty list.
        if ((personInfo != null) && ((personInfo.getSbjInfo()) != null)) {
            temp.add(personInfo.getSbjInfo().getName());
            temp.add(personInfo.getSbjInfo().getSurname());
        }
        return StringUtilities.join4filter(temp);
    }

    @Override
    public void disableContextActions() {
    }

    @Override
    public boolean hasDisabledContextActions() {
        // Context actions are always reported as disabled, and disableContextActions has no state
        // to change.
        return true;
    }

    @Override
    public String getItemTitle(Context context) {
        return stamp.getItemTime().toLongString(context);
    }

    @Override
    public String getItemDescription(Context context) {
        return stamp.getDirection().toString(context);
    }

    @Override
    public String getEmployeeInfos(Context context,boolean abbreviatedText)
    {
        // Returns an empty string when no person info is set.
        return (getPersonInfo()!=null)?getPersonInfo().getWorkflowTimelineItemCaption(context,abbreviatedText):"";
    }

    @Override
    public int hashCode() {
        // Combines the person compare string with a date/time/direction text; each part is null
        // when its object is missing.
        return Arrays.hashCode(new Object[]{
                (personInfo == null) ? null : personInfo.getCompareString(),
                (stamp == null) ? null : stamp.getItemDate().toString() + "/" + stamp.getItemTime().toString() + "/" + stamp.getDirection().toString()
        });
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = o instanceof HRWorkFlowTimelineAttendanceStamp;
        if(ret) {
            HRWorkFlowTimelineAttendanceStamp otherEntry = (HRWorkFlowTimelineAttendanceStamp)o;
            // Equality compares only the hashCode values of the two objects.
            ret = hashCode() == otherEntry.hashCode();
        }
        return ret;
    }
}
