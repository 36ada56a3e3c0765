/*
 * Subject of an observer pattern whose notifications carry a list of observed strings. Observers
 * can be added, counted and removed, and getTarget exposes a set of strings.
 */
package com.renvalor.commoninterfaces.observablemanager;

import java.util.List;
import java.util.Set;

public interface IObservableTarget
{
  void addObserver(IObserver observer);
  void deleteObserver(IObserver observer);
  void deleteObservers();
  int countObservers();
  Set<String> getTarget();
  void notifyObservers(List<String> observed);
}
