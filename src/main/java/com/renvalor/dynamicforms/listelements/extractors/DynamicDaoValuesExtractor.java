/*
 * Reads rows from a DbDynamicDao. Before each fetch it copies the current query filter values into
 * the DAO's public fields of the same names, then asks the DAO for the next entity and copies each
 * defined column from its buffer into a DynamicRowValues. setDynamicDao and setValueDefinitions
 * must come before extractNextRow; a null return means no further row.
 */
package com.renvalor.dynamicforms.listelements.extractors;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbDynamicDao;
import com.renvalor.dynamicforms.customtypes.Tuple;
import com.renvalor.dynamicforms.listelements.DynamicItemValueDefinition;
import com.renvalor.dynamicforms.listelements.DynamicRowExtractor;
import com.renvalor.dynamicforms.listelements.DynamicRowValues;

import java.lang.reflect.Field;

public class DynamicDaoValuesExtractor extends DynamicRowExtractor {

    private DbDynamicDao dynamicDao;

    public void setDynamicDao(DbDynamicDao instance) {
        this.dynamicDao = instance;
    }

    @Override
    public DynamicRowValues extractNextRow() {

        DynamicRowValues extractedRow = new DynamicRowValues();
        errorInfo anError = new errorInfo();
        Object logicalKeyValue = null;
        // Fields are found by reflection with getField, so only public fields match; a missing or
        // mismatched field is printed and skipped.
        for (String key : queryFilterValuesMap.keySet()) {
            try {
                Field filterField = dynamicDao.getClass().getField(key);
                filterField.set(dynamicDao, queryFilterValuesMap.get(key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DbDao nextEntityRow = dynamicDao.iterateOnNew(anError);
        if (nextEntityRow != null) {

            for (final DynamicItemValueDefinition avd : valueDefinitions) {
                // With one key column the key is that column's raw value; with more, a Tuple
                // collects the key columns in definition order; with none the key stays null.
                if (primaryKeySegmentCounter == 1 && avd.isPrimaryKey())
                    logicalKeyValue = nextEntityRow.getBufferValues().getValue(avd.getName());
                else if (primaryKeySegmentCounter > 1) {
                    if (logicalKeyValue == null)
                        logicalKeyValue = new Tuple();
                    if (avd.isPrimaryKey())
                        ((Tuple) logicalKeyValue).addItem(avd.getName(), avd.getType(), nextEntityRow.getBufferValues().getValue(avd.getName()));

                }
                // Every column is copied, whether or not it is marked as a row value.
                extractedRow.put(avd.getName(), nextEntityRow.getBufferValues().getValue(avd.getName()));
                if (avd.isFilterTarget()) {
                    extractedRow.addFilterField(avd.getName());
                }
            }

            extractedRow.setKey(logicalKeyValue);
        } else extractedRow = null;
        return extractedRow;
    }
}
