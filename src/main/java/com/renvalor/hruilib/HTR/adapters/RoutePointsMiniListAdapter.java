/*
 * Shows a compact list of route points with date, title, optional subtitle, reason and notes,
 * coloring a row red when that point has its own errors. setRoutePoints replaces the list and
 * redraws; until it is called the count is 0. The default and error text colors are captured
 * lazily on the first bind and reused for every row after that.
 */
package com.renvalor.hruilib.HTR.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.List;

public class RoutePointsMiniListAdapter extends RecyclerView.Adapter<RoutePointsMiniListAdapter.RoutePointMiniViewHolder> {

    private List<IHTRRoutePointUI> routePoints;
    /**
     * Both are cached after the first bind, so the original layout color can be restored on
     * recycled rows.
     */
    private ColorStateList defaultColor, errorColor;


    /**
     * The list is stored as passed and read by position on each bind.
     */
    public void setRoutePoints(List<IHTRRoutePointUI> routePoints){
        this.routePoints = routePoints;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RoutePointMiniViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.htr_layout_route_point_mini_list_item, parent, false);
        return new RoutePointMiniViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RoutePointMiniViewHolder holder, int position) {

        IHTRRoutePointUI routePoint = routePoints.get(position);
        Context context = holder.itemView.getContext();

        // Captured before any setTextColor call below, so it holds the layout's own color and not
        // an error color left on a recycled view.
        if (this.defaultColor == null){
            defaultColor = holder.dateText.getTextColors();
        }

        if (this.errorColor == null){
            errorColor = ThemeColorHelper.getThemeColorStateList(context, R.attr.colorError);
        }

        // Both branches set all four colors, so a recycled view never keeps red from an earlier
        // errored point. The note text is left in its layout color.
        if(routePoint.hasOwnErrors()){
            holder.dateText.setTextColor(errorColor);
            holder.destinationText.setTextColor(errorColor);
            holder.destinationSubText.setTextColor(errorColor);
            holder.reasonText.setTextColor(errorColor);
        }
        else {
            holder.dateText.setTextColor(defaultColor);
            holder.destinationText.setTextColor(defaultColor);
            holder.destinationSubText.setTextColor(defaultColor);
            holder.reasonText.setTextColor(defaultColor);
        }
        // Set the point date
        holder.dateText.setText(routePoint.getDate().toShortString());

        // Set the point title
        holder.destinationText.setText(routePoint.getPointTitle(context));

        // Set the point subtitle
        String pointSubtitle = routePoint.getPointSubtitle(context);

        // Blank or empty subtitles collapse the view with GONE, so the row has no empty gap.
        if (!StringUtilities.isEmpty(pointSubtitle)){
            holder.destinationSubText.setVisibility(View.VISIBLE);
            holder.destinationSubText.setText(pointSubtitle);
        }
        else {
            holder.destinationSubText.setVisibility(View.GONE);
        }

        // Set the point reason
        String reason = routePoint.getReason() != null
                ? routePoint.getReason().getItemViewTitle(context)
                : "";

        // A null reason is turned into an empty string, which takes the same GONE path as an empty
        // title.
        if (!StringUtilities.isEmpty(reason)){
            holder.reasonText.setVisibility(View.VISIBLE);
            holder.reasonText.setText(reason);
        }
        else {
            holder.reasonText.setVisibility(View.GONE);
        }

        // Set the point notes
        if(!StringUtilities.isEmpty(routePoint.getNotes())){
            holder.noteText.setText(routePoint.getNotes());
            holder.noteText.setVisibility(View.VISIBLE);
        }
        else{
            holder.noteText.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 before setRoutePoints is called or when it is given null, so binding never
        // reads a missing list.
        return routePoints != null ? routePoints.size() : 0;
    }


    /**
     * Static holder that caches the five text views looked up from the row layout.
     */
    static class RoutePointMiniViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        TextView destinationText;
        TextView destinationSubText;
        TextView reasonText;
        TextView noteText;

        RoutePointMiniViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.date_text);
            destinationText = itemView.findViewById(R.id.destination_text);
            destinationSubText = itemView.findViewById(R.id.destination_sub_text);
            reasonText = itemView.findViewById(R.id.reason_text);
            noteText = itemView.findViewById(R.id.note_text);
        }

    }



}
