/*
 * Runs the player's fighter in a one-on-one fight: it reads keys through MyCanvas, picks the
 * hero's action, steps that action's animation and movement each tick, tests strikes against
 * canvas.boss, rolls the boss's reply and draws the current sprite frame. update is the per-tick
 * entry point. Outside PAGE_READY it first runs updateHero, which maps input to an action, and
 * updateHeroForOpponent, which rolls the boss's reaction; it then advances the current action and
 * finally applies any pending hit. setActionFrame starts most actions, pairing each one with an
 * image slot and a first frame for the sprite set chosen by canvas.pointer. Life, magic, timer,
 * ground contact and the boss all live on the shared MyCanvas.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Holds the hero's screen box, facing, current action and animation counters; all other fight
 * state is read from or written to the MyCanvas passed in.
 */
public class Hero {
    /**
     * Input, boss, life and magic values, the clip table, sounds and effect lists are all reached
     * through this reference, so every method here needs it non-null.
     */
    private MyCanvas canvas;
    /**
     * xPosition and yPosition are the draw origin, and with width and height they also give the
     * hero's box in the strike tests against the boss.
     */
    public int xPosition, yPosition, width, height,type;
    /**
     * Facing: a positive value selects the clip offsets at slots 4 and 5 and the larger projectile
     * spawn offsets; any other value selects slots 6 and 7. update sets imageRotation to 0 only
     * when this is exactly 1. Starting a jump and holding keys while falling both force it back to
     * 1.
     */
    public byte dir = 1;
    /**
     * Sign of the horizontal step. RUN adds 2*move per tick and MOVE_BACKWARD subtracts it, so
     * with move -1, RUN goes toward smaller x and MOVE_BACKWARD toward larger x. Only the STAND
     * key handling changes it.
     */
    public byte move = 1;
    public boolean hidden;
    /**
     * Current animation frame, used as an index into canvas.clipArrH in blocks of eight. Each
     * sprite set uses its own frame numbers, so the start frames in setActionFrame and the end and
     * strike frames in update have to agree.
     */
    public byte frame;
    public byte bowPos=1;
    private byte heroOffY;
    /**
     * Tick counter for animations slower than one frame per tick. setActionFrame zeroes it, and so
     * does each frame advance that uses it.
     */
    public byte frameCtr, framePtr;
    public byte xVel, yVel;
    /**
     * A jump rises 12 pixels on each counted tick. jumpCtr counts those ticks and jumpLimit caps
     * them: JUMP starts the limit at 3, and holding the key during JUMP raises it to at most 5, or
     * to at most 4 during JUMP_HAND.
     */
    public int jumpCtr, jumpLimit;
    /**
     * Set once jumpCtr reaches jumpLimit. The next JUMP or JUMP_HAND tick then switches to FALL,
     * and landing in FALL clears it again.
     */
    public boolean JumpHtReached;
    public byte actionFrmPtr=0;
    /**
     * Damage request, consumed at the end of update. It knocks the hero back, picks HURT, FALL or
     * DIE, subtracts life and clears the flag, so each setting applies exactly one hit.
     */
    public boolean isHit=false;
    /**
     * Life loss in update and drawing in draw both require this to be 0; update writes 0 back
     * after each hit.
     */
    private byte hitCounter = 0;
    public boolean receiveKeypressed=false;
    public boolean swordLock=false;
    public byte weapon=0;

    public boolean fireArrow;
    private byte waitCtr;
    public boolean isDead;
    private boolean isEnd;
    /**
     * Current action code from the constants below. update, updateHero and updateHeroForOpponent
     * all switch on it, and setActionFrame assigns it.
     */
    public byte action=STAND;

    /**
     * The random punch and kick picks in updateHero call canvas.random(HIT_1, HIT_2) and
     * canvas.random(KICK_HIT_1, KICK_HIT_2), so the codes within each pair must stay consecutive.
     */
    public static final byte STAND = 0;
    public static final byte RUN = 1;
    public static final byte JUMP = 2;
    public static final byte HIT_1 = 3;
    public static final byte HIT_2 = 4;
    public static final byte DIE = 5;
    public static final byte FALL = 6;
    public static final byte KICK_HIT_1 = 7;
    public static final byte KICK_HIT_2 = 8;
    public static final byte DEFENCE = 9;
    public static final byte WIN= 10;
    public static final byte POWER_ATTACK= 11;
    public static final byte HURT= 12;
    public static final byte JUMP_HAND = 13;
    public static final byte MOVE_BACKWARD = 14;

    /**
     * Slot in the static image array for the current action and sprite set. It is always assigned
     * together with frame, either in setActionFrame or in the update step.
     */
    public byte imageNo;
    boolean leftFlagPress = false;
    /**
     * Recomputed at the start of every update: 0 when dir is 1, otherwise 2. draw itself passes
     * Sprite.TRANS_NONE.
     */
    public byte imageRotation;

     /**
      * Only stores geometry, facing and flags; dir is narrowed to a byte. No images are loaded
      * here, so initResources has to run before draw can show anything. Until then image is null,
      * and draw only prints the exception it catches.
      */
     public Hero( int xPosition, int yPosition, int width, int height, int dir,  int type,boolean hidden,MyCanvas canvas){
         this.canvas=canvas;
         this.xPosition=xPosition;
         this.yPosition=yPosition;
         this.width=width;
         this.height=height;
         this.dir=(byte)dir;
         this.type=type;
         this.hidden=hidden;
     }

    private byte[] seqArr={8,3,3,3,4};
     /**
      * Static, so it is shared by every Hero instance. Calling initResources on any hero replaces
      * the images for all of them. Slots are grouped by sprite set: 0–10, 22–32 and 33–43 are
      * filled below.
      */
     public static Image[] image;
    /**
     * Creates a new 55-slot array and fills only the eleven slots belonging to the current
     * MyCanvas.pointer.
     */
    public void initResources(){
        try{
        image=new Image[55];

      // Any pointer value other than 0, 1 or 2 leaves the new array entirely null. The slots drawn
      // later therefore depend on pointer still having the value it had when this ran.
      switch (MyCanvas.pointer) {
         case 0:
        image[0] =Image.createImage("/Lady1/h_st_run_1.png");
        image[1] =Image.createImage("/Lady1/punch_1_1.png");
        image[2] =Image.createImage("/Lady1/punch_1_2.png");
        image[3] =Image.createImage("/Lady1/kick_1_1.png");
        image[4] =Image.createImage("/Lady1/kick_1_2.png");
        image[5] =Image.createImage("/Lady1/h_die_1.png");
        image[6] =Image.createImage("/Lady1/jump_1.png");
        image[7] =Image.createImage("/Lady1/h_def_1.png");
        image[8] =Image.createImage("/Lady1/win_1.png");
        image[9] =Image.createImage("/Lady1/powerup.png");
        image[10] =Image.createImage("/Lady1/h_hurt.png");
         break;
         case 1:
        image[22] =Image.createImage("/Figter3/h_st_run_1.png");
        image[23] =Image.createImage("/Figter3/h_punch_1_1.png");
        image[24] =Image.createImage("/Figter3/h_punch_1_2.png");
        image[25] =Image.createImage("/Figter3/h_kick_1_1.png");
        image[26] =Image.createImage("/Figter3/h_kick_1_2.png");
        image[27] =Image.createImage("/Figter3/h_die_1.png");
        image[28] =Image.createImage("/Figter3/h_jump_1.png");
        image[29] =Image.createImage("/Figter3/h_def_1.png");
        image[30] =Image.createImage("/Figter3/win_1.png");
        image[31] =Image.createImage("/Figter3/powerup.png");
        image[32] =Image.createImage("/Figter3/hurt.png");
         break;
         case 2:
        image[33] =Image.createImage("/Figter4/h_st_run_1.png");
        image[34] =Image.createImage("/Figter4/h_punch_1_1.png");
        image[35] =Image.createImage("/Figter4/h_punch_1_2.png");
        image[36] =Image.createImage("/Figter4/h_kick_1_1.png");
        image[37] =Image.createImage("/Figter4/h_kick_1_2.png");
        image[38] =Image.createImage("/Figter4/h_die_1.png");
        image[39] =Image.createImage("/Figter4/h_jump_1.png");
        image[40] =Image.createImage("/Figter4/h_def_1.png");
        image[41] =Image.createImage("/Figter4/win_1.png");
        image[42] =Image.createImage("/Figter4/powerup.png");
        image[43] =Image.createImage("/Figter4/hurt.png");
         break;
        }
        }catch(Exception e){
            // The first failing createImage ends loading for the band. Earlier slots stay filled,
            // later ones stay null, and the error is only printed.
            System.out.println("Error in Hero Image Creation :"+e.toString());
       }
    }

