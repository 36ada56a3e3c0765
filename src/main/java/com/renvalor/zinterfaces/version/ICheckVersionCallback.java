/*
 * Receives the result of an update check: update info when one is found, an errorInfo otherwise.
 */
package com.renvalor.zinterfaces.version;

import com.renvalor.commonobjects.error.errorInfo;

public interface ICheckVersionCallback {
    public void onVersionAvailable( IAppVersionUpdateInfo iAppVersionUpdateInfo );
    public void onVersionNotAvailable( errorInfo error );

}
