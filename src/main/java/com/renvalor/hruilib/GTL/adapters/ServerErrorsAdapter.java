/*
 * Shows timesheet send results as rows with a status icon, the item's short date as title and its
 * info text as description. It extends ClickableListRecyclerAdapter, whose own binding runs first
 * for each item before this class fills in the row views.
 */
package com.renvalor.hruilib.GTL.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.GTL.HRTimesheetSendErrors;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class ServerErrorsAdapter extends ClickableListRecyclerAdapter<HRTimesheetSendErrors, ServerErrorsAdapter.ErrorViewHolder> {

    @Override
    public ErrorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_layout_server_error_item, parent, false);
        return new ErrorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ErrorViewHolder holder, HRTimesheetSendErrors item) {
        // Runs the base adapter's binding before the row views are filled in.
        super.onBindViewHolder(holder, item);

        // Items with errors or with warnings both get the error icon and all others the info icon;
        // an item with both flags takes the first branch.
        if (item.getHasErrors()) {
            holder.iconView.setImageResource(R.drawable.icon_error);
        } else if (item.getHasWarnings()) {
            holder.iconView.setImageResource(R.drawable.icon_error);
        } else {
            holder.iconView.setImageResource(R.drawable.icon_ef46__z_info);
        }

        holder.errorTitleView.setText(item.getItemDate().toShortString());
        holder.errorDescriptionView.setText(item.getInfos());
    }

    /**
     * Holds the icon, title and description views of one result row, looked up once when the row
     * is created.
     */
    class ErrorViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView errorTitleView;
        private TextView errorDescriptionView;

        ErrorViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.server_error_icon);
            errorTitleView = (TextView) itemView.findViewById(R.id.server_error_title_text_view);
            errorDescriptionView = (TextView) itemView.findViewById(R.id.server_error_description_text_view);
        }
    }
}
