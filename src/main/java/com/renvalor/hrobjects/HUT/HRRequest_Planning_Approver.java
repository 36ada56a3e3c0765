/*
 * Holds a shift-change request as the approver sees it: a source shift and a destination shift,
 * each with its own employee, date and planning event. The request is filled from a protobuf
 * approver record and then completed from local storage. fromProto sets the key and the raw
 * identifiers, and internalDoLoadData then resolves the destination shift, person and event on top
 * of the base class load, stopping at the first error in info. Approve, reject and cancel write a
 * local action into workflow_dao and replace it, and the matching can* checks read the same DAO,
 * so a request without workflow_dao offers no approver action. Editing, drafting, sending and
 * timeline operations are turned off, either by returning false or null or by calling
 * IllegalConditionException.throwNew().
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.HUT.IHRPlanningEvent;
import com.renvalor.hrinterfaces.HUT.IHRRequestPlanningHUT;
import com.renvalor.hrinterfaces.IHRDayShift;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRSbjInfo;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.hut.HutWorkflow;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.List;

public class HRRequest_Planning_Approver extends HRRequestPlanning implements IHRRequestPlanningHUT
{
    /**
     * Destination employee's person data. internalDoLoadData fills it lazily and emptyValues
     * clears it. getEventByType(2, ...) and the destination list and item texts dereference it, so
     * it must be loaded before they run.
     */
    IHRPersonInfo  dst_person_info;

     public HRRequest_Planning_Approver ()
     {
          super  ();
          // Marks this instance as the approver side of a request; the flag is inherited from the
          // base class.
          is_approver=true;
     }

     /**
      * Creates a blank instance of this same type for the DbDao factory hook.
      */
     public DbDao factoryNew ()
     { return new HRRequest_Planning_Approver(); }

     @Override public void emptyValues()
     {
          super.emptyValues  ();
          // Also drops the cached destination person, so the next internalDoLoadData resolves it
          // again instead of keeping the one from the previous request.
          dst_person_info=null;
     }

    public IHRPersonInfo               getDstPersonInfo()                             { return dst_person_info;              }

    /**
     * Runs the base load, then fills each destination field only while it is still null, so values
     * already set are kept across repeated calls. The order matters: the destination person is
     * resolved before the destination event, because getEventByType(2, ...) reads
     * getDstPersonInfo().getSbjInfo(). Each step returns early once info reports an error.
     */
    @Override void internalDoLoadData(errorInfo info)
    {
        super.internalDoLoadData(info);
        if (!info.isAllOk())
            return;


        // The destination shift is looked up under the shared shift company and the destination
        // shift id, and it is kept only when the lookup leaves info without errors.
        if (dst_shift==null)
        {
            HRShiftHUT shift=new HRShiftHUT ();
            shift.setCompanyId( getShiftCompanyId ());
            shift.setShiftId  ( getDstShiftId  ());
            shift.getByPrimaryKey(info);
            if (info.isAllOk())
                dst_shift=shift;
        }

        if (!info.isAllOk())
            return;

        if (dst_person_info==null)
        {
            dst_person_info= HRPersonInfo.createByEmployee(getDstEmpIdent(), info);
        }

        if (!info.isAllOk())
            return;

        if (dst_event==null)
        {
            // The destination-side event is stored even if info then reports an error, in which
            // case it may carry no shift.
            dst_event=getEventByType(2,info);
        }



    }





