/*
 * Module config that adds a minimum Android API level check to the base validation; loading and
 * invalidation do nothing.
 */
package com.renvalor.hrobjects.ERM;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrobjects.HRModuleConfig;
import com.renvalor.hrobjects.R;

public class HRModuleConfigERM_GreenPassCheck extends HRModuleConfig
{
  @Override
  public boolean checkValidModuleConfig(errorInfo err)
  {
    boolean valid = super.checkValidModuleConfig(err);

    // Runs only when the base check passed. On an API level below 24, it adds a message whose
    // parameters are the running level, a fixed string and the required level, then reports the
    // config as invalid.
    if (valid && err.isAllOk() && android.os.Build.VERSION.SDK_INT < 24)
    {
      err.addInfo(new errorItem().setNativeErrorMessageIdWithParams(
        R.string.sdk_version_min_version_required_error,
        android.os.Build.VERSION.SDK_INT,
        "ZTGRE",
        24)
      );
      return false;
    }

    return valid;
  }

  @Override
  protected void loadConfig(errorInfo err){}

  @Override
  public void invalidate(){}
}
