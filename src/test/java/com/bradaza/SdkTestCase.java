package com.bradaza;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bradaza.example.UnityMessages;
import com.bradaza.gcframework.GCActivity;
import com.bradaza.gcframework.GcFramework;
import com.bradaza.gcframework.config.ConfigManager;
import com.bradaza.gcframework.controller.GCHeartbeatContorller;
import com.bradaza.gcframework.global.GCGlobalConfig;
import com.bradaza.gcframework.global.GCGlobalGame;
import com.bradaza.gcframework.global.GCGlobalUser;
import com.bradaza.gcframework.helper.CallbackResultHelper;
import com.bradaza.gcframework.helper.GcSplashHelper;
import com.bradaza.gcframework.utils.GCPermissionUtil;
import com.bradaza.standin.GCSdkServerStandIn;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import cn.uc.gamesdk.UCGameSdk;

/**
 * Each test starts as a fresh process would: the SDK's singletons and the stand-ins' state are
 * reset, the server stand-in runs, and a plain game activity is up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    protected BradaZaSDKAccessInterface sdk;
    protected Activity activity;

    @Before
    public void freshProcess() throws Exception {
        GCHeartbeatContorller.getInstance().cancel();
        setStatic(GCHeartbeatContorller.class, "instance", null);
        setStatic(BradaZaSDKAccessInterface.class, "instance", new BradaZaSDKAccessImpl());
        BradaZaSDKAcessUnityHelper.GAMESENCE = "gameObjectName";
        for (Class<?> singleton : new Class<?>[]{GcFramework.class, GCGlobalConfig.class, GCGlobalUser.class,
                GCGlobalGame.class, ConfigManager.class, GcSplashHelper.class}) {
            setStatic(singleton, "instance", null);
        }
        GCActivity.GCSplashActivity.splashShown = false;
        GCActivity.GCSplashActivity.splashInstance = null;
        setStatic(GCActivity.GCSplashActivity.class, "splashFinished", false);
        setStatic(GCActivity.GCSplashActivity.class, "initMessage", null);
        setStatic(GCActivity.GCSplashActivity.class, "initCallback", null);
        GCPermissionUtil.instance = null;
        ((Map<?, ?>) getField(CallbackResultHelper.class, null, "callbacks")).clear();
        ((List<?>) getField(UCGameSdk.class, UCGameSdk.defaultSdk(), "receivers")).clear();
        UCGameSdk.defaultSdk().setPaid(false);
        GCSdkServerStandIn.start();
        GCSdkServerStandIn.reset();
        UnityMessages.listen();
        sdk = BradaZaSDKAccessInterface.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The stand-in is stopped too: a test class with its own Robolectric configuration runs in
     * another sandbox, with its own copy of the stand-in, which needs the port.
     */
    @After
    public void stopHeartbeat() {
        GCHeartbeatContorller.getInstance().cancel();
        GCSdkServerStandIn.stop();
    }

    /**
     * SDK_Init as the game calls it; returns what initCb received, checked to be a success.
     */
    protected JSONObject init() throws Exception {
        sdk.setUnityGameObjectName("GameManager");
        sdk.SDK_Init(activity, "game-key");
        JSONObject result = UnityMessages.next("initCb");
        assertEquals(result.toString(), 0, result.getInt("code"));
        return result;
    }

    /**
     * Init and a channel login; returns the account data loginCb received.
     */
    protected JSONObject login() throws Exception {
        init();
        sdk.SDK_Login(activity, "channel");
        JSONObject result = UnityMessages.next("loginCb");
        assertEquals(result.toString(), 0, result.getInt("code"));
        return result.getJSONObject("data");
    }

    /**
     * The first request on that path the server stand-in received that matches, waiting up to ten
     * seconds for it while the main looper runs.
     */
    protected static JsonObject request(String path, Predicate<JsonObject> match) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (JsonObject body : GCSdkServerStandIn.received(path)) {
                if (match.test(body)) {
                    return body;
                }
            }
            UnityMessages.runFor(20);
        }
        throw new AssertionError("no matching " + path + " request reached the server");
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static Object getField(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
