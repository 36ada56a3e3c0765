/*
 * Describes the fixed-width string layouts of badge records and turns a record into a badge code.
 * One lazily created shared instance holds a Mifare Classic decoder and two decoders for virtual
 * NFC and BLE tags. The two virtual decoders share a 14-character layout, and the BLE one also
 * maps a direction byte to a stamp direction. Each layout is a RecordDef of named fields placed by
 * offset and length. getBadgeCode reads those fields, checks them and joins some of them into a
 * fixed-length code, or returns null.
 */
package com.renvalor.tagdecoders.enel;

import com.renvalor.commoninterfaces.stamp.IStampDirection;
import com.renvalor.commonobjects.datastrucutres.RecordDef;
import com.renvalor.commonobjects.string.StringUtilities;

public class EnelRecordsDef {
  private static EnelRecordsDef instance;
  /**
   * Created on the first call and reused afterwards, so the three decoders are built only once.
   */
  public static EnelRecordsDef get() {
    if (instance == null) { instance = new EnelRecordsDef(); }
    return instance;
  }

  private final TypeA mTypeA ;
  private final TypeVirtualNfc mTypeVirtualNfc;
  private final TypeVirtualBle mTypeVirtualBle;

  private EnelRecordsDef() {
    mTypeA = new TypeA();
    mTypeVirtualNfc = new TypeVirtualNfc();
    mTypeVirtualBle = new TypeVirtualBle();
  }

  /**
   * Returns the TypeA decoder; the getter name gives the tag kind it serves.
   */
  public TypeA getTypeMifareClassicNfc() { return mTypeA; }
  public TypeVirtualNfc getTypeVirtualNfc() { return mTypeVirtualNfc; }
  public TypeVirtualBle getTypeVirtualBle() { return mTypeVirtualBle; }

  /**
   * Decodes 32-character records whose fields cover only the first 22 characters; the remaining
   * characters are never read.
   */
  public static class TypeA {
    public static final int RECORD__LENGTH = 32;
    public static final int BADGE__LENGTH = 8;

    public static final String SYSTEM_ID__FIELD_NAME = "SystemId";
    public static final String SYSTEM_NUMBER__FIELD_NAME = "SystemNumber";
    public static final String EMPLOYEE_ID__FIELD_NAME = "EmployeeId";
    public static final String EDITION__FIELD_NAME = "Edition";
    public static final String BADGE_NUMBER__FIELD_NAME = "BadgeNumber";
    public static final String COMPANY_ID__FIELD_NAME = "CompanyId";
    public static final String BADGE_TYPE__FIELD_NAME = "BadgeType";
    public static final String MARKER__FIELD_NAME = "Marker";

    private final RecordDef mRecordDef;
    private final String BADGE_NUMBER__CHECKER__CH_ZERO;
    private final String EMPLOYEE_ID__CHECKER__CH_ZERO;
    private final String BADGE_TYPE__CHECKER__CH_ZERO;
    private final String MARKER__CHECKER__CH_ONE;
    private final String SYSTEM_ID__CHECKER__K_135;

