import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the real MIDlet once, headless in MicroEmulator, and hands out its canvas.
 * A test holds the canvas's lock while it presses keys and ticks, so the game loop waits.
 */
class Game {

	private static MyCanvas canvas;

	static synchronized MyCanvas canvas() throws InterruptedException {
		if (canvas == null) {
			new Thread(new Runnable() {
				public void run() {
					Headless.main(new String[] { "--usesystemclassloader", "MyMidlet" });
				}
			}).start();
			for (int i = 0; i < 200 && canvas == null; i++) {
				Thread.sleep(50);
				MIDlet m = MIDletBridge.getCurrentMIDlet();
				if (m instanceof MyMidlet && Display.getDisplay(m).getCurrent() instanceof MyCanvas)
					canvas = (MyCanvas) Display.getDisplay(m).getCurrent();
			}
		}
		return canvas;
	}

	/** Presses the key of a game action for one tick, then lets it go. */
	static void tap(MyCanvas c, int gameAction) {
		c.keyPressed(c.getKeyCode(gameAction));
		c.tick();
		c.keyReleased(c.getKeyCode(gameAction));
	}

	static void ticks(MyCanvas c, int n) {
		for (int i = 0; i < n; i++)
			c.tick();
	}
}
