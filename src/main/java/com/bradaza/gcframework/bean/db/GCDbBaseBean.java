package com.bradaza.gcframework.bean.db;

/**
 * Base of the beans stored in the SDK's tables.
 */
public class GCDbBaseBean {
}
