/*
 * Holds two activities that framework code starts from any Context in a new task, each with a
 * window flagged not touchable so touches pass through it. The splash activity shows a splash
 * through GcSplashHelper and shares static fields with the static onInitResult, so the splash
 * finishing and the init result arriving are joined. When both have happened, the splash closes
 * and the stored result goes to the callback, unless the config says login is disabled; then a
 * dialog or toast is shown and no callback fires. The permission activity requests
 * GCPermissionUtil.instance's pending permissions and returns the outcome to it.
 */
package com.bradaza.gcframework;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bradaza.gcframework.callback.GCInterfaceCallback;
import com.bradaza.gcframework.config.ConfigConstants;
import com.bradaza.gcframework.config.ConfigKeys;
import com.bradaza.gcframework.config.ConfigManager;
import com.bradaza.gcframework.global.GCGlobalConfig;
import com.bradaza.gcframework.helper.GcSplashHelper;
import com.bradaza.gcframework.utils.GCLogUtil;
import com.bradaza.gcframework.utils.GCPermissionUtil;

public class GCActivity {

    /*
    开屏页入口使用的 Activity
     */
    public static class GCSplashActivity extends Activity {

        /**
         * Static so that the static onInitResult can build its dialog on, and finish, the running
         * splash; it is set in onCreate, before splashFinished can become true.
         */
        public static GCSplashActivity splashInstance;

        // 默认闪屏未执行结束
        private static boolean splashFinished = false;

        public static void start(Context context) {
            Intent intent = new Intent(context, GCActivity.GCSplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            GCLogUtil.debug("GCSplashActivity start");
        }

        /**
         * Set when onCreate runs and never reset anywhere in this class.
         */
        public static boolean splashShown = false;
        /**
         * These three hold the last result passed to onInitResult so onFinished can deliver it
         * later; a non-null initMessage together with initCallback means a result has arrived.
         */
        private static boolean initSuccess;
        private static String initMessage;
        private static GCInterfaceCallback initCallback;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            super.onCreate(savedInstanceState);
            GCLogUtil.debug("GCSplashActivity onCreate");
            // Assigned before show() so the completion callback and onInitResult can reach this
            // instance.
            splashInstance = this;
            splashShown = true;
            GcSplashHelper.getInstance().show(this, new GcSplashHelper.GcSplashCompleteCallback() {
                @Override
                public void onFinished() {
                    GCLogUtil.debug("splash onfinish" + GCGlobalConfig.getInstance().getIsInitStatus());
                    // Set first, whatever follows, so a later onInitResult call delivers its
                    // result at once instead of only storing it.
                    splashFinished = true;
                    if (GCGlobalConfig.getInstance().getIsInitStatus()) {
                        // When the SDK config marks login disabled, the user is blocked with a
                        // message instead of being let into the game.
                        if (ConfigConstants.LOGIN_DISABLED.equals(GCGlobalConfig.getInstance().getGCSdkConfigBean().getEnableLogin())){
                            try {
                                AlertDialog dialog = new AlertDialog.Builder(splashInstance)
                                        .setTitle(ConfigManager.getInstance().getValue(ConfigKeys.LOGIN_DISABLED_TITLE))
                                        .setMessage(GCGlobalConfig.getInstance().getGCSdkConfigBean().getLoginDisableMsg())
                                        .setCancelable(false)
                                        .setPositiveButton(android.R.string.ok, null)
                                        .create();//创建对话框
                                dialog.show();
                                // Setting a click listener after show() replaces the dialog's own
                                // dismissing handler. OK then does nothing, and with
                                // setCancelable(false) the dialog cannot be closed.
                                if (dialog.getButton(Dialog.BUTTON_POSITIVE) != null) {
                                    dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                                }
                            }catch (Exception e){
                                Toast.makeText(splashInstance,
                                        GCGlobalConfig.getInstance().getGCSdkConfigBean().getLoginDisableMsg(),
                                        Toast.LENGTH_LONG).show();
                            }
                            // The splash stays open and no init callback is sent.
                            return;
                        }
                        // Reached only when the global init status is already true; the splash is
                        // closed before any callback runs.
                        GCSplashActivity.this.finish();
                        // 初始化如已完成，需要触发回调
                        if (initCallback != null && initMessage != null) {
                            GCGlobalConfig.getInstance().setIsInitStatus(true);
                            if (initSuccess) {
                                initCallback.onSuccess(initMessage);
                            } else {
                                initCallback.onFailed(initMessage);
                            }
                        }
                    }
                }
            });
        }

        @Override
        protected void onDestroy() {
            GcSplashHelper.getInstance().dismiss();
            super.onDestroy();
        }

