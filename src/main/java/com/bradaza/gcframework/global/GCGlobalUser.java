/*
 * Holds one process-wide record of the signed-in user's details: identifiers, token, names,
 * account type, age, start time, session and device ids, and two Gson JSON objects for extra data.
 * Callers get the shared object through getInstance and then fill or read its fields through plain
 * setters and getters, so every part of the program sees the same values. The setters store the
 * references they are given, so a caller can still change a JsonObject after passing it in.
 */
package com.bradaza.gcframework.global;

import com.google.gson.JsonObject;

public class GCGlobalUser {
    /**
     * Created lazily on the first getInstance call and never reassigned afterwards, so values from
     * an earlier login stay until they are overwritten.
     */
    private static GCGlobalUser instance = null;

    /**
     * Because the method is synchronized, concurrent first calls cannot build two instances.
     */
    public static synchronized GCGlobalUser getInstance() {
        if (instance == null) {
            synchronized (GCGlobalUser.class) {
                if (instance == null) {
                    instance = new GCGlobalUser();
                }
            }
        }
        return instance;
    }

    private String gcOpenid;
    private String gcToken;
    private String gcUserName;
    private JsonObject extra;
    private JsonObject loginExtraJson;
    private String gcNickname;
    private String accountType;
    /**
     * Primitive fields default to 0 until set, so a 0 from getAge or getGcStartGameTime can mean
     * either unset or a real zero.
     */
    private long gcStartGameTime;
    private int age;

    public void setLoginExtraJson(JsonObject loginExtraJson) {
        this.loginExtraJson = loginExtraJson;
    }

    public void setGcUserName(String gcUserName) {
        this.gcUserName = gcUserName;
    }

    public void setGcOpenid(String gcOpenid) {
        this.gcOpenid = gcOpenid;
    }

    public void setGcToken(String gcToken) {
        this.gcToken = gcToken;
    }

    public void setExtra(JsonObject extra) {
        this.extra = extra;
    }

    public void setGcNickname(String gcNickname) {
        this.gcNickname = gcNickname;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setGcStartGameTime(long gcStartGameTime) {
        this.gcStartGameTime = gcStartGameTime;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setSdkSessionId(String sdkSessionId) {
        this.sdkSessionId = sdkSessionId;
    }

    private String sdkSessionId;

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    private String oaId;

    public String getAccountType() {
        return accountType;
    }

    public int getAge() {
        return age;
    }

    public JsonObject getExtra() {
        return extra;
    }

    public String getGcNickname() {
        return gcNickname;
    }

    public String getGcOpenid() {
        return gcOpenid;
    }

    public long getGcStartGameTime() {
        return gcStartGameTime;
    }

    public String getGcToken() {
        return gcToken;
    }

    public String getGcUserName() {
        return gcUserName;
    }

    public JsonObject getLoginExtraJson() {
        return loginExtraJson;
    }

    public String getOaId() {
        return oaId;
    }

    public String getSdkSessionId() {
        return sdkSessionId;
    }
}
