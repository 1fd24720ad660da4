/*
 * Robolectric tests of SplashActivity's launch path. With permissions granted it shows the splash
 * ad and opens UnityPlayerActivity when the ad ends or fails; with no network it opens the game at
 * once; a denied permission sends the user to the app's settings instead. Time moves only when the
 * paused main looper is advanced, so each step is reached by idling for a set number of
 * milliseconds.
 */
package com.example.ucad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.MyUtils.ViewUtils;

import java.time.Duration;

import ocean.nomad.survival.simulator.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Granting all three before launch lets the splash get past its permission request.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    private SplashActivity launch(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        return Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    private static void setNoNetwork() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Leaving the splash means the next started activity is the game and the splash is finishing.
     */
    private static void assertOpensGame(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdShowsThenGameOpensAndStarts() {
        SplashActivity splash = launch(true);
        // By 500 ms the 300 ms load has answered, so the ad sits in the container and the holder
        // is hidden.
        idleFor(500);
        View holder = splash.findViewById(ViewUtils.getId(splash, "game_splash_holder"));
        ViewGroup container = splash.findViewById(ViewUtils.getId(splash, "splash_container"));
        assertEquals(View.INVISIBLE, holder.getVisibility());
        assertEquals(1, container.getChildCount());
        // The splash closes 5 s after it shows, about 5300 ms in, so at 5000 ms the game must not
        // have opened yet; at 6000 ms it has.
        idleFor(4500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        idleFor(1000);
        assertOpensGame(splash);
        // Starting the game activity runs its start calls; idling delivers the SDK init answer and
        // its success toast.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkOpensGameAtOnce() {
        setNoNetwork();
        // The network check comes at launch, so the toast and the game arrive without idling.
        SplashActivity splash = launch(true);
        assertEquals("无法连接网络，开屏展示失败", ShadowToast.getTextOfLatestToast());
        assertOpensGame(splash);
    }

    @Test
    public void adErrorOpensGameAfterTimeout() {
        SplashActivity splash = launch(true);
        setNoNetwork();
        idleFor(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(200);
        assertOpensGame(splash);
    }

    @Test
    public void deniedPermissionOpensSettingsWithoutGame() {
        SplashActivity splash = launch(false);
        assertEquals(1024, shadowOf(splash).getLastRequestedPermission().requestCode);
        splash.onRequestPermissionsResult(1024, PERMISSIONS, new int[] {0, -1, 0});
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + splash.getPackageName(), next.getDataString());
        assertTrue(splash.isFinishing());
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }
}