/////////////////////////////////////////////////
////////////// LOAD - SAVE /////////////////////
/////////////////////////////////////////////////


    private void SetKeyFromProto (HutWorkflow.ChangeShiftRequestIdent key_pb_data)
    {
        // The source is fixed to Planning_Approver rather than read from the message, so every
        // record loaded through fromProto is tagged as an approver request.
        req_source_value=IHRRequest.RequestSource.Planning_Approver.getAppCode();
        req_number      =key_pb_data.getReqNumber();
        req_row_nr      =key_pb_data.getReqRowId();

    }

    /**
     * Copies both ends of the swap from the message and trims every string identifier. Dates go
     * through ProtobufConverters. The status goes through HRProtobufConverters and is stored as
     * its app code, so the can* checks can compare it with RequestStatus codes.
     */
    private void SetDataFromProto (HutWorkflow.ChangeShiftRequestDataApprover pb_data)
    {
        shift_company_id   = pb_data.getSrcShift().getShiftId().getCompanyId().trim(); // Assumiamo che siano per forza sullo stesso azienda
        src_shift_uuid     = pb_data.getSrcShift().getShiftRowUid().trim();
        src_company_id     = pb_data.getSrcShift().getEmployee().getEmployee().getId().getCompanyId().trim();
        src_emp_id         = pb_data.getSrcShift().getEmployee().getEmployee().getId().getEmployeeId().trim();
        src_date           = ProtobufConverters.parse(pb_data.getSrcShift().getShiftDate());
        src_shift_id       = pb_data.getSrcShift().getShiftId().getShiftId().trim();

        // Only the source side supplies shift_company_id, and the destination shift's company is
        // never read, so internalDoLoadData looks up the destination shift under the source
        // shift's company.
        dst_shift_uuid     = pb_data.getDstShift().getShiftRowUid().trim();
        dst_company_id     = pb_data.getDstShift().getEmployee().getEmployee().getId().getCompanyId().trim();
        dst_emp_id         = pb_data.getDstShift().getEmployee().getEmployee().getId().getEmployeeId().trim();
        dst_date           = ProtobufConverters.parse(pb_data.getDstShift().getShiftDate());
        dst_shift_id       = pb_data.getDstShift().getShiftId().getShiftId().trim();

        status_value       = HRProtobufConverters.parse(pb_data.getStatus()).getAppCode();
        is_agreed          = pb_data.getIsAgreed();
    }

    /**
     * Sets the key fields, then the data fields. Neither step loads the related shift, person or
     * event objects; that is left to internalDoLoadData.
     */
    public void fromProto (HutWorkflow.ChangeShiftRequestDataApprover pb_data)
    {
        SetKeyFromProto(pb_data.getKey());
        SetDataFromProto (pb_data);
    }



/////////////////////////////////////////////////
////////////// IHRRequest ///////////////////////
/////////////////////////////////////////////////

           public  boolean validate            (errorInfo info) {  return true;  }

           public  boolean isPersistent  ()                     {  return true; }

          public       int getReqNumberToWebService   ()      { return req_number;              }

           /**
            * Uses the later of the two shift dates. For example, a swap between day 3 and day 10
            * of a month refers to day 10.
            */
           public     IHRDate getReferenceDate        ()      {  return HRDate.getMax(src_date,dst_date);}

          public     IHRDateRange getDateRange()               {  return null;  }



