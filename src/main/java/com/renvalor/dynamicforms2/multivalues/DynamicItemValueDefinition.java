/*
 * Describes one named, typed field of a multi-value question. Flags mark the field as a query
 * filter, a primary key or a filter target, and an optional value dependency rule may be attached.
 * The owning question's UUID is also recorded. One of the two nested deserializers fills the
 * private fields directly, either from JSON or from a protobuf message. Equality and hashing use
 * the question UUID plus the name. setParentQuestionUUID and deserialization must therefore run
 * before hashCode or equals is called, because hashCode calls methods on both fields and equals
 * calls equals on this object's UUID.
 */
package com.renvalor.dynamicforms2.multivalues;

import com.renvalor.commonobjects.frameworktypes.FrameworkTypes;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms.FieldToPropertyNameConverter;
import com.renvalor.dynamicforms2.dependencies.ValueDependencies;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializableObject;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionMultivalues;
import com.renvalor.dynamicformsremotedatalib.FrameworkTypesConverter;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

public class DynamicItemValueDefinition implements JSONDeserializableObject, ProtoDeserializableObject<FormsDynamicQuestionMultivalues.ItemValueDefinition> {

    private static final String SETTER_PREFIX = "set";
    private static final String GETTER_PREFIX = "get";
    private boolean queryFilter;
    private boolean primaryKey;
    private boolean filterTarget;
    /**
     * Stays -1 when JSON gives no frameworkType.
     */
    private int type = -1;
    private String name;
    private ValueDependencies valueDependencies;
    private UUID questionReference;

    public void setParentQuestionUUID(DynamicQuestion question) {
        this.questionReference = question.getQuestionID();
    }

    public int getType() {
        return type;
    }

    public boolean hasValueDependency() {
        return valueDependencies != null;
    }

    public String getName() {
        return name;
    }

    public boolean isQueryFilter() {
        return queryFilter;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public boolean isFilterTarget() {
        return filterTarget;
    }

    /**
     * Builds an accessor name from the "get" prefix and the field name through
     * FieldToPropertyNameConverter.
     */
    public String getGetterMethodName() {
        return FieldToPropertyNameConverter.convertFieldName(GETTER_PREFIX, name);
    }

    public String getSetterMethodName() {
        return FieldToPropertyNameConverter.convertFieldName(SETTER_PREFIX, name);
    }

    /**
     * Linear scan that returns the first definition whose name equals the argument, or null when
     * none does. Each entry's name must be non-null, because getName().equals is called on it.
     */
    public static DynamicItemValueDefinition findDefinitionByName(List<DynamicItemValueDefinition> list, String name) {
        for (DynamicItemValueDefinition definition : list) {
            if (definition.getName().equals(name)) {
                return definition;
            }
        }

        return null;
    }

    public ValueDependencies getValueDependencies() {
        return valueDependencies;
    }

    @Override
    public int hashCode() {
        // Combines the UUID and name hashes through Arrays.hashCode, so it agrees with equals,
        // which compares those same two fields.
        return Arrays.hashCode(new int[] { questionReference.hashCode(), name.hashCode() });
    }

    @Override
    public boolean equals(Object obj) {

        if (obj instanceof DynamicItemValueDefinition) {
            // The UUID is compared with equals on this object's reference, while the name uses
            // Objects.equals, which also treats two null names as equal.
            return this.questionReference.equals(((DynamicItemValueDefinition)obj).questionReference)
                    && Objects.equals(this.name, ((DynamicItemValueDefinition)obj).name);
        }

        return false;
    }


    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new DynamicItemDefinitionJsonDeserializer(this);
    }

    @Override
    public ProtoDeserializer<FormsDynamicQuestionMultivalues.ItemValueDefinition> getProtoDeserializer() {
        return new DynamicItemDefinitionProtoDeserializer(this);
    }


