/*
 * Each shown item is bound into the platform's two-line list row, with an optionally bold title
 * and a second line for the subtitle, or the description if there is no subtitle. A tap calls the
 * listener that is set at the moment of the tap, passing the bound item and the row's current
 * position.
 */
package com.renvalor.zcontrolslib.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;

/**
 * A filterable list of {@link IFilterableItem}s, each shown as its title with its subtitle (or
 * description) below, that reports the tapped item.
 */
public class SimpleFilterableRecyclerAdapter extends FilterableAdapter<IFilterableItem, SimpleFilterableRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(IFilterableItem item, int position);
    }

    private boolean boldTitle;
    private OnItemClickListener onItemClickListener;

    public void setBoldTitle(boolean boldTitle) {
        this.boldTitle = boldTitle;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * @return the position of the item among the items shown now, or -1
     */
    public int getPositionByItem(IFilterableItem item) {
        // indexOf matches through the item's equals; a null list gives -1.
        return items != null ? items.indexOf(item) : -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final IFilterableItem item = items.get(position);
        holder.title.setText(item.getItemViewTitle(holder.itemView.getContext()));
        // Set on every bind, both ways, because holders are reused; a later setBoldTitle shows
        // only on rows bound after it.
        holder.title.setTypeface(null, boldTitle ? Typeface.BOLD : Typeface.NORMAL);
        String subtitle = item.hasItemViewSubtitle() ? item.getItemViewSubtitle(holder.itemView.getContext())
                : item.hasItemViewDescription() ? item.getItemViewDescription(holder.itemView.getContext()) : null;
        holder.subtitle.setText(subtitle);
        // The second line is hidden when neither the subtitle nor the description gives text.
        holder.subtitle.setVisibility(subtitle != null && !subtitle.isEmpty() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and getAdapterPosition are both read at tap time, so a listener set
                // after binding still applies and a row that has moved reports where it is now.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
            subtitle = itemView.findViewById(android.R.id.text2);
        }
    }
}
