package com.renvalor.hruilib.TMW.datasets;

import android.util.SparseIntArray;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbContext;
import com.renvalor.hrinterfaces.GTL.IHRCoordinateObjectTMW;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetItemData;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HREmployeesOtherAbsencesTMW;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;
import com.renvalor.hrobjects.HRDateIntervalSum;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Clase base para definir un dataset de imputación de Teamwork.
 *
 */
public abstract class TeamworkInputItemsDataset implements ITeamworkDataSet {
    /**
     * Índice de la selección actual de fecha.
     */
    private int dateSelectionIndex = -1;
    /**
     * Índice de la selección actual de empleado.
     */
    protected int employeeSelectionIndex = -1;
    /**
     * Índice de la selección actual de tupla.
     */
    protected int tupleSelectionIndex = -1;
    /**
     * Tupla actual de la lista de tuplas.
     */
    private HREntitiesTupleTMW currentTuple;
    /**
     * Empleado actual de la lista de empleados.
     */
    private HRRequestEmployeeDetailTMW currentEmployee;
    /**
     * Fecha actual dentro de la lista de fechas.
     */
    private IHRDate currentDate;
    /**
     * Solicitud actual utilizada en el ámbito de la aplicación.
     */
    private IHRRequestTMW_Diary request;
    /**
     * Número total de filas del dataset.
     */
    private int rowsNumber;
    /**
     * Indica el registro en el que el dataset apunta.
     */
    private int currentItemIndex;
    /**
     * Indica la fila en la que comienzan las entidades de cada índice.
     */
    private SparseIntArray headerRowIndexes = new SparseIntArray();
    /**
     * Ordena los índices en función de la posición de comienzo de cada entidad.
     */
    private List<Integer> headerKeyOrderByValues = new ArrayList<>();
    /**
     * Tuplas restantes agregadas por el usuario.
     */
    private List<HREntitiesTupleTMW> addedTuples = new ArrayList<>();
    /**
     * Mapa de ítems por días.
     */
    private TreeMap<Integer, TreeMap<Integer, List<HRTimesheetItemData>>> itemsOfCurrentFixedSelection
            = new TreeMap<>();
    /**
     * Definir las filas prelistadas por cada una de las entidades para obtener una vista mas limpia en
     * la interfaz de usuario.
     */
    private int preFilledRowsNumber = 1;
    /**
     * Registros nuevos agregados por el usuario.
     */
    private List<HRTimesheetItemData> newItems = new ArrayList<>();
    /**
     * Indices de Registros nuevos agregados por el usuario.
     */
    private List<Integer> internalIndexesOfNewItems = new ArrayList<>();
    /**
     * Modificación de registros.
     */
    private List<HRTimesheetItemData> changedItems = new ArrayList<>();
    /**
     * Listado de índices de registros modificados.
     */
    private List<Integer> internalIndexesOfChangedItems = new ArrayList<>();
    /**
     * Registros eliminados por el usuario.
     */
    private List<HRTimesheetItemData> deletedItems = new ArrayList<>();
    /**
     * Lista de índices de registros eliminados.
     */
    private List<Integer> internalIndexesOfDeletedItems = new ArrayList<>();
    /**
     * Duración trabajada por día.
     */
    private TreeMap<Integer, IHRInterval> durationsByDate = new TreeMap<>();
    /**
     * Horas no asignadas por día.
     */
    private TreeMap<Integer, IHRInterval> notAssigned = new TreeMap<>();
    /**
     * Horas de otras entidades de primer nivel por día.
     */
    private TreeMap<Integer, IHRInterval> otherFirstLevelEntities = new TreeMap<>();
    /**
     * Número de otras ausencias por día.
     */
    private TreeMap<Integer, Integer> otherAbsences = new TreeMap<>();
    /**
     * Indica que hubieron cambios en las notas de la solicitud actual.
     */
    private boolean editingNotes;
    /**
     * Tuplas importadas con el caso.
     */
    private List<HREntitiesTupleTMW> tuples;
    /**
     * Empleados imputados en la solicitud.
     */
    private List<HRRequestEmployeeDetailTMW> employees;
    /**
     * Fechas imputadas con el caso.
     */
    private List<IHRDate> dates;
    /**
     * Empleados modificados.
     */
    private List<HRRequestEmployeeDetailTMW> changedEmployees = new ArrayList<>();
    /**
     * Empleados eliminados.
     */
    private List<HRRequestEmployeeDetailTMW> deletedEmployees = new ArrayList<>();
    /**
     * Identificadores de los empleados eliminados.
     */
    private ArrayList<Integer> deletedEmployeesIdentifiers = new ArrayList<>();

    /**
     * Indica si actualmente existe un empleado seleccionado.
     *
     * @return True si hay un empleado seleccionado, de lo contrario false.
     */
    @Override
    public boolean hasCurrentEmployee() {
        return this.currentEmployee != null;
    }

    /**
     * Indica si actualmente existe una tupla seleccionada.
     *
     * @return True si hay una tupla seleccionada, de lo contrario false.
     */
    public boolean hasCurrentTuple() {
        return this.currentTuple != null;
    }

    /**
     * Indica si actualmente existe una fecha seleccionada.
     *
     * @return True si hay una fecha seleccionada, de lo contrario false.
     */
    public boolean hasCurrentDate() {
        return currentDate != null;
    }

    /**
     * Mueve el dataset al empleado siguiente.
     *
     * @return True si se pudo mover a este, false si se situó ya en el último registro.
     */
    @Override
    public boolean moveToNextEmployee() {
        boolean success = false;
        // Starting from -1, the first call selects the first employee. The call returns false and
        // leaves the selection unchanged at the last one.
        if (this.employeeSelectionIndex < this.employees.size() - 1) {
            this.employeeSelectionIndex++;
            this.currentEmployee = this.employees.get(this.employeeSelectionIndex);
            success = true;
        }

        return success;
    }

