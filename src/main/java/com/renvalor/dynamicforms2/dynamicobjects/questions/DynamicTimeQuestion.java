/*
 * Holds a time-selector question whose only extra setting is a display-helper flag. Either nested
 * deserializer first runs the base question deserializer and then writes the flag into the bound
 * question. isDisplayHelper returns an override set through setDisplayHelperOverride when one
 * exists, while getRawDisplayHelper keeps returning the deserialized value.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;

import org.json.JSONObject;

public class DynamicTimeQuestion extends DynamicQuestion {
    private static final boolean DEFAULT_DISPLAY_HELPER = false;
    private boolean displayHelper = DEFAULT_DISPLAY_HELPER;
    /**
     * Null until setDisplayHelperOverride is called; after that it takes the place of
     * displayHelper in isDisplayHelper and cannot be reset to null here.
     */
    private Boolean displayHelperOverride;

    public DynamicTimeQuestion() {
        super();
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


    public static class DynamicTimeQuestionJSONDeserializer extends DynamicQuestion.DynamicQuestionJSONDeserializer {
        private final DynamicTimeQuestion timeQuestion;
        protected static final String jsDisplayHelper = "displayHelper";

        public DynamicTimeQuestionJSONDeserializer(DynamicTimeQuestion question) {
            super(question);
            timeQuestion = question;
        }

        @Override
        public boolean deserializeFromJson(JSONObject jsonQuestion) {
            // Remains false when the base deserializer fails or anything throws. The exception is
            // printed and logged, not rethrown.
            boolean success = false;

            try {
                boolean deserialized = super.deserializeFromJson(jsonQuestion);

                if (deserialized) {
                    // A missing key leaves the flag false through DEFAULT_DISPLAY_HELPER.
                    timeQuestion.displayHelper = jsonQuestion.optBoolean(jsDisplayHelper, DEFAULT_DISPLAY_HELPER);
                }
                success = deserialized;
            } catch (Exception err) {
                err.printStackTrace();
                Logger.Log(err);
            }

            return success;
        }
    }
    public static class DynamicTimeQuestionProtoDeserializer extends DynamicQuestionProtoDeserializer {
        private final DynamicTimeQuestion timeQuestion;
        public DynamicTimeQuestionProtoDeserializer(DynamicTimeQuestion question) {
            super(question);
            timeQuestion = question;
        }

        @Override
        public boolean deserializeFromProto(FormsDynamicQuestion.DynamicQuestion protoQuestion) {
            boolean success = false;
            success = super.deserializeFromProto(protoQuestion);
            if (success) {
                // The flag is read from the date-question fields block. A message without that
                // block returns false even when the base fields deserialized.
                if (protoQuestion.hasDateQuestionFields()) {
                    timeQuestion.displayHelper = protoQuestion.getDateQuestionFields().getDisplayHelper();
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
        return new DynamicTimeQuestionJSONDeserializer(this);
    }

    public ProtoDeserializer<FormsDynamicQuestion.DynamicQuestion> getProtoDeserializer() {
        return new DynamicTimeQuestionProtoDeserializer(this);
    }

    @Override
    public int getAnswerType() {
        return 11;
    }

    @Override
    public int getItemViewType() {
        return ViewHolderFactory.VIEW_TYPE_QUESTION_TIME_SELECTOR;
    }
}
