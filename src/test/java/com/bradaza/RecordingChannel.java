/*
 * Records each channel hook the framework invokes as one line of text in calls, so a test can read
 * back which hooks ran, in what order and with which arguments. add builds an instance and puts it
 * in GCGlobalConfig's channel access collection under the key "recording", beside any channel
 * already configured there. Hooks that take a callback answer it at once on the calling thread,
 * before returning: showAd reports a reward, gameUpdate cancels with errCode 2 and
 * guestBindingPhone succeeds with errCode 0.
 */
package com.bradaza;

import android.app.Activity;
import android.content.Intent;

import com.bradaza.gcframework.GCChannelBaseAccess;
import com.bradaza.gcframework.callback.GCADChannelCallback;
import com.bradaza.gcframework.callback.GCChannelCallback;
import com.bradaza.gcframework.global.GCGlobalConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A second channel beside the configured one, writing down each hook the framework calls.
 */
public class RecordingChannel extends GCChannelBaseAccess {

    /**
     * Each entry is the hook name followed by the space-separated values it keeps; the
     * synchronized wrapper makes single adds thread-safe, but iterating the list still needs its
     * own lock under the Collections contract.
     */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static RecordingChannel add() {
        RecordingChannel channel = new RecordingChannel();
        // The key is fixed, so a second add puts its instance under the same key; the returned
        // instance is the one whose calls a test should read.
        GCGlobalConfig.getInstance().getGCChannelBaseAccessList().put("recording", channel);
        return channel;
    }

    @Override
    public void channelSubmitExtendData(String type, String data) {
        // Example: type "enterServer" with data "{}" records "submit enterServer {}".
        calls.add("submit " + type + " " + data);
    }

    @Override
    public void sdkDataEvent(String eventId, String eventType, String eventData, int roleLevel, int vipLevel) {
        calls.add("event " + eventId + " " + eventType + " " + eventData + " " + roleLevel + " " + vipLevel);
    }

    @Override
    public void showAd(Activity activity, String adType, String advertiser, String adParams, GCADChannelCallback callback) {
        calls.add("showAd " + adType + " " + adParams);
        // Calls onRewarded only after the call is recorded, with no ad shown and no other callback
        // method used.
        callback.onRewarded();
    }

    @Override
    public void userCenter(Activity activity) {
        calls.add("userCenter");
    }

    @Override
    public void jumpLeisureSubject(Activity activity) {
        calls.add("jumpLeisureSubject");
    }

    @Override
    public void gameUpdate(Activity activity, GCChannelCallback callback) {
        calls.add("gameUpdate");
        // The JSON text passed to onCancel carries errCode 2.
        callback.onCancel("{\"errCode\":2,\"errMsg\":\"update later\"}");
    }

    @Override
    public void guestBindingPhone(Activity activity, GCChannelCallback callback) {
        calls.add("guestBindingPhone");
        // The JSON text passed to onSuccess carries errCode 0.
        callback.onSuccess("{\"errCode\":0,\"errMsg\":\"bound\"}");
    }

    @Override
    public void onStart(Activity activity) {
        // Lifecycle hooks record only their name, so their order shows as the order of entries.
        calls.add("onStart");
    }

    @Override
    public void onRestart(Activity activity) {
        calls.add("onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        calls.add("onResume");
    }

    @Override
    public void onPause(Activity activity) {
        calls.add("onPause");
    }

    @Override
    public void onStop(Activity activity) {
        calls.add("onStop");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        calls.add("onNewIntent");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only the two codes are kept; the result Intent is not recorded.
        calls.add("onActivityResult " + requestCode + " " + resultCode);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        calls.add("onRequestPermissionsResult " + requestCode);
    }

    @Override
    public void onDestroy(Activity activity) {
        calls.add("onDestroy");
    }
}
