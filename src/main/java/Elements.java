/*
 * Holds one game element, either a sprite that moves each frame (types 0 and 1) or a one-shot hit
 * animation (types 16 to 19), and advances and renders it once per draw call. Each draw moves the
 * element or steps its animation, then hides it if it is outside the view, then runs collision for
 * projectile types 1 and 13. A projectile that strikes the boss or the hero adds a new type 18
 * element through the canvas's top layer, so projectiles and their hit effects share this class.
 * Both mark themselves finished by setting hidden.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Draws and moves small game elements and their hit effect animations.
 */
public class Elements {

	/**
	 * Shared with every element: it supplies the images, the view test, the tile map and the boss
	 * and hero used in collision.
	 */
	private MyCanvas canvas;
	public int xPosition, yPosition, width, height;
	public byte xVel, yVel, dir, stage, type;
	public boolean hidden;
	public boolean collided;
	private int length, rand; 
	
	private boolean isEnd;
	/**
	 * Column and row into levelTileMap; read only for types 8 to 10 when they leave the view.
	 */
	int tileX, tileY;

	/**
	 * Counts draw calls for the animation types. It is incremented before the switch, so the first
	 * draw shows cell 1 and the ninth hides the element.
	 */
	private byte frame = 0;

	/**
	 * Velocities and type are narrowed to byte, so values outside -128..127 wrap: a velocity of
	 * 200 is stored as -56.
	 */
	public Elements(int x, int y, int width, int height, int velx,int vely, boolean hidden,int type, int tileX, int tileY,MyCanvas canvas) {
		this.canvas = canvas;
		this.xPosition = x;
		this.yPosition = y;

		this.width = width;
		this.height = height;

		this.xVel = (byte) velx;
		this.yVel = (byte) vely;
		this.hidden = hidden;
		this.tileX = tileX;
		this.tileY = tileY;

		this.type = (byte) type;
	}

	public void draw(Graphics g) {
		try {
			if(type==0){	
				// Speed is in pixels per draw call, because the position changes only here.
				xPosition+=xVel;
				yPosition+=yVel;					
				g.setColor(0xADADAD);
				canvas.get_Image(g, xPosition , yPosition ,canvas.effectsImg1, 0, 26, 37, 29);
			}else if(type==1){
				xPosition+=xVel;
				yPosition+=yVel;					
				canvas.get_Image(g, xPosition , yPosition ,canvas.effectsImg1,0, 0, 38, 29);
			}
			else if(type==16){ // hit effect, first row of frames
				// Frame n draws the 55 by 39 cell at x = 55 * n in this row. For example, frame 3
				// takes the cell at x 165, and frame 8 draws nothing and hides the element.
				frame++;
				switch (frame) {
				case 0:				
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 0, 0, 55, 39);
					break;
				case 1:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 55, 0, 55, 39);
					break;
				case 2:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 110, 0, 55, 39);
					break;
				case 3:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 165, 0, 55, 39);
					break;
				case 4:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 220, 0, 55, 39);
					break;
				case 5:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 275, 0, 55, 39);
					break;
				case 6:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 330, 0, 55, 39);
					break;
				case 7:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 385, 0, 55, 39);
					break;
				case 8:
					hidden = true;
					break;
				}
			}else if(type==17){ // hit effect, second row of frames
				frame++;
				switch (frame) {
				case 0:				
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 0, 39, 55, 39);
					break;
				case 1:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 55, 39, 55, 39);
					break;
				case 2:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 110, 39, 55, 39);
					break;
				case 3:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 165, 39, 55, 39);
					break;
				case 4:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 220, 39, 55, 39);
					break;
				case 5:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 275, 39, 55, 39);
					break;
				case 6:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 330, 39, 55, 39);
					break;
				case 7:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 385, 39, 55, 39);
					break;
				case 8:
					hidden = true;
					break;
				}
			}
			else if(type==18){ // hit effect, third row of frames
				frame++;
				switch (frame) {
				case 0:				
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 0, 78, 55, 39);
					break;
				case 1:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 55, 78, 55, 39);
					break;
				case 2:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 110, 78, 55, 39);
					break;
				case 3:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 165, 78, 55, 39);
					break;
				case 4:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 220, 78, 55, 39);
					break;
				case 5:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 275, 78, 55, 39);
					break;
				case 6:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 330, 78, 55, 39);
					break;
				case 7:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 385, 78, 55, 39);
					break;
				case 8:
					hidden = true;
					break;
				}
			}else if(type==19){ // hit effect, fourth row of frames
				// Same layout as the other rows. This row starts at y 117, which is 3 * 39.
				frame++;
				switch (frame) {
				case 0:				
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 0, 117, 55, 39);
					break;
				case 1:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 55, 117, 55, 39);
					break;
				case 2:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 110, 117, 55, 39);
					break;
				case 3:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 165, 117, 55, 39);
					break;
				case 4:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 220, 117, 55, 39);
					break;
				case 5:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 275, 117, 55, 39);
					break;
				case 6:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 330, 117, 55, 39);
					break;
				case 7:
					canvas.get_Image(g, xPosition , yPosition,canvas.effectsImg, 385, 117, 55, 39);
					break;
				case 8:
					hidden = true;
					break;
				}
			}
		 }catch (Exception e) {
			// The exception is printed and dropped, so the view check and collision still run on
			// this call.
			System.out.println(frame+"err in Elements draw "+type+" type>>"+ e);
		}
		// Type 11 is never hidden for leaving the view. Types 8 to 10 also lower their tile map
		// cell by 32 when they leave it, using tileY as the row and tileX as the column.
		if (!canvas.isInView(xPosition, yPosition, width, height) && type!=11) {
			hidden = true;
			if(type==8 || type==9 || type==10)
				canvas.levelTileMap[tileY][tileX]-=32;
		}
		
		// Runs after movement, so the hit test uses this frame's new position.
		checkCollision();
	}
	
	private void checkCollision(){
		try{
		switch(type){
			case 1:
			case 13:
				// The boss is tested before the hero, and the else-if means one call hits at most
				// one of them.
				if(canvas.boss != null && MyCanvas.intersectsOfSprites(xPosition, yPosition,  width, height,canvas.boss.xPosition,canvas.boss.yPosition,canvas.boss.width,canvas.boss.height)){
					canvas.boss.isHitBoss = true;
					canvas.isGroundShake = true;
					// The effect has zero size and type 18, so it plays the third row of frames.
					// On a boss hit it sits at the projectile's position; on a hero hit it is
					// shifted 15 pixels up and left.
					canvas.addTopLayerElement(new Elements(xPosition , yPosition,0,0,0, 0,false, 18, 0, 0, canvas));
					hidden = true;							
				}else if(canvas.hero != null && MyCanvas.intersectsOfSprites(xPosition, yPosition,  width, height,canvas.hero.xPosition,canvas.hero.yPosition,canvas.hero.width,canvas.hero.height)){
					canvas.hero.isHit = true;
					canvas.addTopLayerElement(new Elements(xPosition-15 , yPosition - 15,0,0,0, 0,false, 18, 0, 0, canvas));
					hidden = true;		
				}
				break;
		}
		}catch (Exception e) {
			// Any failure during the hit test is printed and otherwise ignored, leaving the
			// element's state as it was at the failure.
			System.out.println("err in elements type "+type+" checkCollision>>"+ e);
		}
	}
	

}
