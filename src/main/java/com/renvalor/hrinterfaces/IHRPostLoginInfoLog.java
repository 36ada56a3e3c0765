package com.renvalor.hrinterfaces;

import android.content.Context;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Log of post-login actions
 * Each completed phase of the process on client-side writes a "section log" object.
 * After the completion of the entire process, the log exposes a method to show
 * a text representation of all the details
 */
public interface IHRPostLoginInfoLog {

  /**
   * Section identifier of the section constituted by the initial post-login tasks
   */
  static final int SECTION_POST_LOGIN = 1;

  /**
   * Section identifier of the section constituted by the asynchronous startup user data parallel download
   */
  static final int SECTION_STARTUP_USER_DATA = 2;

  /**
   * Section identifier of the section constituted by the asynchronous timeline download
   */
  static final int SECTION_TIMELINE_DOWNLOAD = 3;

  /**
   * The annotation has source retention only, so it checks getSectionId callers at compile time
   * and nothing about it survives into the class files; a new section constant must be added here
   * and to SECTION_LIST.
   */
  @IntDef({
      // The list and the IntDef are kept by hand, so a section added to one and not the other is
      // either rejected by lint or never enumerated when iterating SECTION_LIST.
      SECTION_POST_LOGIN,
      SECTION_STARTUP_USER_DATA,
      SECTION_TIMELINE_DOWNLOAD
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface Section {
  }

  /**
   * List of the sections available
   */
  public static final int[] SECTION_LIST =
      {
          SECTION_POST_LOGIN,
          SECTION_STARTUP_USER_DATA,
          SECTION_TIMELINE_DOWNLOAD
      };

  /**
   * Returns the identifier of the section represented by the log
   *
   * @return The identifier of the section represented by the log
   */
  @Section
  int getSectionId();

  /**
   * Returns the total object state calculated by evaluating the states of the internal sections
   *
   * @return Returns true if at least all the essential steps are completed, otherwise returns false
   */
  boolean isAllOK();

  /**
   * Returns the log infos related to the section
   *
   * @return Return a representation of the section
   */
  String getInfos();

  /**
   * Returns the entire log summary as a string.
   *
   * @param context Context needed for current resources identification
   * @return Returns the entire log summary as a string.
   */
  String toString(Context context);

}
