package com.renvalor.dynamicforms2.multivalues.interfaces;

import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicMultiValuesQuestion;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValuesList;

import java.util.List;

/**
 * Interface for the objects that create the typed lists of values required by a multi-values Question.
 */
public interface IMultiValuesListConverter<Question extends DynamicMultiValuesQuestion> {
    /**
     * Factory method for the {@link com.renvalor.dynamicforms2.multivalues.DynamicRowValuesList} of this question data type.
     *
     * @param baseList Simple-type list of DynamicRowValues from which the typed list is built.
     * @return The DynamicRowValuesList for the given Question.
     */
    DynamicRowValuesList<Question> convertToTypedList(List<DynamicRowValues> baseList);

    /**
     * Factory method for the {@link com.renvalor.dynamicforms2.multivalues.DynamicRowValuesList} that the Question owns.
     *
     * @return A new, empty DynamicRowValuesList for the given Question.
     */
    DynamicRowValuesList<Question> createEmptyList();
}
