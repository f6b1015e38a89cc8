/*
 * Names the keys of the user-facing texts: errors, the login block title, dialog buttons, the
 * permission rationale and the exit dialog.
 */
package com.bradaza.gcframework.config;

/**
 * Keys of the texts in gc_lang/&lt;lang&gt;.properties, read through ConfigManager.
 */
public interface ConfigKeys {
    /**
     * ConfigManager.getValue returns the key itself when the language file lacks it, so a missing
     * entry shows this raw name.
     */
    String NO_CHANNEL = "no_channel";
    String NETWORK_ERROR = "network_error";
    String AD_DISABLED = "ad_disabled";
    String LOGIN_DISABLED_TITLE = "login_disabled_title";
    String DIALOG_CONFIRM = "dialog_confirm";
    String DIALOG_CANCEL = "dialog_cancel";
    String PERMISSION_RATIONALE_TITLE = "permission_rationale_title";
    String PERMISSION_RATIONALE_MESSAGE = "permission_rationale_message";
    String EXIT_DIALOG_TITLE = "exit_dialog_title";
    String EXIT_DIALOG_MESSAGE = "exit_dialog_message";
    String EXIT_DIALOG_CONFIRM = "exit_dialog_confirm";
    String EXIT_DIALOG_CANCEL = "exit_dialog_cancel";
    String EXIT_CONFIRM_MSG = "exit_confirm_msg";
    String EXIT_CANCEL_MSG = "exit_cancel_msg";
}
