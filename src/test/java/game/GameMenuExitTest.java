/*
 * Starts a game, opens the in-game menu with the star key, moves up to item index 4, selects it
 * and waits for the MIDlet to end.
 */
package game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** "5. 退出游戏" on the in-game menu ends the MIDlet. */
public class GameMenuExitTest extends Phone {

	@Test
	public void exitOnTheInGameMenuEndsTheMidlet() throws Exception {
		startNewGame();
		press(STAR, UP);
		assertEquals(150, GameCanvas.screen);
		assertEquals(4, canvas.menuIndex);
		press(SELECT);
		poll("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
