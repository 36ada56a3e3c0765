/*
 * Declares an object identified by a unique int.
 */
package com.renvalor.hrinterfaces.GTL;

public interface IHRCoordinateObjectTMW
{
    int getUniqueIdentifier();
}
