/*
 * Full-screen activity that shows a linked page of a dynamic form, reusing the linked-object
 * layout and its RecyclerView. The LinkedPageTreeNode arrives through the shared MemoryBundleMap,
 * looked up by the intent extra "linkedPageKey". onCreate takes the node, initializes its answer
 * and links the children's answers to that page answer. The memory-data hooks keep the node under
 * "linkedPage", and onStart builds a DynamicLinkedObjectEngine over it and sets the title from the
 * node. A back arrow and a checkmark main action both leave the screen.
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
import com.renvalor.dynamicforms2.engine.treenodes.LinkedPageTreeNode;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRBottomComponentsActivity;

public class HRDynamicLinkedPageActivity extends HRBottomComponentsActivity {

    private RecyclerView linkedPageRecyclerView;
    private LinkedPageTreeNode linkedPageTreeNode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same layout and recycler id as the linked-object activity.
        setContentView(R.layout.dynamics_activity_linked_object);

        setDisplayHomeAsUpEnabled(true);

        linkedPageRecyclerView = findViewById(R.id.linked_object_recycler_view);

        // The -1 default marks a missing extra, and any negative key skips the lookup, leaving the
        // node null.
        int mapKey = getIntent().getIntExtra("linkedPageKey", -1);
        if (mapKey >= 0) {
            MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(mapKey);
            if (memoryBundle != null) {
                linkedPageTreeNode = (LinkedPageTreeNode) memoryBundle.get("linkedPage");

                // The answer setup runs only when the node comes from the map bundle, not when it
                // comes back through onRestoreMemoryData. initializeAnswer runs before
                // getLinkedPageAnswer is read for the linking call.
                linkedPageTreeNode.initializeAnswer();
                linkedPageTreeNode.linkChildrenAnswersToParent(linkedPageTreeNode.getLinkedPageAnswer());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // The up arrow acts as back, and returning true consumes the event.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /* --------------- MEMORY STATE -------------------- */
    @Override
    protected void onSaveMemoryData(MemoryBundle outState) {
        // The key must match the one read in onRestoreMemoryData and in the map bundle.
        super.onSaveMemoryData(outState);
        // Store linked object
        outState.put("linkedPage", linkedPageTreeNode);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle savedInstanceState) {
        super.onRestoreMemoryData(savedInstanceState);
        // Restore linked object
        linkedPageTreeNode = (LinkedPageTreeNode) savedInstanceState.get("linkedPage");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The node must be set here. The title comes from the node itself rather than from a
        // LinkItem.
        setTitle(linkedPageTreeNode.getLinkTitle());

        DynamicLinkedObjectEngine linkedObjectEngine = new DynamicLinkedObjectEngine();
        linkedObjectEngine.setTreeNode(linkedPageTreeNode);
        // Uses the single-argument initializeCoordinator, whereas the linked-object screens also
        // pass true.
        linkedObjectEngine.initializeCoordinator(this);

        linkedObjectEngine.showObjectsContainer(linkedPageRecyclerView);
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }
}
