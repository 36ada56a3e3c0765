/*
 * Adds a navigation drawer and its menu on top of the bottom-components activity, and works when
 * the layout has no drawer or no navigation view. onCreate looks up both views and sets the home
 * icon. The first onStart builds the NavigationMenu once: subclass items, then the user's saved
 * order and hidden items, then the view binding. invalidateNavigationMenu refreshes visibility,
 * view content and the checked item from the subclass hooks. Selecting an item closes the drawer
 * and runs its custom action or starts its intent. The two settings screens return here, and on
 * RESULT_OK the preferences are read again and the menu is refreshed.
 */
package com.renvalor.hruilib.hrbase.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.navigationmenu.DefaultNavigationMenuItemDataBinder;
import com.renvalor.hruilib.hrbase.navigationmenu.HRNavigationView;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenu;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItem;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItemsPreferences;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationViewItemBinder;
import com.renvalor.hruilib.hrbase.navigationmenu.OnNavigationItemSelectedListener;
import com.renvalor.hruilib.preferences.HRMainPreferenceActivity;
import com.renvalor.hruilib.preferences.NavigationMenuAreaSettingsActivity;
import com.renvalor.hruilib.preferences.NavigationMenuChoiceSettingsActivity;

/**
 * Base implementation of HRBottomComponentsActivity that adds the navigation drawer, when the root
 * layout has one, with its menu and the home indicator (0: drawer, 1: back).
 */
