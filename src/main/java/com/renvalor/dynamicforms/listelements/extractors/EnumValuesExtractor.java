/*
 * Turns the values of a DynamicEnum into rows, one per extractNextRow call, walking an internal
 * index. For each value the enumeration is set to it; key columns then receive its code, and all
 * other columns its description resolved through the context. setEnumeration, setContext and
 * setValueDefinitions must be called before extraction.
 */
package com.renvalor.dynamicforms.listelements.extractors;

import android.content.Context;

import com.renvalor.commonobjects.dynamicenum.DynamicEnum;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms.listelements.DynamicItemValueDefinition;
import com.renvalor.dynamicforms.listelements.DynamicRowExtractor;
import com.renvalor.dynamicforms.listelements.DynamicRowValues;

import java.util.Iterator;

public class EnumValuesExtractor extends DynamicRowExtractor {

    private DynamicEnum enumeration;
    private int internalIndex;
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setEnumeration(DynamicEnum enumeration) {
        this.enumeration = enumeration;
    }

    @Override
    public DynamicRowValues extractNextRow() {
        DynamicRowValues extractedRow = new DynamicRowValues();
        // Past the last value the result is null, which marks the end.
        if (enumeration.getEnumValues().size() > internalIndex) {
            try {
                final Iterator<DynamicItemValueDefinition> iterator = valueDefinitions.iterator();
                Object retrievedKeyValue = null;
                while (iterator.hasNext()) {
                    final DynamicItemValueDefinition avd = iterator.next();
                    // The same value is selected again for each column, so the row content depends
                    // only on the index.
                    enumeration.setValue(enumeration.getEnumValues().get(internalIndex));
                    if (avd.isPrimaryKey()) {
                        retrievedKeyValue = enumeration.getCode();
                        extractedRow.put(avd.getName(), enumeration.getCode());
                    }
                    else {
                        extractedRow.put(avd.getName(), enumeration.getDescription(context));
                    }
                    if (avd.isFilterTarget()) {
                        extractedRow.addFilterField(avd.getName());
                    }
                }
                extractedRow.setKey(retrievedKeyValue);
            } catch (Exception e) {
                // Any failure drops the whole row and returns null, the same result as the end of
                // values; the index still advances.
                e.printStackTrace();
                Logger.Log(e);
                extractedRow = null;
            }
        } else extractedRow = null;
        // Incremented on every call, whether a row was built or not.
        internalIndex++;
        return extractedRow;
    }

    @Override
    public boolean hasValidLogicalKey() {
        return primaryKeySegmentCounter == 1;
    }
}
