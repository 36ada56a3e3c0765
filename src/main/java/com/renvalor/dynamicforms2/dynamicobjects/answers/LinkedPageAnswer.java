/*
 * Holds the answers of a linked page, split into group answers and single question answers, and
 * converts them to and from JSON and protobuf. Both kinds sit in hash maps keyed by answer id,
 * filled either through addChildAnswer or by the deserializers. Serialization writes only children
 * that have a value. JSON puts groups and questions into one shared "values" array, and reading
 * separates them again by the presence of an "instances" key. The nested helpers wrap a
 * LinkedPageAnswer and access its private fields directly; only the JSON form carries the tag.
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicforms2.factories.QuestionAnswerFactory;
import com.renvalor.dynamicformsprotobuf.FormsAnswerGroup;
import com.renvalor.dynamicformsprotobuf.FormsAnswerLinkedPage;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsremotedatalib.FrameworkTypesConverter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class LinkedPageAnswer implements IAnswer,
        JSONSerializableObject,
        JSONDeserializableObject,
        ProtoDeserializableObject<FormsAnswerLinkedPage.LinkedPageAnswer>,
        ProtoSerializableObject<FormsAnswerLinkedPage.LinkedPageAnswer>
{
    /**
     * Tag used when the JSON input has no "tag" key.
     */
    private static final String DEFAULT_TAG = "";
    private UUID linkedPageID;
    /**
     * Set only by JSON deserialization; the proto form neither reads nor writes it.
     */
    private String tag;
    /**
     * Keyed by answer id, so an answer whose id is already present replaces the earlier one.
     * HashMap iteration order is unspecified, so serialized children need not come out in the
     * order they were added.
     */
    private final HashMap<UUID, GroupAnswer> groupsAnswers = new HashMap<>();
    private final HashMap<UUID, QuestionAnswer> questionsAnswers = new HashMap<>();

    /**
     * @return Returns the identifier
     */
    @Override
    public UUID getId() {
        return this.linkedPageID;
    }

    /**
     * Set the identifier
     *
     * @param value Identifier
     */
    @Override
    public void setId(UUID value) {
        this.linkedPageID = value;
    }

    /**
     * @return TRUE if linked section has answer otherwise FALSE
     */
    @Override
    public boolean hasValue() {
        // Groups are checked before questions; with both maps empty the result is false.
        for (GroupAnswer answer : groupsAnswers.values()) {
            if (answer.hasValue()) {
                return true;
            }
        }
        for (QuestionAnswer answer : questionsAnswers.values()) {
            if (answer.hasValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param answer Add answer in the Linked Section
     */
    @Override
    public void addChildAnswer(IAnswer answer) {
        // A later answer with an existing id replaces the stored one, and answers of any other
        // type are ignored.
        if (answer instanceof GroupAnswer) {
            groupsAnswers.put(answer.getId(), (GroupAnswer) answer);
        } else if (answer instanceof QuestionAnswer) {
            questionsAnswers.put(answer.getId(), (QuestionAnswer) answer);
        }
    }

    /**
     * Return all group answers under linkedpage answer
     *
     * @return Collection of groups answer
     */
    public Map<java.util.UUID, GroupAnswer> getAllGroupsAnswers() {
        // Returns the backing map itself, so changes made through it affect hasValue and
        // serialization.
        return this.groupsAnswers;
    }

    /**
     * Return all question answers under linkedpage answer
     *
     * @return Collection of question answer
     */
    public Map<java.util.UUID, QuestionAnswer> getAllQuestionsAnswers() {
        return this.questionsAnswers;
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        // Each getter returns a new helper bound to this instance; reading and writing share one
        // helper class.
        return new LinkedPageAnswerJsonObject(this);
    }

    @Override
    public JSONSerializer getJsonSerializer() {
        return new LinkedPageAnswerJsonObject(this);
    }

    @Override
    public ProtoDeserializer<FormsAnswerLinkedPage.LinkedPageAnswer> getProtoDeserializer() {
        return new LinkedPageAnswerProtoObject(this);
    }


    @Override
    public ProtoSerializer<FormsAnswerLinkedPage.LinkedPageAnswer> getProtoSerializer() {
        return new LinkedPageAnswerProtoObject(this);
    }

    @Override
    public void reset() {

    }

    protected static class LinkedPageAnswerJsonObject implements JSONSerializer, JSONDeserializer {
        public static final String jsLinkedSectionID = "UUID";
        public static final String jsValues = "values";
        public static final String jsTag = "tag";
        private final LinkedPageAnswer pageAnswer;

        public LinkedPageAnswerJsonObject(LinkedPageAnswer pageAnswer) {
            this.pageAnswer = pageAnswer;
        }

        @Override
        public boolean deserializeFromJson(JSONObject jObj)
        {
            try {
                // The "UUID" key is required: a missing key or a malformed UUID throws, and the
                // catch returns false before anything else is read.
                pageAnswer.linkedPageID =UUID.fromString(jObj.getString(jsLinkedSectionID));
                pageAnswer.tag = jObj.optString(jsTag, DEFAULT_TAG);

                // Input without "values" still succeeds and leaves both maps as they were.
                if (!jObj.has(LinkedPageAnswerJsonObject.jsValues)) {
                    return true;
                }

                JSONArray jsonInstancesArray = jObj.getJSONArray(jsValues);
                for (int i = 0; i < jsonInstancesArray.length(); i++) {
                    JSONObject jsonInstance = jsonInstancesArray.getJSONObject(i);

                    // An "instances" key marks a group answer; every other element is read as a
                    // question answer.
                    if (jsonInstance.has("instances")) {
                        GroupAnswer groupAnswer = new GroupAnswer();
                        JSONDeserializer deserializer = groupAnswer.getJsonDeserializer();
                        // The group is stored under whatever id its deserializer set, whatever
                        // result that deserializer returns.
                        deserializer.deserializeFromJson(jsonInstance);
                        pageAnswer.groupsAnswers.put(groupAnswer.getId(), groupAnswer);
                    } else {
                        int qType = jsonInstance.optInt("type", -1);
                        boolean isArrayValue = false;
                        // The factory uses the array flag to choose the answer class. For type 23
                        // it is true only when the first element of "values" is itself an array;
                        // for other types any array under "values" sets it.
                        if (qType != 23) {
                            JSONArray values = jsonInstance.optJSONArray("values");
                            isArrayValue = values != null;
                        } else {
                            JSONArray values = jsonInstance.optJSONArray("values");
                            if (values != null && values.length() > 0) {
                                JSONArray subArray = values.optJSONArray(0);
                                isArrayValue = subArray != null;
                            }
                        }
                        QuestionAnswer answer = QuestionAnswerFactory.createAnswer(qType, isArrayValue);
                        // Unmapped types are skipped, and questions whose own read fails stay out
                        // of the map.
                        if (answer == null) {
                            continue;
                        }
                        JSONDeserializer deserializer = answer.getJsonDeserializer();
                        if (deserializer.deserializeFromJson(jsonInstance)) {
                            pageAnswer.questionsAnswers.put(answer.getId(), answer);
                        }
                    }
                }
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.Log(ex);
                return false;
            }
        }

        @Override
        public JSONObject serializeToJson()
        {
            try {
                JSONObject returnValue = new JSONObject();

                // A null page id makes toString throw, and the catch then returns null.
                returnValue.put(jsLinkedSectionID, pageAnswer.linkedPageID.toString());
                returnValue.put(jsTag, pageAnswer.tag);

                // This single array collects groups with a value first, then questions with a
                // value; deserialization tells them apart by the "instances" key.
                JSONArray jsonGroups = new JSONArray();
                for (GroupAnswer groupAnswer : pageAnswer.groupsAnswers.values()) {
                    if (groupAnswer.hasValue()) {
                        JSONSerializer serializer = groupAnswer.getJsonSerializer();
                        jsonGroups.put(serializer.serializeToJson());
                    }
                }
                for (QuestionAnswer questionAnswer : pageAnswer.questionsAnswers.values()) {
                    if (questionAnswer.hasValue()) {
                        JSONSerializer serializer = questionAnswer.getJsonSerializer();
                        jsonGroups.put(serializer.serializeToJson());
                    }
                }
                returnValue.put(jsValues, jsonGroups);
                return returnValue;
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.Log(ex);
                return null;
            }
        }
    }

    protected static class LinkedPageAnswerProtoObject
            implements ProtoDeserializer<FormsAnswerLinkedPage.LinkedPageAnswer>,
                       ProtoSerializer<FormsAnswerLinkedPage.LinkedPageAnswer>
    {
        private final LinkedPageAnswer pageAnswer;

        public LinkedPageAnswerProtoObject(LinkedPageAnswer pageAnswer) {
            this.pageAnswer = pageAnswer;
        }

        @Override
        public boolean deserializeFromProto(FormsAnswerLinkedPage.LinkedPageAnswer protoObj)
        {
            // Nothing here catches errors: a malformed linked page id makes UUID.fromString throw
            // IllegalArgumentException to the caller. The tag is left unchanged.
            pageAnswer.linkedPageID = java.util.UUID.fromString(protoObj.getLinkedPageId());

            for (FormsAnswerGroup.GroupAnswer protoGroup : protoObj.getGroupsAnswersList()) {
                GroupAnswer groupAnswer = new GroupAnswer();
                ProtoDeserializer<FormsAnswerGroup.GroupAnswer> deserializer =
                    groupAnswer.getProtoDeserializer();
                // Unlike the JSON path, a group is stored only when its deserialization succeeds.
                if (deserializer.deserializeFromProto(protoGroup)) {
                    pageAnswer.groupsAnswers.put(groupAnswer.getId(), groupAnswer);
                }
            }
            for (FormsAnswerQuestion.QuestionAnswer protoQuestion :
                 protoObj.getQuestionsAnswersList()) {
                // The array flag comes from whether the proto carries a values array, and the type
                // is the framework type converted for the factory; unmapped types and failed reads
                // are skipped.
                boolean isArrayValue = protoQuestion.hasValuesArray();
                QuestionAnswer answer =
                    QuestionAnswerFactory.createAnswer(FrameworkTypesConverter.getTypeFromProto(protoQuestion.getFrameworkType()), isArrayValue);
                if (answer != null) {
                    ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> deserializer =
                        answer.getProtoDeserializer();
                    if (deserializer.deserializeFromProto(protoQuestion)) {
                        pageAnswer.questionsAnswers.put(answer.getId(), answer);
                    }
                }
            }
            // Reaching this point always returns true, even if some children were skipped.
            return true;
        }

        @Override
        public FormsAnswerLinkedPage.LinkedPageAnswer serializeToProto()
        {
            // The page id must be non-null: toString on a null id throws, and nothing here catches
            // it.
            FormsAnswerLinkedPage.LinkedPageAnswer.Builder protoObjBuilder =
                FormsAnswerLinkedPage.LinkedPageAnswer.newBuilder()
                                                      .setLinkedPageId(pageAnswer.linkedPageID.toString());

            // Groups with a value are added first, then questions with a value, each in map
            // iteration order.
            for (GroupAnswer groupAnswer : pageAnswer.groupsAnswers.values()) {
                if (groupAnswer.hasValue()) {
                    ProtoSerializer<FormsAnswerGroup.GroupAnswer> serializer =
                        groupAnswer.getProtoSerializer();
                    protoObjBuilder.addGroupsAnswers(serializer.serializeToProto());
                }
            }
            for (QuestionAnswer questionAnswer : pageAnswer.questionsAnswers.values()) {
                if (questionAnswer.hasValue()) {
                    ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> serializer =
                        questionAnswer.getProtoSerializer();
                    protoObjBuilder.addQuestionsAnswers(serializer.serializeToProto());
                }
            }

            return protoObjBuilder.build();
        }
    }
}
