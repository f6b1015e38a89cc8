package com.bradaza.gcframework.callback;

/**
 * Ad events a channel reports while it shows an ad.
 */
public interface GCADChannelCallback {
    void onRewarded();

    void onAdShown();

    void onAdClicked();

    void onAdCompleted();

    void onAdVideoNoCompleteClosed();

    void onAdError(int code, String message);
}
