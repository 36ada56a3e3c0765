/*
 * Feeds a timeline of items to a RecyclerView with two levels of sticky headers: a month header
 * keyed by the first day of the item's month and a day header keyed by the Julian day. The items
 * list is the one source for positions. setData copies the incoming list and hands another copy to
 * the ZFilter as its original items. It then either dispatches a diff, notifies the whole set, or
 * leaves the filter's callback to swap in the filtered result. Taps, long presses and context-menu
 * picks go to the OnItemActionListener, and in multiselect mode taps and checkboxes toggle
 * selection in TimelineMultiSelectStatusHelper, keyed by item hashCode. Swipe and expand state
 * lives in SwipeExpandableViewStatusHelper, and both helpers are saved to and restored from a
 * Bundle together.
 */
package com.renvalor.hruilib.apps.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.TimelineItemsComparator;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.managers.TimelineItemViewTypesManager;
import com.renvalor.hruilib.apps.managers.TimelineMultiSelectStatusHelper;
import com.renvalor.hruilib.apps.utils.TimelineDiffUtilsCallback;
import com.renvalor.hruilib.apps.viewholders.PrimaryHeaderViewHolder;
import com.renvalor.hruilib.apps.viewholders.TimelineViewHolder;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;
import com.renvalor.zcontrolslib.decorations.DoubleHeaderStickyAdapter;
import com.renvalor.zcontrolslib.views.swipeexpandable.SwipeExpandableViewStatusHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TimelineRecyclerAdapter extends RecyclerView.Adapter<TimelineViewHolder> implements DoubleHeaderStickyAdapter<PrimaryHeaderViewHolder, TimelineRecyclerAdapter.DateHolder> {

	private final Context context;
	private final SwipeExpandableViewStatusHelper statusHelper;
	/**
	 * The shown list, which every notify position refers to. It is replaced by setData with a
	 * copy, by the filter callback with the filtered list, and by setItems as passed.
	 */
	private List<ITimelineItem> items;
	/**
	 * Used by addItem's binary search, so items must already be sorted by this comparator for
	 * inserts to land in the right place.
	 */
	private Comparator<ITimelineItem> itemsComparator;
	private OnItemActionListener onItemActionListener;
	private boolean isMultiselectMode;
	private TimelineMultiSelectStatusHelper multiSelectStatusHelper;

	private ZFilter<ITimelineItem> filter;
	private TimelineItemViewTypesManager viewTypesManager;


	public TimelineRecyclerAdapter(Context context) {
		this(context, new TimelineItemViewTypesManager());
	}

	public TimelineRecyclerAdapter(Context context, TimelineItemViewTypesManager viewTypesManager) {
		this.context = context;
		itemsComparator = new TimelineItemsComparator();
		items = new ArrayList<>();
		this.viewTypesManager = viewTypesManager;

		this.filter = new ZFilter<ITimelineItem>();
		//Filter policy configuration
		this.filter.getPolicy()
				.setOrderStartMatchesBefore(false)
				.setTokenizeConstraints(true)
				.addTokenizer(" ");

		// A finished filter pass replaces items outright and refreshes every row. From then on,
		// the full set is held only as the filter's original items.
		this.filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<ITimelineItem>() {
			@Override
			public void onItemsFiltered(List<ITimelineItem> filteredItems) {
				TimelineRecyclerAdapter.this.items = filteredItems;
				notifyDataSetChanged();
			}
		});

		statusHelper = new SwipeExpandableViewStatusHelper();

		// At most one row may show its revealed buttons and at most one may be expanded at a time.
		statusHelper.setOnlyOneWithButtonReveal(true);
		statusHelper.setOnlyOneExpanded(true);
		multiSelectStatusHelper = new TimelineMultiSelectStatusHelper();
	}

	public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
		this.onItemActionListener = onItemActionListener;
	}

	/*
	 * ############## Filtering ######################
	 */

	public void textFilter(final CharSequence constraint) {
		// The adapter's list changes only when the filter reports back through the listener set in
		// the constructor.
		this.filter.filter(constraint);
	}

	public void resetTextFilter() {
		this.filter.filter(null);
	}

	public ZFilter<ITimelineItem> getFilter() {
		return this.filter;
	}

	/*
	 * ############## Data ######################
	 */

	public void setData(List<? extends ITimelineItem> items) {
		// Defaults to animating with a diff and clearing the selection.
		setData(items, true);
	}

	public void setData(List<? extends ITimelineItem> items, boolean clearSelection) {
		// Always animates; only the selection clearing is left to the caller.
		setData(items, true, clearSelection);
	}

	public void setData(List<? extends ITimelineItem> items, boolean animate, boolean clearSelection) {
		int oldItemsCount = this.items == null ? 0 : this.items.size();
		int newItemsCount = items == null ? 0 : items.size();
		Logger.LogDebug("TimelineAdapter", String.format("Start notifying timeline dataset old items=%1$d, new items=%2$d, animating=%3$s",
				oldItemsCount, newItemsCount, animate));

		boolean mustNotifyDataSetChanged = true;
		final DiffUtil.DiffResult result;

		// The diff compares the list currently shown with a copy of the new one. It must run
		// before this.items is replaced below.
		if (animate) {
			if (items != null && this.items != null) {
				ArrayList<ITimelineItem> newList = new ArrayList<>(items);
				TimelineDiffUtilsCallback callback = new TimelineDiffUtilsCallback(this.items, newList);
				result = DiffUtil.calculateDiff(callback);
			} else {
				// no list to compare, just notify without diff
				animate = false;
				// Resetting animate here makes the notify step call notifyDataSetChanged instead
				// of using the null result.
				result = null;
			}
		} else {
			// just notify without diff
			result = null;
		}

		// A null input empties the list but leaves the filter's original items and the selection
		// as they were.
		if (items == null) {
			this.items = new ArrayList<>();
		} else {
			this.items = new ArrayList<ITimelineItem>(items);
			// The filter gets its own copy, separate from the shown list, so later filtering
			// cannot alter what it treats as the full set.
			this.filter.setOriginalItems(new ArrayList<ITimelineItem>(items));
			// when a constraint is set, the filter reapplies it
			// and notifies the filtered items itself
			mustNotifyDataSetChanged = !filter.hasCurrentConstraint();
			// For example, with the constraint "abc" active, mustNotifyDataSetChanged is false, so
			// the diff result is dropped and the filter's callback swaps in the filtered list and
			// notifies.
			if(!mustNotifyDataSetChanged)
				filter.reapplyFilter();
			if (clearSelection)
				multiSelectStatusHelper.clear();
		}

		if (mustNotifyDataSetChanged) {
			if (!animate) {
				notifyDataSetChanged();
			} else {
				// The result is non-null here: animate stays true only when both lists were
				// non-null and a diff was computed.
				result.dispatchUpdatesTo(this);
			}
		}
	}

	public void addItem(ITimelineItem item) {
		// Requires items sorted by itemsComparator. For example, an item that belongs at index 2
		// gives -3, and -(-3) - 1 = 2; an equal item already present gives its index, and the new
		// item goes in front of it.
		int index = Collections.binarySearch(items, item, itemsComparator);
		// a negative result encodes the insertion point
		if (index < 0)
			index = -index - 1;
		items.add(index, item);
		notifyItemInserted(index);
	}

	public void removeItem(ITimelineItem item) {
		// The item must be in the list. indexOf returns -1 otherwise, and remove(-1) throws
		// IndexOutOfBoundsException.
		int index = items.indexOf(item);
		items.remove(index);
		notifyItemRemoved(index);
	}

	public void setMultiselectMode(boolean multiselectMode) {
		this.isMultiselectMode = multiselectMode;
		// Leaving multiselect drops every selection, and the full refresh rebinds the rows with
		// that state.
		if (!multiselectMode) {
			multiSelectStatusHelper.clear();
		}
		notifyDataSetChanged();
	}

    /*
	* ###### Holder creation and binding
	*/

	@Override
	public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.apps_layout_timeline_item, parent, false);
		// The manager picks the holder class for the view type, while every type inflates the same
		// item layout.
		TimelineViewHolder holder = viewTypesManager.createTimelineViewHolder(viewType, v);
		holder.initViews(v);

		// These listeners are set once per holder and look up the item from the position given at
		// gesture time, so they stay correct after the holder is rebound.
		holder.setOnGestureListener(new TimelineViewHolder.OnGestureListener() {
			@Override
			public void onSingleTap(TimelineViewHolder holder, int itemAdapterPosition) {
				if (!isMultiselectMode) {
					if (onItemActionListener != null)
						onItemActionListener.onItemClick(getItemAt(itemAdapterPosition));
				} else {
					ITimelineItem itemAt = getItemAt(itemAdapterPosition);
					// Flips the item's current selection as recorded in the helper under its
					// hashCode.
					setItemSelectionStatus(itemAt, itemAdapterPosition, !multiSelectStatusHelper.isSelected(itemAt.hashCode()));
				}
			}

			@Override
			public void onDoubleTap(TimelineViewHolder holder, int itemAdapterPosition) {

			}

			@Override
			public void onLongPress(TimelineViewHolder holder, int itemAdapterPosition) {
				if (onItemActionListener != null)
					onItemActionListener.onItemLongClick(getItemAt(itemAdapterPosition));
			}
		});

		holder.setOnContextMenuItemSelectedListener(new TimelineViewHolder.OnContextMenuItemSelectedListener() {
			@Override
			public void onContextMenuItemSelected(int holderPosition, int menuItemId) {
				if (onItemActionListener != null)
					onItemActionListener.onContextMenuItemClick(getItemAt(holderPosition), menuItemId);
			}
		});


		return holder;
	}

	@Override
	public void onBindViewHolder(TimelineViewHolder holder, int position) {
		final ITimelineItem item = getItemAt(position);
		holder.bind(item);

		statusHelper.bind(holder.getContainerView(), item.hashCode());

		if (isMultiselectMode) {
			// The old listener is detached before setChecked so that restoring the saved state
			// during bind does not report a selection change.
			holder.getCheckBox().setOnCheckedChangeListener(null);
			holder.getCheckBox().setChecked(multiSelectStatusHelper.isSelected(item.hashCode()));
			holder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Checkbox changes are applied only when a listener is set, and the position
					// is read at click time.
					if (onItemActionListener != null)
						setItemSelectionStatus(item, holder.getAdapterPosition(), isChecked);
				}
			});
		}
	}

	/**
	 * The helper is updated and the row notified through setItemChecked or setItemUnchecked, which
	 * look up the item's index again. The listener is then called without a null check.
	 */
	private void setItemSelectionStatus(ITimelineItem item, int position, boolean isSelected) {
		if (isSelected) {
			setItemChecked(item);
			onItemActionListener.onItemSelected(item);
		} else {
			setItemUnchecked(item);
			onItemActionListener.onItemDeselected(item);
		}
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// getItemAt returns null for an out-of-range position, and the manager receives whatever
		// it returns.
		ITimelineItem itemAt = getItemAt(position);
		return viewTypesManager.getViewType(itemAt);
	}

	/*
	 * ###### Headers  stuff
	 */

	@Override
	public int getPrimaryHeaderIdentifier(int itemPosition) {
		// All items in one month share the first-of-month key and so fall under one primary
		// header. An item without a date reference falls back to the current month.
		return getDateAtPosition(itemPosition).getFirstDayOfMonth().toDbField();
	}

	@Override
	public PrimaryHeaderViewHolder onCreatePrimaryHeaderHolder(RecyclerView parent, int itemPosition) {
		// The header's view type comes from the row at that position, so the manager can choose a
		// header layout that matches the kind of item.
		int viewType = getItemViewType(itemPosition);
		View parentView = viewTypesManager.getPrimaryHeaderLayout(parent, viewType);
		return viewTypesManager.createPrimaryHeaderViewHolder(parentView, viewType);
	}

	@Override
	public void onBindPrimaryHeaderHolder(PrimaryHeaderViewHolder viewholder, int position) {
		final ITimelineItem item = getItemAt(position);

		// Items without a date reference are bound by the manager instead of with a year-month.
		if (item.hasTimelineDateTimeReference()) {
			IHRYearMonth date = getItemAt(position).getTimelineDateTimeReference().getDate().getYearMonth();
			viewholder.onBindViewHolder(context, date);
		} else {
			viewTypesManager.bindPrimaryViewHolderNoDate(viewholder, item);
		}
	}

	@Override
	public int getSecondaryHeaderIdentifier(int position) {
		// A dateless or out-of-range item uses today's Julian day through getDateAtPosition, so it
		// falls under today's day header.
		return getDateAtPosition(position).getJulianDay();
	}

	@Override
	public TimelineRecyclerAdapter.DateHolder onCreateSecondaryHeaderHolder(RecyclerView parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.apps_layout_timeline_date, parent, false);
		return new DateHolder(view);
	}

	@Override
	public void onBindSecondaryHeaderHolder(TimelineRecyclerAdapter.DateHolder headerHolder, int itemPosition) {
		final ITimelineItem item = getItemAt(itemPosition);
		if (item.hasTimelineDateTimeReference()) {
			IHRDate dateTime = item.getTimelineDateTimeReference().getDate();
			headerHolder.day.setText(dateTime.toString("EEEE d"));
		} else {
			// Passing null clears the text left in a recycled header.
			headerHolder.day.setText(null);
		}
	}

	public boolean isValidPosition(int itemPosition) {
		return getItemCount() > itemPosition && itemPosition >= 0;
	}

    /*
     * ############### Timeline operations
     */

	public ITimelineItem getItemAt(int position) {
		// Returns null instead of throwing for any position outside the list.
		if (getItemCount() > position && position >= 0) {
			return items.get(position);
		} else {
			return null;
		}
	}

	public List<ITimelineItem> getItems() {
		// The live list is returned, and changes made through it are not notified.
		return items;
	}

	public void setItems(List<ITimelineItem> items) {
		// Replaces the list without notifying and without updating the filter's original items.
		this.items = items;
	}

	public void setItemChecked(ITimelineItem itemAt) {
		// Items not in the list are ignored, so no notify is sent for them.
		int position = items.indexOf(itemAt);
		if (position >= 0) {
			multiSelectStatusHelper.setSelected(itemAt.hashCode(), true);
			notifyItemChanged(position);
		}
	}

	/**
	 * Only works in multiselect mode with a listener set. It does not change the helper itself; it
	 * reports to the listener.
	 */
	public void checkItems(int julianDay) {
		if (!isMultiselectMode)
			return;
		if (onItemActionListener == null)
			return;

		HRDate date = new HRDate(julianDay);
		List<ITimelineItem> items = new ArrayList<>();

		// If any item on that day is unselected, all of them are reported as selected, otherwise
		// all are reported as deselected. For example, with three items on the day and one
		// unchecked, onItemsSelected gets all three.
		boolean check = false;
		for (int i = 0; i < this.items.size(); i++){
			ITimelineItem item = this.items.get(i);
			if (item.hasTimelineDateTimeReference() && item.getTimelineDateTimeReference().getDate().equals(date)) {
				items.add(item);

				if (!multiSelectStatusHelper.isSelected(item.hashCode()))
					check = true;
			}
		}

		if (check)
			onItemActionListener.onItemsSelected(items);
		else
			onItemActionListener.onItemsDeselected(items);
	}

	public void setItemUnchecked(ITimelineItem itemAt) {
		int position = items.indexOf(itemAt);
		if (position >= 0) {
			multiSelectStatusHelper.setSelected(itemAt.hashCode(), false);
			notifyItemChanged(position);
		}
	}

	public void setAllItemChecked() {
		for (int i = 0; i < items.size(); i++) {
			ITimelineItem itemAt = getItemAt(i);
			// Marks every item as selected without notifying and without any listener call, so
			// rows show the change only when they are next bound.
			multiSelectStatusHelper.setSelected(itemAt.hashCode(), true);
		}
	}

	public void clearAllItemChecked() {
		// clear check and show all prev checked items as unchecked
		clearAllItemChecked(true);
	}

	public void clearAllItemChecked(boolean performNotification) {
		multiSelectStatusHelper.clear();

		// A true flag sends notifyItemChanged for each row, while false sends a single
		// notifyDataSetChanged.
		if (!performNotification)
			notifyDataSetChanged();
		else
			for (int i = 0; i < getItemCount(); i++)
				notifyItemChanged(i);
	}

	public int getPositionByDate(IHRDate date) {
		// Returns the index of the first item dated on or before the given date. For example, with
		// items dated on the 10th, 8th and 5th, searching for the 9th gives 1. Dateless items are
		// skipped, but they still advance the position. If nothing matches, the result is the last
		// index, or 0 for an empty list.
		int position = 0;
		for (int i = 0; i < getItemCount(); i++) {
			position = i;
			if (!getItemAt(i).hasTimelineDateTimeReference())
				continue;
			IHRDate itemDate = getItemAt(i).getTimelineDateTimeReference().getDate();
			// item is before, or at same date of date argument
			if (itemDate.before(date) || itemDate.isSameDate(date)) {
				break;
			}
		}
		return position;
	}

	public IHRDate getDateAtPosition(int position) {
		// Today is the fallback for a negative position, an out-of-range position or a dateless
		// item.
		IHRDate date = HRDate.today();
		if (position >= 0) {
			ITimelineItem item = getItemAt(position);
			if (item != null && item.hasTimelineDateTimeReference())
				date = item.getTimelineDateTimeReference().getDate();
		}
		return date;
	}

	public int getPositionByItem(ITimelineItem entity) {
		// Returns -1 when the item is absent, using equals.
		return items.indexOf(entity);
	}

	public void saveStates(Bundle bundle) {
		// Both helpers write into the same bundle, and restoreStates expects a bundle filled here.
		statusHelper.saveStates(bundle);
		multiSelectStatusHelper.saveStates(bundle);
	}

	public void restoreStates(Bundle bundle) {
		statusHelper.restoreStates(bundle);
		multiSelectStatusHelper.restoreStates(bundle);
	}

	/*
	 * ####### helpers
	 */

	class DateHolder extends RecyclerView.ViewHolder {
		/**
		 * Set in the constructor and written directly by onBindSecondaryHeaderHolder.
		 */
		TextView day;

		DateHolder(View view) {
			super(view);
			day = view.findViewById(R.id.day_label);
		}
	}

	/*
	 *
	 * ####### Behaviour interface
	 */

	public interface OnItemActionListener {
		void onItemClick(ITimelineItem item);

		void onItemLongClick(ITimelineItem item);

		void onContextMenuItemClick(ITimelineItem item, int menuItemId);

		void onItemSelected(ITimelineItem item);

		void onItemDeselected(ITimelineItem item);

		/**
		 * This adapter calls onItemsSelected and onItemsDeselected only from checkItems, each time
		 * with every dated item of one day.
		 */
		void onItemsSelected(List<ITimelineItem> items);

		void onItemsDeselected(List<ITimelineItem> items);
	}

	/**
	 * Every callback is a no-op, so a caller can override only the ones it needs.
	 */
	public static class SimpleOnItemActionListener implements OnItemActionListener {

		public void onItemClick(ITimelineItem item) {

		}

		public void onItemLongClick(ITimelineItem item) {

		}

		public void onContextMenuItemClick(ITimelineItem item, int menuItemId) {

		}

		public void onItemSelected(ITimelineItem item) {

		}

		public void onItemDeselected(ITimelineItem item) {

		}

		public void onItemsSelected(List<ITimelineItem> items) {

		}

		public void onItemsDeselected(List<ITimelineItem> items) {

		}
	}
}
