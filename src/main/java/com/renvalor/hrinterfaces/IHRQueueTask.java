package com.renvalor.hrinterfaces;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.zinterfaces.IZQueueTask;

/**
 * Queueable task. This interface defines a task that can be put inside a task queue.
 */

public interface IHRQueueTask extends IZQueueTask {

  /**
   * The payload as UTF-8 encoded string
   *
   * @return Get the streamed string
   */
  public String getPayload();

  /**
   * Set true if and only if the payload is compressed
   *
   * @return Return true if the payload is compressed
   */
  public boolean getIsPayloadCompressed();

  /**
   * Return the first userd defined parameter of type string intended for whatever user usage.
   * Since speed and size are very critic issues, this utility method as well as the others str/number parameters are
   * defined for spedifing user parameters.
   *
   * @return Return a string
   */
  public String getParamStr1();

  /**
   * Return the second userd defined parameter of type string intended for whatever user usage
   *
   * @return Return a string
   */
  public String getParamStr2();

  /**
   * Return the first user defined parameter of type integer intended for whatever user usage
   *
   * @return Return a integer
   */
  public int getParamInt1();

  /**
   * Return the second user defined parameter of type integer intended for whatever user usage
   *
   * @return Return a integer
   */
  public int getParamInt2();

  /**
   * Return the first user defined parameter of type long/crc intended for whatever user usage
   *
   * @return Return a long
   */
  public long getParamCrc();

  /**
   * Return the first employee id
   *
   * @return Return a serialized employee id string
   */
  public String getParamEmpId();

  /**
   * Return the first company id
   *
   * @return Return a serialized company id string
   */
  public String getParamCompanyId();

  /**
   * Return the first start date
   *
   * @return Return a date object
   */
  public IHRDate getParamStartDate();

  /**
   * Return the first end date
   *
   * @return Return a date object
   */
  public IHRDate getParamEndDate();

  /**
   * Return the first user defined parameter of type boolean intended for whatever user usage
   *
   * @return Return a boolean
   */
  public boolean getParamBool1();

  /**
   * Return the second user defined parameter of type boolean intended for whatever user usage
   *
   * @return Return a boolean
   */
  public boolean getParamBool2();

  /**
   * Return the payload encoded for the targets list
   *
   * @return Serialized targets list
   */
  public String getParamTargets();

}
