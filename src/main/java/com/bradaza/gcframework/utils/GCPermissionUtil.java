/*
 * Runs an Android runtime permission request that is built fluently. permission() expands group
 * names into single permissions, rationale() and callback() attach listeners, and request() checks
 * each permission against the game activity. When every permission is already granted, the result
 * is reported at once. Otherwise the request is stored in the static instance, where
 * GCActivity.PermissionActivity reads it; checkBeforeRequest supplies the rationale step and
 * onRequestResult the final report. That report checks every permission again, so it reflects the
 * permission state at that moment.
 */
package com.bradaza.gcframework.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.bradaza.gcframework.GCActivity;
import com.bradaza.gcframework.global.GCGlobalConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runtime permission request: permissions already granted answer at once; the others are asked by
 * GCActivity.PermissionActivity, which reads the request in progress from instance.
 */
public class GCPermissionUtil {

    /**
     * The request PermissionActivity works on.
     */
    public static GCPermissionUtil instance;

    /**
     * Only these five groups are expanded. Any other name, including other group names, passes
     * through as a single permission string.
     */
    private static final Map<String, String[]> PERMISSION_GROUPS = new LinkedHashMap<String, String[]>();

    static {
        PERMISSION_GROUPS.put(Manifest.permission_group.CAMERA, new String[]{Manifest.permission.CAMERA});
        PERMISSION_GROUPS.put(Manifest.permission_group.STORAGE, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        PERMISSION_GROUPS.put(Manifest.permission_group.PHONE, new String[]{
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE});
        PERMISSION_GROUPS.put(Manifest.permission_group.SMS, new String[]{
                Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS});
        PERMISSION_GROUPS.put(Manifest.permission_group.LOCATION, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    public OnActivityCreateCallback activityCallback;
    /**
     * The permissions not yet granted when the request started.
     */
    public List<String> pendingPermissions;

    /**
     * Requested permissions after group expansion, in call order. Duplicates are kept, so
     * permission(permission_group.CAMERA, permission.CAMERA) lists the camera permission twice,
     * and it is checked and reported twice.
     */
    private final List<String> permissions = new ArrayList<String>();
    private OnRationaleListener onRationaleListener;
    private FullCallback fullCallback;

    /**
     * A permission group name stands for the permissions of that group.
     */
    public static GCPermissionUtil permission(String... permissions) {
        GCPermissionUtil util = new GCPermissionUtil();
        for (String permission : permissions) {
            String[] group = PERMISSION_GROUPS.get(permission);
            // permission(permission_group.STORAGE) adds READ_EXTERNAL_STORAGE and
            // WRITE_EXTERNAL_STORAGE. A name missing from the map is added as it is.
            util.permissions.addAll(group != null ? Arrays.asList(group) : Arrays.asList(permission));
        }
        return util;
    }

    public GCPermissionUtil rationale(OnRationaleListener listener) {
        this.onRationaleListener = listener;
        return this;
    }

    public GCPermissionUtil callback(FullCallback callback) {
        this.fullCallback = callback;
        return this;
    }

    public void request() {
        Activity activity = GCGlobalConfig.getInstance().getActivityContext();
        // Rebuilt on each request call, so a util that is reused does not carry over pending
        // entries from an earlier run.
        pendingPermissions = new ArrayList<String>();
        for (String permission : permissions) {
            // GCGlobalConfig must already hold the game activity before request is called.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(permission);
            }
        }
        // When nothing is pending, no activity is started and instance is left as it was; the
        // callback runs synchronously on the caller's thread.
        if (pendingPermissions.isEmpty()) {
            onRequestResult(activity);
            return;
        }
        // Stored before the activity starts so PermissionActivity finds this request. A later
        // request replaces it.
        instance = this;
        GCActivity.PermissionActivity.start(activity);
    }

    /**
     * True when a rationale is due for a pending permission: the rationale listener is asked
     * (once per request) and decides through ShouldRequest whether to ask again.
     */
    public boolean checkBeforeRequest(final Activity activity) {
        // Without a rationale listener there is no rationale step.
        if (onRationaleListener == null) {
            return false;
        }
        for (String permission : pendingPermissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                OnRationaleListener listener = onRationaleListener;
                // The listener is cleared before it is called, so the rationale appears at most
                // once per request, and any later checkBeforeRequest call on this request returns
                // false at once.
                onRationaleListener = null;
                listener.rationale(new OnRationaleListener.ShouldRequest() {
                    @Override
                    public void again(boolean again) {
                        if (again) {
                            // Starts PermissionActivity again from the application context, which
                            // sends this request, still held in instance, through another round.
                            GCActivity.PermissionActivity.start(activity.getApplicationContext());
                        } else {
                            // On refusal the result is reported with the permissions as they
                            // stand, which gives onDenied unless they were granted in the
                            // meantime.
                            onRequestResult(activity);
                        }
                    }
                });
                // The first pending permission that needs a rationale triggers the listener, and
                // the remaining ones are not examined. True tells the caller that the listener now
                // decides.
                return true;
            }
        }
        return false;
    }

    /**
     * Reports the request: onGranted when every permission is granted, else onDenied with the
     * ones refused forever (no rationale would be shown any more) and all refused ones.
     */
    public void onRequestResult(Activity activity) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        List<String> deniedForever = new ArrayList<String>();
        // Walks every requested permission, not only the pending ones, so granted also contains
        // permissions that were held before the request started.
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // A refused permission for which no rationale is due counts as refused forever.
                // Every entry of deniedForever is therefore also in denied.
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    deniedForever.add(permission);
                }
            }
        }
        // The checks still run when no callback is set; their result is simply dropped.
        if (fullCallback == null) {
            return;
        }
        // With the camera permission granted and SEND_SMS refused while a rationale is still due,
        // the callback gets onDenied([], [SEND_SMS]).
        if (denied.isEmpty()) {
            fullCallback.onGranted(granted);
        } else {
            fullCallback.onDenied(deniedForever, denied);
        }
    }

    public interface OnActivityCreateCallback {
        void onActivityCreate(Activity activity);
    }

    public interface OnRationaleListener {

        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> granted);

        void onDenied(List<String> deniedForever, List<String> denied);
    }
}
