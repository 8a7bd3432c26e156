/*
 * Checks the rules the game's jobs rest on: saved preferences over defaults, the music switches,
 * bullet flight, alien turning, hits and scores, the cannon's bounds, step timing, waves and the
 * high-score table. Most tests reach a running wave through toGame, then set positions and flags
 * on aliens, bullets and the ship directly, so one or two frames decide the outcome. The rest
 * build a GameScreen or Bullet by hand after loading reaches WelcomeScreen, once the atlas their
 * constructors draw from is loaded.
 */
package com.dj.alien_raiders.free;

import static org.junit.Assert.*;

import java.lang.reflect.Method;

import org.junit.Test;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.math.Rectangle;
import com.dj.alien_raiders.free.GameProcessor.States;
import com.dj.alien_raiders.free.SoundAndMusic.Sounds;

/** The rules that the jobs rest on, where a fault would hide. **/
public class GameRulesTest extends AndroidGameTest {

	/**
	 * Values saved to the same preference file before loading must replace the defaults: 900 and
	 * Ann over 30000 and Master, sound off, volume 0.2 instead of 0.5.
	 */
	@Test
	public void loadingTakesSavedScoresAndSettingsOverTheDefaults() {
		activity.getSharedPreferences("alienraiders", Context.MODE_PRIVATE).edit().putInt("bestscore.1", 900)
				.putString("player.1", "Ann").putBoolean("sound.enabled", false).putFloat("volume", 0.2f).commit();
		playUntil(WelcomeScreen.class);
		assertEquals(900, game.bestScores[0]);
		assertEquals("Ann", game.bestScoreNames[0]);
		assertFalse(game.soundManager.isSoundOn());
		assertEquals(0.2f, game.soundManager.getVolume(), 0);
	}

	/**
	 * With music off, or with music on at volume 0, bgMusicPlay leaves the music stopped; while it
	 * plays, setVolume reaches it at once.
	 */
	@Test
	public void theMusicFollowsMusicOnOffAndTheVolume() {
		playUntil(WelcomeScreen.class);
		SoundAndMusic sounds = game.soundManager;
		sounds.setVolume(0.3f);
		sounds.playSound(Sounds.bgMusicStop);
		assertFalse(music().isPlaying());
		sounds.playSound(Sounds.bgMusicPlay);
		assertTrue(music().isPlaying());
		assertEquals(0.3f, music().getVolume(), 0);
		sounds.setVolume(0);
		assertEquals(0, music().getVolume(), 0);
		sounds.playSound(Sounds.bgMusicStop);
		assertFalse(music().isPlaying());
		sounds.setMusicOn(false);
		assertFalse(music().isPlaying());
		sounds.playSound(Sounds.bgMusicPlay);
		assertFalse(music().isPlaying());
		sounds.setMusicOn(true);
		sounds.setVolume(0);
		sounds.playSound(Sounds.bgMusicPlay);
		assertFalse(music().isPlaying());
	}

	/**
	 * Traced for dt 0.1: the cannon bullet climbs 63 from 700 to 763, so its rectangle spans 763
	 * to 783 and holds the point at 780; the next step reaches 826, above 800, which hides it and
	 * parks its rectangle; a hidden bullet stops moving, so 826 stays.
	 */
	@Test
	public void bulletsFlyByTheirTypeAndHideOnceOffTheField() {
		playUntil(WelcomeScreen.class);
		Bullet up = new Bullet(100, 700, 0, 630, 11, 20, 0, game);
		up.setVisible(true);
		up.Update(0.1f);
		assertEquals(763, up.getY(), 0.01f);
		assertEquals(763, up.bulletImg.getY(), 0.01f);
		assertTrue(up.bulletRect.overlaps(new Rectangle(105, 780, 1, 1)));
		up.Update(0.1f);
		assertFalse(up.isVisible() || up.bulletImg.isVisible());
		assertFalse(up.bulletRect.overlaps(new Rectangle(0, 0, 480, 800)));
		up.Update(0.1f);
		assertEquals(826, up.getY(), 0.01f);

		// The alien bullet falls 19 to -9 and stays visible, as -9 + 20 = 11 is not below zero; at
		// -28 its top is at -8 and it hides.
		Bullet down = new Bullet(100, 10, 0, 190, 11, 20, 1, game);
		down.setVisible(true);
		down.Update(0.1f);
		assertEquals(-9, down.getY(), 0.01f);
		assertTrue(down.isVisible());
		down.Update(0.1f);
		assertFalse(down.isVisible());

		// The fan bullet drifts 40 left to -30 and falls 29 to 371; its right side at -30 + 11 =
		// -19 is off the field, so it hides in the same step.
		Bullet fan = new Bullet(10, 400, -400, 290, 11, 20, 2, game);
		fan.setVisible(true);
		fan.Update(0.1f);
		assertEquals(-30, fan.getX(), 0.01f);
		assertEquals(371, fan.getY(), 0.01f);
		assertFalse(fan.isVisible());
	}