    /**
     * Turns key state into action changes and is called once per tick from update, before the
     * action step. New actions start only from STAND. RUN, JUMP, FALL, JUMP_HAND and MOVE_BACKWARD
     * only react to holding or releasing keys, and other actions ignore input until update returns
     * them to STAND. MyCanvas.keyLock blocks every transition started here except RUN.
     */
    void updateHero(){
try{
switch (action) {
    case STAND:
        // Pressing or holding key code 4 or 64 starts RUN with move +1 or -1. Neither branch
        // checks keyLock.
        if (MyCanvas.haveKeyPressed(4) || MyCanvas.haveKeyHold(4)){
        setActionFrame(RUN);
        move = +1;
    } else if (MyCanvas.haveKeyPressed(64) || MyCanvas.haveKeyHold(64)){
        setActionFrame(RUN);
        move = -1;
    } else if (MyCanvas.haveKeyPressed(16) || MyCanvas.haveKeyHold(16)) {
        // Key 16 is a defend-or-kick roll: a draw below 30 blocks, and anything else kicks.
        if (canvas.random(0,100)<30) {
            if(!MyCanvas.keyLock)
                setActionFrame(DEFENCE);
        } else {
                // The else belongs to the inner life test, so nothing happens while keyLock is
                // set. While both Bosslife and canvas.life are above 30 the kick is KICK_HIT_2;
                // once either drops to 30 or below it is KICK_HIT_1.
                if(!MyCanvas.keyLock)
                    if(canvas.boss.Bosslife>30&&canvas.life>30)
                        setActionFrame(KICK_HIT_2);
                    else
                        setActionFrame(KICK_HIT_1);
        }

    } else if (MyCanvas.haveKeyPressed(55)) {
        if(!MyCanvas.keyLock)
            setActionFrame(DEFENCE);
    }

    // This chain is separate from the one above, so in the same tick it can replace an action just
    // chosen there, such as RUN started by key 4.
    if(MyCanvas.haveKeyPressed(256))
    {
      // Key 256: a draw below 10 steps back. Otherwise a second, independent draw must exceed 10
      // before a random punch is chosen, so some presses change nothing.
      if(canvas.random(0,100)<10){
        if(!MyCanvas.keyLock)
            setActionFrame(MOVE_BACKWARD);
      }else{
          if(canvas.random(0,100)>10){
              if(!MyCanvas.keyLock)
                setActionFrame((byte)canvas.random(HIT_1,HIT_2));
                }

            }
    }else if (MyCanvas.haveKeyPressed(1)){
        // Key 1 jumps only while both lives are above 30. The jump starts with limit 3, counter 0,
        // the height flag cleared and dir set to 1. Once either life is 30 or below, the same key
        // gives a random kick on a draw under 50 and a random punch otherwise.
        if(canvas.boss.Bosslife>30&&canvas.life>30){
            if(!MyCanvas.keyLock){
                setActionFrame(JUMP);
                jumpLimit = 3;
                jumpCtr =0;
                JumpHtReached = false; dir = 1;
            }
        }else{
            if(canvas.random(0,100)<50){
                if(!MyCanvas.keyLock)
                    setActionFrame((byte)canvas.random(KICK_HIT_1,KICK_HIT_2));
                }else{
                    if(!MyCanvas.keyLock)
                        setActionFrame((byte)canvas.random(HIT_1,HIT_2));
                }
            }
    }else if(MyCanvas.haveKeyPressed(1024)&&canvas.magicLife_H>0)
    {
        // Key 1024 only needs magicLife_H above 0, and setActionFrame then takes 50 from it. A
        // value of 30 therefore still allows one power attack and leaves -20.
        if(!MyCanvas.keyLock)
            setActionFrame(POWER_ATTACK);
    }
    break;
    case RUN:
    // Releasing either direction key ends RUN, not only the key that started it. Zeroing frame and
    // frameCtr here repeats what setActionFrame(STAND) has just done.
    if (MyCanvas.haveKeyReleased(4) || MyCanvas.haveKeyReleased(64)){
        setActionFrame(STAND);
        frame=0;
        frameCtr=0;
    } break;
    // Holding or pressing key 1 while rising raises jumpLimit by one per tick up to 5. From the
    // starting limit of 3, a held key therefore adds at most two more 12-pixel rise steps.
    case JUMP : if (MyCanvas.haveKeyHold(1)|| MyCanvas.haveKeyPressed(1)){
        if(jumpLimit < 5) jumpLimit++;
        } break;

    // xVel is zeroed on every falling tick, and holding key 4 or key 2 turns the hero to dir 1
    // while airborne.
    case FALL:xVel=0;
            if (MyCanvas.haveKeyHold(4)|| MyCanvas.haveKeyHold(2)){
                dir = 1;
            }
    break;
    // Same extension as JUMP, but capped at 4.
    case JUMP_HAND : if (MyCanvas.haveKeyHold(1)|| MyCanvas.haveKeyPressed(1)){
        if(jumpLimit < 4) jumpLimit++;
        } break;
    case MOVE_BACKWARD:
    // MOVE_BACKWARD ends only when key 256 is released; both operands test that same key.
    if (MyCanvas.haveKeyReleased(256)||MyCanvas.haveKeyReleased(256)){
        setActionFrame(STAND);
        frame=0;
        frameCtr=0;
        }
    break;
}
}
catch (Exception e)
    {
    System.out.println("err in updateHero>>"+e );
   }

}
public byte swordLockCtr = 10;
    // boss reaction to the hero's current action, weighted by the game mode
    public void updateHeroForOpponent(){
        // This runs on every tick outside PAGE_READY, so during a multi-tick strike the boss is
        // re-rolled each tick rather than once per attack. For strikes and POWER_ATTACK, a
        // reaction is chosen only while Bosslife is above 0.
        try{
        // Modes 0, 1 and 2 use chains of the same shape with different cut points. STAND is tested
        // below 55, 40 or 20, an attack between that and 80, 75 or 70, and DEFENCE above that. Any
        // other modePointer changes nothing.
        switch (canvas.modePointer) {
        case 0:
        switch (action) {
        case STAND : break;
        case KICK_HIT_1:
            if (canvas.boss.Bosslife > 0) {
                // Each comparison makes its own call to canvas.random, so the two bounds of a
                // branch are not tests of one value, and a tick can miss all three bands. It then
                // reaches the last two tests, which may assign MOVE_BACK, pick a random attack or
                // leave the boss unchanged.
                if (canvas.random(0,100)>0 && canvas.random(0,100)<55) {

                    canvas.boss.setAction(Boss.STAND);
                }else if (canvas.random(0,100)>55 && canvas.random(0,100)<80) {

                    canvas.boss.setAction((byte)canvas.random(Boss.HIT_2, Boss.KICK_HIT_2));
                } else if (canvas.random(0,100)>80&&canvas.random(0,100)<100){

                        canvas.boss.setAction(Boss.DEFENCE);
                } else if (canvas.random(0,100)>50 ) {
                    // MOVE_BACK is written straight into boss.action instead of going through
                    // setAction, so anything setAction does when an action starts is skipped for
                    // this reaction.
                    canvas.boss.action = Boss.MOVE_BACK;
                } else if (canvas.random(0,100)<50) {

                    canvas.boss.setAction((byte)canvas.random(Boss.HIT_1, Boss.KICK_HIT_2));
                }

            }
            break;
        case KICK_HIT_2:
        if (canvas.boss.Bosslife > 0) {
                if (canvas.random(0,100)>0 && canvas.random(0,100)<55) {

                    canvas.boss.setAction(Boss.STAND);
                } else if (canvas.random(0,100)>55&&canvas.random(0,100)<80){

                    canvas.boss.setAction((byte)canvas.random(Boss.KICK_HIT_1, Boss.KICK_HIT_2));
                } else if (canvas.random(0,100)>80&&canvas.random(0,100)<100){

                        canvas.boss.setAction(Boss.DEFENCE);
                } else if (canvas.random(0,100)>50 ) {
                    canvas.boss.action = Boss.MOVE_BACK;
                } else if (canvas.random(0,100)<50) {

                    canvas.boss.setAction((byte)canvas.random(Boss.HIT_1, Boss.KICK_HIT_2));
                }
            }
        break;

        case HIT_1:
            if (canvas.boss.Bosslife > 0) {
                if (canvas.random(0,100)>0 && canvas.random(0,100)<55) {
                    canvas.boss.setAction(Boss.STAND);
                }
                else if (canvas.random(0,100)>55&&canvas.random(0,100)<80){
                    canvas.boss.setAction((byte)canvas.random(Boss.HIT_1, Boss.KICK_HIT_2));
                }else if (canvas.random(0,100)>80&&canvas.random(0,100)<100){
                    canvas.boss.setAction(Boss.DEFENCE);
                }
                else if (canvas.random(0,100)>50 ) {
                    canvas.boss.action = Boss.MOVE_BACK;
                }else if (canvas.random(0,100)<50) {
                    canvas.boss.setAction((byte)canvas.random(Boss.HIT_1, Boss.KICK_HIT_2));
                }
                 }
        break;
        case HIT_2:
            if (canvas.boss.Bosslife > 0) {
                if (canvas.random(0,100)>0 && canvas.random(0,100)<55) {
                    canvas.boss.setAction(Boss.STAND);
                }
                else if (canvas.random(0,100)>55&&canvas.random(0,100)<80){
                    canvas.boss.setAction((byte)canvas.random(Boss.HIT_2, Boss.KICK_HIT_1));
                }else if (canvas.random(0,100)>80&&canvas.random(0,100)<100){
                    canvas.boss.setAction(Boss.DEFENCE);
                }
                else {
                    System.out.println("in here 1");
                    // Here the fallback is a plain else, so it runs whenever none of the three
                    // banded tests passed. It leads to the same two choices as the else-if tails
                    // in the other cases.
                    if (canvas.random(0,100)>50 ) {
                        canvas.boss.action = Boss.MOVE_BACK;
                    }else if (canvas.random(0,100)<50) {
                        canvas.boss.setAction((byte)canvas.random(Boss.HIT_1, Boss.KICK_HIT_2));
                    }
                }
            }
        break;

        // FALL has no statements of its own and falls through to JUMP. An airborne hero in mode 0
        // therefore makes the boss back away on a draw above 20 and answer with KICK_HIT_2
        // otherwise. Bosslife is not checked here, and modes 1 and 2 have no airborne cases.
        case FALL:

        case JUMP:
            if (canvas.random(0,100)>20) {
                canvas.boss.setAction(Boss.MOVE_BACK);
            }else{
                canvas.boss.setAction(Boss.KICK_HIT_2);
            }
        break;
        case DIE : break;
            case POWER_ATTACK:
                // For as long as the power attack lasts, the boss is set to STAND on every tick.
                if (canvas.boss.Bosslife > 0) {
            canvas.boss.setAction(Boss.STAND);
            }
            break;
        }

        break;
        case 1:
        switch (action) {
        case STAND : break;
        case KICK_HIT_1:
            if (canvas.boss.Bosslife > 0) {
                // Mode 1 narrows the STAND band to below 40 and widens the attack band to 40–75,
                // compared with 55 and 55–80 in mode 0.
                if (canvas.random(0,100)>0 &&canvas.random(0,100)<40) {
                    canvas.boss.setAction(Boss.STAND);
                }
                else if (canvas.random(0,100)>40&&canvas.random(0,100)<75){
                    canvas.boss.setAction((byte)canvas.random(Boss.HIT_2, Boss.KICK_HIT_2));
                } else if (canvas.random(0,100)>75&&canvas.random(0,100)<100){
                    canvas.boss.setAction(Boss.DEFENCE);
                }
                else if (canvas.random(0,100)>50 ) {
                    canvas.boss.action = Boss.MOVE_BACK;
                }
                else if (canvas.random(0,100)<50) {

                    canvas.boss.setAction((byte)canvas.random(Boss.HIT_1, Boss.KICK_HIT_2));
                }
            }
            break;
        case KICK_HIT_2:
            if (canvas.boss.Bosslife > 0) {
                if (canvas.random(0,100)>0 &&canvas.random(0,100)<40) {
                    canvas.boss.setAction(Boss.STAND);
                }
                else if (canvas.random(0,100)>40&&canvas.random(0,100)<75){
                    canvas.boss.setAction((byte)canvas.random(Boss.HIT_2, Boss.KICK_HIT_2));
                } else if (canvas.random(0,100)>75&&canvas.random(0,100)<100){
                    canvas.boss.setAction(Boss.DEFENCE);
                }
                else if (canvas.random(0,100)>50 ) {
                    canvas.boss.action = Boss.MOVE_BACK;
                }
                else if (canvas.random(0,100)<50) {

                    canvas.boss.setAction((byte)canvas.random(Boss.HIT_1, Boss.KICK_HIT_2));
                }
            }
        break;
        case HIT_1:
            if (canvas.boss.Bosslife > 0) {
                if (canvas.random(0,100)>0 &&canvas.random(0,100)<40) {
                    canvas.boss.setAction(Boss.STAND);
                }
                else if (canvas.random(0,100)>40&&canvas.random(0,100)<75){
                    canvas.boss.setAction((byte)canvas.random(Boss.HIT_1, Boss.KICK_HIT_2));
                } else if (canvas.random(0,100)>75&&canvas.random(0,100)<100){
                    canvas.boss.setAction(Boss.DEFENCE);
                }
                else if (canvas.random(0,100)>50 ) {
                    canvas.boss.action = Boss.MOVE_BACK;
                }
                else if (canvas.random(0,100)<50) {

                    canvas.boss.setAction((byte)canvas.random(Boss.HIT_1, Boss.KICK_HIT_2));
                }
            }
            break;
        case HIT_2:
            if (canvas.boss.Bosslife > 0) {
                if (canvas.random(0,100)>0 &&canvas.random(0,100)<40) {
                    canvas.boss.setAction(Boss.STAND);
                }
                else if (canvas.random(0,100)>40&&canvas.random(0,100)<75){
                    canvas.boss.setAction((byte)canvas.random(Boss.HIT_2, Boss.KICK_HIT_1));
                } else if (canvas.random(0,100)>75&&canvas.random(0,100)<100){
                    canvas.boss.setAction(Boss.DEFENCE);
                }
                else if (canvas.random(0,100)>50 ) {
                    canvas.boss.action = Boss.MOVE_BACK;
                }
                else if (canvas.random(0,100)<50) {

                    canvas.boss.setAction((byte)canvas.random(Boss.HIT_1, Boss.KICK_HIT_2));
                }
            }
            break;
        case DIE : break;
         case POWER_ATTACK:
        if (canvas.boss.Bosslife > 0) {
            canvas.boss.setAction(Boss.STAND);
        }
        break;
        }

        break;
        case 2:
        switch (action) {
        case STAND : break;
        case KICK_HIT_1:
        if (canvas.boss.Bosslife > 0) {
            // Mode 2 has the narrowest STAND band, below 20, and the widest attack band, 20–70, so
            // the boss answers with an attack more often than in the other modes.
            if (canvas.random(0,100)>0 &&canvas.random(0,100)<20) {
                canvas.boss.setAction(Boss.STAND);
            }
            else if (canvas.random(0,100)>20&&canvas.random(0,100)<70){
                    canvas.boss.setAction((byte)canvas.random(Boss.HIT_2, Boss.KICK_HIT_1));
            }
            else if (canvas.random(0,100)>70&&canvas.random(0,100)<100){
                canvas.boss.setAction(Boss.DEFENCE);
            }
            else if (canvas.random(0,100)>50 ) {
                canvas.boss.action = Boss.MOVE_BACK;
            }
            else if (canvas.random(0,100)<50) {

                canvas.boss.setAction((byte)canvas.random(Boss.HIT_1, Boss.KICK_HIT_2));
            }

        }
        break;

        case KICK_HIT_2:
        if (canvas.boss.Bosslife > 0) {
            if (canvas.random(0,100)>0 &&canvas.random(0,100)<20) {
                canvas.boss.setAction(Boss.STAND);
            }
            else if (canvas.random(0,100)>20&&canvas.random(0,100)<70){
                    canvas.boss.setAction((byte)canvas.random(Boss.KICK_HIT_1, Boss.KICK_HIT_2));
            }
            else if (canvas.random(0,100)>70&&canvas.random(0,100)<100){
                canvas.boss.setAction(Boss.DEFENCE);
            }
            else if (canvas.random(0,100)>50 ) {
                canvas.boss.action = Boss.MOVE_BACK;
            }
            else if (canvas.random(0,100)<50) {

                canvas.boss.setAction((byte)canvas.random(Boss.HIT_1, Boss.KICK_HIT_2));
            }
        }
        break;

        case HIT_1:
        if (canvas.boss.Bosslife > 0) {
            if (canvas.random(0,100)>0 &&canvas.random(0,100)<20) {
                canvas.boss.setAction(Boss.STAND);
            }
            else if (canvas.random(0,100)>20&&canvas.random(0,100)<70){
                    canvas.boss.setAction((byte)canvas.random(Boss.HIT_1, Boss.KICK_HIT_2));
            }
            else if (canvas.random(0,100)>70&&canvas.random(0,100)<100){
                canvas.boss.setAction(Boss.DEFENCE);
            }
            else if (canvas.random(0,100)>50 ) {
                canvas.boss.action = Boss.MOVE_BACK;
            }
            else if (canvas.random(0,100)<50) {

                canvas.boss.setAction((byte)canvas.random(Boss.HIT_1, Boss.KICK_HIT_2));
            }
        }
        break;

        case HIT_2:
        if (canvas.boss.Bosslife > 0) {
            if (canvas.random(0,100)>0 &&canvas.random(0,100)<20) {
                canvas.boss.setAction(Boss.STAND);
            }
            else if (canvas.random(0,100)>20&&canvas.random(0,100)<70){
                    canvas.boss.setAction((byte)canvas.random(Boss.HIT_1, Boss.KICK_HIT_2));
            }
            else if (canvas.random(0,100)>70&&canvas.random(0,100)<100){
                canvas.boss.setAction(Boss.DEFENCE);
            }
            else if (canvas.random(0,100)>50 ) {
                canvas.boss.action = Boss.MOVE_BACK;
            }
            else if (canvas.random(0,100)<50) {

                canvas.boss.setAction((byte)canvas.random(Boss.HIT_1, Boss.KICK_HIT_2));
            }
        }
        break;
        case DIE : break;

        case POWER_ATTACK:
            if (canvas.boss.Bosslife > 0) {
                canvas.boss.setAction(Boss.STAND);
            }
            break;
        }

        break;
        }
        }
        catch (Exception e) {
            // Any exception is printed, and the rest of this tick's boss reaction is skipped.
            System.out.println("err in updateHeroForOpponent"+e );
       }
    }

