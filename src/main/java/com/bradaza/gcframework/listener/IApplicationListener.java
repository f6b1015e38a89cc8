package com.bradaza.gcframework.listener;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Application proxy of the game, named by the meta-data GC_APPLICATION_PROXY_NAME; GCApplication
 * forwards its lifecycle to it.
 */
public interface IApplicationListener {

    void onProxyAttachBaseContext(Application application, Context base);

    void onProxyCreate(Application application, Context base, String channelConfig);

    void onProxyConfigurationChanged(Configuration newConfig);
}
