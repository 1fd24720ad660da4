/*
 * Holds the app ID and interstitial slot ID passed when loading ads.
 */
package com.ralretec.lysq.game.aligames;

public class AdConfig {
    //获取的游戏id
    public static String appId = "YOUR_APP_ID";
    //插屏广告位ID
    public static String insertPosId = "YOUR_INSERT_POS_ID";

}
