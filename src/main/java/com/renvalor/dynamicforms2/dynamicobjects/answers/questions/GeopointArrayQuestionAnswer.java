/*
 * Holds a list of geographic points as one answer and converts each element to and from JSON and
 * protobuf. Both formats store each point as ISO 6709 text: JSON as an element of a JSON array,
 * protobuf in the variant's string value. Parsing and formatting go through GeoPoint.parseISO6709
 * and toISO6709 in both directions, so the two formats share one text encoding. Each nested class
 * handles one element per call: by index when reading, by append when writing.
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers.questions;

import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;

import org.json.JSONArray;
import org.json.JSONException;

public class GeopointArrayQuestionAnswer extends AbsArrayQuestionAnswer<IGeoPoint> {
    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new GeopointArrayQuestionAnswerJsonObject(this);
    }

    @Override
    public JSONSerializer getJsonSerializer() {
        return new GeopointArrayQuestionAnswerJsonObject(this);
    }

    @Override
    public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() { return new GeopointArrayQuestionAnswerProtoObject(this); }

    @Override
    public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() { return new GeopointArrayQuestionAnswerProtoObject(this); }

    protected static class GeopointArrayQuestionAnswerJsonObject
            extends ArrayQuestionAnswerJsonObject<IGeoPoint> {

        public GeopointArrayQuestionAnswerJsonObject(AbsArrayQuestionAnswer<IGeoPoint> answer) {
            super(answer);
        }

        @Override
        protected IGeoPoint extractValueAtIndex(int valueIndex, JSONArray array) throws JSONException {
            // getString throws JSONException when the index holds no value; any failure to parse
            // the text comes from GeoPoint.parseISO6709.
            return GeoPoint.parseISO6709(array.getString(valueIndex));
        }

        @Override
        protected void addValueToArray(IGeoPoint value, JSONArray destinationArray) throws JSONException {
            // Elements are appended in call order, and a null point would throw when toISO6709 is
            // called on it.
            destinationArray.put(value.toISO6709());
        }
    }

    protected static class GeopointArrayQuestionAnswerProtoObject extends ArrayQuestionAnswerProtoObject<IGeoPoint> {

        public GeopointArrayQuestionAnswerProtoObject(AbsArrayQuestionAnswer<IGeoPoint> answer) {
            super(answer);
        }

        @Override
        protected IGeoPoint extractValueFromVariant(FormsVariant.Variant value) {
            // Unlike the date types, the proto path parses the string itself with the same parser
            // as JSON, so an unset string field is handed to parseISO6709 as empty text.
            return GeoPoint.parseISO6709(value.getStringValue());
        }

        @Override
        protected void putValueIntoVariant(IGeoPoint value, FormsVariant.Variant.Builder destVariant) {
            // Writing the same ISO 6709 text as the JSON side keeps the proto and JSON forms of a
            // point identical.
            destVariant.setStringValue(value.toISO6709());
        }
    }
}
