/*
 * Stores the last multi-stamp session state in user preferences as JSON and restores it. The state
 * has an employee ident for entities, a tuple-view lock flag and a map from entity type to an
 * optional entity ident. save writes toJson into the preference value, and getSaved reads it back
 * through fromJson. JSON errors are recorded in the caller's errorInfo instead of thrown. An
 * instance is always returned, holding whatever fields were parsed before any error.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrobjects.GTL.HREntityIdent;
import com.renvalor.hrobjects.app.HRPrefsContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HRMultiClassicStampsSession {

    /**
     * Written under the version key in every saved session.
     */
    private static final int VERSION = 1; // v1

    private HREmpIdent empIdentForEntities = null;
    private boolean hasTupleViewBeenLocked = false;

    /**
     * Null means no map was saved; a type mapped to null records the type without a value, and
     * both survive a round trip.
     */
    private HashMap<IHREntity.EntityType, HREntityIdent> entitiesTypeWithValues = null;

    public HREmpIdent getEmpIdentForEntities() {
        return empIdentForEntities;
    }

    public boolean hasTupleViewBeenLocked() {
        return hasTupleViewBeenLocked;
    }

    public HashMap<IHREntity.EntityType, HREntityIdent> getEntitiesTypeWithValues() {
        return entitiesTypeWithValues;
    }


    public void setEmpIdentForEntities(HREmpIdent empIdentForEntities) {
        this.empIdentForEntities = empIdentForEntities;
    }

    public void setHasTupleViewBeenLocked(boolean hasTupleViewBeenLocked) {
        this.hasTupleViewBeenLocked = hasTupleViewBeenLocked;
    }

    public void setEntitiesTypeWithValues(HashMap<IHREntity.EntityType, HREntityIdent> entitiesTypeWithValues) {
        this.entitiesTypeWithValues = entitiesTypeWithValues;
    }

    /**
     * Instances come only from newInstance and getSaved.
     */
    private HRMultiClassicStampsSession() {};

    public static HRMultiClassicStampsSession newInstance() {
        return new HRMultiClassicStampsSession();
    }

    /**
     * Never returns null; parse failures are recorded in retError instead of thrown.
     */
    public static HRMultiClassicStampsSession getSaved(errorInfo retError) {

        HRMultiClassicStampsSession retInstance = null;

        try {
            retInstance = fromJson(HRPrefsContext.get().getHR_USER_LOCAL_StampMultiLastSession(), retError);
        } catch (JSONException jex) {
            retError.addError(jex);
            retInstance = HRMultiClassicStampsSession.newInstance();
        }

        return retInstance;
    }

    public void save(errorInfo retError){
        // The JSON is stored even if toJson hit an error part way, so a partial session can be
        // saved.
        HRPrefsContext.get().setHR_USER_LOCAL_StampMultiLastSession(toJson(retError));
    }

    private JSONObjectExt toJson(errorInfo retError) {

        JSONObjectExt json = new JSONObjectExt();

        try {

            json.put(Keys.VERSION, VERSION);

            if (empIdentForEntities != null) {
                json.put(Keys.EMP_IDENT_FOR_ENTITIES, empIdentForEntities.toJson());
            }
            json.put(Keys.HAS_TUPLE_VIEW_BEEN_LOCKED, hasTupleViewBeenLocked);

            if (entitiesTypeWithValues != null) {

                JSONArray entitiesTypeWithValuesJson = new JSONArray();

                // Each entry becomes an object holding the type's integer HR code; the value key
                // is omitted when the ident is null.
                for (Map.Entry<IHREntity.EntityType, HREntityIdent> entry : entitiesTypeWithValues.entrySet()) {

                    JSONObjectExt entityJson = new JSONObjectExt();

                    entityJson.put(Keys.ENTITY_TYPE, entry.getKey().getHRcode());

                    if (entry.getValue() != null) {
                        entityJson.put(Keys.ENTITY_VALUE, entry.getValue().toJSON());
                    }

                    entitiesTypeWithValuesJson.put(entityJson);
                }

                json.put(Keys.ENTITIES_TYPE_WITH_VALUES, entitiesTypeWithValuesJson);
            }

        } catch (JSONException ex) {
            retError.addError(ex);
        }

        return json;
    }

    private static HRMultiClassicStampsSession fromJson(JSONObjectExt json, errorInfo retError) {

        HRMultiClassicStampsSession instance = HRMultiClassicStampsSession.newInstance();

        try {

            // A session saved without an employee ident has no such key; the ident stays null.
            JSONObject empIdentJson = json.optJSONObject(Keys.EMP_IDENT_FOR_ENTITIES);
            if (empIdentJson != null)
                instance.empIdentForEntities = new HREmpIdent(empIdentJson);
            // A missing flag keeps the new instance's default of false.
            instance.hasTupleViewBeenLocked = json.optBoolean(Keys.HAS_TUPLE_VIEW_BEEN_LOCKED, instance.hasTupleViewBeenLocked);

            // An absent key leaves the map null, while a saved empty array restores an empty map,
            // keeping null and empty apart.
            if (json.has(Keys.ENTITIES_TYPE_WITH_VALUES)) {

                instance.entitiesTypeWithValues = new HashMap<>();

                JSONArray entitiesTypeWithValuesJA = json.getJSONArray(Keys.ENTITIES_TYPE_WITH_VALUES);

                for (int i = 0; i < entitiesTypeWithValuesJA.length(); i++) {

                    JSONObject entityJSON = entitiesTypeWithValuesJA.getJSONObject(i);
                    // The type is rebuilt from the integer code written by toJson.
                    IHREntity.EntityType entityType = IHREntity.EntityType.fromHRcode(entityJSON.getInt(Keys.ENTITY_TYPE));

                    JSONObject entityValueJSON = entityJSON.optJSONObject(Keys.ENTITY_VALUE);

                    // A missing value maps the type to null, mirroring toJson omitting null
                    // values.
                    if (entityValueJSON == null) {
                        instance.entitiesTypeWithValues.put(entityType, null);
                    } else {
                        instance.entitiesTypeWithValues.put(entityType, new HREntityIdent(entityValueJSON));
                    }
                }
            }
        } catch (JSONException ex) {
            retError.addError(ex);
        }

        return instance;
    }

    /**
     * Shared by toJson and fromJson; renaming a key stops earlier saved sessions from reading that
     * field back.
     */
    private class Keys {
        static final String VERSION                          = "version";
        static final String EMP_IDENT_FOR_ENTITIES           = "empIdentForEntities";
        static final String HAS_TUPLE_VIEW_BEEN_LOCKED       = "hasTupleViewBeenLocked";
        static final String ENTITIES_TYPE_WITH_VALUES        = "entitiesTypeWithValues";
        static final String ENTITY_TYPE                      = "entityType";
        static final String ENTITY_VALUE                     = "entityValue";
    }
}
