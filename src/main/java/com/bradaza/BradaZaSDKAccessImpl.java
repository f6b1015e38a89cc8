/*
 * Forwards each game-side call to the GcFramework singleton and turns the framework's asynchronous
 * outcomes into named Unity messages. The init result is held in shared fields so it reaches Unity
 * whichever comes first: the init callback or setUnityGameObjectName. If the name is already set,
 * the callback sends it at once; otherwise setUnityGameObjectName sends the stored result later. A
 * successful init also runs sdkOnCreate and registers the floating-account and floating-logout
 * listeners. Lifecycle, intent, activity-result and permission events are passed straight through
 * to the matching GcFramework hooks.
 */
package com.bradaza;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bradaza.gcframework.GcFramework;
import com.bradaza.gcframework.callback.GCADFrameworkCallback;
import com.bradaza.gcframework.callback.GCFrameworkCallback;
import com.bradaza.gcframework.utils.ResultJsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the Unity game to GcFramework. Asynchronous results reach Unity only through
 * BradaZaSDKAcessUnityHelper.sendUnityMessage, keyed by a callback name. Each GCFrameworkCallback
 * outcome passes the framework's string through unchanged.
 */
public class BradaZaSDKAccessImpl extends BradaZaSDKAccessInterface {
    /**
     * Notified on every init outcome, but only if it was set before that outcome arrives; a null
     * value just skips the notification.
     */
    private ActivityCallback callback;
    /**
     * Read when SDK_Init is called and passed to sdkInit; changing it afterwards does not affect
     * an init that has already started.
     */
    protected int orientation = 0;
    /**
     * Language code passed to sdkInit alongside orientation, also read only at SDK_Init time.
     */
    protected String lang = "en-us";
    /**
     * Becomes true in setUnityGameObjectName and never goes back to false; the init callbacks
     * check it to decide whether they can send to Unity right away.
     */
    protected boolean hasSetUnityGameObjectName =false;
    /**
     * An empty string means no init outcome has arrived yet, so setUnityGameObjectName only
     * replays a non-empty value; an outcome string that is itself empty is therefore never
     * replayed.
     */
    protected String initResult="";
    /**
     * Stops setUnityGameObjectName from sending the init result again once a callback has already
     * delivered it.
     */
    protected boolean hasSendInitResult=false;



    /**
     * Stores the listener used by the init callbacks; it must be set before SDK_Init's result
     * arrives to be called.
     */
    @Override
    public void setMainActivityCallback(ActivityCallback c) {
        this.callback = c;
    }

    /**
     * Looks up the app's version name, starts sdkInit with it, and handles the outcome through the
     * stored-result handshake described for initResult and setUnityGameObjectName.
     */
    @Override
    public void SDK_Init(final Activity activity, final String gameKeyStr) {
        System.out.println("init begin");
        PackageInfo info = null;

        // If the package lookup fails, the stack trace is printed and info stays null, so init
        // goes ahead with an empty version string.
        try {
            info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = "";
        if (info != null) {
            version = info.versionName;
        }
        // Cancel, failure and success all store the outcome, notify the activity callback and send
        // initCb when the Unity name is known; success does further setup.
        GcFramework.getInstance().sdkInit(activity, gameKeyStr, version, orientation, lang, new GCFrameworkCallback() {
            @Override
            public void onCancel(String s) {
                infoToast(activity, "sdkInit" + s);
                initResult = s;
                if (callback != null) {
                    callback.onActionPerformed();
                }
                if(hasSetUnityGameObjectName){
                    BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.initCb.name(),initResult);
                    hasSendInitResult=true;
                }
            }

            @Override
            public void onFailed(String s) {
                infoToast(activity, "sdkInit" + s);
                initResult = s;
                if (callback != null) {
                    callback.onActionPerformed();
                }
                if(hasSetUnityGameObjectName){
                    BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.initCb.name(),initResult);
                    hasSendInitResult=true;
                }
            }

            @Override
            public void onSuccess(String s) {
                // sdkOnCreate runs only after a successful init, before the result is reported, so
                // cancel or failure leaves the framework without this step.
                GcFramework.getInstance().sdkOnCreate(activity);
                infoToast(activity, "sdkInit" + s);
                initResult = s;
                if (callback != null) {
                    callback.onActionPerformed();
                }
                if(hasSetUnityGameObjectName){
                    BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.initCb.name(),initResult);
                    hasSendInitResult=true;
                }

                // The floating listeners are registered only on success; their cancel and failure
                // outcomes are ignored, and only success strings reach Unity.
                GcFramework.getInstance().sdkSetFloatAccountChangeCallback(new GCFrameworkCallback(){
                    @Override
                    public void onCancel(String s) {

                    }

                    @Override
                    public void onFailed(String s) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.floatAccountChangeCb.name(),s);
                    }
                });

