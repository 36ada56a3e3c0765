/*
 * User identity that exposes a user id on top of a generic value scope.
 */
package com.renvalor.hrinterfaces;

public interface IHRUserIdent extends IGenericValueScopeProvider {

    int getUserId();

}
