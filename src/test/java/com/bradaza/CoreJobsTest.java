/*
 * Tests the core SDK calls in the order a game makes them. Each test calls a public entry on the
 * inherited sdk, then reads the JSON result posted to Unity through UnityMessages and the request
 * bodies that GCSdkServerStandIn recorded. Results are objects with code, message and data, where
 * code 0 means success and 1 failure. init(), login() and the activity come from SdkTestCase.
 * RecordingChannel captures what the SDK forwards to each game channel.
 */
package com.bradaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bradaza.example.UnityMessages;
import com.bradaza.gcframework.global.GCGlobalConfig;
import com.bradaza.gcframework.global.GCGlobalUser;
import com.bradaza.standin.GCSdkServerStandIn;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

import cn.uc.gamesdk.UCGameSdk;

/**
 * Init, login, pay, logout, exit, ids and lifecycle as the game calls them.
 */
public class CoreJobsTest extends SdkTestCase {

    @Test
    public void initReachesUnityAndHostWithTheServerConfig() throws Exception {
        // A one-element array lets the anonymous callback increment a counter that the test then
        // reads, because captured locals must be effectively final.
        final int[] hostTold = {0};
        sdk.setMainActivityCallback(new ActivityCallback() {
            @Override
            public void onActionPerformed() {
                hostTold[0]++;
            }
        });
        JSONObject result = init();
        // One init produces exactly one host callback.
        assertEquals(1, hostTold[0]);
        // The first Unity message went to the game object named GameManager.
        assertEquals("GameManager", UnityMessages.gameObjectOf(0));
        assertTrue(result.getJSONObject("data").has("serverUrl"));
        // The server-list URL in the config bean is the host with serverList appended.
        assertEquals(GCGlobalConfig.getInstance().getHost() + "serverList", GCGlobalConfig.getInstance().getGCSdkConfigBean().getServerUrl());
        // get(0) is the first init body the server recorded. It carries the game key passed to
        // SDK_Init and the ids from the channel config; 7 and 1001 reappear in
        // idsComeFromTheConfigFile.
        JsonObject request = GCSdkServerStandIn.received("init").get(0);
        assertEquals("game-key", request.get("gameKey").getAsString());
        assertEquals("7", request.get("channelId").getAsString());
        assertEquals("1001", request.get("gameId").getAsString());
        assertEquals("android", request.get("platType").getAsString());
    }

    @Test
    public void initFailsOnABadChannelConfigAndWithoutServer() throws Exception {
        sdk.setUnityGameObjectName("GameManager");
        // Without channel_ucGameId the channel init fails, and the result comes back with code 1
        // and a message prefixed "C: ".
        GCGlobalConfig.getInstance().getChannelConfig().remove("channel_ucGameId");
        sdk.SDK_Init(activity, "game-key");
        JSONObject result = UnityMessages.next("initCb");
        assertEquals(1, result.getInt("code"));
        assertEquals("C: 初始化参数异常", result.getString("message"));

        // The SDK singleton is swapped by reflection, so the second SDK_Init runs on a new
        // BradaZaSDKAccessImpl.
        setStatic(BradaZaSDKAccessInterface.class, "instance", new BradaZaSDKAccessImpl());
        sdk = BradaZaSDKAccessInterface.getInstance();
        sdk.setUnityGameObjectName("GameManager");
        // The finally block restarts the server even if the wait fails, so later tests find it
        // running.
        GCSdkServerStandIn.stop();
        try {
            sdk.SDK_Init(activity, "game-key");
            result = UnityMessages.next("initCb");
        } finally {
            GCSdkServerStandIn.start();
        }
        assertEquals(1, result.getInt("code"));
        assertEquals("Network error, please try again", result.getString("message"));
    }

    @Test
    public void initResultReachesUnityOnceWhetherTheNameComesBeforeOrAfter() throws Exception {
        final int[] hostTold = {0};
        sdk.setMainActivityCallback(new ActivityCallback() {
            @Override
            public void onActionPerformed() {
                hostTold[0]++;
            }
        });
        // No game object name is set before this init. The loop pumps messages in 20 ms steps
        // until the host callback arrives, and it has no timeout.
        sdk.SDK_Init(activity, "game-key");
        while (hostTold[0] == 0) {
            UnityMessages.runFor(20);
        }
        // The init result is held back while no game object name is known.
        assertEquals(0, UnityMessages.all("initCb").size());
        // Setting the name delivers the held result. Setting the same name a second time does not
        // resend it, so the count stays at 1.
        sdk.setUnityGameObjectName("LateObject");
        sdk.setUnityGameObjectName("LateObject");
        assertEquals(1, UnityMessages.all("initCb").size());
        assertEquals("LateObject", UnityMessages.gameObjectOf(0));

        UnityMessages.listen();
        setStatic(BradaZaSDKAccessInterface.class, "instance", new BradaZaSDKAccessImpl());
        sdk = BradaZaSDKAccessInterface.getInstance();
        // In this round the name is set after init completes. The 200 ms run shows that the late
        // name does not produce a second initCb.
        init();
        sdk.setUnityGameObjectName("GameManager");
        UnityMessages.runFor(200);
        assertEquals(1, UnityMessages.all("initCb").size());
    }

    @Test
    public void loginAnswersWithTheServerAccount() throws Exception {
        JSONObject account = login();
        // The server's gcOpenId starts with gc and becomes the global user's id.
        assertTrue(account.getString("gcOpenId").startsWith("gc"));
        assertEquals(account.getString("gcOpenId"), GCGlobalUser.getInstance().getGcOpenid());
        assertEquals("channel", GCGlobalUser.getInstance().getAccountType());
        JsonObject request = GCSdkServerStandIn.received("login").get(0);
        // The login request names channelType AliSingle and carries a non-empty channel token.
        assertEquals("AliSingle", request.get("channelType").getAsString());
        assertTrue(request.get("token").getAsString().length() > 0);
    }

