/*
 * Collects the string keys used to put notification data into intents or push payloads and to read
 * it back. Top-level keys are shared by all notifications, while nested interfaces hold keys
 * grouped under names that match HRWebApplication constants, such as HRW, ERM, HUT and HTR. Types
 * holds notification type values. Readers and writers must use the same literal strings, so
 * changing a value breaks the match with data written under the old one.
 */
package com.renvalor.hrinterfaces.notifications;

public interface NotificationTags {

  // These are keys that will be used to add/retrieve notification info to/from intents or from push notification data.
  String IS_NOTIFICATION_TAG = "isNotification";
  /**
   * These keys sit next to IS_NOTIFICATION_TAG and carry how the user interacted: a click, an
   * action or a user dismissal.
   */
  String IS_NOTIFICATION_CLICK = "isClick";
  String IS_NOTIFICATION_ACTION = "isAction";
  String IS_NOTIFICATION_USER_DISMISS = "isUserDismiss";
  /**
   * The action index key is stored apart from the three action keys, one per ACTION status in
   * ISystemNotification.
   */
  String ACTION_INDEX_TAG = "actionIndex";
  String ACTION_1_TAG = "action1";
  String ACTION_2_TAG = "action2";
  String ACTION_3_TAG = "action3";
  /**
   * Key styles are mixed, snake case here and camel case elsewhere, so the constants should be
   * used rather than retyped.
   */
  String USER_ID_TAG = "user_id";
  String LOCAL_NOTIFICATION_ID_TAG = "localNotificationId";
  String LOCAL_NOTIFICATION_TAG_TAG = "localNotificationTag";
  String SHOULD_DISMISS_NOTIFICATION_TAG = "shouldDismissNotification";
  String NOTIFICATION_TYPE = "notification_type";

  public interface HRW {
    String HRW_FILTER_INFO = "filterInfo";
  }

  public interface ERM {
    String AUTO_OPEN_DOCUMENT = "autoOpenDocument";
  }

  // These are keys used to store info about notifications types.
  public interface Types {
    /**
     * Values are upper-case words with no separators, and some differ from their constant names.
     */
    String PUBLISHED_COMMUNICATION = "COMPANYCOMM";
    String PUBLISHED_DOCUMENT = "PERSONALDOC";
    String PUBLISHED_DOCUMENT_EXTERNAL = "PERSONALDOCEXT";
    String WORKFLOW_USER_ANOMALIES = "WORKFLOWUSERANOMALIES";
    String WORKFLOW_USER_OVERTIMES = "WORKFLOWUSEROVERTIMES";
    String WORKFLOW_APPROVER_OVERTIMES = "WORKFLOWAPPROVEROVERTIMES";
    String WORKFLOW_APPROVER_REQUESTS = "WORKFLOWAPPROVERREQUESTS";
    String ERM_HEALTH_CHECK_MISSING = "HEALTHCHECKMISSING";
    /**
     * For example, PROCESSED maps to a value ending in PROCESS, and SHIFT_OPERATOR_CALENDAR_CHANGE
     * further down uses OPER, so compare against the constants and not spellings derived from
     * their names.
     */
    String EXPENSE_USER_REQUEST_PROCESSED = "EXPENSEUSERREQUESTPROCESS";
    String EXPENSE_USER_REQUEST_CHANGED = "EXPENSEUSERREQUESTCHANGED";
    String EXPENSE_USER_PREPAID_AVAILABLE = "EXPENSEUSERPREPAIDAVAILABLE";
    String EXPENSE_APPROVER_REQUESTS = "EXPENSEAPPROVERREQUESTS";
    String TRAVEL_USER_REQUEST_PROCESSED = "TRAVELUSERREQUESTPROCESS";
    String TRAVEL_USER_REQUEST_CHANGED = "TRAVELUSERREQUESTCHANGED";
    String TRAVEL_APPROVER_REQUESTS = "TRAVELAPPROVERREQUESTS";
    String SHIFT_PERIOD_PUBLISH = "SHIFTPERIODPUBLISH";
    String SHIFT_CHANGE_REQUEST = "SHIFTCHANGEREQUEST";
    String SHIFT_CHANGE_REQUEST_WITH_ACTIONS = "SHIFTCHANGEREQUESTWITHACTIONS";
    String SHIFT_CHANGE_REVOKED = "SHIFTCHANGEREVOKED";
    String SHIFT_CHANGE_CANCELED = "SHIFTCHANGECANCELED";
    String SHIFT_DIRECT_REQUEST_CANCELED = "SHIFTDIRECTREQUESTCANCELED";
    String SHIFT_DIRECT_REQUEST_REJECTED = "SHIFTDIRECTREQUESTREJECTED";
    String SHIFT_APPROVER_CHANGE_REQUEST = "SHIFTAPPROVERCHANGEREQUEST";
    String SHIFT_APPROVER_CHANGE_REQUEST_WITH_ACTIONS = "SHIFTAPPROVERCHANGEREQUESTWITHACTIONS";
    String SHIFT_APPROVER_DIRECT_REQUEST = "SHIFTAPPROVERDIRECTREQUEST";
    String SHIFT_APPROVER_DIRECT_REQUEST_WITH_ACTIONS = "SHIFTAPPROVERDIRECTREQUESTWITHACTIONS";
    String SHIFT_OPERATOR_CALENDAR_CHANGE = "SHIFTOPERCALENDARCHANGE";
    String APP_GENERIC_NOTIFY = "APPGENERICNOTIFY";
  }

  public interface HUT {
    /**
     * REQUEST_ROW_ID and REQUEST_NUMBER have values that do not follow their names: the request
     * number uses "req_id".
     */
    String REQUEST_ROW_ID = "req_row_id";
    String REQUEST_NUMBER = "req_id";
    String DATE_START = "dtStart";
    String DATE_END = "dtEnd";
    String SHIFT_COMPANY_ID = "shift_company_id";

    // Acknowledgment types for calendar changes, numbered consecutively from 0
    int CALENDAR_CHANGE_ACKNOWLEDGMENT_TYPE_NONE = 0;
    /**
     * Each type is defined from the previous one, so NONE is 0, IMPLICIT is 1 and EXPLICIT is 2.
     */
    int CALENDAR_CHANGE_ACKNOWLEDGMENT_TYPE_IMPLICIT = CALENDAR_CHANGE_ACKNOWLEDGMENT_TYPE_NONE + 1;
    int CALENDAR_CHANGE_ACKNOWLEDGMENT_TYPE_EXPLICIT = CALENDAR_CHANGE_ACKNOWLEDGMENT_TYPE_IMPLICIT + 1;
  }

  public interface HTR {
    /**
     * Keys under HTR identify a travel report by company, employee, year and report and travel
     * numbers, together with its status and status text.
     */
    String STATUS = "status";
    String STATUS_DESCRIPTION = "status_description";
    String COMPANY_ID = "company_id";
    String EMPLOYEE_ID = "employee_id";
    String YEAR = "year";
    String REPORT_NUMBER = "report_nr";
    String TRAVEL_NUMBER = "travel_nr";
  }
}
