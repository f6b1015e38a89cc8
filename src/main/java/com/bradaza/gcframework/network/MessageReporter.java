/*
 * Posts a JSON body to the configured host plus the message API path through the shared
 * HttpRequestManager, and passes the caller's callback through unchanged. One lazily created
 * instance serves every caller.
 */
package com.bradaza.gcframework.network;

import com.bradaza.gcframework.callback.GCDataCallbackInterface;
import com.bradaza.gcframework.config.ConfigConstants;
import com.bradaza.gcframework.global.GCGlobalConfig;
import com.google.gson.JsonObject;

/**
 * Acknowledges a server prompt to the message URL.
 */
public class MessageReporter {

    private static MessageReporter instance = null;

    /**
     * Synchronized, so threads that race on the first call still end up sharing one instance.
     */
    public static synchronized MessageReporter getInstance() {
        if (instance == null) {
            instance = new MessageReporter();
        }
        return instance;
    }

    public void sendRequest(JsonObject json, GCDataCallbackInterface callback) {
        HttpRequestManager.getInstance().sendRequest(
                GCGlobalConfig.getInstance().getHost() + ConfigConstants.API_MESSAGE, json, callback);
    }
}
