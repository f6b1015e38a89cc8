package com.bradaza.gcframework.utils;

import com.bradaza.gcframework.config.ConfigConstants;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * Builds framework results {"code":C,"message":"...","data":D}: C is 0 success, 1 failure,
 * 2 cancel; D is a JSON object or array, or "".
 */
public class ResultJsonUtil {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILED = 1;
    public static final int CODE_CANCEL = 2;

    /**
     * Failure of the named API, e.g. {"code":1,"message":"gameUpdate: No channel","data":""}.
     */
    public static String buildResultJson(String apiName, String message) {
        return buildResultJson(CODE_FAILED, apiName + ": " + message, null);
    }

    public static String buildResultJson(int code, String message, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message == null ? "" : message);
        if (data == null || data.isJsonNull() || data.isJsonPrimitive()) {
            result.add("data", new JsonPrimitive(""));
        } else {
            result.add("data", data);
        }
        return result.toString();
    }

    /**
     * Turns a channel string into a framework result with the given code: its errMsg becomes the
     * message, other JSON becomes the data. Text that is no JSON object gives an empty message.
     */
    public static String buildChannelResultJson(int code, String channelString) {
        JsonObject channel = parseObject(channelString);
        if (channel != null && !channel.has(ConfigConstants.RESPONSE_MSG_KEY)) {
            return buildResultJson(code, "", channel);
        }
        return buildResultJson(code, getChannelMessage(channelString), null);
    }

    /**
     * The errMsg of a channel string, or "" when it has none.
     */
    public static String getChannelMessage(String channelString) {
        JsonObject channel = parseObject(channelString);
        if (channel == null || !channel.has(ConfigConstants.RESPONSE_MSG_KEY)) {
            return "";
        }
        return channel.get(ConfigConstants.RESPONSE_MSG_KEY).getAsString();
    }

    /**
     * The JSON object in the text, or null when the text holds none.
     */
    public static JsonObject parseObject(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
