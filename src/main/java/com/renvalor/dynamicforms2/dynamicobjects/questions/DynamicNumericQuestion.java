/*
 * Holds the limits and display settings of a number-entry question and fills them from JSON or
 * protobuf. Two nested deserializers do the filling, and each runs the base question deserializer
 * first. Decimal questions keep only the text or slider style; any other style name falls back to
 * text. Both deserializers reject a slider whose maximum is not above its minimum. For sliders,
 * the min and max getters round the bounds outward to multiples of the step. Once set, the two
 * override fields take the place of the deserialized view style and helper flag in getViewStyle
 * and isDisplayHelper.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;

import org.json.JSONObject;

/**
 * Specific question for numeric values: both Integer or Decimal
 * It allows a set of and min-max values and the number of data after the decimal point
 */
public class DynamicNumericQuestion extends DynamicQuestion {

    private static final boolean DEFAULT_IS_INTEGER = true;
    private static final boolean DEFAULT_IS_SIGNED = false;
    /**
     * The default minimum of an unsigned question; a signed one defaults to the lowest double.
     */
    private static final double DEFAULT_MIN_VALUE = 0d;
    /**
     * Double.MAX_VALUE, the largest finite double, leaves the range open upward when no maximum is
     * given.
     */
    private static final double DEFAULT_MAX_VALUE = Double.MAX_VALUE;
    private static final int DEFAULT_MAX_DIGITS = 0;
    private static final double DEFAULT_STEP_VALUE = 1d;
    private static final int DEFAULT_DECIMAL_POINTS = 0;
    private static final boolean DEFAULT_DISPLAY_HELPER = false;

    /**
     * Internal view style codes; getItemViewType maps any other value to the text input.
     */
    public static final int VIEW_STYLE_TEXT = 0;
    public static final int VIEW_STYLE_UP_DOWN = 1;
    public static final int VIEW_STYLE_UP_DOWN_STEPPER = 2;
    public static final int VIEW_STYLE_SLIDER = 3;

    // Value definition
    private boolean isDecimal;

    private boolean isSigned;

    /**
     * Raw bounds as deserialized; getMinValue and getMaxValue may return rounded values for
     * sliders.
     */
    private double minValue;

    /**
     * Double.MAX_VALUE when JSON omits it, 0 when the proto leaves it unset.
     */
    private double maxValue;

    /**
     * Zero when the key is absent in either format.
     */
    private int maxDigits;

    /**
     * Read from the JSON decimalPoints key or the proto maxDecimalPoints field, 0 when absent.
     */
    private int decimalPoints;

    // Step value
    private double stepValue = DEFAULT_STEP_VALUE;

    /**
     * The style as deserialized; read it through getViewStyle so that an override can replace it.
     */
    private int viewStyle = VIEW_STYLE_TEXT;

    // When set, takes precedence over viewStyle
    private Integer viewStyleOverride;
    
    private boolean displayHelper = DEFAULT_DISPLAY_HELPER;

    // When set, takes precedence over displayHelper
    private Boolean displayHelperOverride;


    /* Getter/Setters */

