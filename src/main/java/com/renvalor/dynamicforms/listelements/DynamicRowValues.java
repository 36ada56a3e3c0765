/*
 * One extracted list row: a map from column name to value, plus a row key and a space-separated
 * filter text built from chosen columns and returned through getFilterTarget.
 */
package com.renvalor.dynamicforms.listelements;

import com.renvalor.commoninterfaces.adapters.IFilterable;

import java.util.HashMap;
import java.util.List;

public class DynamicRowValues extends HashMap<String, Object>  implements IFilterable {

    private Object key;
    private String filterTarget;

    public DynamicRowValues() {
        super();
        filterTarget = "";
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public Object getKey() {
        return this.key;
    }

    /**
     * Replaces the filter text, appending each field's value with a trailing space, so fields a=x
     * and b=y give "x y "; a missing field appends "null".
     */
    public void setFilterFields(List<String> filterFields) {
        StringBuilder filterContent = new StringBuilder();
        for (String singleField : filterFields) {
            filterContent.append(get(singleField));
            filterContent.append(" ");
        }
        this.filterTarget = filterContent.toString();
    }

    /**
     * Appends to the existing text, so a column's value must be put into the map before its field
     * is added here.
     */
    public void addFilterField(String filterField) {
        String newFilter = this.filterTarget + get(filterField) + " ";
        this.filterTarget = newFilter;
    }


    @Override
    public String getFilterTarget() {
        return filterTarget;
    }
}
