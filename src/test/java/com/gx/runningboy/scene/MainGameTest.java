/*
 * Plays whole stages and races in MainGame, scene 4, with 100 ms frames and no frames after input,
 * then checks what the result writes into Param and the save. start writes a save and goes from
 * the title screen to stage select. play sets the mode, stage and equipment, enters scene 4, runs
 * until MainGame's private static _over is true, then gives the result 12 s to count up and save.
 * runner takes the Player for direct update calls, and the last tests check skill timings by level
 * and TaskJudge's comparisons.
 */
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
import com.gx.runningboy.maingame.panel.TimeScorePlacePanel;
import com.gx.runningboy.maingame.player.Player;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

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
		// 400 ms of frames let stage select settle before the test's first input.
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
			// Only the four equipment slots are set, here to 0 or 5; skills stay as they are.
			Param.skillList[i] = equip;
		}
		SceneMng.tranScene(4);
		run(dash);
	}

	private void run(boolean dash) throws Exception {
		runToResult(dash);
		// 12 s of frames let the result count up and save before Param is read.
		frame(12000);
	}

	private void runToResult(boolean dash) throws Exception {
		key(OK);
		for (int i = 0; !over(); i++) {
			// 5000 frames of 100 ms are 500 s of play; a run that never ends fails here instead of
			// looping forever.
			assertTrue("the run ends", i < 5000);
			// i % 25 with 100 ms frames presses OK once every 2.5 s, starting with the first
			// frame.
			if (dash && i % 25 == 0) {
				key(OK);
			}
			frame(100);
		}
	}

	@Test
	public void stageByTouchFromTheListToItsResultAndNext() throws Exception {
		start(0);
		// A tap on the centre card opens its list, and the tap at 100,320 starts the first stage.
		tap(400, 240);
		tap(100, 320);
		assertEquals(0, Param.stage);
		frame(1600);
		assertEquals("after the story entry", 4, SceneMng.getSceneID());
		frame(1000);
		// The tap at 340,125 starts the run after a second of the objective panel; early stages
		// then open the start help.
		tap(340, 125);
		frame(300);
		assertTrue("the first stages show the start help", HelpPanel.isShow());
		int time = MainGame.getGameTime();
		frame(2600);
		assertEquals("nothing runs behind the help", time, MainGame.getGameTime());
		tap(400, 240);
		assertFalse(HelpPanel.isShow());
		// 740,420 pauses the game; after a second of frames, 595,110 resumes it without moving
		// game time.
		tap(740, 420);
		assertTrue(MainGame.isPaused());
		frame(1000);
		time = MainGame.getGameTime();
		tap(595, 110);
		assertFalse(MainGame.isPaused());
		assertEquals(time, MainGame.getGameTime());
		// A centre tap every 2.5 s boosts, as OK does in runToResult; this loop has no frame
		// limit.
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

		// The score is read from the panel that shows time, score and place.
		int score = ((TimeScorePlacePanel) field(SceneMng.getScene(), MainGame.class, "_tsp")).getScore();
		assertTrue("metres and the boosts", score >= 300 + 50);
		// Coins are the score plus 300 for first place.
		assertEquals("score and first place bonus", score + 300, Param.coin);
		assertEquals(1, Param.stagePlace[0]);
		// stageTime is kept in tenths of a second, game time in ms divided by 100.
		assertEquals(MainGame.getGameTime() / 100, Param.stageTime[0]);
		assertEquals("all three tasks", 7, Param.stageStar[0]);
		// Clearing the furthest stage, 0, moves progress to 1.
		assertEquals(1, Param.stagePro);
		// three task stars and two for the career
		assertEquals(1, Param.carrerData[6]);
		assertEquals(3 + 2, Param.star);

		// 605,105 is next on the result, which starts stage 1 at once.
		tap(605, 105);
		assertEquals("next", 1, Param.stage);
		assertEquals(4, SceneMng.getSceneID());
		frame(1000);
		tap(340, 125);
		tap(740, 420);
		tap(220, 110);
		assertEquals("menu: back to the list", 3, SceneMng.getSceneID());

		// A relaunch from the save shows every value was stored.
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
			// DOWN enters the race row; from the second mode on, one RIGHT moves past the race
			// just played to the next mode's race.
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
		// the last runner starts 900 m ahead at 5 + 60 * 0.02 m/s (progress 60), the player runs 20 m/s (top equipment)
		assertEquals("chase: tenths until the last is caught", 653, Param.raceResult[4]);
		for (int mode = 1; mode <= 4; mode++) {
			assertEquals("the first task of each race", 1, Param.raceStar[mode]);
		}
	}

	@Test
	public void relayLegsEachWithinItsTime() throws Exception {
		start(60);
		play(2, 0, 0, false);
		assertEquals(4, Param.raceResult[2]);
		// Four legs of 1800 m at 10 m/s take 180000 ms, and the fifth leg's time is rounded up to
		// a 100 ms frame: a leg time of 12345 gives (12345 + 99) / 100 * 100 = 12400.
		assertEquals(180000 + (RelayData.getTime(5) + 99) / 100 * 100, MainGame.getGameTime());
		// retry by the remote: focus menu -> retry -> menu (a race shows no next) -> retry
		key(RIGHT, RIGHT, RIGHT);
		key(OK);
		assertFalse(over());
		// Retry starts the run again with _over false and game time 0.
		assertEquals(0, MainGame.getGameTime());
	}

	@Test
	public void recordsKeepTheBetterValuePerMode() throws Exception {
		start(5);
		Param.gameMode = 1;
		SceneMng.tranScene(4);
		runToResult(false);
		// OK during the result's opening fade does nothing; the record is saved all the same
		key(OK);
		assertEquals(4, SceneMng.getSceneID());
		frame(12000);
		// Without equipment the regular race ends in second place, and top equipment later
		// improves it to first.
		assertEquals(2, Param.raceResult[1]);
		play(1, 0, 5, false);
		assertEquals("a better place replaces", 1, Param.raceResult[1]);
		play(1, 0, 0, false);
		assertEquals(1, Param.raceResult[1]);
		play(3, 0, 5, false);
		play(3, 0, 0, false);
		// Timing keeps the higher metres and chase the shorter time, whichever of the two runs
		// comes first.
		assertEquals("more metres stay", 1200, Param.raceResult[3]);
		play(4, 0, 5, false);
		play(4, 0, 0, false);
		assertEquals("the shorter chase stays", 605, Param.raceResult[4]);

		play(0, 2, 0, true);
		int time = Param.stageTime[2];
		play(0, 2, 5, false);
		// A faster run with equipment replaces the stage time, and a slower one afterwards leaves
		// it as it is.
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
		// Progress and stage 1's stars are set in memory after launch, so the results below start
		// from these values.
		Param.stagePro = 3;
		Param.stageStar[1] = 2;
		// the first win's career is had
		Param.carrerData[6] = 1;
		play(0, 1, 5, false);
		assertEquals("the time star was there: the place is added; a run that only runs misses the score", 3, Param.stageStar[1]);
		assertEquals(1, Param.star);
		// Progress grows only when the cleared stage is the furthest one: stage 3 at progress 3
		// moves it to 4, while stage 1 leaves it.
		assertEquals("not the furthest stage", 3, Param.stagePro);
		play(0, 3, 5, true);
		assertEquals(7, Param.stageStar[3]);
		assertEquals(4, Param.stagePro);
		// already met tasks give nothing again
		play(0, 3, 5, true);
		assertEquals(4, Param.stagePro);
		// The star total is 1 from stage 1 plus 3 from stage 3, and a replay with the same tasks
		// met adds nothing.
		assertEquals(4, Param.star);

		// next from the 5th stage on asks for the stage-unlock payment; unpaid, the result stays
		play(0, 4, 5, false);
		key(RIGHT);
		key(RIGHT);
		// Two RIGHTs move the result's focus to next, and OK asks for payment instead of starting
		// stage 5.
		key(OK);
		assertNotNull(shadowOf(a).getNextStartedActivityForResult());
		assertEquals(0, GameActivity.payID);
		assertEquals(4, Param.stage);
		assertTrue(over());
	}

	// every skill at its top level (double jump 1) or none, for the boy
	private static void skills(int lv) {
		for (int type = 8; type <= 20; type++) {
			// Slots 8 to 20 hold the boy's skills; slot 14, double jump, tops out at 1, hence
			// Math.min.
			Param.skillList[type] = type == 14 ? Math.min(1, lv) : lv;
		}
	}

	@Test
	public void aStageWithSkillsBoughtAndUsedEndsSooner() throws Exception {
		start(5);
		int[] time = new int[2];
		for (int i = 0; i < 2; i++) {
			// The first pass plays with level 0 everywhere, the second with level 5.
			skills(i * 5);
			Param.gameMode = 0;
			Param.stage = 4;
			SceneMng.tranScene(4);
			key(OK);
			// boost, jump and rush by the remote twice a second (the keys close the help pages too)
			for (int f = 0; !over(); f++) {
				if (f % 5 == 0) {
					key(OK, UP, RIGHT);
				}
				frame(100);
			}
			time[i] = MainGame.getGameTime();
		}
		// With skills the stage must take less than 80% of the time it takes without them.
		assertTrue(time[0] + " ms without skills, " + time[1] + " with", time[1] < time[0] * 0.8);
	}

	// the boy's runner in a fresh stage, reset to 10 m/s
	private Player runner() throws Exception {
		launch();
		frame(0);
		Param.gameMode = 0;
		SceneMng.tranScene(4);
		Player p = (Player) field(SceneMng.getScene(), MainGame.class, "_master");
		p.reset(0, 10);
		return p;
	}

	// ms (100 ms frames) while the runner's state holds
	private static int during(Player p, BooleanSupplier state) {
		int ms = 0;
		// The state is checked before each 100 ms update, so the result is a multiple of 100 and 0
		// when the state is false at the start.
		for (; state.getAsBoolean(); ms += 100) {
			p.update(100);
		}
		return ms;
	}

	@Test
	public void boostAndJumpFollowTheirLevels() throws Exception {
		Player p = runner();
		p.dash();
		// A base boost lasts 1000 ms; with skill 9 at 5 it lasts 2000 ms, and a new one is refused
		// until the cooldown is over.
		assertEquals("boost time", 1000, during(p, p::isDash));
		Param.skillList[9] = 5;
		assertFalse("boost cooldown", p.dash());
		p.update(1500);
		p.dash();
		assertEquals(2000, during(p, p::isDash));
		p.update(500);
		p.dash();
		assertFalse("no boost during a boost without stacking", p.dash());
		// Skill 10 lets boosts stack, two at most on top of a running boost.
		Param.skillList[10] = 1;
		assertTrue(p.dash());
		assertTrue(p.dash());
		assertFalse("two stacks at most", p.dash());
		float x = p.getPositionX();
		p.update(100);
		assertEquals("1.5 + 2 x 0.1 stacked", 1.7f, p.getPositionX() - x, 0.001f);
		p.update(2500);

		assertTrue(p.jump());
		// A base jump lasts 900 ms and the next one is refused right after landing; with skills 11
		// to 13 at 5 it lasts 1200 ms and another may start at once.
		assertEquals("take-off and air", 900, during(p, p::isJump));
		assertFalse("a pause after landing", p.jump());
		Param.skillList[13] = 5;
		p.update(500);
		Param.skillList[11] = 5;
		Param.skillList[12] = 5;
		assertTrue(p.jump());
		// the 50 ms take-off ends within its first frame
		assertEquals("quicker take-off, longer air", 100 + 1100, during(p, p::isJump));
		assertTrue("a jump at once after landing", p.jump());
		p.update(100);
		assertFalse("no double jump without 14", p.jump());
		Param.skillList[14] = 1;
		assertTrue(p.jump());
		assertTrue(p.isDoubleJump());
		assertFalse(p.jump());
	}

	@Test
	public void rushAndTurboOnlyOnceBoughtAndByTheirLevels() throws Exception {
		Player p = runner();
		p.update(20000);
		// 20 s of running fill the energy to EN_MAX.
		assertEquals(Player.EN_MAX, p.getEnergy(), 0);
		assertFalse("no rush before 15", p.rush());
		assertFalse("no turbo before 18", p.isTurbo());
		Param.skillList[15] = 1;
		assertTrue(p.rush());
		// A level 1 rush leaves 55 energy with an 8000 ms cooldown; with skills 15 and 16 at 5 it
		// leaves 75 with a 3000 ms cooldown.
		assertEquals("rush cost", 55, p.getEnergy(), 0);
		assertEquals("rush cooldown", 8000, during(p, () -> !p.canRush()));
		p.update(20000);
		Param.skillList[15] = 5;
		Param.skillList[16] = 5;
		p.rush();
		assertEquals(75, p.getEnergy(), 0);
		assertEquals(3000, during(p, () -> !p.canRush()));

		p.reset(0, 10);
		Param.skillList[18] = 1;
		assertEquals("turbo need: 92 energy at half a point a metre", 18400, during(p, () -> !p.isTurbo()));
		assertEquals("turbo time", 3000, during(p, p::isTurbo));
		p.reset(0, 10);
		Param.skillList[18] = 5;
		Param.skillList[20] = 5;
		// With skills 18 and 20 at 5, turbo arrives after 12000 ms instead of 18400 and lasts 5500
		// ms instead of 3000.
		assertEquals(12000, during(p, () -> !p.isTurbo()));
		assertEquals(5500, during(p, p::isTurbo));
	}

	@Test
	public void taskJudgingByTypeAndDirection() {
		// jgList holds the achieved value per task, and isFinish compares it with the target
		// passed in. In mode 1 a place of 2 meets target 3 but not 1; in mode 3, 600 m meet 500
		// but not 700; time 250 meets 285 but not 200, and 0 meets nothing; score 300 meets 300
		// but not 301.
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
