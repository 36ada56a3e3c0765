/*
 * Reads one data-model table column from a JSON object into protected fields, exposing only the
 * name and type through getters. fromJSON reads the keys in a fixed order, and the first missing
 * or wrongly typed required key throws JSONException. That exception is logged and turned into a
 * false result, and any fields assigned before it keep their new values. Description and Comment
 * are the only optional keys.
 */
package com.renvalor.dblib.AppsDataModel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.frameworktypes.FrameworkTypes;
import com.renvalor.commonobjects.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Colonna di una tabella del data model, letta da JSON.
 */
public class AppTableColumn implements JSONDeserializable {

    //region [Rheforma] Protected
    protected static final String columnNameTag = "ColumnName";
    protected static final String columnTypeTag = "ColumnType";
    protected static final String lengthTag = "Length";
    protected static final String precisionTag = "Precision";
    protected static final String scaleTag = "Scale";
    protected static final String nullableTag = "Nullable";
    protected static final String isSyncStampTag = "IsSyncStamp";
    protected static final String isI18nTag = "IsI18n";
    protected static final String descriptionTag = "Description";
    protected static final String commentTag = "Comment";

    /**
     * These fields are set by fromJSON; until it runs they hold Java defaults (null, 0, false).
     */
    protected String columnName;
    protected int columnType;
    protected int length;
    protected int precision;
    protected int scale;
    protected boolean nullable;
    protected boolean isSyncStamp;
    protected boolean isI18n;
    protected String description;
    protected String comment;
    //endregion

    //region [GetterSetter]

    public String getColumnName() {
        return columnName;
    }

    public int getColumnType() {
        return columnType;
    }

    //endregion

    @Override
    public boolean fromJSON(JSONObject jsonColumn) {
        try {
            columnName = jsonColumn.getString(columnNameTag);

            // columnType stores what FrameworkTypes.getType returns for the JSON integer, not
            // necessarily that integer itself.
            columnType = FrameworkTypes.getType(jsonColumn.getInt(columnTypeTag));
            length = jsonColumn.getInt(lengthTag);
            precision = jsonColumn.getInt(precisionTag);
            scale = jsonColumn.getInt(scaleTag);
            nullable = jsonColumn.getBoolean(nullableTag);
            isSyncStamp = jsonColumn.getBoolean(isSyncStampTag);
            isI18n = jsonColumn.getBoolean(isI18nTag);
            // Description and Comment use optString, so a missing key yields an empty string
            // instead of an exception.
            description = jsonColumn.optString(descriptionTag);
            comment = jsonColumn.optString(commentTag);

        } catch (JSONException e) {
            // Returning false here leaves the object partly filled with the values read before the
            // failing key.
            Logger.Log(e);
            return false;
        }

        return true;
    }
}
