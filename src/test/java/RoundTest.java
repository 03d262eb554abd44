/*
 * Plays whole rounds to the result page. It checks who gets the win by knockout or by timeout,
 * that each win is counted once, that the shutter closes, that the READY page pauses, and the way
 * back through select into a fresh round. The win counters persist on the shared canvas, so each
 * test compares against the counts it read beforehand.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class RoundTest {

	/**
	 * Ticks until the result page is reached or maxTicks run out, then fails if the page was not
	 * reached.
	 */
	private static void untilResult(MyCanvas c, int maxTicks) {
		for (int i = 0; i < maxTicks && c.currPage != MyCanvas.PAGE_RESULT; i++)
			c.tick();
		assertEquals(MyCanvas.PAGE_RESULT, c.currPage);
	}

	@Test
	public void opponentKnockedOutByPunchesGivesThePlayerTheRoundOnce() throws Exception {
		MyCanvas c = Game.canvas();
		synchronized (c) {
			Game.startFight(c, 0, 0, 0);
			int player = c.playerWinCnt, ai = c.AIWinCnt;
			// A hero blow in mode 0 does 7, so two landed punches take the opponent from 10 to 3
			// and then to -4.
			c.boss.Bosslife = 10;
			for (int i = 0; i < 600 && c.currPage == MyCanvas.PAGE_FIGHT; i++)
				Game.punch(c);
			// With at most one tick allowed, this mainly asserts that the fight ended on the
			// result page.
			untilResult(c, 1);
			assertTrue(c.boss.Bosslife <= 0);
			// Thirty more ticks on the result page check that staying there does not count the win
			// again. At 4 pixels a tick they also let the shutter finish closing.
			Game.ticks(c, 30);
			assertEquals("counted once", player + 1, c.playerWinCnt);
			assertEquals(ai, c.AIWinCnt);
			assertEquals("the shutter closed", c.shutterMaxY, c.shutterY);
		}
	}

	@Test
	public void heroKnockedOutGivesTheOpponentTheRoundOnce() throws Exception {
		MyCanvas c = Game.canvas();
		synchronized (c) {
			Game.startFight(c, 2, 1, 0);
			int player = c.playerWinCnt, ai = c.AIWinCnt;
			// In mode 0 one opponent hit does 10, so a single hit ends the hero.
			c.life = 10;
			c.boss.xPosition = c.hero.xPosition + c.hero.width;
			untilResult(c, 1000);
			assertTrue(c.life <= 0);
			assertEquals(Hero.DIE, c.hero.action);
			Game.ticks(c, 30);
			assertEquals("counted once", ai + 1, c.AIWinCnt);
			assertEquals(player, c.playerWinCnt);
		}
	}

	@Test
	public void timeOutGivesTheRoundToTheSideAheadOnLife() throws Exception {
		MyCanvas c = Game.canvas();
		synchronized (c) {
			for (int ahead = 0; ahead < 2; ahead++) {
				Game.startFight(c, 0, 0, 2);
				int player = c.playerWinCnt, ai = c.AIWinCnt;
				// pageTicks was reset when the fight page began, so FPS - 1 ticks reach 11 and
				// leave the timer at 1; the next tick reaches 12 and counts it down to 0.
				c.timeStr = 1;
				// In pass 0 the hero trails 20 to 100 and a CPU win is expected; pass 1 reverses
				// it. The player's count therefore rises by ahead and the CPU's by 1 - ahead.
				c.life = ahead == 1 ? 100 : 20;
				c.boss.Bosslife = (byte) (ahead == 1 ? 20 : 100);
				Game.ticks(c, MyCanvas.FPS - 1);
				assertEquals("a second lasts FPS ticks", 1, c.timeStr);
				c.tick();
				assertEquals(0, c.timeStr);
				untilResult(c, 200);
				assertEquals("the timer stops at 0", 0, c.timeStr);
				assertTrue("both still stand", c.life > 0 && c.boss.Bosslife > 0);
				assertEquals(player + ahead, c.playerWinCnt);
				assertEquals(ai + 1 - ahead, c.AIWinCnt);
			}
		}
	}

	@Test
	public void readyPageIgnoresKeysAndHoldsTheTimer() throws Exception {
		MyCanvas c = Game.canvas();
		synchronized (c) {
			c.currPage = MyCanvas.PAGE_SELECT;
			Game.tap(c, Canvas.FIRE);
			assertEquals(MyCanvas.PAGE_READY, c.currPage);
			int x = c.hero.xPosition;
			int[] keys = { Canvas.FIRE, Canvas.RIGHT, Canvas.UP, Canvas.DOWN, Canvas.GAME_B };
			for (int i = 0; i < keys.length; i++) {
				Game.tap(c, keys[i]);
				assertEquals(Hero.STAND, c.hero.action);
			}
			assertEquals(x, c.hero.xPosition);
			assertEquals(100, c.magicLife_H);
			// The FIRE tap started the round with pageTicks at 0, and the five taps made 5 ticks.
			// 17 more reach 22, short of the 24 (2 * FPS) that open the fight, and 2 more reach
			// it.
			Game.ticks(c, 2 * MyCanvas.FPS - keys.length - 2);
			assertEquals(MyCanvas.PAGE_READY, c.currPage);
			assertEquals(60, c.timeStr);
			Game.ticks(c, 2);
			assertEquals(MyCanvas.PAGE_FIGHT, c.currPage);
		}
	}

	@Test
	public void fireOnTheResultPageGoesBackToSelectAndANewRoundStartsFresh() throws Exception {
		MyCanvas c = Game.canvas();
		synchronized (c) {
			Game.startFight(c, 0, 0, 0);
			c.life = 0;
			c.magicLife_H = 0;
			untilResult(c, 100);
			int player = c.playerWinCnt, ai = c.AIWinCnt;
			Game.tap(c, Canvas.FIRE);
			// tick() leaves the result page only once shutterY has reached shutterMaxY, so an
			// early FIRE is ignored.
			assertEquals("not while the shutter closes", MyCanvas.PAGE_RESULT, c.currPage);
			Game.ticks(c, 20);
			Game.tap(c, Canvas.FIRE);
			assertEquals(MyCanvas.PAGE_SELECT, c.currPage);
			Game.tap(c, Canvas.FIRE);
			assertEquals(MyCanvas.PAGE_READY, c.currPage);
			assertEquals(100, c.life);
			assertEquals(100, c.boss.Bosslife);
			assertEquals(100, c.magicLife_H);
			assertEquals(60, c.timeStr);
			assertEquals(0, c.shutterY);
			assertFalse(MyCanvas.keyLock);
			// startRound resets lives, magic, the timer, the shutter and keyLock, but not the win
			// counts.
			assertEquals(player, c.playerWinCnt);
			assertEquals(ai, c.AIWinCnt);
		}
	}
}
