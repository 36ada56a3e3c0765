package com.renvalor.hrinterfaces;

import com.renvalor.hrinterfaces.appmodel.IModule;

/**
 * Represents a reason either tandA pre-defined or timesheet custom
 */
public interface IHRReason {

  /**
   * ID of the Missing Stamp reason in TandA reasons catalog
   */
  static final String MISSINGSTAMP_MODE_REASON_ID = "~~~~MS~~~~";
  /**
   * ID of the Overtime reason in TandA reasons catalog
   */
  static final String OVERTIME_MODE_REASON_ID = "~~~~OT~~~~";
  
  /**
   * ID of the Overtime disabled reason in TandA reasons catalog
   */
  static final String OVERTIME_MODE_DISABLED_REASON_ID = "~DISABLED~";


  /**
   * Returns the ID of the reason
   *
   * @return reason id
   */
  String getHrReasonId();

  /**
   * Returns the human readable description of the reason.
   * The description may be empty, not null.
   *
   * @return reason description
   */
  String getDescription();

  /**
   * Returns the reason special behaviour for T&A module
   *
   * @param module_target calling module
   * @return one and only one of the reason behaviours
   */
  int getBehaviourTandA(IModule module_target);

  /**
   * Defines the type of check to perform against the actual overtime assigned to the employee
   * compared to the overtime requested
   */
  enum OvertimeCheckType {
    /**
     * Unspecified carries app code 0 and an empty HRW code, and both lookup methods fall back to
     * it for any unknown input, so a decoded value is never null.
     */
    Unspecified(0, ""),
    Equal( 1, "N"),
    Grater(2, "M"),
    Minor( 3, "S"),
    Free(  4, "E");

    /**
     * This is the numeric code used inside the application; fromAppCode must be kept in step with
     * the constructor arguments, since it does not derive the mapping from them.
     */
    private final int app_code;
    /**
     * This is the single letter code used on the HRW side; for example "M" decodes to Grater and
     * Grater encodes back to "M".
     */
    private final String hr_code_HRW;

    OvertimeCheckType(int app_code, String hr_code_HRW) {
      this.app_code = app_code;
      this.hr_code_HRW = hr_code_HRW;
    }

    public int getAppCode() {
      return this.app_code;
    }

    /**
     * This returns a sample value of the code's type, 0, not a real code.
     */
    public static int getAppCodeTYPE() {
      return 0;
    }

    /**
     * Codes outside 1 to 4, including 0 and negatives, all map to Unspecified.
     */
    public static OvertimeCheckType fromAppCode(int app_code) {
      switch (app_code) {
        case 1: {
          return Equal;
        }
        case 2: {
          return Grater;
        }
        case 3: {
          return Minor;
        }
        case 4: {
          return Free;
        }

        default: {
          return Unspecified;
        }
      }
    }

    public String getHRcodeHRW() {
      return this.hr_code_HRW;
    }

    /**
     * This returns a sample value of the code's type, an empty string, not a real code.
     */
    public static String getHRcodeHRWTYPE() {
      return "";
    }

    /**
     * Switching on a String throws a NullPointerException for null input, so callers must pass a
     * non-null code. Any unrecognised string, including the empty one, yields Unspecified.
     */
    public static OvertimeCheckType fromHRcodeHRW(final String hr_code_HRW) {
      switch (hr_code_HRW) {
        case "N": {
          return Equal;
        }
        case "M": {
          return Grater;
        }
        case "S": {
          return Minor;
        }
        case "E": {
          return Free;
        }

        default: {
          return Unspecified;
        }
      }
    }

  }

  /**
   * Comparison object to check which timesheet usage type should be used for a
   * Reason found in HR in order to build a new valued timesheet based on a different usage type
   * of an original timesheet (if any)
   */
  enum TimesheetUsage {
    /**
     * NONE uses "$", but fromHRCode has no case for it, so "$" and every other unknown code decode
     * to NONE through the default branch instead.
     */
    NONE("$"),
    Neutral("N"),
    /**
     * In HR database shown as <b>A=Assenza</b> (<b>A=</b>Absence)
     */
    Unproductive("A"),
    /**
     * In HR database shown as <b>P=Presenza</b> (<b>P=</b>Presence)
     */
    Ordinary("P"),
    /**
     * In HR database shown as <b>S=Straordinario</b> (<b>S=</b>Overtime)
     */
    Overtime("S"),
    /**
     * In HR database shown as <b>I=Indennità</b> (<b>I=</b>Allowance)
     * <p>
     * <b>Indennità</b>: Allocation of specific amount of:
     * <ul>
     * <li>money (allowance)</li>
     * <li>other resources like e.g. suits for special kind of work</li>
     * <li>measures like km for trips allocated</li>
     * </ul>
     * </p>
     */
    Allowance("I");

