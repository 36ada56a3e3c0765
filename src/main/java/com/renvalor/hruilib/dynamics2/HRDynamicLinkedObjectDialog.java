/*
 * Dialog fragment that shows one linked object of a dynamic form, with the link title as a custom
 * title and a close button. newInstance stores the tree node and LinkItem in the shared
 * MemoryBundleMap and puts only the integer key into the fragment arguments. The objects
 * themselves never enter the argument Bundle. onCreate gets the objects back by that key and
 * inflates the title and body views. onCreateDialog wraps those prebuilt views in an AlertDialog,
 * and onStart binds a new DynamicLinkedObjectEngine to the RecyclerView. The memory-data hooks
 * save and restore both objects under the keys used in newInstance.
 */
package com.renvalor.hruilib.dynamics2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.dynamicforms2.DynamicLinkedObjectEngine;
import com.renvalor.dynamicforms2.dynamicobjects.questions.links.LinkItem;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRDialogFragment;

public class HRDynamicLinkedObjectDialog extends HRDialogFragment {

    private LinkItem linkItem;
    private DynamicObjectTreeNode linkedObjectTreeNode;

    private RecyclerView linkedObjectRecyclerView;

    private TextView titleView;
    private View parentView;

    public static HRDynamicLinkedObjectDialog newInstance(LinkItem linkItem, DynamicObjectTreeNode linkedObjectTreeNode) {
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put("linkedObject", linkedObjectTreeNode);
        memoryBundle.put("linkItem", linkItem);
        // addBundle returns the int under which the bundle is held in the singleton map. That int
        // is the only value written to the arguments.
        int key = MemoryBundleMap.getInstance().addBundle(memoryBundle);
        Bundle args = new Bundle();
        args.putInt("linkedObjectKey", key);

        HRDynamicLinkedObjectDialog dialog = new HRDynamicLinkedObjectDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The -1 default and the non-negative check skip the lookup when the arguments carry
            // no key.
            int key = getArguments().getInt("linkedObjectKey", -1);
            if (key >= 0) {
                // The bundle is removed on first read; a fragment created again gets both objects
                // back from its memory data in super.onCreate.
                MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(key);
                if (memoryBundle != null) {
                    linkedObjectTreeNode = (DynamicObjectTreeNode) memoryBundle.get("linkedObject");
                    linkItem = (LinkItem) memoryBundle.get("linkItem");
                }
            }
        }

        // The local root shadows the titleView field. Only the TextView found inside it is kept,
        // and that TextView is what onCreateDialog passes as the custom title.
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.dynamics_dialog_fragment_title, null, false);
        this.titleView = titleView.findViewById(R.id.title_view);

        // The views are built here because DialogFragment calls onCreateDialog after onCreate, and
        // that method hands titleView and parentView to the builder. Inflating with a null parent
        // leaves the attaching to the AlertDialog.
        parentView = LayoutInflater.from(getContext()).inflate(R.layout.dynamics_dialog_fragment_linked_object, null, false);

        Button closeButton = parentView.findViewById(R.id.close_button);
        linkedObjectRecyclerView = parentView.findViewById(R.id.linked_object_recycler_view);

        // The close button only dismisses the fragment.
        closeButton.setOnClickListener((view) -> {
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Built on every start with the fragment's Context and bound to the RecyclerView inside
        // parentView.
        DynamicLinkedObjectEngine linkedObjectEngine = new DynamicLinkedObjectEngine();
        linkedObjectEngine.setTreeNode(linkedObjectTreeNode);
        linkedObjectEngine.initializeCoordinator(getContext(), true);

        linkedObjectEngine.showObjectsContainer(linkedObjectRecyclerView);
        // linkItem must be set by this point, from the map bundle or restored memory data.
        titleView.setText(linkItem.getLinkItemTitle());
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);
        // These keys must match those written in newInstance and read in onRestoreMemoryData.
        bundle.put("linkedObject", linkedObjectTreeNode);
        bundle.put("linkItem", linkItem);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);
        linkedObjectTreeNode = (DynamicObjectTreeNode) bundle.get("linkedObject");
        linkItem = (LinkItem) bundle.get("linkItem");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached. setCancelable(true) lets the back
        // key cancel the dialog.
        return new AlertDialog.Builder(requireContext())
                .setCustomTitle(titleView)
                .setView(parentView).setCancelable(true)
                .create();
    }
}
