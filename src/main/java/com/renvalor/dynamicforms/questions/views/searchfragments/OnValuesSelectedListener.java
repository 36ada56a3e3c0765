/*
 * Callback through which the search fragments hand back the rows a user picked.
 */
package com.renvalor.dynamicforms.questions.views.searchfragments;

import com.renvalor.dynamicforms.listelements.DynamicRowValues;

import java.util.List;

public interface OnValuesSelectedListener
{
    void onValuesSelected(List<DynamicRowValues> selectedValues);
}
