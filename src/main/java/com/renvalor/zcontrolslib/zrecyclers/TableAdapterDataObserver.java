/*
 * Relays change notifications to whichever adapter it currently wraps: each callback calls the
 * matching notify method on internalAdapter. setInternalAdapter redirects all later calls without
 * notifying anything itself.
 */
package com.renvalor.zcontrolslib.zrecyclers;

import androidx.recyclerview.widget.RecyclerView;

public class TableAdapterDataObserver  {
	private RecyclerView.Adapter internalAdapter;

	public TableAdapterDataObserver(RecyclerView.Adapter internalAdapter) {
		this.internalAdapter = internalAdapter;
	}

	public void setInternalAdapter(RecyclerView.Adapter internalAdapter) {
		this.internalAdapter = internalAdapter;
	}

	public void onChanged() {
		internalAdapter.notifyDataSetChanged();
	}

	public void onItemRangeChanged(int positionStart, int itemCount) {
		internalAdapter.notifyItemRangeChanged(positionStart, itemCount);
	}

	public void onItemRangeInserted(int positionStart, int itemCount) {
		internalAdapter.notifyItemRangeInserted(positionStart, itemCount);
	}

	public void onItemRangeRemoved(int positionStart, int itemCount) {
		internalAdapter.notifyItemRangeRemoved(positionStart, itemCount);
	}

	/**
	 * Forwarded as a single-item move from fromPosition to toPosition; itemCount is not passed on.
	 */
	public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
		internalAdapter.notifyItemMoved(fromPosition, toPosition);
	}

}
