/*
 * Reports whether an object is queued for a service, and the identifier of that queue entry.
 */
package com.renvalor.commoninterfaces.sync;

public interface IQueuableObject
{
  boolean isServiceQueued();
  String getServiceQueueId();
}
