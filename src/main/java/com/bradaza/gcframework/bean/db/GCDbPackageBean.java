/*
 * Row bean stored under the table name gc_package_log. It holds a data string and a Long
 * updateTime alongside an id marked isId.
 */
package com.bradaza.gcframework.bean.db;

import com.bradaza.gcframework.db.annotation.Column;
import com.bradaza.gcframework.db.annotation.Table;

/**
 * 包参数表
 */
@Table(name = "gc_package_log")
public class GCDbPackageBean extends GCDbBaseBean {
    @Column(name = "id", isId = true)
    private Long id;
    @Column(name = "data")
    private String data;
    @Column(name = "updateTime")
    private Long updateTime;

    public void setId(Long id) {
        this.id = id;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getData() {
        return data;
    }

    public Long getId() {
        return id;
    }

    /**
     * Unlike GCDbDataLogBean, these getters return the fields unchanged, and unset fields read as
     * null.
     */
    public Long getUpdateTime() {
        return this.updateTime;
    }
}
