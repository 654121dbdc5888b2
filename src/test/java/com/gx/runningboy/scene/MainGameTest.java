package com.gx.runningboy.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.gx.runningboy.Game;
import com.gx.runningboy.GameActivity;
import com.gx.runningboy.GameHost;
import com.gx.runningboy.Param;
import com.gx.runningboy.data.RelayData;
import com.gx.runningboy.maingame.TaskJudge;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Stages and races from the objective panel to the result, with what the result saves. */
public class MainGameTest extends GameHost {
	// frames of 100 ms (the longest span the game counts)
	public MainGameTest() {
		super(100, 0);
	}

	// the game with a saved progress (avatar chosen, unlock help pages seen), from the title screen to stage select
	private void start(int stagePro) {
		RuntimeEnvironment.getApplication().getSharedPreferences("runningboy_save", Activity.MODE_PRIVATE).edit()
				.putInt("0E", stagePro).putInt("G", 1).putInt("M5", 1).putInt("M6", 1).putInt("M7", 1).putInt("M8", 1).commit();
		launch();
		frame(0);
		key(OK);
		frame(400);
	}

	private boolean over() throws Exception {
		return (Boolean) field(null, MainGame.class, "_over");
	}

	// OK starts the run at once; runs until the result, dashing by OK every 2.5 s if asked, then lets the result count up
	private void play(int mode, int stage, int equip, boolean dash) throws Exception {
		Param.gameMode = mode;
		Param.stage = stage;
		for (int i = 0; i < 4; i++) {
			Param.skillList[i] = equip;
		}
		SceneMng.tranScene(4);
		run(dash);
	}

	private void run(boolean dash) throws Exception {
		key(OK);
		for (int i = 0; !over(); i++) {
			assertTrue("the run ends", i < 5000);
			if (dash && i % 25 == 0) {
				key(OK);
			}
			frame(100);
		}
		frame(12000);
	}

	@Test
	public void stageByTouchFromTheListToItsResultAndNext() throws Exception {
		start(0);
		tap(400, 240);
		tap(100, 320);
		assertEquals(0, Param.stage);
		frame(1600);
		assertEquals("after the story entry", 4, SceneMng.getSceneID());
		frame(1000);
		tap(340, 125);
		frame(300);
		assertTrue("the first stages show the start help", HelpPanel.isShow());
		int time = MainGame.getGameTime();
		frame(2600);
		assertEquals("nothing runs behind the help", time, MainGame.getGameTime());
		tap(400, 240);
		assertFalse(HelpPanel.isShow());
		tap(740, 420);
		assertTrue(MainGame.isPaused());
		frame(1000);
		time = MainGame.getGameTime();
		tap(595, 110);
		assertFalse(MainGame.isPaused());
		assertEquals(time, MainGame.getGameTime());
		for (int i = 0; !over(); i++) {
			if (i % 25 == 0) {
				tap(400, 240);
			}
			frame(100);
		}
		frame(100);
		// the first win is a career level: its notice shows
		assertTrue((Integer) field(Game.careerShow, CareerShowPanel.class, "_showTime") > 0);
		assertEquals(6, ((CareerShowPanel.SingleShowCareer) field(Game.careerShow, CareerShowPanel.class, "_cur")).type);
		frame(12000);

		int score = MainGame.getDistance();
		assertTrue(score >= 300);
		assertEquals("score and first place bonus", score + 300, Param.coin);
		assertEquals(1, Param.stagePlace[0]);
		assertEquals(MainGame.getGameTime() / 100, Param.stageTime[0]);
		assertEquals("all three tasks", 7, Param.stageStar[0]);
		assertEquals(1, Param.stagePro);
		// three task stars and two for the career
		assertEquals(1, Param.carrerData[6]);
		assertEquals(3 + 2, Param.star);

		tap(605, 105);
		assertEquals("next", 1, Param.stage);
		assertEquals(4, SceneMng.getSceneID());
		frame(1000);
		tap(340, 125);
		tap(740, 420);
		tap(220, 110);
		assertEquals("menu: back to the list", 3, SceneMng.getSceneID());

		start(1);
		assertEquals(7, Param.stageStar[0]);
		assertEquals(1, Param.stagePlace[0]);
		assertEquals(score + 300, Param.coin);
		assertEquals(5, Param.star);
		assertEquals(1, Param.carrerData[6]);
	}

