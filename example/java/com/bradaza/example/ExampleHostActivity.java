/*
 * Minimal host activity that drives the BradaZaSDKAccessInterface singleton. onCreate names the
 * receiving game object and calls SDK_Init with this activity and a fixed key. Every other
 * lifecycle, intent, activity-result and permission callback is passed to the same singleton with
 * this activity. Callbacks on the way up call the superclass first and the SDK after it, while
 * pause, stop and destroy tell the SDK first and the superclass last.
 */
package com.bradaza.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bradaza.BradaZaSDKAccessInterface;

/**
 * The example host: does what the Unity player's activity does for the SDK and no more. It
 * forwards each lifecycle callback, names the game object that receives the messages and starts
 * the SDK.
 */
public class ExampleHostActivity extends Activity {

    public static final String GAME_OBJECT_NAME = "GameManager";
    public static final String GAME_KEY = "example-game-key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game object name is set before SDK_Init, so it is already known when init starts.
        BradaZaSDKAccessInterface.getInstance().setUnityGameObjectName(GAME_OBJECT_NAME);
        BradaZaSDKAccessInterface.getInstance().SDK_Init(this, GAME_KEY);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BradaZaSDKAccessInterface.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BradaZaSDKAccessInterface.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BradaZaSDKAccessInterface.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        // The SDK hears of the pause before the activity finishes its own pause, the reverse of
        // the order used in onResume.
        BradaZaSDKAccessInterface.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        BradaZaSDKAccessInterface.getInstance().onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        BradaZaSDKAccessInterface.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BradaZaSDKAccessInterface.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BradaZaSDKAccessInterface.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BradaZaSDKAccessInterface.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
