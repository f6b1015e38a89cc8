/*
 * Application that hands its lifecycle to a proxy IApplicationListener whose class name comes from
 * the manifest meta-data key GC_APPLICATION_PROXY_NAME. attachBaseContext installs MultiDex and
 * then builds the proxy by reflection. onCreate forwards only when ChannelChecker reports the
 * channel available, passing the global channel config as a string, or null when it is empty.
 * Configuration changes are forwarded whenever a proxy exists.
 */
package com.bradaza.gcframework;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.bradaza.gcframework.config.ConfigConstants;
import com.bradaza.gcframework.global.GCGlobalConfig;
import com.bradaza.gcframework.helper.ChannelChecker;
import com.bradaza.gcframework.listener.IApplicationListener;
import com.bradaza.gcframework.utils.GCLogUtil;
import com.bradaza.gcframework.utils.JsonValidator;

public class GCApplication extends Application{

    private static final String TAG = "GCApplication";
    private static final String PROXY_NAME = "GC_APPLICATION_PROXY_NAME";

    private IApplicationListener listener;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        if(new ChannelChecker().isChannelAvailable() && listener != null){
            if(JsonValidator.isNotEmpty(GCGlobalConfig.getInstance().getChannelConfig())){
                listener.onProxyCreate(this,getBaseContext(),
                        GCGlobalConfig.getInstance().getChannelConfig().toString());
            } else {
                listener.onProxyCreate(this,getBaseContext(),null);
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before the proxy is loaded by name, so a proxy class held in a secondary dex
        // file can be found.
        MultiDex.install(this);
        listener = initProxyApplication();
        if(listener != null) listener.onProxyAttachBaseContext(this,base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(listener != null) listener.onProxyConfigurationChanged(newConfig);
    }

    /**
     * Returns null when the meta-data bundle or key is missing, or the class cannot be found or
     * instantiated. Otherwise it returns a new instance built with the class's no-argument
     * constructor. The class must implement IApplicationListener, since a failed cast is not
     * caught here.
     */
    private IApplicationListener initProxyApplication() {
        String applicationProxyName = null;
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            applicationProxyName = appInfo.metaData.getString(PROXY_NAME);
        } catch (PackageManager.NameNotFoundException e) {
            GCLogUtil.e(ConfigConstants.LOG_TAG, e);
        } catch (Exception e) {
            return null;
        }
        if (applicationProxyName == null)
            return null;

        try {
            Class<?> delegateClass = Class.forName(applicationProxyName);
            return (IApplicationListener) delegateClass.newInstance();
        } catch (ClassNotFoundException e) {
            GCLogUtil.e(ConfigConstants.LOG_TAG, e);
        } catch (InstantiationException e) {
            GCLogUtil.e(ConfigConstants.LOG_TAG, e);
        } catch (IllegalAccessException e) {
            GCLogUtil.e(ConfigConstants.LOG_TAG, e);
        }
        return null;
    }

}
