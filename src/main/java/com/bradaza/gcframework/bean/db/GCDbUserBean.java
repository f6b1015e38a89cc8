/*
 * Row bean for table gc_user_info. It stores a user's id, username, gcOpenId, gcToken and account
 * type, each under a Column name equal to the field name, with id marked isId.
 */
package com.bradaza.gcframework.bean.db;

import com.bradaza.gcframework.db.annotation.Column;
import com.bradaza.gcframework.db.annotation.Table;

/**
 * 用户相关表
 */
@Table(name = "gc_user_info")
public class GCDbUserBean extends GCDbBaseBean {
    @Column(name = "id", isId = true)
    private Long id;
    @Column(name = "username")
    private String username;//用户名
    @Column(name = "gcOpenId")
    private String gcOpenId;
    /**
     * gcToken is stored and returned unchanged; this class applies no quote stripping or other
     * processing to it.
     */
    @Column(name = "gcToken")
    private String gcToken;
    @Column(name = "accountType")
    private String accountType;//账号类型

    public void setId(Long id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public void setGcOpenId(String gcOpenId) {
        this.gcOpenId = gcOpenId;
    }

    public void setGcToken(String gcToken) {
        this.gcToken = gcToken;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * Getters return the fields as set. Every field is null until its setter is called, since none
     * has an initializer.
     */
    public String getAccountType() {
        return accountType;
    }

    public String getGcOpenId() {
        return gcOpenId;
    }

    public String getGcToken() {
        return gcToken;
    }

    public Long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

}
