/*
 * Extends a user profile card with one more IHRUserProfileItem, returned by getSummaryOrEmpty.
 */
package com.renvalor.hrinterfaces.userprofile;

public interface IHRUserProfileCardDetail extends IHRUserProfileCardUI {
    IHRUserProfileItem getSummaryOrEmpty();
}
