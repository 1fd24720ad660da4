/*
 * Shows a splash ad and then opens the game's main activity, which is loaded by class name. On API
 * 23 and above, onCreate first checks and requests the runtime permissions; below that it goes
 * straight to onRequestPermissionSuccess. That method checks the network, initializes the SDK and
 * calls showAd only from the success callback. The main activity opens when the app is offline,
 * when init fails, when the ad closes, or when no ad has rendered after 3 seconds. If any
 * permission is denied, the user is sent to the app's system settings and the splash finishes.
 */
package com.example.ucad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.alletia.nga.NGASDK;
import cn.alletia.nga.NGASDKFactory;
import cn.alletia.nga.properties.NGAWelcomeListener;
import cn.alletia.nga.properties.NGAWelcomeProperties;
import cn.alletia.nga.properties.NGAdController;

import com.MyUtils.LogUtils;
import com.MyUtils.NetworkUtils;
import com.MyUtils.ToastUtils;
import com.MyUtils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends Activity {
    private ViewGroup container;
    private ImageView splashHolder;
    /**
     * Resolved with Class.forName in startMainActivity, so this must be the exact fully qualified
     * name of a class packaged with the app.
     */
    private static final String ClassName = "ocean.nomad.survival.simulator.UnityPlayerActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is applied before the layout is inflated, so the splash never draws
        // under the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The layout and view ids are looked up by name at runtime through ViewUtils rather than
        // through generated R constants.
        setContentView(ViewUtils.getLayout(this, "activity_splash"));

        splashHolder = findViewById(ViewUtils.getId(this, "game_splash_holder"));
        container = findViewById(ViewUtils.getId(this, "splash_container"));
        // Runtime permission prompts exist only from API 23; on older versions the manifest grants
        // already apply.
        if (Build.VERSION.SDK_INT >= 23) {
            checkAndRequestPermission();
        } else {
            onRequestPermissionSuccess();
        }
    }

    @SuppressLint("NewApi")
    @TargetApi(23)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        List<String> necessaryPermissions = getNecessaryPermissions();
        for (String str : necessaryPermissions) {
            if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                lackedPermission.add(str);
            }
        }

        // Every permission is already granted, so the flow continues without a dialog.
        if (lackedPermission.size() == 0) {
            onRequestPermissionSuccess();
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 must match the check in onRequestPermissionsResult, or the result
            // is treated as a denial.
            requestPermissions(requestPermissions, 1024);
        }
    }
    /**
     * 开机必须申请的权限。
     */
    private List<String> getNecessaryPermissions() {
        return Arrays.asList(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 开屏sdk需要的权限申请成功时回调
     */
    private void onRequestPermissionSuccess() {
        // When offline, the ad is skipped and the game opens directly, after a toast saying the
        // splash could not be shown.
        if (!NetworkUtils.isNetWorkAvailable(this)) {
            ToastUtils.show(this, "无法连接网络，开屏展示失败");
            startMainActivity();
            return;
        }
        // showAd runs only inside success(), because the SDK must finish initializing before a
        // load; a failure goes straight to the game.
        initSdk(this, new NGASDK.InitCallback() {
            @Override
            public void success() {
                LogUtils.log("初始化成功");
                showAd();
            }

            @Override
            public void fail(Throwable throwable) {
                LogUtils.log("初始化失败");
                startMainActivity();
            }
        });

    }

    /**
     * 展示开屏广告。
     * 请勿在{@code initSdk()}之后立即调用，需要在{@code initSdk()}回调成功之后才可以调用{@code showAd}。
     */
    protected void showAd() {
        // 3s 后若仍未展示广告则直接跳转
        runOnUiThread(new Runnable() {
            public void run() {
                // A 3-second fallback: onShowAd hides splashHolder once an ad renders, so a holder
                // that is still visible means no ad appeared and the game opens.
                splashHolder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (splashHolder.getVisibility() == View.VISIBLE) {
                            startMainActivity();
                        }
                    }
                }, 3000);
            }
        });

        // The ad is rendered into container, which lies behind splashHolder in the layout.
        NGAWelcomeProperties properties = new NGAWelcomeProperties(this, "YOUR_APP_ID", "YOUR_SPLASH_POS_ID", container);
        properties.setListener(new NGAWelcomeListener() {
            @Override
            public void onShowAd() {
                // 有广告渲染出来
                splashHolder.setVisibility(View.INVISIBLE);
                LogUtils.log("onShowAd");
            }


            @Override
            public void onRequestAd() {
                // 开始请求广告
                LogUtils.log("onRequestAd");
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T ad) {
                // 广告准备好了
                LogUtils.log("onReadyAd");
            }

            @Override
            public void onErrorAd(int errorCode, String message) {
                // 错误信息，异步回调。
                LogUtils.log("onErrorAd" + errorCode + message);
            }

            @Override
            public void onCloseAd() {
                // 广告展示时间结束或者用户关闭了广告。
                LogUtils.log("onCloseAd");
                // After an ad has shown, its close is the only path to the game.
                startMainActivity();
            }

            @Override
            public void onClickAd() {
                // 在有效点击区域点击广告
                LogUtils.log("onClickAd");
            }

            @Override
            public void onTimeTickAd(long timestamp) {
                // 广告展示时间的每秒回调
                LogUtils.log("onTimeTickAd");
            }
        });

        NGASDK sdk = NGASDKFactory.getNGASDK();
        sdk.loadAd(properties);
    }

    protected void startMainActivity() {
        // 打开游戏主 Activity
        try {
            Intent intent = new Intent();
            // If the class is missing, the exception is only printed and the splash stays open,
            // because finish() is skipped.
            intent.setClass(SplashActivity.this, Class.forName(ClassName));
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化SDK。
     *
     * @param activity 一个{@code activity}对象。
     * @param callback SDK初始化回调。
     */
    private static void initSdk(Activity activity, NGASDK.InitCallback callback) {
        NGASDK sdk = NGASDKFactory.getNGASDK();
        Map<String, Object> params = new HashMap<>();
        // 应用id
        params.put("appId", "YOUR_APP_ID");
        // 是否debug调试
        params.put("debugMode", true);
        // The SDK receives its settings as a string-keyed map; debugMode is a Boolean value, not a
        // string.
        sdk.init(activity, params, callback);
    }
    /**
     * 点击实体返回键或主页键后不收起广告。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back or Home does not dismiss the splash ad.
        if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any single denial, takes the settings branch.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            // 开屏sdk所需要的权限都已经拿到
            onRequestPermissionSuccess();
        } else {
            // 必须所有权限都已允许才能使用sdk
            ToastUtils.show(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");

            // Opens this app's details page in system settings so the user can grant the
            // permissions, then finishes the splash.
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Returns false at the first denied result; only a result array with no denials passes.
        for (int grantResult : grantResults) {
            // An empty grantResults array falls through the loop and counts as all granted.
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
