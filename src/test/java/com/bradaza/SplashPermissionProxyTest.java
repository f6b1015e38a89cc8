/*
 * Tests the splash screen, the login gate, GCPermissionHelper and the GCApplication proxy through
 * Robolectric, starting from the reset state SdkTestCase builds before each test. launchStarted
 * takes the next Intent the game activity started, checks its target class and builds that
 * activity from it. answer then plays the user at a PermissionActivity. initWithSplash holds
 * GCSdkServerStandIn's class lock to decide whether the server's init answer arrives before or
 * after the splash's logo time. runApplication drives a new GCApplication through attach, create
 * and a configuration change. The first test calls freshProcess again to get that reset between
 * its cases.
 */
package com.bradaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradaza.example.UnityMessages;
import com.bradaza.gcframework.GCActivity;
import com.bradaza.gcframework.GCApplication;
import com.bradaza.gcframework.config.ConfigKeys;
import com.bradaza.gcframework.config.ConfigManager;
import com.bradaza.gcframework.global.GCGlobalConfig;
import com.bradaza.gcframework.helper.GCPermissionHelper;
import com.bradaza.standin.GCSdkServerStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The splash and login gate, permissions and the application proxy as Android
 * runs them: each activity the SDK asks for is launched from the intent it started.
 */
public class SplashPermissionProxyTest extends SdkTestCase {

    @Test
    public void splashShowsLogoForItsTimeThenInitReachesUnityOnceUnlessLoginIsDisabled() throws Exception {
        // Init ends first: the splash's end (onFinished) hands the result over, after the logo's second.
        long started = SystemClock.uptimeMillis();
        // false releases the server lock as soon as the splash is up, so the init answer can
        // arrive while the logo still shows.
        GCActivity.GCSplashActivity splash = initWithSplash(false);
        // The logo is found by layout position: the first child of the first child of the dialog's
        // content view, so changing the splash layout breaks this lookup.
        ViewGroup content = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.content);
        ImageView logo = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // The bitmap is compared pixel by pixel with gc_logo.png read from the assets.
        assertTrue(((BitmapDrawable) logo.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeStream(activity.getAssets().open("gc_logo.png"))));
        assertInitReachedUnityOnce(splash);
        // The result is held until at least one second after the start time taken above.
        assertTrue(SystemClock.uptimeMillis() - started >= 1000);

        // Init ends after the splash: onInitResult hands it over.
        freshProcess();
        // true keeps the init answer back until the logo time has passed, so the other handover
        // path delivers it.
        assertInitReachedUnityOnce(initWithSplash(true));

