/*
 * Reads rows from a JSON array, one element per row, using internalIndex as a cursor that moves
 * forward by one on each extractNextRow call. setJsonArray must be called before extraction. A
 * keyed lookup scans forward from the cursor, consuming rows, until one matches the key or the
 * array runs out.
 */
package com.renvalor.dynamicforms2.multivalues.extractors;

import com.renvalor.dynamicforms2.ValuesConverters;
import com.renvalor.dynamicforms2.multivalues.DynamicItemValueDefinition;
import com.renvalor.dynamicforms2.multivalues.DynamicItemsValueSet;
import com.renvalor.dynamicforms2.multivalues.DynamicRowExtractor;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONValuesExtractor extends DynamicRowExtractor {

    /**
     * The cursor keeps growing past the end, so once the array is exhausted every later call
     * returns null.
     */
    private int internalIndex = 0;
    private JSONArray jsonArray;


    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    @Override
    protected Object getValueAtCurrentIndex(DynamicItemValueDefinition valueDefinition) throws Exception {
        JSONObject item = jsonArray.getJSONObject(internalIndex);
        return ValuesConverters.getValueFromJSON(item, valueDefinition.getName(), valueDefinition.getType());
    }

    @Override
    public DynamicRowValues extractNextRow() {
        DynamicRowValues retObj = new DynamicRowValues();
        if (jsonArray.length() > internalIndex) {
            fillRowValues(retObj);
        } else
            retObj = null;
        internalIndex++;
        return retObj;
    }

    @Override
    public DynamicRowValues extractRowByKey(DynamicItemsValueSet key) {
        DynamicRowValues rowValues;

        if (key.isKeySet()) {
            do {
                rowValues = extractNextRow();
                if (rowValues != null && isSameKey(rowValues, key)) {
                    return rowValues;
                }
            } while (rowValues != null);
        }
        return null;
    }

    @Override
    public boolean needAsyncExtraction() {
        return false;
    }
}
