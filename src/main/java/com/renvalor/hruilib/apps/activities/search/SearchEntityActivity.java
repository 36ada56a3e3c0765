/*
 * Abstract picker for IHREntityIdent items. getItemsList is final and always delegates to
 * getEntityList with the activity itself as the Context, so subclasses can supply entities only
 * through that hook.
 */
package com.renvalor.hruilib.apps.activities.search;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hruilib.hrbase.activities.utilities.FilterableItemsActivity;

import java.util.List;

public abstract class SearchEntityActivity extends FilterableItemsActivity<IHREntityIdent> {

    @Override
    protected final List<IHREntityIdent> getItemsList(errorInfo errInfo) {
        return getEntityList(this, errInfo);
    }

    protected abstract List<IHREntityIdent> getEntityList (Context context, errorInfo errInfo);
}
