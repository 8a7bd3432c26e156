/*
 * Shows the three stored best names and scores on a 480 by 800 stage. Every element slides down
 * into place, and slides back up before the screen returns to the menu. resize builds the whole
 * layout from the shared game object's fonts, skin drawables, bestScoreNames and bestScores. It
 * then attaches an animated background that is either new, the menu's, or kept from an earlier
 * resize. render advances the background, checks whether the exit slide has finished, then acts
 * and draws the stage. The Back listener calls backTouched, which starts the upward slide and sets
 * game.highScrLeft, and checkScrChange waits for the panel's actions to drain before switching to
 * a new MenuScreen.
 */
package com.dj.alien_raiders.free;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dj.alien_raiders.free.SoundAndMusic.Sounds;

public class HighScoreScreen implements Screen {
	
	AlienRaidersMain game;
	
	Stage scoresStage;
	SpriteBatch batch;
	
	AnimatedBg animBg;
	MenuScreen menuScr;
	
	/**
	 * Distance every actor travels: each one is placed this far above its resting y, moved down by
	 * it on entry and moved back up by it on exit.
	 */
	final int MOVE_OFFSET = 700;
	final float MOVE_TIME = .5f;
	/**
	 * Each slide waits MOVE_DELAY_TIME and then runs for MOVE_TIME, so every element reaches its
	 * place 1 second (0.5 + 0.5) after resize.
	 */
	final float MOVE_DELAY_TIME = .5f;
	/**
	 * Other rows are given as BASE_Y plus their starting offset; for example goldLabel starts at
	 * 630 + 630 = 1260 and, after moving 700 down, rests at 560.
	 */
	final float BASE_Y = 630;	//base y for the score labels
	
	Image buttonPanelImg;
	Button backButton;
	Button.ButtonStyle backButtonStyle;
	
	Label hiScoresLabel;
	Label goldLabel;
	Label silverLabel;
	Label bronzeLabel;
	Label _1PlaceText;
	Label _1PlaceScore;
	Label _2PlaceText;
	Label _2PlaceScore;
	Label _3PlaceText;
	Label _3PlaceScore;
	
	public HighScoreScreen(AlienRaidersMain game) {
		
		this.game = game;
		
	}
	
	/**
	 * The one-argument constructor leaves menuScr null. The first resize then builds the
	 * background, and later resizes keep it.
	 */
	public HighScoreScreen(AlienRaidersMain game, MenuScreen menuScr) {
		
		this.game = game;
		this.menuScr = menuScr;
		
	}
	
	@Override
	public void show() {
		batch = new SpriteBatch();
	}

