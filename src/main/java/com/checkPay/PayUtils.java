package com.checkPay;

import com.MyUtils.LogUtils;
import com.MyUtils.SharedPreferencesUtils;
import com.MyUtils.StringUtils;
import com.example.ucpaysdk.Constants;
import com.example.ucpaysdk.PayManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Records each order before it is paid, and makes up the paid ones the game did not get: an order
 * stays recorded until the game calls PayManager.DelOrderId for it.
 */
public class PayUtils {

    public static void addOrderId(String orderNum, String productId) {
        SharedPreferencesUtils.putString(orderNum, productId);
    }

    public static void delOrderId(String orderNum) {
        SharedPreferencesUtils.remove(orderNum);
    }

    /**
     * Asks the game's payment backend about each recorded order, and delivers only those it says
     * are paid. Runs off the UI thread.
     */
    public static void selectOrderToPay() {
        for (Map.Entry<String, ?> order : SharedPreferencesUtils.getAll().entrySet()) {
            if (isPaid(order.getKey())) {
                PayManager.PaySuccess(StringUtils.createStr(String.valueOf(order.getValue()), order.getKey()));
            }
        }
    }

    // One GET per order; the backend answers "paid" or "unpaid". An error answer throws: unpaid.
    private static boolean isPaid(String orderNum) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(Constants.CheckPayUrl + "?order=" + URLEncoder.encode(orderNum, "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                return "paid".equals(reader.readLine());
            }
        } catch (Exception e) {
            LogUtils.log("补单查询失败: " + orderNum + " " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
