import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The game's screen and loop. Pages: the select page (where the game starts), 18 a round's start,
 * the fight, and 24 a round's end. A thread of its own runs tick() about FPS times a second.
 */
public class MyCanvas extends GameCanvas implements Runnable {

	/**
	 * A tick is due every 1000 / 12 = 83 ms; a second of the round timer lasts FPS ticks.
	 */
	static final int FPS = 12;
	static final int PAGE_SELECT = 0;
	static final int PAGE_READY = 18;
	static final int PAGE_FIGHT = 20;
	static final int PAGE_RESULT = 24;
	/** Clip tables of the character sets 0, 1, 2. */
	private static final String[] CLIP_FILES = { "/ho", "/h2", "/h3" };

	/** Character set of the player's fighter and of the opponent: 0, 1 or 2. */
	static int pointer, pointer1;
	/** Difficulty 0, 1 or 2. */
	int modePointer;
	/** Input locked while the opponent attacks. */
	static boolean keyLock;

	Hero hero;
	Boss boss;
	int life, magicLife_H, magicLife_E, timeStr;
	int currPage = PAGE_SELECT;
	boolean isGroundTouched, isGroundShake;
	short[] clipArrH, clipArrE;
	Image effectsImg, effectsImg1;
	int canvasWidth, canvasHeight, groundY;
	int shutterY, shutterMaxY;
	int winCnt, playerWinCnt, AIWinCnt;
	// named by Hero and Elements; no rule of this game depends on them
	int gameLevel, HeroXposOnScr;
	int[][] levelTileMap;

	/** The game loop's thread; another start() or stop() ends it. */
	volatile Thread loop;
	/** Row of the select page: 0 the fighter's set, 1 the opponent's set, 2 the mode. */
	int selectRow;

	private final Random rand = new Random();
	final Vector topLayerElements = new Vector();
	final Vector elementArr = new Vector();
	private int shakeCtr, pageTicks;
	private final Player[] sounds = new Player[3];
	private static final String[] SOUND_FILES = { "/win.wav", "/death.wav", "/hit.wav" };

	// key ids: held now, went down this tick, went up this tick, and those waiting for the next tick
	private static final Vector keysHeld = new Vector();
	private static Vector keysPressed = new Vector(), keysReleased = new Vector();
	private static Vector nextPressed = new Vector(), nextReleased = new Vector(), laterReleased = new Vector();

	public MyCanvas() {
		// With false, key events still reach keyPressed and keyReleased, which feed the key
		// vectors.
		super(false);
		canvasWidth = getWidth();
		canvasHeight = getHeight();
		groundY = canvasHeight - 16;
		try {
			effectsImg = Image.createImage("/effects.png");
			effectsImg1 = Image.createImage("/projectile.png");
		} catch (Exception e) {
			// The game goes on with the images left null.
			System.out.println("err in canvas image " + e);
		}
		for (int i = 0; i < sounds.length; i++) {
			try {
				sounds[i] = Manager.createPlayer(getClass().getResourceAsStream(SOUND_FILES[i]), "audio/x-wav");
				sounds[i].realize();
			} catch (Exception e) {
				System.out.println("err in sound " + SOUND_FILES[i] + " " + e);
			}
		}
	}

	void start() {
		loop = new Thread(this);
		loop.start();
	}

	void stop() {
		loop = null;
	}

	public void run() {
		// Ends once stop() clears loop or a later start() swaps in a new thread.
		while (loop == Thread.currentThread()) {
			long begin = System.currentTimeMillis();
			tick();
			try {
				// Sleeps what is left of the tick, at least 1 ms: a 30 ms tick sleeps 53 ms.
				Thread.sleep(Math.max(1, 1000 / FPS - (System.currentTimeMillis() - begin)));
			} catch (InterruptedException e) {
				System.out.println("err in run " + e);
			}
		}
	}

