/*
 * Settings screen for music, sound and volume; the controls start from the values saved in
 * game.prefs and slide in the same way as the main menu. Back writes the control values to the
 * preferences and the sound manager, slides everything out and sets game.optionsScrLeft. render
 * waits for that flag and for the panel to stop moving, then opens a new MenuScreen with this
 * screen, which takes over its background and clears the flag. The background is borrowed from the
 * menu that opened this screen, so one animation runs throughout.
 */
package com.dj.alien_raiders.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

public class OptionsScreen implements Screen{
	
	AlienRaidersMain game;
	
	//screens
	MenuScreen menuScr;
	
	//stage
	Stage optionsStage;
	SpriteBatch batch;
	
	//animated background
	AnimatedBg animBg;
	
	//textures
	Texture knobTexture;
	Texture sliderTexture;
	Texture checkedTexture;
	Texture uncheckedTexture;
	
	//drawables
	SpriteDrawable knob;
	SpriteDrawable slider;
	SpriteDrawable checked;
	SpriteDrawable unchecked;
	Slider volumeSlider;
	
	Label volumeLabel;
	
	Image buttonPanelImg;
	
	//button
	Button backButton;
	Button.ButtonStyle backButtonStyle;
	
	//checkbox
	CheckBox soundCheckBox;
	CheckBox musicCheckBox;
	
	Label optionsLabel;
	
	//animation constants
	final int MOVE_OFFSET = 700;
	/**
	 * Same timing and distance as the menu, so both screens move alike.
	 */
	final float MOVE_TIME = 0.5f;
	final float MOVE_DELAY_TIME = 0.5f;

	/**
	 * The menu passed in must already have its background built, because resize takes the
	 * background from it.
	 */
	public OptionsScreen(AlienRaidersMain _g, MenuScreen _menuScr){
		
		game = _g;
		menuScr = _menuScr;
		
	}
	
	@Override
	public void show() {
		
		batch = new SpriteBatch();
	}

