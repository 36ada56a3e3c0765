package com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler;

/**
 * Supplies how long each cell is along the variable dimension, as a ratio.
 */
public interface ICellsSizeLookup
{
    /**
     * Returns the size ratio of the cell at the given position along the variable dimension.
     * @param position Position for which the cell variable size ratio is requested.
     */
    float getCellVariableSizeRatio(int position);
}
