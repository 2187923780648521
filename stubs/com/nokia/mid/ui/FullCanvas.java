/*
 * Stand-in for Nokia's full-screen canvas (Nokia UI API), which no registry serves. It is a
 * MIDP 2.0 Canvas in full-screen mode: getWidth and getHeight give the whole display, and both
 * soft keys (-6, -7) reach keyPressed.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
