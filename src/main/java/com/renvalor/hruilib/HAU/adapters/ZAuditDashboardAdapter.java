/*
 * Base adapter for dashboard card lists, holding the cards and an optional listener for card
 * clicks and for the "add new" card. Subclasses decide through hasNewCard whether position 0 is
 * taken by that extra card, which shifts every card index down by one. They call setNewListener
 * for the extra card and setEditListener for regular cards, which attaches the click handler and
 * then delegates drawing to EditViewHolder.bindItem.
 */
package com.renvalor.hruilib.HAU.adapters;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HAU.IHRAuditDashboardCard;

import java.util.ArrayList;
import java.util.List;

public abstract class ZAuditDashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

	protected List<? extends IHRAuditDashboardCard> items = new ArrayList<>();

	protected OnCardActionListener onEventActionListener;

	public interface OnCardActionListener
	{
		void onAddNewCard();

		void onCardClick(IHRAuditDashboardCard item);
	}


	public void setOnEventActionListener(OnCardActionListener onEventActionListener)
	{
		this.onEventActionListener = onEventActionListener;
	}

	public void setItems(List<? extends IHRAuditDashboardCard> items)
	{
		// The list is kept by reference and the whole list is redrawn; a null list counts as
		// empty.
		this.items = items;
		notifyDataSetChanged();
	}

	protected void setNewListener(@NonNull RecyclerView.ViewHolder holder)
	{
		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (onEventActionListener != null)
				{
					onEventActionListener.onAddNewCard();
				}
			}
		});
	}

	@Override
	public int getItemCount()
	{
		int count = items != null ? items.size() : 0;
		// With 3 cards and the extra card present the count is 4; without it the count is 3.
		return hasNewCard() ? count + 1 : count;
	}

	/**
	 * Adapter position 1 with the extra card maps to card index 0; position 0 maps to -1, so
	 * neither a listener nor a binding is applied.
	 */
	protected void setEditListener(@NonNull EditViewHolder holder, int position)
	{
		// la prima posizione è occupata dalla card per l'inserimento
		if (hasNewCard())
		{
			position = position - 1;
		}

		if (position >= 0)
		{
			final Context context = holder.itemView.getContext();
			final IHRAuditDashboardCard item = items.get(position);

			holder.itemView.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// A null card is still passed to bindItem, but clicking it notifies no one.
					if (onEventActionListener != null && item != null)
					{
						onEventActionListener.onCardClick(item);
					}
				}
			});

			holder.bindItem(item, context);
		}
	}

	/**
	 * getItemCount and setEditListener both consult this, so it must give the same answer during a
	 * layout pass.
	 */
	public abstract boolean hasNewCard();



	abstract class EditViewHolder extends RecyclerView.ViewHolder
	{

		EditViewHolder(@NonNull View itemView)
		{
			super(itemView);
		}

		public abstract void bindItem(IHRAuditDashboardCard item, Context context);

	}
}
