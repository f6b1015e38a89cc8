/*
 * Holds five string identifiers that parameter objects such as GCParamCrashBean inherit. Each
 * value is stored and returned exactly as given, with no checks, trimming or defaults.
 */
package com.bradaza.gcframework.bean.params;

public class GCParamBaseBean {
    /**
     * All five fields start as null and stay null until their setter runs, so any reader must
     * handle null.
     */
    private String gameId;
    private String channelId;
    private String gcSdk_Lite_Version;
    private String platType;
    private String deviceId;

    public void setPlatType(String platType) {
        this.platType = platType;
    }

    public void setGcSdk_Lite_Version(String gcSdk_Lite_Version) {
        this.gcSdk_Lite_Version = gcSdk_Lite_Version;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGcSdk_Lite_Version() {
        return gcSdk_Lite_Version;
    }

    public String getPlatType() {
        return platType;
    }
}
