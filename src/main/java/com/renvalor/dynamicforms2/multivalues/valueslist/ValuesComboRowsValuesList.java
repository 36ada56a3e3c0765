/*
 * Turns a row of a values-combo question into a filterable item, labelled by the row value under
 * the field the question names as its description field. A null row, or a row with no value there,
 * yields no item.
 */
package com.renvalor.dynamicforms2.multivalues.valueslist;

import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicValuesComboQuestion;
import com.renvalor.dynamicforms2.multivalues.DynamicFilterableItem;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValuesList;

public class ValuesComboRowsValuesList extends DynamicRowValuesList<DynamicValuesComboQuestion> {
    public ValuesComboRowsValuesList(DynamicValuesComboQuestion question) {
        super(question);
    }

    @Override
    public DynamicFilterableItem convertToFilterableItem(DynamicRowValues row) {
        if (row!=null) {
            Object descObj = row.get(question.getDescriptionField());
            String desc = descObj != null ? descObj.toString() : null;
            if (desc!=null) {
                // The item id is the hash of the row key, so two keys with equal hashes share an
                // id; the subtitle is left null.
                return new DynamicFilterableItem(row.getKey().hashCode(), desc, null, row.getFilterTarget());
            }
        }
        return null;
    }
}
