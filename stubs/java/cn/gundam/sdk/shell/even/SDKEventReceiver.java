// Stand-in for the UC single-player channel SDK: base class of event receivers. Handlers
// are methods of a subclass annotated with @Subscribe; there is nothing to override.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
