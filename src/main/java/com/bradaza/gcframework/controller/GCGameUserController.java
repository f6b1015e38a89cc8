/*
 * Takes a role JSON object from the game, copies its fields into the shared GCGlobalGame state,
 * passes the role on to every registered channel, and for one role type also reports a role event.
 * Invalid JSON returns before any state changes. Most fields are copied only when present and
 * non-empty, so fields that are left out keep the previous role's values. roleCTime is overwritten
 * on every valid call. Channels receive the role type and the whole JSON text, not the copied
 * fields.
 */
package com.bradaza.gcframework.controller;

import com.bradaza.gcframework.GCChannelBaseAccess;
import com.bradaza.gcframework.GcFramework;
import com.bradaza.gcframework.config.ConfigConstants;
import com.bradaza.gcframework.global.GCGlobalConfig;
import com.bradaza.gcframework.global.GCGlobalGame;
import com.bradaza.gcframework.utils.GCLogUtil;
import com.bradaza.gcframework.utils.JsonValidator;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 游戏中创建或进入游戏角色时调用
 */
public class GCGameUserController {

	/**
	 * 更新角色信息并提交给各渠道
	 */
	public void flushGameUserInfo(JsonObject gameRole) {
		if (!JsonValidator.isValid(gameRole)) {
			return;
		}
		// If the type key is missing, Gson's get returns null and getAsString throws, so nothing
		// after this line runs.
		String type = gameRole.get(ConfigConstants.ROLE_TYPE_KEY).getAsString();

		GCLogUtil.log(new Object[] { "gameRole type:" + type,
				"gameRole json:" + gameRole });

		GCGlobalConfig.getInstance().getTestMode();
		// The empty check goes through getAsString, so a numeric roleId passes and is stored as
		// its text, for example 123 becomes "123".
		if (gameRole.has("roleId")
				&& !"".equals(gameRole.get("roleId").getAsString())) {
			GCGlobalGame.getInstance().setRoleId(
					gameRole.get("roleId").getAsString());
		}

		if (gameRole.has("roleName")
				&& !"".equals(gameRole.get("roleName").getAsString())) {
			GCGlobalGame.getInstance().setRoleName(
					gameRole.get("roleName").getAsString());
		}

		if (gameRole.has("userLevel")
				&& !"".equals(gameRole.get("userLevel").getAsString())) {
			// The value is checked as text but read with getAsInt. A string such as "ten" throws
			// NumberFormatException, which stops the method before the channels are told.
			GCGlobalGame.getInstance().setUserLevel(
					gameRole.get("userLevel").getAsInt());
		}

		if (gameRole.has("gameServerId")
				&& !"".equals(gameRole.get("gameServerId").getAsString())) {
			GCGlobalGame.getInstance().setGameServerId(
					gameRole.get("gameServerId").getAsString());
		}

		if (gameRole.has("gameServerName")
				&& !"".equals(gameRole.get("gameServerName").getAsString())) {
			GCGlobalGame.getInstance().setGameServerName(
					gameRole.get("gameServerName").getAsString());
		}

		if (gameRole.has("balance")
				&& !"".equals(gameRole.get("balance").getAsString())) {
			GCGlobalGame.getInstance().setBalance(
					gameRole.get("balance").getAsString());
		}

		// Unlike the fields above, partyName and userGroupLabel are copied whenever the key exists,
		// even when the value is empty.
		if (gameRole.has("partyName")) {
			GCGlobalGame.getInstance().setPartyName(
					gameRole.get("partyName").getAsString());
		}

		if (gameRole.has("vipLevel")
				&& !"".equals(gameRole.get("vipLevel").getAsString())) {
			// Same text check and int read as userLevel, with the same failure on non-numeric
			// text.
			GCGlobalGame.getInstance().setVipLevel(
					gameRole.get("vipLevel").getAsInt());
		}

		// The value is reset to 0 when it is absent, empty or not positive, so an earlier role's
		// time never carries over; for example, -5 stores 0.
		if (gameRole.has("roleCTime")
				&& !"".equals(gameRole.get("roleCTime").getAsString())) {
			if (gameRole.get("roleCTime").getAsLong() > 0) {
				GCGlobalGame.getInstance().setRoleCTime(
						gameRole.get("roleCTime").getAsLong());
			} else {
				GCGlobalGame.getInstance().setRoleCTime(0);
			}
		} else {
			GCGlobalGame.getInstance().setRoleCTime(0);
		}

		if (gameRole.has("userGroupLabel")) {
			GCGlobalGame.getInstance().setUserGroupLabel(
					gameRole.get("userGroupLabel").getAsString());
		}

		// The channel map is read fresh on every call, whereas the update and phone-binding
		// controllers keep the map they got at construction.
		Map<String, GCChannelBaseAccess> gcChannelBaseList = GCGlobalConfig
				.getInstance().getGCChannelBaseAccessList();
		if (gcChannelBaseList != null && gcChannelBaseList.entrySet() != null) {

			for (Map.Entry<String, GCChannelBaseAccess> channelObj : gcChannelBaseList
					.entrySet()) {
				GCChannelBaseAccess baseAccess = channelObj.getValue();
				// Each channel gets the role type and the raw JSON text, including keys this
				// method never copies.
				baseAccess.channelSubmitExtendData(type, gameRole.toString());
			}
		}

		// The report runs after the global state was updated, so the user and VIP levels it sends
		// are the ones just stored, or the previous ones if this role left them out.
		if (ConfigConstants.REPORT_ROLE_TYPE.equals(type)) {
			// 上报角色事件数据
			JsonObject sdkdata = new JsonObject();
			sdkdata.addProperty("eventValue01",
					ConfigConstants.ROLE_EVENT_VALUE);
			GcFramework.getInstance().sdkDataEvent(
					ConfigConstants.ROLE_EVENT_ID,
					"0", sdkdata.toString(),
					GCGlobalGame.getInstance().getUserLevel(),
					GCGlobalGame.getInstance().getVipLevel());
		}
	}
}
