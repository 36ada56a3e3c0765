/*
 * Lists filterable items in rows showing a title, an optional subtitle and description, and an
 * icon for items that also implement IIconItem. The list comes in through setItems, each row is
 * bound from its item, and a click reports the item and its current adapter position to the
 * registered OnItemClickListener, if one is set.
 */
package com.renvalor.hruilib.HAU.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIconItem;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.List;

public class ZAuditReportingTypeAdapter extends RecyclerView.Adapter<ZAuditReportingTypeAdapter.FilterableItemHolder>
{
	private List<IFilterableItem> items;

	private OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener)
	{
		this.onItemClickListener = onItemClickListener;
	}

	public void setItems(List<IFilterableItem> items)
	{
		// The list is kept by reference and the whole list is redrawn on each call.
		this.items = items;
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public FilterableItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hau_layout_reporting_type_item, parent, false);
		return new FilterableItemHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull FilterableItemHolder holder, int position)
	{
		final IFilterableItem item = items.get(position);

		final Context context = holder.itemView.getContext();

		// Only IIconItem items show an icon; for every other item the icon view is GONE and takes
		// no space.
		if (item instanceof IIconItem)
		{
			holder.icon.setImageDrawable(((IIconItem) item).getIcon(context));
			if (((IIconItem) item).hasDefaultTint())
			{
				// The tint colour comes from the theme's colorSecondary attribute.
				holder.icon.setImageTintList(ColorStateList.valueOf(ThemeColorHelper.getThemeColor(context, R.attr.colorSecondary)));
			}

			holder.icon.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.icon.setVisibility(View.GONE);
		}
		// Visibility follows the item's has* flags, while the texts are set in every case,
		// including for hidden views.
		holder.subtitle.setVisibility(item.hasItemViewSubtitle() ? View.VISIBLE : View.GONE);
		holder.description.setVisibility(item.hasItemViewDescription() ? View.VISIBLE : View.GONE);

		holder.title.setText(item.getItemViewTitle(context));
		holder.subtitle.setText(item.getItemViewSubtitle(context));
		holder.description.setText(item.getItemViewDescription(context));

		// Each bind replaces the row's previous listener, so a recycled row reports its newly
		// bound item.
		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (onItemClickListener != null)
				{
					// The position is read when the click happens; getAdapterPosition returns
					// NO_POSITION (-1) if the row is no longer in the adapter.
					onItemClickListener.onItemClick(item, holder.getAdapterPosition());
				}
			}
		});
	}

	@Override
	public int getItemCount()
	{
		// Before setItems is called, or after a null list is passed, the adapter shows no rows.
		return (items != null) ? items.size() : 0;
	}

	public interface OnItemClickListener
	{

		/**
		 * Receives the clicked item together with the adapter position read when the click
		 * occurred.
		 */
		void onItemClick(IFilterableItem item, int position);
	}

	class FilterableItemHolder extends RecyclerView.ViewHolder
	{
		TextView title;
		TextView subtitle;
		TextView description;

		ImageView icon;

		public FilterableItemHolder(@NonNull View itemView)
		{
			super(itemView);

			title = itemView.findViewById(R.id.item_title);
			subtitle = itemView.findViewById(R.id.item_subtitle);
			description = itemView.findViewById(R.id.item_description);
			icon = itemView.findViewById(R.id.filterable_item_icon);
		}
	}

}
