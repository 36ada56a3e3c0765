package com.renvalor.dynamicforms2.engine;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.dynamicforms2.dependencies.ValidationDependencies;
import com.renvalor.dynamicforms2.dynamicviewholders.DynamicItemViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.BottomBackgroundViewAttributes;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.BottomElevationViewAttributes;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.DefaultBackgroundViewAttributes;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.DefaultBottomMarginViewAttributes;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.DefaultElevationViewAttributes;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.DefaultTopMarginViewAttributes;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.InnerMarginViewAttributes;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.TopBackgroundViewAttributes;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.TopElevationViewAttributes;
import com.renvalor.dynamicforms2.engine.dataobservers.IStateChangedObserver;
import com.renvalor.dynamicforms2.engine.dataobservers.IStateEnabledObserver;
import com.renvalor.dynamicforms2.engine.dataobservers.IStateRequirementObserver;
import com.renvalor.dynamicforms2.engine.dataobservers.IStateValidityObserver;
import com.renvalor.dynamicforms2.engine.dataobservers.IStateValueObserver;
import com.renvalor.dynamicforms2.engine.dataobservers.IStateVisibilityObserver;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * This is the {@link RecyclerView.Adapter}
 * that binds the {@link DynamicItemViewHolder}s to the visible nodes of a
 * {@link DynamicPageNodesCoordinator}.
 */
