/*
 * Runs one play session of a fixed grid of aliens: it builds the scene once, then drives
 * everything from a per-frame state machine held in GameProcessor. show() allocates the pooled
 * bullets, cannon, bonus ship, its drop and the 7×7 alien grid. resize() rebuilds the Stage and
 * adds their images as actors. render() must come after both; it branches on the current state
 * (GetReady, NewWave, GameInProgress, WaveCompleted, CannonLost, GameOver, EnterName, Pause),
 * moves the objects, fires and scores, and sets transitions. The private helpers scan the shared
 * alien grid and bullet arrays, and OKTouched writes a qualifying score into the game's
 * three-entry best-score table.
 */
package com.dj.alien_raiders.free;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.dj.alien_raiders.free.GameProcessor.States;
import com.dj.alien_raiders.free.GameProcessor.Transitions;
import com.dj.alien_raiders.free.SoundAndMusic.Sounds;

/**
 * A libGDX Screen: the framework calls show(), then resize() and then render() each frame, so
 * every field used in render must already exist by then.
 */
public class GameScreen implements Screen {
	// ------------------------------------------------------------------
	// Globals ----------------------------------------------------------
	// ------------------------------------------------------------------
	final int ALIEN_WIDTH = 40, ALIEN_HEIGHT = 40, SHIP_WIDTH = 80, SHIP_HEIGHT = 30,
			  ALIEN_COLS = 7, ALIEN_ROWS = 7,
			  ALIENS_X_DIST = 20, ALIENS_Y_DIST = 10,
			  ALIENS_X_OFFSET = 15, ALIENS_Y_OFFSET = 20,
			  CANNON_WIDTH = 80, CANNON_HEIGHT = 40,
			  BULLET_WIDTH = 11, BULLET_HEIGHT = 20;
	/**
	 * Cannon bullet speeds rise by C_B_VEL_PER_LEVEL each time the bonus ship is shot, and fall
	 * back to C_BULLET_VELOCITY when the cannon is lost.
	 */
	final float C_BULLET_VELOCITY = 630.0f, C_B_VEL_PER_LEVEL = 145.0f, A_BULLET_VELOCITY = 190.0f,
			  S_BULLET_VELOCITY = 290.0f;
	/**
	 * S_DROP_EDGE_L and S_DROP_EDGE_R widen the band around the drop's start X inside which the
	 * drop swings side to side.
	 */
	final int A_BULLETS_COUNT = 6,
			  S_BULLETS_COUNT = 5,
			  S_DROP_EDGE_L = 30,
			  S_DROP_EDGE_R = 30;
	/**
	 * Timers in seconds: HELP_TIMER_INTERVAL paces the slower checks (move speed, alien-down,
	 * wave-cleared), HELP_TIMER_2_INTERVAL paces scoring, and BASE_A_BULLET_TIME spaces successive
	 * alien shots.
	 */
	final float BASE_MOVE_TIME = 1.0f, BASE_SHIP_TIME = 5.0f, T_TO_NEXT_BULLET = 1.0f, BASE_A_BULLET_TIME = 0.8f, BASE_RESPAWN_TIME = 3.0f,
				DROP_VELOCITY_X = 50.0f, DROP_VELOCITY_Y = 50.0f, HELP_TIMER_INTERVAL = 0.8f, HELP_TIMER_2_INTERVAL = 0.3f;
	final float SHIP_VELOCITY = 150.0f;
	/**
	 * Built on the first resize and reused afterwards; each later resize clears it and adds every
	 * actor again.
	 */
	Stage gameStage;
	AlienRaidersMain game;
	SpriteBatch batch;
	Label scoreLabel, livesLabel, 
		  waveLabel, speedBonusLabel,
		  highLabel, adTimerLabel;
	Label.LabelStyle ls1,	// Lives
			   		 ls2,   // Score
			   		 ls3,
			   		 ls4,   // Wave Label
			   		 ls5,   // Wave Label blink mode
					 ls6;	// Speed Bonus Label
	Image backgroundImage,
			waveCompletedBanner, gameOverBanner,
			pauseBanner, bestScoreBanner,
			enterNameBanner;
	TextField nameInput;
	SpriteDrawable enterNameInputDrawable,
					cursorDrawable;
	Button inputNameOKButton;
	Button.ButtonStyle okButtonStyle;
	Cannon cannon;
	ShipDrop shipDrop;
	Alien ship;
	GameProcessor gameProcessor;
	GameScrStars starsBg;

	/**
	 * The first index sets an alien's horizontal slot and the second its vertical line, with index
	 * 0 at the top; both are 7, so the declared order of the sizes has no effect.
	 */
	Alien[][] aliens = new Alien[ALIEN_COLS][ALIEN_ROWS];
	/**
	 * Fixed pools that are reused, never reallocated: 6 alien bullets, 2 cannon bullets and 5
	 * bullets in the ship's spread shot; visibility marks which are in flight.
	 */
	Bullet[] abullets = new Bullet[A_BULLETS_COUNT], cbullets = new Bullet[2], sbullets = new Bullet[S_BULLETS_COUNT];
	/**
	 * X the bonus ship must cross before it fires its spread; set at random on each pass.
	 */
	int sShotPlace = 0;
	/**
	 * Per spread bullet, the X past which its sideways motion is stopped.
	 */
	float[] sPointOfTurn = new float[S_BULLETS_COUNT];
	/**
	 * sShotActive and sDropActive limit the ship to one spread and one drop per pass; both are
	 * cleared when a new pass starts.
	 */
	boolean sShotActive = false;
	boolean sDropActive;
	float sDropStartX,
		  sDropStartY;
	int sDropPlace = 0;
	int aliensBaseX = 30, aliensBaseY = 650,
		waveNo = 1;
	int sBulletDx, sBulletDy;
	/**
	 * isAlienDown and areAliensDead are cached results of the grid scans and are refreshed only
	 * when helpTimer passes its interval, so other code sees values up to 0.8 s old.
	 */
	boolean areAliensDead, isAlienDown, isAlienHit;
	boolean waveReady;
	/**
	 * Mark which stages of the wave intro have already run, so each group is revealed once; they
	 * are reset together when the wave is ready.
	 */
	boolean cannonVisible, firstVisible, secondVisible, thirdVisible;
	/**
	 * One flag per alien-bullet slot, used by bulletsSetVisible to release the slots one after
	 * another.
	 */
	boolean[] bulletActivated;
	String scoreZeroString, livesZeroString, playerName;
	/**
	 * True while a chosen volley of alien bullets is still being released over several frames.
	 */
	boolean newBulletsWaiting;
	float sBulletStartX,
		  sBulletStartY;
	/**
	 * time serves the alien step timer in play and the intro timeline in NewWave; both paths reset
	 * it to 0 before the other one uses it.
	 */
	float time = 0, helpTimer = 0, helpTimer2 = 0, shipTime = 0, abulletTime = 0, respawnTime = 0, moveTime = 1.5f, pauseCounter;
	float adTimeCounter;
	/**
	 * scoreIndicator is the displayed score, which climbs by one per frame until it reaches score;
	 * cBulletLevel counts ship kills since the last lost cannon.
	 */
	int aliensLeft = 0, lives = 4, score = 0, scoreIndicator = 0, cBulletLevel = 1;
	/**
	 * Keeps the best-score banner from being shown again on every frame of EnterName.
	 */
	boolean bestScrBannerShown = false;
	/**
	 * Toggled every 5 intro frames to alternate the wave label between its red and white styles.
	 */
	boolean blinkHelpBit = false;
	int blinkCounter = 0;
	