	@Override
	public void resize(int width, int height) {
		
		// Built once and reused; each resize clears it and rebuilds every control.
		if(optionsStage == null) optionsStage = new Stage(480f, 800f, false);
		
		optionsStage.clear();
		Gdx.input.setInputProcessor(optionsStage);
		  	  
		buttonPanelImg = new Image(game.graphs.getDrawable("panel"));
		
		buttonPanelImg.setX((optionsStage.getWidth() / 2) - (buttonPanelImg.getWidth() / 2));
		// Starts at the stage's top edge and rests at y = 100 after the 700 slide.
		buttonPanelImg.setY(800f);
		buttonPanelImg.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		Label.LabelStyle optionsStyle = new Label.LabelStyle(game.monkirtaFont48, Color.CYAN);
		
		optionsLabel = new Label("O P T I O N S", optionsStyle);
		optionsLabel.setX(optionsStage.getWidth() / 2 - optionsLabel.getWidth() / 2);
		// Rests at y = 630 once the slide has run.
		optionsLabel.setY(1330f);
		optionsLabel.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		//=========================checkboxes
		
		checked = new SpriteDrawable(new Sprite(game.graphs.getSprite("checked")));
		unchecked = new SpriteDrawable(new Sprite(game.graphs.getSprite("unchecked")));
	
		CheckBox.CheckBoxStyle cbs = new CheckBox.CheckBoxStyle();
		cbs.font = game.monkirtaFont40;
		cbs.checkboxOff = unchecked;
		cbs.checkboxOn = checked;
		
		musicCheckBox = new CheckBox("  Music", cbs);
		musicCheckBox.setHeight(60f);
		musicCheckBox.setWidth(400f);
		musicCheckBox.setX((optionsStage.getWidth() / 2) - (musicCheckBox.getWidth() / 2) - 5f);
		musicCheckBox.setY(1240f);
		// The checkboxes start from the saved preferences, so reopening the screen shows the last
		// saved choices; music rests at y = 540 and sound at 490.
		musicCheckBox.setChecked(game.prefs.isMusicEn());
		musicCheckBox.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		soundCheckBox = new CheckBox("  Sound", cbs);
		soundCheckBox.setHeight(60f);
		soundCheckBox.setWidth(400f);
		soundCheckBox.setX((optionsStage.getWidth() / 2) - (soundCheckBox.getWidth() / 2));
		soundCheckBox.setY(1190f);
		soundCheckBox.setChecked(game.prefs.isSoundEn());
		soundCheckBox.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		//=========================slider
		
		Label.LabelStyle ls = new Label.LabelStyle(game.monkirtaFont40, Color.WHITE);
		volumeLabel = new Label("Volume", ls);
		volumeLabel.setX(optionsStage.getWidth() / 2 - volumeLabel.getWidth() / 2);
		volumeLabel.setY(1135f);
		volumeLabel.setAlignment(0);
		volumeLabel.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, -MOVE_OFFSET, MOVE_TIME)));

		slider = new SpriteDrawable(new Sprite(game.graphs.getSprite("slider")));
		knob = new SpriteDrawable(new Sprite(game.graphs.getSprite("knob")));
		
		Slider.SliderStyle ss = new Slider.SliderStyle();
		ss.background = slider;
		ss.knob = knob;
		
		// Volume runs from 0 to 1 in steps of 0.1 and starts at the saved value.
		volumeSlider = new Slider(0f, 1f, 0.1f, false, ss);
		volumeSlider.setWidth(300f);
		volumeSlider.setX((optionsStage.getWidth() / 2) - (volumeSlider.getWidth() / 2));
		volumeSlider.setY(1100f);
		volumeSlider.setValue(game.prefs.getVolume());
		volumeSlider.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		backButtonStyle = new Button.ButtonStyle();
		backButtonStyle.up = game.graphs.getDrawable("backbutton");
		backButtonStyle.down = game.graphs.getDrawable("backbuttonpressed");
		  
		backButton = new Button(backButtonStyle);
		
		backButton.setX((optionsStage.getWidth() / 2) - (backButton.getWidth() / 2));
		// Rests at y = 120 after the slide.
		backButton.setY(820f);
		backButton.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		 
		backButton.addListener(new InputListener(){
			
			// Claiming the touch here is what lets touchUp be delivered.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
		    	
		    	return true;
		    	
		    }
		    
		    public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				  
				// A release dragged off the button cancels the press, and only the first Back counts.
				if(!game.optionsScrLeft && backButton.hit(x, y, true) != null)
					backTouched();
						    	
		    }
		  	 
		});		
		  
		  
		//====================================================================bg

		animBg = menuScr.animBg;
		  	
		// The background is borrowed from the menu rather than built here. The menu created on
		// return reads it back from this screen, so the same instance is passed along.
		animBg.addToStage(optionsStage);
		
		//====================================================================bg
		
		optionsStage.addActor(buttonPanelImg);
		optionsStage.addActor(optionsLabel);
		optionsStage.addActor(musicCheckBox);
		optionsStage.addActor(soundCheckBox);
		optionsStage.addActor(volumeLabel);
		optionsStage.addActor(volumeSlider);
		optionsStage.addActor(backButton);
		
	}

	/**
	 * Values go to the preferences first and then to the sound manager, and the click is sent
	 * before the new settings are applied. Setting optionsScrLeft blocks a second Back and tells
	 * render to switch once the slide-out ends. The new MenuScreen clears the flag in its resize.
	 */
	private void backTouched(){
		
		game.soundManager.playSound(SoundAndMusic.Sounds.click);
		
		//preferences
		game.prefs.setSoundEn(soundCheckBox.isChecked());
		game.prefs.setMusicEn(musicCheckBox.isChecked());
		game.prefs.setVolume(volumeSlider.getValue());
		
		//sound man
		game.soundManager.setSoundOn(soundCheckBox.isChecked());
		game.soundManager.setVolume(volumeSlider.getValue());
		game.soundManager.setMusicOn(musicCheckBox.isChecked());
		
		hideElements();
		
		game.optionsScrLeft = true;
		
	}
	
	/**
	 * Moves every control up 700 after the delay, undoing the entry slide.
	 */
	private void hideElements(){
		optionsLabel.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		buttonPanelImg.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, MOVE_OFFSET, MOVE_TIME)));

		soundCheckBox.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		musicCheckBox.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, MOVE_OFFSET, MOVE_TIME)));

		volumeLabel.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		volumeSlider.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, MOVE_OFFSET, MOVE_TIME)));

		backButton.addAction(Actions.sequence(Actions.delay(MOVE_DELAY_TIME), Actions.moveBy(0, MOVE_OFFSET, MOVE_TIME)));
	}

	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	    
	    //bg update to make the particle engines move
	  	animBg.update();
	  	
	  	// Before Back, the panel also goes idle once it has slid in, but the flag is still false,
	  	// so nothing happens. After Back, both conditions hold about one second after the press.
	  	if(buttonPanelImg.getActions().size == 0 && game.optionsScrLeft){
	  		game.setScreen(new MenuScreen(game, this)); 	
	  	}
	  	
	  	// With no argument, act takes its time step from the frame time that libGDX reports.
	  	optionsStage.act();
	  	
	  	batch.begin();
	  	
	  	optionsStage.draw();
		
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
		
		// Releases the stage built in resize and the batch made in show.
		optionsStage.dispose();
		batch.dispose();
	}

}
