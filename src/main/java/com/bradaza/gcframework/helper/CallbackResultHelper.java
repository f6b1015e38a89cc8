package com.bradaza.gcframework.helper;

import com.bradaza.gcframework.callback.GCInterfaceCallback;
import com.bradaza.gcframework.utils.ResultJsonUtil;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the callback of each API, so a result built away from the caller still reaches it.
 */
public class CallbackResultHelper {

    private static final Map<String, GCInterfaceCallback> callbacks = new HashMap<String, GCInterfaceCallback>();

    public static synchronized void registerCallback(String apiName, GCInterfaceCallback callback) {
        callbacks.put(apiName, callback);
    }

    /**
     * Calls the API's callback by the result's code: 0 onSuccess, 2 onCancel, else onFailed.
     */
    public static void handleResult(String apiName, String json) {
        GCInterfaceCallback callback;
        synchronized (CallbackResultHelper.class) {
            callback = callbacks.get(apiName);
        }
        if (callback == null) {
            return;
        }
        JsonObject result = ResultJsonUtil.parseObject(json);
        int code = result != null && result.has("code") ? result.get("code").getAsInt() : ResultJsonUtil.CODE_FAILED;
        if (code == ResultJsonUtil.CODE_SUCCESS) {
            callback.onSuccess(json);
        } else if (code == ResultJsonUtil.CODE_CANCEL) {
            callback.onCancel(json);
        } else {
            callback.onFailed(json);
        }
    }
}