//////////////////////////////////////////////////
////////////// IHRRequestPlanning ////////////////
//////////////////////////////////////////////////


     @Deprecated    @Override public void CreateLocalDraft(IHREmpIdent  ident, IHRDateRange item, errorInfo info)    {  IllegalConditionException.throwNew();    }
                    @Override public void setNextLocalDraftNumber( errorInfo info)                  {   super.setNextLocalDraftNumber(info);  IllegalConditionException.throwNew();  }


          /**
           * Approve is offered only on a Pending request whose workflow DAO exists, allows
           * approval and has no service call queued. The reject check below follows the same rule
           * with getAllowReject.
           */
          @Override public boolean       canApproverApprove   ()    {   return (status_value==IHRRequest.RequestStatus.Pending.getAppCode()    &&  workflow_dao!=null  && workflow_dao.getAllowApprove() && !workflow_dao.isServiceQueued());}
          @Override public boolean       canApproverReject    ()    {   return (status_value==IHRRequest.RequestStatus.Pending.getAppCode()    &&  workflow_dao!=null  && workflow_dao.getAllowReject()  && !workflow_dao.isServiceQueued());}
          @Override public boolean       canApproverReset     ()    {   return false;  }
                 /**
                  * Cancel accepts a wider set of statuses than approve or reject: WaitForAnswer,
                  * Pending, Approved and Rejected. It is still gated by the DAO's cancel
                  * permission and an empty service queue.
                  */
                 public boolean       canApproverCancel    ()    {   return ((status_value==IHRRequest.RequestStatus.WaitForAnswer.getAppCode() ||
                                                                              status_value==IHRRequest.RequestStatus.Pending.getAppCode()        ||
                                                                              status_value==IHRRequest.RequestStatus.Approved.getAppCode()       ||
                                                                              status_value==IHRRequest.RequestStatus.Rejected.getAppCode())          &&  workflow_dao!=null  && workflow_dao.getAllowCancel()  && !workflow_dao.isServiceQueued());}

          @Override public boolean       canChangeApproverNotes()    {   return false;}

          @Override public       void    doApproverChangeNotes(String notes, errorInfo info) { IllegalConditionException.throwNew(); }

          /**
           * Approve, reject and cancel run the same sequence on workflow_dao: mark the service as
           * checked, record the local action (1 here, 2 for reject, 3 for cancel), flag the row as
           * updated, and write it with doReplace, which reports the outcome through info. A
           * missing DAO reaches IllegalConditionException.throwNew() before any write.
           */
          @Override public       void    doApproverApprove(errorInfo info)                {   if (workflow_dao==null) IllegalConditionException.throwNew(); workflow_dao.forceServiceChecked(); workflow_dao.setLocalAction((short) 1); workflow_dao.setLocalStatusUpdate(); workflow_dao.doReplace(info);}
          @Override public       void    doApproverReject (errorInfo info)                {   if (workflow_dao==null) IllegalConditionException.throwNew(); workflow_dao.forceServiceChecked(); workflow_dao.setLocalAction((short) 2);  workflow_dao.setLocalStatusUpdate(); workflow_dao.doReplace(info);}
                  @Override public       void    doApproverReset  (errorInfo info)                { IllegalConditionException.throwNew();}
                 public       void    doApproverCancel (errorInfo info)                {    if (workflow_dao==null) IllegalConditionException.throwNew(); workflow_dao.forceServiceChecked(); workflow_dao.setLocalAction((short) 3);  workflow_dao.setLocalStatusUpdate();  workflow_dao.doReplace(info);}

                      @Override public    void  doSendAttachments(errorInfo info) {  IllegalConditionException.throwNew();  }