	public GameScreen(AlienRaidersMain game) {
		this.game = game;
	}
	
	@Override
	public void show() {
		// Objects are created here and placed on the stage later in resize(), which reads all of
		// them.
		batch = new SpriteBatch();
		
		gameProcessor = new GameProcessor();
		
		// Create objects...
		for(int i = 0; i < 2; i++) {
			// Both cannon bullets start with speed C_BULLET_VELOCITY; later code raises or resets
			// it through setDy.
			cbullets[i] = new Bullet(0, 0, 0, C_BULLET_VELOCITY, BULLET_WIDTH, BULLET_HEIGHT, 0, game);
		}
		for(int i = 0; i < A_BULLETS_COUNT; i++) {
			abullets[i] = new Bullet(0, 0, 0, A_BULLET_VELOCITY, BULLET_WIDTH, BULLET_HEIGHT, 1, game);
		}
		for(int i = 0; i < S_BULLETS_COUNT; i++) {
			sbullets[i] = new Bullet(0, 0, S_BULLET_VELOCITY, S_BULLET_VELOCITY, BULLET_WIDTH, BULLET_HEIGHT, 2, game);
		}
		// Cannon, ship and aliens receive this screen, and ship and aliens also receive cbullets
		// and shipDrop, so they share the same bullet objects that render() moves.
		cannon = new Cannon(200, game.margin, CANNON_WIDTH, CANNON_HEIGHT, game, this);
		shipDrop = new ShipDrop(0, 0, DROP_VELOCITY_X, DROP_VELOCITY_Y, 40, 40, 3, game);
		ship = new Alien(0, 700, SHIP_VELOCITY, 0.0f, SHIP_WIDTH, SHIP_HEIGHT, 3, cbullets, shipDrop, game, this);
		// The second index chooses the alien type: indices 0–1 get type 2, 2–3 get type 1, 4–6 get
		// type 0; addScoreOnAlienHit pays 50, 30 and 10 points for these.
		for(int aliensColumn = 0; aliensColumn < ALIEN_COLS; aliensColumn++) {
			for(int aliensRow = 0; aliensRow < ALIEN_ROWS; aliensRow++) {
				int type;
				if(aliensColumn == 0 || aliensColumn == 1) type = 2;
				else if(aliensColumn == 2 || aliensColumn == 3) type = 1;
				else type = 0;
				aliens[aliensRow][aliensColumn] = new Alien(0, 0, ALIENS_X_OFFSET, ALIENS_Y_OFFSET, ALIEN_WIDTH, ALIEN_HEIGHT,
						type, cbullets, shipDrop, game, this);
			}
		}
		
		// Sized to match abullets, one flag per slot.
		bulletActivated = new boolean[A_BULLETS_COUNT];
	}

