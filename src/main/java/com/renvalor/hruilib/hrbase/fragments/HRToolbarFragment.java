/*
 * Fragment that manages a toolbar and menu from resource ids that subclasses supply, along with
 * the title getters. With detail behaviour, which must be set before onCreate, it finds the
 * toolbar in the layout, inflates and tints its menu, sets the title, and sends item clicks to
 * onOptionsItemSelected. Without detail behaviour, it hides the layout toolbar and puts the title
 * on the activity's support action bar instead. Subclasses hide menu items through
 * onHideMenuItems, which is applied both when the menu is created and when it is prepared.
 */
package com.renvalor.hruilib.hrbase.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * use this instead of HRFragment in case of detail fragset and you have a toolbar inside the detail.
 */
@Deprecated
public abstract class HRToolbarFragment extends HRFragment {

    /**
     * Sentinels returned by the default getters: NO_MENU_ID skips menu inflation, and
     * NO_TOOLBAR_ID turns off all toolbar and menu invalidation handling.
     */
    protected final static int NO_MENU_ID = -1;
    protected final static int NO_TOOLBAR_ID = -2;

    //region PROPERTIES

    protected Toolbar fragmentToolbar;

    //endregion PROPERTIES

    //region LIFECYCLE FRAGMENT
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasDetailBehaviour()) {
            // Through the HRFragment override, this leaves the platform options menu off and sets
            // hasDetailOptionsMenu instead.
            setHasOptionsMenu(true);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The detail toolbar title is applied again in onViewCreated, once fragmentToolbar has
        // been assigned.
        if ((hasDetailBehaviour()) && (context instanceof AppCompatActivity)) {
            invalidateToolbarTitle();
        }
    }

    /**
     * Does nothing when getToolbarResourceId returns NO_TOOLBAR_ID. In detail mode the title and
     * subtitle go on the fragment's own toolbar; otherwise they go on the host's support action
     * bar, with title display switched on.
     */
    protected void invalidateToolbarTitle() {
        if (getToolbarResourceId() != NO_TOOLBAR_ID) {
            if (hasDetailBehaviour() && (fragmentToolbar != null)) {
                fragmentToolbar.setTitle(getToolbarTitle());
                fragmentToolbar.setSubtitle(getToolbarSubtitle());
            } else if ((!hasDetailBehaviour()) && (getContext() instanceof AppCompatActivity)) {
                AppCompatActivity act = ((AppCompatActivity) getContext());
                if (act.getSupportActionBar() != null) {
                    act.getSupportActionBar().setDisplayShowTitleEnabled(true);
                    act.getSupportActionBar().setTitle(getToolbarTitle());
                    act.getSupportActionBar().setSubtitle(getToolbarSubtitle());
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (hasDetailBehaviour()) {
            if (getToolbarResourceId() != NO_TOOLBAR_ID) {
                // Throws IllegalStateException when a toolbar id is declared but no such view
                // exists in the layout.
                if (view.findViewById(getToolbarResourceId()) == null)
                    throw new IllegalStateException("Toolbar with id #ID_" + getToolbarResourceId() + " not found on " + this.getClass().getName());

                fragmentToolbar = view.findViewById(getToolbarResourceId());
                if (getMenuResourceId() != NO_MENU_ID) {
                    fragmentToolbar.inflateMenu(getMenuResourceId());
                    // Tinting runs after inflation, so each inflated top-level icon gets
                    // colorOnPrimary.
                    setMenuIconsTint(fragmentToolbar.getMenu());
                }

                invalidateToolbarTitle();
                // Calls the override below, which runs onPrepareOptionsMenu on the toolbar menu so
                // items from onHideMenuItems are hidden.
                invalidateOptionsMenu();

                fragmentToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The toolbar's own menu does not go through the activity, so its clicks
                        // are passed to onOptionsItemSelected and handled by the same code as
                        // options-menu clicks.
                        return onOptionsItemSelected(item);
                    }
                });
            }
        } else {
            // This branch runs only without detail behaviour, so a toolbar found in the layout
            // is hidden.
            if ((getToolbarResourceId() != NO_TOOLBAR_ID)
                    && (view.findViewById(getToolbarResourceId()) != null)) {
                view.findViewById(getToolbarResourceId()).setVisibility(View.GONE);
            }
            // Sends the title to the activity's support action bar.
            invalidateToolbarTitle();
        }
    }

    /**
     * Visits only the top-level items, indexes 0 to size minus 1; items inside submenus are not
     * tinted.
     */
    public void setMenuIconsTint(Menu theMenu) {
        MenuItem menuItem;
        for (int cont = 0; cont < theMenu.size(); cont++) {
            menuItem = theMenu.getItem(cont);
            if (menuItem != null)
                tintMenuIcon(getContext(), menuItem, R.attr.colorOnPrimary);
        }
    }

    /**
     * theme is an attribute id resolved to a color through ThemeColorHelper. Items without an icon
     * are skipped, and the icon is tinted in place and then set back on the item.
     */
    public void tintMenuIcon(Context context, MenuItem item, int theme) {
        final Drawable wrapDrawable = item.getIcon();
        if (wrapDrawable != null) {
            wrapDrawable.setTint(ThemeColorHelper.getThemeColor(context, theme));
            item.setIcon(wrapDrawable);
        }
    }
    //endregion LIFECYCLE FRAGMENT


    //region CLEANUP
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Runs only when the platform options-menu flag is on, which setHasOptionsMenu allows only
        // without detail behaviour.
        super.onCreateOptionsMenu(menu, inflater);

        if (getMenuResourceId() != NO_MENU_ID) {
            inflater.inflate(getMenuResourceId(), menu);
        }
        hideMenuItems(menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        hideMenuItems(menu);
    }

    /**
     * Null entries, for example from findItem on an id that is not in the menu, are skipped. This
     * method only ever sets visibility to false.
     */
    private void hideMenuItems(Menu menu) {
        List<MenuItem> listItemsToHide = new ArrayList<>();
        onHideMenuItems(menu, listItemsToHide);
        for (MenuItem menuItem : listItemsToHide) {
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        }
    }

    /**
     * Subclasses add the items to hide to listItemsToHide; the base class adds none.
     */
    protected void onHideMenuItems(Menu menu, List<MenuItem> listItemsToHide) {
    }

    @Override
    public void invalidateOptionsMenu() {
        if ((getToolbarResourceId() == NO_TOOLBAR_ID) || (getMenuResourceId() == NO_MENU_ID)) {
            //no toolbar or no menu: nothing to invalidate
            return;
        }

        // The detail case re-prepares the fragment toolbar menu, and the non-detail case asks
        // the activity to rebuild its menu.
        if (hasDetailBehaviour()) {
            if (fragmentToolbar != null)
                onPrepareOptionsMenu(fragmentToolbar.getMenu());
        } else {
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }

    }

    //endregion CLEANUP

    //region ABSTRACT
    protected int getMenuResourceId() {
        // Subclasses override these getters with real ids and text; the defaults turn off menu and
        // toolbar handling.
        return NO_MENU_ID;
    }

    protected int getToolbarResourceId() {
        return NO_TOOLBAR_ID;
    }

    protected String getToolbarTitle() {
        return null;
    }

    protected String getToolbarSubtitle() {
        return null;
    }
    //endregion ABSTRACT
}
