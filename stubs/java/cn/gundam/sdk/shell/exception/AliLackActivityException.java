// Stand-in for the UC single-player channel SDK: thrown when a call is made without an activity.
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {

    public AliLackActivityException(String message) {
        super(message);
    }
}
