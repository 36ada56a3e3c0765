/*
 * Chooses the request UI helper class for a workflow request, either from an existing request's
 * source or from the reason picked for a new one. Each method only dispatches, and the chosen
 * helper's own factory builds the object.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.IHRPersonInfo;

public class HRWRequestFactory
{
  /**
   * Build the appropriate UI helper for the specified request 
   * @param req - the request
   * @return the UI helper or null if the request source is not supported
   */
  public static IHRWorkflowRequestUI factoryByRequest(HRRequestHRW req)
  {
    IHRWorkflowRequestUI result;
    // Justification, missing-stamp and shift-change sources share the general helper, and both
    // cancel sources use the cancel helper. Any other source returns null, which callers must
    // handle.
    switch (req.req_source)
    {
      case Attendance_Justification:
      case Attendance_MissingStamp:
      case Attendance_ChangeShift:
        result = HRWRequestHelper.factoryByRequest(req);
        break;
      case Attendance_Cancel_Justification:
      case Attendance_Cancel_MissingStamp:
        result = HRWRequestHelperCancel.factoryByRequest(req);
        break;

      default:
        result = null;
        break;
    }
    return result;
  }
  
  public static IHRWorkflowRequestUI factoryByReason(HREmployeeReasonHRW reason, IHRPersonInfo person, IHRDateRange range, boolean approver_mode, errorInfo e)
  {
    IHRWorkflowRequestUI result = null;
    // A reason whose HR id equals "~~~~MS~~~~" goes to the multi missing-stamp helper, and every
    // other reason goes to the general helper with the same arguments.
    if (StringUtilities.Equal(reason.getHrReasonId(), "~~~~MS~~~~"))
      result = HRWRequestHelperMissingStampMulti.factoryByReason(reason, person, range, approver_mode, e);
    else
      result = HRWRequestHelper.factoryByReason(reason, person, range, approver_mode, e);
    return result;
  }
}
