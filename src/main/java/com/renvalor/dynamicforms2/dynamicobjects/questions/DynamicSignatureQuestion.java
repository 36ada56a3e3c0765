/*
 * Describes a signature question: the image quality and the maximum width and height to use for a
 * captured signature. One of two nested deserializers fills these values in, one reading JSON and
 * one reading protobuf. Each deserializer first runs the base question deserialization and, only
 * if that succeeds, writes the signature values directly into the private fields of the question
 * it was built with. getImageQuality prefers a quality override set at runtime over the
 * deserialized quality, then clamps the result to the range 20 to 100.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;

import org.json.JSONObject;

public class DynamicSignatureQuestion extends DynamicQuestion {

    public  static final String SIGNATURE_BITMAP_TAG = "signature";
    public static final String SIGNATURE_QUALITY_TAG = "imageQuality";
    public static final  String SIGNATURE_MAX_WIDTH = "maxWidth";
    public static final String SIGNATURE_MAX_HEIGHT = "maxHeight";
    public static final  int DEFAULT_IMAGE_QUALITY = 50;
    public static final int DEFAULT_MAX_WIDTH = 400;
    public static final int DEFAULT_MAX_HEIGHT = 200;
    private static final int MIN_QUALITY = 20;
    private static final int MAX_QUALITY = 100;

    private int imageQuality = DEFAULT_IMAGE_QUALITY;
    /**
     * Boxed so that null means no override has been set. Once set, this class offers no way to
     * clear it back to null.
     */
    private Integer imageQualityOverride;
    private int maxWidth = DEFAULT_MAX_WIDTH;
    private int maxHeight = DEFAULT_MAX_HEIGHT;

    public int getImageQuality () {

        // Example: with imageQuality 50, an override of 150 is clamped to 100 and an override of 5
        // is raised to 20. With no override the result is 50. The clamp also applies to the
        // deserialized value, so a quality of 10 from JSON is reported as 20.
        int result = imageQualityOverride != null ? imageQualityOverride.intValue() : imageQuality;

        // allow the question to use anything between 20 and 100 as quality override
        return Math.max (Math.min ( result, MAX_QUALITY), MIN_QUALITY);
    }

    public void setImageQualityOverride(int quality) {
        imageQualityOverride = quality;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new DynamicSignatureQuestionJSONDeserializer(this);
    }

    @Override
    public ProtoDeserializer<FormsDynamicQuestion.DynamicQuestion> getProtoDeserializer() {
        return new DynamicSignatureQuestionProtoDeserializer(this);
    }

    public int getItemViewType() {
        return ViewHolderFactory.VIEW_TYPE_QUESTION_SIGNATURE;
    }

    @Override
    public int getAnswerType() {
        return 15;
    }

    public static class DynamicSignatureQuestionJSONDeserializer extends DynamicQuestionJSONDeserializer {


        private static final String jsImageQuality = "imageQuality";
        private static final  String jsMaxWidth="maxWidth";
        private static final String jsMaxHeight="maxHeight";


        private final DynamicSignatureQuestion signatureQuestion;

        public DynamicSignatureQuestionJSONDeserializer(DynamicSignatureQuestion question) {
            super(question);

            signatureQuestion = question;
        }

        /**
         * The signature values are read only after the base fields deserialize successfully. Each
         * missing key falls back to its class default of 50, 400 or 200.
         */
        public boolean deserializeFromJson(final JSONObject question) {
            // fixed fields
            try
            {
                boolean success = super.deserializeFromJson(question);

                if ( success ) {
                    // signature fields
                    signatureQuestion.imageQuality=question.optInt(jsImageQuality, DEFAULT_IMAGE_QUALITY);
                    signatureQuestion.maxWidth=question.optInt(jsMaxWidth, DEFAULT_MAX_WIDTH);
                    signatureQuestion.maxHeight=question.optInt(jsMaxHeight, DEFAULT_MAX_HEIGHT);

                }
                return success;
            }
            catch (Exception ex)
            {
                // Any exception from the base or signature step is logged and reported as false.
                // Fields already written before the exception stay on the question.
                ex.printStackTrace();
                Logger.Log(ex);
            }
            return false;
        }

    }

    public static class DynamicSignatureQuestionProtoDeserializer extends DynamicQuestionProtoDeserializer {

        private final DynamicSignatureQuestion signatureQuestion;
        public DynamicSignatureQuestionProtoDeserializer(DynamicSignatureQuestion question) {
            super(question);
            signatureQuestion = question;
        }
        public boolean deserializeFromProto(final FormsDynamicQuestion.DynamicQuestion question) {
            // fixed fields
            boolean success = super.deserializeFromProto(question);
            if(success){
                // Unlike the JSON path, a missing signature block makes deserialization fail. When
                // the block is present, its values are copied as they are, with no fallback to the
                // class defaults.
                if(question.hasSignatureQuestionFields()){
                    signatureQuestion.imageQuality = question.getSignatureQuestionFields().getImageQuality();
                    signatureQuestion.maxWidth = question.getSignatureQuestionFields().getMaxWidth();
                    signatureQuestion.maxHeight = question.getSignatureQuestionFields().getMaxHeight();
                }else{
                    success = false;
                }
            }
            return success;

        }
    }
}
