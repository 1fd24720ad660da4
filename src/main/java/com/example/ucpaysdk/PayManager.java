/*
 * Wraps the UC game SDK around one lazily created instance. Init builds the game parameters and
 * starts the SDK. pay builds an order from ProductItems and records it through PayUtils. Results
 * arrive later at the registered event receiver, which reports success to Unity or shows errors.
 * Init and OnCreate must run before the other calls, since they set the activity that every method
 * uses.
 */
package com.example.ucpaysdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.MyUtils.LogUtils;
import com.MyUtils.NetworkUtils;
import com.MyUtils.SharedPreferencesUtils;
import com.MyUtils.StringUtils;
import com.MyUtils.ToastUtils;
import com.checkPay.PayUtils;
import com.unity3d.player.UnityPlayer;

public class PayManager {

	// 后台回调的地址
	private static final String NotifyUrl = "";
	
    /**
     * Set by both init and OnCreate; used for toasts, the network check and every SDK call.
     */
    private Activity activity;
    /**
     * Product and order id of the most recent pay call; the pay-success handler reads them to
     * decide what to report.
     */
    private String curProductId = "";
    private String curOrderNum = "";
    /**
     * Product waiting for a retry after the SDK reported it was not initialised; cleared when the
     * init-success event retries it.
     */
    private String payAfterInit;
    private static PayManager payManager;

    private static PayManager getInstance() {
        if (payManager == null) {
            payManager = new PayManager();
        }
        return payManager;
    }
    
    public static void Init(Activity activity) {
        getInstance().init(activity);
    }

    /**
     * Builds a ParamInfo with the numeric game id, and with landscape orientation only when the
     * flag is set. It then hands it to the SDK under "gameParams". Initialisation completes
     * asynchronously through event 1, and a missing-activity failure is only printed.
     */
    private void init(Activity activity) {
        this.activity = activity;
        SharedPreferencesUtils.initSharedPreferences(activity);
        ParamInfo gpi = new ParamInfo();
        gpi.setGameId(Integer.parseInt(Constants.AppId));
        if (Constants.isLANDSCAPE) {
            gpi.setOrientation(UCOrientation.LANDSCAPE);
        }
        // 实例化uc的各项参数
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gpi);
		try {
			UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
    }

    public static void OnCreate(Activity activity) {
        getInstance().activity = activity;
        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
    }

    public static void OnDestroy() {
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
    }
    
    protected static boolean isFirst = true;
    
    public static void CkeckPay() {
    	// The network check runs on the calling thread, so Init must already have set the
    	// activity.
    	if(!NetworkUtils.isNetWorkAvailable(getInstance().activity)){
    		Toast.makeText(getInstance().activity, "无网络，无法进行补单，请开启网络后重启游戏", Toast.LENGTH_LONG).show();
    		return;
    	}
        new Thread(new Runnable() {
			@Override
			public void run() {
				// The class lock plus the isFirst flag keep selectOrderToPay from running more
				// than once per process, even if CkeckPay is called repeatedly. If
				// selectOrderToPay throws, isFirst stays true and a later call tries again.
				synchronized (PayManager.class) {
					if(isFirst){
						PayUtils.selectOrderToPay();
						isFirst = false;
					}
				}
			}
		}).start();
    }
    
    public static void Pay(final String name){
    	getInstance().pay(name);
    }

    private void pay(String prodName) {
        // createParams runs before the SDK call, so an order id is created and stored through
        // PayUtils even when the pay call then fails.
        SDKParams sdkParams = createParams(prodName);
        try {
			UCGameSdk.defaultSdk().pay(activity, sdkParams);
		} catch (AliLackActivityException e) {
            payError(e.getMessage());
		} catch (IllegalArgumentException e) {
            payError(e.getMessage());
		} catch (AliNotInitException e) {
            payError(e.getMessage());
            // 初始化是异步的，初始化成功后再支付
            payAfterInit = prodName;
            Init(getInstance().activity);
		}
    }

    private void payError(String message) {
        ToastUtils.show(activity, "支付失败，错误信息：" + message);
    }

    private SDKParams createParams(String prodName) {
        SDKParams sdkParams = new SDKParams();
        
        // Looks up the product's position in ProductItems and uses it to index the parallel name
        // and amount arrays.
        int i = ProductItems.getIndex(prodName);
        
        sdkParams.put("app_name", ProductItems.PayAppName);
        sdkParams.put("product_name", ProductItems.ProductName[i]);
        sdkParams.put("order_amount", ProductItems.MoneyAmount[i]);
        sdkParams.put("cp_order_id", createOrderId(prodName));
        return sdkParams;
    }

    private String createOrderId(String prodName){
        // The order id is the millisecond clock followed by the product id; e.g. a clock of 123
        // with "resources_buy_log" gives "123resources_buy_log".
        String orderNum = System.currentTimeMillis()+prodName;
        
        curProductId = prodName;
        curOrderNum = orderNum;
        PayUtils.addOrderId(orderNum,prodName);
        
        return orderNum;
    }

    public static void Exit() {
        getInstance().exit();
    }

    private void exit() {
		try {
			// The outcome comes back through the receiver: event 15 ends the process and event 16
			// only shows a toast.
			UCGameSdk.defaultSdk().exit(activity, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
    }

    public static void PaySuccess(String id){
        // The prefix test picks which Unity object receives "IAPS_Buy". Ids matching the
        // special-offer prefix go to SOMANAGER and all others go to IAPSMANAGER.
        if(id.startsWith(StringUtils.createStr("special_offer", ""))){
            UnityPlayer.UnitySendMessage("SOMANAGER", "IAPS_Buy", id);
        } else{
            UnityPlayer.UnitySendMessage("IAPSMANAGER", "IAPS_Buy", id);
        }
    }

	private static SDKEventReceiver eventReceiver = new SDKEventReceiver() {
		// 初始化成功
		@Subscribe(event = 1)
		private void onInitSucc() {
	        ToastUtils.show(getInstance().activity.getApplicationContext(), "初始化成功");
	        String prodName = getInstance().payAfterInit;
	        if (prodName != null) {
	            getInstance().payAfterInit = null;
	            getInstance().pay(prodName);
	        }
		}

		// 支付成功
		@Subscribe(event = 7)
		private void onPaySucc(Bundle data) {
			// Both fields start empty and are only filled by createOrderId, so success with no pay
			// started in this process writes "01" and notifies nothing. Otherwise it writes "00"
			// and passes the id built from the product and order to PaySuccess.
			if(getInstance().curProductId.isEmpty() || getInstance().curOrderNum.isEmpty()){
				data.putString("result", "01");
				return;
			}else{
				data.putString("result", "00");
				PaySuccess(StringUtils.createStr(getInstance().curProductId, getInstance().curOrderNum));
			}
		}

		// 支付失败
		@Subscribe(event = 8)
		private void onPayFailed(String msg) {
			LogUtils.log("支付失败: msg = " + msg);
			getInstance().payError(msg);
		}

		// 退出成功
		@Subscribe(event = 15)
		private void onExitSucc() {
	        ToastUtils.show(getInstance().activity, "退出");
	        // Ends the whole process right after the toast is queued.
	        System.exit(0);
		}

		// 取消退出
		@Subscribe(event = 16)
		private void onExitCanceled() {
	        ToastUtils.show(getInstance().activity, "放弃退出，继续游戏");
		}

	};
	
	/**
	 * Lets callers remove a recorded order id from PayUtils' stored list.
	 */
	public static void DelOrderId(String order){
		PayUtils.delOrderId(order);
	}

}