	/** One step of the game: keys, the page's rules, then the picture. */
	synchronized void tick() {
		readKeys();
		Graphics g = getGraphics();
		if (currPage == PAGE_SELECT) {
			updateSelect();
			drawSelect(g);
		} else {
			updateRound();
			drawRound(g);
			// after drawing: the opponent's WIN sets page 24 again on each of its updates
			if (currPage == PAGE_RESULT && shutterY >= shutterMaxY && haveKeyPressed(256))
				currPage = PAGE_SELECT;
		}
		flushGraphics();
	}

	private void updateSelect() {
		// Adding 2 steps back by one under % 3, so LEFT from 0 gives 2 and the sum never goes
		// negative.
		int step = haveKeyPressed(4) ? 1 : haveKeyPressed(64) ? 2 : 0;
		if (selectRow == 0)
			pointer = (pointer + step) % 3;
		else if (selectRow == 1)
			pointer1 = (pointer1 + step) % 3;
		else
			modePointer = (modePointer + step) % 3;
		// DOWN adds 1 and UP adds 2, wrapping the same way.
		selectRow = (selectRow + (haveKeyPressed(16) ? 1 : haveKeyPressed(1) ? 2 : 0)) % 3;
		if (haveKeyPressed(256))
			startRound();
	}

	/** A new round with the selected sets and mode: full lives and magic, the fighters on the ground. */
	void startRound() {
		life = magicLife_H = magicLife_E = 100;
		timeStr = 60;
		keyLock = false;
		isGroundShake = false;
		topLayerElements.removeAllElements();
		elementArr.removeAllElements();
		shutterY = 0;
		pageTicks = 0;
		clipArrH = convertBytetoShort(readFile(CLIP_FILES[pointer]));
		// Entries 2 and 3 of a clip table are width and height, as for the boss below. The hero
		// stands 8 px from the left with its feet on groundY.
		hero = new Hero(8, groundY - clipArrH[3], clipArrH[2], clipArrH[3], 1, 0, false, this);
		hero.initResources();
		boss = new Boss(0, 0, 0, 0, -1, 1, 0, this); // loads its images and clipArrE
		// Only after the constructor has clipArrE loaded, so the size and place come after it.
		boss.width = clipArrE[2];
		boss.height = clipArrE[3];
		boss.xPosition = canvasWidth - 8 - boss.width;
		boss.yPosition = groundY - boss.height;
		currPage = PAGE_READY;
	}

	/** READY for about two seconds, then the fight with its timer; on page 24 the shutter closes and the hero rests. */
	private void updateRound() {
		pageTicks++;
		// READY lasts 2 * FPS = 24 ticks.
		if (currPage == PAGE_READY && pageTicks >= 2 * FPS) {
			currPage = PAGE_FIGHT;
			pageTicks = 0;
		} else if (currPage == PAGE_FIGHT && pageTicks >= FPS) {
			pageTicks = 0;
			// The timer stops at 0.
			if (timeStr > 0)
				timeStr--;
		} else if (currPage == PAGE_RESULT) {
			shutterY = Math.min(shutterY + 4, shutterMaxY);
			// Skips the hero's update and the clamps, so nobody moves behind the shutter.
			return;
		}
		// Taken before hero.update(), so Hero sees where it stood at the start of the tick.
		isGroundTouched = hero.yPosition + hero.height >= groundY;
		hero.update();
		// Clamps after the update: the hero never sinks under the ground or leaves the screen, and
		// the boss stays on screen.
		hero.yPosition = Math.min(hero.yPosition, groundY - hero.height);
		hero.xPosition = Math.max(0, Math.min(hero.xPosition, canvasWidth - hero.width));
		boss.xPosition = Math.max(0, Math.min(boss.xPosition, canvasWidth - boss.width));
	}

