/*
 * Comparable four-part version number (major, minor, revision, build). It offers formatted text,
 * ordering tests, range tests in exclusive and inclusive forms, and equality checks per component.
 */
package com.renvalor.commoninterfaces.version;

public interface IVersion extends Comparable<IVersion>
{
  int getMajor();
  int getMinor();
  int getRevision();
  int getBuild();
  @Override
  String toString();
  String toString(String format);

  boolean isGreaterThan(IVersion x);
  boolean isGreaterEqualThan(IVersion x);
  boolean isLesserThan(IVersion x);
  boolean isLesserEqualThan(IVersion x);
  boolean isBetween(IVersion a, IVersion b); // ESCLUSIVO
  boolean isBetweenEqual(IVersion a, IVersion b); // INCLUSIVO

  boolean atSameMajor(IVersion x);
  boolean atSameMinor(IVersion x);
  boolean atSameRevision(IVersion x);
  boolean atSameBuild(IVersion x);
}
