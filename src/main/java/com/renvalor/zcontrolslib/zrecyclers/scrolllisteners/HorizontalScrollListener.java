package com.renvalor.zcontrolslib.zrecyclers.scrolllisteners;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.zrecyclers.BaseRecyclerView;
import com.renvalor.zcontrolslib.zrecyclers.ISynchronizedHeadersRecyclerView;

/**
 * Keeps column headers and cells aligned on the X axis.
 */
public class HorizontalScrollListener extends BaseScrollListener
{
    public HorizontalScrollListener(ISynchronizedHeadersRecyclerView view)
    {
        super(view);
        // Must follow super, which only sets the cells view.
        headersRecyclerView = view.getColumnHeadersRecyclerView();
    }



    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent)
    {
        //Let the event through only if no other RecyclerView is currently scrolling.
        if(scrollingView != null && scrollingView != rv)
        {
            //Intercept the event.
            return true;
        }

        switch(motionEvent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                scrollingView = rv;

                // A DOWN on a view still flinging keeps its existing listener and baseline
                // position.
                if(scrollingView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)
                {
                    if(lastTouchedRecyclerView != null && scrollingView != lastTouchedRecyclerView)
                    {
                        //User is touching a different view. Refresh the references.
                        removeLastTouchedRecyclerViewScrollListener(false);
                    }

                    // Baseline X used on UP to tell a tap from a scroll.
                    position = ((BaseRecyclerView)scrollingView).getScrolledX();
                    scrollingView.removeOnScrollListener(this);
                    scrollingView.addOnScrollListener(this);
                    isMoved = false;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                //Touch is moving. The user intent is to actually scroll the RecyclerView.
                isMoved = true;
                break;
            }

            case MotionEvent.ACTION_UP:
            {
                int currentPosition = ((BaseRecyclerView)rv).getScrolledX();
                // A tap leaves both position and isMoved unchanged; only then is the listener
                // dropped early.
                if(position == currentPosition && !isMoved)
                {
                    //Scroll position is not changed, so the user did not intend to scroll the view.
                    //And since the touch event is complete, remove the listener only if the RecyclerView is IDLE.
                    if(rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)
                    {
                        //RecyclerView IDLE: remove the scroll listener.
                        rv.removeOnScrollListener(this);
                    }
                    //Else, do nothing. The scroll listener shall be removed in the callback.
                }

                lastTouchedRecyclerView = rv;
                // Cleared only if this view owns the gesture, so a stray UP does not release
                // another view's lock.
                if(scrollingView ==  rv)
                {
                    scrollingView = null;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            {
                // A cancelled gesture releases the lock and strips all scroll listeners from both
                // views.
                scrollingView = null;
                cleanupScrollers();
                break;
            }
        }

        return false;
    }



    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        // Only dx is forwarded; vertical motion of either view is never mirrored.
        if(recyclerView == cellsRecyclerView)
        {
            super.onScrolled(recyclerView, dx, dy);
            headersRecyclerView.scrollBy(dx, 0);
        }

        else if(recyclerView == headersRecyclerView)
        {
            super.onScrolled(recyclerView, dx, dy);
            cellsRecyclerView.scrollBy(dx, 0);
        }
    }
}