	private void drawRound(Graphics g) {
		int shake = 0;
		if (isGroundShake) {
			// Alternates +3 and -3 px for six ticks, then stops.
			shake = (shakeCtr & 1) == 0 ? 3 : -3;
			if (++shakeCtr > 5) {
				isGroundShake = false;
				shakeCtr = 0;
			}
		}
		g.translate(0, shake);
		g.setColor(0x5078B4);
		// Starts 3 px above the top and the ground ends 3 px below the screen, so a 3 px shift
		// leaves no gap.
		g.fillRect(0, -3, canvasWidth, groundY + 3);
		g.setColor(0x7A5A3A);
		g.fillRect(0, groundY, canvasWidth, canvasHeight - groundY + 3);
		boss.draw(g);
		hero.draw(g);
		drawElements(g, elementArr);
		drawElements(g, topLayerElements);
		// Undone before the bars and texts, so these do not shake.
		g.translate(0, -shake);
		drawBar(g, 4, 4, life, 0xE02020);
		drawBar(g, canvasWidth - 64, 4, boss.Bosslife, 0xE02020);
		drawBar(g, 4, 12, magicLife_H, 0x2060E0);
		drawBar(g, canvasWidth - 64, 12, magicLife_E, 0x2060E0);
		g.setColor(0xFFFFFF);
		g.drawString(String.valueOf(timeStr), canvasWidth >> 1, 2, Graphics.TOP | Graphics.HCENTER);
		if (currPage == PAGE_READY) {
			g.setColor(0xFFFF00);
			g.drawString("READY", canvasWidth >> 1, canvasHeight >> 2, Graphics.TOP | Graphics.HCENTER);
		} else if (currPage == PAGE_RESULT) {
			g.setColor(0x000000);
			g.fillRect(0, 0, canvasWidth, shutterY);
			g.fillRect(0, canvasHeight - shutterY, canvasWidth, shutterY);
			if (shutterY >= shutterMaxY) {
				g.setColor(0xFFFFFF);
				g.drawString(hero.action == Hero.WIN ? "YOU WIN" : "YOU LOSE", canvasWidth >> 1, 16, Graphics.TOP | Graphics.HCENTER);
				g.drawString("Player " + playerWinCnt + " : " + AIWinCnt + " CPU", canvasWidth >> 1, canvasHeight - 44, Graphics.TOP | Graphics.HCENTER);
				g.drawString("FIRE: select", canvasWidth >> 1, canvasHeight - 24, Graphics.TOP | Graphics.HCENTER);
			}
		}
	}

	/** Draws each element of the list and drops the hidden ones. */
	private void drawElements(Graphics g, Vector list) {
		// i-- keeps the element that moves into slot i from being skipped.
		for (int i = 0; i < list.size(); i++) {
			Elements e = (Elements) list.elementAt(i);
			e.draw(g);
			if (e.hidden)
				list.removeElementAt(i--);
		}
	}

	private void drawBar(Graphics g, int x, int y, int value, int color) {
		g.setColor(0x000000);
		g.fillRect(x, y, 60, 6);
		g.setColor(color);
		// 60 px is full: 50 gives 30 px, and a negative value draws none.
		g.fillRect(x, y, Math.max(0, value) * 60 / 100, 6);
	}

	private void drawSelect(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		g.setColor(0xFFFFFF);
		g.drawString("SELECT", canvasWidth >> 1, 10, Graphics.TOP | Graphics.HCENTER);
		String[] rows = { "Fighter: " + pointer, "Opponent: " + pointer1, "Mode: " + modePointer };
		for (int i = 0; i < rows.length; i++) {
			g.setColor(i == selectRow ? 0xFFFF00 : 0xFFFFFF);
			g.drawString((i == selectRow ? "> " : "  ") + rows[i], 20, 40 + 22 * i, Graphics.TOP | Graphics.LEFT);
		}
		g.setColor(0xFFFFFF);
		g.drawString("FIRE: fight", canvasWidth >> 1, canvasHeight - 30, Graphics.TOP | Graphics.HCENTER);
	}

	// ---- keys ----

	/** Game actions to the ids that Hero asks about; any other key keeps its own key code. */
	int keyId(int keyCode) {
		switch (getGameAction(keyCode)) {
		case UP: return 1;
		case GAME_A: return 2;
		case RIGHT: return 4;
		case DOWN: return 16;
		case LEFT: return 64;
		case FIRE: return 256;
		case GAME_B: return 1024;
		}
		return keyCode;
	}

