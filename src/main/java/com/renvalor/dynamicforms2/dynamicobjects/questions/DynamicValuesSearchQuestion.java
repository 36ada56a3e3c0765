/*
 * Describes a searchable value-picker question built on DynamicMultiValuesQuestion. It adds title
 * and subtitle field names, an add-button caption, a display-helper flag and whether several
 * answers are allowed. The JSON and proto deserializers run the multi-values parent first, and
 * only on success write these settings into the bound question. multipleAnswers then drives both
 * getItemViewType, which picks the multi-value or single-value search view, and isArrayAnswer.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;

import org.json.JSONObject;

public class DynamicValuesSearchQuestion extends DynamicMultiValuesQuestion {
    private static final String DEFAULT_FIELD = "";
    private static final boolean DEFAULT_MULTIPLE_ANSWERS = false;
    private static final boolean DEFAULT_DISPLAY_HELPER = false;

    private String titleField;
    private String subtitleField;
    private boolean multipleAnswers = DEFAULT_MULTIPLE_ANSWERS;
    private String addButtonDescription;
    private boolean displayHelper = DEFAULT_DISPLAY_HELPER;
    /**
     * Null until setDisplayHelperOverride is called; once set, isDisplayHelper returns it instead
     * of displayHelper.
     */
    private Boolean displayHelperOverride;

    public String getTitleField() {
        return titleField;
    }

    public String getSubtitleField() {
        return subtitleField;
    }

    public boolean isMultipleAnswers() {
        return multipleAnswers;
    }

    /**
     * True when StringUtilities.isEmpty reports the caption as not empty. After JSON parsing the
     * caption is at least an empty string, so a missing "addButtonCaption" key makes this false.
     */
    public boolean hasAddButtonDescription() {
        return !StringUtilities.isEmpty(addButtonDescription);
    }

    public String getAddButtonDescription() {
        return addButtonDescription;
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

    public static class DynamicValuesSearchQuestionJSONDeserializer extends DynamicMultiValuesQuestionJSONDeserializer {
        private final DynamicValuesSearchQuestion valuesSearchQuestion;

        private static final String jsTitleField = "titleField";
        private static final String jsSubtitleField = "subtitleField";
        @Deprecated
        private static final String jsMaxAnswers = "maxAnswers";
        private static final String jsMultipleAnswers = "multipleAnswers";
        private static final String jsAddButtonDescription = "addButtonCaption";
        private static final String jsDisplayHelper = "displayHelper";

        public DynamicValuesSearchQuestionJSONDeserializer(DynamicValuesSearchQuestion question) {
            super(question);
            valuesSearchQuestion = question;
        }

        @Override
        public boolean deserializeFromJson(JSONObject jsonQuestion) {
            boolean success = false;

            try {
                boolean deserialized = super.deserializeFromJson(jsonQuestion);

                if (deserialized) {
                    valuesSearchQuestion.titleField = jsonQuestion.optString(jsTitleField, DEFAULT_FIELD);
                    valuesSearchQuestion.subtitleField = jsonQuestion.optString(jsSubtitleField, DEFAULT_FIELD);
                    // The deprecated maxAnswers count is read first, and any value above 1 means
                    // multiple answers; an explicit multipleAnswers boolean then overrides it. For
                    // example, {maxAnswers: 3} gives true, {maxAnswers: 1} gives false, and
                    // {maxAnswers: 3, multipleAnswers: false} gives false.
                    valuesSearchQuestion.multipleAnswers = jsonQuestion.optInt(jsMaxAnswers, 0) > 1;
                    valuesSearchQuestion.multipleAnswers = jsonQuestion.optBoolean(jsMultipleAnswers, valuesSearchQuestion.multipleAnswers);
                    // The JSON key addButtonCaption and the proto field addItemDescription both
                    // feed addButtonDescription.
                    valuesSearchQuestion.addButtonDescription = jsonQuestion.optString(jsAddButtonDescription, "");
                    valuesSearchQuestion.displayHelper = jsonQuestion.optBoolean(jsDisplayHelper, DEFAULT_DISPLAY_HELPER);
                }
                success = deserialized;
            } catch (Exception err) {
                err.printStackTrace();
                Logger.Log(err);
            }

            return success;
        }
    }
    public static class DynamicValuesSearchQuestionProtoDeserializer extends DynamicMultiValuesQuestionProtoDeserializer {
        private final DynamicValuesSearchQuestion valuesSearchQuestion;
        public DynamicValuesSearchQuestionProtoDeserializer(DynamicValuesSearchQuestion question) {
            super(question);
            valuesSearchQuestion = question;
        }

        @Override
        public boolean deserializeFromProto(FormsDynamicQuestion.DynamicQuestion protoQuestion) {
            boolean success = false;
            success = super.deserializeFromProto(protoQuestion);
            if (success) {
                // Requires the search sub-block inside the multi-values block. Without it the
                // method returns false after the parent has already written its fields.
                if (protoQuestion.getMultivaluesQuestionFields().hasSearchQuestionFields()) {
                    valuesSearchQuestion.titleField = protoQuestion.getMultivaluesQuestionFields().getSearchQuestionFields().getTitleField();
                    valuesSearchQuestion.subtitleField = protoQuestion.getMultivaluesQuestionFields().getSearchQuestionFields().getSubtitleField();
                    // Only the boolean is read here, so the maxAnswers fallback applies to JSON
                    // input alone.
                    valuesSearchQuestion.multipleAnswers = protoQuestion.getMultivaluesQuestionFields().getSearchQuestionFields().getMultipleAnswers();
                    valuesSearchQuestion.addButtonDescription = protoQuestion.getMultivaluesQuestionFields().getSearchQuestionFields().getAddItemDescription();
                    valuesSearchQuestion.displayHelper = protoQuestion.getMultivaluesQuestionFields().getSearchQuestionFields().getDisplayHelper();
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
    public int getItemViewType() {
        // This reads the same flag as isArrayAnswer, so the multi-value view and array answers
        // always go together.
        if (multipleAnswers) {
            return ViewHolderFactory.VIEW_TYPE_QUESTION_SEARCH_MULTI_VALUES;
        }
        return ViewHolderFactory.VIEW_TYPE_QUESTION_SEARCH_VALUES;
    }

    @Override
    public boolean isArrayAnswer() {
        return multipleAnswers;
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new DynamicValuesSearchQuestionJSONDeserializer(this);
    }

    public ProtoDeserializer<FormsDynamicQuestion.DynamicQuestion> getProtoDeserializer() {
        return new DynamicValuesSearchQuestionProtoDeserializer(this);
    }

}
