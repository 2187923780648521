/*
 * Checks the screens around play: the timed splashes and skipping them, the main menu's wrapping
 * selection, help, sound settings, and one host pause and resume. Tests set GameCanvas's static
 * fields on the event thread, press keys through Phone and read the fields back.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** The splash screens, the title, and the main menu with its help and sound settings. */
public class MenusTest extends Phone {

	/** Back to the first splash screen, as the phone shows it at start. */
	static void restartSplash() throws InterruptedException {
		// Setting all three in one event-thread run means no frame sees the new screen with the
		// old timer.
		onEventThread(() -> {
			GameCanvas.screen = -3;
			GameCanvas.screenTimer = 0;
			GameCanvas.needsRepaint = true;
		});
	}

	/**
	 * Forces the title with item 0 selected so one SELECT reaches the main menu; the wait also
	 * needs helpFromGameMenu to be false.
	 */
	static void toMainMenu() throws InterruptedException {
		onEventThread(() -> {
			GameCanvas.screen = 1;
			GameCanvas.menuSelection = 0;
		});
		press(SELECT);
		waitFor("the main menu", () -> GameCanvas.screen == 2 && !canvas.helpFromGameMenu);
	}

	@Test
	public void theSplashScreensLeadToTheTitleByThemselves() throws Exception {
		restartSplash();
		waitFor("the second splash", () -> GameCanvas.screen == -2);
		waitFor("the third splash", () -> GameCanvas.screen == 0);
		waitFor("the title", () -> GameCanvas.screen == 1);
	}

	/** The host pauses the MIDlet when its window is iconified and starts it again when restored. */
	@Test
	public void pausingAndResumingKeepsOneGameLoop() throws Exception {
		// After a pause and a start, exactly one thread may have GameMidlet.run on its stack; a
		// second would be a duplicate game loop.
		MIDletAccess host = MIDletBridge.getMIDletAccess(midlet);
		host.pauseApp();
		host.startApp();
		int loops = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				if (frame.getClassName().equals("game.GameMidlet") && frame.getMethodName().equals("run"))
					loops++;
		assertEquals(1, loops);
	}

	@Test
	public void aKeyDuringASplashGoesStraightToTheTitle() throws Exception {
		restartSplash();
		// Waiting for timer 1 makes the key arrive while the first splash is showing.
		waitFor("the first splash", () -> GameCanvas.screenTimer == 1);
		press(DOWN);
		assertEquals(1, GameCanvas.screen);
	}

	@Test
	public void theMainMenuSelectionWrapsAroundFourItems() throws Exception {
		toMainMenu();
		assertEquals(0, GameCanvas.menuSelection);
		press(DOWN, DOWN, DOWN);
		assertEquals(3, GameCanvas.menuSelection);
		press(DOWN);
		assertEquals(0, GameCanvas.menuSelection);
		press(UP);
		assertEquals(3, GameCanvas.menuSelection);
	}

	@Test
	public void helpOpensEachPageAndGoesBackToTheMainMenu() throws Exception {
		toMainMenu();
		press(DOWN, SELECT);
		assertEquals(1000, GameCanvas.screen);
		// Help item i opens pages[i], and SELECT returns to the list at 1000 with item i still
		// selected.
		int[] pages = {1001, 1002, 3, 5};
		for (int item = 0; item < pages.length; item++) {
			assertEquals(item, GameCanvas.menuSelection);
			press(SELECT);
			assertEquals(pages[item], GameCanvas.screen);
			press(SELECT);
			assertEquals(1000, GameCanvas.screen);
			assertEquals(item, GameCanvas.menuSelection);
			press(DOWN);
		}
		// RIGHT_SOFT leaves help for the main menu, which still selects its help item, 1.
		press(RIGHT_SOFT);
		assertEquals(2, GameCanvas.screen);
		assertEquals(1, GameCanvas.menuSelection);
	}

	@Test
	public void soundSettingsToggleSoundAndWrapTheVolume() throws Exception {
		toMainMenu();
		press(DOWN, DOWN, SELECT);
		assertEquals(4, GameCanvas.screen);
		assertTrue(GameCanvas.soundOn);
		press(SELECT);
		assertFalse(GameCanvas.soundOn);
		press(LEFT_SOFT);
		assertTrue(GameCanvas.soundOn);

		// The volume starts at 3; LEFT wraps from 1 to 5, RIGHT from 5 to 1, and SELECT raises it
		// as RIGHT does, 1 to 2.
		press(DOWN);
		assertEquals(3, canvas.soundVolume);
		int[] downs = {2, 1, 5};
		for (int volume : downs) {
			press(LEFT);
			assertEquals(volume, canvas.soundVolume);
		}
		press(RIGHT);
		assertEquals(1, canvas.soundVolume);
		press(SELECT);
		assertEquals(2, canvas.soundVolume);

		press(RIGHT_SOFT);
		assertEquals(2, GameCanvas.screen);
	}
}