    /**
     * The per-tick step. Input and the boss reaction run first, then the current action moves
     * frame, position and counters for the active sprite set, and a pending hit is applied last.
     * Because the hit is applied after the action step, the action it starts is first animated on
     * the next tick.
     */
    void update(){
           try{
        // On PAGE_READY the current action still animates and pending hits still apply; only input
        // and the boss reaction are skipped.
        if(canvas.currPage!=MyCanvas.PAGE_READY) { updateHero(); updateHeroForOpponent(); }

         // Both facing branches give the same screen x: half the canvas width minus the hero
         // width, with the width tripled at gameLevel 2. With canvasWidth 240 and width 30 that is
         // 120-30=90, or 120-90=30 at level 2.
         if(dir==1) { imageRotation=0; canvas.HeroXposOnScr = (canvas.canvasWidth>>1)-(width *(canvas.gameLevel==2?3:1)); }
        else { imageRotation=2; canvas.HeroXposOnScr = (canvas.canvasWidth>>1)-(width *(canvas.gameLevel==2?3:1)); }

    // Every action case is split again by canvas.pointer, the sprite set. Values 0, 1, 2, 4 and 16
    // have cases, and any other value leaves frame and position unchanged for the tick.
    switch(action) {

        case STAND: switch(canvas.pointer){
        case 0:
        // From canvas.pointer onward the idle step marks the hero as receiving keys and stops
        // horizontal velocity on each STAND tick.
        receiveKeypressed=true;
    xVel = 0;
    imageNo=0;
    // frameCtr rises each tick and frame advances on the fourth, so the idle pose alternates
    // between frames 0 and 1, each shown for four ticks.
    frameCtr++;
    if(frameCtr > 3){
        frame++;
        frameCtr = 0;
        }
    if(frame > 1) frame = 0;
    // Only this sprite set checks ground contact while standing. It switches to FALL by assigning
    // directly, so image 1 and frame 2 are what FALL starts from, and FALL then counts frame up
    // from there each airborne tick.
    if(!canvas.isGroundTouched){
        imageNo=1;
        frame=2;
        action = Hero.FALL;
        actionFrmPtr=2;
    }
    // The empty branch means "keep going". The hero dies when life reaches 0, or when the timer
    // has run out and the hero's life is below the boss's life. At that point the boss is set to
    // WIN.
    if(canvas.life>0&&(canvas.timeStr>0||canvas.life>=canvas.boss.Bosslife)){
    }else{
        // The boss is set to WIN in the same tick. Because this check follows the ground check, a
        // death also overrides a switch to FALL made just above.
        setActionFrame(DIE);
        canvas.boss.setAction(Boss.WIN);
        }
        break; case 1:
        receiveKeypressed=true;
    xVel = 0;
    // Sets 1, 2, 4 and 16 repeat the set-0 idle step with their own image slot but without the
    // ground check.
    imageNo=22;
    frameCtr++;
    if(frameCtr > 3){
        frame++;
        frameCtr = 0;
        }
    if(frame > 1) frame = 0;
        if(canvas.life>0&&(canvas.timeStr>0||canvas.life>=canvas.boss.Bosslife)){
        }else{
            setActionFrame(DIE);
            canvas.boss.setAction(Boss.WIN);
            }

            break; case 2:
            receiveKeypressed=true;
        xVel = 0;
        imageNo=33;
        frameCtr++;
        if(frameCtr > 3){
        frame++;
        frameCtr= 0;
        }
        if(frame > 1) frame = 0;
        if(canvas.life>0&&(canvas.timeStr>0||canvas.life>=canvas.boss.Bosslife)){
        }else{
            setActionFrame(DIE);
            canvas.boss.setAction(Boss.WIN);
            }break;case 4:
            receiveKeypressed=true;

        xVel = 0;
        imageNo=44;
        frameCtr++;
        if(frameCtr > 3){
        frame++;frameCtr = 0;
        }
        if(frame > 1) frame = 0;
        if(canvas.life>0&&(canvas.timeStr>0||canvas.life>=canvas.boss.Bosslife)){
        }else{
            setActionFrame(DIE);
            canvas.boss.setAction(Boss.WIN);
            }
            break; case 16:
            receiveKeypressed=true;
        xVel = 0;
        imageNo=11;
        frameCtr++;
        if(frameCtr > 3){
            frame++;
            frameCtr= 0;
            }
        if(frame > 1) frame = 0;
        if(canvas.life>0&&(canvas.timeStr>0||canvas.life>=canvas.boss.Bosslife)){
        }else{
            setActionFrame(DIE);
            canvas.boss.setAction(Boss.WIN);
            }
}break;
    case RUN:
    // Sets 0 and 1 advance one frame per tick, looping 0–3 and 0–6. Sets 2, 4 and 16 advance every
    // second tick and loop back to 3, 4 and 4. Each tick moves 2*move pixels, for example 2 pixels
    // toward smaller x when move is -1, then applies the same ground and death checks as STAND.
    switch(canvas.pointer){
        case 0:
        frame++;
    imageNo=0;
    if(frame > 3) frame = 0;
    xPosition += 2 * move;
    // Leaving the ground switches to FALL with image 1 and frame 2 for every sprite set. FALL then
    // puts in the set's own falling image on its first airborne tick, except in set 0, which
    // counts frame up from 2.
    if(!canvas.isGroundTouched){imageNo=1;frame=2;action =Hero.FALL;actionFrmPtr=2;}
        if(canvas.life>0&&(canvas.timeStr>0||canvas.life>=canvas.boss.Bosslife)){
        }else{
            setActionFrame(DIE);
            canvas.boss.setAction(Boss.WIN);
            }
            break; case 1:
            frame++;
        imageNo=22;
        // The position step shares a line with the wrap check, so it runs on every RUN tick.
        if(frame > 6) frame = 0; xPosition += 2 * move;
        if(!canvas.isGroundTouched){imageNo=1;frame=2;action = Hero.FALL;actionFrmPtr=2;}
        if(canvas.life>0&&(canvas.timeStr>0||canvas.life>=canvas.boss.Bosslife)){
        }else{
            setActionFrame(DIE);
            canvas.boss.setAction(Boss.WIN);
            }
            break;case 2:
            frameCtr++;
        // setActionFrame starts this set's RUN at frame 3 and the loop wraps 6 back to 3, so the
        // run cycle is frames 3–6 and the lower frames are not reached from a normal start.
        if(frameCtr > 1){ frame++; frameCtr = 0;
        }
        imageNo=33;
        if(frame > 6) frame = 3;
        xPosition += 2*move;
        if(!canvas.isGroundTouched){imageNo=1;frame=2;action =Hero.FALL;actionFrmPtr=2;}
        if(canvas.life>0&&(canvas.timeStr>0||canvas.life>=canvas.boss.Bosslife)){
        }else{
            setActionFrame(DIE);
            canvas.boss.setAction(Boss.WIN);
            }
            break; case 4:
            frameCtr++;
            if(frameCtr> 1){
            frame++; frameCtr =0;
            }
            imageNo=44;
            if(frame > 7) frame = 4;
            xPosition += 2 * move;
            if(!canvas.isGroundTouched){imageNo=1;frame=2;action = Hero.FALL;actionFrmPtr=2;}
            if(canvas.life>0&&(canvas.timeStr>0||canvas.life>=canvas.boss.Bosslife)){
            }else{
                setActionFrame(DIE);
                canvas.boss.setAction(Boss.WIN);
                }
            break; case 16:
            frameCtr++;
            if(frameCtr> 1){
                frame++; frameCtr = 0;
                }
                imageNo=11;
            if(frame > 6) frame = 4;
            xPosition += 2 * move;
            if(!canvas.isGroundTouched){imageNo=1;frame=2;action = Hero.FALL;actionFrmPtr=2;}
                    if(canvas.life>0&&(canvas.timeStr>0||canvas.life>=canvas.boss.Bosslife)){
                }else{
                    setActionFrame(DIE);
                    canvas.boss.setAction(Boss.WIN);
                    }
                   }break;
        case JUMP:
            switch(canvas.pointer){
        // Rising and falling share one case. While JumpHtReached is false and jumpCtr is below
        // jumpLimit the hero climbs; once the flag is set the next tick turns to FALL.
        case 0:
        imageNo=6;
        // Both flagged branches behave the same whether or not the ground is touched: they drop 6
        // pixels (24>>2) and enter FALL. setActionFrame(FALL) then puts in this set's start frame,
        // 33, replacing the 31 assigned just before.
        if(JumpHtReached&&!canvas.isGroundTouched ){
            frame = 31;
            setActionFrame(FALL);
            yPosition+= 24>>2;
        }else if(JumpHtReached ){
            frame = 31;
            setActionFrame(FALL);
            yPosition+= 24>>2;
        }else if(jumpCtr < jumpLimit){

            // Frame counts up to 31 and the strike is tested on frame 30. Frame 28 is a hold tick
            // with no rise and no count. From the start frame 26 with limit 3: frame 27 rises, 28
            // holds, and 29 and 30 rise, making jumpCtr 3 and setting JumpHtReached 36 pixels
            // above the start.
            if(frame<31){
            frame++;

            // The probe box starts at xPosition+width and 12 pixels above yPosition, one hero
            // width wide and one hero height tall, and is tested against the boss's box. The frame
            // test confines the check to the single tick that reaches frame 30.
            if(canvas.hero.frame==30&&
            canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
            // The boss's block (DEFENCE) cancels the hit.
            if(canvas.boss.action!=Boss.DEFENCE){
            canvas.boss.isHitBoss=true;
            canvas.playSound(3);
            // The effect is placed 30 pixels past and 10 pixels below the hero's position and
            // added to the canvas's top layer.
            canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+30,canvas.hero.yPosition+10,0,0,0,0,false,17,0,0,canvas));
            }}}

            // The hold frame keeps jumpCtr unchanged, so that tick costs no height from the jump
            // limit.
            if(frame!=28) { yPosition-= 24>>1; jumpCtr++;}
            if(jumpCtr >= jumpLimit) JumpHtReached = true;
        }

        break;
        case 1:
        // Set 1 enters FALL by assigning directly, so it keeps frame 32 and skips setActionFrame.
        imageNo=28;
        if(JumpHtReached&&!canvas.isGroundTouched ){
            frame = 32;
            action = FALL;
            yPosition+= 24>>2;
        }else if(JumpHtReached ){
            frame = 32;
            action = FALL;
            yPosition+= 24>>2;
        }else if(jumpCtr < jumpLimit){
            if(frame<33){
            frame++;

            // Starting from 30 the frames go 31, 32, 33, so with limit 3 the strike test on frame
            // 33 falls on the last rising tick. After the first increment frame never equals the
            // hold value 30, so every rising tick climbs 12 pixels.
            if(canvas.hero.frame==33 &&
            canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
            // The boss's block and its kicks cancel the hit.
            if((canvas.boss.action!=Boss.DEFENCE&&canvas.boss.action!=Boss.KICK_HIT_2)&&canvas.boss.action!=Boss.KICK_HIT_1){
            canvas.boss.isHitBoss=true;
            canvas.playSound(3);
            canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+65,canvas.hero.yPosition-8,0,0,0,0,false,16,0,0,canvas));
            }}}

            if(frame!=30) { yPosition-= 24>>1; jumpCtr++;}
            if(jumpCtr >= jumpLimit) JumpHtReached = true;
        }
        break;
        case 2:
        imageNo=39;
        System.out.println("frame>>>>>>>"+frame);
        if(JumpHtReached&&!canvas.isGroundTouched ){
            frame = 30;
            action = FALL;
            yPosition+= 24>>2;
        }else if(JumpHtReached ){
            frame = 30;
            action = FALL;
            yPosition+= 24>>2;
        }else if(jumpCtr < jumpLimit){
            // Set 2 starts at 25: 26 and 27 rise, 28 holds, and 29 rises with the strike test and
            // reaches limit 3. Frame then stays at 29 if the limit was raised.
            if(frame<29){
            frame++;

            if(canvas.hero.frame==29 &&
            canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
            if(canvas.boss.action!=Boss.DEFENCE){
            canvas.boss.isHitBoss=true;
            canvas.playSound(3);
            canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+45,canvas.hero.yPosition+5,0,0,0,0,false,17,0,0,canvas));
                    }}}
            if(frame!=28) { yPosition-= 24>>1; jumpCtr++;}
            if(jumpCtr >= jumpLimit) JumpHtReached = true;
        }
        break;
        case 4:
        imageNo=50;
        if(JumpHtReached&&!canvas.isGroundTouched ){
            frame = 30;
            action = FALL;
            yPosition+= 24>>2;
        }else if(JumpHtReached ){
            frame = 30;
            action = FALL;
            yPosition+= 24>>2;
        }else if(jumpCtr < jumpLimit){
            // Set 4 starts at 24: 25 rises, 26 holds, and 27 and 28 rise, with the strike tested
            // on 28. The boss's kicks also cancel this hit, as in set 1.
            if(frame<28){
            frame++;
            if(canvas.hero.frame==28&&
            canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
            if((canvas.boss.action!=Boss.DEFENCE&&canvas.boss.action!=Boss.KICK_HIT_2)&&canvas.boss.action!=Boss.KICK_HIT_1){
            canvas.boss.isHitBoss=true;
            canvas.playSound(3);
            canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+58,canvas.hero.yPosition-10,0,0,0,0,false,17,0,0,canvas));
                    }}}

            if(frame!=26) { yPosition-= 24>>1; jumpCtr++;}
            if(jumpCtr >= jumpLimit) JumpHtReached = true;
        }
        break;
        case 16:

                imageNo=17;
        if(JumpHtReached&&!canvas.isGroundTouched ){
            frame = 23;
            action = FALL;
            yPosition+= 24>>2;
        }else if(JumpHtReached ){
            frame = 23;
            action = FALL;
            yPosition+= 24>>2;
        }else if(jumpCtr < jumpLimit){
            if(frame<24){
            frame++;

            // Set 16 starts at 22, so the strike test on frame 23 comes on the very first rising
            // tick. Frame stops at 24 after that while the remaining limit is climbed.
            if(canvas.hero.frame==23 &&
            canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
            if(canvas.boss.action!=Boss.DEFENCE){
            canvas.boss.isHitBoss=true;
            canvas.playSound(3);
            canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+46,canvas.hero.yPosition-8,0,0,0,0,false,18,0,0,canvas));
            }}}
            if(frame!=22) { yPosition-= 24>>1; jumpCtr++;}
            if(jumpCtr >= jumpLimit) JumpHtReached = true;
        }
        break;

            }break;

        // Punches share one pattern. The frame advances, one frame triggers a strike test with a
        // probe half the hero's width, and passing an end frame returns to STAND by assigning
        // directly, without setActionFrame.
        case HIT_1: switch(canvas.pointer)
        {case 0:
        imageNo=1;

        // Set 0 starts at 7, tests on 9 and ends once frame passes 10, so the punch takes four
        // ticks: frames 8, 9, 10 and 11.
        frame++;
            if(canvas.hero.frame==9&&
            canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width>>1,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
            if(canvas.boss.action!=Boss.DEFENCE){
            canvas.boss.isHitBoss=true;
            // A landed punch plays sound 3, and a draw above 50 decides which of two effects
            // appears at the fist.
            canvas.playSound(3);if(canvas.random(0,100)>50){
            canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+30,canvas.hero.yPosition-15,0,0,0,0,false,18,0,0,canvas));
            }else{
            canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+30,canvas.hero.yPosition-15,0,0,0,0,false,17,0,0,canvas));
            }}
                }
        // Only set 0 also resets actionFrmPtr when the punch ends.
        if(frame > 10) {
        action = STAND;
        imageNo=0;
        actionFrmPtr=0;
        frame=0;
        }   break;
         case 1:
            imageNo=23;
            frame++;
                if(canvas.hero.frame==12	&&
                canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width>>1,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
                if(canvas.boss.action!=Boss.DEFENCE){
                canvas.boss.isHitBoss=true;
                canvas.playSound(3);if(canvas.random(0,100)>50){
                canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+60,canvas.hero.yPosition-15,0,0,0,0,false,18,0,0,canvas));
                }else{
                canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+56,canvas.hero.yPosition-15,0,0,0,0,false,17,0,0,canvas));}
                }
                }
            if(frame > 13) {
                action = STAND;
                imageNo=22;
                frame=0;

                }break;

        case 2:
        imageNo=34;

        // In the slower sets, frame changes every second tick, so each frame is shown for two
        // ticks.
        frameCtr++;
        if(frameCtr > 1){
        frame++;
        frameCtr = 0;
        }
            // Requiring frameCtr == 0 limits the test to the tick on which frame became 8. Without
            // it, the same frame would be tested on two ticks and could land the punch twice.
            if(canvas.hero.frame==8	&&frameCtr == 0 &&
            canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width>>1,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
            if(canvas.boss.action!=Boss.DEFENCE){
            canvas.boss.isHitBoss=true;
            canvas.playSound(3);
                if(canvas.random(0,100)>50){
                canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+35,canvas.hero.yPosition-10,0,0,0,0,false,17,0,0,canvas));
                }else
                canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+52,canvas.hero.yPosition-10,0,0,0,0,false,18,0,0,canvas));
}
                }
                if(frame > 9) {
                action = STAND;
                imageNo=33;
                frame=0;}

                break; case 4:
                imageNo=45;

                frameCtr++;
                if(frameCtr > 1){
                        frame++; frameCtr= 0;
                        }
                        if(canvas.hero.frame==9&&		frameCtr == 0	&&
                        canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width>>1,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
                        if(canvas.boss.action!=Boss.DEFENCE){
                        canvas.boss.isHitBoss=true;
                        canvas.playSound(3);
                        if(canvas.random(0,100)>50){
                        canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+60,canvas.hero.yPosition-15,0,0,0,0,false,18,0,0,canvas));
                        }else
                        canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+45,canvas.hero.yPosition-15,0,0,0,0,false,17,0,0,canvas));}
                        }if(frame > 10) {
                        action = STAND;
                        imageNo=44;
                        frame=0;
                        }break;
        case 16:
        imageNo=12;frameCtr++;
        if(frameCtr > 1) { frame++; frameCtr = 0;}
        if(canvas.hero.frame==8&&frameCtr == 0&&
        canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width>>1,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
        if(canvas.boss.action!=Boss.DEFENCE){
        canvas.boss.isHitBoss=true;
        canvas.playSound(3);
        if(canvas.random(0,100)>50){
        canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+35,canvas.hero.yPosition-10,0,0,0,0,false,17,0,0,canvas));
        }else
        canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+35,canvas.hero.yPosition-10,0,0,0,0,false,18,0,0,canvas));
}
        }if(frame > 9) {
        action = STAND;
        imageNo=11;
        frame=0;
        }
        }
