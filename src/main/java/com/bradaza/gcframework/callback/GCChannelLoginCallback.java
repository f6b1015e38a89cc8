package com.bradaza.gcframework.callback;

/**
 * Channel login answer: the channel's uid and user name (either may be null) and its data string.
 */
public interface GCChannelLoginCallback {
    void onSuccess(String uid, String userName, String data);

    void onFailed(String jsonString);
}
