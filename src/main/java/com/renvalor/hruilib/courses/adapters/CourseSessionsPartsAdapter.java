/*
 * Shows course session parts as list rows, each with a heading built from the session and part
 * titles, a short date-time description and a status label colored by the part's current status.
 * It can also find the row for a given date. Items are held by ClickableListRecyclerAdapter, read
 * here through getItemAt and items, and the base onBindViewHolder runs before the row's own fields
 * are set.
 */
package com.renvalor.hruilib.courses.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrinterfaces.courses.ICourseSessionPart;
import com.renvalor.hrobjects.courses.CourseSessionPart;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class CourseSessionsPartsAdapter extends ClickableListRecyclerAdapter<CourseSessionPart,CourseSessionsPartsAdapter.CourseSessionPartViewHolder> {


    @NonNull
    @Override
    public CourseSessionPartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_course_session_part_item, parent, false);
        return new CourseSessionPartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseSessionPartViewHolder holder, int position) {
        // The base class binds first, so the texts and colors below are applied after whatever it
        // sets on the row.
        super.onBindViewHolder(holder, position);
        Context ctx = holder.itemView.getContext();
        CourseSessionPart item = getItemAt(position);
        // The heading is the course_session_part_item_title string formatted with the session
        // title and then the part title.
        holder.courseTitleView.setText(ctx.getString(R.string.course_session_part_item_title, item.getSessionDao().getSessionTitle(), item.getPartTitle()));
        holder.sessionDateTimeView.setText(item.getShortDateTimesDescription(holder.itemView.getContext()));
        int status = item.getCurrentStatus();
        // There is no default branch, so for any other status value the recycled status view keeps
        // the text and color from its previous binding.
        switch (status) {
            case ICourseSessionPart.STATUS_NONE:
                holder.statusView.setText(R.string.course_session_part_none);
                holder.statusView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.course_learner_out));
                break;
            case ICourseSessionPart.STATUS_OPENED:
                holder.statusView.setText(R.string.course_session_part_open);
                holder.statusView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.course_learner_in));
                break;
            case ICourseSessionPart.STATUS_CLOSED:
                holder.statusView.setText(R.string.course_session_part_closed);
                holder.statusView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.course_learner_absent));
                break;
        }
    }

    /**
     * Get the position in the list having the provided {@link IHRDate}. If not available the
     * position of the first item is returned.
     *
     * @param date The date to use to find an item.
     * @return The position in the list for the date, or 0.
     */
    public int getPositionByDate(IHRDate date) {
        // Starts at 0, so an empty list or a date with no match returns the first position.
        int position = 0;
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).getScheduledStartDatetime().getDate().isSameDate(date)) {
                position = i;
                break;
            }
        return position;
    }

    /**
     * Looks up the three text views once, when the item layout is inflated, and keeps them for
     * reuse.
     */
    class CourseSessionPartViewHolder extends RecyclerView.ViewHolder {

        private TextView courseTitleView;
        private TextView sessionDateTimeView;
        private TextView statusView;

        CourseSessionPartViewHolder(@NonNull View itemView) {
            super(itemView);
            this.courseTitleView = itemView.findViewById(R.id.course_title);
            this.sessionDateTimeView = itemView.findViewById(R.id.session_date_time);
            this.statusView = itemView.findViewById(R.id.status_view);
        }
    }
}
