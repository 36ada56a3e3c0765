package com.renvalor.zcontrolslib.datagrid;

import java.util.Map;
import java.util.TreeMap;

/**
 * Manages the sum of dimensions inside a grid.
 * eg. To know the rectangle to draw a column or a row in a specific position / index
 * eg. To know the column index to draw after a x coordinate (no need to iterate on each index to calculate the column width)
 * Only customized dimensions are stored, in TreeMaps for log(n) retrieval.
 */
public class DataGridDimManager {

    public static final int DEFAULT_PADDING = 10;
    float mScaleFactor;
    /**
     * Each value is {start position, dimension}; entries exist only for indices given a custom
     * size.
     */
    private TreeMap<Integer, int[]> managerIndToPos; // table index is key, position is value
    /**
     * Mirror of managerIndToPos keyed by start position with value {index, dimension}; it is
     * rebuilt after every change.
     */
    private TreeMap<Integer, int[]> managerPosToInd; // table position is key, index is value
    private int defaultDim;

    public DataGridDimManager(int defaultDimension) {
        defaultDim = defaultDimension;
        mScaleFactor = 1;
        managerIndToPos = new TreeMap<>();
        managerPosToInd = new TreeMap<>();
    }

    /**
     * Return the start position for an index.
     * Retrieve by treemap. log(n) time.
     *
     * @param index is needed to calculate the sum of all the default dimensions (not changed previously).
     * @return the start position for an index, based on past increments inserted inside form the manager.
     */
    public int getPosition(int index) {

        if (index <= 0) {
            return 0;
        }

        int found = 0;
        int found_DefaultDim = defaultDim;
        Integer previousIndex = 0;

        if (managerIndToPos.size() > 0) {
            // Example with default 100 and index 2 stored as {200, 50}: index 5 gives 200 + 50 +
            // 100 * 2 = 450.
            Integer floorIndex = managerIndToPos.floorKey(index);
            if (floorIndex != null) {
                previousIndex = floorIndex;
                found = managerIndToPos.get((int) previousIndex)[0];
                found_DefaultDim = managerIndToPos.get((int) previousIndex)[1];
            }
        }

        // exact resizing was applied, extract absolute distance
        if (previousIndex == index) {
            return found;
        }

        // else calculate dimension manually adding the default values
        return found + found_DefaultDim + defaultDim * (index - previousIndex - 1);
    }

    /**
     * Return the dimension for an index (width for columns, height for rows)
     *
     * @param index is the index of the selected column/row
     * @return the dimension for an index (width for columns, height for rows)
     */
    public int getDimension(int index) {

        // Index 0 and above without a custom entry returns the default, even past the end of the
        // grid.
        if (index < 0) {
            return 0;
        }

        if (managerIndToPos.containsKey(index)) {
            return managerIndToPos.get(index)[1];
        }
        return defaultDim;
    }

    /**
     * Method to get the index associated to the position (if the dimension > 0)
     *
     * @param pos the position to check
     * @return the index associated to the position; 0 for non-positive positions.
     */
    public int getIndexByPos(int pos) {

        if (pos <= 0) {
            return 0;
        }

        int foundIndex = 0;
        int found_DefaultDim = defaultDim;
        Integer previousPos = 0;

        if (managerPosToInd.size() > 0) {
            Integer floorPos = managerPosToInd.floorKey(pos);
            if (floorPos != null) {
                previousPos = floorPos;
                foundIndex = managerPosToInd.get((int) previousPos)[0];
                found_DefaultDim = managerPosToInd.get((int) previousPos)[1];
            }
        }

        // before next position
        if (pos < previousPos + found_DefaultDim) {
            return foundIndex;
        }

        // else calculate position manually adding the default values to the previous position
        return foundIndex + ((pos - previousPos - found_DefaultDim) / defaultDim + 1);
    }

