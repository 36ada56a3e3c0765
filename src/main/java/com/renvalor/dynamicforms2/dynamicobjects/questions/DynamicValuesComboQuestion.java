/*
 * Extends DynamicMultiValuesQuestion with three settings: a description field name, a caption for
 * when nothing is selected, and a display-helper flag. The nested JSON and proto deserializers
 * each run the multi-values parent deserializer first, and only when it succeeds do they copy
 * these settings into the bound question. isDisplayHelper lets an override set later replace the
 * deserialized flag, while getRawDisplayHelper still returns the form value.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;

import org.json.JSONObject;

public class DynamicValuesComboQuestion extends DynamicMultiValuesQuestion {
    private static final String DEFAULT_FIELD = "";
    private static final boolean DEFAULT_DISPLAY_HELPER = false;

    private String descriptionField;
    private String noSelectionDescription;
    private boolean displayHelper = DEFAULT_DISPLAY_HELPER;
    /**
     * Null until setDisplayHelperOverride is called, and not clearable afterwards through this
     * class.
     */
    private Boolean displayHelperOverride;

    public String getDescriptionField() {
        return descriptionField;
    }

    public String getNoSelectionDescription() {
        return noSelectionDescription;
    }

    public boolean isDisplayHelper() {
        if (displayHelperOverride == null) {
            return displayHelper;
        }
        return displayHelperOverride;
    }

    public boolean getRawDisplayHelper() {
        return displayHelper;
    }

    public static class DynamicValuesComboQuestionJSONDeserializer extends DynamicMultiValuesQuestionJSONDeserializer {
        private final DynamicValuesComboQuestion valuesComboQuestion;

        private static final String jsComboDescField = "descriptionField";
        private static final String jsComboNoSelectionDescription = "noSelectionDescription";
        protected static final String jsDisplayHelper = "displayHelper";

        public DynamicValuesComboQuestionJSONDeserializer(DynamicValuesComboQuestion question) {
            super(question);
            valuesComboQuestion = question;
        }

        @Override
        public boolean deserializeFromJson(JSONObject jsonQuestion) {
            boolean success = false;

            try {
                // The parent must succeed before the combo keys are read. Any exception is logged
                // and yields false, and fields assigned before it keep their values.
                boolean deserialized = super.deserializeFromJson(jsonQuestion);

                if (deserialized) {
                    // descriptionField falls back to an empty string. org.json's optString without
                    // a default also returns an empty string, so neither string is null after JSON
                    // parsing.
                    valuesComboQuestion.descriptionField = jsonQuestion.optString(jsComboDescField, DEFAULT_FIELD);
                    valuesComboQuestion.noSelectionDescription = jsonQuestion.optString(jsComboNoSelectionDescription);
                    valuesComboQuestion.displayHelper = jsonQuestion.optBoolean(jsDisplayHelper, DEFAULT_DISPLAY_HELPER);
                }
                success = deserialized;
            } catch (Exception err) {
                err.printStackTrace();
                Logger.Log(err);
            }

            return success;
        }
    }

    public static class DynamicValuesComboQuestionProtoDeserializer extends DynamicMultiValuesQuestionProtoDeserializer {
        private final DynamicValuesComboQuestion valuesComboQuestion;
        public DynamicValuesComboQuestionProtoDeserializer(DynamicValuesComboQuestion question) {
            super(question);
            valuesComboQuestion = question;
        }

        @Override
        public boolean deserializeFromProto(FormsDynamicQuestion.DynamicQuestion protoQuestion) {
            boolean success = false;
            success = super.deserializeFromProto(protoQuestion);
            if (success) {
                // The combo sub-block sits inside the multi-values block. Protobuf returns a
                // default instance for an unset block, so a missing block just fails this
                // has-check and the method returns false.
                if (protoQuestion.getMultivaluesQuestionFields().hasComboQuestionFields()) {
                    valuesComboQuestion.descriptionField = protoQuestion.getMultivaluesQuestionFields().getComboQuestionFields().getDescriptionField();
                    valuesComboQuestion.noSelectionDescription = protoQuestion.getMultivaluesQuestionFields().getComboQuestionFields().getNoSelectionDescription();
                    valuesComboQuestion.displayHelper = protoQuestion.getMultivaluesQuestionFields().getComboQuestionFields().getDisplayHelper();
                } else {
                    success = false;
                }
            }
            return success;
        }
    }

    public void setDisplayHelperOverride(boolean displayHelperOverride) {
        this.displayHelperOverride = displayHelperOverride;
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new DynamicValuesComboQuestionJSONDeserializer(this);
    }

    public ProtoDeserializer<FormsDynamicQuestion.DynamicQuestion> getProtoDeserializer() {
        return new DynamicValuesComboQuestionProtoDeserializer(this);
    }

    @Override
    public int getItemViewType() {
        return ViewHolderFactory.VIEW_TYPE_QUESTION_COMBO_VALUES;
    }
}
