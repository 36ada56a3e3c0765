package com.renvalor.hrinterfaces;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.zinterfaces.IZQueableSendHelper;

/**
 * A helper for queable send of HR protocol buffer
 */
public interface IHRQueuableSendHelper extends IZQueableSendHelper {

  /**
   * Load the current task with the parameters needed to endpoint web service call
   * The parameter must be ex-ante consistent with the input/output protocol buffer structure
   *
   * @param task      The task to be loaded with the parameters
   * @param error_out Object used to return error information
   */
  void LoadWebserviceParameters(IHRQueueTask task, errorInfo error_out);

  /**
   * Checks if there are further records still pending to be sent.
   *
   * @return Return true if further records are pending, otherwise false
   */
  boolean hasMorePendingRecords();

  /**
   * Simpler get method that returns the actual total serialized records count
   *
   * @return return the total records serialized
   */
  int getSerializedRecordsCount();

  /**
   * Add the id object
   * This method allows to recover the actual object after upload operation
   *
   * @param objectId Consolidated unique object identifier. This id must be unique
   */
  void addObjectId(String objectId);
}
