package com.dj.alien_raiders.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * One enemy. Types 0-2 are aliens with two animation frames. Type 3 is the ship, which uses the
 * same image for both frames.
 */
public class Alien {

	// ===================================== Fields =====================================
	// ==================================================================================
	
	/** Position of the enemy alien ship **/
	private float x;
	private float y;
	/** Float speed that is the velocity of the enemy ship**/
	private float dx;
	/** y direction **/
	private float dy;
	/** Alien ship's width and height properties **/
	private int width;
	private int height;
	/** the player's bullets that can hit this alien **/
	Bullet cbullets[]=new Bullet[2];
	
	/** Type of enemy: 0-2 aliens, 3 the mystery ship **/
	private int type;
	/**
	 * Its sign flips on every move(), so aliens bob by 5: first y-5, then y+5, with no net drift
	 * over two moves.
	 */
	private int dy_extra=5;
	/** explosion effect **/
	public ExplosionEffect explosion;
	
	/** Boolean which is true while this alien is alive and shown **/
	boolean visible=false;
	/** boolean which decides if this alien is shooting**/
	private boolean willShoot=false;
	/** reference to the main game class **/
	AlienRaidersMain game;
	/** boolean which is set to true if the alien is hit **/
	private boolean[] isHit=new boolean[2];
	/** a flag indicating that alien has changed it direction **/
	private boolean directionChanged=false;
	/** a flag that blocks direction change **/
	private boolean dirChangeBlock=false;
	/** a flag indicating which animation frame is shown **/
	private boolean frameNo=false;
	/** An image that indicates the position of the alien ship**/
	Image alienImg1;
	Image alienImg2;
	Image alienImg;
	/** particleEffect **/
	private ParticleEffect explosionEffect=new ParticleEffect();
	/** used to check if the alien is caught by the nuke explosion **/
	ShipDrop shipDrop;
	/** A rectangle that is used to check if the alien ship hss been hit**/
	Rectangle alienRect;
	/** reference to the game screen **/
	GameScreen gameScr;
	
	
	// ==================================== Methods ======================================
	// ===================================================================================
	public Alien(float cx, float cy, float dx, float dy,int width,int height,int type,
				Bullet bullet[],ShipDrop shipDrop,AlienRaidersMain game,GameScreen gameScr) {
		
		this.x= cx;
		this.y= cy;
		this.dx=dx;
		this.dy=dy;
		
		this.width=width;
		this.height=height;
		cbullets[0]=bullet[0];
		cbullets[1]=bullet[1];
		
		this.game=game;
		
		visible=false;
		this.type=type;
		
		this.gameScr=gameScr;
		this.shipDrop=shipDrop;
		// Any type outside 0-3 leaves the images null, and setSize below throws.
		switch(type){
		case 0:
			alienImg1=new Image(game.graphs.getDrawable("alien11"));
			alienImg2=new Image(game.graphs.getDrawable("alien12"));
			break;
		
		case 1:
			alienImg1=new Image(game.graphs.getDrawable("alien31"));
			alienImg2=new Image(game.graphs.getDrawable("alien32"));
			break;
		
		case 2:
			alienImg1=new Image(game.graphs.getDrawable("alien21"));
			alienImg2=new Image(game.graphs.getDrawable("alien22"));
			break;
		case 3:
			alienImg1=new Image(game.graphs.getDrawable("ship"));
			alienImg2=new Image(game.graphs.getDrawable("ship"));
			break;
		}
		// alienImg is the same object as alienImg1 here. Both frames stay hidden until
		// changeFrame() shows one.
		alienImg=alienImg1;
		alienImg1.setSize(width, height);
		alienImg2.setSize(width, height);
		alienImg.setSize(width, height);
		
		alienImg.setPosition(cx, cy);
		alienImg1.setPosition(cx, cy);
		alienImg2.setPosition(cx, cy);
		
		alienImg1.setVisible(false);
		alienImg2.setVisible(false);
		
		alienRect=new Rectangle(alienImg.getX(),alienImg.getY(),alienImg.getWidth(),alienImg.getHeight());
		//load explosion effect
		explosionEffect.load(Gdx.files.internal("data/effects/alien_explosion.p"), Gdx.files.internal("data/effects"));
		explosion=new ExplosionEffect(explosionEffect);
		
	}
	
