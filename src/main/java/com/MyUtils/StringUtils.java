package com.MyUtils;

public class StringUtils {

    /**
     * The message the game receives for a paid order: the product id, then the order number,
     * split by the game at '|'.
     */
    public static String createStr(String productId, String orderNum) {
        return productId + "|" + orderNum;
    }
}
