/*
 * Base for sources that turn stored rows into DynamicRowValues. Subclasses supply row navigation
 * and getValueAtCurrentIndex, which reads one definition's value at the current position.
 * fillRowValues loops over the definitions and builds the field map, the row key and the filter
 * text from those reads. setValueDefinitions must be called first, because it sets the list and
 * counts the primary key segments that decide the key's form.
 */
package com.renvalor.dynamicforms2.multivalues;

import com.renvalor.dynamicforms2.customtypes.Tuple;

import java.util.List;
import java.util.Map;

public abstract class DynamicRowExtractor {

    protected List<DynamicItemValueDefinition> valueDefinitions;
    /**
     * Incremented on every call to setValueDefinitions and never reset, so calling it twice adds
     * the key counts of both lists.
     */
    protected int primaryKeySegmentCounter = 0;


    public void setValueDefinitions(List<DynamicItemValueDefinition> definitions) {

        valueDefinitions = definitions;

        for (DynamicItemValueDefinition definition : definitions) {
            if (definition.isPrimaryKey()) {
                primaryKeySegmentCounter++;
            }
        }
    }

    public abstract DynamicRowValues extractNextRow();

    public abstract DynamicRowValues extractRowByKey(DynamicItemsValueSet itemValues);

    protected abstract Object getValueAtCurrentIndex(DynamicItemValueDefinition definition) throws Exception;

    public abstract boolean needAsyncExtraction();

    protected boolean isSameKey(DynamicRowValues rowValues, DynamicItemsValueSet itemValues) {

        for (Map.Entry<String, Object> field : rowValues.entrySet()) {
            for (DynamicItemValue value : itemValues) {

                if (field.getKey().equals(value.getName())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Key forms: with one key field the key is that field's raw value. With several, a Tuple is
     * created at the first definition read and receives only the key fields. With none, the key
     * stays null. For example, with id and code as keys and label as a plain field, the key Tuple
     * holds id and code, and label goes only into the map.
     */
    protected void fillRowValues(DynamicRowValues rowValues) {
        Object rowKey = null;

        for (DynamicItemValueDefinition definition : valueDefinitions) {

            try {
                Tuple currentKey;
                Object value = getValueAtCurrentIndex(definition);

                if (primaryKeySegmentCounter == 1 && definition.isPrimaryKey()) {
                    rowKey = value;
                } else if (primaryKeySegmentCounter > 1) {
                    currentKey = (Tuple)rowKey;

                    if (currentKey == null) {
                        currentKey = new Tuple();
                        rowKey = currentKey;
                        currentKey.setItemsDefinitions(valueDefinitions);
                    }

                    if (definition.isPrimaryKey()) {
                        currentKey.addItem(definition, value);
                    }
                }

                rowValues.put(definition.getName(), value);

                // This runs after put, so addFilterField finds the value just stored.
                if (definition.isFilterTarget()) {
                    rowValues.addFilterField(definition.getName());
                }

            } catch (Exception e) {
                // fields whose value cannot be read are skipped
            }

        }

        rowValues.setKey(rowKey);
    }
}
