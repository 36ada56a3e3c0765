package com.renvalor.zcontrolslib.zrecyclers;

/**
 * A view made of a column-header list, a row-header list and a cells list scrolled together.
 */
public interface ISynchronizedHeadersRecyclerView {

    /**
     * The three lists whose scrolling is kept together.
     */
    BaseRecyclerView getRowHeadersRecyclerView();

    BaseRecyclerView getColumnHeadersRecyclerView();

    BaseRecyclerView getCellRecyclerView();
}
