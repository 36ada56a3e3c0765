/*
 * Shared base for the navigation menu settings screens. It maps the Up button to onBackPressed and
 * shows a checkmark main action. That action writes NavigationMenuItemsPreferences, returns
 * RESULT_OK and finishes. It also supplies a drag callback that passes vertical reorders to a
 * NavigableItemsAdapter. Subclasses build their own lists and attach the callback to them.
 */
package com.renvalor.hruilib.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRBottomComponentsActivity;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItemsPreferences;
import com.renvalor.hruilib.preferences.adapters.NavigableItemsAdapter;

public class NavigationMenuSettingsActivity extends HRBottomComponentsActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routing Up through onBackPressed means subclass back handling, such as re-hiding newly
        // added favourites, also runs for Up.
        if (item.getItemId() == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected Drawable getMainActionIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.icon_checkmark);
    }

    @Override
    protected String getMainActionDescription(Context context) {
        return context.getString(R.string.nav_menu_settings_confirm);
    }

    @Override
    protected void onMainActionSelected(boolean isConfirm) {
        // Preferences are written before the result is set and the screen closes; the isConfirm
        // flag is not read here.
        NavigationMenuItemsPreferences.get().writePreferences(this);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected boolean getMainActionEnabled() {
        return true;
    }

    @Override
    protected boolean needNestedScrollingBehavior() {
        return true;
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    protected boolean shouldShowMainAction() {
        return true;
    }

    /**
     * Each instance is bound to one adapter, and the area and favourites screens each create their
     * own.
     */
    class DragItemTouchHelperCallBack extends ItemTouchHelper.Callback {

        private final NavigableItemsAdapter adapter;

        DragItemTouchHelperCallBack(NavigableItemsAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * A long press starts a drag on any row; adapters can also start one themselves through
         * ItemTouchHelper.startDrag.
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // Swipe directions are declared, but because isItemViewSwipeEnabled returns false the
            // helper does not start swipes, so onSwiped does nothing.
            int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Positions are the adapter positions at the moment of the move, and the adapter's
            // return value tells ItemTouchHelper whether the move happened.
            return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    }
}
