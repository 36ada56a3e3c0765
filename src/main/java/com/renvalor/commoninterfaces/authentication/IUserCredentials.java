/*
 * Parcelable holder of a username, password and domain with accessors for each, plus an isOk check
 * on the credentials.
 */
package com.renvalor.commoninterfaces.authentication;

import android.os.Parcelable;

public interface IUserCredentials extends Parcelable {
    void setUsername(String username);

    String getUsername();

    void setPassword(String password);

    String getPassword();

    void setDomain(String domain);

    String getDomain();

    boolean isOk();

}