    /**
     * Method to set the dimension for a column or a row
     *
     * @param index     the selected column/row index
     * @param dimension the new dimension for the column/row
     */
    public void setDimension(int index, int dimension) {

        // Negative indices or dimensions are silently ignored.
        if (index >= 0 && dimension >= 0) {
            int deltaDim;

            // manage first the current resized index dimension (index, dimension)
            // because of treemap, no need to create a new entry if exist
            int[] currInd = managerIndToPos.get(index);
            if (currInd == null) {
                deltaDim = dimension - defaultDim;
                // The start is read before inserting, so it reflects earlier custom sizes only.
                managerIndToPos.put(index, new int[]{getPosition(index), dimension});
            } else {
                deltaDim = dimension - currInd[1];
                currInd[1] = dimension;
            }

            // shift the following positions; deltaDim can be negative or positive
            Map<Integer, int[]> updMap = managerIndToPos.tailMap(index, false);
            for (int[] i : updMap.values()) {
                i[0] += deltaDim;
            }

            // recalculate managerPosToInd again after the resize
            calculatePosToInd();
        }
    }

    /**
     * Rebuild matching treemap relative to index to position.
     */
    private void calculatePosToInd() {
        // clear before populating
        managerPosToInd.clear();

        for (int indexPos : managerIndToPos.keySet()) {
            managerPosToInd.put(managerIndToPos.get(indexPos)[0], new int[]{indexPos, managerIndToPos.get(indexPos)[1]});
        }
    }

    /**
     * returns current scaling factor.
     *
     * @return current scaling factor.
     */
    public float getScaleFactor() {
        return mScaleFactor;
    }

    /**
     * Apply the scale factor to the default dimension and recalculate the stored positions. Default scaling = 1 - no scaling;
     *
     * @param scaleFactor - scale factor as float.
     */
    public void setScaleFactor(float scaleFactor) {

        // A clamped factor makes defaultDim zero before the DEFAULT_PADDING floor below raises it
        // to 10.
        if (scaleFactor <= 0f) { // non-positive factors are clamped to zero
            scaleFactor = 0f;
        }
        mScaleFactor = scaleFactor;

        // apply scaling
        defaultDim *= mScaleFactor;
        // The floor also keeps defaultDim positive for the division in getIndexByPos.
        defaultDim = Math.max(defaultDim, DEFAULT_PADDING);

        if (managerIndToPos.size() > 0) {

            // resize first each index pos in order (save current pos at index as start)
            int pos = 0;
            // Starts are rebuilt in index order from scaled default sizes; custom dimensions
            // themselves are not multiplied here.
            for (int index = 0; index < managerIndToPos.lastKey(); index++) {
                pos += getDimension(index);
                if (managerIndToPos.containsKey(index + 1)) {
                    managerIndToPos.put(index + 1, new int[]{pos, getDimension(index + 1)});
                }
            }
            // update all dim values
            for (int index : managerIndToPos.keySet()) {
                managerIndToPos.put(index, new int[]{getPosition(index), getDimension(index)});
            }

            // finally new structure
            calculatePosToInd();
        }
    }

    /**
     * Method to clear old manager (e.g. re-loading new data)
     */
    public void clear() {
        managerIndToPos.clear();
        managerPosToInd.clear();
    }

    /**
     * Method to get the total customized dimensions up to lastIndex selected. It sums all the values found on the positions [0,lastIndex)
     *
     * @param lastIndex is the limit when we need to stop the cycle and return the total.
     * @return The sum of all the customized dimensions (Width or Height)
     */
    public int getTotalCustomDims(int lastIndex) {
        // Only custom sizes are summed; indices below lastIndex without an entry add nothing, e.g.
        // entries 1 -> 50 and 3 -> 80 with lastIndex 3 give 50.
        int totalDim = 0;
        for (int i = 0; i < lastIndex; i++) {
            if (managerIndToPos.containsKey(i)) {
                totalDim += managerIndToPos.get(i)[1];
            }
        }
        return totalDim;
    }
}
