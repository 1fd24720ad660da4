/* Stand-in for the game SDK: the game's screen orientation. */
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    LANDSCAPE
}
