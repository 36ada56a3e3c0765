/*
 * Creates, adds and deletes the travels of an expense report. A new travel gets a fresh head
 * stored as a local draft and keyed to the report head. The head is numbered from a counter that
 * only decreases and given the default contractual treatment from the employee history valid at
 * the report's history date. canAddTravel and canDeleteTravel gate these actions on report and
 * travel state and on company settings.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelMgr;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrobjects.HTR.HTRReportTravelHead;

import java.util.List;

class HTRReportTravelMgr implements IHTRReportTravelMgr {
  HTRReportBO owner;
  /**
   * Lowest travel number handed out or seen; the int default of 0 makes the first new travel -1.
   */
  int           last_row_nr;

  HTRReportTravelMgr(HTRReportBO owner) {
    this.owner = owner;
  }

  void updateTravelNr(HTRReportTravel item) {
    // Keeps the counter at the smallest known number: a counter at -1 and an item numbered -3 give
    // -3, so the next new travel gets -4.
    this.last_row_nr = Math.min(this.last_row_nr, item.head.getReportTravelNr());
  }

  private HTRReportTravel factory(errorInfo info) {
    // Missing config or employee history returns null without setting an error in info.
    if (this.owner.getConfig() == null)
      return null;
    HREmployeeHistoryHTR emp_history = this.owner.getConfig().getEmployeeHistoryHTR(this.owner.getEmpIdent(), this.owner.getHistoryDate());
    if (emp_history == null)
      return null;
    HTRReportTravelHead tmp_head = new HTRReportTravelHead(this.owner);
    tmp_head.emptyValues();
    tmp_head.SetKeyForParent(this.owner.head);
    tmp_head.CreateLocalDraft(info);
    // The number and treatment are set only after the local draft succeeded.
    if (info.isAllOk()) {
      tmp_head.setReportTravelNr(--this.last_row_nr);
      tmp_head.setContractualTreatmentIdent(emp_history.getDefaultContractualTreatmentIdent());
      HTRReportTravel tmp = new HTRReportTravel(tmp_head, this.owner);
      tmp.initNew(info);
      return info.isAllOk() ? tmp : null;
    }
    return null;
  }

  private HTRReportTravel factoryFromDocument(IHTRDocumentManagerBO document_manager, errorInfo info) {
    if (this.owner.getConfig() == null)
      return null;
    HREmployeeHistoryHTR emp_history = this.owner.getConfig().getEmployeeHistoryHTR(this.owner.getEmpIdent(), this.owner.getHistoryDate());
    if (emp_history == null)
      return null;
    HTRReportTravelHead tmp_head = new HTRReportTravelHead(this.owner);
    tmp_head.emptyValues();
    tmp_head.SetKeyForParent(this.owner.head);
    tmp_head.CreateLocalDraft(info);
    if (info.isAllOk()) {
      tmp_head.setReportTravelNr(--this.last_row_nr);
      tmp_head.setContractualTreatmentIdent(emp_history.getDefaultContractualTreatmentIdent());
      HTRReportTravel tmp = new HTRReportTravel(tmp_head, this.owner);
      // Differs from factory only in setting the source document before initNew.
      tmp.setDocumentSource(document_manager);
      tmp.initNew(info);

      return info.isAllOk() ? tmp : null;
    }
    return null;
  }

  @Override
  public List<? extends IHTRReportTravel> getTravels() {
    return this.owner.getTravels();
  }

  @Override
  public boolean canAddTravel() {
    if (this.owner != null 
         && this.owner.config != null) {
      HREmployeeHistoryHTR empHistoryHTR = this.owner.config.getEmployeeHistoryHTR(this.owner.getEmpIdent(), this.owner.getHistoryDate());
      // Requires the employee history, the report accepting change requests and the history's
      // new-expense flag.
      if (empHistoryHTR != null && this.owner.allow_change_request() && empHistoryHTR.getCanNewExpense() )
        return true;
    }
    return false;
  }

  @Override
  public IHTRReportTravel doAddTravel(errorInfo info) {
    HTRReportTravel tmp = factory(info);
    // factory may return null with info still OK, so tmp is checked as well.
    if (info.isAllOk() == false || tmp == null)
      return null;
    this.owner.addTravelItem(tmp);
    this.updateTravelNr(tmp);
    return tmp;
  }

  @Override
  public IHTRReportTravel doAddTravelFromDocument(IHTRDocumentManagerBO document_manager, errorInfo info) {
    HTRReportTravel tmp = factoryFromDocument(document_manager, info);
    if (info.isAllOk() == false || tmp == null)
      return null;
    this.owner.addTravelItem(tmp);
    this.updateTravelNr(tmp);
    return tmp;
  }

  @Override
  public boolean canDeleteTravel(IHTRReportTravel travel) {
    boolean r = this.owner!=null && this.owner.getTravels().contains(travel) && travel.canChange();
    HTRReportTravel tmp_travel = (HTRReportTravel)travel;
    // A travel whose head has travel set can be deleted only while it has no advances.
    r = r && (tmp_travel.head.getHasTravel() == false || tmp_travel.getAdvancesList().size() <= 0);
    if (r) {
      // Since && binds tighter than ||, an origin of TRF blocks deletion when imported travels may
      // not be deleted, and an origin of CRM blocks it when CRM-imported travels may not be; the
      // first blocking route returns false.
      for (HTRRoutePointDaoContainer tmp_point_container : tmp_travel.getRoutesList())
        if (this.owner.company_config.getCanDeleteImportedTravel() == false && StringUtilities.Equal(tmp_point_container.getOrigin(), "TRF")
            || this.owner.company_config.getCanDeleteCrmImportedTravel() == false && StringUtilities.Equal(tmp_point_container.getOrigin(), "CRM"))
          return false;
    }
    return r;
  }

  @Override
  public boolean doDeleteTravel(IHTRReportTravel travel, errorInfo info) {
    HTRReportTravel tmp = (HTRReportTravel)travel;
    if (this.owner.getTravels().contains(tmp)) {
      // The travel leaves the report's list only after its delete succeeded.
      tmp.doDelete(info);
      if (info.isAllOk())
        this.owner.getTravels().remove(tmp);
    }
    return false;
  }
}
