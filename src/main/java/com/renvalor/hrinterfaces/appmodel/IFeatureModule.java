package com.renvalor.hrinterfaces.appmodel;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IFeatureModule extends IModelRelation
{
    /**
     * The behaviour sets the direction of the link: 0 and 1 go from module to feature, 2 from
     * feature to module.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({BEHAVIOUR_ENABLED, BEHAVIOUR_AVAILABLE, BEHAVIOUR_PROVIDED})
    public @interface DependencyBehaviour {}

    int BEHAVIOUR_ENABLED = 0;      // La rilevazione del modulo abilita la feature
    int BEHAVIOUR_AVAILABLE = 1;    // La rilevazione del modulo rende disponibile la feature
    int BEHAVIOUR_PROVIDED = 2;     // La rilevazione della feature abilita il modulo

    String getFeatureCode();
    String getModuleCode();

    /**
     * Only the three DependencyBehaviour values are expected here.
     */
    @DependencyBehaviour
    int getDependencyBehaviour();
}
