/*
 * Identifies a car by car id together with company id, and can be passed in a Parcel.
 */
package com.renvalor.hrinterfaces.HCF;

import android.os.Parcelable;

public interface IHRCarfleetIdent extends Parcelable {
    String getCarId();
    String getCompanyId();
}
