/*
 * Holds the answers given in one iteration of a repeated group and converts them to and from JSON
 * and protobuf. Answers are kept in insertion order in a list. A separate map links each answer's
 * own id to the logical question id it stands for, and callers fill that map through
 * addQuestionReferenceId. Both serializers write only answers that have a value and appear in that
 * map, and they write the logical question id in place of the answer's id. The nested JSON and
 * proto helper classes each wrap a GroupIterationAnswer and read or write its private fields
 * directly.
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
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsremotedatalib.FrameworkTypesConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupIterationAnswer implements IAnswer,
        JSONSerializableObject,
        JSONDeserializableObject,
        ProtoSerializableObject<FormsAnswerGroup.GroupIterationAnswer>,
        ProtoDeserializableObject<FormsAnswerGroup.GroupIterationAnswer>
{
    /**
     * Identifier of the iteration, used only through getId and setId; none of the serializers
     * reads or writes it.
     */
    private UUID groupIterationId;
    /**
     * Position of the iteration; JSON keeps it under "instance" and proto under the iteration
     * field.
     */
    private int iterationNumber;
    /**
     * Kept in insertion order, which is the order the serializers emit answers in; being final,
     * getQuestionAnswers always hands out this same list.
     */
    private final List<QuestionAnswer> questionAnswers = new ArrayList<>();

    /**
     * Maps an answer id to its logical question id. Example: after addQuestionReferenceId(Q, A),
     * an answer whose id is A is written out with Q as its id, while an answer whose id is not a
     * key here is left out of both serialized forms.
     */
    private final Map<UUID, UUID> answerIds = new HashMap<>();

    /**
     * @return Returns the identifier
     */
    @Override
    public UUID getId() {
        return this.groupIterationId;
    }

    /**
     * Set the identifier
     *
     * @param value Identifier
     */
    @Override
    public void setId(UUID value) {
        this.groupIterationId = value;
    }

    /**
     * @return iteration number
     */
    public int getIterationNumber() {
        return iterationNumber;
    }

    /**
     * @param iterationNumber The iteration number
     */
    public void setIterationNumber(int iterationNumber) {
        this.iterationNumber = iterationNumber;
    }

    /**
     * @return Returns all Questions Answers
     */
    public List<QuestionAnswer> getQuestionAnswers() {
        // Returns the backing list itself, so a caller that adds or removes entries changes what
        // this iteration serializes.
        return this.questionAnswers;
    }

    /**
     * Check if iteration has answer with value
     *
     * @return True if iteration has answer with value
     */
    @Override
    public boolean hasValue() {
        // Stops at the first answer holding a value; an empty list gives false, and
        // serializeToJson then returns an empty object.
        for (QuestionAnswer qAnswer : questionAnswers) {
            if (qAnswer.hasValue())
                return true;
        }
        return false;
    }

    /**
     * Add the question answer in the list of iteration of first level (if not exist)
     *
     * @param answer Question answer
     */
    @Override
    public void addChildAnswer(IAnswer answer) {
        // Answers of any other IAnswer type are dropped. Duplicates are matched by id and the
        // answer already in the list is kept, so a later answer with the same id is ignored;
        // stored entries need a non-null id because equals is called on it.
        if (answer instanceof QuestionAnswer) {
            boolean found = false;
            for (QuestionAnswer qa : this.questionAnswers) {
                if (qa.getId().equals(answer.getId())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                this.questionAnswers.add((QuestionAnswer) answer);
            }
        }
    }

    /**
     * Store the original questionId for a certain answerId
     *
     * @param questionId The original questionId of the current source
     * @param answerId The new questionId of the answer of the current iteration
     */
    public void addQuestionReferenceId(UUID questionId, UUID answerId) {
        // Keyed by the answer id, so registering the same answerId again replaces its question id.
        answerIds.put(answerId, questionId);
    }

    /**
     * Retrieves the original logical questionId associated to the specified answer
     *
     * @param questionAnswer The current instance question answer
     * @return The original logical questionId
     */
    UUID getQuestionLogicalId(QuestionAnswer questionAnswer) {
        // Gives null for an answer id that was never registered; both serializers check
        // containsKey before calling this.
        return answerIds.get(questionAnswer.getId());
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        // Each getter builds a new helper bound to this instance; one helper class serves both
        // reading and writing and holds nothing but that reference.
        return new GroupIterationAnswerJsonObject(this);
    }

    @Override
    public JSONSerializer getJsonSerializer() {
        return new GroupIterationAnswerJsonObject(this);
    }

    @Override
    public ProtoDeserializer<FormsAnswerGroup.GroupIterationAnswer> getProtoDeserializer() {
        return new GroupIterationAnswerProtoObject(this);
    }

    @Override
    public ProtoSerializer<FormsAnswerGroup.GroupIterationAnswer> getProtoSerializer() {
        return new GroupIterationAnswerProtoObject(this);
    }

    @Override
    public void reset() {

    }

    protected static class GroupIterationAnswerJsonObject implements JSONDeserializer, JSONSerializer {
        public static final String jsInstance = "instance";
        public static final String jsValues = "values";
        private final GroupIterationAnswer groupIterationAnswer;

        public GroupIterationAnswerJsonObject(GroupIterationAnswer groupIterationAnswer) {
            this.groupIterationAnswer = groupIterationAnswer;
        }

        @Override
        public boolean deserializeFromJson(JSONObject jObj)
        {
            try {
                // A missing or non-array "values" entry throws here, and the catch returns false
                // before the iteration number is set; a missing "instance" gives iteration 0.
                JSONArray iterationJsonArray = jObj.getJSONArray(jsValues);
                groupIterationAnswer.setIterationNumber(jObj.optInt(jsInstance, 0));
                for (int i = 0; i < iterationJsonArray.length(); i++) {
                    // Inside the loop this local hides the key constant of the same name and holds
                    // one element's answer object.
                    JSONObject jsInstance = iterationJsonArray.getJSONObject(i);
                    int qType = jsInstance.optInt("type", -1);
                    boolean isArrayValue = false;
                    // The factory uses the array flag to choose the answer class. For type 23 it
                    // is true only when the first element of "values" is itself an array, so an
                    // empty or absent "values" leaves it false; for every other type any array
                    // under "values" sets it.
                    if (qType != 23) {
                        JSONArray values = jsInstance.optJSONArray("values");
                        isArrayValue = values != null;
                    } else {
                        JSONArray values = jsInstance.optJSONArray("values");
                        if (values != null && values.length() > 0) {
                            JSONArray subArray = values.optJSONArray(0);
                            isArrayValue = subArray != null;
                        }
                    }
                    QuestionAnswer answer = QuestionAnswerFactory.createAnswer(qType, isArrayValue);
                    // Elements whose type the factory cannot map are skipped, as are those whose
                    // own read fails, and loading still returns true.
                    if (answer == null) {
                        continue;
                    }
                    JSONDeserializer deserializer = answer.getJsonDeserializer();
                    if (deserializer.deserializeFromJson(jsInstance)) {
                        // The list is not cleared first, so reading twice into one instance keeps
                        // the earlier answers as well.
                        groupIterationAnswer.questionAnswers.add(answer);
                    }
                }
                // AnswerIds are not read here, so after loading nothing would
                // be serialized until references are added.
                return true;
            } catch (Exception ex) {
                // Answers added before the failure stay in the list.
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
                // When no answer holds a value, the result is an empty object with neither key.
                if (groupIterationAnswer.hasValue()) {
                    returnValue.put(jsInstance, groupIterationAnswer.iterationNumber);
                    JSONArray qaJsonArray = new JSONArray();
                    List<QuestionAnswer> qAnswers = groupIterationAnswer.questionAnswers;
                    for (int i = 0; i < qAnswers.size(); i++) {
                        QuestionAnswer qAnswer = qAnswers.get(i);
                        // Both checks must pass, so answers with no value or with no registered
                        // logical id are left out.
                        if (qAnswer.hasValue() &&
                            groupIterationAnswer.answerIds.containsKey(qAnswer.getId())) {
                            JSONSerializer answerJsonObject = qAnswer.getJsonSerializer();
                            JSONObject qaJsonObject = answerJsonObject.serializeToJson();
                            // Sets "UUID" to the logical question id, replacing whatever the
                            // answer's own serializer put under that key.
                            qaJsonObject.put("UUID",
                                             groupIterationAnswer.getQuestionLogicalId(qAnswer).toString());
                            qaJsonArray.put(qaJsonObject);
                        }
                    }
                    returnValue.put(jsValues, qaJsonArray);
                }
                return returnValue;
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.Log(ex);
                // Any exception, including one from a nested serializer, yields null rather than a
                // partial object.
                return null;
            }
        }
    }

    protected static class GroupIterationAnswerProtoObject
            implements ProtoDeserializer<FormsAnswerGroup.GroupIterationAnswer>,
                       ProtoSerializer<FormsAnswerGroup.GroupIterationAnswer>
    {
        private final GroupIterationAnswer groupIterationAnswer;

        public GroupIterationAnswerProtoObject(GroupIterationAnswer groupIterationAnswer) {
            this.groupIterationAnswer = groupIterationAnswer;
        }

        @Override
        public boolean deserializeFromProto(FormsAnswerGroup.GroupIterationAnswer protoObj) {
            // As in the JSON path, the iteration number is restored.
            groupIterationAnswer.setIterationNumber(protoObj.getIteration());
            // There is no catch here, and the method returns true even when answers are skipped;
            // the factory gets the type converted from the proto framework type and the array flag
            // from whether a values array is present.
            for (FormsAnswerQuestion.QuestionAnswer protoQuestion :
                 protoObj.getQuestionsAnswersList()) {
                boolean isArrayValue = protoQuestion.hasValuesArray();
                QuestionAnswer answer =
                    QuestionAnswerFactory.createAnswer(FrameworkTypesConverter.getTypeFromProto(protoQuestion.getFrameworkType()), isArrayValue);
                if (answer != null) {
                    ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> deserializer =
                        answer.getProtoDeserializer();
                    if (deserializer.deserializeFromProto(protoQuestion)) {
                        groupIterationAnswer.questionAnswers.add(answer);
                    }
                }
            }
            return true;
        }

        @Override
        public FormsAnswerGroup.GroupIterationAnswer serializeToProto() {
            // The iteration number is always written, even when no answer has a value, whereas the
            // JSON form then leaves it out.
            FormsAnswerGroup.GroupIterationAnswer.Builder protoObjBuilder =
                FormsAnswerGroup.GroupIterationAnswer.newBuilder()
                    .setIteration(groupIterationAnswer.iterationNumber);
            List<QuestionAnswer> questionAnswers = groupIterationAnswer.questionAnswers;
            for (int i = 0; i < questionAnswers.size(); i++) {
                QuestionAnswer questionAnswer = questionAnswers.get(i);
                // Same filter as the JSON path: only answers with a value and a registered logical
                // id are added.
                if (questionAnswer.hasValue() &&
                    groupIterationAnswer.answerIds.containsKey(questionAnswer.getId())) {
                    ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> answerProtoSerializer =
                        questionAnswer.getProtoSerializer();
                    // The answer's proto is copied into a builder so its questionId can be
                    // replaced by the logical question id before it is added.
                    protoObjBuilder.addQuestionsAnswers(
                        answerProtoSerializer.serializeToProto()
                                             .toBuilder()
                                             .setQuestionId(groupIterationAnswer.getQuestionLogicalId(questionAnswer).toString())
                                             .build());
                }
            }
            return protoObjBuilder.build();
        }
    }
}
