/*
 * Shows a section header whose only bound data is the section title, raised by the default
 * elevation attribute and spaced by the default margin attributes. Binding the node state and the
 * enabled status does nothing, so the item changes only when bindAttributes runs again with a
 * section.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.containers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicSection;
import com.renvalor.dynamicforms2.dynamicviewholders.BaseViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.DefaultElevationViewAttributes;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.DefaultHorizontalMarginViewAttributes;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.DefaultVerticalMarginViewAttributes;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.SectionTreeNode;

import java.util.Collections;
import java.util.List;

public class ElevatedSectionViewHolder extends BaseViewHolder<SectionTreeNode, DynamicSection>
{
    private final TextView sectionTitleView;

    protected ElevatedSectionViewHolder(View itemView)
    {
        super(itemView);
        sectionTitleView = itemView.findViewById(R.id.header_title);
    }

    @Override
    public void onCreateViewAttributes()
    {
        super.onCreateViewAttributes();
        addCreateTimeViewAttributes(DefaultVerticalMarginViewAttributes.get());
        addCreateTimeViewAttributes(DefaultHorizontalMarginViewAttributes.get());
        // Elevation goes to getViewTargetForElevationAttributes, which this class does not
        // override, so the whole item view is raised while the margins are confined to the title.
        addCreateTimeViewAttributes(DefaultElevationViewAttributes.get());
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        // Single-element list: the vertical and horizontal margins act on the title view only.
        return Collections.singletonList(sectionTitleView);
    }

    public static ElevatedSectionViewHolder createViewHolder(Context context, ViewGroup parent)
    {
        // Inflated without attaching, as the RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.forms_layout_dynamic_elevated_section,parent,false);
        return new ElevatedSectionViewHolder(itemView);
    }

    @Override
    protected void bindAttributes(DynamicSection dynamicQuestion, RecyclerView.RecycledViewPool sharedViewPool)
    {
        // The title is set on every bind, so a recycled holder never keeps the previous section's
        // title.
        sectionTitleView.setText(dynamicQuestion.getTitle());
    }

    @Override
    protected void bindNodeState(SectionTreeNode questionNode)
    {
        //* Nothing to bind.
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode questionNode)
    {
        //* Nothing to do for this question.
    }
}
