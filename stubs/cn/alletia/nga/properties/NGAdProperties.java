/* Stand-in for the ad SDK: what every ad request holds, and how the stand-in answers it. */
package cn.alletia.nga.properties;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

public abstract class NGAdProperties<L extends NGAdListener> {

    final Activity activity;
    final String posId;
    final ViewGroup container;
    L listener;

    NGAdProperties(Activity activity, String appId, String posId, ViewGroup container) {
        this.activity = activity;
        this.posId = posId;
        this.container = container;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    abstract NGAdController createController();

    /** The answer to NGASDK.loadAd: a ready ad with a network and a position id, else an error. */
    public void load() {
        listener.onRequestAd();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.onErrorAd(1001, "no network");
        } else if (posId == null || posId.isEmpty()) {
            listener.onErrorAd(1002, "no ad position id");
        } else {
            listener.onReadyAd(createController());
        }
    }
}
