package com.bradaza.gcframework.adapter;

import com.bradaza.gclibs.gcson.JsonDeserializationContext;
import com.bradaza.gclibs.gcson.JsonDeserializer;
import com.bradaza.gclibs.gcson.JsonElement;
import com.bradaza.gclibs.gcson.JsonParseException;
import com.bradaza.gclibs.gcson.JsonSerializationContext;
import com.bradaza.gclibs.gcson.JsonSerializer;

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
        // The cast throws ClassCastException if this adapter handles a value that is not an
        // Integer.
        return writeInt((Integer)o,type,jsonSerializationContext);
    }

    public JsonElement writeInt(Integer obj, Type type, JsonSerializationContext context) {
        return null;
    }

    /**
     * Any exception, such as a non-primitive or non-numeric element, gives 0. The value 1002 is
     * also turned into 0, so 0, 1002 and unreadable input all read back the same.
     */
    public Integer readInt(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        try {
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
