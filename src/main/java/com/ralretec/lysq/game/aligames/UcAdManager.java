/*
 * Wraps one interstitial ad slot of the NGA SDK behind a lazily created singleton. inserLoadAd
 * stores the activity and requests an ad, and the listener keeps the ready controller. inserShowAd
 * posts showinserAd to that activity's UI thread, which shows the stored ad, drops it and at once
 * requests the next. inserLoadAd must run on the singleton before inserShowAd, since showing reads
 * the singleton's activity.
 */
package com.ralretec.lysq.game.aligames;

import android.app.Activity;

import cn.alletia.nga.NGASDK;
import cn.alletia.nga.NGASDKFactory;
import cn.alletia.nga.properties.NGAInsertController;
import cn.alletia.nga.properties.NGAInsertListener;
import cn.alletia.nga.properties.NGAInsertProperties;
import cn.alletia.nga.properties.NGAdController;

import com.android.killer.Log;

public class UcAdManager {


    private static UcAdManager manager;

    public static UcAdManager getInstance() {
        // Null counts as empty, so the first call creates the shared instance.
        if (isEmpty(manager)) {
            manager = new UcAdManager();
        }
        return manager;
    }

    private Activity activity;

    public void inserLoadAd(Activity activity) {
        // Call this on getInstance(), because inserShowAd reads the activity from the singleton,
        // not from other instances.
        this.activity = activity;
        getInstance().LoadinserAd(activity);
    }

    public static void inserShowAd() {
        Log.LogStr("============inserShowAd============");
        // Throws NullPointerException if inserLoadAd was never called on the singleton.
        getInstance().activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UcAdManager.getInstance().showinserAd();
            }
        });
    }

    private void closeAd() {
        if (mController != null) {
            mController.cancelAd();
            mController.closeAd();
        }
    }

    private NGAInsertController mController;

    String TAG = "MainActivity";


    public void LoadinserAd(Activity activity) {
        //创建插屏广告参数
        NGAInsertProperties properties = new NGAInsertProperties(activity, AdConfig.appId, AdConfig.insertPosId, null);
        properties.setListener(insertListener);

        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        ngasdk.loadAd(properties);

    }

    NGAInsertListener insertListener = new NGAInsertListener() {
        @Override
        public void onRequestAd() {

        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            // Only the latest ready ad is kept, and showinserAd consumes it.
            mController = (NGAInsertController) controller;
        }

        @Override
        public void onShowAd() {

        }

        @Override
        public void onClickAd() {

        }

        @Override
        public void onCloseAd() {

        }

        @Override
        public void onErrorAd(int code, String message) {

        }
    };

    private void showinserAd() {
        if (mController != null) {
            mController.showAd();
            // Clearing it ensures each loaded ad is shown at most once.
            mController = null;

            // The next ad is requested right away; until onReadyAd stores it, showinserAd only logs.
            getInstance().LoadinserAd(activity);

        } else {
            android.util.Log.e(TAG, "11111");
        }
    }


    private void ClickAd() {
        if (mController != null) {
            mController.showAd();
        }
    }

    /**
     * True for null and for objects whose String.valueOf is "null" or empty. For example, "" and
     * "null" give true, and "0" gives false.
     */
    public static boolean isEmpty(Object object) {
        boolean result = true;
        if (object != null) {
            try {
                String tmp = String.valueOf(object);
                if (!tmp.equals("null") && !tmp.equals("")) {
                    result = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
