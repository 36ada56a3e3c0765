/*
 * Shows the footer of a repeatable group with an add button that creates a new iteration. A tap
 * first checks the requirements of every existing child node and adds an iteration only if all of
 * them pass. The button's visibility follows the group's add/remove dependent object, and it is
 * enabled only while the child count is below the group's maximum occurrences.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.containers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicGroup;
import com.renvalor.dynamicforms2.dynamicviewholders.BaseViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.DefaultHorizontalMarginViewAttributes;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.DefaultVerticalMarginViewAttributes;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.GroupTreeNode;

import java.util.Collections;
import java.util.List;

public class GroupViewHolder extends BaseViewHolder<GroupTreeNode,DynamicGroup>
{
    private final Button addButton;

    protected GroupViewHolder(View itemView)
    {
        super(itemView);
        addButton = itemView.findViewById(R.id.add_button);
    }

    @Override
    public void onCreateViewAttributes()
    {
        super.onCreateViewAttributes();
        addCreateTimeViewAttributes(DefaultHorizontalMarginViewAttributes.get());
        addCreateTimeViewAttributes(DefaultVerticalMarginViewAttributes.get());
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        return Collections.singletonList(addButton);
    }

    public static GroupViewHolder createViewHolder(Context context, ViewGroup parent)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.forms_layout_dynamic_group,parent,false);
        return new GroupViewHolder(itemView);
    }

    @Override
    protected void bindAttributes(DynamicGroup dynamicQuestion, RecyclerView.RecycledViewPool sharedViewPool)
    {
        // When the group's add text is empty, the button keeps whatever text it already shows.
        if (!StringUtilities.isEmpty(dynamicQuestion.getAddIterationText()))
            addButton.setText(dynamicQuestion.getAddIterationText());
    }

    @Override
    protected void bindNodeState(GroupTreeNode questionNode)
    {
        addButton.setVisibility(questionNode.getAddRemoveIterationDependentObject().isVisible()?View.VISIBLE:View.GONE);
        addButton.setOnClickListener(v -> {
            errorInfo validationError = new errorInfo();
            boolean isChildrenValid = true;
            // The non-short-circuit &= calls checkNodeRequirement on every child even after one
            // fails, and all of them write into the same errorInfo.
            for (DynamicObjectTreeNode itemNode: questionNode.getChildrenNodes())
            {
                isChildrenValid &= itemNode.checkNodeRequirement(validationError);
            }
            if (isChildrenValid)
            {
                questionNode.createNewGroupIteration();
                // rebindNodeState reruns only bindNodeState; the enabled check in
                // bindItemNodeEnabledStatus is not part of this call.
                rebindNodeState();
            }
        });
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode questionNode)
    {
        GroupTreeNode itemNode = (GroupTreeNode)questionNode;
        // Worked case: with getMaxOccurrences() at 3 and three child nodes, 3>3 is false, so the
        // button is disabled even when the node and the dependent object are enabled.
        addButton.setEnabled(questionNode.getNodeState().isEnabled() && itemNode.getAddRemoveIterationDependentObject().isEnabled() && ((GroupTreeNode) questionNode).getGroup().getMaxOccurrences()>itemNode.getChildrenNodes().size());
    }

}
