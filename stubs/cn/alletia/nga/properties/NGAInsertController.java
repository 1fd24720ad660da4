/* Stand-in for the ad SDK: a loaded interstitial, a placeholder dialog with a close button. */
package cn.alletia.nga.properties;

public class NGAInsertController extends NGAdController {

    NGAInsertController(NGAInsertProperties properties) {
        super(properties);
    }

    public void showAd() {
        showDialog("广告", properties.listener::onCloseAd);
        properties.listener.onShowAd();
    }

    public void cancelAd() {
        dismissDialog();
    }

    public void closeAd() {
        dismissDialog();
    }
}
