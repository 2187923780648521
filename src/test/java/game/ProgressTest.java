/*
 * Checks progress through the game's own frames: clearWave puts the game on a wave screen with
 * every enemy inactive, so the next frame treats the wave as cleared and moves on. The tests then
 * poll through the next wave, the level-end walk-off, the fade, the ending and game over.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** Waves, levels, the ending, and game over. */
public class ProgressTest extends Phone {

	@BeforeClass
	public static void startLevel() throws InterruptedException {
		startNewGame();
	}

	/** Puts the game on the given wave with every enemy of it already defeated. */
	static void clearWave(final int screen, final int count) throws InterruptedException {
		onEventThread(() -> {
			canvas.initEnemies(count, 10, 4, 0);
			for (int e = 0; e < count; e++)
				GameCanvas.enemyActive[e] = 0;
			GameCanvas.playerX = 50;
			GameCanvas.playerState = 0;
			GameCanvas.screen = screen;
			GameCanvas.needsRepaint = true;
		});
	}

	/** Level 1's first wave, as its loading screen sets it up. */
	static void firstWave() throws InterruptedException {
		onEventThread(() -> {
			GameCanvas.screen = 52;
			canvas.paint(new TextGraphics());
		});
	}

	/** The colour of a point of the board that drawLevelBackground draws. */
	static int boardColour(int x, int y) {
		// Reads one pixel of the off-screen buffer and masks off the alpha byte, leaving the
		// 24-bit colour.
		int[] rgb = new int[1];
		GameCanvas.bufferImage.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	static String levelLabel() throws InterruptedException {
		// The first string drawBackground draws is the level's name.
		final TextGraphics text = new TextGraphics();
		onEventThread(() -> canvas.drawBackground(text));
		return text.strings.get(0);
	}

	@Test
	public void clearingAWaveBringsTheNextAndClearingALevelLoadsTheNext() throws Exception {
		// Drawing level 0's background first makes the board level 1's before the pixel checks.
		onEventThread(() -> canvas.drawLevelBackground(0));
		firstWave();
		// Clearing screen 6's two enemies brings screen 7 with three enemies of health 10 and
		// power 2.
		clearWave(6, 2);
		waitFor("the second wave", () -> GameCanvas.screen == 7);
		assertArrayEquals(new int[] {10, 10, 10}, GameCanvas.enemyHealth);
		assertArrayEquals(new int[] {2, 2, 2}, GameCanvas.enemyPower);
		assertArrayEquals(new int[] {1, 1, 1}, GameCanvas.enemyActive);

		assertEquals("第一关", levelLabel());
		assertNotEquals(0, boardColour(85, 10));
		// Clearing screen 25 starts the walk-off (screen 26, state 10); leaving the board restores
		// health, and after the fade level index 4 begins at screen 30 with a different board.
		clearWave(25, 4);
		waitFor("the walk off", () -> GameCanvas.screen == 26 && GameCanvas.playerState == 10);
		waitFor("the player to leave the board", () -> GameCanvas.screen == 27);
		assertEquals(43, GameCanvas.playerHp);
		waitFor("the fade", () -> GameCanvas.transitionOffset > 0);
		waitFor("the final level", () -> GameCanvas.screen == 30);
		assertEquals(50, GameCanvas.playerX);
		assertEquals(4, canvas.levelIndex);
		assertEquals(0, boardColour(85, 10));
		assertNotEquals(0, boardColour(85, 120));
		assertEquals("第五关", levelLabel());
	}

	@Test
	public void clearingTheFinalLevelShowsTheEndingThenGameOver() throws Exception {
		// The final level's walk-off (49) leads to the ending (100), whose scrolling text gives
		// way to game over (60); SELECT returns to the title.
		clearWave(32, 4);
		waitFor("the walk off", () -> GameCanvas.screen == 49 && GameCanvas.playerState == 10);
		waitFor("the ending", () -> GameCanvas.screen == 100);
		waitFor("the text to scroll", () -> GameCanvas.screenTimer > 90);
		waitFor("game over", () -> GameCanvas.screen == 60);
		press(SELECT);
		assertEquals(1, GameCanvas.screen);
	}

	@Test
	public void losingAllHealthEndsTheGameAndANewOneStartsFresh() throws Exception {
		firstWave();
		onEventThread(() -> {
			// Both enemies are put in state 9, the play tests' FROZEN, so the frames end the game
			// on the zero health alone.
			GameCanvas.enemyState[0] = GameCanvas.enemyState[1] = 9;
			GameCanvas.lives = 0;
			GameCanvas.killProgress = 16;
			GameCanvas.playerHp = 0;
		});
		waitFor("game over", () -> GameCanvas.screen == 60);
		press(SELECT);
		assertEquals(1, GameCanvas.screen);
		// The title's frames reset lives to 2; the new game then starts with full health and no
		// progress.
		waitFor("the title", () -> GameCanvas.lives == 2);
		press(SELECT);
		assertEquals(2, GameCanvas.screen);
		newGameFromMainMenu();
		assertEquals(43, GameCanvas.playerHp);
		assertEquals(2, GameCanvas.lives);
		assertEquals(0, GameCanvas.killProgress);
	}
}
