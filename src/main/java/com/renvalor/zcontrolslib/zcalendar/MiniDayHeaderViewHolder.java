/*
 * Binds one day's data into a header row: a capitalized day-number title, a summary text built
 * from the day data, and an optional add-event icon. Each bind sets the icon's image, its
 * visibility and its click handler.
 */
package com.renvalor.zcontrolslib.zcalendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.zcalendar.minidaylist.CalendarDayData;

public class MiniDayHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView dayHeaderTitle;
    private TextView dayInfoSummary;
    private ImageView addEventButton;

    public MiniDayHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        dayHeaderTitle = itemView.findViewById(R.id.header_title);
        dayInfoSummary = itemView.findViewById(R.id.day_info_summary);
        addEventButton = itemView.findViewById(R.id.day_icon);
        // The icon stays hidden until a bind asks for it, so a newly created row shows no icon.
        addEventButton.setVisibility(View.GONE);
    }

    public void bindToDayData(CalendarDayData dayData, View.OnClickListener addEventButtonClickListener, @DrawableRes int addEventButtonDrawable, boolean showEventButton) {

        String dayTitle = StringUtilities.capitalize(dayData.date.toDayNumberString());

        dayHeaderTitle.setText(dayTitle);
        dayInfoSummary.setText(dayData.getInfoSummary(itemView.getContext()));

        // A zero drawable, or a hidden button, leaves whatever image the icon already had, which
        // may come from an earlier bind of this recycled holder.
        if (addEventButtonDrawable != 0 && showEventButton)
            addEventButton.setImageResource(addEventButtonDrawable);

        addEventButton.setVisibility((showEventButton ? View.VISIBLE : View.GONE));
        addEventButton.setOnClickListener(addEventButtonClickListener);
    }

    /**
     * Binds with no listener and a hidden button, which also clears any listener left by an
     * earlier bind.
     */
    public void bindToDayData(CalendarDayData dayData) {
        bindToDayData(dayData, null, 0, false);
    }

}