// HIT_2 follows the HIT_1 pattern with later strike and end frames. Set 0 starts at 11, tests on
// 12 and ends after 13.
break;case HIT_2: switch(canvas.pointer){
        case 0:
    imageNo=2;
    frame++;
    if(canvas.hero.frame==12	&&
    canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width>>1,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
    if(canvas.boss.action!=Boss.DEFENCE){
    canvas.boss.isHitBoss=true;
    canvas.playSound(3);
                if(canvas.random(0,100)>50){
    canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+35,canvas.hero.yPosition-15,0,0,0,0,false,16,0,0,canvas));
    }else
                        canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+30,canvas.hero.yPosition-15,0,0,0,0,false,19,0,0,canvas));
    // A landed HIT_2 also sets canvas.isGroundShake. The statement sits after the unbraced else,
    // so it runs whichever effect was chosen.
    canvas.isGroundShake=true;
    }}
if(frame > 13) {
    action = STAND;
    imageNo=0;
    frame=0;
    }

break;
case 1:
imageNo=24;
frame++;
if(canvas.hero.frame==15&&
canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width>>1,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
if(canvas.boss.action!=Boss.DEFENCE){
canvas.boss.isHitBoss=true;
canvas.playSound(3);
                if(canvas.random(0,100)>50){
canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+65,canvas.hero.yPosition-15,0,0,0,0,false,16,0,0,canvas));
        }else
        canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+55,canvas.hero.yPosition-15,0,0,0,0,false,19,0,0,canvas));
