/*
 * Holds a snapshot of device, telephony and network details as separate fields, storing each value
 * exactly as its setter receives it. Most fields already carry get or is in their own names, so
 * their accessors come out as getGetX and setGetX. Tools that derive property names from accessors
 * therefore see names such as getModel rather than model. Most yes-or-no values use boxed Boolean,
 * which stays null until set, while the phone flag is a primitive that defaults to false.
 */
package com.bradaza.gcframework.bean.params;

public class GCParamDeviceBean {
    /**
     * Kept apart from getDeviceId below and from the deviceId in GCParamBaseBean; nothing in this
     * class copies one into another or checks that they agree.
     */
    private String gcDeviceId; //GC设备id

    private String getAndroidID;
    /**
     * A primitive, so an object whose setIsPhone was never called reports false rather than
     * "unknown".
     */
    private boolean isPhone;//是否是手机
    private String getDeviceId;//唯一的设备ID
    private String getSimOperatorName;//获取运营商,返回运营字符串
    /**
     * Stored as a String despite its is prefix, so the SIM state is held as text and returned
     * exactly as given, not as true or false.
     */
    private String isSimCardReady;//获取SIM卡状态
    private String getSimOperatorByMnc;//获取运营商,返回运营字符串
    private String getPhoneType;//获取手机类型
    private String getPhoneStatus;//获取手机状态
    private String getMEID;//返回当前移动终端的唯一标识MEID
    private String getIMEI;//返回当前移动终端的唯一标识IMEI
    private String getPublicIPAddress;//得到公网IP
    private String getIPAddress;//得到IP地址
    private String getNetworkType;//得到网络类型
    private String getNetworkOperatorName;//运营商暨取得网络状态
    private String getSDKVersionName;//获取SDK版本
    private String getSDKVersionCode;//获取SDK版本
    private String getManufacturer;//获取厂商
    private String getModel;//获取设备型号
    private String getABIs;//获取ABI列表
    private String getDomainAddress;//试着解析域名
    private String getIpAddressByWifi;
    private String getGatewayByWifi;
    private String getNetMaskByWifi;
    private String getServerAddressByWifi;
    /**
     * This field and the Boolean fields below it are boxed, so each can hold null for "never set"
     * as well as true or false.
     */
    private Boolean getWifiEnabled;//得到Wifi状态
    private Boolean isWifiConnected;//当前连接状态
    private Boolean isWifiAvailable;//当前连接状态
    private Boolean is4G;
    private Boolean isConnected;//当前连接状态
    private Boolean isMobileData;//当前连接状态
    private Boolean getMobileDataEnabled;//当前连接状态
    private String getCityName;//得到所在城市名称

    /**
     * Accepts null, which puts the field back to its unset state.
     */
    public void setIsConnected(Boolean isConnected) {
        this.isConnected = isConnected;
    }

    public void setGetMobileDataEnabled(Boolean getMobileDataEnabled) {
        this.getMobileDataEnabled = getMobileDataEnabled;
    }

    public void setGetCityName(String getCityName) {
        this.getCityName = getCityName;
    }

    public void setIsMobileData(Boolean isMobileData) {
        this.isMobileData = isMobileData;
    }

    public void setIs4G(Boolean is4G) {
        this.is4G = is4G;
    }

    public void setGetWifiEnabled(Boolean getWifiEnabled) {
        this.getWifiEnabled = getWifiEnabled;
    }

    public void setIsWifiConnected(Boolean isWifiConnected) {
        this.isWifiConnected = isWifiConnected;
    }

    public void setIsWifiAvailable(Boolean isWifiAvailable) {
        this.isWifiAvailable = isWifiAvailable;
    }

    public void setGetNetworkOperatorName(String getNetworkOperatorName) {
        this.getNetworkOperatorName = getNetworkOperatorName;
    }

    public void setGetNetworkType(String getNetworkType) {
        this.getNetworkType = getNetworkType;
    }

    public void setGetIPAddress(String getIPAddress) {
        this.getIPAddress = getIPAddress;
    }


    public void setGetDomainAddress(String getDomainAddress) {
        this.getDomainAddress = getDomainAddress;
    }

    public void setGetIpAddressByWifi(String getIpAddressByWifi) {
        this.getIpAddressByWifi = getIpAddressByWifi;
    }

    public void setGetGatewayByWifi(String getGatewayByWifi) {
        this.getGatewayByWifi = getGatewayByWifi;
    }

    public void setGetNetMaskByWifi(String getNetMaskByWifi) {
        this.getNetMaskByWifi = getNetMaskByWifi;
    }

    public void setGetServerAddressByWifi(String getServerAddressByWifi) {
        this.getServerAddressByWifi = getServerAddressByWifi;
    }

    public void setGetSDKVersionName(String getSDKVersionName) {
        this.getSDKVersionName = getSDKVersionName;
    }

    public void setGetSDKVersionCode(String getSDKVersionCode) {
        this.getSDKVersionCode = getSDKVersionCode;
    }

