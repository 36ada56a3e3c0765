/*
 * Picks and configures the row extractor that supplies a multi-values question's rows, based on
 * the question's source: inline protobuf values, a DAO class named by the question, or a JSON
 * array for any other source. Each extractor gets the question's value definitions plus its data,
 * and only the DAO extractor also receives the filter value set. The result is null when the
 * chosen source has no data or the DAO cannot be built.
 */
package com.renvalor.dynamicforms2.factories;

import com.renvalor.dblib.DbDao;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicMultiValuesQuestion;
import com.renvalor.dynamicforms2.multivalues.DynamicItemsValueSet;
import com.renvalor.dynamicforms2.multivalues.DynamicRowExtractor;
import com.renvalor.dynamicforms2.multivalues.extractors.JSONValuesExtractor;
import com.renvalor.dynamicforms2.multivalues.extractors.PersistentDaoValuesExtractor;
import com.renvalor.dynamicforms2.multivalues.extractors.ProtoValuesExtractor;

public class ValuesExtractorFactory {

    public static DynamicRowExtractor createExtractor(DynamicMultiValuesQuestion question, DynamicItemsValueSet filterValueSet) {
        DynamicRowExtractor extractor = null;
        switch (question.getSource()) {
            // proto values
            case DynamicMultiValuesQuestion.VALUES_SOURCE_PROTO:
                // Without proto values no extractor is made and null is returned; there is no
                // fallback to the JSON values.
                if (question.getProtoValues() != null) {
                    extractor = new ProtoValuesExtractor();
                    ((ProtoValuesExtractor)extractor).setValueDefinitions(question.getValuesDefinitions());
                    ((ProtoValuesExtractor)extractor).setProtoValues(question.getProtoValues());
                }
                break;
            // persistent dao, instantiated by class name
            case DynamicMultiValuesQuestion.VALUES_SOURCE_DAO:
                try{
                    if( question.getSourceName() != null ){
                        // The source name must be the fully qualified name of a DbDao class with
                        // an accessible no-argument constructor; it is loaded and instantiated
                        // anew on each call.
                        Class daoType = Class.forName(question.getSourceName());
                        DbDao dao = (DbDao)daoType.newInstance();
                        extractor = new PersistentDaoValuesExtractor();
                        ((PersistentDaoValuesExtractor)extractor).setValueDefinitions(question.getValuesDefinitions());
                        ((PersistentDaoValuesExtractor)extractor).setDao(dao);
                        ((PersistentDaoValuesExtractor)extractor).setupIterationFilter(filterValueSet);
                    }
                }catch (IllegalAccessException | InstantiationException | ClassNotFoundException innerException){
                    // A missing class or a failed instantiation is only printed, leaving the
                    // extractor null.
                    innerException.printStackTrace();
                }
                break;
            // Any source value other than the proto and DAO constants is read as JSON values.
            default:
                if (question.getJsonValues() != null) {
                    extractor = new JSONValuesExtractor();
                    ((JSONValuesExtractor)extractor).setValueDefinitions(question.getValuesDefinitions());
                    ((JSONValuesExtractor)extractor).setJsonArray(question.getJsonValues());
                }
        }
        return extractor;
    }
}
