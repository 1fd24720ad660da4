/* Stand-in for the ad SDK: a loaded banner, a placeholder put into the banner's container. */
package cn.alletia.nga.properties;

import android.view.View;

public class NGABannerController extends NGAdController {

    private View view;

    NGABannerController(NGABannerProperties properties) {
        super(properties);
    }

    public void showAd() {
        view = placeholder("广告");
        properties.container.addView(view);
        properties.listener.onShowAd();
    }

    public void closeAd() {
        properties.container.removeView(view);
    }
}