	protected void keyPressed(int keyCode) {
		Integer id = new Integer(keyId(keyCode));
		synchronized (keysHeld) {
			if (!keysHeld.contains(id))
				keysHeld.addElement(id);
			// Every press goes to the next tick, even when the key is already held.
			nextPressed.addElement(id);
		}
	}

	protected void keyReleased(int keyCode) {
		Integer id = new Integer(keyId(keyCode));
		synchronized (keysHeld) {
			keysHeld.removeElement(id);
			nextReleased.addElement(id);
		}
	}

	/** Pressed and released states last one tick; a key let go in the tick it went down is seen up on the next. */
	private static void readKeys() {
		synchronized (keysHeld) {
			// New vectors, so events the event thread adds from here on count for the next tick.
			keysPressed = nextPressed;
			nextPressed = new Vector();
			keysReleased = laterReleased;
			laterReleased = new Vector();
			for (int i = 0; i < nextReleased.size(); i++) {
				Object id = nextReleased.elementAt(i);
				(keysPressed.contains(id) ? laterReleased : keysReleased).addElement(id);
			}
			nextReleased = new Vector();
		}
	}

	static boolean haveKeyPressed(int k) {
		return keysPressed.contains(new Integer(k));
	}

	static boolean haveKeyHold(int k) {
		synchronized (keysHeld) {
			return keysHeld.contains(new Integer(k));
		}
	}

	static boolean haveKeyReleased(int k) {
		return keysReleased.contains(new Integer(k));
	}

	// ---- helpers of Hero, Boss and Elements ----

	static boolean intersectsOfSprites(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		// Edges that only touch do not overlap: x1 = 0, w1 = 10 and x2 = 10 give false.
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	boolean isInView(int x, int y, int w, int h) {
		return intersectsOfSprites(x, y, w, h, 0, 0, canvasWidth, canvasHeight);
	}

	/** A random int from min to max, both included. */
	int random(int min, int max) {
		// random(3, 4) calls nextInt(2) and gives 3 or 4. With max < min, nextInt throws.
		return min + rand.nextInt(max - min + 1);
	}

	/** Fixed point, 512 = 1.0. */
	int sin(int deg) {
		// The cast truncates toward zero: sin(90) is 512, cos(180) is -512.
		return (int) (Math.sin(Math.toRadians(deg)) * 512);
	}

	int cos(int deg) {
		return (int) (Math.cos(Math.toRadians(deg)) * 512);
	}

	void get_Image(Graphics g, int x, int y, Image img, int sx, int sy, int w, int h) {
		g.drawRegion(img, sx, sy, w, h, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/** Hit effects, drawn over the fighters. */
	void addTopLayerElement(Elements e) {
		topLayerElements.addElement(e);
	}

	/** Projectiles. */
	void addElementArr(Elements e) {
		elementArr.addElement(e);
	}

	/** 1 win, 2 death, 3 hit; a sound already playing is not started again. */
	void playSound(int n) {
		try {
			// n counts from 1. Any n outside 1 to 3 throws here, and the catch prints it.
			Player p = sounds[n - 1];
			// no player where the machine has no audio line: its error was printed when it was made
			if (p != null && p.getState() != Player.STARTED) {
				// Rewinds a player that has played to its end.
				p.setMediaTime(0);
				p.start();
			}
		} catch (Exception e) {
			System.out.println("err in playSound " + n + " " + e);
		}
	}

	byte[] readFile(String name) {
		try {
			InputStream in = getClass().getResourceAsStream(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[512];
			int n;
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			System.out.println("err in readFile " + name + " " + e);
			// Returns null when the resource is missing or cannot be read.
			return null;
		}
	}

	/** Big-endian byte pairs to shorts. */
	short[] convertBytetoShort(byte[] bytes) {
		// An odd last byte is dropped. The high byte keeps its sign: 0x01 0x02 gives 258, 0xFF
		// 0xFE gives -2.
		short[] s = new short[bytes.length / 2];
		for (int i = 0; i < s.length; i++)
			s[i] = (short) ((bytes[2 * i] << 8) | (bytes[2 * i + 1] & 0xFF));
		return s;
	}
}
