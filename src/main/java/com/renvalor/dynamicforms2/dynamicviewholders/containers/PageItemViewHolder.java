/*
 * Shows a form page's header row inside a RecyclerView. The static factory inflates the page
 * header layout, and the overridden binding hooks fill it from a PageTreeNode and its DynamicPage.
 * bindAttributes decides which views are visible, bindNodeState sets the title text, and
 * bindItemNodeEnabledStatus copies the node's enabled flag onto both views. An elevation attribute
 * is added when the holder's create-time view attributes are set up.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.containers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicPage;
import com.renvalor.dynamicforms2.dynamicviewholders.BaseViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.DefaultElevationViewAttributes;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.PageTreeNode;

public class PageItemViewHolder extends BaseViewHolder<PageTreeNode, DynamicPage> {


    // Views managed by this ViewHolder

    /**
     * Page title, shown only if the page asks for its header
     */
    private final TextView pageHeaderView;

    /**
     * Icon shown with the header only for pages keeping the answer count
     */
    private final ImageView counterIconView;

    protected PageItemViewHolder(@NonNull View itemView)
    {
        super(itemView);
        pageHeaderView = itemView.findViewById(R.id.page_title_view);
        counterIconView = itemView.findViewById(R.id.counter_icon);
    }

    @Override
    public void onCreateViewAttributes()
    {
        // Base attributes are registered first, and the default elevation is added on top of them.
        super.onCreateViewAttributes();

        this.addCreateTimeViewAttributes(DefaultElevationViewAttributes.get());
    }



    public static PageItemViewHolder createViewHolder(Context context, ViewGroup parent)
    {
        // attachToRoot is false, so the parent only supplies layout params and the RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.forms_layout_dynamic_page_header, parent, false);
        return new PageItemViewHolder(view);
    }

    @Override
    protected void bindAttributes(DynamicPage boundItem, RecyclerView.RecycledViewPool recycledViewPool)
    {

        // The counter icon can be visible only when the header is. A page with a hidden header
        // hides both views, whatever its answer-count setting.
        if(boundItem.showPageHeader())
        {
            this.pageHeaderView.setVisibility(View.VISIBLE);
            if(boundItem.isKeepAnswerCount())
                this.counterIconView.setVisibility(View.VISIBLE);
            else
                this.counterIconView.setVisibility(View.GONE);
        }
        else
        {
            this.pageHeaderView.setVisibility(View.GONE);
            this.counterIconView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindNodeState(PageTreeNode boundItemNode)
    {
        // The title is set on every node bind, so it is filled even while the header is hidden.
        this.pageHeaderView.setText(boundItemNode.getDynamicObject().getPageTitle());
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode boundItemNode)
    {
        // Enable view only if node is enabled
        this.pageHeaderView.setEnabled(boundItemNode.getNodeState().isEnabled());
        this.counterIconView.setEnabled(boundItemNode.getNodeState().isEnabled());
    }

}
