/*
 * Holds the settings of a question whose answers come from a list of values, and fills them from
 * JSON or protobuf through two nested deserializers. The values are either carried inline with the
 * question or named by sourceName as a table. Each deserializer runs the base question
 * deserializer first. It then sets the source kind, the source name and the raw inline values, and
 * builds one value definition per input entry. Definitions marked as primary key feed
 * logicalKeyFields and singlePrimaryKeyType, which getAnswerType reads.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.multivalues.DynamicItemValueDefinition;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionMultivalues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DynamicMultiValuesQuestion extends DynamicQuestion {

    /**
     * Inline values from JSON use this kind and are kept as the raw array in jsonValues.
     */
    public static final int VALUES_SOURCE_JSON = 0;

    /**
     * Inline values from protobuf use this kind and are kept in protoValues.
     */
    public static final int VALUES_SOURCE_PROTO = 1;
    private static final String SOURCE_NESTED = "nested";

    /**
     * Values named by sourceName rather than carried inline.
     */
    public static final int VALUES_SOURCE_DAO = 2;
    private static final String SOURCE_DAO = "table";

    /**
     * Older JSON source names that are still accepted, mapped to the same kinds as "nested" and
     * "table".
     */
    @Deprecated private static final String SOURCE_JSON = "json";
    @Deprecated private static final String SOURCE_PERSISTENT_DAO = "DbDao";

    // Values config
    private int source;
    /**
     * Read for every source kind; the JSON path stores an empty string when the key is absent.
     */
    private String sourceName;
    /**
     * Set only by the JSON deserializer, and null when the values key is missing or is not an
     * array; protoValues is set only by the proto deserializer.
     */
    private JSONArray jsonValues;
    private List<FormsDynamicQuestionMultivalues.NestedValues> protoValues;

    /**
     * Filled in input order; definitions that fail to deserialize are skipped, so this list can be
     * shorter than the input.
     */
    private final List<DynamicItemValueDefinition> valuesDefinitions = new ArrayList<>();

    /**
     * Names of the primary-key definitions in input order; its size decides getAnswerType.
     */
    private final List<String> logicalKeyFields = new ArrayList<>();
    /**
     * Stays -1 until a primary-key definition is seen, and only the first key's type is kept: with
     * keys of type 4 then 7 it stays 4.
     */
    private int singlePrimaryKeyType = -1;


    /* Getters */

    public int getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public JSONArray getJsonValues() {
        return jsonValues;
    }

    public List<FormsDynamicQuestionMultivalues.NestedValues> getProtoValues() {
        return protoValues;
    }

    /**
     * With no primary key this returns the initial -1; with exactly one key it returns that key's
     * type.
     */
    @Override
    public int getAnswerType() {
        // More than one key field: composite answer type, otherwise the type of the single key
        return logicalKeyFields.size() > 1 ? 23 : singlePrimaryKeyType;
    }

    public List<DynamicItemValueDefinition> getValuesDefinitions() {
        return valuesDefinitions;
    }

    public List<String> getLogicalKeyFields() {
        return logicalKeyFields;
    }

    public int getSinglePrimaryKeyType() {
        return singlePrimaryKeyType;
    }

    /*
    The deserializers
     */

    public static class DynamicMultiValuesQuestionJSONDeserializer extends DynamicQuestion.DynamicQuestionJSONDeserializer {

        private final DynamicMultiValuesQuestion multiValuesQuestion;

        private static final String jsSource = "sourceType";
        private static final String jsSourceName = "sourceName";
        private static final String jsValues = "values";
        private static final String jsValueTypes = "valueTypes";

        public DynamicMultiValuesQuestionJSONDeserializer(DynamicMultiValuesQuestion question) {
            super(question);

            multiValuesQuestion = question;
        }

        @Override
        public boolean deserializeFromJson(JSONObject jsData) {
            // Stays false if any step below throws, because the catch only logs.
            boolean res = false;

            try {

                // Base fields must parse first; if they fail, nothing below runs and false is
                // returned.
                boolean parsed = super.deserializeFromJson(jsData);

                if (parsed) {

                    // getString throws when sourceType is absent, which lands in the catch and
                    // yields false.
                    String source = jsData.getString(jsSource);
                    switch (source) {
                        case SOURCE_NESTED: multiValuesQuestion.source = VALUES_SOURCE_JSON; break;
                        case SOURCE_DAO: multiValuesQuestion.source = VALUES_SOURCE_DAO; break;
                        case SOURCE_JSON: multiValuesQuestion.source = VALUES_SOURCE_JSON; break;
                        case SOURCE_PERSISTENT_DAO: multiValuesQuestion.source = VALUES_SOURCE_DAO; break;
                        default: parsed = false;
                    }

                    // Reuses the parsed flag so that an unknown source name ends in the catch like
                    // any other JSON error.
                    if (!parsed) throw new JSONException("source field must be one of \"nested\" or \"table\"");

                    multiValuesQuestion.sourceName = jsData.optString(jsSourceName, "");

                    multiValuesQuestion.jsonValues = jsData.optJSONArray(jsValues);

                    // valueTypes is required; a missing array throws after source and sourceName
                    // are already set, so the question is left partly filled.
                    JSONArray jsValuesArray = jsData.getJSONArray(jsValueTypes);
                    int valuesArrCount = jsValuesArray.length();
                    for (int v = 0; v < valuesArrCount; v++) {
                        JSONObject jsValueDef = jsValuesArray.getJSONObject(v);
                        DynamicItemValueDefinition valueDef = new DynamicItemValueDefinition();
                        // A definition that fails is dropped without notice, and parsing goes on
                        // with the next entry.
                        if (valueDef.getJsonDeserializer().deserializeFromJson(jsValueDef)) {

                            // Links the definition back to this question before it is stored.
                            valueDef.setParentQuestionUUID(multiValuesQuestion);

                            // The lists are only appended to, so running a deserializer again on
                            // the same question adds the key names and definitions a second time.
                            if (valueDef.isPrimaryKey()) {
                                multiValuesQuestion.logicalKeyFields.add(valueDef.getName());
                                if (multiValuesQuestion.singlePrimaryKeyType == -1) {
                                    multiValuesQuestion.singlePrimaryKeyType = valueDef.getType();
                                }
                            }

                            multiValuesQuestion.valuesDefinitions.add(valueDef);
                        }
                    }

                }

                res = parsed;

            }
            catch (Exception ex) {
                ex.printStackTrace();

                Logger.Log(ex);
            }

            return res;
        }
    }

    public static class DynamicMultiValuesQuestionProtoDeserializer extends DynamicQuestion.DynamicQuestionProtoDeserializer {

        private final DynamicMultiValuesQuestion multiValuesQuestion;

        public DynamicMultiValuesQuestionProtoDeserializer(DynamicMultiValuesQuestion question) {
            super(question);

            multiValuesQuestion = question;
        }

        @Override
        public boolean deserializeFromProto(FormsDynamicQuestion.DynamicQuestion protoQuestion) {

            // Unlike the JSON path, this method catches no exceptions; failure is reported only
            // through the returned flag.
            boolean res = super.deserializeFromProto(protoQuestion);

            if (res) {

                if (protoQuestion.hasMultivaluesQuestionFields()) {

                    // Any value other than the two known kinds and UNRECOGNIZED leaves source at
                    // its prior value, which on a new question is 0, the same as
                    // VALUES_SOURCE_JSON.
                    switch (protoQuestion.getMultivaluesQuestionFields().getSourceType()) {
                        case ValuesSourceTypeNested: multiValuesQuestion.source = VALUES_SOURCE_PROTO; break;
                        case ValuesSourceTypeTable: multiValuesQuestion.source = VALUES_SOURCE_DAO; break;
                        // Marks failure but parsing continues, so the source name, values and
                        // definitions are still filled when false is returned.
                        case UNRECOGNIZED: res = false; break;
                        default: break;
                    }

                    multiValuesQuestion.sourceName = protoQuestion.getMultivaluesQuestionFields().getSourceName();

                    multiValuesQuestion.protoValues = protoQuestion.getMultivaluesQuestionFields().getNestedValuesList();

                    // A proto with no value definitions is rejected, though the source fields
                    // above are already set.
                    if (protoQuestion.getMultivaluesQuestionFields().getValuesDefinitionsCount() > 0) {

                        for (FormsDynamicQuestionMultivalues.ItemValueDefinition protoVal : protoQuestion.getMultivaluesQuestionFields().getValuesDefinitionsList()) {

                            DynamicItemValueDefinition valueDef = new DynamicItemValueDefinition();
                            if (valueDef.getProtoDeserializer().deserializeFromProto(protoVal)) {

                                valueDef.setParentQuestionUUID(multiValuesQuestion);

                                if (valueDef.isPrimaryKey()) {
                                    multiValuesQuestion.logicalKeyFields.add(valueDef.getName());
                                    if (multiValuesQuestion.singlePrimaryKeyType == -1) {
                                        multiValuesQuestion.singlePrimaryKeyType = valueDef.getType();
                                    }
                                }

                                multiValuesQuestion.valuesDefinitions.add(valueDef);
                            }
                        }

                    }
                    else {
                        res = false;
                    }
                }
                else {
                    // The multivalues sub-message is required for this kind of question.
                    res = false;
                }
            }

            return res;
        }
    }
}
