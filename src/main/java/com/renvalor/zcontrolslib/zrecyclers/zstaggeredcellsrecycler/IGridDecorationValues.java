/*
 * Exposes which columns and rows are visible and the offset of the first of each.
 */
package com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler;

public interface IGridDecorationValues
{
    int getFirstVisibleColumn();
    int getVisibleColumnCount();
    int getFirstVisibleRow();
    int getVisibleRowCount();

    int getFirstColumnOffset();
    int getFirstRowOffset();
}
