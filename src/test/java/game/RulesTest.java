/*
 * Checks the game's rules one frame at a time. The class setup reaches the main menu, where no
 * frames run, loads the enemy images once and keeps an off-screen Graphics; before each test four
 * standing enemies and the player are reset. Tests then call the game's methods directly on the
 * event thread, one call per frame, with roll() fixing the random draws.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on, one frame at a time: the game's own methods are called on the
 * event thread while it waits on the main menu, which draws no frames of its own.
 */
public class RulesTest extends Phone {

	static Graphics g;
	static Image[] enemyImages;

	@BeforeClass
	public static void toMainMenu() throws InterruptedException {
		startToMainMenu();
		// A 176 by 220 off-screen image gives the draw methods a Graphics to draw on.
		g = Image.createImage(176, 220).getGraphics();
		onEventThread(() -> {
			// Painting screen 52 once loads the enemy images, and returning to screen 2 stops the
			// game's frames again.
			GameCanvas.screen = 52;
			canvas.paint(g);
			GameCanvas.screen = 2;
		});
		enemyImages = GameCanvas.enemyFramesA;
	}

	/** Four standing enemies of health 10 and power 4, and the player standing at x 80 on lane 64 facing right. */
	@Before
	public void standing() throws InterruptedException {
		onEventThread(() -> {
			canvas.initEnemies(4, 10, 4, 0);
			GameCanvas.playerX = 80;
			GameCanvas.playerY = 64;
			GameCanvas.playerState = 0;
			GameCanvas.facingLeft = 0;
			GameCanvas.animStep = 0;
			GameCanvas.comboCount = 0;
			GameCanvas.playerHp = 43;
			GameCanvas.killProgress = 0;
			// A knockbackStep of 8 is the push the knockback test starts from; it later sets 16.
			GameCanvas.knockbackStep = 8;
		});
	}

	/** Makes every roll of randomChoice come out as the given 1 to 100. */
	static void roll(final int roll) {
		// Only nextInt is overridden; returning 1 - roll, e.g. -19 for roll 20, makes randomChoice
		// land on that roll, as the first test's cases check.
		canvas.random = new Random() {
			public int nextInt() {
				return 1 - roll;
			}
		};
	}

	static void enemy(int e, int x, int y, int facing, int state) {
		GameCanvas.enemyX[e] = x;
		GameCanvas.enemyY[e] = y;
		GameCanvas.enemyFacing[e] = facing;
		GameCanvas.enemyState[e] = state;
	}

	/** Draws enemy 0 while it is down and counts its frames there. */
	static int framesDown() {
		// Each drawEnemy call is one frame, so the count is how many frames the knockdown (state
		// 7) lasts.
		int frames = 0;
		while (GameCanvas.enemyState[0] == 7) {
			canvas.drawEnemy(g, enemyImages, 0);
			frames++;
		}
		return frames;
	}

	@Test
	public void randomChoiceGivesTheStateWhoseCumulativeWeightHoldsTheRoll() throws Exception {
		// With weights 20, 0, 35, 35, 10, 0, rolls 1 to 20 fall within the first weight and give
		// state 0, and 21 moves past it.
		int[][] cases = {
			// roll, the six weights, the state
			{20, 0, 0, 10, 10, 80, 0, 2},
			{21, 0, 0, 10, 10, 80, 0, 3},
			{100, 0, 0, 10, 10, 80, 0, 3},
			{20, 20, 0, 35, 35, 10, 0, 0},
			{21, 20, 0, 35, 35, 10, 0, 2},
			{91, 20, 0, 35, 35, 10, 0, 3},
			{15, 10, 10, 0, 0, 10, 70, 1},
			{31, 10, 10, 0, 0, 10, 70, 4},
			{1, 0, 0, 0, 0, 0, 100, 4},
		};
		onEventThread(() -> {
			for (int[] c : cases) {
				roll(c[0]);
				assertEquals("roll " + c[0], c[7], canvas.randomChoice(c[1], c[2], c[3], c[4], c[5], c[6]));
			}
		});
	}

