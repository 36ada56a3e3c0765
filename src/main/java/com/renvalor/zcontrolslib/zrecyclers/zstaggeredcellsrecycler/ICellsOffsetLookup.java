package com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler;

/**
 * Supplies where each cell starts along the variable dimension, as a ratio rather than pixels.
 */
public interface ICellsOffsetLookup
{
    /**
     * Returns the offset ratio of the cell at the given position along the variable dimension.
     * @param position Position for which the cell variable offset ratio is requested.
     * @param gridDimension The dimension of the grid: VariableDimension.WIDTH for columns,
     *                      VariableDimension.HEIGHT for rows.
     */
    float getCellVariableOffsetRatio(int position, int gridDimension);
}
