/*
 * Tests the game-service entry points end to end. Each test calls the SDK, then checks the channel
 * calls recorded by RecordingChannel, the results posted to Unity, and the bodies
 * GCSdkServerStandIn received on paths such as data, heartbeat and message. The private is and
 * text helpers build predicates over those bodies, comparing members as strings. Server behaviour
 * is switched per test through setSdkConfigValue, setFailing and setHeartbeatAnswer; a following
 * init() applies a changed config value.
 */
package com.bradaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import com.bradaza.example.UnityMessages;
import com.bradaza.gcframework.global.GCGlobalConfig;
import com.bradaza.gcframework.global.GCGlobalGame;
import com.bradaza.gcframework.global.GCGlobalUser;
import com.bradaza.standin.GCSdkServerStandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.Predicate;

import cn.uc.gamesdk.UCGameSdk;

/**
 * Role data, game events, server services, ads, channel pages, customer service, float menu and
 * heartbeat as the game calls them.
 */
public class GameServiceJobsTest extends SdkTestCase {

    @Test
    public void roleDataReachesGameChannelsAndRoleEvent() throws Exception {
        init();
        RecordingChannel channel = RecordingChannel.add();
        sdk.SDK_SubmitExtendData(activity, "levelUp", "not json");
        sdk.SDK_SubmitExtendData(activity, "levelUp", "{\"roleId\":\"r1\",\"userLevel\":\"12\",\"vipLevel\":2}");
        sdk.SDK_GameRoleLogin(activity, "{\"roleId\":\"r2\",\"gameServerId\":\"s1\"}");
        // An empty number keeps the level and resets the creation time, as an empty text field does.
        sdk.SDK_SubmitExtendData(activity, "enterServer", "{\"vipLevel\":\"\",\"roleCTime\":\"\"}");
        // The channel gets the body as the game sent it, with dataType appended as the last
        // member.
        assertTrue(channel.calls.contains("submit enterServer {\"vipLevel\":\"\",\"roleCTime\":\"\",\"dataType\":\"enterServer\"}"));
        // The empty vipLevel leaves the level at 2, which came from the earlier levelUp body.
        assertEquals(2, GCGlobalGame.getInstance().getVipLevel());
        // The roleLogin body replaced role r1 with r2 and set the server id.
        assertEquals("r2", GCGlobalGame.getInstance().getRoleId());
        assertEquals("s1", GCGlobalGame.getInstance().getGameServerId());
        assertEquals(12, GCGlobalGame.getInstance().getUserLevel());
        // A role login also emits event c01002, which carries the current user level 12 and VIP
        // level 2.
        assertTrue(channel.calls.containsAll(Arrays.asList(
                "submit levelUp {\"roleId\":\"r1\",\"userLevel\":\"12\",\"vipLevel\":2,\"dataType\":\"levelUp\"}",
                "submit roleLogin {\"roleId\":\"r2\",\"gameServerId\":\"s1\",\"dataType\":\"roleLogin\"}",
                "event c01002 0 {\"eventValue01\":\"roleLogin\"} 12 2")));
        // The c01002 body that reached the data path carries the role id r2.
        assertEquals("r2", text(request("data", is("eventId", "c01002")), "roleId"));
    }

    @Test
    public void gameEventReachesDataUrlAndChannelsOnlyWhileDataIsEnabled() throws Exception {
        GCSdkServerStandIn.setSdkConfigValue("enableData", "0");
        String gcOpenId = login().getString("gcOpenId");
        sdk.SDK_SubmitExtendData(activity, "createRole", "{\"roleId\":\"r1\"}");
        sdk.SDK_GameSendEvent(activity, "off", "0", "{}", 3, 1);
        GCSdkServerStandIn.setSdkConfigValue("enableData", "1");
        init();
        RecordingChannel channel = RecordingChannel.add();
        sdk.SDK_GameSendEvent(activity, "e1", "0", "{\"k\":1}", 3, 1);
        assertTrue(channel.calls.contains("event e1 0 {\"k\":1} 3 1"));
        // The event body carries role r1 from the createRole sent before the re-init, together
        // with the logged-in user's gcOpenId and session id.
        JsonObject event = request("data", is("eventId", "e1"));
        assertEquals("r1", text(event, "roleId"));
        assertEquals(gcOpenId, text(event, "gcOpenId"));
        assertEquals(GCGlobalUser.getInstance().getSdkSessionId(), text(event, "sessionId"));
        assertFalse(GCSdkServerStandIn.received("data").stream().anyMatch(is("eventId", "off")));
    }

    @Test
    public void serverListFallsBackToTheBackupUrl() throws Exception {
        init();
        sdk.getGameServerList(activity);
        assertEquals("Server 2", UnityMessages.next("serverListCb").getJSONArray("data").getJSONObject(1).getString("serverName"));
        // With the primary server list failing, the list comes from the backup URL, and code is
        // still 0.
        GCSdkServerStandIn.setFailing("serverList", true);
        sdk.getGameServerList(activity);
        JSONObject backup = UnityMessages.next("serverListCb");
        assertEquals(0, backup.getInt("code"));
        assertEquals("Backup Server 1", backup.getJSONArray("data").getJSONObject(0).getString("serverName"));
    }

