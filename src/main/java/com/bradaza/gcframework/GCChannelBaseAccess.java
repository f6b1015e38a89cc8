package com.bradaza.gcframework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.bradaza.gcframework.callback.GCADChannelCallback;
import com.bradaza.gcframework.callback.GCChannelCallback;
import com.bradaza.gcframework.callback.GCChannelLoginCallback;
import com.bradaza.gcframework.callback.GCChannelLogoutCalback;
import com.bradaza.gcframework.callback.GCChannelPayCallback;
import com.bradaza.gcframework.config.ConfigKeys;
import com.bradaza.gcframework.config.ConfigManager;

/**
 *渠道对接抽象
 */
abstract public class GCChannelBaseAccess {

    /**
     * Base for channel adapters. Every hook is a no-op or a default, so a subclass overrides only
     * what its channel supports. These templates are public, non-final instance fields, so a
     * subclass can replace them.
     */
    public String CHANNEL_LOG_TAG = "GC_CHANNEL_LOG";
    /**
     * Example: String.format(RETURN_MSG, 0, "C:ok") gives {"errCode":0,"errMsg":"C:ok"}. The
     * message is inserted as is, not escaped.
     */
    public String RETURN_MSG = "{\"errCode\":%d,\"errMsg\":\"%s\"}";
    /**
     * Example: String.format(RETURN_DATA, "uid", "42") gives {"uid":"42"}.
     */
    public String RETURN_DATA = "{\"%s\":\"%s\"}";

    /**
     * 渠道初始化
     * @param activity 上下文
     * @param channelConfig 渠道配置
     * @param gcChannelCallback 回调接口
     */
    public void channelInit(Activity activity, String channelConfig, GCChannelCallback gcChannelCallback){
        //空方法，子类如果需要可选择性重写
        return;
    }

    /**
     * 渠道登录接口
     * @param activity 上下文
     * @param gcChannelLoginCallback 回调接口
     */
    public void channelLogin(Activity activity,GCChannelLoginCallback gcChannelLoginCallback){
        //空方法，子类如果需要可选择性重写
        return;
    }

    /**
     * 渠道支付
     * @param activity  上下文（Activity）
     * @param gcOrderId 订单号
     * @param callbackUrl 回调地址
     * @param payType 支付类型
     * @param payMoney 支付金额
     * @param productName  商品名称
     * @param productId 商品ID
     * @param extraData 额外数据
     * @param gcChannelPayCallback 支付回调
     */
    public void channelPayment(Activity activity,String gcOrderId, String callbackUrl, String payType,
                               int payMoney, String productName, String productId, String extraData,
                               GCChannelPayCallback gcChannelPayCallback){
        //空方法，子类如果需要可选择性重写
        return;
    }

    /**
     * 渠道登出接口
     * @param activity 上下文Activity
     * @param gcChannelLogoutCallback 退出登录回调函数
     */
    public void channelLogout(Activity activity, GCChannelLogoutCalback gcChannelLogoutCallback){
        // The default logout reports success at once with null data. The callback must be
        // non-null.
        gcChannelLogoutCallback.onSuccess(null);
        return;
    }

    /**
     * 切换账号成功回调接口
     * @param gcChannelLoginCallback
     */
    public void channelSetFloatAccountChangeCallback(GCChannelLoginCallback gcChannelLoginCallback){
        //空方法，子类如果需要可选择性重写
        return;
    }

    /**
     * 渠道浮点退出绑定接口
     * @param gcChannelLogoutCalback
     */
    public void channelSetFloatLogoutCallback(GCChannelLogoutCalback gcChannelLogoutCalback){
        //空方法，子类如果需要可选择性重写
        return;
    }

    /**
     * 提交数据到渠道
     * @param type
     * @param data
     */
    public void channelSubmitExtendData(String type, String data){
        //空方法，子类如果需要可选择性重写
        return;
    }

    /**
     * 打开进入论坛
     * @param activity
     */
    public void openForum(Activity activity){
        //空方法，子类如果需要可选择性重写
        return;
    }

    /**
     * 设置初始化结果
     * @param initDataResultStr 初始化结果
     */
    public void setGCInitResult(String initDataResultStr){
        //空方法，子类如果需要可选择性重写
        return;
    }

    /**
     * 跳转休闲专题界面
     * @param activity
     */
    public void jumpLeisureSubject(Activity activity){
        //空方法，子类如果需要可选择性重写
        return;
    }

    /**
     * 广告
     * @param activity
     * @param adType
     * @param advertiser
     * @param adParams
     * @param gcadChannelCallback
     */
    public void showAd(Activity activity,String adType,
                       String advertiser,String adParams,GCADChannelCallback gcadChannelCallback){
        //空方法，子类如果需要可选择性重写
        return;
    }