    private TypeA() {
      mRecordDef = new RecordDef();
      // Each FieldDef takes a name, a start offset and a length, and the fields sit back to back:
      // EmployeeId covers 5..10, Edition is 11, and Marker ends the layout at 21.
      mRecordDef.putFieldDef(new RecordDef.FieldDef(SYSTEM_ID__FIELD_NAME, 0, 3));
      mRecordDef.putFieldDef(new RecordDef.FieldDef(SYSTEM_NUMBER__FIELD_NAME, 3, 2));
      mRecordDef.putFieldDef(new RecordDef.FieldDef(EMPLOYEE_ID__FIELD_NAME, 5, 6));
      mRecordDef.putFieldDef(new RecordDef.FieldDef(EDITION__FIELD_NAME, 11, 1));
      mRecordDef.putFieldDef(new RecordDef.FieldDef(BADGE_NUMBER__FIELD_NAME, 12, 5));
      mRecordDef.putFieldDef(new RecordDef.FieldDef(COMPANY_ID__FIELD_NAME, 17, 3));
      mRecordDef.putFieldDef(new RecordDef.FieldDef(BADGE_TYPE__FIELD_NAME, 20, 1));
      mRecordDef.putFieldDef(new RecordDef.FieldDef(MARKER__FIELD_NAME, 21, 1));

      // The checkers are built from the field widths, giving "00000", "000000", "0" and "1", so
      // they follow any change to a field's length.
      BADGE_NUMBER__CHECKER__CH_ZERO = StringUtilities.repeat("0", mRecordDef.getFieldDef(BADGE_NUMBER__FIELD_NAME).getLength());
      EMPLOYEE_ID__CHECKER__CH_ZERO = StringUtilities.repeat("0", mRecordDef.getFieldDef(EMPLOYEE_ID__FIELD_NAME).getLength());
      BADGE_TYPE__CHECKER__CH_ZERO = StringUtilities.repeat("0", mRecordDef.getFieldDef(BADGE_TYPE__FIELD_NAME).getLength());
      MARKER__CHECKER__CH_ONE = StringUtilities.repeat("1", mRecordDef.getFieldDef(MARKER__FIELD_NAME).getLength());
      SYSTEM_ID__CHECKER__K_135 = "135";
    }

    public RecordDef getRecordDef() { return mRecordDef; }

    /**
     * Returns the Badge Code from a Record.
     * @param record
     * @return null in case of Record invalid or Badge Code not of BADGE__LENGTH; otherwise a valid Badge Code.
     */
    public String getBadgeCode(final String record) {
      String badgeCode = null;

      // A null record, or one that is not exactly 32 characters long, yields null.
      if (record != null && record.length() == RECORD__LENGTH) {
        // Get all fields values.
        final String INT__BADGE_NUMBER = mRecordDef.getFieldValue(record, BADGE_NUMBER__FIELD_NAME);
        final String INT__MARKER = mRecordDef.getFieldValue(record, MARKER__FIELD_NAME);
        final String INT__SYSTEM_ID = mRecordDef.getFieldValue(record, SYSTEM_ID__FIELD_NAME);
        final String INT__EMPLOYEE_ID = mRecordDef.getFieldValue(record, EMPLOYEE_ID__FIELD_NAME);
        final String INT__BADGE_TYPE = mRecordDef.getFieldValue(record, BADGE_TYPE__FIELD_NAME);
        final String INT__EDITION = mRecordDef.getFieldValue(record, EDITION__FIELD_NAME);
        // The branches are tried in order, and each one requires SystemId "135", so any other
        // system id gives null. The first two branches also need Marker "1", while the last two
        // split on BadgeType alone, so with SystemId "135" some branch always matches. Example:
        // BadgeType "2", BadgeNumber "12345", Edition "7" and Marker "1" give "2"+"0"+"12345"+"7"
        // = "20123457".
        if (!INT__BADGE_NUMBER.equals(BADGE_NUMBER__CHECKER__CH_ZERO) && INT__MARKER.equals(MARKER__CHECKER__CH_ONE) && INT__SYSTEM_ID.equals(SYSTEM_ID__CHECKER__K_135)) {
          // Case BadgeNumber NOT EMPTY etc ...
          badgeCode = INT__BADGE_TYPE + "0" + INT__BADGE_NUMBER + INT__EDITION;
        } else if (!INT__EMPLOYEE_ID.equals(EMPLOYEE_ID__CHECKER__CH_ZERO) && INT__MARKER.equals(MARKER__CHECKER__CH_ONE) && INT__SYSTEM_ID.equals(SYSTEM_ID__CHECKER__K_135)) {
          // Case BadgeNumber EMPTY and EmployeeId NOT EMPTY etc ...
          badgeCode = INT__BADGE_TYPE + INT__EMPLOYEE_ID + INT__EDITION;
        } else if (INT__BADGE_TYPE.equals(BADGE_TYPE__CHECKER__CH_ZERO) && INT__SYSTEM_ID.equals(SYSTEM_ID__CHECKER__K_135)) {
          // Case BadgeType EMPTY etc ...
          badgeCode = INT__BADGE_TYPE + INT__EMPLOYEE_ID + "0";
        } else if (!INT__BADGE_TYPE.equals(BADGE_TYPE__CHECKER__CH_ZERO) && INT__SYSTEM_ID.equals(SYSTEM_ID__CHECKER__K_135)) {
          // Case (Badge Type NOT EMPTY) etc ...
          badgeCode = INT__BADGE_TYPE + "0" + INT__BADGE_NUMBER + "0";
        }
      }

      // Each branch joins 8 characters when the fields have their defined widths. The length check
      // turns any other result into null, and a null code passes through unchanged.
      return (badgeCode == null || badgeCode.length() == BADGE__LENGTH ? badgeCode : null);
    }
  }

