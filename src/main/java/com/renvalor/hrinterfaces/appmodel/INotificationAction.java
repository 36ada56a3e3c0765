package com.renvalor.hrinterfaces.appmodel;

/**
 * Actions are compared so they can be ordered, as in the ordered IAppModel queries.
 */
public interface INotificationAction extends Comparable<INotificationAction>
{

  //************************************************************
  // GESTIONE ATTRIBUTI SPECIFICI
  //************************************************************

  
  /**
   * L'ID dell'azione verrà passato al notificatore sotto forma di "extra" per consentirne l'identificazione
   * nella notifica restituita dal CloudServer.
   */
  public String getIdAction();
  public String getNotificationType();
  public String getCategory();

  public int getOrder();
  public boolean isEnabled();
  /**
   * The action type is an int code, read as given.
   */
  public int getActonType();
  public String getAndroidDescriptorClassName();
  public String getIOSDescriptorClassName();
  public String getIOSActionTextResourceId();

}
