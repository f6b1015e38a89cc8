// Stand-in for the UC single-player channel SDK: the screen orientation of the game.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT,
    LANDSCAPE
}
