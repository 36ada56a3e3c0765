/*
 * Represents a navigable area that groups choices. Each choice is kept with its IAreaChoice
 * relation record, and getChoices returns them as a map keyed by choice. The area also lists its
 * enabled area choices and gives its order for a given app.
 */
package com.renvalor.hrinterfaces.appmodel;

import java.util.List;
import java.util.Map;

public interface IArea extends IModelEntity, INavigable
{
  //************************************************************
  // GESTIONE ELEMENTI CORRELATI
  //************************************************************
  
  public void addChoice( IChoice choice, IAreaChoice areaChoice);
  /**
   * Tests membership among the choices added through addChoice.
   */
  public boolean hasChoice( IChoice choice );
  public List<IAreaChoice> getEnabledAreaChoices();
  Map<IChoice, IAreaChoice> getChoices();
  int getOrderForApp(IApp app);
  
  //************************************************************
  // GESTIONE ATTRIBUTI SPECIFICI
  //************************************************************

  public String getAreaCode();
  public String getAreaDescription();
  public int getDefaultOrder();

}
