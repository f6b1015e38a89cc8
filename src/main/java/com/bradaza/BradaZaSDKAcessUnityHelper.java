/*
 * Relays JSON result strings to a Unity game object through UnityPlayer.UnitySendMessage, calling
 * the given callback method on the object named by GAMESENCE. Each path sends a JSON object with a
 * "data" key, and null, empty or unparsable input is replaced by a fixed failure body.
 */
package com.bradaza;

import com.bradaza.gcframework.utils.ResultJsonUtil;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public enum BradaZaSDKAcessUnityHelper {
	initCb, loginCb, payCb, exitCb, 
	logoutCb, getChannelIdCb, serverListCb, floatLogoutCb, 
	floatAccountChangeCb, redeemCodeCb, checkSingleOrderCb, showAdCb, 
	checkSensitiveWordCb, sdkGameUpdateCb,bindingPhoneCb,;
	/**
	 * Shared mutable target for every message; it keeps this default until setUnityGameObjectName
	 * is called.
	 */
	public static String GAMESENCE = "gameObjectName";
	
	public static void setUnityGameObjectName(String unityGameObjectName){
		GAMESENCE = unityGameObjectName;
	}
	
	public static void sendUnityMessage(String unityCallback, String jsonStr){
		// Null and empty input both yield code CODE_FAILED with an empty "data" string.
		if(null == jsonStr || jsonStr.length() == 0){
			JSONObject jo = new JSONObject();
			try {
				jo.put("code", ResultJsonUtil.CODE_FAILED);
				jo.put("message", "失败");
				jo.put("data", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println(GAMESENCE + "jo.tostring:" + jo.toString());
			UnityPlayer.UnitySendMessage(GAMESENCE, unityCallback, jo.toString());
		} else {
			try {

				JSONObject jo = new JSONObject(jsonStr);
				// has() is checked first, so get() never throws on a missing key; equals(null)
				// matches JSONObject.NULL, so {"code":0,"data":null} is sent as
				// {"code":0,"data":""}.
				if(! jo.has("data") || jo.get("data") == null || jo.get("data").equals(null)){
					jo.put("data", "");
				}
				System.out.println(GAMESENCE + "jo.tostring:" + jo.toString());
				UnityPlayer.UnitySendMessage(GAMESENCE, unityCallback, jo.toString());
			} catch (Exception e) {
				JSONObject jo = new JSONObject();
				try {
					jo.put("code", ResultJsonUtil.CODE_FAILED);
					jo.put("message", "失败");
					jo.put("data", "");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				System.out.println(GAMESENCE + "jo.tostring:" + jo.toString());
				UnityPlayer.UnitySendMessage(GAMESENCE, unityCallback, jo.toString());
			}
		}
	}
}
