package com.renvalor.zcontrolslib.decorations;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose items are grouped on two levels, with a primary and a secondary header drawn by
 * {@link DoubleHeaderItemDecoration}: items in a row with the same identifier share one header; a
 * negative identifier means no header.
 */
public interface DoubleHeaderStickyAdapter<P extends RecyclerView.ViewHolder, S extends RecyclerView.ViewHolder> {

    /**
     * Negative means no primary header; adjacent items with equal identifiers share one.
     */
    int getPrimaryHeaderIdentifier(int itemPosition);

    P onCreatePrimaryHeaderHolder(RecyclerView parent, int itemPosition);

    void onBindPrimaryHeaderHolder(P holder, int itemPosition);

    int getSecondaryHeaderIdentifier(int itemPosition);

    /**
     * Creation gets no item position, so the holder cannot depend on which item it heads.
     */
    S onCreateSecondaryHeaderHolder(RecyclerView parent);

    void onBindSecondaryHeaderHolder(S holder, int itemPosition);
}
