/*
 * Robolectric tests of the game's ad calls through ADManager and UcAdManager. Each test starts a
 * fresh game activity, makes an ad call, then advances the main looper's clock so the queued ad
 * answers run, and inspects windows, dialogs, toasts and logs. An ad load answers 300 ms after it
 * is asked for, so idleFor(500) lets it finish before anything is asserted. Rewards are counted
 * from messages logged under the Unity tag.
 */
package com.example.ucad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ralretec.lysq.game.aligames.UcAdManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ocean.nomad.survival.simulator.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The game's ad calls, made from the game activity after its start calls, as the game makes them. */
@RunWith(RobolectricTestRunner.class)
public class ADManagerTest {

    private Activity game;

    @Before
    public void startGame() throws ReflectiveOperationException {
        // Clears UcAdManager's static manager field before the activity starts, so no test begins
        // with an instance left by an earlier one.
        Field manager = UcAdManager.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, null);
        // setup() drives the activity through create, start and resume, so the game's start calls
        // have run before any ad call.
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /**
     * Runs every main-looper task due within millis; ad loads and video timers fire only through
     * this.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void setNoNetwork() {
        // With no active network info, network checks see no connection.
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * Banners are the RelativeLayout views added straight to the activity's window manager; other
     * windows are skipped.
     */
    private List<View> bannerWindows() {
        ShadowWindowManagerImpl windows = Shadow.extract(game.getSystemService(WindowManager.class));
        List<View> banners = new ArrayList<>();
        for (View view : windows.getViews()) {
            if (view instanceof RelativeLayout) {
                banners.add(view);
            }
        }
        return banners;
    }

    private static void clickClose(Dialog dialog) {
        // The dialog's layout holds the placeholder at index 0 and the close button at index 1, so
        // this click takes the same path as a user closing the ad.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
    }

    /**
     * Each logged completion message counts as one reward the game received.
     */
    private static int rewards() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            count += item.msg.equals("ALIPAYMANANAGER VedioReward playCompleted") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void bannerShowsInOneTopWindow() {
        ADManager.ShowBanner();
        idleFor(500);
        ADManager.ShowBanner();
        idleFor(500);
        List<View> banners = bannerWindows();
        assertEquals(1, banners.size());
        assertEquals(Gravity.TOP | Gravity.CENTER, ((WindowManager.LayoutParams) banners.get(0).getLayoutParams()).gravity);
        assertEquals(1, ((ViewGroup) banners.get(0)).getChildCount());
    }

    @Test
    public void bannerWithoutNetworkOnlyToasts() {
        setNoNetwork();
        ADManager.ShowBanner();
        idleFor(500);
        assertEquals("无网络，无法显示banner", ShadowToast.getTextOfLatestToast());
        assertTrue(bannerWindows().isEmpty());
    }

    @Test
    public void interstitialShowsAndCloses() {
        ADManager.ShowInsert();
        idleFor(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        clickClose(dialog);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wholeVideoRewardsTheGameAndEarlyCloseDoesNot() {
        ADManager.ShowVideo("video1");
        idleFor(500);
        Dialog whole = ShadowDialog.getLatestDialog();
        assertTrue(whole.isShowing());
        // The video plays for 15000 ms once shown, so 500 ms of loading plus 15000 ms covers it:
        // one completion, then the dialog closes.
        idleFor(15000);
        assertEquals(1, rewards());
        assertFalse(whole.isShowing());

        ADManager.ShowVideo("video1");
        idleFor(500);
        // Closing early removes the pending completion, so even 16000 ms later the count stays at
        // 1.
        clickClose(ShadowDialog.getLatestDialog());
        idleFor(16000);
        assertEquals(1, rewards());
    }

    @Test
    public void preloadedInterstitialShowsOnceReadyAndLoadsTheNext() {
        UcAdManager.inserShowAd();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("11111", ShadowLog.getLogsForTag("MainActivity").get(0).msg);

        idleFor(500);
        UcAdManager.inserShowAd();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After everything due now has run, a task still waits in the future: the next
        // interstitial load is queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis());
    }
}
