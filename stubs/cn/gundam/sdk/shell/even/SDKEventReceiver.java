/* Stand-in for the game SDK: the base of an event receiver, whose @Subscribe methods get events. */
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
