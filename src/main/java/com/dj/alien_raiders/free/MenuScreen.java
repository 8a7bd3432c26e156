/*
 * Builds the main menu on a fixed 480 by 800 stage, where a panel, a title, a tag image and five
 * buttons slide down into view. A button press slides them back up and records which screen to
 * open next. render advances the stage each frame, and once the panel has stopped moving,
 * checkScrChange replaces this screen with the chosen one and passes itself along. The animated
 * background is shared between menu screens: flags on the game object name the screen just left,
 * and resize takes that screen's background instead of building a new one. show and resize must
 * both run before render, since they create the batch, stage and actors it uses.
 */
package com.dj.alien_raiders.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MenuScreen implements Screen{
	
	/**
	 * Shared game object that supplies the graphics lookup, sound manager, preferences and the
	 * flags naming the screen that was last left.
	 */
	AlienRaidersMain game;
		
	SpriteBatch batch;	
	/**
	 * Created on the first resize and kept after that; later resizes clear it and fill it again.
	 */
	Stage menuStage;
	
	//buttons
	Button playButton;	
	Button.ButtonStyle playButtonStyle;
	
	Button hsScoresButton;	
	Button.ButtonStyle hsScoresButtonStyle;
	
	Button aboutButton;	
	Button.ButtonStyle aboutButtonStyle;
	
	Button optionsButton;	
	Button.ButtonStyle optionsButtonStyle;
	
	Button exitButton;	
	Button.ButtonStyle exitButtonStyle;
	
	Image menuBannerImg;
	Image buttonPanelImg;
	Image versionImg;
	
	//animated bg manager
	AnimatedBg animBg;
		
	//screen flags
	boolean toPlay = false;
	boolean toHigh = false;
	boolean toAbout = false;
	boolean toOptions = false;
	boolean toExit = false;
	
	//animation constants
	final int MOVE_OFFSET = 700;
	/**
	 * Every element moves by MOVE_OFFSET over MOVE_TIME seconds after a MOVE_DELAY_TIME pause,
	 * both on entry and on exit, so they all travel together.
	 */
	final float MOVE_TIME = 0.5f;
	final float MOVE_DELAY_TIME = 0.5f;
	final int BUTTON_Y_OFFSET = 110;
		
	//screens
	AboutScreen aboutScr;
	/**
	 * The constructor used sets at most one of these; resize reads it to take over that screen's
	 * background.
	 */
	HighScoreScreen highScr;
	OptionsScreen optionsScr;
	WelcomeScreen welcomeScr;
	
	/**
	 * Use this constructor only when no left-screen flag on the game is set, because each flag's
	 * branch in resize reads a screen field that stays null here.
	 */
	public MenuScreen(AlienRaidersMain _g){
		game = _g;
	}
	
	public MenuScreen(AlienRaidersMain _g, AboutScreen _aboutScr){
		game = _g;
		aboutScr = _aboutScr;
	}
	
	public MenuScreen(AlienRaidersMain _g, HighScoreScreen _highScr){
		game = _g;
		highScr = _highScr;
	}
	
	public MenuScreen(AlienRaidersMain _g, OptionsScreen _optionsScr){
		game = _g;
		optionsScr = _optionsScr;
	}
	
	public MenuScreen(AlienRaidersMain _g, WelcomeScreen _welcomeScr){
		game = _g;
		welcomeScr = _welcomeScr;
	}

	@Override
	public void show() {	
			
		batch = new SpriteBatch();
		
		// Coming back from the game restarts the background music that checkScrChange stopped when
		// play was chosen. The flag is cleared so a later show does not restart it again.
		if(game.gameScreenLeft){
			game.soundManager.playSound(SoundAndMusic.Sounds.bgMusicPlay);
			game.gameScreenLeft = false;
		}
	}

	@Override
	public void resize(int width, int height) {
		
		
		// The stage is built once, but the whole layout below is rebuilt on every resize, so
		// clear() removes the previous actors first.
		if(menuStage == null) menuStage = new Stage(480f, 800f, false);
		
		menuStage.clear();
		// Sends touches to this stage so the button listeners receive them.
		Gdx.input.setInputProcessor(menuStage);
		  
		buttonPanelImg = new Image(game.graphs.getDrawable("panel"));
		
		buttonPanelImg.setX((menuStage.getWidth() / 2) - (buttonPanelImg.getWidth() / 2));
		// Starts at the top edge of the 800-high stage and, after the half-second pause, slides
		// down 700 to end at y = 100.
		buttonPanelImg.setY(800f);
		buttonPanelImg.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		  
		//==========================================title
		  
		menuBannerImg = new Image(game.graphs.getDrawable("araiderstext"));
		  
		// With the origin at the centre, the 0.6 scale shrinks the banner around its middle, so
		// the x computed from its full width still centres it.
		menuBannerImg.setOriginX(menuBannerImg.getWidth() / 2);
		menuBannerImg.setOriginY(menuBannerImg.getHeight() / 2);
		
		menuBannerImg.setX((menuStage.getWidth() / 2) - (menuBannerImg.getWidth() / 2));
		menuBannerImg.setY(1250f);
		menuBannerImg.setScale(0.6f);
		menuBannerImg.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		versionImg = new Image(game.graphs.getDrawable("free"));
		versionImg.setX(50);
		versionImg.setY(1280f);
		// Tilted 45 degrees; after the slide it rests at y = 580.
		versionImg.rotate(45);
		versionImg.setScale(1.0f);
		versionImg.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		  
		//==========================================buttons
		
		playButtonStyle = new Button.ButtonStyle();
		playButtonStyle.up = game.graphs.getDrawable("playbutton");
		playButtonStyle.down = game.graphs.getDrawable("playbuttonpressed");
		  
		playButton = new Button(playButtonStyle);
		
		playButton.setX((menuStage.getWidth() / 2) - (playButton.getWidth() / 2));
		// Resting heights after the 700 slide are play 450, high scores 340, options and about
		// 230, and exit 120, which puts the rows 110 apart.
		playButton.setY(1150f);
		playButton.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		 
		playButton.addListener(new InputListener(){
			
			// Returning true claims the touch, so this listener also receives the matching
			// touchUp.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
		    	
		    	return true;
		    	
		    }
		    
		    public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				  
				// A release dragged off the button cancels the press.
				if(playButton.hit(x, y, true) != null)
					playTouched();
				    	
		    }
		       	    
		});
		
		//===================================================================================
		hsScoresButtonStyle = new Button.ButtonStyle();
		hsScoresButtonStyle.up = game.graphs.getDrawable("hsbutton");
		hsScoresButtonStyle.down = game.graphs.getDrawable("hsbuttonpressed");
		  
		hsScoresButton = new Button(hsScoresButtonStyle);
		
		hsScoresButton.setX((menuStage.getWidth() / 2) - (hsScoresButton.getWidth() / 2));
		hsScoresButton.setY(1040f);
		hsScoresButton.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		 
		hsScoresButton.addListener(new InputListener(){
				
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
		    	
		    	return true;
		    	
		    }
			    
		    public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				  
				if(hsScoresButton.hit(x, y, true) != null)
					scoresTouched();
						    	
		    }
		  	
		});
		
		//===================================================================================
		
		optionsButtonStyle = new Button.ButtonStyle();
		optionsButtonStyle.up = game.graphs.getDrawable("optionsbutton");
		optionsButtonStyle.down = game.graphs.getDrawable("optionsbuttonpressed");
		  
		optionsButton = new Button(optionsButtonStyle);
		
		// Options and about share a row, with options at x 25 and about at x 240, the middle of
		// the 480-wide stage.
		optionsButton.setX(25);
		optionsButton.setY(930f);
		optionsButton.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		 
		optionsButton.addListener(new InputListener(){
				
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
		    	
		    	return true;
		    	
		    }
			    
		    public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				  
				if(optionsButton.hit(x, y, true) != null)
					optionsTouched();
						    	
		    }
		  	
		});
		
		//===================================================================================
		
		aboutButtonStyle = new Button.ButtonStyle();
		aboutButtonStyle.up = game.graphs.getDrawable("aboutbutton");
		aboutButtonStyle.down = game.graphs.getDrawable("aboutbuttonpressed");
		  
		aboutButton = new Button(aboutButtonStyle);
		
		aboutButton.setX(240);
		aboutButton.setY(930f);
		aboutButton.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		 
		aboutButton.addListener(new InputListener(){
				
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
		    	
		    	return true;
		    	
		    }
			    
		    public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				  
				if(aboutButton.hit(x, y, true) != null)
					aboutTouched();
						    	
		    }
		  	 
		});
		
		//===================================================================================
		
		exitButtonStyle = new Button.ButtonStyle();
		exitButtonStyle.up = game.graphs.getDrawable("exitbutton");
		exitButtonStyle.down = game.graphs.getDrawable("exitbuttonpressed");
		  
		exitButton = new Button(exitButtonStyle);
		
		exitButton.setX((menuStage.getWidth() / 2) - (exitButton.getWidth() / 2));
		exitButton.setY(820f);
		exitButton.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		 
		exitButton.addListener(new InputListener(){
				
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
		    	
		    	return true;
		    	
		    }
			    
		    public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				  
				if(exitButton.hit(x, y, true) != null)
					exitTouched();
						    	
		    }
		  	
		});
		  
		// Reuses the background of the screen just left, so its animation carries on instead of
		// restarting. Each branch clears its flag so the next resize does not take the same branch
		// again. The flag that is set must match the screen given to the constructor, or the field
		// read here is null.
		if(game.welcomeScrLeft){
			animBg = welcomeScr.animBg;
			game.welcomeScrLeft = false;
		}else if(game.aboutScrLeft){
			animBg = aboutScr.animBg;
			game.aboutScrLeft = false;
		}else if(game.optionsScrLeft){
			animBg = optionsScr.animBg;
			game.optionsScrLeft = false;
			// Only the return from options also sends the play-music sound.
			game.soundManager.playSound(SoundAndMusic.Sounds.bgMusicPlay);
		}else if(game.highScrLeft){
			animBg = highScr.animBg;
			game.highScrLeft = false;
		}else{
			animBg = new AnimatedBg(menuStage, game);
			animBg.init();
		}
		  
		// The background goes in before the panel and buttons, so they draw above whatever it
		// places on the stage.
		animBg.addToStage(menuStage);
		  
	    menuStage.addActor(buttonPanelImg);
	    menuStage.addActor(menuBannerImg);
	    menuStage.addActor(versionImg);
		menuStage.addActor(playButton);	  
        menuStage.addActor(hsScoresButton);
        menuStage.addActor(optionsButton);	  
        menuStage.addActor(aboutButton);
        menuStage.addActor(exitButton);
        
        // On Android, turns on the bottom ads while the menu is shown.
        if(game.androidApp){
        	AlienRaidersMain.adHandler.adsShowBottom(true);
        }
	}
	
	/**
	 * Reverses the entry slide by moving each element up 700 after the same delay, which takes it
	 * off the top of the stage. checkScrChange waits for the panel's movement to end.
	 */
	private void hideMenu(){
		
		buttonPanelImg.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		menuBannerImg.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		versionImg.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		
		playButton.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		hsScoresButton.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		optionsButton.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		aboutButton.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		exitButton.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, MOVE_OFFSET, MOVE_TIME)));
	}
		
	/**
	 * Each touch handler plays a click, starts the exit slide and sets its flag. The screen itself
	 * changes later, in render.
	 */
	private void playTouched(){
				
		game.soundManager.playSound(SoundAndMusic.Sounds.click);
				
		hideMenu();
		toPlay = true;
		
	}
		
	public void optionsTouched(){
			
		game.soundManager.playSound(SoundAndMusic.Sounds.click);
		
		hideMenu();
		toOptions = true;
		
		
	}
		
	private void aboutTouched(){
	
		game.soundManager.playSound(SoundAndMusic.Sounds.click);
		
		hideMenu();
		toAbout = true; 
		
	}
		
	public void scoresTouched(){
		
		game.soundManager.playSound(SoundAndMusic.Sounds.click);
		hideMenu();
		toHigh = true;
		
	}
		
	public void exitTouched(){ //exit
	
		game.soundManager.playSound(SoundAndMusic.Sounds.click);
		hideMenu();
		toExit = true;
	
	}
	
	/**
	 * Switches only after the panel has no actions left, which is about one second after a press
	 * (0.5 s delay plus 0.5 s move). Flags are tested in the order play, high scores, options,
	 * about, exit, so the first one set wins. Before any press no flag is set, so nothing happens
	 * even though the panel is idle.
	 */
	private void checkScrChange(){
		
		if(buttonPanelImg.getActions().size == 0){
			  
			if(toPlay){
								
				// Play gets a fresh game screen and stops the menu music. The other screens
				// receive this menu so they can share its background and come back to it.
				game.setScreen(new GameScreen(game));
								
				game.soundManager.playSound(SoundAndMusic.Sounds.bgMusicStop);
				
			}else if(toHigh){
				   	
				game.setScreen(new HighScoreScreen(game, this));
					
		    }else if(toOptions){
				   		
		    	game.setScreen(new OptionsScreen(game, this));
				 
		    }else if(toAbout){
				   	
		    	game.setScreen(new AboutScreen(game, this));
				   	
			}else if(toExit){
								
				game.setScreen(new ByeByeScreen(game, this));
					
			}	
		}	
	}

	@Override
	public void render(float delta) {

		// Stage actions advance before checkScrChange runs, so an exit slide that has just
		// finished is noticed in the same frame.
		Gdx.gl.glClearColor(0, 0, 0, 1);
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	    
	    //stage update to move and run click actions
	  	menuStage.act(delta);
	  	
	  	//bg update to make the particle engines move
	  	animBg.update();
	  	
	  	//switch screen once the hide animation has finished
	  	checkScrChange();
	  	
	  	batch.begin();
	  	
	  	menuStage.draw();
		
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

	/**
	 * Releases the batch made in show and the stage made in resize.
	 */
	@Override
	public void dispose() {
		
		batch.dispose();
		menuStage.dispose();
	}
	
}
