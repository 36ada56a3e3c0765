/*
 * Shows a button that opens a linked page in a separate activity and refreshes the item when that
 * activity returns. The constructor reads the activity class by name from a theme attribute. A tap
 * puts the tree node into a MemoryBundle, registers this holder with the host's start-activity
 * delegate and starts the activity for a result. onActivityResult then unregisters the holder and
 * rebinds the node state, so the button icon shows whether the linked page now has an answer.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.containers;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicLinkedPage;
import com.renvalor.dynamicforms2.dynamicviewholders.BaseViewHolder;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.DefaultHorizontalMarginViewAttributes;
import com.renvalor.dynamicforms2.dynamicviewholders.viewattributes.DefaultVerticalMarginViewAttributes;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.LinkedPageTreeNode;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.util.Collections;
import java.util.List;

public class LinkedPageItemViewHolder extends BaseViewHolder<LinkedPageTreeNode,DynamicLinkedPage> implements IActivityResultListener
{
    /**
     * Used both to register this holder as the result listener and to recognise its own result in
     * onActivityResult.
     */
    private static final int LINKED_PAGE_REQUEST_CODE = 213;

    private final MaterialButton linkedPageButton;
    private final IStartActivityDelegate startActivityDelegate;
    private Class<?> linkedPageActivityClass;

    protected LinkedPageItemViewHolder(View itemView)
    {
        super(itemView);
        linkedPageButton = itemView.findViewById(R.id.linked_page_button);
        // The delegate is resolved once from the item view's context and then reused for every tap
        // and every result.
        startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(itemView.getContext(),getClass());

        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.dynamicFormsLinkedPagesActivityClassName,typedValue,true);
        try
        {
            // The class name comes from the resolved theme attribute's string; if no class of that
            // name exists, the exception is only printed and the field stays null.
            linkedPageActivityClass = Class.forName(typedValue.string.toString());
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateViewAttributes()
    {
        super.onCreateViewAttributes();
        addCreateTimeViewAttributes(DefaultHorizontalMarginViewAttributes.get());
        addCreateTimeViewAttributes(DefaultVerticalMarginViewAttributes.get());
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        return Collections.singletonList(linkedPageButton);
    }

    public static LinkedPageItemViewHolder createViewHolder(Context context, ViewGroup parent)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.forms_layout_dynamic_linked_page,parent,false);
        return new LinkedPageItemViewHolder(itemView);
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode questionNode)
    {
        //* Nothing to set.
    }

    @Override
    protected void bindAttributes(DynamicLinkedPage dynamicQuestion, RecyclerView.RecycledViewPool sharedViewPool)
    {
        linkedPageButton.setText(dynamicQuestion.getLinkTitle());
    }

    @Override
    protected void bindNodeState(LinkedPageTreeNode itemNode)
    {
        // A download icon marks a linked page whose answer has a value; setIcon(null) clears the
        // icon for other nodes, including on a recycled holder.
        if (itemNode.getLinkedPageAnswer().hasValue())
            linkedPageButton.setIcon(ContextCompat.getDrawable(getContext(),R.drawable.icon_download));
        else
            linkedPageButton.setIcon(null);

        linkedPageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent linkedPageIntent = buildLinkedPageIntent(itemNode);
                // Registration comes before the start so the delegate can route the result back to
                // this holder.
                startActivityDelegate.registerResultListener(LINKED_PAGE_REQUEST_CODE,LinkedPageItemViewHolder.this);
                startActivityDelegate.proxyStartActivityForResult(LINKED_PAGE_REQUEST_CODE,linkedPageIntent);
            }
        });
    }

    private Intent buildLinkedPageIntent(LinkedPageTreeNode linkedPageItem)
    {
        Intent linkedPageIntent = new Intent(getContext(),linkedPageActivityClass);
        MemoryBundle linkedPageBundle = new MemoryBundle();
        linkedPageBundle.put("linkedPage",linkedPageItem);
        // The Intent carries only the key returned by MemoryBundleMap.addBundle, while the node
        // itself stays in the MemoryBundle under "linkedPage".
        linkedPageIntent.putExtra("linkedPageKey",MemoryBundleMap.getInstance().addBundle(linkedPageBundle));
        return linkedPageIntent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode==LINKED_PAGE_REQUEST_CODE)
        {
            // Every result code reaches this branch, so the holder is unregistered and the state
            // rebound whether the linked page was completed or cancelled.
            startActivityDelegate.unregisterResultListener(LINKED_PAGE_REQUEST_CODE);
            rebindNodeState();
        }
    }
}
