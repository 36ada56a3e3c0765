/*
 * Shows the user's health check answers, optionally preceded by one "add new" tile.
 * setHealthChecks copies the given list, sets canAdd and refreshes everything. When canAdd is
 * true, getItemCount, getItemViewType and getDataPosition all shift by one, so position 0 is the
 * tile and position p maps to list index p-1. Binding sets click listeners that call the optional
 * action listener, tints the status marker from the answer score through
 * AccessControlAttributesResolver, and chooses a sent or rejected caption from the score.
 */
package com.renvalor.hruilib.ERM.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.ERM.IERMCheckAnswer;
import com.renvalor.hruilib.ERM.helpers.AccessControlAttributesResolver;
import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.List;

public class WorkspaceMyHealthCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns this type only for position 0 while canAdd is set; every other
     * position binds as an answer row.
     */
    private static final int VIEW_TYPE_ADD_NEW = 0;

    private static final int VIEW_TYPE_REQUEST = 1;

    public interface OnHealthCheckActionListener {
        void onAddNewHealthCheck();

        void onHealthCheckClick(IERMCheckAnswer item);
    }

    /**
     * Starts empty, and canAdd starts false, so nothing shows until setHealthChecks is called.
     */
    private List<IERMCheckAnswer> healthChecks = new ArrayList<>();

    private boolean canAdd;

    private OnHealthCheckActionListener onHealthCheckActionListener;

    public void setOnHealthCheckActionListener(OnHealthCheckActionListener onHealthCheckActionListener) {
        this.onHealthCheckActionListener = onHealthCheckActionListener;
    }

    public void setHealthChecks(List<? extends IERMCheckAnswer> healthChecks, boolean canAdd) {
        // A copy is kept, so later edits to the caller's list do not reach the adapter without
        // another call.
        this.healthChecks = new ArrayList<>(healthChecks);
        this.canAdd = canAdd;
        // Full refresh, because the list and the tile's presence can change together, which moves
        // every position.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ADD_NEW) {
            View addNewItemView =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.layout_dashboard_add_health_check, parent, false);
            return new HealthCheckAddNewViewHolder(addNewItemView);
        } else {
            View itemView =
                    LayoutInflater.from(parent.getContext())
                            .inflate(
                                    R.layout.layout_dashboard_health_check_list_item, parent, false);
            return new HealthCheckViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position) {
        // Branches on the holder's own view type, which matches the holder class created in
        // onCreateViewHolder.
        if (holder.getItemViewType() == VIEW_TYPE_ADD_NEW) {
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks; with none set, the click does nothing.
            holder.itemView.setOnClickListener(view -> {
                if (onHealthCheckActionListener != null)
                    onHealthCheckActionListener.onAddNewHealthCheck();
            });
        } else if (holder.getItemViewType() == VIEW_TYPE_REQUEST) {
            Context context = holder.itemView.getContext();
            HealthCheckViewHolder healthCheckViewHolder = (HealthCheckViewHolder) holder;
            // Example: with canAdd true and three answers, the count is 4 and adapter position 2
            // reads list index 1.
            IERMCheckAnswer healthCheck = healthChecks.get(getDataPosition(position));
            holder.itemView.setOnClickListener(view -> {
                if (onHealthCheckActionListener != null)
                    onHealthCheckActionListener.onHealthCheckClick(healthCheck);
            });
            // The resolver maps the score to colours; only the background colour is used here, as
            // the marker's tint.
            AccessControlAttributesResolver.Attributes attributes =
                    AccessControlAttributesResolver.resolveAttributes(holder.itemView.getContext(), healthCheck.getCheckAnswerScore());
            healthCheckViewHolder.healthCheckStatusMarker.setImageTintList(ColorStateList.valueOf(attributes.getBackgroundColor()));
            healthCheckViewHolder.healthCheckTimeView.setText(healthCheck.getSendDateTime().getTime().toShortString());
            // scores 1..3 mean sent, -1 means rejected
            switch (healthCheck.getCheckAnswerScore()) {
                case IERMCheckAnswer.STATUS_ALERT:
                case IERMCheckAnswer.STATUS_WARNING:
                case IERMCheckAnswer.STATUS_OK:
                    healthCheckViewHolder.healthCheckDescriptionView.setText(context.getString(R.string.health_check_sent));
                    break;
                case IERMCheckAnswer.STATUS_REJECTED:
                    healthCheckViewHolder.healthCheckDescriptionView.setText(context.getString(R.string.health_check_rejected));
                    break;
                default:
                    // Any other score clears the caption, so a recycled row never keeps a previous
                    // text.
                    healthCheckViewHolder.healthCheckDescriptionView.setText(null);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: canAdd false with five answers gives 5; canAdd true with an empty list gives 1,
        // just the tile.
        return (canAdd ? 1 : 0) + (healthChecks != null ? healthChecks.size() : 0);
    }

    private int getDataPosition(int position) {
        return position - (canAdd ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return canAdd && position == 0 ? VIEW_TYPE_ADD_NEW : VIEW_TYPE_REQUEST;
    }

    static class HealthCheckViewHolder extends RecyclerView.ViewHolder {
        ImageView healthCheckStatusMarker;
        TextView healthCheckTimeView;
        TextView healthCheckDescriptionView;

        HealthCheckViewHolder(@NonNull View itemView) {
            super(itemView);
            healthCheckStatusMarker = itemView.findViewById(R.id.health_check_status_marker);
            healthCheckTimeView = itemView.findViewById(R.id.health_check_time_text);
            healthCheckDescriptionView = itemView.findViewById(R.id.health_check_description);
        }
    }

    /**
     * The icon and text are looked up but not changed in the bind; the tile's content comes from
     * its layout.
     */
    static class HealthCheckAddNewViewHolder extends RecyclerView.ViewHolder {
        ImageView addIcon;
        TextView addText;

        HealthCheckAddNewViewHolder(@NonNull View itemView) {
            super(itemView);
            addIcon = itemView.findViewById(R.id.add_icon);
            addText = itemView.findViewById(R.id.add_my_health_check_card);
        }
    }
}
