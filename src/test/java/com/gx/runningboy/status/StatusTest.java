/*
 * Drives the status screen through GameHost's launch, frame, key, tap and touch helpers, then
 * checks the static game state in Param and what Save reads back. Before each test, fresh() resets
 * the avatar and launches. enterStatus then forces the avatar picker on scene 3 and reaches scene
 * 2 either by keys or by a tap. The tests cover equipment upgrade prices, skill prerequisites,
 * career list scrolling, coin and star packs paid through FeePayActivity results, leaving the
 * screen, and reloading saved progress on a second start(). Private panel fields are read by name
 * with get.
 */
package com.gx.runningboy.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.branovex.tvfee.FeePayActivity;
import com.gx.runningboy.CrystalDiscountManagerTest;
import com.gx.runningboy.GameHost;
import com.gx.runningboy.Param;
import com.gx.runningboy.Save;
import com.gx.runningboy.resource.pic.IconRes;
import com.gx.runningboy.scene.SceneMng;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** 状态界面：从选角色框的状态按钮进入，遥控器和触摸 */
public class StatusTest extends GameHost {
	// 20 ms 一帧，每次按键、点击后 12 帧
	public StatusTest() {
		super(20, 240);
	}

	/**
	 * Shared by fresh() and the restart test. The fill runs after launch(), so it overrides
	 * whatever launch set in helpShow. The 20 frames let the first scene run before any input.
	 */
	private void start() {
		launch();
		Arrays.fill(Param.helpShow, 1);
		frame(20);
	}

	@Before
	public void fresh() {
		// Param fields are static, so each test sets the values it depends on before launching.
		Param.avatar = 0;
		start();
	}

	/** 选关界面的选角色框，遥控器或触摸状态按钮进入状态界面 */
	private void enterStatus(boolean byKeys) {
		// The flag makes the stage select scene (3) open with the avatar picker. The 40 frames let
		// the transition finish before input arrives.
		Param.needSelectAvatar = true;
		SceneMng.tranScene(3);
		frame(40);
		// By keys, DOWN moves onto the status button and OK presses it. By touch, (400, 95) is
		// that button's position.
		if (byKeys) {
			key(DOWN);
			key(OK);
		} else {
			tap(400, 95);
		}
		assertEquals(2, SceneMng.getSceneID());
	}

	@Test
	public void equipmentUpgradeSpendsCoinsSavesLevelAndOpensShopWhenShort() throws Exception {
		// 1500 coins pays the first level (1000) and leaves 500, which is short of the second
		// level's 3000, so the third OK has to open the shop instead of upgrading.
		Param.coin = 1500;
		enterStatus(true);
		// 装备按钮用大面板
		assertSame(IconRes.lPanelLight, get(((SingleItemButton[]) get(SceneMng.getStatus(), "_avatarPanel", "_itemListBoy"))[0], "_bgLight"));
		key(DOWN); // 按钮行 -> 物品
		key(OK); // 选中第一件装备
		key(OK); // 升级
		assertEquals(1, Param.skillList[0]);
		assertEquals(500, Param.coin);
		// A skill's level is saved under "0B" plus its index (compare "0B15" below), and the coins
		// are saved under "C".
		assertEquals(1, Save.loadData("0B0"));
		assertEquals(500, Save.loadData("C"));
		key(OK); // 金币不够：打开商店
		assertEquals(1, Param.skillList[0]);
		// The tap picks a coin pack in the shop that just opened, which starts the payment
		// activity for a result.
		tap(145, 290);
		assertNotNull(shadowOf(a).getNextStartedActivityForResult());
	}

