/*
 * Integer constants naming which axis of a cell may vary in size, with a source-only annotation
 * limiting int values to these two constants.
 */
package com.renvalor.zcontrolslib.zrecyclers.zstaggeredcellsrecycler;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VariableDimension
{
    //Set for custom columnsDimension
    public static final int WIDTH = 0;

    //Set for custom rowsDimension
    public static final int HEIGHT = 1;



    @Retention(RetentionPolicy.SOURCE)
    @IntDef({WIDTH, HEIGHT})
    public @interface Dimension {}
}
