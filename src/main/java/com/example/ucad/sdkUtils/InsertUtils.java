/*
 * Loads and shows an interstitial ad. InitInsert stores the activity, and each ShowInsert call
 * builds fresh properties with no container and starts a load. The listener stores the controller
 * in onReadyAd and shows it at once. onCloseAd cancels and then closes the ad but keeps the
 * controller. destroyAd does the same and also clears the controller. Every callback shows a toast
 * with its name.
 */
package com.example.ucad.sdkUtils;

import android.app.Activity;

import cn.alletia.nga.NGASDK;
import cn.alletia.nga.NGASDKFactory;
import cn.alletia.nga.properties.NGAInsertController;
import cn.alletia.nga.properties.NGAInsertListener;
import cn.alletia.nga.properties.NGAInsertProperties;
import cn.alletia.nga.properties.NGAdController;

import com.MyUtils.ToastUtils;

public class InsertUtils {

    /**
     * The lazily created instance that keeps the activity and controller between the static calls.
     */
    public static InsertUtils insertUtils;
    
    public static InsertUtils getInstance() {
        if (insertUtils == null) {
            insertUtils = new InsertUtils();
        }

        return insertUtils;
    }
    
    private Activity activity;

    private NGAInsertProperties mProperties;

    private NGAInsertController mController;

    public static void InitInsert(Activity activity) {
        getInstance().initInsert(activity);
    }

    private void initInsert(Activity activity){
        this.activity = activity;
    }

    public static void ShowInsert() {
        getInstance().showInsert();
    }

    private void showInsert() {
        // No container is passed, so the SDK places the interstitial itself, unlike the banner,
        // which is given an overlay.
        mProperties = new NGAInsertProperties(this.activity, "YOUR_APP_ID", "YOUR_INSERT_POS_ID", null);
        mProperties.setListener(mAdListener);
        NGASDK sdk = NGASDKFactory.getNGASDK();
        sdk.loadAd(mProperties);
    }

    private void showAd(Activity activity) {
        // Does nothing until onReadyAd has stored a controller.
        if (mController != null) {
            mController.showAd();
        }
    }

    private void closeAd(Activity activity) {
        if (mController != null) {
            // The ad is cancelled before it is closed; both calls go to the same controller.
            mController.cancelAd();
            mController.closeAd();
        }
    }

    NGAInsertListener mAdListener = new NGAInsertListener() {
        @Override
        public void onShowAd() {
            ToastUtils.show(activity, "onShowAd");
        }

        @Override
        public void onRequestAd() {
            ToastUtils.show(activity, "onRequestAd");
        }

        @Override
        public void onCloseAd() {
            ToastUtils.show(activity, "onCloseAd");
            closeAd(activity);
        }

        @Override
        public void onClickAd() {
            ToastUtils.show(activity, "onClickAd");
        }

        @Override
        public void onErrorAd(int errorCode, String message) {
            ToastUtils.show(activity, "onErrorAd errorCode:" + errorCode + ", message:" + message);
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ad) {
            // The cast assumes that insert properties always produce an insert controller.
            mController = (NGAInsertController) ad;
            ToastUtils.show(activity, "onReadyAd");
            showAd(activity);
        }
    };

    public void destroyAd(Activity activity) {
        if (mController != null) {
            mController.cancelAd();
            mController.closeAd();
            // Clearing the controller makes the showAd and closeAd helpers do nothing until the
            // next onReadyAd.
            mController = null;
        }
    }
}
