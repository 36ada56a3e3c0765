package com.renvalor.hrinterfaces;

import android.content.Context;
import android.os.Parcelable;

/**
 * Interface for information about a subject
 */
public interface IHRSbjInfo extends Parcelable {

  /**
   * Returns subject identification
   *
   * @return Subject identification
   */
  IHRSbjIdent getSbjIdent();

  /**
   * Returns subject name
   *
   * @return Subject name
   */
  String getName();

  /**
   * Returns subject surname
   *
   * @return Subject surname
   */
  String getSurname();

  /**
   * Returns subject formal name, ie Titolo Cognome Nome
   *
   * @param context static application context
   * @return Return formal full name
   */
  String getFormalFullName(Context context);

  /**
   * Returns subject friendly name
   *
   * @param context static application context
   * @return Return friendly full name
   */
  String getFriendlyFullName(Context context);

  /**
   * Returns the full name built for filter comparatsion
   *
   * @return Return the full name built for filter comparatsion
   */
  String getFilterFullName();

  /**
   * Returns subject residence
   *
   * @return Subject residence
   */
  String getHomeAddress();

  /**
   * Returns subject mobile number
   *
   * @return Subject mobile number
   */
  String getMobilePhone();

  /**
   * Returns subject work mobile
   *
   * @return Subject work mobile
   */
  String getWorkMobilePhone();

  /**
   * Returns subject e-mail
   *
   * @return Subject e-mail
   */
  String getWorkEmail();

}
