/*
 * Base type for one form question: it holds the question's id, title, description, position
 * (section, group, page, order), answer field and optional visibility, enabled, requirement, value
 * and validation rules. Two nested deserializers write these private fields directly, one from a
 * protobuf message and one from a JSON object. The constructor sets only defaults, and one of
 * those deserializers fills in the rest. The parent reported to the form tree is the group if set,
 * else the section, else the page. Concrete subclasses must supply the answer type, item view type
 * and JSON deserializer.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.WellKnownValuesMap;
import com.renvalor.dynamicforms2.dependencies.EnabledDependencies;
import com.renvalor.dynamicforms2.dependencies.RequirementDependencies;
import com.renvalor.dynamicforms2.dependencies.ValidationDependencies;
import com.renvalor.dynamicforms2.dependencies.ValueDependencies;
import com.renvalor.dynamicforms2.dependencies.VisibilityDependencies;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class DynamicQuestion implements IDynamicObject, JSONDeserializableObject, ProtoDeserializableObject<FormsDynamicQuestion.DynamicQuestion> {

    /**
     * Defaults shared by the constructor and the JSON deserializer's fallbacks, so a missing key
     * yields the same value a fresh object has.
     */
    private static final String DEFAULT_TITLE = "";
    private static final String DEFAULT_DESCRIPTION = "";
    private static final int DEFAULT_ORDER = 0;

    /**
     * Stays null until a deserializer or setQuestionID assigns it; the constructor gives it no
     * default.
     */
    private UUID questionID;
    private String questionTitle;
    private String questionDescription;
    private UUID sectionID;
    private UUID groupID;
    private UUID pageID;
    private int order;
    /**
     * Not set by the constructor, so it is null until deserialized; the JSON path defaults it to
     * an empty string, while the proto path copies the message value.
     */
    private String answerField;
    /**
     * Injected from outside through injectWellKnownValues; nothing in this class reads it besides
     * the getter.
     */
    private WellKnownValuesMap wellKnownValuesMap;

    /**
     * Each rule object stays null when its source gives no rule, so callers of these getters must
     * handle null.
     */
    protected VisibilityDependencies visibilityDependencies;
    protected EnabledDependencies enabledDependencies;
    protected RequirementDependencies requirementDependencies;
    protected ValueDependencies valueDependencies;
    /**
     * The proto path always replaces this with a new sorted list; the JSON path does so only when
     * the validity key is present and otherwise keeps the previous value, which is null on a fresh
     * object.
     */
    protected List<ValidationDependencies> validationDependenciesSet;

    /**
     * Every positional id starts as UUIDUtils.UUID_UNSET, so getParentId can fall through to the
     * page when no group or section is given.
     */
    public DynamicQuestion() {
        // Default values
        this.questionTitle = DEFAULT_TITLE;
        this.questionDescription = DEFAULT_DESCRIPTION;
        this.sectionID = UUIDUtils.UUID_UNSET;
        this.groupID = UUIDUtils.UUID_UNSET;
        this.pageID = UUIDUtils.UUID_UNSET;
        this.order = DEFAULT_ORDER;
    }

    public UUID getQuestionID() {
        return questionID;
    }

    public void setQuestionID(UUID questionID) {
        this.questionID = questionID;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getQuestionDescription() {
        return questionDescription;
    }

    public void setQuestionDescription(String questionDescription) {
        this.questionDescription = questionDescription;
    }

    public UUID getSectionID() {
        return sectionID;
    }

    public void setSectionID(UUID sectionID) {
        this.sectionID = sectionID;
    }

    public UUID getGroupID() {
        return groupID;
    }

    public void setGroupID(UUID groupID) {
        this.groupID = groupID;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getAnswerField() {
        return answerField;
    }

    public VisibilityDependencies getVisibilityDependencies() {
        return visibilityDependencies;
    }

    public EnabledDependencies getEnabledDependencies() {
        return enabledDependencies;
    }

    public RequirementDependencies getRequirementDependencies() {
        return requirementDependencies;
    }

    public List<ValidationDependencies> getValidationDependenciesSet() {
        return validationDependenciesSet;
    }

    public ValueDependencies getValueDependencies() {
        return valueDependencies;
    }

    public void setPageID(UUID pageID) {
        this.pageID = pageID;
    }

    /**
     * Hook for subclasses to add their own attributes to an answer; does nothing by default.
     */
    public void injectAnswerAttributes(QuestionAnswer answer) {
    }

    /**
     * Overwrites the page id; for a question with no group or section, this also changes what
     * getParentId returns.
     */
    @Override
    public void forcePageUUID(UUID pageID) {
        this.setPageID(pageID);
    }

    @Override
    public UUID getPageId() {
        return pageID;
    }

    @Override
    public UUID getId() {
        return questionID;
    }

    @Override
    public int getNodeOrder() {
        return this.order;
    }

    /**
     * Checks the group first, then the section, and falls back to the page. Example: group unset
     * and section set returns the section id; with both unset it returns the page id, which may
     * itself still be unset.
     */
    @Override
    public UUID getParentId() {
        if (groupID.equals(UUIDUtils.UUID_UNSET)) {
            if (sectionID.equals(UUIDUtils.UUID_UNSET)) {
                return this.pageID;
            }
            return sectionID;
        }
        return groupID;
    }

    @Override
    public void injectWellKnownValues(WellKnownValuesMap wellKnownValuesMap) {
        this.wellKnownValuesMap = wellKnownValuesMap;
    }

    @Override
    public WellKnownValuesMap getWellKnownValues() {
        return wellKnownValuesMap;
    }

    /**
     * Returns a fresh deserializer bound to this question on each call; it writes straight into
     * this object's private fields.
     */
    @Override
    public ProtoDeserializer<FormsDynamicQuestion.DynamicQuestion> getProtoDeserializer() {
        return new DynamicQuestionProtoDeserializer(this);
    }

    /**
     * Each concrete question type reports its own answer-type and item-view-type codes.
     */
    public abstract int getAnswerType();
    public abstract int getItemViewType();

    /**
     * Defaults to a single answer; subclasses may override this to report an array-valued answer.
     */
    public boolean isArrayAnswer() {
        return false;
    }


    /**
     * Copies a protobuf question message into the bound question. Unset proto string fields read
     * as empty, so emptiness decides whether an id or rule is applied.
     */
    public static class DynamicQuestionProtoDeserializer implements ProtoDeserializer<FormsDynamicQuestion.DynamicQuestion> {

        private final DynamicQuestion question;

        public DynamicQuestionProtoDeserializer(DynamicQuestion question) {
            this.question = question;
        }

        @Override
        public boolean deserializeFromProto(FormsDynamicQuestion.DynamicQuestion object) {
            // A malformed UUID, including an empty one, makes UUID.fromString throw
            // IllegalArgumentException. Nothing here catches it, so the method exits with the
            // fields only partly written instead of returning false.
            question.questionID = UUID.fromString(object.getUuid());
            question.questionTitle = object.getTitle();
            question.questionDescription = object.getDescription();
            question.order = object.getOrder();
            question.answerField = object.getAnswerField();

            // An empty id keeps the current value, which is UUID_UNSET on a fresh question,
            // instead of trying to parse an empty string.
            if(!object.getSectionId().isEmpty())
                question.sectionID = UUID.fromString(object.getSectionId());
            if(!object.getGroupId().isEmpty())
                question.groupID = UUID.fromString(object.getGroupId());
            if(!object.getPageId().isEmpty())
                question.pageID = UUID.fromString(object.getPageId());

            // A rule object is created only for a non-empty rule string; otherwise the field keeps
            // its previous value.
            if(!object.getVisibilityDependencyRule().isEmpty()) {
                question.visibilityDependencies = new VisibilityDependencies();
                question.visibilityDependencies.setupStringRule(object.getVisibilityDependencyRule());
            }

            if(!object.getEnableDependencyRule().isEmpty()) {
                question.enabledDependencies = new EnabledDependencies();
                question.enabledDependencies.setupStringRule(object.getEnableDependencyRule());
            }

            if(!object.getRequirementDependencyRule().isEmpty()) {
                question.requirementDependencies = new RequirementDependencies();
                question.requirementDependencies.setupStringRule(object.getRequirementDependencyRule());
            }

            if(!object.getValueDependencyRule().isEmpty()) {
                question.valueDependencies = new ValueDependencies();
                question.valueDependencies.setupStringRule(object.getValueDependencyRule());
            }

            // The list is rebuilt on every call. A dependency whose own deserializer returns false
            // is dropped rather than failing the whole question.
            question.validationDependenciesSet = new ArrayList<ValidationDependencies>();
            for (FormsDynamicQuestion.ValidityDependency protoDependency : object.getValidityDependenciesList()) {
                ValidationDependencies dependency = new ValidationDependencies();
                if(dependency.getProtoDeserializer().deserializeFromProto(protoDependency))
                    question.validationDependenciesSet.add(dependency);
            }
            // Sorting requires ValidationDependencies to be Comparable; its natural order, not the
            // message order, decides the final list order.
            Collections.sort(question.validationDependenciesSet);

            // Always true, so failures surface only as exceptions.
            return true;
        }
    }

    /**
     * Fills the bound question from a JSON object; it catches any exception, logs it and returns
     * false.
     */
    public static class DynamicQuestionJSONDeserializer implements JSONDeserializer {

        private final DynamicQuestion question;
        //region JS QUESTION KEYS
        private static final String jsQuestionId = "UUID";
        private static final String jsQuestionTitle = "title";
        private static final String jsQuestionDescription = "description";
        private static final String jsSectionID = "sectionID";
        private static final String jsGroupID = "groupID";
        private static final String jsPageID = "pageID";
        private static final String jsQuestionType = "type";
        private static final String jsOrder = "order";
        private static final String jsAnswerField = "field";
        private static final String jsVisibilityDependency = "visibilityRule";
        private static final String jsEnabledDependency = "enabledRule";
        private static final String jsRequirementDependency = "requirementRule";
        private static final String jsValueDependency = "valueRule";
        private static final String jsValidityDependencies = "validityRules";
        //endregion

        // Deprecated
        @Deprecated
        private static final String jsHidden = "hidden";
        @Deprecated
        private static final String jsQuestionEnabled = "enabled";
        @Deprecated
        private static final String jsQuestionRequired = "required";
        @Deprecated
        private static final String jsDependsOn = "dependsOn";

        public DynamicQuestionJSONDeserializer(DynamicQuestion question) {
            this.question = question;
        }

        @Override
        public boolean deserializeFromJson(JSONObject object) {
            // Fields are assigned in order, so an exception partway through leaves the earlier
            // fields updated even though false is returned. A missing UUID key fails first and
            // leaves the question untouched.
            try {
                // Basic attributes
                question.questionID = UUID.fromString(object.getString(jsQuestionId));
                question.questionTitle = object.optString(jsQuestionTitle, DEFAULT_TITLE);
                question.questionDescription = object.optString(jsQuestionDescription, DEFAULT_DESCRIPTION);
                // optInt falls back to 0 both when the key is missing and when its value cannot be
                // read as a number.
                question.order = object.optInt(jsOrder, DEFAULT_ORDER);
                question.answerField = object.optString(jsAnswerField, "");

                // Missing ids fall back to a fixed literal UUID string; a present but malformed id
                // throws and fails the whole call.
                question.sectionID = UUID.fromString(object.optString(jsSectionID, "00000000-0000-0000-0000-000000000000"));
                question.groupID = UUID.fromString(object.optString(jsGroupID, "00000000-0000-0000-0000-000000000000"));
                question.pageID = UUID.fromString(object.optString(jsPageID, "00000000-0000-0000-0000-000000000000"));

                // Dependencies
                // Hidden
                if (object.has(jsHidden) && object.getBoolean(jsHidden)) {
                    // A legacy hidden=true becomes the constant rule "false"; hidden=false adds no
                    // rule.
                    question.visibilityDependencies = new VisibilityDependencies();
                    question.visibilityDependencies.setupStringRule(String.valueOf(false));
                }
                // This runs after the legacy check and replaces the rule object, so an explicit
                // visibilityRule wins over the hidden flag when both are present.
                if (object.has(jsVisibilityDependency)) {
                    question.visibilityDependencies = new VisibilityDependencies();
                    question.visibilityDependencies.setupStringRule(object.getString(jsVisibilityDependency));
                }

                // Enabled
                if (object.has(jsQuestionEnabled) && !object.getBoolean(jsQuestionEnabled)) {
                    // Legacy enabled=false maps to the rule "false"; enabled=true adds no rule,
                    // leaving enabledDependencies as it was. An enabledRule key read next
                    // overrides it.
                    question.enabledDependencies = new EnabledDependencies();
                    question.enabledDependencies.setupStringRule(String.valueOf(false));
                }
                if (object.has(jsEnabledDependency)) {
                    question.enabledDependencies = new EnabledDependencies();
                    question.enabledDependencies.setupStringRule(object.getString(jsEnabledDependency));
                }

                // Required
                if (object.has(jsQuestionRequired) && object.getBoolean(jsQuestionRequired)) {
                    // Legacy required=true maps to the rule "true", and required=false adds no
                    // rule. Example: {"required": true} with no requirementRule yields a
                    // requirement rule of "true".
                    question.requirementDependencies = new RequirementDependencies();
                    question.requirementDependencies.setupStringRule(String.valueOf(true));
                }
                if (object.has(jsRequirementDependency)) {
                    question.requirementDependencies = new RequirementDependencies();
                    question.requirementDependencies.setupStringRule(object.getString(jsRequirementDependency));
                }

                // Values
                if (object.has(jsDependsOn)) {
                    // The legacy dependsOn id is wrapped in braces, so an id u becomes the value
                    // rule "{u}" in UUID.toString form; a valueRule key, read next, overrides it.
                    UUID idDependsOn = UUID.fromString(object.getString(jsDependsOn));
                    if (idDependsOn != null) {
                        question.valueDependencies = new ValueDependencies();
                        question.valueDependencies.setupStringRule(String.format("{%s}", idDependsOn));
                    }
                }

                if (object.has(jsValueDependency)) {
                    question.valueDependencies = new ValueDependencies();
                    question.valueDependencies.setupStringRule(object.getString(jsValueDependency));
                }

                // Validation rules
                if (object.has(jsValidityDependencies)) {
                    // The list is replaced only when the key is present. Rules that fail their own
                    // deserialization are skipped, and the rest are sorted by their natural order.
                    question.validationDependenciesSet = new ArrayList<ValidationDependencies>();
                    JSONArray validityRules = object.getJSONArray(jsValidityDependencies);
                    for (int i = 0 ; i < validityRules.length() ; i++) {
                        ValidationDependencies validationDependencies = new ValidationDependencies();

                        if(validationDependencies.getJsonDeserializer().deserializeFromJson(validityRules.getJSONObject(i))) {
                            question.validationDependenciesSet.add(validationDependencies);
                        }
                    }
                    Collections.sort(question.validationDependenciesSet);
                }

                return true;

            } catch (Exception e) {
                // Any failure, including a missing or mistyped key, is printed and logged, then
                // reported as false.
                e.printStackTrace();
                Logger.Log(e);
                return false;
            }
        }
    }
}
