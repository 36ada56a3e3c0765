package com.renvalor.hruilib.apps.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.renvalor.hrinterfaces.ITimelineItem;

import java.util.List;

/**
 * DiffUtil callback for timeline items: the same item is an equal one, and its content is the
 * same when {@link ITimelineItem#isSameContent(ITimelineItem)} says so.
 */
public class TimelineDiffUtilsCallback extends DiffUtil.Callback {

    private final List<ITimelineItem> oldItems;
    private final List<ITimelineItem> newItems;

    public TimelineDiffUtilsCallback(List<ITimelineItem> oldItems, List<ITimelineItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil never asks for an item of it.
        return oldItems == null ? 0 : oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity relies on equals, so equals must identify the item, not its content. Otherwise
        // an edited item is redrawn as a removal plus an insertion.
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Asked only for pairs that equals matched.
        return oldItems.get(oldItemPosition).isSameContent(newItems.get(newItemPosition));
    }
}
