/*
 * Feeds the visible items of a menu to a list view, one row per item showing its icon and title.
 * The visible items are copied when the adapter is built, so a later visibility change in the menu
 * needs a new adapter. Rows of enabled items pass their clicks to a listener set on the adapter.
 * An icon tint is applied only when a non-zero color is set.
 */
package com.renvalor.zcontrolslib.contextmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import com.renvalor.zcontrolslib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to populate the PopupMenu
 */
final class MenuItemAdapter extends BaseAdapter {

    /**
     * Zero means no tint, and getView then leaves the icon's tint untouched.
     */
    private int iconsColor;

    void setIconsColor(int color) {
        this.iconsColor = color;
    }

    private ActionMenuView.OnMenuItemClickListener onMenuItemClickListener;

    void setOnMenuItemClickListener(ActionMenuView.OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    private Context context;
    /**
     * Snapshot of the menu's visible items in menu order; positions and counts refer to this list,
     * not to the menu.
     */
    private List<MenuItem> visibleItems;

    MenuItemAdapter(Context context, Menu menu) {
        this.context = context;

        // Add only visible menu items
        visibleItems = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible())
                visibleItems.add(menu.getItem(i));
        }
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return visibleItems.get(position).getItemId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MenuItem item = visibleItems.get(position);

        if (convertView == null) { // not recycled
            convertView = View.inflate(context, R.layout.context_menu_item, null);
        }

        ImageView icon = convertView.findViewById(R.id.popup_icon);
        TextView title = convertView.findViewById(R.id.popup_title);
        icon.setImageDrawable(item.getIcon());
        if (iconsColor != 0) {
            icon.setImageTintList(ColorStateList.valueOf(iconsColor));
        }
        title.setText(item.getTitle());

        convertView.setEnabled(item.isEnabled());
        // Disabled items get no listener here. The outer listener is read at click time, so it
        // only needs to be set before the click, not before binding.
        if (item.isEnabled()) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(item);
                    }
                }
            });
        }
        return convertView;
    }
}