/////////////////////////////////////////////////
////////////// EXOGENOUS ////////////////////////
/////////////////////////////////////////////////

         @Override  public       String   getTitleForList         (Context ctx)    {                      return src_shift.getDescription();  }
         @Override  public       boolean  hasDescriptionForList   ()               {                      return true;   }
         /**
          * Fills approver_request_description_format with the source employee's display name and
          * then the destination employee's, so both person infos must already be loaded.
          */
         @Override  public       String   getDescriptionForList   (Context ctx)    {                      return  ctx.getString(R.string.approver_request_description_format,
                                                                                                                             src_person_info.getSbjInfo().getFriendlyFullName   (ctx),
                                                                                                                             dst_person_info.getSbjInfo().getFriendlyFullName(ctx));
                                                                                }
         @Override  public boolean  hasSubtitleForList     ()                   {
                                                                                        return true;
                                                                                }

         @Override  public       String   getSubtitleForList      (Context ctx)        {
                                                                                        // Reuses the same format resource, here with the
                                                                                        // source date and the source shift's time caption.
                                                                                        return ctx.getString(R.string.approver_request_description_format,src_date.toShortString(),getSourceTimeRangeDescription(ctx));
                                                                                      }
                    /**
                     * Falls back to an empty string when the source shift has not been loaded.
                     */
                    public       String   getSourceTimeRangeDescription (Context ctx) {  return (src_shift!=null) ? src_shift.getShiftStampsCaption(2, ctx):"";   }

          @Override  public boolean  isCompleteForShow      ()                      { return true;  }
          @Override  public String   getItemViewTitle             (Context ctx)     {  return getReqSource().toString(ctx); }
          @Override  public boolean  hasItemViewSubtitle          ()                { return true; }
          /**
           * The item view splits the swap: the subtitle holds the source date and employee, and
           * the description below holds the destination date and employee.
           */
          @Override  public String   getItemViewSubtitle          (Context ctx)     {  return getSrcDate().toShortString()+" "+ src_person_info.getSbjInfo().getFriendlyFullName  (ctx);}
          @Override  public boolean  hasItemViewDescription       ()                { return true;      }
          @Override  public String   getItemViewDescription       (Context ctx)     {  return getDstDate().toShortString()+" "+ dst_person_info.getSbjInfo().getFriendlyFullName  (ctx);}






        /**
         * Builds the planning event for one side of the swap. Any value other than 1 or 2 leaves
         * the uuid, shift, date, employee and subject null, so the lookup then runs with a null
         * row uuid. The returned proposal is never null. When the lookup reports an error, it
         * comes back without a shift, subject or linked request, so callers must check error
         * rather than the result.
         */
        @Override
                    IHRPlanningEvent   getEventByType              (int req_status, errorInfo error)
                    {
                         HRPlanningEvent_Shift   proposal        =new HRPlanningEvent_Shift  ();
                         HRShiftHUT                  local_shift;
                         HRPlanningDaoShift      planning_shift;
                         IHRDate       date      ;
                         IHREmpIdent   ident     ;
                         IHRSbjInfo    sbj_info;
                         String  local_shift_uuid;

                         // 1: source shift, 2: destination shift
                         switch (req_status)
                         {
                             case 2:
                                    local_shift_uuid=getDstShiftUuid();
                                    local_shift     =getDstShift();
                                    date            =getDstDate ();
                                    ident           =getDstEmpIdent();
                                    sbj_info        =getDstPersonInfo().getSbjInfo();
                                    break;

                             case 1:
                                    local_shift_uuid=getSrcShiftUuid();
                                    local_shift     =getSrcShift();
                                    date            =getSrcDate ();
                                    ident           =getSrcEmpIdent();
                                    sbj_info        =getSrcPersonInfo().getSbjInfo();
                                    break;
                             default    :
                                 local_shift_uuid=null;
                                 local_shift     =null;
                                 date            =null;
                                 ident           =null;
                                 sbj_info        =null;

                         }

                         {
                             // Looks up the stored planning row by its row uuid, with the planner
                             // flag set.
                             planning_shift =new HRPlanningDaoShift ();
                             planning_shift.emptyValues ();
                             planning_shift.setRowUuid (local_shift_uuid);
                             planning_shift.setIsPlanner (true);

                             boolean  found=planning_shift.getByPrimaryKey(error);

                             if (error.isAllOk())
                             {
                                 // With no stored row, a synthetic one is built from the shift,
                                 // date and employee, and the event is flagged as a ghost so it
                                 // can be told apart from a persisted one. A stored row is loaded
                                 // in full instead. Errors from that load stay in error while the
                                 // event is still filled.
                                 if (!found)
                                 {
                                     planning_shift=HRPlanningDaoShift.factoryFromShift(local_shift_uuid, true,local_shift,date,ident);
                                     proposal.setIsGhost(true);
                                 }
                                 else  planning_shift.doLoadData(error);

                                 proposal.setShift       (planning_shift);
                                 proposal.setSbjInfo     (sbj_info);
                                 // Links the event back to this request's identity.
                                 proposal.setLinkedReq   (getReqIdent());
                             }
                         }
                         return proposal;
                    }


