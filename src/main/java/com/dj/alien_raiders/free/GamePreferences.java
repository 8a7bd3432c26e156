package com.dj.alien_raiders.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Wrapper over the stored preferences. init must run before any other method, otherwise getPrefs
 * is null.
 */
public class GamePreferences
{
    private Preferences getPrefs;
    private static final String NAME = "alienraiders";
    private static final String SOUND_EN = "sound.enabled";
    private static final String MUSIC_EN = "music.enabled";
    private static final String VOLUME = "volume";
    private static final String BEST_SCORE_1 = "bestscore.1";
    private static final String BEST_SCORE_2 = "bestscore.2";
    private static final String BEST_SCORE_3 = "bestscore.3";
    private static final String PLAYER_NAME_1 = "player.1";
    private static final String PLAYER_NAME_2 = "player.2";
    private static final String PLAYER_NAME_3 = "player.3";
    
    public void init()
    {
        getPrefs = Gdx.app.getPreferences(NAME);
    }
    
    public boolean isSoundEn()
    {
        // Sound and music default to enabled, and volume defaults to 0.5, until they are saved.
        return getPrefs.getBoolean(SOUND_EN, true);
    }
    
    public void setSoundEn(boolean se)
    {
        getPrefs.putBoolean(SOUND_EN, se);
        // Every setter flushes at once, so each change is written to storage straight away.
        getPrefs.flush();
    }
    
    public boolean isMusicEn()
    {
        return getPrefs.getBoolean(MUSIC_EN, true);
    }
    
    public void setMusicEn(boolean me)
    {
        getPrefs.putBoolean(MUSIC_EN, me);
        getPrefs.flush();
    }
    
    public float getVolume()
    {
        return getPrefs.getFloat(VOLUME, 0.5f);
    }
    
    public void setVolume(float v)
    {
        getPrefs.putFloat(VOLUME, v);
        getPrefs.flush();
    }
    
    public int getScore1()
    {
        // An unsaved score reads as 0. Scores and names sit in three numbered slots; keeping each
        // score paired with its name is the caller's job.
        return getPrefs.getInteger(BEST_SCORE_1);
    }
    
    public void setScore1(int s)
    {
        getPrefs.putInteger(BEST_SCORE_1, s);
        getPrefs.flush();
    }
    
    public int getScore2()
    {
        return getPrefs.getInteger(BEST_SCORE_2);
    }
    
    public void setScore2(int s)
    {
        getPrefs.putInteger(BEST_SCORE_2, s);
        getPrefs.flush();
    }
    
    public int getScore3()
    {
        return getPrefs.getInteger(BEST_SCORE_3);
    }
    
    public void setScore3(int s)
    {
        getPrefs.putInteger(BEST_SCORE_3, s);
        getPrefs.flush();
    }
    
    public String getPlayer1()
    {
        return getPrefs.getString(PLAYER_NAME_1);
    }
    
    public void setPlayer1(String p)
    {
        getPrefs.putString(PLAYER_NAME_1, p);
        getPrefs.flush();
    }
    
    public String getPlayer2()
    {
        return getPrefs.getString(PLAYER_NAME_2);
    }
    
    public void setPlayer2(String p)
    {
        getPrefs.putString(PLAYER_NAME_2, p);
        getPrefs.flush();
    }
    
    public String getPlayer3()
    {
        return getPrefs.getString(PLAYER_NAME_3);
    }
    
    public void setPlayer3(String p)
    {
        getPrefs.putString(PLAYER_NAME_3, p);
        getPrefs.flush();
    }
}
