/*
 * Supplies upper and lower threshold limits and whether crossing either one marks a time as
 * suspect.
 */
package com.renvalor.commoninterfaces.timereliability;

public interface ITimeReliabilityCheckerPolicy
{
  int getUpperThresholdLimit();
  int getLowerThresholdLimit();

  boolean getMarkOverThresholdAsSuspect();
  boolean getMarkUnderThresholdAsSuspect();
}
