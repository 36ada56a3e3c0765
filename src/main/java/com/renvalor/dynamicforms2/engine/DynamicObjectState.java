package com.renvalor.dynamicforms2.engine;

/**
 * Stores the state of a {@link DynamicObjectTreeNode}.
 */
public class DynamicObjectState {
    /**
     * Null for a root node; visibility and enabled status are combined up this chain on every
     * read.
     */
    private DynamicObjectState parentNodeState;
    private boolean visible = true;
    private boolean enabled = true;
    /**
     * Kept apart from enabled so a forced disable holds even while enabled is set back to true.
     */
    private boolean forcedDisabled = false;
    private boolean required = false;
    private boolean valid = true;
    private boolean checked = false;

    /**
     * Defines if a Page Node is currently visible: the node and all its parents must be visible.
     *
     * @return true if the node is visible, false otherwise.
     */
    public boolean isVisible() {
        // Walks every ancestor on each call, so the result reflects a parent hidden after this
        // state was built.
        return visible && (parentNodeState == null || parentNodeState.isVisible());
    }

    /**
     * Sets the visibility of the node.
     *
     * @param visible true if the node is visible, false otherwise.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Defines if a Page Node is currently enabled or not. A node is enabled only when it is enabled,
     * not forced disabled, and all its parents are enabled.
     *
     * @return true if the node is enabled, false if the node is disabled.
     */
    public boolean isEnabled() {
        // All three conditions must hold at this level and every ancestor; a parent that is
        // disabled or forced disabled disables the whole subtree.
        return enabled && !forcedDisabled && (parentNodeState == null || parentNodeState.isEnabled());
    }

    /**
     * Sets the enabled status of the node.
     *
     * @param enabled true if the node is enabled, false otherwise.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the local flag only, without the parent chain, unlike isEnabled.
     */
    public boolean isForcedDisabled() {
        return forcedDisabled;
    }

    public void setForcedDisabled(boolean forcedDisabled) {
        this.forcedDisabled = forcedDisabled;
    }

    /**
     * Defines if a Page Node is currently required or not.
     *
     * @return true if the node is required, false otherwise.
     */
    public boolean isRequired() {
        // Local only; required is not inherited from the parent.
        return required;
    }

    /**
     * Sets the Page Node required state.
     * @param required true if the node is required, false otherwise.
     */
    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * Defines if a Page Node is currently valid or not.
     *
     * @return true if the node is valid, false if the node is in error.
     */
    public boolean isValid() {
        // Local only; a parent's validity does not affect this node.
        return valid;
    }

    /**
     * Sets the valid state that indicates if the node validates a business rule or not.
     *
     * @param valid true if the node doesn't violate a business rule, false if it violates a business rule.
     */
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * States if the node value is checked.
     *
     * @return {@code true} if the node value is checked,
     *          {@code false} if the node is unchecked
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets the node value checked state.
     *
     * @param checked the new checked state of the node value.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Sets the parent of the node state; its visibility and enabled status apply to this node too.
     *
     * @param parentNodeState is the state of the parent node.
     */
    public void setParentNodeState(DynamicObjectState parentNodeState) {
        // Only visibility and enabled status consult the parent; required, valid and checked stay
        // local.
        this.parentNodeState = parentNodeState;
    }

    /**
     * Creates a copy of this node state.
     *
     * @return a new state with the same values as this state.
     */
    @Override
    public DynamicObjectState clone() {
        DynamicObjectState dynamicObjectState = new DynamicObjectState();
        // The parent reference is shared, not copied, so the clone still follows the live parent
        // chain.
        dynamicObjectState.parentNodeState = parentNodeState;
        dynamicObjectState.visible = visible;
        dynamicObjectState.enabled = enabled;
        dynamicObjectState.forcedDisabled = forcedDisabled;
        dynamicObjectState.required = required;
        dynamicObjectState.valid = valid;
        dynamicObjectState.checked = checked;
        return dynamicObjectState;
    }
}
