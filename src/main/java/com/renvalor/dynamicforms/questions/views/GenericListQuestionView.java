/*
 * Base for list questions whose answer is a List<Object>, holding the selectable rows, applying a
 * default through setValue and resetting to a new empty list.
 */
package com.renvalor.dynamicforms.questions.views;

import com.renvalor.dynamicforms.listelements.DynamicRowValues;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericListQuestionView extends QuestionView<List<Object>> {

    protected List<DynamicRowValues> selectableValues;

    public void setSelectableValues(List<DynamicRowValues> selectableValues) {
        this.selectableValues = selectableValues;
    }


    @Override
    public void setDefaultValue(List<Object> defaultValue){
        setValue(defaultValue);
    }

    @Override
    public void resetValue() {
        setValue(new ArrayList<>());
    }

}
