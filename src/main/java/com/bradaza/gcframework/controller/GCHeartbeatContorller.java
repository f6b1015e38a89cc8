/*
 * Runs two repeating jobs on one shared timer: a heartbeat request to the server and a
 * session-time event report. The heartbeat reply can make the client show a dialog or a toast,
 * report the shown message key back, and exit the game. startHeartbeat records the start time that
 * sessionUpload measures from, and cancel stops both jobs and sets up a fresh timer for the next
 * start. Callers reach the controller through one shared instance.
 */
package com.bradaza.gcframework.controller;

import android.util.Log;
import android.widget.Toast;

import com.bradaza.gcframework.GcFramework;
import com.bradaza.gcframework.callback.GCDataCallbackInterface;
import com.bradaza.gcframework.config.ConfigConstants;
import com.bradaza.gcframework.network.HttpRequestManager;
import com.bradaza.gcframework.network.MessageReporter;
import com.bradaza.gcframework.global.GCGlobalConfig;
import com.bradaza.gcframework.global.GCGlobalGame;
import com.bradaza.gcframework.global.GCGlobalUser;
import com.bradaza.gcframework.helper.DialogHelper;
import com.bradaza.gcframework.helper.GsonHelper;
import com.bradaza.gcframework.utils.AppUtil;
import com.bradaza.gcframework.utils.TimeUtil;
import com.google.gson.JsonObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * 心跳处理控制器
 */
public class GCHeartbeatContorller extends GCBaseController {
	/**
	 * Created lazily by getInstance, and the whole check runs while holding the class lock.
	 */
	private static GCHeartbeatContorller instance = null;

	/**
	 * One Timer thread runs both tasks, so a slow run of one delays the other. cancel() replaces
	 * it, so startHeartbeat can run again.
	 */
	private Timer timer = new Timer();// 定义一个定时器
	/**
	 * Set by startHeartbeat. sessionUpload reports the whole seconds elapsed since this time.
	 */
	private long startTime = 0;

	/**
	 * 对象唯一
	 * @return
	 */
	public static GCHeartbeatContorller getInstance() {
		synchronized (GCHeartbeatContorller.class) {
			if (instance == null) {
				synchronized (GCHeartbeatContorller.class) {
					if (instance == null) {
						instance = new GCHeartbeatContorller();
					}
				}
			}
			return instance;
		}
	}
	
	/**
	 * 开始定时发送心跳包
	 */
	public void startHeartbeat() {
		// 记录开始时间，定时器按配置的周期执行并且马上运行
		startTime = TimeUtil.currentTimeMillis();

		TimerTask task = new TimerTask() { //匿名类的定时器 
			public void run() {
				heartbeat();// 需要调度定时器的方法 
			} 
		};

		TimerTask sessionUpload = new TimerTask() { //匿名类的定时器 
			public void run() {
				sessionUpload();// 需要调度定时器的方法 
			} 
		};

		// A cycle time of zero or less turns this job off. Cycle times are in seconds, and
		// multiplying by 1000 gives the timer's milliseconds, for example 30 becomes 30000. The
		// delay is zero, so the first heartbeat goes out at once.
		if(GCGlobalConfig.getInstance().getGCSdkConfigBean().getHeartbeat_cycle_time() > 0) {
			timer.schedule(task, 0, GCGlobalConfig.getInstance().getGCSdkConfigBean().getHeartbeat_cycle_time() * 1000);
		}

		// Calling startHeartbeat a second time without cancel schedules a second pair of tasks on
		// the same timer.
		if(GCGlobalConfig.getInstance().getGCSdkConfigBean().getSession_upload_cycle_time() > 0) {
			timer.schedule(sessionUpload, 0, GCGlobalConfig.getInstance().getGCSdkConfigBean().getSession_upload_cycle_time() * 1000);
		}
		Log.d(ConfigConstants.LOG_TAG, " GCHeartbeatContorller startHeartbeat getHeartbeat_cycle_time: " + GCGlobalConfig.getInstance().getGCSdkConfigBean().getHeartbeat_cycle_time());
		Log.d(ConfigConstants.LOG_TAG, " GCHeartbeatContorller startHeartbeat getSession_upload_cycle_time: " + GCGlobalConfig.getInstance().getGCSdkConfigBean().getSession_upload_cycle_time());
	}
	
	/**
	 * 取消定时器
	 */
	public void cancel() {
		// A cancelled java.util.Timer drops its scheduled tasks and throws if asked to schedule
		// again. That is why the next line builds a new one.
		timer.cancel();
		timer = new Timer();
	}
	