    protected static class DynamicItemDefinitionProtoDeserializer implements ProtoDeserializer<FormsDynamicQuestionMultivalues.ItemValueDefinition> {

        private final DynamicItemValueDefinition itemValueDefinition;

        public DynamicItemDefinitionProtoDeserializer(DynamicItemValueDefinition itemValueDefinition) {
            this.itemValueDefinition = itemValueDefinition;
        }

        @Override
        public boolean deserializeFromProto(FormsDynamicQuestionMultivalues.ItemValueDefinition item) {
            // Copies every field straight from the message. Framework types are mapped through
            // FrameworkTypesConverter.
            itemValueDefinition.type = FrameworkTypesConverter.getTypeFromProto(item.getFrameworkType());
            itemValueDefinition.name = item.getName();
            itemValueDefinition.queryFilter = item.getQueryFilter();
            itemValueDefinition.primaryKey = item.getPrimaryKey();
            itemValueDefinition.filterTarget = item.getFilterTarget();

            // A dependency object is created only for a non-empty rule, so hasValueDependency
            // stays false otherwise.
            if (!item.getValueDependencyRule().isEmpty()) {
                itemValueDefinition.valueDependencies = new ValueDependencies();
                itemValueDefinition.valueDependencies.setupStringRule(item.getValueDependencyRule());
            }

            // Reports success for every message it is given.
            return true;
        }
    }

    protected static class DynamicItemDefinitionJsonDeserializer implements JSONDeserializer {

        private static final String jsName = "name";
        private static final String jsType = "frameworkType";
        private static final String jsQueryFilter = "queryFilter";
        private static final String jsPrimaryKey = "primaryKey";
        private static final String jsFilterTarget = "filterTarget";
        private static final String jsValueDependency = "valueRule";
        @Deprecated
        private static final String jsDependsOn = "dependsOn";

        private final DynamicItemValueDefinition itemValueDefinition;

        public DynamicItemDefinitionJsonDeserializer(DynamicItemValueDefinition itemValueDefinition) {
            this.itemValueDefinition = itemValueDefinition;
        }

        @Override
        public boolean deserializeFromJson(JSONObject jsonObject) {
            try {
                // A missing frameworkType sets the type to -1.
                if (jsonObject.has(jsType)) {
                    itemValueDefinition.type = FrameworkTypes.getType(jsonObject.getString(jsType));
                } else {
                    itemValueDefinition.type = -1;
                }

                // The name is required: getString throws when it is absent, which lands in the
                // catch below and returns false. The three flags default to false.
                itemValueDefinition.name = jsonObject.getString(jsName);
                itemValueDefinition.queryFilter = jsonObject.optBoolean(jsQueryFilter, false);
                itemValueDefinition.primaryKey = jsonObject.optBoolean(jsPrimaryKey, false);
                itemValueDefinition.filterTarget = jsonObject.optBoolean(jsFilterTarget, false);

                // The older dependsOn key holds a question UUID, which is turned into a rule
                // string by wrapping it in braces, as in "{<uuid>}". A malformed UUID throws and
                // fails the whole deserialization.
                if (jsonObject.has(jsDependsOn)) {
                    UUID refUUID = UUID.fromString(jsonObject.getString(jsDependsOn));

                    if (refUUID != null) {
                        itemValueDefinition.valueDependencies = new ValueDependencies();
                        itemValueDefinition.valueDependencies.setupStringRule(String.format("{%s}", refUUID));
                    }
                }

                // Runs after the dependsOn block, so when both keys are present the valueRule rule
                // replaces the one built from dependsOn.
                if (jsonObject.has(jsValueDependency)) {
                    itemValueDefinition.valueDependencies = new ValueDependencies();
                    itemValueDefinition.valueDependencies.setupStringRule(jsonObject.getString(jsValueDependency));
                }

                return true;

            } catch (Exception e) {
                e.printStackTrace();
                Logger.Log(e);
            }

            return false;
        }
    }

}
