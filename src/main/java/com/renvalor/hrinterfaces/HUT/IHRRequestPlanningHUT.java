/*
 * Models a planning change request that goes from a source planning event to a destination one.
 * The destination is built by setting a day shift and start and end times, and has-methods report
 * which parts are present. The lifecycle methods validate, save, cancel and send the request, and
 * most report failures through an errorInfo argument. Int constants grouped by IntDef annotations
 * define the allowed workflow behaviour and planning item type values.
 */
package com.renvalor.hrinterfaces.HUT;

import androidx.annotation.IntDef;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRBidirectionalErrors;
import com.renvalor.hrinterfaces.IHRDayShift;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IHRRequestPlanningHUT extends IHRRequest, IHRBidirectionalErrors
{
  /**
   * SOURCE retention keeps this annotation out of the class files, so it only drives lint checks
   * on int values.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
    WORKFLOW_DIRECT_BEHAVIOUR_UNKNOWN,
    WORKFLOW_DIRECT_BEHAVIOUR_BY_SHIFT,
    WORKFLOW_DIRECT_BEHAVIOUR_BY_INTERVAL
          })
  public @interface WorkFlowDirectBehaviour
  {}
    
  /**
   * UNKNOWN is -9, apart from the positive BY_SHIFT and BY_INTERVAL codes, so it cannot collide
   * with them.
   */
  int WORKFLOW_DIRECT_BEHAVIOUR_UNKNOWN     = -9;
  int WORKFLOW_DIRECT_BEHAVIOUR_BY_SHIFT    = 1;
  int WORKFLOW_DIRECT_BEHAVIOUR_BY_INTERVAL = 2;
  
  ////////////////////////////////////////////////////////////////////////////////////////////////
  
  String getGenericDescription();

  IHRPlanningEvent getSrcEvent();
  IHRPlanningEvent getDstEvent();

  void setDstShift(IHRDayShift dayShift);
  boolean hasDstShift();
  boolean isRestDestShift();

  void setDstStartTime(IHRSpecializedTime startTime);
  IHRSpecializedTime getDstStartTime();

  void setDstEndTime(IHRSpecializedTime endTime);
  IHRSpecializedTime getDstEndTime();

  boolean hasDstStampPair();
  IHRStampPair getDstStampPair();
  
  ////////////////////////////////////////////////////////////////////////////////////////////////
  
  boolean validate(errorInfo error);
  boolean doSave(errorInfo error);
  boolean canUserCancel();
  void doUserCancel(errorInfo error);
  boolean mayUserCancel();
  /**
   * Unlike canUserCancel, this check takes an errorInfo, so a negative answer can carry a reason.
   */
  boolean canUserSend(errorInfo error);
  void doUserSend(errorInfo error);
  
  
  ////////////////////////////////////////////////////////////////////////////////////////////////
  
  int PLANNING_ITEM_TYPE_SOURCE      = 1;
  /**
   * Source is 1 and destination is 2; PlanningItemType limits int values to these two.
   */
  int PLANNING_ITEM_TYPE_DESTINATION = 2;
  
  @SuppressWarnings("unused")  
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({PLANNING_ITEM_TYPE_SOURCE, PLANNING_ITEM_TYPE_DESTINATION})
  public @interface PlanningItemType {}

}
