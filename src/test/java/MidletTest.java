/*
 * Checks the start-up and input side of the canvas. It covers the MIDlet showing the canvas on the
 * select page with its loop thread running, how the select keys move through rows and values, how
 * key states are timed across ticks, and the range of random(). The key tests hold the canvas's
 * lock, so only their own tick() calls read keys.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MidletTest {

	@Test
	public void startsWithTheCanvasOnTheSelectPage() throws Exception {
		MyCanvas c = Game.canvas();
		assertNotNull("the MIDlet's current screen is MyCanvas", c);
		assertTrue("its game loop runs", c.loop.isAlive());
		// The shared canvas has usually moved on by the time this runs, so the page is taken from
		// what Game recorded when the canvas first became current.
		assertEquals(MyCanvas.PAGE_SELECT, Game.pageAtStart);
	}

	@Test
	public void selectKeysChangeTheRowsAndWrap() throws Exception {
		MyCanvas c = Game.canvas();
		synchronized (c) {
			c.currPage = MyCanvas.PAGE_SELECT;
			c.selectRow = 0;
			MyCanvas.pointer = MyCanvas.pointer1 = c.modePointer = 0;
			// Each tap is one tick. RIGHT adds 1 and LEFT adds 2 modulo 3, so two LEFTs from 1 go
			// to 0 and then to 2.
			Game.tap(c, Canvas.RIGHT);
			assertEquals(1, MyCanvas.pointer);
			Game.tap(c, Canvas.LEFT);
			Game.tap(c, Canvas.LEFT);
			assertEquals("LEFT from 0 wraps to 2", 2, MyCanvas.pointer);
			Game.tap(c, Canvas.DOWN);
			Game.tap(c, Canvas.RIGHT);
			assertEquals(1, MyCanvas.pointer1);
			Game.tap(c, Canvas.DOWN);
			Game.tap(c, Canvas.RIGHT);
			Game.tap(c, Canvas.RIGHT);
			Game.tap(c, Canvas.RIGHT);
			assertEquals("RIGHT from 2 wraps to 0", 0, c.modePointer);
			Game.tap(c, Canvas.LEFT);
			assertEquals(2, c.modePointer);
			Game.tap(c, Canvas.DOWN);
			assertEquals("DOWN from the last row wraps to the first", 0, c.selectRow);
			Game.tap(c, Canvas.UP);
			assertEquals(2, c.selectRow);
			assertEquals("other rows kept", 2, MyCanvas.pointer);
			assertEquals(1, MyCanvas.pointer1);
		}
	}

	@Test
	public void keyStatesLastOneTickAndATapIsSeenUpOnTheNextTick() throws Exception {
		MyCanvas c = Game.canvas();
		int fire = c.getKeyCode(Canvas.FIRE);
		synchronized (c) {
			c.keyPressed(c.getKeyCode(Canvas.GAME_B));
			// 55 is the MIDP code of the 7 key. keyId has no case for it, so it is stored as 55.
			c.keyPressed(55);
			c.tick();
			assertTrue("GAME_B is 1024", MyCanvas.haveKeyPressed(1024));
			assertTrue("7 keeps its key code", MyCanvas.haveKeyHold(55));
			c.keyReleased(c.getKeyCode(Canvas.GAME_B));
			c.keyReleased(55);
			c.keyPressed(fire);
			// FIRE is pressed and released before the same tick. readKeys counts FIRE as pressed
			// and, because it went down in that tick, moves its release to laterReleased, while
			// GAME_B's release shows at once.
			c.keyReleased(fire);
			c.tick();
			assertTrue(MyCanvas.haveKeyPressed(256));
			assertFalse("a tap is seen up on the next tick", MyCanvas.haveKeyReleased(256));
			assertTrue(MyCanvas.haveKeyReleased(1024));
			c.keyPressed(fire);
			c.keyReleased(fire);
			// On this tick the deferred release of the earlier tap arrives, and the new tap's
			// release is deferred again.
			c.tick();
			assertTrue("tapped again in the next tick", MyCanvas.haveKeyPressed(256));
			assertTrue("the first tap's release still comes", MyCanvas.haveKeyReleased(256));
			c.tick();
			assertFalse(MyCanvas.haveKeyPressed(256));
			assertTrue(MyCanvas.haveKeyReleased(256));
			c.tick();
			assertFalse(MyCanvas.haveKeyReleased(256) || MyCanvas.haveKeyHold(256) || MyCanvas.haveKeyHold(55));
		}
	}

	@Test
	public void randomGivesBothBoundsAndNothingOutside() throws Exception {
		MyCanvas c = Game.canvas();
		boolean low = false, high = false;
		for (int i = 0; i < 2000; i++) {
			// random adds nextInt(max - min + 1) to min, so random(3, 4) draws from nextInt(2) and
			// gives only 3 or 4; 2000 draws make missing either bound vanishingly unlikely.
			int r = c.random(3, 4);
			assertTrue(r == 3 || r == 4);
			low |= r == 3;
			high |= r == 4;
			int p = c.random(0, 100);
			assertTrue(p >= 0 && p <= 100);
		}
		assertTrue(low && high);
	}
}
