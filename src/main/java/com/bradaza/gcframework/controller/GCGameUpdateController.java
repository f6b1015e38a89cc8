/*
 * Forwards a game-update request from the game to every registered channel SDK, and passes each
 * channel's success, failure or cancel result back to the game's callback. The channel map is read
 * from the global config once, when the controller is built. When that map is null or empty, a
 * no-channel result is built and handed to the shared result helper instead, and the game's
 * callback is never called.
 */
package com.bradaza.gcframework.controller;

import com.bradaza.gcframework.GCChannelBaseAccess;
import com.bradaza.gcframework.callback.GCChannelCallback;
import com.bradaza.gcframework.callback.GCInterfaceCallback;
import com.bradaza.gcframework.config.ApiNameConstants;
import com.bradaza.gcframework.config.ConfigKeys;
import com.bradaza.gcframework.config.ConfigManager;
import com.bradaza.gcframework.global.GCGlobalConfig;
import com.bradaza.gcframework.helper.CallbackResultHelper;
import com.bradaza.gcframework.utils.ResultJsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 *渠道游戏更新接口，用于支持有更新功能的SDK
 */
public class GCGameUpdateController {

	/**
	 * Replaced in the constructor by the map from the global config. gameUpdate checks it for null
	 * as well as for being empty.
	 */
	Map<String, GCChannelBaseAccess> gcChannelBaseList = new HashMap<String, GCChannelBaseAccess>();
	String channelName = null;

	/**
	 * 构造函数
	 */
	public GCGameUpdateController() {
		// 获取渠道信息
		gcChannelBaseList = GCGlobalConfig.getInstance()
				.getGCChannelBaseAccessList();
	}

	/**
	 * 渠道游戏更新接口
	 * @param gcInterfaceCallback
	 */
	public void gameUpdate(final GCInterfaceCallback gcInterfaceCallback) {
		// With no channel to answer, the result goes out through CallbackResultHelper under the
		// GAME_UPDATE name, not through gcInterfaceCallback.
		if (gcChannelBaseList == null || gcChannelBaseList.size() <= 0) {
			String json = ResultJsonUtil.buildResultJson(
					ApiNameConstants.GAME_UPDATE,
					ConfigManager.getInstance().getValue(
							ConfigKeys.NO_CHANNEL));
			CallbackResultHelper.handleResult(ApiNameConstants.GAME_UPDATE, json);
			return;
		}

		// Each channel gets its own wrapper around the same game callback, so with two channels
		// the game can be called back twice.
		for (GCChannelBaseAccess channel : gcChannelBaseList.values()) {
			// The activity is fetched from the global config at call time, not when the controller
			// was built.
			channel.gameUpdate(GCGlobalConfig.getInstance()
					.getActivityContext(), new GCChannelCallback() {

				@Override
				public void onSuccess(String jsonString) {
					gcInterfaceCallback.onSuccess(jsonString);
				}

				@Override
				public void onFailed(String jsonString) {
					gcInterfaceCallback.onFailed(jsonString);
				}

				@Override
				public void onCancel(String jsonString) {
					gcInterfaceCallback.onCancel(jsonString);
				}
			});
		}
	}
}
