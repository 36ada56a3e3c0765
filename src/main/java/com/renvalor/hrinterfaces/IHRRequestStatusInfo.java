package com.renvalor.hrinterfaces;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;

/**
 * Interface that rappresents status info of a request into a list of requests
 */
public interface IHRRequestStatusInfo {


  /**
   * Returns request status
   *
   * @return Request status
   */
  IHRRequest.RequestStatus getStatus();

  /**
   * Returns true if impersonal data has the same content as the passed object
   *
   * @param to_compare Source object for comparison
   * @return true iff same content
   */
  boolean isSameContent(final IHRRequestStatusInfo to_compare);

  /**
   * Returns the status ident
   *
   * @return Request ident
   */
  IHRRequestIdent getIdent();

  /**
   * Returns enable processing flag
   *
   * @return Enable flag
   */
  boolean isWorkflowProcessed();

  /**
   * Get the wf error flag
   * @return the wf error flag
   */
  boolean isSendError();

  /**
   * Performs query to get original referenced request
   * from workflow notification
   * @param error_out Object used to return error information
   * @return Original referenced request
   */
  IHRRequest getReferencedRequest(errorInfo error_out);

  /**
   * This equals is declared next to isSameContent, which compares content, so equality and
   * same-content may differ.
   */
  @Override
  boolean equals(Object object);

  /**
   * Get description text of request status
   * @param context context
   * @return Description text
   */
  String getStatusDescription(Context context);

  /**
   * Get color of request status
   * @param context context
   * @return color code
   */

  int getStatusColor(Context context);

  /**
   * This flag is separate from getStatus, so a caller wanting the progress state should use this
   * method.
   */
  boolean isInProgress();
}
