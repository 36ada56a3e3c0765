package com.renvalor.zcontrolslib.decorations;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose items are grouped under headers drawn by {@link HeaderItemDecoration}: items
 * in a row with the same header id share one header; a negative id means no header.
 */
public interface HeaderStickyAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Called again on the same holder for every header, so binding must overwrite all state left
     * by earlier positions.
     */
    void onBindHeaderViewHolder(VH holder, int position);

    RecyclerView.Adapter getRecyclerViewAdapter();
}
