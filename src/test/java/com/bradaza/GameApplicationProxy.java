/*
 * Records, in arrival order, each application hook it receives in the static calls list: the
 * package name on attach, the channel config text on create and the orientation on a configuration
 * change. Tests read that list.
 */
package com.bradaza;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.bradaza.gcframework.listener.IApplicationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's application proxy, named by the meta-data GC_APPLICATION_PROXY_NAME: writes down
 * each hook GCApplication forwards.
 */
public class GameApplicationProxy implements IApplicationListener {

    /**
     * Static and never cleared here, so entries stay until a test clears the list.
     */
    public static final List<String> calls = new ArrayList<String>();

    @Override
    public void onProxyAttachBaseContext(Application application, Context base) {
        calls.add("attach " + application.getPackageName());
    }

    @Override
    public void onProxyCreate(Application application, Context base, String channelConfig) {
        calls.add("create " + channelConfig);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        calls.add("configuration " + newConfig.orientation);
    }
}
