/*
 * Caches which workflow groups a user manages and which groups that user's managed employees
 * belong to, then answers filtering and approval-level questions from these two maps. initialize
 * must run first. It rebuilds both maps from the database, grouping managed-group rows by group
 * info and employee-group rows by employee ident. The company, employee and managed-group queries
 * skip attendance-module groups whose process id is "CARTELLINO". When a module is given, they
 * also skip groups of other modules. getManagedEmployees builds on getManagedGroups, and
 * getApprovLevel builds on getWorkflowGroupIdent.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpIdentList;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfo;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfoList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class HRWorkflowGroupsMgr {
    private Map<IHRWorkflowGroupInfo, List<HRUserManagedWorkflowGroups>> map_user_managed_wf_groups;
    private Map<IHREmpIdent, List<HREmployeeWorkflowGroups>> map_employee_wf_groups;

    /**
     * Both maps are replaced with empty ones before loading, so a repeat call drops earlier data.
     * Each map is filled only if err still reports success after its own load.
     */
    public void initialize(int user_id, List<IHRRequest.WorkflowModule> wf_module_list, errorInfo err) {
        map_user_managed_wf_groups = new HashMap<>();
        map_employee_wf_groups = new HashMap<>();
        List<HRUserManagedWorkflowGroups> managed_groups = HRUserManagedWorkflowGroups.getAllMyWFGroups(user_id, wf_module_list, err);
        if ( err.isAllOk() ) {
            List<HRUserManagedWorkflowGroups> users_managed_groups_list;
            for (HRUserManagedWorkflowGroups umwg : managed_groups) {
                IHRWorkflowGroupInfo info = umwg.getWorkflowGroupInfo();
                // Rows with equal group info share one list. A group the user manages over several
                // date ranges or levels therefore maps to all of its rows.
                if ( map_user_managed_wf_groups.containsKey(info) )
                    users_managed_groups_list = map_user_managed_wf_groups.get(info);
                else {
                    users_managed_groups_list = new ArrayList<HRUserManagedWorkflowGroups>();
                    map_user_managed_wf_groups.put(umwg.getWorkflowGroupInfo(), users_managed_groups_list);
                }
                users_managed_groups_list.add(umwg);
            }
        }

        List<HREmployeeWorkflowGroups> manged_employess_groups = HREmployeeWorkflowGroups.getMyManagedEmployeesWfGroups(user_id, wf_module_list, err);
        if ( err.isAllOk() ) {
            List<HREmployeeWorkflowGroups> employee_groups_list;
            for (HREmployeeWorkflowGroups ewg : manged_employess_groups) {
                // Groups rows the same way per employee ident, so one employee maps to every group
                // membership across modules, processes and date ranges.
                IHREmpIdent my_empid = ewg.getHREmpIdent();
                if ( map_employee_wf_groups.containsKey(my_empid) )
                    employee_groups_list = map_employee_wf_groups.get(my_empid);
                else {
                    employee_groups_list = new ArrayList<HREmployeeWorkflowGroups>();
                    map_employee_wf_groups.put(my_empid, employee_groups_list);
                }
                employee_groups_list.add(ewg);
            }
        }
    }
    //Management - recupera la lista distinct di company_id dei gruppi gestiti
    //esclusi i gruppi del cartellino; se params è valorizzato, solo i gruppi di quel modulo

    public List<String>  getCompanyIds(IHRRequest.WorkflowModule params){
        // A HashSet drops repeated company ids, so the returned list has no particular order. A
        // null module keeps groups of every module.
        HashSet<String> companyIdSet = new HashSet<String>();
        for (List<HREmployeeWorkflowGroups> employeeGroups: map_employee_wf_groups.values()) {
            for (HREmployeeWorkflowGroups employeeGroup: employeeGroups) {
                // For example, with params set to WF_Attendance, rows of any other module are
                // skipped, and so are attendance rows of process "CARTELLINO".
                if ((employeeGroup.getWfModuleId()==IHRRequest.WorkflowModule.WF_Attendance && StringUtilities.Equal(employeeGroup.getProcessId(), "CARTELLINO")) || (params!=null && !employeeGroup.getWfModuleId().equals(params)) )
                    continue; //escludiamo i gruppi se non corrisponde al modulo desiderato o al cartellino
                String company_id = employeeGroup.getCompanyId();
                companyIdSet.add (company_id);
            }
        }
        List<String> myList = new ArrayList<String>(companyIdSet);
        return myList;
    }

    //Recupera la lista dei dipendenti dei diversi gruppi gestiti
    public  List<IHREmpIdent> getEmployeeIds(IHRRequest.WorkflowModule params){
        // Uses the same filter as getCompanyIds. An employee in several groups appears once, and
        // the order is unspecified.
        HashSet<IHREmpIdent> empIdSet = new HashSet<IHREmpIdent>();
        for (List<HREmployeeWorkflowGroups> employeeGroups: map_employee_wf_groups.values()) {
            for (HREmployeeWorkflowGroups employeeGroup: employeeGroups) {
                if ((employeeGroup.getWfModuleId()==IHRRequest.WorkflowModule.WF_Attendance && StringUtilities.Equal(employeeGroup.getProcessId(), "CARTELLINO")) || (params!=null && !employeeGroup.getWfModuleId().equals(params)) )
                    continue; //escludiamo i gruppi se non corrisponde al modulo desiderato o al cartellino
                IHREmpIdent empId = employeeGroup.getHREmpIdent();
                empIdSet.add (empId);
            }
        }
        List<IHREmpIdent> myList = new ArrayList<IHREmpIdent>(empIdSet);
        return myList;
    }

    /**
     * Requires initialize to have run, because it reads the map directly. It returns true at the
     * first managed group that passes the filter, and false when there are none or all are
     * filtered out.
     */
    public boolean hasManagedGroups(IHRRequest.WorkflowModule params) {
        boolean result = false;
        for (Map.Entry entry : map_user_managed_wf_groups.entrySet()) {
            IHRWorkflowGroupInfo groupInfo = (IHRWorkflowGroupInfo) entry.getKey();
            IHRWorkflowGroupIdent ident = groupInfo.getIdent();

            if ( ( ident.getWorkflowModuleId() == IHRRequest.WorkflowModule.WF_Attendance && StringUtilities.Equal( ident.getProcessId(), "CARTELLINO")) ||
                    ( params != null && !ident.getWorkflowModuleId().equals(params)) )
                continue; //escludiamo i gruppi se non corrisponde al modulo desiderato o al cartellino
            result = true;
            break;
        }
        return result;
    }
    public IHRWorkflowGroupInfoList getManagedGroups(IHRRequest.WorkflowModule wf_module, IHRDateRange wf_range_weeks) {
        IHRWorkflowGroupInfoList result = new HRWorkflowGroupInfoList();

        // Unlike the other queries, this one tolerates a map that was never initialized and
        // returns an empty list.
        if ( map_user_managed_wf_groups != null) {
            //mappa per tenere conto dei gruppi che insistono su più periodi interni al range richiesto
            Map<IHRWorkflowGroupInfo, Integer> map_group_date = new HashMap<IHRWorkflowGroupInfo, Integer>();

            for (Map.Entry entry : map_user_managed_wf_groups.entrySet()) {
                IHRWorkflowGroupInfo groupInfo = (IHRWorkflowGroupInfo) entry.getKey();
                IHRWorkflowGroupIdent ident = groupInfo.getIdent();

                if ( ( ident.getWorkflowModuleId() == IHRRequest.WorkflowModule.WF_Attendance && StringUtilities.Equal( ident.getProcessId(), "CARTELLINO")) ||
                        ( wf_module != null && !groupInfo.getIdent().getWorkflowModuleId().equals(wf_module)) )
                    continue; //escludiamo i gruppi se non corrisponde al modulo desiderato o al cartellino

                List<HRUserManagedWorkflowGroups> manager_groups_list = (List<HRUserManagedWorkflowGroups>) entry.getValue();
                // A group is kept if any of its managed rows has a date range that intersects
                // wf_range_weeks, and it keeps the highest level among those rows. For example,
                // rows at levels 1 and 3 that both overlap the range give one entry at level 3,
                // while a level 5 row outside the range is ignored.
                for (HRUserManagedWorkflowGroups managed_wf_group : manager_groups_list ) {
                    IHRDateRange date_range = new HRDateRange( managed_wf_group.getStartDate(), managed_wf_group.getEndDate());
                    if ( date_range.intersectRange( wf_range_weeks ) ) {//inserisco il gruppo(solo con il massimo livello) se è intersecato con il range richiesto
                        if (map_group_date.containsKey(groupInfo)) {
                            int oldlevel = map_group_date.get(groupInfo);
                            int newlevel = managed_wf_group.getLevel();
                            map_group_date.put(groupInfo, Math.max(newlevel, oldlevel));
                        } else
                            map_group_date.put(groupInfo, managed_wf_group.getLevel());
                    }
                }
            }
            for (Map.Entry entry : map_group_date.entrySet()) { //aggiungo i gruppi alla lista ritornata: solo con il massimo livello
                // Rebuilds each group with its ident, the highest level found and its original
                // description.
                result.add(new HRWorkflowGroupInfo(((IHRWorkflowGroupInfo) entry.getKey()).getIdent(), (int)entry.getValue(), ((IHRWorkflowGroupInfo) entry.getKey()).getDescription()));
            }
        }
        return result;
    }

    //Passati i gruppi gestiti dall'utente, restituisce la lista dei dipendenti afferenti a essi
    public IHREmpIdentList getManagedEmployees(IHRRequest.WorkflowModule wf_module, IHRDateRange wf_range_weeks) {
        IHREmpIdentList emplist = new HREmpIdentList();
        IHRWorkflowGroupInfoList managed_groups = getManagedGroups(wf_module, wf_range_weeks);
        for (Map.Entry entry : map_employee_wf_groups.entrySet()) {
            IHREmpIdent employee_id = (IHREmpIdent) entry.getKey();
            List<HREmployeeWorkflowGroups> employee_groups = (List<HREmployeeWorkflowGroups>) entry.getValue();
            boolean bManagedEmployee = false;
            for (HREmployeeWorkflowGroups employeeWfGroup : employee_groups) {
                // The flag ends both inner loops as soon as one match is found.
                if ( bManagedEmployee )
                    break;
                for (IHRWorkflowGroupInfo managedWfGroup : managed_groups.getList()){
                    if ( bManagedEmployee )
                        break;
                    if ( managedWfGroup.getIdent().equals(employeeWfGroup.getWorkflowGroupIdent()) ) {
                        bManagedEmployee = true;
                        break;
                    }
                }
            }
            if ( bManagedEmployee )
                emplist.addEmpIdent(employee_id);
        }
        return emplist;
    }


    /**
     * Returns 0 when no group of the employee matches module, process and date. Otherwise it
     * returns the highest level among managed rows of that group whose range contains the date and
     * that are not read-only. For example, rows at level 2 and at read-only level 4 that both
     * cover the date give 2.
     */
    public int getApprovLevel( IHREmpIdent hrEmpIdent, IHRRequest.WorkflowModule wf_module, String process_id, IHRDate date) {
        int result_level = 0;
        IHRWorkflowGroupIdent ident = getWorkflowGroupIdent(hrEmpIdent, wf_module, process_id, date);
        if ( ident == null )
            return result_level;
        // The probe carries level 0 and an empty description. It finds stored entries only if
        // group info equality matches them by ident alone.
        List<HRUserManagedWorkflowGroups> managed_groups = map_user_managed_wf_groups.get(new HRWorkflowGroupInfo(ident, 0, ""));
        if ( managed_groups != null)
            for ( HRUserManagedWorkflowGroups managedGroup : managed_groups ) {
                IHRDateRange range = new HRDateRange(managedGroup.getStartDate(), managedGroup.getEndDate());
                if ( range.containsDate(date) && result_level < managedGroup.getLevel() && !managedGroup.getReadonly() )
                    result_level = managedGroup.getLevel();
            }
        return result_level;
    }

    /**
     * Returns the first employee row, in load order, that matches module and process and whose
     * date range contains the date. It returns null when there is none or when initialize has not
     * run.
     */
    public IHRWorkflowGroupIdent getWorkflowGroupIdent(IHREmpIdent hrEmpIdent, IHRRequest.WorkflowModule wf_module, String process_id, IHRDate date) {
        if ( map_employee_wf_groups != null && map_employee_wf_groups.containsKey(hrEmpIdent) ) {
            List<HREmployeeWorkflowGroups> employee_groups = map_employee_wf_groups.get(hrEmpIdent);
            for ( HREmployeeWorkflowGroups employeeWorkflowGroup : employee_groups) {
                if ( employeeWorkflowGroup.getWfModuleId().equals( wf_module )    &&
                        employeeWorkflowGroup.getProcessId() .equals( process_id) &&
                        employeeWorkflowGroup.getDateRange().containsDate( date ) )
                    return employeeWorkflowGroup.getWorkflowGroupIdent();
            }
        }
        return null;
    }
}
