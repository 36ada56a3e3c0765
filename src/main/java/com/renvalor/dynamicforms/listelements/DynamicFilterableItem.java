/*
 * A filterable list item that carries a numeric identity and a separate filter string. Its
 * selected, full and short descriptions all resolve to the view title, because the short
 * description delegates to the full one, which returns the view title.
 */
package com.renvalor.dynamicforms.listelements;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commonobjects.FilterableItem;

public class DynamicFilterableItem extends FilterableItem implements IIdentityItem {

    private int identity;
    private String filterTarget;

    public DynamicFilterableItem(int identity, String viewTitle, String itemDescription, String filterTarget) {
        super(viewTitle, itemDescription);
        this.identity = identity;
        this.filterTarget = filterTarget;
    }

    @Override
    public String getFilterTarget() {
        return filterTarget;
    }

    @Override
    public String getItemIdentity() {
        // The int identity is exposed as its decimal string, so 42 becomes "42".
        return String.valueOf(this.identity);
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
}
