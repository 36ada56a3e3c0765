/*
 * Describes a display-only question (answer type -1) that shows a value, optionally with a link,
 * an intent type and a checkable state. Two nested deserializers, one for JSON and one for
 * protobuf, run the base deserialization first and then fill the private fields. The value comes
 * either from a literal, which is kept as rawValue, or from a key looked up in the well-known
 * values map returned by getWellKnownValues. A literal string that starts with "@_" is also
 * resolved through that map. The framework type decides how the value is converted, which view
 * holder type is chosen (image, map or text), and how getValueAsString formats the value. Only the
 * JSON path reads the Base64 flag and decodes Base64 values.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions;

import android.util.Base64;

import com.renvalor.commonobjects.frameworktypes.FrameworkTypes;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.ValuesConverters;
import com.renvalor.dynamicforms2.WellKnownValuesMap;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.links.Link;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;
import com.renvalor.dynamicformsremotedatalib.FrameworkTypesConverter;

import org.json.JSONObject;

public class DynamicStaticQuestion extends DynamicQuestion  {

    public static final int INTENT_TYPE_MAIL = 0;
    public static final int INTENT_TYPE_PHONE = 1;
    public static final int INTENT_TYPE_ATTACHMENT = 2;
    /**
     * Used both when there is no intent and when the intent type is not recognised.
     */
    public static final int NO_INTENT_TYPE = -1;

    private static final String DEFAULT_FRAMEWORK_TYPE = "string";
    private static final boolean DEFAULT_HAS_INTENT = false;
    private static final boolean DEFAULT_IS_BASE_64_VALUE = false;
    private static final boolean DEFAULT_RESOLVE_HTML_TAGS = false;

    /**
     * A string value with this prefix is treated as a key into the well-known values map rather
     * than as literal text.
     */
    public static final String WELL_KNOWN_VALUE_TAG = "@_";

    private boolean resolveHtmlTags = DEFAULT_RESOLVE_HTML_TAGS;
    private boolean isBase64Value = DEFAULT_IS_BASE_64_VALUE;

    /**
     * Set only by the JSON deserializer; the proto path never reads it.
     */
    @Deprecated
    private boolean titleCheckmark;

    private boolean checkable;
    private boolean initialCheckedState;

    private Link link;
    private int frameworkType;
    private boolean hasIntent;
    private int intentType;

    private String valueKey;
    /**
     * Holds the value to display after any map lookup, conversion and Base64 decoding. rawValue
     * keeps the literal exactly as read. On the valueKey path, rawValue is not set; on the value
     * path, valueKey is not set.
     */
    Object resolvedValue;
    private Object rawValue;

    public boolean hasLink() {
        return link != null;
    }

    public Link getLink() {
        return link;
    }

    public  int getFrameworkType() {
        return frameworkType;
    }

    public void setFrameworkType(int frameworkType) {
        this.frameworkType = frameworkType;
    }

    public boolean isHasIntent() {
        return hasIntent;
    }

    public void setHasIntent(boolean hasIntent) {
        this.hasIntent = hasIntent;
    }

    public int getIntentType() {
        return intentType;
    }

    public void setIntentType(int intentType) {
        this.intentType = intentType;
    }

    public boolean isResolveHtmlTags() {
        return resolveHtmlTags;
    }

    public void setResolveHtmlTags(boolean resolveHtmlTags) {
        this.resolveHtmlTags = resolveHtmlTags;
    }

    public boolean isBase64Value() {
        return isBase64Value;
    }

    public void setBase64Value(boolean base64Value) {
        this.isBase64Value = base64Value;
    }


    public boolean isCheckable() {
        return checkable;
    }

    public boolean getInitialCheckedState() {return initialCheckedState; }

    public boolean isTitleCheckmark() {
        return titleCheckmark;
    }

    public Object getResolvedValue() {
        return resolvedValue;
    }

    public Object getRawValue() {
        return rawValue;
    }

    public String getValueKey () {
        return valueKey;
    }

    public void setResolvedValue (Object value) {
        this.resolvedValue = value;
    }

    public String getValueAsString () { return ValuesConverters.getValueAsString(resolvedValue, frameworkType); }

    /**
     * The framework type picks the view: 19 maps to the image view holder, 21 to the map view
     * holder, and any other type, including the string default, to the text view holder.
     */
    public int getItemViewType() {
        int itemType;
        switch ( frameworkType ) {

            case 19: itemType = ViewHolderFactory.VIEW_TYPE_STATIC_QUESTION_IMAGE;
                break;
            case 21: itemType = ViewHolderFactory.VIEW_TYPE_STATIC_QUESTION_MAP;
                break;
            default: itemType = ViewHolderFactory.VIEW_TYPE_STATIC_QUESTION_TEXT;
                break;
        }

        return itemType;
    }

    public int getAnswerType() {
        return -1;
    }

    /** this method strips the well known value tag from the passed in string
     * and looks up the resulting key in the well known values map
     * @param rawValue - the string representing the well known value mapping
     * @param wellKnownValuesMap - the wellknownvalues mapping object
     * @return - the value mapped to the well known key
     */
    protected static Object resolveValueFromMap(String rawValue, WellKnownValuesMap wellKnownValuesMap) {

        // replace removes every occurrence of the tag, not only the leading one, so "@_user@_name"
        // looks up "username". A valueKey without the tag is used unchanged.
        String sanitizedKey = rawValue.replace(WELL_KNOWN_VALUE_TAG, "");
        return wellKnownValuesMap.getValue(sanitizedKey);
    }


    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new DynamicStaticQuestionJSONDeserializer(this);
    }

    @Override
    public ProtoDeserializer<FormsDynamicQuestion.DynamicQuestion> getProtoDeserializer() {
        return new DynamicStaticQuestionProtoDeserializer(this);
    }

    public static class DynamicStaticQuestionJSONDeserializer extends DynamicQuestionJSONDeserializer {

        private static final String jsLink = "link";
        private static final String jsFrameworkType = "frameworkType";
        private static final String jsHasIntent = "hasIntent";
        private static final String jsIntentType = "intentType";
        private static final String jsValueKey = "valueKey";
        private static final String jsValue = "value";
        private static final String jsResolveHtml = "resolveHtmlTags";
        private static final String jsIsBase64 = "base64Value";
        private static final String jsIsCheckable = "checkable";
        private static final String jsInitialCheckedState = "initialCheckedState";
        @Deprecated
        private static final String jsTitleCheckmark = "titleCheckmark";


        private final DynamicStaticQuestion staticQuestion;

        public DynamicStaticQuestionJSONDeserializer(DynamicStaticQuestion question) {
            super(question);

            staticQuestion = question;
        }

        public boolean deserializeFromJson(final JSONObject question) {
            boolean success = false;
            // fixed fields
            try
            {
                success = super.deserializeFromJson(question);

                if ( success ) {
                    // When the key is missing, the framework type is the one FrameworkTypes gives
                    // for "string".
                    staticQuestion.frameworkType=FrameworkTypes.getType(question.optString(jsFrameworkType, DEFAULT_FRAMEWORK_TYPE));
                    staticQuestion.hasIntent=question.optBoolean(jsHasIntent, DEFAULT_HAS_INTENT);
                    // These two default to the fields' current values, which start as false. A
                    // missing key therefore leaves them unchanged, whereas hasIntent, checkable
                    // and the other flags are reset to false.
                    staticQuestion.resolveHtmlTags = question.optBoolean(jsResolveHtml, staticQuestion.resolveHtmlTags);
                    staticQuestion.isBase64Value = question.optBoolean(jsIsBase64, staticQuestion.isBase64Value);
                    staticQuestion.titleCheckmark=question.optBoolean(jsTitleCheckmark, false);
                    staticQuestion.checkable=question.optBoolean(jsIsCheckable, false);
                    staticQuestion.initialCheckedState = question.optBoolean(jsInitialCheckedState, false);

                    // The intent type is read whether or not hasIntent is set. Any string other
                    // than mail, phone or attachment maps to NO_INTENT_TYPE.
                    if ( question.has(jsIntentType) ) {
                        switch ( question.getString(jsIntentType) ) {
                            case "mail":
                                staticQuestion.intentType = INTENT_TYPE_MAIL;
                                break;

                            case "phone":
                                staticQuestion.intentType = INTENT_TYPE_PHONE;
                                break;

                            case "attachment":
                                staticQuestion.intentType = INTENT_TYPE_ATTACHMENT;
                                break;

                            default:
                                staticQuestion.intentType = NO_INTENT_TYPE;
                        }
                    }
                    else {
                        staticQuestion.intentType = NO_INTENT_TYPE;
                    }

                    // A literal value takes precedence over valueKey; when both are present,
                    // valueKey is ignored. When neither is present, resolvedValue keeps whatever
                    // it held before, which is null on a new question.
                    if(question.has(jsValue)){
                        Object type=question.get(jsValue);
                        staticQuestion.rawValue=type;
                        // Only strings with the tag are looked up; for example, "@_userName" looks
                        // up "userName". Any other value is converted according to the framework
                        // type.
                        if (type instanceof String && ((String)type).startsWith(WELL_KNOWN_VALUE_TAG)) {
                            staticQuestion.resolvedValue = resolveValueFromMap((String)type, staticQuestion.getWellKnownValues());
                        } else {
                            staticQuestion.resolvedValue = ValuesConverters.getValueFromJSON(question,jsValue,staticQuestion.frameworkType);
                        }
                    }
                    else if(question.has(jsValueKey)){
                        staticQuestion.valueKey = question.getString(jsValueKey);
                        // The key is stored as given; the tag is stripped only for the lookup.
                        staticQuestion.resolvedValue = resolveValueFromMap(question.getString(jsValueKey), staticQuestion.getWellKnownValues());
                    }
                    // Decoding applies to whichever source produced the value, including a value
                    // taken from the map. Type 0 expects a String, decodes it to bytes and
                    // rebuilds a String using the platform default charset. Type 15 expects a
                    // byte[] and keeps the decoded bytes. A value of another runtime type throws
                    // ClassCastException, which the catch below turns into a failed
                    // deserialization.
                    if(staticQuestion.isBase64Value) {
                        if (staticQuestion.frameworkType == 0) {
                            byte[] data= Base64.decode((String) staticQuestion.resolvedValue,Base64.DEFAULT);
                            staticQuestion.resolvedValue = new String(data);
                        } else if (staticQuestion.frameworkType == 15) {
                            staticQuestion.resolvedValue = Base64.decode((byte[]) staticQuestion.resolvedValue, 0);
                        }
                    }

                    if ( question.has(jsLink)) {
                        staticQuestion.link = new Link();

                        // A link that fails its own deserialization is dropped, but the question
                        // still succeeds.
                        if ( staticQuestion.link.getJsonDeserializer().deserializeFromJson(question.getJSONObject(jsLink)) == false ) {
                            staticQuestion.link = null;
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                // Any exception, whether from value conversion, Base64 decoding or the link,
                // yields false. Fields set before the exception are not rolled back.
                ex.printStackTrace();
                Logger.Log(ex);
                success = false;
            }

            return success;
        }

    }

    public static class DynamicStaticQuestionProtoDeserializer extends DynamicQuestionProtoDeserializer {

        private final DynamicStaticQuestion staticQuestion;
        public DynamicStaticQuestionProtoDeserializer(DynamicStaticQuestion question) {
            super(question);
            staticQuestion = question;
        }
        public boolean deserializeFromProto(final FormsDynamicQuestion.DynamicQuestion question) {
            // fixed fields
            boolean success = super.deserializeFromProto(question);
            if(success){
                if(question.hasStaticQuestionFields()){
                    // Converts the proto enum into the same integer type codes that the JSON path
                    // uses, so getItemViewType and the value conversion behave the same on both
                    // paths.
                    staticQuestion.frameworkType = FrameworkTypesConverter.getTypeFromProto(question.getStaticQuestionFields().getFrameworkType());
                    staticQuestion.hasIntent = question.getStaticQuestionFields().getHasIntent();
                    staticQuestion.resolveHtmlTags = question.getStaticQuestionFields().getResolveHtmlTags();
                    // Unlike the JSON path, the intent type is read only when hasIntent is true;
                    // otherwise it is NO_INTENT_TYPE. The Base64 flag and titleCheckmark are not
                    // read here, so they keep their current values.
                    if(staticQuestion.hasIntent){
                        switch (question.getStaticQuestionFields().getIntentType()){
                            case IntentTypePhone:
                                staticQuestion.intentType = INTENT_TYPE_PHONE;
                                break;
                            case IntentTypeAttachment:
                                staticQuestion.intentType = INTENT_TYPE_ATTACHMENT;
                                break;
                            case IntentTypeMail:
                                staticQuestion.intentType = INTENT_TYPE_MAIL;
                                break;
                            default:
                                staticQuestion.intentType = NO_INTENT_TYPE;
                                break;
                        }
                    }else{
                        staticQuestion.intentType = NO_INTENT_TYPE;
                    }
                    if(question.getStaticQuestionFields().hasValue()){
                        // rawValue holds the converted value rather than the proto message. Only a
                        // String result that starts with the tag goes through the map lookup.
                        Object type = ValuesConverters.getValueFromProto(question.getStaticQuestionFields().getValue(), staticQuestion.frameworkType);
                        staticQuestion.rawValue = type;
                        if (type instanceof String && ((String)type).startsWith(WELL_KNOWN_VALUE_TAG)) {
                            staticQuestion.resolvedValue = resolveValueFromMap((String)type, staticQuestion.getWellKnownValues());
                        } else {
                            staticQuestion.resolvedValue = ValuesConverters.getValueFromProto(question.getStaticQuestionFields().getValue(), staticQuestion.frameworkType);
                        }
                    }
                    else if(!question.getStaticQuestionFields().getValueKey().isEmpty()){
                        staticQuestion.valueKey = question.getStaticQuestionFields().getValueKey();
                        staticQuestion.resolvedValue = resolveValueFromMap(question.getStaticQuestionFields().getValueKey(), staticQuestion.getWellKnownValues());
                    }
                    // As on the JSON path, a link that fails to deserialize is set to null without
                    // failing the question.
                    if(question.getStaticQuestionFields().hasLink()){
                        staticQuestion.link = new Link();
                        if(!staticQuestion.link.getProtoDeserializer().deserializeFromProto(question.getStaticQuestionFields().getLink())){
                            staticQuestion.link = null;
                        }
                    }
                    // These are copied after the value and the link are handled, so a link failure
                    // does not affect them.
                    staticQuestion.checkable = question.getStaticQuestionFields().getCheckable();
                    staticQuestion.initialCheckedState = question.getStaticQuestionFields().getInitialCheckedState();
                }else{
                    // A question without a static fields block fails deserialization, even though
                    // the base fields were read successfully.
                    success = false;
                }
            }
            return success;

        }
    }
}
