/*
 * Shows a menu inflated from a resource as a list, either in an alert dialog or in a bottom sheet
 * dialog. Each show call first runs invalidate, which lets the listener edit the menu and return a
 * title, then builds a fresh adapter over the items visible at that moment. Nothing is shown when
 * no item is visible. A click on an item goes to the listener and then dismisses the dialog from
 * the latest show call. The optional dismiss listener is told when either kind of dialog closes.
 */
package com.renvalor.zcontrolslib.contextmenu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;

import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.dialogs.ZBottomSheetDialog;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

public class ZContextMenu {

    private MenuItemAdapter adapter;
    private OnDismissListener onDismissListener;
    private OnContextMenuListener onContextMenuListener;
    /**
     * Holds the dialog from the latest show call, which the click handler dismisses; the show
     * methods assign it before showing, so it is set before any row can be clicked.
     */
    private Dialog alertDialog;
    private Context mContext;
    private Menu mMenu;
    private CharSequence mTitle;
    private int menuRes;
    private int iconsColor;

    /**
     * Tints icons with the theme's colorOnSurface attribute and registers no dismiss listener.
     */
    public static ZContextMenu create(Context context, int menuRes, OnContextMenuListener contextMenuListener) {
        return create(context, menuRes, contextMenuListener, null, ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface));
    }

    public static ZContextMenu create(Context context, int menuRes, OnContextMenuListener contextMenuListener, int iconsColor) {
        return create(context, menuRes, contextMenuListener, null, iconsColor);
    }

    public static ZContextMenu create(Context context, int menuRes, OnContextMenuListener contextMenuListener, OnDismissListener onDismissListener) {
        return create(context, menuRes, contextMenuListener, onDismissListener, ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface));
    }

    /**
     * The menu is built and inflated once here and kept for the life of the object, so edits made
     * in onPrepareContextMenu carry over to later shows. A color of 0 is replaced by the theme's
     * colorOnSurface value.
     */
    public static ZContextMenu create(Context context, int menuRes, OnContextMenuListener contextMenuListener, OnDismissListener onDismissListener, int iconsColor) {
        ZContextMenu contextMenu = new ZContextMenu();
        contextMenu.mContext = context;
        contextMenu.onContextMenuListener = contextMenuListener;
        contextMenu.onDismissListener = onDismissListener;
        contextMenu.mMenu = new MenuBuilder(context);
        contextMenu.menuRes = menuRes;
        contextMenu.iconsColor = iconsColor == 0 ? ThemeColorHelper.getThemeColor(context, R.attr.colorOnSurface) : iconsColor;

        MenuInflater inflater = new MenuInflater(context);
        inflater.inflate(contextMenu.menuRes, contextMenu.mMenu);

        return contextMenu;
    }

    /**
     * Function to populate the PopupMenu.
     */
    public void invalidate() {
        // The returned title replaces the previous one; without a listener the title stays as it
        // was, null at first.
        if (onContextMenuListener != null) {
            // Callback to update the PopupMenu
            mTitle = onContextMenuListener.onPrepareContextMenu(menuRes, mMenu);
        }

        // Recreate the menu items
        adapter = new MenuItemAdapter(mContext, mMenu);
        // A new adapter is needed on every call because it copies the visible items when it is
        // built.
        adapter.setIconsColor(iconsColor);

        // Assign when opened!
        adapter.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (onContextMenuListener != null) {
                    onContextMenuListener.onMenuItemClick(menuItem);
                }
                alertDialog.dismiss();
                return true;
            }
        });
    }

    /**
     * Function to show the PopupMenu. Call this function to show the ZContextMenu.
     */
    public void show() {
        invalidate();
        // Checked after invalidate so that items hidden or shown by onPrepareContextMenu count;
        // with none visible no dialog is built and the dismiss listener is not called.
        if (mMenu.hasVisibleItems()) {
            // And show the alert dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // No click listener is passed because each row handles its own clicks through the
            // adapter.
            builder.setAdapter(adapter, null);
            builder.setTitle(mTitle);

            alertDialog = builder.create();
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss();
                    }
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Function to display the context menu as bottom dialog.
     */
    public void showAsBottomDialog() {
        invalidate();
        if (mMenu.hasVisibleItems()) {
            alertDialog = new ZBottomSheetDialog(mContext);
            // This builder's dialog is never shown; create() is called only to obtain its list
            // view, which then becomes the bottom sheet's content with the same adapter.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext); // Needed to have the title
            builder.setAdapter(adapter, null);
            builder.setTitle(mTitle);
            ListView listView = builder.create().getListView();
            listView.setAdapter(adapter);
            alertDialog.setContentView(listView);
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss();
                    }
                }
            });
            alertDialog.show();
        }
    }

    public interface OnContextMenuListener {

        /**
         * Callback to register when the menu is populated
         */
        CharSequence onPrepareContextMenu(int menuRes, Menu menu);

        /**
         * Callback to register when a menu item is clicked (disappear immediately after)
         */
        void onMenuItemClick(MenuItem menuItem);

    }

    public interface OnDismissListener {

        /**
         * Callback to register when the menu is dismissed
         */
        void onDismiss();

    }

}