	@Test
	public void racesByRemoteFromTheListToTheirResults() throws Exception {
		start(60);
		// the carousel opens on the race card
		key(OK);
		int[] equip = { 5, 0, 0, 5 };
		for (int mode = 1; mode <= 4; mode++) {
			for (int i = 0; i < 4; i++) {
				Param.skillList[i] = equip[mode - 1];
			}
			key(DOWN);
			if (mode > 1) {
				key(RIGHT);
			}
			key(OK);
			assertEquals(4, SceneMng.getSceneID());
			assertEquals(mode, Param.gameMode);
			run(false);
			// focus on menu: back to the race list
			key(OK);
			assertEquals(3, SceneMng.getSceneID());
		}
		assertEquals("regular race: first place", 1, Param.raceResult[1]);
		// 300, 400, 500 and 600 m legs at 10 m/s; the fifth (700 m) is past its time
		assertEquals("relay: legs done", 4, Param.raceResult[2]);
		assertEquals("timing: metres in 60 s", 600, Param.raceResult[3]);
		// the last runner starts 180 m ahead at 7 + 60 * 0.02 m/s (progress 60), the player runs 20 m/s (top equipment)
		assertEquals("chase: tenths until the last is caught", 153, Param.raceResult[4]);
		for (int mode = 1; mode <= 4; mode++) {
			assertEquals("the first task of each race", 1, Param.raceStar[mode]);
		}
	}

	@Test
	public void relayLegsEachWithinItsTime() throws Exception {
		start(60);
		play(2, 0, 0, false);
		assertEquals(4, Param.raceResult[2]);
		assertEquals(180000 + (RelayData.getTime(5) + 99) / 100 * 100, MainGame.getGameTime());
		// retry by the remote: focus menu -> retry -> menu (a race shows no next) -> retry
		key(RIGHT, RIGHT, RIGHT);
		key(OK);
		assertFalse(over());
		assertEquals(0, MainGame.getGameTime());
	}

	@Test
	public void recordsKeepTheBetterValuePerMode() throws Exception {
		start(5);
		play(1, 0, 0, false);
		assertEquals(2, Param.raceResult[1]);
		play(1, 0, 5, false);
		assertEquals("a better place replaces", 1, Param.raceResult[1]);
		play(1, 0, 0, false);
		assertEquals(1, Param.raceResult[1]);
		play(3, 0, 5, false);
		play(3, 0, 0, false);
		assertEquals("more metres stay", 1200, Param.raceResult[3]);
		play(4, 0, 5, false);
		play(4, 0, 0, false);
		assertEquals("the shorter chase stays", 140, Param.raceResult[4]);

		play(0, 2, 0, true);
		int time = Param.stageTime[2];
		play(0, 2, 5, false);
		assertTrue(Param.stageTime[2] < time);
		time = Param.stageTime[2];
		play(0, 2, 0, true);
		assertEquals(time, Param.stageTime[2]);
		start(5);
		assertEquals(time, Param.stageTime[2]);
		assertEquals(1200, Param.raceResult[3]);
	}

	@Test
	public void starBitsAndProgressOnlyOnTheFurthestStage() throws Exception {
		start(5);
		Param.stagePro = 3;
		Param.stageStar[1] = 2;
		// the first win's career is had
		Param.carrerData[6] = 1;
		play(0, 1, 5, false);
		assertEquals("the time star was there: the other two are added", 7, Param.stageStar[1]);
		assertEquals(2, Param.star);
		assertEquals("not the furthest stage", 3, Param.stagePro);
		play(0, 3, 5, false);
		assertEquals(4, Param.stagePro);
		// already met tasks give nothing again
		play(0, 3, 5, false);
		assertEquals(4, Param.stagePro);
		assertEquals(5, Param.star);

		// next from the 5th stage on asks for the stage-unlock payment; unpaid, the result stays
		play(0, 4, 5, false);
		key(RIGHT);
		key(RIGHT);
		key(OK);
		assertNotNull(shadowOf(a).getNextStartedActivityForResult());
		assertEquals(0, GameActivity.payID);
		assertEquals(4, Param.stage);
		assertTrue(over());
	}

	@Test
	public void taskJudgingByTypeAndDirection() {
		int[] j = TaskJudge.jgList;
		Param.gameMode = 1;
		j[TaskJudge.RESULT] = 2;
		assertTrue(TaskJudge.isFinish(TaskJudge.RESULT, 3));
		assertFalse("a place is better when lower", TaskJudge.isFinish(TaskJudge.RESULT, 1));
		Param.gameMode = 3;
		j[TaskJudge.RESULT] = 600;
		assertTrue("metres are better when higher", TaskJudge.isFinish(TaskJudge.RESULT, 500));
		assertFalse(TaskJudge.isFinish(TaskJudge.RESULT, 700));
		j[TaskJudge.TIME] = 250;
		assertTrue(TaskJudge.isFinish(TaskJudge.TIME, 285));
		assertFalse(TaskJudge.isFinish(TaskJudge.TIME, 200));
		j[TaskJudge.TIME] = 0;
		assertFalse("no time is no finish", TaskJudge.isFinish(TaskJudge.TIME, 285));
		j[TaskJudge.SCORE] = 300;
		assertTrue(TaskJudge.isFinish(TaskJudge.SCORE, 300));
		assertFalse(TaskJudge.isFinish(TaskJudge.SCORE, 301));
	}
}
