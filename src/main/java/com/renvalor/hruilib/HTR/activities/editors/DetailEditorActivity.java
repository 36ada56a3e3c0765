/*
 * Editor for a travel's additional data, with a bottom navigation bar that offers a close entry
 * and a checkmark main action. Closing cancels and finishes the screen. The main action saves when
 * the item can change and otherwise moves forward, and it passes true to the fragment in both
 * cases. getIntent hands the item over through the memory bundle map by key.
 */
package com.renvalor.hruilib.HTR.activities.editors;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelAdditionalDataBO;
import com.renvalor.hrobjects.HTR.HTRTravelHelper;
import com.renvalor.hruilib.HTR.fragments.editors.DetailEditorFragment;
import com.renvalor.hruilib.R;

public class DetailEditorActivity extends HTREditorActivity<DetailEditorFragment, IHTRTravelAdditionalDataBO>
{
    //<editor-fold desc="ACTIVITY METHODS">

    @Override
    protected void onInvalidateTitle() {
        // New items get a generic title. Existing ones use the title with or without a travel
        // number, depending on HTRTravelHelper's check of the number, and pass the formatted
        // number as the format argument in both cases. item and its additional data must be
        // non-null here.
        setTitle(isNewItem() ? getString(R.string.new_travel) :
                getString(HTRTravelHelper.withTravelNumber(item.getAdditionalData().getTravelNumber()) ?
                        R.string.htr_travel_edit_with_travel_number :
                        R.string.htr_travel_edit_without_travel_number,
                        HTRTravelHelper.getFormattedTravelNumber(this, item.getAdditionalData().getTravelNumber())));
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    protected boolean shouldShowMainAction() {
        return true;
    }

    @Override
    protected boolean shouldShowBottomMenu() {
        return true;
    }

    @Override
    protected int getBottomMenuId() {
        return R.menu.menu_bottom_close_default_menu;
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem menuItem) {
        // The base class handles the selection first, and the close entry is acted on only if the
        // base class did not consume it.
        boolean actionsDone = super.onActionSelected(menu, menuItem);

        if(!actionsDone && menuItem.getItemId() == R.id.close_item_id)
        {
            manageActivityCancel();
            finish();
            actionsDone = true;
        }

        return actionsDone;
    }

    @Override
    protected Drawable getMainActionIcon(Context tContext) {
        return tContext.getDrawable(R.drawable.icon_checkmark);
    }

    @Override
    protected void onMainActionSelected(boolean isBottomMenu) {
        super.onMainActionSelected(isBottomMenu);
        // The fragment is called after the base handling, so whatever the base does on selection
        // happens before the save or the forward step.
        if(canChange())
            getFragment().saveItemAndCallback(true);
        else
            getFragment().goForwardAndCallback(true);
    }
    //</editor-fold>

    //<editor-fold desc="PROTECTED ABSTRACT METHODS IMPLEMENTATION">
    @Override
    protected DetailEditorFragment createNewFragment() {
        return DetailEditorFragment.newInstance();
    }
    //</editor-fold>

    //<editor-fold desc="PUBLIC STATIC METHODS">
    public static Intent getIntent(Context context, IHTRTravelAdditionalDataBO item, boolean isManual) {
        Intent result = new Intent(context, DetailEditorActivity.class);

        MemoryBundle mb = new MemoryBundle();
        mb.put("item", item);
        result.putExtra("itemKey", MemoryBundleMap.getInstance().addBundle(mb));
        result.putExtra("isNewItem", isManual);

        return result;
    }
    //</editor-fold>
}
