/*
 * Runs a computer-controlled opponent that fights canvas.hero. Each call to draw() first calls
 * update(), which advances the current action's animation frame, tests attack hits against the
 * hero and picks the next action, and then draws one clipped region of a sprite sheet.
 * MyCanvas.pointer1 selects the variant, meaning which images, clip table and frame ranges apply,
 * and every action branch switches on it again. Actions change through setAction(), which resets
 * counters, sets the image index and start frame, and takes or releases canvas.keyLock. A hit on
 * the boss arrives as the isHitBoss flag, and update() handles it at the end of the tick with
 * knockback, damage by canvas.modePointer, and HURT or DIE.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * State is split between this object and the canvas. The boss reads canvas.hero, canvas.life,
 * canvas.timeStr, canvas.currPage and canvas.modePointer. It writes canvas.keyLock,
 * canvas.clipArrE, canvas.magicLife_E, canvas.AIWinCnt, canvas.isGroundShake, and the hero's
 * position and isHit.
 */
public class Boss {
	private MyCanvas canvas;
	/**
	 * Top-left position in pixels. RUN and MOVE_BACK shift xPosition by 3 per tick, and a
	 * processed hit adds 18. Centres are taken as xPosition + width/2.
	 */
	int xPosition;
	int yPosition;
	/**
	 * Body size used for the reach tests. "Same level" means |yDistance| < height/2. Attack reach
	 * is hero.width + width/2: with a hero width of 30 and a boss width of 40 that is 50 pixels.
	 */
	int width;
	int height;
	/**
	 * Signed gap between the two centres, boss minus hero. Example: boss at 100 with width 40 has
	 * centre 120, hero at 50 with width 30 has centre 65, so the gap is 55. Only STAND, the punch
	 * and kick branches, and opponentHitWhileHeroStand recompute it, so JUMP tests a value left
	 * from an earlier tick.
	 */
	int xDistance;
	/**
	 * Compares the two top edges rather than centres; only its absolute value is tested.
	 */
	int yDistance;
	/**
	 * Used as a signed step multiplier, so ±1 gives 3-pixel steps. It is also tested as dir > 0 to
	 * pick the right-facing draw offsets and projectile launch points.
	 */
	byte dir;
	/**
	 * Current state: one of the constants below or the unnamed code 13. update() dispatches on it
	 * every tick.
	 */
	byte action;
	byte move = -1;
	boolean hidden;
	public byte damage;
	/**
	 * Starts from the constructor's counter argument. It is zeroed whenever a hit on the boss is
	 * processed, and nothing in this class raises it again. While it is 0, draw() paints the boss
	 * even after Bosslife drops to 0.
	 */
	public byte hitCounter = 1;
	public byte hits;
	public int jumpCtr1;
	/**
	 * Running total of RUN and MOVE_BACK steps, ±3·dir per tick. opponentHitWhileHeroStand()
	 * starts its long-range moves only while |tempX| < 768, which is 256 net steps.
	 */
	public int tempX;
	/**
	 * Must equal 0 for those long-range moves; this class only reads it.
	 */
	public int tempY;
	public int jumpLimit1;
	/**
	 * Index of the current frame block in canvas.clipArrE, which holds 8 entries per frame, so
	 * frame 9 reads entries 72 to 79. Each action plays its own slice of one shared sequence. For
	 * variant 0, HIT_1 uses 7 to 10 and DIE uses 22 to 25. Every limit used here is below the byte
	 * maximum of 127.
	 */
	public byte frame;
	public byte framePtr;
	// Move 
	public static final byte STAND = 0;
	/**
	 * Action codes are also the argument of setAction(). The code 13 has no constant but is
	 * handled as a separate action in both update() and setAction().
	 */
	public static final byte RUN = 7;
	public static final byte JUMP = 6;
	public static final byte HIT_1 = 1;
	public static final byte HIT_2 = 2;
	public static final byte DIE = 5;
	public static final byte MOVE_BACK = 8;
	public static final byte KICK_HIT_1 = 3;
	public static final byte KICK_HIT_2 = 4;
	public static final byte DEFENCE = 9;
	public static final byte WIN = 10;
	public static final byte POWER_ATTACK = 11;
	public static final byte HURT = 12;
	/**
	 * Tick divider for frame steps. A branch testing frameCtr > 2 advances frame every third tick,
	 * > 1 every second tick and > 3 every fourth. setAction() zeroes it, so a new action starts
	 * its pacing from zero.
	 */
	private byte frameCtr;
	/**
	 * Set from outside when the boss is struck. update() consumes it after the action switch on
	 * the same tick and clears it, so one set counts as one hit.
	 */
	public boolean isHitBoss = false;
	public byte actionFrmPtr;
	/**
	 * Index into image[] for the sheet drawn this tick. Each variant that initResources() loads
	 * fills its own block of 11 slots: 0–10, 22–32 or 33–43.
	 */
	private byte imageNo;
	private byte counter;

	private byte deadCtr;
	/**
	 * Counts STAND ticks while the page is not PAGE_READY. At 6, and with the hero standing, the
	 * boss decides through opponentHitWhileHeroStand(). setAction() clears it. draw() also checks
	 * it once Bosslife is 0 or less.
	 */
	public byte waitCtr;
	/**
	 * Starts at 100 and is stored as a byte (-128 to 127). Each hit removes 1 to 7, so it can go
	 * below 0 before HURT switches to DIE.
	 */
	public byte Bosslife = 100;
	public boolean JumpHtReached1;
	/**
	 * Holds 55 slots; initResources() fills only the block for the selected variant.
	 */
	Image image[];

	/**
	 * Copies position, size and facing (narrowed to a byte) and sets hitCounter from counter. It
	 * then loads resources at once, so MyCanvas.pointer1 must already name the variant before
	 * construction.
	 */
	public Boss(int xPos, int yPos, int w, int h, int direction,
			int counter, int type, MyCanvas canvas) {
		this.canvas = canvas;
		xPosition = xPos;
		yPosition = yPos;
		width = w;
		height = h;
		dir = (byte) direction;
		hitCounter = (byte) counter;
		initResources();

	}

	/**
	 * Creates the image array and loads the selected variant's 11 sheets. It then reads that
	 * variant's clip file, converts it to shorts and stores it in canvas.clipArrE, the table
	 * draw() indexes. Any exception, such as a missing resource, is only printed: sheets after the
	 * failing one stay null and clipArrE keeps its earlier value. A pointer1 value with no case
	 * loads nothing.
	 */
	public void initResources() {
		try {
			image = new Image[55];

			switch (MyCanvas.pointer1) {
			case 0:
				image[0] = Image.createImage("/Lady1/h_st_run_1.png");
				image[1] = Image.createImage("/Lady1/punch_1_1.png");
				image[2] = Image.createImage("/Lady1/punch_1_2.png");
				image[3] = Image.createImage("/Lady1/kick_1_1.png");
				image[4] = Image.createImage("/Lady1/kick_1_2.png");
				image[5] = Image.createImage("/Lady1/h_die_1.png");
				image[6] = Image.createImage("/Lady1/jump_1.png");
				image[7] = Image.createImage("/Lady1/h_def_1.png");
				image[8] = Image.createImage("/Lady1/win_1.png");
				image[9] = Image.createImage("/Lady1/powerup.png");
				image[10] = Image.createImage("/Lady1/h_hurt.png");
				// The clip table is kept on the canvas, not in this object, so whatever last
				// assigns canvas.clipArrE decides the frame geometry draw() uses.
				canvas.clipArrE = canvas.convertBytetoShort(canvas
						.readFile("/ho"));
				break;
			case 1:
				image[22] = Image.createImage("/Figter3/h_st_run_1.png");
				image[23] = Image.createImage("/Figter3/h_punch_1_1.png");
				image[24] = Image.createImage("/Figter3/h_punch_1_2.png");
				image[25] = Image.createImage("/Figter3/h_kick_1_1.png");
				image[26] = Image.createImage("/Figter3/h_kick_1_2.png");
				image[27] = Image.createImage("/Figter3/h_die_1.png");
				image[28] = Image.createImage("/Figter3/h_jump_1.png");
				image[29] = Image.createImage("/Figter3/h_def_1.png");
				image[30] = Image.createImage("/Figter3/win_1.png");
				image[31] = Image.createImage("/Figter3/powerup.png");
				image[32] = Image.createImage("/Figter3/hurt.png");
				canvas.clipArrE = canvas.convertBytetoShort(canvas
						.readFile("/h2"));
				break;
				case 2:
					System.out.println("in here to read");
				image[33] = Image.createImage("/Figter4/h_st_run_1.png");
				image[34] = Image.createImage("/Figter4/h_punch_1_1.png");
				image[35] = Image.createImage("/Figter4/h_punch_1_2.png");
				image[36] = Image.createImage("/Figter4/h_kick_1_1.png");
				image[37] = Image.createImage("/Figter4/h_kick_1_2.png");
				image[38] = Image.createImage("/Figter4/h_die_1.png");
				image[39] = Image.createImage("/Figter4/h_jump_1.png");
				image[40] = Image.createImage("/Figter4/h_def_1.png");
				image[41] = Image.createImage("/Figter4/win_1.png");
				image[42] = Image.createImage("/Figter4/powerup.png");
				image[43] = Image.createImage("/Figter4/hurt.png");
				canvas.clipArrE = canvas.convertBytetoShort(canvas
						.readFile("/h3"));
				break;
			}
		} catch (Exception err) {
			System.out.println("err in boss image " + err);
		}
	}

