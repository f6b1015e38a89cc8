/*
 * Plain holder without table annotations. It pairs an action type and a send log type with one
 * GCDbBaseBean payload, which can be any of the Column-annotated row beans.
 */
package com.bradaza.gcframework.bean.db;

/**
 * 保存数据库线程的相关内容
 */

public class GCDbThreadBean {
    private String actionType;//动作
    /**
     * Declared as the base type, so code reading it must cast it to the concrete row bean it
     * expects before using that bean's getters.
     */
    private GCDbBaseBean gcDbBaseBean;//数据内容
    private String sendLogType;//发送类型

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setSendLogType(String sendLogType) {
        this.sendLogType = sendLogType;
    }

    public void setGcDbBaseBean(GCDbBaseBean gcDbBaseBean) {
        this.gcDbBaseBean = gcDbBaseBean;
    }

    public String getActionType() {
        return actionType;
    }

    public GCDbBaseBean getGcDbBaseBean() {
        return gcDbBaseBean;
    }

    public String getSendLogType() {
        return sendLogType;
    }
}
