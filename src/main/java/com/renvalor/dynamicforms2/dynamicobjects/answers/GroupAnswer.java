/*
 * Collects the answers for one group of a form, one GroupIterationAnswer per iteration. The
 * iterations are keyed by iteration number in a TreeMap, so every reader and writer sees them in
 * ascending order. Iterations arrive through addChildAnswer or through either deserializer. The
 * nested JSON and protobuf classes each bind to one GroupAnswer and write into its fields
 * directly. Unlike FormAnswer, the writers here emit every iteration, whether or not it has a
 * value.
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
import com.renvalor.dynamicformsprotobuf.FormsAnswerGroup;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class contains the answer provided by the user to the questions contained inside a group for a specific form.
 * It contains the {@link GroupIterationAnswer} relative to each group iteration
 */

public class GroupAnswer implements IAnswer, JSONSerializableObject, JSONDeserializableObject, ProtoDeserializableObject<FormsAnswerGroup.GroupAnswer>, ProtoSerializableObject<FormsAnswerGroup.GroupAnswer> {

    /**
     * The key is getIterationNumber(). An iteration with a number already present replaces the
     * earlier one, so getInstancesCount counts distinct numbers, not additions.
     */
    private final TreeMap<Integer, GroupIterationAnswer> groupIterationsAnswers = new TreeMap<>();
    private UUID groupID;

    @Override
    public UUID getId() {
        return groupID;
    }

    @Override
    public void setId(UUID uuid) {
        this.groupID = uuid;
    }

    /**
     * An empty map, or one where no iteration has a value, yields false. FormAnswer's writers then
     * leave the whole group out.
     */
    @Override
    public boolean hasValue() {
        for (GroupIterationAnswer groupIterationAnswer : groupIterationsAnswers.values()) {
            if (groupIterationAnswer.hasValue())
                return true;
        }
        return false;
    }

    @Override
    public void addChildAnswer(IAnswer childAnswer) {
        // Any other answer type is ignored without error.
        if (childAnswer instanceof GroupIterationAnswer)
            groupIterationsAnswers.put(((GroupIterationAnswer) childAnswer).getIterationNumber(), (GroupIterationAnswer) childAnswer);
    }

    /**
     * Get the map of group iteration answer. The map associate the group iteration with the corresponding answer object
     *
     * @return The map of answer for each group iteration
     */
    public Map<Integer, GroupIterationAnswer> getAllGroupIterationsAnswers() {
        // Returns the live TreeMap, so changes made through it affect this answer and its
        // serialized form.
        return groupIterationsAnswers;
    }

    /**
     * This method is used to retrieve the number of group iteration saved in this object.
     *
     * @return The number of group iteration saved in the answer
     */
    public int getInstancesCount() {
        return groupIterationsAnswers.size();
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new GroupAnswerJsonObject(this);
    }

    @Override
    public JSONSerializer getJsonSerializer() {
        return new GroupAnswerJsonObject(this);
    }

    @Override
    public ProtoDeserializer<FormsAnswerGroup.GroupAnswer> getProtoDeserializer() {
        return new GroupAnswerProtoObject(this);
    }

    @Override
    public ProtoSerializer<FormsAnswerGroup.GroupAnswer> getProtoSerializer() {
        return new GroupAnswerProtoObject(this);
    }

    @Override
    public void reset() {

    }

    protected static class GroupAnswerJsonObject implements JSONDeserializer, JSONSerializer {

        /**
         * The group id is stored under the key UUID. FormAnswer recognizes a group element by the
         * presence of instances.
         */
        public static final String jsGroupID = "UUID";
        public static final String jsInstances = "instances";
        private final GroupAnswer groupAnswer;

        public GroupAnswerJsonObject(GroupAnswer groupAnswer) {
            this.groupAnswer = groupAnswer;
        }

