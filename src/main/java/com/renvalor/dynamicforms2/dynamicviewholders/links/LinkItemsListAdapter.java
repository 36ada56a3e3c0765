/*
 * ArrayAdapter for the plain AlertDialog list of link items, built on the platform's
 * single-text-line row layout.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.links;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.dynamicforms2.dynamicobjects.questions.links.LinkItem;

import java.util.List;

public class LinkItemsListAdapter extends ArrayAdapter<LinkItem> {

    public LinkItemsListAdapter(@NonNull Context context, List<LinkItem> objects) {
        super(context, android.R.layout.simple_list_item_1, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // super.getView inflates or recycles the row and fills it with the item's toString. The
        // text is then replaced with the item's link title.
        View view = super.getView(position, convertView, parent);
        TextView textView = view.findViewById(android.R.id.text1);
        LinkItem item = getItem(position);
        textView.setText(item.getLinkItemTitle());
        return view;
    }
}
