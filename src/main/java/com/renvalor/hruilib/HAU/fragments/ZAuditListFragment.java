/*
 * Abstract base for audit list screens: subclasses fill the shared view and recyclerView fields,
 * and the two helpers set or restore the list's empty-view message, doing nothing until the list
 * exists.
 */
package com.renvalor.hruilib.HAU.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

public abstract class ZAuditListFragment extends HRFragment
{
    protected View view;
    protected HRSupportedEmptyRecyclerView recyclerView;


    public void publishMessage(String message)
    {
        if(recyclerView != null)
            recyclerView.setEmptyViewMessage(message);
    }


    public void restoreMessage()
    {
        if(recyclerView != null)
            recyclerView.restoreEmptyViewMessage();
    }


    public abstract void refresh(boolean forced);


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Makes every subclass take part in the options menu.
        setHasOptionsMenu(true);
    }
}
