package com.renvalor.hrinterfaces;

/**
 * Interface for identification of a request
 */
public interface IHRRequestIdent {

  /**
   * The source and number together identify a request, so equals and hashCode are expected to use
   * both.
   */
  IHRRequest.RequestSource getSource();

  int getNumber();

  @Override
  String toString();

  @Override
  int hashCode();

  @Override
  boolean equals(Object to_compare);

}
