/*
 * Publishes progress text by string resource id with format arguments, including plural forms
 * chosen by quantity.
 */
package com.renvalor.commoninterfaces.progresspublisher;

public interface IProgressPublisher
{
  boolean canPublishPercentage();

  void publishProgressInfo(int stringResId, Object... data);
  void publishProgressPluralsInfo(int stringResId, int quantity, Object... data);
}
