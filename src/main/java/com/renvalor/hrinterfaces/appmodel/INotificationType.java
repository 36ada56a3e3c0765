/*
 * Describes a notification type by its id, with a category and the code of its linked choice,
 * which IAppModel can resolve through getChoiceByNotificationType.
 */
package com.renvalor.hrinterfaces.appmodel;

public interface INotificationType
{
  //************************************************************
  // GESTIONE ATTRIBUTI SPECIFICI
  //************************************************************

  public String getNotificationTypeId();
  public String getCategory();
  public String getChoiceCode();

}
