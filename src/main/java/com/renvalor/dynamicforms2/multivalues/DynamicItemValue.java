/*
 * Binds one item value definition to a question tree node and reads or writes that definition's
 * field inside the node's answer. Each accessor picks the answer shape with instanceof. For a
 * tuple array answer it uses the key reference tuple, and for a tuple answer it uses the tuple
 * value. Any other answer is treated as a single value. When a value dependency produces a new
 * value, the field is written into tuples and pushed through triggerValueChanged on the node. The
 * owning DynamicItemsValueSet serves as the definitions provider, so sibling fields' definitions
 * can be looked up when key fields are cleared.
 */
package com.renvalor.dynamicforms2.multivalues;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.types.variant.Variant;
import com.renvalor.dynamicforms2.ValuesConverters;
import com.renvalor.dynamicforms2.customtypes.Tuple;
import com.renvalor.dynamicforms2.customtypes.TupleItem;
import com.renvalor.dynamicforms2.dependencies.ValueDependencies;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDependentObject;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.TupleArrayQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.TupleQuestionAnswer;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;

import java.util.ArrayList;
import java.util.List;

public class DynamicItemValue implements IValueDependentObject {

    private final DynamicItemValueDefinition definition;
    private final QuestionTreeNode nodeReference;
    private final ItemDefinitionsProvider definitionsProvider;

    /**
     * Package-private; DynamicItemsValueSet.addNewValue creates these and passes itself as the
     * provider.
     */
    DynamicItemValue(DynamicItemValueDefinition definition, QuestionTreeNode nodeReference, ItemDefinitionsProvider definitionsProvider) {
        this.definition = definition;
        this.nodeReference = nodeReference;
        this.definitionsProvider = definitionsProvider;
    }

    public DynamicItemValueDefinition getDefinition() {
        return definition;
    }

    public String getName() {
        return definition.getName();
    }

    /**
     * A tuple field counts as set only when it exists, holds a non-null value and is not flagged
     * as a default value. Plain answers defer to the answer's own hasValue.
     */
    public boolean hasValue() {
        if (nodeReference.getQuestionAnswer() instanceof TupleArrayQuestionAnswer) {
            TupleItem item = ((TupleArrayQuestionAnswer) nodeReference.getQuestionAnswer()).getKeyReferenceTuple().getItemByName(definition.getName());
            return item != null && item.getValue() != null && !item.isDefaultValue();
        } else if (nodeReference.getQuestionAnswer() instanceof TupleQuestionAnswer) {
            TupleItem item = ((TupleQuestionAnswer) nodeReference.getQuestionAnswer()).getValue().getItemByName(definition.getName());
            return item != null && item.getValue() != null && !item.isDefaultValue();
        } else {
            return nodeReference.getQuestionAnswer().hasValue();
        }
    }

    public Object getValue() {
        if (nodeReference.getQuestionAnswer() instanceof TupleArrayQuestionAnswer) {
            TupleItem item = ((TupleArrayQuestionAnswer) nodeReference.getQuestionAnswer()).
                    getKeyReferenceTuple().getItemByName(definition.getName());
            return item != null ? item.getValue() : null;
        } else if (nodeReference.getQuestionAnswer() instanceof TupleQuestionAnswer) {
            TupleItem item = ((TupleQuestionAnswer) nodeReference.getQuestionAnswer()).getValue().
                    getItemByName(definition.getName());

            return item != null ? item.getValue() : null;
        } else {
            return nodeReference.getQuestionAnswer().getValue();
        }
    }

    /**
     * Definitions that are not query filters report true, so they never hold up
     * DynamicItemsValueSet.isQueryFilterSet. Filter fields use the same checks as hasValue.
     */
    public boolean isQueryFilterSet() {
        if (definition.isQueryFilter()) {
            if (nodeReference.getQuestionAnswer() instanceof TupleArrayQuestionAnswer) {
                TupleItem item = ((TupleArrayQuestionAnswer) nodeReference.getQuestionAnswer()).
                        getKeyReferenceTuple().getItemByName(definition.getName());
                return item != null && item.getValue() != null && !item.isDefaultValue();
            } else if (nodeReference.getQuestionAnswer() instanceof TupleQuestionAnswer) {
                TupleItem item = ((TupleQuestionAnswer) nodeReference.getQuestionAnswer()).getValue().
                        getItemByName(definition.getName());
                return item != null && item.getValue() != null && !item.isDefaultValue();
            } else {
                return nodeReference.getQuestionAnswer().hasValue();
            }
        } else {
            return true;
        }
    }

