/*
 * Plays level 1 through the game's own frames and keys. The class starts one level; each test
 * rebuilds level 1's second wave with wave(), parks enemies it does not need at x -60 in FROZEN,
 * then presses keys and waits on the fields the frames change.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;

/** Playing a level: moving, attacks, specials, the enemies, the pause and the in-game menu. */
public class PlayTest extends Phone {

	/**
	 * Key codes of the digit keys 3, 6, 8 and 9, which MIDP delivers as their character codes.
	 */
	static final int WEAK = 51, STRONG = 54, SPECIAL_A = 56, SPECIAL_B = 57;
	static final int FROZEN = 9, STUNNED = 5;

	@BeforeClass
	public static void startLevel() throws InterruptedException {
		startNewGame();
	}

	/**
	 * Level 1's second wave of three enemies, each at the given x, lane and state, facing the
	 * player, who stands at x 80 on lane 64 facing right with a full cooldown. The enemy images
	 * are loaded as level 1's loading screen loads them.
	 */
	static void wave(final int[] x, final int[] y, final int[] state) throws InterruptedException {
		onEventThread(() -> {
			// Painting screen 52 once runs level 1's loading screen, which loads the enemy images;
			// TextGraphics lets that paint run without drawing.
			GameCanvas.screen = 52;
			canvas.paint(new TextGraphics());
			canvas.initEnemies(3, 10, 4, 0);
			for (int e = 0; e < 3; e++) {
				GameCanvas.enemyX[e] = x[e];
				GameCanvas.enemyY[e] = y[e];
				GameCanvas.enemyState[e] = state[e];
				GameCanvas.enemyFacing[e] = 1;
			}
			// The screen switches to 7 only after the enemies are placed, so the next frame plays
			// the wave from timer 0.
			GameCanvas.screen = 7;
			GameCanvas.screenTimer = 0;
			GameCanvas.paused = 0;
			GameCanvas.playerX = 80;
			GameCanvas.playerY = 64;
			GameCanvas.playerState = 0;
			GameCanvas.animStep = 0;
			GameCanvas.facingLeft = 0;
			GameCanvas.comboCount = 0;
			GameCanvas.playerHp = 43;
			GameCanvas.lives = 2;
			GameCanvas.killProgress = 0;
			// A special needs 10 here; the specials test shows 9 is refused.
			canvas.specialCooldown = 10;
			GameCanvas.needsRepaint = true;
		});
	}

	/** Presses the key and waits for the player to stand again. */
	static void act(int key) throws InterruptedException {
		press(key);
		// Y 72 is refused as well as any state but 0, so the next act starts from a standing
		// player.
		waitFor("the player to stand", () -> GameCanvas.playerState == 0 && GameCanvas.playerY != 72);
	}

	@Test
	public void movingTurnsFirstThenWalksWithinTheBoard() throws Exception {
		wave(new int[] {-60, -60, -60}, new int[] {80, 80, 80}, new int[] {FROZEN, FROZEN, FROZEN});
		// The first LEFT only turns; two more walk from 80 to 30, 25 px each, and a further LEFT
		// is held at 30.
		act(LEFT);
		assertEquals(1, GameCanvas.facingLeft);
		assertEquals(80, GameCanvas.playerX);
		act(LEFT);
		act(LEFT);
		assertEquals(30, GameCanvas.playerX);
		act(LEFT);
		assertEquals(30, GameCanvas.playerX);

		act(RIGHT);
		assertEquals(0, GameCanvas.facingLeft);
		assertEquals(30, GameCanvas.playerX);
		act(RIGHT);
		assertEquals(140, GameCanvas.playerX);

		act(DOWN);
		assertEquals(80, GameCanvas.playerY);
		act(UP);
		assertEquals(64, GameCanvas.playerY);
	}

	@Test
	public void weakAttacksStunAndThreeInARowKnockBack() throws Exception {
		// One weak hit on enemy 0, 30 px ahead, costs 1 health without a push; the third in a row
		// knocks it down (state 7) at 7 health, pushed 16 px to 126.
		wave(new int[] {110, -60, -60}, new int[] {64, 80, 80}, new int[] {STUNNED, FROZEN, FROZEN});
		act(WEAK);
		assertEquals(9, GameCanvas.enemyHealth[0]);
		assertEquals(STUNNED, GameCanvas.enemyState[0]);
		assertEquals(110, GameCanvas.enemyX[0]);
		act(WEAK);
		act(WEAK);
		waitFor("the knockdown", () -> GameCanvas.enemyState[0] == 7);
		assertEquals(7, GameCanvas.enemyHealth[0]);
		assertEquals(126, GameCanvas.enemyX[0]);
	}

