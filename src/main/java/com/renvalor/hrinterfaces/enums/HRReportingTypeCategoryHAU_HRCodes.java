package com.renvalor.hrinterfaces.enums;

/**
 * Wrapper class to provide the HR codes used by the enum <code>HRReportingTypeCategoryHAU</code>
 *
 */
interface HRReportingTypeCategoryHAU_HRCodes {
  // Prefix value added in front of every HR code
  String PREFIX = "zic-";

  /**
   * Values must stay distinct and compile-time constants, since fromHRcode uses them as switch
   * case labels. Example: PREFIX + "fire" is "zic-fire".
   */
  String WARNING = PREFIX + "warning";
  String AMBULANCE = PREFIX + "ambulance";
  String MAN_FALLING = PREFIX + "man-falling";
  String ALERT = PREFIX + "alert";
  String MAINTENANCE = PREFIX + "maintenance";
  String BOX_EMPTY = PREFIX + "box-empty";
  String PHONE_BROKEN = PREFIX + "phone-broken";
  String FIRE = PREFIX + "fire";
  String RECYCLING = PREFIX + "recycling";
  String LEAF = PREFIX + "leaf";
  String EXIT_SIGN = PREFIX + "exit-sign";
  String COMPLAINT = PREFIX + "complaint";
  String HINT = PREFIX + "hint";
  String FACTORY_BREAKDOWN = PREFIX + "factory-breakdown";
  String CAR_CRASHED = PREFIX + "car-crashed";
  String LAW = PREFIX + "law";
}
