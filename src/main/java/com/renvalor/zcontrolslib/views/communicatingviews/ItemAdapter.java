/*
 * Shows toolbar items as icon buttons in a drag-aware list, building on a base adapter that holds
 * the item list. Each bound row takes its icon, tint and selected state from its ToolbarItem, and
 * tapping the icon passes that item to the registered listener. setSelected and setItemColor find
 * an item by id, change it in place, and redraw only that row. The grab-handle view also serves as
 * the tappable icon.
 */
package com.renvalor.zcontrolslib.views.communicatingviews;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.List;

public class ItemAdapter extends DragItemAdapter<ItemAdapter.ToolbarItem, ItemAdapter.ViewHolder> {

    private int mLayoutId;
    private int mGrabHandleId;
    private boolean mDragOnLongPress;
    private OnItemClickListener listener;

    public ItemAdapter(List<ToolbarItem> list, int layoutId, int grabHandleId, boolean dragOnLongPress) {
        mLayoutId = layoutId;
        mGrabHandleId = grabHandleId;
        mDragOnLongPress = dragOnLongPress;
        setItemList(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mLayoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The icon is a drawable resource id, resolved against the row's own context at bind time.
        Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), mItemList.get(position).getIconItem());

        // Storing the item as the row's tag lets code that holds only the view recover which item
        // it shows.
        holder.itemView.setTag(mItemList.get(position));
        holder.iconButton.setImageDrawable(drawable);
        holder.itemView.setSelected(mItemList.get(position).isSelected());
        holder.iconButton.setColorFilter(mItemList.get(position).getColor());
        holder.iconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row is bound, so a row
                // moved by dragging still reports the item it currently shows.
                if(listener != null) listener.onClick(mItemList.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public long getUniqueItemId(int position) {
        // Item ids double as row ids for the by-id methods, so when two items share an id only the
        // first is reached.
        return mItemList.get(position).getId();
    }

    public static class ToolbarItem {
        private int id;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        int getIconItem() {
            return iconItem;
        }

        public int getColor() {
            return color;
        }

        public boolean isSelected() {
            return selected;
        }

        private String title;
        private int iconItem;
        private int color;
        /**
         * Color and selected stay 0 and false until their setters are called.
         */
        private boolean selected;


        public ToolbarItem(int id, String title, int iconItem) {
            this.id = id;
            this.title = title;
            this.iconItem = iconItem;
        }


        public void setColor(int color) {
            this.color = color;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Inner rather than static so the constructor can read the adapter's grab-handle id and
     * long-press flag.
     */
    class ViewHolder extends DragItemAdapter.ViewHolder {
         ImageView iconButton;

        ViewHolder(final View itemView) {
            super(itemView, mGrabHandleId, mDragOnLongPress);
            // The grab-handle view is cast to ImageView, so a layout whose handle is another view
            // type fails here with a ClassCastException.
            iconButton = (ImageView) itemView.findViewById(mGrabHandleId);
        }

        @Override
        public boolean onItemLongClicked(View view) {
            return false;
        }
    }

    public interface OnItemClickListener {
        void onClick(ToolbarItem item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true after updating and redrawing the first matching item, or false with no
     * notification when no id matches.
     */
    public boolean setSelected(int id, boolean selected) {
        for(ToolbarItem item : mItemList) {
            if(item.getId() == id){
                item.setSelected(selected);
                notifyItemChanged(getPositionForItemId(id));
                return true;
            }
        }
        return false;
    }

    /**
     * Same search as setSelected, but it changes the tint that onBindViewHolder applies as a color
     * filter.
     */
    public boolean setItemColor(int id, int color) {
        for(ToolbarItem item : mItemList) {
            if(item.getId() == id){
                item.setColor(color);
                notifyItemChanged(getPositionForItemId(id));
                return true;
            }
        }
        return false;
    }

}