    /**
     * Mueve el dataset al empleado previo.
     *
     * @return True si se pudo mover a este, false si se situó ya en el primer registro.
     */
    @Override
    public boolean moveToPreviousEmployee() {
        boolean success = false;
        if (this.employeeSelectionIndex > 0) {
            this.employeeSelectionIndex--;
            this.currentEmployee = this.employees.get(this.employeeSelectionIndex);
            success = true;
        }
        return success;
    }

    /**
     * Mueve el dataset a la tupla siguiente.
     *
     * @return True si se pudo mover a este, false si se situó ya en la última tupla.
     */
    public boolean moveToNextTuple() {
        boolean success = false;
        // Same stepping rule as for employees. The tuple list must not be null.
        if (this.tupleSelectionIndex < this.tuples.size() - 1) {
            this.tupleSelectionIndex++;
            this.currentTuple = this.tuples.get(this.tupleSelectionIndex);
            success = true;
        }

        return success;
    }

    /**
     * Mueve el dataset a la tupla previa.
     *
     * @return True si se pudo mover a este, false si se situó ya en la primera tupla.
     */
    public boolean moveToPreviousTuple() {
        boolean success = false;
        if (this.tupleSelectionIndex > 0) {
            this.tupleSelectionIndex--;
            this.currentTuple = this.tuples.get(this.tupleSelectionIndex);
            success = true;
        }
        return success;
    }

    /**
     * Mueve el dataset a la fecha siguiente.
     *
     * @return True si se pudo mover a este, false si se situó ya en la última fecha.
     */
    public boolean moveToNextDate() {
        boolean success = false;
        // Same stepping rule. The date list must not be null.
        if (this.dateSelectionIndex < this.dates.size() - 1) {
            this.dateSelectionIndex++;
            this.currentDate = this.dates.get(this.dateSelectionIndex);
            success = true;
        }
        return success;

    }

    /**
     * Mueve el dataset a la fecha previa.
     *
     * @return True si se pudo mover a este, false si se situó ya en la primera fecha.
     */
    public boolean moveToPreviousDate() {
        boolean success = false;
        if (this.dateSelectionIndex > 0) {
            this.dateSelectionIndex--;
            this.currentDate = this.dates.get(this.dateSelectionIndex);
            success = true;
        }
        return success;

    }

    /**
     * Mueve el índice de registro a la posición posterior a las existentes dentro del dataset.
     *
     * @return True si fue posible mover a la posición, false en cualquier otro caso.
     */
    public boolean moveToNextItemIndexToFill() {
        boolean found = false;
        List<HRTimesheetItemData> itemsOnSelection = getAllItemsOnSelection();
        if (itemsOnSelection != null) {
            this.currentItemIndex = itemsOnSelection.size();
            found = true;
        }
        return found;
    }

    /**
     * Obtiene la fecha de selección seleccionado.
     *
     * @return Instancia de una fecha de selección.
     */
    public IHRDate getCurrentDate() {
        return currentDate;
    }

    /**
     * Establece la fecha seleccionada.
     *
     * @param value Instancia de una fecha que se utiliza como selección.
     */
    public int setCurrentDate(IHRDate value) {
        this.currentDate = value;

        this.dateSelectionIndex = -1;
        if (dates != null) {
            for (int i = 0; i < dates.size(); i++) {
                if (value != null && dates.size() > i && value.getJulianDay() == dates.get(i).getJulianDay()) {
                    this.dateSelectionIndex = i;
                    break;
                }
            }
        }
        return dateSelectionIndex;
    }

    /**
     * Obtiene una instancia de la tupla actual.
     *
     * @return Instancia de una tupla.
     */
    @Override
    public HREntitiesTupleTMW getCurrentTuple() {
        return currentTuple;
    }

    /**
     * Establece la tupla seleccionada.
     *
     * @param value Instancia de la tupla que se utiliza para la selección.
     */
    public int setCurrentTuple(HREntitiesTupleTMW value) {
        this.currentTuple = value;

        this.tupleSelectionIndex = -1;
        if (this.tuples != null) {
            for (int i = 0; i < this.tuples.size(); i++) {
                if (value != null && this.tuples.size() > i && value.hashCode() == this.tuples.get(i).hashCode()) {
                    this.tupleSelectionIndex = i;
                    break;
                }
            }
        }
        return tupleSelectionIndex;
    }

    /**
     * Obtiene la instancia de un empleado seleccionado.
     *
     * @return Referencia del empleado.
     */
    @Override
    public HRRequestEmployeeDetailTMW getCurrentEmployee() {
        return this.currentEmployee;
    }

    /**
     * Selecciona al empleado actual utilizado en el ámbito de la aplicación.
     *
     * @param value Referencia del empleado.
     */
    @Override
    public int setCurrentEmployee(HRRequestEmployeeDetailTMW value) {
        this.currentEmployee = value;

        this.employeeSelectionIndex = -1;
        if (this.employees != null) {
            for (int i = 0; i < this.employees.size(); i++) {
                if (value != null && this.employees.size() > i && value.getEmpIdent().hashCode() == this.employees.get(i).getEmpIdent().hashCode()) {
                    this.employeeSelectionIndex = i;
                    break;
                }
            }
        }

        return employeeSelectionIndex;

    }

    /**
     * Indica si se están editando las notas de la solicitud.
     *
     * @param value True si se están editando las notas.
     */
    public void setEditingNotes(boolean value) {
        this.editingNotes = value;
    }

    /**
     * Obtiene si la solicitud está editando las notas.
     *
     * @return True si está editando notas, de lo contrario false.
     */
    public boolean getEditingNotes() {
        return this.editingNotes;
    }

    /**
     * Obtiene el número de la fila seleccionada.
     *
     * @return Número de fila.
     */
    public int getSelectedRowIndex() {
        // The subclass returns a position in the sorted header list, not an entity identifier. The
        // header row at that position plus currentItemIndex gives the grid row. It is -1 when
        // there is no valid selection.
        int key = getComparisonSelectedIndex();
        // Fila de la cabecera de la entidad seleccionada más el índice del registro actual.
        if (key >= 0 && this.headerKeyOrderByValues.size() > key) {
            key = this.headerKeyOrderByValues.get(key);
            if (key >= 0) {
                key += this.currentItemIndex;
            }
        } else {
            key = -1;
        }
        return key;

    }

