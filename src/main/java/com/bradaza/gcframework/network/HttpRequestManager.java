/*
 * Sends each request on a new thread. sendRequest serializes the JsonObject, and post writes it as
 * a UTF-8 JSON body, checks the status and reads the whole reply. Any exception, including a
 * status other than 200, becomes onFailed with the exception's text. Callbacks run off the main
 * thread, so callers that touch UI must switch threads first.
 */
package com.bradaza.gcframework.network;

import com.bradaza.gcframework.callback.GCDataCallbackInterface;
import com.bradaza.gcframework.config.ConfigConstants;
import com.bradaza.gcframework.global.GCGlobalConfig;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts JSON to the SDK server on a worker thread and answers on that thread: onSuccess with the
 * reply text for HTTP 200, onFailed otherwise.
 */
public class HttpRequestManager {

    /**
     * Applies to both connecting and each read of the reply: 10 s for each.
     */
    private static final int TIMEOUT_MILLIS = 10000;

    private static HttpRequestManager instance = null;

    public static synchronized HttpRequestManager getInstance() {
        if (instance == null) {
            instance = new HttpRequestManager();
        }
        return instance;
    }

    /**
     * 心跳请求
     */
    public void sendRequest(JsonObject json, GCDataCallbackInterface callback) {
        // Host and "heartbeat" are joined with nothing between them, so a host "H/" posts to
        // "H/heartbeat".
        sendRequest(GCGlobalConfig.getInstance().getHost() + ConfigConstants.API_HEARTBEAT, json, callback);
    }

    public void sendRequest(final String url, final JsonObject json, final GCDataCallbackInterface callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply;
                try {
                    // toString runs on the worker thread, so changes made to json after the call
                    // may or may not be sent.
                    reply = post(url, json.toString());
                } catch (Exception e) {
                    // The failure text is the exception's toString, such as
                    // "java.lang.IllegalStateException: HTTP 500 from ..." for a bad status.
                    callback.onFailed(String.valueOf(e));
                    return;
                }
                callback.onSuccess(reply);
            }
        }, "GCHttpRequest").start();
    }

    private String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Any other status, including other 2xx codes, counts as a failure, and the body is
            // not read.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + status + " from " + url);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    reply.write(buffer, 0, n);
                }
            }
            return new String(reply.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs on every exit, including the throw for a status other than 200.
            connection.disconnect();
        }
    }
}
