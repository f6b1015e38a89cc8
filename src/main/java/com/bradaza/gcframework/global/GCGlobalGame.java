/*
 * Holds one role as separate fields, each set on its own; until set, strings are null and numbers
 * are 0. getInstance creates the single instance under a class lock, but the fields themselves are
 * not synchronized. Of these fields, only roleId, userLevel, vipLevel and gameServerId can be read
 * back here.
 */
package com.bradaza.gcframework.global;

/**
 * Process-wide holder of the game role last submitted through GCGameUserController.
 */
public class GCGlobalGame {
    private static GCGlobalGame instance = null;

    public static synchronized GCGlobalGame getInstance() {
        if (instance == null) {
            instance = new GCGlobalGame();
        }
        return instance;
    }

    private String roleId;
    private String roleName;
    /**
     * userLevel and vipLevel are ints, so a level that was never set reads as 0 rather than as
     * missing.
     */
    private int userLevel;
    private String gameServerId;
    private String gameServerName;
    private String balance;
    private String partyName;
    private int vipLevel;
    /**
     * Stored exactly as passed; no unit is applied or checked here.
     */
    private long roleCTime;
    private String userGroupLabel;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public void setGameServerName(String gameServerName) {
        this.gameServerName = gameServerName;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public void setUserGroupLabel(String userGroupLabel) {
        this.userGroupLabel = userGroupLabel;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getGameServerId() {
        return gameServerId;
    }
}
