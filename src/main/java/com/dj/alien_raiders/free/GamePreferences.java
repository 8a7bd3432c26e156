/*
 * Keeps sound, music and volume settings and three best scores with player names in one named
 * libGDX preference store. Each setter flushes straight away, so every change is written to
 * storage on its own. The getters fall back to sound and music on and volume 0.5. Scores and names
 * fall back to the libGDX defaults of 0 and an empty string.
 */
package com.dj.alien_raiders.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Wrapper over the stored preferences. init must run before any other method, otherwise prefs
 * is null.
 */
public class GamePreferences
{
    private Preferences prefs;
    /**
     * Name of the store. Changing it reads from a different store, so saved settings and scores
     * would no longer be found.
     */
    private static final String NAME = "alienraiders";
    private static final String SOUND_EN = "sound.enabled";
    private static final String MUSIC_EN = "music.enabled";
    private static final String VOLUME = "volume";
    /**
     * Each rank has its own key. Nothing here keeps the three scores in order; callers decide
     * which slot to write.
     */
    private static final String BEST_SCORE_1 = "bestscore.1";
    private static final String BEST_SCORE_2 = "bestscore.2";
    private static final String BEST_SCORE_3 = "bestscore.3";
    private static final String PLAYER_NAME_1 = "player.1";
    private static final String PLAYER_NAME_2 = "player.2";
    private static final String PLAYER_NAME_3 = "player.3";
    
    public void init()
    {
        prefs = Gdx.app.getPreferences(NAME);
    }
    
    public boolean isSoundEn()
    {
        return prefs.getBoolean(SOUND_EN, true);
    }
    
    public void setSoundEn(boolean se)
    {
        prefs.putBoolean(SOUND_EN, se);
        // Writes at once, so a batch of setter calls makes one write each.
        prefs.flush();
    }
    
    public boolean isMusicEn()
    {
        return prefs.getBoolean(MUSIC_EN, true);
    }
    
    public void setMusicEn(boolean me)
    {
        prefs.putBoolean(MUSIC_EN, me);
        prefs.flush();
    }
    
    public float getVolume()
    {
        return prefs.getFloat(VOLUME, 0.5f);
    }
    
    public void setVolume(float v)
    {
        prefs.putFloat(VOLUME, v);
        prefs.flush();
    }
    
    public int getScore1()
    {
        return prefs.getInteger(BEST_SCORE_1);
    }
    
    public void setScore1(int s)
    {
        prefs.putInteger(BEST_SCORE_1, s);
        prefs.flush();
    }
    
    public int getScore2()
    {
        return prefs.getInteger(BEST_SCORE_2);
    }
    
    public void setScore2(int s)
    {
        prefs.putInteger(BEST_SCORE_2, s);
        prefs.flush();
    }
    
    public int getScore3()
    {
        return prefs.getInteger(BEST_SCORE_3);
    }
    
    public void setScore3(int s)
    {
        prefs.putInteger(BEST_SCORE_3, s);
        prefs.flush();
    }
    
    public String getPlayer1()
    {
        return prefs.getString(PLAYER_NAME_1);
    }
    
    public void setPlayer1(String p)
    {
        prefs.putString(PLAYER_NAME_1, p);
        prefs.flush();
    }
    
    public String getPlayer2()
    {
        return prefs.getString(PLAYER_NAME_2);
    }
    
    public void setPlayer2(String p)
    {
        prefs.putString(PLAYER_NAME_2, p);
        prefs.flush();
    }
    
    public String getPlayer3()
    {
        return prefs.getString(PLAYER_NAME_3);
    }
    
    public void setPlayer3(String p)
    {
        prefs.putString(PLAYER_NAME_3, p);
        prefs.flush();
    }
}
