/*
 * Product catalogue held as three parallel arrays of 40 entries each, matched by index. An id's
 * position in PayProductId selects its display name and amount, and getIndex finds that position
 * with a linear search.
 */
package com.example.ucpaysdk;

public class ProductItems {

    public static String PayAppName = "逃出银河系";
    
	/**
	 * Entry i is the amount for PayProductId[i], sent as the SDK's order_amount string; e.g. index
	 * 0 ("resources_buy_log") has "3".
	 */
	public static String[] MoneyAmount = {
		"3",	"3",	"3",	"3",	"20",	"20",	"20",	"20",	"20",	"36",
		"3",
		"3",
		"3",
		"3",
		"3",
		"3",
		"3",
		"3",
		"3",
		"3",
		"4",
		"3",
		"4",
		"4",
		"20",
		"26",
		"36",
		"9",
		"19",
		"39",
		"59",
		"79",
		"99",
		"149",
		"20",
		"12",
		"20",
		"36",
    	"99",
		"36",
	};

	/**
	 * Sent as product_name, in the same order as PayProductId; adding a product means appending to
	 * all three arrays at the same position.
	 */
	public static String[] ProductName = {
    	"60个木头",
    	"60个芦苇",
    	"10个罐头食品",
    	"20个水瓶",
    	"铁箱",
        "木筏与设施",
        "经验丰富的幸存者工具包",
        "新手建设者包",
        "铜箱子",
        "稀有箱子",
        "20个木板",
        "10根绳子",
        "5个开锁工具",
        "20个粘土",
        "5块碎布",
        "20个破烂",
        "10个金属板",
        "20个铁矿",
        "10块布",
        "10块砖",
        "10个处理过的木板",
        "10个金属锭",
        "一根铁矛",
        "一把铁锤",
        "武器铁箱",
        "流浪者箱子",
        "战士的箱子",
        "50个金币",
		"131金币赠送6金币,共137金币",
		"275金币赠送25免费,共300金币",
		"575金币赠送75免费,共650金币",
		"1050金币赠送175免费,共1225金币",
		"1563金币赠送313免费,共1876金币",
		"3250金币赠送750免费,共4000金币",
		"救生包",
		"资源获取包",
		"资渔夫的伎俩",
		"超级套件",
		"首充大礼包赠送250金币",
		"旅行者套件",
    };
	
    /**
     * Ids that callers pass to Pay and that reach Unity on success; matching uses equals, so
     * spelling and case must be exact.
     */
    public static final String[] PayProductId = {
        "resources_buy_log",
        "resources_buy_thatch",
        "resources_buy_food1",
        "resources_buy_food2",
        "resources_buy_pack_raft",
        "resources_buy_pack_res",
        "resources_buy_pack_weapon",
        "resources_buy_pack_newres2",
        "resources_buy_pack_newres",
        "resources_buy_pack3",
        "resources_buy_plank",
        "resources_buy_rope",
        "resources_buy_lockpick",
        "resources_buy_pack_resclay",
        "resources_buy_thickfabric",
        "resources_buy_trash",
        "resources_buy_scrapmetal",
        "resources_buy_ore",
        "resources_buy_cloth",
        "resources_buy_brick",
        "resources_buy_plankthreated",
        "resources_buy_metalbar",
        "resources_buy_weapon1",
        "resources_buy_weapon2",
        "resources_buy_weaponpack1",
        "resources_buy_weaponpack2",
        "resources_buy_weaponpack3",
        "nuclear_coins_0050",
        "nuclear_coins_0125",
        "nuclear_coins_0250",
        "nuclear_coins_0500",
        "nuclear_coins_0875",
        "nuclear_coins_1250",
        "nuclear_coins_2500",
        "resources_buy_pack_food",
		"resources_buy_pack_resfind",
		"resources_buy_pack_fishing",
		"resources_buy_pack_explore",
    	"special_offer",
    	"traveler_set",
    };
	/**
	 * 获取商品在列表中的下标，找不到时返回999
	 */
	public static int getIndex(String name){
		// Returns the first match, so a duplicated id would hide its later entry; a null name
		// throws from name.equals.
		for (int i = 0; i < PayProductId.length; i++) {
			if (name.equals(PayProductId[i])) {
				return i;
			}
		}
		// 999 is the no-match value and lies beyond the 40 entries, while createParams uses the
		// result directly as an array index.
		return 999;
	}
    
}
