/*
 * Plays each job of the game through MainActivity as a player would, with AndroidGameTest's frame,
 * touch, tap and key helpers, reading ad visibility from the layout, where child 1 is the bottom
 * banner and child 2 the top one. Times are played seconds of 62.5 frames, and several asserts sit
 * just before and just after a timed change to pin when it happens.
 */
package com.dj.alien_raiders.free;

import static org.junit.Assert.*;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dj.alien_raiders.free.GameProcessor.States;
import com.dj.alien_raiders.free.SoundAndMusic.Sounds;
import com.google.ads.AdView;

/** The game's jobs, one test each, played through MainActivity as a player would. **/
public class MainActivityTest extends AndroidGameTest {

	/**
	 * Full screen, a layout of the game view and two AdViews, both banners gone, and LoadingScreen
	 * first.
	 */
	@Test
	public void androidStartShowsTheGameUnderHiddenBannersAndReachesTheMenu() {
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals(3, layout.getChildCount());
		assertSame(graphics.getView(), gameView);
		assertTrue(layout.getChildAt(1) instanceof AdView && layout.getChildAt(2) instanceof AdView);
		assertEquals(View.GONE, visibility(1));
		assertEquals(View.GONE, visibility(2));
		assertTrue(game.getScreen() instanceof LoadingScreen);
		toMenu();
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	/**
	 * Up to 500 frames for the loading banner; with nothing saved the game then holds the default
	 * table, sound and music on and volume 0.5.
	 */
	@Test
	public void loadingShowsTheBannerThenFillsTheGameWithDefaultScores() {
		LoadingScreen loading = (LoadingScreen) game.getScreen();
		for(int i = 0; i < 500 && !loading.loadingBannerShown; i++) frame();
		assertTrue(loading.loadingStage.getActors().contains(loading.loadingImg, true));
		playUntil(WelcomeScreen.class);
		assertNotNull(game.graphs.getRegion("cannon"));
		assertNotNull(game.monkirtaFont26);
		assertNotNull(game.polenticalFont56);
		assertArrayEquals(new int[] {30000, 10000, 1000}, game.bestScores);
		assertArrayEquals(new String[] {"Master", "Veteran", "Recruit"}, game.bestScoreNames);
		assertTrue(game.soundManager.isSoundOn() && game.soundManager.isMusicOn());
		assertEquals(0.5f, game.soundManager.getVolume(), 0);
	}

	/**
	 * Music starts one frame into WelcomeScreen; a tap at 4 s is ignored, one a second later
	 * reaches the menu.
	 */
	@Test
	public void welcomePlaysTheMusicAndTakesATapOnlyAfterTheLogo() {
		WelcomeScreen welcome = playUntil(WelcomeScreen.class);
		frame();
		assertTrue(music().isPlaying());
		play(4);
		tap(240, 400);
		assertSame(welcome, game.getScreen());
		play(1);
		tap(240, 400);
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	/**
	 * After Play the menu stays about a second for its slide-out, then GameScreen runs with the
	 * music stopped.
	 */
	@Test
	public void menuShowsTheBottomAdAndPlayStopsTheMusicAfterTheSlideOut() {
		MenuScreen menu = toMenu();
		assertEquals(View.VISIBLE, visibility(1));
		assertTrue(music().isPlaying());
		tap(menu.playButton);
		assertSame(menu, game.getScreen());
		play(1.1f);
		assertTrue(game.getScreen() instanceof GameScreen);
		assertFalse(music().isPlaying());
	}

	/**
	 * Unchecking both boxes and tapping 1 pixel in from the slider's left end gives volume 0; Back
	 * stores all three in prefs and the sound manager and stops the music.
	 */
	@Test
	public void optionsStartFromThePreferencesAndBackStoresThem() {
		tap(toMenu().optionsButton);
		OptionsScreen options = playUntil(OptionsScreen.class);
		play(1.1f);
		assertTrue(options.musicCheckBox.isChecked() && options.soundCheckBox.isChecked());
		assertEquals(0.5f, options.volumeSlider.getValue(), 0.001f);
		tap(options.musicCheckBox);
		tap(options.soundCheckBox);
		tap(options.volumeSlider.getX() + 1, options.volumeSlider.getY() + options.volumeSlider.getHeight() / 2);
		tap(options.backButton);
		assertFalse(game.prefs.isMusicEn() || game.prefs.isSoundEn());
		assertEquals(0f, game.prefs.getVolume(), 0);
		assertFalse(game.soundManager.isMusicOn() || game.soundManager.isSoundOn());
		assertEquals(0f, game.soundManager.getVolume(), 0);
		assertFalse(music().isPlaying());
		playUntil(MenuScreen.class);
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void highScoresShowTheTableAndBackReturnsToTheMenu() {
		tap(toMenu().hsScoresButton);
		HighScoreScreen scores = playUntil(HighScoreScreen.class);
		play(1.1f);
		assertEquals("Master", scores._1PlaceText.getText().toString());
		assertEquals("30000", scores._1PlaceScore.getText().toString());
		assertEquals("Veteran", scores._2PlaceText.getText().toString());
		assertEquals("1000", scores._3PlaceScore.getText().toString());
		tap(scores.backButton);
		playUntil(MenuScreen.class);
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	/**
	 * The panel settles at y 50; a tap only starts the way out, and the menu follows about a
	 * second later.
	 */
	@Test
	public void aboutShowsThePanelAndATapReturnsToTheMenu() {
		tap(toMenu().aboutButton);
		AboutScreen about = playUntil(AboutScreen.class);
		play(1.1f);
		assertEquals(50, about.aboutPanelImg.getY(), 0.01f);
		tap(240, 400);
		assertSame(about, game.getScreen());
		play(1.1f);
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	/**
	 * Both banners go once ByeByeScreen runs, and only the tap finishes the activity.
	 */
	@Test
	public void byeByeHidesBothAdsAndATapEndsTheApplication() {
		tap(toMenu().exitButton);
		playUntil(ByeByeScreen.class);
		frame();
		assertEquals(View.GONE, visibility(1));
		assertEquals(View.GONE, visibility(2));
		assertFalse(activity.isFinishing());
		tap(240, 400);
		assertTrue(activity.isFinishing());
	}

	/**
	 * A 10-pixel drag left is expected to move the cannon 20 and fire its first bullet; after 1 s
	 * of fire the score is a positive multiple of 10, some aliens are gone, and alien [0][0] has
	 * stepped 15 right with a new image.
	 */
	@Test
	public void aWaveStepsTurnsAndDropsWhileTheDraggedCannonFiresAndScores() {
		GameScreen gameScr = toGame();
		assertEquals(States.GameInProgress, gameScr.gameProcessor.getState());
		assertEquals(49, visibleAliens(gameScr));
		assertTrue(gameScr.cannon.isVisible());
		Alien alien = gameScr.aliens[0][0];
		assertEquals(640, alien.getY(), 5);
		float x = alien.getX();
		Image frameImg = alien.alienImg;
		int cannonX = gameScr.cannon.getX();
		touch(MotionEvent.ACTION_DOWN, 240, 100);
		touch(MotionEvent.ACTION_MOVE, 230, 100);
		assertEquals(cannonX - 20, gameScr.cannon.getX());
		assertTrue(gameScr.cbullets[0].isVisible());
		play(1);
		touch(MotionEvent.ACTION_UP, 230, 100);
		assertTrue(gameScr.score > 0 && gameScr.score % 10 == 0);
		assertTrue(visibleAliens(gameScr) < 49);
		assertEquals(x + 15, alien.getX(), 0);
		assertNotSame(frameImg, alien.alienImg);
		// Once it turns, every alien moves left and the top row has dropped to about 620.
		for(int i = 0; i < 1000 && alien.getDx() > 0; i++) frame();
		for(Alien[] row : gameScr.aliens)
			for(Alien a : row) assertTrue(a.getDx() < 0);
		assertEquals(620, alien.getY(), 5);
	}

	/**
	 * Even with the surface resized to 720x1280, the cannon returns at stage x 200; one life goes,
	 * 4 to 3, and the state is still CannonLost at 2.8 s but running by about 3.2 s.
	 */
	@Test
	public void aHitCannonCostsALifeAndComesBackAfterThreeSeconds() {
		GameScreen gameScr = toGame();
		graphics.onSurfaceChanged(gl, 720, 1280);
		hitCannon(gameScr);
		assertEquals(States.CannonLost, gameScr.gameProcessor.getState());
		assertEquals(3, gameScr.lives);
		assertFalse(gameScr.cannon.isVisible());
		play(2.8f);
		assertEquals(States.CannonLost, gameScr.gameProcessor.getState());
		play(0.4f);
		assertEquals(States.GameInProgress, gameScr.gameProcessor.getState());
		assertTrue(gameScr.cannon.isVisible());
		assertEquals(200, gameScr.cannon.getX(), 0);
	}

	/**
	 * Back pressed and released pauses with the top banner, and a tap resumes and hides it; Back
	 * held down leaves to the menu between 0.4 and 0.7 s, with music again.
	 */
	@Test
	public void backPausesWithTheTopAdATouchResumesAndBackAgainLeavesToTheMenuWithMusic() {
		GameScreen gameScr = toGame();
		key(KeyEvent.ACTION_DOWN);
		key(KeyEvent.ACTION_UP);
		frame();
		assertEquals(States.Pause, gameScr.gameProcessor.getState());
		assertTrue(gameScr.pauseBanner.isVisible());
		assertEquals(View.VISIBLE, visibility(2));
		tap(240, 400);
		frame();
		assertEquals(States.GameInProgress, gameScr.gameProcessor.getState());
		assertEquals(View.GONE, visibility(2));
		key(KeyEvent.ACTION_DOWN);
		play(0.4f);
		assertSame(gameScr, game.getScreen());
		play(0.3f);
		assertTrue(game.getScreen() instanceof MenuScreen);
		key(KeyEvent.ACTION_UP);
		assertTrue(music().isPlaying());
	}

	/**
	 * controller.pause runs on the test thread, so a second thread draws frames, as the GL thread
	 * would, until that call has returned; after resume one frame shows the game paused.
	 */
	@Test
	public void theAppsPausePausesARunningGame() throws Exception {
		GameScreen gameScr = toGame();
		AtomicBoolean paused = new AtomicBoolean();
		Thread glThread = new Thread(() -> {
			while(!paused.get()) graphics.onDrawFrame(gl);
		});
		glThread.start();
		controller.pause();
		paused.set(true);
		glThread.join();
		controller.resume();
		frame();
		assertEquals(States.Pause, gameScr.gameProcessor.getState());
		assertTrue(gameScr.pauseBanner.isVisible());
	}

	/**
	 * With 5000 points and one life left, the hit ends the game; a tap opens EnterName, a second
	 * shows the name field and OK, and OK moves to HighScoreScreen with Ace third, stored while
	 * Master stays first.
	 */
	@Test
	public void aGoodScoreEntersItsNameIntoTheTableAndStoresIt() {
		GameScreen gameScr = toGame();
		gameScr.score = 5000;
		gameScr.lives = 1;
		hitCannon(gameScr);
		play(3.7f);
		assertEquals(States.GameOver, gameScr.gameProcessor.getState());
		tap(240, 400);
		assertEquals(States.EnterName, gameScr.gameProcessor.getState());
		assertTrue(gameScr.bestScoreBanner.isVisible());
		tap(240, 400);
		assertTrue(gameScr.nameInput.isVisible() && gameScr.inputNameOKButton.isVisible());
		gameScr.nameInput.setText("Ace");
		tap(gameScr.inputNameOKButton);
		assertTrue(game.getScreen() instanceof HighScoreScreen);
		graphics.onSurfaceChanged(gl, 480, 800);
		frame();
		assertArrayEquals(new int[] {30000, 10000, 5000}, game.bestScores);
		assertArrayEquals(new String[] {"Master", "Veteran", "Ace"}, game.bestScoreNames);
		assertEquals(5000, game.prefs.getScore3());
		assertEquals("Ace", game.prefs.getPlayer3());
		assertEquals("Master", game.prefs.getPlayer1());
		assertTrue(music().isPlaying());
	}

	/**
	 * plays counts requests since its last call: one at the start, none at volume 0, none with
	 * sound off at 0.4.
	 */
	@Test
	public void clipsPlayOnlyWithSoundOnAndVolumeAboveZero() throws Exception {
		playUntil(WelcomeScreen.class);
		String shot = "data/sounds/shot.mp3";
		SoundAndMusic sounds = game.soundManager;
		sounds.playSound(Sounds.shot);
		assertEquals(1, plays(shot));
		sounds.setVolume(0);
		sounds.playSound(Sounds.shot);
		assertEquals(0, plays(shot));
		sounds.setVolume(0.4f);
		sounds.setSoundOn(false);
		sounds.playSound(Sounds.shot);
		assertEquals(0, plays(shot));
	}

	/**
	 * The banner calls take effect only when a frame idles the main looper, so the top banner is
	 * still gone right after them.
	 */
	@Test
	public void adBannersChangeOnTheUiThread() {
		playUntil(WelcomeScreen.class);
		AlienRaidersMain.adHandler.adsShowTop(true);
		AlienRaidersMain.adHandler.adsShowBottom(true);
		assertEquals(View.GONE, visibility(2));
		frame();
		assertEquals(View.VISIBLE, visibility(1));
		assertEquals(View.VISIBLE, visibility(2));
		AlienRaidersMain.adHandler.adsShowTop(false);
		frame();
		assertEquals(View.GONE, visibility(2));
		assertEquals(View.VISIBLE, visibility(1));
	}
}
