/*
 * Holds the item values of one multi-value question as a list and indexes their definitions by
 * name. addNewValue keeps the list and the map in step and gives each value this set as its
 * definitions provider. The two checks scan the list: one asks whether dependent fields have their
 * filters set, the other whether every primary key field has a value.
 */
package com.renvalor.dynamicforms2.multivalues;

import com.renvalor.dynamicforms2.engine.treenodes.MultiValuesQuestionTreeNode;

import java.util.ArrayList;
import java.util.HashMap;

public class DynamicItemsValueSet extends ArrayList<DynamicItemValue> implements ItemDefinitionsProvider {

    private final HashMap<String, DynamicItemValueDefinition> definitionsMap;

    public DynamicItemsValueSet() {
        this.definitionsMap = new HashMap<>();
    }


    /**
     * Only fields with a value dependency are checked. An empty set, or one with no dependent
     * fields, reports true.
     */
    public boolean isQueryFilterSet() {
        for (DynamicItemValue field : this) {
            if (field.hasValueDependency() && !field.isQueryFilterSet()) {
                return false;
            }
        }

        return true;
    }

    public boolean isKeySet() {
        for (DynamicItemValue field : this) {
            if (field.getDefinition().isPrimaryKey() && !field.hasValue() ) {
                return false;
            }
        }

        return true;
    }


    public void addNewValue(DynamicItemValueDefinition definition, MultiValuesQuestionTreeNode nodeReference) {
        // A second definition with the same name replaces the map entry, but both values remain in
        // the list.
        definitionsMap.put(definition.getName(), definition);
        add(new DynamicItemValue(definition, nodeReference, this));
    }

    @Override
    public DynamicItemValueDefinition findDefinitionByName(String name) {
        return definitionsMap.get(name);
    }
}
