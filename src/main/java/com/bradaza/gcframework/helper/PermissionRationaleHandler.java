/*
 * Turns a rationale request into a modal AlertDialog on the activity held by GCGlobalConfig, with
 * its title, message and both button labels read through ConfigManager. The user's answer goes
 * back through the given ShouldRequest.
 */
package com.bradaza.gcframework.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bradaza.gcframework.config.ConfigKeys;
import com.bradaza.gcframework.config.ConfigManager;
import com.bradaza.gcframework.global.GCGlobalConfig;
import com.bradaza.gcframework.utils.GCPermissionUtil;

/**
 * Explains a permission refused before: OK asks again, cancel reports the denial.
 */
public class PermissionRationaleHandler {

    /**
     * Builds and shows the dialog directly, so it must run on the UI thread.
     */
    public static void handleRationale(final GCPermissionUtil.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(GCGlobalConfig.getInstance().getActivityContext())
                .setTitle(ConfigManager.getInstance().getValue(ConfigKeys.PERMISSION_RATIONALE_TITLE))
                .setMessage(ConfigManager.getInstance().getValue(ConfigKeys.PERMISSION_RATIONALE_MESSAGE))
                .setCancelable(false)
                .setPositiveButton(ConfigManager.getInstance().getValue(ConfigKeys.DIALOG_CONFIRM),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                shouldRequest.again(true);
                            }
                        })
                .setNegativeButton(ConfigManager.getInstance().getValue(ConfigKeys.DIALOG_CANCEL),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                shouldRequest.again(false);
                            }
                        })
                .create()
                .show();
    }
}
