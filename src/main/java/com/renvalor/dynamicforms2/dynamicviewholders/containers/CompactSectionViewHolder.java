/*
 * Shows a compact form section as one row with a title and an optional link icon, and lets
 * checkable sections toggle their node's checked flag by tapping the row. The margins set up in
 * onCreateViewAttributes act on the title and icon rather than on the whole row. BaseViewHolder
 * casts the bound node and object before calling bindAttributes; bindNodeState is empty here, so
 * the rebind after a tap changes no views in this holder.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.containers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.sections.DynamicCompactSection;
import com.renvalor.dynamicforms2.dynamicviewholders.BaseViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.links.LinkHelper;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.DefaultHorizontalMarginViewAttributes;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.DefaultVerticalMarginViewAttributes;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.CompactSectionTreeNode;

import java.util.Arrays;
import java.util.List;

public class CompactSectionViewHolder extends BaseViewHolder<CompactSectionTreeNode, DynamicCompactSection>
{
    private final TextView titleView;
    private final ImageView iconView;

    private final LinkHelper linkHelper;

    protected CompactSectionViewHolder(View itemView)
    {
        super(itemView);
        titleView = itemView.findViewById(R.id.title_view);
        iconView = itemView.findViewById(R.id.section_icon);
        // LinkHelper is given the icon view, so the link binding in bindAttributes works on that
        // view.
        linkHelper = new LinkHelper(itemView.getContext(),iconView);
    }

    @Override
    public void onCreateViewAttributes()
    {
        super.onCreateViewAttributes();
        addCreateTimeViewAttributes(DefaultVerticalMarginViewAttributes.get());
        addCreateTimeViewAttributes(DefaultHorizontalMarginViewAttributes.get());
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        // Replaces the base class's empty list, so the vertical and horizontal margin attributes
        // added above are applied to these two views.
        return Arrays.asList(titleView,iconView);
    }

    public static CompactSectionViewHolder createViewHolder(Context context, ViewGroup parent)
    {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself;
        // the parent is still passed so the layout params can be resolved.
        View itemView = LayoutInflater.from(context).inflate(R.layout.forms_layout_dynamic_compact_section,parent,false);
        return new CompactSectionViewHolder(itemView);
    }

    @Override
    protected void bindAttributes(DynamicCompactSection dynamicQuestion, RecyclerView.RecycledViewPool sharedViewPool)
    {
        titleView.setText(dynamicQuestion.getTitle());

        if (dynamicQuestion.hasLink())
            linkHelper.bindLink(getNode(),dynamicQuestion.getLink());
        else
            iconView.setVisibility(View.GONE);

        // The listener is set only for checkable sections and cleared otherwise, so a recycled holder
        // does not keep a toggle listener from a previous checkable section.
        if (dynamicQuestion.isCheckable())
        {
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reads the node's current checked state and writes its negation, so each tap
                    // flips it; rebindNodeState then runs through BaseViewHolder.bindItemNodeState
                    // to bindNodeState.
                    getNode().setNodeChecked(!getNode().getNodeState().isChecked());
                    rebindNodeState();
                }
            });
        }
        else
        {
            itemView.setOnClickListener(null);
            // Needed after clearing the listener, because on Android setOnClickListener marks the
            // view clickable even when it is given null.
            itemView.setClickable(false);
        }
    }

    @Override
    protected void bindNodeState(CompactSectionTreeNode questionNode)
    {
        //* Nothing to bind.
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode questionNode)
    {
        //* Nothing to do for this question.
    }
}
