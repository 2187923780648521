/*
 * Plays from the splash screens to the main menu, selects its last item and waits until the host
 * no longer runs this MIDlet.
 */
package game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** "4. 退出游戏" on the main menu ends the MIDlet. */
public class ExitTest extends Phone {

	@Test
	public void exitOnTheMainMenuEndsTheMidlet() throws Exception {
		startToMainMenu();
		press(UP);
		assertEquals(3, GameCanvas.menuSelection);
		press(SELECT);
		poll("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
