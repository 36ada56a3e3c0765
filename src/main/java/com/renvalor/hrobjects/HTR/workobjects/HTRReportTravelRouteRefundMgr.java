/*
 * Manages the route refunds of one travel: it creates, lists, updates and deletes them and exposes
 * the travel's route point manager. New refunds are local drafts keyed to the travel head, with
 * row numbers from a decreasing counter. They are initialised and loaded before they join the
 * travel's list. Change permission comes from allow_change_request on the travel's owner. Deleting
 * a stored refund is either a local delete or a delete-status replace that is then saved.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.IHRCarModelHTR;
import com.renvalor.hrinterfaces.HTR.IHRCarTypeHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointMgr;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrobjects.HTR.HTRReportTravelRouteRefund;

import java.util.List;

public class HTRReportTravelRouteRefundMgr implements IHTRReportTravelRouteRefundMgr {
  HTRReportTravel owner;
  /**
   * Lowest row number used or seen; it starts at 0, so new refunds are numbered -1, -2 and so on.
   */
  int                       last_row_nr;
  
  HTRReportTravelRouteRefundMgr(HTRReportTravel owner) {
    super();
    this.owner = owner;
  }
  private HTRReportTravelRouteRefund factory(errorInfo info) {
    // Builds the draft and consumes a row number without checking info; doAddRouteRefund checks it
    // afterwards.
    HTRReportTravelRouteRefund tmp = new HTRReportTravelRouteRefund(this);
    tmp.emptyValues();
    tmp.CreateLocalDraft(info);
    tmp.SetKeyForParent(owner.head);
    tmp.setRowNr(--last_row_nr);
    return tmp; 
  }
  void updateRouteRefundsRowNr(HTRReportTravelRouteRefund item) {
    // Keeps the counter at the smallest known row number so later new rows stay below it.
    this.last_row_nr = Math.min(this.last_row_nr, item.getRowNr());
  }
  boolean allow_change_manager() {
    return this.owner.owner.allow_change_request();
  }
  
  @Override
  public List<? extends IHTRReportTravelRouteRefundBO> getRouteRefunds() {
    return this.owner.getReportTravelRouteRefundsList();
  }
  @Override
  public void doSetCar(IHRCarTypeHTR carType, IHRCarModelHTR carModel, String licensePlate, errorInfo info) {
    // Each refund gets the car type and model only when given and changeable, and the plate only
    // when non-empty, then is saved. Entries without a refund record are skipped, and an error
    // stops the loop before the next refund.
    for(IHTRReportTravelRouteRefundBO tmpTravelRouteRefund : getRouteRefunds()) {
        if(!info.isAllOk())
          break;
        IHTRReportTravelRouteRefundUI tmpReportTravel = tmpTravelRouteRefund.getReportTravelRouteRefund();
        if(tmpReportTravel != null)        {
          if (carType != null && tmpReportTravel.canChangeCarType())
            tmpReportTravel.doSetCarType(carType, info);
          if (carModel != null && tmpReportTravel.canChangeCarModel())
            tmpReportTravel.doSetCarModel(carModel, info);
          if(!StringUtilities.isEmpty(licensePlate))
            tmpReportTravel.setLicensePlate(licensePlate);
          tmpTravelRouteRefund.doSave(info);
        }
    }
  }
  
  @Override
  public boolean canAddRouteRefund() {
    HREmployeeHistoryHTR emp_history = this.owner.owner.getConfig().getEmployeeHistoryHTR(this.owner.owner.getEmpIdent(), this.owner.owner.getHistoryDate());
    // Adding is blocked while the employee history auto-fills the refund with the lowest distance.
    return this.owner!=null && this.owner.owner!=null && this.owner.owner.allow_change_request() && !emp_history.getAutoFillRefundWithLowestDistance();
  }
  @Override
  public IHTRReportTravelRouteRefundBO doAddRouteRefund(errorInfo info) {
    HTRReportTravelRouteRefund new_obj = factory(info); 
    if(info.isAllOk()) {
      // Each step runs only if the previous one left info OK; the refund joins the list and
      // updates the counter only when all succeed, otherwise null is returned.
      new_obj.initNew(info);
      if(info.isAllOk()) {
        new_obj.doLoadData(info);
        if(info.isAllOk()) {
          this.owner.addReportTravelRouteRefundItem(new_obj);
          updateRouteRefundsRowNr(new_obj);
        }
      }
    }
    return (info.isAllOk())? new_obj : null;
  }
  @Override
  public boolean canDeleteRouteRefund(IHTRReportTravelRouteRefundBO item) {
    // Besides list membership and change permission, either a delete or a local delete being
    // allowed is enough.
    return this.owner.getReportTravelRouteRefundsList().contains(item) && allow_change_manager() && (((HRBidirectionalQueuableDaoUID)item).canDelete() || ((HRBidirectionalQueuableDaoUID)item).canLocalDelete() );
  }
  @Override
  public boolean doDeleteRouteRefund(IHTRReportTravelRouteRefundBO item, errorInfo info) {
    boolean r;
    HTRReportTravelRouteRefund tmp_route_refund = (HTRReportTravelRouteRefund)item;
    // r starts as list membership; a refund never serialized needs no storage call and is just
    // removed from the list.
    if(r = this.owner.getReportTravelRouteRefundsList().contains(tmp_route_refund)) {
      if(tmp_route_refund.isSerialized() ) {
        // A locally deletable refund is deleted directly. Otherwise a deletable one is flagged for
        // deletion, replaced in storage and saved, and one allowing neither raises an exception.
        if(tmp_route_refund.canLocalDelete()) {
          tmp_route_refund.doDelete(info);
          r = info.isAllOk();
        }
        else {
          if(tmp_route_refund.canDelete()) {
            tmp_route_refund.setLocalStatusDelete();
            tmp_route_refund.doReplace(info);
            r = info.isAllOk();
            if(r) {
              this.owner.MarkDataChanged();
              this.owner.owner.SavePendingObjects(info);
            }
          }
          else IllegalConditionException.throwNew();
        }
      }
      if(r)
        this.owner.getReportTravelRouteRefundsList().remove(tmp_route_refund);
    }
    return r;
  }
  @Override
  public IHTRRoutePointMgr getRoutePointMgr() {
    return this.owner.route_point_mgr;
  }
  
}
