/*
 * Shows a one-button AlertDialog on the activity registered in GCGlobalConfig, with the button
 * label read through ConfigManager. The exitOnOk flag decides both whether the dialog can be
 * dismissed and whether the button ends the app.
 */
package com.bradaza.gcframework.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bradaza.gcframework.config.ConfigKeys;
import com.bradaza.gcframework.config.ConfigManager;
import com.bradaza.gcframework.global.GCGlobalConfig;
import com.bradaza.gcframework.utils.AppUtil;

/**
 * Server prompts shown over the game activity.
 */
public class DialogHelper {

    /**
     * A dialog that can't be cancelled; its OK exits the game.
     */
    public static void showDialog(String msg) {
        showDialog("", msg, true);
    }

    /**
     * Needs a registered activity and, as with any Android dialog, must be called on the UI
     * thread. With exitOnOk false, both OK and back simply close the dialog.
     */
    public static void showDialog(String title, String msg, final boolean exitOnOk) {
        new AlertDialog.Builder(GCGlobalConfig.getInstance().getActivityContext())
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(!exitOnOk)
                .setPositiveButton(ConfigManager.getInstance().getValue(ConfigKeys.DIALOG_CONFIRM),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (exitOnOk) {
                                    AppUtil.exitApp();
                                }
                            }
                        })
                .create()
                .show();
    }
}