	@Test
	public void aStrongAttackHitsOnlyInReachOnTheSameLane() throws Exception {
		// From x 80, enemy 0 at 120 is in reach and loses 3 health, pushed 16 px to 136; enemy 1
		// is on lane 80 and enemy 2 at 131 is 51 px off, beyond the 50 px reach.
		wave(new int[] {120, 110, 131}, new int[] {64, 80, 64}, new int[] {FROZEN, FROZEN, FROZEN});
		act(STRONG);
		waitFor("the knockdown", () -> GameCanvas.enemyState[0] == 7);
		assertEquals(7, GameCanvas.enemyHealth[0]);
		assertEquals(136, GameCanvas.enemyX[0]);
		assertArrayEquals(new int[] {10, 10}, new int[] {GameCanvas.enemyHealth[1], GameCanvas.enemyHealth[2]});
		assertArrayEquals(new int[] {FROZEN, FROZEN}, new int[] {GameCanvas.enemyState[1], GameCanvas.enemyState[2]});
	}

	@Test
	public void killedEnemiesBlinkOutAndEverySixthKillGivesALifeUpToFive() throws Exception {
		// One kill adds 8 to killProgress, so from 40 it reaches 48, six kills' worth, which gives
		// a life and resets progress.
		wave(new int[] {100, -60, -60}, new int[] {64, 80, 80}, new int[] {STUNNED, FROZEN, FROZEN});
		onEventThread(() -> {
			GameCanvas.enemyHealth[0] = 1;
			GameCanvas.killProgress = 40;
		});
		act(WEAK);
		waitFor("the kill to count as defeated", () -> GameCanvas.enemiesDown == 1);
		assertEquals(0, GameCanvas.enemyActive[0]);
		assertEquals(200, GameCanvas.enemyY[0]);
		assertEquals(3, GameCanvas.lives);
		assertEquals(0, GameCanvas.killProgress);

		// At 5 lives a kill still resets progress but adds no life; enemy 2 stays active, so the
		// wave goes on at screen 7.
		onEventThread(() -> {
			GameCanvas.enemyX[1] = 100;
			GameCanvas.enemyY[1] = 64;
			GameCanvas.enemyState[1] = STUNNED;
			GameCanvas.enemyHitCount[1] = 0;
			GameCanvas.enemyHealth[1] = 1;
			GameCanvas.killProgress = 40;
			GameCanvas.lives = 5;
		});
		act(WEAK);
		waitFor("the enemy to blink out", () -> GameCanvas.enemyActive[1] == 0);
		assertEquals(5, GameCanvas.lives);
		assertEquals(0, GameCanvas.killProgress);
		assertEquals(7, GameCanvas.screen);
	}

	@Test
	public void specialsNeedALifeAndACooldownAndHitAllButTheDying() throws Exception {
		// Enemy 2 is in state 100, which the specials leave untouched.
		wave(new int[] {120, 20, 60}, new int[] {64, 80, 80}, new int[] {0, 0, 100});
		// SPECIAL_A is refused with no lives, then with a cooldown of 9.
		onEventThread(() -> {
			GameCanvas.lives = 0;
			canvas.keyPressed(SPECIAL_A);
		});
		assertEquals(0, GameCanvas.playerState);
		onEventThread(() -> {
			GameCanvas.lives = 1;
			canvas.specialCooldown = 9;
			canvas.keyPressed(SPECIAL_A);
		});
		assertEquals(0, GameCanvas.playerState);

		// Accepted, it freezes enemies 0 and 1 within the same event-thread run and spends a life;
		// each of them later loses 7 health.
		onEventThread(() -> {
			canvas.specialCooldown = 10;
			canvas.keyPressed(SPECIAL_A);
			assertEquals(61, GameCanvas.playerState);
			assertArrayEquals(new int[] {FROZEN, FROZEN, 100}, GameCanvas.enemyState);
		});
		assertEquals(0, GameCanvas.lives);
		waitFor("the special to end", () -> GameCanvas.playerState == 0);
		assertArrayEquals(new int[] {3, 3, 10}, GameCanvas.enemyHealth);
		assertEquals(0, canvas.specialCooldown);

		wave(new int[] {120, 20, 60}, new int[] {64, 80, 80}, new int[] {0, 0, 100});
		onEventThread(() -> {
			// SPECIAL_B is refused at 3 health; at 4 it spends 3 health and a life and deals 12,
			// so the enemies get health 20 to survive it.
			GameCanvas.playerHp = 3;
			canvas.keyPressed(SPECIAL_B);
			assertEquals(0, GameCanvas.playerState);
			GameCanvas.playerHp = 4;
			for (int e = 0; e < 3; e++)
				GameCanvas.enemyHealth[e] = 20;
			canvas.keyPressed(SPECIAL_B);
			assertEquals(62, GameCanvas.playerState);
		});
		assertEquals(1, GameCanvas.playerHp);
		assertEquals(1, GameCanvas.lives);
		waitFor("the special to end", () -> GameCanvas.playerState == 0);
		assertArrayEquals(new int[] {8, 8, 20}, GameCanvas.enemyHealth);
	}

