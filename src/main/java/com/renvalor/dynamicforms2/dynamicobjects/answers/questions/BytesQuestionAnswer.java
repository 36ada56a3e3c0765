/*
 * Holds a question's answer as a raw byte array and converts it to and from JSON and protobuf. The
 * JSON side stores the bytes as Base64 text under one key, and the proto side carries them in the
 * variant's bytes field. Each getter builds a new nested object bound to this answer, and a single
 * nested class handles both reading and writing for its format.
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers.questions;

import android.util.Base64;

import com.google.protobuf.ByteString;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;

import org.json.JSONException;
import org.json.JSONObject;

public class BytesQuestionAnswer extends AbsQuestionAnswer<byte[]> {
    @Override
    public JSONDeserializer getJsonDeserializer() { return new BytesQuestionAnswerJsonObject(this); }

    @Override
    public JSONSerializer getJsonSerializer() { return new BytesQuestionAnswerJsonObject(this); }

    @Override
    public boolean hasValue() {
        // An array of length zero counts as no answer even when the inherited test passes; the
        // length is read only after that test returns true.
        return super.hasValue() && getValue().length > 0;
    }

    @Override
    public byte[] getDefaultValue() {
        return new byte[0];
    }

    @Override
    public boolean isArrayValue() {
        return false;
    }

    @Override
    public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() { return new BytesQuestionAnswerProtoObject(this); }

    @Override
    public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() { return new BytesQuestionAnswerProtoObject(this); }

    protected static class BytesQuestionAnswerJsonObject extends QuestionAnswerJsonObject<byte[]> {
        public BytesQuestionAnswerJsonObject(AbsQuestionAnswer<byte[]> answer) {
            super(answer);
        }

        @Override
        protected byte[] extractValue(String valueName, JSONObject object) throws JSONException {
            // A missing key makes getString throw JSONException, while malformed Base64 makes
            // decode throw IllegalArgumentException; decoding in DEFAULT mode accepts the line
            // breaks that the encoder below inserts.
            return Base64.decode(object.getString(valueName), Base64.DEFAULT);
        }

        @Override
        protected void putIntoJson(String valueName, byte[] value, JSONObject object) throws JSONException {
            // DEFAULT mode wraps output and ends it with a newline, so the bytes {1, 2, 3} are
            // stored as "AQID\n" and the decoder above reads that form back.
            object.put(valueName, Base64.encodeToString(value, Base64.DEFAULT));
        }
    }

    protected static class BytesQuestionAnswerProtoObject extends QuestionAnswerProtoObject<byte[]> {

        public BytesQuestionAnswerProtoObject(AbsQuestionAnswer<byte[]> answer) {
            super(answer);
        }

        @Override
        protected byte[] extractValue(FormsVariant.Variant value) {
            // toByteArray returns a new array, so the caller owns its result.
            return value.getBytesValue().toByteArray();
        }

        @Override
        protected void putValueIntoVariant(byte[] value, FormsVariant.Variant.Builder destVariant) {
            // copyFrom copies the bytes, so later changes to the answer's array don't alter the
            // variant being built.
            destVariant.setBytesValue(ByteString.copyFrom(value));
        }
    }
}
