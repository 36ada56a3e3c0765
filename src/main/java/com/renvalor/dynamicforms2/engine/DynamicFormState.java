/*
 * Plain holder for three values: the UUIDs of the first visible page and node, and a form-changed
 * flag. The fields stay null and false until set, and the setters accept null.
 */
package com.renvalor.dynamicforms2.engine;

import java.util.UUID;

@SuppressWarnings("unused")
public class DynamicFormState {

    private UUID firstVisiblePage;
    private UUID firstVisibleNode;
    private boolean isFormChanged;

    public UUID getFirstVisiblePage() {
        return firstVisiblePage;
    }

    public void setFirstVisiblePage(UUID firstVisiblePage) {
        this.firstVisiblePage = firstVisiblePage;
    }

    public UUID getFirstVisibleNode() {
        return firstVisibleNode;
    }

    public void setFirstVisibleNode(UUID firstVisibleNode) {
        this.firstVisibleNode = firstVisibleNode;
    }

    public boolean isFormChanged() {
        return isFormChanged;
    }

    public void setFormChanged(boolean formChanged) {
        this.isFormChanged = formChanged;
    }
}
