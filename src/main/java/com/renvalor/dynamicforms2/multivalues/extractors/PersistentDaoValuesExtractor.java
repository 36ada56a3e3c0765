/*
 * Reads rows from a database DAO by reflection. setValueDefinitions records which columns are
 * query filters, and setupIterationFilter fills in filter values and pushes them into the DAO
 * through its setters. Each row value is read by calling the definition's getter on the current
 * DAO object. extractNextRow steps through the DAO with iterateForShow, while extractRowByKey
 * filters by the key and loads one row with getByPrimaryKey; both need setDao first. This source
 * reports that extraction must run asynchronously.
 */
package com.renvalor.dynamicforms2.multivalues.extractors;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dynamicforms.FieldToPropertyNameConverter;
import com.renvalor.dynamicforms2.multivalues.DynamicItemValue;
import com.renvalor.dynamicforms2.multivalues.DynamicItemValueDefinition;
import com.renvalor.dynamicforms2.multivalues.DynamicItemsValueSet;
import com.renvalor.dynamicforms2.multivalues.DynamicRowExtractor;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public class PersistentDaoValuesExtractor extends DynamicRowExtractor {

    private DbDao dao;
    /**
     * Maps column name to filter value. Columns flagged as query filters start as null, and values
     * persist across setupIterationFilter calls until overwritten.
     */
    protected HashMap<String, Object> queryFilterValuesMap;
    /**
     * The object getValueAtCurrentIndex reads from: either the latest iterateForShow result or,
     * after a primary-key load, the DAO itself.
     */
    private DbDao currentDaoIteration;

    public PersistentDaoValuesExtractor() {
        super();
        queryFilterValuesMap = new HashMap<>();
    }

    public void setDao(DbDao dao) {
        this.dao = dao;
    }

    @Override
    public void setValueDefinitions(List<DynamicItemValueDefinition> valueDefinitions) {
        super.setValueDefinitions(valueDefinitions);
        for (DynamicItemValueDefinition valueDefinition : valueDefinitions) {
            // se la colonna fa parte del filtro della query, allora aggiungo una variabile al filtro
            if (valueDefinition.isQueryFilter()) {
                queryFilterValuesMap.put(valueDefinition.getName(), null);
            }
        }
    }

    @Override
    protected Object getValueAtCurrentIndex(DynamicItemValueDefinition valueDefinition) throws Exception {
        // The getter is looked up on the DAO's class but invoked on currentDaoIteration, so that
        // object must be an instance of the method's declaring class.
        Class daoClass = dao.getClass();
        Method mGet = daoClass.getMethod(valueDefinition.getGetterMethodName());
        return mGet.invoke(currentDaoIteration);
    }

    /**
     * The key or filter pairs first overwrite or add map entries. Then each entry, including those
     * from earlier calls or still null, goes to the DAO setter whose name
     * FieldToPropertyNameConverter builds from "set" and the field name. Fields with no such
     * setter are skipped, and a failing setter call is printed while the next field is still
     * tried.
     */
    public void setupIterationFilter(DynamicItemsValueSet filterValues) {
        for (DynamicItemValue pair : filterValues) {
            queryFilterValuesMap.put(pair.getName(), pair.getValue());
        }
        Method mSet;
        for (String fieldName : queryFilterValuesMap.keySet()) {
            mSet = null;
            String filterRuleName = "set";
            try {
                // cerco il metodo giusto
                for (Method method : dao.getClass().getMethods()) {
                    if (method.getName().equals(FieldToPropertyNameConverter.convertFieldName(filterRuleName, fieldName))) {
                        mSet = method;
                        break;
                    }
                }
                // se ho trovato il metodo, chiamo il metodo con il parametro corretto
                if (mSet != null) {
                    mSet.invoke(dao, queryFilterValuesMap.get(fieldName));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public DynamicRowValues extractNextRow() {
        DynamicRowValues retObj = new DynamicRowValues();
        errorInfo info = new errorInfo();
        // A null result ends extraction, so extractNextRow returns null.
        currentDaoIteration = dao.iterateForShow(info);
        if (currentDaoIteration != null) {
            fillRowValues(retObj);
        } else
            retObj = null;
        return retObj;
    }

    @Override
    public DynamicRowValues extractRowByKey(DynamicItemsValueSet key) {
        DynamicRowValues retObj = new DynamicRowValues();
        errorInfo info = new errorInfo();
        // The key values set here stay in queryFilterValuesMap and are applied again on later
        // filter setups.
        setupIterationFilter(key);
        // Returns null when getByPrimaryKey reports failure; the errorInfo it fills is not read
        // here.
        if (dao.getByPrimaryKey(info)) {
            currentDaoIteration = dao;
            fillRowValues(retObj);
        } else
            retObj = null;
        return retObj;
    }

    @Override
    public boolean needAsyncExtraction() {
        return true;
    }
}
