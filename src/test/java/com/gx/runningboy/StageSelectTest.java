/*
 * Tests scene 3, stage select, with 20 ms frames and 400 ms after each input. start writes a save
 * into runningboy_save, resets two Param statics, launches, and presses OK on the title screen.
 * stageSelect, isList and starText read private fields of the scene, its carousel _big and its
 * list _small. The tests cover carousel moves and season locks, starting stages and races, the
 * payment check, the avatar frame, the lock thresholds and key wrapping.
 */
package com.gx.runningboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.gx.runningboy.scene.SceneMng;
import com.gx.runningboy.stageselect.AvatarSelect;
import com.gx.runningboy.stageselect.SingleBigStage;
import com.gx.runningboy.stageselect.SmallStageSelect;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Stage select from the title screen: carousel, season and race lists, the purchase check, the avatar frame. */
public class StageSelectTest extends GameHost {
	// frames of 20 ms, each key or touch followed by time for the carousel's crossfade
	public StageSelectTest() {
		super(20, 400);
	}

	// the game with a saved progress ("G" 0: a new player), from the title screen's start
	private void start(int stagePro, int g) {
		SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("runningboy_save", Activity.MODE_PRIVATE);
		// the unlock help pages (5, 6) already seen; the girl has 3 stars on stage 1
		p.edit().putInt("0E", stagePro).putInt("G", g).putInt("1A0", 7).putInt("M5", 1).putInt("M6", 1).commit();
		// Param statics outlive a test, so a previous test's avatar or reset flag would otherwise
		// carry into this one.
		Param.avatar = 0;
		Param.bigStageResetFlag = false;
		launch();
		frame(0);
		key(OK);
		assertEquals(3, SceneMng.getSceneID());
	}

	private Object stageSelect(String... path) throws Exception {
		return get(SceneMng.getScene(), path);
	}

	private boolean isList() throws Exception {
		return (Boolean) stageSelect("_isSmall");
	}

	@SuppressWarnings("unchecked")
	private String starText(int card) throws Exception {
		Object c = ((Object[]) stageSelect("_big", "_bigStageList"))[card];
		// A card's star counter keeps its text in _runs; the first entry's first item is the whole
		// text, such as "0 / 45".
		return (String) ((List<Object[]>) get(c, "_starNum", "_runs")).get(0)[0];
	}

	@Test
	public void carouselMovesAndLocksSeasons() throws Exception {
		start(0, 0);
		assertTrue("a new player chooses an avatar first", AvatarSelect.isShow());
		key(BACK);
		assertFalse(AvatarSelect.isShow());
		// The carousel opens on card 1. RIGHT moves to card 2, and OK on that locked season leaves
		// the carousel showing.
		assertEquals(1, stageSelect("_big", "_targetStage"));
		key(RIGHT, OK);
		assertEquals(2, stageSelect("_big", "_targetStage"));
		assertFalse("summer is locked", isList());
		// Each drag to the right moves back one card, so two of them go from 2 to 0, and the drag
		// to the left returns to 1.
		drag(200, 500, 240);
		drag(200, 500, 240);
		assertEquals(0, stageSelect("_big", "_targetStage"));
		drag(600, 200, 240);
		// A drag that does not move is a tap on the centre card, which opens its list.
		drag(400, 400, 240);
		assertTrue(isList());
		assertEquals(1, stageSelect("_small", "_stageID"));
		key(BACK);
		assertFalse(isList());
		key(BACK);
		assertEquals(0, SceneMng.getSceneID());
	}

	@Test
	public void seasonListStartsAStage() throws Exception {
		start(0, 1);
		key(OK);
		assertTrue(isList());
		Object tile = ((Object[]) stageSelect("_small", "_stageList"))[1];
		assertTrue("stages past the progress are locked", (Boolean) get(tile, "_isLocked"));
		// A tap that starts no stage keeps the scene at 3.
		drag(250, 250, 320);
		assertEquals(3, SceneMng.getSceneID());
		// The tap at 701,443 switches the tiles from the time view to the place view.
		drag(701, 701, 443);
		assertFalse("the place view", (Boolean) get(tile, "_isTime"));
		key(DOWN, OK);
		// DOWN then OK starts stage 0 in mode 0. Scene 1 is the story entry, and 1600 ms later the
		// game, scene 4, runs.
		assertEquals(0, Param.stage);
		assertEquals(0, Param.gameMode);
		assertEquals("a new player's first stage opens with the story entry", 1, SceneMng.getSceneID());
		frame(1600);
		assertEquals(4, SceneMng.getSceneID());
		// Going back to scene 3 reopens the list unless bigStageResetFlag is set.
		SceneMng.tranScene(3);
		assertTrue("the game's menu comes back to the list", isList());
		Param.bigStageResetFlag = true;
		SceneMng.tranScene(3);
		assertFalse("after a season's last stage: the carousel", isList());
	}