	/**
	 * One game tick. First the switch on action runs that action's branch for the current variant:
	 * it moves frame, may hit the hero and may call setAction(). Then any pending hit on the boss
	 * is applied and replaces whatever the switch chose. An exception is printed and skips the
	 * rest of the tick, which can leave isHitBoss set for the next tick.
	 */
	public void update(Graphics g) {
		try {
			switch (this.action) {
			
			
			// Idle branch. It refreshes the distances, loops the stand frames, holds the hero off
			// with blockHero() and chooses the next action. A later setAction() on the same tick
			// replaces an earlier one, so the order below sets priority: the time-out DIE runs
			// last, after WIN and after the step-forward test.
			case STAND:
				// All five variant cases repeat the same logic. They differ only in imageNo and,
				// for variant 2, in a three-frame stand loop.
				switch (MyCanvas.pointer1) {
				case 0:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 0;
					frameCtr++;
					// frameCtr climbs to 4 before frame steps, so each stand frame stays for 4
					// ticks: frame 0 shows on ticks 1 to 3, and tick 4 moves it to 1.
					if (frameCtr > 3) {
						frame++;
						frameCtr = 0;
					}
					if (frame > 1)
						frame = 0;
					// While the PAGE_READY page is showing, the wait count does not grow, so no
					// counter-driven decision is taken.
					if (canvas.currPage != MyCanvas.PAGE_READY)
					waitCtr++;
					blockHero();
					// Every sixth idle tick with the hero standing, run the distance-based choice.
					// The counter is also cleared here because that choice may set RUN or
					// MOVE_BACK directly, or pick nothing, without calling setAction().
					if (canvas.hero.action == Hero.STAND && waitCtr > 5) {
						opponentHitWhileHeroStand();
						waitCtr=0;
					}

					// Reaction to the hero's RUN. Each branch is a separate random roll, so
					// some ticks leave the action unchanged.
					if (canvas.hero.action == Hero.RUN) {
						// Two paths depend on whether hero.move equals -1. In this one the boss
						// either steps forward (RUN is set directly and the current frame is kept)
						// or starts a random attack through setAction().
						if (canvas.hero.move == -1) {
							if (canvas.random(0, 100) > 50) {
								action = RUN;
							} else {
								// The cast narrows the random result to an action code. Whether
								// KICK_HIT_2 itself can be drawn depends on the bounds
								// canvas.random() uses.
								this.setAction((byte)  canvas.random(HIT_1,KICK_HIT_2));										
							}

						} else {
							if (canvas.random(0, 100) > 50) {
								this.setAction(STAND);

							} else {
								if (canvas.random(0, 100) < 50) 
									this.setAction((byte)  canvas.random(HIT_1,KICK_HIT_2));

							}
						}
						
					}
					// On the same level but farther than hero width plus half the boss width: step
					// forward. This overrides a choice made above on this tick, but not a jump or a
					// power attack, which are picked at that range and have taken the key lock.
					if(action!=JUMP&&action!=POWER_ATTACK&&Math.abs(yDistance)<(height>>1)&&(Math.abs(xDistance)>(canvas.hero.width+(width/2)))){
						// RUN is assigned directly, so an attack chosen earlier this tick leaves
						// its start frame in place. For example, HIT_1 leaves frame 7, so the
						// first RUN tick wraps it to 0 and the run lasts a single 3-pixel step.
						action=RUN;
					}
						// When the hero is doing anything but STAND within hero.width + width/4 on
						// the same level, hero.updateHeroForOpponent() is called. With widths 30
						// and 40 that reach is 40 pixels. For a non-negative width, width/4 ≤
						// width/2, so this test and the step-forward test never both pass.
						if(canvas.hero.action!=Hero.STAND&&Math.abs(yDistance)<((height)>>1)&&(Math.abs(xDistance)<((canvas.hero.width+((width)/4))))){
							canvas.hero.updateHeroForOpponent();
						}
					
					// Once canvas.life reaches 0 or less the boss takes its WIN action, and
					// setAction(WIN) also adds to canvas.AIWinCnt.
					if (canvas.life <= 0) {
						setAction(WIN);
					}
					
					// Time-out: with canvas.timeStr at 0 or less and canvas.life above Bosslife,
					// the boss goes to DIE. Coming after the WIN test, this call takes effect if
					// both fire on one tick.
					if(canvas.timeStr<=0&&canvas.life>Bosslife){
						this.setAction(DIE);
					}
					break;

				case 1:

					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					// Same idle logic as variant 0, drawn from sheet slot 22.
					imageNo = 22;
					frameCtr++;
					if (frameCtr > 3) {
						frame++;
						frameCtr = 0;
					}
					if (frame > 1)
						frame = 0;
					if (canvas.currPage != MyCanvas.PAGE_READY)
					waitCtr++;
					blockHero();
					if (canvas.hero.action == Hero.STAND && waitCtr > 5) {
						opponentHitWhileHeroStand();
						waitCtr=0;
					}

					if (canvas.hero.action == Hero.RUN) {
						if (canvas.hero.move == -1) {
							if (canvas.random(0, 100) > 50) {
								action = RUN;
							} else {
								this.setAction((byte)  canvas.random(HIT_1,KICK_HIT_2));										
							}

						} else {
							if (canvas.random(0, 100) > 50) {
								this.setAction(STAND);

							} else {
								if (canvas.random(0, 100) < 50) 
									this.setAction((byte)  canvas.random(HIT_1,KICK_HIT_2));

							}
						}
						
					}
					if(action!=JUMP&&action!=POWER_ATTACK&&Math.abs(yDistance)<(height>>1)&&(Math.abs(xDistance)>(canvas.hero.width+(width/2)))){
						action=RUN;
					}
						if(canvas.hero.action!=Hero.STAND&&Math.abs(yDistance)<((height)>>1)&&(Math.abs(xDistance)<((canvas.hero.width+((width)/4))))){
							canvas.hero.updateHeroForOpponent();
						}
					
					if (canvas.life <= 0) {
						setAction(WIN);
					}
					
					if(canvas.timeStr<=0&&canvas.life>Bosslife){
						this.setAction(DIE);
					}
					break;
				case 2:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					// Variant 2 loops three stand frames, 0, 1 and 2, each held 4 ticks, so one
					// cycle takes 12 ticks.
					imageNo = 33;
					frameCtr++;
					if (frameCtr > 3) {
						frame++;
						frameCtr = 0;
					}
					if (frame > 2)
						frame = 0;
					if (canvas.currPage != MyCanvas.PAGE_READY)
					waitCtr++;
					blockHero();
					if (canvas.hero.action == Hero.STAND && waitCtr > 5) {
						opponentHitWhileHeroStand();
						waitCtr=0;
					}

					if (canvas.hero.action == Hero.RUN) {
						if (canvas.hero.move == -1) {
							if (canvas.random(0, 100) > 50) {
								action = RUN;
							} else {
								this.setAction((byte)  canvas.random(HIT_1,KICK_HIT_2));										
							}

						} else {
							if (canvas.random(0, 100) > 50) {
								this.setAction(STAND);

							} else {
								if (canvas.random(0, 100) < 50) 
									this.setAction((byte)  canvas.random(HIT_1,KICK_HIT_2));

							}
						}
						
					}
					if(action!=JUMP&&action!=POWER_ATTACK&&Math.abs(yDistance)<(height>>1)&&(Math.abs(xDistance)>(canvas.hero.width+(width/2)))){
						action=RUN;
					}
						if(canvas.hero.action!=Hero.STAND&&Math.abs(yDistance)<((height)>>1)&&(Math.abs(xDistance)<((canvas.hero.width+((width)/4))))){
							canvas.hero.updateHeroForOpponent();
						}
					
					if (canvas.life <= 0) {
						setAction(WIN);
					}
					
					if(canvas.timeStr<=0&&canvas.life>Bosslife){
						this.setAction(DIE);
					}
					break;
				case 4:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					// Same two-frame idle logic, drawn from sheet slot 44.
					imageNo = 44;
					frameCtr++;
					if (frameCtr > 3) {
						frame++;
						frameCtr = 0;
					}
					if (frame > 1)
						frame = 0;
					if (canvas.currPage != MyCanvas.PAGE_READY)
					waitCtr++;
					blockHero();
					
					if (canvas.hero.action == Hero.STAND && waitCtr > 5) {
						opponentHitWhileHeroStand();
						waitCtr=0;
					}

					if (canvas.hero.action == Hero.RUN) {
						if (canvas.hero.move == -1) {
							if (canvas.random(0, 100) > 50) {
								action = RUN;
							} else {
								this.setAction((byte)  canvas.random(HIT_1,KICK_HIT_2));										
							}

						} else {
							if (canvas.random(0, 100) > 50) {
								this.setAction(STAND);

							} else {
								if (canvas.random(0, 100) < 50) 
									this.setAction((byte)  canvas.random(HIT_1,KICK_HIT_2));

							}
						}
						
					}
					if(action!=JUMP&&action!=POWER_ATTACK&&Math.abs(yDistance)<(height>>1)&&(Math.abs(xDistance)>(canvas.hero.width+(width/2)))){
						action=RUN;
					}
						if(canvas.hero.action!=Hero.STAND&&Math.abs(yDistance)<((height)>>1)&&(Math.abs(xDistance)<((canvas.hero.width+((width)/4))))){
							canvas.hero.updateHeroForOpponent();
						}
					
					if (canvas.life <= 0) {
						setAction(WIN);
					}
					
					if(canvas.timeStr<=0&&canvas.life>Bosslife){
						this.setAction(DIE);
					}
					break;
				case 16:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					// Same two-frame idle logic, drawn from sheet slot 11.
					imageNo = 11;
					frameCtr++;
					if (frameCtr > 3) {
						frame++;
						frameCtr = 0;
					}
					if (frame > 1)
						frame = 0;
					if (canvas.currPage != MyCanvas.PAGE_READY)
					waitCtr++;
					blockHero();
					if (canvas.hero.action == Hero.STAND && waitCtr > 5) {
						opponentHitWhileHeroStand();
						waitCtr=0;
					}

					if (canvas.hero.action == Hero.RUN) {
						if (canvas.hero.move == -1) {
							if (canvas.random(0, 100) > 50) {
								action = RUN;
							} else {
								this.setAction((byte)  canvas.random(HIT_1,KICK_HIT_2));										
							}

						} else {
							if (canvas.random(0, 100) > 50) {
								this.setAction(STAND);

							} else {
								if (canvas.random(0, 100) < 50) 
									this.setAction((byte)  canvas.random(HIT_1,KICK_HIT_2));

							}
						}
						
					}
					if(action!=JUMP&&action!=POWER_ATTACK&&Math.abs(yDistance)<(height>>1)&&(Math.abs(xDistance)>(canvas.hero.width+(width/2)))){
						action=RUN;
					}
						if(canvas.hero.action!=Hero.STAND&&Math.abs(yDistance)<((height)>>1)&&(Math.abs(xDistance)<((canvas.hero.width+((width)/4))))){
							canvas.hero.updateHeroForOpponent();
						}
					
					if (canvas.life <= 0) {
						setAction(WIN);
					}
					
					if(canvas.timeStr<=0&&canvas.life>Bosslife){
						this.setAction(DIE);
					}
					break;
				}
				break;
			// First punch. frame steps once per tick from the start set by setAction() to an end
			// value, and the hit test runs one frame before the end. The tick after the end
			// returns to STAND without waiting on hero.swordLock.
			case HIT_1:
				switch (MyCanvas.pointer1) {
				case 0:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 1;
					// Variant 0 starts at 7. Tick 1 makes 8; tick 2 makes 9 and tests the hit;
					// tick 3 makes 10; tick 4 finds 10 is not below 10 and calls setAction(STAND).
					if (frame < 10) {
						frame++;
						// A hit needs the same level and reach hero.width + width/2. Since >>
						// binds tighter than <, the first test is |yDistance| < (height >> 1). A
						// hero in DEFENCE takes nothing.
						if (frame == 9 && Math.abs(yDistance) < height >> 1
								&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
							if (canvas.hero.action != Hero.DEFENCE) {
								// The hero's isHit flag is left for the hero's own update. One of
								// two top-layer effect elements, at different offsets from the
								// hero, is chosen by a random roll. isGroundShake is set only when
								// the blow lands.
								canvas.hero.isHit = true;
								canvas.playSound(3);
								if (canvas.random(0, 100) > 50)
									canvas.addTopLayerElement(new Elements(
											canvas.hero.xPosition + 7,
											canvas.hero.yPosition - 15, 0, 0,
											0, 0, false, 18, 0,
											0, canvas));
								else
									canvas.addTopLayerElement(new Elements(
											canvas.hero.xPosition - 20,
											canvas.hero.yPosition - 15, 0, 0,
											0, 0, false, 17, 0,
											0, canvas));
								canvas.isGroundShake = true;
							}

						}
					} else {
						setAction(STAND);
					}
					break;
				case 1:

					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 23;
					// Variant 1 starts at 7, tests at 12 on tick 5, reaches 13 on tick 6 and
					// returns to STAND on tick 7.
					if (frame < 13) {
						frame++;
						if (frame == 12 && Math.abs(yDistance) < height >> 1
								&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
							if (canvas.hero.action != Hero.DEFENCE) {
								canvas.hero.isHit = true;
								canvas.playSound(3);
								if (canvas.random(0, 100) > 50)
									canvas.addTopLayerElement(new Elements(
											canvas.hero.xPosition + 7,
											canvas.hero.yPosition - 15, 0, 0,
											0, 0, false, 18, 0,
											0, canvas));
								else
									canvas.addTopLayerElement(new Elements(
											canvas.hero.xPosition - 20,
											canvas.hero.yPosition - 15, 0, 0,
											0, 0, false, 17, 0,
											0, canvas));
								canvas.isGroundShake = true;
							}

						}
					} else {
						setAction(STAND);
					}
					break;
				case 2:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 34;
					// Variant 2 starts at 7, so the hit test comes on tick 1 (frame 8), the end
					// (9) on tick 2, and STAND on tick 3.
					if (frame < 9) {
						frame++;
						if (frame == 8 && Math.abs(yDistance) < height >> 1
								&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
							if (canvas.hero.action != Hero.DEFENCE) {
								canvas.hero.isHit = true;
								canvas.playSound(3);
								if (canvas.random(0, 100) > 50)
									canvas.addTopLayerElement(new Elements(
											canvas.hero.xPosition + 7,
											canvas.hero.yPosition - 7, 0, 0, 0,
											0, false, 18, 0, 0,
											canvas));
								else
									canvas.addTopLayerElement(new Elements(
											canvas.hero.xPosition - 20,
											canvas.hero.yPosition - 2, 0, 0, 0,
											0, false, 17, 0, 0,
											canvas));
								canvas.isGroundShake = true;
							}

						}
					} else {
						setAction(STAND);
					}
					break;
				case 4:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 45;
					// Variant 4 starts at 8: test on tick 1 at 9, end at 10 on tick 2, STAND on
					// tick 3.
					if (frame < 10) {
						frame++;
						if (frame == 9 && Math.abs(yDistance) < height >> 1
								&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
							if (canvas.hero.action != Hero.DEFENCE) {
								canvas.hero.isHit = true;
								canvas.playSound(3);
								if (canvas.random(0, 100) > 50)
									canvas.addTopLayerElement(new Elements(
											canvas.hero.xPosition + 7,
											canvas.hero.yPosition - 18, 0, 0,
											0, 0, false, 18, 0,
											0, canvas));
								else
									canvas.addTopLayerElement(new Elements(
											canvas.hero.xPosition - 20,
											canvas.hero.yPosition - 18, 0, 0,
											0, 0, false, 17, 0,
											0, canvas));
								canvas.isGroundShake = true;
							}

						}
					} else {
						setAction(STAND);
					}

					break;
				case 16:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 12;
					// Start 7, test at 8 on the first tick, STAND on the third.
					if (frame < 9) {
						frame++;
						if (frame == 8 && Math.abs(yDistance) < height >> 1
								&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
							if (canvas.hero.action != Hero.DEFENCE) {
								canvas.hero.isHit = true;
								canvas.playSound(3);
								if (canvas.random(0, 100) > 50)
									canvas.addTopLayerElement(new Elements(
											canvas.hero.xPosition + 7,
											canvas.hero.yPosition - 15, 0, 0,
											0, 0, false, 18, 0,
											0, canvas));
								else
									canvas.addTopLayerElement(new Elements(
											canvas.hero.xPosition - 20,
											canvas.hero.yPosition - 15, 0, 0,
											0, 0, false, 17, 0,
											0, canvas));
								canvas.isGroundShake = true;
							}

						}
					} else {
						setAction(STAND);
					}
					break;
				}
				break;
			// Second punch. It advances one frame every third tick and does not set isGroundShake.
			// At the end it holds its last frame until hero.swordLock is false, and only then
			// returns to STAND.
			case HIT_2:
				switch (MyCanvas.pointer1) {
				case 0:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 2;
					// Variant 0 starts at 11: 12 on tick 3 with the hit test, 13 on tick 6, and
					// from tick 7 STAND as soon as swordLock allows.
					if (frame < 13) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							// The test sits inside the frameCtr block, so it runs once, on the
							// tick frame becomes 12, not on each of the three ticks that show that
							// frame.
							if (frame == 12
									&& Math.abs(yDistance) < height >> 1
									&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
								if (canvas.hero.action != Hero.DEFENCE) {
									canvas.hero.isHit = true;
									canvas.playSound(3);
									if (canvas.random(0, 100) > 50)
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition + 7,
												canvas.hero.yPosition - 15, 0,
												0, 0, 0, false,
												16, 0, 0,
												canvas));
									else
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 20,
												canvas.hero.yPosition - 15, 0,
												0, 0, 0, false,
												19, 0, 0,
												canvas));
								}
							}
							// Reset only after a step, so frameCtr runs 1, 2, 3 and back to 0.
							frameCtr=0;
						}
					} else {
						if(!canvas.hero.swordLock)
						setAction(STAND);
					}

					break;
				case 1:

					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 24;
					// Variant 1 runs 14 → 15 (test, tick 3) → 16 (tick 6), then waits for
					// swordLock.
					if (frame < 16) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							if (frame == 15
									&& Math.abs(yDistance) < height >> 1
									&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
								if (canvas.hero.action != Hero.DEFENCE) {
									canvas.hero.isHit = true;
									canvas.playSound(3);
									if (canvas.random(0, 100) > 50)
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition + 10,
												canvas.hero.yPosition - 15, 0,
												0, 0, 0, false,
												16, 0, 0,
												canvas));
									else
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 20,
												canvas.hero.yPosition - 15, 0,
												0, 0, 0, false,
												19, 0, 0,
												canvas));
								}
							}
							frameCtr=0;
						}
					} else {
						if(!canvas.hero.swordLock)
						setAction(STAND);
					}
					
					break;
				case 2:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 35;
					// Variant 2 runs 10 → 11 (test, tick 3) → 12 (tick 6).
					if (frame < 12) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							if (frame == 11
									&& Math.abs(yDistance) < height >> 1
									&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
								if (canvas.hero.action != Hero.DEFENCE) {
									canvas.hero.isHit = true;
									canvas.playSound(3);
									if (canvas.random(0, 100) > 50)
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition + 7,
												canvas.hero.yPosition - 5, 0,
												0, 0, 0, false,
												16, 0, 0,
												canvas));
									else
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 20,
												canvas.hero.yPosition - 5, 0,
												0, 0, 0, false,
												19, 0, 0,
												canvas));
								}
							}
							frameCtr=0;
						}
					} else {
						if(!canvas.hero.swordLock)
						setAction(STAND);
					}
					
					break;
				case 4:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 46;
					// Variant 4 runs 11 → 12 (test, tick 3) → 13 (tick 6).
					if (frame < 13) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							if (frame == 12
									&& Math.abs(yDistance) < height >> 1
									&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
								if (canvas.hero.action != Hero.DEFENCE) {
									canvas.hero.isHit = true;
									canvas.playSound(3);
									if (canvas.random(0, 100) > 50)
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition + 7,
												canvas.hero.yPosition - 5, 0,
												0, 0, 0, false,
												16, 0, 0,
												canvas));
									else
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 20,
												canvas.hero.yPosition - 5, 0,
												0, 0, 0, false,
												19, 0, 0,
												canvas));
								}
							}
							frameCtr=0;
						}
					} else {
						if(!canvas.hero.swordLock)
						setAction(STAND);
					}
					
					break;
				case 16:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 13;
					// Variant 16 runs 10 → 11 (test, tick 3) → 12 (tick 6); its effects sit only 2
					// pixels above the hero's top.
					if (frame < 12) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							if (frame == 11
									&& Math.abs(yDistance) < height >> 1
									&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
								if (canvas.hero.action != Hero.DEFENCE) {
									canvas.hero.isHit = true;
									canvas.playSound(3);
									if (canvas.random(0, 100) > 50)
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition + 7,
												canvas.hero.yPosition - 2, 0,
												0, 0, 0, false,
												16, 0, 0,
												canvas));
									else
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 20,
												canvas.hero.yPosition - 2, 0,
												0, 0, 0, false,
												19, 0, 0,
												canvas));
								}
							}
							frameCtr=0;
						}
					} else {
						if(!canvas.hero.swordLock)
						setAction(STAND);
					}
					
					break;
				}
				break;

			// First kick. It ends with the same swordLock wait as HIT_2 and sets no ground shake.
			// Variants 0, 1 and 16 step one frame per tick, while 2 and 4 step every third tick.
			case KICK_HIT_1:
				switch (MyCanvas.pointer1) {
				case 0:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 3;
					// Variant 0 starts at 14: 15 on tick 1, 16 with the test on tick 2, 17 on tick
					// 3, and STAND from tick 4.
					if (frame < 17) {
						frame++;
						if (frame == 16 && Math.abs(yDistance) < height >> 1
								&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
							if (canvas.hero.action != Hero.DEFENCE) {
								canvas.hero.isHit = true;
								canvas.playSound(3);
								if (canvas.random(0, 100) > 50)
									canvas.addTopLayerElement(new Elements(
											canvas.hero.xPosition,
											canvas.hero.yPosition - 15, 0, 0,
											0, 0, false, 17, 0,
											0, canvas));
								else

									canvas.addTopLayerElement(new Elements(
											canvas.hero.xPosition + 3,
											canvas.hero.yPosition - 15, 0, 0,
											0, 0, false, 18, 0,
											0, canvas));
							}

						}
					} else {
						if(!canvas.hero.swordLock)
						setAction(STAND);
					}

					break;
				case 1:

					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 25;
					// Variant 1 starts at 17 and tests at 20 on tick 3; 21 comes on tick 4.
					if (frame < 21) {
						frame++;
						if (frame == 20 && Math.abs(yDistance) < height >> 1
								&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
							if (canvas.hero.action != Hero.DEFENCE) {
								canvas.hero.isHit = true;
								canvas.playSound(3);
								if (canvas.random(0, 100) > 50)
									canvas.addTopLayerElement(new Elements(
											canvas.hero.xPosition - 20,
											canvas.hero.yPosition - 15, 0, 0,
											0, 0, false, 17, 0,
											0, canvas));
								else

									canvas.addTopLayerElement(new Elements(
											canvas.hero.xPosition - 12,
											canvas.hero.yPosition - 15, 0, 0,
											0, 0, false, 18, 0,
											0, canvas));
							}

						}
					} else {
						if(!canvas.hero.swordLock)
						setAction(STAND);
					}
					
					break;
				case 2:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 36;
					// Variant 2 starts at 13: 14 with the test on tick 3, 15 on tick 6.
					if (frame < 15) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							if (frame == 14
									&& Math.abs(yDistance) < height >> 1
									&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
								if (canvas.hero.action != Hero.DEFENCE) {
									canvas.hero.isHit = true;
									canvas.playSound(3);
									if (canvas.random(0, 100) > 50)
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 20,
												canvas.hero.yPosition - 5, 0,
												0, 0, 0, false,
												17, 0, 0, canvas));
									else

										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 5,
												canvas.hero.yPosition - 5, 0,
												0, 0, 0, false, 18, 0,
												0, canvas));
								}

							}
							frameCtr=0;
						}
					} else {
						if(!canvas.hero.swordLock)
						setAction(STAND);
					}
					
					break;
				case 4:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 47;
					// Variant 4 starts at 14: 15 with the test on tick 3, 16 on tick 6.
					if (frame < 16) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							if (frame == 15
									&& Math.abs(yDistance) < height >> 1
									&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
								if (canvas.hero.action != Hero.DEFENCE) {
									canvas.hero.isHit = true;
									canvas.playSound(3);
									if (canvas.random(0, 100) > 50)
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 25,
												canvas.hero.yPosition - 15, 0,
												0, 0, 0, false,
												17, 0, 0, canvas));
									else

										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 12,
												canvas.hero.yPosition - 15, 0,
												0, 0, 0, false, 18, 0,
												0, canvas));
								}

							}
							frameCtr=0;
						}
					} else {
						if(!canvas.hero.swordLock)
						setAction(STAND);
					}
					
					break;
				case 16:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 14;
					// Variant 16 starts at 13, so the test at 14 comes on the very first tick.
					if (frame < 15) {
						frame++;
						if (frame == 14 && Math.abs(yDistance) < height >> 1
								&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
							if (canvas.hero.action != Hero.DEFENCE) {
								canvas.hero.isHit = true;
								canvas.playSound(3);
								if (canvas.random(0, 100) > 50)
									canvas.addTopLayerElement(new Elements(
											canvas.hero.xPosition - 20,
											canvas.hero.yPosition - 15, 0, 0,
											0, 0, false, 17, 0,
											0, canvas));
								else

									canvas.addTopLayerElement(new Elements(
											canvas.hero.xPosition - 12,
											canvas.hero.yPosition - 15, 0, 0,
											0, 0, false, 18, 0,
											0, canvas));
							}

						}
					} else {
						if(!canvas.hero.swordLock)
						setAction(STAND);
					}
					
					break;
				}
				break;
			// Second kick. Its effect elements are placed below the hero's top for variants 0, 1
			// and 16, and a landed blow sets isGroundShake.
			case KICK_HIT_2:
				switch (MyCanvas.pointer1) {
				case 0:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 4;
					// Variant 0 steps every second tick from 18: 19 on tick 2, 20 with the test on
					// tick 4, 21 on tick 6, then the swordLock wait.
					if (frame < 21) {
						frameCtr++;
						if (frameCtr > 1) {
							frame++;

							if (frame == 20 && Math.abs(yDistance) < height >> 1
									&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
								if (canvas.hero.action != Hero.DEFENCE) {
									canvas.hero.isHit = true;
									canvas.playSound(3);
									if (canvas.random(0, 100) > 50)
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 25,
												canvas.hero.yPosition + 15, 0,
												0, 0, 0, false,
												17, 0, 0, canvas));
									else
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 12,
												canvas.hero.yPosition + 15, 0,
												0, 0, 0, false, 18, 0,
												0, canvas));
									canvas.isGroundShake = true;
								}

							}
							frameCtr=0;
						}
					} else {
						if(!canvas.hero.swordLock)
						setAction(STAND);
					}
					
					break;
				case 1:

					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 26;
					// Variant 1 steps every third tick from 22: 23 on tick 3, 24 with the test on
					// tick 6, 25 on tick 9.
					if (frame < 25) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;

							if (frame == 24 && Math.abs(yDistance) < height >> 1
									&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
								if (canvas.hero.action != Hero.DEFENCE) {
									canvas.hero.isHit = true;
									canvas.playSound(3);
									if (canvas.random(0, 100) > 50)
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 25,
												canvas.hero.yPosition + 23, 0,
												0, 0, 0, false,
												17, 0, 0, canvas));
									else
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 12,
												canvas.hero.yPosition + 23, 0,
												0, 0, 0, false, 18, 0,
												0, canvas));
									canvas.isGroundShake = true;
								}

							}
							frameCtr=0;
						}
					} else {
						if(!canvas.hero.swordLock)
						setAction(STAND);
					}
					
					break;
				case 2:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 37;
					// Variant 2 runs 16 → 17 (test, tick 3) → 18 (tick 6).
					if (frame < 18) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;

							if (frame == 17
									&& Math.abs(yDistance) < height >> 1
									&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
								if (canvas.hero.action != Hero.DEFENCE) {
									canvas.hero.isHit = true;
									canvas.playSound(3);
									if (canvas.random(0, 100) > 50)
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 25,
												canvas.hero.yPosition - 5, 0,
												0, 0, 0, false,
												17, 0, 0, canvas));
									else
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 12,
												canvas.hero.yPosition - 5, 0,
												0, 0, 0, false, 18, 0,
												0, canvas));
									canvas.isGroundShake = true;
								}

							}
							frameCtr=0;
						}
					} else {
						if(!canvas.hero.swordLock)
						setAction(STAND);
					}
					
					break;
				case 4:
					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 48;
					// Variant 4 runs 17 → 18 (test, tick 3) → 19 (tick 6).
					if (frame < 19) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;

							if (frame == 18
									&& Math.abs(yDistance) < height >> 1
									&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
								if (canvas.hero.action != Hero.DEFENCE) {
									canvas.hero.isHit = true;
									canvas.playSound(3);
									if (canvas.random(0, 100) > 50)
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 25,
												canvas.hero.yPosition - 5, 0,
												0, 0, 0, false,
												17, 0, 0, canvas));
									else
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 12,
												canvas.hero.yPosition - 5, 0,
												0, 0, 0, false, 18, 0,
												0, canvas));
									canvas.isGroundShake = true;
								}

							}
							frameCtr=0;
						}
					} else {
						if(!canvas.hero.swordLock)
						setAction(STAND);
					}
					
					break;
				case 16:

					xDistance =
							xPosition + (width >> 1)
									- (canvas.hero.xPosition + (canvas.hero.width >> 1));
					yDistance = yPosition - canvas.hero.yPosition;
					imageNo = 15;
					// Variant 16 runs 16 → 17 (test, tick 3) → 18 (tick 6).
					if (frame < 18) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;

							if (frame == 17
									&& Math.abs(yDistance) < height >> 1
									&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
								if (canvas.hero.action != Hero.DEFENCE) {
									canvas.hero.isHit = true;
									canvas.playSound(3);
									if (canvas.random(0, 100) > 50)
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 25,
												canvas.hero.yPosition + 18, 0,
												0, 0, 0, false,
												17, 0, 0, canvas));
									else
										canvas.addTopLayerElement(new Elements(
												canvas.hero.xPosition - 12,
												canvas.hero.yPosition + 18, 0,
												0, 0, 0, false, 18, 0,
												0, canvas));
									canvas.isGroundShake = true;
								}

							}
							frameCtr=0;
						}
					} else {
						if(!canvas.hero.swordLock)
						setAction(STAND);
					}
					
					break;

				}
				break;
			case DIE:
				// keyLock is set on every dying tick, not only on entry, so a clear made elsewhere
				// is undone on the next tick.
				canvas.keyLock = true;
				switch (MyCanvas.pointer1) {

				case 0:
					imageNo = 5;
					// Variant 0 starts at 22 and steps every third tick: 23 on tick 3, 24 on tick
					// 6, 25 on tick 9.
					if (frame < 25) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}

					}
					// The last frame is clamped and held. The hero is set to its WIN action on
					// every tick from then on, not just once.
					if (frame >= 25) {
						frame = 25;
						canvas.hero.setActionFrame(Hero.WIN);
					}
					break;
				case 1:
					imageNo = 27;
					// Variant 1 runs 26 to 29 over 9 ticks before holding.
					if (frame < 29) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}

					}
					if (frame >= 29) {
						frame = 29;
						canvas.hero.setActionFrame(Hero.WIN);
					}
					break;
				case 2:
					imageNo = 38;
					// Variant 2 runs 19 to 24, 15 ticks.
					if (frame < 24) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}

					}
					if (frame >= 24) {
						frame = 24;
						canvas.hero.setActionFrame(Hero.WIN);
					}
					break;
				case 4:
					imageNo = 49;
					// Variant 4 runs 20 to 23 over 9 ticks.
					if (frame < 23) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}

					}
					if (frame >= 23) {
						frame = 23;
						canvas.hero.setActionFrame(Hero.WIN);
					}
					break;
				case 16:
					imageNo = 16;
					// Variant 16 runs 19 to 21 over 6 ticks.
					if (frame < 21) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}

					}
					if (frame >= 21) {
						frame = 21;
						canvas.hero.setActionFrame(Hero.WIN);
					}

					
					break;
				}
				break;

			// Jump attack. frame steps every tick with no frameCtr pacing, and distances are not
			// refreshed, so the hit test uses those computed on the tick the jump was chosen. The
			// end returns to STAND directly, which also releases the key lock setAction(JUMP)
			// took.
			case JUMP:
				switch (MyCanvas.pointer1) {
				case 0:

					imageNo = 6;
					// Variant 0 starts at 26: the test at 31 comes on tick 5, 33 on tick 7, STAND
					// on tick 8.
					if (frame < 33) {
						frame++;

						if (frame == 31 && Math.abs(yDistance) < height >> 1
								&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
							if (canvas.hero.action != Hero.DEFENCE) {
								canvas.hero.isHit = true;
								canvas.playSound(3);
								canvas.addTopLayerElement(new Elements(canvas.hero.xPosition - 10, canvas.hero.yPosition + 5, 0, 0, 0, 0, false, 17, 0, 0, canvas));
							}
						}
					} else {
						setAction(STAND);
					}
					break;

				case 1:
					imageNo = 28;
					// Variant 1 starts at 30: test at 32 on tick 2, STAND on tick 4.
					if (frame < 33) {
						frame++;
						if (frame == 32 && Math.abs(yDistance) < height >> 1
								&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
							if (canvas.hero.action != Hero.DEFENCE) {
								canvas.hero.isHit = true;
								canvas.playSound(3);
								canvas.addTopLayerElement(new Elements(canvas.hero.xPosition + 5, canvas.hero.yPosition + 5, 0, 0, 0, 0, false, 18, 0, 0, canvas));
							}
						}
					} else {
						setAction(STAND);
					}
					break;

				case 2:
					imageNo = 39;
					// Variant 2 starts at 25: test at 28 on tick 3, end at 31 on tick 6.
					if (frame <  31) {
						frame++;
						if (frame == 28  && Math.abs(yDistance) < height >> 1
								&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
							if (canvas.hero.action != Hero.DEFENCE) {
								canvas.hero.isHit = true;
								canvas.playSound(3);
								canvas.addTopLayerElement(new Elements(canvas.hero.xPosition + 5, canvas.hero.yPosition + 5, 0, 0, 0, 0, false, 18, 0, 0, canvas));
							}
						}
					} else {
						setAction(STAND);
					}
					break;
				case 4:
					imageNo = 50;
					// Variant 4 starts at 24 and tests at 28 on tick 4. Its reach is 10 shorter:
					// with widths 30 and 40 it is 40 pixels, not 50.
					if (frame < 30) {
						frame++;
						if (frame == 28 && Math.abs(yDistance) < height >> 1
								&& Math.abs(xDistance) < canvas.hero.width + width / 2-10) {
							if (canvas.hero.action != Hero.DEFENCE) {
								canvas.hero.isHit = true;
								canvas.playSound(3);
								canvas.addTopLayerElement(new Elements(canvas.hero.xPosition -10, canvas.hero.yPosition - 15, 0, 0, 0, 0, false, 18, 0, 0, canvas));
							}
						}
					} else {
						setAction(STAND);
					}
					break;
				case 16:
					imageNo = 17;
					// Variant 16 starts at 22, so the test at 23 is on tick 1 and STAND comes on
					// tick 3.
					if (frame <  24) {
						frame++;
						if (frame == 23  && Math.abs(yDistance) < height >> 1
								&& Math.abs(xDistance) < canvas.hero.width + width / 2) {
							if (canvas.hero.action != Hero.DEFENCE) {
								canvas.hero.isHit = true;
								canvas.playSound(3);
								canvas.addTopLayerElement(new Elements(canvas.hero.xPosition - 10, canvas.hero.yPosition - 10, 0, 0, 0, 0, false, 18, 0, 0, canvas));
							}
						}
					} else {
						setAction(STAND);
					}
					break;
				}
				break;

			// Each tick moves 24 >> 3 = 3 pixels in the facing direction. tempX tracks the same
			// total, and opponentHitWhileHeroStand() compares it against 24 << 5 = 768.
			case RUN:
				switch (MyCanvas.pointer1) {
				// frame counts up to the wrap limit and wrapping to 0 ends the run. Entered from
				// stand frame 0 that is 7 ticks and 21 pixels; from frame 1 it is 6 ticks and 18
				// pixels.
				case 0:
					imageNo = 0;
					frame++;
					if (frame > 6)
						frame = 0;
					tempX += (24 >> 3) * dir;
					xPosition += (24 >> 3) * dir;
					if (frame == 0)
						this.action = STAND;
					break;
				case 1:
					imageNo = 22;
					frame++;
					if (frame > 6)
						frame = 0;
					tempX += (24 >> 3) * dir;
					xPosition += (24 >> 3) * dir;
					if (frame == 0)
						this.action = STAND;
					break;
				case 2:
					imageNo = 33;
					frame++;
					if (frame > 6)
						frame = 0;
					tempX += (24 >> 3) * dir;
					xPosition += (24 >> 3) * dir;
					if (frame == 0)
						this.action = STAND;
					break;
				// Variant 4 wraps after 7 rather than 6, giving one extra step per run.
				case 4:
					imageNo = 44;
					frame++;
					if (frame > 7)
						frame = 0;
					tempX += (24 >> 3) * dir;
					xPosition += (24 >> 3) * dir;
					if (frame == 0)
						this.action = STAND;
					break;
					
				
					case 16:
					imageNo = 11;
					frame++;
					if (frame > 6)
						frame = 0;
					// Movement here depends on two independent rolls, so some ticks animate
					// without moving and the distance covered varies between runs.
					if (canvas.random(0, 100) > 50) {
						tempX += (24 >> 3) * dir;
						xPosition += (24 >> 3) * dir;
					} else {
						if (canvas.random(0, 100) < 50) {
							tempX += (24 >> 3) * dir;
							xPosition += (24 >> 3) * dir;
						}

					}
					if (frame == 0)
						this.action = STAND;
					break;
				}
				break;

			// Mirror of RUN: steps are subtracted, so the boss moves against its facing and tempX
			// shrinks by the same 3 pixels. It is entered only by direct assignment in
			// opponentHitWhileHeroStand().
			case MOVE_BACK:
				switch (MyCanvas.pointer1) {
				case 0:
					imageNo = 0;
					frame++;
					if (frame > 6)
						frame = 0;
					tempX -= (24 >> 3) * dir;
					xPosition -= (24 >> 3) * dir;
					if (frame == 0)
						this.action = STAND;
					break;

				case 1:
					imageNo = 22;
					frame++;
					if (frame > 6)
						frame = 0;
					tempX -= (24 >> 3) * dir;
					xPosition -= (24 >> 3) * dir;
					if (frame == 0)
						this.action = STAND;
					break;

				case 2:
					imageNo = 33;
					frame++;
					if (frame > 6)
						frame = 0;
					tempX -= (24 >> 3) * dir;
					xPosition -= (24 >> 3) * dir;
					if (frame == 0)
						this.action = STAND;
					break;

				// Variant 4 again wraps after 7.
				case 4:
					imageNo = 44;
					frame++;
					if (frame > 7)
						frame = 0;
					tempX -= (24 >> 3) * dir;
					xPosition -= (24 >> 3) * dir;
					if (frame == 0)
						this.action = STAND;
					break;

					

				case 16:
					imageNo = 11;
					frame++;
					if (frame > 6)
						frame = 0;
					tempX -= (24 >> 3) * dir;
					xPosition -= (24 >> 3) * dir;
					if (frame == 0)
						this.action = STAND;

					break;
				}
				break;

			// Guard pose: it steps every third tick to the end frame and then returns to STAND
			// without waiting on swordLock.
			case DEFENCE:
				switch (MyCanvas.pointer1) {
				case 0:
					imageNo = 7;
					// Variant 0 starts at 35: 36 on tick 3, 37 on tick 6, STAND on tick 7.
					if (frame < 37) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}
					}

					else
						setAction(STAND);
					break;
				case 1:
					imageNo = 29;
					// Variant 1 runs 34 to 36.
					if (frame < 36) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}
					}

					else
						setAction(STAND);
					break;
				case 2:
					imageNo = 40;
					// Variant 2 runs 32 to 34.
					if (frame < 34) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}
					}

					else
						setAction(STAND);
					break;
				case 4:
					imageNo = 51;
					// Variant 4 runs 31 to 33.
					if (frame < 33) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}
					}

					else
						setAction(STAND);
					break;
					
					
					
				case 16:
					imageNo = 18;
					// Variant 16 runs 26 to 28.
					if (frame < 28) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}
					}

					else
						setAction(STAND);
					break;
					
					
				}
				break;

			// Once the end frame is reached, every tick that runs this branch sets currPage to
			// PAGE_RESULT and calls playSound(1) again, rather than doing so once.
			case WIN:
				switch (MyCanvas.pointer1) {
				case 0:
					imageNo = 8;
					// setAction(WIN) starts variant 0 at 39, already the end, so the very first
					// tick switches to the result page.
					if (frame < 39) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}
					} else {
						frame = 39;
						canvas.currPage = MyCanvas.PAGE_RESULT;
						canvas.shutterMaxY = 24 * 2;
						canvas.playSound(1);
					}
					break;
				case 1:
					imageNo = 30;
					// Variant 1 starts at 38, reaches 40 on tick 6 and switches pages on tick 7.
					if (frame < 40) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}
					} else {
						frame = 40;
						canvas.currPage = MyCanvas.PAGE_RESULT;
						canvas.shutterMaxY = 24 * 2;
						canvas.playSound(1);
					}
					break;
				case 2:
					imageNo = 41;
					// Variant 2 starts at 36, equal to its end, so it switches pages at once.
					if (frame < 36) {
						frameCtr++;
						if (frameCtr > 1) {
							frame++;
							frameCtr = 0;
						}
					} else {
						frame = 36;
						canvas.currPage = MyCanvas.PAGE_RESULT;
						canvas.playSound(1);

						canvas.shutterMaxY = 24 * 2;
					}
					break;
				case 4:
					imageNo = 52;
					// Variant 4 starts at 35 and switches pages on tick 4.
					if (frame < 36) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}
					} else {
						frame = 36;
						canvas.currPage = MyCanvas.PAGE_RESULT;
						canvas.playSound(1);
						canvas.shutterMaxY = 24 * 2;
					}
					break;
			
				case 16:
					imageNo = 19;
					// Variant 16 starts at 30 and switches pages on tick 4.
					if (frame < 31) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}
					} else {
						frame = 31;
						canvas.currPage = MyCanvas.PAGE_RESULT;
						canvas.playSound(1);
					}
					break;
				}
				break;

			// Special attack. Variants 0, 2, 4 and 16 launch a projectile through
			// canvas.addElementArr(), while variant 1 strikes the hero directly. Each ends by
			// waiting for hero.swordLock to clear.
			case POWER_ATTACK:
				switch (MyCanvas.pointer1) {
				case 0:
					imageNo = 9;
					// Variant 0 starts at 40 and steps every third tick: 41 on tick 3 launches, 42
					// on tick 6, STAND from tick 7.
					if (frame < 42) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;

							if (frame == 41) {
								// The launch point is 34 ahead of xPosition when facing right or
								// 18 behind it when facing left, 5 below the top. Speeds are
								// canvas.cos(180) and canvas.sin(180) times 24, shifted right by
								// 9, which rounds toward negative infinity; the x part is negated
								// and multiplied by dir.
								canvas.addElementArr(new Elements(xPosition
										+ ((dir > 0) ? 34 : -18),
										yPosition + 5, 3, 3,
										-(canvas.cos(180) * 24 >> 9)
												* dir, (canvas.sin(180)
												* 24 >> 9), false,
										1, 0, 0, canvas));
							}
							frameCtr = 0;
						}
					} else if(!canvas.hero.swordLock)
						setAction(STAND);
					break;
				case 1:
					imageNo = 31;
					// Variant 1 starts at 41 and steps every second tick, reaching 45 on tick 8.
					// That sets hero.isHit with no reach, level or DEFENCE test, and STAND follows
					// from tick 9.
					if (frame < 45) {
						frameCtr++;
						if (frameCtr > 1) {
							frame++;

							if (frame == 45) {
								canvas.hero.isHit = true;
								canvas.playSound(3);
								canvas.addTopLayerElement(new Elements(
										canvas.hero.xPosition - 2,
										canvas.hero.yPosition + 30, 0, 0, 0, 0,
										false, 16, 0, 0,
										canvas));
							}
							frameCtr=0;
						}
					} else if(!canvas.hero.swordLock)
						setAction(STAND);
					break;
				case 2:
					imageNo = 42;
					// Variant 2 starts at 39 and launches at 41 on tick 6, from 60 right or 11
					// left of xPosition.
					if (frame < 41) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;

							if (frame == 41) {
								canvas.addElementArr(new Elements(xPosition
										+ ((dir > 0) ? 60 : -11),
										yPosition + 3, 3, 3, (canvas.cos(180)
												* 24 >> 9),
										(canvas.sin(180) * 24 >> 9),
										false, 1, 0, 0, canvas));
							}
							frameCtr=0;
						}
					} else if(!canvas.hero.swordLock)

						setAction(STAND);
					break;
				case 4:
					imageNo = 53;
					// Variant 4 starts at 37 and steps every second tick, launching at 42 on tick
					// 10.
					if (frame < 42) {
						frameCtr++;
						if (frameCtr > 1) {
							frame++;

							if (frame == 42) {
								canvas.addElementArr(new Elements(xPosition
										+ ((dir > 0) ? 54 : -30),
										yPosition + 10, 3, 3,
										-(canvas.cos(180) * 24 >> 9)
												* dir, (canvas.sin(180)
												* 24 >> 9), false,
										1, 0, 0, canvas));
							}
							frameCtr=0;
						}
					} else if(!canvas.hero.swordLock)
						setAction(STAND);
					break;
					
					
					case 16:
					imageNo = 20;
					// Variant 16 starts at 32 and steps every third tick: it launches at 36 on
					// tick 12, using angle 25 and a point 6 above the top, and ends at 38 on tick
					// 18.
					if (frame < 38) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;

							if (frame == 36) {
								canvas.addElementArr(new Elements(xPosition
										+ ((dir > 0) ? 54 : -10),
										yPosition - 6, 3, 3,
										(canvas.cos(25) * 24 >> 9)
												* dir, (canvas.sin(25)
												* 24 >> 9), false,
										1, 0, 0, canvas));
							}
							frameCtr=0;
						}
					} else if(!canvas.hero.swordLock)
						setAction(STAND);
					break;
				}
				break;

			// Hurt reaction. It steps every third tick, then waits for swordLock before STAND. The
			// Bosslife test runs every tick after the frame logic, so a blow that took life to 0
			// or below shows HURT for one tick and then switches to DIE.
			case HURT:

				switch (MyCanvas.pointer1) {
				case 0:
					imageNo = 10;
					// Variant 0 starts at 43: 44 on tick 3, 45 on tick 6, STAND from tick 7.
					if (frame < 45) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}}else if(!canvas.hero.swordLock)setAction(STAND);
					if (Bosslife <= 0)
						setAction(DIE);
					break;
				case 1:
					imageNo = 32;
					// Variant 1 starts at 46 and ends at 47 on tick 3.
					if (frame < 47) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}
					}else if(!canvas.hero.swordLock)setAction(STAND);
					if (Bosslife <= 0)
						setAction(DIE);
					break;
				case 2:

					imageNo = 43;
					// Variant 2 runs 42 to 44 over 6 ticks.
					if (frame < 44) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}
					}else if(!canvas.hero.swordLock)setAction(STAND);
					if (Bosslife <= 0)
						setAction(DIE);
					break;
					
				case 4:
					imageNo = 54;
					// Variant 4 runs 43 to 45 over 6 ticks.
					if (frame <45 ) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}
					}else if(!canvas.hero.swordLock)setAction(STAND);
					if (Bosslife <= 0)
						setAction(DIE);
					break;
					
				case 16:
					imageNo = 21;
					// Variant 16 runs 39 to 41 and, alone among the variants, also applies the
					// time-out loss rule while hurt.
					if (frame < 41) {
						frameCtr++;
						if (frameCtr > 2) {
							frame++;
							frameCtr = 0;
						}
					}else if(!canvas.hero.swordLock)setAction(STAND);
					if (Bosslife <= 0 ||(canvas.timeStr<=0&&canvas.life>Bosslife))
						setAction(DIE);
					break;
				
				}
				break;

			// jump animation frames played without a hit check
			case 13:
				switch (MyCanvas.pointer1) {
				case 0:
					imageNo = 6;
					// Variant 0 steps every second tick from 46 to 53, 14 ticks, then goes to
					// STAND. Entry leaves keyLock untouched, and the STAND at the end clears it.
					if (frame < 53) {
						frameCtr++;
						if (frameCtr > 1) {
							frame++;
							frameCtr = 0;
						}
					} else
						setAction(STAND);
					break;
				case 1:
					imageNo = 28;
					// Variant 1 runs 48 to 51, 6 ticks.
					if (frame < 51) {
						frameCtr++;
						if (frameCtr > 1) {
							frame++;
							frameCtr = 0;
						}
					} else
						setAction(STAND);
					break;
				case 2:
					imageNo = 39;
					// Variant 2 runs 45 to 51, 12 ticks.
					if (frame < 51) {
						frameCtr++;
						if (frameCtr > 1) {
							frame++;
							frameCtr = 0;
						}
					} else
						setAction(STAND);
					break;
				case 4:
					imageNo = 50;
					// Variant 4 runs 46 to 52, 12 ticks.
					if (frame < 52) {
						frameCtr++;
						if (frameCtr > 1) {
							frame++;
							frameCtr = 0;
						}
					} else
						setAction(STAND);
					break;
				case 16:
					imageNo = 17;
					// Variant 16 runs 42 to 45, 6 ticks.
					if (frame < 45) {
						frameCtr++;
						if (frameCtr > 1) {
							frame++;
							frameCtr = 0;
						}
					} else
						setAction(STAND);
					break;
				}
				break;

			}
			// Runs after the action switch, so a hit overrides whatever this tick chose, including
			// an attack in progress. Whichever way the boss faces, both fighters are pushed toward
			// larger x: the boss by 18 and the hero by 15.
			if (isHitBoss) {
				if (dir == 1) {
					xPosition += 18;
					canvas.hero.xPosition += 15;
				} else {
					xPosition += 18;
					canvas.hero.xPosition += 15;
				}
				// The choice is made from Bosslife before damage is subtracted, so a killing blow
				// first gives HURT, which becomes DIE on the next tick. A hit while already at 0
				// or below goes to DIE at once. Each repeat HURT restarts its frames.
				if (Bosslife > 0)
					setAction(HURT);
				else
					setAction(DIE);

				// Damage scales with canvas.modePointer, and the hero's jumps (JUMP, JUMP_HAND) deal
				// less. Example: in mode 0, a 100-life boss goes to 93 on a normal hit or 98 on the
				// weaker one.
				switch (canvas.modePointer) {
				case 0:
					if (canvas.hero.action == Hero.JUMP
							|| canvas.hero.action == Hero.JUMP_HAND) {
						Bosslife -= 2;

					} else {
						Bosslife -= 7;

					}
					break;

				// Mode 1 removes 1 or 4, so 25 normal hits take a full 100.
				case 1:
					if (canvas.hero.action == Hero.JUMP
							|| canvas.hero.action == Hero.JUMP_HAND) {
						--Bosslife;

					} else {
						Bosslife -= 4;

					}
					break;

				// Mode 2 removes 1 or 2, so 50 normal hits take a full 100; any other modePointer
				// value deals no damage.
				case 2:
					if (canvas.hero.action == Hero.JUMP
							|| canvas.hero.action == Hero.JUMP_HAND) {
						--Bosslife;

					} else {
						Bosslife -= 2;

					}

					break;
				}
				// Clearing the flag makes each report count once. hitCounter 0 keeps draw()
				// showing the boss after Bosslife reaches 0 or less.
				isHitBoss = false;
				hitCounter = 0;
			}
		} catch (Exception e) {
			System.out.println("err in boss update " + e);
		}

	}

	/**
	 * Calls update() first, so each draw() is one game tick and the picture shows the state after
	 * it. Errors in either step are printed and that tick's image is skipped.
	 */
	public void draw(Graphics g) {
		try {
			update(g);
			// While Bosslife is above 0 the boss is always drawn. After that it is drawn only when
			// waitCtr is even, waitCtr is above 100, or hitCounter is 0.
			if (Bosslife > 0 || waitCtr % 2 == 0 || waitCtr > 100
					|| hitCounter == 0) {
				// Entries 0..3 of the frame's block give the source region. Entries 4,5 or 6,7
				// give the draw offset for facing right or left.
				g.drawRegion(image[imageNo], canvas.clipArrE[frame * 8],
						canvas.clipArrE[frame * 8 + 1],
						canvas.clipArrE[frame * 8 + 2],
						canvas.clipArrE[frame * 8 + 3], Sprite.TRANS_MIRROR, xPosition
								+ canvas.clipArrE
										[frame * 8 + ((dir > 0) ? 4 : 6)],
						yPosition
								+ canvas.clipArrE[frame * 8 + ((dir > 0) ? 5
										: 7)], 0);
							
								
			}

		} catch (Exception e) {
			System.out.println("err in boss draw>>" + e + "action" + action);
		}
	}

	/**
	 * If canvas.intersectsOfSprites() reports an overlap between the hero's box and a box at the
	 * boss's x and width but canvas.canvasHeight tall, the hero is moved to the boss's left. Both
	 * branches do this; the branch for a hero at or past the boss's x leaves 3 more pixels.
	 * Example: boss at 100 and hero width 30 put the hero at 70, or at 67.
	 */
	public void blockHero() {
		if (canvas.intersectsOfSprites(canvas.hero.xPosition,
				canvas.hero.yPosition, canvas.hero.width, canvas.hero.height,
				xPosition, yPosition, width, canvas.canvasHeight)) {
			if (canvas.hero.xPosition < xPosition) {
				canvas.hero.xPosition = xPosition - canvas.hero.width;
			} else {
				System.out.println("in hereeeeeeeeeeeeeeeeeeeeeeeeeeeee after cross");
				canvas.hero.xPosition = xPosition - canvas.hero.width - 3;
			}

		}
	}
	
	
	/**
	 * Picks the next move from range and canvas.life. Close means the same level and |xDistance| <
	 * hero.width + width/5, which is 38 pixels with widths 30 and 40; far moves need tempX and
	 * tempY to allow them. Each option has its own random roll, so a call may change nothing.
	 * MOVE_BACK and RUN are assigned directly and keep the current frame.
	 */
	public void opponentHitWhileHeroStand() {
		try {
			xDistance =
					xPosition + (width >> 1)
							- (canvas.hero.xPosition + (canvas.hero.width >> 1));
			yDistance = yPosition - canvas.hero.yPosition;
			if ((Math.abs(yDistance) < ((height) >> 1) && Math
					.abs(xDistance) < ((canvas.hero.width + width / 5)))) {
				// With life strictly between 70 and 90, try a jump, or a kick on a second roll.
				if (canvas.life < 90 && canvas.life > 70) {
					if (canvas.random(0, 100) < 50) {
						setAction(JUMP);
					} else if (canvas.random(0, 100) > 50) {
						setAction((byte) canvas.random(KICK_HIT_1, KICK_HIT_2));
					}
				}
				// This test's else runs for every life outside the open range 10 to 40, including
				// 71 to 89. Its choice then replaces the jump or kick just made above.
				if (canvas.life < 40 && canvas.life > 10) {
					if (canvas.random(0, 100) < 50) {
						setAction(HIT_2);
					} else if (canvas.random(0, 100) > 50) {
						// The random range spans codes 1 to 3 (HIT_1, HIT_2, KICK_HIT_1); whether
						// each end can be drawn depends on canvas.random().
						setAction((byte) canvas.random(HIT_1, KICK_HIT_1));
					}
				} else {
					if (canvas.random(0, 100) < 30) {
						this.action = MOVE_BACK;
					} else if (canvas.random(0, 100) > 70) {
						setAction((byte) canvas.random(KICK_HIT_1, KICK_HIT_2));
					}
				}
			} else if (Math.abs(tempX) < (24 << 5) && tempY == 0) {
				if (canvas.random(0, 100) < 25) {
					if (canvas.random(0, 100) < 10) {
						setAction(JUMP);
					} else if (canvas.random(0, 100) > 15) {
						// setAction(POWER_ATTACK) deducts 50 from canvas.magicLife_E and locks
						// keys.
						setAction(POWER_ATTACK);
					}

				} else {
					if (canvas.random(0, 100) > 25) {
						this.action = RUN;
					}
				}
			}
		} catch (Exception e) {
			System.out
					.println("err in opponentHitWhileHeroStand" + e);
		}

	}

	/* Opponent's actions */
	public void setAction(byte act) {
		// Both counters are cleared for every act, including RUN and MOVE_BACK, whose cases do
		// nothing else. For a pointer1 value with no case, action, imageNo and frame keep their
		// old values.
		waitCtr = 0;
		frameCtr = 0;
		switch (act) {
		// Returning to STAND is what releases canvas.keyLock, which JUMP, DIE and POWER_ATTACK
		// set. frame restarts at 0, the first stand frame.
		case STAND:
			switch (MyCanvas.pointer1) {
			case 0:
				this.action = act;
				imageNo = 0;
				frame = 0;
				canvas.keyLock=false;
				break;
			case 1:
				this.action = act;
				imageNo = 22;
				frame = 0;
				canvas.keyLock=false;
				break;

			case 2:
				this.action = act;
				imageNo = 33;
				frame = 0;
				canvas.keyLock=false;
				break;

			case 4:
				this.action = act;
				imageNo = 44;
				frame = 0;
				canvas.keyLock=false;
				break;

			case 16:
				this.action = act;
				imageNo = 11;
				frame = 0;
				canvas.keyLock=false;
				break;

			}
			break;

		// Start frames sit below the end value update() tests, so the slice shown runs from here
		// to that end: 7 to 10 for variant 0 and 8 to 10 for variant 4.
		case HIT_1:
			switch (MyCanvas.pointer1) {
			case 0:
				this.action = act;
				imageNo = 1;
				frame = 7;

				break;
			case 1:
				this.action = act;
				imageNo = 23;
				frame = 7;

				break;

			case 2:
				this.action = act;
				imageNo = 34;
				frame = 7;

				break;

			case 4:
				this.action = act;
				imageNo = 45;
				frame = 8;

				break;

			case 16:
				this.action = act;
				imageNo = 12;
				frame = 7;

				break;

			}

			break;

		// Start frames sit two below each variant's end, for example 11 to 13 for variant 0, so
		// with third-tick pacing the punch lasts 6 ticks plus the swordLock wait.
		case HIT_2:
			switch (MyCanvas.pointer1) {
			case 0:
				this.action = act;
				imageNo = 2;
				frame = 11;

				break;
			case 1:
				this.action = act;
				imageNo = 24;
				frame = 14;

				break;

			case 2:
				this.action = act;
				imageNo = 35;
				frame = 10;

				break;

			case 4:
				this.action = act;
				imageNo = 46;
				frame = 11;

				break;

			case 16:
				this.action = act;
				imageNo = 13;
				frame = 10;

				break;

			}
			break;

		// Starts are 3 or 4 below the ends update() uses, for example 14 to 17 for variant 0.
		case KICK_HIT_1:
			switch (MyCanvas.pointer1) {
			case 0:
				this.action = act;
				imageNo = 3;
				frame = 14;

				break;
			case 1:
				this.action = act;
				imageNo = 25;
				frame = 17;

				break;

			case 2:
				this.action = act;
				imageNo = 36;
				frame = 13;

				break;

			case 4:
				this.action = act;
				imageNo = 47;
				frame = 14;

				break;

			case 16:
				this.action = act;
				imageNo = 14;
				frame = 13;

				break;

			}
			break;
		// Starts are 2 or 3 below the ends, for example 18 to 21 for variant 0.
		case KICK_HIT_2:
			switch (MyCanvas.pointer1) {
			case 0:
				this.action = act;
				imageNo = 4;
				frame = 18;

				break;
			case 1:
				this.action = act;
				imageNo = 26;
				frame = 22;

				break;

			case 2:
				this.action = act;
				imageNo = 37;
				frame = 16;

				break;

			case 4:
				this.action = act;
				imageNo = 48;
				frame = 17;

				break;

			case 16:
				this.action = act;
				imageNo = 15;
				frame = 16;

				break;

			}
			break;

		// Locks keys until the jump finishes with setAction(STAND).
		case JUMP:
			switch (MyCanvas.pointer1) {
			case 0:
				this.action = act;
				imageNo = 6;
				frame = 26;
				canvas.keyLock=true;
				break;
			case 1:
				this.action = act;
				imageNo = 28;
				frame = 30;
				canvas.keyLock=true;
				break;

			case 2:
				this.action = act;
				imageNo = 39;
				frame = 25;
				canvas.keyLock=true;
				break;

			case 4:
				this.action = act;
				imageNo = 50;
				frame = 24;
				canvas.keyLock=true;
				break;

			case 16:
				this.action = act;
				imageNo = 17;
				frame = 22;
				canvas.keyLock=true;
				break;

			}
			break;

		

		// Starts sit 2 to 5 below the frame update() holds at the end, for example 22 to 25 for
		// variant 0.
		case DIE:
			switch (MyCanvas.pointer1) {
			case 0:
				this.action = act;
				imageNo = 5;
				frame = 22;
				canvas.keyLock=true;
				break;
			case 1:
				this.action = act;
				imageNo = 27;
				frame =26;
				canvas.keyLock=true;
				break;

			case 2:
				this.action = act;
				imageNo = 38;
				frame = 19;
				canvas.keyLock=true;
				break;

			case 4:
				this.action = act;
				imageNo = 49;
				frame = 20;
				canvas.keyLock=true;
				break;

			case 16:
				this.action = act;
				imageNo = 16;
				frame = 19;
				canvas.keyLock=true;
				break;

			}
			break;

		case WIN:
			// Incremented on every call and before the variant switch, so the count rises even for
			// a pointer1 value that leaves action unchanged.
			canvas.AIWinCnt++;
			switch (MyCanvas.pointer1) {
			case 0:
				this.action = act;
				imageNo = 8;
				frame = 39;
				break;
			case 1:
				this.action = act;
				imageNo = 30;
				frame = 38;
				break;

			case 2:
				this.action = act;
				imageNo = 41;
				frame = 36;
				break;

			case 4:
				this.action = act;
				imageNo = 52;
				frame = 35;
				break;

			case 16:
				this.action = act;
				imageNo = 19;
				frame = 30;
				break;

			}
			break;
		

		// Leaves keyLock as it is; update() returns to STAND on its own when the slice ends.
		case DEFENCE:
			switch (MyCanvas.pointer1) {
			case 0:
				this.action = act;
				imageNo = 7;
				frame = 35;
				break;
			case 1:
				this.action = act;
				imageNo = 29;
				frame = 34;
				break;

			case 2:
				this.action = act;
				imageNo = 40;
				frame = 32;
				break;

			case 4:
				this.action = act;
				imageNo = 51;
				frame = 31;
				break;

			case 16:
				this.action = act;
				imageNo = 18;
				frame = 26;
				break;

			}
			break;

		// Each call deducts 50 from canvas.magicLife_E and locks keys. update() does not call this
		// again during the attack, so one attack costs 50.
		case POWER_ATTACK:
			switch (MyCanvas.pointer1) {
			case 0:
				this.action = act;
				imageNo = 9;
				frame = 40;
				canvas.magicLife_E-=50;
				canvas.keyLock=true;
				break;
			case 1:
				this.action = act;
				imageNo = 31;
				frame = 41;
				canvas.magicLife_E-=50;
				canvas.keyLock=true;
				break;

			case 2:
				this.action = act;
				imageNo = 42;
				frame = 39;
				canvas.magicLife_E-=50;
				canvas.keyLock=true;
				break;

			case 4:
				this.action = act;
				imageNo = 53;
				frame = 37;
				canvas.magicLife_E-=50;
				canvas.keyLock=true;
				break;

			case 16:
				this.action = act;
				imageNo = 20;
				frame = 32;
				canvas.magicLife_E-=50;
				canvas.keyLock=true;
				break;

			}
			break;

		// A hit while already hurt calls this again, restarting the slice from its start frame.
		case HURT:
			switch (MyCanvas.pointer1) {
			case 0:
				this.action = act;
				imageNo = 10;
				frame = 43;
				break;
			case 1:
				this.action = act;
				imageNo = 32;
				frame = 46;
				break;

			case 2:
				this.action = act;
				imageNo = 43;
				frame = 42;
				break;

			case 4:
				this.action = act;
				imageNo = 54;
				frame = 43;
				break;

			case 16:
				this.action = act;
				imageNo = 21;
				frame = 39;
				break;

			}
			break;

		// jump animation frames played without a hit check
		case 13:
			switch (MyCanvas.pointer1) {
			// Variant 0 starts at 46 and update() plays it to 53 at one frame per two ticks.
			case 0:
				this.action = act;
				imageNo = 6;
				frame = 46;
				break;
			case 1:
				this.action = act;
				imageNo = 28;
				frame = 48;
				break;

			case 2:
				this.action = act;
				imageNo = 39;
				frame = 45;
				break;

			case 4:
				this.action = act;
				imageNo = 50;
				frame = 46;
				break;

			case 16:
				this.action = act;
				imageNo = 17;
				frame = 42;
				break;

			}
			break;
			
		// run and move back are set directly on the action field
		case MOVE_BACK:
			break;
			
		case RUN:
			break;
			
		}
	}

}