    /**
     * 查询礼包
     * @param activity
     * @param roleId
     * @param serverId
     * @param extra
     * @param gcChannelCallback
     */
    public void queryGift(Activity activity,String roleId,String serverId,String extra, GCChannelCallback gcChannelCallback){
        //空方法，子类如果需要可选择性重写
        return;
    }

    /**
     * 渠道activity生命周期回调
     * @param activity
     */
    public void onStart(Activity activity){
        //空方法，子类如果需要可选择性重写
        return;
    }
    /**
     * The lifecycle hooks below are no-ops named after the Activity callbacks; a subclass
     * overrides the ones its channel needs.
     */
    public void onNewIntent(Activity activity, Intent intent){
        //空方法，子类如果需要可选择性重写
        return;
    }
    public void onResume(Activity activity){
        //空方法，子类如果需要可选择性重写
        return;
    }
    public void onPause(Activity activity){
        //空方法，子类如果需要可选择性重写
        return;
    }
    public void onStop(Activity activity){
        //空方法，子类如果需要可选择性重写
        return;
    }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
        //空方法，子类如果需要可选择性重写
        return;
    }
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults){
        //空方法，子类如果需要可选择性重写
        return;
    }
    public void onDestroy(Activity activity){
        //空方法，子类如果需要可选择性重写
        return;
    }
    public void onRestart(Activity activity){
        //空方法，子类如果需要可选择性重写
        return;
    }

    /**
     * 渠道退出接口
     * @param activity 上下文Activity
     * @param gcChannelExitCallback 退出回调函数
     */
    public void channelExit(Activity activity, GCChannelLogoutCalback gcChannelExitCallback){
        // The default exit shows a dialog that back presses and outside taps cannot dismiss, so
        // only the two buttons end it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(ConfigManager.getInstance().getValue(ConfigKeys.EXIT_DIALOG_TITLE));
        builder.setMessage(ConfigManager.getInstance().getValue(ConfigKeys.EXIT_DIALOG_MESSAGE));
        builder.setPositiveButton(ConfigManager.getInstance().getValue(ConfigKeys.EXIT_DIALOG_CONFIRM), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Confirm reports errCode 0 through onSuccess; cancel reports errCode 1 through
                // onCancel. Both messages get the "C:" prefix, as in
                // {"errCode":0,"errMsg":"C:<text>"}.
                String msg = String.format(RETURN_MSG,0,"C:"+ConfigManager.getInstance().getValue(ConfigKeys.EXIT_CONFIRM_MSG));
                gcChannelExitCallback.onSuccess(msg);
            }
        });
        builder.setNegativeButton(ConfigManager.getInstance().getValue(ConfigKeys.EXIT_DIALOG_CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //点击取消按钮后的操作
                String msg = String.format(RETURN_MSG,1,"C:"+ConfigManager.getInstance().getValue(ConfigKeys.EXIT_CANCEL_MSG));
                gcChannelExitCallback.onCancel(msg);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * 进入渠道用户中心
     */
    public void userCenter(Activity activity){
        //空方法，子类如果需要可选择性重写
        return;
    }

    /**
     * 游戏更新接口
     * @param activity 上下文Activity
     * @param eventCallback 更新完成回调
     */
    public void gameUpdate(Activity activity, GCChannelCallback eventCallback){
        //空方法，子类如果需要可选择性重写
        return;
    }

    /**
     * The default OAID is an empty string, while getChannelType defaults to null, so callers must
     * handle both.
     */
    public String getOaId() {
        //空方法，子类如果需要可选择性重写
        return "";
    }

    /**
     * 获取渠道类型
     * @return
     */
    public String getChannelType(){
        //空方法，子类需要重写
        return null;
    }

    /**
     * 渠道分享
     * @param activity
     * @param targetUrl
     * @param imagePath
     * @param title
     * @param description
     * @param extInfo
     * @param gcChannelCallback
     */
    public void share(Activity activity, String targetUrl,String imagePath,
                      String title,String description,String extInfo, GCChannelCallback gcChannelCallback){
        //空方法，子类如果需要可选择性重写
        return;
    }

    public void sdkDataEvent(String eventId,String eventType,String eventData,int roleLevel, int vipLevel){
        //空方法，子类如果需要可选择性重写
        return;
    }

    public void guestBindingPhone(Activity activity, GCChannelCallback gcChannelCallback){
        //空方法，子类如果需要可选择性重写
        return;
    }
}