	@Test
	public void raceListLockedByProgress() throws Exception {
		start(15, 1);
		// At progress 15 the carousel opens on card 2; two LEFTs and a tap then open list 0.
		assertEquals(2, stageSelect("_big", "_targetStage"));
		key(LEFT, LEFT);
		drag(400, 400, 240);
		assertEquals(0, stageSelect("_small", "_stageID"));
		drag(310, 310, 245);
		assertEquals(3, SceneMng.getSceneID());
		// The tap at 130,245 starts the race in mode 1 of season 0, while the tap at 310,245 just
		// before starts nothing.
		drag(130, 130, 245);
		assertEquals(4, SceneMng.getSceneID());
		assertEquals(1, Param.gameMode);
		assertEquals(0, Param.season);
	}

	@Test
	public void stagesFromTheSixthNeedThePayment() throws Exception {
		start(10, 1);
		// OK opens the list, DOWN enters the tiles, and five RIGHTs reach index 5, the sixth
		// stage.
		key(OK, DOWN, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, OK);
		assertEquals(5, Param.stage);
		assertEquals("unpaid: the stage does not start", 3, SceneMng.getSceneID());
		assertNotNull(shadowOf(a).getNextStartedActivityForResult());
		// payID 0 marks the stage payment; a paid RESULT_OK is then delivered by hand, and OK
		// starts the stage.
		assertEquals(0, GameActivity.payID);
		a.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("isPay", true));
		key(OK);
		assertEquals(4, SceneMng.getSceneID());
	}

	@Test
	public void statusCloseDoesNotPlayARefusedStage() throws Exception {
		start(10, 1);
		key(OK, DOWN, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, OK);
		// the list refused stage 6 (unpaid); then back, avatar button, status, close
		key(BACK, UP, RIGHT, OK, DOWN, OK, OK);
		// The status close leads to the story entry, scene 1, which returns to scene 3 after 1200
		// ms instead of starting the refused stage.
		assertEquals(1, SceneMng.getSceneID());
		frame(1200);
		assertEquals("the story entry asks and goes back to the stage select", 3, SceneMng.getSceneID());
	}

	@Test
	public void avatarFrameSwitchesAvatar() throws Exception {
		start(0, 1);
		// Stars are counted per avatar: the boy has none, while the girl's 1A0 save value counts
		// as 3 stars.
		assertEquals("0 / 45", starText(1));
		drag(690, 690, 430);
		assertTrue(AvatarSelect.isShow());
		drag(515, 515, 269);
		assertEquals(1, Param.avatar);
		// Choosing the girl by touch sets avatar 1 and saves G as 2.
		assertEquals(2, Save.loadData("G"));
		assertEquals("the girl's stars", "3 / 45", starText(1));
		// by the remote: back button, avatar button, boy, status
		key(BACK, UP, RIGHT, OK);
		assertTrue(AvatarSelect.isShow());
		key(LEFT, OK);
		assertEquals(0, Param.avatar);
		assertEquals("0 / 45", starText(1));
		key(DOWN, OK);
		assertFalse(AvatarSelect.isShow());
		// Status on the avatar frame closes it and moves to scene 2.
		assertEquals(2, SceneMng.getSceneID());
	}

	@Test
	public void lockRules() throws Exception {
		start(0, 1);
		for (int type = 2; type <= 4; type++) {
			SingleBigStage card = new SingleBigStage(type);
			// Card type t unlocks at progress 15 * (t - 1): type 2 at 15, type 3 at 30 and type 4
			// at 45, while one less keeps it locked.
			Param.stagePro = 15 * (type - 1) - 1;
			card.init();
			assertTrue(card.isLocked());
			Param.stagePro++;
			card.init();
			assertFalse(card.isLocked());
		}
		SmallStageSelect list = (SmallStageSelect) stageSelect("_small");
		Object[] races = (Object[]) stageSelect("_small", "_raceList");
		// At progress 44, after reset(0), races 0 and 1 are open and races 2 and 3 are locked.
		Param.stagePro = 44;
		list.reset(0);
		for (int i = 0; i < 4; i++) {
			assertEquals("race " + i, i >= 2, get(races[i], "_isLock"));
		}
	}

	@Test
	public void keyWrapsStopAtTheProgress() throws Exception {
		start(20, 1);
		SmallStageSelect list = (SmallStageSelect) stageSelect("_small");
		key(OK, DOWN, LEFT);
		// At progress 20 list 0 has its last stage at 5. LEFT from the first column wraps to
		// column 5, the last one reached, and RIGHT from there wraps back to 0.
		assertEquals(5, list.getStageNum());
		assertEquals(5, stageSelect("_small", "_stagecolID"));
		key(RIGHT);
		assertEquals(0, stageSelect("_small", "_stagecolID"));
		list.reset(1);
		// List 1 at progress 20 gives stage 14 and race 0; at progress 14 getRaceNum is -1,
		// meaning no race.
		assertEquals(14, list.getStageNum());
		assertEquals(0, list.getRaceNum());
		Param.stagePro = 14;
		assertEquals(-1, list.getRaceNum());
		// no race unlocked: the remote cannot start one either, nor set it
		Param.gameMode = 0;
		key(BACK, LEFT, LEFT, OK, DOWN, LEFT, OK);
		// The race column stays 0, the scene stays 3 and gameMode stays 0, so OK on a locked race
		// does nothing.
		assertEquals(0, stageSelect("_small", "_racecolID"));
		assertEquals(3, SceneMng.getSceneID());
		assertEquals(0, Param.gameMode);
	}
}
