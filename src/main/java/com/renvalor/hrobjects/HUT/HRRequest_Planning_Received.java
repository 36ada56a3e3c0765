/*
 * Presents a planning request received from another employee in lists and item views, and decides
 * which workflow moves the recipient may make. List texts centre on the other party. The title and
 * subtitle come from the first of the other events, with the title alone falling back to the
 * user's own event, and the description is the source subject's name. Each list method calls
 * populate() and populateDetails() before reading req, while the item-view pair calls only
 * populate().
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.R;

public class HRRequest_Planning_Received extends HRRequest_Planning
{
    /**
     * The constructor only tags the request source; data and loading come from HRRequest_Planning.
     */
    public HRRequest_Planning_Received() {req_source=IHRRequest.RequestSource.Planning_Received; }

    /**
     * These two call only populate(), not populateDetails(), and read src_sbj_info alone. The
     * getter returns an empty string rather than null when the subject is unknown.
     */
    @Override  public boolean  hasItemViewSubtitle   ()                                      { populate(); return src_sbj_info!=null; }
    @Override  public String   getItemViewSubtitle          (Context ctx)                                                 { populate(); return   ((src_sbj_info==null) ?""  :src_sbj_info.getFriendlyFullName(ctx)); }

///////////////////////////////////////////
///////////////// HRRequest ///////////////
///////////////////////////////////////////

      @Override  public       boolean       canAdvance            ()                        {  return ((getStatus()==IHRRequest.RequestStatus.WaitForAnswer) && !isServiceQueued());}
     /**
      * Advancing is offered only in WaitForAnswer, and reverting only in Pending or Rejected. Both
      * are blocked while a service call is queued. Cancelling, declared below, is never offered on
      * a received request.
      */
     @Override   public boolean     canRevert           ()  {  return ((getStatus()==IHRRequest.RequestStatus.Pending || getStatus()==IHRRequest.RequestStatus.Rejected) && !isServiceQueued()); }


    @Override  public   String    getTitleForList               (Context ctx)           {
                                                                                                   populate();
                                                                                                   populateDetails();
                                                                                                   // Prefers the caption of the first other event and
                                                                                                   // falls back to the user's own event; with no req
                                                                                                   // the title is null. getOtherEvents() is read
                                                                                                   // without a null check, so once req is set it must
                                                                                                   // supply a list.
                                                                                                   return (req!=null)?
                                                                                                                              (req.getOtherEvents().size()>0)?req.getOtherEvents().get(0).getShiftCaption(ctx)
                                                                                                                                                   : ((req.getMyEvent()!=null) ? req.getMyEvent().getShiftCaption(ctx):null):
                                                                                                                      null;
                                                                                                     }

    @Override  public boolean   hasSubtitleForList      ()  {
                                                                                                        populate();
                                                                                                        populateDetails();
                                                                                                        // True exactly when getSubtitleForList below has an
                                                                                                        // event to format.
                                                                                                        return (req!=null && req.getOtherEvents().size()>0);
                                                                                                   }
   @Override   public   String    getSubtitleForList             (Context ctx)           {
                                                                                                    populate();
                                                                                                    populateDetails();
                                                                                                    if (req!=null && req.getOtherEvents().size()>0)
                                                                                                        {
                                                                                                             // Formats the first other event, not the user's own.
                                                                                                             // A rest shift, or one with zero start and end
                                                                                                             // times, shows only the date. A shift whose end date
                                                                                                             // differs from its start date uses the long format
                                                                                                             // with two dates. A same-day shift uses the short
                                                                                                             // format with one date and both times; for example,
                                                                                                             // 08:00 to 16:00 on one day yields the short format.
                                                                                                             HRPlanningEvent_Shift   event=req.getOtherEvents().get(0);
                                                                                                             if (event.isRestShift() || (event.getStartTime().isZero() && event.getEndTime().isZero()))
                                                                                                                return event.getStartDate().toShortString();

                                                                                                           if (!event.getStartDate().isSameDate(event.getEndDate()))
                                                                                                               return ctx.getString(R.string.request_planning_date_time_long_format,
                                                                                                                                    event.getStartDate().toShortString(),event.getEndDate      ().toShortString(),
                                                                                                                                    event.getStartTime().toShortString(),event.getEndTime()    .toShortString());
                                                                                                           else
                                                                                                                return ctx.getString(R.string.request_planning_date_time_short_format,
                                                                                                                                     event.getStartDate().toShortString(),event.getStartTime().toShortString(),event.getEndTime().toShortString());
                                                                                                         }
                                                                                                      return null;
                                                                                                    }
    @Override  public boolean   hasDescriptionForList  ()  {
                                                                                                        populate();
                                                                                                        populateDetails();
                                                                                                        return src_sbj_info!=null;
                                                                                                }
    @Override  public String   getDescriptionForList   (Context ctx)          {
                                                                                                        populate();
                                                                                                        populateDetails();
                                                                                                        // The description is the display name of the source
                                                                                                        // subject, or null when that subject is unknown.
                                                                                                        return src_sbj_info!=null ? src_sbj_info.getFriendlyFullName(ctx) : null;
                                                                                                 }


    /////////////// proxy ///////////////
    @Override                   public  boolean canCancel          ()                        {  return false; }


    @Override  public  boolean     isCompleteForShow   ()                                  {
                                                                                                        populate();
                                                                                                        populateDetails();
                                                                                                        // The request counts as complete when the nested
                                                                                                        // request exists and its DAO reports itself
                                                                                                        // populated.
                                                                                                        return ((req!=null && req.isDaoPopulated()));
                                                                                               }
}
