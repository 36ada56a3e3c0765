/*
 * Reports sync errors, keeping an object's own error apart from the errors collected from
 * underlying objects.
 */
package com.renvalor.hrinterfaces;

import java.util.List;

public interface IHRBidirectionalErrors {

    boolean hasUnderlyingErrors();

    List<IHRDbBidirectionalSE> getAllErrors();

    boolean hasOwnErrors();

    IHRDbBidirectionalSE getOwnError();

}
