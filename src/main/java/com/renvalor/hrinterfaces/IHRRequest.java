package com.renvalor.hrinterfaces;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.adapters.ISelectableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public interface IHRRequest extends IHRBidirectionalQueuableDao, ISelectableItem, ITimelineItem {

  /**
   * These values are constrained by the Action IntDef below; a new action must be added to both.
   */
  static final int ACTION_APPROVE = 1;
  static final int ACTION_REJECT = 2;
  static final int ACTION_CANCEL = 3;
  static final int ACTION_CHANGE_NOTES = 4;

  @IntDef({
      ACTION_APPROVE,
      ACTION_REJECT,
      ACTION_CANCEL,
      ACTION_CHANGE_NOTES})
  @Retention(RetentionPolicy.SOURCE)
  public @interface Action {
  }

  /**
   * Defines the application source of a request
   */
  enum RequestSource {
    /**
     * The arguments are app_code, ui_order, the user module, the approver module, the workflow and
     * the HRW code. Only the attendance sources carry a non-zero HRW code, from 1 to 5.
     */
    Attendance_Justification(1, 11, "AP100", "AP110", WorkflowModule.WF_Attendance, 1),
    Attendance_MissingStamp(2, 12, "AP100", "AP110", WorkflowModule.WF_Attendance, 2),
    /**
     * Without a trailing argument the HRW code defaults to 0, which fromHRcodeHRW does not map, so
     * these sources cannot be recovered from an HRW code.
     */
    Timesheet(3, 20, "AP405", null, WorkflowModule.WF_Timesheet),
    Teamwork_Diary(4, 31, "TMWAPP", "TMWAPP", WorkflowModule.WF_Teamwork),
    /**
     * Without a workflow argument, getWorkflow returns null for these sources.
     */
    Planning_Originated(5, 41, "WFSCHE", null),
    Planning_Received(6, 42, "WFSCHE", null),
    /**
     * The declaration order is not the app code order: codes 12 and 13 are declared before 7.
     * Lookups must go through fromAppCode or getOrderUI and not through ordinal().
     */
    Planning_Direct_By_Shift(12, 44, "WFSCHE", "WFSCHEAPP"),
    Planning_Direct_By_Interval(13, 45, "WFSCHE", "WFSCHEAPP"),
    Teamwork_Budget(7, 32, "TMWAPP", "TMWAPP", WorkflowModule.WF_Teamwork),
    Attendance_ChangeShift(8, 13, "AP100", "AP110", WorkflowModule.WF_Attendance, 3),
    /**
     * The user module is null, so getModuleCode(false) returns null for this source.
     */
    Planning_Approver(9, 43, null ,"WFSCHEAPP"),
    Teamwork_Allowance(10, 50, "TMWAPP", "TMWAPP", WorkflowModule.WF_Teamwork),
    Attendance_Cancel_Justification(11, 14, "AP100", "AP110", WorkflowModule.WF_Attendance, 4),
    /**
     * This constant was given app code 14 because 12 and 13 were already taken. Each new source
     * needs a unique app code and ui order.
     */
    Attendance_Cancel_MissingStamp(14, 15, "AP100", "AP110", WorkflowModule.WF_Attendance, 5);


    private final int app_code; // Applications referral code
    private final WorkflowModule workflow; // Workflow module on hr
    /**
     * The ui order groups sources by tens: 1x for attendance, 2x for timesheet, 3x and 50 for
     * teamwork, and 4x for planning.
     */
    private final int ui_order; // Specify the order by wich the sources should appear in the ui
    private final String module_user; // Module code used when the user is not an approver
    private final String module_approver; // Module code used when the user is an approver
    private final int hr_code_HRW; // Application code used by HRWeb and HR Server

    /**
     * This is the only constructor that assigns fields; the shorter ones delegate here with an HRW
     * code of 0 and a null workflow.
     */
    RequestSource(int app_code, int ui_order, String module_user, String module_approver, WorkflowModule workflow, int hr_code) {
      this.app_code = app_code;
      this.ui_order = ui_order;
      this.module_user = module_user;
      this.module_approver = module_approver;
      this.workflow = workflow;
      this.hr_code_HRW = hr_code;
    }

    RequestSource(int app_code, int ui_order, String module_user, String module_approver, WorkflowModule workflow) {
      this(app_code, ui_order, module_user, module_approver, workflow, 0);
    }

    RequestSource(int app_code, int ui_order, String module_user, String module_approver) {
      this(app_code, ui_order, module_user, module_approver, null);
    }

    public int getAppCode() {
      return this.app_code;
    }

    public static int getAppCodeTYPE() {
      return 0;
    }

    /**
     * Unknown codes return null, unlike the fallback constants used in IHRReason, so callers must
     * check for null.
     */
    public static RequestSource fromAppCode(int app_code) {
      switch (app_code) {
        case 1: {
          return Attendance_Justification;
        }
        case 2: {
          return Attendance_MissingStamp;
        }
        case 3: {
          return Timesheet;
        }
        case 4: {
          return Teamwork_Diary;
        }
        case 5: {
          return Planning_Originated;
        }
        case 6: {
          return Planning_Received;
        }
        case 7: {
          return Teamwork_Budget;
        }
        case 8: {
          return Attendance_ChangeShift;
        }
        case 9: {
          return Planning_Approver;
        }
        case 10: {
          return Teamwork_Allowance;
        }
        case 11: {
          return Attendance_Cancel_Justification;
        }
        case 12: {
          return Planning_Direct_By_Shift;
        }
        case 13: {
          return Planning_Direct_By_Interval;
        }
        case 14: {
          return Attendance_Cancel_MissingStamp;
        }
        default: {
          return null;
        }
      }
    }

    public int getHRcodeHRW() {
      return this.hr_code_HRW;
    }

    public static int getHRcodeHRW_TYPE() {
      return 0;
    }

    /**
     * Only codes 1 to 5 are mapped, and all of them are attendance sources. Anything else returns
     * null.
     */
    public static RequestSource fromHRcodeHRW(int hr_code_HRW) {
      switch (hr_code_HRW) {
        case 1: {
          return Attendance_Justification;
        }
        case 2: {
          return Attendance_MissingStamp;
        }
        case 3: {
          return Attendance_ChangeShift;
        }
        case 4: {
          return Attendance_Cancel_Justification;
        }
        case 5: {
          return Attendance_Cancel_MissingStamp;
        }
        default: {
          return null;
        }
      }
    }

    /**
     * Either branch may return null, depending on the source: module_approver is null for the
     * timesheet and both planning sources, and module_user is null for Planning_Approver.
     */
    public String getModuleCode(boolean is_approver) {
      return is_approver ? this.module_approver : this.module_user;
    }

    public WorkflowModule getWorkflow() {
      return this.workflow;
    }

    public int getOrderUI() {
      return this.ui_order;
    }


    /**
     * Every constant has its own case, so the empty string fallback is reached only for a constant
     * added later without a case here.
     */
    public String toString(Context context) {
      switch (this) {
        case Attendance_Justification:
          return context.getString(R.string.justification);

        case Attendance_MissingStamp:
          return context.getString(R.string.stamp_missing);

        case Attendance_ChangeShift:
          return context.getString(R.string.change_shift);

        case Timesheet:
          return context.getString(R.string.timesheet);

        case Teamwork_Diary:
          return context.getString(R.string.teamwork_diary);

        case Planning_Originated:
          return context.getString(R.string.planning_originated);

        case Planning_Received:
          return context.getString(R.string.planning_received);

        case Teamwork_Budget:
          return context.getString(R.string.teamwork_budget);

        case Planning_Approver:
          return context.getString(R.string.planning_approver);

        case Teamwork_Allowance:
          return context.getString(R.string.teamwork_allowance);

        case Attendance_Cancel_Justification:
          return context.getString(R.string.request_attendance_cancel_justification);

        case Attendance_Cancel_MissingStamp:
          return context.getString(R.string.request_attendance_cancel_missing_stamp);

        case Planning_Direct_By_Shift:
          return context.getString(R.string.planning_direct_by_shift);

        case Planning_Direct_By_Interval:
          return context.getString(R.string.planning_direct_by_interval);

        default:
          return ("");
      }
    }

  }

  /**
   * Defines request status
   * <p><b>Z.I.</b></p>
   * <p>From hrwebcomponent codes</p>
   *
   * <p><b>HRWeb</b></p>
   * <p>codici richieste - in tabella WORKFLOW</p>
   */
  enum RequestStatus {

    /**
     * The arguments are app_code, the HRW code and the HUT code. An empty HRW code or a HUT code
     * of 0 means the status has no counterpart in that system.
     */
    LocalDraft(0, "", 0),
    ServerDraft(1, "", 0),
    Manager(2, "", 0),
    Pending(3, "att", 10),
    Approved(4, "app", 3),
    Rejected(5, "res", 4),
    Canceled(6, "can", 0),
    Freezed(7, "", 11),
    WaitForAnswer(8, "", 8),
    ServerLocked(9, "", 0),
    ;

    private final int app_code;
    private final String hr_code_HRW;
    private final int hr_code_HUT;

    RequestStatus(int app_code, String hr_code_HRW, int hr_code_HUT) {
      this.app_code = app_code;
      this.hr_code_HRW = hr_code_HRW;
      this.hr_code_HUT = hr_code_HUT;
    }

    public int getAppCode() {
      return this.app_code;
    }

    public static int getAppCodeTYPE() {
      return 0;
    }

    /**
     * Codes outside 0 to 9 return null.
     */
    public static RequestStatus fromAppCode(int app_code) {
      switch (app_code) {
        case 0: {
          return LocalDraft;
        }
        case 1: {
          return ServerDraft;
        }
        case 2: {
          return Manager;
        }
        case 3: {
          return Pending;
        }
        case 4: {
          return Approved;
        }
        case 5: {
          return Rejected;
        }
        case 6: {
          return Canceled;
        }
        case 7: {
          return Freezed;
        }
        case 8: {
          return WaitForAnswer;
        }
        case 9: {
          return ServerLocked;
        }
        default: {
          return null;
        }
      }
    }

    public String getHRcodeHRW() {
      return this.hr_code_HRW;
    }

    public static String getHRcodeHRW_TYPE() {
      return "";
    }

    /**
     * Only att, app, res and can decode; other strings return null. A null argument throws a
     * NullPointerException in the String switch.
     */
    public static RequestStatus fromHRcodeHRW(String status_code_HRW) {
      switch (status_code_HRW) {
        case "att":
          return Pending;
        case "app":
          return Approved;
        case "res":
          return Rejected;
        case "can":
          return Canceled;
      }
      return null;
    }

    public int getHRcodeHUT() {
      return this.hr_code_HUT;
    }

    public static int getHRcodeHUT_TYPE() {
      return 0;
    }

    /**
     * A HUT code of 0, shared by several statuses, is not mapped and returns null, so LocalDraft,
     * ServerDraft, Manager, Canceled and ServerLocked never come back from a HUT code.
     */
    public static RequestStatus fromHRcodeHUT(int status_code_HUT) {
      switch (status_code_HUT) {
        case 3: {
          return Approved;
        }
        case 4: {
          return Rejected;
        }
        case 10: {
          return Pending;
        }
        case 11: {
          return Freezed;
        }
        case 8: {
          return WaitForAnswer;
        }
        default: {
          return null;
        }
      }
    }

    /**
     * Returns the human readable iformation about the request status
     * @param context Context for resources
     * @return Returns human readable iformation about the request status
     */
    public String toString(Context context) {
      switch (this) {
        case LocalDraft:
          return context.getString(R.string.local_draft);

        case ServerDraft:
          return context.getString(R.string.draft);

        // Manager and Pending intentionally share the same label and, in getColor, the same color.
        case Manager:
        case Pending:
          return context.getString(R.string.pending);

        case Approved:
          return context.getString(R.string.approved);

        case Rejected:
          return context.getString(R.string.rejected);

        case Canceled:
          return context.getString(R.string.deleted);

        case Freezed:
          return context.getString(R.string.freezed);

        case WaitForAnswer:
          return context.getString(R.string.request_status_wait_for_answer);

        case ServerLocked:
          return context.getString(R.string.request_status_server_locked);

        default:
          return ("");
      }
    }

    /**
     * This uses Resources.getColor(int), which is deprecated since API 23 and ignores the theme.
     * It returns 0 only for a constant that has no case here.
     */
    public int getColor(Context context) {
      switch (this) {
        case LocalDraft:
        case ServerDraft:

          return context.getResources().getColor(R.color.request_status_draft);

        case Manager:
        case Pending:

          return context.getResources().getColor(R.color.request_status_pending);

        case Approved:

          return context.getResources().getColor(R.color.request_status_approved);

        case Rejected:

          return context.getResources().getColor(R.color.request_status_rejected);

        case Canceled:

          return context.getResources().getColor(R.color.request_status_canceled);

        case Freezed:

          return (context.getResources().getColor(R.color.request_status_freezed));

        case WaitForAnswer:

          return (context.getResources().getColor(R.color.request_status_wait_for_answer));

        case ServerLocked:

          return (context.getResources().getColor(R.color.request_status_server_locked));

        default:
          return 0;
      }
    }
  }

  /**
   * Defines workflow module in which a request was started calling applications
   * <p><b>Z.I.</b></p>
   * <p>From hrwebcomponent codes</p>
   */
  enum WorkflowModule {
    WF_Attendance("MT", HRWebApplication.HRW),
    WF_Timesheet("TS", HRWebApplication.GTL),
    WF_Teamwork("TW", HRWebApplication.GTL),
    WF_AbsencesMonitor("MA", HRWebApplication.HRW),
    WF_VacationsPlan("PF", HRWebApplication.HRW),
    WF_OvertimesPlan("ST", HRWebApplication.HRW),
    WF_Travel("TR", HRWebApplication.HTR),
    /**
     * These modules have no web application, so getWebAppModules(null) returns exactly these two.
     */
    WF_Communications("CO", null),
    WF_Analytics("HA", null);

    @Nullable
    private final HRWebApplication webapp;
    private final String hr_code;

    WorkflowModule(String hr_code, @Nullable HRWebApplication webapp) {
      this.hr_code = hr_code;
      this.webapp = webapp;
    }

    public String getHRcode() {
      return this.hr_code;
    }

    public static String getHRcodeTYPE() {
      return "";
    }

    /**
     * A null code throws a NullPointerException in the String switch. Unknown codes return null.
     */
    public static @Nullable
    WorkflowModule fromHRcode(String ccmo_code) {
      switch (ccmo_code) {
        case "MT":
          return WorkflowModule.WF_Attendance;
        case "TS":
          return WorkflowModule.WF_Timesheet;
        case "TW":
          return WorkflowModule.WF_Teamwork;
        case "MA":
          return WorkflowModule.WF_AbsencesMonitor;
        case "PF":
          return WorkflowModule.WF_VacationsPlan;
        case "ST":
          return WorkflowModule.WF_OvertimesPlan;
        case "TR":
          return WorkflowModule.WF_Travel;
        case "CO":
          return WorkflowModule.WF_Communications;
        case "HA":
          return WorkflowModule.WF_Analytics;
        default:
          return null;
      }
    }

    public @Nullable
    HRWebApplication getWebApp() {
      return this.webapp;
    }

    /**
     * The comparison is by identity, which is valid for enum constants. The result is a new
     * mutable list that is never null and is empty when nothing matches.
     */
    public static @NonNull
    List<WorkflowModule> getWebAppModules(HRWebApplication webApp) {
      final List<WorkflowModule> result_list = new ArrayList<WorkflowModule>();

      for (WorkflowModule workflowModule : WorkflowModule.values()) {
        if (workflowModule.getWebApp() == webApp) {
          result_list.add(workflowModule);
        }
      }
      return result_list;
    }
  }

  /**
   * Returns the employee that owns the request
   *
   * @return The employee that owns the request
   */
  IHREmpIdent getEmpIdent();

  /**
   * Returns the person infos about the subject that owns the request
   *
   * @return The person infos about the subject that owns the request
   */
  IHRPersonInfo getPersonInfo();

  /**
   * Gets the request number
   * This is the request number as represented into Z.I engines
   * This number is the only human readable identification of the request.
   *
   * @return The request number, or -1 if the request number is not available
   */
  int getReqNumber();

  /**
   * Gets the request ident
   * This is the request identification as represented into Z.I engines
   * This number is the only human readable identification of the request.
   *
   * @return The request ident
   */
  IHRRequestIdent getReqIdent();

  /**
   * Gets the unique identification of the HR request,
   * compounded by number and source.
   * Valorized only for server request.
   * -1 if it is not.
   */
  int getReqNumberToWebService();

  /**
   * Gets the current status
   *
   * @return The current status
   */
  RequestStatus getStatus();

  /**
   * Gets the application source of the request
   *
   * @return The application source of the request
   */
  RequestSource getReqSource();

  /**
   * Gets the reference date of the request
   *
   * @return The request reference date
   */
  IHRDate getReferenceDate();

  /**
   * Return the period bound to the request
   *
   * @return The request period or null if the item has no period bound
   */
  IHRDateRange getDateRange();

  /**
   * Gets the note or the detail of the request
   *
   * @return The request note or the detail
   */
  String getNotes();

  /**
   * Returns true if and only if the employee is allowed to cancel the request
   *
   * @return True if and only if the employee is allowed to cancel the request
   */
  boolean getAllowCancel();

  /**
   * Returns true if and only if the user is allowed to modify the request
   *
   * @return True if and only if the user is allowed to modify the request
   */
  boolean getAllowModify();

  /**
   * Returns true if the local revision of the item is more recent than
   * the server one
   * @return True if local revision is more recent
   */
  boolean getLocalModifiedOLD();

  /**
   * Gets a value that indicates if item is complete for timeline show
   *
   * @return Return true if the item is complete, otherwise return false and its load must be continued from reqIdent
   */
  boolean isCompleteForShow();

  /**
   * Create the a local draft request
   *
   * @param current_employee Current employee under whom we create the new request
   * @param period           An optional range period
   * @param error_out        Object used to return eventual error
   */
  void CreateLocalDraft(IHREmpIdent current_employee, IHRDateRange period, errorInfo error_out);

  /**
   * Should set the next correct available local/draft request number
   * @param error_out The error output object
   */
  void setNextLocalDraftNumber(errorInfo error_out);

  /**
   * Returns a human readable descriptive info about the request (it could be titled as: Description, Reason, Activity)
   *
   * @param context Object useful to identify the resources locale
   * @return A human readable descriptive info about the request
   */
  String getDescriptionForList(Context context);

  /**
   * Returns a value that send info if the description is true
   *
   * @return A value that send info if the description is true
   */
  boolean hasDescriptionForList();

  /**
   * Returns a human readable descriptive info about the request (it could be related to the record subtitle)
   *
   * @param context Object useful to identify the resources locale
   * @return A human readable descriptive subtitle info about the request
   */
  String getSubtitleForList(Context context);

  /**
   * Returns a value that send info if the description is true
   *
   * @return A value that send info if the description is true
   */
  boolean hasSubtitleForList();

  /**
   * Returns a human readable descriptive info about the request (it could be related to the
   * date range covered)
   *
   * @param context Object useful to identify the resources locale
   * @return A human readable descriptive subtitle info about the request
   */
  String getDateRangeDescription(Context context);

  /**
   * Returns a human readable title info about the request (Usally could be the request title)
   *
   * @param context Object useful to identify the resources locale
   * @return A subtitle info about the request
   */
  String getTitleForList(Context context);


  /**
   * Check if the supplied object is an IHRRequest and contains the same common field as this object.
   * Can assume a not null given param and returns false if not valid (i.e. null supplied)
   * This method used to check if this request have same field as the passed.
   * Basing on check, is possible to decide to overwrite local data with new ones.
   * @param to_check != null Object
   * @param send_mode One of the constants indicating the current phase to send a request (i.e.: ITimelineManager.SEND_MODE_SHORT)
   * @param skip_same_owner_check Indicate if the function have to skip the same owner check
   * @return true iff same fields
   */
  boolean hasCommonActions(final @NonNull IHRRequest to_check, @ITimelineManager.SEND_MODE_RESOURCES int send_mode, boolean skip_same_owner_check);

  /**
   * Returns true if and only if the user can send an action for advance the request to next
   * step in the approval workflow.
   * This method has following meaning based on user context:
   * <ul>
   *   <li><b>Regular employee</b> can cancel the request</li>
   *   <li><b>An not employees</b> can send a request to the manager</li>
   * </ul>
   * @deprecated
   * @return True if and only if the user can send an action for advance the request to next step
   */
  @Deprecated
  boolean canAdvance();

  /**
   * Returns true if and only if this object allow the current user to cancel the request
   * For accepted request means that the workflow will restart and will be dissolved the patch
   * between request and involved server entities (tandadr, ..., elenconotifica ...)
   * @deprecated
   * @return True if and only if this object allow the current user to resend the request to managers
   */
  @Deprecated
  boolean canCancel();

  /**
   * Returns true if the model allowed to perform the send action for further
   * processing (itsm/posting) while false indicate that the send is locked or restricted to only modify.
   * It evaluates server status and optionally the request source.
   * @deprecated
   * @return Return true if the send is allowed
   */
  @Deprecated
  boolean canSend();

  /**
   * Returns true if and only if this object allow the current user to modify
   * it's content
   * It evaluates server status and optionally the request source.
   * @deprecated
   * @return Return true if the send is allowed
   */
  @Deprecated
  boolean canModify();

  /**
   * Returns true if and only if this object allow it's content to be reverted
   * to initial status
   * It evaluates server status and optionally the request source.
   * @deprecated
   * @return Return true if the send is allowed
   */
  @Deprecated
  boolean canRevert();

  /**
   * Return true if the request update of server request must be blocked.
   * Ensure that the request is in non editable and approval status in order to follow following criteria:
   * Cases:<br>
   *   1- request is on server and in approval mode (non editable): return false<br>
   *   2- request is a local_draft: return false<br>
   *   3- all other cases: return true
   * @deprecated
   * @return Return true if the send is allowed
   */
  @Deprecated
  boolean canSaveDraft();

  /**
   * Returns true if the advance request is allowed.
   * Ensure to be in <br>
   * * regular user mode <br>
   * * server data <br>
   *
   * @deprecated
   * @return Return true if the send is allowed
   */
  @Deprecated
  boolean canManagerAdvance();

  /*************************************************************************
   * Approval workflow management
   ************************************************************************/
  /**
   * Allow the workflow of approval for request objects.
   * Each object source seem to have own approval modalities but in reality
   * are generally managed by same DocRequestWf methods.
   * @return can workflow automation allowed to user ?
   */
  boolean canApproverReset();
  /**
   * Each canApprover check should be consulted before the matching doApprover call, which reports
   * its failures through error_out.
   */
  boolean canApproverApprove();
  boolean canApproverReject();
  boolean canApproverCancel();
  boolean canChangeApproverNotes();

  void doApproverApprove(errorInfo error_out);
  void doApproverReset(errorInfo error_out);
  void doApproverReject(errorInfo error_out);
  void doApproverCancel(errorInfo error_out);
  void doApproverChangeNotes(String notes, errorInfo error_out);
  /*************************************************************************
   * END of Approval workflow
   ************************************************************************/

  /**
   * Returns true if and only if this object is wraper of request stored as persitent data into
   * a server remote database and the local version refers to the same record accessed by the server
   *
   * @deprecated
   * @return True if and only if this object owns the remote request data
   */
  @Deprecated
  boolean isPersistent();

  /**
   * Returns true if the timeline allows that the item can be send to server for attachments upload
   * If true, the local attachments managers will refer uploaded
   * attachments to the embedded user mail in request. The developer must ensure
   * to enter the record post send method updating the embedded server ident if
   * the upload request give a success result.
   * This allows to connect the uploaded file with server record
   *
   * @return Return true if the attachment can be uploaded, otherwise false
   */
  boolean canSendAttachments();

  /**
   * Upload all the attachments of the object to the embedded mail email
   * During this method call, the request shows the blocking context
   * The identifiers of the uploaded files are inserted into attachments items.
   * During item put phase, those identifiers must be sent to server and the attachments must
   * be bind them with the remote request record
   * @param error_out Pointer to the method caller error return object
   */
  void doSendAttachments(errorInfo error_out);

  /**
   * Returns specific timeline action for this item
   * The default implementation not defines specific actions
   *
   * @param action      The action to investigate. The default implementation always returns false if the action is ACTION_GO_TIMELINE. Otherwise default implementation always returns true.
   * @param send_mode   The current send mode. Depending of this mode some actions are available or not
   * @param by_ui Indicate if the check must be globally computed (false) or relative to the UI invocation state (true). When the UI send to timeline the action, the results can change due a logical state that can be decoded whitout send operations.
   *              As example, a typical specific case is due for DELETE action, that is intercepted by UI as an "undo" action if the current status is an draft.
   * @return True if the action is allowed, otherwise false
   */
  boolean canTimelineAction(@ITimelineManager.ACTIONS int action, @ITimelineManager.SEND_MODE_RESOURCES int send_mode, boolean by_ui);

  /**
   * Returns the actions allowed by this timeline item
   *
   * @param send_mode       One of the constants indicating the current phase to send a request (i.e.: ITimelineManager.SEND_MODE_SHORT)
   * @param by_ui Indicate if the check must be globally computed (false) or relative to the UI invocation state (true). When the UI sends to timeline the actions, these can be changed by internal logic state without more server calls
   * @return List of current allowed actions
   */
  List<Integer> getTimelineActions(@ITimelineManager.SEND_MODE_RESOURCES int send_mode, boolean by_ui);
}
