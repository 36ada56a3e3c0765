package com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler;

/**
 * Maps adapter positions to indices that stay fixed for each cell.
 */
public interface IPositionResolver
{
    /**
     * Returns the system wide index of the cell for a given adapter position.
     * @param position Adapter position of the cell.
     * @return Fixed index of the cell.
     */
    int getFixedItemIndexForAdapterPosition(int position);
}
