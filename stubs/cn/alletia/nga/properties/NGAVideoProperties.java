/* Stand-in for the ad SDK: a rewarded video request, shown in a dialog of its own. */
package cn.alletia.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAdProperties<NGAVideoListener> {

    public NGAVideoProperties(Activity activity, String appId, String posId) {
        super(activity, appId, posId, null);
    }

    @Override
    NGAdController createController() {
        return new NGAVideoController(this);
    }
}
