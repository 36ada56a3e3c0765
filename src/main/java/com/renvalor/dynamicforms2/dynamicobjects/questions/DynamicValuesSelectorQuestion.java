/*
 * Describes a form question where the user picks values from a list. It adds a description field,
 * a maximum number of answers and a number of items per row to the multi-value question it
 * extends. Each of the two nested deserializers first lets the parent deserializer fill the
 * inherited fields. Only then does it write the three selector fields straight into the question
 * it was built with, so the question is filled in place. The maximum answers decides both the view
 * type and whether the answer is stored as an array: any value above one means multiple choice.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;

import org.json.JSONObject;

/**
 * Interfaccia selettore di valori
 */
public class DynamicValuesSelectorQuestion extends DynamicMultiValuesQuestion {

    private static final String DEFAULT_FIELD = "";
    private static final int DEFAULT_MAX_ANSWERS = 1;
    private static final int DEFAULT_ITEMS_PER_ROW = 1;
    /**
     * Null until a deserializer runs; JSON deserialization sets it to the empty default when the
     * key is absent.
     */
    private String descriptionField = null;
    private int maxAnswers = DEFAULT_MAX_ANSWERS;
    private int itemsPerRow = DEFAULT_ITEMS_PER_ROW;

    public String getDescriptionField() {
        return descriptionField;
    }

    public int getMaxAnswers() {
        return maxAnswers;
    }

    public int getItemsPerRow() {
        // Clamps to at least one, so a zero or negative value, such as the 0 an unset proto field
        // yields, still lays out one item per row.
        return Math.max(itemsPerRow, 1);
    }

    @Override
    public int getItemViewType() {
        // 153: selezione multipla, 154: selettore singolo
        return getMaxAnswers() > 1 ? ViewHolderFactory.VIEW_TYPE_QUESTION_CHECKBOXES_SELECTOR : ViewHolderFactory.VIEW_TYPE_QUESTION_RADIO_BUTTONS_SELECTOR;
    }

    @Override
    public boolean isArrayAnswer() {
        // Kept in step with getItemViewType: maxAnswers 3 gives an array answer and the checkbox
        // view, while 1, 0 or a negative value gives a single answer and the radio view.
        return maxAnswers > 1;
    }

    @Override
    public JSONDeserializer getJsonDeserializer() { return new DynamicValuesSelectorQuestionJSONDeserializer(this); }

    @Override
    public ProtoDeserializer<FormsDynamicQuestion.DynamicQuestion> getProtoDeserializer() {
        return new DynamicValuesSelectorQuestionProtoDeserializer(this);
    }

    public static class DynamicValuesSelectorQuestionJSONDeserializer extends com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicMultiValuesQuestion.DynamicMultiValuesQuestionJSONDeserializer {

        private static final String jsComboDescFields = "descriptionField";
        private static final String jsMaxAnswers = "maxAnswers";
        private static final String jsItemsPerRow = "itemsPerRow";

        private final DynamicValuesSelectorQuestion valuesSelectorQuestion;

        public DynamicValuesSelectorQuestionJSONDeserializer(DynamicValuesSelectorQuestion object) {
            super(object);
            this.valuesSelectorQuestion = object;
        }

        @Override
        public boolean deserializeFromJson(JSONObject valuesSelectorQuestionJSON) {
            try {

                // Inherited fields are read first; when the parent reports failure, the selector
                // fields keep their previous values and false is passed on.
                boolean result = super.deserializeFromJson(valuesSelectorQuestionJSON);

                if (result) {
                    this.valuesSelectorQuestion.descriptionField = valuesSelectorQuestionJSON.optString(jsComboDescFields, DEFAULT_FIELD);
                    this.valuesSelectorQuestion.maxAnswers = valuesSelectorQuestionJSON.optInt(jsMaxAnswers, DEFAULT_MAX_ANSWERS);
                    this.valuesSelectorQuestion.itemsPerRow = valuesSelectorQuestionJSON.optInt(jsItemsPerRow, DEFAULT_ITEMS_PER_ROW);
                }

                return result;
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.Log(ex);
                return false;
            }
        }
    }

    public static class DynamicValuesSelectorQuestionProtoDeserializer extends DynamicMultiValuesQuestionProtoDeserializer {

        private final DynamicValuesSelectorQuestion valuesSelectorQuestion;

        public DynamicValuesSelectorQuestionProtoDeserializer(DynamicValuesSelectorQuestion object) {
            super(object);
            this.valuesSelectorQuestion = object;
        }

        @Override
        public boolean deserializeFromProto(FormsDynamicQuestion.DynamicQuestion protoAttribute) {
            boolean result = super.deserializeFromProto(protoAttribute);

            if (result) {
                // A message without selector fields counts as a failure even if the inherited
                // fields were read, and the selector fields are left unchanged.
                if (protoAttribute.getMultivaluesQuestionFields().hasSelectorQuestionFields()) {
                    this.valuesSelectorQuestion.descriptionField = protoAttribute.getMultivaluesQuestionFields().getSelectorQuestionFields().getDescriptionField();
                    // Values are copied as given; a 0 maxAnswers from the message selects the
                    // single-answer mode, and itemsPerRow is only clamped when read.
                    this.valuesSelectorQuestion.maxAnswers = protoAttribute.getMultivaluesQuestionFields().getSelectorQuestionFields().getMaxAnswers();
                    this.valuesSelectorQuestion.itemsPerRow = protoAttribute.getMultivaluesQuestionFields().getSelectorQuestionFields().getItemsPerRow();
                } else {
                    result = false;
                }
            }

            return result;
        }
    }

}
