/*
 * RecyclerView adapter that lists the items of one Link and reports taps to a single listener.
 * setLink replaces the source and redraws everything. Positions are resolved through
 * link.getItemAtPosition at bind time, and the item count is the size of the link's item
 * collection.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.links;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.questions.links.Link;
import com.renvalor.dynamicforms2.dynamicobjects.questions.links.LinkItem;

public class LinkItemsAdapter extends RecyclerView.Adapter<LinkItemsAdapter.LinkItemViewHolder> {

    private Link link;
    private OnItemClickedListener onItemClickedListener;

    public void setLink(Link link) {
        this.link = link;
        // A full refresh is used because the whole item source changes at once.
        notifyDataSetChanged();
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @NonNull
    @Override
    public LinkItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forms_layout_link_item, parent, false);
        return new LinkItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LinkItemViewHolder holder, int position) {
        LinkItem item =  link.getItemAtPosition(position);

        // A null item leaves the title as the recycled view had it.
        if (item != null) {
            holder.itemTitle.setText(item.getLinkItemTitle());
        }

        // The listener field is read at click time, so a listener set after binding is still used,
        // and without one a tap is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onItemClicked(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setLink is called, so the list is empty rather than failing on a null link.
        return link == null ? (0) : link.getLinkItems().size();
    }

    public interface OnItemClickedListener {
        void onItemClicked(LinkItem linkItem);
    }

    static class LinkItemViewHolder extends RecyclerView.ViewHolder {
        TextView itemTitle;
        public LinkItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemTitle = itemView.findViewById(R.id.item_title);
        }
    }
}