    public double getMinValue() {

        double theMin = minValue;

        // Rounding applies only when the deserialized style, not an override, is slider and the
        // maximum is not a multiple of the step. The minimum is then floored to a step multiple:
        // with min 3, max 10 and step 4, 10 % 4 is 2, so the minimum becomes floor(0.75) * 4 = 0.
        if (viewStyle == VIEW_STYLE_SLIDER) {
            if ((maxValue % stepValue) != 0) {
                theMin = ((Math.floor(minValue / stepValue)) * stepValue);
            }
        }
        
        return theMin;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public double getMaxValue() {

        double theMax = maxValue;

        // Uses the same condition as getMinValue but rounds the maximum up: with max 10 and step 4
        // it becomes ceil(2.5) * 4 = 12, so the range 0 to 12 is a whole number of steps.
        if (viewStyle == VIEW_STYLE_SLIDER) {
            if ((maxValue % stepValue) != 0) {
                theMax = ((Math.ceil(maxValue / stepValue)) * stepValue);
            }
        }
        
        return theMax;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public int getMaxDigits() {
        return maxDigits;
    }

    public void setMaxDigits(int maxDigits) {
        this.maxDigits = maxDigits;
    }

    public boolean isDecimal() {
        return isDecimal;
    }

    public void setDecimal(boolean decimal) {
        isDecimal = decimal;
    }

    public boolean isSigned() {
        return isSigned;
    }

    public void setSigned(boolean signed) {
        isSigned = signed;
    }

    public double getStepValue() {
        return stepValue;
    }

    public void setStepValue(double stepValue) {
        this.stepValue = stepValue;
    }

    public int getDecimalPoints() {
        return decimalPoints;
    }

    public void setDecimalPoints(int decimalPoints) {
        this.decimalPoints = decimalPoints;
    }

    public int getViewStyle() {
        // An override set through setViewStyleOverride replaces the deserialized style here, but
        // not in the slider rounding of the bound getters.
        return viewStyleOverride == null ? viewStyle : viewStyleOverride;
    }

    public void setViewStyle(int viewStyle) {
        this.viewStyle = viewStyle;
    }

    /**
     * Nothing in this class sets the override back to null once it is set.
     */
    public void setViewStyleOverride(int viewStyleValue) {
        viewStyleOverride = viewStyleValue;
    }

    public boolean isDisplayHelper() {
        return displayHelperOverride == null ? displayHelper : displayHelperOverride;
    }

    /**
     * Ignores displayHelperOverride, unlike isDisplayHelper.
     */
    public boolean getRawDisplayHelper() { return displayHelper;}

    public void setDisplayHelperOverride(boolean displayHelperValue) {
        displayHelperOverride = displayHelperValue;
    }

    /* Deserializer interface */

    @Override
    public JSONDeserializer getJsonDeserializer() {
        // Each call makes a new deserializer bound to this question, so parsing writes straight
        // into its fields.
        return new DynamicNumericQuestionJSONDeserializer(this);
    }

    @Override
    public ProtoDeserializer<FormsDynamicQuestion.DynamicQuestion> getProtoDeserializer() {
        return new DynamicNumericQuestionProtoDeserializer(this);
    }

    /**
     * The answer type depends only on isDecimal, not on the view style.
     */
    @Override
    public int getAnswerType() {
        return isDecimal? 6: 3;
    }

    /* Multiviewtype Adapter interface */

    @Override
    public int getItemViewType() {
        // Integer questions support all view styles, decimal ones only text and slider

        switch (getViewStyle()) {
            // The default case also catches any override value outside the four codes.
            default:
            case VIEW_STYLE_TEXT: return ViewHolderFactory.VIEW_TYPE_QUESTION_NUMERIC_INPUT;
            case VIEW_STYLE_UP_DOWN: return ViewHolderFactory.VIEW_TYPE_QUESTION_INTEGER_UP_DOWN;
            case VIEW_STYLE_UP_DOWN_STEPPER: return ViewHolderFactory.VIEW_TYPE_QUESTION_INTEGER_UP_DOWN_STEPPER;
            case VIEW_STYLE_SLIDER: return ViewHolderFactory.VIEW_TYPE_QUESTION_INTEGER_SLIDER;
        }
    }

    /*
    The deserializers
     */

    public static class DynamicNumericQuestionJSONDeserializer extends DynamicQuestionJSONDeserializer {

        private final DynamicNumericQuestion numericQuestion;

        @Deprecated
        private static final String jsInteger = "isInteger";
        private static final String jsDecimal = "isDecimal";
        private static final String jsSigned = "isSigned";
        private static final String jsMinValue = "minValue";
        private static final String jsMaxValue = "maxValue";
        private static final String jsMaxDigits = "maxDigits";
        private static final String jsStep = "stepValue";
        private static final String jsDecimalPoints = "decimalPoints";
        private static final String jsViewStyle = "viewStyle";
        /**
         * Protected, unlike the other keys, so subclass deserializers can read the same key.
         */
        protected static final String jsDisplayHelper = "displayHelper";

        /**
         * JSON view style names; any other string reaches the default case and selects the text
         * input.
         */
        private static final String VIEW_TYPE_TEXT_STRING = "default";
        private static final String VIEW_TYPE_UP_DOWN_STRING = "numericUpDown";
        private static final String VIEW_TYPE_UP_DOWN_STEPPER_STRING = "stepper";
        private static final String VIEW_TYPE_SLIDER_STRING = "slider";

        public DynamicNumericQuestionJSONDeserializer(DynamicNumericQuestion question) {
            super(question);
            
            numericQuestion = question;
        }

        @Override
        public boolean deserializeFromJson(JSONObject jsData) {

            boolean res = false;

            try {

                // Base fields first; when they fail, the numeric fields keep their previous
                // values.
                res = super.deserializeFromJson(jsData);

                if (res) {

                    // Defaults repeat the DEFAULT_ constants above; a missing minValue gives zero,
                    // or the lowest double when the question is signed.
                    numericQuestion.minValue = jsData.optDouble(jsMinValue, jsData.optBoolean(jsSigned, false) ? -Double.MAX_VALUE : 0d);
                    numericQuestion.maxValue = jsData.optDouble(jsMaxValue, Double.MAX_VALUE);
                    numericQuestion.maxDigits = jsData.optInt(jsMaxDigits, 0);
                    // The deprecated isInteger is read first and isDecimal then overrides it. With
                    // neither key the question is decimal, with only isInteger true it is integer,
                    // and with isInteger true plus isDecimal true it is decimal.
                    numericQuestion.isDecimal = !jsData.optBoolean(jsInteger, false);
                    numericQuestion.isDecimal = jsData.optBoolean(jsDecimal, numericQuestion.isDecimal);
                    numericQuestion.isSigned = jsData.optBoolean(jsSigned,false);
                    numericQuestion.stepValue = jsData.optDouble(jsStep,1.0d);
                    numericQuestion.decimalPoints = jsData.optInt(jsDecimalPoints,0);
                    numericQuestion.displayHelper = jsData.optBoolean(jsDisplayHelper, false);

                    // Integer questions keep every named style; a missing or unknown style string
                    // means text.
                    if (!numericQuestion.isDecimal) {
                        switch (jsData.optString(jsViewStyle, VIEW_TYPE_TEXT_STRING)) {
                            default:
                            case VIEW_TYPE_TEXT_STRING: numericQuestion.viewStyle = VIEW_STYLE_TEXT; break;
                            case VIEW_TYPE_UP_DOWN_STRING: numericQuestion.viewStyle = VIEW_STYLE_UP_DOWN; break;
                            case VIEW_TYPE_UP_DOWN_STEPPER_STRING: numericQuestion.viewStyle = VIEW_STYLE_UP_DOWN_STEPPER; break;
                            case VIEW_TYPE_SLIDER_STRING: numericQuestion.viewStyle = VIEW_STYLE_SLIDER; break;
                        }
                    }
                    else {
                        // Decimal questions turn the up-down and stepper names into text, keeping
                        // only text and slider.
                        switch (jsData.optString(jsViewStyle, VIEW_TYPE_TEXT_STRING)) {
                            default:
                            case VIEW_TYPE_TEXT_STRING: numericQuestion.viewStyle = VIEW_STYLE_TEXT; break;
                            case VIEW_TYPE_UP_DOWN_STRING: numericQuestion.viewStyle = VIEW_STYLE_TEXT; break;
                            case VIEW_TYPE_UP_DOWN_STEPPER_STRING: numericQuestion.viewStyle = VIEW_STYLE_TEXT; break;
                            case VIEW_TYPE_SLIDER_STRING: numericQuestion.viewStyle = VIEW_STYLE_SLIDER; break;
                        }
                    }

                    // A slider needs max above min: with min 5 and max 5 the question is rejected,
                    // though its fields stay set.
                    if (numericQuestion.viewStyle == VIEW_STYLE_SLIDER && numericQuestion.maxValue <= numericQuestion.minValue) res = false;
                }

            }
            catch (Exception ex) {

                // After logging, the method returns res as it stood when the exception was thrown.
                ex.printStackTrace();

                Logger.Log(ex);
            }

            return res;
        }
    }

    public static class DynamicNumericQuestionProtoDeserializer extends DynamicQuestion.DynamicQuestionProtoDeserializer {

        private final DynamicNumericQuestion numericQuestion;

        public DynamicNumericQuestionProtoDeserializer(DynamicNumericQuestion question) {
            super(question);

            numericQuestion = question;
        }

        @Override
        public boolean deserializeFromProto(FormsDynamicQuestion.DynamicQuestion protoQuestion) {

            boolean res = super.deserializeFromProto(protoQuestion);

            if (res) {

                // The numeric sub-message is required; without it false is returned and no numeric
                // field changes.
                res = protoQuestion.hasNumericQuestionFields();

                if (res) {

                    // Proto scalars default to zero when unset, unlike the JSON defaults, so an
                    // unset step reads as 0 and falls back to the default step.
                    numericQuestion.minValue = protoQuestion.getNumericQuestionFields().getMinValue();
                    numericQuestion.maxValue = protoQuestion.getNumericQuestionFields().getMaxValue();
                    numericQuestion.maxDigits = protoQuestion.getNumericQuestionFields().getMaxDigits();
                    // Unlike JSON, an unset proto flag reads as false, so a proto question with no
                    // isDecimal is an integer question.
                    numericQuestion.isDecimal =  protoQuestion.getNumericQuestionFields().getIsDecimal();
                    numericQuestion.isSigned = protoQuestion.getNumericQuestionFields().getIsSigned();
                    numericQuestion.stepValue = protoQuestion.getNumericQuestionFields().getStepValue();
                    if (numericQuestion.stepValue == 0) numericQuestion.stepValue = DEFAULT_STEP_VALUE;
                    numericQuestion.decimalPoints = protoQuestion.getNumericQuestionFields().getMaxDecimalPoints();
                    numericQuestion.displayHelper = protoQuestion.getNumericQuestionFields().getDisplayHelper();

                    if (!numericQuestion.isDecimal) {
                        // The integer view style field is read here and in the decimal branch;
                        // UNRECOGNIZED maps to text, and any other unlisted value keeps the
                        // current style.
                        switch (protoQuestion.getNumericQuestionFields().getIntegerViewStyle()) {
                            case IntegerViewStyleText:
                            case UNRECOGNIZED: numericQuestion.viewStyle = VIEW_STYLE_TEXT; break;
                            case IntegerViewStyleUpDown: numericQuestion.viewStyle = VIEW_STYLE_UP_DOWN; break;
                            case IntegerViewStyleUpDownStepper: numericQuestion.viewStyle = VIEW_STYLE_UP_DOWN_STEPPER; break;
                            case IntegerViewStyleSlider: numericQuestion.viewStyle = VIEW_STYLE_SLIDER; break;
                            default: break;
                        }
                    }
                    else {
                        // Decimal questions map up-down and stepper to text here as well.
                        switch (protoQuestion.getNumericQuestionFields().getIntegerViewStyle()) {
                            case IntegerViewStyleText:
                            case UNRECOGNIZED: numericQuestion.viewStyle = VIEW_STYLE_TEXT; break;
                            case IntegerViewStyleUpDown: numericQuestion.viewStyle = VIEW_STYLE_TEXT; break;
                            case IntegerViewStyleUpDownStepper: numericQuestion.viewStyle = VIEW_STYLE_TEXT; break;
                            case IntegerViewStyleSlider: numericQuestion.viewStyle = VIEW_STYLE_SLIDER; break;
                            default: break;
                        }
                    }

                    // When min and max are both unset they read as 0 and 0, so a slider with no
                    // range is rejected.
                    if (numericQuestion.viewStyle == VIEW_STYLE_SLIDER && numericQuestion.maxValue <= numericQuestion.minValue) res = false;
                }
            }

            return res;
        }
    }
}
