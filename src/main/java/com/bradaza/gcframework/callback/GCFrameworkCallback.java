package com.bradaza.gcframework.callback;

/**
 * Callback of the GcFramework facade; it answers like every GCInterfaceCallback.
 */
public interface GCFrameworkCallback extends GCInterfaceCallback {
}
