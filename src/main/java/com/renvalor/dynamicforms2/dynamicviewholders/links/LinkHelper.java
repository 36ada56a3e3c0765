/*
 * Turns a Link into a clickable icon that opens one of its linked objects. The constructor
 * resolves the host FragmentActivity, the activity-start delegate, and two classes whose names
 * come from theme attributes. bindLink sets the icon, prepares a dialog, bottom sheet or popup
 * menu when there are several items, and installs a click listener. Every path from that listener
 * ends in openLinkItem, which stores the linked tree node and the LinkItem in the shared
 * MemoryBundleMap and passes only the integer key to a new activity or dialog fragment.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.links;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.questions.links.Link;
import com.renvalor.dynamicforms2.dynamicobjects.questions.links.LinkItem;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.zcontrolslib.dialogs.ZBottomSheetDialog;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.util.ArrayList;

public class LinkHelper implements IActivityResultListener {
    /**
     * The same request code registers this helper as result listener and starts the linked-object
     * activity, so both calls refer to one value.
     */
    private static final int LINKED_OBJECT_REQUEST_CODE = 4761;


    private final Context context;
    private final FragmentActivity hostFragmentActivity;
    private final IStartActivityDelegate startActivityDelegate;
    private final ImageView iconView;
    /**
     * Set by bindLink and read by openLinkItem, so an item can be opened only after a bind.
     */
    private DynamicObjectTreeNode hostNode;
    /**
     * Built only for the popup-menu display mode, and the click listener reads it only in that
     * mode.
     */
    private PopupMenu popupMenu = null;
    /**
     * Built for every other display mode when there is more than one item, and shown by the click
     * listener.
     */
    private Dialog dialog;
    private Class<?> linkedObjectActivityClass;
    private Class<?> linkedObjectDialogFragmentClass;

    public LinkHelper(Context context, ImageView iconView) {
        this.context = context;
        this.iconView = iconView;
        hostFragmentActivity = HostActivityResolver.getFragmentActivityOrThrow(context, this.getClass());
        TypedValue classNameContainer = new TypedValue();
        // The theme attribute must hold a fully qualified class name, and resolveRefs true follows
        // a reference to the string.
        context.getTheme().resolveAttribute(R.attr.dynamicFormsLinkedObjectActivityClassName, classNameContainer, true);
        try {
            this.linkedObjectActivityClass = Class.forName(classNameContainer.string.toString());
        } catch (ClassNotFoundException e) {
            // If the class cannot be loaded, the trace is printed and the field stays null.
            e.printStackTrace();
        }
        context.getTheme().resolveAttribute(R.attr.dynamicFormsLinkedObjectDialogClassName, classNameContainer, true);
        try {
            this.linkedObjectDialogFragmentClass = Class.forName(classNameContainer.string.toString());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(context, this.getClass());
    }

    public void bindLink(DynamicObjectTreeNode hostNode, Link link) {
        this.hostNode = hostNode;

        Drawable linkIcon = link.getLinkIcon(context);
        if (linkIcon != null) {
            this.iconView.setImageDrawable(linkIcon);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }

        // create dialog with options

        if (link.getLinkItems().size() > 1) {
            // Values 4 and 5 build a bottom sheet or popup menu; 3 and any other value build the
            // plain dialog.
            switch (link.getShowAsAction()) {
                default:
                case Link.SHOW_AS_ACTION_CONTEXT_MENU: // dialog
                    // The tapped position is looked up again with link.getItemAtPosition, and a
                    // null result opens nothing.
                    dialog = new AlertDialog.Builder(context).setAdapter(new LinkItemsListAdapter(context, new ArrayList<>(link.getLinkItems())), (dialogInterface, itemPosition) -> {
                        LinkItem selectedLinkItem = link.getItemAtPosition(itemPosition);
                        if (selectedLinkItem != null) {
                            openLinkItem(selectedLinkItem);
                        }
                    }).create();
                    break;
                case Link.SHOW_AS_ACTION_BOTTOM_SHEET: // bottom sheet
                    dialog = new ZBottomSheetDialog(context);

                    LinkItemsAdapter linkItemsAdapter = new LinkItemsAdapter();
                    linkItemsAdapter.setLink(link);
                    linkItemsAdapter.setOnItemClickedListener(this::openLinkItem);

                    RecyclerView recyclerView = new RecyclerView(context);
                    recyclerView.setAdapter(linkItemsAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.setContentView(recyclerView, params);

                    break;

                case Link.SHOW_AS_ACTION_POPUP_MENU: // popup menu
                    popupMenu = new PopupMenu(context, iconView);
                    popupMenu.setOnMenuItemClickListener(menuItem -> {
                        // Menu item ids are the positions assigned below, so the id maps straight
                        // back to the LinkItem. Returning false leaves the click unhandled.
                        LinkItem selectedLinkItem = link.getItemAtPosition(menuItem.getItemId());
                        if (selectedLinkItem != null) {
                            openLinkItem(selectedLinkItem);
                            return true;
                        } else {
                            return false;
                        }
                    });
                    for (int i = 0; i < link.getLinkItems().size(); i++) {
                        LinkItem linkItem = link.getItemAtPosition(i);
                        if (linkItem != null) {
                            // Position i serves as both id and order, so the menu keeps the link's
                            // order. Null items are left out but keep their position numbers.
                            popupMenu.getMenu().add(0, i, i, linkItem.getLinkItemTitle());
                        }
                    }
                    break;
            }
        }

        // The listener captures this link, so a later bindLink replaces it. With no items a tap
        // does nothing, with one item it opens that item directly, and with several it shows what
        // was built above.
        iconView.setOnClickListener(v -> {
            if (!link.getLinkItems().isEmpty()) {
                if (link.getLinkItems().size() > 1) {

                    // Any value other than 5 shows the dialog, which is built for every such value.
                    switch (link.getShowAsAction()) {
                        case Link.SHOW_AS_ACTION_POPUP_MENU:
                            popupMenu.show();
                            break;
                        default:
                            dialog.show();
                            break;
                    }
                } else {
                    openLinkItem(link.getLinkItems().first());
                }
            }
        });

    }

    private void openLinkItem(LinkItem linkItem) {
        // The target is searched by the item's linked id across the whole subtree of the host
        // node's main node, not just below the host.
        DynamicObjectTreeNode linkedObject = hostNode.getMainNode().getChildNodeFromSubTreeById(linkItem.getLinkToObject());

        MemoryBundle bundle = new MemoryBundle();
        bundle.put("linkedObject", linkedObject);
        bundle.put("linkItem", linkItem);
        // The bundle goes into the process-wide MemoryBundleMap. Only the returned int key travels
        // in the Intent or fragment arguments, so the tree node and LinkItem are not placed in
        // them.
        int linkedObjectKey = MemoryBundleMap.getInstance().addBundle(bundle);

        // Only the full-screen and dialog behaviours open anything. For any other value the bundle
        // is still stored, but nothing is shown.
        switch (linkItem.getLinkBehavior()) {
            case LinkItem.BEHAVIOR_FULL_SCREEN: // open in activity
                Intent intent = new Intent(context, linkedObjectActivityClass);
                intent.putExtra("linkedObjectKey", linkedObjectKey);
                // The listener is registered before the activity starts, so the result for this
                // request code can reach onActivityResult.
                startActivityDelegate.registerResultListener(LINKED_OBJECT_REQUEST_CODE, this);
                startActivityDelegate.proxyStartActivityForResult(LINKED_OBJECT_REQUEST_CODE, intent);
                break;

            case LinkItem.BEHAVIOR_DIALOG: // open in dialog
                try {
                    // newInstance needs a public no-argument constructor. Any failure here,
                    // including the cast, is logged and no dialog appears.
                    DialogFragment linkedObjectDialogFragment = (DialogFragment) linkedObjectDialogFragmentClass.newInstance();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("linkedObjectKey", linkedObjectKey);
                    linkedObjectDialogFragment.setArguments(bundle1);
                    linkedObjectDialogFragment.show(hostFragmentActivity.getSupportFragmentManager(), "dialogLinkedObject");

                } catch (Exception e) {
                    Logger.Log(e);
                }
                break;

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result itself is ignored, and the call only removes the listener registered when the
        // activity was started.
        startActivityDelegate.unregisterResultListener(LINKED_OBJECT_REQUEST_CODE);
    }
}
