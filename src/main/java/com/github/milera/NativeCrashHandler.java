package com.github.milera;

public class NativeCrashHandler {

    /**
     * Repeated construction is harmless because the runtime loads the same library only once.
     */
    public NativeCrashHandler() {

        try {
            System.loadLibrary("crashhandler");
        } catch (Throwable t) {
            // library unavailable: continue without native crash handling
        }
    }

}
