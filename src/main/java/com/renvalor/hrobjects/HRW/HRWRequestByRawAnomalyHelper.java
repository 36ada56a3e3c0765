/*
 * Builds a workflow request helper from one attendance anomaly: the factory copies the anomaly's
 * day, start and end times, pre/post flags and duration into a new request. Later, create_request
 * decides whether the request still matches that anomaly. If it does, the anomaly is attached as a
 * reference before the base class creates the request; if not, all references are cleared.
 * create_request and getReasons both depend on the anomaly and action_behaviour fields that
 * factoryByAnomaly sets.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReason;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.List;

public class HRWRequestByRawAnomalyHelper extends HRWRequestHelper 
{
  protected HRWRequestByRawAnomalyHelper()
  {
  }
  /**
   * factory method. Build the request helper by anomaly
   * @param anomaly - the anomaly
   * @param reason - reason
   * @param approver_mode - approver mode
   * @param action_behaviour - action behaviour
   * @param e - out parameters for errors
   * @return the new request helper
   */
  public static HRWRequestByRawAnomalyHelper factoryByAnomaly(HRWorkFlowAttendanceAnomalies anomaly, IHREmployeeReasonHRW reason, boolean approver_mode, int action_behaviour, errorInfo e)
  {
    HRWRequestByRawAnomalyHelper result = new HRWRequestByRawAnomalyHelper();
    result.action_behaviour = action_behaviour;
    result.anomaly = anomaly;
    result.approver_mode = approver_mode;
    // approver_mode picks the module whose configuration is used: AP110 when true, AP100
    // otherwise. The cast requires that module's configuration to be an HRModuleConfigHRW.
    if (approver_mode)
      result.config = (HRModuleConfigHRW)AppConfiguration.getModel().getModule("AP110").getModuleConfig();
    else
      result.config = (HRModuleConfigHRW)AppConfiguration.getModel().getModule("AP100").getModuleConfig();
    // The request spans only the anomaly's own day and takes its behaviour from the anomaly's
    // future request.
    HRRequestHRW request = HRRequestHRW.factoryRequestHRW((HREmployeeReasonHRW)reason, anomaly.getPersonInfo().getEmpInfo().getEmpIdent(), anomaly.getItemDate().toOneDayRange(), approver_mode, anomaly.getFutureRequest().getBehaviour(), e);
    // If the request factory returns null, the helper is still returned, but no request is
    // assigned to it here.
    if (request != null)
    {
      request.setPersonInfo(anomaly.getPersonInfo());
      request.justification_start_time = anomaly.getStartTime();
      request.justification_end_time = anomaly.getEndTime();
      request.workflow_is_pre_not = anomaly.getStartTime().isPreNot();
      request.workflow_is_post_not = anomaly.getEndTime().isPostNot();
      request.setQuantity_Hours(anomaly.getDuration());
      result.request = request;
    }
    return result;
  }

  HRWorkFlowAttendanceAnomalies anomaly;
  /** approver's action behaviour */
  private int action_behaviour;
    
  /** {@inheritDoc} */
  protected void create_request(errorInfo e)
  {
    boolean bReference = false;
    // Behaviours 1, 2, 3, 7, 8 and 10 to 13 keep the anomaly reference while the request's date
    // range is still the anomaly's single day. Behaviour 4 also needs identical start and end
    // times, and any other behaviour never keeps it. For example, a behaviour-4 request whose end
    // time no longer equals the anomaly's end time loses all its references.
    switch(request.getBehaviour())
    {
      case 1:
      case 2:
      case 3:
      case 7:
      case 8:
      case 10:
      case 11:
      case 12:
      case 13:
        if (request.getDateRange().equals(anomaly.getItemDate().toOneDayRange()))
          bReference = true;
        break;
      case 4:
        if (request.getDateRange().equals(anomaly.getItemDate().toOneDayRange()) && request.getStartTime().equals(anomaly.getStartTime()) && request.getEndTime().equals(anomaly.getEndTime()))
          bReference = true;
        break;
      default:
        break;
    }    
    if (bReference)
      request.addReference(anomaly);
    else
      request.references.clear();
    // References are settled before the base creation runs, so it works with the final reference
    // list.
    super.create_request(e);
  }

  /** {@inheritDoc} */
  @Override
  public List<IHREmployeeReason> getReasons(errorInfo e)
  {
    // Reasons depend on both the approver's action behaviour and approver_mode, and are copied
    // into a new list typed to the wider IHREmployeeReason interface.
    List<IHREmployeeReasonHRW> reasons = anomaly.getActionReasons(action_behaviour, approver_mode);
    return new ArrayList<IHREmployeeReason>(reasons);
  }

}