canvas.isGroundShake=true;
}}
if(frame > 16) {
action = STAND;imageNo=22;
frame=0;}
break; case 2:
imageNo=35;
frameCtr++;
if(frameCtr > 1){  frame++;frameCtr = 0; }
if(canvas.hero.frame==11	&&frameCtr==0&&
canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width>>1,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
if(canvas.boss.action!=Boss.DEFENCE){
canvas.boss.isHitBoss=true;
canvas.playSound(3);
                if(canvas.random(0,100)>50){
canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+60,canvas.hero.yPosition-15,0,0,0,0,false,16,0,0,canvas));
        }else
                        canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+40,canvas.hero.yPosition-15,0,0,0,0,false,19,0,0,canvas));
canvas.isGroundShake=true;
}}
if(frame > 12) {action = STAND;imageNo=33; frame=0;}

break;
case 4:
imageNo=46;
frameCtr++;
if(frameCtr> 1) {frame++; frameCtr = 0;}
if(canvas.hero.frame==12&&frameCtr==0&&
canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width>>1,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
if(canvas.boss.action!=Boss.DEFENCE){
canvas.boss.isHitBoss=true;
canvas.playSound(3);
                if(canvas.random(0,100)>50){
canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+60,canvas.hero.yPosition,0,0,0,0,false,18,0,0,canvas));
        }else
                    canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+45,canvas.hero.yPosition,0,0,0,0,false,17,0,0,canvas));
canvas.isGroundShake=true;
}}if(frame > 13) {action = STAND;imageNo=44; frame=0;}

break;
case 16:
imageNo=13;
frameCtr++;
if(frameCtr> 1){
frame++;
frameCtr = 0;
}
// This set's probe is one eighth of the hero width instead of half.
if(canvas.hero.frame==11	&&frameCtr==0&&
canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width>>3,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
if(canvas.boss.action!=Boss.DEFENCE){
canvas.boss.isHitBoss=true;
canvas.playSound(3);
 if(canvas.random(0,100)>50){
canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+50,canvas.hero.yPosition,0,0,0,0,false,16,0,0,canvas));
        }else
                        canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+60,canvas.hero.yPosition,0,0,0,0,false,19,0,0,canvas));
canvas.isGroundShake=true;
}}if(frame > 12) {action = STAND;imageNo=11; frame=0;}
        }
break;
// The death animation counts up and then stays on its last frame; no case here leaves DIE. Set 0
// goes from 22 up to 25 and holds there.
case DIE:
        switch(canvas.pointer){
        case 0: imageNo=5; frame++;
    if(frame > 25) frame = 25; break;
    case 1:
    imageNo=27; frame++;
    if(frame > 29) frame = 29;
    break;
    case 2:
        imageNo=38; frame++;
    if(frame > 24) frame = 24;
        break;
    case 4:
        imageNo=49; frame++;
        if(frame > 23) frame = 23;
        break;
    case 16:
        imageNo=16; frame++;
        if(frame > 21) frame = 21;
        break;
        }
        break;

        case FALL:
        switch(canvas.pointer){
        case 0:
    // On landing the hero returns to STAND and JumpHtReached is cleared for the next jump; the
    // frameCtr++ is cancelled by the reset that follows. In the air the hero drops 12 pixels a
    // tick and frame is capped at 32, so the 33 set by setActionFrame(FALL) becomes 32 on the
    // first airborne tick.
    if(canvas.isGroundTouched){
        frameCtr++;
        JumpHtReached = false;
        xVel = 0;
        setActionFrame(STAND);
        frame = 0;
        imageNo=0;
        frameCtr=0;
    }else{
        frameCtr=0;
        imageNo=6;
        if(frame < 32){ frame++; }else{ frame = 32;}
        yPosition += 24>>1;
    }
    break;
    case 1:
    // Sets other than 0 land by assigning STAND directly and show one fixed falling frame while
    // airborne.
    if(canvas.isGroundTouched){
        frameCtr++;
        JumpHtReached = false;
        xVel = 0;
        action = STAND;
        frame = 0;
        imageNo=22;
        frameCtr=0;
    }else{
        frameCtr=0;
        imageNo=28;
        frame = 31;
        yPosition += 24>>1;
    }
    break;
    case 2:
    if(canvas.isGroundTouched){
        frameCtr++;
        JumpHtReached = false;
        xVel = 0;
        action = STAND;
        frame = 0;
        imageNo=33;
        frameCtr=0;
    }else{
        imageNo=39;
        frame = 30;
        yPosition += 24>>1;
    }
    break;
    case 4:
    if(canvas.isGroundTouched){
        frameCtr++;
        JumpHtReached = false;
        xVel = 0;
        action = STAND;
        frame = 0;
        imageNo=44;
        frameCtr=0;
    }else{
        frameCtr=0;
        imageNo=50;
        frame = 30;
        yPosition += 24>>1;
    }    break;

        case 16:
    if(canvas.isGroundTouched){
            frameCtr++;
            JumpHtReached = false;
            xVel = 0;
            action = STAND;
            frame = 0;
            imageNo=11;
            frameCtr=0;
        }else{
            frameCtr=0;
            imageNo=17;
            frame = 23;
            yPosition += 24>>1;
        }    break;
}break;

