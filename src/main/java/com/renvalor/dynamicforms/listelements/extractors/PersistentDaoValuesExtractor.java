/*
 * Reads rows from a DbDao for display. Before each fetch, each query filter value is passed to the
 * DAO setter whose name is built from the filter key with a "set" prefix. Then iterateForShow
 * yields the next entity, and each row-value column is read through its getter by reflection. A
 * column whose getter fails is logged and left out, while the rest of the row is still returned; a
 * null entity gives a null result. setDao and setValueDefinitions must come first.
 */
package com.renvalor.dynamicforms.listelements.extractors;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbDao;
import com.renvalor.dynamicforms.FieldToPropertyNameConverter;
import com.renvalor.dynamicforms.customtypes.Tuple;
import com.renvalor.dynamicforms.listelements.DynamicItemValueDefinition;
import com.renvalor.dynamicforms.listelements.DynamicRowExtractor;
import com.renvalor.dynamicforms.listelements.DynamicRowValues;

import java.lang.reflect.Method;

public class PersistentDaoValuesExtractor extends DynamicRowExtractor {
    private DbDao dao;

    public void setDao(DbDao dao) {
        this.dao = dao;
    }

    /**
     * Matches by name only, ignoring parameter types, and returns the first public method found or
     * null; with overloads, the one picked depends on the order getMethods reports.
     */
    private static Method retrieveMethodFromName(Object instance, String methodName) {
        Method foundMethod = null;

        for (Method testedMethod : instance.getClass().getMethods()) {
            if (testedMethod.getName().equals(methodName)){
                foundMethod = testedMethod;
                break;
            }
        }

        return foundMethod;
    }

    @Override
    public DynamicRowValues extractNextRow() {

        DynamicRowValues extractedRow = new DynamicRowValues();
        errorInfo anError = new errorInfo();

        // A filter key with no matching setter is skipped; a failing invoke is printed, and the
        // loop continues with the next key.
        for (String key : queryFilterValuesMap.keySet()) {
            try {
                String methodName = FieldToPropertyNameConverter.convertFieldName("set", key);
                Method setterMethod = retrieveMethodFromName(dao, methodName);
                if(setterMethod != null)
                    setterMethod.invoke(dao, queryFilterValuesMap.get(key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        DbDao nextEntityRow = dao.iterateForShow(anError);
        Object logicalKeyValue = null;
        if (nextEntityRow != null) {

            // Columns not marked as row values are neither read nor put into the row or the key.
            for (final DynamicItemValueDefinition avd : valueDefinitions)
                if (avd.isRowValue()) {
                    try {
                        // The getter is looked up on the DAO's class and invoked on the entity
                        // returned by iterateForShow.
                        Method getterMethod = dao.getClass().getMethod(avd.getGetterMethodName());
                        Object resultValue = getterMethod.invoke(nextEntityRow);
                        // Same key rule as the other extractors: one key column gives its value,
                        // two or more give a Tuple in definition order, and none leaves the key
                        // null.
                        if (primaryKeySegmentCounter == 1 && avd.isPrimaryKey())
                            logicalKeyValue = resultValue;
                        else if (primaryKeySegmentCounter > 1) {
                            if (logicalKeyValue == null)
                                logicalKeyValue = new Tuple();
                            if (avd.isPrimaryKey())
                                ((Tuple)logicalKeyValue).addItem(avd.getName(), avd.getType(), resultValue);
                        }
                        extractedRow.put(avd.getName(), resultValue);
                        if (avd.isFilterTarget()) {
                            extractedRow.addFilterField(avd.getName());
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        Logger.Log(e);
                    }
                }
            extractedRow.setKey(logicalKeyValue);
        } else extractedRow = null;
        return extractedRow;
    }
}
