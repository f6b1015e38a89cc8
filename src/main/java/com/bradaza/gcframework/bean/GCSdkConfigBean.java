/*
 * Holds the SDK's access configuration in fields that start with built-in defaults and are
 * overwritten through setters. Most String getters strip every double-quote character before
 * returning, so a value stored as "\"1\"" reads back as "1". adParams, cpExtra and extra are
 * returned exactly as stored, and the two cycle times are plain ints. Only getDataUrl falls back
 * to another source, the data host from GCGlobalConfig, when its field is empty.
 */
package com.bradaza.gcframework.bean;

import com.bradaza.gcframework.global.GCGlobalConfig;
import com.bradaza.gcframework.utils.JsonValidator;

/**
 * 查询接入配置数据
 */

public class GCSdkConfigBean {
    /**
     * Defaults to the text "[1]". getPayType removes only double quotes, so the brackets stay and
     * callers receive "[1]".
     */
    private String payType = "[1]";
    private String isOfficial = "0";//是否是正式平台
    private String enableLog = "1";//是否开启日志
    private String enableApp = "1";//是否开启应用数据收集
    private String enableData = "1";//是否开启数据收集
    private String enableServer = "1";//是否开启截停接口
    private String enableActivity = "0";//是否开启活动接口
    private String enableLogin = "1"; //是否开启登录接口
    private String loginDisableMsg = ""; //截停提示信息
    private String enablePay = "0";//是否开启支付
    private String enableCertification = "close";//实名制开关
    private String certificationUrl = "";//实名制地址
    private String dataUrl = ""; //运营数据地址
    private String logUrl = "";//日志地址
    private String activeUrl = "";//活动站域名地址
    private String sdkVersion = "";//sdk版本号
    private String serverUrl="";      //获取区服http地址

    private String backupServerUrl="";      //获取区服http地址 backup
    private String activeApiUrl="";        //获取激活码地址
    private String webUrl="";               // 分享链接地址
    private String ossConfig="";        //oss初始化参数json串
    /**
     * Like the other URL fields these start empty and have no fallback; an empty value is returned
     * as "". Only dataUrl falls back.
     */
    private String questionUrl="";
    private String redeemCodeUrl="";

    private String enableLocalLog = "-1"; //是否开启本地日志
    private String enableUploadAvatar = "0"; //是否开启上传头像
    private String enableAntiaddiction = "0"; //是否开启抗沉迷
    private String enableShowAD = "0"; //是否开启SDK广告显示
    private String adParams = ""; //广告参数

    /**
     * Both cycle times default to 60 and are stored as ints, so no quote stripping applies to
     * them.
     */
    private int heartbeat_cycle_time = 60;    //心跳回传周期
    private int session_upload_cycle_time = 60;    //会话时长回传周期

    /**
     * Neither of these has a stripping getter; both are returned exactly as set.
     */
    private String cpExtra = "";//cp额外参数
    private String extra = "";//SDK端扩展参数

