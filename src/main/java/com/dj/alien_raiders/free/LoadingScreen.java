/*
 * Loads the game's assets through the shared AssetManager while showing a centered banner, then
 * hands over to WelcomeScreen. resize queues the assets and creates or clears the 480x800 stage.
 * render draws the stage, shows the banner as soon as its own texture arrives and calls
 * manager.update() once per frame. When update reports everything loaded, render copies the atlas,
 * fonts, sound settings and saved high scores into the game object before switching screens. show
 * must run before render because it creates the batch, and resize must run before render because
 * it creates the stage.
 */
package com.dj.alien_raiders.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class LoadingScreen implements Screen {

	AlienRaidersMain game;
	
	//loading image variables
	Stage loadingStage;
	Texture loadingTexture;
	Image loadingImg;
	
	SpriteBatch batch;
	/**
	 * Set once the banner Image exists; loadingBannerShown separately tracks whether that Image is
	 * on the current stage.
	 */
	boolean loadingBannerLoaded = false;
	boolean loadingBannerShown = false;
	boolean loadRes = false;
	
	
	//Resources loading check 
	boolean graphsLoaded = false;
	boolean soundsLoaded = false;
	boolean fontsLoaded = false;
	
	
	public LoadingScreen(AlienRaidersMain game) {
		
		this.game = game;
		
	}
	
	@Override
	public void show() {
		batch = new SpriteBatch(); 
		
	}

	@Override
	public void resize(int width, int height) {
		
		if(loadingStage == null) {
			loadingStage = new Stage(480, 800, false);
		} 
		
		loadingStage.clear();
		// A banner already loaded is added again by render.
		loadingBannerShown = false;
		
		TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
		// Linear minification keeps the banner smooth when it is drawn smaller than its texture.
		param.minFilter = Texture.TextureFilter.Linear; 
		
		// The banner is queued first; the manager loads in queue order, so the banner can appear
		// while the rest is still loading.
		game.manager.load("data/graph/loadingbanner.png", Texture.class, param);
		game.manager.load("data/graph/ARaidersGraph", TextureAtlas.class);
		
		game.manager.load("data/sounds/shot.mp3", Sound.class);
		game.manager.load("data/sounds/explosion.mp3", Sound.class);
		game.manager.load("data/sounds/nuke.mp3", Sound.class);
		game.manager.load("data/sounds/click.mp3", Sound.class);
		
		game.manager.load("data/sounds/eyesgonewrong.mp3", Music.class);
		
		game.manager.load("data/fonts/Monkirta26.fnt", BitmapFont.class);
		game.manager.load("data/fonts/Monkirta40.fnt", BitmapFont.class);
		game.manager.load("data/fonts/Monkirta48.fnt", BitmapFont.class);
		game.manager.load("data/fonts/Polentical56.fnt", BitmapFont.class);
		
	}

	@Override
	public void render(float delta) {	
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		loadingStage.act();
		
		batch.begin();
		
		loadingStage.draw();
		
		batch.end();
		
		// The banner is polled every frame until it is loaded. The two flags make sure its Image
		// is built once and added once after each resize.
		if(game.manager.isLoaded("data/graph/loadingbanner.png") && !loadingBannerLoaded) {
			loadingTexture = game.manager.get("data/graph/loadingbanner.png", Texture.class);
			loadingTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			
			loadingImg = new Image(loadingTexture);
			// Centered in the 480x800 stage using the texture's own size.
			loadingImg.setPosition(loadingStage.getWidth()/2 - loadingImg.getWidth()/2,
									loadingStage.getHeight()/2 - loadingImg.getHeight()/2);
			loadingImg.setVisible(true);
			
			loadingBannerLoaded = true;
			
		}
		
		if(loadingBannerLoaded && !loadingBannerShown) {
			
			loadingStage.addActor(loadingImg);
			loadingBannerShown = true;
			
		}

		//update resources manager 
		if(game.manager.update()) {
			//all resources loaded 
			
			//get atlas 
			game.graphsPack = game.manager.get("data/graph/ARaidersGraph", TextureAtlas.class);
			// The atlas regions go into a Skin so screens can fetch drawables by name, for example
			// "panel" and "backbutton" on the high score screen.
			game.graphs = new Skin();
			game.graphs.addRegions(game.graphsPack);
	
			// Runs only at this point, when the queued sounds and music are already in the
			// manager.
			game.soundManager.load();
			
			// Preferences are initialised before the sound settings and scores are read from them.
			game.prefs.init();
			game.soundManager.setSoundOn(game.prefs.isSoundEn());
			game.soundManager.setVolume(game.prefs.getVolume());
			game.soundManager.setMusicOn(game.prefs.isMusicEn());
				
			//load high scores 
			game.bestScores[0] = game.prefs.getScore1();
			game.bestScores[1] = game.prefs.getScore2();
			game.bestScores[2] = game.prefs.getScore3();
			
			game.bestScoreNames[0] = game.prefs.getPlayer1();
			game.bestScoreNames[1] = game.prefs.getPlayer2();
			game.bestScoreNames[2] = game.prefs.getPlayer3();
			
			//no saved scores yet, use default high scores
			if(game.bestScores[0] == 0) {
				// Only first place is tested; when it is 0, all three scores and names are
				// overwritten, even if the second and third places held values.
				game.bestScores[0] = 30000;
				game.bestScoreNames[0] = "Master";
				
				game.bestScores[1] = 10000;
				game.bestScoreNames[1] = "Veteran";
				
				game.bestScores[2] = 1000;
				game.bestScoreNames[2] = "Recruit";
			}
			
			//fonts
			game.monkirtaFont26 = game.manager.get("data/fonts/Monkirta26.fnt", BitmapFont.class);
			game.monkirtaFont40 = game.manager.get("data/fonts/Monkirta40.fnt", BitmapFont.class);
			game.monkirtaFont48 = game.manager.get("data/fonts/Monkirta48.fnt", BitmapFont.class);
			game.polenticalFont56 = game.manager.get("data/fonts/Polentical56.fnt", BitmapFont.class);
			
			
			// The Skin, fonts and scores set above are in place before WelcomeScreen is created.
			game.setScreen(new WelcomeScreen(game));	
			
		}
		
		
		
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
		
		loadingStage.dispose();
		loadingTexture.dispose();
		batch.dispose();	
	}

}
