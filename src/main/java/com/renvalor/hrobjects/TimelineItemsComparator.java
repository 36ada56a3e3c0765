/*
 * Orders timeline items by the epoch milliseconds of their reference datetime: oldest first by
 * default, or newest first when reverseComparison is true.
 */
package com.renvalor.hrobjects;

import com.renvalor.hrinterfaces.ITimelineItem;

import java.util.Comparator;

public class TimelineItemsComparator implements Comparator<ITimelineItem>
{
      protected boolean reverseComparison;

      /**
       * The default order is ascending by time.
       */
      public TimelineItemsComparator()
      {
        this.reverseComparison = false;
      }
      
      public TimelineItemsComparator(boolean reverseComparison)
      {
        this.reverseComparison = reverseComparison;
      }

      @Override
      public int compare(ITimelineItem x, ITimelineItem y)
      {
    	// Reversing flips the sign of Long.compare, and equal times still return 0.
    	int iReturnMultiplier =  1;
    	if (reverseComparison)
    	{
    	  iReturnMultiplier = -1;
    	}
    	
        int iRes =  java.lang.Long.compare(x.getTimelineDateTimeReference().toMillisSinceEpoch(), y.getTimelineDateTimeReference().toMillisSinceEpoch());
        
        return iRes * iReturnMultiplier;
      }
  }
