/*
 * Robolectric tests of the game's payment calls through PayManager. Each test clears PayManager's
 * static instance, starts the game activity and drains the main looper so SDK init has answered.
 * Messages the game would receive are read from the Unity log tag, recorded orders from
 * SharedPreferencesUtils, and the make-up check runs against a local HttpServer built from
 * PayBackendStub.
 */
package com.example.ucpaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSdk;

import com.MyUtils.SharedPreferencesUtils;
import com.checkPay.PayBackendStub;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ocean.nomad.survival.simulator.R;
import ocean.nomad.survival.simulator.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game's payment calls, made after the game activity's start calls, as in a new process. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

    private Activity game;

    @Before
    public void startGame() throws ReflectiveOperationException {
        // Clears the static payManager so each test builds its instance anew through the game's
        // start calls.
        Field payManager = PayManager.class.getDeclaredField("payManager");
        payManager.setAccessible(true);
        payManager.set(null, null);
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Draining the looper lets the SDK's init answer and its success toast arrive before the
        // test acts.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> gameMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Pays as the game does; the stand-in answers unpaid. Returns the new order number. */
    private static String payUnpaid(String productId) {
        PayManager.Pay(productId);
        idle();
        Map<String, ?> orders = SharedPreferencesUtils.getAll();
        for (String orderNum : orders.keySet()) {
            // A product can have several recorded orders; the one just made is the one whose
            // number appears in the latest toast.
            if (productId.equals(orders.get(orderNum)) && ShadowToast.getTextOfLatestToast().contains(orderNum)) {
                return orderNum;
            }
        }
        throw new AssertionError("no recorded order for " + productId);
    }

    /** Runs the once-a-run make-up check to its end. */
    private static void checkPay() throws InterruptedException {
        // Setting isFirst re-arms the once-a-run check; the check clears it when done, which is
        // what the loop below waits for.
        PayManager.isFirst = true;
        PayManager.CkeckPay();
        // The check works off the main thread, so this polls every 20 ms for up to 500 tries,
        // about 10 s, before failing.
        for (int i = 0; i < 500 && PayManager.isFirst; i++) {
            Thread.sleep(20);
        }
        assertFalse(PayManager.isFirst);
    }

    @Test
    public void payReachesSdkAndComesBackUnpaid() {
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        String orderNum = payUnpaid("resources_buy_log");
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("支付失败，错误信息："));
        assertTrue(toast, toast.contains("60个木头") && toast.contains("3元"));
        // The order number sits between the two-character order marker and the full-width bracket,
        // hence the +2.
        assertEquals(orderNum, toast.substring(toast.indexOf("订单") + 2, toast.indexOf("（")));
        // An unpaid answer must deliver nothing to the game.
        assertTrue(gameMessages().isEmpty());
    }

    @Test
    public void payBeforeSdkInitialisedPaysOnceInitDone() throws ReflectiveOperationException {
        // Marking the SDK uninitialised makes the pay call fail at once with the failure toast;
        // once the looper runs, the pay goes through and the product's toast appears.
        Field initialised = UCGameSdk.class.getDeclaredField("initialised");
        initialised.setAccessible(true);
        initialised.set(UCGameSdk.defaultSdk(), false);
        PayManager.Pay("resources_buy_log");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败，错误信息："));
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("60个木头"));
    }

    @Test
    public void paidAnswerDeliversToTheGame() {
        Bundle noOrder = new Bundle();
        UCGameSdk.defaultSdk().send(7, noOrder);
        idle();
        assertEquals("01", noOrder.getString("result"));
        assertTrue(gameMessages().isEmpty());

        String orderNum = payUnpaid("resources_buy_log");
        Bundle paid = new Bundle();
        UCGameSdk.defaultSdk().send(7, paid);
        idle();
        assertEquals("00", paid.getString("result"));
        String offer = payUnpaid("special_offer");
        UCGameSdk.defaultSdk().send(7, new Bundle());
        idle();
        assertEquals(List.of("IAPSMANAGER IAPS_Buy resources_buy_log|" + orderNum,
                "SOMANAGER IAPS_Buy special_offer|" + offer), gameMessages());
    }

    @Test
    public void orderMakeUpDeliversOnlyPaidOrdersUntilDeleted() throws Exception {
        String paid = payUnpaid("resources_buy_log");
        payUnpaid("resources_buy_thatch");
        // Port 0 lets the system pick a free port, which is read back to build CheckPayUrl.
        HttpServer backend = new PayBackendStub() {
            @Override
            protected boolean isPaid(String orderNum) {
                return orderNum.equals(paid);
            }
        }.start(0);
        Constants.CheckPayUrl = "http://127.0.0.1:" + backend.getAddress().getPort() + "/checkpay";
        try {
            // Only the order the backend calls paid is delivered; the thatch order stays recorded
            // but unsent.
            checkPay();
            assertEquals(List.of("IAPSMANAGER IAPS_Buy resources_buy_log|" + paid), gameMessages());
            // Once deleted, the paid order is neither checked nor delivered again, leaving one
            // recorded order.
            PayManager.DelOrderId(paid);
            checkPay();
            assertEquals(1, gameMessages().size());
            assertEquals(1, SharedPreferencesUtils.getAll().size());

            // Without a network the check stops at the toast and never clears isFirst, so it stays
            // armed for a later run.
            shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            PayManager.isFirst = true;
            PayManager.CkeckPay();
            assertEquals("无网络，无法进行补单，请开启网络后重启游戏", ShadowToast.getTextOfLatestToast());
            Thread.sleep(300);
            assertTrue(PayManager.isFirst);
        } finally {
            // Stopping with a zero delay frees the port even when an assertion failed.
            backend.stop(0);
        }
    }

    @Test
    public void cancelledExitContinuesTheGame() {
        PayManager.Exit();
        idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("放弃退出，继续游戏", ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());
    }

    @Test
    public void payDemoScreenPaysForAListedProduct() {
        ActivityController<MainActivity> demo = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        demo.get().findViewById(R.id.pay).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("60个木头"));

        // After the screen is destroyed, event 16 must not bring up the cancelled-exit toast.
        demo.destroy();
        UCGameSdk.defaultSdk().send(16, null);
        idle();
        assertFalse(ShadowToast.getTextOfLatestToast().contains("放弃退出"));
    }
}
