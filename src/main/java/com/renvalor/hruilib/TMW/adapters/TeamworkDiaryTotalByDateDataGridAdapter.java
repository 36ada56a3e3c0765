/*
 * Builds a grid of totals by date. Column 0 holds row labels and each further column holds one
 * date of the dataset. Each row is one kind of total, and its kind is stored in positionsTypes.
 * setCompanyConfig builds the row list, and setDataSet attaches the dataset and refreshes its
 * totals. getSumOfHoursAt then turns a row and a column into an interval by asking the dataset for
 * the matching figure. getElementString returns null, so values reach the grid through
 * getSumOfHoursAt and labels through getHeaderDescriptionAt. setDataSet must run before
 * getColumnCount or getSumOfHoursAt, since both read the dataset without a null check.
 */
package com.renvalor.hruilib.TMW.adapters;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.hrobjects.GTL.HRCompanyConfigTMW;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.datasets.TeamworkInputItemsDataset;

import java.util.ArrayList;
import java.util.List;

public class TeamworkDiaryTotalByDateDataGridAdapter implements IDataGridAdapter {

    /**
     * Row kinds stored in positionsTypes. Rows appear in the order setCompanyConfig adds them, not
     * in the order of these values.
     */
    private static final int TYPE_STAMPS = 0;
    private static final int TYPE_OTHER_PLACES = 2;
    private static final int TYPE_TOTAL = 1;
    private static final int TYPE_NOT_ASSIGNED = 3;
    private static final int TYPE_OTHER_ABSENCES = 4;
    /**
     * Values for setDisplayType. Only DISPLAY_TYPE_EMPLOYEE gives one row per configured kind; any
     * other value gives a single row.
     */
    public static final int DISPLAY_TYPE_EMPLOYEE = 0;
    public static final int DISPLAY_TYPE_PROCESS = 1;
    public static final int DISPLAY_TYPE_QUANTITIES = 2;

    private TeamworkInputItemsDataset dataset;
    private List<Integer> positionsTypes;
    private int displayType;
    private Context context;

    public TeamworkDiaryTotalByDateDataGridAdapter(Context context) {
        this.context = context;
        positionsTypes = new ArrayList<>();
    }

