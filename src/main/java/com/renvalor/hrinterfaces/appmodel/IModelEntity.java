package com.renvalor.hrinterfaces.appmodel;

import com.renvalor.commonobjects.error.errorInfo;

/**
 * Status values are saved at runtime, so these constants must not change.
 */
public interface IModelEntity
{
  // Questi valori vengono salvati a runtime. Non cambiare i valori delle costanti
  final int STATUS_DISABLED     = -1;  // L'oggetto è stato valutato ed è stato scartato
  /**
   * NOT_COMPUTED is 0, so a zeroed status reads as not yet evaluated.
   */
  final int STATUS_NOT_COMPUTED =  0;  // L'oggetto non è stato valutato
  final int STATUS_ENABLED      =  1;  // L'oggetto è stato valutato ed è stato considerato
  
  //************************************************************
  // GESTIONE ELEMENTI CORRELATI
  //************************************************************
  
  void addParent( IModelEntity entity );
  
  //************************************************************
  // GESTIONE ATTRIBUTI ABILITAZIONE
  //************************************************************
  
  boolean isEnabledFullDiscover( IDeviceContext deviceContext, IBuildContext buildContext, errorInfo errorInfo );
  /**
   * The full-discover checks work out and cache the status; isEnabled reads it.
   */
  boolean isEnabledFullDiscover( errorInfo errorInfo );
  boolean isEnabled();

  //************************************************************
  // GESTIONE ATTRIBUTI SPECIFICI
  //************************************************************
  
  int getStatus();
  String getCode();
  String getEntityDescription();
  
  //************************************************************
  // GESTIONE SERIALIZZAZIONE/DESERIALIZZAZIONE COMPUTED STATUS
  //************************************************************
  
  void invalidateStatus();
  /**
   * restoreStatus takes one of the STATUS_ constants, as saved from getStatus.
   */
  void restoreStatus(int value);

}
