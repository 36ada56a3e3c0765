/*
 * Lists missing diary requests and lets a text constraint narrow the list through a ZFilter.
 * setDiaryRequests gives the filter each new full list, while diaryList holds whatever is shown:
 * the full list, or the filter's latest result once the filter calls back. Binding reads only
 * diaryList, and a row click passes its request to an optional listener.
 */
package com.renvalor.hruilib.TMW.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ListRecyclerAdapter;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;

import java.util.List;

public class TeamworkMissingRequestsDiaryAdapter extends ListRecyclerAdapter<HRRequestTMW_Diary, TeamworkMissingRequestsDiaryAdapter.RequestViewHolder>
{
    private Context mContext;
    /**
     * Backs getItemCount and onBindViewHolder, so it is the full list or the filtered subset,
     * whichever was set last.
     */
    private List<HRRequestTMW_Diary> diaryList;
    private ZFilter<HRRequestTMW_Diary> filter;
    private OnRequestClickListener listener;

    public TeamworkMissingRequestsDiaryAdapter(Context context)
    {
        super();

        mContext = context;
        filter = new ZFilter<>();
        // The filter starts on the (empty) base items; setDiaryRequests hands it each new list.
        filter.setOriginalItems(items);
        filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<HRRequestTMW_Diary>()
        {
            @Override
            public void onItemsFiltered(List<HRRequestTMW_Diary> filteredList)
            {
                // The filtered result replaces the displayed list wholesale. The filter's own copy
                // of the originals is untouched, so a later constraint still searches the full
                // list.
                diaryList = filteredList;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the new list at once. When a constraint is active, reapplyFilter may then narrow it
     * through the callback, which replaces diaryList again.
     */
    public void setDiaryRequests(List<HRRequestTMW_Diary> list)
    {
        diaryList = list;
        filter.setOriginalItems(list);
        if (filter.hasCurrentConstraint())
            filter.reapplyFilter();
        notifyDataSetChanged();
    }

    public void setOnRequestClickListener(OnRequestClickListener listener)  { this.listener = listener; }

    @NonNull
    @Override
    public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View view = inflater.inflate(R.layout.layout_hr_teamwork_requests_diary_item, parent, false);
        return new RequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RequestViewHolder holder, int position)
    {
        // position indexes diaryList, the displayed (possibly filtered) list, and not the base
        // items.
        final HRRequestTMW_Diary diaryItem = diaryList.get(position);
        holder.mainEntity.setText(diaryItem.getEntityValue());
        holder.description.setText(diaryItem.getEntityDescription());
        // The range renders itself using the request_date_range_format string resource and the
        // context.
        holder.dateRange.setText(diaryItem.getRange().toString(mContext, R.string.request_date_range_format));
        holder.group.setText(diaryItem.getWorkFlowGroupDescription());

        // The click handler captures the bound item and reads listener only when clicked, so a
        // listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                    listener.onMissingRequestClick(diaryItem);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Returns 0 before any list is set, so an empty grid shows instead of a null dereference.
        return (diaryList == null) ? 0 : diaryList.size();
    }

    /**
     * Results arrive through the OnItemsFilteredListener registered in the constructor, not as a
     * return value.
     */
    public void filter(CharSequence constraint) { filter.filter(constraint); }

    public interface OnRequestClickListener
    {
        void onMissingRequestClick(IHRRequestTMW_Diary diaryItem);
    }

    class RequestViewHolder extends RecyclerView.ViewHolder
    {
        TextView mainEntity;
        TextView description;
        TextView dateRange;
        TextView group;

        RequestViewHolder(View view)
        {
            super(view);
            mainEntity = view.findViewById(R.id.request_item_main_entity);
            description = view.findViewById(R.id.request_item_description);
            dateRange = view.findViewById(R.id.request_item_date_range);
            group = view.findViewById(R.id.request_item_group);

            // Both indicator images in the shared item layout are hidden for every row of this
            // list, once per holder at creation.
            View lockedEmployeesImage = view.findViewById(R.id.request_item_locked_employees_by_me);
            lockedEmployeesImage.setVisibility(View.GONE);

            View notesImage = view.findViewById(R.id.request_item_notes);
            notesImage.setVisibility(View.GONE);
        }
    }
}
