package com.renvalor.hruilib.HUT.containers;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRNanoTimer;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItemsProvider;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpInfo;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HRSchedGridItemComparator;
import com.renvalor.hrobjects.HUT.HREmployeeWeeklyDurationBalanceHUT;
import com.renvalor.hrobjects.HUT.HREmployeeWeeklyDurationCalculatorHUT;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningFilter;
import com.renvalor.hrobjects.HUT.HRPlanningLister;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ActivityShiftGridDataContainer implements IHRSchdGridItemsProvider {

    private static final String LOG_TAG = "ActivityShiftGridDataContainer";

    protected boolean showRequirements;
    protected boolean prepared;

    protected DataContainerEmployeesLockManager employeesLockManager = new DataContainerEmployeesLockManager();
    protected DataContainerRangesLockManager rangesLockManager = new DataContainerRangesLockManager();
    protected ActivityShiftGridDataObservable dataObservable = new ActivityShiftGridDataObservable();
    protected Comparator<IHRSchdGridItem> itemsComparator = new HRSchedGridItemComparator();
    protected Map<IHREmpIdent, Map<IHRDate, TreeSet<IHRSchdGridItem>>> resourcesMap = new HashMap<>();
    protected Map<IHREmpIdent, Map<IHRDateRange, HREmployeeWeeklyDurationBalanceHUT>> durationBalanceMap = new HashMap<>();
    protected Map<IHREmpIdent, Integer> maxItemsPerRow = new HashMap<>();
    protected SparseArray<IHRPersonInfo> personsHeaders = new SparseArray<>();
    protected SparseArray<IHREmpIdent> employeesHeaders = new SparseArray<>();
    protected SparseArray<IHRDate> datesHeaders = new SparseArray<>();

    private ZFilter<IHRPersonInfo> personsFilter = new ZFilter<>();
    private List<IHRPersonInfo> persons;
    private HREmployeeWeeklyDurationCalculatorHUT weeklyDurationCalculator;
    private HRModuleConfigHUT configHUT;

    public ActivityShiftGridDataContainer() {

        weeklyDurationCalculator = new HREmployeeWeeklyDurationCalculatorHUT(this);

        personsFilter.getPolicy()
                .setOrderStartMatchesBefore(true)
                .setTokenizeConstraints(true)
                .addTokenizer(" ");
        personsFilter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<IHRPersonInfo>() {
            @Override
            public void onItemsFiltered(List<IHRPersonInfo> filteredItems) {
                // A null result leaves the current headers unchanged and sends no notification.
                if (filteredItems != null) {
                    internalSetPersonsHeaders(filteredItems);
                    dataObservable.notifyChanged();
                }
            }
        });
    }

    /**
     * Notifies observes that some data has been changed.
     */
    public void notifyChanges() {
        dataObservable.notifyChanged();
    }

    /**
     * Sets up the configuration for the calculator.
     * @param planningLister The lister used to load planned durations
     * @param planningFilter The filter used to load planned durations
     * @param dateRange The range of the planned durations to load
     * @param configHUT The module configuration
     */
    public void setupDurationCalculator(HRPlanningLister planningLister, HRPlanningFilter planningFilter, IHRDateRange dateRange, HRModuleConfigHUT configHUT) {
        errorInfo errInfo = new errorInfo();
        weeklyDurationCalculator.loadPlannedDurations(planningLister, planningFilter, dateRange, errInfo);
        this.configHUT = configHUT;
    }

    /**
     * Sets the new value of show requirements property.
     * @param showRequirements True if the data container
     *                         has to activate requirements fetching
     *                         methods, or false if it has to ignore them.
     * @see #setPrepared(boolean) Since the data container could be unprepared,
     * some fetching operation could be invalid.
     */
    public void setShowRequirements(boolean showRequirements) {
        // Observers hear only a real change, and only when requirement data exists under the empty
        // identity.
        boolean canNotify = this.showRequirements != showRequirements;
        this.showRequirements = showRequirements;
        HREmpIdent empRequirementsIdent = HREmpIdent.empty();
        if (canNotify && resourcesMap.containsKey(empRequirementsIdent)) {
            if (showRequirements)
                dataObservable.notifyRequirementShown();
            else
                dataObservable.notifyRequirementHidden();
        }
    }

    /**
     * Sets the prepared state. If true the data container
     * allows the invocations of some methods.
     * @param prepared True if the data container has some valid
     *                 data to retrieve or false otherwise.
     * @see #getItemsOfDayEmployee(IHRDate, IHREmpIdent) Allows to obtain items of a date-user
     */
    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    /**
     * Gets current state of requirements.
     * @return True if requirements fetch is currently enabled by a previous
     * invocation of {@link #setShowRequirements(boolean)}
     * or false otherwise.
     */
    public boolean isShowRequirements() {
        // Requirements count only while prepared, which shifts every employee index by one.
        return (showRequirements && prepared);
    }

    public List<IHRPersonInfo> getPersonsInfo() {
        return persons;
    }

    /**
     * Sorts the given list in place by surname, then indexes it; every listed employee's row
     * maximum is reset to zero.
     */
    public void setPersonsHeaders(List<IHRPersonInfo> personsHeaders) {
        // Sort data indexing them
        Collections.sort(personsHeaders, new Comparator<IHRPersonInfo>() {
            @Override
            public int compare(IHRPersonInfo lhs, IHRPersonInfo rhs) {
                return lhs.getSbjInfo().getSurname().compareTo(
                        rhs.getSbjInfo().getSurname()
                );
            }
        });
        internalSetPersonsHeaders(personsHeaders);

        // Set personsHeaders and max items for all persons
        personsFilter.setOriginalItems(personsHeaders);
        for (int i = 0; i < personsHeaders.size(); i++) {
            IHRPersonInfo person = personsHeaders.get(i);
            maxItemsPerRow.put(person.getEmpInfo().getEmpIdent(), 0);
        }
    }

    public void filterPersons(String constraint) {
        personsFilter.filter(constraint);
    }

    /**
     * Rebuilds both header arrays with keys 0..n-1, which keeps keys equal to positions for the
     * keyAt lookups.
     */
    private void internalSetPersonsHeaders(List<IHRPersonInfo> filteredItems) {
        this.persons = filteredItems;
        personsHeaders.clear();
        employeesHeaders.clear();
        for (int i = 0; i < filteredItems.size(); i++) {
            IHRPersonInfo person = filteredItems.get(i);
            personsHeaders.put(i, person);
            employeesHeaders.put(i, person.getEmpInfo().getEmpIdent());
        }
    }

    /**
     * Previous dates are dropped, so no higher keys from a longer earlier list remain.
     */
    public void setDatesHeaders(List<IHRDate> dates) {
        datesHeaders.clear();
        for (int i = 0; i < dates.size(); i++) {
            datesHeaders.put(i, dates.get(i));
        }
    }

    /**
     * Two passes: the first nulls every date cell these items touch for employees already in the
     * map, so stale items from an earlier load are dropped; the second refills them. Merging the
     * passes would wipe items added earlier in the same batch.
     */
    public void putItems(List<IHRSchdGridItem> items, IHRDateRange dateRangeOfWriting) {

        HRNanoTimer tmr = new HRNanoTimer();
        tmr.Start();

        // Init iterator, employee and range
        IHRDateRange dateRange = new HRDateRange();
        IHREmpIdent empIdent;
        IHRDate startDate;
        IHRDate endDate;

        // Lock all keys (date) of all data
        try {
            // The range write lock is held over the whole batch, including balance calculation and
            // notification, and is released in finally even if an item fails.
            rangesLockManager.lockRangeForWriter(dateRangeOfWriting);
            for (IHRSchdGridItem item : items) {
                empIdent = item.getEmpIdent();

                startDate = item.getGridStartDate();
                endDate = item.getGridEndDate();
                dateRange.setStartDate(startDate);
                // A non-spreading item is stored only under its start date; a spreading one under
                // every date from start to end. For example, a spreading item from Monday to
                // Wednesday lands in three cells, a non-spreading one in one.
                if (item.spreadOnAllDays())
                    dateRange.setEndDate(endDate);
                else
                    dateRange.setEndDate(startDate);
                Iterator<IHRDate> datesIterator = dateRange.getIterator();

                // Reset date nodes of already known employees
                try {
                    employeesLockManager.lockEmployeeForWriter(empIdent);
                    while (datesIterator.hasNext()) {
                        IHRDate dateNode = datesIterator.next();
                        // Employees not yet in the map get no node here; the second pass creates
                        // it through ensureEmployeeNode.
                        Map<IHRDate, TreeSet<IHRSchdGridItem>> employeeNode = resourcesMap.get(empIdent);
                        if (employeeNode != null) {
                            // The cell is set to null rather than removed, so the key stays while
                            // holding no items; the max and lookup code skip null cells.
                            employeeNode.put(dateNode, null);
                        }
                    }
                } finally {
                    employeesLockManager.unlockEmployeeForWriter(empIdent);
                }
            }

            // Scroll data
            for (IHRSchdGridItem item : items) {
                empIdent = item.getEmpIdent();

                // Init item resources
                TreeSet<IHRSchdGridItem> dateNode;
                startDate = item.getGridStartDate();
                endDate = item.getGridEndDate();

                // Populate map of nodes
                try {
                    employeesLockManager.lockEmployeeForWriter(empIdent);
                    Map<IHRDate, TreeSet<IHRSchdGridItem>> employeeNode = ensureEmployeeNode(empIdent);
                    dateRange.setStartDate(startDate);
                    if (item.spreadOnAllDays())
                        dateRange.setEndDate(endDate);
                    else
                        dateRange.setEndDate(startDate);
                    Iterator<IHRDate> datesIterator = dateRange.getIterator();
                    while (datesIterator.hasNext()) {
                        IHRDate dateNodeKey = datesIterator.next();
                        dateNode = ensureDateNode(employeeNode, dateNodeKey);
                        dateNode.add(item);
                    }
                } finally {
                    employeesLockManager.unlockEmployeeForWriter(empIdent);
                }
            }

            // Calculate max item per row
            calculateMaxItemsPerRowByEmployee(HREmpIdent.empty());
            for (int i = 0; i < employeesHeaders.size(); i++) {
                calculateMaxItemsPerRowByEmployee(employeesHeaders.valueAt(i));
            }

            // Notify and return
            Log.d(LOG_TAG, String.format("%1$d grid items added to map in %2$s msec", items.size(), tmr.Stop()));
            tmr.Start();
            // Balances are computed after the items are in place, because the calculator receives
            // this container and may read its items.
            calculateWeekBalances(dateRangeOfWriting);
            Log.d(LOG_TAG, String.format("Calculated balances in %1$s msec", tmr.Stop()));
            dataObservable.notifyChanged();
        } finally {
            rangesLockManager.unlockRangeForWriter(dateRangeOfWriting);
        }
    }

    /**
     * Does nothing until person headers are set. Iterates the filtered persons only, so people
     * hidden by the filter get no balance here.
     */
    private void calculateWeekBalances(IHRDateRange dateRangeOfWriting) {
        if (persons == null) return;
        for (IHRPersonInfo person : persons) {
            Iterator<IHRDate> iterator = dateRangeOfWriting.getIterator();
            while (iterator.hasNext()) {
                IHRDate date = iterator.next();
                IHREmpInfo empInfo = person.getEmpInfo();
                IHREmpIdent empIdent = empInfo.getEmpIdent();
                // Only dates not yet covered by a stored planning window are calculated, so each
                // window is computed at most once per employee until the map is cleared.
                if (!hasWeeklyDuration(empIdent, date)) {
                    List<HREmployeeWeeklyDurationBalanceHUT> durationBalance = weeklyDurationCalculator.calculate(empInfo, date.toOneDayRange());
                    putDurationBalance(empIdent, date, durationBalance);
                }
            }
        }
    }

    /**
     * Recomputes the tallest cell for one employee from scratch: the result is the largest item
     * count among its dates, with null cells counted as empty; an employee with no node keeps its
     * previous value.
     */
    private void calculateMaxItemsPerRowByEmployee(IHREmpIdent empIdent) {
        try {
            employeesLockManager.lockEmployeeForWriter(empIdent);
            if (resourcesMap.containsKey(empIdent)) {
                Map<IHRDate, TreeSet<IHRSchdGridItem>> datesMap = resourcesMap.get(empIdent);
                Set<Map.Entry<IHRDate, TreeSet<IHRSchdGridItem>>> entries = datesMap.entrySet();
                int maxItems = 0;
                for (Map.Entry<IHRDate, TreeSet<IHRSchdGridItem>> entry : entries) {
                    if (entry.getValue() != null)
                        maxItems = Math.max(maxItems, entry.getValue().size());
                }
                maxItemsPerRow.put(empIdent, maxItems);
            }
        } finally {
            employeesLockManager.unlockEmployeeForWriter(empIdent);
        }
    }

    /**
     * Adds one item to every date cell it covers, then refreshes the balance, grows the row
     * maximum and notifies per date. It takes no locks, unlike putItems.
     */
    public void addItem(IHRSchdGridItem item) {

        IHREmpIdent empIdent = item.getEmpIdent();
        IHRDateRange dateRange = new HRDateRange();
        IHRDate startDate = item.getGridStartDate();
        IHRDate endDate = item.getGridEndDate();
        dateRange.setStartDate(startDate);
        if (item.spreadOnAllDays())
            dateRange.setEndDate(endDate);
        else
            dateRange.setEndDate(startDate);

        Map<IHRDate, TreeSet<IHRSchdGridItem>> employeeNode = ensureEmployeeNode(empIdent);
        Iterator<IHRDate> iterator = dateRange.getIterator();
        while (iterator.hasNext()) {
            IHRDate dateNodeKey = iterator.next();
            TreeSet<IHRSchdGridItem> dateNode = ensureDateNode(employeeNode, dateNodeKey);
            dateNode.add(item);

            // Update balance
            if (!empIdent.isEmpty() && getPersonHeader(empIdent) != null) {
                List<HREmployeeWeeklyDurationBalanceHUT> durationBalance = weeklyDurationCalculator.calculate(getPersonHeader(empIdent).getEmpInfo(), dateNodeKey.toOneDayRange());
                putDurationBalance(empIdent, dateNodeKey, durationBalance);
            }

            // The maximum only grows here. An identity with no row maximum yet takes this cell's
            // size.
            if (!maxItemsPerRow.containsKey(empIdent) || maxItemsPerRow.get(empIdent) < dateNode.size()) {
                maxItemsPerRow.put(empIdent, dateNode.size());
            }
            dataObservable.notifyEmployeeChanged(empIdent);
        }
    }

    /**
     * Walks the full start-to-end range even for non-spreading items, creating empty cells where
     * none existed. The row maximum is not lowered here.
     */
    public void removeItem(IHRSchdGridItem item) {

        IHREmpIdent empIdent = item.getEmpIdent();
        IHRDate startDate = item.getGridStartDate();
        IHRDate endDate = item.getGridEndDate();

        Map<IHRDate, TreeSet<IHRSchdGridItem>> employeeNode = ensureEmployeeNode(empIdent);
        Iterator<IHRDate> iterator = (new HRDateRange(startDate, endDate)).getIterator();
        while (iterator.hasNext()) {
            IHRDate dateNodeKey = iterator.next();
            TreeSet<IHRSchdGridItem> dateNode = ensureDateNode(employeeNode, dateNodeKey);
            dateNode.remove(item);

            // Update balance
            if (!empIdent.isEmpty() && getPersonHeader(empIdent) != null) {
                List<HREmployeeWeeklyDurationBalanceHUT> durationBalance = weeklyDurationCalculator.calculate(getPersonHeader(empIdent).getEmpInfo(), dateNodeKey.toOneDayRange());
                putDurationBalance(empIdent, dateNodeKey, durationBalance);
            }
            dataObservable.notifyEmployeeChanged(empIdent);
        }
    }

    /**
     * Items are not moved between cells; only balances are refreshed and observers told of each
     * day in the item's range.
     */
    public void itemChanged(IHRSchdGridItem item) {

        // Init iterator, employee and range
        IHREmpIdent empIdent = item.getEmpIdent();
        IHRDate startDate = item.getGridStartDate();
        IHRDate endDate = item.getGridEndDate();
        Iterator<IHRDate> iterator = (new HRDateRange(startDate, endDate)).getIterator();
        while (iterator.hasNext()) {
            IHRDate dateNodeKey = iterator.next();

            // Update balance
            if (!empIdent.isEmpty() && getPersonHeader(empIdent) != null) {
                List<HREmployeeWeeklyDurationBalanceHUT> durationBalance = weeklyDurationCalculator.calculate(getPersonHeader(empIdent).getEmpInfo(), dateNodeKey.toOneDayRange());
                putDurationBalance(empIdent, dateNodeKey, durationBalance);
            }
            dataObservable.notifyDayEmployeeChanged(dateNodeKey, empIdent);
        }
    }

    /**
     * <p/>Puts a weekly duration balance in the map. The map contains durations related
     * to the weeks of the year so the method can understand correctly what
     * is the current week and what is the balance related to.</p>
     * <p/>If a stored planning window already includes the date, its value is replaced;
     * otherwise the value is added with the planning window of the date as key.</p>
     *
     * @param empIdent  The employee unique identifier the map is related to.
     * @param date      The date that is included in the current planning window.
     * @param durations The weekly balance duration.
     */
    private void putDurationBalance(IHREmpIdent empIdent, IHRDate date, List<HREmployeeWeeklyDurationBalanceHUT> durations) {
        if (durations == null || durations.size() <= 0) return;

        boolean exist = false;
        Map<IHRDateRange, HREmployeeWeeklyDurationBalanceHUT> window;
        Map.Entry<IHRDateRange, HREmployeeWeeklyDurationBalanceHUT> map;
        window = durationBalanceMap.get(empIdent);
        if (window == null) {
            window = new HashMap<>();
            durationBalanceMap.put(empIdent, window);
        }
        Iterator<Map.Entry<IHRDateRange, HREmployeeWeeklyDurationBalanceHUT>> it = window.entrySet().iterator();
        while (it.hasNext()) {
            map = it.next();
            // Replacing the value of an existing key during iteration leaves the map structure
            // unchanged, and the loop exits right after.
            if (map.getKey().containsDate(date)) {
                window.put(map.getKey(), durations.get(0));
                exist = true;
                break;
            }
        }
        if (!exist) {
            window.put(configHUT.getCompanyConfigHUT().getPlanningWindowByDate(date), durations.get(0));
        }
    }

    private boolean hasWeeklyDuration(IHREmpIdent empIdent, IHRDate date) {
        if (durationBalanceMap.containsKey(empIdent)) {
            Map<IHRDateRange, HREmployeeWeeklyDurationBalanceHUT> window;
            window = durationBalanceMap.get(empIdent);
            Iterator<IHRDateRange> it = window.keySet().iterator();
            while (it.hasNext()) {
                IHRDateRange range = it.next();
                if (range.containsDate(date)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected TreeSet<IHRSchdGridItem> ensureDateNode(Map<IHRDate, TreeSet<IHRSchdGridItem>> employeeNode, IHRDate dateNodeKey) {
        TreeSet<IHRSchdGridItem> dateNode = employeeNode.get(dateNodeKey);
        if (dateNode == null) {
            dateNode = new TreeSet<>(itemsComparator);
            employeeNode.put(dateNodeKey, dateNode);
        }
        return dateNode;
    }

    protected Map<IHRDate, TreeSet<IHRSchdGridItem>> ensureEmployeeNode(IHREmpIdent empIdent) {
        Map<IHRDate, TreeSet<IHRSchdGridItem>> employeeNode = resourcesMap.get(empIdent);
        if (employeeNode == null) {
            employeeNode = new HashMap<>();
            resourcesMap.put(empIdent, employeeNode);
        }
        return employeeNode;
    }

    /**
     * Gets header text (employee friendly full name) for particular index.
     *
     * @param context The context.
     * @param index   The item main index.
     * @return Returns the employee full name.
     */
    public String getHeaderText(Context context, int index) {
        // With requirements shown, index 0 is the requirement row and person rows start at 1.
        if (isShowRequirements()) {
            if (index == 0)
                return context.getString(R.string.planner_requirement_header_description);
            index--;
        }
        return personsHeaders != null ? personsHeaders.get(index).getSbjInfo().getFriendlyFullName(context) : null;
    }

    /**
     * Gets header item (employee scheduling info) for particular employee identity.
     *
     * @return Returns the person info of the employee.
     */
    public IHRPersonInfo getPersonHeader(IHREmpIdent empIdent) {
        int index = getEmployeeIndex(empIdent);
        // Undoes the shift added by getEmployeeIndex; an unknown identity yields a negative index
        // and so a null person.
        if (isShowRequirements()) index--;
        return personsHeaders.get(index);
    }

    /**
     * Gets employee identity for particular index.
     *
     * @param index The item main index.
     * @return Returns the employee identity.
     */
    public IHREmpIdent getEmployeeHeader(int index) {
        // Uses the raw flag, not isShowRequirements, so this shifts even while unprepared, unlike
        // getHeaderText.
        if (showRequirements) {
            if (index == 0) {
                return HREmpIdent.empty();
            }
            index--;
        }
        return employeesHeaders != null ? employeesHeaders.get(index) : null;
    }

    /**
     * Gets header item (date) for particular index.
     *
     * @param index The item main index.
     * @return Returns the date.
     */
    public IHRDate getDateHeader(int index) {
        return datesHeaders != null ? datesHeaders.get(index) : null;
    }

    /**
     * Gets max items per employee of a particular range.
     *
     * @param empIdent The employee unique identity.
     * @return Return the max items per employee on this range, 0 if the range is not available.
     */
    public int getMaxItemsPerEmployee(IHREmpIdent empIdent) {
        // When the read lock cannot be taken the result is zero rather than waiting.
        boolean res = false;
        try {
            res = employeesLockManager.tryLockEmployeeForReader(empIdent);
            if (res) {
                return maxItemsPerRow.get(empIdent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (res) employeesLockManager.unlockEmployeeForReader(empIdent);
        }
        return 0;
    }

    public int getEmployeesCount() {
        int count = employeesHeaders == null ? 0 : employeesHeaders.size();
        if (this.isShowRequirements())
            count++;
        return count;
    }

    public int getDatesCount() {
        return datesHeaders == null ? 0 : datesHeaders.size();
    }

    /**
     * Gets the index of an employee identity this data container knows about.
     * Indicizing is assumed to be from 0 to {@link #getEmployeesCount}.
     *
     * @param empIdent The employee identity.
     * @return Returns the index of this employee identity,
     * shifted by one when requirements are shown.
     * If empIdent is not managed by data container, then -1 is returned.
     */
    public int getEmployeeIndex(IHREmpIdent empIdent) {
        int index = -1;
        for (int i = 0; i < employeesHeaders.size(); i++) {
            int key = employeesHeaders.keyAt(i);
            if (employeesHeaders.get(key).equals(empIdent)) {
                index = i;
                break;
            }
        }
        // The not-found value -1 becomes 0 when requirements are shown, which is the requirement
        // row.
        return this.isShowRequirements() ? index + 1 : index;
    }

    /**
     * Gets the index of a date this data container knows about.
     * Indicizing is assumed to be from 0 to {@link #getDatesCount}.
     *
     * @param searched The date secondary to the index.
     * @return Returns the index of this date,
     * if searched is not managed by data container, then -1 is returned.
     */
    public int getDateIndex(IHRDate searched) {
        int index = -1;
        for (int i = 0; i < datesHeaders.size(); i++) {
            int key = datesHeaders.keyAt(i);
            if (datesHeaders.get(key).equals(searched)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Checks whether a particular employee has (matrix) items on a date.
     *
     * @param dateRange The date the items are looked for.
     * @return Returns true if there are items, false otherwise or if the date is not available.
     */
    public boolean hasItemsOfDayEmployee(IHRDate dateRange, IHREmpIdent employee) {
        IHRDate datePicked;
        Map<IHRDate, TreeSet<IHRSchdGridItem>> employeeNode;
        Set<IHRSchdGridItem> values = null;
        boolean hasItems = false;
        boolean res = false;
        try {
            // If the date's read lock is not available, false is returned as if there were no
            // items.
            res = rangesLockManager.tryLockRangesForReader(dateRange);
            if (res) {
                employeeNode = resourcesMap.get(employee);
                if (employeeNode != null) {
                    datePicked = dateRange;
                    values = employeeNode.get(datePicked);
                    hasItems = values != null && values.size() > 0;
                }
            }
        } finally {
            if (res) {
                rangesLockManager.unlockRangesForReader(dateRange);
            }
        }

        // Return actual values
        return hasItems;
    }

    /**
     * Pick up (matrix) items of a date for a particular employee.
     *
     * @param dateRange The date the items are picked for.
     * @return Returns the items, or null if none are available.
     */
    public List<IHRSchdGridItem> getItemsOfDayEmployee(IHRDate dateRange, IHREmpIdent employee) {

        // Init
        IHRDate datePicked;
        Map<IHRDate, TreeSet<IHRSchdGridItem>> employeeNode;
        Set<IHRSchdGridItem> values = null;
        boolean res = false;

        // Use cached data if present
        try {
            // A failed lock returns null, the same as no items; a copy is returned so callers
            // never see the live set.
            res = rangesLockManager.tryLockRangesForReader(dateRange);
            if (res) {
                employeeNode = resourcesMap.get(employee);
                if (employeeNode != null) {
                    datePicked = dateRange;
                    values = employeeNode.get(datePicked);
                }

                // Return actual values
                return values == null ? null : new ArrayList<>(values);
            }
        } finally {
            if (res) {
                rangesLockManager.unlockRangesForReader(dateRange);
            }
        }
        return null;
    }

    public void registerDataObserver(ActivityShiftGridDataObservable.ActivityShiftGridObserver observer) {
        if (!dataObservable.hasObserver(observer))
            dataObservable.registerObserver(observer);
    }

    public void unregisterObserver(ActivityShiftGridDataObservable.ActivityShiftGridObserver observer) {
        if (dataObservable.hasObserver(observer))
            dataObservable.unregisterObserver(observer);
    }

    /**
     * Clears the data container.
     */
    public void clear() {
        // Maps are emptied under the global write lock; the lock managers themselves are cleared
        // only after it is released. Headers and row maxima are kept.
        try {
            employeesLockManager.lockAllEmployeesForWriter();
            resourcesMap.clear();
            durationBalanceMap.clear();
        } finally {
            employeesLockManager.unlockAllEmployeesForWriter();
        }
        employeesLockManager.clear();
        rangesLockManager.clear();
    }

    /**
     * Reads without locks; cells shared by several dates may add the same spreading item more than
     * once.
     */
    @Override
    public List<IHRSchdGridItem> getSchdGridItemsByEmployeeRange(IHREmpIdent employeeId, IHRDateRange dates) {

        // Init
        List<IHRSchdGridItem> items = new ArrayList<>();
        Map<IHRDate, TreeSet<IHRSchdGridItem>> employeeNode = resourcesMap.get(employeeId);
        if (employeeNode != null) {

            // Use cached data if present
            Iterator<IHRDate> iterator = dates.getIterator();
            while (iterator.hasNext()) {
                IHRDate next = iterator.next();
                TreeSet<IHRSchdGridItem> itemsList = employeeNode.get(next);
                if (itemsList != null && itemsList.size() > 0)
                    items.addAll(itemsList);
            }
        }

        // Return actual values
        return items;
    }

    /**
     * Gets the associated duration balance for an employee and a date.
     * @param empIdent The employee ident.
     * @param date The date that has to be included in the range.
     * @return Returns the matching HREmployeeWeeklyDurationBalanceHUT object, or null if none.
     */
    public HREmployeeWeeklyDurationBalanceHUT getDurationBalance(IHREmpIdent empIdent, IHRDate date) {
        boolean res = false;
        try {
            // The lookup runs even when the lock was not acquired; unlock happens only if it was.
            res = employeesLockManager.tryLockEmployeeForReader(empIdent);
            Map<IHRDateRange, HREmployeeWeeklyDurationBalanceHUT> map = durationBalanceMap.get(empIdent);
            if (map == null) return null;
            Iterator<Map.Entry<IHRDateRange, HREmployeeWeeklyDurationBalanceHUT>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<IHRDateRange, HREmployeeWeeklyDurationBalanceHUT> entry = it.next();
                if (entry.getKey().containsDate(date)) {
                    return entry.getValue();
                }
            }
        } finally {
            if (res)
                employeesLockManager.unlockEmployeeForReader(empIdent);
        }
        return null;
    }
}
