/*
 * Stand-in for the ad SDK: a loaded rewarded video, a placeholder dialog that plays for
 * VIDEO_MILLIS, then completes and closes; its close button ends it early, without completion.
 */
package cn.alletia.nga.properties;

public class NGAVideoController extends NGAdController {

    static final long VIDEO_MILLIS = 15000;

    private final NGAVideoListener listener;

    NGAVideoController(NGAVideoProperties properties) {
        super(properties);
        listener = properties.listener;
    }

    public void showAd() {
        showDialog("视频广告", () -> {
            handler.removeCallbacksAndMessages(null);
            listener.onCloseAd();
        });
        listener.onShowAd();
        handler.postDelayed(() -> {
            listener.onCompletedAd();
            listener.onCloseAd();
        }, VIDEO_MILLIS);
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
        dismissDialog();
    }
}
