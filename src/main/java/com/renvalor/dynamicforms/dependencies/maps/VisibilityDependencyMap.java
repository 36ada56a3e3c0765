/*
 * Recalculates visibility of any dynamic object, not only questions, when a question it depends on
 * changes. A dependent that is not a question ends a chain in the cycle search.
 */
package com.renvalor.dynamicforms.dependencies.maps;

import android.content.Context;

import com.renvalor.dynamicforms.dependencies.VisibilityDependencies;
import com.renvalor.dynamicforms.interfaces.IDynamicObject;

import java.util.Collections;
import java.util.List;

public class VisibilityDependencyMap extends DependencyMap<IDynamicObject, VisibilityDependencies> {

    public VisibilityDependencyMap(Context context) {
        super(context);
    }

    @Override
    protected List<VisibilityDependencies> getDependenciesLookup(IDynamicObject obj) {
        return Collections.singletonList(obj.getVisibilityDependency());
    }

    @Override
    protected void notifyDependencyChanged(int type, IDynamicObject obj, VisibilityDependencies dep) {
        // The object rereads its own visibility dependency, which already holds the new value.
        obj.recalcVisibilityFromDependencies();
    }

    @Override
    protected boolean canCauseCircularDependency() {
        return true;
    }
}
