package com.renvalor.hrinterfaces;

import android.os.Parcelable;

/**
 * Interface for identification of a subject
 */
public interface IHRSbjIdent extends Parcelable, IGenericValueScopeProvider {

  /**
   * Returns subject identifier
   *
   * @return Subject identifier
   */
  String getSubjectId();

  /**
   * Returns company identifier
   *
   * @return Company identifier
   */
  String getCompanyId();

  /**
   * Checks if the ident is not correlated to an existing subject
   * @return Return true if the ident is empty
   */
  boolean isEmpty();

  /**
   * These overrides are redeclared so that idents can be used as map keys or compared by value;
   * equals and hashCode must agree.
   */
  @Override
  String toString();

  @Override
  int hashCode();

  @Override
  boolean equals(Object object);

}