	/**
	 * A visible alien at x 430 is expected to step to 445, drop to 275 and turn its speed
	 * negative, while a hidden one at the same spot does not turn; the next move brings it to 430
	 * at y 280 with the turn flag cleared.
	 */
	@Test
	public void anAlienTurnsAndDropsAtTheEdgeOnlyWhileVisible() {
		playUntil(WelcomeScreen.class);
		GameScreen gameScr = new GameScreen(game);
		gameScr.show();
		Alien alien = gameScr.aliens[0][0], hidden = gameScr.aliens[1][0];
		alien.setXY(430, 300);
		hidden.setXY(430, 300);
		alien.setVisible(true);
		alien.move(0);
		hidden.move(0);
		assertEquals(445, alien.getX(), 0);
		assertEquals(275, alien.getY(), 0);
		assertTrue(alien.isDirectionChanged() && alien.getDx() < 0);
		assertFalse(hidden.isDirectionChanged() || hidden.getDx() < 0);
		alien.move(0);
		assertEquals(430, alien.getX(), 0);
		assertEquals(280, alien.getY(), 0);
		assertFalse(alien.isDirectionChanged());
	}

	/**
	 * setXY on a hidden bullet leaves its rectangle parked, so the alien under it stays unhit;
	 * once the bullet shows, one Update hides both, and isHit reads true only once.
	 */
	@Test
	public void onlyAVisibleCannonBulletKillsAnAlienAndIsSpent() {
		playUntil(WelcomeScreen.class);
		GameScreen gameScr = new GameScreen(game);
		gameScr.show();
		Alien alien = gameScr.aliens[0][0];
		Bullet bullet = gameScr.cbullets[0];
		alien.setXY(200, 300);
		alien.setVisible(true);
		alien.Update();
		bullet.setXY(210, 310);
		alien.Update();
		assertTrue(alien.isVisible());
		assertFalse(alien.isHit());
		bullet.setVisible(true);
		alien.Update();
		assertFalse(alien.isVisible() || bullet.isVisible());
		assertTrue(alien.isHit());
		assertFalse(alien.isHit());
	}

	/**
	 * Dragging to either edge stops the cannon at margin - 30 on the left and 510 - margin - 80 on
	 * the right.
	 */
	@Test
	public void theDraggedCannonStaysOnTheField() {
		GameScreen gameScr = toGame();
		touch(MotionEvent.ACTION_DOWN, 240, 100);
		touch(MotionEvent.ACTION_MOVE, 0, 100);
		assertEquals(game.margin - 30, gameScr.cannon.getX());
		touch(MotionEvent.ACTION_MOVE, 479, 100);
		assertEquals(510 - game.margin - 80, gameScr.cannon.getX());
	}

	/**
	 * A ship bullet placed on the cannon but never shown must not cost it; a visible drop at y 30
	 * over the cannon does, showing the ground explosion.
	 */
	@Test
	public void theCannonIsHitByALowDropButNotByAHiddenBullet() {
		GameScreen gameScr = toGame();
		gameScr.sbullets[0].setXY(gameScr.cannon.getX() + 30, gameScr.cannon.getY() + 10);
		frame();
		frame();
		assertEquals(States.GameInProgress, gameScr.gameProcessor.getState());
		gameScr.shipDrop.setXY(gameScr.cannon.getX() + 20, 30);
		gameScr.shipDrop.setVisible(true);
		frame();
		frame();
		assertEquals(States.CannonLost, gameScr.gameProcessor.getState());
		assertTrue(gameScr.cannon.gndExplosion.isVisible());
	}

