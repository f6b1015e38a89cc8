package com.bradaza.gcframework.utils;

import com.google.gson.JsonObject;

/**
 * Emptiness checks for texts and JSON objects.
 */
public class JsonValidator {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNotEmpty(JsonObject json) {
        return json != null && json.size() > 0;
    }

    /**
     * A JSON object is valid when it holds at least one member.
     */
    public static boolean isValid(JsonObject json) {
        return isNotEmpty(json);
    }
}