// Kicks follow the punch pattern, but the probe is the full hero width and a landed kick also
// shakes the ground.
case KICK_HIT_1 : switch(canvas.pointer){
    case 0:
    imageNo=3;
    frame++;
    // Set 0 starts at 14, tests on 16 and ends after 17, so the kick takes four ticks.
    if(canvas.hero.frame==16&&
    canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
       if(canvas.boss.action!=Boss.DEFENCE){
           canvas.boss.isHitBoss=true;
           canvas.playSound(3);
           if(canvas.random(0,100)>50)
           canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+35,canvas.hero.yPosition-15,0,0,0,0,false,17,0,0,canvas));
           else
           canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+45,canvas.hero.yPosition-15,0,0,0,0,false,18,0,0,canvas));
           canvas.isGroundShake=true;
         }
   }
if(frame > 17) {
action = STAND;
imageNo=0;
frame=0;

}

break;
    case 1:
    imageNo=25;
    frame++;
        if(canvas.hero.frame==20&&
        canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
           if(canvas.boss.action!=Boss.DEFENCE){
               canvas.boss.isHitBoss=true;
               canvas.playSound(3);
            if(canvas.random(0,100)>50){
               canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+70,canvas.hero.yPosition-19,0,0,0,0,false,16,0,0,canvas));
            }else
               canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+55,canvas.hero.yPosition-19,0,0,0,0,false,19,0,0,canvas));
               canvas.isGroundShake=true;
               }}
            if(frame > 21) {
            action = STAND;imageNo=22;
            frame=0;}
            break;
   case 2:
        imageNo=36;
        frameCtr++;
         if(frameCtr > 1){
            frame++;
            frameCtr = 0;
            }
            if(canvas.hero.frame==14&&frameCtr==0&&
            canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
                if(canvas.boss.action!=Boss.DEFENCE){
                    canvas.boss.isHitBoss=true;
                    canvas.playSound(3);
                    if(canvas.random(0,100)>50){
                        canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+45,canvas.hero.yPosition-10,0,0,0,0,false,17,0,0,canvas));
                  }else
                        canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+60,canvas.hero.yPosition-10,0,0,0,0,false,18,0,0,canvas));
                         canvas.isGroundShake=true;
              }}
            if(frame > 15) { action = STAND;imageNo=33; frame=0;  }
    break;
   case 4:
    imageNo=47;
    frameCtr++;
    if(frameCtr > 1){ frame++; frameCtr= 0;}
    if(canvas.hero.frame==15&&frameCtr==0&&
    canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
        if(canvas.boss.action!=Boss.DEFENCE){
            canvas.boss.isHitBoss=true;
            canvas.playSound(3);
            if(canvas.random(0,100)>50){
               canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+70,canvas.hero.yPosition,0,0,0,0,false,16,0,0,canvas));
            }else
            canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+50,canvas.hero.yPosition,0,0,0,0,false,19,0,0,canvas));
            canvas.isGroundShake=true;
   }}if(frame > 16) {action = STAND;imageNo=44; frame=0;}
        break;
   case 16:
        imageNo=14;
        frameCtr++;
        if(frameCtr > 1) { frame++;frameCtr= 0;}
            if(canvas.hero.frame==14&&frameCtr==0&&
            canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
                 if(canvas.boss.action!=Boss.DEFENCE){
                        canvas.boss.isHitBoss=true;canvas.playSound(3);
                    if(canvas.random(0,100)>50){
                        canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+50,canvas.hero.yPosition+15,0,0,0,0,false,16,0,0,canvas));
                    }else
                        canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+50,canvas.hero.yPosition+15,0,0,0,0,false,19,0,0,canvas));
                        canvas.isGroundShake=true;
              }}
        if(frame > 15) {action = STAND;imageNo=11; frame=0;}
    }
break;
// KICK_HIT_2 is a longer kick. In set 0 it starts at 18, tests on 20 and ends after 21; only set 0
// also shakes the ground when it lands.
case KICK_HIT_2 : switch(canvas.pointer){
    case 0:
    imageNo=4;
    frame++;
    if(canvas.hero.frame==20&&
    canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
       if(canvas.boss.action!=Boss.DEFENCE){
           canvas.boss.isHitBoss=true;
           canvas.playSound(3);
      if(canvas.random(0,100)>50){
      canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+35,canvas.hero.yPosition+15,0,0,0,0,false,17,0,0,canvas));
      }else
      canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+45,canvas.hero.yPosition+15,0,0,0,0,false,18,0,0,canvas));
      canvas.isGroundShake=true;
        }
            }
            if(frame > 21) {
            action = STAND;
            imageNo=0;
        frame=0;
        }
         break;
   case 1:
    imageNo=26;
    frame++;
    // Set 1 starts at 22, tests on 25 and returns to STAND on the tick that reaches 26.
    if(canvas.hero.frame==25&&
    canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
       if(canvas.boss.action!=Boss.DEFENCE){
           canvas.boss.isHitBoss=true;
           canvas.playSound(3);
            if(canvas.random(0,100)>50){
            canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+45,canvas.hero.yPosition+20,0,0,0,0,false,17,0,0,canvas));
            }else
            canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+70,canvas.hero.yPosition+20,0,0,0,0,false,18,0,0,canvas));
                   }
              }
              if(frame > 25) {
              action = STAND;imageNo=22;
              frame=0;}
        break;
   case 2:
    imageNo=37;frameCtr++;
    if(frameCtr > 1) { frame++; frameCtr = 0;}
    if(canvas.hero.frame==17&&frameCtr==0&&
    canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
       if(canvas.boss.action!=Boss.DEFENCE){
           canvas.boss.isHitBoss=true;
           canvas.playSound(3);
            if(canvas.random(0,100)>50){
            canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+45,canvas.hero.yPosition-10,0,0,0,0,false,17,0,0,canvas));
            }else
            canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+60,canvas.hero.yPosition-10,0,0,0,0,false,18,0,0,canvas));}}
            if(frame > 18) {
            action = STAND;imageNo=33;
            frame=0;}
     break;
     case 4:
        imageNo=48;
        frameCtr++;
        if(frameCtr > 1) {frame++; frameCtr = 0;}
        if(canvas.hero.frame==18&&frameCtr==0&&
        canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
           if(canvas.boss.action!=Boss.DEFENCE){
               canvas.boss.isHitBoss=true;canvas.playSound(3);
            if(canvas.random(0,100)>50){
            canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+70,canvas.hero.yPosition+15,0,0,0,0,false,16,0,0,canvas));
            }else
            canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+50,canvas.hero.yPosition+15,0,0,0,0,false,19,0,0,canvas));}}
            if(frame > 19) { action = STAND;imageNo=44; frame=0;}
                break;
        case 16:imageNo=15;frameCtr++;
            if(frameCtr > 1){   frame++;  frameCtr = 0;}
            if(canvas.hero.frame==17&&frameCtr == 0&&
            canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition+canvas.hero.width,canvas.hero.yPosition-12,canvas.hero.width,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
            if(canvas.boss.action!=Boss.DEFENCE){
                canvas.boss.isHitBoss=true;
                canvas.playSound(3);
                if(canvas.random(0,100)>50){
                canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+35,canvas.hero.yPosition+15,0,0,0,0,false,17,0,0,canvas));}
                else
                    canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+45,canvas.hero.yPosition+15,0,0,0,0,false,18,0,0,canvas));
              }}
            if(frame > 18) { action = STAND;imageNo=11; frame=0; }
        }
break;
        // Climbs like JUMP but makes no strike test. Set 0 starts at 46 with the hold on 50, and
        // the climb lasts for whatever jumpLimit currently holds.
        case JUMP_HAND : switch(canvas.pointer){
    case 0:
    imageNo=6;
    if(JumpHtReached&&!canvas.isGroundTouched ){
    frame = 52;
    action = FALL;
    yPosition+= 24>>2;
        }else if(JumpHtReached )
            {
            frame = 52;
            action = FALL;
            yPosition+= 24>>2;
            }else if(jumpCtr < jumpLimit ){
            if(frame<51){
            frame++;}
            // The hold frame skips both the rise and the count, as in JUMP.
            if(frame!=50) { yPosition-= 24>>1; jumpCtr++;  }
            if(jumpCtr >= jumpLimit) JumpHtReached = true;
            }
    break;
    case 2:
    imageNo=28;
    if(JumpHtReached&&!canvas.isGroundTouched ){
    frame = 49;
    action = FALL;
    yPosition+= 24>>2;
        }else if(JumpHtReached ){
        frame = 49;
        action = FALL;
        yPosition+= 24>>2;
        }else if(jumpCtr < jumpLimit ){
        if(frame<51){
        frame++;}
        if(frame!=50) { yPosition-= 24>>1; jumpCtr++;}
        if(jumpCtr >= jumpLimit) JumpHtReached = true;
                                    }
break;
    case 3:
    imageNo=39;
    if(JumpHtReached&&!canvas.isGroundTouched ){
        frame = 51;
        action = FALL;
        yPosition+= 24>>2;
        }else if(JumpHtReached ){
        frame = 51;
        action = FALL;
        yPosition+= 24>>2;
    }else if(jumpCtr < jumpLimit ){
        if(frame<48){
         frame++;
                    }
        if(frame!=46) { yPosition-= 24>>1; jumpCtr++;}
        if(jumpCtr >= jumpLimit) JumpHtReached = true;
        }
break;
    case 4:
        imageNo=50;
        if(JumpHtReached&&!canvas.isGroundTouched ){
            frame = 52;
            action = FALL;
            yPosition+= 24>>2;
            }else if(JumpHtReached ){
            frame = 52;
            action = FALL;
            yPosition+= 24>>2;
            }else if(jumpCtr < jumpLimit ){
        if(frame<50){
             frame++;
                    }
        if(frame!=48) { yPosition-= 24>>1; jumpCtr++;  }
        if(jumpCtr >= jumpLimit) JumpHtReached = true;
        }
break;
     case 16:
        imageNo=17;
           if(JumpHtReached&&!canvas.isGroundTouched ){
                frame = 43;action = FALL;
                yPosition+= 24>>2;
                }else if(JumpHtReached ){
           frame = 43;
           action = FALL;
           yPosition+= 24>>2;
           }else if(jumpCtr < jumpLimit ){
            if(frame<44){
            frame++;}
           if(frame!=41) { yPosition-= 24>>1; jumpCtr++;}
           if(jumpCtr >= jumpLimit) JumpHtReached = true;
           }break;
    }break;

