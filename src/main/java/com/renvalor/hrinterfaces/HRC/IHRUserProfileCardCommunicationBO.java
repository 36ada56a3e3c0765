package com.renvalor.hrinterfaces.HRC;

/**
 * user profile card with its appointed {@link IHRCommunicationBO}
 */
public interface IHRUserProfileCardCommunicationBO
{
	/**
	 * Gives the business object that belongs to the card.
	 */
	IHRCommunicationBO getBusinessObject();
}
