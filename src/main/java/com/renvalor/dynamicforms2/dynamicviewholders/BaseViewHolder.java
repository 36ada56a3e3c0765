package com.renvalor.dynamicforms2.dynamicviewholders;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.datetime.HRNanoTimer;
import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.exceptions.InvalidNodeException;

/**
 * The holder class for a {@link RecyclerView} item that should display the question {@link ObjectType},
 * as stored inside {@link Node}.
 *
 * @param <Node> represents the node that the subclass of this ViewHolder is able to handle.
 * @param <ObjectType> represents the type of object contained in the Node.
 */
public abstract class BaseViewHolder<Node extends DynamicObjectTreeNode, ObjectType extends IDynamicObject> extends DynamicItemViewHolder
{
    private Node node;

    protected BaseViewHolder(View itemView)
    {
        super(itemView);
    }

    protected Context getContext()
    {
        return itemView.getContext();
    }

    protected Node getNode()
    {
        return node;
    }

    /**
     * Implementation of the binding template method {@link DynamicItemViewHolder#bindItemAttributes(DynamicObjectTreeNode, RecyclerView.RecycledViewPool)}, which finalizes the
     * logic for the abstract binding method {@link BaseViewHolder#bindAttributes(IDynamicObject, RecyclerView.RecycledViewPool)},
     * injecting the cast to the correct data types as arguments to the method.
     * It also measures the time needed for binding the attributes.
     * second-level {@link ViewHolder} subclasses must override the {@link #bindAttributes(IDynamicObject, RecyclerView.RecycledViewPool) binding template method}
     * to implement their binding logic.
     */
    @Override
    public final void bindItemAttributes(DynamicObjectTreeNode node, RecyclerView.RecycledViewPool sharedViewPool)
    {
        try
        {
            // The node is stored before the casts run, so a wrong node type leaves it assigned
            // even though InvalidNodeException is thrown.
            this.node = (Node)node;

            HRNanoTimer timer = new HRNanoTimer();
            timer.Start();
            // Generic casts are unchecked, so this cast to ObjectType cannot fail here; a mismatch
            // surfaces as ClassCastException inside the subclass's bindAttributes, which is still
            // caught below.
            bindAttributes((ObjectType)this.node.getDynamicObject(),sharedViewPool);
            // The timing covers only the synchronous part; work a subclass starts asynchronously
            // is not counted.
            long msec = timer.Stop();

            Log.d("DynamicFormBind",getClass().getSimpleName()+": item attributes bound in "+msec+" msec");
        }
        catch (ClassCastException e)
        {
            e.printStackTrace();
            // Any ClassCastException raised during binding, including one from subclass code, is
            // reported as an invalid node for this holder.
            throw new InvalidNodeException(this,node);
        }
    }

    /**
     * Implementation of the state binding template method {@link DynamicItemViewHolder#bindItemNodeState(DynamicObjectTreeNode)}, which finalizes the logic
     * for the abstract binding method {@link BaseViewHolder#bindNodeState(DynamicObjectTreeNode)},
     * injecting the cast to the correct data types as argument to the method.
     * second-level {@link ViewHolder} subclasses must override the {@link #bindNodeState(DynamicObjectTreeNode) binding template method}
     * to implement their binding logic.
     */
    @Override
    public final void bindItemNodeState(DynamicObjectTreeNode node)
    {
        try
        {
            // Stored first so that rebindNodeState and click listeners created in bindNodeState
            // see the node now being bound.
            this.node = (Node)node;
            bindNodeState((Node)node);
        }
        catch (ClassCastException e)
        {
            e.printStackTrace();
            throw new InvalidNodeException(this,node);
        }
    }

    /**
     * Second-level {@link BaseViewHolder ViewHolders} can re perform a state rebinding through this method.
     */
    protected void rebindNodeState()
    {
        // Uses the last node passed to either bind method; calling this before any bind passes
        // null through to the subclass.
        bindItemNodeState(this.node);
    }

    protected abstract void bindAttributes(ObjectType dynamicQuestion, RecyclerView.RecycledViewPool sharedViewPool);
    protected abstract void bindNodeState(Node questionNode);

}
