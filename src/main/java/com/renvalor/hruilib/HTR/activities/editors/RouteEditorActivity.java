/*
 * Editor for a route point manager, the first step of a two-screen flow. The main action validates
 * the item when editing, or just moves on when read-only; completion then opens RouteListActivity
 * for a result. That list's result decides whether this editor closes with OK, closes cancelled or
 * stays open. The close menu item cancels using the base class's new-versus-existing rules.
 */
package com.renvalor.hruilib.HTR.activities.editors;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointMgr;
import com.renvalor.hruilib.HTR.activities.lists.RouteListActivity;
import com.renvalor.hruilib.HTR.fragments.editors.RoutePointCoordinatesEditorFragment;
import com.renvalor.hruilib.R;

public class RouteEditorActivity extends HTREditorActivity<RoutePointCoordinatesEditorFragment, IHTRRoutePointMgr>
{
    /**
     * Request code used to recognise the route list's result in onActivityResult.
     */
    private static final int ROUTE_POINTS_LIST_REQUEST_CODE = 5438;

    @Override
    protected void onInvalidateTitle()
    {
        setTitle(getString(canChange() ? (isNewItem() ? R.string.route_new_title : R.string.route_edit_title) : R.string.route_show_title));
    }

    @Override
    protected RoutePointCoordinatesEditorFragment createNewFragment()
    {
        return RoutePointCoordinatesEditorFragment.newInstance(isNewItem());
    }

    @Override
    protected int getBottomMenuId()
    {
        return R.menu.menu_bottom_close_default_menu;
    }

    @Override
    protected boolean shouldInflateBottomNavigation()
    {
        return true;
    }

    @Override
    protected boolean shouldShowBottomMenu()
    {
        return true;
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item)
    {
        boolean actionResult = super.onActionSelected(menu, item);
        // Close is handled only when the base class did not already consume the selection;
        // manageActivityCancel sets the result and finish closes the screen.
        if (!actionResult)
        {
            if (item.getItemId() == R.id.close_item_id)
            {
                manageActivityCancel();
                finish();
                return true;
            }
        }
        return actionResult;
    }

    @Override
    protected boolean shouldShowMainAction()
    {
        return true;
    }

    @Override
    protected Drawable getMainActionIcon(Context context)
    {
        // Arrow icon because the main action leads on to the route list rather than saving.
        return context.getDrawable(R.drawable.icon_arrow_right);
    }


    @Override
    protected void onMainActionSelected(boolean isLongClick)
    {
        super.onMainActionSelected(isLongClick);
        // Editable items are validated before moving on; read-only ones go straight forward; both
        // pass false.
        if (canChange())
        {
            getFragment().validateItemAndCallback(false);
        }else {
            getFragment().goForwardAndCallback(false);
        }
    }

    @Override
    public void onItemCompleted(IHTRRoutePointMgr item, boolean isOk)
    {
        // The list is started whether or not isOk is true; when it is true, the base has already
        // set RESULT_FINISH_STACK_OK and called finish.
        super.onItemCompleted(item, isOk);
        startActivityForResult(RouteListActivity.getIntent(this, item), ROUTE_POINTS_LIST_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ROUTE_POINTS_LIST_REQUEST_CODE)
        {
            // RESULT_OK and RESULT_FINISH_STACK_OK both close this editor with RESULT_OK and the
            // item; RESULT_FINISH_STACK_CANCEL closes it cancelled; any other code, such as
            // RESULT_CANCELED from backing out of the list, leaves the editor open.
            switch (resultCode)
            {
                case RESULT_OK:
                case HTREditorActivity.RESULT_FINISH_STACK_OK:
                    setResult(RESULT_OK, getActivityReturnData(item));
                    finish();
                    break;
                case HTREditorActivity.RESULT_FINISH_STACK_CANCEL:
                    setResult(RESULT_CANCELED);
                    finish();
                    break;
            }
        }
    }

    /**
     * The item is stored in MemoryBundleMap under ITEM_TAG; the intent carries its int key and the
     * new-item flag read by HTREditorActivity.onCreate.
     */
    public static Intent getIntentForEdit(Context context, IHTRRoutePointMgr item, boolean isNewItem)
    {
        Intent intent = new Intent(context, RouteEditorActivity.class);
        MemoryBundle bundle = new MemoryBundle();
        bundle.put(ITEM_TAG, item);
        intent.putExtra(ITEM_KEY_TAG, MemoryBundleMap.getInstance().addBundle(bundle));
        intent.putExtra(HTREditorActivity.IS_NEW_ITEM_TAG, isNewItem);

        return intent;
    }


}
