/*
 * Parcelable provider of the steps that download and set up a logged user's data: user data, user
 * setup, startup data, available web apps and configuration. Each step takes an IErrorInfo for
 * error details, and progress goes through a progress publisher.
 */
package com.renvalor.commoninterfaces.authentication;

import android.os.Parcelable;

import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;

public interface IStartupDataProvider extends Parcelable {
    void setProgressPublisher(IProgressPublisher progressPublisher);

    void downloadUserData(IErrorInfo errInfo);

    void setupLoggedUser(IErrorInfo errInfo);

    void downloadLoggedUserStartupData(IErrorInfo errInfo);

    void setupAvailableWebApps(IErrorInfo errInfo);

    void downloadLoggedUserConfiguration(IErrorInfo errInfo);
}
