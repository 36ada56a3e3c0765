package com.renvalor.dynamicforms2.dynamicviewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.IViewAttributes;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Represents the base for all the {@link RecyclerView.ViewHolder dynamic form question view holders}.<br/>
 * <br/>
 * Template methods, invoked by the view holder manager for each view holder, are defined by this class and
 * must be override in order to implement proper bind logic:
 * <ol>
 *     <li>{@link #bindItemAttributes(DynamicObjectTreeNode, RecyclerView.RecycledViewPool)} handles
 *     binding {@link DynamicObject object} data to the view holder.: all logic should be implemented in
 *     this method, considering asynchronous execution is advised to do not block the UI</li>
 *     <li>{@link #bindItemNodeState(DynamicObjectTreeNode)} allows to bind data of the
 *     {@link DynamicObjectTreeNode object's tree node}; this binding operation is performed sinchronously,
 *     thus it must be as fast as possible to do not leg the rendering.</li>
 *     <li>{@link #bindItemNodeEnabledStatus(DynamicObjectTreeNode)} allows to bind the enabled state of the
 *     underlying form object.</li>
 * </ol>
 *
 * The view holder manager also perform some optimization operation when recycling a view holder, and the
 * recycling procedure can be interrupted: for this reason, a method was added {@link #canBeRecycled()}
 * to specify this kind of behavior.<br/>
 */
public abstract class DynamicItemViewHolder extends RecyclerView.ViewHolder
{
    /*
       To have multiple view attributes (at least one for margin) applied to each item view, we keep 1 collection
       for create time attributes, and 1 collection for bind time attributes, to do not mix the two different creation
       logic for the item view.
    */
    private final Collection<IViewAttributes> viewAttributesCreateTimeCollection = new ArrayList<>();
    /**
     * Kept apart from the create time collection so clearing one phase's attributes never removes
     * the other's.
     */
    private final Collection<IViewAttributes> viewAttributesBindTimeCollection = new ArrayList<>();
    private OnAttributesBoundListener onAttributesBoundListener;

    protected DynamicItemViewHolder(View itemView)
    {
        super(itemView);
    }

    /**
     *
     * @return the {@link View} that represent the target for all the {@link IViewAttributes} that
     * operates on margins; by default, no view is used as target, but in some
     * holders it's possible that more views are involved (ie. when the title of the question floats
     * around the view used to draw the question underline).
     */
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        // An empty list means margin attributes have no target unless a subclass overrides this.
        return Collections.emptyList();
    }

    /**
     *
     * @return the {@link View} that represent the target for all the elevation attributes; by default,
     * {@link ViewHolder#itemView} is used as target, but in some holders we want to raise only a particular
     * inner {@link View}.
     */
    public View getViewTargetForElevationAttributes()
    {
        return itemView;
    }

    /**
     * @return the {@link View} that represent the target for all the {@link IViewAttributes} that
     * operates on inner margins (paddings); by default, {@link ViewHolder#itemView} is used as target,
     * but in some holders it's possible that more views are involved.
     */
    public View getViewTargetForInnerMarginAttributes()
    {
        return itemView;
    }

    /**
     * @return the {@link View} that represent the target for all the {@link IViewAttributes} that
     * operates on background drawing.
     */
    public View getViewTargetForBackgroundAttributes()
    {
        return itemView;
    }

    /**
     * @return the {@link TextInputLayout} that represent the target for all the {@link IViewAttributes}
     * that operates on hint attributes of attributes; by default, none is used.
     */
    public List<? extends TextInputLayout> getViewTargetsForInputLayoutAttributes()
    {
        return Collections.emptyList();
    }

    /**
     * Adds an {@link IViewAttributes} that will be applied to the item at creation time of this
     * view holder; if the element was already present, does nothing.
     */
    public void addCreateTimeViewAttributes(IViewAttributes viewAttributes)
    {
        // Duplicates are ignored, so a shared attribute instance added again in
        // onCreateViewAttributes is applied only once.
        if (!viewAttributesCreateTimeCollection.contains(viewAttributes))
        {
            viewAttributesCreateTimeCollection.add(viewAttributes);
        }
    }

    /**
     * Removes the given {@link IViewAttributes} from the pool of create time attributes.
     */
    public void removeCreateTimeViewAttributes(IViewAttributes viewAttributes)
    {
        // The attribute is cleared from this holder even when it was never added, since
        // clearAttributes runs before the removal.
        viewAttributes.clearAttributes(this);
        viewAttributesCreateTimeCollection.remove(viewAttributes);
    }

    /**
     * Clears the entire pool of create time {@link IViewAttributes} stored in this {@link DynamicItemViewHolder viewholder}.
     */
    public void clearCreateTimeViewAttributes()
    {
        // Each attribute gets the chance to undo what it applied before the collection is emptied.
        for (IViewAttributes v : viewAttributesCreateTimeCollection)
        {
            //* Triggers a clearAttributes() in case the view attribute needs to clear data applied
            //* for each item view.
            v.clearAttributes(this);
        }
        viewAttributesCreateTimeCollection.clear();
    }

    /**
     * Adds an {@link IViewAttributes} that will be applied to the item at bind time of this
     * view holder; if the element was already present, does nothing.
     */
    public void addBindTimeViewAttributes(IViewAttributes viewAttributes)
    {
        // Same rule as the create time set: an attribute already present is not added twice.
        if (!viewAttributesBindTimeCollection.contains(viewAttributes))
        {
            viewAttributesBindTimeCollection.add(viewAttributes);
        }
    }

    /**
     * Removes the given {@link IViewAttributes} from the pool of bind time attributes.
     */
    public void removeBindTimeViewAttributes(IViewAttributes viewAttributes)
    {
        viewAttributes.clearAttributes(this);
        viewAttributesBindTimeCollection.remove(viewAttributes);
    }

    public void clearBindTimeViewAttributes()
    {
        for (IViewAttributes v : viewAttributesBindTimeCollection)
        {
            //* Triggers a clearAttributes() in case the view attribute needs to clear data applied
            //* for each item view.
            v.clearAttributes(this);
        }
        viewAttributesBindTimeCollection.clear();
    }

    /**
     * Registers the given listener to be notified when this attributes are bound to the parent
     * {@link DynamicItemViewHolder}.
     */
    public void setOnAttributesBoundListener(OnAttributesBoundListener listener)
    {
        // Only one listener is kept; setting a new one replaces the previous, and null disables
        // notification.
        onAttributesBoundListener = listener;
    }

    /**
     * Subclasses call addCreateTimeViewAttributes here; applying them is a separate step through
     * applyCreateTimeViewAttributes.
     */
    public void onCreateViewAttributes()
    {
        //* Override to add appropriate IViewAttributes if needed.
    }

    public void applyCreateTimeViewAttributes()
    {
        // Attributes are applied in insertion order, so a later attribute can override what an
        // earlier one set on the same view.
        for (IViewAttributes v : viewAttributesCreateTimeCollection)
        {
            v.applyAttributes(this);
        }
    }

    public void applyBindTimeViewAttributes()
    {
        for (IViewAttributes v : viewAttributesBindTimeCollection)
        {
            v.applyAttributes(this);
        }
    }

    /**
     * Methods that should be called at the end of a subclass attribute binding process, in case
     * it is asynchronous or has been overridden
     * {@link #bindItemAttributes(DynamicObjectTreeNode, RecyclerView.RecycledViewPool) bindItemAttributes}.
     * In both scenarios, bind time view attributes can be lost, and their binding can be 
     * reiterated in this way: {@link IViewAttributes} that acts on the whole item should be applied
     * before updating a single question, because the item can be translated and this would reset
     * margin effects applied to the single question.
     */
    protected void notifyQuestionBound()
    {
        // With no listener registered the notification is silently dropped.
        if (onAttributesBoundListener!=null)
        {
            onAttributesBoundListener.onAttributesBound();
        }
    }

    /**
     * Template call for bind request of the passed tree node.<br/>
     * To determine if an asynchronous binding process will be used, {@link #willBindAttributesAsync()}
     * can be called.
     */
    public abstract void bindItemAttributes(DynamicObjectTreeNode questionNode, RecyclerView.RecycledViewPool sharedViewPool);

    /**
     * Template call for state bind request of the passed tree node.<br/>
     * Usually binding node state only requires the node data validity and tag update.
     */
    public abstract void bindItemNodeState(DynamicObjectTreeNode questionNode);

    /**
     * Template call for bind request of a tree node requirement state.<br/>
     * If is not overridden, nothing is done.
     */
    public void bindItemNodeRequirement(DynamicObjectTreeNode questionNode)
    {

    }

    public abstract void bindItemNodeEnabledStatus(DynamicObjectTreeNode questionNode);

    /**
     * Returns this view attribute binding certainty.<br/>
     * A view attribute that requires async binding will implicitly signal that can't be
     * guaranteed that attribute applying methods will be invoked at the end of the attributes
     * binding, due to the parallel binding of each object attribute. For this reason, a
     * view attributes which acts on the item block can not be guaranteed to be bound.<br/>
     * The usual suspects for this behavior are those views that require a model object to bind
     * their attributes (hint text, data, etc..).
     */
    public boolean willBindAttributesAsync()
    {
        // Holders that bind asynchronously must override this to return true and call
        // notifyQuestionBound when done.
        return false;
    }

    public void bindItemNodeValidity(DynamicObjectTreeNode questionNode, boolean isValid, String message)
    {
        //* This method should be implemented only in those holders which anticipates validation
        //* to set a different behavior against the default one: ie, some custom holder can select
        //* a validation error according to the viewholder state (paused/recycled), or select a
        //* different behavior for the validation errors.
    }

    /**
     * Template method to notify the view that the presentation has been stopped and the item is
     * being recycled.<br/>
     * Subclasses should implement this method to perform resource cleanup and any cancellable operation,
     * as binding procedures that have been started and are still running.
     */
    public void onHolderRecycled()
    {

    }

    /**
     * Determines if this {@link DynamicItemViewHolder} can be recycled on a View currently out of the
     * viewport of the {@link RecyclerView}.<br/>
     * Some holders can be tagged to do not be recycled for a new View while offscreen.
     */
    public boolean canBeRecycled()
    {
        // Returning false marks the holder as one that should not be reused for another item while
        // offscreen.
        return true;
    }

    public interface OnAttributesBoundListener
    {
        /**
         * Notifies that all view attributes have been bound to this class.
         */
        void onAttributesBound();
    }
}
