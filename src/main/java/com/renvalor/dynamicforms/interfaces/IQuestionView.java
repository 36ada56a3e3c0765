package com.renvalor.dynamicforms.interfaces;

import java.util.List;

/*
 La nostra interfaccia generica per ogni tipo di domanda
 */
public interface IQuestionView<T> {
    /**
     * Typed value of one question view. T depends on the question type.
     */
    void setValue(T value);
    T getValue();
    void setDefaultValue(List<Object> defaultValue);
    void resetValue();
}
