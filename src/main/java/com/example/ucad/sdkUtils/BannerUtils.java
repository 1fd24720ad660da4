/*
 * Loads a banner ad into a RelativeLayout added straight to the window manager as an overlay at
 * the top center of the screen. InitBanner only stores the activity, which ShowBanner then uses to
 * build the overlay and the ad request. Each ShowBanner call first removes the overlay left by the
 * previous call, then creates a new one and starts a load. The listener stores the controller in
 * onReadyAd and shows the ad right away. onCloseAd hides the overlay and closes the ad, and every
 * callback shows a toast with its name.
 */
package com.example.ucad.sdkUtils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.alletia.nga.NGASDK;
import cn.alletia.nga.NGASDKFactory;
import cn.alletia.nga.properties.NGABannerController;
import cn.alletia.nga.properties.NGABannerListener;
import cn.alletia.nga.properties.NGABannerProperties;
import cn.alletia.nga.properties.NGAdController;

import com.MyUtils.ToastUtils;

public class BannerUtils {

    /**
     * The lazily created instance that holds the activity, overlay and controller between the
     * static calls.
     */
    public static BannerUtils bannerUtils;
    
    public static BannerUtils getInstance() {
        if (bannerUtils == null) {
            bannerUtils = new BannerUtils();
        }

        return bannerUtils;
    }

    private Activity activity;

    private RelativeLayout mBannerView;

    /**
     * Holds the window manager from the last show, which is the one that added mBannerView and so
     * the one that must remove it.
     */
    private ViewManager mWindowManager;

    private NGABannerProperties mProperties;

    private NGABannerController mController;

    public static void InitBanner(Activity activity) {
        getInstance().initBanner(activity);
    }

    private void initBanner(Activity activity){
        this.activity = activity;
    }

    public static void ShowBanner() {
        getInstance().showBanner();
    }

    private void showBanner() {
        // The parent check skips a view that was never attached, while removing an attached one
        // keeps repeated calls from stacking overlays.
        if (mBannerView != null && mBannerView.getParent() != null) {
            mWindowManager.removeView(mBannerView);
        }
        // Throws if InitBanner was never called, because the activity field is still null.
        mBannerView = new RelativeLayout(this.activity);
        WindowManager.LayoutParams attrs = new WindowManager.LayoutParams();
        attrs.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Wrap-content size with top-center gravity: the overlay is only as large as the banner
        // and sits centered at the top edge.
        attrs.gravity = Gravity.TOP | Gravity.CENTER;

        // FLAG_NOT_FOCUSABLE keeps key input focus with the game window underneath the overlay.
        attrs.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowManager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(mBannerView, attrs);
        // The new overlay is passed as the ad's container, so the banner is drawn inside it.
        mProperties = new NGABannerProperties(this.activity, "YOUR_APP_ID", "YOUR_BANNER_POS_ID", mBannerView);
        mProperties.setListener(mAdListener);
        NGASDK sdk = NGASDKFactory.getNGASDK();
        sdk.loadAd(mProperties);
    }

    private void showAd(Activity activity) {
        // Does nothing until onReadyAd has stored a controller.
        if (mController != null) {
            mController.showAd();
            mBannerView.setVisibility(View.VISIBLE);
        }
    }

    private void closeAd(Activity activity) {
        if (mController != null) {
            // The overlay is hidden first, so it disappears even while the controller closes.
            mBannerView.setVisibility(View.GONE);
            mController.closeAd();
        }
    }
    
    NGABannerListener mAdListener = new NGABannerListener() {
        @Override
        public void onRequestAd() {
            ToastUtils.show(activity, "onRequestAd");
        }

        @Override
        public void onShowAd() {
            ToastUtils.show(activity, "onShowAd");
        }

        @Override
        public void onCloseAd() {
            ToastUtils.show(activity, "onCloseAd");
            closeAd(activity);
        }

        @Override
        public void onErrorAd(int errorCode, String message) {
            ToastUtils.show(activity, "onErrorAd errorCode:" + errorCode + ", message:" + message);
        }

        @Override
        public void onClickAd() {
            ToastUtils.show(activity, "onClickAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ad) {
            // The cast assumes that banner properties always produce a banner controller.
            mController = (NGABannerController) ad;
            ToastUtils.show(activity, "onReadyAd");
            showAd(activity);
        }
    };

}
