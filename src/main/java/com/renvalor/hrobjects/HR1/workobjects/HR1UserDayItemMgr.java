/*
 * Manages a day's list of time-card items, which lives in the owning HR1DayBO: it creates items as
 * local drafts, decides whether items may be added, edited or deleted, and keeps the first item
 * with reason "#0" or a smartworking reason in step with the other items' durations. Serialized
 * items are deleted in two steps: doDeleteUserDayItem removes them from the list and queues them,
 * and doDeletePendingItems later deletes them or stores a delete status. New rows get decreasing
 * negative row numbers, and changes to the list invalidate the owner's summary.
 */
package com.renvalor.hrobjects.HR1.workobjects;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemMgr;
import com.renvalor.hrobjects.HR1.HR1UserDayItem;
import com.renvalor.hrobjects.HR1.HRModuleConfigHR1;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.List;

public class HR1UserDayItemMgr implements IHR1UserDayItemMgr {
   
   private HR1DayBO owner;
   
   public HR1UserDayItemMgr(HR1DayBO owner) {
      
      this.owner = owner;
   }
   
   /**
    * Starts at 0 and only decreases: factory pre-decrements it and updateUserDayItemNr keeps the
    * minimum, so each new row gets a lower number than the last (-1, -2, ...).
    */
   private int last_row_nr;
   /**
    * Null until the first deferred delete, and reset to null after every flush, including one that
    * stops on an error.
    */
   private List<IHR1UserDayItemBO> userDayItemsToDelete;
   
   private HR1UserDayItem factory(errorInfo objErrorInfo) {
      
      HR1UserDayItem ret = new HR1UserDayItem();
      ret.setOwner(this.owner);
      ret.emptyValues();
      ret.SetKeyForParent(owner.getHead());
      ret.CreateLocalDraft(objErrorInfo);
   
      // A failed draft creation returns null, and the row number is consumed only on success.
      if (!objErrorInfo.isAllOk())
         ret = null;
      else {
         ret.setRowNr(--this.last_row_nr);
      }
      
      return ret;
   }
   
   @Override
   public List<? extends IHR1UserDayItemBO> getUserDayItems() {
      
      return owner.getUserDayItems();
   }
   
   @Override
   public boolean canAddUserDayItem() {
      
      // Requires an editable card, fewer than 10 items and a summary total below 24.0.
      return owner.canChangeTimeCard() &&
            owner.getUserDayItems().size() < 10 && 
            owner.getSummary().getTotalDuration().isLowerThan(new HRInterval(24.0));
   }
   
   @Override
   public boolean canAddUserDayItem(String commonReasonId) {
      
      // For "#0" it also requires an unmet planned contribution (or an undefined shift), plus
      // either no worked hours yet, or worked hours with no smartworking present and a
      // smartworking reason configured for the day.
      return canAddUserDayItem() && (
            !commonReasonId.equals("#0") || (
                  (!owner.getSummary().isPlannedContribOk() || owner.isUndefinedShift()) &&
                  ( !owner.getSummary().isWorkedHoursPresent() ||
                    !owner.getSummary().isSmartWorkingPresent() && ((HRModuleConfigHR1)AppConfiguration.getModel().getModule("PWAP1").
                          getModuleConfig()).getSmartworkingReason(owner.getIdent())!=null
                  )
            ));
   }
   
   @Override
   public boolean canEditUserDayItem() {
      
      return owner.canChangeTimeCard();
   }

   @Override
   public IHR1UserDayItemBO doAddUserDayItem(errorInfo objErrorInfo) {

      HR1UserDayItem ret = factory(objErrorInfo);
      
      if (!objErrorInfo.isAllOk())
         ret = null;
      else {
         
         // Takes the day's date and appends at the end, while doAddWorkedHours inserts at the
         // front.
         ret.setDate(owner.getDate());
         owner.getUserDayItems().add(ret);
         this.updateUserDayItemNr(ret);
         owner.invalidateSummary();
      }
      
      return ret;
   }
   
   @Override
   public IHR1UserDayItemBO doAddWorkedHours(errorInfo objErrorInfo) {
      
      HR1UserDayItem ret = factory(objErrorInfo);
      if (objErrorInfo.isAllOk()) {
         
         ret.setReasonId("#0");
         ret.doLoadData();
         // Duration is planned minus justified time, e.g. planned 8, justified 6 gives 2; with
         // zero planned time this method sets no duration.
         if (!owner.getPlannedDuration().isZero())
            ret.setDuration(owner.getPlannedDuration().subtractInterval(owner.getSummary().getJustifiedDuration()));
         
         // A negative remainder (justified above planned) returns null without adding anything,
         // while zero is still added.
         if (ret.getDuration().toMinutes() >= 0) {
            
            owner.getUserDayItems().add(0, ret);
            this.updateUserDayItemNr(ret);
            owner.invalidateSummary();
         }
         else ret = null;
      }
      else ret = null;
      
      return ret;
   }
   
