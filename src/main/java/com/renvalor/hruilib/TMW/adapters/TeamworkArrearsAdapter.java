/*
 * Binds a list of arrears entries to rows of a RecyclerView, showing each entry's date, tuple
 * description, duration and an error marker. Row taps and delete-icon taps are forwarded to one
 * optional OnArrearsClickListener. The canModify flag is fixed at construction and decides for
 * every row whether the delete icon is shown at all. Each entry's canChange() then decides whether
 * that icon is enabled.
 */
package com.renvalor.hruilib.TMW.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.GTL.IHRArrearsTMW;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ListRecyclerAdapter;

public class TeamworkArrearsAdapter extends ListRecyclerAdapter<IHRArrearsTMW, TeamworkArrearsAdapter.RequestViewHolder>
{
    /**
     * Fixed for the adapter's lifetime, so every row uses the same visibility rule for the delete
     * icon.
     */
    private boolean canModify;
    private OnArrearsClickListener listener;

    public void setOnArrearsClickListener(OnArrearsClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * The callbacks receive the bound data item itself, not the adapter position.
     */
    public interface OnArrearsClickListener
    {
        void onClick(IHRArrearsTMW item);
        void onDeleteClick(IHRArrearsTMW item);
    }

    public TeamworkArrearsAdapter(boolean canModify)
    {
        this.canModify = canModify;
    }

    @Override
    public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new RequestViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.layout_hr_teamwork_arrears_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TeamworkArrearsAdapter.RequestViewHolder holder, final int i)
    {
        // getItemAt may return null for a position, and in that case the holder is left exactly as
        // it was.
        final IHRArrearsTMW item = getItemAt(i);

        if (item != null)
        {
            holder.date.setText(item.getItemDate().toShortString());
            holder.tupleDescription.setText(item.getTupleDescription());
            holder.hours.setText(item.getDuration().toShortString());
            // INVISIBLE rather than GONE, so the marker keeps its layout space whether or not the
            // entry has errors.
            holder.errorView.setVisibility(item.hasOwnErrors() ? View.VISIBLE : View.INVISIBLE);

            if (canModify)
            {
                // The click handler captures this binding's item, so a recycled holder is rebound
                // with the item it now shows.
                holder.deleteIcon.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The listener field is read when the click happens, so a listener set
                        // after rows were bound still receives the clicks; with no listener the
                        // click is dropped.
                        if (listener != null)
                        {
                            listener.onDeleteClick(item);
                        }
                    }
                });

                holder.deleteIcon.setVisibility(View.VISIBLE);
                // Inside this branch canModify is always true, so only item.canChange() decides
                // whether the visible icon is enabled.
                holder.deleteIcon.setEnabled(canModify && item.canChange());
            }
            else
            {
                holder.deleteIcon.setVisibility(View.INVISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null)
                    {
                        listener.onClick(item);
                    }
                }
            });
        }
    }

    /**
     * Looks up the five views once when a row is inflated, so binding only sets their contents.
     */
    static class RequestViewHolder extends RecyclerView.ViewHolder
    {
        TextView date;
        TextView tupleDescription;
        TextView hours;
        TextView deleteIcon;
        TextView errorView;

        RequestViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.arrears_item_date);
            tupleDescription = view.findViewById(R.id.arrears_item_tuple);
            hours = view.findViewById(R.id.arrears_item_hours);
            deleteIcon = view.findViewById(R.id.arrears_item_delete);
            errorView = view.findViewById(R.id.arrears_item_error);
        }
    }
}