    /**
     * Obtiene el indice de la columna seleccionada.
     *
     * @return Indice de la columna.
     */
    public int getSelectedColumnIndex() {
        int value = this.dateSelectionIndex;
        // Se suma uno porque la primera columna es la de los fijos.
        if (value >= 0) {
            // Shifted by one for the fixed first column, matching getDateByIndex. No date selected
            // stays -1.
            value++;
        }
        return value;
    }

    /**
     * Obtiene el número de filas.
     *
     * @return Número de las filas.
     */
    public int getRowsNumber() {
        return rowsNumber;
    }

    public int getCurrentItemIndex() {
        return currentItemIndex;
    }

    public void setCurrentItemIndex(int value) {
        this.currentItemIndex = value;
    }

    public List<HREntitiesTupleTMW> getTuples() {
        return this.tuples;
    }

    public ArrayList<Integer> getTuplesKey() {
        // Identifiers come in tuple order. The result is empty when no tuples are set.
        ArrayList<Integer> identifiers = new ArrayList<>();
        if (tuples != null) {
            for (HREntitiesTupleTMW tuple : tuples) {
                identifiers.add(tuple.getUniqueIdentifier());
            }
        }

        return identifiers;
    }

    /**
     * Keeps the current tuple if one with the same unique identifier is in the new list. It then
     * looks in the user-added tuples, whose selection index continues after the end of the list.
     * If neither holds, the first tuple is selected, or none if the list is empty. The list must
     * not be null while a tuple is current.
     */
    public void setTuples(List<HREntitiesTupleTMW> value) {
        this.tuples = value;
        boolean found = false;
        if (currentTuple != null) {
            for (int i = 0; i < this.tuples.size(); i++) {
                if (this.tuples.get(i).getUniqueIdentifier() == currentTuple.getUniqueIdentifier()) {
                    currentTuple = this.tuples.get(i);
                    this.tupleSelectionIndex = i;
                    found = true;
                    break;
                }
            }
            if (!found)
                for (int i = 0; i < addedTuples.size(); i++) {
                    if (addedTuples.get(i).getUniqueIdentifier() == currentTuple.getUniqueIdentifier()) {
                        currentTuple = addedTuples.get(i);
                        this.tupleSelectionIndex = i + this.tuples.size();
                        found = true;
                        break;
                    }
                }
        }
        if (!found) {
            this.currentTuple = null;
            if (this.tuples != null && this.tuples.size() > 0) {
                this.currentTuple = this.tuples.get(0);
                this.tupleSelectionIndex = 0;
            }
        }
    }

    public List<HRRequestEmployeeDetailTMW> getEmployees() {
        return employees;
    }