	@Override
	public void resize(int width, int height) {
		
		if(scoresStage == null) {
			// Created once with a fixed 480x800 virtual size and reused by later resizes, so every
			// coordinate below is in that space.
			scoresStage = new Stage(480, 800, false);
		} 
		
		// Because every actor is cleared and rebuilt on each resize, the slide-in animation
		// replays after any size change.
		scoresStage.clear();
		// The stage has to receive input for the Back button's listener to fire.
		Gdx.input.setInputProcessor(scoresStage);
		
		//Actual layout, all elements start above the screen and slide down
		buttonPanelImg = new Image(game.graphs.getDrawable("panel"));
		buttonPanelImg.setX(scoresStage.getWidth()/2 - buttonPanelImg.getWidth()/2);
		// The panel starts at the stage's top edge, y 800, and rests at 100 after moving 700 down.
		buttonPanelImg.setY(800);
		buttonPanelImg.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		//Text on the panel
		Label.LabelStyle hsStyle = new Label.LabelStyle(game.monkirtaFont48, Color.CYAN);
		hiScoresLabel = new Label("H I G H  S C O R E S", hsStyle);
		hiScoresLabel.setX(scoresStage.getWidth()/2 - hiScoresLabel.getWidth()/2);
		// Starts at 630 + 700 = 1330, above the 800-high stage, and ends at 630.
		hiScoresLabel.setY(BASE_Y + MOVE_OFFSET);
		hiScoresLabel.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		Label.LabelStyle gStyle = new Label.LabelStyle(game.monkirtaFont48, Color.valueOf("FFD700"));
		goldLabel = new Label("GOLD", gStyle);
		goldLabel.setX(scoresStage.getWidth()/2 - goldLabel.getWidth()/2);
		goldLabel.setY(BASE_Y + 630);
		goldLabel.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		Label.LabelStyle _1Pls = new Label.LabelStyle(game.monkirtaFont40, Color.valueOf("FFD700"));
		// Index 0 is first place, and the arrays need at least three entries; LoadingScreen fills
		// indices 0 to 2.
		_1PlaceText = new Label(game.bestScoreNames[0], _1Pls); 
		_1PlaceText.setX(scoresStage.getWidth()/2 - _1PlaceText.getWidth()/2);
		_1PlaceText.setY(BASE_Y + 600);
		_1PlaceText.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		_1PlaceScore = new Label(""+game.bestScores[0], _1Pls); 
		_1PlaceScore.setX(scoresStage.getWidth()/2 - _1PlaceScore.getWidth()/2);
		_1PlaceScore.setY(BASE_Y + 570);
		_1PlaceScore.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		Label.LabelStyle sStyle = new Label.LabelStyle(game.monkirtaFont48, Color.valueOf("EBEBEB"));
		silverLabel = new Label("SILVER", sStyle);
		silverLabel.setX(scoresStage.getWidth()/2 - silverLabel.getWidth()/2);
		// Each place is a heading with the name 30 below it and the score 30 below that, and the
		// headings are 115 apart (630, 515, 400 once they come to rest).
		silverLabel.setY(BASE_Y + 515);
		silverLabel.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		Label.LabelStyle _2Pls = new Label.LabelStyle(game.monkirtaFont40, Color.valueOf("EBEBEB"));
		_2PlaceText = new Label(game.bestScoreNames[1], _2Pls); 
		_2PlaceText.setX(scoresStage.getWidth()/2 - _2PlaceText.getWidth()/2);
		_2PlaceText.setY(BASE_Y + 485);
		_2PlaceText.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		_2PlaceScore = new Label(""+game.bestScores[1], _2Pls); 
		_2PlaceScore.setX(scoresStage.getWidth()/2 - _2PlaceScore.getWidth()/2);
		_2PlaceScore.setY(BASE_Y + 455);
		_2PlaceScore.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		Label.LabelStyle bStyle = new Label.LabelStyle(game.monkirtaFont48, Color.valueOf("CDAA7D"));
		bronzeLabel = new Label("BRONZE", bStyle);
		bronzeLabel.setX(scoresStage.getWidth()/2 - bronzeLabel.getWidth()/2);
		bronzeLabel.setY(BASE_Y + 400);
		bronzeLabel.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		Label.LabelStyle _3Pls = new Label.LabelStyle(game.monkirtaFont40, Color.valueOf("CDAA7D"));
		_3PlaceText = new Label(game.bestScoreNames[2], _3Pls); 
		_3PlaceText.setX(scoresStage.getWidth()/2 - _3PlaceText.getWidth()/2);
		_3PlaceText.setY(BASE_Y + 370);
		_3PlaceText.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		_3PlaceScore = new Label(""+game.bestScores[2], _3Pls); 
		_3PlaceScore.setX(scoresStage.getWidth()/2 - _3PlaceScore.getWidth()/2);
		_3PlaceScore.setY(BASE_Y + 340);
		_3PlaceScore.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		
		//back button 
		backButtonStyle = new Button.ButtonStyle();
		backButtonStyle.up = game.graphs.getDrawable("backbutton");
		backButtonStyle.down = game.graphs.getDrawable("backbuttonpressed");
		backButton = new Button(backButtonStyle);
		backButton.setX(scoresStage.getWidth()/2 - backButton.getWidth()/2);
		// Starts at 820 and rests at 120.
		backButton.setY(BASE_Y + 190);
		backButton.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, -MOVE_OFFSET, MOVE_TIME)));
		backButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				// Returning true claims the touch, so this listener also receives the matching
				// touchUp.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

				// A release dragged off the button cancels the press, and only the first Back counts.
				if(!game.highScrLeft && backButton.hit(x, y, true) != null)
					backTouched();
				
			}

		});
		
	
		
		//---------------------------------------------------------------------------------------------------------
		
		if (game.gameScreenLeft) {
			// Coming from the game screen, the music is restarted and a new background is built.
			// Otherwise the menu's background is reused, or the one built on the first resize.
			game.soundManager.playSound(Sounds.bgMusicPlay);
			// Cleared so that later resizes neither restart the music nor build another
			// background.
			game.gameScreenLeft = false;
			
			animBg = new AnimatedBg(scoresStage, game);
			animBg.init();
		} else if (menuScr != null) {
			animBg = menuScr.animBg;
		}
		// Called before the panel and labels are added, so whatever it puts on the stage is drawn
		// behind them.
		animBg.addToStage(scoresStage);
		
		//---------------------------------------------------------------------------------------------------------
		
		scoresStage.addActor(buttonPanelImg);
		
		// Labels are added after the panel so they draw on top of it.
		scoresStage.addActor(hiScoresLabel);
		scoresStage.addActor(goldLabel);
		scoresStage.addActor(_1PlaceText);
		scoresStage.addActor(_1PlaceScore);
		scoresStage.addActor(silverLabel);
		scoresStage.addActor(_2PlaceText);
		scoresStage.addActor(_2PlaceScore);
		scoresStage.addActor(bronzeLabel);
		scoresStage.addActor(_3PlaceText);
		scoresStage.addActor(_3PlaceScore);
		
		// Added last, so the button is drawn above everything else and is hit-tested first.
		scoresStage.addActor(backButton);
		
	}
	
	/**
	 * Starts the exit. It plays the click, queues the upward slide for every element and sets
	 * highScrLeft, which blocks further Back presses and lets checkScrChange switch screens once
	 * the slide ends.
	 */
	private void backTouched() {
		
		game.soundManager.playSound(Sounds.click);
		
		hideElements();
		
		game.highScrLeft = true;
		
	}

	/**
	 * Only the panel's action list is checked, because every element gets the same delay and
	 * duration. If Back is pressed during the slide-in, the panel holds both sequences and empties
	 * only when the later one ends.
	 */
	private void checkScrChange() {
		//when all actors are off screen then scr change
		if(buttonPanelImg.getActions().size == 0 &&  game.highScrLeft) {
			game.setScreen(new MenuScreen(game, this));
		} 
				
	}
	
	private void hideElements() {
	
		// Uses the same 0.5 s delay and 0.5 s move as the entrance, but upward, so each actor
		// returns to its starting y; the heading, for example, goes from 630 back to 1330.
		buttonPanelImg.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		hiScoresLabel.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		goldLabel.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		silverLabel.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		bronzeLabel.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		_1PlaceText.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		_1PlaceScore.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		_2PlaceText.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		_2PlaceScore.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		_3PlaceText.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		_3PlaceScore.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		backButton.addAction(sequence(delay(MOVE_DELAY_TIME), moveBy(0, MOVE_OFFSET, MOVE_TIME)));
		
		
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		animBg.update();
		
		// Runs before act, so the switch is tested against the actions left after the previous
		// frame.
		checkScrChange();
		
		// act advances every slide action by the frame time; without it nothing moves and the exit
		// never completes.
		scoresStage.act();
		
		batch.begin();
		
		scoresStage.draw();
		
		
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

		// Frees the stage and the batch created in show.
		scoresStage.dispose();
		batch.dispose();
		
	}

}
