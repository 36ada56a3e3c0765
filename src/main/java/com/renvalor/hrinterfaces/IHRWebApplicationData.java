package com.renvalor.hrinterfaces;

import android.content.Context;

import com.renvalor.commoninterfaces.version.IVersion;
import com.renvalor.hrinterfaces.enums.HRWebApplication;

/**
 * <p>Web application data: the web application, its version and the titles of its related area.</p>
 */
public interface IHRWebApplicationData {

    /**
     * @return If data is valid
     */
    boolean isValid();

    HRWebApplication getWebApp();
    IVersion getVersion();

    String getRelatedAreaMenuTitle(Context context);

    String getRelatedAreaDashboardTitle(Context context);
    String getRelatedAreaDashboardHomeTitle(Context context);

}