	/**
	 * Hits on row 3, columns 0, 2 and 4, are expected to score 50, 30 and 10; the ship, shown with
	 * its fan and drop flagged active, adds 200 for 290. After that a cannon bullet climbs 77.5 in
	 * 0.1 s from 100, a speed of 775 against the 630 used in the flight test.
	 */
	@Test
	public void hitsScoreByAlienTypeAndAShipKillScores200AndSpeedsTheCannonBullets() {
		GameScreen gameScr = toGame();
		for(int column : new int[] {0, 2, 4}) {
			Alien alien = gameScr.aliens[3][column];
			shoot(gameScr, alien.getX() + 10, alien.getY() + 10);
		}
		play(0.35f);
		assertEquals(50 + 30 + 10, gameScr.score);
		gameScr.sShotActive = gameScr.sDropActive = true;
		gameScr.ship.setVisible(true);
		gameScr.ship.setX(200);
		shoot(gameScr, gameScr.ship.getX() + 30, gameScr.ship.getY() - 5);
		play(0.35f);
		assertEquals(290, gameScr.score);
		Bullet bullet = gameScr.cbullets[1];
		bullet.setXY(0, 100);
		bullet.setVisible(true);
		bullet.Update(0.1f);
		assertEquals(177.5f, bullet.getY(), 0.01f);
	}

	/**
	 * Shows the first cannon bullet on the point; the two frames let the game find the hit.
	 */
	private void shoot(GameScreen gameScr, float x, float y) {
		gameScr.cbullets[0].setXY(x, y);
		gameScr.cbullets[0].setVisible(true);
		frame();
		frame();
	}

	/**
	 * A drop hit at the height of alien [6][6] shows the first nuke frame and kills that alien
	 * with no normal explosion; a drop hit at y 60 shows the normal one.
	 */
	@Test
	public void aDropShotHighIsANukeThatKillsAliensAndShotLowANormalExplosion() {
		GameScreen gameScr = toGame();
		Alien alien = gameScr.aliens[6][6];
		shootDrop(gameScr, alien.getX() + 40, alien.getY());
		assertTrue(gameScr.shipDrop.nukeExpImg[0].isVisible());
		assertFalse(alien.isVisible());
		assertFalse(gameScr.shipDrop.normalExpImg.isVisible());
		shootDrop(gameScr, 100, 60);
		assertTrue(gameScr.shipDrop.normalExpImg.isVisible());
	}

	/**
	 * The second cannon bullet goes 5 right of and 10 above the drop's corner, so the next frames
	 * find the hit.
	 */
	private void shootDrop(GameScreen gameScr, float x, float y) {
		gameScr.shipDrop.setXY(x, y);
		gameScr.shipDrop.setVisible(true);
		gameScr.cbullets[1].setXY(x + 5, y + 10);
		gameScr.cbullets[1].setVisible(true);
		frame();
		frame();
	}

	/**
	 * Up to 1000 frames each for the fan and then the drop to start; every fan bullet must show
	 * with the ship.
	 */
	@Test
	public void theShipCrossesFiringAFanOfFiveAndLettingADropFall() {
		GameScreen gameScr = toGame();
		for(int i = 0; i < 1000 && !gameScr.sShotActive; i++) frame();
		assertTrue(gameScr.ship.isVisible());
		for(Bullet bullet : gameScr.sbullets) assertTrue(bullet.isVisible());
		for(int i = 0; i < 1000 && !gameScr.sDropActive; i++) frame();
		assertTrue(gameScr.shipDrop.isVisible());
	}

	/**
	 * With all 49 aliens a step takes 1 s; leaving only column 0, 7 aliens, is expected to cut it
	 * to 7/49 s, about 0.143.
	 */
	@Test
	public void theFormationStepsFasterAsAliensDie() {
		GameScreen gameScr = toGame();
		assertEquals(1f, gameScr.moveTime, 0.001f);
		for(Alien[] row : gameScr.aliens)
			for(int j = 1; j < 7; j++) row[j].setVisible(false);
		play(0.9f);
		assertEquals(7 / 49f, gameScr.moveTime, 0.001f);
	}

