/*
 * Full-screen activity that shows one linked object of a dynamic form in a RecyclerView, with a
 * back arrow and a checkmark main action. The activity gets the tree node and its LinkItem through
 * the shared MemoryBundleMap, looked up by the integer intent extra "linkedObjectKey". onCreate
 * reads them from that bundle, and the memory-data hooks keep them under the same "linkedObject"
 * and "linkItem" keys. onStart sets the title and builds a DynamicLinkedObjectEngine over the node
 * to fill the list.
 */
package com.renvalor.hruilib.dynamics2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.dynamicforms2.DynamicLinkedObjectEngine;
import com.renvalor.dynamicforms2.dynamicobjects.questions.links.LinkItem;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRBottomComponentsActivity;

public class HRDynamicLinkedObjectActivity extends HRBottomComponentsActivity {

    private RecyclerView linkedObjectRecyclerView;
    /**
     * Set in onCreate from the map bundle or in onRestoreMemoryData; onStart needs it non-null.
     */
    private DynamicObjectTreeNode linkedObjectTreeNode;
    private LinkItem linkItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dynamics_activity_linked_object);

        setDisplayHomeAsUpEnabled(true);

        linkedObjectRecyclerView = findViewById(R.id.linked_object_recycler_view);

        // The -1 default marks a missing extra, and any negative key skips the lookup, so both
        // fields stay null.
        int mapKey = getIntent().getIntExtra("linkedObjectKey", -1);
        if (mapKey >= 0) {
            // The bundle is fetched by the key from the singleton map; if that yields null, both
            // fields keep their previous values.
            MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(mapKey);
            if (memoryBundle != null) {
                linkedObjectTreeNode = (DynamicObjectTreeNode) memoryBundle.get("linkedObject");
                linkItem = (LinkItem) memoryBundle.get("linkItem");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // The up arrow enabled in onCreate acts as back, and returning true consumes the event.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /* --------------- MEMORY STATE -------------------- */
    @Override
    protected void onSaveMemoryData(MemoryBundle outState) {
        // These keys must match the ones read in onRestoreMemoryData and in the map bundle from
        // onCreate.
        super.onSaveMemoryData(outState);
        // Store linked object
        outState.put("linkedObject", linkedObjectTreeNode);
        outState.put("linkItem", linkItem);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle savedInstanceState) {
        super.onRestoreMemoryData(savedInstanceState);
        // Restore linked object
        linkedObjectTreeNode = (DynamicObjectTreeNode) savedInstanceState.get("linkedObject");
        linkItem = (LinkItem) savedInstanceState.get("linkItem");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // linkItem must be set by this point, from the map bundle or restored memory data.
        setTitle(linkItem.getLinkItemTitle());

        // A new engine is built on every start, so each return to the activity binds the
        // RecyclerView again to the tree node.
        DynamicLinkedObjectEngine linkedObjectEngine = new DynamicLinkedObjectEngine();
        linkedObjectEngine.setTreeNode(linkedObjectTreeNode);
        linkedObjectEngine.initializeCoordinator(this,true);

        linkedObjectEngine.showObjectsContainer(linkedObjectRecyclerView);
    }

    /* ---------------- MAIN ACTION ---------------- */
    @Override
    protected boolean shouldShowMainAction() {
        return true;
    }

    @Override
    protected Drawable getMainActionIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.icon_checkmark);
    }

    @Override
    protected void onMainActionSelected(boolean swiped) {
        // Confirming only finishes the activity, and the swiped flag is ignored.
        finish();
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }
}
