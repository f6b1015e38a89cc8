/*
 * Gathers the details of one crash report on top of the identifiers inherited from
 * GCParamBaseBean, plus a reference to a separate device-information object. Values are set one at
 * a time through setters and read back unchanged. Nothing here formats the crash date, checks
 * lengths or keeps the fields consistent with each other.
 */
package com.bradaza.gcframework.bean.params;

public class GCParamCrashBean extends GCParamBaseBean {
    private String gameVersion;        // 游戏版本
    private String manufacturer;
    private String brandType;           // 品牌型号
    private String osVersion;           // 系统版本
    private String resolution;          // 分辨率
    private String netenvir;            // 网络环境
    private String telecomoper;         // 运营商
    private String crashLabel;          // 错误摘要
    private String crashDate;           // 崩溃时间
    private String crashLog;            // 崩溃日志报告
    /**
     * Primitive long, so an online time that was never set reads as 0 and cannot be told apart
     * from a real 0; optime_client below behaves the same way.
     */
    private long gcGameOnlineTime;
    /**
     * Starts as an empty string instead of null, so a reader gets "" if setGcSessionId is never
     * called; passing null to that setter still replaces it with null.
     */
    private String gcSessionId = "";
    private long optime_client;
    /**
     * Only the reference is stored, so later changes made through the same device object also show
     * up when it is read back from here.
     */
    private GCParamDeviceBean gcParamDeviceBean; // 设备信息
    /**
     * Defaults to 0 until setCode is called; no other value is assigned anywhere in this class.
     */
    private int code = 0;

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setNetenvir(String netenvir) {
        this.netenvir = netenvir;
    }

    public void setTelecomoper(String telecomoper) {
        this.telecomoper = telecomoper;
    }

    public void setCrashLabel(String crashLabel) {
        this.crashLabel = crashLabel;
    }

    public void setOptime_client(long optime_client) {
        this.optime_client = optime_client;
    }

    public void setCrashLog(String crashLog) {
        this.crashLog = crashLog;
    }

    /**
     * The accessor pair is named deviceBean while the field is gcParamDeviceBean, so tools that
     * derive property names from getters and setters see "deviceBean".
     */
    public void setDeviceBean(GCParamDeviceBean gcParamDeviceBean) {
        this.gcParamDeviceBean = gcParamDeviceBean;
    }

    public void setCrashDate(String crashDate) {
        this.crashDate = crashDate;
    }

    public void setGcGameOnlineTime(long gcGameOnlineTime) {
        this.gcGameOnlineTime = gcGameOnlineTime;
    }

    public void setGcSessionId(String gcSessionId) {
        this.gcSessionId = gcSessionId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getBrandType() {
        return brandType;
    }

    public int getCode() {
        return code;
    }

    public String getCrashDate() {
        return crashDate;
    }

    public String getCrashLabel() {
        return crashLabel;
    }

    public String getCrashLog() {
        return crashLog;
    }

    public GCParamDeviceBean getDeviceBean() {
        return gcParamDeviceBean;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public long getGcGameOnlineTime() {
        return gcGameOnlineTime;
    }

    public String getGcSessionId() {
        return gcSessionId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getNetenvir() {
        return netenvir;
    }

    public long getOptime_client() {
        return optime_client;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getResolution() {
        return resolution;
    }

    public String getTelecomoper() {
        return telecomoper;
    }
}
