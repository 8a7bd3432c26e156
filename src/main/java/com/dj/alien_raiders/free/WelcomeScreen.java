/*
 * Shows the intro screen on a 480 by 800 stage: an animated background plus five images that fade,
 * slide and scale in on staggered delays. show creates the sprite batch and starts the background
 * music. resize builds or rebuilds the whole scene, and render advances it. A touch after the
 * logo's fade-in has finished moves on to the MenuScreen.
 */
package com.dj.alien_raiders.free;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class WelcomeScreen implements Screen {
	
	AlienRaidersMain game;
	Stage welcomeStage;
	Image welcomeToImg, logoImg, alienImg, araidersImg, moonImg;
	SpriteBatch batch;
	AnimatedBg animBg;
	
	
	public WelcomeScreen(AlienRaidersMain game){
		this.game = game;
	}

	@Override
	public void render(float delta) {
		animBg.update();
		
		// The logo's sequence lasts 5s (4s delay plus 1s fade), so taps are ignored until then.
		// After that, welcomeScrLeft is set and a MenuScreen is created with this screen passed to
		// it.
		if(Gdx.input.justTouched() && logoImg.getActions().size==0){
			game.welcomeScrLeft = true;
			game.setScreen(new MenuScreen(game, this));
		}
		
		Gdx.gl.glClearColor(0, 0, 0, 0);
		 Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		 
		 welcomeStage.act(delta);
		 batch.begin();
		 welcomeStage.draw();
		 batch.end();
	}

	@Override
	public void resize(int width, int height) {
		if(welcomeStage==null){
			// The stage is created only once. Each resize then clears it and rebuilds every image,
			// so all intro animations start again from the beginning.
			welcomeStage = new Stage();
		}
		//animated bg
		animBg = new AnimatedBg(welcomeStage, game);
		
		welcomeStage.setViewport(480, 800, false);
		welcomeStage.clear();
		
		//images
		welcomeToImg = new Image(game.graphs.getDrawable("welcometo"));
		welcomeToImg.setPosition(20, 750);
		welcomeToImg.setColor(1, 1, 1, 0);
		welcomeToImg.setScale(0.8f);
		welcomeToImg.addAction(fadeIn(0.5f));
		
		alienImg = new Image(game.graphs.getDrawable("alienwelcome"));
		// getWidth already reflects the 480-wide viewport set above, so the alien starts just off
		// the right edge and ends at x = 480 - 455 = 25.
		alienImg.setPosition(welcomeStage.getWidth(), 290);
		alienImg.setScale(0.7f);
		alienImg.addAction(sequence(delay(1), moveBy(-455, 0, 1)));//move by x=-455
		
		moonImg = new Image(game.graphs.getDrawable("moon"));
		// The moon starts just off the left edge, one image width to the left of x = 0, and slides
		// 525 to the right after a 1s delay.
		moonImg.setPosition(0-moonImg.getWidth(), 230);
		moonImg.setScale(0.7f);
		moonImg.addAction(sequence(delay(1), moveBy(525, 0, 1)));	
		
		
		araidersImg = new Image(game.graphs.getDrawable("araiderstext"));
		araidersImg.setPosition(30, 525);
		araidersImg.setOriginX(araidersImg.getWidth()/2);
		araidersImg.setOriginY(600);
		araidersImg.setScale(0);		
		// Scaling by 1 from a starting scale of 0 brings the title to full size over 1.5s, after a
		// 2s delay.
		araidersImg.addAction(sequence(delay(2),scaleBy(1, 1, 1.5f)));
		
		logoImg = new Image(game.graphs.getDrawable("logo"));
		logoImg.setPosition(10, 10);
		logoImg.setColor(1, 1, 1, 0);
		logoImg.addAction(sequence(delay(4), fadeIn(1)));
		
		
		Gdx.input.setInputProcessor(welcomeStage);
		animBg.init();
		// The background is added before the images, so it draws behind them.
		animBg.addToStage(welcomeStage);
		welcomeStage.addActor(welcomeToImg);
		welcomeStage.addActor(moonImg);
		welcomeStage.addActor(alienImg);
		welcomeStage.addActor(araidersImg);
		welcomeStage.addActor(logoImg);
		
	}

	@Override
	public void show() {
		// Libgdx's Game.setScreen calls show before resize, so this batch exists before the first
		// render.
		batch = new SpriteBatch();
		game.soundManager.playSound(SoundAndMusic.Sounds.bgMusicPlay);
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
		welcomeStage.dispose();
		batch.dispose();
		
	}

}