    @Override
    public int getType() {
        return definition.getType();
    }

    @Override
    public boolean hasValueDependency() {
        return definition.hasValueDependency();
    }

    @Override
    public ValueDependencies getValueDependencies() {
        return definition.getValueDependencies();
    }

    @Override
    public void onValueFromDependencyCalculated(int dependencyIdx, Object newValue) {
        // The key reference tuple is edited in place, while each row is replaced by its createCopy
        // result. The rebuilt list then goes to triggerValueChanged.
        if (nodeReference.getQuestionAnswer() instanceof TupleArrayQuestionAnswer) {
            TupleArrayQuestionAnswer answer = (TupleArrayQuestionAnswer)nodeReference.getQuestionAnswer();
            Tuple keyTuple = answer.getKeyReferenceTuple();
            clearTupleInvalidFields(keyTuple);
            keyTuple.addItem(definition, newValue);
            List<Tuple> newValueArray = new ArrayList<>();

            for (Tuple tuple : answer.getValue()) {
                Tuple copy = tuple.createCopy();
                clearTupleInvalidFields(copy);
                copy.addItem(definition, newValue);
                newValueArray.add(copy);
            }

            nodeReference.triggerValueChanged(newValueArray);
        } else if (nodeReference.getQuestionAnswer() instanceof TupleQuestionAnswer) {
            TupleQuestionAnswer answer = (TupleQuestionAnswer)nodeReference.getQuestionAnswer();
            // The edit is made on the tuple returned by createCopy, and that result is what is
            // handed to triggerValueChanged.
            Tuple copy = answer.getValue().createCopy();
            clearTupleInvalidFields(copy);
            copy.addItem(definition, newValue);
            nodeReference.triggerValueChanged(copy);
        } else {
            // A plain answer takes the new value as a whole, and a warning is logged naming the
            // question id.
            nodeReference.triggerValueChanged(newValue);
            Logger.LogWarning("LOG_TAG_UI", "Question %1$s has value dependency on single primary key field. " +
                    "Set the dependency on question instead of value definition!", nodeReference.getId());
        }
    }

    /**
     * Only runs when this definition is a query filter. It then drops every field whose definition
     * is a primary key but not a query filter. For example, with A a filter, B a key only and C
     * both key and filter, a change to A removes B and keeps A and C. Fields whose name has no
     * known definition stay.
     */
    private void clearTupleInvalidFields(Tuple tuple) {
        if (definition.isQueryFilter()) {
            // The loop runs over a separate list so that removeItem on the tuple does not disturb
            // the iteration.
            List<TupleItem> itemsCopy = new ArrayList<>(tuple.getItems());

            for (TupleItem field : itemsCopy) {
                DynamicItemValueDefinition targetDefinition = definitionsProvider.findDefinitionByName(field.getName());
                if (targetDefinition != null && targetDefinition.isPrimaryKey() && !targetDefinition.isQueryFilter()) {
                    tuple.removeItem(field);
                }
            }
        }
    }

    @Override
    public Object getValueFromVariant(Variant variant) throws Variant.InvalidInternalTypeException {
        return ValuesConverters.getValueFromVariant(getType(), variant);
    }

    @Override
    public boolean hasInitialValue() {
        // The initial value is whatever the bound answer currently holds for this field.
        return hasValue();
    }

    /**
     * Hashing and equality go through the definition, so values bound to different nodes but
     * sharing an equal definition are equal.
     */
    @Override
    public int hashCode() {
        return definition.hashCode();
    }

    @Override
    public boolean equals(Object obj) {

        if (obj instanceof DynamicItemValue) {
            return this.definition.equals(((DynamicItemValue)obj).definition);
        }

        return false;
    }

}
