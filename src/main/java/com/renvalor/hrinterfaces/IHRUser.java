/*
 * Service user with an id, an identity, a name, and a DMS image that can be invalidated.
 */
package com.renvalor.hrinterfaces;

import com.renvalor.zinterfaces.dms.IZDms;

/**
 * Describes a generic service user
 */
public interface IHRUser {

    int getUserId();
    IHRUserIdent getIdent();
    void setUserId(int userId);
    String getUserName();
    IZDms getDmsImage();
    void invalidateDmsImage();

}
