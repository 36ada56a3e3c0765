/*
 * Turns a question type, given either as a text tag or as a protobuf question-type enum, into a
 * new DynamicQuestion subclass instance. The string path lowercases the tag before matching, so
 * "Text" and "TEXT" both reach the text case. It also accepts deprecated tags, each mapped onto a
 * current class, some with a preset mask, HTML flags or attachment context. The enum path maps
 * each listed constant to one class with no presets. Both methods keep no state and return null
 * when nothing matches, so callers must check the result.
 */
package com.renvalor.dynamicforms2.factories;

import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicBooleanQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicDateQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicDateTimeQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicGenericAttachmentQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicLocationQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicNumericQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicQRCodeQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicSignatureQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicStaticQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicTextQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicTimeQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicValuesComboQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicValuesSearchQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicValuesSelectorQuestion;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;

/**
 * Has no fields beyond constants, so each call builds a fresh question object and no instance is
 * shared between callers.
 */
public class QuestionsFactory {

    ////////////////////////
    // CONSTANTS
    ////////////////////////

    private static final String TEXT_QUESTION_TAG = "text";
    private static final String NUMERIC_QUESTION_TAG = "numeric";
    /**
     * Tags marked deprecated still match in createQuestion(String), each becoming a current
     * question class, sometimes with a preset option; none of them has a counterpart in the enum
     * overload.
     */
    @Deprecated
    private static final String SHORT_TEXT_QUESTION_TAG = "shorttext";
    @Deprecated
    private static final String URL_QUESTION_TAG = "url";
    @Deprecated
    private static final String PHONE_QUESTION_TAG = "phone";
    @Deprecated
    private static final String EMAIL_QUESTION_TAG = "email";
    private static final String DATE_QUESTION_TAG = "date";
    private static final String TIME_QUESTION_TAG = "time";
    private static final String DATE_TIME_QUESTION_TAG = "datetime";
    private static final String STATIC_QUESTION_TAG = "static";
    @Deprecated
    private static final String STATIC_HTML_QUESTION_TAG = "statichtml";
    private static final String BOOLEAN_QUESTION_TAG = "boolean";
    private static final String SIGNATURE_QUESTION_TAG = "signature";
    @Deprecated
    private static final String IMAGE_QUESTION_TAG = "image";
    @Deprecated
    private static final String VIDEO_QUESTION_TAG = "video";
    @Deprecated
    private static final String DOCUMENT_QUESTION_TAG = "document";
    @Deprecated
    private static final String VALUES_LIST_QUESTION_TAG = "valueslist";
    private static final String VALUES_SEARCH_QUESTION_TAG = "valuessearch";
    private static final String VALUES_COMBO_QUESTION_TAG = "valuescombo";
    private static final String VALUES_SELECTOR_QUESTION_TAG = "valuesselector";
    private static final String QRCODE_QUESTION_TAG = "qrcode";
    @Deprecated
    private static final String BARCODE_QUESTION_TAG = "barcode";
    @Deprecated
    private static final String CURRENT_LOCATION_QUESTION_TAG = "currentlocation";
    private static final String LOCATION_QUESTION_TAG = "location";
    private static final String ATTACHMENT_QUESTION_TAG = "attachment";

    ////////////////////////
    // STATIC METHODS
    ////////////////////////

