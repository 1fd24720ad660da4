/*
 * Hosts the payment demo screen and forwards its lifecycle events and two button actions to the
 * static PayManager.
 */
package com.example.ucpaysdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.MyUtils.ViewUtils;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ViewUtils.getLayout(this, "activity_main"));
		// Init must come first because it stores the activity and sets up shared preferences,
		// which OnCreate's receiver and CkeckPay's network check then rely on.
		PayManager.Init(this);
		PayManager.OnCreate(this);
		PayManager.CkeckPay();
	}

	/**
	 * The View parameter fits a layout onClick handler; this button always buys
	 * "resources_buy_log".
	 */
	public void Pay(View view){
		PayManager.Pay("resources_buy_log");
	}
	
	public void Exit(View view){
		PayManager.Exit();
	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		PayManager.OnDestroy();
	}

}
