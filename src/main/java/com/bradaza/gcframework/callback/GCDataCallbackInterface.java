package com.bradaza.gcframework.callback;

/**
 * Answer of an HTTP request: the server's reply text, or a description of the failure.
 */
public interface GCDataCallbackInterface {
    void onSuccess(String dataJsonString);

    void onFailed(String errorString);
}