    /**
     * Setters store values unchanged, quotes included, and stripping happens only on read. Any
     * field read through a stripping getter must stay non-null, because replace on null throws
     * NullPointerException.
     */
    public void setCpExtra(String cpExtra) {
        this.cpExtra = cpExtra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setIsOfficial(String isOfficial) {
        this.isOfficial = isOfficial;
    }

    public void setEnableLog(String enableLog) {
        this.enableLog = enableLog;
    }

    public void setEnableApp(String enableApp) {
        this.enableApp = enableApp;
    }

    public void setEnableData(String enableData) {
        this.enableData = enableData;
    }

    public void setEnableServer(String enableServer) {
        this.enableServer = enableServer;
    }

    public void setEnableActivity(String enableActivity) {
        this.enableActivity = enableActivity;
    }

    public void setEnableLogin(String enableLogin) {
        this.enableLogin = enableLogin;
    }

    public void setLoginDisableMsg(String loginDisableMsg) {
        this.loginDisableMsg = loginDisableMsg;
    }

    public void setEnablePay(String enablePay) {
        this.enablePay = enablePay;
    }

    public void setEnableCertification(String enableCertification) {
        this.enableCertification = enableCertification;
    }

    public void setCertificationUrl(String certificationUrl) {
        this.certificationUrl = certificationUrl;
    }

    /**
     * JsonValidator.isEmpty selects the branch. An empty dataUrl, such as the default "", yields
     * GCGlobalConfig's data host unchanged. A value that has been set is returned with its quotes
     * removed, so a stored "\"x\"" gives x.
     */
    public String getDataUrl() {
        if(JsonValidator.isEmpty(this.dataUrl)){
            return GCGlobalConfig.getInstance().getDataHost();
        }else {
            return this.dataUrl.replace("\"", "");
        }
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setBackupServerUrl(String backupServerUrl) {
        this.backupServerUrl = backupServerUrl;
    }

    public void setActiveApiUrl(String activeApiUrl) {
        this.activeApiUrl = activeApiUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setOssConfig(String ossConfig) {
        this.ossConfig = ossConfig;
    }

    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }

    public void setRedeemCodeUrl(String redeemCodeUrl) {
        this.redeemCodeUrl = redeemCodeUrl;
    }

    public void setEnableLocalLog(String enableLocalLog) {
        this.enableLocalLog = enableLocalLog;
    }

    public void setEnableUploadAvatar(String enableUploadAvatar) {
        this.enableUploadAvatar = enableUploadAvatar;
    }

    public void setEnableAntiaddiction(String enableAntiaddiction) {
        this.enableAntiaddiction = enableAntiaddiction;
    }

    public void setEnableShowAD(String enableShowAD) {
        this.enableShowAD = enableShowAD;
    }

    public void setAdParams(String adParams) {
        this.adParams = adParams;
    }

    public void setHeartbeat_cycle_time(int heartbeat_cycle_time) {
        this.heartbeat_cycle_time = heartbeat_cycle_time;
    }

    public void setSession_upload_cycle_time(int session_upload_cycle_time) {
        this.session_upload_cycle_time = session_upload_cycle_time;
    }

    /**
     * replace removes every quote character, not just the surrounding pair, so a stored "\"a\"b\""
     * reads back as ab.
     */
    public String getActiveApiUrl() {
        return this.activeApiUrl.replace("\"", "");
    }

    public String getActiveUrl() {
        return this.activeUrl.replace("\"", "");
    }

    /**
     * Returned without quote stripping, unlike the flag and URL getters around it.
     */
    public String getAdParams() {
        return this.adParams;
    }

    public String getBackupServerUrl() {
        return this.backupServerUrl.replace("\"", "");
    }

    public String getCertificationUrl() {
        return this.certificationUrl.replace("\"", "");
    }

    public String getCpExtra() {
        return cpExtra;
    }

    public String getEnableActivity() {
        return this.enableActivity.replace("\"", "");
    }

    public String getEnableAntiaddiction() {
        return this.enableAntiaddiction.replace("\"", "");
    }

    public String getEnableApp() {
        return this.enableApp.replace("\"", "");
    }

    public String getEnableCertification() {
        return this.enableCertification.replace("\"", "");
    }

    public String getEnableData() {
        return this.enableData.replace("\"", "");
    }

    public String getEnableLocalLog() {
        return this.enableLocalLog.replace("\"", "");
    }

    public String getEnableLog() {
        return this.enableLog.replace("\"", "");
    }

    public String getEnableLogin() {
        return this.enableLogin.replace("\"", "");
    }

    public String getEnablePay() {
        return this.enablePay.replace("\"", "");
    }

    public String getEnableServer() {
        return this.enableServer.replace("\"", "");
    }

    public String getEnableShowAD() {
        return this.enableShowAD.replace("\"", "");
    }

    public String getEnableUploadAvatar() {
        return this.enableUploadAvatar.replace("\"", "");
    }

    public String getExtra() {
        return extra;
    }

    /**
     * The cycle times are ints and are returned directly, with no string processing.
     */
    public int getHeartbeat_cycle_time() {
        return this.heartbeat_cycle_time;
    }

    public String getIsOfficial() {
        return this.isOfficial.replace("\"", "");
    }

    public String getLogUrl() {
        return this.logUrl.replace("\"", "");
    }

    /**
     * The message text also loses any quote characters it contains, including ones inside a
     * sentence.
     */
    public String getLoginDisableMsg() {
        return this.loginDisableMsg.replace("\"", "");
    }

    /**
     * Every quote is removed, including those inside the value, so JSON text {"k":"v"} comes back
     * as {k:v}.
     */
    public String getOssConfig() {
        return this.ossConfig.replace("\"", "");
    }

    public String getPayType() {
        return this.payType.replace("\"", "");
    }

    public String getQuestionUrl() {
        return this.questionUrl.replace("\"", "");
    }

    public String getRedeemCodeUrl() {
        return this.redeemCodeUrl.replace("\"", "");
    }

    public String getSdkVersion() {
        return this.sdkVersion.replace("\"", "");
    }

    public String getServerUrl() {
        return this.serverUrl.replace("\"", "");
    }

    public int getSession_upload_cycle_time() {
        return this.session_upload_cycle_time;
    }

    public String getWebUrl() {
        return this.webUrl.replace("\"", "");
    }
}
