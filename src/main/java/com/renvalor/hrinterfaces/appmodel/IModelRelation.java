package com.renvalor.hrinterfaces.appmodel;

public interface IModelRelation
{
  /**
   * NECESSARY alone does not enable the node; SUFFICIENT enables it by itself.
   */
  int DEPENDENCY_NECESSARY   = 0;  // Elemento correlato necessario ma non sufficiente. Va considerato per capo del nodo.
  int DEPENDENCY_SUFFICIENT  = 1;  // Elemento correlato necessario e sufficiente. Non va considerato per capo del nodo.
  /**
   * CONFIG_EVALUATION also needs the module configuration to match. MISSING is 5, away from the
   * others.
   */
  int DEPENDENCY_CONFIG_EVALUATION = 2;    // Usato come elemento correlato di Modulo: indica che oltre all'esistenza del modulo 
                                   // collegato, va abilitato se la configurazione rispecchia quella indicata
  int DEPENDENCY_MISSING     = 5; 

  int getDependencyType();
}
