/*
 * Row bean carrying the table name gc_device_login. It has the same three fields as the account
 * login bean: an id marked isId and Long login and logout times.
 */
package com.bradaza.gcframework.bean.db;

import com.bradaza.gcframework.db.annotation.Column;
import com.bradaza.gcframework.db.annotation.Table;

/**
 * 设备登录表
 */
@Table(name = "gc_device_login")
public class GCDbDeviceLoginBean extends GCDbBaseBean {
    @Column(name = "id", isId = true)
    private Long id;
    @Column(name = "loginTime")
    private Long loginTime;
    /**
     * All three fields are boxed Longs with no initializer, so the getters return null until the
     * setters run.
     */
    @Column(name = "logoutTime")
    private Long logoutTime;

    public void setId(Long id) {
        this.id = id;
    }

    public void setLoginTime(Long loginTime) {
        this.loginTime = loginTime;
    }

    public void setLogoutTime(Long logoutTime) {
        this.logoutTime = logoutTime;
    }

    public Long getId() {
        return this.id;
    }

    public Long getLoginTime() {
        return this.loginTime;
    }

    public Long getLogoutTime() {
        return this.logoutTime;
    }
}