  /**
   * Decodes records of up to 14 characters, where a 10-character badge number and a 2-character
   * edition form a 12-character code. The Type field at offset 12 is defined but is not part of
   * the code.
   */
  public static class TypeF {
    public static final int RECORD__LENGTH = 14;
    public static final int BADGE__LENGTH = 12;

    public static final String BADGE_NUMBER__FIELD_NAME = "BadgeNumber";
    public static final String EDITION__FIELD_NAME = "Edition";
    public static final String TYPE__FIELD_NAME = "Type";

    private final RecordDef mRecordDef;

    /**
     * Private, so instances are built through the nested subclasses below.
     */
    private TypeF() {
      mRecordDef = new RecordDef();
      mRecordDef.putFieldDef(new RecordDef.FieldDef(BADGE_NUMBER__FIELD_NAME, 0, 10));
      mRecordDef.putFieldDef(new RecordDef.FieldDef(EDITION__FIELD_NAME, 10, 2));
      mRecordDef.putFieldDef(new RecordDef.FieldDef(TYPE__FIELD_NAME, 12, 1));
    }

    public RecordDef getRecordDef() { return mRecordDef; }

    /**
     * Returns the Badge Code from a Record.
     * @param record
     * @return null in case of Record invalid or Badge Code not of BADGE__LENGTH; otherwise a valid Badge Code.
     */
    public String getBadgeCode(final String record) {
      String badgeCode = null;
      // Shorter records are accepted here, but any result that is not 12 characters long is
      // dropped by the final check. For example, "1234567890" + "05" gives "123456789005".
      if (record != null && record.length() <= RECORD__LENGTH) {
        // Get all fields values.
        final String INT__BADGE_NUMBER = mRecordDef.getFieldValue(record, BADGE_NUMBER__FIELD_NAME);
        final String INT__EDITION = mRecordDef.getFieldValue(record, EDITION__FIELD_NAME);
        badgeCode = INT__BADGE_NUMBER + INT__EDITION;
      }

      return (badgeCode == null || badgeCode.length() == BADGE__LENGTH ? badgeCode : null);
    }
  }

  /**
   * Uses the TypeF layout unchanged and adds no members.
   */
  public static class TypeVirtualNfc extends TypeF {
    public TypeVirtualNfc() { super(); }
  }

  public static class TypeVirtualBle extends TypeF {
    public TypeVirtualBle() { super(); }

    // Maps the BLE direction byte to a stamp direction: 1 when reading failed, 2/3 for BLE values 0/1, 0 otherwise.
    public int getStampDirection(byte bleStampDirection, boolean readingCompleted) {
      // This value remains the result for a completed read whose byte is neither 0 nor 1.
      int stampDirection = IStampDirection.STAMP_DIRECTION__UNKNOWN;

      if (readingCompleted) {
        switch (bleStampDirection) {
          case 0: stampDirection = IStampDirection.STAMP_DIRECTION__ENTER; break;
          case 1: stampDirection = IStampDirection.STAMP_DIRECTION__EXIT; break;
        }
      } else {
        // A read that did not complete ignores the byte entirely.
        stampDirection = IStampDirection.STAMP_DIRECTION__UNSPECIFIED;
      }

      return stampDirection;
    }
  }

}
