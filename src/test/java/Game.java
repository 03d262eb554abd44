import javax.microedition.lcdui.Canvas;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the real MIDlet once, headless in MicroEmulator, and hands out its canvas.
 * A test holds the canvas's lock while it presses keys and ticks, so the game loop waits.
 */
class Game {

	private static MyCanvas canvas;
	/** The page the canvas showed when the MIDlet had just made it current. */
	static int pageAtStart = -1;

	static synchronized MyCanvas canvas() throws InterruptedException {
		if (canvas == null) {
			new Thread(new Runnable() {
				public void run() {
					// On a thread of its own, so this method can poll for the canvas.
					Headless.main(new String[] { "--usesystemclassloader", "MyMidlet" });
				}
			}).start();
			// Waits up to 200 × 50 ms = 10 s and returns null if no canvas shows up.
			for (int i = 0; i < 200 && canvas == null; i++) {
				Thread.sleep(50);
				// the display the MIDlet made; Display.getDisplay() here could race it and make another
				MIDletAccess m = MIDletBridge.getMIDletAccess();
				DisplayAccess d = m == null ? null : m.getDisplayAccess();
				if (m != null && m.midlet instanceof MyMidlet && d != null && d.getCurrent() instanceof MyCanvas) {
					canvas = (MyCanvas) d.getCurrent();
					// Read at once, before any test changes the page.
					pageAtStart = canvas.currPage;
				}
			}
		}
		return canvas;
	}

	/** Presses the key of a game action for one tick, then lets it go. */
	static void tap(MyCanvas c, int gameAction) {
		c.keyPressed(c.getKeyCode(gameAction));
		// The tick sees the press; the release counts on the tick after.
		c.tick();
		c.keyReleased(c.getKeyCode(gameAction));
	}

	/** Picks the sets and the mode on the select page and starts a round with FIRE, up to its fight page. */
	static void startFight(MyCanvas c, int fighter, int opponent, int mode) {
		// A test may have left any page, so start from select.
		c.currPage = MyCanvas.PAGE_SELECT;
		MyCanvas.pointer = fighter;
		MyCanvas.pointer1 = opponent;
		c.modePointer = mode;
		tap(c, Canvas.FIRE);
		// Up to 100 ticks; READY takes 24.
		for (int i = 0; i < 100 && c.currPage != MyCanvas.PAGE_FIGHT; i++)
			c.tick();
	}

	/** One tick of a player who punches: with the hero standing, FIRE next to the opponent; else wait. */
	static void punch(MyCanvas c) {
		if (c.hero.action == Hero.STAND) {
			// Flush against the opponent's left side, in punching reach.
			c.hero.xPosition = c.boss.xPosition - c.hero.width;
			tap(c, Canvas.FIRE);
		} else
			c.tick();
	}

	static void ticks(MyCanvas c, int n) {
		for (int i = 0; i < n; i++)
			c.tick();
	}
}
