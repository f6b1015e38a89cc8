/*
 * Singleton that carries the SDK's calls to the SDK server and to each channel held in
 * GCGlobalConfig's channel map, and turns server replies and channel strings into framework result
 * JSON for the caller's callback. Every server call goes through request, which merges the public
 * params with the call's fields and maps the reply's code to onSuccess or onFailed.
 * OnServerSuccess and ChannelResultForwarder pass the remaining outcomes through. Shared state
 * lives in global singletons: init stores the server config bean, login fills GCGlobalUser and
 * logout clears it, and payment, ads, data events and server lists read that config and user back.
 */
package com.bradaza.gcframework;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bradaza.gcframework.bean.GCSdkConfigBean;
import com.bradaza.gcframework.callback.GCADFrameworkCallback;
import com.bradaza.gcframework.callback.GCChannelCallback;
import com.bradaza.gcframework.callback.GCChannelLoginCallback;
import com.bradaza.gcframework.callback.GCChannelLogoutCalback;
import com.bradaza.gcframework.callback.GCChannelPayCallback;
import com.bradaza.gcframework.callback.GCDataCallbackInterface;
import com.bradaza.gcframework.callback.GCFrameworkCallback;
import com.bradaza.gcframework.callback.GCInterfaceCallback;
import com.bradaza.gcframework.config.ApiNameConstants;
import com.bradaza.gcframework.config.ConfigConstants;
import com.bradaza.gcframework.config.ConfigKeys;
import com.bradaza.gcframework.config.ConfigManager;
import com.bradaza.gcframework.controller.GCBaseController;
import com.bradaza.gcframework.controller.GCGameUpdateController;
import com.bradaza.gcframework.controller.GCGameUserController;
import com.bradaza.gcframework.controller.GCGuestBindingPhoneController;
import com.bradaza.gcframework.controller.GCHeartbeatContorller;
import com.bradaza.gcframework.global.GCGlobalConfig;
import com.bradaza.gcframework.global.GCGlobalGame;
import com.bradaza.gcframework.global.GCGlobalUser;
import com.bradaza.gcframework.global.GCTimeDetectionGlobalManager;
import com.bradaza.gcframework.helper.CallbackResultHelper;
import com.bradaza.gcframework.helper.ChannelChecker;
import com.bradaza.gcframework.helper.GsonHelper;
import com.bradaza.gcframework.network.HttpRequestManager;
import com.bradaza.gcframework.utils.GCLogUtil;
import com.bradaza.gcframework.utils.ResultJsonUtil;
import com.bradaza.gcframework.utils.TimeUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The framework facade behind BradaZaSDKAccessImpl. It talks to the SDK server and to every
 * channel of GCGlobalConfig, and answers each callback with a framework result
 * {"code":C,"message":"...","data":D}. Server answers arrive on a worker thread, so the work that
 * touches a channel or the screen is moved to the UI thread.
 */
public class GcFramework extends GCBaseController {

    /**
     * Created lazily by getInstance; the synchronized getter keeps two threads from creating two
     * instances.
     */
    private static GcFramework instance = null;

    /**
     * True from the first sdkOnCreate until sdkOnDestroy, so repeated creates start the heartbeat
     * only once per run.
     */
    private boolean heartbeatStarted = false;
    /**
     * 最近一次登录类型，浮点切换账号时沿用
     */
    private String loginType = "";

    public static synchronized GcFramework getInstance() {
        if (instance == null) {
            instance = new GcFramework();
        }
        return instance;
    }