	@Test
	public void costPerLevelAndMaxLevel() {
		Param.coin = 100000;
		enterStatus(true);
		key(DOWN);
		key(OK);
		// cost[lv] is the price from level lv to lv+1: 1000 + 3000 + 6000 + 10000 + 15000 = 35000
		// for all five levels.
		int[] cost = { 1000, 3000, 6000, 10000, 15000 };
		// two presses before the next frame: the second pays the second level's cost
		a.onKeyDown(OK, new KeyEvent(KeyEvent.ACTION_DOWN, OK));
		key(OK);
		assertEquals(100000 - 4000, Param.coin);
		// Levels 2 to 4 each charge the next price in turn: 6000, 10000 and 15000.
		for (int lv = 2; lv < 5; lv++) {
			int coin = Param.coin;
			key(OK);
			assertEquals(coin - cost[lv], Param.coin);
		}
		// At level 5 one more OK neither raises the level nor charges: the coins stay at 100000 −
		// 35000 = 65000.
		key(OK);
		assertEquals(5, Param.skillList[0]);
		assertEquals(100000 - 35000, Param.coin);
	}

	@Test
	public void skillTreeUnlocksByPrerequisiteByTouch() {
		// Seven stars are exactly what double jump and dash cost together, since the balance ends
		// at 0 after both.
		Param.star = 7;
		enterStatus(false);
		tap(175, 420); // 技能
		tap(194, 348); // 冲刺（未开启）
		tap(590, 30); // 升级按钮
		// The upgrade button does nothing for a locked skill: the level stays 0 and no stars are
		// spent.
		assertEquals(0, Param.skillList[15]);
		assertEquals(7, Param.star);
		tap(74, 303); // 二段跳
		tap(590, 30);
		assertEquals(1, Param.skillList[14]);
		tap(194, 348); // 冲刺已开启
		tap(590, 30);
		assertEquals(1, Param.skillList[15]);
		assertEquals(0, Param.star);
		assertEquals(1, Save.loadData("0B15"));
	}

	@Test
	public void prerequisiteLocks() throws Exception {
		Param.skillList[14] = 1;
		Param.skillList[15] = 1;
		Param.skillList[8] = 1;
		// Built directly rather than through the screen, so reset() alone derives the lock flags
		// from skillList, here with 14, 15 and 8 learned.
		SkillPanel p = new SkillPanel(SceneMng.getTexutres());
		p.reset();
		SingleItemButton[] bt = (SingleItemButton[]) get(p, "_btList");
		// 按钮顺序：14 15 17 16 18 19 20 8 9 10 12 11 13
		boolean[] lock = { false, false, false, true, false, true, true, false, false, true, false, true, true };
		for (int i = 0; i < bt.length; i++) {
			assertEquals("button " + i, lock[i], bt[i].isLock());
		}
	}

	@Test
	public void careersScrollByDragAndKeysAndShowProgress() throws Exception {
		// carrerData[0] = 5 marks the first tier as reached, so the list shows entries up to the
		// second tier.
		Param.carrerData[0] = 5; // 第一级达成，显示到第二级
		enterStatus(false);
		tap(325, 420); // 生涯
		Object panel = get(SceneMng.getStatus(), "_careerPanel");
		List<?> shown = (List<?>) get(panel, "_showList");
		assertEquals(13, shown.size());
		assertTrue(((SingleCareer) shown.get(2)).isGet());
		assertFalse(((SingleCareer) shown.get(3)).isGet());
		// Dragging 100 px down moves the list. The release keeps it moving (inertia), which the 20
		// frames after ACTION_UP let play out.
		touch(MotionEvent.ACTION_DOWN, 300, 200);
		frame(20);
		touch(MotionEvent.ACTION_MOVE, 300, 300);
		frame(20);
		touch(MotionEvent.ACTION_UP, 300, 300);
		frame(20);
		assertTrue((Float) get(panel, "_showY") >= 100); // 松手后还会滑一段
		key(DOWN); // 进入列表
		// Three LEFT presses bring the scroll back to the top, and three RIGHT presses reach the
		// bottom limit.
		for (int i = 0; i < 3; i++) {
			key(LEFT);
		}
		assertEquals(0f, (Float) get(panel, "_showY"), 0.5f);
		for (int i = 0; i < 3; i++) {
			key(RIGHT);
		}
		assertEquals(285f, (Float) get(panel, "_showY"), 0.5f); // 13 项：(13-7)/2*95
	}

