package com.example.ucpaysdk;

public class Constants {
	
	/**是否横屏*/
	public static final boolean isLANDSCAPE = true;
	
	/** 游戏Id **/
	public static final String AppId = "1068420";

}
