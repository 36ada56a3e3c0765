/*
 * Holds one user's answers to a form. Answers sit in three maps keyed by UUID: question answers,
 * group answers and linked-page answers. The object also keeps the form id, the language and a
 * format version. Child answers come in through addChildAnswer or the typed add methods, and
 * callers read them back through the getters. Two private nested classes convert this object to
 * and from JSON and protobuf, and each get*Serializer or get*Deserializer call builds a fresh one
 * bound to this instance, so deserializing writes straight into its fields and maps. Both writers
 * emit only children whose hasValue is true.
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
import com.renvalor.dynamicformsprotobuf.FormsAnswerForm;
import com.renvalor.dynamicformsprotobuf.FormsAnswerGroup;
import com.renvalor.dynamicformsprotobuf.FormsAnswerLinkedPage;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVersion;
import com.renvalor.dynamicformsremotedatalib.FrameworkTypesConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class provides the implementation of the FormAnswer entity.
 */
public class FormAnswer implements IAnswer, JSONSerializableObject, JSONDeserializableObject, ProtoDeserializableObject<FormsAnswerForm.FormAnswer>, ProtoSerializableObject<FormsAnswerForm.FormAnswer> {

    /**
     * Each map is keyed by the child's getId(), so adding a second answer with the same id
     * replaces the first. HashMap gives no fixed order, so children of one kind are serialized in
     * no guaranteed sequence.
     */
    private final HashMap<UUID, QuestionAnswer> questionsAnswers = new HashMap<>();
    private final HashMap<UUID, GroupAnswer> groupsAnswers = new HashMap<>();
    private final HashMap<UUID, LinkedPageAnswer> linkedPagesAnswers = new HashMap<>();
    private UUID formId;
    private String language;
    /**
     * A new object starts at CURRENT_VERSION (2), but JSON input without formVersion sets it to 1.
     */
    private int formVersion = CURRENT_VERSION;

    private static final int CURRENT_VERSION = 2;

    @Override
    public UUID getId() {
        return formId;
    }

    @Override
    public void setId(UUID formId) {
        this.formId = formId;
    }

    /**
     * @return The version of the form
     */
    public int getFormVersion() {
        return formVersion;
    }

    /**
     * This method is used to set the current language of the form. The current language indicate the
     * language in which the the questions label are displayed.
     *
     * @param language The current language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasValue() {
        // Returns true as soon as any map is non-empty, even if no child in it has a value of its
        // own. The serializers still drop such valueless children.
        return (questionsAnswers.size() > 0 || groupsAnswers.size() > 0 || linkedPagesAnswers.size() > 0);
    }

    @Override
    public void addChildAnswer(IAnswer childAnswer) {
        // The first matching instanceof branch wins, and any other IAnswer type is ignored without
        // error. The key is read from the child when it is inserted, so changing the child's id
        // later does not move it.
        if (childAnswer instanceof LinkedPageAnswer)
            linkedPagesAnswers.put(childAnswer.getId(), (LinkedPageAnswer) childAnswer);
        else if (childAnswer instanceof GroupAnswer)
            groupsAnswers.put(childAnswer.getId(), (GroupAnswer) childAnswer);
        else if (childAnswer instanceof QuestionAnswer)
            questionsAnswers.put(childAnswer.getId(), (QuestionAnswer) childAnswer);
    }

    /**
     * The typed adders skip the type check, and a child whose id is already present overwrites the
     * earlier one.
     */
    public void addLinkedPageAnswer(LinkedPageAnswer pageAnswer) {
        linkedPagesAnswers.put(pageAnswer.getId(), pageAnswer);
    }

    public void addGroupAnswer(GroupAnswer groupAnswer) {
        groupsAnswers.put(groupAnswer.getId(), groupAnswer);
    }

    public void addQuestionAnswer(QuestionAnswer questionAnswer) {
        questionsAnswers.put(questionAnswer.getId(), questionAnswer);
    }

    /**
     * This method is used to retrieve the map of linked pages answers. This map associate the linked page UUID
     * with the corresponding {@link LinkedPageAnswer}.
     *
     * @return The map of the linked pages answers
     */
    public Map<UUID, LinkedPageAnswer> getAllLinkedPageAnswers() {
        // Returns the live map, not a copy, so adding or removing entries changes this answer and
        // what it serializes.
        return linkedPagesAnswers;
    }

