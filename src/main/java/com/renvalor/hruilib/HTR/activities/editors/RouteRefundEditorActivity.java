/*
 * Opens the editor for a route refund item, with a title that reflects whether the refund can be
 * changed and whether it is new, and a fragment created for the new or existing case.
 */
package com.renvalor.hruilib.HTR.activities.editors;

import android.content.Context;
import android.content.Intent;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundBO;
import com.renvalor.hruilib.HTR.fragments.editors.RouteRefundEditorFragment;
import com.renvalor.hruilib.R;

public class RouteRefundEditorActivity extends HTREditorActivity<RouteRefundEditorFragment, IHTRReportTravelRouteRefundBO>  {
    @Override
    protected void onInvalidateTitle() {
        // A read-only refund gets the show title regardless of isNewItem; a changeable one gets
        // the new title or the edit title.
        String title = getString(canChange() ? (isNewItem() ? R.string.new_route_refund : R.string.route_refund_edit) : R.string.route_refund_show);

        setTitle(title);
    }

    @Override
    protected RouteRefundEditorFragment createNewFragment() {
        return RouteRefundEditorFragment.newInstance(isNewItem());
    }

    /**
     * Parks the refund in a MemoryBundle and passes only its map key under "itemKey", plus the
     * new-item flag, using the same extras as the other editors.
     */
    public static Intent getIntent(Context context, IHTRReportTravelRouteRefundBO data, boolean isNewItem) {
        Intent intent = new Intent(context, RouteRefundEditorActivity.class);

        MemoryBundle memoryBundle = new MemoryBundle();

        memoryBundle.put("item", data);

        intent.putExtra("itemKey", MemoryBundleMap.getInstance().addBundle(memoryBundle));
        intent.putExtra("isNewItem", isNewItem);

        return intent;
    }

    /**
     * This editor returns false from this hook, while RoutePointEditorActivity keeps the inherited
     * answer.
     */
    @Override
    protected boolean needNestedScrollingBehavior() {
        return false;
    }
}
