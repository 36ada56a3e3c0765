/*
 * Describes an item picked in stamps that is either an entity or an employee, as getType tells,
 * with a level and Context-built description and hint.
 */
package com.renvalor.hrinterfaces.GTL;

import android.content.Context;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Entità selezionata da utente in Stamps
 */
public interface IHRStampsEntityEmployee {
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {TYPE_ENTITY, TYPE_EMPLOYEE } )
    @interface Type {}

    int TYPE_ENTITY = 1000;
    int TYPE_EMPLOYEE = 2;


    @Type
    int getType();
    String getDescription(Context context);
    String getHint(Context context);
    int getLevel();

    /**
     * Redeclaring these Object methods adds no obligation, since every class already inherits
     * them.
     */
    int hashCode();
    boolean equals(Object o);

}
