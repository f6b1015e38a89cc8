package com.bradaza.gcframework.callback;

/**
 * Channel payment answer: the paid order id and the channel's message string.
 */
public interface GCChannelPayCallback {
    void onSuccess(String orderId, String msg);

    void onFailed(String jsonString);
}
