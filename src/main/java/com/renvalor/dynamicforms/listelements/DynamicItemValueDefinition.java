/*
 * Describes one value column of a dynamic list: it is filled from a JSON object, exposes its flags
 * to the row extractors, and acts as a dependent value that forwards dependency changes to a
 * single registered listener. fromJSON must run before the getters mean anything.
 * setQuestionReference must run before hashCode or equals, since both read that reference. A
 * static map from type code to class serves as one registry shared by all instances.
 */
package com.renvalor.dynamicforms.listelements;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.frameworktypes.FrameworkTypes;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.types.variant.Variant;
import com.renvalor.dynamicforms.DynamicQuestion;
import com.renvalor.dynamicforms.FieldToPropertyNameConverter;
import com.renvalor.dynamicforms.ValuesConverters;
import com.renvalor.dynamicforms.dependencies.ValueDependencies;
import com.renvalor.dynamicforms.interfaces.IDependentValueObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicItemValueDefinition implements Comparable<DynamicItemValueDefinition>, JSONDeserializable, IDependentValueObject {

    /**
     * Callback fired by recalcValueFromDependencies with the dependency's type code and its new
     * value; DynamicRowExtractor registers one on each query filter column.
     */
    public static interface OnDependencyChangedValueListener {
        void onDependencyChangedValue(int currentDependencyType, Object newValue);
    }

    private static final String SETTER_PREFIX = "set";
    private static final String GETTER_PREFIX = "get";

    private static final String jsOrder = "order";
    private static final String jsType = "frameworkType";
    private static final String jsSubtype = "subtype";
    private static final String jsName = "name";
    private static final String jsWeight = "weight";
    private static final String jsQueryFilter = "queryFilter";
    private static final String jsPrimaryKey = "primaryKey";
    private static final String jsVisible = "visible";
    private static final String jsIsRowValue = "isRowValue";
    private static final String jsFilterTarget = "filterTarget";

    @Deprecated
    private static final String jsDependsOn = "dependsOn";
    private static final String jsValueDependency = "valueRule";

    /**
     * Order used when the JSON has no order key; compareTo sorts ascending, so a definition with
     * order -1 comes before those with order 0 or above.
     */
    private static final int DEFAULT_ORDER = -1;
    private int order;
    /**
     * -1 marks a definition whose JSON has no frameworkType key.
     */
    private int type = -1;
    private String subtype;
    private String name;
    private float weight;
    private boolean queryFilter;
    private boolean primaryKey;
    private boolean filterTarget;
    private boolean visible;
    private boolean isRowValue;
    private ValueDependencies valueDependencies;

    public void setOnDependencyChangedValueListener(OnDependencyChangedValueListener onDependencyChangedValueListener) {
        this.onDependencyChangedValueListener = onDependencyChangedValueListener;
    }

    private OnDependencyChangedValueListener onDependencyChangedValueListener;

    public void setQuestionReference(DynamicQuestion questionReference) {
        this.questionReference = questionReference;
    }

    private DynamicQuestion questionReference;



    public int getOrder() {
        return order;
    }
    @Override
    public int getType() { return this.type; }
    public String getSubtype() { return this.subtype; }
    public String getName() { return this.name; }
    public float getWeight() { return this.weight; }
    public boolean isQueryFilter() { return this.queryFilter; }
    public boolean isPrimaryKey() { return this.primaryKey; }
    public boolean isFilterTarget(){ return this.filterTarget; }
    public boolean isVisible(){ return this.visible; }
    public boolean isRowValue(){ return this.isRowValue; }

    /**
     * Accessor names are built from the prefix and the column name by
     * FieldToPropertyNameConverter; PersistentDaoValuesExtractor uses the getter name to read row
     * values by reflection.
     */
    public String getGetterMethodName() {
        return FieldToPropertyNameConverter.convertFieldName(GETTER_PREFIX, this.name);
    }
    public String getSetterMethodName() {
        return FieldToPropertyNameConverter.convertFieldName(SETTER_PREFIX, this.name);
    }

    /**
     * Ascending by order: with orders 2 and 5 the result is 2 - 5 = -3, so the definition with
     * order 2 sorts first.
     */
    @Override
    public int compareTo(DynamicItemValueDefinition another) {
        return this.order - another.order;
    }

    /**
     * Static, so every addType call writes to one registry for the whole process; a later addType
     * with the same code replaces the earlier class.
     */
    private static HashMap<Integer, Class> itemTypesFactory = new HashMap<>();

    public static void addType(Integer typeCode, Class itemClass) {
        itemTypesFactory.put(typeCode, itemClass);
    }

    /**
     * Returns null for a code never passed to addType.
     */
    public static Class getType(int itemType) {
        return itemTypesFactory.get(itemType);
    }

    @Override
    public boolean fromJSON(JSONObject sourceObject) throws JSONException {

        String idString;

        boolean operationResult = true;
        try {
            this.order = sourceObject.optInt(jsOrder, DEFAULT_ORDER);
            if(sourceObject.has(jsType)) {
                type = FrameworkTypes.getType(sourceObject.getString(jsType));
            }
            else {
                type = -1;
            }
            if(sourceObject.has(jsSubtype))
                this.subtype = sourceObject.getString(jsSubtype);
            this.name = sourceObject.getString(jsName);
            // Defaults: weight 1; visible and row value true; query filter, primary key and filter
            // target false.
            this.weight = (float) sourceObject.optDouble(jsWeight, 1);
            this.queryFilter = sourceObject.optBoolean(jsQueryFilter, false);
            this.primaryKey = sourceObject.optBoolean(jsPrimaryKey, false);
            this.visible = sourceObject.optBoolean(jsVisible, true);
            this.isRowValue = sourceObject.optBoolean(jsIsRowValue, true);
            this.filterTarget = sourceObject.optBoolean(jsFilterTarget, false);

            if(sourceObject.has(jsDependsOn)) {
                // obsolete syntax: converted into a value rule
                idString = sourceObject.getString(jsDependsOn);
                // A dependsOn string that is not a UUID makes UUID.fromString throw, which ends
                // parsing with a false result and skips valueRule.
                UUID dependedQuestionToken;
                dependedQuestionToken = UUID.fromString(idString);
                if (dependedQuestionToken != null) {
                    this.valueDependencies = new ValueDependencies();
                    String inRuleCompatibleFormat = String.format("{%s}", dependedQuestionToken);
                    this.valueDependencies.setStringRule(inRuleCompatibleFormat);
                }
            }

            // Checked after dependsOn, so when both keys are present the valueRule text replaces
            // the rule built from dependsOn.
            if(sourceObject.has(jsValueDependency)) {
                this.valueDependencies = new ValueDependencies();
                this.valueDependencies.setStringRule(sourceObject.getString(jsValueDependency));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.Log(e);
            operationResult = false;
        }
        return operationResult;
    }

    /**
     * Linear search that returns the first definition whose name equals the given one exactly, or
     * null when none matches or the list is empty.
     */
    public static DynamicItemValueDefinition findDefinitionByName(List<DynamicItemValueDefinition> sourceValueDefinitions, String name){
        DynamicItemValueDefinition targetDefinition = null;
        for(DynamicItemValueDefinition singleDefinition : sourceValueDefinitions){
            if(singleDefinition.getName().equals(name)){
                targetDefinition = singleDefinition;
                break;
            }
        }
        return  targetDefinition;
    }

    @Override
    public ValueDependencies getValueDependencies() {
        return valueDependencies;
    }

    @Override
    public String getTag() {
        return name;
    }

    @Override
    public void recalcValueFromDependencies(int dependencyType, Object newDependencyValue) {
        // The listener field is read once into a local, so the null check and the call use the
        // same reference.
        OnDependencyChangedValueListener saveListener = onDependencyChangedValueListener;
        if(saveListener != null)
            saveListener.onDependencyChangedValue(dependencyType, newDependencyValue);
    }

    @Override
    public Object getValueFromVariant(Variant value) throws Variant.InvalidInternalTypeException {
        return ValuesConverters.getValueFromVariant(this, value);
    }

    @Override
    public int hashCode() {
        // Combines the hash codes of the question reference and the name, the same two fields that
        // equals compares.
        return Arrays.hashCode(new int[]{this.questionReference.hashCode(), this.name.hashCode()});
    }

    @Override
    public boolean equals(Object same) {
        // Two definitions are equal when their questions are equal and their names match, with two
        // null names counting as equal.
        return same instanceof DynamicItemValueDefinition &&
            this.questionReference.equals(((DynamicItemValueDefinition) same).questionReference) &&
            (this.name == null ? ((DynamicItemValueDefinition) same).name == null
                : this.name.equals(((DynamicItemValueDefinition) same).name));
    }
}
