/*
 * Holds the framework's fixed strings: the version and platform sent with each request, log tags,
 * classpath resource paths, the channel class pattern, server reply keys, API path names and role
 * report values. GCGlobalConfig reads PROPERTIES_PATH, and ConfigManager fills LANG_PATH_FORMAT.
 */
package com.bradaza.gcframework.config;

/**
 * Fixed values of the framework.
 */
public interface ConfigConstants {
    String SDK_VERSION = "1.0.0";
    String PLAT_TYPE = "android";

    String LOG_TAG = "GCFramework";
    String ERROR_TAG = "GCFrameworkError";

    // 配置文件（类路径资源）
    String PROPERTIES_PATH = "/gc_config.properties";
    /**
     * ConfigManager fills %s with the lower-cased language, so "EN-US" loads
     * /gc_lang/en-us.properties.
     */
    String LANG_PATH_FORMAT = "/gc_lang/%s.properties";
    String DEFAULT_LANG = "en-us";
    // 渠道类名格式，%s 为 channelList 中的渠道名
    String CHANNEL_CLASS_FORMAT = "com.bradaza.%s.GCChannelAccess";

    // 服务器返回
    String RESPONSE_CODE_KEY = "errCode";
    String RESPONSE_MSG_KEY = "errMsg";
    String RESPONSE_DATA_KEY = "data";

    // 接口名（host 之后的路径）
    String API_INIT = "init";
    String API_LOGIN = "login";
    String API_ORDER = "order";
    String API_SINGLE_ORDER = "singleOrder";
    String API_SENSITIVE_WORD = "sensitiveWord";
    String API_HEARTBEAT = "heartbeat";
    String API_MESSAGE = "message";

    // 截停：GCSdkConfigBean.enableLogin 为 "1" 时可登录
    String LOGIN_DISABLED = "0";
    String ENABLED = "1";

    // 角色数据
    String ROLE_TYPE_KEY = "dataType";
    String REPORT_ROLE_TYPE = "roleLogin";
    String ROLE_EVENT_ID = "c01002";
    String ROLE_EVENT_VALUE = "roleLogin";
    String SESSION_UPLOAD_EVENT_ID = "c01003";
}
