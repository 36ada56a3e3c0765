/*
 * Exposes the surname, name and date of birth of a green-pass holder.
 */
package com.renvalor.hrinterfaces.ERM;

import com.renvalor.commoninterfaces.datetime.IHRDate;

public interface IGreenPassPersonInfo
{
    String getSurname();
    String getName();
    IHRDate getDateOfBirth();
}
