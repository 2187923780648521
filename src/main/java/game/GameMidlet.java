/*
 * Shows a GameCanvas and runs a loop thread that repaints it, after a 75 ms wait, whenever its
 * static needsRepaint flag is set, until its static exitRequested flag ends the MIDlet.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet implements Runnable {

	private GameCanvas canvas = new GameCanvas();
	private Thread thread;

	public void destroyApp(boolean unconditional) {
	}

	public void pauseApp() {
	}

	public void run() {
		try {
			do {
				if(GameCanvas.needsRepaint) {
					Thread.sleep(75);
					// The flag is cleared before repainting, so a request set during the paint
					// triggers another pass.
					GameCanvas.needsRepaint = false;
					canvas.repaint();
				}
			} while (!GameCanvas.exitRequested);
			destroyApp(false);
			notifyDestroyed();
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	public void startApp() {		
		Display.getDisplay(this).setCurrent(canvas); 
		// startApp can run again after a pause, so the null check keeps to one loop thread.
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

}
