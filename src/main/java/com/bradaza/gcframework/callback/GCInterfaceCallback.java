package com.bradaza.gcframework.callback;

/**
 * Result of a framework call, as a framework result {"code":C,"message":"...","data":D}.
 */
public interface GCInterfaceCallback {
    void onSuccess(String jsonString);

    void onFailed(String jsonString);

    void onCancel(String jsonString);
}
