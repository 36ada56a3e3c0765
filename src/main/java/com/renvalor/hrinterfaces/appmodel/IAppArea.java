/*
 * Relation record linking an app code to an area code, with a default order.
 */
package com.renvalor.hrinterfaces.appmodel;

public interface IAppArea
{
    String getAppCode();
    String getAreaCode();
    int getDefaultOrder();
}
