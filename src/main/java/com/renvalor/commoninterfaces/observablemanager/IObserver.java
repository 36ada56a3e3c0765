/*
 * Callback that receives the notifying target together with the list of observed strings.
 */
package com.renvalor.commoninterfaces.observablemanager;

import java.util.List;

public interface IObserver
{
  void update(IObservableTarget observable, List<String> observed);
}
