package com.dj.alien_raiders.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class AboutScreen implements Screen {
	
	// ==================================== Fields ====================================
	// ================================================================================
	
	/** reference to the main class game **/
	AlienRaidersMain game;
	/** A reference to the menuScr, i need this to use the animated background
	 * which was initialized in the menuScr,
	 */
	MenuScreen menuScr;
	/** spriteBatch **/
	SpriteBatch batch;
	/** the stage which will hold the UI elements **/
	Stage aboutStage;
	/** the image that holds the about text **/
	Image aboutPanelImg;
	/** the animated background **/
	AnimatedBg animBg;
	
	/** the move offset of the aboutPanel image **/
	final int MOVE_OFFSET = 800;
	/** the move time of the aboutPanel image **/
	final float MOVE_TIME = 0.5f;
	/** the delay before the aboutPanel moves **/
	final float MOVE_DELAY_TIME = 0.5f;
	
	// ==================================== Methods ===================================
	// ================================================================================
	
	public AboutScreen(AlienRaidersMain game,MenuScreen menuScr) {
		this.game=game;
		this.menuScr=menuScr;
	}
	
	@Override
	public void show() {
		batch=new SpriteBatch();
		
	}

	/** initialize stage,fonts and other elements **/
	@Override
	public void resize(int width, int height) {

		// The stage is built only on the first resize, as a fixed 480x800 virtual area. Later
		// resizes reuse it and clear it, so the panel and the stars are added again each time.
		if(aboutStage==null)
			aboutStage=new Stage(480,800,false);
		aboutStage.clear();
		Gdx.input.setInputProcessor(aboutStage);
		
		aboutPanelImg=new Image(game.graphs.getDrawable("aboutbanner"));
		aboutPanelImg.setX(aboutStage.getWidth()/2-aboutPanelImg.getWidth()/2);
		// The panel starts at y 850, just above the 800-high stage. The move of -MOVE_OFFSET after
		// the delay brings it down to y 50.
		aboutPanelImg.setY(850);
		//move the about panel to the middle of the screen
		aboutPanelImg.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		// The background is shared with menuScr, so the stars keep their positions between
		// screens. menuScr must already have called init() on it.
		animBg=menuScr.animBg;
		animBg.addToStage(aboutStage);
		aboutStage.addActor(aboutPanelImg);
		
	}

	/** hide elements with an animation **/
	private void hideElements(){
		//move the about panel out of screen
		aboutPanelImg.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, MOVE_OFFSET, MOVE_TIME)));
	}
	
	/** Event handler for back button **/
	private void backTouched(){
		game.soundManager.playSound(SoundAndMusic.Sounds.click);
		hideElements();
		game.aboutScrLeft=true;
	}
	/** check if the animations are done ,if so it changes the screen **/
	private void checkScrChange(){
		
		// The screen changes only after a touch has set aboutScrLeft and the hide sequence has
		// finished. A finished action is removed from the actor, so an empty list means it is
		// done.
		if(aboutPanelImg.getActions().size==0 && game.aboutScrLeft)
			game.setScreen(new MenuScreen(game,this));
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0,0,0,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		aboutStage.act(delta);
		animBg.update();
		//check for touch events
		if(Gdx.input.justTouched())
			backTouched();
		
		checkScrChange();
		
		batch.begin();
		aboutStage.draw();
		batch.end();
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		// Disposes only what this screen created. The shared background belongs to menuScr.
		aboutStage.dispose();
		batch.dispose();
	}

}
