/*
 * Plays a rewarded video and reports a completed view to ADManager. ShowVideo records the caller's
 * videoId and starts a load. The listener stores the controller in onReadyAd and shows it at once.
 * onCompletedAd destroys the ad and passes the stored videoId to ADManager.VideoSuccess, while
 * onCloseAd destroys it again and clears the controller. The controller and videoId fields are
 * shared across calls, so only one video is tracked at a time.
 */
package com.example.ucad.sdkUtils;

import android.app.Activity;

import cn.alletia.nga.NGASDK;
import cn.alletia.nga.NGASDKFactory;
import cn.alletia.nga.properties.NGAVideoController;
import cn.alletia.nga.properties.NGAVideoListener;
import cn.alletia.nga.properties.NGAVideoProperties;
import cn.alletia.nga.properties.NGAdController;

import com.MyUtils.ToastUtils;
import com.example.ucad.ADManager;

public class VideoUtils {

    public static VideoUtils videoUtils;
    
    public static VideoUtils getInstance() {
        if (videoUtils == null) {
            videoUtils = new VideoUtils();
        }

        return videoUtils;
    }

    private Activity activity;

    private NGAVideoController mController;
    
    /**
     * Overwritten by each ShowVideo call, so a completion reports the most recently requested id.
     */
    private String videoId;

    public static void InitVideo(Activity activity) {
        getInstance().initVideo(activity);
    }

    private void initVideo(Activity activity){
        this.activity = activity;
    }
    
    public static void ShowVideo(final String videoId) {
        getInstance().showVideo(videoId);
    }

    private void showVideo(String videoId) {
        this.videoId = videoId;
        // Throws if InitVideo was never called, because the activity field is still null.
        NGAVideoProperties properties = new NGAVideoProperties(this.activity, "YOUR_APP_ID", "YOUR_VIDEO_POS_ID");
        properties.setListener(mAdListener);
        NGASDK sdk = NGASDKFactory.getNGASDK();
        sdk.loadAd(properties);
    }

    NGAVideoListener mAdListener = new NGAVideoListener() {
        @Override
        public void onShowAd() {
            ToastUtils.show(activity, "onShowAd");
        }

        @Override
        public void onClickAd() {
            ToastUtils.show(activity, "onClickAd");
        }

        @Override
        public void onCloseAd() {
            // This dereferences the controller stored by onReadyAd; clearing it afterwards leaves
            // the next request to start without a controller.
            mController.destroyAd();
            mController = null;
            ToastUtils.show(activity, "onCloseAd");
        }

        @Override
        public void onErrorAd(int errorCode, String message) {
            // An error clears the controller without calling destroyAd on it.
            mController = null;
            ToastUtils.show(activity, String.format("onErrorAd code=%s, message=%s", errorCode, message));
        }

        @Override
        public void onRequestAd() {
            ToastUtils.show(activity, "onRequestAd");
        }

        @Override
        public void onCompletedAd() {
            // The controller is destroyed but kept, so the later onCloseAd still holds a reference
            // to it.
            mController.destroyAd();
            ToastUtils.show(activity, "onCompletedAd"+"  广告id:"+videoId);
            // The reward is reported only from onCompletedAd; closing or an error does not trigger
            // it.
            ADManager.VideoSuccess(videoId);
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T ad) {
            // The cast assumes that video properties always produce a video controller; the ad is
            // shown as soon as it is ready.
            mController = (NGAVideoController) ad;
            ToastUtils.show(activity, "onReadyAd");
            mController.showAd();
        }
    };

}
