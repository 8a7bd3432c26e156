package com.dj.alien_raiders.free;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Three parallax layers of 20 stars each. Nearer layers are brighter and faster.
 */
public class AnimatedBg {

	// ===================================== Fields =====================================
	// ==================================================================================

	/** No. of stars in the 1st plane **/
	final int _1ST_PLAN_STARS_COUNT=20;
	/** No. of stars in the 2nd plane **/
	final int _2ND_PLAN_STARS_COUNT=20;
	/** No. of stars in the 3rd plane **/
	final int _3RD_PLAN_STARS_COUNT=20;
	
	/** 1st plane star's velocity **/
	final int _1ST_PLAN_VELOCITY=10;
	/** 2nd plane star's velocity **/
	final int _2ND_PLAN_VELOCITY=5;
	/** 3rd plane star's velocity **/
	final int _3RD_PLAN_VELOCITY=2;
	
	/** the star's width **/
	final int STAR_WIDTH=3;
	/** the star's height **/
	final int STAR_HEIGHT=3;
	
	/** 1st plan's star's images **/
	Image[] _1stPlanStars=new Image[_1ST_PLAN_STARS_COUNT];
	/** 2nd plan's star's images **/
	Image[] _2ndPlanStars=new Image[_2ND_PLAN_STARS_COUNT];
	/** 3rd plan's star's images **/
	Image[] _3rdPlanStars=new Image[_3RD_PLAN_STARS_COUNT];
	/** the stage on which those planes will be added **/
	Stage stage;
	/** a reference to the main class,used to get the 'star" texture**/
	AlienRaidersMain game;
	
	// ==================================== Methods ===================================
	// ================================================================================
	AnimatedBg(Stage stage,AlienRaidersMain game){
		this.stage=stage;
		this.game=game;
	}
	
	/**
	 * Must run before addToStage() or update(), which index these arrays. Positions use the
	 * constructor's stage size.
	 */
	public void init(){
		
		for(int i=0;i<_1ST_PLAN_STARS_COUNT;i++)
			setStars(_1stPlanStars, 1f, 1f, 1f,i);
		
		for(int i=0;i<_2ND_PLAN_STARS_COUNT;i++)
			setStars(_2ndPlanStars, 0.7f, 0.7f, 0.7f,i);
		
		for(int i=0;i<_3RD_PLAN_STARS_COUNT;i++)
			setStars(_3rdPlanStars, 0.5f, 0.5f, 0.5f,i);
	
		
	}
	
	/** created the stars and set their positions randomly **/
	private void setStars(Image[] Stars,float r,float g,float b,int i){
		
		// Both bounds are inclusive: x in 1..480 and y in 1..800 on a 480x800 stage.
		int x=MathUtils.random(1,(int)stage.getWidth());
		int y=MathUtils.random(1,(int)stage.getHeight());
		Stars[i]=new Image(game.graphs.getDrawable("star"));
		Stars[i].setSize(STAR_WIDTH, STAR_HEIGHT);
		Stars[i].setPosition(x, y);
		// Stars start fully transparent and fade in over 3 seconds. The fade advances only while
		// the star sits in a stage that is acted.
		Stars[i].setColor(r,g,b,0);
		//set effect
		Stars[i].addAction(Actions.fadeIn(3));
	
	}
	/** add the stars to the stage **/
	public void addToStage(Stage stage){
		
		for(int i=0;i<_1ST_PLAN_STARS_COUNT;i++)
			stage.addActor(_1stPlanStars[i]);
		
		for(int i=0;i<_2ND_PLAN_STARS_COUNT;i++)
			stage.addActor(_2ndPlanStars[i]);
		
		for(int i=0;i<_3RD_PLAN_STARS_COUNT;i++)
			stage.addActor(_3rdPlanStars[i]);
	}
	/** update the stars in each plan **/
	public void update(){
		// Speed is per call, not per second. At 60 calls a second, layer 1 falls 600 pixels a
		// second. Wrap example: y 4 minus 10 gives -6, so the star resets to the stage height.
		for(int i=0;i<_1ST_PLAN_STARS_COUNT;i++){
			_1stPlanStars[i].setY(_1stPlanStars[i].getY()-_1ST_PLAN_VELOCITY);
			if(_1stPlanStars[i].getY()<0)
				_1stPlanStars[i].setY(stage.getHeight());
		}
		
		for(int i=0;i<_2ND_PLAN_STARS_COUNT;i++){
			_2ndPlanStars[i].setY(_2ndPlanStars[i].getY()-_2ND_PLAN_VELOCITY);
			if(_2ndPlanStars[i].getY()<0)
				_2ndPlanStars[i].setY(stage.getHeight());
		}
		
		for(int i=0;i<_3RD_PLAN_STARS_COUNT;i++){
			_3rdPlanStars[i].setY(_3rdPlanStars[i].getY()-_3RD_PLAN_VELOCITY);
			if(_3rdPlanStars[i].getY()<0)
				_3rdPlanStars[i].setY(stage.getHeight());
		}
	}
}
