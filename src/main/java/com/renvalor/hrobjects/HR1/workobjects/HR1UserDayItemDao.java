/*
 * Models one user-entered time-card item for a day. The chosen reason and related subject are kept
 * as objects, and their ids are mirrored into abstract fields that subclasses store. Changing the
 * reason adjusts the whole-day flag, the related subject and, when asked, the duration, using the
 * owning HR1DayBO's planned duration and cached summary. validate runs a chain of checks that adds
 * at most one error, and doSave writes the item and flushes the owner manager's queued deletions.
 * Reasons and subjects are resolved through the "PWAP1" module configuration, and clone/apply copy
 * data through the proto form and then resolve them again.
 */
package com.renvalor.hrobjects.HR1.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemUI;
import com.renvalor.hrinterfaces.IHRRelatedSubject;
import com.renvalor.hrobjects.HR1.HR1UserDayItem;
import com.renvalor.hrobjects.HR1.HRModuleConfigHR1;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrprotobuf.hr1.HrHr1Data;
import com.renvalor.hrprotobuf.hr1.HrHr1Enums;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage of ident, reason id, reference identifier, duration and notes is left to subclasses
 * through the abstract accessors at the end; this class adds the behaviour built on them.
 */
public abstract class HR1UserDayItemDao
		extends HRBidirectionalQueuableDaoUID
      implements IHR1UserDayItemBO, IHR1UserDayItemUI {
   
   /**
    * Must be set before setReason with recalculation, getMaxAllowedDuration, validate, doSave,
    * doLoadData or the list getters, because all of them dereference it without a null check.
    */
   protected HR1DayBO owner;
   public void setOwner(HR1DayBO owner) {
      this.owner = owner;
   }
   @Override
   public IHR1DayBO getOwner() {
      return this.owner;
   }
   
   /**
    * Resolved reason object; setReason keeps it in step with the stored reason id, and doLoadData
    * rebuilds it from that id.
    */
   private IHREmployeeCommonReasonHR1 userDayItemReason = null;
   @Override
   public IHREmployeeCommonReasonHR1 getReason() {
      return this.userDayItemReason;
   }
   @Override
   public void setReason(IHREmployeeCommonReasonHR1 userDayItemReason) {
      // Defaults to recalculation, so a plain set may fill the duration and always invalidates the
      // owner's summary.
      this.setReason(userDayItemReason, true);
   }
   public void setReason(IHREmployeeCommonReasonHR1 userDayItemReason, boolean doRecalc) {

      this.userDayItemReason = userDayItemReason;
      // A null reason clears the stored id to an empty string, which doLoadData treats as "no
      // reason" rather than as a failed lookup.
      this.setReasonId(userDayItemReason == null ? "" : userDayItemReason.getIdent().getReasonId());

      // Related subject
      if (userDayItemReason==null || !userDayItemReason.getHasRelatedSubject())
         this.setRelatedSubject(null);

      // Is WholeDay
      if (userDayItemReason==null || userDayItemReason.getUseRuleProto() == HrHr1Enums.HR1ReasonUseRule.HR1ReasonUseRulePartOnly)
         this.setWholeDay(false);
      else if (userDayItemReason.getUseRuleProto() == HrHr1Enums.HR1ReasonUseRule.HR1ReasonUseRuleWholeDayOnly)
         this.setWholeDay(true);
      
      // The duration is filled only while it is still zero, so an explicit duration is never
      // overwritten, and whole-day-only reasons are excluded because setReason has just forced
      // them to whole day; the summary is invalidated even when no duration was set.
      if (doRecalc) {
         // Fill the remaining planned duration
         if (userDayItemReason!=null && this.getDuration().isZero()) {
            if (userDayItemReason.getIsPlannedContrib() && userDayItemReason.getUseRuleProto() != HrHr1Enums.HR1ReasonUseRule.HR1ReasonUseRuleWholeDayOnly) {
               if (owner.getPlannedDuration().isGreaterThan(HRInterval.zero())
                     && owner.getSummary().getJustifiedDuration().isLowerThan(owner.getPlannedDuration())) {
                  // Fills the gap between planned and already justified time, e.g. planned 8,
                  // justified 5 gives 3; if justified already reaches 8, the condition above fails
                  // and nothing is set.
                  this.setDuration(owner.getPlannedDuration().subtractInterval(owner.getSummary().getJustifiedDuration()));
               }
            }
         }
         owner.invalidateSummary();
      }
   }
   @Override
   public String getReasonNotes() {
      return (this.userDayItemReason != null) ? this.userDayItemReason.getNotes() : "";
   }
   @Override
   public boolean canChangeReason() {
      // Only the stored id "#0" blocks a change; an empty id (no reason) still allows one.
      return !StringUtilities.Equal(getReasonId(), "#0");
   }
   @Override
   public IHRInterval getMaxAllowedDuration() {
      
      // Daily compensation: 
      if (this.getReason()!=null && !this.getReason().getIdent().getReasonId().equals("#0") && this.getReason().getIsPlannedContrib() 
         && !owner.isUndefinedShift() && !owner.getPlannedDuration().isZero()) 
         return owner.getPlannedDuration();

      // The planned-duration cap above applies only to a planned-contributing reason other than
      // "#0" on a defined shift with non-zero planned time; otherwise the limit is what the
      // summary's total leaves of 24.0, e.g. a total of 6.5 leaves 17.5.
      return (new HRInterval(24.0)).subtractInterval(owner.getSummary().getTotalDuration());
   }
   
   private IHRRelatedSubject userDayItemRelatedSubject = null;
   @Override
   public IHRRelatedSubject getRelatedSubject() {
      return this.userDayItemRelatedSubject;
   }
   @Override
   public void setRelatedSubject(IHRRelatedSubject userDayItemRelatedSubject) {
      
      // Mirrors the subject into the stored reference identifier, empty on null, so that
      // doLoadData can rebuild the object from that identifier.
      this.userDayItemRelatedSubject = userDayItemRelatedSubject;
      if (userDayItemRelatedSubject == null)
         this.setRefNationalIdentifier("");
      else
         this.setRefNationalIdentifier(userDayItemRelatedSubject.getNationalIdentifier());
   }
   
   @Override
   public boolean hasRefNationalIdentifier() {
      // Depends only on the reason, not on whether a subject has actually been set.
      return this.userDayItemReason!=null && this.userDayItemReason.getHasRelatedSubject();
   }
   
   @Override
   public boolean canChooseWholeDay() {
      // The user may choose only for part-or-whole-day reasons that contribute to planned time and
      // are not smartworking; setReason forces the flag for part-only and whole-day-only rules.
      return this.userDayItemReason!=null
         && this.userDayItemReason.getUseRuleProto() == HrHr1Enums.HR1ReasonUseRule.HR1ReasonUseRulePartOrWholeDay
         && this.userDayItemReason.getIsPlannedContrib()
         && !this.userDayItemReason.getIsSmartworking();
   }

   @Override
   public boolean isWholeDayOnly() {
      return this.userDayItemReason!=null 
         && this.userDayItemReason.getUseRuleProto() == HrHr1Enums.HR1ReasonUseRule.HR1ReasonUseRuleWholeDayOnly;
   }
   
   @Override
   public boolean areNotesMandatory() {
      // Notes are required for reasons "#1" and "#2" only when getAllowedCommonReasons for that id
      // returns more than one entry; with zero or one entry they stay optional.
      return this.userDayItemReason!=null 
            && (this.userDayItemReason.getIdent().getReasonId().equals("#1") || this.userDayItemReason.getIdent().getReasonId().equals("#2"))
            && getAllowedCommonReasons(this.userDayItemReason.getIdent().getReasonId()).size()>1;
   }
   
   @Override
   public boolean validate(errorInfo objErrorInfo) {
      
      // The checks form an else-if chain, so the first failing one adds a single error and the
      // rest are skipped. The reason-null check must come first, because later branches call
      // getReason() without a null check. ret becomes true only when every check passes and no
      // whole-day conflict is found.
      boolean ret = false;
      if (this.getReason() == null) {
         errorItem oError = new errorItem();
         oError.setTag(100);
         oError.setErrorType(IErrorItem.errorType.Validation);
         oError.setNativeErrorMessageId(R.string.hr1_reason_is_mandatory_error);
         objErrorInfo.addError(oError);
      }
      // ---------------------------------
      else if (this.getDate() == null) {
         errorItem oError = new errorItem();
         oError.setTag(101);
         oError.setErrorType(IErrorItem.errorType.Validation);
         oError.setNativeErrorMessageId(R.string.hr1_date_is_mandatory_error);
         objErrorInfo.addError(oError);
      }
      // ---------------------------------
      else if (this.getOwner().getUserDayItemMgr().getUserDayItems().size() > 10) {
         errorItem oError = new errorItem();
         oError.setTag(109);
         oError.setErrorType(IErrorItem.errorType.Validation);
         oError.setNativeErrorMessageId(R.string.hr1_reason_not_allowed_this_day);
         objErrorInfo.addError(oError);
      }
      
      // ---------------------------------
      // cannot add common reasons on rest or holiday day
      else if (!owner.isUndefinedShift() && (owner.isRest() || owner.isHoliday())
            && (!this.getReason().getAllowRestDays() || this.getReason().getIsPlannedContrib())) {
         errorItem oError = new errorItem();
         oError.setTag(109);
         oError.setErrorType(IErrorItem.errorType.Validation);
         oError.setNativeErrorMessageId(R.string.hr1_reason_not_allowed_this_day);
         objErrorInfo.addError(oError);
      }
      // ---------------------------------
      else if (this.getDuration().isZero() && 
            (!this.getReason().getIdent().getReasonId().equals("#0") || !owner.isUndefinedShift()) &&
            !getWholeDay()) {
         // A zero duration is accepted only for whole-day items or for reason "#0" on an undefined
         // shift; every other zero duration ends here.
         errorItem oError = new errorItem();
         oError.setTag(103);
         oError.setErrorType(IErrorItem.errorType.Validation);
         oError.setNativeErrorMessageId(R.string.hr1_duration_is_mandatory_error);
         objErrorInfo.addError(oError);
      }
      // ---------------------------------
      else if (this.getDuration().isGreaterThan(this.getMaxAllowedDuration())) {
         // The cap comes from getMaxAllowedDuration, so for planned-contributing reasons on a
         // defined shift it is the planned duration, not the remainder of 24.0.
         errorItem oError = new errorItem();
         oError.setTag(103);
         oError.setErrorType(IErrorItem.errorType.Validation);
         oError.setNativeErrorMessageId(R.string.hr1_duration_is_greater_than_allowed);
         objErrorInfo.addError(oError);
      }
      // ---------------------------------
      else if (userDayItemReason.getHasRelatedSubject() && StringUtilities.isEmpty(this.getRefNationalIdentifier())
            && !AppConfiguration.getModel().getFeature("hr1_related_subject_not_mandatory").isEnabled()) {
         // Skipped when the "hr1_related_subject_not_mandatory" feature is enabled in the app
         // model.
         errorItem oError = new errorItem();
         oError.setTag(107);
         oError.setErrorType(IErrorItem.errorType.Validation);
         oError.setNativeErrorMessageId(R.string.hr1_related_subject_is_mandatory_error);
         objErrorInfo.addError(oError);
      }
      // ---------------------------------
      else if (areNotesMandatory() && StringUtilities.isEmpty(getNotes())) {
         errorItem oError = new errorItem();
         oError.setTag(106);
         oError.setErrorType(IErrorItem.errorType.Validation);
         oError.setNativeErrorMessageId(R.string.hr1_notes_are_mandatory_error);
         objErrorInfo.addError(oError);
      }
      
      else {
         // The loop compares idents to skip this item itself. A whole-day item conflicts with any
         // other item whose reason id is not "#0", and a partial item conflicts with any other
         // whole-day item.
         ret = true;
         
         // Check intra-reasons whole day
         for(HR1UserDayItem userDayItem : owner.getUserDayItems()) {
            if (this.getWholeDay() 
                  && !userDayItem.getIdent().equals(this.getIdent())
                  && !userDayItem.getReasonId().equals("#0")) {
               ret = false;
            }
            if (!this.getWholeDay() 
                  && !userDayItem.getIdent().equals(this.getIdent())
                  && userDayItem.getWholeDay()) {
               ret = false;
            }
            if (!ret) {
               errorItem oError = new errorItem();
               oError.setTag(108);
               oError.setErrorType(IErrorItem.errorType.Validation);
               oError.setNativeErrorMessageId(R.string.hr1_whole_day_incompatible_error);
               objErrorInfo.addError(oError);
               // Stops at the first conflict, so at most one tag-108 error is added.
               break;
            }
         }
       
         
      }
      
      return ret;
   }
   
   @Override
   public void doSave(errorInfo objErrorInfo) {
      // Marks the item with local update status before writing it through doReplace; deletions
      // queued by the manager's doDeleteUserDayItem are flushed in the same save.
      this.setLocalStatusUpdate();
      this.doReplace(objErrorInfo);
      this.owner.getUserDayItemMgr().doDeletePendingItems(objErrorInfo);
      owner.invalidateSummary();
   }
   
   protected boolean doLoadData() {
      
      // Returns false when a non-empty reason id or reference identifier cannot be resolved for
      // the owner's day; empty ids are not failures. A failed reason lookup returns before the
      // subject lookup, so the previous subject object stays in place.
      HRModuleConfigHR1 oHRModule = (HRModuleConfigHR1) AppConfiguration.getModel().getModule("PWAP1").getModuleConfig();
      
      this.userDayItemReason = oHRModule.getEmployeeReasonByKey(this.owner.getIdent(), this.getReasonId());
      if (!StringUtilities.isEmpty(this.getReasonId()) && this.userDayItemReason == null)
         return false;
      
      this.userDayItemRelatedSubject = oHRModule.getEmployeeRelatedSubject(this.getRefNationalIdentifier());
      return !StringUtilities.isEmpty(this.getRefNationalIdentifier()) ? (this.userDayItemRelatedSubject != null) : true;
   }
   
   @Override
   public IHR1UserDayItemUI getUserDayItemUI() {
      return this;
   }

   @Override
   public List<IHREmployeeCommonReasonHR1> getAllowedCommonReasons() {
      return getAllowedCommonReasons(null);
   }

   @Override
   public List<IHREmployeeCommonReasonHR1> getAllowedCommonReasons(String fromReason) {
      
      List<IHREmployeeCommonReasonHR1> ret = new ArrayList<IHREmployeeCommonReasonHR1>();
      List<IHREmployeeCommonReasonHR1> allReasons = ((HRModuleConfigHR1)AppConfiguration.getModel().getModule("PWAP1").
            getModuleConfig()).listEmployeeReasonsFromDay(this.owner.getIdent(), true);
               
      // A null id returns the configured list as obtained. "#0" keeps "#0" and smartworking
      // reasons, "#1" keeps planned-contributing reasons other than "#0" and smartworking, and
      // "#2" keeps those that do not contribute; any other id yields an empty list.
      if (fromReason==null)
         ret = allReasons; 
      else if (fromReason.equals("#0")) {
         for(IHREmployeeCommonReasonHR1 ecrHR1 : allReasons)
            if (ecrHR1.getIdent().getReasonId().equals("#0") || ecrHR1.getIsSmartworking()) 
               ret.add(ecrHR1);
      }
      else if (fromReason.equals("#1")) {
         for(IHREmployeeCommonReasonHR1 ecrHR1 : allReasons)
            if (ecrHR1.getIsPlannedContrib() && !ecrHR1.getIdent().getReasonId().equals("#0") && !ecrHR1.getIsSmartworking()) 
               ret.add(ecrHR1);
      }
      else if (fromReason.equals("#2")) {
         for(IHREmployeeCommonReasonHR1 ecrHR1 : allReasons)
            if (!ecrHR1.getIsPlannedContrib())
               ret.add(ecrHR1);
      }
         
      return ret;
   }

   @Override
   public List<IHRRelatedSubject> getRelatedSubjects() {
      // Not narrowed by this item's day or reason; the whole configured list is offered.
      return ((HRModuleConfigHR1)AppConfiguration.getModel().getModule("PWAP1").
            getModuleConfig()).listEmployeeRelatedSubjects();
   }
   
   @Override
   public IHR1UserDayItemBO clone() {
      
      HR1UserDayItem ret = new HR1UserDayItem();
      ret.fromProto(this.toProto());
      // The owner must be attached before doLoadData, because the reason lookup uses the owner's
      // ident; the load result is not checked.
      ret.setOwner(this.owner);
      ret.doLoadData();
      
      return ret;
   }
   
   @Override
   public void apply(IHR1UserDayItemBO newData) {
      
      // local_modified is saved and restored around fromProto, so taking over new data does not
      // change that flag; newData must be an HR1UserDayItem because of the cast.
      short saveModified = this.local_modified;
      
      this.fromProto(((HR1UserDayItem)newData).toProto());
      this.local_modified = saveModified;
      doLoadData();
      owner.invalidateSummary();
   }
   
   
   public abstract HrHr1Data.HR1DayItemIdent getIdent();
   
   public abstract String getReasonId();
   public abstract void setReasonId(String reasonId);
   
   public abstract String getRefNationalIdentifier();
   public abstract void setRefNationalIdentifier(String NationalIdentifier);
   
   /**
    * Callers compare and subtract the result directly, so implementations must not return null.
    */
   public abstract IHRInterval getDuration();
   public abstract void setDuration(IHRInterval interval);

   public abstract String getNotes();
   public abstract void setNotes(String notes);
}
