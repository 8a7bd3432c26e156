/*
 * Shows a farewell screen of thank-you and rating-request labels over the starfield taken from the
 * menu screen, and exits the app on the first touch. show creates the batch, resize builds the
 * stage and labels, and render advances actions and stars, checks for a touch and draws. On
 * Android, resize also hides both ad views through the static ad handler.
 */
package com.dj.alien_raiders.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ByeByeScreen implements Screen {
	
	// ==================================== Fields ====================================
	// ================================================================================
	
	/** reference to the main class game **/
	AlienRaidersMain game;
	/** spriteBatch **/
	SpriteBatch batch;
	/** the stage which will hold the UI elements **/
	Stage byeStage;
	/** labels **/
	Label thanksLabel,alienRaidersLabel,ifYouLikeLabel,pleaseRateLabel,thankYouLabel;
	/** labels extra **/
	Label.LabelStyle ls1,ls2;
	/** A reference to the menuScr, i need this to use the animated background
	 * which was initialized in the menuScr,
	 */
	MenuScreen menuScr;
	/** the animated background **/
	AnimatedBg animBg;
	/** the move offset **/
	final int MOVE_OFFSET=700;
	/** the move time **/
	final float MOVE_TIME=0.5f;
	/** the delay before thx panel moves **/
	final float MOVE_DELAY_TIME=0.5f;
	
	// ==================================== Methods ===================================
	// ================================================================================
	
	public ByeByeScreen(AlienRaidersMain game,MenuScreen menuScr) {
		this.game=game;
		this.menuScr=menuScr;
	}
	@Override
	public void show() {
		batch=new SpriteBatch();
		
	}

	/** initialize stage,labels,animations **/
	@Override
	public void resize(int width, int height) {
		
		// The stage is built once at a virtual 480x800 size and reused; clear() drops actors from
		// an earlier resize so labels and stars are not added twice.
		if(byeStage==null)
			byeStage=new Stage(480,800,false);
		byeStage.clear();
		Gdx.input.setInputProcessor(byeStage);
		
		ls1=new Label.LabelStyle(game.monkirtaFont40, Color.GREEN);
		ls2=new Label.LabelStyle(game.monkirtaFont40, Color.CYAN);
		
		thanksLabel=new Label("Thanks for playing",ls1);
		thanksLabel.setPosition(40,600);
		alienRaidersLabel=new Label("ALIEN RAIDERS!",ls1);
		alienRaidersLabel.setPosition(160,550);
		
		ifYouLikeLabel=new Label("If you like this game,",ls2);
		// Centered as half the stage width minus half the label width, so a 300-wide label sits at
		// x = 240 - 150 = 90.
		ifYouLikeLabel.setPosition(byeStage.getWidth()/2-ifYouLikeLabel.getWidth()/2,400);
		
		pleaseRateLabel=new Label("please rate it.",ls2);
		pleaseRateLabel.setPosition(byeStage.getWidth()/2-pleaseRateLabel.getWidth()/2,350);
		thankYouLabel=new Label("Thank You",ls2);
		thankYouLabel.setPosition(byeStage.getWidth()/2-thankYouLabel.getWidth()/2,200);
		
		// The stars belong to the menu screen's AnimatedBg; scene2d's addActor takes each one off
		// its previous parent, so they move onto this stage.
		animBg=menuScr.animBg;
		animBg.addToStage(byeStage);
		byeStage.addActor(thanksLabel);
		byeStage.addActor(alienRaidersLabel);
		byeStage.addActor(ifYouLikeLabel);
		byeStage.addActor(pleaseRateLabel);
		byeStage.addActor(thankYouLabel);
		// adHandler is static and set only by the Android constructor, so the ad calls run only
		// when androidApp is true.
		if(game.androidApp){
			//call handler
			AlienRaidersMain.adHandler.adsShowTop(false);
			AlienRaidersMain.adHandler.adsShowBottom(false);
		}
	}

	

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0,0,0,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		byeStage.act(delta);
		// Stars move a fixed step per frame, not scaled by delta.
		animBg.update();
		if(Gdx.input.justTouched())
			Gdx.app.exit();
		
		batch.begin();
		byeStage.draw();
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
		byeStage.dispose();
		batch.dispose();
	}

}
