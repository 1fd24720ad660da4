/* Stand-in for the game SDK: thrown when a call is made before initSdk. */
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
    public AliNotInitException() {
        super("SDK未初始化");
    }
}
