/*
 * Adds the logged employee's company ERM config to the ERM module config; it is loaded after the
 * base config and cleared on invalidate. The user config counts as valid only with an enabled
 * company config, a health check form and a stored key preference.
 */
package com.renvalor.hrobjects.ERM;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.zobjects.app.ZPrefsContext;

public class HRModuleConfigERM_HealthCheck extends HRModuleConfigERM
{
  /**
   * Null when there is no logged employee, when the lookup failed, or after invalidate.
   */
  HRCompanyConfigERM company_config;
  public HRCompanyConfigERM getCompanyConfig()
  {
    return company_config;
  }

  // Helpers
  protected boolean getHealthCheckAllowMulti()
  {
    if (hasLoggedEmployee())
    {
      // Reads a per-company flag that defaults to false; without a logged employee the answer is
      // also false.
      return getCompanyValueBoolean(getLoggedPersonInfo().getCompanyInfo().getIdent(), "health_check_allow_multi", false);
    }
    return false;
  }

  @Override
  public void invalidate()
  {
    super.invalidate();
    company_config = null;
  }

  @Override
  protected void loadConfig(errorInfo err)
  {
    super.loadConfig(err);
    if (err.isAllOk())
    {
      if (hasLoggedEmployee())
      {
        HRCompanyConfigERM coconf = new HRCompanyConfigERM();
        coconf.setCompanyId(getLoggedPersonInfo().getEmpInfo().getEmpIdent().getCompanyId());
        // Assigned only when the lookup returns true with no error, so a failed lookup leaves
        // company_config null.
        if (coconf.getByPrimaryKey(err) && err.isAllOk())
        {
          company_config = coconf;
        }

        if (err.isAllOk())
        {
        }
      }
    }
  }


  @Override
  public boolean checkValidUserConfig(errorInfo err)
  {
    boolean valid = super.checkValidUserConfig(err);

    // The key is read from local preferences under a user-scoped name, and a missing or empty
    // value makes the config invalid.
    valid = valid
      && company_config != null
      && company_config.getEnabled()
      && company_config.getHealthCheckFormProto() != null
      && !StringUtilities.isEmpty(ZPrefsContext.get().getLocalPreferences().getString(ZPrefsContext.get().getUserKey("RSAHealthCheckKey"), ""));

    return valid;
  }
}
