/*
 * Reads rows from a list of protobuf NestedValues messages, one message per row, using
 * internalIndex as a forward-only cursor advanced on every extractNextRow call. setProtoValues
 * must be called first. Each value is looked up by definition name in the message's values map and
 * converted by definition type. A keyed lookup scans forward from the cursor until a row matches
 * or the list is exhausted.
 */
package com.renvalor.dynamicforms2.multivalues.extractors;

import com.renvalor.dynamicforms2.ValuesConverters;
import com.renvalor.dynamicforms2.multivalues.DynamicItemValueDefinition;
import com.renvalor.dynamicforms2.multivalues.DynamicItemsValueSet;
import com.renvalor.dynamicforms2.multivalues.DynamicRowExtractor;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionMultivalues;
import com.renvalor.dynamicformsprotobuf.FormsVariant;

import java.util.List;

public class ProtoValuesExtractor extends DynamicRowExtractor {

    private int internalIndex = 0;
    private List<FormsDynamicQuestionMultivalues.NestedValues> protoValues;

    public void setProtoValues(List<FormsDynamicQuestionMultivalues.NestedValues> protoValues) {
        this.protoValues = protoValues;
    }

    @Override
    protected Object getValueAtCurrentIndex(DynamicItemValueDefinition valueDefinition) throws Exception {
        // A name missing from the map gives null from Map.get, and that null is what reaches the
        // converter.
        FormsVariant.Variant protoVal = protoValues.get(internalIndex).getValuesMap().get(valueDefinition.getName());
        return ValuesConverters.getValueFromProto(protoVal, valueDefinition.getType());
    }

    @Override
    public DynamicRowValues extractNextRow() {
        DynamicRowValues retObj = new DynamicRowValues();
        if (protoValues.size() > internalIndex) {
            fillRowValues(retObj);
        } else
            retObj = null;
        // Advancing even after the end keeps the cursor past the list, so later calls keep
        // returning null.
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