    /**
     * This method is used to retrieve the map of groups answers. This map associate the group UUID
     * with the corresponding {@link GroupAnswer}.
     *
     * @return The map of the groups answers
     */
    public Map<UUID, GroupAnswer> getAllGroupsAnswers() {
        return groupsAnswers;
    }

    /**
     * This method is used to retrieve the map of question answers. This map associate the question UUID
     * with the corresponding {@link QuestionAnswer}.
     *
     * @return The map of the question answers
     */
    public Map<UUID, QuestionAnswer> getAllQuestionsAnswers() {
        return questionsAnswers;
    }

    @Override
    public ProtoSerializer<FormsAnswerForm.FormAnswer> getProtoSerializer() {
        return new FormAnswerProtoObject(this);
    }

    @Override
    public ProtoDeserializer<FormsAnswerForm.FormAnswer> getProtoDeserializer() {
        return new FormAnswerProtoObject(this);
    }

    @Override
    public JSONSerializer getJsonSerializer() {
        return new FormAnswerJsonObject(this);
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new FormAnswerJsonObject(this);
    }

    @Override
    public void reset() {

    }

    /**
     * Reading and writing share the key names below. The answers array mixes all three child
     * kinds, and reading tells them apart by the keys each element carries.
     */
    private static class FormAnswerJsonObject implements JSONSerializer, JSONDeserializer {

        public static final String jsAnswers = "questionAnswers";
        public static final String jsFormUUID = "formId";
        public static final String jsLanguage = "language";
        public static final String jsFormVersion = "formVersion";

        private final FormAnswer formAnswer;

        public FormAnswerJsonObject(FormAnswer formAnswer) {
            this.formAnswer = formAnswer;
        }

        @Override
        public boolean deserializeFromJson(JSONObject jsonObject) {
            try {
                // getString throws JSONException when formId is missing, which gives a false
                // result. A malformed id makes UUID.fromString throw IllegalArgumentException,
                // which this catch does not handle.
                formAnswer.formId = UUID.fromString(jsonObject.getString(jsFormUUID));
                formAnswer.language = jsonObject.optString(jsLanguage);
                formAnswer.formVersion = jsonObject.optInt(jsFormVersion, 1);
                JSONArray answersArray = jsonObject.getJSONArray(jsAnswers);
                for (int i = 0; i < answersArray.length(); i++) {
                    JSONObject childObject = answersArray.getJSONObject(i);
                    // The checks run in this order, so an element with both instances and tag is
                    // read as a group. An element with neither is treated as a question.
                    if (childObject.has("instances")) { //Groups
                        GroupAnswer groupAnswer = new GroupAnswer();
                        JSONDeserializer groupAnswerJsonDeserializer = groupAnswer.getJsonDeserializer();
                        groupAnswerJsonDeserializer.deserializeFromJson(childObject);
                        formAnswer.addGroupAnswer(groupAnswer);
                    }
                    else if (childObject.has("tag")) {//LinkedPage
                        LinkedPageAnswer linkedPageAnswer = new LinkedPageAnswer();
                        JSONDeserializer linkedPageAnswerJsonDeserializer = linkedPageAnswer.getJsonDeserializer();
                        linkedPageAnswerJsonDeserializer.deserializeFromJson(childObject);
                        formAnswer.addLinkedPageAnswer(linkedPageAnswer);
                    }
                    else {
                        /*
                         There are questions with the same frameworkType but with different value structure
                         This is the case of link.
                         */

                        //Question
                        int questionType = childObject.optInt("type", -1);
                        // A missing type gives -1. isArray chooses between the factory's scalar
                        // and array variants of the answer.
                        boolean isArray;
                        // For type 23 an array counts only if it is non-empty and its first
                        // element is itself an array. For example, values [[...]] gives true,
                        // while ["x"] or [] gives false. For any other type, any values array,
                        // even an empty one, gives true.
                        if (questionType == 23) { //Links
                            JSONArray innerValuesArray = childObject.optJSONArray("values");
                            isArray = innerValuesArray != null && innerValuesArray.length() > 0 && innerValuesArray.optJSONArray(0) != null;
                        } else
                            isArray = childObject.optJSONArray("values") != null;
                        // The factory may return null, for example for a type it does not know.
                        // Such elements are skipped without making the result false.
                        QuestionAnswer questionAnswer = QuestionAnswerFactory.createAnswer(questionType, isArray);
                        if (questionAnswer != null) {
                            JSONDeserializer answerJsonDeserializer = questionAnswer.getJsonDeserializer();
                            // The child's boolean result is not checked here, so the answer is
                            // added whatever its parse reported; the protobuf path below does
                            // check it.
                            answerJsonDeserializer.deserializeFromJson(childObject);
                            formAnswer.addQuestionAnswer(questionAnswer);
                        }
                    }
                }
                return true;
            } catch (JSONException e) {
                // Fields and children set before the exception stay on the object, so a false
                // result can leave it partly filled.
                e.printStackTrace();
                Logger.Log(e);
                return false;
            }
        }