    /**
     * Keeps the current employee by unique identifier. Otherwise it selects the first employee
     * whose identifier is not among the deleted ones, or none. The list must not be null while an
     * employee is current.
     */
    public void setEmployees(List<HRRequestEmployeeDetailTMW> value) {
        this.employees = value;
        boolean found = false;
        if (currentEmployee != null) {
            for (int i = 0; i < this.employees.size(); i++) {
                if (employees.get(i).getUniqueIdentifier() == currentEmployee.getUniqueIdentifier()) {
                    currentEmployee = employees.get(i);
                    this.employeeSelectionIndex = i;
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            this.currentEmployee = null;
            if (this.employees != null && this.employees.size() > 0) {
                for (int i = 0; i < this.employees.size(); i++) {
                    if (!deletedEmployeesIdentifiers.contains(employees.get(i).getUniqueIdentifier())) {
                        this.currentEmployee = this.employees.get(i);
                        this.employeeSelectionIndex = i;
                        break;
                    }
                }

            }
        }
    }

    public List<IHRDate> getDates() {
        return dates;
    }

    /**
     * Keeps the current date when the same Julian day is present. Otherwise it falls back to the
     * first date or to none.
     */
    public void setDates(List<IHRDate> value) {
        this.dates = value;
        boolean found = false;
        if (currentDate != null) {
            for (int i = 0; i < this.dates.size(); i++) {
                if (this.dates.get(i).getJulianDay() == currentDate.getJulianDay()) {
                    this.dateSelectionIndex = i;
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            this.currentDate = null;
            if (this.dates != null && this.dates.size() > 0) {
                this.currentDate = this.dates.get(0);
                this.dateSelectionIndex = 0;
            }
        }
    }

    /**
     * Returns null for a day with no unassigned hours.
     */
    public IHRInterval getNotAssignedByDate(IHRDate date) {
        int idxii = date.getJulianDay();
        return notAssigned.get(idxii);
    }

    /**
     * Sums every interval that falls on the same Julian day into one total. The result of
     * addInterval is stored back, so the sum holds whether it returns a new interval or the same
     * one.
     */
    public void setNotAssignedHours(List<HRDateIntervalSum> value) {
        notAssigned.clear();
        for (HRDateIntervalSum diis : value) {
            int idx = diis.getDate().getJulianDay();
            if (!notAssigned.containsKey(idx)) {
                notAssigned.put(idx, new HRInterval());
            }
            notAssigned.put(idx, notAssigned.get(idx).addInterval(diis.getInterval()));
        }
    }

    public IHRInterval getOtherFirstLevelEntities(IHRDate date) {
        int idxii = date.getJulianDay();
        return otherFirstLevelEntities.get(idxii);
    }


    /**
     * Same per-day summing as the unassigned hours, for hours of other first level entities.
     */
    public void setHourOtherFirstLevelEntities(List<HRDateIntervalSum> value) {
        otherFirstLevelEntities.clear();
        for (HRDateIntervalSum diis : value) {
            int idx = diis.getDate().getJulianDay();
            if (!otherFirstLevelEntities.containsKey(idx)) {
                otherFirstLevelEntities.put(idx, new HRInterval());
            }
            otherFirstLevelEntities.put(idx, otherFirstLevelEntities.get(idx).addInterval(diis.getInterval()));
        }
    }

    /**
     * Days with no recorded absence return 0 rather than null.
     */
    public int getOtherAbsencesByDate(IHRDate date) {
        int idxii = date.getJulianDay();
        if (otherAbsences != null && otherAbsences.containsKey(idxii)) {
            return otherAbsences.get(idxii);
        }
        return 0;
    }

    /**
     * Counts, for each loaded date, how many absences cover it between start and end. Dates must
     * be set first. A day with no absence has no entry and reads as 0.
     */
    public void setOtherAbsences(List<HREmployeesOtherAbsencesTMW> value) {
        otherAbsences.clear();
        for (IHRDate date : dates) {
            int idx = date.getJulianDay();
            for (HREmployeesOtherAbsencesTMW hddciis : value) {
                if (date.between(hddciis.getStartDate(), hddciis.getEndDate())) {
                    if (!otherAbsences.containsKey(idx)) {
                        otherAbsences.put(idx, 0);
                    }
                    otherAbsences.put(idx, otherAbsences.get(idx) + 1);
                }
            }
        }
    }

    /**
     * Asocia una solicitud con el dataset actual.
     *
     * @param request Una solicitud de proyecto.
     */
    public void setRequest(IHRRequestTMW_Diary request) {
        this.request = request;
    }

    /**
     * Obtiene la duración de la fecha indicada.
     *
     * @return Intervalo de tiempo de duración.
     */
    public IHRInterval getDurationByDate(IHRDate date) {
        int idxii = date.getJulianDay();
        return durationsByDate.get(idxii);
    }

    /**
     * Actualiza el total en la solicitud actual.
     */
    public void updateTotals() {
        durationsByDate.clear();
        if (dates != null) {
            for (int i = 0; i < dates.size(); i++) {
                int idx = dates.get(i).getJulianDay();
                if (!durationsByDate.containsKey(idx)) {
                    durationsByDate.put(idx, new HRInterval());
                }
                TreeMap<Integer, List<HRTimesheetItemData>> itemsbyCP = getItemsByDate(dates.get(i));
                if (itemsbyCP != null) {
                    for (Map.Entry<Integer, List<HRTimesheetItemData>> theseItems : itemsbyCP.entrySet()) {
                        if (theseItems.getValue() != null) {
                            for (HRTimesheetItemData hts : theseItems.getValue()) {
                                if (hts.getEntityByType(request.getEntityTypeId()).equals(request.getEntityValue())) {
                                    if (hts.getWorkedDuration() != null) {
                                        durationsByDate.put(idx, durationsByDate.get(idx).addInterval(hts.getWorkedDuration()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Define las filas preimpresas por cada entidad en el dataset.
     *
     * @param index Número de filas a listar.
     */
    public void setPreFilledRowsNumber(int index) {
        // At least one row per entity, so that every header always has a row to fill.
        preFilledRowsNumber = Math.max(index, 1);
    }

    /**
     * Obtiene los registros para una fecha especificada.
     *
     * @param dateTime Instancia de una fecha.
     * @return Conjunto de registros correspondientes para esa fecha.
     */
    public TreeMap<Integer, List<HRTimesheetItemData>> getItemsByDate(IHRDate dateTime) {
        TreeMap<Integer, List<HRTimesheetItemData>> items = null;
        if (itemsOfCurrentFixedSelection.containsKey(dateTime.getJulianDay())) {
            items = itemsOfCurrentFixedSelection.get(dateTime.getJulianDay());
        }
        return items;
    }

    /**
     * Limpia todos los registros del dataset.
     *
     * @param keepModifications True para conservar las modificaciones pendientes.
     */
    public void clearItems(boolean keepModifications) {
        itemsOfCurrentFixedSelection.clear();
        headerKeyOrderByValues.clear();
        headerRowIndexes.clear();
        if (!keepModifications) {
            newItems.clear();
            internalIndexesOfNewItems.clear();
            changedItems.clear();
            internalIndexesOfChangedItems.clear();
            deletedItems.clear();
            internalIndexesOfDeletedItems.clear();
        }
    }

    /**
     * Indica si existen registros en la selección actual.
     *
     * @return True si hay registros en la selección, de lo contrario false.
     */
    public boolean hasItemOnSelection() {
        IHRDate dateTime = this.currentDate;
        boolean value = false;
        if (dateTime != null) {
            int idxi = dateTime.getJulianDay();
            if (getWorkingSelectedItem() != null && itemsOfCurrentFixedSelection != null) {
                int idxii = getWorkingSelectedItem().getUniqueIdentifier();
                if (itemsOfCurrentFixedSelection.containsKey(idxi) &&
                        itemsOfCurrentFixedSelection.get(idxi).containsKey(idxii) &&
                        itemsOfCurrentFixedSelection.get(idxi).get(idxii) != null &&
                        itemsOfCurrentFixedSelection.get(idxi).get(idxii).size() > this.currentItemIndex) {
                    value = true;
                }
            }
        }
        return value;
    }

    /**
     * Obtiene el registro seleccionado en la selección actual.
     *
     * @return Instancia del registro actual.
     */
    public HRTimesheetItemData getSelectedItem() {
        // Null whenever hasItemOnSelection is false, so callers never index an empty row.
        return hasItemOnSelection() ? itemsOfCurrentFixedSelection.get(this.currentDate.getJulianDay())
                .get(getWorkingSelectedItem().getUniqueIdentifier()).get(this.currentItemIndex) : null;
    }

    /**
     * Obtiene todos los registros en la selección actual.
     *
     * @return Lista de registros en la selección.
     */
    public List<HRTimesheetItemData> getAllItemsOnSelection() {
        IHRDate dateTime = this.currentDate;
        if (dateTime != null) {
            int idxi = dateTime.getJulianDay();
            if (getWorkingSelectedItem() != null && itemsOfCurrentFixedSelection != null) {
                int idxii = getWorkingSelectedItem().getUniqueIdentifier();
                if (itemsOfCurrentFixedSelection.containsKey(idxi) &&
                        itemsOfCurrentFixedSelection.get(idxi).containsKey(idxii) &&
                        itemsOfCurrentFixedSelection.get(idxi).get(idxii) != null) {
                    return itemsOfCurrentFixedSelection.get(idxi).get(idxii);
                }
            }
        }
        return null;
    }

    /**
     * Establece el conjunto de registros para el dataset.
     *
     * @param value Conjunto de registros a establecer en el dataset actual.
     */
    public void putItems(List<HRTimesheetItemData> value) {
        itemsOfCurrentFixedSelection.clear();
        for (HRTimesheetItemData tsi : value) {
            int keyByDate = tsi.getItemDate().getJulianDay();
            int idxii = getComparisonKeyOnWorkingItemFromItemData(tsi);
            if (!itemsOfCurrentFixedSelection.containsKey(keyByDate)) {
                itemsOfCurrentFixedSelection.put(keyByDate, new TreeMap<>());
            }
            TreeMap<Integer, List<HRTimesheetItemData>> itemsbyCP = itemsOfCurrentFixedSelection.get(keyByDate);
            if (!itemsbyCP.containsKey(idxii)) {
                itemsbyCP.put(idxii, new ArrayList<>());
            }
            itemsbyCP.get(idxii).add(tsi);
        }
        calculateIndexes();
    }

    /**
     * Método utilizado para el cálculo de las posiciones de los headers, posiciones de los registros
     * y subsiguientes.
     */
    private void calculateIndexes() {
        headerRowIndexes.clear();
        headerKeyOrderByValues.clear();
        this.rowsNumber = 0;
        SparseIntArray counterByCategor = new SparseIntArray();
        for (Map.Entry<Integer, TreeMap<Integer, List<HRTimesheetItemData>>> counters : itemsOfCurrentFixedSelection.entrySet()) {
            for (Map.Entry<Integer, List<HRTimesheetItemData>> ww : counters.getValue().entrySet()) {
                int idxii = ww.getKey();
                // Keeps the largest item count for each entity across all days, not the sum,
                // because each day is a separate column in the same rows.
                if (counterByCategor.indexOfKey(idxii) < 0 || counterByCategor.get(idxii) < ww.getValue().size()) {
                    counterByCategor.put(idxii, ww.getValue().size());
                }
            }
        }
        for (IHRCoordinateObjectTMW timeCategory : this.getWorkingList()) {
            // SparseIntArray.get returns 0 for a missing key, so entities with no items still get
            // the prefilled minimum.
            counterByCategor.put(timeCategory.getUniqueIdentifier(), Math.max(this.preFilledRowsNumber, counterByCategor.get(timeCategory.getUniqueIdentifier())));
        }
        int idx = 1;
        for (IHRCoordinateObjectTMW nombondreCategoria : this.getWorkingList()) {
            int idxii = nombondreCategoria.getUniqueIdentifier();
            headerRowIndexes.put(idxii, idx);
            idx += Math.max(counterByCategor.get(idxii), 1);
        }
        // SparseIntArray.valueAt goes in key order, not row order. The sort below puts the starts
        // back in row order, which matches the working list order because starts were assigned
        // increasing along that list.
        for (int i = 0; i < headerRowIndexes.size(); i++) {
            headerKeyOrderByValues.add(headerRowIndexes.valueAt(i));
        }
        Collections.sort(headerKeyOrderByValues);
        this.rowsNumber = idx;
    }

    /**
     * Vuelve a aplicar las modificaciones pendientes y recalcula los indices.
     */
    public void recalcDataSet() {
        // Replays pending work in the order new, changed, deleted, after the items were reloaded.
        // Deletions therefore see items that were added before them. Each index list runs parallel
        // to its item list, position by position.
        for (int i = 0; i < newItems.size(); i++) {
            addNewItemOnIndex(newItems.get(i), internalIndexesOfNewItems.get(i));
        }
        for (int i = 0; i < changedItems.size(); i++) {
            changeItemAtIndex(changedItems.get(i), internalIndexesOfChangedItems.get(i));
        }
        for (int i = 0; i < deletedItems.size(); i++) {
            deleteItemAtIndex(deletedItems.get(i), internalIndexesOfDeletedItems.get(i));
        }
        // Puts the edited employee objects in place of the reloaded ones, and refreshes the
        // current selection when it points at the replaced entry.
        for (HRRequestEmployeeDetailTMW item : changedEmployees) {
            for (int i = 0; i < employees.size(); i++) {
                if (item.getUniqueIdentifier() == employees.get(i).getUniqueIdentifier()) {
                    employees.set(i, item);
                    if (i == employeeSelectionIndex) {
                        setCurrentEmployee(item);
                    }
                    break;
                }

            }

        }

        for (HRRequestEmployeeDetailTMW item : deletedEmployees) {
            // Walks backwards so that remove(i) does not shift entries that have not been checked
            // yet.
            for (int i = employees.size() - 1; i >= 0; i--) {
                if (item.getUniqueIdentifier() == employees.get(i).getUniqueIdentifier()) {
                    employees.remove(i);
                    if (i == employeeSelectionIndex) {
                        setCurrentEmployee(null);
                    }
                }
            }
        }

        calculateIndexes();
    }

    /**
     * Copia las modificaciones pendientes de otro dataset.
     *
     * @param dataSet Dataset a copiar.
     */
    public void copyModificationsFromDataSet(TeamworkInputItemsDataset dataSet) {
        // Shares the other dataset's lists rather than copying them, so later edits through either
        // dataset show in both. Requires tuples to be set already, because added tuples are
        // appended to it.
        if (dataSet != null) {
            this.newItems = dataSet.newItems;
            this.internalIndexesOfNewItems = dataSet.internalIndexesOfNewItems;
            this.changedItems = dataSet.changedItems;
            this.internalIndexesOfChangedItems = dataSet.internalIndexesOfChangedItems;
            this.deletedItems = dataSet.deletedItems;
            this.internalIndexesOfDeletedItems = dataSet.internalIndexesOfDeletedItems;
            this.addedTuples = dataSet.addedTuples;
            for (HREntitiesTupleTMW addedTuple : addedTuples) {
                if (!tuples.contains(addedTuple))
                    tuples.add(addedTuple);
            }
            this.changedEmployees = dataSet.changedEmployees;
            this.deletedEmployees = dataSet.deletedEmployees;
            this.deletedEmployeesIdentifiers = dataSet.deletedEmployeesIdentifiers;
        }
    }

    /**
     * Obtiene la date en base al indice indicado.
     *
     * @param index Indice a obtener la date.
     * @return Date a la que apunta el indice.
     */
    public IHRDate getDateByIndex(int index) {
        // When a working list exists, column 0 is the fixed column, so column 1 maps to the first
        // date.
        if (this.getWorkingList() != null) {
            index--;
        }
        if (this.dates != null && this.dates.size() > index && index >= 0) {
            return this.dates.get(index);
        }
        return null;
    }

    /**
     * Obtiene el indice de la entidad en base al indice de la fila.
     *
     * @param index Indice a obtener el indice de la entidad
     * @return Indice de la entidad a la que apunta el indice pasado por parámetro.
     */
    public int getIndexOnReferenceByIndex(int index) {
        // Finds the last header that starts at or before the row, and returns the offset of the
        // row within that entity. With headers at 1 and 4, row 5 gives 1 and row 4 gives 0. A row
        // before every header, such as row 0, gives 0.
        int valueToCheck = -1;
        for (int i = 0; i < headerKeyOrderByValues.size(); i++) {
            if (headerKeyOrderByValues.get(i) <= index) {
                valueToCheck = headerKeyOrderByValues.get(i);
            } else {
                break;
            }
        }
        if (valueToCheck >= 0) {
            valueToCheck = index - valueToCheck;
        } else {
            valueToCheck = 0;
        }
        return valueToCheck;
    }

    /**
     * Obtiene la entidad en base al indice de la fila.
     *
     * @param index Indice a obtener la entidad
     * @return Entidad a la que apunta el indice pasado por parámetro.
     */
    public IHRCoordinateObjectTMW getRowReferenceByIndex(int index) {
        // Uses the position of the last header at or before the row as a position in the working
        // list. This relies on the header list being sorted in working-list order, as
        // calculateIndexes leaves it.
        int valueToCheck = -1;
        for (int i = 0; i < headerKeyOrderByValues.size(); i++) {
            if (headerKeyOrderByValues.get(i) <= index) {
                valueToCheck = i;
            } else {
                break;
            }
        }
        if (this.getWorkingList() != null && valueToCheck > -1 && this.getWorkingList().size() > valueToCheck) {
            return this.getWorkingList().get(valueToCheck);
        }
        return null;
    }

    /**
     * Obtiene el header en base al indice de la fila.
     *
     * @param index Indice a obtener el header
     * @return Header que comienza en el indice pasado por parámetro, o null.
     */
    public IHRCoordinateObjectTMW getRowHeaderByIndex(int index) {
        // Only an exact header start matches, so item rows return null here.
        int valueToCheck = headerKeyOrderByValues.indexOf(index);
        if (valueToCheck >= 0) {
            return this.getWorkingList().get(valueToCheck);
        }
        return null;
    }

    /**
     * Obtiene un item con las fecha y key especificados.
     *
     * @param dateIndex Indice de fecha.
     * @param keyIndex  Indice de key.
     * @return Item si coincide o null, en caso contrario.
     */
    public HRTimesheetItemData getItemByDateIndexKeyIndex(int dateIndex, int keyIndex) {
        IHRDate day = getDateByIndex(dateIndex);
        if (day == null) {
            return null;
        }
        int dateKey = day.getJulianDay();
        IHRCoordinateObjectTMW keyReference = getRowReferenceByIndex(keyIndex);
        if (keyReference == null) {
            return null;
        }
        int itemKey = keyReference.getUniqueIdentifier();
        int headerIndex = headerRowIndexes.get(itemKey);
        if (itemsOfCurrentFixedSelection.get(dateKey) == null) {
            return null;
        }
        List<HRTimesheetItemData> itemsByKey = itemsOfCurrentFixedSelection.get(dateKey).get(itemKey);
        if (itemsByKey == null) {
            return null;
        }
        // The offset from the entity header selects the item. An offset past the end of the list
        // is one of the empty prefilled rows and yields null.
        int theIndex = keyIndex - headerIndex;
        if (theIndex < 0 || itemsByKey.size() <= theIndex) {
            return null;
        }
        HRTimesheetItemData itemData = itemsByKey.get(theIndex);
        return itemData;
    }

    /**
     * Identifica si en este puntero se encuentra el header.
     *
     * @param index Indice a obtener el header
     * @return Si existe el header.
     */
    public boolean hasHeaderAtIndex(int index) {
        int valueToCheck = headerRowIndexes.indexOfValue(index);
        return valueToCheck >= 0;
    }

    /**
     * Crea un nuevo item para almacenar las entidades seleccionadas.
     *
     * @param dto Datos para la creación.
     * @param activeRequest Solicitud actual.
     * @return Item creado con las entidades seleccionadas.
     */
    public HRTimesheetItemData factoryNewOnCurrentSelection(HRTimesheetItemData dto, HRRequestTMW_Diary activeRequest) {
        // Builds an item only when a date, an employee and a tuple are all selected. Otherwise it
        // returns null.
        HRTimesheetItemData ret = null;
        if (hasCurrentDate() && hasCurrentEmployee() && hasCurrentTuple()) {
            ret = activeRequest.factoryTimesheetItemData(dto, activeRequest, currentEmployee.getEmpIdent(), currentTuple, currentDate);
        }
        return ret;
    }

    /**
     * Añade un nuevo item para almacenar las entidades seleccionadas.
     *
     * @param currentItem item seleccionado.
     */
    public void addNewItemOnCurrentSelection(HRTimesheetItemData currentItem) {
        newItems.add(currentItem);
        internalIndexesOfNewItems.add(currentItemIndex);
        addNewItemOnIndex(currentItem, currentItemIndex);
        calculateIndexes();
    }

    /**
     * Añade un nuevo item Internamente.
     *
     * @param currentItem Item seleccionado.
     * @param index Indice en el que se almacenarán los nuevos items.
     */
    protected void addNewItemOnIndex(HRTimesheetItemData currentItem, int index) {
        // Only items whose main key matches the current main key are placed in the grid. Others
        // are still kept in newItems for saving.
        if (getMainKey().getUniqueIdentifier() == getComparisonKeyOnMainKeyFromItemData(currentItem)) {
            int keyByDate = currentItem.getItemDate().getJulianDay();
            int idxii = getComparisonKeyOnWorkingItemFromItemData(currentItem);
            if (!itemsOfCurrentFixedSelection.containsKey(keyByDate)) {
                itemsOfCurrentFixedSelection.put(keyByDate, new TreeMap<>());
            }
            TreeMap<Integer, List<HRTimesheetItemData>> itemsbyCP = itemsOfCurrentFixedSelection.get(keyByDate);
            if (!itemsbyCP.containsKey(idxii)) {
                itemsbyCP.put(idxii, new ArrayList<>());
            }
            // Inserts at the given position when it lies inside the list and otherwise appends. A
            // negative or too large index therefore never throws.
            if (index >= 0 && itemsbyCP.get(idxii).size() > index) {
                itemsbyCP.get(idxii).add(index, currentItem);
            } else {
                itemsbyCP.get(idxii).add(currentItem);
            }
        }
    }

    /**
     * Marca un item como modificado.
     *
     */
    public void marksCurrentItemAsChanged() {
        // Stores the selected item and its current position for replay and saving. Nothing is
        // recorded when the row is empty.
        if (hasItemOnSelection()) {
            changedItems.add(getSelectedItem());
            internalIndexesOfChangedItems.add(currentItemIndex);
        }
    }

    /**
     * Marca el empleado actual como modificado.
     *
     */
    @Override
    public void marksCurrentEmployeeAsChanged() {
        if (hasCurrentEmployee()) {
            changedEmployees.add(getCurrentEmployee());
        }
    }

    /**
     * Modifica un item en el indice dado.
     *
     * @param currentItem Item a modificar.
     * @param index Indice en el que se deberá modificar el item.
     */
    protected void changeItemAtIndex(HRTimesheetItemData currentItem, int index) {
        int keyByDate = currentItem.getItemDate().getJulianDay();
        int idxii = getComparisonKeyOnWorkingItemFromItemData(currentItem);
        boolean isTheMainKey = getComparisonKeyOnMainKeyFromItemData(currentItem) == getMainKey().getUniqueIdentifier();
        if (isTheMainKey && itemsOfCurrentFixedSelection.get(keyByDate) != null && itemsOfCurrentFixedSelection.get(keyByDate).get(idxii) != null) {
            List<HRTimesheetItemData> list = itemsOfCurrentFixedSelection.get(keyByDate).get(idxii);
            if (list.size() > index) {
                list.set(index, currentItem);
            }
        }
    }

    /**
     * Elimina el registro seleccionado actualmente.
     *
     */
    public void deleteCurrentSelection() {
        // Nothing happens when the selected row holds no item.
        if (hasItemOnSelection()) {
            HRTimesheetItemData currentItem = getSelectedItem();
            deletedItems.add(currentItem);
            internalIndexesOfDeletedItems.add(currentItemIndex);
            deleteItemAtIndex(currentItem, currentItemIndex);
            calculateIndexes();
        }
    }

    /**
     * The entry is found by hasSameKey rather than by the index passed in, so earlier removals
     * from the list do not shift which item is removed.
     */
    protected void deleteItemAtIndex(HRTimesheetItemData currentItem, int index) {
        int keyByDate = currentItem.getItemDate().getJulianDay();
        int idxii = getComparisonKeyOnWorkingItemFromItemData(currentItem);
        int keyCp = getComparisonKeyOnMainKeyFromItemData(currentItem);
        boolean isTheMainKey = keyCp == getMainKey().getUniqueIdentifier();
        if (isTheMainKey && itemsOfCurrentFixedSelection.get(keyByDate) != null && itemsOfCurrentFixedSelection.get(keyByDate).get(idxii) != null) {
            List<HRTimesheetItemData> list = itemsOfCurrentFixedSelection.get(keyByDate).get(idxii);
            if (list != null) {
                int theIndex = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).hasSameKey(currentItem)) {
                        theIndex = i;
                        break;
                    }
                }
                if (theIndex >= 0) {
                    list.remove(theIndex);
                }
            }

        }
        // Also drops the item from the pending new and changed lists, so a save does not write it
        // back through those loops.
        if (newItems != null) {
            newItems.remove(currentItem);
        }
        if (changedItems != null) {
            changedItems.remove(currentItem);
        }
    }

    /**
     * Indica si el empleado actual tiene horas productivas en la sumatoria del dataset.
     *
     * @return Retorna true si hay horas productivas, de lo contrario false.
     */
    @Override
    public boolean currentEmployeeHasProductiveHours() {
        boolean productiveHours = false;
        // Scans every loaded day and key. It stops at the first ordinary item whose employee
        // identifier hash matches the current employee. A current employee is required.
        for (TreeMap<Integer, List<HRTimesheetItemData>> key : itemsOfCurrentFixedSelection.values()) {
            for (List<HRTimesheetItemData> item : key.values()) {
                for (int i = 0; i < item.size(); i++) {
                    if (item.get(i).getWorkedTypeId() == IHRTimesheetItemData.ItemKind.Ordinary
                            && item.get(i).getEmployeeIdent().hashCode() == this.currentEmployee.getEmpIdent().hashCode()) {
                        return true;
                    }
                }

            }
        }
        return productiveHours;
    }

    /**
     * Indica si el empleado actual tiene cantidades cargadas.
     *
     * @return Siempre false en este dataset.
     */
    @Override
    public boolean currentEmployeeHasQuantities() {
        return false;
    }

    /**
     * Elimina al empleado seleccionado actualmente dentro de la solicitud.
     */
    @Override
    public void deleteCurrentEmployee() {
        // Removes every entry with the current employee's identifier and records it for saving.
        // Recording the identifier keeps setEmployees from selecting that employee again. A
        // current employee is required.
        for (int i = employees.size() - 1; i >= 0; i--) {
            if (employees.get(i).getUniqueIdentifier() == currentEmployee.getUniqueIdentifier()) {
                deletedEmployees.add(employees.get(i));
                deletedEmployeesIdentifiers.add(employees.get(i).getUniqueIdentifier());
                employees.remove(i);
            }
        }
        calculateIndexes();
    }

    /**
     * Obtiene el conjunto de cantidades producidas por la compañía para el empleado seleccionado.
     * @return Siempre null en este dataset.
     */
    @Override
    public HRCompanyProductionQuantity getCurrentQuantity() {
        return null;
    }

    /**
     * Writes all pending changes in one database transaction. Errors collect in error, and any
     * error leads to a rollback of the whole batch. Pending lists are only cleared when every step
     * reported no error.
     */
    @Override
    public boolean saveData(errorInfo error) {
        boolean ret = false;
        try {
            DbContext.get().beginTransaction(error);
            for (HRTimesheetItemData item : newItems) {
                fillMissingFields(item);
                // New items take the next item number before their checksum is calculated. They
                // are written only if no error has occurred so far.
                item.getNextItemNumber(error);
                item.setLocalModified(true);
                item.calculateCrcTMW(request, error);
                if (error.isAllOk()) {
                    item.doReplace(error);
                }
            }
            for (HRTimesheetItemData item : changedItems) {
                fillMissingFields(item);
                item.setLocalModified(true);
                item.doReplace(error);
            }
            for (HRTimesheetItemData item : deletedItems) {
                fillMissingFields(item);
                // With the gtlResetItems feature on, an item with a positive Cprownum keeps its
                // row with hours cleared and dates kept. Otherwise it is deleted only when it was
                // serialized.
                if (AppConfiguration.getModel().getFeature("gtlResetItems").isEnabled()) {
                    if (item.getCprownum() > 0) {
                        item.clearHourKeepDates();
                        item.doReplace(error);
                    } else if (item.isSerialized()) {
                        item.doDelete(error);
                    }
                } else {
                    item.doDelete(error);
                }
            }
            for (HRRequestEmployeeDetailTMW item : changedEmployees) {
                // The detail is written with a different local modified flag for changed and for
                // deleted employees. Deleted employees are kept as rows rather than removed.
                item.getRequestDetail().setLocalModified((short) 3);
                item.getRequestDetail().doReplace(error);
            }
            for (HRRequestEmployeeDetailTMW item : deletedEmployees) {
                item.getRequestDetail().setLocalModified((short) 2);
                item.getRequestDetail().doReplace(error);
            }


            if (error.isAllOk()) {
                DbContext.get().commit(error);
                if (error.isAllOk()) {
                    newItems.clear();
                    changedItems.clear();
                    deletedItems.clear();
                    changedEmployees.clear();
                    deletedEmployees.clear();
                    this.editingNotes = false;
                    ret = true;
                }
            } else {
                DbContext.get().rollBack(error);
            }
        } catch (Exception e) {
            // Any exception rolls back and is logged and added to error, so the method returns
            // false instead of throwing.
            DbContext.get().rollBack(error);
            Logger.Log(e);
            error.addError(e);
        }
        return ret;
    }

    /**
     * Indica si existen modificaciones de cualquier tipo en el dataset.
     *
     * @return True si hubieron modificaciones, caso contrario false.
     */
    public boolean hasPendingModifications() {
        // Edited notes alone are enough to count as pending.
        boolean isDirty = newItems.size() != 0 || changedItems.size() != 0 || deletedItems.size() != 0 ||
                changedEmployees.size() != 0 || deletedEmployees.size() != 0 || editingNotes;
        return isDirty;
    }

    /**
     * Añade una nueva tupla al dataset.
     *
     * @param value Referencia de la tupla a agregar.
     */
    public void addTuple(HREntitiesTupleTMW value) {
        if (tuples == null) {
            tuples = new ArrayList<>();
        }
        // Duplicates by equals are ignored. A new tuple is also recorded as user-added, so
        // setTuples and copyModificationsFromDataSet keep it.
        if (!tuples.contains(value)) {
            tuples.add(value);
            addedTuples.add(value);
            calculateIndexes();
        }
    }

    protected abstract IHRCoordinateObjectTMW getMainKey();

    protected abstract int getComparisonSelectedIndex();

    protected abstract int getComparisonKeyOnMainKeyFromItemData(HRTimesheetItemData item);

    protected abstract int getComparisonKeyOnWorkingItemFromItemData(HRTimesheetItemData item);

    protected abstract void copySelections(TeamworkInputItemsDataset item);

    public abstract List<? extends IHRCoordinateObjectTMW> getWorkingList();

    protected abstract IHRCoordinateObjectTMW getWorkingSelectedItem();


    /**
     * Runs before each save so that the stored row never has empty start, end or duration. Event
     * items always get the fixed interval below, replacing any duration they carried.
     */
    static private void fillMissingFields(HRTimesheetItemData item) {
        if (item.getStartTime() == null) {
            item.setStartTime(HRSpecializedTime.zero());
        }
        if (item.getEndTime() == null) {
            item.setEndTime(HRSpecializedTime.zero());
        }
        if (item.getWorkedDuration() == null) {
            item.setWorkedDuration(HRInterval.zero());
        }
        if (item.getWorkedTypeId() == IHRTimesheetItemData.ItemKind.Event) {
            item.setWorkedDuration(new HRInterval(0L, 0L, -1L, 0L, 0L));
        }
    }
}
