/*
 * Lays out attendance data for a grid in which column 0 holds group labels, row 0 holds date
 * headers and each further column is one date. setDataSet must run first. It reads the company
 * settings to choose which of three groups (anomalies, stamps, reasons) appear and records each
 * group's tallest per-date count. From those counts it builds the row layout that getViewType,
 * getRowCount and the getXAt lookups all read. The cell getters turn a grid row into a position
 * inside its group and fetch that date's items from the dataset, while the max-text methods return
 * sample strings matching the widest or tallest content.
 */
package com.renvalor.hruilib.TMW.adapters;

import android.content.Context;
import android.util.SparseIntArray;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrobjects.GTL.HRCompanyConfigTMW;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceReasons;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceStamps;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.datasets.TeamworkStampsDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TeamworkStampsAdapter implements IDataGridAdapter {

    private TeamworkStampsDataSet dataSet;
    private static final int NUMBER_OF_ITEMS = 3;
    private static final int ANOMALIES_ORDER = 1;
    private static final int STAMPS_ORDER = 2;
    private static final int REASONS_ORDER = 3;
    public static final String DATE_PATTERN = "EEE d";
    /**
     * Tallest per-date item count of each shown group, keyed by order constant; the TreeMap's key
     * order lays the groups out as anomalies, stamps, reasons.
     */
    private TreeMap<Integer, Integer> maxCountByOrder = new TreeMap<Integer, Integer>();
    /**
     * Maps a group's order key to its first body index, where body index is grid row minus 1
     * because row 0 is the date header.
     */
    private SparseIntArray startingIndexes = new SparseIntArray();
    /**
     * Maps each body index that holds items to its group key; the spare index after each group has
     * no entry, so those rows get view type -1.
     */
    private SparseIntArray indexesTypes = new SparseIntArray();
    private Context context;

    public TeamworkStampsAdapter(Context context) {
        this.context = context;
    }

    public void setDataSet(HRCompanyConfigTMW companyConfig, TeamworkStampsDataSet dataSet) {
        this.dataSet = dataSet;
        maxCountByOrder.clear();

        if (companyConfig.getShowAttendanceStamps()) {
            maxCountByOrder.put(STAMPS_ORDER, dataSet.getStampsByDateMaxCount());
        }
        if(companyConfig.getShowJustificationsAndAnomalies()) {
            maxCountByOrder.put(REASONS_ORDER, dataSet.getReasonsByDateMaxCount());
            maxCountByOrder.put(ANOMALIES_ORDER, dataSet.getAnomaliesByDateMaxCount());
        }

        // Each group takes its max count plus one spare index. With anomalies 2, stamps 3 and
        // reasons 1, the starts are 0, 3 and 7, so grid rows 1-2 are anomalies, row 3 is spare,
        // rows 4-6 are stamps, row 7 is spare and row 8 is reasons.
        int currentIndex = 0;
        startingIndexes.clear();
        for(Map.Entry<Integer, Integer> entry:maxCountByOrder.entrySet()) {
            startingIndexes.put(entry.getKey(), currentIndex);
            currentIndex += entry.getValue() + 1;
        }

        indexesTypes.clear();
        // Marks indexes from start to start+max-1 with the group key; a group whose max count is 0
        // gets no entries.
        for (int i = 0; i < startingIndexes.size(); i++) {
            int currentValue = startingIndexes.valueAt(i);
            int maxRange = currentValue + maxCountByOrder.get(startingIndexes.keyAt(i));
            while (currentValue < maxRange) {
                indexesTypes.put(currentValue, startingIndexes.keyAt(i));
                currentValue++;
            }
        }
    }

    @Override
    public int getRowCount() {
        // Counts row 0, the sum of the group max counts and a fixed NUMBER_OF_ITEMS - 1 = 2 spare
        // rows between groups; the counts 2, 3, 1 give 1 + 6 + 2 = 9. Without a dataset only the
        // header row is counted.
        int count = 1;
        if(dataSet != null) {
            for (Map.Entry<Integer, Integer> entry : maxCountByOrder.entrySet()) {
                count += entry.getValue();
            }
            count += NUMBER_OF_ITEMS - 1;
        }
        return count;
    }

    @Override
    public int getColumnCount() {
        // Column 0 holds the group labels and each further column one date.
        int count = 1;
        if(dataSet != null) {
            count += dataSet.getDatesCount();
        }
        return count;
    }

    @Override
    public String getColumnMaxText(int column) {
        // Eight spaces set the minimum width when every label or description is shorter.
        String maxText = "        ";
        if (column == 0) {
            String maxStamps = context.getString(R.string.teamwork_stamps_grid_header);
            String maxAnomalies = context.getString(R.string.teamwork_anomalies_grid_header);
            String maxReasons = context.getString(R.string.teamwork_reasons_grid_header);

            maxText = maxStamps.length() > maxText.length() ? maxStamps : maxText;
            maxText = maxAnomalies.length() > maxText.length() ? maxAnomalies : maxText;
            maxText = maxReasons.length() > maxText.length() ? maxReasons : maxText;

        } else {
            // Scans every row of the column and keeps the longest description found; an all-empty
            // row offers the formatted date, which replaces the blank start or a shorter text.
            for (int i = 0; i < getRowCount(); ++i) {
                // Only one kind of item is measured per row, checked in the order anomalies,
                // reasons, stamps.
                if (getAnomaliesAt(i, column).size() == 0 && getReasonsAt(i, column).size() == 0 &&
                        getStampSequenceAt(i, column).size() == 0) {

                    String dateText = getDateAt(column).toString(DATE_PATTERN);
                    maxText = dateText.length() > maxText.trim().length() ? dateText : maxText;
                } else if (getAnomaliesAt(i, column).size() > 0) {
                    List<HRWorkFlowAttendanceAnomalies> anomalies = getAnomaliesAt(i, column);
                    for (int j = 0; j < anomalies.size(); ++j) {
                        if (anomalies.get(j) != null && anomalies.get(j).getItemDescription(context).length() > maxText.length()) {
                            maxText = anomalies.get(j).getItemDescription(context);
                        }
                    }
                } else if (getReasonsAt(i, column).size() > 0) {
                    List<HRWorkFlowAttendanceReasons> reasons = getReasonsAt(i, column);
                    for (int j = 0; j < reasons.size(); ++j) {
                        if (reasons.get(j) != null && reasons.get(j).getDescription().length() > maxText.length()) {
                            maxText = reasons.get(j).getDescription();
                        }
                    }
                } else if (getStampSequenceAt(i, column).size() > 0) {
                    List<HRWorkFlowAttendanceStamps> stampSequence = getStampSequenceAt(i, column);
                    for (int j = 0; j < stampSequence.size(); ++j) {
                        if (stampSequence.get(j) != null && stampSequence.get(j).getCauseDescription(context).length() > maxText.length()) {
                            maxText = stampSequence.get(j).getCauseDescription(context);
                        }
                    }
                }
            }
        }
        return maxText;
    }

    @Override
    public String getRowMaxText(int row) {

        // divisor is passed as the column, so the row's type is read as for column 1: 0 for the
        // date row, 2, 3 or 4 for group rows, and -1 for spare rows, which keep "M".
        int divisor = 1;
        String maxText = "M";

        int viewType = getViewType(row, divisor);

        switch (viewType) {
            case 0:
            {
                for (int i = 1; i < getColumnCount(); ++i) {
                    String currentDateString = dataSet.getDateByIndex(i).toString(DATE_PATTERN);
                    if (currentDateString.length() > maxText.length()) {
                        maxText = dataSet.getDateByIndex(i).toString(DATE_PATTERN);
                    }
                }
                break;
            }
            case 2:
            {
                // One "M" line per stamp slot in a cell sets the row height; the substring drops
                // the last newline, so getNumberOfStampsInCell is expected to be at least 1.
                maxText = "";
                for(int i = 0;i<dataSet.getNumberOfStampsInCell();i++) {
                    maxText = maxText + "M\n";
                }
                maxText = maxText.substring(0, maxText.length()-1);
                break;
            }
            case 3:
                if (dataSet.getDatesCount() > 0) {
                    // j is incremented before use, so columns 1 to getColumnCount() are read. A
                    // description is appended on a new line only when it is longer than all the
                    // text gathered so far: starting from "M", a 10-character text gives 12
                    // characters, and the next one must exceed 12.
                    for (int j = 0; j < getColumnCount(); ) {
                        List<HRWorkFlowAttendanceAnomalies> anomalies = getAnomaliesAt(row, ++j);
                        for (int i = 0; i < anomalies.size(); ++i) {
                            if (maxText.length() < anomalies.get(i).getItemDescription(context).length())
                                maxText = maxText + "\n" + anomalies.get(i).getItemDescription(context);
                        }
                    }
                }
                break;

            case 4:
                if (dataSet.getDatesCount() > 0) {
                    for (int j = 0; j < getColumnCount(); ) {
                        List<HRWorkFlowAttendanceReasons> reasons = getReasonsAt(row, ++j);
                        for (int i = 0; i < reasons.size(); ++i) {
                            if (maxText.length() < reasons.get(i).getDescription().length()) {
                                maxText = maxText + "\n" + reasons.get(i).getDescription();
                            }
                        }
                    }
                }
                break;
        }
        return maxText+ " ";
    }

    @Override
    public ArrayList<Integer> getColumnsMaxWidth() {
        return null;
    }

    // view types: 0 date header, 1 row header, 2 stamps, 3 anomalies, 4 reasons, -1 none
    @Override
    public int getViewType(int row, int column) {
        // Row 0 and column 0 are tested first, so cell (0, 0) stays -1; body cells look up row-1
        // in indexesTypes, and spare rows between groups have no entry, which also leaves -1.
        int result = -1;

        if (row == 0 && column > 0 && column < getColumnCount()) {
            result = 0;
        } else if (column == 0 && row > 0 && row < getRowCount()) {
            result = 1;
        } else if (dataSet != null && column > 0 && row > 0) {
            if (indexesTypes.indexOfKey(row-1) >= 0) {
                int group = indexesTypes.get(row-1);
                if(group == ANOMALIES_ORDER) {
                    result = 3;
                } else if(group == STAMPS_ORDER) {
                    result = 2;
                } else if(group == REASONS_ORDER) {
                    result = 4;
                }
            }
        }
        return result;
    }

    @Override
    public String getElementString(int row, int column) {
        return null;
    }

    public IHRDate getDateAt(int index) {
        return dataSet.getDateByIndex(index);
    }

    public List<HRWorkFlowAttendanceStamps> getStampSequenceAt(int position, int column) {
        List<HRWorkFlowAttendanceStamps> list= new ArrayList<HRWorkFlowAttendanceStamps>();
        if (getDateAt(column) != null) {
            // Subtracting the header row and the group start gives the position inside the stamps
            // group; with stamps starting at 3, grid row 5 is position 1. Rows above the group
            // give a negative value and an empty list. SparseIntArray.get returns 0 for a missing
            // key, so a hidden group is measured from body index 0.
            int internalPosition = position - 1 - startingIndexes.get(STAMPS_ORDER);
            if (internalPosition >= 0) {
                list.addAll(dataSet.getStampSequenceByDateIndex(getDateAt(column), internalPosition));
            }
        }
        return list;
    }

    public List<HRWorkFlowAttendanceReasons> getReasonsAt(int position, int column) {
        List<HRWorkFlowAttendanceReasons> list= new ArrayList<HRWorkFlowAttendanceReasons>();
        if (getDateAt(column) != null) {
            int internalPosition = position - 1;
            // Same offset rule as the stamps lookup, against the reasons group start.
            internalPosition = internalPosition - startingIndexes.get(REASONS_ORDER);
            if (internalPosition >= 0)
                list.addAll(dataSet.getReasonsByDateIndex(getDateAt(column), internalPosition));
        }
        return list;
    }

    public List<HRWorkFlowAttendanceAnomalies> getAnomaliesAt(int position,
                                                              int column) {
        List<HRWorkFlowAttendanceAnomalies> list= new ArrayList<HRWorkFlowAttendanceAnomalies>();
        if (getDateAt(column) != null) {
            int internalPosition = position - 1;
            // Same offset rule as the stamps lookup, against the anomalies group start.
            internalPosition = internalPosition - startingIndexes.get(ANOMALIES_ORDER);
            if (internalPosition >= 0)
                list.addAll(dataSet.getAnomaliesByDateIndex(getDateAt(column), internalPosition));
        }
        return list;
    }

    public String getHeaderDescriptionAt(int position) {
        // Matches the group whose first body index equals position-1, so a label appears only on
        // each group's first row and other rows get null; starts are distinct because each group
        // moves the index on by at least 1.
        int index = startingIndexes.indexOfValue(position - 1);
        if (index >= 0) {
            int key = startingIndexes.keyAt(index);
            if (key == ANOMALIES_ORDER) {
                return context.getString(R.string.teamwork_anomalies_grid_header);
            } else if(key == STAMPS_ORDER) {
                return context.getString(R.string.teamwork_stamps_grid_header);
            } else if(key == REASONS_ORDER) {
                return context.getString(R.string.teamwork_reasons_grid_header);
            }
        }
        return null;
    }

    @Override
    public void bufferFirstRows(int initialOffset) {

    }
}