    @Test
    public void redeemCodeWorksOnceForAKnownCode() throws Exception {
        login();
        sdk.redeemCode(activity, "GIFT100");
        assertEquals(0, UnityMessages.next("redeemCodeCb").getInt("code"));
        sdk.redeemCode(activity, "NOPE");
        assertEquals("unknown code", UnityMessages.next("redeemCodeCb").getString("message"));
        // Reusing a code that already succeeded fails with code 1.
        sdk.redeemCode(activity, "GIFT100");
        JSONObject used = UnityMessages.next("redeemCodeCb");
        assertEquals(1, used.getInt("code"));
        assertEquals("code already used", used.getString("message"));
    }

    @Test
    public void singleOrderCheckListsTheUsersOrders() throws Exception {
        login();
        sdk.SDK_Pay(activity, "cp-1", 600, "1", "60 Gems", "gems_60", "extra");
        UnityMessages.next("payCb");
        sdk.checkSingleOrder(activity);
        JSONObject result = UnityMessages.next("checkSingleOrderCb");
        assertEquals(0, result.getInt("code"));
        // The check lists exactly the one order paid in this test, identified by the game's order
        // id.
        assertEquals(1, result.getJSONArray("data").length());
        assertEquals("cp-1", result.getJSONArray("data").getJSONObject(0).getString("orderId"));
    }

    @Test
    public void sensitiveWordCheckPassesPlainNamesOnly() throws Exception {
        init();
        sdk.checkSensitiveWord(activity, "Hero");
        assertEquals(0, UnityMessages.next("checkSensitiveWordCb").getInt("code"));
        sdk.checkSensitiveWord(activity, "TheAdmin");
        assertEquals("nickname contains a blocked word", UnityMessages.next("checkSensitiveWordCb").getString("message"));
        // An empty name fails with code 1.
        sdk.checkSensitiveWord(activity, "");
        assertEquals(1, UnityMessages.next("checkSensitiveWordCb").getInt("code"));
    }

    @Test
    public void adIsAnErrorUntilTheServerEnablesIt() throws Exception {
        init();
        sdk.showAd(activity, "reward", "{\"level\":3}");
        // Code 5 is returned while the server has not enabled ads. After enableShowAD and a
        // re-init, the ad succeeds and the channel receives the ad type and its JSON.
        assertEquals(5, UnityMessages.next("showAdCb").getInt("code"));
        GCSdkServerStandIn.setSdkConfigValue("enableShowAD", "1");
        init();
        RecordingChannel channel = RecordingChannel.add();
        sdk.showAd(activity, "reward", "{\"level\":3}");
        assertEquals(0, UnityMessages.next("showAdCb").getInt("code"));
        assertTrue(channel.calls.contains("showAd reward {\"level\":3}"));
    }

    @Test
    public void channelPagesReachEachChannelAndAnswerFailureWithoutOne() throws Exception {
        init();
        RecordingChannel channel = RecordingChannel.add();
        sdk.userCenter(activity);
        sdk.jumpLeisureSubject(activity);
        sdk.sdkGameUpdate(activity);
        sdk.bindingPhone(activity);
        // Each page call reaches the channel in call order. gameUpdate and bindingPhone pass the
        // channel's own messages back to Unity.
        assertEquals(Arrays.asList("userCenter", "jumpLeisureSubject", "gameUpdate", "guestBindingPhone"), channel.calls);
        assertEquals("update later", UnityMessages.next("sdkGameUpdateCb").getString("message"));
        assertEquals("bound", UnityMessages.next("bindingPhoneCb").getString("message"));

        // With the channel list empty, failures take the form "api: No channel is available",
        // built by ResultJsonUtil.buildResultJson(apiName, message).
        GCGlobalConfig.getInstance().getGCChannelBaseAccessList().clear();
        sdk.sdkGameUpdate(activity);
        sdk.bindingPhone(activity);
        assertEquals("gameUpdate: No channel is available", UnityMessages.next("sdkGameUpdateCb").getString("message"));
        JSONObject result = UnityMessages.next("bindingPhoneCb");
        assertEquals(1, result.getInt("code"));
        assertEquals("guestBindingPhone: No channel is available", result.getString("message"));
    }

    @Test
    public void customerServiceOpensTheQuestionUrl() throws Exception {
        init();
        // Clearing first ensures getNextStartedActivity returns the customer-service intent.
        shadowOf(activity).clearNextStartedActivities();
        sdk.openCustomerService(activity, "u1", "s1", 100L, 200L, "12");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        Uri uri = intent.getData();
        // With the query removed, the URL is the host plus question. The query holds gameId from
        // the config and the call's arguments, with the numbers as decimal text.
        assertEquals(GCGlobalConfig.getInstance().getHost() + "question", uri.buildUpon().clearQuery().build().toString());
        assertEquals(Arrays.asList("1001", "u1", "s1", "100", "200", "12"), Arrays.asList(uri.getQueryParameter("gameId"),
                uri.getQueryParameter("userId"), uri.getQueryParameter("serverId"), uri.getQueryParameter("roleCreateTime"),
                uri.getQueryParameter("levelUpTime"), uri.getQueryParameter("gameLevel")));
    }