	@Test
	public void anEnemyClosesInAndItsStrikesStunThenThrowThePlayer() throws Exception {
		wave(new int[] {130, -60, -60}, new int[] {64, 80, 80}, new int[] {0, FROZEN, FROZEN});
		onEventThread(() -> {
			// A seeded Random repeats the enemy's choices on each run; facing away, it must turn
			// before closing in.
			canvas.random = new Random(7);
			GameCanvas.enemyFacing[0] = 0;
		});
		waitFor("the enemy to turn to the player", () -> GameCanvas.enemyFacing[0] == 1);
		waitFor("the enemy to close in", () -> GameCanvas.enemyX[0] - GameCanvas.playerX <= 35);
		waitFor("a strike", () -> GameCanvas.playerHp < 43);
		// A strike costs the enemy's power of 4 and stuns the player (state 3); two more, 39 to
		// 31, throw the player down (state 22).
		assertEquals(39, GameCanvas.playerHp);
		assertEquals(3, GameCanvas.playerState);
		waitFor("the player to be thrown down", () -> GameCanvas.playerState == 22);
		assertEquals(31, GameCanvas.playerHp);
	}

	@Test
	public void pauseStopsEverythingButThePauseKeys() throws Exception {
		wave(new int[] {130, -60, -60}, new int[] {64, 80, 80}, new int[] {0, FROZEN, FROZEN});
		// Frames raise the zeroed cooldown, so it shows whether they run; the 500 ms sleep gives
		// them time to, and to move the enemy.
		press(POUND);
		waitFor("the pause to be drawn", () -> GameCanvas.pausedDrawn == 1);
		onEventThread(() -> canvas.specialCooldown = 0);
		int enemyX = GameCanvas.enemyX[0];
		press(RIGHT, STAR, WEAK, LEFT_SOFT);
		Thread.sleep(500);
		assertEquals(0, canvas.specialCooldown);
		assertEquals(enemyX, GameCanvas.enemyX[0]);
		assertEquals(80, GameCanvas.playerX);
		assertEquals(0, GameCanvas.playerState);
		assertEquals(7, GameCanvas.screen);

		// RIGHT_SOFT toggles the pause off and on, and POUND ends it.
		press(RIGHT_SOFT);
		assertEquals(0, GameCanvas.paused);
		waitFor("the frames to go on", () -> canvas.specialCooldown > 0);
		press(RIGHT_SOFT);
		assertEquals(1, GameCanvas.paused);
		press(POUND);
		assertEquals(0, GameCanvas.paused);
	}

	@Test
	public void theInGameMenuContinuesTogglesSoundOpensHelpAndGivesUp() throws Exception {
		wave(new int[] {-60, -60, -60}, new int[] {80, 80, 80}, new int[] {FROZEN, FROZEN, FROZEN});
		press(STAR);
		assertEquals(150, GameCanvas.screen);
		press(SELECT);
		assertEquals(7, GameCanvas.screen);

		// LEFT_SOFT opens the menu too; waiting for helpFromGameMenu lets the menu's frame run
		// before help on item 1 is chosen.
		press(LEFT_SOFT);
		assertEquals(150, GameCanvas.screen);
		press(DOWN);
		waitFor("the menu to be drawn", () -> canvas.helpFromGameMenu);
		press(SELECT);
		assertEquals(1000, GameCanvas.screen);
		press(RIGHT_SOFT);
		assertEquals(150, GameCanvas.screen);

		// Item 2 toggles the sound and item 3 opens screen 160, which RIGHT_SOFT leaves.
		press(DOWN, SELECT);
		assertFalse(GameCanvas.soundOn);
		press(SELECT);
		assertTrue(GameCanvas.soundOn);

		press(DOWN, SELECT);
		assertEquals(160, GameCanvas.screen);
		press(RIGHT_SOFT);
		assertEquals(150, GameCanvas.screen);
		press(SELECT, SELECT);
		assertEquals(7, GameCanvas.screen);

		onEventThread(() -> {
			GameCanvas.playerHp = 20;
			GameCanvas.lives = 4;
			GameCanvas.killProgress = 16;
		});
		// Giving up through item 3 and screen 160's second choice reaches the main menu, with
		// health, lives and progress back at their starting values.
		press(STAR, DOWN, DOWN, DOWN, SELECT, DOWN, SELECT);
		assertEquals(2, GameCanvas.screen);
		assertEquals(43, GameCanvas.playerHp);
		assertEquals(2, GameCanvas.lives);
		assertEquals(0, GameCanvas.killProgress);
	}
}
