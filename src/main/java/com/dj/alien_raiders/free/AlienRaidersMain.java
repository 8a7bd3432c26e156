package com.dj.alien_raiders.free;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Root game object. It holds the assets, fonts, preferences and "screen left" flags shared by all
 * screens, and forwards lifecycle calls to the current screen.
 */
public class AlienRaidersMain extends Game {
	public static final String LOG = "Alien Raiders";
	// ==================================== Fields ====================================
	// ================================================================================ 
	/** logger to get the fps of the game **/
	FPSLogger logger=new FPSLogger();
	/** A reference to main controller of the sounds **/
	SoundAndMusic soundManager=new SoundAndMusic(this);
	/** bitmap Fonts **/
	BitmapFont monkirtaFont26,monkirtaFont40,monkirtaFont48,polenticalFont56;
	/** skin , t holds different graphics **/
	Skin graphs;
	/** the texture atlas that holds the graphics of the game **/
	TextureAtlas graphsPack;
	/** for storing sound values **/
	boolean soundOn;
	/** for storing music's volume value **/
	float volume;
	/** A reference to preferences **/
	GamePreferences prefs=new GamePreferences();
	/** bestScores arrays **/
	int[] bestScores=new int[3];
	/** bestScores names **/
	String[] bestScoreNames=new String[3];
	/** the loading manager **/
	AssetManager manager=new AssetManager();
	/** screens margin **/
	int margin=5;
	/** the first reference to the the adHandler **/
	public static IRequestHandler adHandler;
	/** a flag indicating if we are running this apk on android or desktop**/
	boolean androidApp=false;
	/** right and left speed of the player **/
	int step_left_right=3;
	/** down step size (on y-axis) **/
	int step_down=2;
	/** A boolean indicator if the WelcomeScreen has been left **/
	boolean welcomeScrLeft=false;
	/** A boolean indicator if the highScreen has been left **/
	boolean highScrLeft=false;
	/** A boolean indicator if the optionsScreen has been left **/
	boolean optionsScrLeft=false;
	/** A boolean indicator if the aboutScreen has been left **/
	boolean aboutScrLeft=false;
	/** A boolean indicator if the gameScreen has been left **/
	boolean gameScreenLeft=false;
	
	// ==================================== Methods ====================================
	// ================================================================================= 
	public AlienRaidersMain()
	{
		super();
	}
	/**
	 * The Android entry. adHandler is static, so the last instance created sets it. The desktop
	 * constructor leaves it null, so callers must check androidApp before using it.
	 */
	public AlienRaidersMain(IRequestHandler adHandler)
	{
		super();
		AlienRaidersMain.adHandler = adHandler;
		this.androidApp = true;
	}
	
	/**
	 * Assets are loaded by LoadingScreen, not here.
	 */
	@Override
	public void create() {
		
			//set the loadingScreen
			setScreen(new LoadingScreen(this));
	}

	@Override
	public void render() {
		super.render();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void pause() {
		super.pause();
	}

	/**
	 * This does not call super, so the active screen's resume() is never invoked.
	 */
	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		super.dispose();
		soundManager.dispose();
		// Assumes graphsPack and graphs were assigned before dispose; if either is still null this
		// throws.
		graphsPack.dispose();
		graphs.dispose();
		// clear() unloads every asset the manager holds before the manager itself is disposed.
		manager.clear();
		manager.dispose();
	}

}