	@Test
	public void enemiesTurnToThePlayerAndAttackOnlyOnItsLane() throws Exception {
		int[][] cases = {
			// x, lane, facing, roll, the state chosen
			{30, 64, 1, 1, 10},	// the player behind: turn
			{120, 64, 0, 1, 10},
			{90, 64, 1, 20, 2},	// within 15 px: attack or step away
			{90, 64, 1, 21, 3},
			{130, 64, 1, 5, 1},	// on the lane, far: change lane or close in
			{130, 64, 1, 50, 4},
			{140, 64, 1, 5, 4},	// beyond x 130 on the lane: back in
			{100, 80, 1, 5, 0},	// on the other lane: no attack
			{100, 80, 1, 11, 1},
			{100, 80, 1, 71, 3},
			{140, 80, 1, 95, 4},
		};
		// Every case starts the enemy in state 0 with the player at x 80 on lane 64, so only
		// position, facing and roll decide.
		onEventThread(() -> {
			for (int[] c : cases) {
				enemy(0, c[0], c[1], c[2], 0);
				roll(c[3]);
				canvas.chooseEnemyAction(0);
				assertEquals("enemy at " + c[0] + "," + c[1] + " roll " + c[3], c[4], GameCanvas.enemyState[0]);
			}
			// While paused, an enemy with the player behind it keeps state 0 instead of turning.
			GameCanvas.paused = 1;
			enemy(0, 30, 64, 1, 0);
			canvas.chooseEnemyAction(0);
			GameCanvas.paused = 0;
			assertEquals(0, GameCanvas.enemyState[0]);
		});
	}

	@Test
	public void playerAttacksReachFiftyPixelsOnTheFacedSideOfTheLane() throws Exception {
		onEventThread(() -> {
			enemy(0, 130, 64, 1, 0);
			enemy(1, 131, 64, 1, 0);
			enemy(2, 100, 80, 1, 0);
			enemy(3, 70, 64, 0, 0);
			// State 4 drawn at step 0 hits enemy 0, 50 px ahead on the lane, costing 1 health and
			// stunning it (5); enemy 1 at 51 px, enemy 2 on lane 80 and enemy 3 behind are missed.
			GameCanvas.playerState = 4;
			canvas.drawPlayer(g);
			assertArrayEquals(new int[] {9, 10, 10, 10}, GameCanvas.enemyHealth);
			assertArrayEquals(new int[] {5, 0, 0, 0}, GameCanvas.enemyState);

			enemy(0, 30, 64, 0, 0);
			enemy(1, 110, 64, 0, 7);
			enemy(3, 40, 64, 0, 0);
			GameCanvas.enemyHitCount[3] = 4;
			// Facing left, enemy 0 at 30 is now 50 px ahead and is hit again; enemy 1, behind and
			// down in state 7, is not.
			GameCanvas.facingLeft = 1;
			GameCanvas.playerState = 4;
			GameCanvas.animStep = 0;
			canvas.drawPlayer(g);
			assertArrayEquals(new int[] {8, 10, 10, 10}, GameCanvas.enemyHealth);

			GameCanvas.facingLeft = 0;
			enemy(1, 110, 64, 1, 0);
			// State 5 at step 2 sends each enemy in reach on the faced lane into state 8, right
			// then left; enemy 2 on lane 80 stays at 0.
			GameCanvas.playerState = 5;
			GameCanvas.animStep = 2;
			canvas.drawPlayer(g);
			GameCanvas.facingLeft = 1;
			GameCanvas.playerState = 5;
			GameCanvas.animStep = 2;
			canvas.drawPlayer(g);
			assertArrayEquals(new int[] {8, 8, 0, 8}, GameCanvas.enemyState);
		});
	}

