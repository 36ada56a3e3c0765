/*
 * Base for sources that feed rows to a dynamic list one at a time through extractNextRow.
 * setValueDefinitions must be called first: it counts primary key columns and seeds a map of query
 * filter values, one entry per filter column. Listeners attached to each filter definition update
 * that map as dependencies change. Subclasses read the map to filter their source and use the key
 * count to decide whether a row key is a single value or a tuple.
 */
package com.renvalor.dynamicforms.listelements;

import com.renvalor.dynamicforms.DynamicForm;
import com.renvalor.dynamicforms.customtypes.Tuple;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DynamicRowExtractor {

    public static interface OnDependenciesChangedListener {
        void onDependencyChanged();
    }

    protected OnDependenciesChangedListener onDependenciesChangedListener;

    public void setOnDependenciesChangedListener(OnDependenciesChangedListener onDependenciesChangedListener) {
        this.onDependenciesChangedListener = onDependenciesChangedListener;
    }

    protected List<DynamicItemValueDefinition> valueDefinitions;
    /**
     * Each query filter column starts with a null value, which keeps allDependenciesSet false
     * until a dependency delivers a value for it.
     */
    public void setValueDefinitions(List<DynamicItemValueDefinition> valueDefinitions) {
        this.valueDefinitions = valueDefinitions;
        for(final DynamicItemValueDefinition dvd : this.valueDefinitions) {
            if(dvd.isPrimaryKey()) primaryKeySegmentCounter++;
            if (dvd.isQueryFilter()) {
                queryFilterValuesMap.put(dvd.getName(), null);
                dvd.setOnDependencyChangedValueListener(new DynamicItemValueDefinition.OnDependencyChangedValueListener() {
                    @Override
                    public void onDependencyChangedValue(int currentDependencyType, Object newValue) {
                        // A dependency of the column's own type stores its value directly and
                        // notifies the owner.
                        if (currentDependencyType == dvd.getType()) {
                            queryFilterValuesMap.put(dvd.getName(), newValue);
                            if (onDependenciesChangedListener != null)
                                onDependenciesChangedListener.onDependencyChanged();
                        }
                        // 23: the dependency delivers a tuple of values
                        else if (currentDependencyType == 23) {
                            // From a tuple, only the first item whose name matches the column name
                            // ignoring case and whose type matches is taken; if none matches, the
                            // map and the listener are left untouched.
                            Tuple multipleValues = (Tuple) getNotNullTupleOfStrings(newValue);
                            for (int i = 0; i < multipleValues.getItems().size() ; i++) {
                                Tuple.TupleItem singleItem = multipleValues.getItems().get(i);
                                if (singleItem.getName()
                                    .equalsIgnoreCase(dvd.getName()) && singleItem.getType() == dvd.getType()) {
                                    queryFilterValuesMap.put(dvd.getName(), singleItem.getValue());
                                    if (onDependenciesChangedListener != null)
                                        onDependenciesChangedListener.onDependencyChanged();
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * A null tuple is replaced by one built from the filter map after every entry is set to an
     * empty string, so all filter values become "" in the map itself as well as in the tuple.
     */
    private Object getNotNullTupleOfStrings(Object initialValue) {
        Object result = initialValue;
        if (initialValue == null) {
            result = new Tuple();
            for (Map.Entry<String, Object> singleItem : queryFilterValuesMap.entrySet())
                singleItem.setValue("");
            ((Tuple)result).fromHashMap(queryFilterValuesMap, 0);
        }
        return result;
    }
    protected HashMap<String, Object> queryFilterValuesMap = new HashMap<>();
    protected int primaryKeySegmentCounter = 0;

    public abstract DynamicRowValues extractNextRow();

    /**
     * True when no entry is null; an empty map, with no filter columns, gives true.
     */
    public boolean allDependenciesSet() {
        for (String key : queryFilterValuesMap.keySet()) {
            if (queryFilterValuesMap.get(key) == null)
                return false;
        }
        return true;
    }

    /**
     * Base rule: at least one primary key column; subclasses may tighten it.
     */
    public boolean hasValidLogicalKey() {
        return primaryKeySegmentCounter > 0;
    }

    /**
     * Hands every definition, filter or not, to the form's registerValueDependency;
     * valueDefinitions must already be set by setValueDefinitions.
     */
    public void registerDependencies(DynamicForm ownerForm) {
        for (DynamicItemValueDefinition itemDefinition : valueDefinitions)
            ownerForm.registerValueDependency(itemDefinition);
    }



}