    @Test
    public void floatMenuAccountSwitchLogsOutThenInWithTheNewAccount() throws Exception {
        // With login disabled the init result never reaches the game, so it sets no float listener.
        GCSdkServerStandIn.setSdkConfigValue("enableLogin", "0");
        // runFor lets init finish. The switch event that follows must produce no account-change
        // callback.
        sdk.SDK_Init(activity, "game-key");
        UnityMessages.runFor(200);
        UCGameSdk.defaultSdk().dispatch(23, "switch");
        assertTrue(UnityMessages.all("floatAccountChangeCb").isEmpty());

        freshProcess();
        String first = login().getString("gcOpenId");
        // The switch event logs the user out, then logs in again. floatAccountChangeCb carries the
        // new gcOpenId, which also becomes the global user's.
        UCGameSdk.defaultSdk().dispatch(23, "switch");
        assertEquals(0, UnityMessages.next("floatLogoutCb").getInt("code"));
        JSONObject changed = UnityMessages.next("floatAccountChangeCb");
        assertEquals(0, changed.getInt("code"));
        String second = changed.getJSONObject("data").getString("gcOpenId");
        assertNotEquals(first, second);
        assertEquals(second, GCGlobalUser.getInstance().getGcOpenid());
    }

    @Test
    public void heartbeatCarriesTheUserPromptsAndReportsUntilDestroyed() throws Exception {
        // Both cycles are set to 1 so that beats and session events arrive quickly.
        GCSdkServerStandIn.setSdkConfigValue("heartbeat_cycle_time", 1);
        GCSdkServerStandIn.setSdkConfigValue("session_upload_cycle_time", 1);
        String gcOpenId = login().getString("gcOpenId");
        sdk.SDK_SubmitExtendData(activity, "createRole", "{\"roleId\":\"r1\"}");
        JsonObject beat = request("heartbeat", is("roleId", "r1"));
        assertEquals(Arrays.asList(gcOpenId, "18", "1"),
                Arrays.asList(text(beat, "gcOpenId"), text(beat, "age"), text(beat, "channelServerVersion")));
        // The session event c01003 must report an eventValue02 of at least 1.
        request("data", is("eventId", "c01003").and(event -> JsonParser.parseString(text(event, "eventData"))
                .getAsJsonObject().get("eventValue02").getAsInt() >= 1));

        // This answer is shown as a toast and acknowledged on the message path with its key
        // rest-1.
        GCSdkServerStandIn.setHeartbeatAnswer(0, 2, 0, "Take a break", "rest-1");
        request("message", is("messageKey", "rest-1"));
        assertEquals("Take a break", ShadowToast.getTextOfLatestToast());

        // This answer opens a dialog, is acknowledged on the message path with limit-1, and
        // reports event c01006 with exactly this eventData.
        GCSdkServerStandIn.setHeartbeatAnswer(1, 1, 1, "Time is up", "limit-1");
        request("message", is("messageKey", "limit-1"));
        request("data", is("eventId", "c01006").and(is("eventData", "{\"eventValue01\":1,\"eventValue02\":\"a2\"}")));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Time is up", shadowOf(dialog).getMessage().toString());

        GCSdkServerStandIn.setHeartbeatAnswer(0, 0, 0, "", "none");
        sdk.onDestroy(activity);
        UnityMessages.runFor(200);
        // The count is taken after a 200 ms settle, and no new beats may arrive in the 1500 ms
        // that follow onDestroy.
        int heartbeats = GCSdkServerStandIn.received("heartbeat").size();
        UnityMessages.runFor(1500);
        assertEquals(heartbeats, GCSdkServerStandIn.received("heartbeat").size());
        // The game's activity comes back in the same process: the next init starts the heartbeat again.
        init();
        UnityMessages.runFor(500);
        // Strictly more beats than before show that the heartbeat is running again.
        assertTrue(GCSdkServerStandIn.received("heartbeat").size() > heartbeats);

        // The earlier dialog is still open, and the process is killed only when its positive
        // button is clicked. ShadowProcess records the kill instead of ending the test run.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UnityMessages.runFor(50);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private static Predicate<JsonObject> is(String key, String value) {
        // A missing key makes text return null, and value.equals(null) is false, so such bodies
        // simply do not match. value itself must not be null.
        return body -> value.equals(text(body, key));
    }

    private static String text(JsonObject body, String key) {
        // A missing or JSON-null member gives null. Numbers come back as their text, so a vipLevel
        // of 2 reads as "2".
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }
}