    public void setGetAndroidID(String getAndroidID) {
        this.getAndroidID = getAndroidID;
    }

    public void setGetManufacturer(String getManufacturer) {
        this.getManufacturer = getManufacturer;
    }

    public void setGetModel(String getModel) {
        this.getModel = getModel;
    }

    public void setGetABIs(String getABIs) {
        this.getABIs = getABIs;
    }

    public void setGcDeviceId(String gcDeviceId) {
        this.gcDeviceId = gcDeviceId;
    }

    /**
     * Takes a primitive boolean, so unlike the Boolean setters it cannot receive null to mark the
     * value as unknown.
     */
    public void setIsPhone(boolean isPhone) {
        this.isPhone = isPhone;
    }

    public void setGetDeviceId(String getDeviceId) {
        this.getDeviceId = getDeviceId;
    }

    public void setGetIMEI(String getIMEI) {
        this.getIMEI = getIMEI;
    }

    public void setGetMEID(String getMEID) {
        this.getMEID = getMEID;
    }

    public void setGetPublicIPAddress(String getPublicIPAddress) {
        this.getPublicIPAddress = getPublicIPAddress;
    }

    public void setGetPhoneType(String getPhoneType) {
        this.getPhoneType = getPhoneType;
    }

    /**
     * Stores any text as given; nothing limits it to a fixed set of SIM states.
     */
    public void setIsSimCardReady(String isSimCardReady) {
        this.isSimCardReady = isSimCardReady;
    }

    public void setGetSimOperatorName(String getSimOperatorName) {
        this.getSimOperatorName = getSimOperatorName;
    }

    public void setGetSimOperatorByMnc(String getSimOperatorByMnc) {
        this.getSimOperatorByMnc = getSimOperatorByMnc;
    }

    public void setGetPhoneStatus(String getPhoneStatus) {
        this.getPhoneStatus = getPhoneStatus;
    }

    /**
     * Returns null until setGcDeviceId has been called. The same holds for every String getter in
     * this class, since none of these fields is initialized.
     */
    public String getGcDeviceId() {
        return gcDeviceId;
    }

    public String getGetABIs() {
        return getABIs;
    }

    public String getGetAndroidID() {
        return getAndroidID;
    }

    public String getGetDeviceId() {
        return getDeviceId;
    }

    public String getGetDomainAddress() {
        return getDomainAddress;
    }

    public String getGetGatewayByWifi() {
        return getGatewayByWifi;
    }

    public String getGetIMEI() {
        return getIMEI;
    }

    public String getGetIPAddress() {
        return getIPAddress;
    }

    public String getGetIpAddressByWifi() {
        return getIpAddressByWifi;
    }

    public String getGetMEID() {
        return getMEID;
    }

    public String getGetManufacturer() {
        return getManufacturer;
    }

    /**
     * Returns a boxed Boolean that is null when never set, so assigning it directly to a primitive
     * boolean throws NullPointerException. Check for null first, or compare with
     * Boolean.TRUE.equals(...).
     */
    public Boolean getGetMobileDataEnabled() {
        return getMobileDataEnabled;
    }

    public String getGetModel() {
        return getModel;
    }

    public String getGetNetMaskByWifi() {
        return getNetMaskByWifi;
    }

    public String getGetNetworkOperatorName() {
        return getNetworkOperatorName;
    }

    public String getGetNetworkType() {
        return getNetworkType;
    }

    public String getGetPhoneStatus() {
        return getPhoneStatus;
    }

    public String getGetPhoneType() {
        return getPhoneType;
    }

    public String getGetSDKVersionCode() {
        return getSDKVersionCode;
    }

    public String getGetSDKVersionName() {
        return getSDKVersionName;
    }

    public String getGetServerAddressByWifi() {
        return getServerAddressByWifi;
    }

    public String getGetSimOperatorByMnc() {
        return getSimOperatorByMnc;
    }

    public String getGetSimOperatorName() {
        return getSimOperatorName;
    }

    public Boolean getGetWifiEnabled() {
        return getWifiEnabled;
    }

    /**
     * Like the other Boolean getters here, returns null rather than false when setIs4G has not
     * been called.
     */
    public Boolean getIs4G() {
        return is4G;
    }

    public Boolean getIsConnected() {
        return isConnected;
    }

    public Boolean getIsMobileData() {
        return isMobileData;
    }

    /**
     * The only yes-or-no getter here that returns a primitive, so it never returns null and cannot
     * throw during unboxing.
     */
    public boolean getIsPhone() {
        return isPhone;
    }

    /**
     * Returns text, not a Boolean, so callers must compare the string itself rather than test it
     * as a flag.
     */
    public String getIsSimCardReady() {
        return isSimCardReady;
    }

    public Boolean getIsWifiAvailable() {
        return isWifiAvailable;
    }

    public Boolean getIsWifiConnected() {
        return isWifiConnected;
    }
}