                GcFramework.getInstance().sdkSetFloatLogoutCallback(new GCFrameworkCallback(){
                    @Override
                    public void onCancel(String s) {

                    }

                    @Override
                    public void onFailed(String s) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.floatLogoutCb.name(),s);
                    }
                });
            }
        });
    }

    /**
     * All three outcomes print the framework string and report it under loginCb.
     */
    @Override
    public void SDK_Login(final Activity activity, String loginType) {
        GcFramework.getInstance().sdkLogin(activity, loginType, new GCFrameworkCallback(){
            @Override
            public void onCancel(String s) {
                infoToast(activity,s);
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.loginCb.name(),s);
            }

            @Override
            public void onFailed(String s) {
                infoToast(activity,s);
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.loginCb.name(),s);
            }

            @Override
            public void onSuccess(String s) {
                infoToast(activity,s);
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.loginCb.name(),s);
            }
        });
    }//登录



    /**
     * Passes only the JSON to the framework; the activity is not used and no result is sent back
     * to Unity.
     */
    @Override
    public void SDK_GameRoleLogin(Activity activity, String json) {
        GcFramework.getInstance().sdkGameRoleLogin(json);
    }

    /**
     * Reports on the same loginCb key as SDK_Login, so Unity cannot tell from the key which of the
     * two login paths produced a message.
     */
    @Override
    public void SDK_LoginUid(final Activity activity, String type, String token, String uid,String loginType) {
        GcFramework.getInstance().sdkChannelUidLoginFun(activity, type, token, uid,loginType, new GCFrameworkCallback() {
            @Override
            public void onCancel(String s) {
                infoToast(activity,s);
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.loginCb.name(),s);
            }

            @Override
            public void onFailed(String s) {
                infoToast(activity,s);
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.loginCb.name(),s);
            }

            @Override
            public void onSuccess(String s) {
                infoToast(activity,s);
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.loginCb.name(),s);
            }
        });
    }//登录

    /**
     * SDK_SubmitExtendData takes its type as a plain String and does not check it against these
     * constants.
     */
    public enum ExtendDataType{
        payGameRole,levelUp,createRole,exit
    }
    /**
     * Prints the type and data, then hands both strings to sdkFlushGameUserInfo with no callback.
     */
    @Override
    public void SDK_SubmitExtendData(final Activity activity, String dataType, String dataString){
        System.out.println("type  > "+dataType+"\nroledata  >  "+dataString);
        GcFramework.getInstance().sdkFlushGameUserInfo(dataType,dataString);
    }

    /**
     * The order id, amount, server, item, product and extra string go to sdkPayment unchanged;
     * every outcome is printed and sent under payCb.
     */
    @Override
    public void SDK_Pay(final Activity activity, String orderid, int amount,String serverId,String itemName,String productId,String extendStr) {
        GcFramework.getInstance().sdkPayment(activity, orderid, amount, serverId, itemName, productId,extendStr, new GCFrameworkCallback() {
            @Override
            public void onCancel(String s) {
                infoToast(activity,s);
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.payCb.name(),s);
            }

            @Override
            public void onFailed(String s) {
                infoToast(activity,s);
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.payCb.name(),s);
            }

            @Override
            public void onSuccess(String s) {
                infoToast(activity,s);
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.payCb.name(),s);
            }
        });
    }//支付

    /**
     * Each lifecycle method from here down to onRequestPermissionsResult only forwards the
     * activity and its arguments to the framework hook of the same kind.
     */
    @Override
    public void onStart(Activity activity) {
        GcFramework.getInstance().sdkOnStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        GcFramework.getInstance().sdkOnRestart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        GcFramework.getInstance().sdkOnStop(activity);
    }

    @Override
    public void onPause(Activity activity) {
        GcFramework.getInstance().sdkOnPause(activity);

    }

    @Override
    public void onResume(Activity activity) {
        GcFramework.getInstance().sdkOnResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        GcFramework.getInstance().sdkOnDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        GcFramework.getInstance().sdkOnNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        GcFramework.getInstance().sdkOnActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        GcFramework.getInstance().sdkOnRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * Every outcome of sdkLogout is printed and reported under logoutCb.
     */
    @Override
    public void SDK_Logout(final Activity activity, String s) {
        GcFramework.getInstance().sdkLogout(activity,s, new GCFrameworkCallback(){
            @Override
            public void onCancel(String s) {
                infoToast(activity,s);
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.logoutCb.name(),s);
            }

            @Override
            public void onFailed(String s) {
                infoToast(activity,s);
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.logoutCb.name(),s);
            }

            @Override
            public void onSuccess(String s) {
                infoToast(activity,s);
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.logoutCb.name(),s);
            }
        });
    }


    /**
     * Calls sdkDeviceLogout; cancel and failure only report under exitCb, while success also tears
     * down the framework.
     */
    @Override
    public void SDK_GameExit(final Activity activity, String s) {
        GcFramework.getInstance().sdkDeviceLogout(activity, s, new GCFrameworkCallback(){
            @Override
            public void onCancel(String s) {
                infoToast(activity,s);
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.exitCb.name(),s);
            }

            @Override
            public void onFailed(String s) {
                infoToast(activity,s);
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.exitCb.name(),s);
            }

            @Override
            public void onSuccess(String s) {
                infoToast(activity,s);
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.exitCb.name(),s);
                // Runs after exitCb has been sent, so Unity receives the exit result before
                // sdkOnDestroy is called.
                onDestroy(activity);
            }
        });
    }

    /**
     * Builds the result envelope locally instead of waiting on a framework callback, so the
     * message is sent before this method returns.
     */
    @Override
    public void getChannelId() {

        // If a put fails, the stack trace is printed and the partly filled object is still used.
        JSONObject jo = new JSONObject();
        try {
            jo.put("channelId",GcFramework.getInstance().sdkGetChannelId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject resultJo = new JSONObject();
        try {
            resultJo.put("code", ResultJsonUtil.CODE_SUCCESS);
            resultJo.put("message", "");
            // The inner object is stored as a string, so Unity receives data as JSON text inside
            // JSON, such as "{\"channelId\":...}" and has to parse it a second time.
            resultJo.put("data", jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.getChannelIdCb.name(), resultJo.toString());

    }

    /**
     * Synchronous version of getChannelId: returns the framework value directly instead of sending
     * a Unity message.
     */
    @Override
    public String getChannelIdStr() {
        return GcFramework.getInstance().sdkGetChannelId();
    }

    @Override
    public String getGameId() {
        return GcFramework.getInstance().sdkGetGameId();
    }

    /**
     * Forwards the event fields to sdkDataEvent; the activity is not passed on and nothing is
     * reported back.
     */
    @Override
    public void SDK_GameSendEvent(Activity activity, String id, String name, String desc, int index, int value) {
        GcFramework.getInstance().sdkDataEvent(id,name,desc,index,value);
    }

    /**
     * From here on, the callback-based calls report each outcome under their own key without
     * printing it first.
     */
    @Override
    public void getGameServerList(Activity activity) {
        GcFramework.getInstance().sdkGetServerList(activity, new GCFrameworkCallback() {
            @Override
            public void onCancel(String s) {
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.serverListCb.name(), s);
            }

            @Override
            public void onFailed(String s) {
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.serverListCb.name(), s);
            }

            @Override
            public void onSuccess(String s) {

                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.serverListCb.name(), s);
            }
        });
    }

    @Override
    public void redeemCode(Activity activity, String code) {
        GcFramework.getInstance().sdkRedeemCode(activity, code, new GCFrameworkCallback() {
            @Override
            public void onCancel(String s) {
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.redeemCodeCb.name(), s);
            }

            @Override
            public void onFailed(String s) {
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.redeemCodeCb.name(), s);
            }

            @Override
            public void onSuccess(String s) {
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.redeemCodeCb.name(), s);
            }
        });
    }

    /**
     * Opens the framework's user center with no callback, so Unity gets no result from this call.
     */
    @Override
    public void userCenter(Activity activity) {
        GcFramework.getInstance().userCenter(activity);
    }

    @Override
    public void checkSingleOrder(Activity activity) {
        GcFramework.getInstance().checkSingleOrder(activity, new GCFrameworkCallback() {
            @Override
            public void onCancel(String s) {
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.checkSingleOrderCb.name(), s);
            }

            @Override
            public void onFailed(String s) {
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.checkSingleOrderCb.name(), s);
            }

            @Override
            public void onSuccess(String s) {
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.checkSingleOrderCb.name(), s);
            }
        });
    }

    /**
     * Only writes the message to standard output; the activity argument is not used.
     */
    public void infoToast(Activity activity, String mess){
        System.out.println(mess);
    }

    /**
     * Second half of the init handshake: makes Unity messages deliverable and sends any init
     * result that is waiting.
     */
    @Override
    public void setUnityGameObjectName(String s) {
        System.out.println("setUnityGameObjectName"+s);
        // The helper receives the name before the flag is raised, so an init callback that sees
        // the flag can already reach the Unity object.
        BradaZaSDKAcessUnityHelper.setUnityGameObjectName(s);
        hasSetUnityGameObjectName=true;
        // deliver an init result that arrived before the game object name was set
        if(!"".equals(initResult)&&!hasSendInitResult){


            BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.initCb.name(),initResult);
            hasSendInitResult=true;
        }

    }

    /**
     * Each ad event is sent under showAdCb as an envelope with empty message and data, and the
     * event is told apart only by code: 0 rewarded, 1 shown, 2 clicked, 3 completed, 4 closed
     * before completion, 5 error.
     */
    @Override
    public void showAd(final Activity activity, String eid, String data) {
        GcFramework.getInstance().showAd(activity, eid, data, new GCADFrameworkCallback() {
            @Override
            public void onRewarded() {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("code",0);
                    jo.put("message","");
                    jo.put("data","");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("jo.tostring:"+jo.toString());
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.showAdCb.name(), jo.toString());
            }

            @Override
            public void onAdShown() {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("code",1);
                    jo.put("message","");
                    jo.put("data","");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("jo.tostring:"+jo.toString());
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.showAdCb.name(), jo.toString());
            }

            @Override
            public void onAdClicked() {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("code",2);
                    jo.put("message","");
                    jo.put("data","");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("jo.tostring:"+jo.toString());
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.showAdCb.name(), jo.toString());
            }

            @Override
            public void onAdCompleted() {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("code",3);
                    jo.put("message","");
                    jo.put("data","");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("jo.tostring:"+jo.toString());
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.showAdCb.name(), jo.toString());
            }

            @Override
            public void onAdVideoNoCompleteClosed() {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("code",4);
                    jo.put("message","");
                    jo.put("data","");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("jo.tostring:"+jo.toString());
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.showAdCb.name(), jo.toString());
            }

            // The framework's error number and text are not copied; Unity only sees code 5.
            @Override
            public void onAdError(int i, String s) {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("code",5);
                    jo.put("message","");
                    jo.put("data","");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("jo.tostring:"+jo.toString());
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.showAdCb.name(), jo.toString());
            }
        });
    }

    @Override
    public void jumpLeisureSubject(Activity activity) {
        GcFramework.getInstance().jumpLeisureSubject(activity);
    }

    /**
     * The nickname goes to the framework as given; every outcome comes back under
     * checkSensitiveWordCb.
     */
    @Override
    public void checkSensitiveWord(Activity activity,String nickname) {
        GcFramework.getInstance().checkSensitiveWord(activity, nickname, new GCFrameworkCallback() {
            @Override
            public void onCancel(String s) {
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.checkSensitiveWordCb.name(), s);
            }

            @Override
            public void onFailed(String s) {
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.checkSensitiveWordCb.name(), s);
            }

            @Override
            public void onSuccess(String s) {
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.checkSensitiveWordCb.name(), s);
            }
        });
    }

    @Override
    public void sdkGameUpdate(Activity activity) {
        GcFramework.getInstance().sdkGameUpdate(activity, new GCFrameworkCallback() {
            @Override
            public void onCancel(String s) {
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.sdkGameUpdateCb.name(), s);
            }

            @Override
            public void onFailed(String s) {
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.sdkGameUpdateCb.name(), s);
            }

            @Override
            public void onSuccess(String s) {
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.sdkGameUpdateCb.name(), s);
            }
        });
    }

    @Override
    public void bindingPhone(Activity activity) {
        GcFramework.getInstance().guestBindingPhone(activity, new GCFrameworkCallback() {
            @Override
            public void onCancel(String s) {
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.bindingPhoneCb.name(),s);
            }

            @Override
            public void onFailed(String s) {
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.bindingPhoneCb.name(),s);
            }

            @Override
            public void onSuccess(String s) {
                BradaZaSDKAcessUnityHelper.sendUnityMessage(BradaZaSDKAcessUnityHelper.bindingPhoneCb.name(),s);
            }
        });
    }

    /**
     * Fire-and-forget: the user, server, time and level values are forwarded and no result is sent
     * to Unity.
     */
    @Override
    public void openCustomerService(Activity activity, String userId, String serverId, long roleCreateTime, long levelUpTime, String gameLevel) {
        GcFramework.getInstance().openCustomerService(activity,userId,serverId,roleCreateTime,levelUpTime,gameLevel);
    }
}
