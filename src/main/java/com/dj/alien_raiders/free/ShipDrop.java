/*
 * Defines a projectile, a subclass of Bullet, that can end in one of two explosions. In a nuke
 * explosion, two enlarging, fading images are centred on the drop and a particle effect plays. A
 * normal explosion shows one smaller image. After nukeExplosion, monitorNukeExplosion has to be
 * called repeatedly: it keeps nukeExpRect matched to the first nuke image and clears nukeExpActive
 * once that image's actions finish.
 */
package com.dj.alien_raiders.free;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ShipDrop extends Bullet {
	/**
	 * Both nuke images are 100 by 100 and start hidden; only index 0 drives nukeExpRect and the
	 * end-of-explosion check.
	 */
	Image nukeExpImg[] = new Image[2];
	Image normalExpImg;
	Rectangle nukeExpRect;
	private boolean nukeExpActive = false;
	private ParticleEffect explosionEffect = new ParticleEffect();
	public ExplosionEffect explosion;


	public ShipDrop(float x, float y, float dx, float dy, int width, int height, int type, AlienRaidersMain game) {
		super(x, y, dx, dy, width, height, type, game);
		
		/*
		 * Create Nuke explosion images
		 */
		for(int i=0; i<2; i++){
			nukeExpImg[i] = new Image(game.graphs.getDrawable("nukeexplosion"));
			nukeExpImg[i].setSize(100, 100);
			nukeExpImg[i].setVisible(false);
			
		}
		normalExpImg = new Image(game.graphs.getDrawable("explosion"));
		normalExpImg.setSize(width, height);
		normalExpImg.setVisible(false);
		// A zero-size rectangle stands in as nukeExpRect whenever no nuke explosion is active.
		nukeExpRect = new Rectangle(300,0,0,0);
		//load explosion particle effect
		explosionEffect.load(Gdx.files.internal("data/effects/nuke_explosion.p"), 
				Gdx.files.internal("data/effects"));
		
		explosion = new ExplosionEffect(explosionEffect);
		
	}//constructor
	
	
	public void nukeExplosion(){
		
		for(int i=0; i<2; i++){
			nukeExpImg[i].setScale(0);
			nukeExpImg[i].setColor(1, 1, 1, 1);
			// The origin sits at the centre so scaling grows outward, and the position subtracts
			// half the size (50) so the image is centred on the drop's x and y.
			nukeExpImg[i].setOrigin(nukeExpImg[i].getWidth()/2, nukeExpImg[i].getHeight()/2);
			nukeExpImg[i].setVisible(true);
			nukeExpImg[i].setPosition(x-nukeExpImg[i].getWidth()/2, y-nukeExpImg[i].getHeight()/2);
		}
		// Image 0's scale runs 2s and its fade runs 1.5s, so its parallel action ends at 2s; image
		// 1 also ends at 2s (scale 1s, fade 2s).
		nukeExpImg[0].addAction(parallel(scaleTo(3, 3, 2), fadeOut(1.5f)));
		nukeExpImg[1].addAction(parallel(scaleTo(4, 4, 1), fadeOut(2)));
		
		nukeExpActive = true;
		game.soundManager.playSound(SoundAndMusic.Sounds.nuke);
		
		//play explosion particle effect
		explosion.setPosition(x, y);
		explosion.play();
	}
	
	public void monitorNukeExplosion(){
		
		if(nukeExpActive){
			// setScale does not change getWidth or getHeight, so this rectangle keeps the unscaled
			// 100 by 100 size at image 0's position.
			nukeExpRect.set(nukeExpImg[0].getX(), nukeExpImg[0].getY(), nukeExpImg[0].getWidth(), nukeExpImg[0].getHeight());
		}else{
			
			nukeExpRect = new Rectangle(300,0,0,0);
		}
		
		// This check comes after the rectangle update, so on the call where the action finishes
		// the rectangle still holds image 0's bounds; the next call resets it.
		if(nukeExpImg[0].getActions().size==0){//that is, if no action is running, the nuke explosion is over
			
			nukeExpActive = false;
		}
	}
	public void normalExplosion(){
		normalExpImg.setScale(0);
		normalExpImg.setColor(1, 1, 1, 1);
		normalExpImg.setOrigin(normalExpImg.getWidth()/2, normalExpImg.getHeight()/2);
		// Unlike the nuke images, this image's corner is placed at x and y rather than centred
		// there.
		normalExpImg.setPosition(x, y);
		normalExpImg.setVisible(true);
		normalExpImg.addAction(parallel(scaleTo(2, 2, 0.5f), fadeOut(2f)));
		game.soundManager.playSound(SoundAndMusic.Sounds.explosion);
	}//end normalExplosion method
}//end class