// Uses the same frame loops as RUN but moves by -2*move, so the step direction depends on the move
// value left by the last RUN start. With the default move of 1 the hero moves 2 pixels toward
// smaller x per tick. This action has no death check.
case MOVE_BACKWARD: switch(canvas.pointer){
        case 0:
        frame++;
    imageNo=0;
    if(frame > 3) frame = 0;
    // Leaving the ground during the step switches to FALL exactly as RUN does.
    xPosition -= 2 * move;
    if(!canvas.isGroundTouched){imageNo=1;frame=2;action =Hero.FALL;actionFrmPtr=2;}
            break; case 1:
            frame++;
        imageNo=22;
        if(frame > 6) frame = 0; xPosition -= 2 * move;
        if(!canvas.isGroundTouched){imageNo=1;frame=2;action = Hero.FALL;actionFrmPtr=2;}
            break;case 2:
            frameCtr++;
        if(frameCtr > 1){ frame++; frameCtr = 0;
        }
        imageNo=33;
        if(frame > 6) frame = 3;
        xPosition -= 2*move;
        if(!canvas.isGroundTouched){imageNo=1;frame=2;action =Hero.FALL;actionFrmPtr=2;}
            break; case 4:
            frameCtr++;
            if(frameCtr> 1){
            frame++; frameCtr =0;
            }
            imageNo=44;
            if(frame > 7) frame = 4;
            xPosition -= 2 * move;
            if(!canvas.isGroundTouched){imageNo=1;frame=2;action = Hero.FALL;actionFrmPtr=2;}
            break; case 16:
            frameCtr++;
            if(frameCtr> 1){
                frame++; frameCtr = 0;
                }
                imageNo=11;
            if(frame > 6) frame = 4;
            xPosition -= 2 * move;
            if(!canvas.isGroundTouched){imageNo=1;frame=2;action = Hero.FALL;actionFrmPtr=2;}
            break;
    }break;

