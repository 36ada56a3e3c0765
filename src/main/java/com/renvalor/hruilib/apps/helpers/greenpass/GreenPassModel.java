/*
 * Read-only view of a green pass holder's name, surname, birth date and raw payload.
 */
package com.renvalor.hruilib.apps.helpers.greenpass;

import com.renvalor.commoninterfaces.datetime.IHRDate;

public interface GreenPassModel {
    String getName();

    String getSurname();

    IHRDate getDateOfBirth();

    String getPayload();
}
