/*
 * The single instance is built on the first getInstance call. The constructor reads
 * gc_config.properties from the classpath and copies each entry as a string into channelConfig,
 * which the named getters read with an empty-string default. The channel map is built lazily by
 * reflection on first request. The SDK config, activity and init flag are plain fields set by
 * other code. getInstance and the channel map are synchronized; the other getters and setters are
 * not.
 */
package com.bradaza.gcframework.global;

import android.app.Activity;

import com.bradaza.gcframework.GCChannelBaseAccess;
import com.bradaza.gcframework.bean.GCSdkConfigBean;
import com.bradaza.gcframework.config.ConfigConstants;
import com.bradaza.gcframework.utils.GCLogUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Process-wide configuration: every property of gc_config.properties (as strings in one
 * JsonObject), the channels named by channelList, the SDK config answered by the server, the game
 * activity and the init status.
 */
public class GCGlobalConfig {

    private static GCGlobalConfig instance = null;

    private JsonObject channelConfig = new JsonObject();
    private Map<String, GCChannelBaseAccess> gcChannelBaseAccessList;
    private GCSdkConfigBean gcSdkConfigBean = new GCSdkConfigBean();
    private Activity activityContext;
    private boolean isInitStatus = false;

    public static synchronized GCGlobalConfig getInstance() {
        if (instance == null) {
            instance = new GCGlobalConfig();
        }
        return instance;
    }

    private GCGlobalConfig() {
        Properties p = new Properties();
        InputStream in = GCGlobalConfig.class.getResourceAsStream(ConfigConstants.PROPERTIES_PATH);
        // With no properties file the config stays empty and every named getter returns "".
        if (in == null) {
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            p.load(reader);
        } catch (Exception e) {
            GCLogUtil.e(ConfigConstants.ERROR_TAG, e);
        }
        for (String key : p.stringPropertyNames()) {
            channelConfig.addProperty(key, p.getProperty(key));
        }
    }

    public JsonObject getChannelConfig() {
        return channelConfig;
    }

    private String getConfigValue(String key) {
        // A missing key gives "" rather than null, so callers can test the length without a null
        // check.
        if (channelConfig.has(key)) {
            return channelConfig.get(key).getAsString();
        }
        return "";
    }

    public String getGameId() {
        return getConfigValue("gameId");
    }

    public String getChannelId() {
        return getConfigValue("channelId");
    }

    public String getHost() {
        return getConfigValue("host");
    }

    public String getDataHost() {
        return getConfigValue("dataHost");
    }

    public String getChannelServerVersion() {
        return getConfigValue("channelServerVersion");
    }

    public String getTestMode() {
        return getConfigValue("testMode");
    }

    /**
     * The logos of the splash, or null when none are configured.
     */
    public JsonArray getLogoArray() {
        // logoArray holds JSON array text, for example ["a.png","b.png"]; an absent key or text
        // that is not an array gives null.
        String logos = getConfigValue("logoArray");
        if (logos.length() == 0) {
            return null;
        }
        try {
            return JsonParser.parseString(logos).getAsJsonArray();
        } catch (Exception e) {
            GCLogUtil.e(ConfigConstants.ERROR_TAG, e);
            return null;
        }
    }

    /**
     * Built once: each name of channelList becomes an instance of CHANNEL_CLASS_FORMAT, keyed by
     * that name. A name whose class can't be made is left out.
     */
    public synchronized Map<String, GCChannelBaseAccess> getGCChannelBaseAccessList() {
        // The map is built only once, so a channel that failed is not tried again on later calls.
        if (gcChannelBaseAccessList == null) {
            gcChannelBaseAccessList = new LinkedHashMap<String, GCChannelBaseAccess>();
            // For channelList "alpha, beta,,gamma", split and trim give alpha, beta and gamma, and
            // the empty name is skipped; the LinkedHashMap keeps that order.
            for (String channel : getConfigValue("channelList").split(",")) {
                channel = channel.trim();
                if (channel.length() == 0) {
                    continue;
                }
                try {
                    // Needs a public no-argument constructor. A class that is missing, can't be
                    // built, or is not a GCChannelBaseAccess throws; the error is logged and that
                    // name is left out of the map.
                    Class<?> channelClass = Class.forName(String.format(ConfigConstants.CHANNEL_CLASS_FORMAT, channel));
                    gcChannelBaseAccessList.put(channel, (GCChannelBaseAccess) channelClass.newInstance());
                } catch (Exception e) {
                    GCLogUtil.e(ConfigConstants.ERROR_TAG, e);
                }
            }
        }
        return gcChannelBaseAccessList;
    }

    public GCSdkConfigBean getGCSdkConfigBean() {
        return gcSdkConfigBean;
    }

    public void setGCSdkConfigBean(GCSdkConfigBean gcSdkConfigBean) {
        this.gcSdkConfigBean = gcSdkConfigBean;
    }

    public Activity getActivityContext() {
        return activityContext;
    }

    public void setActivityContext(Activity activityContext) {
        this.activityContext = activityContext;
    }

    public boolean getIsInitStatus() {
        return isInitStatus;
    }

    public void setIsInitStatus(boolean isInitStatus) {
        this.isInitStatus = isInitStatus;
    }
}