case POWER_ATTACK: switch(canvas.pointer){
        case 0:imageNo=9;frameCtr++;
        // Frame advances every third tick, once frameCtr exceeds 2. From start 40, the advance to
        // 41 spawns the projectile and shakes the ground, and passing 42 returns to STAND, so the
        // attack lasts nine ticks.
        if(frameCtr > 2){
        frame++;
        if(frame==41){
        // The spawn x is 20 pixels ahead when dir is positive and 6 otherwise. The velocity terms
        // are 24 times canvas.cos or canvas.sin of the angle, shifted right nine bits; the x term
        // is negated and multiplied by dir.
        canvas.addElementArr(new Elements(this.xPosition+(dir>0?20:6), this.yPosition+2, 3,3, -(24*canvas.cos(180)>>9)*dir, 24*canvas.sin(180)>>9, false , 1 ,0,0, canvas));
        canvas.isGroundShake=true;
        } frameCtr= 0;}
        if(frame > 42) {
        action = STAND;
        imageNo=0;
        actionFrmPtr=0;
        frame=0;}break; case 1:
    imageNo=31;
    frameCtr++;
    // This set strikes in melee. On frame 44 it tests a probe 15 pixels past xPosition+width and
    // one sixteenth of the hero width wide. There is no DEFENCE check or sound, and the ground
    // shakes on every frame advance. From start 41 at one frame per two ticks, STAND follows frame
    // 46.
    if(frameCtr > 1) {
        frame++;
        if(canvas.hero.frame==44&&
        canvas.intersectsOfSprites(canvas.hero.dir==1||canvas.hero.dir==-1?canvas.hero.xPosition+canvas.hero.width+15:canvas.hero.xPosition+canvas.hero.width+15,canvas.hero.yPosition-12,canvas.hero.width>>4,canvas.hero.height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
        canvas.addTopLayerElement(new Elements(canvas.hero.xPosition+55,canvas.hero.yPosition+15,0,0,0,0,false,16,0,0,canvas));
        canvas.boss.isHitBoss=true;
    }frameCtr = 0; canvas.isGroundShake=true;
    }
    if(frame > 45) {
        action = STAND;imageNo=22;
        frame=0;}break; case 2:
        imageNo=42;
        frameCtr++;
        // Set 2 starts at 39 and advances every second tick. It spawns on reaching 41 and returns
        // to STAND when frame passes 41, on the next advance.
        if(frameCtr > 1){  frame++;
        if(frame==41){ canvas.addElementArr(new Elements(this.xPosition+(dir>0?30:6), this.yPosition+3, 3,3, -(24*canvas.cos(180)>>9), 24*canvas.sin(180)>>9, false , 1 ,0,0,canvas)); canvas.isGroundShake=true;}
        frameCtr= 0;}
        if(frame > 41) {
            action = STAND;
            imageNo=33;
            frame=0;}
            break; case 4:
        imageNo=53;
        frameCtr++;
        if(frameCtr > 2){
        frame++;
        // Set 4 starts at 37 and advances every third tick. The spawn on frame 41 is keyed to
        // canvas.hero.frame, and the offset is 34 pixels ahead when dir is positive.
        if(canvas.hero.frame==41){ canvas.addElementArr(new Elements(this.xPosition+(dir>0?34:6), this.yPosition+10, 3,3, -(24*canvas.cos(180)>>9)*dir, 24*canvas.sin(180)>>9, false , 1 ,0,0, canvas));
        canvas.isGroundShake=true;} frameCtr= 0;}
        if(frame > 42) {
        action = STAND;
        imageNo=44;
        frame=0;
        }
        break;
        // Set 16 starts at 32 and spawns on frame 37, using angle 25 in place of 180 for the
        // velocity terms.
        case 16:imageNo=20;frameCtr++;
            if(frameCtr > 1) {
                frame++;frameCtr = 0;
                if(canvas.hero.frame==37){
                    canvas.addElementArr(new Elements(this.xPosition+(dir>0?20:6), this.yPosition+2, 3,3, -(24*canvas.cos(25)>>9)*dir, 24*canvas.sin(25)>>9, false , 1 ,0,0,canvas));
                    canvas.isGroundShake=true;
                }
                }
            if(frame > 38) {
                action = STAND;
                imageNo=11;
                frame=0;}break;
        }
        break;
// Stagger after a ground hit. It returns to STAND after its end frame, but on any earlier tick
// with canvas.life at 0 or below it switches to DIE.
case HURT: switch(canvas.pointer){
        case 0:
    imageNo=10;
    frame++;
    // Set 0 starts at 43 and ends once frame passes 45. A lethal hit, whose life loss is applied
    // after HURT is chosen, is therefore caught on the next tick, at frame 44.
    if(frame > 45) {
        action = STAND;
        imageNo=0;
        frame=0;
    }else if(canvas.life<=0) setActionFrame(DIE);
    break; case 1:
    imageNo=32;
    frame++;
    if(frame > 47) {
        action = STAND;
        imageNo=22;
        frame=0;
    }else if(canvas.life<=0) setActionFrame(DIE);
    break; case 2:
    imageNo=43;
    frame++;
    if(frame > 44) {
        action = STAND;
        imageNo=33;
        frame=0;
    }else if(canvas.life<=0) setActionFrame(DIE);
    break; case 4:
    imageNo=54;
    frame++;
    if(frame > 45) {
        action = STAND;
        imageNo=44;
        frame=0;
    }else if(canvas.life<=0) setActionFrame(DIE);
    break; case 16:
    imageNo=21;
    frameCtr++;
    if(frameCtr > 1) {
    frame++; frameCtr = 0;
    }
    if(frame > 41) {
        action = STAND;
        imageNo=11;
        frame=0;
    }else if(canvas.life<=0) setActionFrame(DIE);
    break;
    }
    break;
// A block advances one frame every two ticks and then returns to STAND. Set 0 goes from 35 to 38,
// which takes six ticks.
case DEFENCE: switch(canvas.pointer){
        case 0:
    imageNo=7;
    frameCtr++;
    if(frameCtr > 1){
    frame++;
    frameCtr = 0;
    }
    if(frame > 37) {
        action = STAND;
        imageNo=0;
        frame=0;
    }
    break; case 1:
        imageNo=29; frameCtr++;
        if(frameCtr > 1){
            frame++; frameCtr = 0;
            }
        if(frame > 36) {
            action = STAND;
            imageNo=22;
            frame=0;
            }break; case 2: imageNo=40;
        frameCtr++;
        if(frameCtr > 1){  frame++;frameCtr = 0;}
        if(frame > 34) {
        action = STAND;
        imageNo=33;
        frame=0;
        }break; case 4:
    imageNo=51;
    frameCtr++;
    if(frameCtr> 1){
     frame++;frameCtr = 0;
     }
    if(frame > 33) {
    action = STAND;
    imageNo=44;
    frame=0;
    }break;
    case 16:
        imageNo=18;
        frameCtr++;
    if(frameCtr > 1) {
    frame++; frameCtr = 0;
    }
    if(frame > 26) {
        action = STAND;
        imageNo=11;
        frame=0;
        }
    }
    break;
// winCnt grows on every tick spent in WIN. Each sprite set also switches to PAGE_RESULT, plays
// sound 1, sets shutterMaxY to 48 and adds one to playerWinCnt, and all of this repeats on any
// further WIN tick. Set 4 also resets shutterY to 0.
case WIN: canvas.winCnt++;
            switch(canvas.pointer){
            case 0:imageNo=8;
              canvas.currPage=MyCanvas.PAGE_RESULT;
              canvas.playSound(1);
              canvas.shutterMaxY=24*2;
              canvas.playerWinCnt++;
            break;
                     case 1:imageNo=30; canvas.currPage=MyCanvas.PAGE_RESULT; canvas.playSound(1);
            canvas.shutterMaxY=24*2;
            canvas.playerWinCnt++;
            break;

            case 2:
            imageNo=41; canvas.currPage=MyCanvas.PAGE_RESULT; canvas.playSound(1);
            canvas.shutterMaxY=24*2;
            canvas.playerWinCnt++;
            break;
            case 4:
            imageNo=52; canvas.currPage=MyCanvas.PAGE_RESULT; canvas.playSound(1);
            canvas.shutterY=0;
            canvas.shutterMaxY=24*2;
            canvas.playerWinCnt++;
            break;

            case 16:
            imageNo=19; canvas.currPage=MyCanvas.PAGE_RESULT; canvas.playSound(1);
            canvas.shutterMaxY=24*2;
            canvas.playerWinCnt++;
            break;
         }
    break;

    }
    // Knockback: both facing branches move the hero 5 pixels toward smaller x.
    if(isHit){
        if(dir==1){
        xPosition-=5;
    }
    else{ xPosition-=5;
    }
    // On the ground the hero enters HURT. In JUMP or FALL it enters FALL, or DIE if life is
    // already 0 or below. This is decided before the life loss below, so a lethal ground hit shows
    // HURT first, and HURT's own check switches to DIE on the next tick.
    if((action!= JUMP&& action!=FALL)) setActionFrame(HURT);else{if(canvas.life<=0) setActionFrame(DIE); else setActionFrame(FALL);}
    // Damage depends on modePointer: 10, 8 or 6 in modes 0, 1 and 2, and none in any other mode.
    // With life 25 in mode 0, one hit leaves 15.
    if(hitCounter == 0) {
        switch(canvas.modePointer)
        {case 0:
        canvas.life-=10; break; case 1:
        canvas.life-=8; break;
                case 2:
            canvas.life-=6; break;}
      }
    // Clearing the flag here means each setting of isHit costs life exactly once.
    isHit=false;
    hitCounter=0;
     }
     }catch(Exception e){
        // An exception ends the tick early. If it comes before the hit block, isHit stays set and
        // is applied on a later tick.
        System.out.println("err in hero update>>"+action+" "+e);
       }
     }

        /**
         * Draws one region of image[imageNo], using eight clipArrH entries per frame: source x, y,
         * width and height, then one x,y offset for positive dir and another for other dir values.
         * For frame 5 the source is entries 40–43 and the offset is 44–45 or 46–47.
         */
        public void draw(Graphics g){
        try{

     // The sprite is hidden whenever hitCounter is non-zero, except while dying. It is drawn with
     // no transform and anchor 0, which MIDP treats as top-left.
     if(hitCounter==0||action==DIE)
             g.drawRegion(image[imageNo],
             canvas.clipArrH[frame*8],
             canvas.clipArrH[frame*8+1],
             canvas.clipArrH[frame*8+2],
             canvas.clipArrH[frame*8+3],
             Sprite.TRANS_NONE,
             xPosition+canvas.clipArrH[frame*8+(dir>0?4:6)],
             yPosition+canvas.clipArrH[frame*8+(dir>0?5:7)],0);
                 }catch(Exception e){ System.out.println("err in hero draw>> "+action+e);
                }
         }

  /**
   * Starts an action. It zeroes waitCtr and frameCtr, then sets action, image slot and first frame
   * for the current canvas.pointer. For a pointer with no case only the counters change and action
   * keeps its old value. Starting DIE plays sound 2, and starting POWER_ATTACK takes 50 from
   * magicLife_H.
   */
  public void setActionFrame(byte act){
  waitCtr=0;
  frameCtr=0;
  switch(act){
      case STAND:
      switch(canvas.pointer){
      case 0: action =act; imageNo=0; frame=0;
                break;
      case 1: action =act; imageNo=22; frame=0;
                    break;
    case 2: action =act; imageNo=33; frame=0;
                          break;
      case 4: action =act; imageNo=44; frame=0;
             break;case 16: action =act; imageNo=11; frame=0;
                    break;}
          break;
         // RUN starts at frame 2 for sets 0 and 1, 3 for set 2, and 4 for sets 4 and 16. For sets
         // 2, 4 and 16 these are also the frames update's run loop wraps back to.
         case RUN:
          switch(canvas.pointer){
              case 0: action =act; imageNo=0; frame=2;
                                break;
              case 1: action =act;
                            imageNo=22; frame=2;
                                    break;
               case 2:
                  action =act;
                 imageNo=33; frame=3;
                        break;
              case 4: action =act;
              imageNo=44; frame=4;
              break;case 16:
                action =act;
               imageNo=11; frame=4;
                            break;
                        }
                        break;
         // These start frames drive the rise traces in update: set 0 starts at 26 and holds on 28,
         // and set 1 starts at 30, its own hold value, so its rising ticks never pause.
         case JUMP:
         switch(canvas.pointer){
         case 0:
         action =act;
         imageNo=6; frame=26;
         break;
         case 1:
         action =act;
         imageNo=28; frame=30;
         break;
              case 2:
                action =act;
                imageNo=39; frame=25;
                     break;
              case 4: action =act;
                imageNo=50; frame=24;
                         break;case 16:
                action =act;
               imageNo=17; frame=22;
                           break;
              }
              break;
        case HIT_1:
         switch(canvas.pointer){
         case 0:
         action =act;
         imageNo=1; frame=7;
         break;
         case 1:
         action =act;
         imageNo=23; frame=7;break;
        case 2:
         action =act;
         imageNo=34; frame=7;
          break;
        case 4: action =act;
        imageNo=45; frame=8;
        break;case 16:
         action =act;
        imageNo=12; frame=7;
        break;
        }
        break;
        case HIT_2:
        switch(canvas.pointer){
        case 0:
        action =act;imageNo=2; frame=11;
        break;
            case 1: action =act;
                    imageNo=24;
                    frame=14;
                    break;
           case 2: action =act;
                 imageNo=35; frame=10;
                                    break;
               case 4: action =act;
                 imageNo=46; frame=11;
                                  break;case 16:
                                action =act;
                                imageNo=13; frame=10;
                                      break;
                                  }
            break;
         case DEFENCE:
        switch(canvas.pointer){
        case 0:
        action =act;
        imageNo=7; frame=35;
        break; case 1:
        action =act;
        imageNo=29; frame=34;
        break;
       case 2:
        action =act;
        imageNo=40; frame=32;
         break;
       case 4:
        action =act;
       imageNo=51; frame=31;
       break;
       case 16:
        action =act;
       imageNo=18; frame=26;
       break;
  }
  break;
// Death start frames sit a few frames below the clamps in update, for example 22 rising to 25 for
// set 0. Sound 2 plays once here rather than on every DIE tick.
case DIE:
      switch(canvas.pointer){
        case 0:
        action =act;
        imageNo=5; frame=22;
        canvas.playSound(2);
        break; case 1:
                action =act;
                 imageNo=27; frame=26;
                 canvas.playSound(2);
                 break;
                 case 2:
                action =act;
                 imageNo=38; frame=19;
                 canvas.playSound(2);
                  break; case 4:
                action =act;
                imageNo=49; frame=20;
                canvas.playSound(2);
                break;case 16:
                action =act;
                imageNo=16; frame=19;
                canvas.playSound(2);
                break;
        }
        break;

// Falling frames set here are replaced within a tick by update's FALL step, which either counts up
// from the set-0 value or puts in each set's own fixed falling frame.
case FALL:
    switch(canvas.pointer){
    case 0: action =act;
    imageNo=6; frame=33;
    break;
    case 1: action =act;
    imageNo=28; frame=31;
    break;
   case 2: action =act;
    imageNo=39; frame=30;
    break;
   case 4: action =act;
   imageNo=50; frame=31;
     break;
    case 16: action =act;
     imageNo=17; frame=23;
     break;
            }
            break;

case JUMP_HAND :
    switch(canvas.pointer){
    case 0: action =act;
    imageNo=6; frame=46;
    break;
    case 1: action =act;
    imageNo=32; frame=48;
    break;
   case 2: action =act;
    imageNo=39; frame=45;
    break;
   case 4: action =act;
   imageNo=50; frame=50;
     break;
    case 16: action =act;
     imageNo=17; frame=42;
     break;
            }
            break;
case KICK_HIT_1 : switch(canvas.pointer){
    case 0: action =act;
    imageNo=3; frame=14;
    break;
    case 1: action =act;
    imageNo=25; frame=17;
    break;
    case 2: action =act;
     imageNo=36; frame=13;
      break;
    case 4: action =act;
    imageNo=47; frame=14;
    break;
   case 16: action =act;
    imageNo=14; frame=13;
    break;
   }break;
case KICK_HIT_2 : switch(canvas.pointer){
    case 0:action =act;
    imageNo=4; frame=18;
    break;
    case 1: action =act;
    imageNo=26; frame=22;
    break;
    case 2: action =act;
     imageNo=37; frame=16;
      break;
    case 4: action =act;
    imageNo=48; frame=17;
    break;
   case 16: action =act;
    imageNo=15; frame=16;
    break;
   }break;
// magicLife_H is charged here rather than in update, so every start of POWER_ATTACK costs 50 even
// if a hit interrupts the attack. updateHero only checks that the value is above 0 before asking.
case POWER_ATTACK:
    switch(canvas.pointer){
    case 0: action =act;
    imageNo=9; frame=40;
    canvas.magicLife_H-=50;
    break;
        case 1: action =act;
        imageNo=31; frame=41;
        canvas.magicLife_H-=50;
        break;
        case 2: action =act;
        imageNo=42; frame=39;
        canvas.magicLife_H-=50;
         break;
        case 4: action =act;
        imageNo=53; frame=37;
        canvas.magicLife_H-=50;
        break;
        case 16: action =act;
        imageNo=20; frame=32;
        canvas.magicLife_H-=50;
        break;
        }
        break;

case WIN:
               switch(canvas.pointer){
               case 0: action =act;
               imageNo=8; frame=39;
               break;
                     case 1: action =act;
                     imageNo=30; frame=39;
                     break;
             case 2: action =act;
                    imageNo=41; frame=36;  break;
                    case 4: action =act;
                    imageNo=52; frame=35;  break;
                            case 16:
                     action =act;
                    imageNo=19; frame=30;
                    break;
                 }
     break;

    // HURT start frames are two or three frames below update's end frames, for example 43 to 45 in
    // set 0, which sets how many ticks the death check in HURT gets.
    case HURT:
 switch(canvas.pointer){
 case 0:
     action =act;
     imageNo=10; frame=43;
     break;
        case 1: action =act;
        imageNo=32; frame=46;
        break;
       case 2: action =act;
        imageNo=43; frame=42;
         break;
        case 4: action =act;
        imageNo=54; frame=43;
        break;
               case 16:
        action =act;
        imageNo=21; frame=39;
        break;
        }
        break;
        // MOVE_BACKWARD uses the same image slots and start frames as RUN, so the two share their
        // frame loops in update.
        case MOVE_BACKWARD:
        switch(canvas.pointer){case 0:
        action =act;
        imageNo=0; frame=2;
        break;
        case 1: action =act;
        imageNo=22; frame=2;
        break;
        case 2: action =act;
            imageNo=33; frame=3;
            break;
  case 4: action =act;
            imageNo=44; frame=4;
                break;
                case 16:
                   action =act;
                  imageNo=11; frame=4;
                               break;
                           }
        }
  }
}
