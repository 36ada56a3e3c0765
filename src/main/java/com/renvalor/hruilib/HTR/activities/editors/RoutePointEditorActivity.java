/*
 * Opens the editor for a single route point, with a title that depends on whether the point can be
 * changed and whether it is new, and a fragment created for the new or existing case.
 */
package com.renvalor.hruilib.HTR.activities.editors;

import android.content.Context;
import android.content.Intent;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hruilib.HTR.fragments.editors.RoutePointIntermediateEditorFragment;
import com.renvalor.hruilib.R;

public class RoutePointEditorActivity extends HTREditorActivity<RoutePointIntermediateEditorFragment, IHTRRoutePointUI> {
    @Override
    protected void onInvalidateTitle() {

        // A point that cannot be changed always gets the show title, whether or not it is new;
        // otherwise a new point gets the add title and an existing one the edit title.
        String title = getString(canChange() ? (isNewItem() ? R.string.add_new_route_point : R.string.edit_route_point) : R.string.show_route_point);

        setTitle(title);
    }

    @Override
    protected RoutePointIntermediateEditorFragment createNewFragment() {
        return RoutePointIntermediateEditorFragment.newInstance(isNewItem());
    }

    public static Intent getIntent(Context context, IHTRRoutePointUI data, boolean isNewItem) {
        Intent intent = new Intent(context, RoutePointEditorActivity.class);

        MemoryBundle memoryBundle = new MemoryBundle();

        memoryBundle.put("item", data);

        // Only the int key from the shared MemoryBundleMap goes into the Intent; the route point
        // itself stays in the in-memory bundle under "item".
        intent.putExtra("itemKey", MemoryBundleMap.getInstance().addBundle(memoryBundle));
        intent.putExtra("isNewItem", isNewItem);

        return intent;
    }
}
