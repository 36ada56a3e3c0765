/*
 * Binds audit list items to rows of a single layout on top of ClickableListRecyclerAdapter, which
 * hands each item to the protected onBindViewHolder. Binding runs the base step first and then
 * fills title, a coloured status button, type, description, dates and a priority icon, reading
 * every text through the item with the row's context. The view holder looks up its views once when
 * it is created, so binding only sets values.
 */
package com.renvalor.hruilib.HAU.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HAU.IHRAuditClickableListItem;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zcontrolslib.utlis.ColorHelper;

public class ZAuditClickableItemsAdapter extends ClickableListRecyclerAdapter<IHRAuditClickableListItem, ZAuditClickableItemsAdapter.AuditItemViewHolder>
{
	@Override
	public AuditItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hau_layout_clickable_recycler_item, parent, false);
		return new AuditItemViewHolder(view);
	}

	@Override
	protected void onBindViewHolder(AuditItemViewHolder holder, IHRAuditClickableListItem item)
	{
		// The base-class binding runs before any view is filled here.
		super.onBindViewHolder(holder, item);

		final Context context = holder.itemView.getContext();

		holder.titleView.setText(item.getTitle(context));

		// The status colour is read once and used for the button background, and ColorHelper
		// derives the text colour from that same colour.
		@ColorInt int statusColor = item.getStatusColor(context);
		holder.statusView.setBackgroundColor(statusColor);
		holder.statusView.setTextColor(ColorHelper.getTextColorForBackground(statusColor, context));
		holder.statusView.setText(item.getStatusDescription(context));

		holder.typeView.setText(item.getTypeDesc(context));
		holder.descriptionView.setText(item.getDescription(context));
		holder.datesView.setText(item.getDatesDescription(context));

		int priorityIcon;
		switch (item.getPriority())
		{
			case Low:
				priorityIcon = R.drawable.icon_priority_low;
				break;

			case Medium:
				priorityIcon = R.drawable.icon_priority_medium;
				break;

			case High:
				priorityIcon = R.drawable.icon_priority_high;
				break;

			// Any priority other than Low, Medium or High maps to 0, and setImageResource(0)
			// leaves the icon view with no image, so a recycled row does not keep an old icon.
			default:
				priorityIcon = 0;
				break;
		}

		holder.priorityImageView.setImageResource(priorityIcon);
	}

	/**
	 * Caches the row's child views so each bind avoids repeated findViewById calls.
	 */
	class AuditItemViewHolder extends RecyclerView.ViewHolder
	{

		TextView titleView;
		Button statusView;
		TextView typeView;
		TextView descriptionView;
		ImageView priorityImageView;
		TextView datesView;

		AuditItemViewHolder(@NonNull View itemView)
		{
			super(itemView);

			titleView = itemView.findViewById(R.id.item_title);
			statusView = itemView.findViewById(R.id.item_status_button);
			typeView = itemView.findViewById(R.id.item_type);
			descriptionView = itemView.findViewById(R.id.item_description);
			priorityImageView = itemView.findViewById(R.id.priority_icon);
			datesView = itemView.findViewById(R.id.item_dates);
		}
	}

}
