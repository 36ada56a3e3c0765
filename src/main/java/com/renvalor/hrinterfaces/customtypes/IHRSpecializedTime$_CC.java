package com.renvalor.hrinterfaces.customtypes;

/**
 * Holds the default implementation of the untyped compareTo for IHRSpecializedTime.
 */
public final class IHRSpecializedTime$_CC {

    /*
        Forwards Comparable.compareTo(Object) to the typed compareTo overload.
     */
    public static int $default$compareTo(IHRSpecializedTime template, Object o) {
        // A non IHRSpecializedTime argument throws ClassCastException here.
        return template.compareTo((IHRSpecializedTime)o);
    }
}
