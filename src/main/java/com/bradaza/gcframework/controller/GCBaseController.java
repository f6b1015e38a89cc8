/*
 * Builds the fields shared by requests to the SDK server. Values from GCGlobalConfig and
 * ConfigConstants are set on a GCParamBaseBean, which GsonHelper turns into a JsonObject that
 * callers can add their own fields to.
 */
package com.bradaza.gcframework.controller;

import android.app.Activity;
import android.provider.Settings;

import com.bradaza.gcframework.bean.params.GCParamBaseBean;
import com.bradaza.gcframework.config.ConfigConstants;
import com.bradaza.gcframework.global.GCGlobalConfig;
import com.bradaza.gcframework.helper.GsonHelper;
import com.google.gson.JsonObject;

/**
 * Base of the controllers that talk to the SDK server.
 */
public class GCBaseController {

    /**
     * The fields every request carries: gameId, channelId, SDK version, platform and device id.
     */
    public JsonObject makePublicParams() {
        GCParamBaseBean bean = new GCParamBaseBean();
        bean.setGameId(GCGlobalConfig.getInstance().getGameId());
        bean.setChannelId(GCGlobalConfig.getInstance().getChannelId());
        bean.setGcSdk_Lite_Version(ConfigConstants.SDK_VERSION);
        bean.setPlatType(ConfigConstants.PLAT_TYPE);
        String deviceId = null;
        Activity activity = GCGlobalConfig.getInstance().getActivityContext();
        if (activity != null) {
            deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Before an activity is registered in GCGlobalConfig no ANDROID_ID can be read; null is
        // sent as "" so the field still appears, since Gson drops null fields by default.
        bean.setDeviceId(deviceId == null ? "" : deviceId);
        return GsonHelper.getInstance().toJsonTree(bean).getAsJsonObject();
    }
}
