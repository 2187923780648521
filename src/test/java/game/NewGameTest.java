/*
 * Starts a game through the opening story and checks level 1's setup: two enemies of health 10 and
 * power 4, and the player at x 50 with 43 health and 2 lives.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** "1. 开始游戏": the opening story, then the first level. */
public class NewGameTest extends Phone {

	@Test
	public void startingAGameLoadsTheFirstLevel() throws Exception {
		startNewGame();
		assertArrayEquals(new int[] {10, 10}, GameCanvas.enemyHealth);
		assertArrayEquals(new int[] {4, 4}, GameCanvas.enemyPower);
		assertEquals(50, GameCanvas.playerX);
		assertEquals(43, GameCanvas.playerHp);
		assertEquals(2, GameCanvas.lives);
	}
}
