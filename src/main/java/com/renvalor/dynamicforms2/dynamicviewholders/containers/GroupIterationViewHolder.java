/*
 * Shows one iteration of a repeatable group: a title built from the group title and the iteration
 * number, and a delete button that removes this iteration through its node. bindNodeState sets the
 * button's visibility and click listener. bindItemNodeEnabledStatus computes the enabled flag on
 * its own, from the parent group, the group's add/remove dependent object and this node.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.containers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicviewholders.BaseViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.DefaultHorizontalMarginViewAttributes;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.GroupIterationTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.GroupTreeNode;

import java.util.Arrays;
import java.util.List;

public class GroupIterationViewHolder extends BaseViewHolder<GroupIterationTreeNode,GroupTreeNode.GroupIterationVirtualObject>
{
    private final Button deleteButton;
    private final TextView groupIterationTitle;

    protected GroupIterationViewHolder(View itemView)
    {
        super(itemView);
        deleteButton = itemView.findViewById(R.id.remove_iteration_button);
        groupIterationTitle = itemView.findViewById(R.id.group_title);
    }

    @Override
    public void onCreateViewAttributes()
    {
        super.onCreateViewAttributes();
        addCreateTimeViewAttributes(DefaultHorizontalMarginViewAttributes.get());
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        return Arrays.asList(deleteButton,groupIterationTitle);
    }

    public static GroupIterationViewHolder createViewHolder(Context context, ViewGroup parent)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.forms_layout_dynamic_group_iteration,parent,false);
        return new GroupIterationViewHolder(itemView);
    }

    @Override
    protected void bindAttributes(GroupTreeNode.GroupIterationVirtualObject dynamicQuestion, RecyclerView.RecycledViewPool sharedViewPool)
    {
        // The group title and the iteration number are passed, in that order, as the format
        // arguments of the group_iteration_title string resource.
        groupIterationTitle.setText(getContext().getString(R.string.group_iteration_title,dynamicQuestion.getParentGroup().getGroupTitle(),dynamicQuestion.getIterationNumber()));
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode questionNode)
    {
        // This cast sits outside BaseViewHolder's ClassCastException handling, so a node of
        // another type fails here with a plain ClassCastException.
        GroupIterationTreeNode itemNode = (GroupIterationTreeNode)questionNode;
        // All four checks must hold, and a missing dependent object counts as enabled; for
        // example, an enabled group with no dependent object and an enabled node give an enabled
        // button.
        deleteButton.setEnabled(itemNode.getParentGroup()!=null
                &&
                (itemNode.getParentGroup().getAddRemoveIterationDependentObject()==null || itemNode.getParentGroup().getAddRemoveIterationDependentObject().isEnabled())
                &&
                itemNode.getParentGroup().getNodeState().isEnabled()
                &&
                questionNode.getNodeState().isEnabled());
    }

    @Override
    protected void bindNodeState(GroupIterationTreeNode questionNode)
    {
        // The ternary binds more loosely than ||, so the whole OR picks the result: the button is
        // INVISIBLE, keeping its layout space, when the dependent object exists and is hidden, or
        // when the parent has exactly one iteration.
        deleteButton.setVisibility((questionNode.getParentGroup()!=null
            && questionNode.getParentGroup().getAddRemoveIterationDependentObject()!=null
            && !questionNode.getParentGroup().getAddRemoveIterationDependentObject().isVisible())
        ||
                questionNode.getParentIterations()==1?View.INVISIBLE:View.VISIBLE);
        // The listener is replaced on every state bind, so on a recycled holder a tap removes the
        // iteration of the node bound last.
        deleteButton.setOnClickListener(v -> questionNode.removeIteration());
    }

}