        @Override
        public boolean deserializeFromJson(JSONObject groupAnswerObject) {
            try {
                // The catch covers every Exception, so both a missing key and a malformed UUID end
                // in false instead of reaching the caller.
                groupAnswer.groupID = UUID.fromString(groupAnswerObject.getString(jsGroupID));
                JSONArray instancesArray = groupAnswerObject.getJSONArray(jsInstances);
                for (int i = 0; i < instancesArray.length(); i++) {
                    JSONObject groupIterationAnswerObject = instancesArray.getJSONObject(i);
                    GroupIterationAnswer groupIterationAnswer = new GroupIterationAnswer();
                    JSONDeserializer groupIterationAnswerJsonDeserializer = groupIterationAnswer.getJsonDeserializer();
                    // Iterations whose own parsing fails are skipped, and the group still counts
                    // as read successfully.
                    if (groupIterationAnswerJsonDeserializer.deserializeFromJson(groupIterationAnswerObject))
                        groupAnswer.groupIterationsAnswers.put(groupIterationAnswer.getIterationNumber(), groupIterationAnswer);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.Log(e);
            }
            // Reached only from the catch; the id and any iterations stored before the failure
            // remain on the object.
            return false;
        }

        @Override
        public JSONObject serializeToJson() {
            JSONObject groupJsonObject = null;
            try {
                groupJsonObject = new JSONObject();
                groupJsonObject.put(jsGroupID, groupAnswer.groupID.toString());
                JSONArray instancesArray = new JSONArray();
                // Iterating the TreeMap writes instances in ascending iteration number, with no
                // hasValue filter.
                for (Map.Entry<Integer, GroupIterationAnswer> groupIterationAnswerEntry : groupAnswer.groupIterationsAnswers.entrySet()) {
                    JSONObject groupIterationJsonObject = groupIterationAnswerEntry.getValue().getJsonSerializer().serializeToJson();
                    instancesArray.put(groupIterationJsonObject);
                }
                groupJsonObject.put(jsInstances, instancesArray);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.Log(e);
                // A null groupID also throws inside the try and is caught here. The result is then
                // null, so callers must check it.
                return null;
            }
            return groupJsonObject;
        }
    }

    protected static class GroupAnswerProtoObject implements ProtoDeserializer<FormsAnswerGroup.GroupAnswer>, ProtoSerializer<FormsAnswerGroup.GroupAnswer> {

        private final GroupAnswer groupAnswer;

        public GroupAnswerProtoObject(GroupAnswer groupAnswer) {
            this.groupAnswer = groupAnswer;
        }

        @Override
        public boolean deserializeFromProto(FormsAnswerGroup.GroupAnswer protoObjectIn) {
            // Unlike the JSON path, a malformed group id throws out of this method instead of
            // returning false.
            groupAnswer.groupID = UUID.fromString(protoObjectIn.getGroupId());
            List<FormsAnswerGroup.GroupIterationAnswer> iterationsAnswersList = protoObjectIn.getIterationsAnswersList();
            for (FormsAnswerGroup.GroupIterationAnswer protoGroupIterationAnswer : iterationsAnswersList) {
                GroupIterationAnswer answer = new GroupIterationAnswer();
                if (answer.getProtoDeserializer().deserializeFromProto(protoGroupIterationAnswer))
                    groupAnswer.groupIterationsAnswers.put(answer.getIterationNumber(), answer);
            }
            // Returns true once the loop ends, even if some iterations were dropped.
            return true;
        }

        @Override
        public FormsAnswerGroup.GroupAnswer serializeToProto() {
            FormsAnswerGroup.GroupAnswer.Builder protoAnswerGroupBuilder = FormsAnswerGroup.GroupAnswer.newBuilder();
            // groupID must be set, otherwise toString throws.
            protoAnswerGroupBuilder.setGroupId(groupAnswer.groupID.toString());
            // Iterations are added in ascending number, and each is serialized whether or not it
            // has a value.
            for (Map.Entry<Integer, GroupIterationAnswer> groupIterationAnswerEntry : groupAnswer.groupIterationsAnswers.entrySet()) {
                FormsAnswerGroup.GroupIterationAnswer protoGroupIterationAnswer = groupIterationAnswerEntry.getValue().getProtoSerializer().serializeToProto();
                protoAnswerGroupBuilder.addIterationsAnswers(protoGroupIterationAnswer);
            }
            return protoAnswerGroupBuilder.build();
        }
    }
}