public class HRNavDrawerActivity extends HRBottomComponentsActivity
        implements OnNavigationItemSelectedListener, NavigationMenu.OnNavigationMenuSettingsListener {

    protected static final int HOME_INDICATOR_DRAWER = 0;
    protected static final int HOME_INDICATOR_BACK = 1;
    /**
     * Both settings screens share this request code, so onActivityResult handles a result from
     * either the same way.
     */
    private static final int NAVIGATION_MENU_SETTINGS_REQUEST_CODE = 7421;

    protected NavigationMenu navigationListMenu;
    protected HRNavigationView navigationView;
    private DrawerLayout drawerLayout;
    /**
     * homeIndicator is the icon in use now; fixedHomeIndicator is the one
     * restoreFixedHomeIndicator returns to, so setHomeIndicator alone makes only a temporary
     * change.
     */
    private int homeIndicator = HOME_INDICATOR_DRAWER;
    private int fixedHomeIndicator = HOME_INDICATOR_DRAWER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either lookup may be null when the layout lacks that view; every use below checks for
        // null before touching it.
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        // Runs after drawerLayout is assigned, because the drawable choice falls back to the back
        // arrow when there is no drawer.
        invalidateHomeIndicator();
    }

    @Override
    protected void onStart() {
        // Built on the first start, once the subclasses have ended onCreate, and before they use it.
        if (navigationListMenu == null) {
            createNavigationMenu();
        }
        // The menu exists before super.onStart, so anything the base class runs on start already
        // finds it.
        super.onStart();
    }

    private void createNavigationMenu() {
        navigationListMenu = new NavigationMenu();
        // The binder is set before any item is added. Its settings callbacks point back to this
        // activity.
        navigationListMenu.setDataBinder(createNavigationMenuItemsBinder());
        onCreateNavigationMenu(navigationListMenu);
        // The user's order and hidden choices apply to this menu, which the settings screens edit.
        NavigationMenuItemsPreferences.get().setNavigationMenu(navigationListMenu);
        // Reading the preferences after the items are added lets the saved order and hidden
        // choices apply to every item, including the subclass ones.
        NavigationMenuItemsPreferences.get().readPreferences();
        if (navigationView != null) {
            navigationView.setMenu(navigationListMenu);
            navigationView.setNavigationItemSelectedListener(this);
        }
        onNavigationMenuCreated();
        // The first invalidation happens after onNavigationMenuCreated, so anything that hook sets
        // up is already in place when onPrepareNavigationMenu and getCheckedNavigationViewItem
        // run.
        invalidateNavigationMenu();
    }

    protected NavigationViewItemBinder createNavigationMenuItemsBinder() {
        DefaultNavigationMenuItemDataBinder binder = new DefaultNavigationMenuItemDataBinder();
        binder.setOnNavigationMenuSettingsListener(this);
        return binder;
    }

    /**
     * Adds the items of the navigation menu.
     */
    protected void onCreateNavigationMenu(NavigationMenu menu) {
        // The settings group opens the settings of the logged user.
        menu.put(new NavigationMenuItem.Builder(NavigationMenuItem.TYPE_SETTINGS)
                .setMenuItemId(R.id.settings_button)
                .setItemTag("settings")
                .setDefaultOrder(100)
                .setTitleRes(R.string.settings)
                .setActivityClass(HRMainPreferenceActivity.class)
                .build());
    }

    /**
     * Updates the items before the menu is shown again.
     */
    protected void onPrepareNavigationMenu(NavigationMenu menu) {
    }

    protected void onNavigationMenuCreated() {
    }

    /**
     * The id of the menu item to show as checked; 0 for none.
     */
    protected int getCheckedNavigationViewItem() {
        // Returning 0 leaves no item checked after each invalidation.
        return 0;
    }

    protected void invalidateNavigationMenu() {
        // Calls made before the first onStart do nothing, so subclasses may call this at any time.
        if (navigationListMenu == null) {
            return;
        }
        onPrepareNavigationMenu(navigationListMenu);
        // Visibility is recomputed after the prepare hook, so changes the hook makes to the items
        // take effect in the same pass.
        navigationListMenu.invalidateVisibility();
        if (navigationView != null) {
            navigationView.loadMenu();
            navigationView.setCheckedItem(getCheckedNavigationViewItem());
        }
    }

    /**
     * Binds the user data of the drawer header again.
     */
    protected void refreshUserNavigationData() {
        // hasMenu is false until setMenu has run, and then there is nothing to rebind.
        if (navigationView != null && navigationView.hasMenu()) {
            navigationView.notifyChanged();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull NavigationMenuItem item) {
        // This overload and the next fill in the defaults, NO_FLAG and then no extras, before the
        // full handler runs.
        return onNavigationItemSelected(item, NO_FLAG);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull NavigationMenuItem item, int flag) {
        return onNavigationItemSelected(item, flag, null);
    }

    /**
     * Runs the item's own action or starts its activity, with the flag as intent flags.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull NavigationMenuItem item, int flag, @Nullable Bundle params) {
        // The drawer closes on every selection, even when nothing is started below.
        closeDrawer();
        if (item.hasCustomIntent()) {
            item.executeCustomIntent(this, item.getViewType(), params);
            // The item's own action has run, but false is returned because no activity was started
            // here.
            return false;
        }
        Intent intent = item.getIntent(this);
        if (intent == null) {
            // An item with neither a custom action nor an intent does nothing and returns false.
            return false;
        }
        if (params != null) {
            intent.putExtras(params);
        }
        intent.addFlags(flag);
        startActivity(intent);
        return true;
    }

    @Override
    public void onNavigationMenuAreaSettingsClick() {
        startActivityForResult(new Intent(this, NavigationMenuAreaSettingsActivity.class), NAVIGATION_MENU_SETTINGS_REQUEST_CODE);
    }

    @Override
    public void onNavigationMenuChoiceSettingsClick() {
        startActivityForResult(new Intent(this, NavigationMenuChoiceSettingsActivity.class), NAVIGATION_MENU_SETTINGS_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled settings screen, or a result arriving before the menu exists, leaves the
        // menu unchanged. Otherwise the shared preferences are pointed at this menu again before
        // they are reread.
        if (requestCode == NAVIGATION_MENU_SETTINGS_REQUEST_CODE && resultCode == RESULT_OK && navigationListMenu != null) {
            NavigationMenuItemsPreferences.get().setNavigationMenu(navigationListMenu);
            NavigationMenuItemsPreferences.get().readPreferences();
            invalidateNavigationMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This uses the same condition as getHomeIndicatorDrawable, so the back arrow always
            // acts as back. When the drawer is locked closed, home does nothing but is still
            // reported as handled.
            if (homeIndicator == HOME_INDICATOR_BACK || drawerLayout == null) {
                onBackPressed();
            } else if (drawerLayout.getDrawerLockMode(GravityCompat.START) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press; only a second press leaves the activity.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    private void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    protected void setDrawerLockMode(int lockMode) {
        if (drawerLayout != null) {
            // DrawerLayout's one-argument form sets the lock mode for every drawer of the layout,
            // not only the start one.
            drawerLayout.setDrawerLockMode(lockMode);
        }
    }

    protected void setHomeIndicator(int homeIndicator) {
        this.homeIndicator = homeIndicator;
        invalidateHomeIndicator();
    }

    /**
     * Sets the indicator that the activity goes back to, as with {@link #restoreFixedHomeIndicator()}.
     */
    protected void setFixedHomeIndicator(int homeIndicator) {
        // The fixed value is stored before it is applied, so a later restore returns to it.
        fixedHomeIndicator = homeIndicator;
        setHomeIndicator(homeIndicator);
    }

    protected void restoreFixedHomeIndicator() {
        setHomeIndicator(fixedHomeIndicator);
    }

    protected Drawable getHomeIndicatorDrawable() {
        // Picks the back arrow for HOME_INDICATOR_BACK or when there is no drawer, and the
        // hamburger icon otherwise.
        return ContextCompat.getDrawable(this, homeIndicator == HOME_INDICATOR_BACK || drawerLayout == null
                ? R.drawable.abc_ic_ab_back_material : R.drawable.icon_hamburgermenu);
    }

    protected void invalidateHomeIndicator() {
        // Does nothing until the support action bar exists. HRToolbarActivity's
        // setDisplayHomeAsUpEnabled may still hide the icon when the theme denies it.
        if (getSupportActionBar() != null) {
            setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getHomeIndicatorDrawable());
        }
    }
}
