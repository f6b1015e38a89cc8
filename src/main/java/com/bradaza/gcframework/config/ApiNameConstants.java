package com.bradaza.gcframework.config;

/**
 * Names under which CallbackResultHelper keeps the callback of an API.
 */
public interface ApiNameConstants {
    String GAME_UPDATE = "gameUpdate";
    String GUEST_BINDING_PHONE = "guestBindingPhone";
}
