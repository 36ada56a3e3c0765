/*
 * Binds user day items to rows showing a reason description and duration and, in detailed mode,
 * the notes and a related subject's name. One special case renders an item as "not worked" instead
 * of as its reason and duration.
 */
package com.renvalor.hruilib.HR1.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class HR1UserDayItemsListAdapter extends ClickableListRecyclerAdapter<IHR1UserDayItemBO, HR1UserDayItemsListAdapter.UserDayItemHolder>
{
    private Context context;
    /**
     * When false, notes and the related subject are always hidden. The one-argument constructor
     * selects this mode.
     */
    private boolean detailed;

    public HR1UserDayItemsListAdapter(Context context, boolean detailed)
    {
        this.context = context;
        this.detailed = detailed;
    }

    public HR1UserDayItemsListAdapter(Context context)
    {
        this(context, false);
    }

    @Override
    public UserDayItemHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.hr1_layout_user_day_item_list_item,parent,false);
        return new UserDayItemHolder(view);
    }

    class UserDayItemHolder extends RecyclerView.ViewHolder
    {
        TextView userDayItemDescription;
        TextView userDayItemDuration;
        TextView userDayItemNotes;
        TextView userDayItemRelatedSubject;

        UserDayItemHolder(View itemView)
        {
            super(itemView);
            userDayItemDescription = itemView.findViewById(R.id.user_day_item_description);
            userDayItemDuration = itemView.findViewById(R.id.user_day_item_duration);
            userDayItemNotes = itemView.findViewById(R.id.user_day_item_notes);
            userDayItemRelatedSubject = itemView.findViewById(R.id.user_day_item_related_subject);
        }
    }

    @Override
    protected void onBindViewHolder(HR1UserDayItemsListAdapter.UserDayItemHolder holder, IHR1UserDayItemBO item)
    {
        super.onBindViewHolder(holder, item);
        IHREmployeeCommonReasonHR1 reason = item.getUserDayItemUI().getReason();
        // "Not worked" is chosen only when all four checks hold: a reason is present, its id
        // equals "#0", the duration is zero and the owning day has an undefined shift. If any one
        // fails, for example a non-zero duration, the row falls through to the normal description
        // and duration.
        if(reason != null && item.getUserDayItemUI().getReason().getIdent().getReasonId().equals("#0") && item.getUserDayItemUI().getDuration().isZero() && item.getOwner().isUndefinedShift())
        {
            //The day is not worked.
            holder.userDayItemDescription.setText(R.string.not_worked);
            // The duration is cleared so a recycled row does not keep an earlier item's duration.
            holder.userDayItemDuration.setText("");
        }
        else
        {
            // With no reason, the description is set to empty instead of being left from a
            // recycled row.
            holder.userDayItemDescription.setText(item.getUserDayItemUI().getReason() != null ? item.getUserDayItemUI().getReason().getDescription() : "");
            holder.userDayItemDuration.setText(item.getUserDayItemUI().getDurationDescription(holder.itemView.getContext()));
        }

        // Notes show only in detailed mode and only when not empty. Their text is set at the end
        // of bind either way.
        holder.userDayItemNotes.setVisibility(detailed && StringUtilities.isEmpty(item.getUserDayItemUI().getNotes()) == false ? View.VISIBLE : View.GONE);

        // The related subject shows only when one is set and the adapter is detailed. In every
        // other case it is hidden.
        if (item.getUserDayItemUI().getRelatedSubject() != null && detailed)
        {
            holder.userDayItemRelatedSubject.setText(item.getUserDayItemUI().getRelatedSubject().getSubjectInfo().getFriendlyFullName(context));
            holder.userDayItemRelatedSubject.setVisibility(View.VISIBLE);
        }
        else
            holder.userDayItemRelatedSubject.setVisibility(View.GONE);
        // The notes text is set even when hidden, so the view never holds notes from an earlier
        // item.
        holder.userDayItemNotes.setText(item.getUserDayItemUI().getNotes());
    }
}
