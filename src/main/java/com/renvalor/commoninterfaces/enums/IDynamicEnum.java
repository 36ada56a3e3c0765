/*
 * Generic contract for an enum-like value of EnumType: a setter, an untyped Object code, a
 * Context-based description and the list of allowed values.
 */
package com.renvalor.commoninterfaces.enums;

import android.content.Context;

import java.util.List;

/**
 * Interface for DynamicEnum
 */

public interface IDynamicEnum<EnumType> {
    void setValue(EnumType value);

    Object getCode();

    String getDescription(Context context);

    List<EnumType> getEnumValues();
}