    public static DynamicQuestion createQuestion(String key) {
        DynamicQuestion question = null;
        // Matching is on the lowercased key, so "DateTime" becomes "datetime" and yields a
        // DynamicDateTimeQuestion; a null key throws NullPointerException here.
        switch(key.toLowerCase()) {
            //dynamic questions
            case TEXT_QUESTION_TAG:
            // The old short-text tag falls through to the same plain text question as "text", with
            // no mask set.
            case SHORT_TEXT_QUESTION_TAG:
                question = new DynamicTextQuestion();
                break;
            case NUMERIC_QUESTION_TAG:
                question = new DynamicNumericQuestion();
                break;
            case DATE_QUESTION_TAG:
                question = new DynamicDateQuestion();
                break;
            case TIME_QUESTION_TAG:
                question = new DynamicTimeQuestion();
                break;
            case DATE_TIME_QUESTION_TAG:
                question = new DynamicDateTimeQuestion();
                break;
            case STATIC_QUESTION_TAG:
                question = new DynamicStaticQuestion();
                break;
            // Static HTML is the static question with two flags turned on, HTML tag resolution and
            // Base64 value handling, neither of which the plain "static" tag sets.
            case STATIC_HTML_QUESTION_TAG:
                question = new DynamicStaticQuestion();
                ((DynamicStaticQuestion) question).setResolveHtmlTags(true);
                ((DynamicStaticQuestion) question).setBase64Value(true);
                break;
            case BOOLEAN_QUESTION_TAG:
                question = new DynamicBooleanQuestion();
                break;
            case SIGNATURE_QUESTION_TAG:
                question = new DynamicSignatureQuestion();
                break;
            // The url, phone and email tags each build a plain text question and differ only in
            // the mask constant applied to it.
            case URL_QUESTION_TAG:
                question = new DynamicTextQuestion();
                ((DynamicTextQuestion) question).setMask(DynamicTextQuestion.MASK_URL);
                break;
            case PHONE_QUESTION_TAG:
                question = new DynamicTextQuestion();
                ((DynamicTextQuestion) question).setMask(DynamicTextQuestion.MASK_PHONE);
                break;
            case EMAIL_QUESTION_TAG:
                question = new DynamicTextQuestion();
                ((DynamicTextQuestion) question).setMask(DynamicTextQuestion.MASK_EMAIL);
                break;
            // The deprecated list tag is an alias of the selector tag and produces the same
            // selector question.
            case VALUES_LIST_QUESTION_TAG:
            case VALUES_SELECTOR_QUESTION_TAG:
                question = new DynamicValuesSelectorQuestion();
                break;
            case VALUES_COMBO_QUESTION_TAG:
                question = new DynamicValuesComboQuestion();
                break;
            case VALUES_SEARCH_QUESTION_TAG:
                question = new DynamicValuesSearchQuestion();
                break;
            // Barcode and QR code share one question class; the two location tags below likewise
            // share one.
            case BARCODE_QUESTION_TAG:
            case QRCODE_QUESTION_TAG:
                question = new DynamicQRCodeQuestion();
                break;
            case CURRENT_LOCATION_QUESTION_TAG:
            case LOCATION_QUESTION_TAG:
                question = new DynamicLocationQuestion();
                break;
            // Image and document tags reuse the generic attachment question and narrow it with an
            // attachments context string; the plain "attachment" tag leaves the context unset.
            case IMAGE_QUESTION_TAG:
                question = new DynamicGenericAttachmentQuestion();
                ((DynamicGenericAttachmentQuestion)question).setAttachmentsContext("imageOnlyContext");
                break;
            case DOCUMENT_QUESTION_TAG:
                question = new DynamicGenericAttachmentQuestion();
                ((DynamicGenericAttachmentQuestion)question).setAttachmentsContext("documentOnlyContext");
                break;
            case ATTACHMENT_QUESTION_TAG:
                question = new DynamicGenericAttachmentQuestion();
                break;
        }
        // Null for any key not listed above, for example "slider".
        return question;
    }

    /**
     * Maps each protobuf question type listed below to one question class, with no aliases and no
     * preset masks, flags or contexts, so QuestionTypeAttachments gives an attachment question
     * with no context and QuestionTypeStatic never sets the HTML flags. A constant without a case
     * leaves the result null, and a null type throws NullPointerException at the switch.
     */
    public static DynamicQuestion createQuestion(FormsDynamicQuestion.QuestionType type) {
        DynamicQuestion question = null;
        switch (type){
            case QuestionTypeText:
                question = new DynamicTextQuestion();
                break;
            case QuestionTypeNumeric:
                question = new DynamicNumericQuestion();
                break;
            case QuestionTypeDate:
                question = new DynamicDateQuestion();
                break;
            case QuestionTypeTime:
                question = new DynamicTimeQuestion();
                break;
            case QuestionTypeDatetime:
                question = new DynamicDateTimeQuestion();
                break;
            case QuestionTypeStatic:
                question = new DynamicStaticQuestion();
                break;
            case QuestionTypeBoolean:
                question = new DynamicBooleanQuestion();
                break;
            case QuestionTypeSelector:
                question = new DynamicValuesSelectorQuestion();
                break;
            case QuestionTypeCombo:
                question = new DynamicValuesComboQuestion();
                break;
            case QuestionTypeSearch:
                question = new DynamicValuesSearchQuestion();
                break;
            case QuestionTypeQrCode:
                question = new DynamicQRCodeQuestion();
                break;
            case QuestionTypeLocation:
                question = new DynamicLocationQuestion();
                break;
            case QuestionTypeSignature:
                question = new DynamicSignatureQuestion();
                break;
            case QuestionTypeAttachments:
                question = new DynamicGenericAttachmentQuestion();
                break;
        }
        return question;
    }
}
