/*
 * Edits a RequestsFilterInfo for a request list through a chip group of active filters, a
 * date-range selector and a checkbox list of statuses. Each control writes straight into the
 * shared filterInfo object and then hands that same object to the OnFilterChangedListener.
 * setFilterInfo must come before the status list is laid out or any control is used, since the
 * adapter's count and every handler read filterInfo. The status title is hidden when the status
 * list is empty; an observer on the status adapter keeps it in step.
 */
package com.renvalor.hruilib.apps.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.filter.RequestsFilterInfo;
import com.renvalor.zcontrolslib.material.widgets.MaterialChipsGroup;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateRangeSelector;

public class RequestsFilterView extends ConstraintLayout {
	private RequestsFilterInfo filterInfo;

	private MaterialChipsGroup activeFiltersChipGroup;

	private MaterialDateRangeSelector dateRangeSelector;

	private TextView statusTitle;
	private StatusAdapter statusAdapter;

	public interface OnFilterChangedListener {
		void onFilterChanged(RequestsFilterInfo filterInfo);
	}

	private OnFilterChangedListener onFilterChangedListener;

	/**
	 * Replaces the filter object all controls read and write, then pushes its state into the
	 * chips, the date selector and the status list. The object is kept, not copied, so the
	 * listener receives this same instance.
	 */
	public void setFilterInfo(RequestsFilterInfo filterInfo) {
		this.filterInfo = filterInfo;

		bindViews();
	}

	public void setOnFilterChangedListener(OnFilterChangedListener onFilterChangedListener) {
		this.onFilterChangedListener = onFilterChangedListener;
	}

	/**
	 * Both short constructors chain to the three-argument one with null attrs and style 0, so
	 * setup happens in one place.
	 */
	public RequestsFilterView(Context context) {
		this(context, null);
	}

	public RequestsFilterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RequestsFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Inflates with this view as the root, so the ids below are found among the layout's
		// children.
		inflate(context, R.layout.apps_layout_requests_filter, this);

		activeFiltersChipGroup = findViewById(R.id.active_filters_view);
		dateRangeSelector = findViewById(R.id.filter_date_range);
		statusTitle = findViewById(R.id.status_title);

		RecyclerView statusRecycler = findViewById(R.id.filter_status_view);
		statusRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		statusAdapter = new StatusAdapter();
		statusRecycler.setAdapter(statusAdapter);

		// Every kind of adapter change re-checks emptiness, so the title follows the count whether
		// the list is refreshed as a whole by bindViews or changed by range. Until the first
		// notification the title keeps the visibility set in the layout.
		statusAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				checkIfAdapterIsEmpty();
			}

			@Override
			public void onItemRangeChanged(int positionStart, int itemCount) {
				super.onItemRangeChanged(positionStart, itemCount);
				checkIfAdapterIsEmpty();
			}

			@Override
			public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
				super.onItemRangeChanged(positionStart, itemCount, payload);
				checkIfAdapterIsEmpty();
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				super.onItemRangeInserted(positionStart, itemCount);
				checkIfAdapterIsEmpty();
			}

			@Override
			public void onItemRangeRemoved(int positionStart, int itemCount) {
				super.onItemRangeRemoved(positionStart, itemCount);
				checkIfAdapterIsEmpty();
			}

			@Override
			public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
				super.onItemRangeMoved(fromPosition, toPosition, itemCount);
				checkIfAdapterIsEmpty();
			}
		});

		// A new range is written into filterInfo before the listener is told, so the listener sees
		// it.
		dateRangeSelector.setOnDateRangeChangedListener(new MaterialDateRangeSelector.OnDateRangeChangedListener() {
			@Override
			public void onDateRangeChanged(IHRDateRange newDateRange) {
				filterInfo.setDateRange(newDateRange);

				if (onFilterChangedListener != null)
					onFilterChangedListener.onFilterChanged(filterInfo);
			}
		});

		// Removing a chip disables that filter by key rather than deleting it from filterInfo,
		// then notifies the listener.
		activeFiltersChipGroup.setOnItemRemovedListener(new MaterialChipsGroup.OnItemRemovedListener() {
			@Override
			public void onItemRemoved(IIdentityItem identityItem) {
				filterInfo.setFilterIdentityEnabled(filterInfo.getKeyByItem(identityItem), false);

				if (onFilterChangedListener != null)
					onFilterChangedListener.onFilterChanged(filterInfo);
			}
		});
	}

	/**
	 * A range is shown only when the filter reports one as set. Otherwise the selector is cleared
	 * with null, so a previous filter's range is not left on screen. notifyDataSetChanged also
	 * reaches the observer's onChanged, which updates the status title.
	 */
	private void bindViews() {
		activeFiltersChipGroup.setItemProvider(filterInfo);

		if (filterInfo.isDateRangeFilterSet())
			dateRangeSelector.setCurrentDateRange(filterInfo.getDateRange());
		else
			dateRangeSelector.setCurrentDateRange(null);

		statusAdapter.notifyDataSetChanged();
	}

	/**
	 * GONE rather than INVISIBLE, so the title takes no space when there are no statuses.
	 */
	private void checkIfAdapterIsEmpty() {
		if (statusAdapter.getItemCount() == 0)
			statusTitle.setVisibility(GONE);
		else
			statusTitle.setVisibility(VISIBLE);
	}

	private class StatusAdapter extends RecyclerView.Adapter<StatusViewHolder> {

		@Override
		public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(getContext()).inflate(R.layout.htr_layout_status_filter_item, parent, false);

			final StatusViewHolder holder = new StatusViewHolder(v);

			return holder;
		}

		@Override
		public void onBindViewHolder(final StatusViewHolder holder, int position) {
			// The row label is the filter's description of the status found at this position.
			holder.textView.setText(filterInfo.getFilterIdentityDescriptionValue(filterInfo.getStatusAtPosition(position), getContext()));

			// The old listener is removed before setChecked because a recycled holder still
			// carries the previous row's listener. Setting the state would otherwise fire it and
			// toggle a status the user never touched.
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setChecked(filterInfo.isStatusActive(filterInfo.getStatusAtPosition(position)));
			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The position is read at click time through getAdapterPosition, not the
					// position passed to the bind, so the status matches the row even if items
					// have moved since binding.
					if (isChecked) {
						filterInfo.addActiveStatus(filterInfo.getStatusAtPosition(holder.getAdapterPosition()));
					} else {
						filterInfo.removeActiveStatus(filterInfo.getStatusAtPosition(holder.getAdapterPosition()));
					}

					if (onFilterChangedListener != null) {
						onFilterChangedListener.onFilterChanged(filterInfo);
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			// Every available status is listed, active or not; isStatusActive decides only the
			// checkbox state.
			return filterInfo.getNumberOfAvailableStatuses();
		}
	}

	private static class StatusViewHolder extends RecyclerView.ViewHolder {
		TextView textView;
		CheckBox checkBox;

		StatusViewHolder(View itemView) {
			super(itemView);

			textView = itemView.findViewById(R.id.status_text);
			checkBox = itemView.findViewById(R.id.status_selection_box);
		}
	}
}
