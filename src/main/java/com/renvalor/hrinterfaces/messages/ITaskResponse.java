package com.renvalor.hrinterfaces.messages;

import com.renvalor.commonobjects.error.errorInfo;

/**
 * This interface defines a common API for TaskResponse classes
 */

public interface ITaskResponse {
  /**
   * getInfo and getWsInfo return separate error info objects.
   */
  errorInfo getInfo();
  errorInfo getWsInfo();
  String getDescription();
}