/////////////////////////////////////////////////
////////////// PROXIES //////////////////////////
/////////////////////////////////////////////////

         @Override   public boolean       mayUserCancel     ()   { return false; }


        @Override   public boolean canManagerAdvance  ()   {  return false;}
        @Override   public boolean canRevert    ()   {  return false;}
        @Override   public boolean canAdvance()   {  return false;}
        @Override   public void                       doUserCancel    (errorInfo info)       {   IllegalConditionException.throwNew();  }

        /**
         * The workflow accessors here read through to workflow_dao and fall back to neutral values
         * when it is absent: no error, 0 for local modified and the CRC, an empty queue id, and
         * not queued. The deprecated setters refuse writes, because these values come only from
         * the DAO.
         */
        @Override   public boolean       hasErrorStatus    ()   { return workflow_dao!=null && workflow_dao.hasErrorStatus(); }
        @Override   public short         getLocalModified  ()   { return workflow_dao!=null ? workflow_dao.getLocalModified() : (short) 0; }
        @Deprecated @Override public void setLocalModified (short local_modified) { IllegalConditionException.throwNew(); }
        @Override   public long          getServerCrc      ()   { return workflow_dao!=null ? workflow_dao.getServerCrc() : 0L; }
        @Deprecated @Override public void setServerCrc     (long crc)             { IllegalConditionException.throwNew(); }
        @Override   public String        getServiceQueueId ()   { return workflow_dao!=null ? workflow_dao.getServiceQueueId() : ""; }
        @Override   public boolean       isServiceQueued   ()   { return workflow_dao!=null && workflow_dao.isServiceQueued(); }

        @Override   public IHRPlanningEvent getSrcEvent   ()   { return src_event; }
        @Override   public IHRPlanningEvent getDstEvent   ()   { return dst_event; }
        /**
         * Dereferences dst_shift directly, so internalDoLoadData must already have resolved the
         * destination shift.
         */
        @Override   public boolean       isRestDestShift   ()   { return dst_shift.isRestShift(); }
        /**
         * The destination is always a whole shift, never a start and end stamp pair, and it cannot
         * be changed through this object.
         */
        @Override   public boolean       hasDstShift       ()   { return true;  }
        @Override   public boolean       hasDstStampPair   ()   { return false; }
        @Override   public void          setDstShift       (IHRDayShift shift)           { IllegalConditionException.throwNew(); }
        @Override   public void          setDstStartTime   (IHRSpecializedTime time)     { IllegalConditionException.throwNew(); }
        @Override   public void          setDstEndTime     (IHRSpecializedTime time)     { IllegalConditionException.throwNew(); }



          ////////////////// local update ///////////////////
          @Override   public void       setLocalStatusDelete ()                                          {            }
          /**
           * Local status changes on the request itself do nothing; the approver's local state is
           * recorded on workflow_dao by the doApprover* methods.
           */
          @Override   public void       setLocalStatusInsert ()                                          {       }
          @Override   public    boolean setLocalStatusTouched()                                          { return false;  }
          @Override   public void       setLocalStatusUpdate ()                                          {            }



  /**
   * The request takes no part in the timeline: it has no reference time, a null action list, and
   * every action is refused.
   */
  @Override         public boolean  hasTimelineDateTimeReference ()    { return false; }
  @Override         public IHRDateTime getTimelineDateTimeReference()    { return null;  }
  @Override         public List<Integer> getTimelineActions(int methods, boolean flat_data)  { return null;  }
  @Override         public boolean  canTimelineAction(int action, int methods, boolean flat_data)  { return false;  }
  @Override         public boolean  isSameContent             (ITimelineItem  another_item)                                     { return false;  }









  @Override public boolean  hasCommonActions(IHRRequest another, int methods, boolean flat_data)                  { return false;            }

  //IGNORED
  @Override         public String getFilterTarget()                                        { return null; }
  /**
   * These members report null person info, notes, description and date range. User-side send,
   * save, modify, cancel, delete and insert are all refused, so only the approver actions above
   * can change the request.
   */
  @Override         public IHRPersonInfo getPersonInfo()                                   { return null; }
  @Override         public String  getGenericDescription ()                                { return null; }
  @Override         public IHREmpIdent       getEmpIdent            ()                     { return null; }
  @Override         public void              doUserSend             (errorInfo info)       {  }
  @Override         public boolean           doSave                 (errorInfo info)       {  return false; }
  @Override         public String            getDateRangeDescription(Context ctx)          { return null; }
  @Override         public String            getNotes               ()                     { return null; }
  @Override         public       boolean     getLocalModifiedOLD    ()                     {   return false;  }

  @Override      public boolean  canSaveDraft ()   {  return false;  }
  @Override      public boolean  canUserSend ( errorInfo info)   {  return false;   }
  @Override      public boolean  canSend ()   {  return false;  }

  @Override      public boolean  canUserCancel ()   {  return false; }
  @Override      public boolean  canCancel    ()    {  return false; }

  @Override      public boolean  canModify ()  { return false;  }
  @Override      public boolean  canUpdate ()  {return false;   }
  @Override      public boolean  getAllowModify ()  { return false;  }

  @Override      public boolean  canDelete ()  { return false;  }
  @Override      public boolean  canLocalDelete ()  {return false;   }
  @Override      public boolean  canSendAttachments ()  {return false;   }
  @Override      public boolean  getAllowCancel ()  {return false;   }

  @Override      public boolean  canInsert ()   { return false;  }
    /**
     * Context actions are not tracked: disabling does nothing, and the query always answers false.
     */
    @Override
    public void disableContextActions() {

    }

    @Override
    public boolean hasDisabledContextActions() {
        return false;
    }

}
