/*
 * Drives fights through the real canvas. Each test starts a round with Game.startFight, then mixes
 * key presses with direct tick() calls while it holds the canvas's lock, so the MIDlet's own loop
 * thread blocks in tick() and cannot move the game between steps. Results are read straight from
 * the canvas's fields and from its hero and boss. The expected damage is looked up by difficulty
 * mode.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class FightTest {

	/**
	 * Life the opponent is expected to lose per landed hero blow, indexed by mode; in mode 1 the
	 * boss goes from 100 to 96.
	 */
	private static final int[] HERO_DAMAGE = { 7, 4, 2 };
	/**
	 * Life the hero is expected to lose per opponent hit, indexed by mode; in mode 0 life goes
	 * from 100 to 90.
	 */
	private static final int[] BOSS_DAMAGE = { 10, 8, 6 };

	@Test
	public void fireLandsAPunchWithTheModesDamageInEachSet() throws Exception {
		MyCanvas c = Game.canvas();
		synchronized (c) {
			for (int mode = 0; mode < 3; mode++) {
				// Fighter set, opponent set and mode all equal the loop index, so each character
				// set is tried once, each with a different mode.
				Game.startFight(c, mode, mode, mode);
				int before = c.boss.Bosslife;
				boolean punched = false;
				// Stops at the first tick in which the opponent's life changes, so the assertion
				// below checks a single blow and not the sum of several.
				for (int i = 0; i < 400 && c.boss.Bosslife == before; i++) {
					Game.punch(c);
					punched |= c.hero.action == Hero.HIT_1 || c.hero.action == Hero.HIT_2;
				}
				assertTrue("set " + mode + ": a punch lands", punched);
				assertEquals("mode " + mode, before - HERO_DAMAGE[mode], c.boss.Bosslife);
			}
		}
	}

	@Test
	public void opponentsHitTakesTheModesDamage() throws Exception {
		MyCanvas c = Game.canvas();
		synchronized (c) {
			for (int mode = 0; mode < 3; mode++) {
				Game.startFight(c, 0, 0, mode);
				// Puts the opponent flush against the hero's right edge, so it can strike without
				// walking.
				c.boss.xPosition = c.hero.xPosition + c.hero.width;
				for (int i = 0; i < 1000 && c.life == 100; i++)
					c.tick();
				assertEquals("mode " + mode, 100 - BOSS_DAMAGE[mode], c.life);
				assertEquals(Hero.HURT, c.hero.action);
			}
		}
	}

	@Test
	public void rightHeldRunsToTheOpponentAndNotThroughIt() throws Exception {
		MyCanvas c = Game.canvas();
		synchronized (c) {
			Game.startFight(c, 1, 2, 0);
			int start = c.hero.xPosition;
			c.keyPressed(c.getKeyCode(Canvas.RIGHT));
			// Sixty ticks are five seconds at 12 ticks a second, which is ample time to reach the
			// opponent if nothing stopped the hero.
			for (int i = 0; i < 60; i++) {
				c.tick();
				assertTrue("tick " + i, c.hero.xPosition < c.boss.xPosition);
			}
			// Held keys live in a static list shared with later tests; releasing RIGHT keeps the
			// next test from seeing it held.
			c.keyReleased(c.getKeyCode(Canvas.RIGHT));
			assertTrue(c.hero.xPosition > start);
		}
	}

	@Test
	public void powerAttackNeedsMagic() throws Exception {
		MyCanvas c = Game.canvas();
		synchronized (c) {
			Game.startFight(c, 0, 0, 0);
			c.magicLife_H = 0;
			// keyLock is static and is set while the opponent attacks, so clearing it just before
			// each tap lets GAME_B reach the hero.
			MyCanvas.keyLock = false;
			Game.tap(c, Canvas.GAME_B);
			assertEquals(Hero.STAND, c.hero.action);
			assertEquals(0, c.magicLife_H);
			c.magicLife_H = 100;
			MyCanvas.keyLock = false;
			Game.tap(c, Canvas.GAME_B);
			assertEquals(Hero.POWER_ATTACK, c.hero.action);
			// One power attack costs 50 of the 100 magic.
			assertEquals(50, c.magicLife_H);
		}
	}

	@Test
	public void powerAttackSendsAProjectileThatHitsTheOpponent() throws Exception {
		MyCanvas c = Game.canvas();
		synchronized (c) {
			Game.startFight(c, 0, 0, 0);
			MyCanvas.keyLock = false;
			Game.tap(c, Canvas.GAME_B);
			boolean sent = false;
			for (int i = 0; i < 60 && c.boss.Bosslife == 100; i++) {
				c.tick();
				sent |= c.elementArr.size() == 1;
			}
			assertTrue("a projectile flies", sent);
			assertEquals(100 - HERO_DAMAGE[0], c.boss.Bosslife);
			// drawElements removes an element from its list once that element reports itself
			// hidden.
			assertEquals("the projectile is gone once it hit", 0, c.elementArr.size());
		}
	}

	@Test
	public void aJumpDoesNotHitAnOpponentWhoBlocks() throws Exception {
		MyCanvas c = Game.canvas();
		synchronized (c) {
			Game.startFight(c, 1, 0, 0);
			c.hero.xPosition = c.boss.xPosition - c.hero.width;
			MyCanvas.keyLock = false;
			c.boss.setAction(Boss.DEFENCE);
			Game.tap(c, Canvas.UP);
			for (int i = 0; i < 10 && c.hero.action == Hero.JUMP; i++) {
				// The stance is forced again before every tick, so the opponent's own update
				// cannot leave it in the middle of the jump.
				c.boss.setAction(Boss.DEFENCE);
				c.tick();
			}
			assertEquals("the jump went through its hit frame", Hero.FALL, c.hero.action);
			assertEquals(100, c.boss.Bosslife);
		}
	}

	@Test
	public void opponentsPowerAttackFromAfarIsCarriedOutAndFreesTheKeys() throws Exception {
		MyCanvas c = Game.canvas();
		synchronized (c) {
			Game.startFight(c, 0, 0, 0);
			// the hero stands far off; the opponent has not run far yet and chooses on its next idle tick
			for (int i = 0; i < 1000 && c.magicLife_E == 100; i++) {
				c.hero.xPosition = 0;
				c.boss.xPosition = c.canvasWidth - c.boss.width;
				// tempX and waitCtr are reset on every tick, together with both positions, to hold
				// the opponent in the state described above until it spends magic.
				c.boss.tempX = 0;
				c.boss.waitCtr = 5;
				c.tick();
			}
			assertEquals(50, c.magicLife_E);
			assertEquals(Boss.POWER_ATTACK, c.boss.action);
			boolean sent = false;
			for (int i = 0; i < 100 && c.boss.action == Boss.POWER_ATTACK; i++) {
				c.tick();
				sent |= c.elementArr.size() == 1;
			}
			assertTrue("a projectile flies", sent);
			assertFalse("the keys are free again", MyCanvas.keyLock);
		}
	}
}
