/*
 * Builds per-week balances of worked against planned time for employees. loadPlannedDurations runs
 * first: it reads the filtered persons and keeps, per employee, the planned-duration records that
 * overlap the requested range. calculate then picks one of those plans for an employee and range
 * and produces one HREmployeeWeeklyDurationBalanceHUT per configured planning window, each
 * computed against the shared grid item provider. On a load error both maps are cleared to null,
 * so calculate depends on a load that succeeded.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItemsProvider;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpInfo;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Calculator utility for week worked durations and duration balance for an employee
 */
public class HREmployeeWeeklyDurationCalculatorHUT {

    private Map<IHREmpIdent, IHRPersonInfo> map_persons;
    private Map<IHREmpIdent, List<HREmployeePlannedDurationHUT>> map_planned_durations;
    private IHRSchdGridItemsProvider provider;
    private HRModuleConfigHUT config;

    public HREmployeeWeeklyDurationCalculatorHUT(IHRSchdGridItemsProvider provider) {

        this.provider = provider;
        // The module config is read once here; if it is null, calculate returns an empty list
        // instead of computing.
        this.config = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig();
    }

    /**
     * Load the planned durations for persons in the lister planned durations
     *
     * @param lister lister for the queries
     * @param filter person lister filter
     * @param date_range range of validity of planned durations
     * @param err_info error info
     */
    public void loadPlannedDurations(HRPlanningLister lister, HRPlanningFilter filter, IHRDateRange date_range, errorInfo err_info) {

        this.map_persons = new HashMap<>();
        this.map_planned_durations = new HashMap<>();

        List<IHRPersonInfo> persons_info = lister.listPersonInfo(filter, date_range, err_info);
        if (err_info.isAllOk()) {

            IHREmpIdent emp_ident;
            HREmployeePlannedDurationHUT epd;
            List<HREmployeePlannedDurationHUT> plist;

            // Load planned durations for person in the filter
            for (IHRPersonInfo pi : persons_info) {

                emp_ident = pi.getEmpInfo().getEmpIdent();
                // Persons and plans are keyed by the same IHREmpIdent, so a person with no
                // overlapping plan appears only in map_persons.
                this.map_persons.put(emp_ident, pi);

                epd = new HREmployeePlannedDurationHUT();
                epd.emptyValues();
                epd.setCompanyId(emp_ident.getCompanyId());
                epd.setEmpId(emp_ident.getEmpId());
                // The template carries the employee's company and id; iterateOnNew hands back
                // successive records until it returns null or err_info reports an error, which
                // ends the loop early.
                while ((epd = (HREmployeePlannedDurationHUT) epd.iterateOnNew(err_info)) != null && err_info.isAllOk()) {

                    // Only plans whose date range overlaps the requested range are kept; for a
                    // requested week, a plan covering the month before that week is dropped.
                    if (epd.getDateRange().intersectRange(date_range)) {

                        // The employee's list is created lazily on the first kept plan, so a
                        // missing key means no overlapping plan was found.
                        if (this.map_planned_durations.containsKey(emp_ident)) {

                            plist = this.map_planned_durations.get(emp_ident);
                        } else {

                            plist = new ArrayList<>();
                            this.map_planned_durations.put(emp_ident, plist);
                        }

                        plist.add(epd);
                    }
                }
            }

            lister.listCommonReasons(err_info);
            err_info.isAllOk();
        }

        // Any error from the person listing, the plan iteration or the reason listing clears both
        // maps.
        if (!err_info.isAllOk()) {

            this.map_persons = null;
            this.map_planned_durations = null;
        }
    }

    public List<HREmployeeWeeklyDurationBalanceHUT> calculate(IHREmpInfo emp_info, IHRDateRange date_range) {

        List<HREmployeeWeeklyDurationBalanceHUT> weeks = new ArrayList<>();

        // Check that configuration and provider are available
        if ((this.config == null) || (this.provider == null)) return weeks;

        // List of planning windows for this date range
        List<IHRDateRange> planning_windows = this.config.getCompanyConfigHUT().getPlanningWindowsByRange(date_range);

        // Find plan for date range
        HREmployeePlannedDurationHUT epd_ok = null;
        // Relies on loadPlannedDurations having completed without error, since the map is null
        // before that and after a failed load.
        if (this.map_planned_durations.containsKey(emp_info.getEmpIdent())) {

            for (HREmployeePlannedDurationHUT epd : this.map_planned_durations.get(emp_info.getEmpIdent())) {

                // The first plan that wholly contains the range wins. If the range straddles two
                // plans, for example a week split across a plan change, none matches, epd_ok stays
                // null and every balance uses a zero planned duration.
                if (epd.getDateRange().containsRange(date_range)) {

                    epd_ok = epd;
                    break;
                }
            }
        }

        // Every window gets the same plan and provider, and balances are added in the order the
        // config returns the windows.
        for (IHRDateRange win : planning_windows) {

            HREmployeeWeeklyDurationBalanceHUT es = new HREmployeeWeeklyDurationBalanceHUT(emp_info, win);
            es.calculate(epd_ok, this.provider);
            weeks.add(es);
        }
        return weeks;
    }
}
