/*
 * Relation record linking an app code to a choice code, with a default order.
 */
package com.renvalor.hrinterfaces.appmodel;

public interface IAppChoice
{
    String getAppCode();
    String getChoiceCode();
    int getDefaultOrder();
}
