package com.bradaza.gcframework.callback;

/**
 * Ad events of GcFramework.showAd; the channel's events reach it unchanged.
 */
public interface GCADFrameworkCallback extends GCADChannelCallback {
}
