/*
 * Extends the stamp module configuration with ERM settings. After the base load, it loads the
 * per-user ERM config and keeps the entered PIN in memory. PIN-requirement checks read the user
 * config and return false when it is absent. Per-employee time-check, geofence-warning and
 * NFC-read settings come from the employee config, falling back to disabled or false when none
 * exists. Badge serials are resolved by trying each system NFC read strategy in turn.
 */
package com.renvalor.hrobjects.ERM;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.app.HRfunctions;

public class HRModuleConfigERM extends HRModuleConfigStamps
{
  /**
   * Null until loadConfig runs with a successful base load.
   */
  private HRUserConfigERM userConfigERM;
  private String currentPin;

  public String getCurrentPin()
  {
    return currentPin;
  }

  public void setCurrentPin(String currentPin)
  {
    this.currentPin = currentPin;
  }

  /**
   * Sets the PIN to an empty string, whereas unsetPin sets it to null; isPinSet treats both as not
   * set.
   */
  @Override
  public void invalidate()
  {
    this.currentPin = "";
  }

  protected void loadConfig(errorInfo err)
  {
    super.loadConfig(err);
    if (err.isAllOk())
    {
      // Fields are reset to defaults before the user id key is set and the row is looked up; any
      // lookup failure is left in err.
      userConfigERM = new HRUserConfigERM();
      userConfigERM.emptyValues();
      userConfigERM.setUserId(logged_user.getUserId());
      userConfigERM.getByPrimaryKey(err);
      if (err.isAllOk())
      {
        //nothing
      }
    }
  }

  public boolean isPinSet()
  {
    return this.currentPin != null && !this.currentPin.isEmpty();
  }

  public void unsetPin()
  {
    this.currentPin = null;
  }

  public HRUserConfigERM getUserConfigERM()
  {
    return userConfigERM;
  }

  public boolean isPersonalDocumentsPinRequired()
  {
    return userConfigERM != null && userConfigERM.getPersonalDocumentsPinRequired();
  }
  public boolean isOrganizationalFolderPinRequired()
  {
    return userConfigERM != null && userConfigERM.getOrganizationalFolderPinRequired();
  }
  public boolean isCompanyFolderPinRequired()
  {
    return userConfigERM != null && userConfigERM.getCompanyFolderPinRequired();
  }

  /**
   * Both the platform-level permission and the personal-documents PIN requirement must hold.
   */
  public boolean canUserChangePIN()
  {
    return HRfunctions.allowChangePIN() && isPersonalDocumentsPinRequired();
  }

  public int getPersonalDocumentLimit()
  {
    return 10;
  }

  @Override
  public boolean hasAttendanceEnter()
  {
    return true;
  }

  @Override
  public boolean hasAttendanceExit()
  {
    return true;
  }

  /**
   * True when at least one system is configured in the inherited systems collection.
   */
  @Override
  public boolean hasMultiStampAttendance()
  {
    return systems != null && systems.size() > 0;
  }

  @Override
  public boolean hasDetailEmployeesStampsReview() {
    return hasMultiStamps() && !hasHideStampsReview();
  }

  /**
   * An employee without ERM config gets the disabled behaviour.
   */
  protected int getTimeCheckBehaviour(IHREmpIdent employee)
  {
    HREmployeeConfigERM employeeConfig = getEmployeeConfigERM(employee);
    if (employeeConfig == null)
    {
      return CHECK_BEHAVIOUR_DISABLED;
    }
    return employeeConfig.getTimeCheckBehaviour();
  }

  protected boolean hasGeofenceWarningMessage(IHREmpIdent employee)
  {
    HREmployeeConfigERM employeeConfig = getEmployeeConfigERM(employee);
    if (employeeConfig == null)
    {
      return false;
    }
    return employeeConfig.getGeofenceWarningMessage();
  }

  @Override
  public int getGeofenceNfcReadBehaviour(IHREmpIdent employee)
  {
    HREmployeeConfigERM employeeConfig = getEmployeeConfigERM(employee);
    if (employeeConfig == null)
    {
      return NFC_READ_BEHAVIOUR_DISABLED;
    }
    return employeeConfig.getNfcReadBehaviour();
  }

  /**
   * Strategies are tried in order: the serial is decoded with each strategy's read behaviour,
   * empty decodings are skipped, and the decoded value is looked up by the strategy's token type.
   * The loop stops at the first person found or the first error, so null comes back when nothing
   * matched.
   */
  @Override
  public IHRPersonInfo resolvePersonToken(String serial, IHRDateTime dtime, errorInfo err)
  {
    HRPersonInfo pi = null;
    for (SystemNfcReadStrategy nfcStrategy : system_nfc_read_strategies)
    {
      String decoded = decodeUID(serial, nfcStrategy.getNfcReadBehaviour());
      if (StringUtilities.isEmpty(decoded))
        continue;
      pi = HRBadgeResolver.getPersonInfoERM(nfcStrategy.getTokenType(), decoded, dtime, module, err);
      if (!err.isAllOk())
        break;
      if (pi != null)
        break;
    }
    return pi;
  }
}
