/*
 * Passes a guest phone-binding request from the game to every registered channel, and relays each
 * channel's success, failure or cancel result to the game's callback. The channel map comes from
 * the global config once, in the constructor. With no channel, a no-channel result is built under
 * the GUEST_BINDING_PHONE name and given to the shared result helper, and the game's callback is
 * not used.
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
 * 提供给游客或手机绑定中用户绑定手机的功能
 */
public class GCGuestBindingPhoneController extends GCBaseController {
	
	Map<String, GCChannelBaseAccess> gcChannelBaseList = new HashMap<String, GCChannelBaseAccess>();
	String channelName = null;
	
	public GCGuestBindingPhoneController() {
		//获取渠道信息
		gcChannelBaseList = GCGlobalConfig.getInstance().getGCChannelBaseAccessList();
	}
	
	public void guestBindingPhone(final GCInterfaceCallback gcInterfaceCallback) {

		// A null or empty map ends the call here, so no channel method runs.
		if(gcChannelBaseList == null || gcChannelBaseList.size() <= 0){
			String json = ResultJsonUtil.buildResultJson(ApiNameConstants.GUEST_BINDING_PHONE, ConfigManager.getInstance().getValue(ConfigKeys.NO_CHANNEL));
			CallbackResultHelper.handleResult(ApiNameConstants.GUEST_BINDING_PHONE, json);
			return;
		}
		
		// All channels report to the same game callback, so it can fire once per channel.
		for (GCChannelBaseAccess channel : gcChannelBaseList.values()) {
			channel.guestBindingPhone(GCGlobalConfig.getInstance().getActivityContext(), new GCChannelCallback() {
				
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
