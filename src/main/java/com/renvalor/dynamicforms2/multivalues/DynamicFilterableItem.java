/*
 * Wraps an integer identity and a separate filter string as a FilterableItem that the adapter
 * interfaces can show and select. Every title and description accessor falls back to
 * getItemViewTitle, and the identity is exposed as its decimal string. Equality and hashing look
 * only at the identity, so two items with the same number but different titles count as the same
 * item.
 */
package com.renvalor.dynamicforms2.multivalues;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;
import com.renvalor.commonobjects.FilterableItem;

import java.util.Objects;

public class DynamicFilterableItem extends FilterableItem implements IIdentityItem, IIdentitySelectableItem {

    private final int identity;
    /**
     * Returned by getFilterTarget and kept apart from the titles, so filtering can match text that
     * is not displayed.
     */
    private final String filterTarget;

    public DynamicFilterableItem(int identity, String shortTittle, String longTittle, String filterTarget) {
        super(shortTittle, longTittle);

        this.identity = identity;
        this.filterTarget = filterTarget;
    }

    public int getIntIdentity() {
        return identity;
    }

    @Override
    public String getFilterTarget() {
        return this.filterTarget;
    }

    @Override
    public String getItemIdentity() {
        // For example, identity 42 yields "42", which is also what getItemIdentityValue returns.
        return String.valueOf(identity);
    }

    @Override
    public String getItemSelectedDescription(Context context) {
        return getItemViewTitle(context);
    }

    @Override
    public String getItemDescription(Context context) {
        return getItemViewTitle(context);
    }

    @Override
    public String getItemShortDescription(Context context) {
        return getItemDescription(context);
    }

    @Override
    public String getItemIdentityValue() {
        return getItemIdentity();
    }


    @Override
    public String getItemViewShortTitle(Context context) {
        return getItemViewTitle(context);
    }
    
    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DynamicFilterableItem other = (DynamicFilterableItem)o;

        // Titles and filter target are ignored here, matching hashCode, which hashes the identity
        // alone.
        if (identity != other.identity) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(identity);
    }
}
