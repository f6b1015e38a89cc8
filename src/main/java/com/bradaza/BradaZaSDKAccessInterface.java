/*
 * Abstract contract for the calls the game makes into the SDK layer, reached through one shared
 * instance from getInstance. It covers three kinds of call: SDK actions whose results arrive later
 * as Unity messages, direct getters such as getChannelIdStr and getGameId, and activity lifecycle
 * hooks to be called from the matching Activity callbacks.
 */
package com.bradaza;

import android.app.Activity;
import android.content.Intent;

abstract public class BradaZaSDKAccessInterface {

    /**
     * Created eagerly when the class initializes and never replaced, so getInstance never returns
     * null. It is always a BradaZaSDKAccessImpl.
     */
    private static BradaZaSDKAccessInterface instance = new BradaZaSDKAccessImpl();

    /**
     * Callers should use this accessor rather than creating an implementation, so that the init
     * state kept in that object is shared by all calls.
     */
    public static final BradaZaSDKAccessInterface getInstance() {
        return instance;
    }


    /**
     * Starts the SDK; its result is delivered once both this init and setUnityGameObjectName have
     * happened, in either order.
     */
    abstract public void SDK_Init(final Activity activity, String gameKeyStr);

    abstract public void SDK_Login(Activity activity, String type);

    abstract public void setMainActivityCallback(ActivityCallback activityCallback);

    abstract public void SDK_Pay(Activity activity, String orderid, int amount,String serverId,String itemName,String productId,String extendStr);

    /**
     * The lifecycle methods through onRequestPermissionsResult are meant to be called from the
     * host activity's matching callbacks with that activity.
     */
    abstract public void onStart(Activity activity);

    abstract public void onRestart(Activity activity);

    abstract public void onStop(Activity activity);

    abstract public void onPause(Activity activity);

    abstract public void onResume(Activity activity);

    abstract public void onDestroy(Activity activity);

    abstract public void onNewIntent(Activity activity, Intent intent);

    abstract public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    abstract public void onRequestPermissionsResult(Activity activity,
                                                    int requestCode,
                                                    String[] permissions,
                                                    int[] grantResults);

    abstract public void SDK_Logout(Activity activity,String s);

    abstract public void SDK_GameExit(Activity activity,String s);

    /**
     * Sends the channel id asynchronously; getChannelIdStr returns the same id directly.
     */
    abstract public void getChannelId();

    /**
     * Supplies the Unity target for result messages; calls that finish before this is set may not
     * reach Unity.
     */
    abstract public void setUnityGameObjectName(String s);



    abstract public void SDK_LoginUid(Activity activity, String type, String token, String uid,String loginType);

    abstract public void SDK_SubmitExtendData(Activity activity, String dataType, String dataString);



    abstract public String getChannelIdStr();

    abstract public String getGameId();

    abstract public void SDK_GameRoleLogin(Activity activity,String json);

    abstract public void SDK_GameSendEvent(Activity activity,String id,String name,String desc,int index,int value);

    abstract public void getGameServerList(Activity activity);

    abstract public void redeemCode(Activity activity,String code);

    abstract public void userCenter(Activity activity);

    abstract public void checkSingleOrder(Activity activity);



    abstract public void showAd(Activity activity,String eid,String data);

    abstract public void jumpLeisureSubject(Activity activity);

    abstract public void checkSensitiveWord(Activity activity,String nickname);

    abstract public void sdkGameUpdate(Activity activity);

    abstract public void bindingPhone(Activity activity);

    abstract  public void openCustomerService( Activity activity,  String userId,  String serverId, long roleCreateTime, long levelUpTime, String gameLevel);
}
