/*
 * Gson adapter for Integer values. deserialize passes every element to readInt, which never
 * throws: it maps the value 1002, and any element that cannot be read as an int, to 0. serialize
 * casts its argument to Integer and passes it to writeInt.
 */
package com.bradaza.gcframework.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads integers, turning 1002 and unreadable values into 0; writes nothing.
 */
public class IntegerAdapter implements JsonDeserializer, JsonSerializer {

    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return readInt(jsonElement,type,jsonDeserializationContext);
    }

    @Override
    public JsonElement serialize(Object o, Type type, JsonSerializationContext jsonSerializationContext) {
        // The cast requires o to be an Integer or null; any other type throws ClassCastException
        // here.
        return writeInt((Integer)o,type,jsonSerializationContext);
    }

    public JsonElement writeInt(Integer obj, Type type, JsonSerializationContext context) {
        return null;
    }

    public Integer readInt(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        try {
            // Throws for objects, arrays and JSON null, and for strings that do not parse as an
            // int. A number primitive is truncated, so 3.7 gives 3, but the string "3.7" fails and
            // the method returns 0.
            int cur = json.getAsJsonPrimitive().getAsInt();
            if (cur == 1002) {
                return 0;
            }
            return cur;
        } catch (Exception e) {

        }
        return 0;
    }
}