	@Override
	public void resize(int width, int height) {
		// The Stage is kept across resizes and cleared instead, so actors are never added twice.
		if(gameStage == null) gameStage = new Stage(width, height, true);
		gameStage.clear();
		// Fixes the virtual world at 480×800, which all the hard-coded positions in this class
		// assume.
		gameStage.setViewport(480, 800, false);
		Gdx.input.setInputProcessor(gameStage);
		// Catches the Android back key so render can map it to pause and quit rather than closing
		// the app.
		Gdx.input.setCatchBackKey(true);
		backgroundImage = new Image(game.graphs.getDrawable("background"));
		backgroundImage.setSize(480, 800);
		backgroundImage.setPosition(0, 0);
		// Starts fully transparent and fades in over 1 s; render waits in GetReady until this
		// action has finished.
		backgroundImage.setColor(1, 1, 1, 0);
		backgroundImage.addAction(fadeIn(1));
		
		waveCompletedBanner = new Image(game.graphs.getDrawable("wavecompleted"));
		// Parked just off the left edge; the later moveBy(470, …) slides it into view.
		waveCompletedBanner.setX(0 - waveCompletedBanner.getWidth());
		waveCompletedBanner.setY(gameStage.getHeight()/2 - waveCompletedBanner.getHeight()/2);
		waveCompletedBanner.setVisible(false);
		
		gameOverBanner = new Image(game.graphs.getDrawable("gameover"));
		gameOverBanner.setX(0 - gameOverBanner.getWidth());
		gameOverBanner.setY(gameStage.getHeight()/2 - gameOverBanner.getHeight()/2);
		gameOverBanner.setVisible(false);
		
		pauseBanner = new Image(game.graphs.getDrawable("gamepaused"));
		pauseBanner.setSize(480, 240);
		pauseBanner.setX(gameStage.getWidth()/2 - pauseBanner.getWidth()/2);
		pauseBanner.setY(gameStage.getHeight()/2 - pauseBanner.getHeight()/2);
		pauseBanner.setVisible(false);
		
		bestScoreBanner = new Image(game.graphs.getDrawable("greatresult"));
		bestScoreBanner.setX(gameStage.getWidth()/2 - bestScoreBanner.getWidth()/2);
		bestScoreBanner.setY(gameStage.getHeight()/2 - bestScoreBanner.getHeight()/2);
		bestScoreBanner.setVisible(false);
		
		enterNameBanner = new Image(game.graphs.getDrawable("entername"));
		enterNameBanner.setX(gameStage.getWidth()/2 - enterNameBanner.getWidth()/2);
		// Raised 150 units above centre so that it clears the text field at Y 540 and the OK
		// button at Y 450.
		enterNameBanner.setY(gameStage.getHeight()/2 - enterNameBanner.getHeight()/2 + 150);
		enterNameBanner.setVisible(false);
		
		// Setup TextField
		enterNameInputDrawable = new SpriteDrawable(new Sprite(game.graphs.getSprite("textfieldbg")));
		// The field's background and cursor are built from game sprites and the text is set in
		// black in the 40-point font.
		cursorDrawable = new SpriteDrawable(new Sprite(game.graphs.getSprite("textfieldcursor")));
		TextField.TextFieldStyle tfs = new TextField.TextFieldStyle();
		tfs.background = enterNameInputDrawable;
		tfs.cursor = cursorDrawable;
		tfs.font = game.monkirtaFont40;
		tfs.fontColor = Color.BLACK;
		
		nameInput = new TextField("", tfs);
		nameInput.setColor(1, 1, 1, 1);
		nameInput.setSize(330, 60);
		// Caps names at 20 characters before they are stored in the best-score table.
		nameInput.setMaxLength(20);
		nameInput.setMessageText("N A M E  N A M E");
		nameInput.setX(gameStage.getWidth()/2 - nameInput.getWidth()/2);
		nameInput.setY(540);
		nameInput.setVisible(false);
		
		// Setup Button
		okButtonStyle = new Button.ButtonStyle();
		// The OK button swaps between the up and pressed drawables while touched.
		okButtonStyle.up = game.graphs.getDrawable("okbutton");
		okButtonStyle.down = game.graphs.getDrawable("okbuttonpressed");
		
		inputNameOKButton = new Button(okButtonStyle);
		inputNameOKButton.setSize(150, 80);
		inputNameOKButton.setX(gameStage.getWidth()/2 - inputNameOKButton.getWidth()/2);
		inputNameOKButton.setY(450);
		inputNameOKButton.setVisible(false);
		inputNameOKButton.addListener(new InputListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// Returning true claims the touch, which is required for this listener to receive
				// the matching touchUp.
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// A release dragged off the button cancels the press.
				if(inputNameOKButton.hit(x, y, true) != null)
					OKTouched();
			}
		});
		
		// Create Label Styles...
		ls1 = new Label.LabelStyle(game.monkirtaFont40, Color.GREEN); // Lives
		// Six styles: green lives, orange score, red and white wave-label variants for blinking,
		// and white for the bonus and ad-timer labels.
		ls2 = new Label.LabelStyle(game.monkirtaFont40, Color.ORANGE); // Score
		ls3 = new Label.LabelStyle(game.monkirtaFont26, Color.RED);
		ls4 = new Label.LabelStyle(game.polenticalFont56, Color.RED); // Wave Label
		ls5 = new Label.LabelStyle(game.polenticalFont56, Color.WHITE); // Wave label during blink mode
		ls6 = new Label.LabelStyle(game.monkirtaFont40, Color.WHITE);
		
		// Score Label...
		scoreLabel = new Label("SCORE= 000000", ls2);
		scoreLabel.setX(10);
		scoreLabel.setY(765);
		scoreLabel.setVisible(true);
		
		// Lives Label...
		livesLabel = new Label("LIVES : ", ls1);
		livesLabel.setPosition(305, 765);
		livesLabel.setVisible(true);
		
		// Wave Label...
		waveLabel = new Label("W A V E  1", ls4);
		waveLabel.setPosition(gameStage.getWidth()/2 - waveLabel.getWidth()/2, 400);
		waveLabel.setVisible(false);
		
		// Speed Bonus Label...
		speedBonusLabel = new Label("+25% BULLET SPEED", ls6);
		speedBonusLabel.setX(gameStage.getWidth()/2 - speedBonusLabel.getWidth()/2);
		speedBonusLabel.setY(650);
		// Alpha 0 hides it until a ship kill sets alpha back to 1 and fades it out.
		speedBonusLabel.setColor(1, 1, 1, 0);
		
		// Ad timer label...
		adTimerLabel = new Label("3", ls6);
		adTimerLabel.setX(gameStage.getWidth()/2 - adTimerLabel.getWidth()/2);
		adTimerLabel.setY(200);
		adTimerLabel.setVisible(false);
		
		starsBg = new GameScrStars(game, gameStage);
		
		// Add actors to stage...
		// Order is important - the sooner, the later on screen
		gameStage.addActor(backgroundImage);
		// Stars are added right after the background so they draw above it but below all game
		// objects.
		starsBg.addActors();
		gameStage.addActor(scoreLabel);
		gameStage.addActor(livesLabel);
		for(int aliensColumn = 0; aliensColumn < ALIEN_COLS; aliensColumn++) {
			for(int aliensRow = 0; aliensRow < ALIEN_ROWS; aliensRow++) {
				// Each alien contributes its base image, two more frames and its explosion, so
				// frame swaps only change which image is visible.
				gameStage.addActor(aliens[aliensRow][aliensColumn].alienImg);
				gameStage.addActor(aliens[aliensRow][aliensColumn].alienImg1);
				gameStage.addActor(aliens[aliensRow][aliensColumn].alienImg2);
				gameStage.addActor(aliens[aliensRow][aliensColumn].explosion);
			}
		}
		
		gameStage.addActor(cbullets[0].bulletImg);  // cannon bullet
		gameStage.addActor(cbullets[1].bulletImg);
		
		for(int i = 0; i < A_BULLETS_COUNT; i++) {
			gameStage.addActor(abullets[i].bulletImg); // aliens bullets
		}
						
		for(int i = 0; i < S_BULLETS_COUNT; i++) {
			gameStage.addActor(sbullets[i].bulletImg);  // ship bullets
		}
		
		gameStage.addActor(ship.alienImg);
		gameStage.addActor(ship.explosion);
		
		gameStage.addActor(shipDrop.bulletImg);        // ship drop
		gameStage.addActor(shipDrop.normalExpImg);
		gameStage.addActor(shipDrop.nukeExpImg[0]);
		gameStage.addActor(shipDrop.nukeExpImg[1]);
		gameStage.addActor(shipDrop.explosion);

		// Cannon images go after bullets and aliens so the cannon draws above them; banners, input
		// widgets and labels follow so they cover the play field.
		gameStage.addActor(cannon.cannonImg);
		gameStage.addActor(cannon.gndExplosion);
		gameStage.addActor(cannon.explosion);
		
		gameStage.addActor(waveCompletedBanner);
		gameStage.addActor(gameOverBanner);
		gameStage.addActor(pauseBanner);
		gameStage.addActor(bestScoreBanner);
		gameStage.addActor(enterNameBanner);
		gameStage.addActor(inputNameOKButton);
		gameStage.addActor(nameInput);
		gameStage.addActor(waveLabel);
		gameStage.addActor(speedBonusLabel);
		gameStage.addActor(adTimerLabel);
		
		// On Android, the bottom ad is turned off while playing.
		if(game.androidApp) AlienRaidersMain.adHandler.adsShowBottom(false);
	}
	
	@Override
	public void render(float delta) {
		// State updates from GameProcessor are applied first; each block below is a separate if
		// and is tested in turn against the current state.
		gameProcessor.Update();
		
		// Check if there is need to remove full ammo explosion...
		shipDrop.monitorNukeExplosion();
		
		// Check waves and running transitions...
		if(gameProcessor.getState() == States.GetReady && backgroundImage.getActions().size == 0) {
			// Leaves GetReady once the background fade-in has no actions left.
			gameProcessor.setTransition(Transitions.To_NewWave);
		}
		
		// Create a new aliens wave...
		if(gameProcessor.getState() == States.NewWave) {
			// Each NewWave frame re-places the grid and advances the intro; the move timer is
			// recomputed from the visible aliens once the intro reports ready.
			newAliensWave();
			waveReady = showGameObjects(delta);
			if(waveReady) {
				gameProcessor.setTransition(Transitions.To_GameInProgress);
				firstVisible = false;
				secondVisible = false;
				thirdVisible = false;
				cannonVisible = false;
				waveReady = false;
				time = 0;
				moveTime = calculateMoveTime();
			}
		}
		
		// Just play the game...
		if(gameProcessor.getState() == States.GameInProgress) {
			// helpTimer and helpTimer2 run independently of the alien step timer and pace the
			// periodic checks further down.
			time += delta;
			helpTimer += delta;
			helpTimer2 += delta;
			// Move aliens...
			if(helpTimer > HELP_TIMER_INTERVAL) {
				// Recomputed before helpTimer is reset further down, so the step speed tracks the
				// number of aliens left.
				moveTime = calculateMoveTime();
			}
			if(time > moveTime) {
				changeAliensFrame();
				moveAliens();
				time = 0;
			}
			
			updateAliens();
			
			// Global direction change if needed...
			if(anyAlienChangedDir()) {
				// When one alien reports that it turned, every alien that has not turned is
				// flipped, so the grid reverses as one block.
				allAliensChangeDir();
			}
			
			// Control comin' ship...
			if(ship.isVisible()) ship.move(delta);
			ship.Update();
			// The 5 s countdown to the next ship pass runs only while neither the ship nor its
			// drop is on screen.
			if(!ship.isVisible() && !shipDrop.isVisible()) shipTime += delta;
			if(shipTime > BASE_SHIP_TIME) {
				// Early waves with 10 or fewer aliens left get no ship; shipTime keeps rising, so
				// the ship launches on the first frame the condition fails.
				if(aliensLeft() <= 10 && waveNo <= 5) ;
				else {
					ship.changeDirection();
					shipTime = 0;
					ship.setVisible(true);
				
					if(ship.getDirection()) {
						// getDirection() true means it enters from the left edge moving right;
						// otherwise it starts past the right edge.
						ship.setX(0 - ship.getWidth());
					} else {
						ship.setX((int) gameStage.getWidth() + ship.getWidth());
					}
					
					setShipShotPlace();
					setDropShipPlace();
					
					sShotActive = false;
					sDropActive = false;
				}
			}
			
			// The spread fires once, as soon as the ship crosses sShotPlace in the direction it is
			// travelling.
			if(!sShotActive && ship.isVisible()) {
				if(ship.getDirection()) {
					if(ship.getX() > sShotPlace) {
						activateShipShot();
						sShotActive = true;
					}
				} else {
					if(ship.getX() < sShotPlace) {
						activateShipShot();
						sShotActive = true;
					}
				}
			}
			// The two left-moving and two right-moving spread bullets stop moving sideways at
			// their turn X; index 2 has no turn check.
			if(!noShipBulletsLeft()) {
				if(sbullets[0].getX() < sPointOfTurn[0]) sbullets[0].setDx(0);
				if(sbullets[1].getX() < sPointOfTurn[1]) sbullets[1].setDx(0);
				if(sbullets[3].getX() > sPointOfTurn[3]) sbullets[3].setDx(0);
				if(sbullets[4].getX() > sPointOfTurn[4]) sbullets[4].setDx(0);
			}
			
			// The drop is released once per pass when the ship crosses sDropPlace, and is updated
			// in the same frame so it is placed at once.
			if(!sDropActive && ship.isVisible()) {
				if(ship.getDirection()) {
					if(ship.getX() > sDropPlace) {
						shipDrop.setVisible(true);
						sDropActive = true;
						shipDrop.Update(delta);
					}
				} else {
					if(ship.getX() < sDropPlace) {
						shipDrop.setVisible(true);
						sDropActive = true;
						shipDrop.Update(delta);
					}
				}
			}
			
			if(shipDrop.isVisible()) {
				// Reverses the horizontal speed whenever the drop leaves the band from
				// S_DROP_EDGE_L left of its start to S_DROP_EDGE_R past its right side, making it
				// swing as it falls.
				if((shipDrop.getX() < (sDropStartX - S_DROP_EDGE_L)) || (shipDrop.getX() > (sDropStartX + shipDrop.getWidth() + S_DROP_EDGE_R))) {
					shipDrop.setDx(- (shipDrop.getDx()));
				}
				for(int i = 0; i < 2; i++) {
					if(cbullets[i].bulletRect.overlaps(shipDrop.bulletRect)) {
						shipDrop.setVisible(false);
						cbullets[i].setVisible(false);
						
						// The kind of explosion depends on height: a drop shot below Y 70 explodes
						// normally, one shot higher triggers the nuke explosion.
						if(shipDrop.getY() < 70) {
							shipDrop.normalExplosion();
						} else {
							shipDrop.nukeExplosion();
						}
					}
				}
				shipDrop.Update(delta);
			}
			
			if(ship.isVisible()) {
				if(ship.getDirection()) {
					// The ship is hidden once fully past the far edge, which also restarts the
					// shipTime countdown.
					if(ship.getX() > 480) {
						ship.setVisible(false);
					}
				} else {
					if(ship.getX() + ship.getWidth() < 0) {
						ship.setVisible(false);
					}
				}
			}
			
			// Manage aliens bullets...
			if(noActiveBulletsLeft()) {
				// A new volley is chosen only after every alien bullet has left the screen; its
				// bullets are then released one by one over later frames.
				randomBullets(aliensLeft());
				bulletsNewPos();
				newBulletsWaiting = true;
			}
			if(newBulletsWaiting) {
				// Once bulletsSetVisible reports the last slot done, waiting stops and the next
				// volley can begin when the screen is empty.
				if(bulletsSetVisible(delta)) newBulletsWaiting = false;
			}
			
			// Update bullets positions...
			updateBullets(delta);

			// Auto firing double time cannon bullets ;-)
			if(!cbullets[0].isVisible() && !cbullets[1].isVisible() && cannon.asShooter()) {
				// Fires from the cannon's centre when both bullets are idle and the cannon reports
				// it may shoot, just above the cannon's top edge.
				cbullets[0].setX(cannon.getX() + cannon.getWidth()/2 - cbullets[0].getWidth()/2);
				cbullets[0].setY(game.margin + cannon.getHeight());
				cbullets[0].setVisible(true);
				game.soundManager.playSound(Sounds.shot);
			}
			// The second bullet may follow only after the first has risen past Y 400, which gives
			// at most two cannon shots in flight.
			if(cbullets[0].getY() > 400 && cbullets[0].isVisible() && !cbullets[1].isVisible() && cannon.asShooter()) {
				cbullets[1].setX(cannon.getX() + cannon.getWidth()/2 - cbullets[1].getWidth()/2);
				cbullets[1].setY(game.margin + cannon.getHeight());
				cbullets[1].setVisible(true);
				game.soundManager.playSound(Sounds.shot);
			}
			
			// If any alien has been shot, add some score...
			if(helpTimer2 > HELP_TIMER_2_INTERVAL) {
				// Scoring is polled every 0.3 s, not every frame.
				addScoreOnAlienHit();
				helpTimer2 = 0;
			}
			if(helpTimer > HELP_TIMER_INTERVAL) {
				isAlienDown = isAnyAlienDown();
				areAliensDead = allAliensDead();
			}
			// Gets the cached alien-down flag every frame, even though the flag is refreshed only
			// every 0.8 s.
			cannon.Update(isAlienDown);
			if(helpTimer > HELP_TIMER_INTERVAL) {
				if(areAliensDead) {
					// A cleared wave slides in the banner (from X −width by 470 over 0.5 s) and
					// shows the ad countdown.
					gameProcessor.setTransition(Transitions.To_WaveCompleted);
					waveCompletedBanner.setX(0 - waveCompletedBanner.getWidth());
					waveCompletedBanner.addAction(moveBy(470, 0, 0.5f));
					waveCompletedBanner.setVisible(true);
					adTimerLabel.setVisible(true);
				}
				// An alien reaching the bottom ends the game at once, whatever the lives count.
				if(isAlienDown) {
					gameOverBanner.setVisible(true);
					gameOverBanner.addAction(moveBy(470, 0, 0.5f));
					gameProcessor.setTransition(Transitions.To_GameOver);
				}
				helpTimer = 0;
			}
			if(cannon.isHit()) {
				// A lost cannon is ignored when an alien is down, because the game-over branch
				// takes priority.
				if(!isAlienDown) gameProcessor.setTransition(Transitions.To_CannonLost);
			}
			
			if(Gdx.input.isKeyPressed(Keys.BACK)) {
				// Resets the pause counter so that the back press which paused the game is not
				// also taken as quit.
				gameProcessor.setTransition(Transitions.To_Pause);
				pauseCounter = 0;
			}
		}
		
		// Wave Completed state actions...
		if(gameProcessor.getState() == States.WaveCompleted) {
			// While the wave is complete, alien bullets are hidden every frame and the ad is shown
			// at the top.
			if(game.androidApp) AlienRaidersMain.adHandler.adsShowTop(true);
			for(int i = 0; i < A_BULLETS_COUNT; i++) {
				abullets[i].setVisible(false);
			}
			adTimeCounter += delta;
			if(adTimeCounter < 3) {
				// Counts down from the truncated remainder, e.g. adTimeCounter 1.3 gives (int)1.7
				// = "1"; from 3 s on it prompts for a touch.
				adTimerLabel.setText("" + (int)(3 - adTimeCounter));
				adTimerLabel.setX(235);
			}
			else {
				adTimerLabel.setText("TOUCH TO CONTINUE");
				adTimerLabel.setX(70);
			}
			// A touch counts only after 4 s, one second after the prompt appears, which stops an
			// early tap from skipping the ad.
			if(Gdx.input.justTouched() && adTimeCounter > 4) {
				adTimerLabel.setVisible(false);
				adTimerLabel.setText("");
				adTimeCounter = 0;
				// Clearing a wave grants an extra life.
				lives++;
				waveNo++;
				waveCompletedBanner.setVisible(false);
				cannon.setVisible(false);
				cannon.setX((int)gameStage.getWidth()/2 - cannon.getWidth()/2);
				for(int i = 0; i < A_BULLETS_COUNT; i++) {
					abullets[i].setVisible(false);
				}
				for(int i = 0; i < S_BULLETS_COUNT; i++) {
					sbullets[i].setVisible(false);
				}
				cbullets[0].setVisible(false);
				cbullets[1].setVisible(false);
				// The objects were just hidden, so these updates carry the hidden state into their
				// images before the next wave.
				updateBullets(delta);
				shipDrop.setVisible(false);
				shipDrop.Update(delta);
				ship.setVisible(false);
				ship.Update();
				shipTime = 0;
				// time is reset so the NewWave intro timeline starts from zero.
				time = 0;
				gameProcessor.setTransition(Transitions.To_NewWave);
				if(game.androidApp) AlienRaidersMain.adHandler.adsShowTop(false);
			}
		}
		
		// Actions running on cannon lost state...
		if(gameProcessor.getState() == States.CannonLost) {
			// respawnTime being 0 marks the first frame of this state, when the screen is cleared,
			// one life is taken and the cannon bullet speed returns to level 1.
			if(respawnTime == 0) {
				for(int i = 0; i < A_BULLETS_COUNT; i++) {
					abullets[i].setVisible(false);
				}
				for(int i = 0; i < S_BULLETS_COUNT; i++) {
					sbullets[i].setVisible(false);
				}
				cbullets[0].setVisible(false);
				cbullets[1].setVisible(false);
				shipDrop.setVisible(false);
				shipDrop.Update(delta);
				updateBullets(delta);
				ship.setVisible(false);
				ship.Update();
				shipTime = 0;
				time = 0;
				lives--;
				cBulletLevel = 1;
				cbullets[0].setDy(C_BULLET_VELOCITY);
				cbullets[1].setDy(C_BULLET_VELOCITY);
			}
			respawnTime += delta;
			// After 3 s the cannon respawns at the centre if lives remain; otherwise the game-over
			// banner slides in.
			if(respawnTime > BASE_RESPAWN_TIME && !isAlienDown) {
				for(int i = 0; i < A_BULLETS_COUNT; i++) {
					abullets[i].setVisible(false);
				}
				respawnTime = 0;
				if(lives > 0) {
					gameProcessor.setTransition(Transitions.To_GameInProgress);
					cannon.setX((int)gameStage.getWidth()/2 - cannon.getWidth()/2);
					cannon.setVisible(true);
					cannon.Update(isAlienDown);
				} else {				
					gameOverBanner.setVisible(true);
					gameOverBanner.addAction(moveBy(470, 0, 0.5f));
					gameProcessor.setTransition(Transitions.To_GameOver);
				}
			}
		}
		
		// Game Over state actions...
		if(gameProcessor.getState() == States.GameOver) {
			if(game.androidApp) AlienRaidersMain.adHandler.adsShowTop(true);
		    // Waits for the banner slide to finish before accepting a touch, so the tap that ended
		    // play cannot dismiss it.
		    if(Gdx.input.justTouched() && gameOverBanner.getActions().size == 0) {
		    	// A score equal to or above the third best enters the table; otherwise play
		    	// returns to the menu.
		    	if(score >= game.bestScores[2]) {
		    		gameOverBanner.setVisible(false);
		    		gameProcessor.setTransition(Transitions.To_EnterName);
		    	}
		    	else {
		    		game.gameScreenLeft = true;
		    		game.setScreen(new MenuScreen(game));
		    		if(game.androidApp) AlienRaidersMain.adHandler.adsShowTop(false);
		    	}
		    }
		}
		
		// On the first frame the best-score banner replaces the game-over banner; each touch after
		// that shows the name field and OK button, which call OKTouched.
		if(gameProcessor.getState() == States.EnterName) {
			if(!bestScrBannerShown) {
				gameOverBanner.setVisible(false);
				bestScoreBanner.setVisible(true);
				bestScrBannerShown = true;
			}
			
			if(Gdx.input.justTouched()) {
				bestScoreBanner.setVisible(false);
				enterNameBanner.setVisible(true);
				nameInput.setVisible(true);
				inputNameOKButton.setVisible(true);
			}
		}
		
		// Pause state actions...
		if(gameProcessor.getState() == States.Pause) {
			// While paused, touching resumes play and holding back for more than 0.5 s leaves for
			// the menu.
			pauseBanner.setVisible(true);
			pauseCounter += delta;
			if(game.androidApp) AlienRaidersMain.adHandler.adsShowTop(true);
			if(Gdx.input.isKeyPressed(Keys.BACK) && pauseCounter > 0.5f) {
				game.gameScreenLeft = true;
				game.setScreen(new MenuScreen(game));
				if(game.androidApp) AlienRaidersMain.adHandler.adsShowTop(false);
			}
			if(Gdx.input.justTouched()) {
				pauseBanner.setVisible(false);
				game.soundManager.playSound(Sounds.click);
				gameProcessor.setTransition(Transitions.To_GameInProgress);
				if(game.androidApp) AlienRaidersMain.adHandler.adsShowTop(false);
			}
		}
		
		// Score and Lives Label updating...
		updateZeroStrings();
		
		// Advances the shown score by one point per frame, so a 200-point ship kill rolls up over
		// 200 frames.
		if(scoreIndicator < score) scoreIndicator++;
		
		scoreLabel.setText("SCORE= " + scoreZeroString + scoreIndicator);
		livesLabel.setText("LIVES= " + livesZeroString + lives);
		
		starsBg.update(delta);
		
		// Drawing...
		Gdx.gl.glClearColor(0, 0, 0, 1);
		// The stage acts and draws its own actors; batch only brackets that call.
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		gameStage.act();
		
		batch.begin();
		gameStage.draw();
		batch.end();
	}
	
	
	// ------------------------------------------------------------------
	// Private Methods --------------------------------------------------
	// ------------------------------------------------------------------
	private void newAliensWave() {
		// Each wave starts lower: 10 units per wave number, fixed at 170 after wave 15. E.g. wave
		// 3, first index 4, second index 2, size 40: X = 30 + 60·4 = 270, Y = 650 − 30 − 50·2 =
		// 520.
		int waveFactor = waveNo;
		if (waveNo > 15) waveFactor = 17;
		for(int aliensColumn = 0; aliensColumn < ALIEN_COLS; aliensColumn++) {
			for(int aliensRow = 0; aliensRow < ALIEN_ROWS; aliensRow++) {
				aliens[aliensRow][aliensColumn].setX(aliensBaseX + (aliens[aliensRow][aliensColumn].getWidth() + ALIENS_X_DIST)*aliensRow);
				aliens[aliensRow][aliensColumn].setY(aliensBaseY - waveFactor*10 - (aliens[aliensRow][aliensColumn].getHeight() + ALIENS_Y_DIST)*aliensColumn);
			}
		}
	}

	/**
	 * Alien.Update is called for every alien, visible or not.
	 */
	private void updateAliens() {
		for(int aliensColumn = 0; aliensColumn < ALIEN_COLS; aliensColumn++) {
			for(int aliensRow = 0; aliensRow < ALIEN_ROWS; aliensRow++) {
				aliens[aliensRow][aliensColumn].Update();
			}
		}
	}
	/**
	 * move(0) is applied to each alien; the step size is decided inside Alien, and this method
	 * only sets when a step happens.
	 */
	private void moveAliens() {
		for(int aliensColumn = 0; aliensColumn < ALIEN_COLS; aliensColumn++) {
			for(int aliensRow = 0; aliensRow < ALIEN_ROWS; aliensRow++) {
				aliens[aliensRow][aliensColumn].move(0);
			}
		}
	}
	/**
	 * Updates all 13 pooled bullets, in flight or not, so hiding done elsewhere reaches their
	 * images.
	 */
	private void updateBullets(float deltaTime) {
		for(int i = 0; i < A_BULLETS_COUNT; i++) {
			abullets[i].Update(deltaTime);
		}
		for(int i = 0; i < S_BULLETS_COUNT; i++) {
			sbullets[i].Update(deltaTime);
		}
		cbullets[0].Update(deltaTime);
		cbullets[1].Update(deltaTime);
	}
	
	// Method used at the beginning of new wave...
	private boolean showGameObjects(float deltaTime) {
		// Intro timeline driven by time: wave label blinks until 1.5 s; the top two alien lines
		// appear after 1.5 s, the next two after 2.0 s, the last three after 2.5 s and the cannon
		// after 3.0 s. It returns true only after 3.5 s with the cannon visible.
		boolean ready = true;
		
		time += deltaTime;

		if(time < 1.5f) {
			waveLabel.setText("W A V E  " + waveNo);
			waveLabel.setVisible(true);
			blinkCounter++;
			// blinkCounter counts frames, so the blink rate follows the frame rate: at 60 fps the
			// style changes about 12 times a second.
			if(blinkCounter == 5) {
				blinkCounter = 0;
				blinkHelpBit = !blinkHelpBit;
			}
			if(blinkHelpBit) { waveLabel.setStyle(ls4); }
			else { waveLabel.setStyle(ls5); }
		} else { waveLabel.setVisible(false); }
		
		if(time > 1.5f && !firstVisible) {
			for(int i = 0; i < 2; i++) {
				for(int ii = 0; ii < ALIEN_ROWS; ii++) {
					aliens[ii][i].setVisible(true);
				}
			}
			firstVisible = true;
		}
		if(time > 2.0f && !secondVisible) {
			for(int i = 2; i < 4; i++) {
				for(int ii = 0; ii < ALIEN_ROWS; ii++) {
					aliens[ii][i].setVisible(true);
				}
			}
			secondVisible = true;
		}
		if(time > 2.5f && !thirdVisible) {
			for(int i = 4; i < ALIEN_COLS; i++) {
				for(int ii = 0; ii < ALIEN_ROWS; ii++) {
					aliens[ii][i].setVisible(true);
				}
			}
			thirdVisible = true;
		}
		if(time > 3.0f && !cannonVisible) {
			cannon.setVisible(true);
			cannonVisible = true;
		}
		
		updateAliens();
		
		if(time > 3.5f && cannon.isVisible()) {
			ready = true;
		} else ready = false;
		
		return(ready);
	}
	
	/**
	 * The score per hit alien comes from its type (type 0 gives 10, type 1 gives 30, type 2 gives
	 * 50); other types give nothing.
	 */
	private void addScoreOnAlienHit() {
		for(int aliensColumn = 0; aliensColumn < ALIEN_COLS; aliensColumn++) {
			for(int aliensRow = 0; aliensRow < ALIEN_ROWS; aliensRow++) {
				if(aliens[aliensRow][aliensColumn].isHit()) {
					int type = aliens[aliensRow][aliensColumn].getType();
					switch(type) {
						case 0: score += 10;
							break;
						case 1: score += 30;
						 	break;
						case 2: score += 50;
						 	break;
						default: break;
					}
				}
			}
		}
		
		// Handle ship destroy
		if(ship.isHit()) {
			// A ship kill adds 200 points and speeds up both cannon bullets: level 1 gives 630 +
			// 145 = 775, level 2 gives 920, and so on until a cannon is lost.
			score += 200;
			speedBonusLabel.setColor(1, 1, 1, 1);
			speedBonusLabel.addAction(fadeOut(2.5f));
			cbullets[0].setDy(C_BULLET_VELOCITY + C_B_VEL_PER_LEVEL*cBulletLevel);
			cbullets[1].setDy(C_BULLET_VELOCITY + C_B_VEL_PER_LEVEL*cBulletLevel);
			cBulletLevel++;
		}
	}
		
	/**
	 * Only visible aliens count, so destroyed aliens that report being down do not end the game.
	 */
	private boolean isAnyAlienDown() {
		for(int aliensColumn = 0; aliensColumn < ALIEN_COLS; aliensColumn++) {
			for(int aliensRow = 0; aliensRow < ALIEN_ROWS; aliensRow++) {
				if(aliens[aliensRow][aliensColumn].isDown() && aliens[aliensRow][aliensColumn].isVisible()) {
					return(true);
				}
			}
		}
		
		return(false);
	}
	
	/**
	 * Returns true when no alien is visible, which completes the wave.
	 */
	private boolean allAliensDead() {
		for(int aliensColumn = 0; aliensColumn < ALIEN_COLS; aliensColumn++) {
			for(int aliensRow = 0; aliensRow < ALIEN_ROWS; aliensRow++) {
				if(aliens[aliensRow][aliensColumn].isVisible()) return(false);
			}
		}
		
		return(true);
	}
	
	/**
	 * The step interval scales with the aliens left: 49 visible gives 1.0 s, 7 visible gives 7/49
	 * ≈ 0.14 s, so the grid speeds up as it shrinks.
	 */
	private float calculateMoveTime() {
		int aliensCounter = 0, aliensMaxCount = ALIEN_COLS * ALIEN_ROWS;
		float timePerAlien, reqTime;
		
		for(int aliensColumn = 0; aliensColumn < ALIEN_COLS; aliensColumn++) {
			for(int aliensRow = 0; aliensRow < ALIEN_ROWS; aliensRow++) {
				if(aliens[aliensRow][aliensColumn].alienImg.isVisible()) aliensCounter++;
			}
		}
		
		timePerAlien = BASE_MOVE_TIME / aliensMaxCount;
		reqTime = timePerAlien * aliensCounter;
		
		return(reqTime);
	}
	
	/**
	 * Counts visible aliens for ship launch and for the volley draw.
	 */
	private int aliensLeft() {
		int counter = 0;
		
		for(int aliensColumn = 0; aliensColumn < ALIEN_COLS; aliensColumn++) {
			for(int aliensRow = 0; aliensRow < ALIEN_ROWS; aliensRow++) {
				if(aliens[aliensRow][aliensColumn].isVisible()) counter++;
			}
		}
		
		return(counter);
	}
	
	/**
	 * True when all six alien bullets are hidden, including before any volley has fired.
	 */
	private boolean noActiveBulletsLeft() {
		for(int i = 0; i < A_BULLETS_COUNT; i++) {
			if(abullets[i].isVisible()) return(false);
		}
		
		return(true);
	}
	
	/**
	 * Each of the 6 draws picks a number from 1 to aliensCount+1 and marks the visible alien with
	 * that number in scan order. A draw of aliensCount+1 matches no alien, and repeated draws can
	 * mark the same alien, so a volley can have fewer than 6 shooters.
	 */
	private void randomBullets(int aliensCount) {
		int counter, alienNo;
		
		for(int shot = 0; shot < A_BULLETS_COUNT; shot++) {
			counter = 0;
			alienNo = MathUtils.random(1, aliensCount+1);
			
			// Now we've got some mad loop nesting here, ha!
			for(int i = 0; i < ALIEN_ROWS; i++) {
				for(int j = 0; j < ALIEN_COLS; j++) {
					if(aliens[j][i].isVisible()) {
						counter++;
						if(counter == alienNo) {
							aliens[j][i].setAsShooter();
							// break leaves only the inner loop, but counter is already past
							// alienNo, so no later alien matches.
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Gives each alien marked as shooter, in the same scan order, the next free bullet slot,
	 * storing its grid indices and permission to fire.
	 */
	private void bulletsNewPos() {
		int bulletIndex = 0;
		for(int i = 0; i < ALIEN_ROWS; i++) {
			for(int j = 0; j < ALIEN_COLS; j++) {
				if(aliens[j][i].asShooter()) {
					abullets[bulletIndex].saveAlienCoord(j, i);
					abullets[bulletIndex].showPermission(true);
					bulletIndex++;
				}
			}
		}
	}
	
	/**
	 * Releases the volley one slot per call at most: slot 0 at once, each later slot once
	 * abulletTime exceeds 0.8 s. The timer resets only when a bullet actually fires, so slots
	 * without permission are passed over without a wait. Returns true after slot 5.
	 */
	private boolean bulletsSetVisible(float delta) {
		boolean done = false, completed = false;
		int j, i;
		float newX, newY;
		
		abulletTime += delta;
		
		if(!bulletActivated[0]) {
			if(abullets[0].getPermission()) {
				j = abullets[0].getJAlienCoord();
				i = abullets[0].getIAlienCoord();
				// The bullet is centred under the shooting alien's current position, with its top
				// at the alien's bottom edge.
				newX = aliens[j][i].getX() + aliens[j][i].getWidth()/2 - abullets[0].getWidth()/2;
				newY = aliens[j][i].getY() - abullets[0].getHeight();
				abullets[0].setXY(newX, newY);
				abullets[0].setVisible(true);
			}
			bulletActivated[0] = true; // No matter if we drop bullet if permission is false...
		}
		if(!bulletActivated[1] && bulletActivated[0] && abulletTime > BASE_A_BULLET_TIME) {
			if(abullets[1].getPermission()) {
				j = abullets[1].getJAlienCoord();
				i = abullets[1].getIAlienCoord();
				newX = aliens[j][i].getX() + aliens[j][i].getWidth()/2 - abullets[1].getWidth()/2;
				newY = aliens[j][i].getY() - abullets[1].getHeight();
				abullets[1].setXY(newX, newY);
				abullets[1].setVisible(true);
				abulletTime = 0;
			}
			bulletActivated[1] = true;
		}
		if(!bulletActivated[2] && bulletActivated[1] && abulletTime > BASE_A_BULLET_TIME) {
			if(abullets[2].getPermission()) {
				j = abullets[2].getJAlienCoord();
				i = abullets[2].getIAlienCoord();
				newX = aliens[j][i].getX() + aliens[j][i].getWidth()/2 - abullets[2].getWidth()/2;
				newY = aliens[j][i].getY() - abullets[2].getHeight();
				abullets[2].setXY(newX, newY);
				abullets[2].setVisible(true);
				abulletTime = 0;
			}
			bulletActivated[2] = true;
		}
		if(!bulletActivated[3] && bulletActivated[2] && abulletTime > BASE_A_BULLET_TIME) {
			if(abullets[3].getPermission()) {
				j = abullets[3].getJAlienCoord();
				i = abullets[3].getIAlienCoord();
				newX = aliens[j][i].getX() + aliens[j][i].getWidth()/2 - abullets[3].getWidth()/2;
				newY = aliens[j][i].getY() - abullets[3].getHeight();
				abullets[3].setXY(newX, newY);
				abullets[3].setVisible(true);
				abulletTime = 0;
			}
			bulletActivated[3] = true;
		}
		if(!bulletActivated[4] && bulletActivated[3] && abulletTime > BASE_A_BULLET_TIME) {
			if(abullets[4].getPermission()) {
				j = abullets[4].getJAlienCoord();
				i = abullets[4].getIAlienCoord();
				newX = aliens[j][i].getX() + aliens[j][i].getWidth()/2 - abullets[4].getWidth()/2;
				newY = aliens[j][i].getY() - abullets[4].getHeight();
				abullets[4].setXY(newX, newY);
				abullets[4].setVisible(true);
				abulletTime = 0;
			}
			bulletActivated[4] = true;
		}
		if(!bulletActivated[5] && bulletActivated[4] && abulletTime > BASE_A_BULLET_TIME) {
			if(abullets[5].getPermission()) {
				j = abullets[5].getJAlienCoord();
				i = abullets[5].getIAlienCoord();
				newX = aliens[j][i].getX() + aliens[j][i].getWidth()/2 - abullets[5].getWidth()/2;
				newY = aliens[j][i].getY() - abullets[4].getHeight();
				abullets[5].setXY(newX, newY);
				abullets[5].setVisible(true);
				abulletTime = 0;
			}
			bulletActivated[5] = true;
			completed = true;
		}
		
		// Clearing the flags and permissions makes the slots ready for the next volley.
		if(completed) {
			done = true;
			for(i = 0; i < A_BULLETS_COUNT; i++) {
				bulletActivated[i] = false;
				abullets[i].showPermission(false);
			}
		}
		
		return(done);
	}
	
	/**
	 * True if any alien reported a turn this frame.
	 */
	private boolean anyAlienChangedDir() {
		for(int aliensColumn = 0; aliensColumn < ALIEN_COLS; aliensColumn++) {
			for(int aliensRow = 0; aliensRow < ALIEN_ROWS; aliensRow++) {
				if(aliens[aliensRow][aliensColumn].isDirectionChanged()) return(true);
			}
		}
		return(false);
	}
	
	private void allAliensChangeDir() {
		for(int aliensColumn = 0; aliensColumn < ALIEN_COLS; aliensColumn++) {
			for(int aliensRow = 0; aliensRow < ALIEN_ROWS; aliensRow++) {
				if(!aliens[aliensRow][aliensColumn].isDirectionChanged()) aliens[aliensRow][aliensColumn].changeDirection();
			}
		}
	}
	
	private void setShipShotPlace() {
		// Example: sShotPlace 200 and ship width 80 give a start X of 240, turn points −160, −10,
		// 140, 290 and 440, and sideways speeds −400, −250, −100, 50 and 200.
		sShotPlace = MathUtils.random(150, 330);
		sBulletStartX = sShotPlace + ship.getWidth()/2;
		sBulletStartY = ship.getY() - 3;
		
		float offset = sBulletStartX - 400;
		for(int i = 0; i < S_BULLETS_COUNT; i++) {
			sPointOfTurn[i] = offset;
			offset += 150;
		}
		
		float offsetDx = -400;
		
		for(int i = 0; i < S_BULLETS_COUNT; i++) {
			// The bullets are placed now but stay hidden until activateShipShot runs when the ship
			// reaches sShotPlace.
			sbullets[i].setXY(sBulletStartX, sBulletStartY);
			sbullets[i].setDx(offsetDx);
			sbullets[i].setDy(S_BULLET_VELOCITY);
			offsetDx += 150;
		}
	}
	
	private void activateShipShot() {
		for(int i = 0; i < S_BULLETS_COUNT; i++) sbullets[i].setVisible(true);
	}
	
	/**
	 * Used to skip the turn checks while no spread bullet is in flight.
	 */
	private boolean noShipBulletsLeft() {
		for(int i = 0; i < S_BULLETS_COUNT; i++) {
			if(sbullets[i].isVisible()) return(false);
		}
		
		return(true);
	}
	
	private void setDropShipPlace() {
		// The drop starts centred under where the ship will be at X 200–250, 3 units below its
		// bottom edge.
		sDropPlace = MathUtils.random(200, 250);
		sDropStartX = sDropPlace + ship.getWidth()/2 - shipDrop.getWidth()/2;
		sDropStartY = ship.getY() - 3;
		shipDrop.setXY(sDropStartX, sDropStartY);
	}
	
	// Saving player's score data to highscore list, refresh HSL with new elements and show the high score screen...
	private void OKTouched() {
		// Closes the on-screen keyboard before leaving the screen.
		Gdx.input.setOnscreenKeyboardVisible(false);
		
		playerName = nameInput.getText();
		// An empty name is stored as "???".
		if(playerName.length() == 0) playerName = "???";
		
		// Inserts into the three-entry table sorted high to low; a tie goes above the old entry.
		// E.g. with 900/500/200, a score of 500 lands in slot 1, and the old 500 moves to slot 2
		// while 200 drops off.
		if(score >= game.bestScores[0]) {
			for(int i = 2; i > 0; i--) {
				game.bestScores[i] = game.bestScores[i-1];
				game.bestScoreNames[i] = game.bestScoreNames[i-1];
			}
			game.bestScores[0] = score;
			game.bestScoreNames[0] = playerName;
		}
		else if(score >= game.bestScores[1] && score < game.bestScores[0]) {
			for(int i = 2; i > 1; i--) {
				game.bestScores[i] = game.bestScores[i-1];
				game.bestScoreNames[i] = game.bestScoreNames[i-1];
			}
			game.bestScores[1] = score;
			game.bestScoreNames[1] = playerName;
		}
		else if(score >= game.bestScores[2] && score < game.bestScores[1]) {
			game.bestScores[2] = score;
			game.bestScoreNames[2] = playerName;
		}

		// All three scores and names are written back, whichever slot changed.
		game.prefs.setScore1(game.bestScores[0]);
		game.prefs.setScore2(game.bestScores[1]);
		game.prefs.setScore3(game.bestScores[2]);
		game.prefs.setPlayer1(game.bestScoreNames[0]);
		game.prefs.setPlayer2(game.bestScoreNames[1]);
		game.prefs.setPlayer3(game.bestScoreNames[2]);
		
		game.gameScreenLeft = true;
		game.setScreen(new HighScoreScreen(game));
		if(game.androidApp) AlienRaidersMain.adHandler.adsShowTop(false);
	}
	
	// Printing zero scorestring for added beauty ;-)
	private void updateZeroStrings() {
		// Pads the score to six digits and lives to two, e.g. score 345 shows as "000345" and 4
		// lives as "04"; the padding is chosen from score, not from the rolling scoreIndicator.
		if(score < 10) scoreZeroString = "00000";
		else if(score >= 10 && score < 100) scoreZeroString = "0000";
		else if(score >= 100 && score < 1000) scoreZeroString = "000";
		else if(score >= 1000 && score < 10000) scoreZeroString = "00";
		else if(score >= 10000 && score < 100000) scoreZeroString = "0";
		else scoreZeroString = "";
		
		if(lives < 10) livesZeroString = "0";
		else livesZeroString = "";
	}
	
	/**
	 * Passes the stage to each alien so it can switch its visible frame image.
	 */
	private void changeAliensFrame() {
		for(int aliensColumn = 0; aliensColumn < ALIEN_COLS; aliensColumn++) {
			for(int aliensRow = 0; aliensRow < ALIEN_ROWS; aliensRow++) {
				aliens[aliensRow][aliensColumn].changeFrame(gameStage);
			}
		}
	}
	
	// ------------------------------------------------------------------
	// Overriden Methods ------------------------------------------------
	// ------------------------------------------------------------------
	
	@Override
	public void hide() {

	}

	/**
	 * An app pause during play moves to the Pause state, so play does not go on when the app comes
	 * back.
	 */
	@Override
	public void pause() {
		if(gameProcessor.getState() == States.GameInProgress) gameProcessor.setTransition(Transitions.To_Pause);
	}

	@Override
	public void resume() {

	}

	/**
	 * Frees the stage and the batch built in resize() and show().
	 */
	@Override
	public void dispose() {
		gameStage.dispose();
		batch.dispose();
	}

}
