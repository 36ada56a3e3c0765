package com.renvalor.dynamicforms.interfaces;

import android.view.ViewGroup;

import com.renvalor.dynamicforms.listelements.DynamicRowValues;

// Serve a dare al corpo di una lista di un questionario il comportamento di riga, con possibilità di essere rimossa
// dalla lista o cliccata
public interface IDynamicListItem extends IDynamicView {
    /**
     * Container the row belongs to, used so the row can be removed from it.
     */
    void setParentContainer(ViewGroup container);
    void setRemovable(boolean isRemovable);
    void setStaticValues(DynamicRowValues values);
    Object getValue();
    /**
     * Receives the row together with its static values, so callers can identify what was removed.
     */
    interface OnItemRemovedListener {
        void onItemRemoved(IDynamicListItem item, DynamicRowValues rowValues);
    }
    void setOnItemRemovedListener(OnItemRemovedListener listener);
    interface OnItemClickedListener {
        void onItemClicked(IDynamicListItem item, DynamicRowValues rowValues);
    }
    /**
     * Note the capital L in the method name: implementations must match it exactly.
     */
    void setOnItemCLickedListener(OnItemClickedListener listener);
}
