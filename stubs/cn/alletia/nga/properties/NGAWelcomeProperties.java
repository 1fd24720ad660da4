/*
 * Stand-in for the ad SDK: a splash ad request. Once ready the splash shows itself in the
 * container, ticks each second and closes after SHOW_SECONDS.
 */
package cn.alletia.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAWelcomeProperties extends NGAdProperties<NGAWelcomeListener> {

    static final int SHOW_SECONDS = 5;

    public NGAWelcomeProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, appId, posId, container);
    }

    @Override
    NGAdController createController() {
        NGAdController ad = new NGAdController(this) {
        };
        ad.handler.post(() -> {
            container.addView(ad.placeholder("开屏广告"));
            listener.onShowAd();
            for (int second = 1; second < SHOW_SECONDS; second++) {
                long left = SHOW_SECONDS - second;
                ad.handler.postDelayed(() -> listener.onTimeTickAd(left), second * 1000L);
            }
            ad.handler.postDelayed(listener::onCloseAd, SHOW_SECONDS * 1000L);
        });
        return ad;
    }
}
