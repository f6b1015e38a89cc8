/*
 * Connects the UC game SDK to the GCChannelBaseAccess framework. channelInit reads JSON settings,
 * registers eventReceiver and starts the SDK. Init, login, pay, exit and account-switch results
 * then arrive asynchronously as @Subscribe methods on eventReceiver, which hand them to the
 * callbacks that the matching request method stored in fields. Each new request replaces the
 * stored callback, and onDestroy unregisters the receiver.
 */
package com.bradaza.alisingle;

import android.app.Activity;
import android.os.Bundle;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.bradaza.alisingle.utils.GCChannelCodeInfo;
import com.bradaza.alisingle.utils.GCChannelLogUtil;
import com.bradaza.gcframework.GCChannelBaseAccess;
import com.bradaza.gcframework.callback.GCChannelCallback;
import com.bradaza.gcframework.callback.GCChannelLoginCallback;
import com.bradaza.gcframework.callback.GCChannelLogoutCalback;
import com.bradaza.gcframework.callback.GCChannelPayCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class GCChannelAccess extends GCChannelBaseAccess {

    private static final String CHANNEL_TYPE = "AliSingle"; // 渠道的拼音，不可重复，用于区分渠道
    /**
     * Set on every login and reused by requestLogin for account switches; null until the first
     * login.
     */
    private Activity mActivity;
    /**
     * Used both for synchronous parse and start failures and by the event 1 and 2 handlers.
     */
    private GCChannelCallback callback; // 初始化回调

    /**
     * Kept so onPaySucc can report the order; each payment overwrites it.
     */
    private String orderId; // 订单号
    private String appName; // 游戏名
    /**
     * When false, login skips the SDK and reports guest data immediately.
     */
    private boolean isNeedLogin; // 是否先登录，true先进登录界面

    private GCChannelLoginCallback loginCallback; // 登录回调
    private GCChannelPayCallback payCallback; // 支付回调
    private GCChannelLogoutCalback exitCallback; // 退出回调

    private GCChannelLoginCallback floatLoginCallback; // 浮点登录回调
    private GCChannelLogoutCalback floatLogoutCallback; // 浮点注销回调

    /**
     * format(GUEST_DATA, "onCancel", true) yields {"onCancel":true}.
     */
    private final String GUEST_DATA = "{\"%s\":%b}";// 游客登录数据

    @Override
    public String getChannelType() {
        return CHANNEL_TYPE;
    }

    @Override
    public void channelInit(Activity activity, String args, GCChannelCallback callback) {
        this.callback = callback;
        int ucGameId = 0; // 游戏在UC开发者中心中申请的游戏ID
        UCOrientation orientation = UCOrientation.PORTRAIT; // 竖屏
        // 获取参数
        try {
            JSONObject json = new JSONObject(args);

            // All four keys are required: a missing or mistyped one throws JSONException, so init
            // fails with CODE_ERROR and the SDK is never started.
            ucGameId = json.getInt("channel_ucGameId");
            appName = json.getString("channel_appName");
            isNeedLogin = json.getBoolean("channel_isNeedLogin");
            if (json.getBoolean("channel_isLandscape")) {
                orientation = UCOrientation.LANDSCAPE;// 横屏
            }

        } catch (JSONException e) {
            callback.onFailed(String.format(RETURN_MSG, GCChannelCodeInfo.CODE_ERROR,
                    GCChannelCodeInfo.INIT_PARAMS_ERROR));

            // Stops here so the SDK is not started with default settings.
            return;
        }
        /**
         * 初始化SDK
         */
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(ucGameId);
        gameParamInfo.setOrientation(orientation);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);

        /**
         * 注册SDK消息监听器
         */
        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);

        // The receiver is registered before initSdk so that events 1 and 2 reach it; success is
        // reported only by onInitSucc.
        try {
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
        } catch (AliLackActivityException e) {
            // Only this exception is reported here; other init failures come back as event 2.
            callback.onFailed(String.format(RETURN_MSG, GCChannelCodeInfo.CODE_FAIL, GCChannelCodeInfo.INIT_FAIL));
        }
    }

    @Override
    public void channelLogin(Activity activity, GCChannelLoginCallback callback) {
      login(activity, callback);
    }

    /**
     * The callback is stored only on the SDK path, because only that path gets its result from
     * later events.
     */
    private void login(final Activity activity, GCChannelLoginCallback loginCallback){
        this.mActivity = activity;
        if (isNeedLogin) {
            this.loginCallback = loginCallback;
            /**
             * 登录项设置
             */
            SDKParams loginParams = new SDKParams();
            loginParams.put("offline_login", false);
            try {
                UCGameSdk.defaultSdk().login(activity, loginParams);
            } catch (Exception e) {
                // A synchronous throw goes to the caller's callback instead of waiting for event
                // 5.
                loginCallback.onFailed(String.format(RETURN_MSG, GCChannelCodeInfo.CODE_FAIL,
                        GCChannelCodeInfo.LOGIN_FAIL));
            }
        } else {
            // Success is reported with null ids and {"onCancel":true} as data.
            loginCallback.onSuccess(null, null, String.format(GUEST_DATA, "onCancel", true));
        }
    }

    @Override
    public void channelPayment(Activity activity, String cpOrderNo, String callbackURL, String paymentType,
                               int amount, String productName, String productDesc, String externalInfo,
                               GCChannelPayCallback callback) {
        // Stored so the event 7 and 8 handlers can reach it.
        this.payCallback = callback;
        this.orderId = cpOrderNo;
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("app_name", appName);// 游戏名
        sdkParams.put("product_name", productName);// 商品名
        // Converts an amount in cents to a decimal string: 650 becomes "6.5" and 100 becomes
        // "1.0".
        sdkParams.put("order_amount", amount / 100d + "");// 要充值的金额（单位元）
        sdkParams.put("notify_url", callbackURL);// 支付成功后的回调地址
        sdkParams.put("attach_info", externalInfo);// 透传信息
        sdkParams.put("cp_order_id", cpOrderNo);
        try {
            UCGameSdk.defaultSdk().pay(activity, sdkParams);
        } catch (Exception e) {
            // The exception message is appended after SEPARATE.
            callback.onFailed(String.format(RETURN_MSG, GCChannelCodeInfo.CODE_FAIL,
                    GCChannelCodeInfo.PAY_FAIL + GCChannelCodeInfo.SEPARATE + e.getMessage()));
        }
    }

    @Override
    public void channelExit(Activity activity, GCChannelLogoutCalback callback) {
        exitCallback = callback;
        try {
            // The result arrives later as event 15 or 16.
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (Exception e) {
            callback.onFailed(String.format(RETURN_MSG, GCChannelCodeInfo.CODE_FAIL,
                    GCChannelCodeInfo.EXIT_FAIL + GCChannelCodeInfo.SEPARATE + e.getMessage()));
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // After this call the SDK stops delivering events here, so no stored callback is invoked.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
    }

    /**
     * 浮点账号切换
     */
    private void requestLogin() {
        // Uses the activity from the last login. When isNeedLogin is true, this also makes
        // floatLoginCallback the target of later login events. Does nothing until
        // channelSetFloatAccountChangeCallback has supplied a callback.
        if (floatLoginCallback != null) {
            login(mActivity, floatLoginCallback);
        }
    }

    /**
     * 账号注销（成功）
     */
    private void logoutGameRole() {
        // Does nothing when no float logout callback is set.
        String msg = String.format(RETURN_MSG, GCChannelCodeInfo.CODE_SUCCESS, "C:登出成功");
        if (floatLogoutCallback != null) {
            floatLogoutCallback.onSuccess(msg);
        }
    }

    // 以下回调的返回码沿用SDK事件号
    private SDKEventReceiver eventReceiver = new SDKEventReceiver() {
        /**
         * 初始化成功
         */
        @Subscribe(event = 1)
        private void onInitSucc() {
            String res = String.format(RETURN_MSG, 1, GCChannelCodeInfo.INIT_SUCCESS);
            // callback is always set, because channelInit stores it before registering the
            // receiver.
            callback.onSuccess(res);
        }

        /**
         * 初始化失败
         */
        @Subscribe(event = 2)
        private void onInitFailed(String s) {
            String err = String.format(RETURN_MSG, 2,
                    GCChannelCodeInfo.INIT_FAIL + GCChannelCodeInfo.SEPARATE + s);
            callback.onFailed(err);
        }

        /**
         * 登录成功
         */
        @Subscribe(event = 4)
        private void onLoginSucc(String arg) {
            // The SDK's string is returned under the key "token" in the RETURN_DATA template.
            String res = String.format(RETURN_DATA, "token", arg);
            // Goes to the callback most recently stored by login, which is floatLoginCallback
            // after an account switch.
            loginCallback.onSuccess(null, null, res);
        }

        /**
         * 登录失败
         */
        @Subscribe(event = 5)
        private void onLoginFailed(String s) {
            GCChannelLogUtil.d("onLoginFailed", "desc:" + s);
            // Unlike the other handlers, this one uses CODE_FAIL instead of the event number.
            String err = String.format(RETURN_MSG, GCChannelCodeInfo.CODE_FAIL,
                    GCChannelCodeInfo.LOGIN_FAIL + GCChannelCodeInfo.SEPARATE + s);
            loginCallback.onFailed(err);
        }

        /**
         * 支付成功
         */
        @Subscribe(event = 7)
        private void onPaySucc(Bundle arg) {
            arg.putString("result", "00");
            String res = String.format(RETURN_MSG, 7, GCChannelCodeInfo.PAY_SUCCESS);
            // Reports the order number of the most recent channelPayment.
            payCallback.onSuccess(orderId, res);
        }

        /**
         * 支付失败
         */
        @Subscribe(event = 8)
        private void onPayFailed(String arg) {
            GCChannelLogUtil.d("onPayFailed:" + arg);
            String err = String.format(RETURN_MSG, 8,
                    GCChannelCodeInfo.PAY_FAIL + GCChannelCodeInfo.SEPARATE + arg);
            payCallback.onFailed(err);
        }

        /**
         * 退出成功
         */
        @Subscribe(event = 15)
        private void onExit(String arg) {
            String res = String.format(RETURN_MSG, 15, GCChannelCodeInfo.EXIT_SUCCESS);
            // exitCallback is the callback stored by the latest channelExit.
            exitCallback.onSuccess(res);
        }

        /**
         * 退出取消（失败）
         */
        @Subscribe(event = 16)
        private void onExitCancel(String arg) {
            String err = String.format(RETURN_MSG, 16,
                    GCChannelCodeInfo.EXIT_FAIL + GCChannelCodeInfo.SEPARATE + arg);
            // A cancelled exit is reported as a failure and includes the SDK's text.
            exitCallback.onFailed(err);
        }

        /**
         * 用户切换账号
         */
        @Subscribe(event = 23)
        private void onAccountSwitchRequest(String s) {
            // The logout is reported before the new login starts, so the game can drop the old
            // role first.
            logoutGameRole();
            requestLogin();
        }
    };

    @Override
    public void channelSetFloatAccountChangeCallback(GCChannelLoginCallback callback) {
        // requestLogin does nothing until this is set.
        this.floatLoginCallback = callback;
    }

    @Override
    public void channelSetFloatLogoutCallback(GCChannelLogoutCalback callback) {
        // logoutGameRole does nothing until this is set.
        this.floatLogoutCallback = callback;
    }

}