        /**
         * Always stores the result first. If the splash has not finished, it returns, and
         * onFinished may deliver the result later. If it has finished, it applies the same
         * login-disabled check on splashInstance, then closes the splash, marks init done and
         * calls the listener. In that case listener must be non-null, because it is called without
         * a check.
         */
        public static void onInitResult(boolean success, String initDataResultStr, GCInterfaceCallback listener) {

            GCLogUtil.debug("init onfinish" + splashFinished);
            initSuccess = success;
            initMessage = initDataResultStr;
            initCallback = listener;
            if (splashFinished) {
                if (ConfigConstants.LOGIN_DISABLED.equals(GCGlobalConfig.getInstance().getGCSdkConfigBean().getEnableLogin())){
                    try {
                        AlertDialog dialog = new AlertDialog.Builder(splashInstance)
                                .setTitle(ConfigManager.getInstance().getValue(ConfigKeys.LOGIN_DISABLED_TITLE))
                                .setMessage(GCGlobalConfig.getInstance().getGCSdkConfigBean().getLoginDisableMsg())
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.ok, null)
                                .create();//创建对话框
                        dialog.show();
                        if (dialog.getButton(Dialog.BUTTON_POSITIVE) != null) {
                            dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                        }
                    }catch (Exception e) {
                        Toast.makeText(splashInstance,
                                GCGlobalConfig.getInstance().getGCSdkConfigBean().getLoginDisableMsg(),
                                Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                // An exception from finishing is only printed, so the result is still reported.
                try {
                    splashInstance.finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
                GCGlobalConfig.getInstance().setIsInitStatus(true);
                if (initSuccess) {
                    initCallback.onSuccess(initMessage);
                } else {
                    initCallback.onFailed(initMessage);
                }
            }
        }

        /**
         * Used when no splash activity is involved. It applies the same login-disabled block on
         * the caller's activity, otherwise marks init done and reports success or failure straight
         * to listener. Nothing is stored in the static fields.
         */
        public static void reportResultNoShowing(Activity activity,boolean success, String initDataResultStr, GCInterfaceCallback listener) {

            GCLogUtil.debug("onFinishNoShowing");
            if (ConfigConstants.LOGIN_DISABLED.equals(GCGlobalConfig.getInstance().getGCSdkConfigBean().getEnableLogin())) {
                try {
                    AlertDialog dialog = new AlertDialog.Builder(activity)
                            .setTitle(ConfigManager.getInstance().getValue(ConfigKeys.LOGIN_DISABLED_TITLE))
                            .setMessage(GCGlobalConfig.getInstance().getGCSdkConfigBean().getLoginDisableMsg())
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, null)
                            .create();//创建对话框
                    dialog.show();
                    if (dialog.getButton(Dialog.BUTTON_POSITIVE) != null) {
                        dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    }
                }catch (Exception e){
                    Toast.makeText(activity,
                            GCGlobalConfig.getInstance().getGCSdkConfigBean().getLoginDisableMsg(),
                            Toast.LENGTH_LONG).show();
                }
                return;
            }
            GCGlobalConfig.getInstance().setIsInitStatus(true);
            if (success) {
                listener.onSuccess(initDataResultStr);
            } else {
                listener.onFailed(initDataResultStr);
            }
        }
    }


    /*
     GCFramework 通过手动代码管理权限请求使用 Activity
     */
    public static class PermissionActivity extends Activity {

        public static void start(Context context) {
            GCLogUtil.debug("gcpermission permissionactivity start");
            Intent intent = new Intent(context, GCActivity.PermissionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            GCLogUtil.debug("gcpermission permissionactivity oncreate");
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            super.onCreate(savedInstanceState);
            // The activity depends entirely on the shared GCPermissionUtil instance and closes at
            // once without it.
            if (GCPermissionUtil.instance == null) {
                Log.e("GCPermissionUtil", "request permissions failed");
                finish();
                return;
            }
            GCLogUtil.debug("aaaaaaaaaaaaa");
            // Gives the util this activity before any check or request is made.
            if (GCPermissionUtil.instance.activityCallback != null) {
                GCPermissionUtil.instance.activityCallback.onActivityCreate(this);
            }

            // 请求前检查权限
            if (GCPermissionUtil.instance.checkBeforeRequest(this)) {
                // A true result from checkBeforeRequest means no request is needed, so the
                // activity closes.
                finish();
                return;
            }
            GCLogUtil.debug("bbbbbbbbbbbbbbbbbb");
            // An empty pending list closes the activity. Otherwise every pending permission is
            // requested in one call with request code 1.
            if (GCPermissionUtil.instance.pendingPermissions != null) {
                int len = GCPermissionUtil.instance.pendingPermissions.size();
                if (len <= 0) {
                    finish();
                    return;
                } else {
                    GCLogUtil.debug("gcpermission requestPermission dialog");
                    requestPermissions(GCPermissionUtil.instance.pendingPermissions.toArray(new String[len]), 1);
                }
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The request code and the result arrays are not read; onRequestResult gets only this
            // activity, and the activity then closes.
            GCPermissionUtil.instance.onRequestResult(this);
            finish();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Any touch that reaches the window closes the activity and is consumed.
            finish();
            return true;
        }
    }
}
