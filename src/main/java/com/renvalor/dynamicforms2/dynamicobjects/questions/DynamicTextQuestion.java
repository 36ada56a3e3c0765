/*
 * Holds the settings of a free-text form question and fills them from either a JSON object or a
 * protobuf message. getJsonDeserializer and getProtoDeserializer each return a new nested
 * deserializer bound to this question. Its deserialize method first runs the base question
 * deserializer, and only when that succeeds does it write the length, multiline, regex, caps,
 * barcode, helper, counter, padding and mask settings straight into the question's private fields.
 * The helper and counter flags each keep the deserialized value plus a nullable override; once the
 * override is set, the is-getters return it, while the raw getters still return the deserialized
 * value.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.textpadding.PaddingTextRule;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;

import org.json.JSONObject;

public class DynamicTextQuestion extends DynamicQuestion {
    private static final boolean DEFAULT_TEXT_ALL_CAPS = false;
    private static final boolean DEFAULT_IS_MULTILINE = false;
    private static final boolean DEFAULT_ALLOW_FROM_BARCODE = false;
    private static final int DEFAULT_MAX_LENGTH = 0;
    private static final boolean DEFAULT_DISPLAY_HELPER = false;
    private static final boolean DEFAULT_DISPLAY_COUNTER = false;

    private boolean textAllCaps;
    protected int maxTextLength;
    private String regex;
    protected boolean multiLine;
    private boolean allowFromBarcode;
    private PaddingTextRule paddingTextRule;
    private boolean displayHelper = DEFAULT_DISPLAY_HELPER;
    private boolean displayCounter = DEFAULT_DISPLAY_COUNTER;
    /**
     * Null means no override has been set. The setters take a primitive boolean, so once an
     * override is set this class offers no way to clear it back to null.
     */
    private Boolean displayHelperOverride;
    private Boolean displayCounterOverride;

    public DynamicTextQuestion() {
    }

    public int getMaxTextLength() {
        return maxTextLength;
    }

    public boolean isMultiLine() {
        return multiLine;
    }

    public String getRegex() {
        return regex;
    }

    public boolean isTextAllCaps() {
        return textAllCaps;
    }

    public boolean isAllowFromBarcode() {
        return allowFromBarcode;
    }

    public PaddingTextRule getPaddingTextRule() {
        return paddingTextRule;
    }

    /**
     * Returns the override when one was set, otherwise the deserialized flag; for example,
     * displayHelper true with an override of false yields false.
     */
    public boolean isDisplayHelper() {
        if (displayHelperOverride == null) {
            return displayHelper;
        }
        return displayHelperOverride;
    }

    public boolean getRawDisplayHelper() {
        return displayHelper;
    }

    public boolean isDisplayCounter() {
        if (displayCounterOverride == null) {
            return displayCounter;
        }
        return displayCounterOverride;
    }

    public boolean getRawDisplayCounter() {
        return displayCounter;
    }

    public static class DynamicTextQuestionJSONDeserializer extends DynamicQuestion.DynamicQuestionJSONDeserializer {
        private final DynamicTextQuestion textQuestion;

        protected static final String jsMaxTextLength = "maxTextLength";
        protected static final String jsMultiline = "multiline";
        protected static final String jsRegex = "regex";
        protected static final String jsTextAllCaps = "textAllCaps";
        protected static final String jsFromCode = "allowFromBarcode";
        protected static final String jsPaddingRule = "padding";
        protected static final String jsDisplayHelper = "displayHelper";
        protected static final String jsDisplayCounter = "displayCounter";
        protected static final String jsMask = "mask";

        public DynamicTextQuestionJSONDeserializer(DynamicTextQuestion question) {
            super(question);
            textQuestion = question;
        }

        @Override
        public boolean deserializeFromJson(JSONObject jsonQuestion) {
            // Stays false if the base deserializer fails or any step below throws. Fields assigned
            // before an exception keep their new values even though false is returned.
            boolean success = false;

            try {
                // Base fields must deserialize first; if they fail, none of the text-specific
                // fields are touched.
                boolean deserialized = super.deserializeFromJson(jsonQuestion);
                if (deserialized) {
                    // Absent keys fall back to the DEFAULT_ constants, so a minimal JSON object
                    // gives max length 0, single-line, no caps, no barcode, and a regex that is an
                    // empty string rather than null.
                    textQuestion.maxTextLength = jsonQuestion.optInt(jsMaxTextLength, DEFAULT_MAX_LENGTH);
                    textQuestion.multiLine = jsonQuestion.optBoolean(jsMultiline, DEFAULT_IS_MULTILINE);
                    textQuestion.regex = jsonQuestion.optString(jsRegex, "");

                    textQuestion.textAllCaps = jsonQuestion.optBoolean(jsTextAllCaps, DEFAULT_TEXT_ALL_CAPS);
                    textQuestion.allowFromBarcode = jsonQuestion.optBoolean(jsFromCode, DEFAULT_ALLOW_FROM_BARCODE);
                    textQuestion.displayHelper = jsonQuestion.optBoolean(jsDisplayHelper, DEFAULT_DISPLAY_HELPER);
                    textQuestion.displayCounter = jsonQuestion.optBoolean(jsDisplayCounter, DEFAULT_DISPLAY_COUNTER);

                    // Only a present padding key creates a rule. getJSONObject throws when the
                    // value is not an object, which lands in the catch and returns false. If the
                    // nested deserializer reports failure, the rule is dropped, so
                    // getPaddingTextRule returns null both for an absent rule and for a rejected
                    // one.
                    if (jsonQuestion.has(jsPaddingRule)) {
                        textQuestion.paddingTextRule = new PaddingTextRule();
                        if (!textQuestion.paddingTextRule.getJsonDeserializer().deserializeFromJson(jsonQuestion.getJSONObject(jsPaddingRule))) {
                            textQuestion.paddingTextRule = null;
                        }
                    }

                    // A missing mask key defaults to "none", and any unrecognised string, such as
                    // "zip", falls to the default branch, so both end as MASK_NONE.
                    switch (jsonQuestion.optString(jsMask, DEFAULT_MASK_STRING)) {
                        case MASK_EMAIL_STRING:
                            textQuestion.mask = MASK_EMAIL;
                            break;
                        case MASK_PHONE_STRING:
                            textQuestion.mask = MASK_PHONE;
                            break;
                        case MASK_URL_STRING:
                            textQuestion.mask = MASK_URL;
                            break;
                        default:
                            textQuestion.mask = MASK_NONE;
                        break;
                    }
                }
                success = deserialized;
            } catch (Exception err) {
                err.printStackTrace();
                Logger.Log(err);
            }

            return success;
        }
    }

    public static class DynamicTextQuestionProtoDeserializer extends DynamicQuestionProtoDeserializer {
        private final DynamicTextQuestion textQuestion;
        public DynamicTextQuestionProtoDeserializer(DynamicTextQuestion question) {
            super(question);
            textQuestion = question;
        }

        @Override
        public boolean deserializeFromProto(FormsDynamicQuestion.DynamicQuestion protoQuestion) {
            boolean success = false;
            // Unlike the JSON path there is no try/catch here. The text block is also required: a
            // message whose base part succeeds but has no text question fields still returns
            // false.
            success = super.deserializeFromProto(protoQuestion);
            if (success) {
                if (protoQuestion.hasTextQuestionFields()) {
                    // Protobuf getters return 0, false or an empty string for unset fields, so
                    // none of these assignments store null.
                    textQuestion.maxTextLength = protoQuestion.getTextQuestionFields().getMaxLength();
                    textQuestion.multiLine = protoQuestion.getTextQuestionFields().getMultiline();
                    textQuestion.regex = protoQuestion.getTextQuestionFields().getRegex();

                    textQuestion.textAllCaps = protoQuestion.getTextQuestionFields().getTextAllCaps();
                    // The message's QR-code flag feeds the same allowFromBarcode field that JSON
                    // reads from the "allowFromBarcode" key.
                    textQuestion.allowFromBarcode = protoQuestion.getTextQuestionFields().getAllowFromQrcode();
                    textQuestion.displayHelper = protoQuestion.getTextQuestionFields().getDisplayHelper();
                    textQuestion.displayCounter = protoQuestion.getTextQuestionFields().getDisplayCounter();

                    if (protoQuestion.getTextQuestionFields().hasPaddingRule()) {
                        textQuestion.paddingTextRule = new PaddingTextRule();
                        if (!textQuestion.paddingTextRule.getProtoDeserializer().deserializeFromProto(protoQuestion.getTextQuestionFields().getPaddingRule())) {
                            textQuestion.paddingTextRule = null;
                        }
                    }

                    // MaskNone and UNRECOGNIZED give MASK_NONE. The default branch leaves mask at
                    // its previous value, which is MASK_NONE on a fresh question.
                    switch (protoQuestion.getTextQuestionFields().getMask()) {
                        case MaskEmail:
                            textQuestion.mask = MASK_EMAIL;
                            break;
                        case MaskPhone:
                            textQuestion.mask = MASK_PHONE;
                            break;
                        case MaskUrl:
                            textQuestion.mask = MASK_URL;
                            break;
                        case MaskNone:
                        case UNRECOGNIZED:
                            textQuestion.mask = MASK_NONE;
                            break;
                        default:
                        break;
                    }
                } else {
                    success = false;
                }
            }

            return success;
        }
    }

    //MASK----------------------------------------------
    public static final int MASK_NONE = 0;
    public static final int MASK_EMAIL = 1;
    public static final int MASK_PHONE = 2;
    public static final int MASK_URL = 3;

    /**
     * These are the strings accepted under the JSON "mask" key; each maps to the int code of the
     * same name above.
     */
    private static final String MASK_NONE_STRING = "none";
    private static final String MASK_EMAIL_STRING = "mail";
    private static final String MASK_PHONE_STRING = "phone";
    private static final String MASK_URL_STRING = "url";
    private static final int DEFAULT_MASK = MASK_NONE;
    private static final String DEFAULT_MASK_STRING = MASK_NONE_STRING;
    /**
     * Starts as MASK_NONE and is overwritten by either deserializer. setMask stores any int
     * without checking it against the codes above.
     */
    private int mask = DEFAULT_MASK;

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }


    public void setDisplayHelperOverride(boolean displayHelperOverride) {
        this.displayHelperOverride = displayHelperOverride;
    }

    public void setDisplayCounterOverride(boolean displayCounterOverride) {
        this.displayCounterOverride = displayCounterOverride;
    }

    /**
     * Each call returns a new deserializer that writes into this instance rather than building a
     * new question.
     */
    public JSONDeserializer getJsonDeserializer() {
        return new DynamicTextQuestionJSONDeserializer(this);
    }

    public ProtoDeserializer<FormsDynamicQuestion.DynamicQuestion> getProtoDeserializer() {
        return new DynamicTextQuestionProtoDeserializer(this);
    }

    @Override
    public int getAnswerType() {
        return 0;
    }

    @Override
    public int getItemViewType() {
        return ViewHolderFactory.VIEW_TYPE_QUESTION_TEXT_INPUT;
    }
}