    /**
     * Appends the stamps row first, then each optional row the config enables. With other offices
     * off, employee totals on, not-assigned on and other absences off, the list becomes
     * [TYPE_STAMPS, TYPE_TOTAL, TYPE_NOT_ASSIGNED], so row 1 is the employee total and row 2 the
     * not-assigned total. Each call appends to the rows already there.
     */
    public void setCompanyConfig(HRCompanyConfigTMW companyConfig) {

        positionsTypes.add(TYPE_STAMPS);

        if (companyConfig.getShowOtherOffices()) {
            positionsTypes.add(TYPE_OTHER_PLACES);
        }

        if (companyConfig.getShowEmployeeTotals()) {
            positionsTypes.add(TYPE_TOTAL);
        }

        if (companyConfig.getShowNotAssignedTotals()) {
            positionsTypes.add(TYPE_NOT_ASSIGNED);
        }

        if (companyConfig.getShowOtherAbsences()) {
            positionsTypes.add(TYPE_OTHER_ABSENCES);
        }

    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setDataSet(TeamworkInputItemsDataset dataset) {
        this.dataset = dataset;
        // Totals are recomputed as soon as the dataset is attached, so the first draw reads
        // current figures.
        dataset.updateTotals();
    }

    @Override
    public int getRowCount() {
        //Ho una riga per ogni tipo di report da fare.
        if (displayType == DISPLAY_TYPE_EMPLOYEE) {
            return positionsTypes.size();
        }

        return 1;
    }

    @Override
    public int getColumnCount() {
        //+1 per il tipo di riga
        int size = 1;
        // The count is one label column plus one column per date. Seven dates give eight columns,
        // and a null date list gives only the label column.
        if (dataset.getDates() != null) {
            //Se c'è la data metto la data
            size += dataset.getDates().size();
        }
        return size;
    }

    @Override
    public String getColumnMaxText(int columnIndex) {
        // This starting text is replaced in both branches below.
        String text = "MM:MM";
        if (columnIndex > 0) {
            //Come max size prendo l'ora
            text = new HRInterval().toString();
        } else {
            // The label column is sized on row 1's label; with only the stamps row configured, or
            // no configuration yet, row 1 does not exist and row 0's label is used instead.
            text = getRowMaxText(positionsTypes.size() > 1 ? 1 : 0);
        }
        return text;
    }

    @Override
    public String getRowMaxText(int rowIndex) {
        // Fallback width text, used when the row has no label.
        String text = "MMMMMMMM";
        String position = getHeaderDescriptionAt(rowIndex);
        if (position != null) {
            text = position;
        }
        return text;
    }

    public String getHeaderDescriptionAt(int rowIndex) {
        String position = null;
        // Row 0 is always labelled as the stamps total, whatever kind is stored there. Other rows
        // map their kind to a label, and a kind with no case leaves the label null.
        if (rowIndex == 0) {
            position = context.getString(R.string.teamwork_sheet_stamps_total);
        } else {
            int type = positionsTypes.get(rowIndex);
            switch (type) {
                case TYPE_NOT_ASSIGNED:
                    position = context.getString(R.string.teamwork_sheet_not_assigned_total);
                    break;
                case TYPE_OTHER_PLACES:
                    position = context.getString(R.string.teamwork_sheet_other_places_total);
                    break;
                case TYPE_OTHER_ABSENCES:
                    position = context.getString(R.string.teamwork_sheet_other_absences_total);
                    break;
                case TYPE_TOTAL:
                    position = context.getString(R.string.teamwork_sheet_employee_total);
                    break;
            }
        }

        return position;
    }

    @Override
    public String getElementString(int rowIndex, int columnIndex) {
        return null;
    }

    @Override
    public int getViewType(int rowIndex, int columnIndex) {
        // View type 0 marks the label column, and 1 marks every value cell.
        int result = 1;
        if (columnIndex == 0) {
            //il primo elemento è l'id della riga
            result = 0;
        }
        return result;
    }

    @Override
    public ArrayList<Integer> getColumnsMaxWidth() {
        return null;
    }

    @Override
    public void bufferFirstRows(int rowCount) {
    }

    public IHRInterval getSumOfHoursAt(int rowIndex, int columnIndex) {
        // The column index is passed straight to the dataset. A null date means there is no
        // figure, and the method returns null.
        IHRDate date = dataset.getDateByIndex(columnIndex);
        if (date != null) {
            if (rowIndex == 0) {
                //Il totale è quello stampato
                return dataset.getDurationByDate(date);
            } else {
                if (positionsTypes != null) {
                    int type = positionsTypes.get(rowIndex);
                    switch (type) {
                        case TYPE_NOT_ASSIGNED:
                            return dataset.getNotAssignedByDate(date);
                        case TYPE_OTHER_PLACES:
                            return dataset.getOtherFirstLevelEntities(date);
                        case TYPE_OTHER_ABSENCES:
                            // The other-absences figure is converted to double and wrapped in an
                            // interval.
                            return new HRInterval((double) dataset.getOtherAbsencesByDate(date));
                        case TYPE_TOTAL:
                            // The employee total is the stamped duration plus the other
                            // first-level entities for the date. A missing stamped duration counts
                            // as an empty interval, and missing others are skipped.
                            IHRInterval total = dataset.getDurationByDate(date);
                            if (total == null) {
                                total = new HRInterval();
                            }
                            IHRInterval others = dataset.getOtherFirstLevelEntities(date);
                            if (others != null) {
                                total = total.addInterval(others);
                            }
                            return total;
                    }

                }
            }
        }
        return null;
    }

    /**
     * Recomputes the dataset totals, and does nothing when no dataset has been set.
     */
    public void updateTotals() {
        if (dataset != null) {
            dataset.updateTotals();
        }
    }
}
