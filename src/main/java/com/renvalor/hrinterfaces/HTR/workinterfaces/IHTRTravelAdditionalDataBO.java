/*
 * Behavioural wrapper around IHTRTravelAdditionalDataUI: validate takes a Context and returns a
 * verdict with details in errorInfo, while doSave returns nothing and reports only through
 * errorInfo.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRBidirectionalErrors;

/**
 * The behavioural interface for the travel additional data
 *
 * @see IHTRTravelAdditionalDataUI
 */
public interface IHTRTravelAdditionalDataBO extends IHRBidirectionalErrors
{

	IHTRTravelAdditionalDataUI getAdditionalData();


	boolean validate(@NonNull Context context, @NonNull errorInfo commonErrorObject);


	void doSave(@NonNull errorInfo commonErrorObject);

}
