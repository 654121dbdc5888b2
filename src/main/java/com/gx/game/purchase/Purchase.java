/*
 * The bonus rate travels through the payment call as a decimal string payload and is parsed back
 * when payment succeeds.
 */
package com.gx.game.purchase;

import com.gx.runningboy.GameResourse;
import com.gx.runningboy.status.ShopPanel;

/**
 * 商店购买：发起付费，付费成功后给商品
 */
public class Purchase {
	// rate为额外赠送的百分比，作为payload传给付费
	public static void buy(String itemId, int rate) {
		GameResourse.getActvt().buyItem(itemId, String.valueOf(rate));
	}

	// 付费成功：payload为购买时的rate
	public static void finish(String itemId, String payload) {
		// A non-numeric payload throws NumberFormatException here.
		ShopPanel.purchaseItem(Integer.parseInt(payload), itemId);
	}
}