   @Override
   public void updateWorkedHours(IHR1UserDayItemBO userDayItem, boolean doSave, errorInfo objErrorInfo) {

      boolean found = false;
      // Acts only on the first item whose reason is "#0" or smartworking. A whole-day or
      // smartworking change deletes that item. Otherwise a planned-contributing change shrinks it
      // by the time justified beyond planned, e.g. planned 8, justified 9, item 5 becomes 4, and
      // the item is deleted at zero or below.
      for(HR1UserDayItem od : owner.getUserDayItems()) {
         if(od.getReason().getIdent().getReasonId().equals("#0") || od.getReason().getIsSmartworking()) {
            if (!userDayItem.getUserDayItemUI().getWholeDay() && (userDayItem.getUserDayItemUI().getReason() == null || !userDayItem.getUserDayItemUI().getReason().getIsSmartworking())) {
               if (userDayItem.getUserDayItemUI().getReason() != null
                     && userDayItem.getUserDayItemUI().getReason().getIsPlannedContrib()) {
                  if (!owner.getPlannedDuration().isZero()) {
                     // Invalidated first so that the excess is not read from a summary cached
                     // before the change.
                     owner.invalidateSummary();
                     IHRInterval dblPlannedDuration = owner.getPlannedDuration();
                     IHRInterval dblExcess = owner.getSummary().getJustifiedDuration().subtractInterval(dblPlannedDuration);
      
                     od.setDuration(od.getDuration().subtractInterval(dblExcess));
      
                     if ((od.getDuration().isLowerThan(HRInterval.zero())) || (od.getDuration().isZero())) {
                        owner.getUserDayItemMgr().doDeleteUserDayItem(od, objErrorInfo);
                     }
                  }
               }
               // The contains check skips saving an item that was just deleted above.
               if (doSave && owner.getUserDayItems().contains(od))
                  od.doSave(objErrorInfo);
            }
            else {
               owner.getUserDayItemMgr().doDeleteUserDayItem(od, objErrorInfo);
            }
            found = true;
            // Stopping after the first match also ends iteration over a list that the deletion
            // above may have shortened.
            break;
         }
      }
      if (!found && !userDayItem.getUserDayItemUI().getWholeDay() && (userDayItem.getUserDayItemUI().getReason() == null || !userDayItem.getUserDayItemUI().getReason().getIsSmartworking()) && !owner.getPlannedDuration().isZero()) {
         owner.invalidateSummary();
         IHRInterval dblPlannedDuration = owner.getPlannedDuration();
         IHRInterval dblExcess = dblPlannedDuration.subtractInterval(owner.getSummary().getJustifiedDuration());
         // With no "#0" or smartworking item, only a positive shortfall adds one, e.g. planned 8,
         // justified 7.5 adds 0.5.
         if (dblExcess.isGreaterThan(HRInterval.zero())) {
            userDayItem = this.doAddWorkedHours(objErrorInfo);
            if (doSave && userDayItem != null) {
               userDayItem.doSave(objErrorInfo);
            }
         }
      }
      owner.invalidateSummary();      
   }

   @Override
   public boolean canDeleteUserDayItem(IHR1UserDayItemBO userDayItemNr) {
      
      return this.canAddUserDayItem() && !userDayItemNr.getUserDayItemUI().getReason().getIdent().getReasonId().equals("#0");
   }


   @Override
   public boolean doDeleteUserDayItem(IHR1UserDayItemBO userDayItemNr, errorInfo objErrorInfo) {
      
      // Returns false with no change when the item is not in this day's list. Unserialized items
      // are just removed; serialized ones are queued if local or stored delete is allowed, and
      // otherwise an IllegalConditionException is thrown.
      HR1UserDayItem old = (HR1UserDayItem) userDayItemNr;
      
      boolean ret = false;
      if (this.owner.getUserDayItems().contains(old)) {
         
         if (!old.isSerialized())
            ret = true;
         else if (old.canLocalDelete() || old.canDelete()) {
            
            if (this.userDayItemsToDelete==null)
               this.userDayItemsToDelete = new ArrayList<>();
            this.userDayItemsToDelete.add(old);
            ret = true;
         }
         else IllegalConditionException.throwNew();
         
         if (ret) {
            this.owner.getUserDayItems().remove(old);
            owner.invalidateSummary();
         }
      }
      
      return ret;
   }
   
   @Override
   public boolean doDeletePendingItems(errorInfo objErrorInfo) {
      
      boolean ret = true;
      
      if (this.userDayItemsToDelete!=null) {
         
         for(IHR1UserDayItemBO iOld : this.userDayItemsToDelete) {
            
            HR1UserDayItem old = (HR1UserDayItem) iOld;
            // Locally deletable items are deleted directly; others that allow delete get a delete
            // status written through doReplace. The first error stops the loop.
            if (old.canLocalDelete()) {
               old.doDelete(objErrorInfo);
               if (!objErrorInfo.isAllOk()) {
                  ret = false;
                  break;
               }
            }
            else if (old.canDelete()) {
               old.setLocalStatusDelete();
               old.doReplace(objErrorInfo);
               if (!objErrorInfo.isAllOk()) {
                  ret = false;
                  break;
               }
            }
         }
      
         this.userDayItemsToDelete = null;
      }
      
      return ret;
   }

   @Override
   public void doSaveAll(errorInfo objErrorInfo) {

      // Each item's doSave already flushes pending deletions, so the call after the loop matters
      // when the list is empty.
      for(IHR1UserDayItemBO od : this.getUserDayItems()) {
         od.doSave(objErrorInfo);
      }
      
      this.doDeletePendingItems(objErrorInfo);
   }

   
   void updateUserDayItemNr(HR1UserDayItem od) {
      
      // Keeps last_row_nr at or below the added item's row number, so the next factory call goes
      // lower still.
      this.last_row_nr = Math.min(this.last_row_nr, od.getRowNr());
   }
}
