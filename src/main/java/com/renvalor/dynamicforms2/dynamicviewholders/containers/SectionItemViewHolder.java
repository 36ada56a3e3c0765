/*
 * Renders a section header row with a title and an optional link icon. The constructor looks up
 * both views and creates one LinkHelper tied to the icon, which every later bind of this holder
 * reuses. bindAttributes sets the title and switches to a larger text appearance when the section
 * asks for it. It then either hands the section's link to the LinkHelper or hides the icon. Margin
 * attributes added at create time are aimed at the title and the icon rather than at the root
 * view.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.containers;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.sections.DynamicDefaultSection;
import com.renvalor.dynamicforms2.dynamicviewholders.BaseViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.links.LinkHelper;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.DefaultHorizontalMarginViewAttributes;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.DefaultVerticalMarginViewAttributes;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.SectionTreeNode;

import java.util.Arrays;
import java.util.List;

public class SectionItemViewHolder extends BaseViewHolder<SectionTreeNode, DynamicDefaultSection> {

    // Views managed by this ViewHolder

    /**
     * View with section title
     */
    private final TextView sectionHeaderTitleView;

    /**
     * Link icon (if any)
     */
    private final ImageView iconView;
    /**
     * Created once per holder, it keeps the menu or dialog built for the last bound link.
     */
    private final LinkHelper linkHelper;

    protected SectionItemViewHolder(@NonNull View itemView)
    {
        super(itemView);
        sectionHeaderTitleView = itemView.findViewById(R.id.header_title);
        iconView = itemView.findViewById(R.id.section_icon);
        linkHelper = new LinkHelper(itemView.getContext(), iconView);
    }


    @Override
    public void onCreateViewAttributes()
    {
        super.onCreateViewAttributes();
        this.addCreateTimeViewAttributes(DefaultVerticalMarginViewAttributes.get());
        this.addCreateTimeViewAttributes(DefaultHorizontalMarginViewAttributes.get());

    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        // Apply margins to correct views
        return Arrays.asList(sectionHeaderTitleView, iconView);
    }

    /**
     * Creates a new viewholder with the standard section layout
     */
    public static SectionItemViewHolder createViewHolder(Context parentContext, ViewGroup parentView)
    {
        View view = LayoutInflater.from(parentContext).inflate(R.layout.forms_layout_dynamic_section_header, parentView, false);
        return new SectionItemViewHolder(view);
    }

    @Override
    protected void bindNodeState(SectionTreeNode boundItemNode)
    {
        // Nothing to bind
    }

    @Override
    protected void bindAttributes(DynamicDefaultSection boundItem, RecyclerView.RecycledViewPool recycledViewPool)
    {
        this.sectionHeaderTitleView.setText(boundItem.getTitle());
        if(boundItem.hasTitleBig())
        {
            TypedValue font = new TypedValue();
            // resolveRefs is false, so font.data holds the resource id of the referenced text
            // appearance style, which setTextAppearance then applies.
            getContext().getTheme().resolveAttribute(R.attr.textAppearanceHeadline6Semibold, font, false);
            sectionHeaderTitleView.setTextAppearance(getContext(), font.data);
        }

        if(boundItem.hasLink())
        {
            // getNode() supplies the bound tree node, which LinkHelper uses to find linked objects
            // within the same main node's subtree.
            linkHelper.bindLink(getNode(), boundItem.getLink());
        } else
        {
            // With no link the icon is hidden here. With a link, LinkHelper sets its visibility
            // from whether the link has an icon.
            iconView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode boundItemNode)
    {
        // Nothing to bind
    }
}
