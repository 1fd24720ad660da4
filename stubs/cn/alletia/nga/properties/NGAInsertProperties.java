/* Stand-in for the ad SDK: an interstitial ad request, shown in a dialog of its own. */
package cn.alletia.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAInsertProperties extends NGAdProperties<NGAInsertListener> {

    public NGAInsertProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, appId, posId, container);
    }

    @Override
    NGAdController createController() {
        return new NGAInsertController(this);
    }
}