	@Test
	public void enemyStrikesReachThirtyFivePixelsOnTheFacedSideOfTheLane() throws Exception {
		// Each case places an attacking enemy (state 2, attack step 1) near the player: at 115 it
		// reaches and at 116 it does not, a thrown player (22) is not hit, and rank 3 adds 3 to
		// the combo rather than 1.
		int[][] cases = {
			// x, lane, facing, rank, player state, health left, combo
			{115, 64, 1, 0, 0, 39, 1},
			{116, 64, 1, 0, 0, 43, 0},
			{45, 64, 0, 0, 0, 39, 1},
			{100, 80, 1, 0, 0, 43, 0},
			{100, 64, 1, 0, 22, 43, 0},
			{100, 64, 1, 3, 0, 39, 3},
		};
		onEventThread(() -> {
			for (int[] c : cases) {
				GameCanvas.playerHp = 43;
				GameCanvas.comboCount = 0;
				GameCanvas.playerState = c[4];
				GameCanvas.facingLeft = 1 - c[2];
				enemy(0, c[0], c[1], c[2], 2);
				GameCanvas.enemyRank[0] = c[3];
				GameCanvas.enemyAttackState[0] = 1;
				canvas.drawEnemy(g, enemyImages, 0);
				String strike = "strike from " + c[0] + "," + c[1];
				assertEquals(strike, c[5], GameCanvas.playerHp);
				assertEquals(strike, c[6], GameCanvas.comboCount);
				if (c[5] < 43) {
					assertEquals(strike, 3, GameCanvas.playerState);
					assertEquals(strike, c[2], 1 - GameCanvas.facingLeft);
				}
			}
		});
	}

	@Test
	public void knockbackPushesAwayAndKnockdownLastsByHowItBegan() throws Exception {
		onEventThread(() -> {
			// State 6 with hitCount 3 pushes twice knockbackStep away from the player, 8 times 2 =
			// 16 px to 116, then lies down 4 frames before standing.
			enemy(0, 100, 64, 1, 6);
			GameCanvas.enemyHitCount[0] = 3;
			canvas.drawEnemy(g, enemyImages, 0);
			assertEquals(116, GameCanvas.enemyX[0]);
			assertEquals(4, framesDown());
			assertEquals(0, GameCanvas.enemyState[0]);

			// With step 16 a state-8 enemy facing right is pushed 32 px left to 68, loses 3 health
			// and lies down 5 frames.
			GameCanvas.knockbackStep = 16;
			enemy(0, 100, 64, 0, 8);
			canvas.drawEnemy(g, enemyImages, 0);
			assertEquals(68, GameCanvas.enemyX[0]);
			assertEquals(7, GameCanvas.enemyHealth[0]);
			assertEquals(5, framesDown());

			// An enemy drawn once in state 9 and then set to 12 lies down 6 frames.
			enemy(0, 100, 64, 1, 9);
			canvas.drawEnemy(g, enemyImages, 0);
			GameCanvas.enemyState[0] = 12;
			canvas.drawEnemy(g, enemyImages, 0);
			assertEquals(6, framesDown());

			// At health 0 the knockdown ends after one frame, and six more frames remove the enemy
			// and add 8 to killProgress.
			enemy(0, 100, 64, 1, 7);
			GameCanvas.enemyHealth[0] = 0;
			assertEquals(1, framesDown());
			for (int frame = 0; frame < 6; frame++)
				canvas.drawEnemy(g, enemyImages, 0);
			assertEquals(8, GameCanvas.killProgress);
			assertEquals(0, GameCanvas.enemyActive[0]);
		});
	}

	@Test
	public void threeHitsThrowThePlayerDownForAFrameAComboPoint() throws Exception {
		onEventThread(() -> {
			// A stun of 3 frames with combo 2 ends with the player standing.
			GameCanvas.playerState = 3;
			GameCanvas.stunTimer = 3;
			GameCanvas.comboCount = 2;
			for (int frame = 0; frame < 3; frame++)
				canvas.drawPlayer(g);
			assertEquals(0, GameCanvas.playerState);

			// At combo 3 the stun turns to state 2, then to the throw (22), which moves the player
			// 10 px back from 40 to 30, lasts 3 frames and clears the combo.
			GameCanvas.playerX = 40;
			GameCanvas.playerState = 3;
			GameCanvas.stunTimer = 3;
			GameCanvas.comboCount = 3;
			canvas.drawPlayer(g);
			assertEquals(2, GameCanvas.playerState);
			canvas.drawPlayer(g);
			assertEquals(22, GameCanvas.playerState);
			assertEquals(30, GameCanvas.playerX);
			int frames = 0;
			while (GameCanvas.playerState == 22) {
				canvas.drawPlayer(g);
				frames++;
			}
			assertEquals(3, frames);
			assertEquals(0, GameCanvas.comboCount);
		});
	}