public class DynamicNodeContainerAdapter extends RecyclerView.Adapter<DynamicItemViewHolder>
        implements IStateEnabledObserver, IStateRequirementObserver, IStateValidityObserver, IStateValueObserver,
        IStateVisibilityObserver, IStateChangedObserver {

    /**
     * The tags to identify the payload when partially notifying changes.
     */
    private final static String PAYLOAD_ATTRIBUTES = "attributes";
    private final static String PAYLOAD_ENABLED = "enabled";
    private final static String PAYLOAD_REQUIRED = "required";
    private final static String PAYLOAD_VALIDITY = "valid";
    private final static String PAYLOAD_VALUE = "value";
    private final static String PAYLOAD_NODE_STATE = "nodeState";

    /**
     * Holds the tree structure of nodes with business values and validators.
     */
    @Nullable protected DynamicPageNodesCoordinator dynamicPageNodesCoordinator;
    /**
     * Holds the {@link ValidationDependencies} of nodes that don't validate their business value
     * indexed by adapter position.
     */
    private final SparseArray<ValidationDependencies> dependenciesOnError = new SparseArray<>();

    /**
     * Set the binding source.
     *
     * @param dynamicPageNodesCoordinator a tree of nodes holding business values and validators.
     */
    public void setDynamicPageNodesCoordinator(@NonNull DynamicPageNodesCoordinator dynamicPageNodesCoordinator) {
        this.dynamicPageNodesCoordinator = dynamicPageNodesCoordinator;
        notifyDataSetChanged();
    }

    /**
     * Create a {@link DynamicItemViewHolder} for the given viewType.
     * <p>
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public DynamicItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DynamicItemViewHolder itemViewHolder = ViewHolderFactory.createViewHolder(parent.getContext(), parent, viewType);
        // Declare the item attributes that the ViewHolder can manage.
        itemViewHolder.onCreateViewAttributes();
        // Apply the create time view attributes.
        itemViewHolder.applyCreateTimeViewAttributes();
        return itemViewHolder;
    }

    /**
     * Bind the {@link DynamicItemViewHolder} at the correct position to the corresponding node.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public void onBindViewHolder(@NonNull final DynamicItemViewHolder holder, int position) {
        // An empty payload list sends the call down the full-bind path of the overload below.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    /**
     * A partial bind can carry several payload tags merged by RecyclerView; each tag is checked on
     * its own, so more than one branch may run.
     */
    @Override
    public void onBindViewHolder(@NonNull final DynamicItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Assumes a coordinator has been set; getItemCount returns 0 without one, so RecyclerView
        // does not bind until it is set.
        final DynamicObjectTreeNode childTreeNode = dynamicPageNodesCoordinator.getVisibleNodeAtPosition(position);

        // If the list is empty, we're actually binding a new View.
        if (payloads.isEmpty()) {
            // Clear the dynamic attributes previously bound to ViewHolders that are being recycled.
            holder.clearBindTimeViewAttributes();
            // Add the dynamic declared view attributes by the ViewHolder depending on its position in the form.
            evaluateBindAttributes(childTreeNode, holder);
            // Set all the bind time dynamic attributes that the ViewHolder has declared.
            holder.applyBindTimeViewAttributes();
            // Bind the node attributes.
            holder.bindItemAttributes(childTreeNode, null);
            // Continue binding only when attributes have been bound.
            if (holder.willBindAttributesAsync()) {
                holder.setOnAttributesBoundListener(new DynamicItemViewHolder.OnAttributesBoundListener() {
                    @Override
                    public void onAttributesBound() {
                        holder.bindItemNodeState(childTreeNode);
                        boolean valid =  dependenciesOnError.indexOfKey(holder.getAdapterPosition()) < 0;
                        // The async path reads the holder's current adapter position, not the
                        // bound one, because the position may have shifted by the time attributes
                        // finish binding; an error keyed at the old position would be missed.
                        holder.bindItemNodeValidity(childTreeNode, valid, valid ? null : dependenciesOnError.get(holder.getAdapterPosition()).getMessage(holder.itemView.getContext()));
                        holder.bindItemNodeRequirement(childTreeNode);
                        holder.bindItemNodeEnabledStatus(childTreeNode);
                    }
                });
            } else {
                holder.bindItemNodeState(childTreeNode);
                // Validity is looked up by adapter position, so an entry in dependenciesOnError
                // belongs to whatever node now sits at that position.
                boolean valid =  dependenciesOnError.indexOfKey(position) < 0;
                holder.bindItemNodeValidity(childTreeNode, valid, valid ? null : dependenciesOnError.get(position).getMessage(holder.itemView.getContext()));
                holder.bindItemNodeRequirement(childTreeNode);
                holder.bindItemNodeEnabledStatus(childTreeNode);
            }
        }

        // If the payload has attributes, apply the dynamic attributes.
        if(payloads.contains(PAYLOAD_ATTRIBUTES)) {
            holder.clearBindTimeViewAttributes();
            evaluateBindAttributes(childTreeNode, holder);
            holder.applyBindTimeViewAttributes();
            holder.bindItemAttributes(childTreeNode, null);
            // Continue binding only when attributes have been bound.
            if (holder.willBindAttributesAsync()) {
                holder.setOnAttributesBoundListener(new DynamicItemViewHolder.OnAttributesBoundListener() {
                    @Override
                    public void onAttributesBound() {
                        holder.bindItemNodeState(childTreeNode);
                    }
                });
            } else {
                holder.bindItemNodeState(childTreeNode);
            }
        }

        // If the payload has state, apply the new state.
        if (payloads.contains(PAYLOAD_NODE_STATE)) {
            holder.bindItemNodeState(childTreeNode);
            holder.bindItemNodeEnabledStatus(childTreeNode);
        }

        // If the payload has enabled state, apply the new enabled state.
        if (payloads.contains(PAYLOAD_ENABLED)) {
            holder.bindItemNodeEnabledStatus(childTreeNode);
        }

        // If the payload has changed required state, apply the new state.
        if (payloads.contains(PAYLOAD_REQUIRED)) {
            holder.bindItemNodeRequirement(childTreeNode);
        }

        // In case of Validation error, bind the error to the corresponding data.
        if (payloads.contains(PAYLOAD_VALIDITY)) {
            // Reads the error map already updated by onValidityChanged before the notify, so the
            // message matches the latest validation.
            boolean valid = dependenciesOnError.indexOfKey(position) < 0;
            holder.bindItemNodeValidity(childTreeNode, valid, valid ? null : dependenciesOnError.get(position).getMessage(holder.itemView.getContext()));
        }

        // If the payload contains a value change, rebind the node state.
        if (payloads.contains(PAYLOAD_VALUE)) {
            holder.bindItemNodeState(childTreeNode);
        }
    }

    /**
     * With an inner margin, elevation and background depend on whether the node sits at the top or
     * bottom of its parent; the top check wins when a node is both. Without an inner margin only
     * the default variants apply.
     */
    private void evaluateBindAttributes(@NonNull DynamicObjectTreeNode treeNode, @NonNull DynamicItemViewHolder holder) {
        if (treeNode.shouldApplyInnerMargin()) {
            holder.addBindTimeViewAttributes(InnerMarginViewAttributes.get());
            if (treeNode.shouldApplyVerticalMarginTop()) {
                holder.addBindTimeViewAttributes(DefaultTopMarginViewAttributes.get());
            }
            if (treeNode.shouldApplyVerticalMarginBottom()) {
                holder.addBindTimeViewAttributes(DefaultBottomMarginViewAttributes.get());
            }
            if (treeNode.shouldApplyElevation()) {
                if (treeNode.isOnParentTop()) {
                    holder.addBindTimeViewAttributes(TopElevationViewAttributes.get());
                } else if (treeNode.isOnParentBottom()) {
                    holder.addBindTimeViewAttributes(BottomElevationViewAttributes.get());
                } else {
                    holder.addBindTimeViewAttributes(DefaultElevationViewAttributes.get());
                }
            }

            if (treeNode.shouldApplyBackground()) {
                if (treeNode.isOnParentTop()) {
                    holder.addBindTimeViewAttributes(TopBackgroundViewAttributes.get());
                } else if (treeNode.isOnParentBottom()) {
                    holder.addBindTimeViewAttributes(BottomBackgroundViewAttributes.get());
                } else {
                    holder.addBindTimeViewAttributes(DefaultBackgroundViewAttributes.get());
                }
            }
        } else {
            if (treeNode.shouldApplyElevation()) {
                holder.addBindTimeViewAttributes(DefaultElevationViewAttributes.get());
            }
            if (treeNode.shouldApplyBackground()) {
                holder.addBindTimeViewAttributes(DefaultBackgroundViewAttributes.get());
            }
        }
    }

    /**
     * Get the total count of items to bind to the form fields.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public int getItemCount() {
        return dynamicPageNodesCoordinator == null ? 0 : dynamicPageNodesCoordinator.getVisibleChildrenCount();
    }

    /**
     * Returns the view type of the visible node at the given position.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public int getItemViewType(int position) {
        // Assumes a coordinator is set; with none, getItemCount returns 0 and this is not called.
        return dynamicPageNodesCoordinator.getVisibleNodeAtPosition(position).getItemViewType();
    }

    /**
     * Discard the binding of the {@link DynamicItemViewHolder} bound attributes.
     *
     * @param holder is the holder to detach from.
     */
    @Override
    public void onViewRecycled(@NonNull DynamicItemViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets the holder release what it bound before it is reused for another node.
        holder.onHolderRecycled();
    }

    /**
     * Gets the position of the visible node that matches the given {@code pageNodeId}.
     *
     * @param pageNodeId is the required nodeUUID uniquely identifying a node of the dynamic page.
     * @return the adapter position of the node identified by {@code pageNodeId}.
     */
    public int getNodePosition(UUID pageNodeId) {
        // Throws if called before a coordinator is set.
        return dynamicPageNodesCoordinator.getPositionOfVisibleNode(pageNodeId);
    }

    @Override
    public void onEnabledStatusChanged(int changedNodePosition, boolean enabled) {
        notifyItemChanged(changedNodePosition, PAYLOAD_ENABLED);
    }

    @Override
    public void onEnabledStatusChanged(int changedNodePosition, int count, boolean enabled) {
        notifyItemRangeChanged(changedNodePosition, count, PAYLOAD_ENABLED);
    }

    @Override
    public void onRequirementChanged(int changedNodePosition, boolean required) {
        notifyItemChanged(changedNodePosition, PAYLOAD_REQUIRED);
    }

    @Override
    public void onValidityChanged(int changedNodePosition, boolean valid, ValidationDependencies errorDependencies) {
        // The map must be updated before notifying, since the rebind reads the error from it.
        if (valid) {
            // Remove the node from the list of nodes in error.
            dependenciesOnError.remove(changedNodePosition);
        } else {
            // Add the node to the list of nodes in error.
            dependenciesOnError.put(changedNodePosition, errorDependencies);
        }
        notifyItemChanged(changedNodePosition, PAYLOAD_VALIDITY);
    }

    @Override
    public void onValueChanged(int changedNodePosition, Object value, int index) {
        notifyItemChanged(changedNodePosition, PAYLOAD_VALUE);
    }

    @Override
    public void onValueChanged(int previousNodePosition, Object previousValue, int index, boolean required) {
        // Two separate notifications; RecyclerView may merge them into one bind whose payload list
        // holds both tags, running the attributes and value branches together.
        notifyItemChanged(previousNodePosition, PAYLOAD_ATTRIBUTES);
        notifyItemChanged(previousNodePosition, PAYLOAD_VALUE);
    }

    @Override
    public void onVisibilityChanged(int changedNodePosition, boolean visibile) {
        if (visibile) {
            // Visibility changes insert or remove rows instead of rebinding, because getItemCount
            // counts only visible nodes. Error entries keyed by position are shifted to follow them.
            shiftErrorPositions(changedNodePosition, 1);
            notifyItemInserted(changedNodePosition);
        } else {
            shiftErrorPositions(changedNodePosition, -1);
            notifyItemRemoved(changedNodePosition);
        }
    }

    private void shiftErrorPositions(int position, int delta) {
        SparseArray<ValidationDependencies> shifted = new SparseArray<>();
        for (int i = 0; i < dependenciesOnError.size(); i++) {
            int key = dependenciesOnError.keyAt(i);
            if (key < position) {
                shifted.put(key, dependenciesOnError.valueAt(i));
            } else if (delta > 0 || key >= position - delta) {
                shifted.put(key + delta, dependenciesOnError.valueAt(i));
            }
        }
        dependenciesOnError.clear();
        for (int i = 0; i < shifted.size(); i++) {
            dependenciesOnError.put(shifted.keyAt(i), shifted.valueAt(i));
        }
    }

    @Override
    public void onVisibilityChanged(int changedNodePosition, int count, boolean visibile) {
        if (visibile) {
            shiftErrorPositions(changedNodePosition, count);
            notifyItemRangeInserted(changedNodePosition, count);
        } else {
            shiftErrorPositions(changedNodePosition, -count);
            notifyItemRangeRemoved(changedNodePosition, count);
        }
    }

    /**
     * Rebinds the state and the enabled status of the ViewHolder at the changed position.
     *
     * @param changedNodePosition is the position of the changed node.
     */
    @Override
    public void onStateChanged(int changedNodePosition) {
        notifyItemChanged(changedNodePosition, PAYLOAD_NODE_STATE);
    }

    @Override
    public void onStateChanged(int changedNodePosition, int count) {
        notifyItemRangeChanged(changedNodePosition, count, PAYLOAD_NODE_STATE);
    }

    @Override
    public void onStateChanged(int changedNodePosition, String tag) {
        // The tag is ignored; tagged changes trigger the same rebind as untagged ones.
        onStateChanged(changedNodePosition);
    }

    @Override
    public void onStateChanged(int changedNodePosition, int count, String tag) {
        // The tag is ignored, as in the single-position overload.
        onStateChanged(changedNodePosition, count);
    }
}
