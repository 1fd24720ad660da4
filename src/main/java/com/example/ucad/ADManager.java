/*
 * Routes banner, interstitial and rewarded-video requests to the BannerUtils, InsertUtils and
 * VideoUtils singletons, and reports a finished video back to Unity. Init stores the activity and
 * hands it to all three helpers, but only when the network is up. Each Show method posts to the
 * activity's UI thread, checks the network again, retries Init if it never completed, and
 * otherwise shows a toast. Init must run before any Show call, because every Show method
 * dereferences the stored activity.
 */
package com.example.ucad;

import android.app.Activity;

import com.MyUtils.NetworkUtils;
import com.MyUtils.ToastUtils;
import com.example.ucad.sdkUtils.BannerUtils;
import com.example.ucad.sdkUtils.InsertUtils;
import com.example.ucad.sdkUtils.VideoUtils;
import com.unity3d.player.UnityPlayer;

public class ADManager {

    private static ADManager mSelf;

    /**
     * Set only by an init that ran while online; each Show method checks it so that an offline
     * first Init is retried later.
     */
    private static boolean isInit = false;
    
    public static ADManager getInstance() {
        if (mSelf == null) {
            mSelf = new ADManager();
        }

        return mSelf;
    }

    private Activity mActivity;

    public static void Init(Activity activity) {
        getInstance().init(activity);
    }

    private void init(Activity activity) {
        // Stored before the network check, so an offline Init still leaves an activity for the
        // Show methods to post to and retry with.
        mActivity = activity;
        if(NetworkUtils.isNetWorkAvailable(mActivity)){
            isInit = true;
            BannerUtils.InitBanner(mActivity);
            InsertUtils.InitInsert(mActivity);
            VideoUtils.InitVideo(mActivity);
        }
    }

    public static void ShowBanner() {
        // Throws a NullPointerException if Init was never called, since mActivity is still null.
        getInstance().mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(NetworkUtils.isNetWorkAvailable(getInstance().mActivity)){
                    if (!isInit) {
                        ADManager.Init(getInstance().mActivity);
                    }
                    BannerUtils.ShowBanner();
                }
                else{
                    // The toast says there is no network, so the banner cannot be shown.
                    ToastUtils.show(getInstance().mActivity, "无网络，无法显示banner");
                }
            }
        });
    }


    public static void ShowInsert() {
        getInstance().mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(NetworkUtils.isNetWorkAvailable(getInstance().mActivity)){
                    if (!isInit) {
                        ADManager.Init(getInstance().mActivity);
                    }
                    InsertUtils.ShowInsert();
                }
                else{
                    ToastUtils.show(getInstance().mActivity, "无网络，无法显示插屏");
                }
            }
        });
    }

    /**
     * The videoId is passed through to VideoUtils, which hands it back to VideoSuccess when
     * playback completes.
     */
    public static void ShowVideo(final String videoId) {
        getInstance().mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(NetworkUtils.isNetWorkAvailable(getInstance().mActivity)){
                    if (!isInit) {
                        ADManager.Init(getInstance().mActivity);
                    }
                    VideoUtils.ShowVideo(videoId);
                }
                else{
                    ToastUtils.show(getInstance().mActivity, "无网络，无法显示激励视频");
                }
            }
        });
    }

    public static void VideoSuccess(String videoId) {
        // Sends a fixed message to the Unity object named by the first argument, calling its
        // method VedioReward with the argument playCompleted; videoId is not part of the message.
        UnityPlayer.UnitySendMessage("ALIPAYMANANAGER", "VedioReward", "playCompleted");
    }

}
