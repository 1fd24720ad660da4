/*
 * Shared settings for the payment code: a landscape flag and game id read during SDK init, plus a
 * check-pay address.
 */
package com.example.ucpaysdk;

public class Constants {
	
	/**是否横屏*/
	public static final boolean isLANDSCAPE = true;
	
	/** 游戏Id **/
	public static final String AppId = "1068420";

	/** 补单查询的支付后台地址 **/
	public static String CheckPayUrl = "http://127.0.0.1:8090/checkpay";

}
