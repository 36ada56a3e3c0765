/*
 * Represents a navigable menu choice. Features and modules are attached with their relation
 * records, and the choice can give its default order for a given app. It has a deep link name, a
 * code and a description. Its default-choice and current-app flags are set from outside.
 */
package com.renvalor.hrinterfaces.appmodel;

import java.util.List;

public interface IChoice extends IModelEntity, IContextDependentEntity, INavigable
{
  //************************************************************
  // GESTIONE ELEMENTI CORRELATI
  //************************************************************
  
  void addFeature( IFeature feature, IChoiceFeature choiceFeature );
  
  void addModule(IModule module, IChoiceModule choiceModule);
  List<IModule> getModules();
  
  int getDefaultOrderForApp( IApp app );
  
  //************************************************************
  // GESTIONE ATTRIBUTI SPECIFICI
  //************************************************************
  
  boolean isDefaultAreaChoice();
  String getDeepLinkName();
  String getChoiceCode();
  String getChoiceDescription();
  /**
   * The two setters change flags that the model sets from outside; isDefaultAreaChoice reads one
   * of them back.
   */
  void setIsDefaultChoice(boolean value);
  void setIsEnabledForCurrentApp(boolean value);

}