    @Test
    public void guestLoginWhenTheChannelNeedsNone() throws Exception {
        // With channel_isNeedLogin set to false, login becomes a guest login, and the channel data
        // sent to the server is the literal {"onCancel":true}.
        GCGlobalConfig.getInstance().getChannelConfig().addProperty("channel_isNeedLogin", "false");
        JSONObject account = login();
        assertEquals("guest", account.getString("accountType"));
        assertEquals("{\"onCancel\":true}", GCSdkServerStandIn.received("login").get(0).get("channelData").getAsString());
    }

    @Test
    public void uidLoginNeedsAToken() throws Exception {
        init();
        // A uid login with a token succeeds and sets the global user. The same call with an empty
        // token is rejected with code 1.
        sdk.SDK_LoginUid(activity, "AliSingle", "token-1", "uid-1", "uid");
        JSONObject result = UnityMessages.next("loginCb");
        assertEquals(0, result.getInt("code"));
        assertEquals(result.getJSONObject("data").getString("gcOpenId"), GCGlobalUser.getInstance().getGcOpenid());

        sdk.SDK_LoginUid(activity, "AliSingle", "", "uid-1", "uid");
        result = UnityMessages.next("loginCb");
        assertEquals(1, result.getInt("code"));
        assertEquals("token is empty", result.getString("message"));
    }

    @Test
    public void payFailsUnpaidAndSucceedsWithTheServerOrderOncePaid() throws Exception {
        login();
        // Before setPaid(true) the UC SDK answers unpaid, and the failure message appends the
        // channel's text after " | ".
        sdk.SDK_Pay(activity, "cp-1", 600, "1", "60 Gems", "gems_60", "extra");
        JSONObject result = UnityMessages.next("payCb");
        assertEquals(1, result.getInt("code"));
        assertEquals("C: 支付失败 | unpaid", result.getString("message"));

        UCGameSdk.defaultSdk().setPaid(true);
        sdk.SDK_Pay(activity, "cp-2", 600, "1", "60 Gems", "gems_60", "extra");
        result = UnityMessages.next("payCb");
        assertEquals(0, result.getInt("code"));
        // data.orderId is the server's order id, while the server's second order request (index 1)
        // carries the game's cp-2, so the failed first pay also reached the server.
        assertEquals("GC100002", result.getJSONObject("data").getString("orderId"));
        assertEquals("cp-2", GCSdkServerStandIn.received("order").get(1).get("orderId").getAsString());
    }

    @Test
    public void logoutClearsTheUser() throws Exception {
        login();
        sdk.SDK_Logout(activity, "");
        assertEquals(0, UnityMessages.next("logoutCb").getInt("code"));
        // After logout the global user holds no gcOpenId.
        assertNull(GCGlobalUser.getInstance().getGcOpenid());
    }

    @Test
    public void exitAnswersThenTearsDown() throws Exception {
        // A heartbeat cycle of 1 makes beats frequent enough to show that they stop after exit.
        GCSdkServerStandIn.setSdkConfigValue("heartbeat_cycle_time", 1);
        login();
        RecordingChannel channel = RecordingChannel.add();
        sdk.SDK_GameExit(activity, "");
        JSONObject result = UnityMessages.next("exitCb");
        assertEquals(0, result.getInt("code"));
        assertEquals("C: 退出成功", result.getString("message"));
        // Exit destroys each channel, so RecordingChannel sees only onDestroy.
        assertEquals(Arrays.asList("onDestroy"), channel.calls);

        int heartbeats = GCSdkServerStandIn.received("heartbeat").size();
        // This switch event makes the float menu log out while the SDK is running. After exit it
        // produces no floatLogoutCb, and no heartbeats arrive during 1500 ms.
        UCGameSdk.defaultSdk().dispatch(23, "switch");
        UnityMessages.runFor(1500);
        assertEquals(0, UnityMessages.all("floatLogoutCb").size());
        assertEquals(heartbeats, GCSdkServerStandIn.received("heartbeat").size());
    }

    @Test
    public void idsComeFromTheConfigFile() throws Exception {
        // getChannelId answers through Unity with data as a JSON string, which is why it is parsed
        // again. getChannelIdStr and getGameId return their values directly.
        sdk.getChannelId();
        JSONObject result = UnityMessages.next("getChannelIdCb");
        assertEquals(0, result.getInt("code"));
        assertEquals("7", new JSONObject(result.getString("data")).getString("channelId"));
        assertEquals("7", sdk.getChannelIdStr());
        assertEquals("1001", sdk.getGameId());
    }

    @Test
    public void lifecycleReachesEachChannel() throws Exception {
        init();
        RecordingChannel channel = RecordingChannel.add();
        sdk.onStart(activity);
        sdk.onRestart(activity);
        sdk.onResume(activity);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onNewIntent(activity, new Intent());
        // Each lifecycle call reaches the channel in call order, and RecordingChannel records the
        // request and result codes passed with them.
        sdk.onActivityResult(activity, 3, 4, null);
        sdk.onRequestPermissionsResult(activity, 5, new String[0], new int[0]);
        sdk.onDestroy(activity);
        assertEquals(Arrays.asList("onStart", "onRestart", "onResume", "onPause", "onStop", "onNewIntent",
                "onActivityResult 3 4", "onRequestPermissionsResult 5", "onDestroy"), channel.calls);
    }
}
