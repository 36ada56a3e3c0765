/*
 * Dashboard adapter whose first row is an "add new" card whenever the "AUINCI" module is enabled
 * in the app configuration, followed by clickable audit items. It uses two view types, each with
 * its own layout, and routes binding to setNewListener or setEditListener from the base class,
 * which also shifts positions past the extra card. The item holder treats every card as an
 * IHRAuditClickableListItem to show a priority marker along with the body and footer texts.
 */
package com.renvalor.hruilib.HAU.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HAU.IHRAuditClickableListItem;
import com.renvalor.hrinterfaces.HAU.IHRAuditDashboardCard;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;

public class ZAuditDashboardClickableItemsAdapter extends ZAuditDashboardAdapter
{
	/**
	 * The view type decides which layout onCreateViewHolder inflates and which base helper
	 * onBindViewHolder calls.
	 */
	private static final int VIEW_TYPE_ADD_NEW = 0;
	private static final int VIEW_TYPE_EDIT = 1;

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		if (viewType == VIEW_TYPE_ADD_NEW)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hau_layout_dashboard_add_new_clickable_item, parent, false);
			return new DashboardClickableItemAddNewViewHolder(view);
		}
		else
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hau_layout_dashboard_clickable_item_list, parent, false);
			return new DashboardClickbleItemEditViewHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
	{
		// Uses the type the holder was created with, so the cast below matches the inflated holder
		// class.
		final int viewType = holder.getItemViewType();

		switch (viewType)
		{
			case VIEW_TYPE_ADD_NEW:
			{
				setNewListener(holder);
				break;
			}
			case VIEW_TYPE_EDIT:
			{
				final DashboardClickbleItemEditViewHolder dashboardClickbleItemEditViewHolder = (DashboardClickbleItemEditViewHolder) holder;
				setEditListener(dashboardClickbleItemEditViewHolder, position);
				break;
			}
		}
	}

	@Override
	public int getItemViewType(int position)
	{
		// Only position 0, and only while the extra card is enabled, gets the add layout; every
		// other position is a regular card.
		if (position == 0 && hasNewCard())
		{
			return VIEW_TYPE_ADD_NEW;
		}
		else
		{
			return VIEW_TYPE_EDIT;
		}
	}

	@Override
	public boolean hasNewCard()
	{
		// The configuration is queried on every call, with no cached value.
		return AppConfiguration.getModel().getModule("AUINCI").isEnabled();
	}

	class DashboardClickableItemAddNewViewHolder extends RecyclerView.ViewHolder
	{
		DashboardClickableItemAddNewViewHolder(@NonNull View itemView)
		{
			super(itemView);
		}
	}

	class DashboardClickbleItemEditViewHolder extends EditViewHolder
	{
		ImageView priorityMarker;
		TextView dateText;
		TextView descriptionText;

		DashboardClickbleItemEditViewHolder(@NonNull View itemView)
		{
			super(itemView);
			priorityMarker = itemView.findViewById(R.id.item_priority_marker);
			dateText = itemView.findViewById(R.id.item_date);
			descriptionText = itemView.findViewById(R.id.item_description);
		}

		@Override
		public void bindItem(IHRAuditDashboardCard item, Context context)
		{
			// Each card bound here must also implement IHRAuditClickableListItem, or the cast
			// throws ClassCastException; INVISIBLE keeps the marker's space in the layout when
			// there is no priority.
			priorityMarker.setVisibility(((IHRAuditClickableListItem) item).hasPriorityValue() ? View.VISIBLE : View.INVISIBLE);
			if (((IHRAuditClickableListItem) item).hasPriorityValue())
			{
				// The tint colour and the accessibility description both come from the card's
				// priority.
				priorityMarker.setColorFilter(((IHRAuditClickableListItem) item).getPriority().getColor(context));
				priorityMarker.setContentDescription(((IHRAuditClickableListItem) item).getPriority().toString(context));
			}
			// The body text goes into the date view and the footer text into the description view.
			dateText.setText(item.getBodyText(context));
			descriptionText.setText(item.getFooterText(context));
		}

	}

}
