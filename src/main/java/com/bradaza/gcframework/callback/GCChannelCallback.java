package com.bradaza.gcframework.callback;

/**
 * Channel answer, a channel string such as {"errCode":0,"errMsg":"..."}.
 */
public interface GCChannelCallback {
    void onSuccess(String jsonString);

    void onFailed(String jsonString);

    void onCancel(String jsonString);
}
