/*
 * Shows a list of choices, each as an icon and a title, and reports a tap through a callback typed
 * by the kind of choice. Reasons and expense types each get their own icon and their own callback
 * method. Any other choice shows a lock icon and sends no callback.
 */
package com.renvalor.hruilib.HR1.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1;
import com.renvalor.hrinterfaces.HR1.IHREmployeeExpenseTypeHR1;
import com.renvalor.hrobjects.HR1.HREmployeeCommonReasonHR1;
import com.renvalor.hrobjects.HR1.HREmployeeExpenseTypeHR1;
import com.renvalor.hruilib.R;

import java.util.List;

public class HR1NewItemListAdapter extends RecyclerView.Adapter<HR1NewItemListAdapter.FormsHolder>
{
    private final Context context;
    /**
     * Held by reference and read on every bind and count, so changes to this list show after the
     * adapter is notified.
     */
    private List<IIdentitySelectableItem> choices;

    /**
     * One method per choice kind. The adapter picks which one to call from the choice's concrete
     * class.
     */
    public interface OnChoiceClickListener
    {
        void onReasonClicked(IHREmployeeCommonReasonHR1 reasonHR1);
        void onExpenseClicked(IHREmployeeExpenseTypeHR1 expenseTypeHR1);
    }
    private OnChoiceClickListener listener;

    class FormsHolder extends RecyclerView.ViewHolder
    {
        private ImageView imageView;
        private TextView descriptionView;

        FormsHolder(View view)
        {
            super(view);
            imageView = view.findViewById(R.id.image_view);
            descriptionView = view.findViewById(R.id.description_view);
        }
    }

    /**
     * The listener is read at tap time, not bind time, so setting or replacing it after rows are
     * bound still takes effect.
     */
    public void setCallback(OnChoiceClickListener callback)
    {
        listener = callback;
    }

    public HR1NewItemListAdapter(final Context context, List<IIdentitySelectableItem> choices)
    {
        this.context = context;
        this.choices = choices;
    }

    @Override
    public FormsHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.hcf_layout_events_adapter,parent,false);
        return new FormsHolder(view);
    }

    @Override
    public void onBindViewHolder(FormsHolder holder, int position)
    {
        IIdentitySelectableItem choice = choices.get(position);
        // The check is against the concrete classes and the cast is to their interfaces. A choice
        // that is neither class produces no callback.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    if (choice instanceof HREmployeeCommonReasonHR1)
                        listener.onReasonClicked((IHREmployeeCommonReasonHR1) choice);
                    else if (choice instanceof HREmployeeExpenseTypeHR1)
                        listener.onExpenseClicked((IHREmployeeExpenseTypeHR1) choice);
                }
            }
        });
        holder.descriptionView.setText(choice.getItemViewTitle(context));

        // Icons follow the same class checks as the click dispatch, so a lock icon marks a row
        // that sends no callback.
        if (choice instanceof HREmployeeCommonReasonHR1)
            holder.imageView.setImageResource(R.drawable.icon_timer);
        else if (choice instanceof HREmployeeExpenseTypeHR1)
            holder.imageView.setImageResource(R.drawable.icon_money);
        else
            holder.imageView.setImageResource(R.drawable.icon_lock);
    }

    @Override
    public int getItemCount()
    {
        return choices.size();
    }
}
