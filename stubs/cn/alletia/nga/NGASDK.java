/*
 * Stand-in for the ad SDK, which no registry serves: only the members this project calls. It
 * answers on the main looper, as the real SDK's network answers come, and shows plain
 * placeholders instead of ads.
 */
package cn.alletia.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.alletia.nga.properties.NGAdProperties;

import java.util.Map;

public class NGASDK {

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    static final long LOAD_MILLIS = 300;

    NGASDK() {
    }

    /** Succeeds when params hold a non-empty "appId". */
    public void init(Activity activity, Map<String, Object> params, final InitCallback callback) {
        final Object appId = params.get("appId");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId != null && !appId.toString().isEmpty()) {
                callback.success();
            } else {
                callback.fail(new IllegalArgumentException("appId is missing"));
            }
        });
    }

    /** Answers after LOAD_MILLIS, as a network round trip would. */
    public void loadAd(final NGAdProperties<?> properties) {
        new Handler(Looper.getMainLooper()).postDelayed(properties::load, LOAD_MILLIS);
    }
}
