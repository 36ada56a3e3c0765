package com.renvalor.dynamicforms2.dynamicobjects.answers;

import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializableObject;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;

import java.util.UUID;

/**
 * Base for single-question answers; subclasses hold the value and decide when it counts as set.
 */
public abstract class QuestionAnswer implements IAnswer,
        JSONSerializableObject,
        JSONDeserializableObject,
        ProtoDeserializableObject<FormsAnswerQuestion.QuestionAnswer>,
        ProtoSerializableObject<FormsAnswerQuestion.QuestionAnswer>
{
    public interface OnValueChangedListener {
        void onValueChanged();
    }

    protected UUID questionId;
    protected int answerType;
    protected String answerField;
    protected OnValueChangedListener onValueChangedListener;

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.onValueChangedListener = listener;
    }

    /**
     * @return Returns the identifier
     */
    @Override
    public UUID getId() {
        return questionId;
    }

    /**
     * Set the identifier
     *
     * @param value Identifier
     */
    @Override
    public void setId(UUID value) {
        questionId = value;
    }

    /**
     * Question answer type
     * @return Answer type
     */
    public int getAnswerType() {
        return this.answerType;
    }

    /**
     * Set the answer type
     *
     * @param value Answer type
     */
    public void setAnswerType(int value) {
        answerType = value;
    }

    /**
     * Question answer field
     * @return Answer field
     */
    public String getAnswerField()  {
        return answerField;
    }

    /**
     * Set the answer field
     *
     * @param value Answer field
     */
    public void setAnswerField(String value)  {
        answerField = value;
    }

    /**
     * Check if question has value
     * @return TRUE if question has value
     */
    public abstract boolean hasValue();

    /**
     * Check if Question has Description
     * @return TRUE if question has description is setted
     */
    public abstract boolean hasDescription();

    /**
     * Check if the question has default value
     *
     * @return TRUE if default is setted
     */
    public abstract boolean isDefault();

    /**
     * Set whether the id of the question refers to DMS
     *
     * @param bValue TRUE if question is setted for DMS
     */
    public abstract void setIsDmsId(boolean bValue);

    /**
     * Check if question has value array
     * @return TRUE is question value is a value array
     */
    public abstract boolean isArrayValue();

    @Override
    public String toString() {
        // Throws when getValue returns null.
        return this.getValue().toString();
    }

    /**
     * Reset current QuestionAnswer
     */
    public abstract void resetValue();

    /**
     * Get the types question answer value
     *
     * @param <U> Type of value
     * @return Types question answer value
     */
    public abstract <U> U getValue();

    /**
     * Set the value of answer
     * @param value Value of answer
     */
    public abstract void setAnswerValue(Object value);
    /**
     * Same as setAnswerValue but meant to skip the value-changed listener.
     */
    public abstract void setAnswerValueWithoutNotifyingChanges(Object value);

    /**
     * Get the description of question answer
     *
     * @return Multivalue question answer description
     */
    public abstract Object getDescription();

    /**
     * Set the description of answer
     *
     * @param description Description of answer
     */
    public abstract void setAnswerDescription(Object description);

    /**
     * Get the attribute of question answer
     *
     * @return Multivalue question answer attribute
     */
    public abstract DynamicRowValues getAttribute();

    /**
     * Set the attribute of answer
     *
     * @param attribute attribute of answer
     */
    public abstract void setAnswerAttribute(final DynamicRowValues attribute);

    /**
     * Question answers have no child answers
     *
     * @param answer Child answer, ignored
     */
    @Override
    public void addChildAnswer(IAnswer answer) {

    }
}
