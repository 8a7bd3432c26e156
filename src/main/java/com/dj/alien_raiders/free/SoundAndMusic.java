/*
 * Holds the game's sound effects and looping background music taken from game.manager, plus the
 * sound-on, music-on and volume settings that decide whether anything plays. Effects and music
 * commands both go through playSound, where each setting is checked separately. Until the setters
 * run, soundOn, musicOn and volume keep their defaults (false, false, 0), so playSound does
 * nothing.
 */
package com.dj.alien_raiders.free;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundAndMusic {
	
	AlienRaidersMain game;
	
	enum Sounds{
		/**
		 * alienStep, levelEnd and winner have no case in playSound, so they play nothing.
		 */
		alienStep, shot, explosion, click, levelEnd, winner, nuke, bgMusicPlay, bgMusicStop
	}
	private Sound shotSound, explosionSound, clickSound, nukeSound;
	private Music bgMusic;
	private boolean soundOn, musicOn;
	private float volume;
	
	public SoundAndMusic(AlienRaidersMain game){
		this.game = game;
	}//end constructor
	
	/**
	 * Run after game.manager has loaded these files and before playSound, setVolume or
	 * setMusicOn(false), which use the fields.
	 */
	public void load(){
		shotSound = game.manager.get("data/sounds/shot.mp3", Sound.class);
		explosionSound = game.manager.get("data/sounds/explosion.mp3", Sound.class);
		nukeSound = game.manager.get("data/sounds/nuke.mp3", Sound.class);
		clickSound = game.manager.get("data/sounds/click.mp3", Sound.class);
		bgMusic = game.manager.get("data/sounds/eyesgonewrong.mp3", Music.class);
		bgMusic.setLooping(true);
	}
	public void playSound(Sounds sound){
		// Effects play at the stored volume; a volume of 0 skips them entirely instead of playing
		// silently.
		if(soundOn && volume>0){
			switch (sound){
			case shot:
				shotSound.play(volume);
				break;
			case explosion:
				explosionSound.play(volume);
				break;
			case click:
				clickSound.play(volume);
				break;
			case nuke:
				nukeSound.play(volume);
				break;
			default:
				break;
			}
		}
		
		// Music commands are ignored when music is off, and bgMusicPlay also when volume is 0.
		// Turning music off already stops it in setMusicOn.
		if(musicOn && (volume>0 || sound == Sounds.bgMusicStop)){
			switch (sound){
			case bgMusicPlay:
				bgMusic.setVolume(volume);
				bgMusic.play();
				break;
			case bgMusicStop:
				bgMusic.stop();
				break;
			default:
				break;
			}
		}
		
		
	}
	
	public void setVolume(float volume){
		this.volume = volume;
		// Uses bgMusic, so load has to run before this.
		bgMusic.setVolume(volume);
	}
	
	public void setSoundOn(boolean soundOn){
		this.soundOn = soundOn;
	}
	
	public void setMusicOn(boolean musicOn){
		this.musicOn = musicOn;
		if(!this.musicOn){
			bgMusic.stop();
		}
	}
	public boolean isSoundOn(){
		return this.soundOn;
	}
	
	public boolean isMusicOn(){
		return this.musicOn;
	}

	public float getVolume() {
		return this.volume;
	}

	/**
	 * Releases every asset load fetched, so none of them may be used after this call.
	 */
	public void dispose() {
		shotSound.dispose();
		explosionSound.dispose();
		clickSound.dispose();
		nukeSound.dispose();
		bgMusic.dispose();
		
		
	}
	
}//end class
