package com.dj.alien_raiders.free;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.IntArray;

/**
 * Robolectric is the phone: it builds MainActivity, and this class does what the phone's GL
 * thread would do (the surface callbacks with a GL10 that draws nothing, a frame per 16 ms of
 * Robolectric's clock), dispatches touches and the Back key to the game view, and reads the
 * screen the game shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GdxShadows.Matrix4Shadow.class, GdxShadows.BufferUtilsShadow.class, GdxShadows.Gdx2DPixmapShadow.class})
public abstract class AndroidGameTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;
	ViewGroup layout;
	View gameView;
	AndroidGraphics graphics;
	GL10 gl;
	AlienRaidersMain game;

	@Before
	public void startActivity() throws Exception {
		GdxNativesLoader.disableNativesLoading = true;
		MathUtils.random.setSeed(1);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		gameView = layout.getChildAt(0);
		graphics = (AndroidGraphics) activity.getGraphics();
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> method.getReturnType() == boolean.class ? false
						: method.getReturnType() == int.class ? 0 : null);
		Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
		setupGL.setAccessible(true);
		setupGL.invoke(graphics, gl);
		graphics.onSurfaceChanged(gl, 480, 800);
		game = (AlienRaidersMain) activity.getApplicationListener();
	}

	/** one frame, 16 ms after the last **/
	void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		if(game.getScreen() instanceof LoadingScreen) sleep();
		graphics.onDrawFrame(gl);
	}

	private static void sleep() {
		try {
			Thread.sleep(1);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	void play(float seconds) {
		for(int i = 0; i < seconds * 62.5f; i++) frame();
	}

	/** frames until the game shows a screen of this class **/
	<T> T playUntil(Class<T> screen) {
		for(int i = 0; i < 10000 && !screen.isInstance(game.getScreen()); i++) frame();
		return screen.cast(game.getScreen());
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 800 - y, 0));
		frame();
	}

	/** a tap at this point of the 480x800 stage **/
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void tap(Actor actor) {
		tap(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2);
	}

	void key(int action) {
		gameView.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
		frame();
	}

	Music music() {
		return game.manager.get("data/sounds/eyesgonewrong.mp3", Music.class);
	}

	/** how often the sound has played since the last call, as Android's SoundPool was asked **/
	int plays(String sound) throws Exception {
		Sound clip = game.manager.get(sound, Sound.class);
		Field streamIds = clip.getClass().getDeclaredField("streamIds");
		streamIds.setAccessible(true);
		IntArray ids = (IntArray) streamIds.get(clip);
		int plays = ids.size;
		ids.clear();
		return plays;
	}

	int visibility(int child) {
		return layout.getChildAt(child).getVisibility();
	}

	int visibleAliens(GameScreen gameScr) {
		int visible = 0;
		for(Alien[] row : gameScr.aliens)
			for(Alien alien : row) if(alien.isVisible()) visible++;
		return visible;
	}

	/** a ship bullet on the cannon, and the frame that finds the hit **/
	void hitCannon(GameScreen gameScr) {
		gameScr.sbullets[0].setXY(gameScr.cannon.getX() + 30, gameScr.cannon.getY() + 10);
		gameScr.sbullets[0].setVisible(true);
		frame();
		frame();
	}

	/** from the start through the intro to the menu, its buttons in place **/
	MenuScreen toMenu() {
		playUntil(WelcomeScreen.class);
		play(5.1f);
		tap(240, 400);
		MenuScreen menu = playUntil(MenuScreen.class);
		play(1.1f);
		return menu;
	}

	/** from the menu into the first wave, with the aliens and the cannon shown **/
	GameScreen toGame() {
		tap(toMenu().playButton);
		GameScreen gameScr = playUntil(GameScreen.class);
		play(5);
		return gameScr;
	}
}
