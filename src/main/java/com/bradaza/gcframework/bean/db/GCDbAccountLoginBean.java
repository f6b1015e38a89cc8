/*
 * Row bean carrying the table name gc_account_login. It holds an id, marked isId in its Column
 * annotation, and Long login and logout times, each annotated with its column name.
 */
package com.bradaza.gcframework.bean.db;

import com.bradaza.gcframework.db.annotation.Column;
import com.bradaza.gcframework.db.annotation.Table;

/**
 * 账号登录表
 */
@Table(name = "gc_account_login")
public class GCDbAccountLoginBean extends GCDbBaseBean {
    @Column(name = "id", isId = true)
    private Long id;
    /**
     * These boxed Long fields have no initializer, so the getters return null until the setters
     * run. Callers that unbox the values must set them first.
     */
    @Column(name = "loginTime")
    private Long loginTime;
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