	@Test
	public void theWalkOffEndsPastTheRightEdgeWithHealthAndCooldownRestored() throws Exception {
		onEventThread(() -> {
			// Each call walks the player 8 px: 170, 178, 186; the third call, past 186, moves on
			// to screen 10 with health and cooldown refilled.
			GameCanvas.playerX = 170;
			GameCanvas.playerState = 10;
			GameCanvas.playerHp = 20;
			canvas.specialCooldown = 0;
			GameCanvas.screen = 9;
			canvas.drawSceneAndAdvance(g, 10);
			canvas.drawSceneAndAdvance(g, 10);
			assertEquals(186, GameCanvas.playerX);
			assertEquals(9, GameCanvas.screen);
			canvas.drawSceneAndAdvance(g, 10);
			assertEquals(10, GameCanvas.screen);
			assertEquals(43, GameCanvas.playerHp);
			assertEquals(10, canvas.specialCooldown);
			// Back to screen 2 so the game's frames stay stopped.
			GameCanvas.screen = 2;
		});
	}

	@Test
	public void eachClearedWaveSetsUpTheNext() throws Exception {
		int[][][] waves = {
			// {screen, enemies, next screen}, health, power, rank of the next wave
			{{6, 2, 7}, {10, 10, 10}, {2, 2, 2}, {0, 0, 0}},
			{{7, 3, 8}, {10, 10, 15}, {2, 2, 4}, {0, 0, 1}},
			{{9, 3, 10}, {10, 10, 10, 10}, {2, 2, 2, 2}, {0, 0, 0, 0}},
			{{11, 4, 12}, {15, 15, 10}, {4, 4, 2}, {1, 1, 0}},
			{{12, 3, 13}, {15, 15, 15}, {4, 4, 4}, {1, 1, 1}},
			{{14, 3, 15}, {15, 15, 15, 15}, {4, 4, 4, 4}, {1, 1, 1, 1}},
			{{18, 4, 19}, {20, 20, 15, 15}, {7, 7, 4, 4}, {2, 2, 1, 1}},
			{{19, 4, 20}, {20, 20, 20}, {7, 7, 7}, {2, 2, 2}},
			{{21, 3, 22}, {20, 20, 20, 15}, {7, 7, 7, 4}, {2, 2, 2, 1}},
			{{23, 4, 24}, {20, 20, 20, 20}, {7, 7, 7, 7}, {2, 2, 2, 2}},
			{{24, 4, 25}, {20, 20, 15, 15}, {7, 7, 4, 4}, {2, 2, 1, 1}},
			{{26, 4, 27}, {20, 20, 20, 20}, {7, 7, 7, 7}, {2, 2, 2, 2}},
			{{30, 4, 31}, {20, 20, 20, 40}, {7, 7, 7, 12}, {2, 2, 2, 3}},
			{{31, 4, 32}, {40, 40, 20, 20}, {12, 12, 7, 7}, {3, 3, 2, 2}},
		};
		onEventThread(() -> {
			for (int[][] wave : waves) {
				// Health and power of 1 make the checked values come only from the next wave's
				// setup.
				canvas.initEnemies(wave[0][1], 1, 1, 0);
				for (int e = 0; e < wave[0][1]; e++)
					GameCanvas.enemyActive[e] = 0;
				// The walk-off screens set up the next level's first wave as the player leaves.
				GameCanvas.playerX = 180;
				GameCanvas.screen = wave[0][0];
				canvas.paint(g);
				String next = "after screen " + wave[0][0];
				assertEquals(next, wave[0][2], GameCanvas.screen);
				assertArrayEquals(next, wave[1], GameCanvas.enemyHealth);
				assertArrayEquals(next, wave[2], GameCanvas.enemyPower);
				assertArrayEquals(next, wave[3], GameCanvas.enemyRank);
			}
			// Each level's last wave starts its walk-off instead: the next screen, with the player
			// in state 10.
			int[][] levelEnds = {{8, 3, 9}, {13, 3, 14}, {20, 3, 21}, {25, 4, 26}, {32, 4, 49}};
			for (int[] end : levelEnds) {
				canvas.initEnemies(end[1], 1, 1, 0);
				for (int e = 0; e < end[1]; e++)
					GameCanvas.enemyActive[e] = 0;
				GameCanvas.playerState = 0;
				GameCanvas.screen = end[0];
				canvas.paint(g);
				assertEquals(end[2], GameCanvas.screen);
				assertEquals(10, GameCanvas.playerState);
			}
			GameCanvas.screen = 2;
		});
	}
}
