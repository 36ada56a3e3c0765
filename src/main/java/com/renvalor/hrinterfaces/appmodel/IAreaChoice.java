/*
 * Relation record linking an area to a choice, with a default-choice flag and a default order.
 */
package com.renvalor.hrinterfaces.appmodel;

public interface IAreaChoice extends IModelRelation
{
    String getAreaCode();
    String getChoiceCode();
    boolean isDefaultAreaChoice();
    int getDefaultOrder();
}
