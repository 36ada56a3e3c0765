/*
 * Shows menus in a RecyclerView, one row per menu, with separate layouts for menus that can be
 * selected and menus that cannot. setMenuList swaps in a new list and refreshes every row. Binding
 * sets the title, a booked marker taken from the menu's meal time and the card's enabled state,
 * and a tap passes the menu to OnMenuClickListener.
 */
package com.renvalor.hruilib.HM3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.renvalor.hrinterfaces.HM3.IHM3Menu;
import com.renvalor.hruilib.R;

import java.util.List;

public class HM3ReservationSelectMenuAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int	VIEW_TYPE_SELECT_MENU = 0;
	private static final int	VIEW_TYPE_NO_SELECTABLE_MENU = 1;
	private static final int	NO_VIEW = -1;
	private OnMenuClickListener onMenuClickListener;
	/**
	 * Taken from the parent in onCreateViewHolder and used at bind time to build titles;
	 * RecyclerView creates a holder before it binds one, so it is set by then.
	 */
	private Context context;
	private List<IHM3Menu> menuList;

	public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener){
		this.onMenuClickListener = onMenuClickListener;
	}

	public void setMenuList(List<IHM3Menu> menuList){
		// Keeps the caller's list itself rather than a copy.
		this.menuList = menuList;
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry maps to NO_VIEW, which the default branch of onCreateViewHolder inflates
		// with the selectable menu layout.
		final IHM3Menu menu = menuList.get(position);
		if (menu != null) {
			if (menu.maySelect())
				return VIEW_TYPE_SELECT_MENU;
			else
				return VIEW_TYPE_NO_SELECTABLE_MENU;
		} else
			return NO_VIEW ;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		context = parent.getContext();
		View view;
		RecyclerView.ViewHolder holder = null;
		switch (viewType) {
			case VIEW_TYPE_SELECT_MENU:
			default:
				view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.hm3_reservation_select_menu_item, parent, false);
				holder = new MenuViewHolder(view);
				break;
			case VIEW_TYPE_NO_SELECTABLE_MENU:
				view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.hm3_reservation_not_selectable_menu_item, parent, false);
				// Both layouts share MenuViewHolder, which looks up the container, title and
				// booked icon in either one.
				holder = new MenuViewHolder(view);
				break;
		}
		return holder;
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		final IHM3Menu menu = menuList.get(position);
		final MenuViewHolder menuViewHolder = (MenuViewHolder) viewHolder;

		// The booked icon follows whether the menu's meal time has reservations.
		menuViewHolder.buttonBooked.setVisibility(menu.getMealTime().hasReservations() ? View.VISIBLE: View.GONE);
		// Reset on every bind so a recycled row reports the menu now bound to it.
		menuViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onMenuClickListener.onMenuClick(menu);
			}
		});
		menuViewHolder.menuTitle.setText(menu.getItemViewShortTitle(context));
		menuViewHolder.dataContainer.setEnabled(menu.maySelect());
	}

	@Override
	public int getItemCount() {
		// A list that was never set counts as zero rows.
		return menuList != null ? menuList.size() : 0;
	}


	static class MenuViewHolder extends RecyclerView.ViewHolder {
		MaterialCardView dataContainer;
		TextView menuTitle;
		ImageView buttonBooked;

		public MenuViewHolder(View itemView) {
			super(itemView);
			this.dataContainer = (MaterialCardView) itemView.findViewById(R.id.hm3_reservation_select_card_menu_container);
			this.menuTitle = (TextView) itemView.findViewById(R.id.hm3_reservation_menu_title);
			this.buttonBooked = (ImageView) itemView.findViewById(R.id.hm3_reservation_menu_book);
		}
	}

	public interface OnMenuClickListener {
		public void onMenuClick(final IHM3Menu menu);
	}
}