    /**
     * HR codification
     */
    private final String hr_code;

    /**
     * Each constant stores only its HR letter. fromHRCode lists the letters again by hand, so both
     * places must change together.
     */
    TimesheetUsage(String hr_code) {
      this.hr_code = hr_code;
    }

    /**
     * A null code throws a NullPointerException in the String switch. Unknown codes map to NONE
     * and never to null.
     */
    public static TimesheetUsage fromHRCode(final String timesheetUsageHrCode) {
      switch (timesheetUsageHrCode) {
        case "N":
          return TimesheetUsage.Neutral;
        case "A":
          return TimesheetUsage.Unproductive;
        case "P":
          return TimesheetUsage.Ordinary;
        case "S":
          return TimesheetUsage.Overtime;
        case "I":
          return TimesheetUsage.Allowance;
        default:
          return TimesheetUsage.NONE;
      }
    }

    public String getHRcode(){
      return this.hr_code;
    }

    /**
     * This returns a sample value of the code's type, not a real code.
     */
    public static String getHRcodeTYPE() {
      return "";
    }
  }

  /**
   * Defines common usages for the timeline
   */
  enum ZSchedulingUsage {
    /**
     * Unspecified code
     */
    Unspecified(0, ""),
    /**
     * In HUT database shown as <b>S=Straordinario</b> (<b>S=</b>Overtime)
     */
    Overtime(1, "S"),
    /**
     * In HUT database shown as <b>G=Improduttivo</b> (<b>G=</b>Unproductive)
     */
    Unproductive(2, "G"),
    /**
     * In HUT database shown as <b>I=Indennità</b> (<b>I=</b>Allowance)
     */
    Allowance(3, "I");

    /**
     * The app code and the HUT letter are independent. For example Unproductive is 2 in the app
     * and "G" in HUT, while TimesheetUsage uses "A" for the same idea.
     */
    private final int app_code;
    private final String hr_code_HUT;

    ZSchedulingUsage(int app_code, String hr_code_HUT) {
      this.app_code = app_code;
      this.hr_code_HUT = hr_code_HUT;
    }

    public int getAppCode() {
      return this.app_code;
    }

    public static int getAppCodeTYPE() {
      return 0;
    }

    /**
     * Codes outside 1 to 3 map to Unspecified.
     */
    public static ZSchedulingUsage fromAppCode(int app_code) {
      switch (app_code) {
        case 1: {
          return Overtime;
        }
        case 2: {
          return Unproductive;
        }
        case 3: {
          return Allowance;
        }

        default: {
          return Unspecified;
        }
      }
    }

    /**
     * A null code throws in the String switch. Unknown letters, including the empty Unspecified
     * code, map to Unspecified.
     */
    public static ZSchedulingUsage fromHRcodeHUT(final String hr_code_HUT) {
      switch (hr_code_HUT) {
        case "S": {
          return Overtime;
        }
        case "G": {
          return Unproductive;
        }
        case "I": {
          return Allowance;
        }

        default: {
          return Unspecified;
        }
      }
    }

    /**
     * This returns a sample value of the code's type, not a real code.
     */
    public static String getHRcodeHUTYPE() {
      return "";
    }

  }

  /**
   * Defines timeline intrinsic usages
   */
  enum WorkflowUsage {
    /**
     * The app codes follow declaration order from 0 to 8. fromAppCode repeats them by hand and
     * sends anything outside 1 to 8 to Unspecified.
     */
    Unspecified(0),
    Justification_Interval(1),
    Justification_MissingStamp(2),
    Justification_Duration(3),
    Justification_Quantity(4),
    MissingStamp(5),
    ChangeShift(6),
    Overtime(7),
    CancelRequest(8),
    ;

    private final int app_code;

    WorkflowUsage(int app_code) {
      this.app_code = app_code;
    }

    public int getAppCode() {
      return this.app_code;
    }

    public static int getAppCodeTYPE() {
      return 0;
    }

    public static WorkflowUsage fromAppCode(int app_code) {
      switch (app_code) {
        case 1: {
          return Justification_Interval;
        }
        case 2: {
          return Justification_MissingStamp;
        }
        case 3: {
          return Justification_Duration;
        }
        case 4: {
          return Justification_Quantity;
        }
        case 5: {
          return MissingStamp;
        }
        case 6: {
          return ChangeShift;
        }
        case 7: {
          return Overtime;
        }
        case 8: {
          return CancelRequest;
        }
        default: {
          return Unspecified;
        }
      }
    }

  }

}
