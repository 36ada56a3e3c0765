/*
 * Feeds the input grid of one tuple. Row 0 holds date headers and column 0 holds employee headers.
 * The remaining cells are hour or from-to inputs, chosen by the inherited inputType. Data comes
 * from the inherited dataSet, which also receives the current date, employee and item index when a
 * cell is selected. Width hints come from employee names and fixed sample strings.
 */
package com.renvalor.hruilib.TMW.adapters;

import android.content.Context;

import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.views.TMWSheetInputGridView;

import java.util.ArrayList;

/**
 * Adapter to feed the grid who represents a tuple
 */
public class TeamworkDiaryTupleDataGridAdapter extends TeamworkDiaryAdapter {
    private Context context;

    public TeamworkDiaryTupleDataGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getViewType(int rowIndex, int columnIndex) {
        // Returns -1 for the corner cell, for cells out of range, for column-0 rows without a
        // header, and for input types with no case. Otherwise it returns the view type for a date,
        // employee, hours or from-to cell.
        int result = -1;
        if (rowIndex == 0) {
            //la prima è una data
            if (columnIndex > 0 && columnIndex < getColumnCount()) {
                result = TMWSheetInputGridView.VIEW_TYPE_DATE;
            }
        } else {
            if (columnIndex == 0) {
                //il primo elemento è l'id della riga, SOLO se è lavorabile
                if (rowIndex > 0 && rowIndex < getRowCount()) {
                    if (dataSet.hasHeaderAtIndex(rowIndex)) {
                        result = TMWSheetInputGridView.VIEW_TYPE_EMPLOYEE;
                    }
                }
            } else {
                if (rowIndex > 0 && columnIndex > 0 && rowIndex < getRowCount() && columnIndex < getColumnCount()) {
                    switch (inputType) {
                        case DoubleCell:
                        case Hours:
                            result = TMWSheetInputGridView.VIEW_TYPE_HOURS;
                            break;
                        case FromTo:
                            result = TMWSheetInputGridView.VIEW_TYPE_FROM_TO;
                            break;
                    }

                }
            }
        }
        return result;
    }

    @Override
    public String getColumnMaxText(int columnIndex) {
        // Column 0 starts from the other-places label and takes any longer employee name, plus
        // "MMM". A name of 25 or more characters is cut to its first 24. A 30-character name
        // becomes 24 + 3 = 27 characters, so a later name replaces it only if it is longer than
        // 27.
        String max = context.getResources().getString(R.string.teamwork_sheet_other_places_total);
        if (columnIndex == 0) {
            //ho l'ID riga, prendo quello più lungo
            if (dataSet.getEmployees() != null) {
                //devo calcolare in base ai nomi dei dipendenti
                for (int i = 0; i < dataSet.getEmployees().size(); i++) {
                    String txt = dataSet.getEmployees().get(i).getSbjInfo().getFriendlyFullName(context);
                    if (txt.length() > max.length()) {
                        if (txt.length() >= 25) {
                            //prendo solo i primi 24 caratteri
                            txt = txt.substring(0, 24);
                        }
                        max = txt + "MMM";
                    }
                }
            }
        } else {
            switch (inputType) {
                case FromTo:
                    max = "00:00-00:00";
                    break;
                case DoubleCell:
                case Hours:
                default:
                    max = "00:00";
                    break;
            }
        }
        return max;
    }

    @Override
    public String getRowMaxText(int rowIndex) {
        String max;
        if (rowIndex == 0) {
            // Row 0 shows dates, so it is sized on a short date-like sample.
            max = "MMM 99";
        } else {
            switch (inputType) {
                case FromTo:
                    max = "00:00-00:00";
                    break;
                case DoubleCell:
                case Hours:
                default:
                    max = "00:00";
                    break;
            }
        }

        return max;
    }

    @Override
    public ArrayList<Integer> getColumnsMaxWidth() {
        return null;
    }

    @Override
    public String getElementString(int rowIndex, int columnIndex) {
        return null;
    }

    @Override
    public void updateSelectedData(int rowIndex, int columnIndex) {
        // Column 0 carries no date and row 0 carries no employee, so each dataset field is updated
        // only for the axis that has one.
        updateSelectedCell(rowIndex, columnIndex);
        if (columnIndex > 0) {
            dataSet.setCurrentDate(getDateAt(columnIndex));
        }
        if (rowIndex > 0) {
            dataSet.setCurrentEmployee(getEmployeeReference(rowIndex));
            // The item index is looked up after the current employee is set, by mapping the grid
            // row to its index on the reference.
            dataSet.setCurrentItemIndex(dataSet.getIndexOnReferenceByIndex(rowIndex));
        }
    }

    @Override
    public void bufferFirstRows(int rowCount) {
    }

    @Override
    public HRRequestEmployeeDetailTMW getEmployeeAt(int rowIndex) {
        // The row header is cast to the employee type, so a header of another type would fail the
        // cast.
        return (HRRequestEmployeeDetailTMW) dataSet.getRowHeaderByIndex(rowIndex);
    }

    @Override
    public HRRequestEmployeeDetailTMW getEmployeeReference(int rowIndex) {
        return (HRRequestEmployeeDetailTMW) dataSet.getRowReferenceByIndex(rowIndex);
    }

    @Override
    public HREntitiesTupleTMW getTupleAt(int columnIndex) {
        // Columns here are dates, so no tuple is returned for a column.
        return null;
    }

    @Override
    public HREntitiesTupleTMW getTupleReference(int columnIndex) {
        return null;
    }
}