        // Login disabled: no splash launched, init ending first, init ending last.
        for (int splashCase = 0; splashCase < 3; splashCase++) {
            freshProcess();
            // An enableLogin of "0" in the served config makes the SDK show the gate instead of
            // reporting init.
            GCSdkServerStandIn.setSdkConfigValue("enableLogin", "0");
            GCSdkServerStandIn.setSdkConfigValue("loginDisableMsg", "Closed until 10:00");
            if (splashCase == 0) {
                sdk.setUnityGameObjectName("GameManager");
                sdk.SDK_Init(activity, "game-key");
            } else {
                initWithSplash(splashCase == 2);
            }
            // 1200 ms covers the one-second logo plus a margin, so the gate shows in every case.
            UnityMessages.runFor(1200);
            AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(ConfigManager.getInstance().getValue(ConfigKeys.LOGIN_DISABLED_TITLE),
                    shadowOf(gate).getTitle());
            assertEquals("Closed until 10:00", shadowOf(gate).getMessage());
            // Pressing OK leaves the gate up; the two asserts below check that it still shows and
            // that initCb never reaches Unity.
            gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            UnityMessages.runFor(100);
            assertTrue(gate.isShowing());
            assertTrue(UnityMessages.all("initCb").isEmpty());
        }
    }

    @Test
    public void permissionRequestsAnswerTheirListeners() {
        // The helper starts PermissionActivity from this activity, which is why the test reads
        // started intents from it.
        GCGlobalConfig.getInstance().setActivityContext(activity);
        final List<String> heard = new ArrayList<String>();
        GCPermissionHelper.OnPermissionGrantedListener granted = () -> heard.add("granted");
        GCPermissionHelper.OnPermissionDeniedListener denied = () -> heard.add("denied");

        // The permission is already granted, so the listener runs at once and no
        // PermissionActivity is started.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GCPermissionHelper.requestCameraPermission(granted);
        assertEquals(Arrays.asList("granted"), heard);
        assertNull(shadowOf(activity).getNextStartedActivity());

        GCPermissionHelper.requestLocationPermission(granted);
        // answer checks that both location permissions are requested together and grants them.
        answer(true, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        GCPermissionHelper.requestPhonePermissionWithDenial(granted, denied);
        // Denying both phone permissions makes the denial listener fire, adding the third entry.
        answer(false, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        assertEquals(Arrays.asList("granted", "granted", "denied"), heard);

        // A rationale is due: the dialog comes before any request; cancel is a denial, OK asks again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS, true);
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            // With a rationale due, the PermissionActivity opens with no permission requested yet;
            // it shows the dialog first.
            GCPermissionHelper.requestPermissionsWithRationale(true, granted, denied, Manifest.permission.SEND_SMS);
            assertNull(shadowOf(launchStarted(GCActivity.PermissionActivity.class)).getLastRequestedPermission());
            AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(ConfigManager.getInstance().getValue(ConfigKeys.PERMISSION_RATIONALE_TITLE),
                    shadowOf(rationale).getTitle());
            rationale.getButton(button).performClick();
            // Runs the work the button click posted to the main looper before the next round or
            // answer reads its result.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After OK, a new PermissionActivity asks for SEND_SMS again; granting it adds "granted".
        // Cancel in the first round gave "denied".
        answer(true, Manifest.permission.SEND_SMS);
        assertEquals(Arrays.asList("granted", "granted", "denied", "denied", "granted"), heard);
    }

    @Test
    public void applicationProxyNamedInMetaDataFollowsTheApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GCApplication);
        Configuration landscape = new Configuration();
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // calls is static and outlives each test, so it is cleared before counting.
        GameApplicationProxy.calls.clear();
        runApplication(landscape);
        // Without the meta-data key, no proxy is loaded and nothing is recorded.
        assertTrue(GameApplicationProxy.calls.isEmpty());

        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Bundle metaData = new Bundle();
        metaData.putString("GC_APPLICATION_PROXY_NAME", GameApplicationProxy.class.getName());
        // The meta-data is written into the package info the package manager holds, where the next
        // GCApplication looks for the proxy class name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(packageName).applicationInfo.metaData = metaData;
        runApplication(landscape);
        // The proxy is expected to see attach with the package name, then create with the channel
        // config, then the landscape change, in that order.
        assertEquals(Arrays.asList("attach " + packageName,
                "create " + GCGlobalConfig.getInstance().getChannelConfig(),
                "configuration " + Configuration.ORIENTATION_LANDSCAPE), GameApplicationProxy.calls);
    }

    /**
     * A GCApplication as Android runs one: attached to the package's base context, created, and
     * told of a configuration change.
     */
    private static void runApplication(Configuration changed) {
        // A new instance is used on each call, so the proxy class name is looked up again each
        // time.
        GCApplication application = new GCApplication();
        application.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        application.onCreate();
        application.onConfigurationChanged(changed);
    }

    /**
     * SDK_Init, with the splash it starts launched at once; with answerAfterSplash the server's
     * init answer is held back until the splash has shown its logo for its time.
     */
    private GCActivity.GCSplashActivity initWithSplash(boolean answerAfterSplash) {
        sdk.setUnityGameObjectName("GameManager");
        // Holding the lock across SDK_Init and the splash launch keeps the init answer from
        // arriving before the splash exists.
        synchronized (GCSdkServerStandIn.class) { // the stand-in answers no request while this is held
            sdk.SDK_Init(activity, "game-key");
            Activity splash = launchStarted(GCActivity.GCSplashActivity.class);
            if (answerAfterSplash) {
                // No answer can arrive during these 1200 ms, so the splash must still be open and
                // waiting for init once the logo time is over.
                UnityMessages.runFor(1200);
                assertFalse(splash.isFinishing());
            }
            return (GCActivity.GCSplashActivity) splash;
        }
    }

    private static void assertInitReachedUnityOnce(Activity splash) throws Exception {
        // Init must report code 0 and the splash must be finishing once it has handed the result
        // over.
        assertEquals(0, UnityMessages.next("initCb").getInt("code"));
        assertTrue(splash.isFinishing());
        // The 200 ms pause lets a second handover from the other path show up, if one were made;
        // the count must stay at one.
        UnityMessages.runFor(200);
        assertEquals(1, UnityMessages.all("initCb").size());
    }

    private Activity launchStarted(Class<? extends Activity> type) {
        // Each call takes one intent off the started-activity queue; if nothing was started, the
        // intent is null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The PermissionActivity started asks for exactly these permissions, and the user answers.
     */
    private void answer(boolean grant, String... permissions) {
        Activity asking = launchStarted(GCActivity.PermissionActivity.class);
        assertEquals(Arrays.asList(permissions),
                Arrays.asList(shadowOf(asking).getLastRequestedPermission().requestedPermissions));
        // The array starts as zeros, which equal PERMISSION_GRANTED, so on the grant path the
        // results already say granted.
        int[] results = new int[permissions.length];
        if (grant) {
            // The shadow application also grants them, so later permission checks agree with the
            // granted results.
            shadowOf(activity.getApplication()).grantPermissions(permissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The results go straight to the activity's callback with request code 1.
        asking.onRequestPermissionsResult(1, permissions, results);
    }
}
