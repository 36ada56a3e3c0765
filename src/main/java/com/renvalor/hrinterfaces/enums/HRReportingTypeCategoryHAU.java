/*
 * Maps each reporting category to an integer app code and to a string HR code built from the
 * constants in HRReportingTypeCategoryHAU_HRCodes, and converts either code back to a category.
 * Both reverse lookups fall back to Warning for any value they do not match, so they never return
 * null for non-null input. The static getAppCodeTYPE and getHRcodeTYPE return a fixed 0 and an
 * empty string, not the code of any category.
 */
package com.renvalor.hrinterfaces.enums;

/**
 * Acceptable values for the categories of reporting (HAU)
 *
 */

public enum HRReportingTypeCategoryHAU
{
  /**
   * Warning uses app code 0 and is also the default branch of both lookups, so unmatched input and
   * code 0 both come back as Warning.
   */
  Warning(0, HRReportingTypeCategoryHAU_HRCodes.WARNING),
  Ambulance(1, HRReportingTypeCategoryHAU_HRCodes.AMBULANCE),
  ManFalling(2, HRReportingTypeCategoryHAU_HRCodes.MAN_FALLING),
  Alert(3, HRReportingTypeCategoryHAU_HRCodes.ALERT),
  Maintenance(4, HRReportingTypeCategoryHAU_HRCodes.MAINTENANCE),
  BoxEmpty(5, HRReportingTypeCategoryHAU_HRCodes.BOX_EMPTY),
  PhoneBroken(6, HRReportingTypeCategoryHAU_HRCodes.PHONE_BROKEN),
  Fire(7, HRReportingTypeCategoryHAU_HRCodes.FIRE),
  Recycling(8, HRReportingTypeCategoryHAU_HRCodes.RECYCLING),
  Leaf(9, HRReportingTypeCategoryHAU_HRCodes.LEAF),
  ExitSign(10, HRReportingTypeCategoryHAU_HRCodes.EXIT_SIGN),
  Complaint(11, HRReportingTypeCategoryHAU_HRCodes.COMPLAINT),
  Hint(12, HRReportingTypeCategoryHAU_HRCodes.HINT),
  FactoryBreakdown(13, HRReportingTypeCategoryHAU_HRCodes.FACTORY_BREAKDOWN),
  CarCrashed(14, HRReportingTypeCategoryHAU_HRCodes.CAR_CRASHED),
  Law (15, HRReportingTypeCategoryHAU_HRCodes.LAW);

  /**
   * Codes run 0 to 15 in declaration order, but fromAppCode uses its own switch rather than
   * ordinal(), so a new constant needs a case added there as well.
   */
  private final int app_code;
  private final String hr_code;

  HRReportingTypeCategoryHAU(int app_code, String hr_code) {
    this.app_code = app_code;
    this.hr_code = hr_code;
  }

  static public int getAppCodeTYPE(){ return 0; }
  public int getAppCode() { return this.app_code; }

  /**
   * For example, fromAppCode(7) returns Fire, while 0, -1 and 16 all reach the default branch and
   * return Warning.
   */
  static public HRReportingTypeCategoryHAU fromAppCode(int _appCode){
    switch(_appCode)
    {
      case 1: return HRReportingTypeCategoryHAU.Ambulance;
      case 2: return HRReportingTypeCategoryHAU.ManFalling;
      case 3: return HRReportingTypeCategoryHAU.Alert;
      case 4: return HRReportingTypeCategoryHAU.Maintenance;
      case 5: return HRReportingTypeCategoryHAU.BoxEmpty;
      case 6: return HRReportingTypeCategoryHAU.PhoneBroken;
      case 7: return HRReportingTypeCategoryHAU.Fire;
      case 8: return HRReportingTypeCategoryHAU.Recycling;
      case 9: return HRReportingTypeCategoryHAU.Leaf;
      case 10: return HRReportingTypeCategoryHAU.ExitSign;
      case 11: return HRReportingTypeCategoryHAU.Complaint;
      case 12: return HRReportingTypeCategoryHAU.Hint;
      case 13: return HRReportingTypeCategoryHAU.FactoryBreakdown;
      case 14: return HRReportingTypeCategoryHAU.CarCrashed;
      case 15: return HRReportingTypeCategoryHAU.Law;
      default: return HRReportingTypeCategoryHAU.Warning;
    }
  }

  static public String getHRcodeTYPE(){ return ""; }
  public String getHRcode() { return this.hr_code; }

  /**
   * The case labels are allowed because PREFIX plus a literal is a compile-time constant. Matching
   * is exact and case-sensitive, so a code without the prefix or in another case returns Warning,
   * and WARNING itself has no case and is handled by the default branch. A null argument throws
   * NullPointerException from the String switch.
   */
  static public HRReportingTypeCategoryHAU fromHRcode(String _hrCode){
    switch(_hrCode){
      case HRReportingTypeCategoryHAU_HRCodes.ALERT: return HRReportingTypeCategoryHAU.Alert;
      case HRReportingTypeCategoryHAU_HRCodes.AMBULANCE: return HRReportingTypeCategoryHAU.Ambulance;
      case HRReportingTypeCategoryHAU_HRCodes.BOX_EMPTY: return HRReportingTypeCategoryHAU.BoxEmpty;
      case HRReportingTypeCategoryHAU_HRCodes.CAR_CRASHED: return HRReportingTypeCategoryHAU.CarCrashed;
      case HRReportingTypeCategoryHAU_HRCodes.COMPLAINT: return HRReportingTypeCategoryHAU.Complaint;
      case HRReportingTypeCategoryHAU_HRCodes.EXIT_SIGN: return HRReportingTypeCategoryHAU.ExitSign;
      case HRReportingTypeCategoryHAU_HRCodes.FACTORY_BREAKDOWN: return HRReportingTypeCategoryHAU.FactoryBreakdown;
      case HRReportingTypeCategoryHAU_HRCodes.FIRE: return HRReportingTypeCategoryHAU.Fire;
      case HRReportingTypeCategoryHAU_HRCodes.HINT: return HRReportingTypeCategoryHAU.Hint;
      case HRReportingTypeCategoryHAU_HRCodes.LAW: return HRReportingTypeCategoryHAU.Law;
      case HRReportingTypeCategoryHAU_HRCodes.LEAF: return HRReportingTypeCategoryHAU.Leaf;
      case HRReportingTypeCategoryHAU_HRCodes.MAINTENANCE: return HRReportingTypeCategoryHAU.Maintenance;
      case HRReportingTypeCategoryHAU_HRCodes.MAN_FALLING: return HRReportingTypeCategoryHAU.ManFalling;
      case HRReportingTypeCategoryHAU_HRCodes.PHONE_BROKEN: return HRReportingTypeCategoryHAU.PhoneBroken;
      case HRReportingTypeCategoryHAU_HRCodes.RECYCLING: return HRReportingTypeCategoryHAU.Recycling;
      default: return HRReportingTypeCategoryHAU.Warning;
    }
  }
}
