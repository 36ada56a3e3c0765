package com.renvalor.hrinterfaces.HRC;

/**
 * a marker interface to hide the native type inside {@link IHRCommunicationBO#getOwner()}
 */
public interface IHRCommunicationContainer
{
}