        @Override
        public JSONObject serializeToJson() {
            JSONObject formAnswerObject = null;
            try {
                formAnswerObject = new JSONObject();
                // formId must be set before serializing. A null id throws NullPointerException,
                // which this JSONException catch does not handle.
                formAnswerObject.put(jsFormUUID, formAnswer.formId.toString());
                // In org.json, putting a null value removes the key, so a null language is simply
                // absent from the output.
                formAnswerObject.put(jsLanguage, formAnswer.language);
                formAnswerObject.put(jsFormVersion, formAnswer.formVersion);
                /*
                 The form answer object is stored into an answers array, that contains the serialization of all the children answers
                 */
                JSONArray answersArray = new JSONArray();
                // Only children that report a value are written: questions first, then linked
                // pages, then groups. Reading does not depend on this order because it classifies
                // elements by their keys.
                for (QuestionAnswer questionAnswer : formAnswer.questionsAnswers.values()) {
                    if (questionAnswer.hasValue()) {
                        JSONObject jsonObject = questionAnswer.getJsonSerializer().serializeToJson();
                        answersArray.put(jsonObject);
                    }
                }
                for (LinkedPageAnswer linkedPageAnswer : formAnswer.linkedPagesAnswers.values()) {
                    if (linkedPageAnswer.hasValue()) {
                        JSONObject jsonObject = linkedPageAnswer.getJsonSerializer().serializeToJson();
                        answersArray.put(jsonObject);
                    }
                }
                for (GroupAnswer groupAnswer : formAnswer.groupsAnswers.values()) {
                    if (groupAnswer.hasValue()) {
                        JSONObject jsonObject = groupAnswer.getJsonSerializer().serializeToJson();
                        answersArray.put(jsonObject);
                    }
                }
                formAnswerObject.put(jsAnswers, answersArray);
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.Log(e);
                // Callers receive null on failure and must check for it.
                return null;
            }
            return formAnswerObject;
        }


    }

    /**
     * Binds to one FormAnswer and maps it to and from the generated FormsAnswerForm.FormAnswer
     * message.
     */
    private static class FormAnswerProtoObject implements ProtoDeserializer<FormsAnswerForm.FormAnswer>, ProtoSerializer<FormsAnswerForm.FormAnswer> {

        private final FormAnswer formAnswer;

        public FormAnswerProtoObject(FormAnswer formAnswer) {
            this.formAnswer = formAnswer;
        }


