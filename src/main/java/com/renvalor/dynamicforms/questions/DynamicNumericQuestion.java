/*
 * Turns a text field into a number question: fromJSON reads the integer and signed flags and, when
 * no regex was given, builds one from them. getInputType picks the matching numeric keyboard,
 * toAnswerValue parses the typed text into an Integer or a Double, and toViewValue turns a stored
 * number back into text.
 */
package com.renvalor.dynamicforms.questions;

import android.text.InputType;

import com.renvalor.dynamicforms.answers.DynamicQuestionAnswer;


import org.json.JSONObject;

/**
 * A question answered with a number: an integer when "isInteger" is set (framework type int),
 * otherwise a decimal (double); "isSigned" allows negative numbers.
 */
public class DynamicNumericQuestion extends DynamicTextQuestion {

    private static final String jsInteger = "isInteger";
    private static final String jsSigned = "isSigned";

    private boolean isInteger;
    private boolean isSigned;

    @Override
    public boolean fromJSON(JSONObject sourceJson) {
        if (!super.fromJSON(sourceJson))
            return false;
        isInteger = sourceJson.optBoolean(jsInteger, false);
        isSigned = sourceJson.optBoolean(jsSigned, false);
        // A regex from the JSON wins; otherwise a signed decimal gets -?\d+([.,]\d+)? and an
        // unsigned integer gets \d+.
        if (regex.isEmpty())
            regex = (isSigned ? "-?" : "") + (isInteger ? "\\d+" : "\\d+([.,]\\d+)?");
        return true;
    }

    @Override
    public int getDataType() {
        return isInteger ? 3 : 6;
    }

    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_NUMBER
                | (isInteger ? 0 : InputType.TYPE_NUMBER_FLAG_DECIMAL)
                | (isSigned ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0);
    }

    @Override
    protected void setAnswerFromQuestion(DynamicQuestionAnswer answer, int indexOfAnswer) {
        // An empty field stores no value.
        if (toAnswerValue(getQuestionViewAt(indexOfAnswer).getValue()) != null)
            super.setAnswerFromQuestion(answer, indexOfAnswer);
    }

    @Override
    protected Object toAnswerValue(Object viewValue) {
        // Commas become dots, so 3,5 parses as 3.5; a text that is still no number, such as 1.2.3,
        // makes the parse throw NumberFormatException.
        String text = viewValue != null ? viewValue.toString().trim().replace(',', '.') : "";
        if (text.isEmpty())
            return null;
        if (isInteger)
            return Integer.parseInt(text);
        return Double.parseDouble(text);
    }

    @Override
    protected Object toViewValue(Object answerValue) {
        // A whole Double such as 12.0 shows as 12, while 12.5 falls through to toString and shows
        // as 12.5.
        if (answerValue instanceof Double && ((Double) answerValue) == Math.rint((Double) answerValue))
            return String.valueOf(((Double) answerValue).longValue());
        return answerValue != null ? answerValue.toString() : "";
    }
}
