/*
 * Row bean carrying the table name gc_data_log. It holds a data string and its dataType alongside
 * an id marked isId.
 */
package com.bradaza.gcframework.bean.db;

import com.bradaza.gcframework.db.annotation.Column;
import com.bradaza.gcframework.db.annotation.Table;

/**
 * 运营日志日志表
 */
@Table(name = "gc_data_log")
public class GCDbDataLogBean extends GCDbBaseBean {
    @Column(name = "id", isId = true)
    private Long id;
    @Column(name = "data")
    private String data;
    @Column(name = "data_type")
    private String dataType;

    public void setId(Long id) {
        this.id = id;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getData() {
        return data;
    }

    /**
     * dataType has no default, so it must be set before this is called; replace on null throws
     * NullPointerException. The result has all double quotes removed, whereas getData returns data
     * as stored.
     */
    public String getDataType() {
        return dataType.replace("\"", "");
    }

    public Long getId() {
        return id;
    }
}