	/**
	 * 上传session time数据到服务器
	 */
	private void sessionUpload() {
		JsonObject sdkdata = new JsonObject();
		sdkdata.addProperty("eventValue01",
				GCGlobalUser.getInstance().getSdkSessionId());
		// Integer division drops the remainder, so 95500 ms elapsed is reported as 95.
		sdkdata.addProperty("eventValue02", (TimeUtil.currentTimeMillis() - startTime) / 1000);
		sdkdata.addProperty("eventValue03", GCGlobalConfig.getInstance().getGCSdkConfigBean().getSession_upload_cycle_time());

		// 定时上传
		GcFramework.getInstance().sdkDataEvent(
				ConfigConstants.SESSION_UPLOAD_EVENT_ID,
				"0", sdkdata.toString(),
				GCGlobalGame.getInstance().getUserLevel(),
				GCGlobalGame.getInstance().getVipLevel()
		);
	}
	
	/**
	 * 心跳包
	 */
	private void heartbeat() {
		// Starts from the shared public parameters from GCBaseController and adds the role, user
		// and version fields.
		JsonObject json = super.makePublicParams();
		json.addProperty("roleId", GCGlobalGame.getInstance().getRoleId());
		json.addProperty("gcOpenId", GCGlobalUser.getInstance().getGcOpenid());
		json.addProperty("age", GCGlobalUser.getInstance().getAge());
		json.addProperty("channelServerVersion", GCGlobalConfig.getInstance().getChannelServerVersion());
		
		HttpRequestManager.getInstance().sendRequest(json, new GCDataCallbackInterface() {
			
			@Override
			public void onSuccess(String dataJsonString) {
				// This callback can run off the UI thread. The dialog and toast work is posted to
				// the activity's UI thread because Android views must be touched there.
				JsonObject dataJson = GsonHelper.getInstance().fromJson(dataJsonString, JsonObject.class);
				
				// Only errCode 0 is acted on. Other codes and failed requests are dropped until
				// the next heartbeat.
				if(dataJson.get("errCode").getAsInt() == 0) {//返回数据正常
					GCGlobalConfig.getInstance().getActivityContext().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							JsonObject obj = dataJson.get(ConfigConstants.RESPONSE_DATA_KEY)
									.getAsJsonObject();
							// All five fields must be present in the data object. A missing one
							// makes get return null, and the runnable throws on the UI thread.
							int logout = obj.get("logout").getAsInt();
							int promptMode = obj.get("promptMode").getAsInt();
							int limitMode = obj.get("limitMode").getAsInt();
							String msg = obj.get("message").getAsString();
							String msgKey = obj.get("messageKey").getAsString();
							// Before any prompt, logout 1 reports event c01006 with limitMode and
							// a code picked from it: limitMode 1 sends "a2", and any other value
							// sends "b1".
							if (logout == 1) { // 退出游戏
								// 上报一条
								JsonObject sdkdata = new JsonObject();
								sdkdata.addProperty("eventValue01", limitMode);
								sdkdata.addProperty("eventValue02",
										limitMode == 1 ? "a2" : "b1");
								GcFramework.getInstance().sdkDataEvent(
										"c01006", "0",
										sdkdata.toString(),
										GCGlobalGame.getInstance().getUserLevel(),
										GCGlobalGame.getInstance().getVipLevel());
							}
							// In this branch the logout case uses the one-argument dialog, and
							// other cases use the three-argument form with an empty first text and
							// false. exitApp is not called here.
							if (promptMode == 1) { // 弹窗警告
								if (logout == 1) {
									DialogHelper.showDialog(msg);
								} else {
									DialogHelper.showDialog("", msg, false);
								}

								// The key "none" means no report. Any other key is sent to
								// MessageReporter, and its reply and failure are both ignored.
								if (!"none".equals(msgKey)) {
									// 汇报给服务器
									JsonObject json = new JsonObject();
									json.addProperty("messageKey", msgKey);
									MessageReporter.getInstance().sendRequest(
											json,
											new GCDataCallbackInterface() {

												@Override
												public void onSuccess(
														String dataJsonString) {}

												@Override
												public void onFailed(
														String errorString) {}
											});
								}
							} else if (promptMode == 2) { // 提示框
								// The toast is shown before the logout check, and exitApp is
								// called before the message-key report below is sent.
								Toast.makeText(GCGlobalConfig.getInstance().getActivityContext(), msg, Toast.LENGTH_LONG).show();
						
								if (logout == 1) {
									AppUtil.exitApp();
								}
								if (!"none".equals(msgKey)) {
									// 汇报给服务器
									JsonObject json = new JsonObject();
									json.addProperty("messageKey", msgKey);
									MessageReporter.getInstance().sendRequest(
											json,
											new GCDataCallbackInterface() {

												@Override
												public void onSuccess(
														String dataJsonString) {}

												@Override
												public void onFailed(
														String errorString) {}
											});
								}
							}
						}
					});
				}
			}
			
			// Network failures are dropped, and the timer sends the next heartbeat on its next
			// cycle.
			@Override
			public void onFailed(String errorString) {
			}
		});
	}
}
