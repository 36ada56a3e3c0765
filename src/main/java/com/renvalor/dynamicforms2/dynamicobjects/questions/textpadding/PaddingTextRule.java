/*
 * Holds one text padding rule (padding type, target length, fill character and a numeric-only
 * flag), filled in from either a JSON object or a protobuf PaddingRule and then applied to strings
 * by padString. Each deserializer is a nested class bound to the rule instance it writes into, and
 * each getter call returns a fresh one. A rule must be deserialized before padString is called,
 * because paddingType starts as null and a switch on a null String throws a NullPointerException.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions.textpadding;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionText;

import org.json.JSONObject;

public class PaddingTextRule implements JSONDeserializableObject, ProtoDeserializableObject<FormsDynamicQuestionText.PaddingRule> {
    private static class PaddingTextRuleJsonDeserializer implements JSONDeserializer {
        private static final String jsNumericOnly = "numericOnly";
        private static final String jsPaddingChar = "paddingChar";
        private static final String jsPaddingLength = "paddingLength";
        private static final String jsPaddingType = "paddingType";
        private final PaddingTextRule paddingTextRule;

        public PaddingTextRuleJsonDeserializer(PaddingTextRule paddingTextRule) {
            this.paddingTextRule = paddingTextRule;
        }

        @Override
        public boolean deserializeFromJson(JSONObject jsonObject) {
            boolean result = true;

            try {
                // Missing keys fall back to the "none" type and a length of 0.
                paddingTextRule.paddingType = jsonObject.optString(jsPaddingType, PADDING_TYPE_DEFAULT);
                paddingTextRule.paddingLength = jsonObject.optInt(jsPaddingLength, 0);

                if (jsonObject.has(jsPaddingChar)) {
                    // Only the first character is kept, so "*-" gives '*'; an empty string makes
                    // charAt(0) throw, which is caught below and turns the call into a false
                    // result.
                    paddingTextRule.paddingChar = jsonObject.getString(jsPaddingChar).charAt(0);
                } else {
                    paddingTextRule.paddingChar = '0';
                }

                // When the key is absent, numeric-only mode is on.
                paddingTextRule.numericOnly = jsonObject.optBoolean(jsNumericOnly, true);
            }
            catch (Exception e) {
                // Any failure, such as a key holding the wrong type or an empty padding character,
                // is logged and reported as false. Fields assigned before the failing step keep
                // their new values.
                e.printStackTrace();
                Logger.Log(e);

                result = false;
            }

            return result;
        }
    }

    private static class PaddingTextRuleProtoDeserializer implements ProtoDeserializer<FormsDynamicQuestionText.PaddingRule> {
        private final PaddingTextRule paddingTextRule;

        public PaddingTextRuleProtoDeserializer(PaddingTextRule paddingTextRule) {
            this.paddingTextRule = paddingTextRule;
        }

        @Override
        public boolean deserializeFromProto(FormsDynamicQuestionText.PaddingRule protoObject) {
            // Maps the proto enum onto the string constants that padString switches on.
            // UNRECOGNIZED, which protobuf uses for enum numbers this build does not know, becomes
            // "none". Any other case leaves paddingType unchanged.
            switch (protoObject.getPaddingType()) {
                case PaddingTypeNone:
                    paddingTextRule.paddingType = PADDING_TYPE_NONE;
                    break;

                case PaddingTypeLeft:
                    paddingTextRule.paddingType = PADDING_TYPE_LEFT;
                    break;

                case PaddingTypeRight:
                    paddingTextRule.paddingType = PADDING_TYPE_RIGHT;
                    break;

                case UNRECOGNIZED:
                    paddingTextRule.paddingType = PADDING_TYPE_NONE;
                    break;

                default:
                    break;
            }

            paddingTextRule.paddingLength = protoObject.getPaddingLength();
            // An empty character falls back to '0', the same default the JSON path uses.
            if (protoObject.getPaddingChar().isEmpty()) {
                paddingTextRule.paddingChar = '0';
            }
            else {
                paddingTextRule.paddingChar = protoObject.getPaddingChar().charAt(0);
            }
            paddingTextRule.numericOnly = protoObject.getNumericOnly();

            // This path has no failure case and always reports success.
            return true;
        }
    }

    /**
     * Has the same value as PADDING_TYPE_NONE.
     */
    private static final String PADDING_TYPE_DEFAULT = "none";
    public static final String PADDING_TYPE_LEFT = "left";
    public static final String PADDING_TYPE_NONE = "none";
    public static final String PADDING_TYPE_RIGHT = "right";

    public String getPaddingType() {
        return paddingType;
    }

    private String paddingType;

    /**
     * Exposes the stored char as a one-character string.
     */
    public String getPaddingChar() {
        return String.valueOf(paddingChar);
    }

    private char paddingChar;

    public int getPaddingLength() {
        return paddingLength;
    }

    private int paddingLength;

    public boolean isNumericOnly() {
        return numericOnly;
    }

    private boolean numericOnly;

    public String padString(String input) {
        // In numeric-only mode, leave the input untouched unless it has a digit and no letter before any digit
        if (numericOnly) {
            final char[] chars = input.toCharArray();
            boolean hasDigit = false;
            boolean hasLetter = false;

            // Examples: "12" has a digit and no letter, so it is padded. "A12" returns unchanged
            // at its first digit because a letter came before it. "12A" is padded, since a letter
            // after the last digit is never checked against a later digit. "abc" returns unchanged
            // below because it has no digit.
            for (final char c : chars) {
                if (Character.isDigit(c)) {
                    if (hasLetter) {
                        return input;
                    }

                    hasDigit = true;
                }

                if (Character.isAlphabetic(c)) {
                    hasLetter = true;
                }
            }

            if (!hasDigit) {
                return input;
            }
        }

        // A type string other than the three constants falls through and returns the input
        // unchanged, the same as "none".
        switch (paddingType) {
            case PADDING_TYPE_NONE:
                break;

            case PADDING_TYPE_LEFT:
                // Length and fill character are passed straight to StringUtilities. Any check on
                // length 0 or on an input already at that length is left to that helper.
                return StringUtilities.leftPad(input, paddingLength, paddingChar);

            case PADDING_TYPE_RIGHT:
                return StringUtilities.rightPad(input, paddingLength, paddingChar);
        }

        return input;
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new PaddingTextRuleJsonDeserializer(this);
    }

    @Override
    public ProtoDeserializer<FormsDynamicQuestionText.PaddingRule> getProtoDeserializer() {
        return new PaddingTextRuleProtoDeserializer(this);
    }
}
