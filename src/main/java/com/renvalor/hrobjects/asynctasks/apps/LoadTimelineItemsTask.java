/*
 * Runs a timeline query for the logged-in user and hands the sorted items to a listener. Callers
 * fill a Parameters object, register a listener and pass the parameters to the task.
 * doInBackground lists and sorts the items, and onPostExecute forwards a non-null list to the
 * listener.
 */
package com.renvalor.hrobjects.asynctasks.apps;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRTimelineFilter;
import com.renvalor.hrobjects.HRTimelineLister;
import com.renvalor.hrobjects.TimelineItemsComparator;

import java.util.Collections;
import java.util.List;

public class LoadTimelineItemsTask extends AsyncObservableTask<LoadTimelineItemsTask.Parameters, Void, List<? extends ITimelineItem>>{

    public interface OnTimelineItemsLoadedListener{
        void onTimelineItemsLoaded( List<? extends ITimelineItem> items );
    }

    /**
     * Set through setOnTimelineItemsLoadedListener and may stay null, in which case the loaded
     * items are dropped.
     */
    private OnTimelineItemsLoadedListener onTimelineItemsLoadedListener;

    @Override
    protected List<? extends ITimelineItem> doInBackground(Parameters... parameters) {
        // Only the first Parameters object is read; any further ones are ignored.
        Parameters parms = parameters[0];
        List<? extends ITimelineItem> result = null;
        // Without a filter no query runs and result stays null, so the sort is skipped and the
        // listener is never called.
        if( parms.filter != null )
            result = HRTimelineLister.list( parms.context, HRAppBasket.get().getLoggedUser().getUserId(), parms.isApprover, parms.range, parms.filter, new errorInfo() );
        TimelineItemsComparator cmp = new TimelineItemsComparator( true );
        // Sorts in place with a TimelineItemsComparator built with true. A null result from the
        // lister is returned as is.
        if( result != null )
            Collections.sort( result, cmp );
        return result;
    }

    @Override
    protected void onPostExecute(List<? extends ITimelineItem> result) {
        super.onPostExecute(result);
        // An empty list still reaches the listener; only a null result or a missing listener
        // suppresses the call.
        if( result != null && onTimelineItemsLoadedListener != null ) {
            onTimelineItemsLoadedListener.onTimelineItemsLoaded( result );
        }
    }

    public void setOnTimelineItemsLoadedListener(OnTimelineItemsLoadedListener l) {
        onTimelineItemsLoadedListener = l;
    }

    public static class Parameters {
        public Context context;
        public boolean isApprover;
        public IHRDateRange range;
        public HRTimelineFilter filter;
    }
}
