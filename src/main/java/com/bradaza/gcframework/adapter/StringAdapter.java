/*
 * Gson adapter for String values. Reading returns the element's JSON text rather than its plain
 * string value. Writing turns a null String into an empty JSON string and any other String into a
 * string primitive.
 */
package com.bradaza.gcframework.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads any element as its JSON text and writes null strings as "".
 */
public class StringAdapter implements JsonDeserializer, JsonSerializer {

    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return readString(jsonElement,type,jsonDeserializationContext);
    }

    @Override
    public JsonElement serialize(Object o, Type type, JsonSerializationContext jsonSerializationContext) {
        // The cast requires o to be a String or null; any other type throws ClassCastException.
        return writeString((String)o,type,jsonSerializationContext);
    }

    public JsonElement writeString(String obj, Type type, JsonSerializationContext context) {
        // A null value is written as "" instead of JSON null.
        if(obj == null){
            return new JsonPrimitive("");
        }
        return new JsonPrimitive(obj.toString());
    }

    public String readString(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        try {
            // toString serializes the element as JSON, so a string abc comes back as "\"abc\""
            // with its quotes and JSON escapes, the number 5 as "5", and an object as its full
            // JSON text.
            return json.toString();
        } catch (Exception e) {

        }
        return "";
    }
}
