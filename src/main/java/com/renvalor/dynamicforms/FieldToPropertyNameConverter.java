package com.renvalor.dynamicforms;

/**
 * Turns a field name into the name of its accessor: the prefix followed by each part of the name
 * (split on underscores) with its first letter in upper case, e.g. ("get", "user_name") gives
 * "getUserName".
 */
public class FieldToPropertyNameConverter {

    public static String convertFieldName(String prefix, String fieldName) {
        StringBuilder name = new StringBuilder(prefix);
        // Empty parts are skipped and the rest of each part is kept, so ("get", "__user_ID") gives
        // "getUserID".
        for (String part : fieldName.split("_")) {
            if (part.length() > 0)
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.toString();
    }
}
