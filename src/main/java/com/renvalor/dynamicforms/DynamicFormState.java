/*
 * Holds a form's answers, changed flag and page index; the fields are package-private, so only
 * this package sets them.
 */
package com.renvalor.dynamicforms;

import com.renvalor.dynamicforms.answers.DynamicFormAnswers;

public class DynamicFormState {

    // Risposte, popolato quando rispondo ad un dynamicForm

    DynamicFormAnswers answers;

    boolean formHasChanged;

    int formPage;

    public DynamicFormAnswers getAnswers() {
        return answers;
    }

    public boolean isFormChanged() {
        return formHasChanged;
    }
}
