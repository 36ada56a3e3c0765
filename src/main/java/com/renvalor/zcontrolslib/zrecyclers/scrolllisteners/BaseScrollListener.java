/*
 * Keeps a cells list and a headers list scrolling together: a subclass installs itself on
 * whichever list is touched, mirrors that list's scroll deltas onto the other, and removes itself
 * once scrolling settles. Fields shared across callbacks record which list is scrolling, which was
 * touched last, the scroll offset at touch-down and whether the finger moved.
 */
package com.renvalor.zcontrolslib.zrecyclers.scrolllisteners;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.zrecyclers.BaseRecyclerView;
import com.renvalor.zcontrolslib.zrecyclers.ISynchronizedHeadersRecyclerView;

public abstract class BaseScrollListener extends RecyclerView.OnScrollListener implements RecyclerView.OnItemTouchListener
{
    protected boolean isMoved;
    protected int position;
    /**
     * Set on touch-down and cleared on release or cancel; while it is non-null, touches on the
     * other list are intercepted.
     */
    protected RecyclerView scrollingView;
    protected RecyclerView lastTouchedRecyclerView;

    /**
     * Left null by this constructor; a subclass must assign it before any touch or scroll callback
     * arrives.
     */
    protected BaseRecyclerView headersRecyclerView;
    protected BaseRecyclerView cellsRecyclerView;



    public BaseScrollListener(ISynchronizedHeadersRecyclerView view)
    {
        cellsRecyclerView = view.getCellRecyclerView();
    }



    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);

        if(newState == RecyclerView.SCROLL_STATE_IDLE)
        {
            //Remove the scroll listener only when the RecyclerView is IDLE.
            recyclerView.removeOnScrollListener(this);
            // Resetting here makes the next gesture count as a tap until a move is seen.
            this.isMoved = false;
        }
    }



    public void removeLastTouchedRecyclerViewScrollListener(boolean allowNonSynchronizedHeaders)
    {
        // Any value other than the cells list, including null, falls to the headers branch.
        if(lastTouchedRecyclerView == cellsRecyclerView)
        {
            cellsRecyclerView.removeOnScrollListener(this);
            cellsRecyclerView.stopScroll();
        }
        else //lastTouchedRecyclerView == headersRecyclerView
        {
            headersRecyclerView.removeOnScrollListener(this);
            headersRecyclerView.stopScroll();

            if(allowNonSynchronizedHeaders)
            {
                cellsRecyclerView.removeOnScrollListener(this);
                cellsRecyclerView.stopScroll();
            }
        }
    }


    protected void cleanupScrollers()
    {
        headersRecyclerView.clearOnScrollListeners();
        cellsRecyclerView.clearOnScrollListeners();
    }


    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent)
    {
        //Not used.
    }



    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
    {
        //Not used.
    }
}
