/*
 * Builds rows from a JSONArray of objects, one object per extractNextRow call, with internalIndex
 * tracking the position. Each defined column is converted from the object by ValuesConverters
 * using its name and type. The key is the value of the single key column, or a Tuple of the key
 * columns when there are several.
 */
package com.renvalor.dynamicforms.listelements.extractors;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms.ValuesConverters;
import com.renvalor.dynamicforms.customtypes.Tuple;
import com.renvalor.dynamicforms.listelements.DynamicItemValueDefinition;
import com.renvalor.dynamicforms.listelements.DynamicRowExtractor;
import com.renvalor.dynamicforms.listelements.DynamicRowValues;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class JSONValuesExtractor extends DynamicRowExtractor {

    private JSONArray jsonArray;
    private int internalIndex = 0;

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    @Override
    public DynamicRowValues extractNextRow() {

        DynamicRowValues extractedRow = new DynamicRowValues();
        // Past the last element the result is null, which marks the end.
        if (jsonArray.length() > internalIndex) {
            try {
                final Iterator<DynamicItemValueDefinition> iterator = valueDefinitions.iterator();
                Object retrievedKeyValue = null;
                while (iterator.hasNext()) {
                    final DynamicItemValueDefinition avd = iterator.next();
                    // The same array element is fetched again for each column; getJSONObject
                    // throws JSONException when the element is not an object, which drops the row.
                    Object value = ValuesConverters.getValueFromJSON(jsonArray.getJSONObject(internalIndex), avd.getName(), avd.getType());
                    // With one key column its value is the key; with two or more a Tuple gathers
                    // them in definition order; with none the key stays null.
                    if (primaryKeySegmentCounter == 1 && avd.isPrimaryKey())
                        retrievedKeyValue = value;
                    else if (primaryKeySegmentCounter > 1) {
                        if (retrievedKeyValue == null)
                            retrievedKeyValue = new Tuple();
                        if (avd.isPrimaryKey())
                            ((Tuple) retrievedKeyValue).addItem(avd.getName(), avd.getType(), value);
                    }
                    extractedRow.put(avd.getName(), value);
                    if (avd.isFilterTarget()) {
                        extractedRow.addFilterField(avd.getName());
                    }
                }
                extractedRow.setKey(retrievedKeyValue);
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.Log(e);
                extractedRow = null;
            }
        } else extractedRow = null;
        internalIndex++;
        return extractedRow;
    }
}
