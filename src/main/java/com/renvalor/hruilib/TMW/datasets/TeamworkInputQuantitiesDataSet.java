/*
 * Holds one editable grid of production-quantity items for a diary request, with dates as columns
 * and the entries of a subclass-supplied working list as rows. Loaded items sit in a two-level map
 * keyed by Julian day and then by a row key that the subclass derives, filtered through a main key
 * that the subclass also supplies. Separate cursors track the current employee, tuple, quantity
 * and date. Edits go into new, changed and deleted queues and are applied to the map at once.
 * After a reload through putItems, recalcDataSet replays them, and saveData writes them in a
 * single database transaction. Grid positions seen by callers are shifted by one, so index 0 is
 * left for a leading row or column.
 */
package com.renvalor.hruilib.TMW.datasets;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbContext;
import com.renvalor.hrinterfaces.GTL.IHRCoordinateObjectTMW;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class TeamworkInputQuantitiesDataSet implements ITeamworkDataSet {

    private IHRRequestTMW_Diary request;
    //Rows Section
    private List<HRRequestEmployeeDetailTMW> employees;
    //Columns Section
    private List<IHRDate> dates;

    /**
     * Every selection index starts at -1, meaning nothing is selected, so the first moveToNext
     * call selects position 0.
     */
    private int dateSelectionIndex = -1;
    protected int employeeSelectionIndex = -1;
    protected int tupleSelectionIndex = -1;
    protected int quantitySelectionIndex = -1;
    private IHRDate currentDate;
    private HREntitiesTupleTMW currentTuple; // attiene ad attività, commesse, jobs ecc.
    private HRCompanyProductionQuantity currentQuantity;//quantità...del mio item su una certa data...
    private HRRequestEmployeeDetailTMW currentEmployee;


    //quest qui è un tuple da poter aggiungere al dataset
    private List<HREntitiesTupleTMW> tuples;
    /**
     * Tuples added through addTuple are remembered here as well as in tuples. This lets setTuples
     * find a selected tuple that the reloaded list lacks, and lets copyModificationsFromDataSet
     * append them again.
     */
    private List<HREntitiesTupleTMW> addedTuples=new ArrayList<>();

    //Intestazione quantità possibili da utilizzare su questo dataset
    private List<HRCompanyProductionQuantity> quantities;

    //tutti gli item del dataset...hashmap di hashmap di quantity per argomento i riferimenti[data, attività, jobs].
    //Hashmap caricati in base a ciò che sto vedendo
    protected TreeMap<Integer, TreeMap<Integer, HRProductionQuantityItemData2>> itemsOfCurrentFixedSelection = new TreeMap<Integer, TreeMap<Integer, HRProductionQuantityItemData2>>();
    /**
     * Pending edit queues: they survive clearItems(true) and putItems, are replayed by
     * recalcDataSet, and are emptied only after a successful commit in saveData.
     */
    private List<HRProductionQuantityItemData2> newItems = new ArrayList<>();
    private List<HRProductionQuantityItemData2> changedItems = new ArrayList<>();
    private List<HRProductionQuantityItemData2> deletedItems = new ArrayList<>();

    //Footer Section
    private TreeMap<Integer, Double> quantitiesByDate = new TreeMap<Integer, Double>();

    /**
     * Items are placed into, changed in or removed from the map only when
     * getComparisonKeyOnMainKeyFromItemData returns this key's identifier; any other item is
     * ignored.
     */
    protected abstract IHRCoordinateObjectTMW getMainKey();

    /**
     * Supplies the row whose identifier, together with the current date's Julian day, locates the
     * selected item in the map.
     */
    protected abstract IHRCoordinateObjectTMW getWorkingSelectedItem();

    protected abstract int getComparisonKeyOnMainKeyFromItemData(HRProductionQuantityItemData2 itemData);

    /**
     * Second-level map key for an item. Lookups by row compare it with getUniqueIdentifier of
     * working-list entries, so both must come from the same numbering.
     */
    protected abstract int getComparisonKeyOnWorkingItemFromItemData(HRProductionQuantityItemData2 itemData);

    /**
     * Row source: its size plus one gives rowsNumber, and when it is non-null, column indices
     * passed to getDateByIndex are treated as one-based.
     */
    public abstract List<? extends IHRCoordinateObjectTMW> getWorkingList();

    @Override
    public boolean hasCurrentEmployee() {
        return currentEmployee != null;
    }
    public boolean hasCurrentQuantity(){
        return currentQuantity != null;
    }

    public boolean hasCurrentTuple() {
        return currentTuple != null;
    }

    public boolean hasCurrentDate(){
        return currentDate != null;
    }

    /**
     * Steps forward only while a later employee exists. Example with three employees: from -1,
     * calls select 0, 1 and 2, then return false and leave index 2 and the current employee
     * unchanged. The list must be set first.
     */
    public boolean moveToNextEmployee() {
        boolean moved = true;
        if (employeeSelectionIndex < employees.size() - 1) {
            employeeSelectionIndex++;
            currentEmployee = employees.get(employeeSelectionIndex);
        } else {
            moved = false;
        }

        return moved;
    }
    /**
     * Stops at position 0; from -1, with nothing selected, it also returns false without selecting
     * anything.
     */
    public boolean moveToPreviousEmployee() {
        boolean moved = true;
        if (employeeSelectionIndex > 0) {
            employeeSelectionIndex--;
            currentEmployee = employees.get(employeeSelectionIndex);
        } else {
            moved = false;
        }

        return moved;
    }

    /**
     * Same cursor rules as the employee moves, applied to tuples, which must have been set through
     * setTuples or copyModificationsFromDataSet.
     */
    public boolean moveToNextTuple() {
        boolean moved = true;
        if (tupleSelectionIndex < tuples.size() - 1) {
            tupleSelectionIndex++;
            currentTuple = tuples.get(tupleSelectionIndex);
        } else {
            moved = false;
        }

        return moved;
    }
    public boolean moveToPreviousTuple() {
        boolean moved = true;
        if (tupleSelectionIndex > 0) {
            tupleSelectionIndex--;
            currentTuple = tuples.get(tupleSelectionIndex);
        } else {
            moved = false;
        }

        return moved;
    }
    /**
     * Moves across the quantity headers. The selected quantity also decides the decimals used by
     * formatQuantities.
     */
    public boolean moveToNextQuantity() {
        boolean moved = true;
        if (quantitySelectionIndex < quantities.size() - 1) {
            quantitySelectionIndex++;
            currentQuantity = quantities.get(quantitySelectionIndex);
        } else {
            moved = false;
        }

        return moved;
    }
    public boolean moveToPreviousQuantity() {
        boolean moved = true;
        if (quantitySelectionIndex > 0) {
            quantitySelectionIndex--;
            currentQuantity = quantities.get(quantitySelectionIndex);
        } else {
            moved = false;
        }

        return moved;
    }
    /**
     * Date cursor. The date it selects is the one hasItemOnSelection and getSelectedItem use for
     * the Julian-day lookup.
     */
    public boolean moveToNextDate() {
        boolean moved = true;
        if (dateSelectionIndex < dates.size() - 1) {
            dateSelectionIndex++;
            currentDate = dates.get(dateSelectionIndex);
        } else {
            moved = false;
        }

        return moved;
    }

    public boolean moveToPreviousDate() {
        boolean moved = true;
        if (dateSelectionIndex > 0) {
            dateSelectionIndex--;
            currentDate = dates.get(dateSelectionIndex);
        } else {
            moved = false;
        }

        return moved;
    }

    public IHRDate getCurrentDate() {
        return currentDate;
    }

    /**
     * Stores the given date even when it is not in the list. Matching is by Julian day, so a
     * different object for the same day is still found. The result is -1 for null, a missing day
     * or an unset list.
     */
    public int setCurrentDate(IHRDate currentDate) {
        this.currentDate = currentDate;
        dateSelectionIndex = -1;
        if (this.dates != null)
            for (int i = 0; i < this.dates.size(); i++) {
                if (currentDate != null)
                    if (currentDate.getJulianDay() == this.dates.get(i).getJulianDay()) {
                        dateSelectionIndex = i;
                        break;
                    }
            }
        return dateSelectionIndex;
    }

    public HREntitiesTupleTMW getCurrentTuple(){
        return currentTuple;
    }

    /**
     * Matches by hashCode rather than by getUniqueIdentifier, which setTuples uses. The first
     * tuple with an equal hash wins, and the given object becomes current even when no match is
     * found.
     */
    public int setCurrentTuple(HREntitiesTupleTMW currentTuple) {
        this.currentTuple = currentTuple;
        tupleSelectionIndex = -1;
        if (this.tuples != null) {
            for (int i = 0; i < this.tuples.size(); i++) {
                if (currentTuple != null) {
                    if (currentTuple.hashCode() == this.tuples.get(i).hashCode()) {
                        tupleSelectionIndex = i;
                        break;
                    }
                }
            }
        }
        return tupleSelectionIndex;
    }
    public HRCompanyProductionQuantity getCurrentQuantity(){
        return currentQuantity;
    }
    /**
     * Matches quantities by the objects' hashCode and returns -1 when nothing matches. The given
     * quantity is kept as current either way.
     */
    public int setCurrentQuantity(HRCompanyProductionQuantity currentQuantity) {
        this.currentQuantity = currentQuantity;
        quantitySelectionIndex = -1;
        if (this.quantities != null) {
            for (int i = 0; i < this.quantities.size(); i++) {
                if (currentQuantity != null) {
                    if (currentQuantity.hashCode() == this.quantities.get(i).hashCode()) {
                        quantitySelectionIndex = i;
                        break;
                    }
                }

            }
        }
        return quantitySelectionIndex;
    }

    public HRRequestEmployeeDetailTMW getCurrentEmployee() {
        return currentEmployee;
    }

    @Override
    public int setCurrentEmployee(HRRequestEmployeeDetailTMW currentEmployee) {
        this.currentEmployee = currentEmployee;
        employeeSelectionIndex = -1;
        if (this.employees != null) {
            for (int i = 0; i < this.employees.size(); i++) {
                if (currentEmployee != null) {
                    if (employees.size() > i) {
                        if (currentEmployee.getEmpIdent().hashCode() == employees.get(i).getEmpIdent().hashCode()) {
                            employeeSelectionIndex = i;
                            break;
                        }
                    }
                }

            }
        }
        return employeeSelectionIndex;
    }
    /**
     * Shifts the subclass's zero-based row to the caller's one-based grid: comparison index 2
     * becomes row 3, while -1 stays -1 for no selection.
     */
    public int getSelectedRowIndex(){
        int nSelectedIndex = getComparisonSelectedIndex();

        if (nSelectedIndex >= 0){
            ++nSelectedIndex;
        }

        return nSelectedIndex;
    }
    /**
     * Same shift for columns: date index 0 becomes column 1, so column 0 stays free.
     */
    public int getSelectedColumnIndex(){
        int nSelectedIndex = dateSelectionIndex;

        if (nSelectedIndex >= 0){
            ++nSelectedIndex;
        }

        return nSelectedIndex;
    }

    protected abstract int getComparisonSelectedIndex();

    /**
     * Reflects only the last calculateIndexes run, so it is 0 until items are put or added and
     * does not follow later changes to the working list by itself.
     */
    public int getRowsNumber() {
        return rowsNumber;
    }
    private int rowsNumber;

    public List<HREntitiesTupleTMW> getTuples() {
        return tuples;
    }

    /**
     * Keeps the selection across a reload. The selected tuple is looked up by unique identifier
     * and replaced by the new list's object. If it is absent there, the tuple is looked up among
     * addedTuples and placed after the list. For example, with four tuples and a match at
     * addedTuples position 1, the index becomes 5. Without any match, the first tuple is selected,
     * or nothing when the list is empty.
     */
    public void setTuples(List<HREntitiesTupleTMW> tuples) {
        boolean currentFound = false;

        this.tuples = tuples;
        if (currentTuple != null) {
            // The new list must not be null while a tuple is selected.
            for (int i = 0; i < this.tuples.size(); i++) {
                if ((this.tuples.get(i)).getUniqueIdentifier() == currentTuple.getUniqueIdentifier()) {
                    currentTuple = (this.tuples.get(i));
                    tupleSelectionIndex = i;
                    currentFound = true;
                    break;
                }
            }
            if (!currentFound) {
                for (int i = 0; i < addedTuples.size(); i++) {
                    if ((this.addedTuples.get(i)).getUniqueIdentifier() == currentTuple.getUniqueIdentifier()) {
                        currentTuple = (this.addedTuples.get(i));
                        tupleSelectionIndex = i + tuples.size();
                        currentFound = true;
                        break;
                    }
                }
            }
        }
        if (!currentFound) {
            currentTuple = null;
            if (this.tuples != null) {
                if (this.tuples.size() > 0) {
                    currentTuple = (this.tuples.get(0));
                    tupleSelectionIndex = 0;
                }
            }
        }
    }

    public List<HRCompanyProductionQuantity> getQuantities() {
        return quantities;
    }

    /**
     * Looks for the current quantity by the hash of getQuantityIdent. On a match only the index
     * moves, and the previously held quantity object stays current. Without a match, the first
     * quantity is selected, or nothing when the list is empty.
     */
    public void setQuantities(List<HRCompanyProductionQuantity> quantities) {

        boolean currentFound = false;

        this.quantities = quantities;
        if (currentQuantity != null) {
            for (int i = 0; i < this.quantities.size(); i++) {
                if ((this.quantities.get(i).getQuantityIdent().hashCode() == currentQuantity.getQuantityIdent().hashCode())) {
                    quantitySelectionIndex = i;
                    currentFound = true;
                    break;
                }
            }
        }
        if (!currentFound) {
            currentQuantity = null;
            if (this.quantities != null) {
                if (this.quantities.size() > 0) {
                    currentQuantity = (this.quantities.get(0));
                    quantitySelectionIndex = 0;
                }
            }
        }
    }

    public List<HRRequestEmployeeDetailTMW> getEmployees() {
        return employees;
    }

    /**
     * Re-finds the current employee by unique identifier and swaps in the new list's object.
     * Otherwise it selects the first employee whose identifier is not in
     * deletedEmployeesIdentifiers, so employees deleted earlier are never chosen by default. If
     * every employee is excluded, no employee is current.
     */
    public void setEmployees(List<HRRequestEmployeeDetailTMW> employees) {
        boolean currentFound = false;

        this.employees = employees;
        if (currentEmployee != null) {
            for (int i = 0; i < this.employees.size(); i++) {
                if ((this.employees.get(i)).getUniqueIdentifier() == currentEmployee.getUniqueIdentifier()) {
                    currentEmployee = (this.employees.get(i));
                    employeeSelectionIndex = i;
                    currentFound = true;
                    break;
                }
            }
        }
        if (!currentFound) {
            currentEmployee = null;
            if (this.employees != null) {
                if (this.employees.size() > 0) {
                    for (int i = 0; i < this.employees.size(); i++) {
                        if (!this.deletedEmployeesIdentifiers.contains(this.employees.get(i).getUniqueIdentifier())) {
                            currentEmployee = (this.employees.get(i));
                            employeeSelectionIndex = i;
                            break;
                        }
                    }
                }
            }
        }
    }

    public List<IHRDate> getDates() {
        return dates;
    }

    /**
     * Dates are matched by Julian day. On a match the old date object remains current and only the
     * index is updated; otherwise the first date is selected.
     */
    public void setDates(List<IHRDate> dates) {
        boolean currentFound = false;

        this.dates = dates;
        if (currentDate != null) {
            for (int i = 0; i < this.dates.size(); i++) {
                if ((this.dates.get(i).getJulianDay() == currentDate.getJulianDay())) {
                    currentFound = true;
                    dateSelectionIndex = i;
                    break;
                }
            }
        }
        if (!currentFound) {
            currentDate = null;
            if (this.dates != null) {
                if (this.dates.size() > 0) {
                    currentDate = (this.dates.get(0));
                    dateSelectionIndex = 0;
                }
            }
        }
    }

    public void setRequest(IHRRequestTMW_Diary request) {
        this.request = request;
    }

    /**
     * Rebuilds the per-date totals shown below the grid. Each listed date starts at 0 and adds the
     * quantity value of every non-null item in its day map. For example, items of 2.5 and 1.0 on
     * one day give 3.5, and a day without items stays 0.
     */
    public void updateTotals() {
        TreeMap<Integer, HRProductionQuantityItemData2> items;
        int dateJD;

        quantitiesByDate.clear();
        if (dates != null) {
            for (int i = 0; i < dates.size(); i++) {
                dateJD = dates.get(i).getJulianDay();
                if (!quantitiesByDate.containsKey(dateJD)) {
                    quantitiesByDate.put(dateJD, new Double(0));
                }
                items = getItemsByDate(dates.get(i));
                if (items != null) {
                    for (Map.Entry<Integer, HRProductionQuantityItemData2> item : items.entrySet()) {
                        if (item.getValue() != null) {
                            quantitiesByDate.put(dateJD, quantitiesByDate.get(dateJD) + item.getValue().getQuantityValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the row-keyed items of one day, or null when none are loaded for it; the date must
     * not be null.
     */
    public TreeMap<Integer, HRProductionQuantityItemData2> getItemsByDate(IHRDate dataDate) {
        if (itemsOfCurrentFixedSelection.containsKey(dataDate.getJulianDay())){
            return itemsOfCurrentFixedSelection.get(dataDate.getJulianDay());
        }
        else {
            return null;
        }
    }

    // pending modifications are kept unless bKeepModifications is false
    public void clearItems(boolean bKeepModifications) {
        // Dropping only the map while keeping the queues lets a later putItems plus recalcDataSet
        // show reloaded data with the unsaved edits laid on top.
        itemsOfCurrentFixedSelection.clear();
        if (!bKeepModifications) {
            newItems.clear();
            changedItems.clear();
            deletedItems.clear();
        }
    }

    /**
     *  restituisco un boolean in base ad aver trovato o no all'interno del dataset un item che combacia
     *  con il giorno e l'identificativo di riferimento(tuple o quantity)
     */
    public boolean hasItemOnSelection(){

        // Both a current date and a working selected item are needed. A key that maps to null
        // counts as no item.
        boolean bRetValue = false;
        if (currentDate != null) {
            int nDataIndex = currentDate.getJulianDay();
            IHRCoordinateObjectTMW mainKey = getWorkingSelectedItem();

            if (mainKey != null && itemsOfCurrentFixedSelection != null) {
                int nMainKeyIdent = mainKey.getUniqueIdentifier();
                if (itemsOfCurrentFixedSelection.containsKey(nDataIndex)) {
                    if (itemsOfCurrentFixedSelection.get(nDataIndex).containsKey(nMainKeyIdent)) {
                        HRProductionQuantityItemData2 currentSelection = itemsOfCurrentFixedSelection.get(nDataIndex).get(nMainKeyIdent);
                        if (currentSelection != null) {
                            bRetValue = true;
                        }
                    }
                }
            }
        }
        return bRetValue;
    }

    /**
     *  restituisco l'HRProductionQuantityItemData2 presente all'interno del dataset recuperandolo tramite la giusta data di riferimento
     *  e il giusto identificativo
     */
    public HRProductionQuantityItemData2 getSelectedItem(){

        // Repeats the lookup hasItemOnSelection has just confirmed, so the chained get calls
        // cannot hit a missing day map.
        HRProductionQuantityItemData2 itemOfSelection = null;
        if (hasItemOnSelection()) {
            itemOfSelection = itemsOfCurrentFixedSelection.get(currentDate.getJulianDay()).get(getWorkingSelectedItem().getUniqueIdentifier());
        }
        return itemOfSelection;
    }

    protected abstract void copySelections(TeamworkInputQuantitiesDataSet other);

    /**
     * riporto l'HRProductionQuantityItemData2 all'interno del dataset recuperandolo tramite la sua data di riferimento
     * e il suo identificativo all'interno del dataset
     * @param itemsList
     */
    public void putItems(List<HRProductionQuantityItemData2> itemsList) {

        int nDataIndex;
        int nIndex;


        //pulisco la struttura dati
        itemsOfCurrentFixedSelection.clear();


        for (HRProductionQuantityItemData2 currentItem : itemsList) {

            nDataIndex = currentItem.getItemDate().getJulianDay();
            nIndex = getComparisonKeyOnWorkingItemFromItemData(currentItem);

            if (!itemsOfCurrentFixedSelection.containsKey(nDataIndex)) {
                itemsOfCurrentFixedSelection.put(nDataIndex, new TreeMap<Integer, HRProductionQuantityItemData2>());
            }

            itemsOfCurrentFixedSelection.get(nDataIndex).put(nIndex, currentItem);
        }
        // now calculates indexes
        calculateIndexes();
    }

    /**
     * rowsNumber counts the working list plus the one extra leading row; when the working list is
     * null the old value is kept.
     */
    private void calculateIndexes()
    {
        if (getWorkingList() != null) {
            rowsNumber = getWorkingList().size() + 1;
        }
    }

    /**
     * Replays queued edits onto freshly put items. New items come first, then changes, then
     * deletions, so an item added and then deleted in the same session ends up absent. Employee
     * edits are replayed after the item queues.
     */
    public void recalcDataSet() {

        // aggiungo gli item nuovi...
        for (int i = 0; i < newItems.size(); i++) {
            addNewItem(newItems.get(i));
        }
        // sistemo quelli modificati
        for (int i = 0; i < changedItems.size(); i++) {
            changeItem(changedItems.get(i));
        }
        // tolgo quelli da rimuovere
        for (int i = 0; i < deletedItems.size(); i++) {
            deleteItem(deletedItems.get(i));
        }
        // riporto i dipendenti modificati...
        for (HRRequestEmployeeDetailTMW employee : changedEmployees) {
            // Changed employees replace the entry with the same unique identifier. If that entry
            // was selected, setCurrentEmployee selects it again, so current and index point to the
            // replacement.
            for (int i = 0; i < employees.size(); i++) {
                if (employee.getUniqueIdentifier() == employees.get(i).getUniqueIdentifier()) {
                    employees.set(i, employee);
                    if (i == employeeSelectionIndex) {
                        setCurrentEmployee(employee);
                    }
                    break;
                }
            }
        }
        // tolgo i dipendenti rimossi...
        for (HRRequestEmployeeDetailTMW employee : deletedEmployees) {
            // Runs backwards so that removing an entry never shifts positions still to be visited.
            // Removing the selected employee leaves none selected, with index -1.
            for (int i = employees.size() - 1; i >= 0; i--) {
                if (employee.getUniqueIdentifier() == employees.get(i).getUniqueIdentifier()) {
                    employees.remove(i);
                    if (i == employeeSelectionIndex) {
                        setCurrentEmployee(null);
                    }
                }
            }
        }
        // now calculates indexes
        calculateIndexes();
    }

    /**
     * Takes over the other data set's queue objects instead of copying their contents, so from
     * then on both data sets share the same pending edits. Added tuples missing from tuples,
     * judged by equals, are appended; this needs tuples to be set already.
     */
    public void copyModificationsFromDataSet(TeamworkInputQuantitiesDataSet otherDataSet) {

        if (otherDataSet != null) {
            newItems = otherDataSet.newItems;
            changedItems = otherDataSet.changedItems;
            deletedItems = otherDataSet.deletedItems;
            this.addedTuples = otherDataSet.addedTuples;
            for (HREntitiesTupleTMW tuple : this.addedTuples) {
                if (!tuples.contains(tuple)) {
                    tuples.add(tuple);
                }
            }
            changedEmployees = otherDataSet.changedEmployees;
            deletedEmployees = otherDataSet.deletedEmployees;
            deletedEmployeesIdentifiers = otherDataSet.deletedEmployeesIdentifiers;
        }

    }
    /**
     * With a working list present, nIndex is one-based: column 1 gives dates[0], while column 0 or
     * anything past the last date gives null.
     */
    public IHRDate getDateByIndex(int nIndex) {
        if (getWorkingList() != null) {
            --nIndex;
        }

        if (dates != null) {
            if (dates.size() > nIndex && nIndex >= 0) {
                return dates.get(nIndex);
            }
        }
        return null;
    }

    /**
     * Row indices are one-based: row 3 returns working-list element 2, while row 0 or a row beyond
     * the list gives null.
     */
    public IHRCoordinateObjectTMW getRowReferenceByIndex(int nIndex) {
        if (getWorkingList() != null && nIndex > 0) {
            if (getWorkingList().size() > nIndex - 1) {
                return (IHRCoordinateObjectTMW) getWorkingList().get(nIndex - 1);
            }
        }
        return null;
    }

    /**
     * Turns grid positions into map keys. The column becomes a date's Julian day and the row
     * becomes the working entry's unique identifier, and the item stored under both is returned,
     * or null.
     */
    public HRProductionQuantityItemData2 getItemByDateIndexKeyIndex(int nDateIndex, int nKeyIndex) {
        IHRDate date = getDateByIndex(nDateIndex);

        if (date != null) {
            nDateIndex = date.getJulianDay();
            IHRCoordinateObjectTMW eopTuple = getRowReferenceByIndex(nKeyIndex);
            if (eopTuple != null) {
                nKeyIndex = eopTuple.getUniqueIdentifier();
                if (itemsOfCurrentFixedSelection.get(nDateIndex) != null) {
                    return itemsOfCurrentFixedSelection.get(nDateIndex).get(nKeyIndex);
                }
            }
        }
        return null;
    }

    /**
     * Row indices need no translation in this class, so the value is returned as given.
     */
    public int getIndexOnReferenceByIndex(int nDataKeyIndex) {
        return nDataKeyIndex;
    }

    public abstract HRProductionQuantityItemData2 factoryNewOnCurrentSelection(HRProductionQuantityItemData2 modelOn, HRRequestTMW_Diary referenceRequest);

    /**
     * Queues the item for saving and for replay after reloads, and also places it in the visible
     * map right away.
     */
    public void addNewItemOnCurrentSelection(HRProductionQuantityItemData2 item) {
        newItems.add(item);
        addNewItem(item);
        // now calculates indexes
        calculateIndexes();
    }

    /**
     * Stores only items that belong to the main key. The day map is created on first use, and an
     * item with an existing day and row key replaces the old one.
     */
    protected void addNewItem(HRProductionQuantityItemData2 item) {

        if (getMainKey().getUniqueIdentifier() == getComparisonKeyOnMainKeyFromItemData(item)) {

            int nDataIndex = item.getItemDate().getJulianDay();
            int nIndex = getComparisonKeyOnWorkingItemFromItemData(item);

            if (!itemsOfCurrentFixedSelection.containsKey(nDataIndex)) {
                itemsOfCurrentFixedSelection.put(nDataIndex, new TreeMap<Integer, HRProductionQuantityItemData2>());
            }

            itemsOfCurrentFixedSelection.get(nDataIndex).put(nIndex, item);
        }
    }

    /**
     * The selected item object itself is queued; marking it twice queues it twice, and saveData
     * then writes it twice.
     */
    public void marksCurrentItemAsChanged() {
        if (hasItemOnSelection()) {
            changedItems.add(getSelectedItem());
        }
    }

    public void marksCurrentEmployeeAsChanged() {
        if (hasCurrentEmployee()) {
            changedEmployees.add(getCurrentEmployee());
        }
    }

    /**
     * Only replaces an item already stored under the same day and row key; a changed item with no
     * existing entry is not inserted.
     */
    protected void changeItem(HRProductionQuantityItemData2 item) {
        int nDataIndex = item.getItemDate().getJulianDay();
        int nIndex = getComparisonKeyOnWorkingItemFromItemData(item);

        boolean bMainKey = (getComparisonKeyOnMainKeyFromItemData(item) == getMainKey().getUniqueIdentifier());

        if (bMainKey) {
            if (itemsOfCurrentFixedSelection.get(nDataIndex) != null) {
                HRProductionQuantityItemData2 existingItem = itemsOfCurrentFixedSelection.get(nDataIndex).get(nIndex);
                if (existingItem != null) {
                    itemsOfCurrentFixedSelection.get(nDataIndex).put(nIndex, item);
                }
            }
        }
    }

    /**
     * Queues the selected item for deletion and takes it out of the map; nothing happens when no
     * item is selected.
     */
    public void deleteCurrentSelection() {

        if (hasItemOnSelection()) {
            HRProductionQuantityItemData2 currentItem = getSelectedItem();

            deletedItems.add(currentItem);
            deleteItem(currentItem);


            // now recalculates indexes to reflect deletion of the selected item
            calculateIndexes();
        }
    }

    /**
     * Removes by day and row key only for items of the main key, so deleting an item of another
     * main key leaves the map unchanged.
     */
    protected void deleteItem(HRProductionQuantityItemData2 item) {
        int nDataIndex = item.getItemDate().getJulianDay();
        int nIndex = getComparisonKeyOnWorkingItemFromItemData(item);

        boolean bMainKey = (getComparisonKeyOnMainKeyFromItemData(item) == getMainKey().getUniqueIdentifier());

        if (bMainKey) {
            if (itemsOfCurrentFixedSelection.get(nDataIndex) != null) {
                HRProductionQuantityItemData2 existingItem = itemsOfCurrentFixedSelection.get(nDataIndex).get(nIndex);
                if (existingItem != null) {
                    itemsOfCurrentFixedSelection.get(nDataIndex).remove(nIndex);
                }
            }
        }
    }

    /**
     * Always returns false here.
     */
    public boolean currentEmployeeHasProductiveHours() {
        return false;
    }

    /**
     * Needs a current employee. Every entry with its identifier is removed, scanning backwards so
     * removals do not skip entries, and the identifier is recorded so setEmployees will not select
     * it again. The current employee and its index are not changed here.
     */
    public void deleteCurrentEmployee() {
        for (int i = employees.size() - 1; i >= 0; i--) {
            if (employees.get(i).getUniqueIdentifier() == currentEmployee.getUniqueIdentifier()) {
                deletedEmployees.add(employees.get(i));
                deletedEmployeesIdentifiers.add(employees.get(i).getUniqueIdentifier());
                employees.remove(i);
            }
        }
        // now recalculates indexes to reflect deletion of the selected employee
        calculateIndexes();
    }

    private List<HRRequestEmployeeDetailTMW> changedEmployees = new ArrayList<>();
    private List<HRRequestEmployeeDetailTMW> deletedEmployees = new ArrayList<>();
    private ArrayList<Integer> deletedEmployeesIdentifiers = new ArrayList<Integer>();
    /**
     * Counts as a pending modification on its own and is reset only by a successful save.
     */
    private boolean editingNotes;

    /**
     * Returns true only when the commit succeeds. An error reported along the way leads to a
     * rollback instead of a commit. Any exception also triggers a rollback, is logged and is added
     * to err.
     */
    public boolean saveData(errorInfo err) {


        boolean bRetValue = false;

        try {
            DbContext.get().beginTransaction(err);

            // Queued items are written with a local status set first: new ones as inserts and
            // changed ones as updates, each through doReplace.
            for (HRProductionQuantityItemData2 item : newItems) {
                item.setLocalStatusInsert();
                item.doReplace(err);
            }

            for (HRProductionQuantityItemData2 item : changedItems) {
                item.setLocalStatusUpdate();
                item.doReplace(err);
            }

            for (HRProductionQuantityItemData2 item : deletedItems) {
                // Items that allow a local delete are removed outright; the rest are kept with a
                // delete status written through doReplace.
                if (item.canLocalDelete()) {
                    item.doDelete(err);
                } else {
                    item.setLocalStatusDelete();
                    item.doReplace(err);
                }
            }

            // Changed and deleted employees are saved through their request detail, each group
            // with its own status code passed to setLocalModified.
            for (HRRequestEmployeeDetailTMW employee : changedEmployees) {
                employee.getRequestDetail().setLocalModified((short) 3);
                employee.getRequestDetail().doReplace(err);
            }

            for (HRRequestEmployeeDetailTMW employee : deletedEmployees) {
                employee.getRequestDetail().setLocalModified((short) 2);
                employee.getRequestDetail().doReplace(err);
            }

            // The queues are cleared only after the commit succeeds, so the pending edits survive
            // a failed commit. deletedEmployeesIdentifiers is kept, so those
            // employees stay excluded from the default selection.
            if (err.isAllOk()) {
                DbContext.get().commit(err);

                if (err.isAllOk()) {
                    newItems.clear();
                    changedItems.clear();
                    deletedItems.clear();

                    changedEmployees.clear();
                    deletedEmployees.clear();

                    editingNotes = false;

                    bRetValue = true;
                }

            } else {
                DbContext.get().rollBack(err);
            }
        } catch (Exception e) {
            DbContext.get().rollBack(err);
            Logger.Log(e);
            err.addError(e);
        }

        return bRetValue;
    }

    /**
     * True when any item or employee queue holds entries or notes are being edited.
     */
    public boolean hasPendingModifications() {
        return !(newItems.size() == 0
                && changedItems.size() == 0
                && deletedItems.size() == 0
                && changedEmployees.size() == 0
                && deletedEmployees.size() == 0
                && !editingNotes);
    }

    /**
     * Duplicates are detected with equals. The tuple is also recorded in addedTuples so it
     * survives a later setTuples, and tuples must already be set.
     */
    public void addTuple(HREntitiesTupleTMW newTuple) {
        if (!tuples.contains(newTuple)) {
            tuples.add(newTuple);
            addedTuples.add(newTuple);
            calculateIndexes();

        }
    }

    /**
     * The date's Julian day must have been totalled by updateTotals; a missing key yields null,
     * which cannot be unboxed to double.
     */
    public double getQuantitiesByDate(IHRDate date) {
        return quantitiesByDate.get(date.getJulianDay());
    }

    /**
     * Uses the current quantity's number of decimals, or 2 when none is selected. For example,
     * 3.14159 with 2 decimals gives "3.14". String.format applies the default locale, so the
     * decimal separator may vary.
     */
    public String formatQuantities(double quantity) {

        int decimals = 2;
        if (hasCurrentQuantity()) {
            decimals = getCurrentQuantity().getNumberOfDecimals();
        }
        return String.format("%." + decimals + "f", quantity);

    }

    /**
     * Identifiers are returned in list order, and the list is empty when no tuples are set.
     */
    public ArrayList<Integer> getTuplesKey() {
        ArrayList<Integer> keys = new ArrayList<Integer>();
        if (tuples != null) {
            for (HREntitiesTupleTMW tuple : tuples) {
                keys.add(tuple.getUniqueIdentifier());
            }
        }
        return keys;
    }

    public void setEditingNotes(boolean editingNotes) {
        this.editingNotes = editingNotes;
    }

    public boolean getEditingNotes() {
        return editingNotes;
    }

    // coordinate made of two coordinates: identifier and hash are the sums of the parts
    protected static class ComposedCoordinateObjectTMW implements IHRCoordinateObjectTMW {
        private IHRCoordinateObjectTMW firstCoordinate;
        private IHRCoordinateObjectTMW secondCoordinate;
        private int firstHash;
        private int secondHash;

        public ComposedCoordinateObjectTMW(IHRCoordinateObjectTMW firstCoordinate, IHRCoordinateObjectTMW secondCoordinate, int firstHash, int secondHash) {
            this.firstCoordinate = firstCoordinate;
            this.secondCoordinate = secondCoordinate;
            this.firstHash = firstHash;
            this.secondHash = secondHash;
        }

        @Override
        public int getUniqueIdentifier() {
            // Both coordinates must be non-null when this is called, because each one is asked for
            // its identifier on every call.
            return firstCoordinate.getUniqueIdentifier() + secondCoordinate.getUniqueIdentifier();
        }

        @Override
        public int hashCode() {
            return firstHash + secondHash;
        }
    }
}
