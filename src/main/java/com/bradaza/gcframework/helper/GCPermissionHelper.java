/*
 * Wraps GCPermissionUtil with static one-call requests for common Android permission groups and
 * single permissions. Each one goes through requestPermissionsInternal, which builds the request
 * chain with a rationale hook and a callback that maps grant or denial onto two small listener
 * interfaces. A static showRationale flag is shared by all requests: only
 * requestPermissionsWithRationale changes it, and its value holds for every later request until it
 * is changed again.
 */
package com.bradaza.gcframework.helper;

import android.Manifest;

import com.bradaza.gcframework.utils.GCLogUtil;
import com.bradaza.gcframework.utils.GCPermissionUtil;

import java.util.List;

public class GCPermissionHelper {
    /**
     * Read when the permission utility asks for a rationale; false until
     * requestPermissionsWithRationale sets it.
     */
    private static boolean showRationale = false;

    public static void requestCameraPermission(final OnPermissionGrantedListener listener) {
        requestPermissions(listener, Manifest.permission_group.CAMERA);
    }

    public static void requestStoragePermission(final OnPermissionGrantedListener listener) {
        requestPermissions(listener, Manifest.permission_group.STORAGE);
    }

    public static void requestPhonePermission(final OnPermissionGrantedListener listener) {
        requestPermissions(listener, Manifest.permission_group.PHONE);
    }

    /**
     * Unlike the single-listener methods, this one also passes a denial listener, so the caller
     * hears about refusal as well as success.
     */
    public static void requestPhonePermissionWithDenial(final OnPermissionGrantedListener grantedListener,
                                                        final OnPermissionDeniedListener deniedListener) {
        requestPermissionsInternal(grantedListener, deniedListener, Manifest.permission_group.PHONE);
    }


    public static void requestSmsPermission(final OnPermissionGrantedListener listener) {
        requestPermissions(listener, Manifest.permission_group.SMS);
    }

    public static void requestLocationPermission(final OnPermissionGrantedListener listener) {
        requestPermissions(listener, Manifest.permission_group.LOCATION);
    }

    /**
     * This method and the Wi-Fi one pass a single permission name rather than a group name like
     * the methods above.
     */
    public static void requestPhoneStatePermission(final OnPermissionGrantedListener listener) {
        requestPermissions(listener, Manifest.permission.READ_PHONE_STATE);
    }

    public static void requestWifiStatePermission(final OnPermissionGrantedListener listener) {
        requestPermissions(listener, Manifest.permission.ACCESS_WIFI_STATE);
    }

    /**
     * Passes a null denial listener, so a refusal is only logged.
     */
    private static void requestPermissions(final OnPermissionGrantedListener listener,
                                           String... permissions) {
        requestPermissionsInternal(listener, null, permissions);
    }

    /**
     * The flag is written before the request starts and is not restored afterwards, so plain
     * requests made later also use this value.
     */
    public static void requestPermissionsWithRationale(boolean showRationale,
                                                       final OnPermissionGrantedListener listener,
                                                       final OnPermissionDeniedListener deniedListener,
                                                       String... permissions) {
        GCPermissionHelper.showRationale = showRationale;
        requestPermissionsInternal(listener, deniedListener, permissions);
    }

    private static void requestPermissionsInternal(final OnPermissionGrantedListener grantedListener,
                                                   final OnPermissionDeniedListener deniedListener,
                                                   String... permissions) {
        GCPermissionUtil.permission(permissions)
                .rationale(new GCPermissionUtil.OnRationaleListener() {
                    @Override
                    public void rationale(final ShouldRequest shouldRequest) {
                        if (showRationale) {
                            PermissionRationaleHandler.handleRationale(shouldRequest);
                        }
                    }
                })
                .callback(new GCPermissionUtil.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        if (grantedListener != null) {
                            grantedListener.onPermissionGranted();
                        }
                        GCLogUtil.log(granted);
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        deniedForever.isEmpty();
                        if (deniedListener != null) {
                            deniedListener.onPermissionDenied();
                        }
                        GCLogUtil.log(deniedForever, denied);
                    }
                }).request();
    }

    /**
     * 权限拒绝回调
     */
    public interface OnPermissionDeniedListener {

        /**
         * 授权失败
         */
        void onPermissionDenied();
    }

    /**
     * 权限授权回调
     */
    public interface OnPermissionGrantedListener {

        /**
         * 授权成功
         */
        void onPermissionGranted();
    }

}
