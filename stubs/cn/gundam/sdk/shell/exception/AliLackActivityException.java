/* Stand-in for the game SDK: thrown when a call is made without an activity. */
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
    public AliLackActivityException() {
        super("activity is missing");
    }
}
