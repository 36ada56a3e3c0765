package com.renvalor.hrinterfaces.HRC;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileCardUI;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileItem;

import java.util.List;

/**
 * Business object for one communication, built around its user profile card, and giving access to
 * the requests created for it.
 */
public interface IHRCommunicationBO
{
	IHRCommunicationConfigIdentWrapper getKey();

	IHRCommunicationContainer getOwner();

	IHRUserProfileCardUI getUserProfileCard();

	String getActivityCaption( Context context );

	/**
	 * @return the summary (i.e. the card front item), or else an empty {@link IHRUserProfileItem}
	 */
	<T extends IHRUserProfileItem> T getUserProfileSummaryOrEmpty();

	IHRCommunicationRequestBO getSingleRequest();

	/**
	 * Use together with getSingleRequest according to allowMultipleRequests.
	 */
	List<IHRCommunicationRequestBO> getRequestsList();

	boolean allowMultipleRequests();

	boolean canCreateRequest();

	/**
	 * Problems are reported through the errors argument.
	 */
	IHRCommunicationRequestBO doCreateRequest( errorInfo errors );

	String getCreateRequestButtonCaption( Context context );

	/**
	 * @return 'true' if a request exists
	 */
	boolean hasRequest();
}
