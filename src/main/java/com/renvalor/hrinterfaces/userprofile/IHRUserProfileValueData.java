/*
 * Gives a list of profile values of mixed value types, using the wildcard type.
 */
package com.renvalor.hrinterfaces.userprofile;

import java.util.List;

public interface IHRUserProfileValueData {
    List<IHRUserProfileValue<?>> getUserProfileValuesList();
}
