package com.bradaza.gcframework.callback;

/**
 * Channel logout or exit answer, a channel string such as {"errCode":0,"errMsg":"..."}.
 */
public interface GCChannelLogoutCalback {
    void onSuccess(String jsonString);

    void onFailed(String jsonString);

    void onCancel(String jsonString);
}
