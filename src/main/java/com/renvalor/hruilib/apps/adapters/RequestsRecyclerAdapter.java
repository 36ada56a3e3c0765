/*
 * Binds IHRRequest items into request rows that show a status label coloured by the request's
 * status, plus a title, an optional subtitle and an optional description. It extends
 * ClickableListRecyclerAdapter, which supplies the items through getItemAt, and it always inflates
 * a single layout whatever the view type.
 */
package com.renvalor.hruilib.apps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zcontrolslib.utlis.ColorHelper;

public class RequestsRecyclerAdapter extends ClickableListRecyclerAdapter<IHRRequest, RequestsRecyclerAdapter.RequestViewHolder> {

    class RequestViewHolder extends RecyclerView.ViewHolder {
        Button coloredStatusView;
        TextView mainTitleLabel;
        TextView subtitleLabel;
        TextView descriptionLabel;

        RequestViewHolder(View itemView) {
            super(itemView);
            coloredStatusView = itemView.findViewById(R.id.request_status_coloured_label);
            mainTitleLabel = itemView.findViewById(R.id.request_item_title);
            subtitleLabel = itemView.findViewById(R.id.request_item_subtitle);
            descriptionLabel = itemView.findViewById(R.id.request_item_description);
        }
    }

    @NonNull
    @Override
    public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_layout_request_item, parent, false);
        return new RequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RequestViewHolder holder, int position) {
        // The base class binding runs first, and the request fields are set on the row after it.
        super.onBindViewHolder(holder, position);
        Context context = holder.itemView.getContext();
        IHRRequest request = getItemAt(position);
        // The status colour fills the label's background, and ColorHelper derives the label's text
        // colour from that same colour.
        int totalIDColor = request.getStatus().getColor(context);
        holder.coloredStatusView.setBackgroundColor(totalIDColor);
        holder.coloredStatusView.setTextColor(ColorHelper.getTextColorForBackground(totalIDColor, context));
        holder.coloredStatusView.setText(request.getStatus().toString(context));
        // Subtitle and description are hidden with GONE, so they take no space, when the request
        // has none for lists; their text is still set either way.
        holder.subtitleLabel.setVisibility(request.hasSubtitleForList() ? View.VISIBLE : View.GONE);
        holder.descriptionLabel.setVisibility(request.hasDescriptionForList() ? View.VISIBLE : View.GONE);
        holder.mainTitleLabel.setText(request.getTitleForList(context));
        holder.subtitleLabel.setText(request.getSubtitleForList(context));
        holder.descriptionLabel.setText(request.getDescriptionForList(context));
    }
}
