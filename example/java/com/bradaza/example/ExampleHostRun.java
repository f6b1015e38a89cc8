package com.bradaza.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bradaza.BradaZaSDKAccessInterface;
import com.bradaza.gcframework.GCActivity;
import com.bradaza.standin.GCSdkServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the example host on Robolectric's phone against the SDK server stand-in and plays the
 * game's script: init (with the splash), login, role data, pay, an event, exit. What Unity
 * receives is printed as "[Unity] object callback json". Not a test: it runs only when named,
 * mvn -B -ntp test -Dtest=ExampleHostRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHostRun {

    @Test
    public void session() {
        GCSdkServerStandIn.start();
        UnityMessages.listen();
        BradaZaSDKAccessInterface sdk = BradaZaSDKAccessInterface.getInstance();

        // The splash that SDK_Init asks for is launched as soon as the host has resumed, before the
        // main looper runs again: the stand-in answers init far sooner than a real server, and its
        // answer would otherwise be handed over before the splash exists.
        ActivityController<ExampleHostActivity> hostController =
                Robolectric.buildActivity(ExampleHostActivity.class).create().start().resume();
        Activity host = hostController.get();
        launchStartedActivities(host);
        hostController.visible();
        UnityMessages.next("initCb");

        sdk.SDK_Login(host, "channel");
        UnityMessages.next("loginCb");

        sdk.SDK_GameRoleLogin(host, "{\"roleId\":\"r-1001\",\"roleName\":\"Aria\",\"userLevel\":\"12\","
                + "\"gameServerId\":\"1\",\"gameServerName\":\"Server 1\",\"vipLevel\":2}");
        sdk.SDK_SubmitExtendData(host, "levelUp", "{\"roleId\":\"r-1001\",\"userLevel\":\"13\"}");

        sdk.SDK_Pay(host, "cp-order-1", 600, "1", "60 Gems", "gems_60", "extra");
        UnityMessages.next("payCb");

        sdk.SDK_GameSendEvent(host, "tutorial_done", "tutorial", "finished the tutorial", 13, 2);
        UnityMessages.runFor(300);

        sdk.SDK_GameExit(host, "");
        UnityMessages.next("exitCb");
        GCSdkServerStandIn.stop();
    }

    /**
     * Launches each activity the SDK asked Android to start, as Android would.
     */
    private static void launchStartedActivities(Activity host) {
        for (Intent intent = shadowOf(host).getNextStartedActivity(); intent != null;
             intent = shadowOf(host).getNextStartedActivity()) {
            if (GCActivity.GCSplashActivity.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildActivity(GCActivity.GCSplashActivity.class, intent).setup();
                System.out.println("[Android] started GCSplashActivity");
            }
        }
    }
}
