/*
 * Map from field name to value for one row, plus the row key and a filter text. The filter text
 * joins the values of the filter fields, each followed by a space, so values "A" and "B" give "A B
 * ". A field missing from the map contributes the text "null".
 */
package com.renvalor.dynamicforms2.multivalues;

import java.util.HashMap;
import java.util.List;

public class DynamicRowValues extends HashMap<String, Object> {

    private Object key;
    private String filterTarget = "";

    public void setKey(Object key) {
        this.key = key;
    }

    public Object getKey() {
        return key;
    }

    /**
     * Replaces any filter text built so far, unlike addFilterField, which appends to it.
     */
    public void setFilterFields(List<String> filterField) {
        StringBuilder fieldBuilder = new StringBuilder();

        for (String value : filterField) {
            fieldBuilder.append(get(value));
            fieldBuilder.append(" ");
        }

        this.filterTarget = fieldBuilder.toString();
    }

    public void addFilterField(String filterField) {
        this.filterTarget += get(filterField) + " ";
    }

    public String getFilterTarget() {
        return filterTarget;
    }
}
