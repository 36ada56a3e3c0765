/*
 * Grades a reference date-time as reliable, suspect, unreliable or indeterminate.
 */
package com.renvalor.commoninterfaces.timereliability;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;

public interface ITimeReliabilityChecker
{
  enum Result
  {
    Reliable, Suspect, Unreliable, Indeterminate
  }

  Result checkTime (IHRDateTime refTime);
}
