package game;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts game.GameMidlet in MicroEmulator's Headless host, as the phone does, and plays it: keys
 * reach the canvas on the host's event thread, and the game's own frames are awaited by polling
 * its fields. The game's state is static, so each test class runs in a JVM of its own.
 */
public abstract class Phone {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
	static final int POUND = 35, STAR = 42;

	static MIDlet midlet;
	static GameCanvas canvas;

	@BeforeClass
	public static void startMidlet() throws InterruptedException {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "game.GameMidlet"});
		midlet = MIDletBridge.getCurrentMIDlet();
		poll("the game's canvas", () -> Display.getDisplay(midlet).getCurrent() instanceof GameCanvas);
		canvas = (GameCanvas) Display.getDisplay(midlet).getCurrent();
	}

	/**
	 * Runs the action on the host's event thread, between two frames, and waits for it; what it
	 * throws is thrown here.
	 */
	static void onEventThread(final Runnable action) throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		final Throwable[] thrown = new Throwable[1];
		Display.getDisplay(midlet).callSerially(new Runnable() {
			public void run() {
				try {
					action.run();
				} catch (Throwable t) {
					thrown[0] = t;
				} finally {
					done.countDown();
				}
			}
		});
		assertTrue("the event thread did not run the action", done.await(10, TimeUnit.SECONDS));
		if (thrown[0] instanceof Error)
			throw (Error) thrown[0];
		if (thrown[0] != null)
			throw new RuntimeException(thrown[0]);
	}

	/** Presses each key in turn, as the host delivers it, and lets the repaints it asks for finish. */
	static void press(int... keys) throws InterruptedException {
		for (final int key : keys)
			onEventThread(() -> canvas.keyPressed(key));
		onEventThread(() -> {
		});
	}

	/** Polls until the condition is true, failing after 20 s. */
	static void poll(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			Thread.sleep(5);
		}
	}

	/** Polls until the game's frames make the condition true, then lets that frame finish. */
	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		poll(what, condition);
		onEventThread(() -> {
		});
	}

	/** From the splash screens at start, through the title, to the main menu. */
	static void startToMainMenu() throws InterruptedException {
		press(SELECT);
		waitFor("the title", () -> GameCanvas.screen == 1);
		press(SELECT);
		waitFor("the main menu", () -> GameCanvas.screen == 2);
	}

	/** From the main menu through the opening story to the first level. */
	static void newGameFromMainMenu() throws InterruptedException {
		press(SELECT);
		waitFor("the opening story", () -> GameCanvas.screen == 1117);
		press(SELECT);
		waitFor("the first level", () -> GameCanvas.screen == 6);
	}

	static void startNewGame() throws InterruptedException {
		startToMainMenu();
		newGameFromMainMenu();
	}

	/** A Graphics that keeps the strings drawn on it and draws nothing. */
	static class TextGraphics extends Graphics {
		final List<String> strings = new ArrayList<String>();

		public void drawString(String text, int x, int y, int anchor) {
			strings.add(text);
		}

		public void setColor(int rgb) {
		}

		public void setFont(Font font) {
		}

		public Font getFont() {
			return null;
		}

		public void fillRect(int x, int y, int width, int height) {
		}

		public void drawImage(Image image, int x, int y, int anchor) {
		}
	}
}
