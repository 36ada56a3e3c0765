/*
 * Binds the wizard's day choices to rows, enabling each row only when the current day object
 * allows adding an item of that choice's class. Until setDayBO supplies a day, every row that is
 * bound is disabled, and rows bound earlier stay that way until they are bound again. Click
 * handling and the item list come from ClickableListRecyclerAdapter, whose onBindViewHolder runs
 * before the row is filled in here.
 */
package com.renvalor.hruilib.HR1.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hruilib.HR1.fragments.HR1DayWizardFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class HR1DayWizardChoiceListAdapter extends ClickableListRecyclerAdapter<HR1DayWizardFragment.HR1DayWizardChoice, HR1DayWizardChoiceListAdapter.DayChoiceItemHolder> {

    /**
     * Context used to inflate rows, in place of the parent's context.
     */
    private Context context;

    private IHR1DayBO dayBO;

    public HR1DayWizardChoiceListAdapter(Context context) {

        this.context = context;
    }

    @Override
    public DayChoiceItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.hr1_layout_wizard_choice_item, parent, false);
        return new DayChoiceItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(DayChoiceItemHolder vh, HR1DayWizardFragment.HR1DayWizardChoice wizardChoice) {
        super.onBindViewHolder(vh, wizardChoice);

        String classId = wizardChoice.getChoiceId();

        // Rows are disabled while no day is set; otherwise the day's item manager decides by the
        // choice id.
        boolean enable = dayBO != null && dayBO.getUserDayItemMgr().canAddUserDayItem(classId);

        vh.itemView.setEnabled(enable);
        vh.choiceDescription.setText(wizardChoice.getDescription());
        vh.choiceDescription.setEnabled(enable);
        // The plus icon is hidden only for the choice whose id equals "$3"; every other choice
        // shows it.
        vh.plusIcon.setVisibility(classId.equals("$3") ? View.GONE : View.VISIBLE);
    }

    /**
     * Does not refresh the list; rows pick up the new day only when they are next bound.
     */
    public void setDayBO(IHR1DayBO dayBO)
    {
        this.dayBO = dayBO;
    }

    class DayChoiceItemHolder extends RecyclerView.ViewHolder
    {
        TextView choiceDescription;
        ImageView plusIcon;

        DayChoiceItemHolder(View viewItem)
        {
            super(viewItem);

            choiceDescription = viewItem.findViewById(R.id.item_description);
            plusIcon = viewItem.findViewById(R.id.plus_icon);
        }
    }
}
