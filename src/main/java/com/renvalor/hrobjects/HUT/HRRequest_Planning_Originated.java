/*
 * Presents a planning request started by the current user in lists and item views. Every list and
 * show method first calls populate() and populateDetails(), so the nested req and src_sbj_info are
 * filled before they are read. The title and subtitle come from the user's own shift event, while
 * the description names the other participants. Cancelling is limited to requests not yet
 * approved, and advancing or reverting is never offered.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.R;

public class HRRequest_Planning_Originated extends HRRequest_Planning
{

      /**
       * The constructor only tags the request source; all data and loading come from
       * HRRequest_Planning.
       */
      public HRRequest_Planning_Originated() {req_source=IHRRequest.RequestSource.Planning_Originated; }


////////////////////////////////////////////////////
///////////////// VIRTUAL FUNCTIONS /////////////////
////////////////////////////////////////////////////

    //////////////////////////////////////////
    ///////////// TIMELINE ITEM /////////////
    //////////////////////////////////////////

    


    @Override  public       boolean  isCompleteForShow          ()                            {
                                                                                                    // The request counts as complete once the nested
                                                                                                    // request reports its DAO as populated; a missing
                                                                                                    // req counts as incomplete.
                                                                                                    populate();
                                                                                                    populateDetails();
                                                                                                    return (req!=null && req.isDaoPopulated());
                                                                                                }
                                                   @Override public String   getTitleForList                 (Context ctx)                 {
                                                    populate();
                                                    populateDetails();
                                                    // The title is the caption of the user's own shift
                                                    // event, or null when the request or that event is
                                                    // missing.
                                                    return (req!=null && req.getMyEvent()!=null) ? req.getMyEvent().getShiftCaption(ctx):null;                                              }
    @Override          public boolean  hasSubtitleForList()        {
                                                                                                populate();
                                                                                                populateDetails();
                                                                                                return (req!=null && req.getMyEvent()!=null);
                                                                                            }
                                                   @Override public String   getSubtitleForList              (Context ctx)                 {
                                                                                                populate();
                                                                                                populateDetails();
                                                       // Requires at least one other event, but formats
                                                       // this user's own event. getMyEvent() is assumed
                                                       // to be a shift event.
                                                       if (req!=null && req.getOtherEvents().size()>0 && req.getMyEvent()!=null) {
                                                           // Chooses between three layouts. A rest shift, or
                                                           // one with both times at zero, shows only the start
                                                           // date. A shift whose end date differs from its
                                                           // start date uses the long format with both dates
                                                           // and both times. Otherwise the short format shows
                                                           // one date and the two times. For example, a shift
                                                           // from 22:00 to 06:00 the next day takes the long
                                                           // format.
                                                           HRPlanningEvent_Shift event = req.getMyEvent();
                                                           if (event.isRestShift() || (event.getStartTime().isZero() && event.getEndTime().isZero())) {
                                                               return event.getStartDate().toShortString();
                                                           }
                                                           if (!event.getStartDate().isSameDate(event.getEndDate())) {
                                                               return ctx.getString(R.string.request_planning_date_time_long_format, event.getStartDate().toShortString(), event.getEndDate().toShortString(), event.getStartTime().toShortString(), event.getEndTime().toShortString());
                                                           } else
                                                               return ctx.getString(R.string.request_planning_date_time_short_format, event.getStartDate().toShortString(), event.getStartTime().toShortString(), event.getEndTime().toShortString());
                                                       }
                                                else return null;
                                                }
    @Override          public boolean  hasDescriptionForList()     {
                                                                                               populate();
                                                                                               populateDetails();
                                                                                               return src_sbj_info!=null;
                                                                                            }
    @Override          public String   getDescriptionForList(Context ctx)          {
                                                                                                populate();
                                                                                                populateDetails();
                                                                                    // Names at most two other participants, each
                                                                                    // followed by a space, then appends a count of the
                                                                                    // rest. With five other events, the names at
                                                                                    // positions 0 and 1 are written, c ends at 2, and
                                                                                    // the count 3 is passed to
                                                                                    // number_of_more_change_shift_requests. With no
                                                                                    // other events, the builder stays empty and an empty
                                                                                    // string is returned. Null comes back only when req
                                                                                    // or its event list is missing.
                                                                                    StringBuilder   descr=null;
                                                                                    if (req!=null && req.getOtherEvents()!=null) {


                                                                                        int c;
                                                                                        for (c = 0, descr = new StringBuilder(); c < req.getOtherEventsCount() && c < 2; ++c) {

                                                                                            descr.append(req.getOtherEvents().get(c).getSbjInfo().getFriendlyFullName(ctx));
                                                                                            descr.append(" ");
                                                                                        }

                                                                                        if (c < req.getOtherEventsCount())
                                                                                            descr.append(ctx.getString(R.string.number_of_more_change_shift_requests, req.getOtherEventsCount() - c));

                                                                                        return descr.toString();
                                                                                    }
                                                                                        else return null;

                                                                                            }




    //////////////////////////////////////
    //////////// HRRequest ///////////////
    ////////////////////////////////////////


     /////////////// proxy ///////////////

   public        boolean canCancel          ()      {
    // Cancelling is offered in WaitForAnswer, Pending or Rejected, never once the request is
    // Approved. It also requires the cancel permission and no queued service call.
    return ((getStatus()==IHRRequest.RequestStatus.WaitForAnswer || getStatus()==IHRRequest.RequestStatus.Pending || getStatus()==IHRRequest.RequestStatus.Rejected) && getAllowCancel() && !isServiceQueued()); }


       /**
        * The originator can neither advance nor revert its own request.
        */
       @Override  public   boolean       canAdvance         ()    {  return false;}
        @Override public boolean   canRevert        ()    {  return false;}




}