	/** 用遥控器在商店里买第一个金币包，返回发起的付费 */
	private Intent buyFirstPack() {
		// With zero coins, entering the shop from the status screen is not blocked by any
		// affordable upgrade. The pay intent's component must be FeePayActivity.
		Param.coin = 0;
		enterStatus(true);
		for (int i = 0; i < 4; i++) {
			key(RIGHT); // 关闭 -> 头像 技能 生涯 商店
		}
		key(OK);
		key(DOWN);
		key(OK); // 第一个金币包
		Intent pay = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(FeePayActivity.class.getName(), pay.getComponent().getClassName());
		return pay;
	}

	@Test
	public void shopPackGoesToPaymentAndOnlyAPaidAnswerCredits() {
		Intent pay = buyFirstPack();
		// 付费替身回答未付费
		Activity fee = Robolectric.buildActivity(FeePayActivity.class, pay).setup().get();
		// The payment activity's own result goes back first and must credit nothing. Only a result
		// whose "isPay" extra is true adds the pack's 5000 coins and saves them under "C".
		shadowOf(a).receiveResult(pay, Activity.RESULT_OK, shadowOf(fee).getResultIntent());
		assertEquals(0, Param.coin);
		shadowOf(a).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("isPay", true));
		assertEquals(5000, Param.coin);
		assertEquals(5000, Save.loadData("C"));
	}

	@Test
	public void discountedPackPaysAsItsPlainPackAndCreditsTheExtra() throws Exception {
		// Turns on the discount window for this test only. The finally block clears it so that
		// later tests see regular packs.
		CrystalDiscountManagerTest.window("20");
		try {
			Intent pay = buyFirstPack();
			assertEquals("53852", pay.getStringExtra("toolId")); // 原价包的计费点
			shadowOf(a).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("isPay", true));
			// Paid through the regular pack's billing point, yet credited 5000 plus 20% = 6000.
			assertEquals(6000, Param.coin);
		} finally {
			CrystalDiscountManagerTest.window(null);
		}
	}

	@Test
	public void closeGoesToStoryEntryAndBackToStageSelect() {
		enterStatus(false);
		// The close button leads to scene 1. The back key leads to scene 3 instead.
		tap(735, 420);
		assertEquals(1, SceneMng.getSceneID());
		enterStatus(true);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(3, SceneMng.getSceneID());
	}

	@Test
	public void upgradesAndPurchasesSurviveARestart() {
		// 1000 coins buys exactly the first equipment level.
		Param.coin = 1000;
		enterStatus(true);
		key(DOWN);
		key(OK);
		key(OK);
		// Index 0 with id "turbo4" credits 20 stars (turbo4's amount in packAmounts), so the
		// amount follows the id, not the index.
		ShopPanel.purchaseItem(0, "turbo4");
		// Param is cleared before start() so the asserts can only pass if the values come back
		// from Save.
		Param.coin = Param.star = 0;
		Arrays.fill(Param.skillList, 0);
		start();
		assertEquals(1, Param.skillList[0]);
		assertEquals(20, Param.star);
		assertEquals(1, Save.loadData("N"));
	}

	@Test
	public void packAmounts() {
		String[] id = { "turbo1", "turbo2", "turbo3", "turbo4", "turbo5", "turbo6" };
		int[] coin = { 5000, 15000, 30000, 0, 0, 0 };
		int[] star = { 0, 0, 0, 20, 55, 100 };
		// Coins and stars are zeroed before each purchase, so each pair of asserts sees one pack's
		// amount alone.
		for (int i = 0; i < 6; i++) {
			Param.coin = Param.star = 0;
			ShopPanel.purchaseItem(i, id[i]);
			assertEquals(id[i], coin[i], Param.coin);
			assertEquals(id[i], star[i], Param.star);
		}
		Param.coin = 0;
		ShopPanel.purchaseItem(20, "newturbo1"); // 优惠包加送 20%
		assertEquals(6000, Param.coin);
	}
}