	/**
	 * An alien at y 30 ends the game without taking a life, 4 stays 4, and shows the top banner; a
	 * later tap returns to the menu with music.
	 */
	@Test
	public void anAlienDownEndsTheGameAndALowScoreGoesBackToTheMenuWithMusic() {
		GameScreen gameScr = toGame();
		gameScr.aliens[3][6].setY(30);
		play(0.9f);
		assertEquals(States.GameOver, gameScr.gameProcessor.getState());
		assertEquals(4, gameScr.lives);
		assertEquals(View.VISIBLE, visibility(2));
		play(0.5f);
		tap(240, 400);
		assertTrue(game.getScreen() instanceof MenuScreen);
		assertTrue(music().isPlaying());
	}

	/**
	 * Clearing every alien shows the banner, the top ad and a countdown in adTimerLabel, during
	 * which a tap is ignored; once the label asks for a touch, a tap starts wave 2 with 5 lives
	 * and the ad gone, and after the get-ready time all 49 aliens stand near y 630, against about
	 * 640 in the first wave.
	 */
	@Test
	public void aClearedWaveWaitsFourSecondsThenStartsALowerWaveWithALifeMore() {
		GameScreen gameScr = toGame();
		for(Alien[] row : gameScr.aliens)
			for(Alien alien : row) alien.setVisible(false);
		play(0.9f);
		assertEquals(States.WaveCompleted, gameScr.gameProcessor.getState());
		assertTrue(gameScr.waveCompletedBanner.isVisible());
		assertEquals(View.VISIBLE, visibility(2));
		assertEquals("2", gameScr.adTimerLabel.getText().toString());
		tap(240, 400);
		assertEquals(States.WaveCompleted, gameScr.gameProcessor.getState());
		play(3.7f);
		assertEquals("TOUCH TO CONTINUE", gameScr.adTimerLabel.getText().toString());
		tap(240, 400);
		assertEquals(5, gameScr.lives);
		assertEquals(2, gameScr.waveNo);
		assertEquals(View.GONE, visibility(2));
		play(3.7f);
		assertEquals(States.GameInProgress, gameScr.gameProcessor.getState());
		assertEquals(49, visibleAliens(gameScr));
		assertEquals(630, gameScr.aliens[0][0].getY(), 5);
	}

	/**
	 * OKTouched is private, so reflection calls it. Each case resets the table to 30000, 10000,
	 * 1000 and enters one score: 40000 with an empty name goes first as ???, 30000 ties Master and
	 * goes above it, 20000 goes second, and 5000 takes third from Recruit, whose 1000 drops off;
	 * the stored second score and third name must follow.
	 */
	@Test
	public void scoresEnterTheTableByRankATieAboveAndAnEmptyNameAsQuestionMarks() throws Exception {
		GameScreen gameScr = toGame();
		Method ok = GameScreen.class.getDeclaredMethod("OKTouched");
		ok.setAccessible(true);
		int[][] tables = {{40000, 40000, 30000, 10000}, {30000, 30000, 30000, 10000},
				{20000, 30000, 20000, 10000}, {5000, 30000, 10000, 5000}};
		String[][] names = {{"", "???", "Master", "Veteran"}, {"P", "P", "Master", "Veteran"},
				{"P", "Master", "P", "Veteran"}, {"P", "Master", "Veteran", "P"}};
		for(int k = 0; k < 4; k++) {
			game.bestScores = new int[] {30000, 10000, 1000};
			game.bestScoreNames = new String[] {"Master", "Veteran", "Recruit"};
			gameScr.score = tables[k][0];
			gameScr.nameInput.setText(names[k][0]);
			ok.invoke(gameScr);
			assertArrayEquals(new int[] {tables[k][1], tables[k][2], tables[k][3]}, game.bestScores);
			assertArrayEquals(new String[] {names[k][1], names[k][2], names[k][3]}, game.bestScoreNames);
			assertEquals(tables[k][2], game.prefs.getScore2());
			assertEquals(names[k][3], game.prefs.getPlayer3());
		}
	}
}
