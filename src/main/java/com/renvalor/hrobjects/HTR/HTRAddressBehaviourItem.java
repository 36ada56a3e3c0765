package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.ISelectableItem;
import com.renvalor.hrinterfaces.HTR.IHTRAddressBehaviourItem;

public abstract class HTRAddressBehaviourItem implements IHTRAddressBehaviourItem, ISelectableItem {

    int address_behaviour;

    /**
     * Each subclass fixes one behaviour code; equality below depends only on this value.
     */
    protected HTRAddressBehaviourItem(int address_behaviour) {
        this.address_behaviour = address_behaviour;
    }

    @Override
    public int getAddressBehaviour() {
        return address_behaviour;
    }

    @Override
    public String getItemViewTitle(Context context) {
        // The title text comes entirely from the subclass caption for the stored code.
        return getAddressBehaviourCaption(address_behaviour, context);
    }

    @Override
    public String getItemViewDescription(Context context) {
        return null;
    }

    @Override
    public String getItemViewSubtitle(Context context) {
        return null;
    }

    @Override
    public boolean hasItemViewDescription() {
        return false;
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    }


    @Override
    public boolean equals (Object obj){
        // Two items with the same code are equal even across different subclasses. hashCode is
        // derived from the same code, so equal items hash alike in hash-based collections.
        return obj instanceof HTRAddressBehaviourItem && ((HTRAddressBehaviourItem)obj).address_behaviour == this.address_behaviour;
    }

    @Override
    public int hashCode() {
        return address_behaviour;
    }

    /**
     * Returns the caption for the given behaviour code.
     * @param _address_behaviour - the address behaviour code
     * @param _context - current application context
     * @return the localized text for behaviour code in the current context
     */
    public abstract String getAddressBehaviourCaption(int _address_behaviour, Context _context);
}