    /**
     * 初始化：服务器配置，然后各渠道初始化；结果经闪屏（或直接）交给回调
     */
    public void sdkInit(final Activity activity, String gameKey, String gameVersion, int orientation, String lang,
                        final GCFrameworkCallback callback) {
        // The activity is stored globally first, because later calls that have no activity of
        // their own (role data, data events) post their work through this stored context.
        GCGlobalConfig.getInstance().setActivityContext(activity);
        ConfigManager.getInstance().setLanguage(lang);
        // Each init call starts a fresh session id, which sdkDataEvent sends as sessionId;
        // clearUser does not reset it.
        GCGlobalUser.getInstance().setSdkSessionId(UUID.randomUUID().toString());
        // With no usable channel the caller fails at once on this thread: no splash opens, no
        // server request is made, and reportInitResult is never reached, so the init status flag
        // stays unset.
        if (!new ChannelChecker().isChannelAvailable()) {
            callback.onFailed(ResultJsonUtil.buildResultJson(ResultJsonUtil.CODE_FAILED,
                    ConfigManager.getInstance().getValue(ConfigKeys.NO_CHANNEL), null));
            return;
        }
        JsonArray logos = GCGlobalConfig.getInstance().getLogoArray();
        // The splash opens only if the config holds at least one logo and the splash flag is not
        // already set, so a second init while the splash shows does not open another one.
        if (logos != null && logos.size() > 0 && !GCActivity.GCSplashActivity.splashShown) {
            GCActivity.GCSplashActivity.start(activity);
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("gameKey", gameKey);
        fields.addProperty("gameVersion", gameVersion);
        fields.addProperty("orientation", orientation);
        fields.addProperty("lang", lang);
        // A reply with code 0 comes back as a success result whose data carries the server config;
        // anything else arrives at onFailed.
        request(GCGlobalConfig.getInstance().getHost() + ConfigConstants.API_INIT, fields, new GCFrameworkCallback() {
            @Override
            public void onSuccess(final String result) {
                // result is the framework result built by request, so its data member is the
                // server's data unchanged; only an object replaces the stored config bean, and
                // JSON null or any other shape keeps the previous bean.
                JsonElement data = ResultJsonUtil.parseObject(result).get(ConfigConstants.RESPONSE_DATA_KEY);
                if (data.isJsonObject()) {
                    GCGlobalConfig.getInstance().setGCSdkConfigBean(
                            GsonHelper.getInstance().fromJson(data, GCSdkConfigBean.class));
                }
                // Server replies may arrive off the UI thread, and channel init works with the
                // channel SDKs, so it is posted to the activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initChannels(activity, result, callback);
                    }
                });
            }

            @Override
            public void onFailed(final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reportInitResult(activity, false, result, callback);
                    }
                });
            }

            @Override
            public void onCancel(String result) {
                // A cancel is treated exactly as a failure; request itself only ever calls
                // onSuccess or onFailed.
                onFailed(result);
            }
        });
    }

    /**
     * Succeeds once every channel has; the first channel failure is the result.
     */
    private void initChannels(final Activity activity, final String initResult, final GCFrameworkCallback callback) {
        Collection<GCChannelBaseAccess> channels = channels();
        // waiting counts the channels still to answer, and reported lets at most one result reach
        // the caller. With two channels, a first success drops waiting to 1 and a second drops it
        // to 0 and reports success. If the first channel fails instead, that failure is reported,
        // and the later success, though it reaches 0, is skipped.
        final AtomicInteger waiting = new AtomicInteger(channels.size());
        final AtomicBoolean reported = new AtomicBoolean(false);
        // No channels means nothing to wait for, so init succeeds straight away with the server's
        // result.
        if (channels.isEmpty()) {
            reportInitResult(activity, true, initResult, callback);
            return;
        }
        // All channels receive the same channel config string, which is read once before the loop.
        String channelConfig = GCGlobalConfig.getInstance().getChannelConfig().toString();
        for (final GCChannelBaseAccess channel : channels) {
            channel.channelInit(activity, channelConfig, new GCChannelCallback() {
                @Override
                public void onSuccess(String jsonString) {
                    // Each channel that succeeds keeps the server init result, even if another
                    // channel's failure has already been reported.
                    channel.setGCInitResult(initResult);
                    if (waiting.decrementAndGet() == 0 && !reported.getAndSet(true)) {
                        reportInitResult(activity, true, initResult, callback);
                    }
                }

                @Override
                public void onFailed(String jsonString) {
                    // Failures and cancels report at once without waiting for the other channels;
                    // getAndSet lets only the first outcome through.
                    if (!reported.getAndSet(true)) {
                        reportInitResult(activity, false,
                                ResultJsonUtil.buildChannelResultJson(ResultJsonUtil.CODE_FAILED, jsonString), callback);
                    }
                }

                @Override
                public void onCancel(String jsonString) {
                    if (!reported.getAndSet(true)) {
                        reportInitResult(activity, false,
                                ResultJsonUtil.buildChannelResultJson(ResultJsonUtil.CODE_CANCEL, jsonString), callback);
                    }
                }
            });
        }
    }

    /**
     * Marks init as finished whether it succeeded or failed. It then hands the result to the
     * splash if the splash is showing, and otherwise delivers it through the no-splash path on
     * this activity.
     */
    private void reportInitResult(Activity activity, boolean success, String result, GCFrameworkCallback callback) {
        GCGlobalConfig.getInstance().setIsInitStatus(true);
        if (GCActivity.GCSplashActivity.splashShown) {
            GCActivity.GCSplashActivity.onInitResult(success, result, callback);
        } else {
            GCActivity.GCSplashActivity.reportResultNoShowing(activity, success, result, callback);
        }
    }

    /**
     * 初始化成功后调用：心跳只启动一次，销毁后下次初始化成功再启动
     */
    public void sdkOnCreate(Activity activity) {
        GCGlobalConfig.getInstance().setActivityContext(activity);
        // The flag keeps a second create from starting a second heartbeat; sdkOnDestroy clears it
        // again.
        if (!heartbeatStarted) {
            heartbeatStarted = true;
            GCHeartbeatContorller.getInstance().startHeartbeat();
        }
    }

    /**
     * Registers one listener per channel. An account switched from the floating menu logs in to
     * the SDK server again with the channel's uid, name and token. It uses the loginType stored by
     * the last sdkLogin or sdkChannelUidLoginFun, or an empty type if neither ran.
     */
    public void sdkSetFloatAccountChangeCallback(final GCFrameworkCallback callback) {
        for (final GCChannelBaseAccess channel : channels()) {
            channel.channelSetFloatAccountChangeCallback(new GCChannelLoginCallback() {
                @Override
                public void onSuccess(String uid, String userName, String data) {
                    serverLogin(loginType, channel.getChannelType(), uid, userName, getToken(data), data, callback);
                }

                @Override
                public void onFailed(String jsonString) {
                    callback.onFailed(ResultJsonUtil.buildChannelResultJson(ResultJsonUtil.CODE_FAILED, jsonString));
                }
            });
        }
    }

    /**
     * Channel logouts from the floating menu clear the stored user on success and reach the caller
     * as framework results.
     */
    public void sdkSetFloatLogoutCallback(GCFrameworkCallback callback) {
        for (GCChannelBaseAccess channel : channels()) {
            channel.channelSetFloatLogoutCallback(new ChannelResultForwarder(callback, true));
        }
    }

    /**
     * 登录：渠道登录成功后再登录SDK服务器
     */
    public void sdkLogin(final Activity activity, final String loginType, final GCFrameworkCallback callback) {
        // Stored before the channel login, so a later floating account switch reuses the same
        // type.
        this.loginType = loginType;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each channel logs in separately, so with several channels the caller can be
                // answered once per channel.
                for (final GCChannelBaseAccess channel : channels()) {
                    channel.channelLogin(activity, new GCChannelLoginCallback() {
                        @Override
                        public void onSuccess(String uid, String userName, String data) {
                            // The token is taken from the channel's data JSON, and the whole
                            // channel data string is also sent to the server.
                            serverLogin(loginType, channel.getChannelType(), uid, userName, getToken(data), data, callback);
                        }

                        @Override
                        public void onFailed(String jsonString) {
                            callback.onFailed(ResultJsonUtil.buildChannelResultJson(ResultJsonUtil.CODE_FAILED, jsonString));
                        }
                    });
                }
            }
        });
    }

    /**
     * 渠道已登录（游戏自带token与uid），直接登录SDK服务器
     */
    public void sdkChannelUidLoginFun(Activity activity, String type, String token, String uid, String loginType,
                                      GCFrameworkCallback callback) {
        this.loginType = loginType;
        serverLogin(loginType, type, uid, null, token, null, callback);
    }

    /**
     * Returns the token member of the channel's data, or an empty string when the data is not a
     * JSON object or has no token.
     */
    private static String getToken(String channelData) {
        JsonObject data = ResultJsonUtil.parseObject(channelData);
        return data != null && data.has("token") ? data.get("token").getAsString() : "";
    }

    /**
     * Logs in to the SDK server with the channel's identity. Null values, such as the userName and
     * channelData passed by sdkChannelUidLoginFun, go into the request as JSON null, since Gson's
     * addProperty stores a null string that way.
     */
    private void serverLogin(String loginType, String channelType, String uid, String userName, String token,
                             String channelData, final GCFrameworkCallback callback) {
        JsonObject fields = new JsonObject();
        fields.addProperty("loginType", loginType);
        fields.addProperty("channelType", channelType);
        fields.addProperty("uid", uid);
        fields.addProperty("userName", userName);
        fields.addProperty("token", token);
        fields.addProperty("channelData", channelData);
        request(GCGlobalConfig.getInstance().getHost() + ConfigConstants.API_LOGIN, fields, new OnServerSuccess(callback) {
            @Override
            public void onSuccess(String result) {
                // The account is read from the framework result's data; getString turns missing or
                // JSON-null string members into empty strings.
                JsonObject account = ResultJsonUtil.parseObject(result).getAsJsonObject(ConfigConstants.RESPONSE_DATA_KEY);
                GCGlobalUser user = GCGlobalUser.getInstance();
                user.setGcOpenid(getString(account, "gcOpenId"));
                user.setGcToken(getString(account, "gcToken"));
                user.setGcUserName(getString(account, "gcUserName"));
                user.setAccountType(getString(account, "accountType"));
                // A missing age is stored as 0.
                user.setAge(account.has("age") ? account.get("age").getAsInt() : 0);
                user.setLoginExtraJson(account);
                // The game start time is taken at the moment the server accepts the login.
                user.setGcStartGameTime(TimeUtil.currentTimeMillis());
                // The caller gets the whole framework result, so it sees the same account data
                // that was just stored.
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Resets every user field that serverLogin sets, plus nickname and extra, and leaves the SDK
     * session id as it is. ChannelResultForwarder calls it after a successful logout.
     */
    private static void clearUser() {
        GCGlobalUser user = GCGlobalUser.getInstance();
        user.setGcOpenid(null);
        user.setGcToken(null);
        user.setGcUserName(null);
        user.setGcNickname(null);
        user.setAccountType(null);
        user.setAge(0);
        user.setExtra(null);
        user.setLoginExtraJson(null);
        user.setGcStartGameTime(0);
    }

    /**
     * 支付：先向服务器下单，再由渠道支付
     */
    public void sdkPayment(final Activity activity, String orderid, final int amount, String serverId,
                           final String itemName, final String productId, final String extendStr,
                           final GCFrameworkCallback callback) {
        JsonObject fields = new JsonObject();
        fields.addProperty("orderId", orderid);
        fields.addProperty("amount", amount);
        fields.addProperty("serverId", serverId);
        fields.addProperty("itemName", itemName);
        fields.addProperty("productId", productId);
        fields.addProperty("extendStr", extendStr);
        // Buyer and role come from the globals filled by serverLogin and the role reports, so they
        // carry whatever login and the last role data left there.
        fields.addProperty("gcOpenId", GCGlobalUser.getInstance().getGcOpenid());
        fields.addProperty("roleId", GCGlobalGame.getInstance().getRoleId());
        request(GCGlobalConfig.getInstance().getHost() + ConfigConstants.API_ORDER, fields, new OnServerSuccess(callback) {
            @Override
            public void onSuccess(String result) {
                JsonObject order = ResultJsonUtil.parseObject(result).getAsJsonObject(ConfigConstants.RESPONSE_DATA_KEY);
                // The server's order id and callback URL, not the game's order id, go to the
                // channel; missing members become empty strings.
                final String gcOrderId = getString(order, "gcOrderId");
                final String callbackUrl = getString(order, "callbackUrl");
                // Channel payment is posted to the UI thread because this reply can arrive on
                // another thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (GCChannelBaseAccess channel : channels()) {
                            // The pay type comes from the server config bean stored during
                            // sdkInit.
                            channel.channelPayment(activity, gcOrderId, callbackUrl,
                                    GCGlobalConfig.getInstance().getGCSdkConfigBean().getPayType(), amount, itemName,
                                    productId, extendStr, new GCChannelPayCallback() {
                                        @Override
                                        public void onSuccess(String orderId, String msg) {
                                            // The caller's success data is an object with a single
                                            // orderId member holding the id the channel reports,
                                            // with the channel's message as the text.
                                            JsonObject paid = new JsonObject();
                                            paid.addProperty("orderId", orderId);
                                            callback.onSuccess(ResultJsonUtil.buildResultJson(ResultJsonUtil.CODE_SUCCESS,
                                                    ResultJsonUtil.getChannelMessage(msg), paid));
                                        }

                                        @Override
                                        public void onFailed(String jsonString) {
                                            callback.onFailed(ResultJsonUtil.buildChannelResultJson(
                                                    ResultJsonUtil.CODE_FAILED, jsonString));
                                        }
                                    });
                        }
                    }
                });
            }
        });
    }

    /**
     * Logs out each channel on the UI thread; a successful logout clears the stored user before
     * the caller is told.
     */
    public void sdkLogout(final Activity activity, String s, final GCFrameworkCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (GCChannelBaseAccess channel : channels()) {
                    channel.channelLogout(activity, new ChannelResultForwarder(callback, true));
                }
            }
        });
    }

    /**
     * 退出游戏
     */
    public void sdkDeviceLogout(final Activity activity, String s, final GCFrameworkCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (GCChannelBaseAccess channel : channels()) {
                    // Exit is forwarded without clearing the stored user, unlike sdkLogout.
                    channel.channelExit(activity, new ChannelResultForwarder(callback, false));
                }
            }
        });
    }

    /**
     * Adds the report type to the role JSON and passes it to the game user controller on the UI
     * thread. Input that is not a JSON object is only logged and nothing else happens.
     */
    public void sdkFlushGameUserInfo(String type, String json) {
        final JsonObject gameRole = ResultJsonUtil.parseObject(json);
        if (gameRole == null) {
            GCLogUtil.log("role data is no JSON object:", json);
            return;
        }
        gameRole.addProperty(ConfigConstants.ROLE_TYPE_KEY, type);
        // With no stored activity, the controller runs on the calling thread instead.
        onUiThread(GCGlobalConfig.getInstance().getActivityContext(), new Runnable() {
            @Override
            public void run() {
                new GCGameUserController().flushGameUserInfo(gameRole);
            }
        });
    }

    /**
     * Role login is a role report with ConfigConstants.REPORT_ROLE_TYPE as its type.
     */
    public void sdkGameRoleLogin(String json) {
        sdkFlushGameUserInfo(ConfigConstants.REPORT_ROLE_TYPE, json);
    }

    /**
     * 数据事件：交给各渠道；配置开启数据收集时上报数据地址
     */
    public void sdkDataEvent(final String eventId, final String eventType, final String eventData,
                             final int roleLevel, final int vipLevel) {
        // Channels always get the event, posted to the UI thread; the server report below is an
        // addition that does not depend on them.
        onUiThread(GCGlobalConfig.getInstance().getActivityContext(), new Runnable() {
            @Override
            public void run() {
                for (GCChannelBaseAccess channel : channels()) {
                    channel.sdkDataEvent(eventId, eventType, eventData, roleLevel, vipLevel);
                }
            }
        });
        GCSdkConfigBean config = GCGlobalConfig.getInstance().getGCSdkConfigBean();
        // The server report is sent only when the config's data switch equals ENABLED; any other
        // value, an empty one included, stops here.
        if (!ConfigConstants.ENABLED.equals(config.getEnableData())) {
            return;
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("eventId", eventId);
        fields.addProperty("eventType", eventType);
        fields.addProperty("eventData", eventData);
        fields.addProperty("roleLevel", roleLevel);
        fields.addProperty("vipLevel", vipLevel);
        fields.addProperty("roleId", GCGlobalGame.getInstance().getRoleId());
        fields.addProperty("gcOpenId", GCGlobalUser.getInstance().getGcOpenid());
        fields.addProperty("sessionId", GCGlobalUser.getInstance().getSdkSessionId());
        // The reply reaches no caller: successes and cancels are ignored and a failure is only
        // logged.
        request(config.getDataUrl(), fields, new GCFrameworkCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailed(String result) {
                GCLogUtil.log("data event not sent:", eventId, result);
            }

            @Override
            public void onCancel(String result) {
            }
        });
    }

    /**
     * 区服列表：主地址失败时取备用地址
     */
    public void sdkGetServerList(Activity activity, final GCFrameworkCallback callback) {
        // Asks the primary server-list URL first. On failure its result is dropped and the backup
        // URL is asked with the caller's callback, so the caller sees only the backup's outcome.
        request(GCGlobalConfig.getInstance().getGCSdkConfigBean().getServerUrl(), new JsonObject(),
                new OnServerSuccess(callback) {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(String result) {
                        request(GCGlobalConfig.getInstance().getGCSdkConfigBean().getBackupServerUrl(),
                                new JsonObject(), callback);
                    }
                });
    }

    /**
     * Sends the code with the user, role and server id read from the globals to the redeem URL
     * from the server config; the framework result goes to the caller unchanged.
     */
    public void sdkRedeemCode(Activity activity, String code, GCFrameworkCallback callback) {
        JsonObject fields = new JsonObject();
        fields.addProperty("code", code);
        fields.addProperty("gcOpenId", GCGlobalUser.getInstance().getGcOpenid());
        fields.addProperty("roleId", GCGlobalGame.getInstance().getRoleId());
        fields.addProperty("serverId", GCGlobalGame.getInstance().getGameServerId());
        request(GCGlobalConfig.getInstance().getGCSdkConfigBean().getRedeemCodeUrl(), fields, callback);
    }

    /**
     * Asks the SDK server about the current user's orders; the caller gets request's framework
     * result.
     */
    public void checkSingleOrder(Activity activity, GCFrameworkCallback callback) {
        JsonObject fields = new JsonObject();
        fields.addProperty("gcOpenId", GCGlobalUser.getInstance().getGcOpenid());
        request(GCGlobalConfig.getInstance().getHost() + ConfigConstants.API_SINGLE_ORDER, fields, callback);
    }

    /**
     * Sends the nickname to the SDK server's sensitive-word check; the reply reaches the caller as
     * a framework result.
     */
    public void checkSensitiveWord(Activity activity, String nickname, GCFrameworkCallback callback) {
        JsonObject fields = new JsonObject();
        fields.addProperty("nickname", nickname);
        request(GCGlobalConfig.getInstance().getHost() + ConfigConstants.API_SENSITIVE_WORD, fields, callback);
    }

    /**
     * 广告：服务器配置未开启时直接报错，否则交给各渠道
     */
    public void showAd(final Activity activity, final String eid, final String data,
                       final GCADFrameworkCallback adCallback) {
        final GCSdkConfigBean config = GCGlobalConfig.getInstance().getGCSdkConfigBean();
        // When the config does not enable ads, the caller is told at once, on the calling thread,
        // with the localized ad-disabled message, and no channel is asked.
        if (!ConfigConstants.ENABLED.equals(config.getEnableShowAD())) {
            adCallback.onAdError(ResultJsonUtil.CODE_FAILED, ConfigManager.getInstance().getValue(ConfigKeys.AD_DISABLED));
            return;
        }
        onUiThread(activity, new Runnable() {
            @Override
            public void run() {
                for (GCChannelBaseAccess channel : channels()) {
                    // Every channel is asked, each with the server's ad params and the caller's
                    // data, and all of them report to the same adCallback.
                    channel.showAd(activity, eid, config.getAdParams(), data, adCallback);
                }
            }
        });
    }

    /**
     * Opens each channel's user center on the UI thread, or directly on the current thread when
     * activity is null.
     */
    public void userCenter(final Activity activity) {
        onUiThread(activity, new Runnable() {
            @Override
            public void run() {
                for (GCChannelBaseAccess channel : channels()) {
                    channel.userCenter(activity);
                }
            }
        });
    }

    /**
     * Like userCenter, each channel's jumpLeisureSubject runs on the UI thread.
     */
    public void jumpLeisureSubject(final Activity activity) {
        onUiThread(activity, new Runnable() {
            @Override
            public void run() {
                for (GCChannelBaseAccess channel : channels()) {
                    channel.jumpLeisureSubject(activity);
                }
            }
        });
    }

    public void sdkGameUpdate(Activity activity, final GCFrameworkCallback callback) {
        // The callback is registered under the game update API name and also wrapped for the
        // controller, so it can be reached either way.
        CallbackResultHelper.registerCallback(ApiNameConstants.GAME_UPDATE, callback);
        onUiThread(activity, new Runnable() {
            @Override
            public void run() {
                new GCGameUpdateController().gameUpdate(new ChannelResultForwarder(callback, false));
            }
        });
    }

    public void guestBindingPhone(Activity activity, final GCFrameworkCallback callback) {
        // Same pattern as sdkGameUpdate, applied to binding a guest account to a phone.
        CallbackResultHelper.registerCallback(ApiNameConstants.GUEST_BINDING_PHONE, callback);
        onUiThread(activity, new Runnable() {
            @Override
            public void run() {
                new GCGuestBindingPhoneController().guestBindingPhone(new ChannelResultForwarder(callback, false));
            }
        });
    }

    /**
     * 客服：以浏览器打开服务器配置的问题地址
     */
    public void openCustomerService(Activity activity, String userId, String serverId, long roleCreateTime,
                                    long levelUpTime, String gameLevel) {
        // Builds the question URL with the game id and role details as query parameters.
        // Uri.Builder encodes each value, and the two times become decimal strings, so a
        // levelUpTime of 0 is sent as levelUpTime=0.
        Uri uri = Uri.parse(GCGlobalConfig.getInstance().getGCSdkConfigBean().getQuestionUrl()).buildUpon()
                .appendQueryParameter("gameId", GCGlobalConfig.getInstance().getGameId())
                .appendQueryParameter("userId", userId)
                .appendQueryParameter("serverId", serverId)
                .appendQueryParameter("roleCreateTime", String.valueOf(roleCreateTime))
                .appendQueryParameter("levelUpTime", String.valueOf(levelUpTime))
                .appendQueryParameter("gameLevel", gameLevel)
                .build();
        // Hands the page to whichever app handles ACTION_VIEW for that URI.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * This and the following lifecycle methods pass the call to every channel in turn, on the
     * calling thread.
     */
    public void sdkOnStart(Activity activity) {
        for (GCChannelBaseAccess channel : channels()) {
            channel.onStart(activity);
        }
    }

    public void sdkOnRestart(Activity activity) {
        for (GCChannelBaseAccess channel : channels()) {
            channel.onRestart(activity);
        }
    }

    public void sdkOnResume(Activity activity) {
        for (GCChannelBaseAccess channel : channels()) {
            channel.onResume(activity);
        }
    }

    public void sdkOnPause(Activity activity) {
        for (GCChannelBaseAccess channel : channels()) {
            channel.onPause(activity);
        }
    }

    public void sdkOnStop(Activity activity) {
        for (GCChannelBaseAccess channel : channels()) {
            channel.onStop(activity);
        }
    }

    public void sdkOnNewIntent(Activity activity, Intent intent) {
        for (GCChannelBaseAccess channel : channels()) {
            channel.onNewIntent(activity, intent);
        }
    }

    public void sdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (GCChannelBaseAccess channel : channels()) {
            channel.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void sdkOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                              int[] grantResults) {
        for (GCChannelBaseAccess channel : channels()) {
            channel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    /**
     * 销毁：各渠道销毁，停止心跳与时间检测
     */
    public void sdkOnDestroy(Activity activity) {
        // Channels are destroyed first, then the heartbeat and time detection stop; clearing
        // heartbeatStarted lets the next sdkOnCreate start the heartbeat again.
        for (GCChannelBaseAccess channel : channels()) {
            channel.onDestroy(activity);
        }
        GCHeartbeatContorller.getInstance().cancel();
        heartbeatStarted = false;
        GCTimeDetectionGlobalManager.getInstance().timeDetectionCancel();
    }

    public String sdkGetChannelId() {
        return GCGlobalConfig.getInstance().getChannelId();
    }

    public String sdkGetGameId() {
        return GCGlobalConfig.getInstance().getGameId();
    }

    /**
     * All channels registered in GCGlobalConfig; every loop in this class visits them in the order
     * this collection gives.
     */
    private static Collection<GCChannelBaseAccess> channels() {
        return GCGlobalConfig.getInstance().getGCChannelBaseAccessList().values();
    }

    /**
     * Runs the work on the activity's UI thread, or right away on the current thread when there is
     * no activity.
     */
    private static void onUiThread(Activity activity, Runnable work) {
        if (activity == null) {
            work.run();
        } else {
            activity.runOnUiThread(work);
        }
    }

    /**
     * A null object, a missing key and JSON null all give an empty string; other values go through
     * getAsString, so a number 0 gives "0".
     */
    private static String getString(JsonObject json, String key) {
        if (json == null || !json.has(key) || json.get(key).isJsonNull()) {
            return "";
        }
        return json.get(key).getAsString();
    }

    /**
     * Posts the public params and the fields to the SDK server. errCode 0 answers onSuccess, any
     * other errCode onFailed, each with the server's errMsg and data; no answer gives onFailed
     * with the network error text.
     */
    private void request(String url, JsonObject fields, final GCFrameworkCallback callback) {
        // Public params are laid down first and the call's fields after, so a field with the same
        // name replaces the public value.
        JsonObject params = makePublicParams();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            params.add(field.getKey(), field.getValue());
        }
        HttpRequestManager.getInstance().sendRequest(url, params, new GCDataCallbackInterface() {
            @Override
            public void onSuccess(String reply) {
                JsonObject answer = ResultJsonUtil.parseObject(reply);
                // A reply that is not a JSON object goes through this callback's own onFailed, so
                // the reply is only logged and the caller gets the network error result.
                if (answer == null) {
                    onFailed("unreadable reply: " + reply);
                    return;
                }
                String message = getString(answer, ConfigConstants.RESPONSE_MSG_KEY);
                JsonElement data = answer.get(ConfigConstants.RESPONSE_DATA_KEY);
                // The code is compared as a string, so both 0 and "0" count as success, while 0.0
                // or a missing code count as failure.
                if ("0".equals(getString(answer, ConfigConstants.RESPONSE_CODE_KEY))) {
                    callback.onSuccess(ResultJsonUtil.buildResultJson(ResultJsonUtil.CODE_SUCCESS, message, data));
                } else {
                    callback.onFailed(ResultJsonUtil.buildResultJson(ResultJsonUtil.CODE_FAILED, message, data));
                }
            }

            @Override
            public void onFailed(String errorString) {
                // The raw error text is only logged; the caller gets the localized network error
                // message with no data.
                GCLogUtil.log("request failed:", errorString);
                callback.onFailed(ResultJsonUtil.buildResultJson(ResultJsonUtil.CODE_FAILED,
                        ConfigManager.getInstance().getValue(ConfigKeys.NETWORK_ERROR), null));
            }
        });
    }

    /**
     * A server answer whose failure and cancel go on to the caller unchanged.
     */
    private abstract static class OnServerSuccess implements GCFrameworkCallback {
        /**
         * The caller's callback; each subclass also sends its own onSuccess result to it.
         */
        private final GCFrameworkCallback callback;

        OnServerSuccess(GCFrameworkCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailed(String result) {
            callback.onFailed(result);
        }

        @Override
        public void onCancel(String result) {
            callback.onCancel(result);
        }
    }

    /**
     * Turns channel strings into framework results for the caller; a logout also clears the user.
     */
    private static class ChannelResultForwarder implements GCChannelCallback, GCChannelLogoutCalback, GCInterfaceCallback {
        private final GCInterfaceCallback callback;
        /**
         * True for logouts, so the stored user is cleared on success; false for exit, game update
         * and phone binding.
         */
        private final boolean clearUserOnSuccess;

        ChannelResultForwarder(GCInterfaceCallback callback, boolean clearUserOnSuccess) {
            this.callback = callback;
            this.clearUserOnSuccess = clearUserOnSuccess;
        }

        @Override
        public void onSuccess(String jsonString) {
            // The user is cleared before the caller is told, so the caller already sees a
            // logged-out state.
            if (clearUserOnSuccess) {
                clearUser();
            }
            callback.onSuccess(ResultJsonUtil.buildChannelResultJson(ResultJsonUtil.CODE_SUCCESS, jsonString));
        }

        @Override
        public void onFailed(String jsonString) {
            callback.onFailed(ResultJsonUtil.buildChannelResultJson(ResultJsonUtil.CODE_FAILED, jsonString));
        }

        @Override
        public void onCancel(String jsonString) {
            // Each channel outcome becomes a framework result carrying the matching success,
            // failed or cancel code and the channel's string.
            callback.onCancel(ResultJsonUtil.buildChannelResultJson(ResultJsonUtil.CODE_CANCEL, jsonString));
        }
    }
}
