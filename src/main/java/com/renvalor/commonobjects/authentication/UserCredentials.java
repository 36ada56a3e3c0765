package com.renvalor.commonobjects.authentication;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.commonobjects.string.StringUtilities;

/**
 * Plain login credentials: username, password and the domain (site environment) they belong to.
 * Subclasses write their own fields after these in writeToParcel and read them after super(in).
 */
public class UserCredentials implements IUserCredentials {

    protected String username;
    protected String password;
    protected String domain;

    public UserCredentials() {
    }

    protected UserCredentials(Parcel in) {
        this.username = in.readString();
        this.password = in.readString();
        this.domain = in.readString();
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public String getDomain() {
        return domain;
    }

    /**
     * Usable for a login when both the username and the password are given.
     */
    @Override
    public boolean isOk() {
        return !StringUtilities.isEmpty(getUsername()) && !StringUtilities.isEmpty(getPassword());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeString(this.domain);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserCredentials> CREATOR = new Parcelable.Creator<UserCredentials>() {
        @Override
        public UserCredentials createFromParcel(Parcel source) {
            return new UserCredentials(source);
        }

        @Override
        public UserCredentials[] newArray(int size) {
            return new UserCredentials[size];
        }
    };
}