	public void Update(){
		if(visible)
			//update rectangle
			alienRect=new Rectangle(alienImg.getX(),alienImg.getY(),alienImg.getWidth(),alienImg.getHeight());
		else //keep the rect out of screen so that user bullets don't keep hitting the same rect
			alienRect=new Rectangle(480f,0f,0f,0f);
		alienImg.setPosition(x, y);
		alienImg1.setPosition(x, y);
		alienImg2.setPosition(x, y);
		
		boolean isEnemyHit=false; //used for sound feedback
		for(int i=0;i<2;i++){
			// A nuke overlap is counted once, as the first entry, and parks only a bullet that hit.
			boolean bulletHit=alienRect.overlaps(cbullets[i].bulletRect);
			if(bulletHit || (i==0 && alienRect.overlaps(shipDrop.nukeExpRect))){
				isHit[i]=true;
				visible=false;
				if(bulletHit){
					//hide the bullet when it hits the alien
					cbullets[i].setVisible(false);
					//move the bullet out of screen so that it doesn't do anything
					cbullets[i].setXY(0f,0f);
				}
				isEnemyHit=true;
			}
		}
		alienImg.setVisible(visible);
		//some sound feedback only when alien has been hit
		for(int i=0;i<2;i++)
			if(isHit[i] && isEnemyHit){
				game.soundManager.playSound(SoundAndMusic.Sounds.explosion);
				//play explosion effect on alien
				explosion.setPosition(x+alienImg.getWidth()/2,y+alienImg.getHeight()/2);
				explosion.play();
			}
		// setAsShooter() lasts only until the next Update().
		willShoot=false;
	}
	
	/**
	 * The ship moves by dx per second, scaled by deltaTime. Aliens move by dx per call, so their
	 * speed depends on the frame rate.
	 */
	public void move(float deltaTime){
		//move only the ship
		if(type==3)
			x+=dx*deltaTime;
		else
			x+=dx;
		
		//move the aliens
		if(type!=3){
			dy_extra*=-1;
			y+=dy_extra;
		}
		
		directionChanged=false;
		//solid collision for left and right edge
		if(x+width<480-game.margin && x>game.margin)
			dirChangeBlock=false;
		// Hidden aliens and the ship never reverse here. The ship turns only through
		// changeDirection().
		if((x+width>480-game.margin || x<game.margin) && visible && !dirChangeBlock && type!=3){
			dx*=-1;//move the other direction
			// Each reversal drops the alien by dy.
			y-=dy;
			directionChanged=true;
			dirChangeBlock=true;
		}
	}
	
	public void setXY(int x, int y){
		this.x = x;
		this.y = y;
	}
	
	public void setX(int x) {
		this.x = x;
	}
	public void setY(int y) {
		this.y = y;
	}
	public void setDx(int dx){
		this.dx = dx;
	}
	public void setDy(int dy){
		this.dy = dy;
	}
	public void setSize(int width,int height){
		this.width=width;
		this.height=height;
	}
	public void setVisible(boolean v){
		visible=v;
	}
	public void changeDirection(){
		dx*=-1;//move the other direction
		if(type!=3)//don't change the y value of ship so that the ship won't fly up
			y-=dy;
		directionChanged=true;
	}
	public void setAsShooter(){
		willShoot=true;
	}
	
	/** Change Frames when we move the alien **/
	public void changeFrame(Stage stage){
		// The ship has no second frame, so it is skipped.
		if(type!=3)//pass if it's a ship
		{
			if(frameNo){
				alienImg1.setVisible(true);
				alienImg2.setVisible(false);
				alienImg=alienImg1;
				frameNo=false;
			}
			else{
				alienImg1.setVisible(false);
				alienImg2.setVisible(true);
				alienImg=alienImg2;
				frameNo=true;
			}
		}
	}
	
	public float getX(){
		return x;
	}
	public float getY(){
		return y;
	}
	public float getDx(){
		return dx;
	}
	public float getDy(){
		return dy;
	}
	public int getWidth(){
		return width;
	}
	public int getHeight(){
		return height;
	}
	public int getType(){
		return type;
	}
	public boolean isVisible(){
		return visible;
	}
	/**
	 * Reading clears both flags, so one hit reports true only once.
	 */
	public boolean isHit(){
		boolean ret=false;
		if(isHit[0] || isHit[1]){
			isHit[0]=false;
			isHit[1]=false;
			ret=true;
		}
		return ret;
	}
	public boolean asShooter(){
		return willShoot;
	}
	public boolean isDirectionChanged(){
		return directionChanged;
	}
	/** a method which indicates if the alien ship reach the lowest position **/
	public boolean isDown(){
		// Uses the image's y, which Update() syncs from y. With margin 5 this is true below 45.
		return alienImg.getY()<game.margin+40;
	}
	/** return current direction: false left, true right **/
	public boolean getDirection(){
		// A dx of zero reports left.
		return dx>0;
	}
}