        @Override
        public boolean deserializeFromProto(FormsAnswerForm.FormAnswer formAnswer) {
            // Runtime exceptions here, such as one from a malformed form id, reach the caller
            // instead of producing false.
            this.formAnswer.formId = UUID.fromString(formAnswer.getFormId());
            this.formAnswer.language = formAnswer.getLanguage();

            // FormVersion2 maps to 2. FormVersion1 and any other enum value map to 1, which
            // mirrors how serializeToProto writes versions.
            switch (formAnswer.getFormVersion()) {
                case FormVersion2:
                    this.formAnswer.formVersion = 2;
                    break;
                case FormVersion1:
                default:
                    this.formAnswer.formVersion = 1;
            }

            List<FormsAnswerLinkedPage.LinkedPageAnswer> liknedPageAnswerList = formAnswer.getLinkedPagesAnswersList();
            for (FormsAnswerLinkedPage.LinkedPageAnswer linkedPageAnswerProto : liknedPageAnswerList) {
                LinkedPageAnswer linkedPageAnswer = new LinkedPageAnswer();
                // A child is kept only when its own deserializer returns true. Failed children are
                // dropped while the rest of the form still loads.
                if (linkedPageAnswer.getProtoDeserializer().deserializeFromProto(linkedPageAnswerProto))
                    this.formAnswer.addLinkedPageAnswer(linkedPageAnswer);
            }
            List<FormsAnswerGroup.GroupAnswer> groupAnswersList = formAnswer.getGroupsAnswersList();
            for (FormsAnswerGroup.GroupAnswer groupAnswerProto : groupAnswersList) {
                GroupAnswer groupAnswer = new GroupAnswer();
                if (groupAnswer.getProtoDeserializer().deserializeFromProto(groupAnswerProto))
                    this.formAnswer.addGroupAnswer(groupAnswer);
            }
            List<FormsAnswerQuestion.QuestionAnswer> questionAnswersList = formAnswer.getQuestionsAnswersList();
            for (FormsAnswerQuestion.QuestionAnswer questionAnswerProto : questionAnswersList) {
                // The proto framework type is converted to the integer type code the factory
                // takes, and hasValuesArray chooses the array variant. If the factory returns
                // null, the entry is skipped.
                QuestionAnswer answer = QuestionAnswerFactory.createAnswer(FrameworkTypesConverter.getTypeFromProto(questionAnswerProto.getFrameworkType()),
                        questionAnswerProto.hasValuesArray());
                if (answer != null && answer.getProtoDeserializer().deserializeFromProto(questionAnswerProto))
                    this.formAnswer.addQuestionAnswer(answer);
            }
            // Returns true once the loops finish; skipped children do not change the result.
            return true;
        }

        @Override
        public FormsAnswerForm.FormAnswer serializeToProto() {
            // formId must be non-null here, or toString throws.
            FormsAnswerForm.FormAnswer.Builder formAnswerBuilder = FormsAnswerForm.FormAnswer.newBuilder()
                    .setFormId(formAnswer.formId.toString());
            // Generated protobuf setters reject null, so the language is set only when present;
            // otherwise the message keeps its default.
            if (formAnswer.language != null)
                formAnswerBuilder.setLanguage(formAnswer.language);

            //Every version other than 2 is serialized as FormVersion1
            if (formAnswer.formVersion != 2){
                formAnswerBuilder.setFormVersion(FormsVersion.FormVersion.FormVersion1);
            } else {
                formAnswerBuilder.setFormVersion(FormsVersion.FormVersion.FormVersion2);
            }

            // As in JSON, valueless children are left out. Each kind goes into its own repeated
            // field, so the order across kinds does not matter.
            for (LinkedPageAnswer linkedPageAnswer : formAnswer.linkedPagesAnswers.values()) {
                if (linkedPageAnswer.hasValue()) {
                    FormsAnswerLinkedPage.LinkedPageAnswer proto = linkedPageAnswer.getProtoSerializer().serializeToProto();
                    formAnswerBuilder.addLinkedPagesAnswers(proto);
                }
            }
            for (GroupAnswer groupAnswer : formAnswer.groupsAnswers.values()) {
                if (groupAnswer.hasValue()) {
                    FormsAnswerGroup.GroupAnswer proto = groupAnswer.getProtoSerializer().serializeToProto();
                    formAnswerBuilder.addGroupsAnswers(proto);
                }
            }
            for (QuestionAnswer questionAnswer : formAnswer.questionsAnswers.values()) {
                if (questionAnswer.hasValue()) {
                    FormsAnswerQuestion.QuestionAnswer proto = questionAnswer.getProtoSerializer().serializeToProto();
                    formAnswerBuilder.addQuestionsAnswers(proto);
                }
            }
            return formAnswerBuilder.build();
        }
    }
}
