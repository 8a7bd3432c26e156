/*
 * Animates a fixed set of 15 background stars. sampleStars places each star at random and queues
 * staggered fade-ins. update adds the frame time and resamples after more than 10 seconds. It also
 * gives any star with no running action a fade-out after one second. addActors must put the stars
 * on the stage, whose act drives the fades.
 */
package com.dj.alien_raiders.free;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class GameScrStars  //class for animation of background stars
{
    final int STARS_COUNT = 15;
    final int STAR_WIDTH = 7;
    final int STAR_HEIGHT = 7;
    final float SAMPLE_TIME = 10.0f;
    float helpTimer = 0.0f;
    Image[] stars;
    
    AlienRaidersMain game;
    Stage stage;
    
    public GameScrStars(AlienRaidersMain game, Stage stage)
    {
        stars = new Image[STARS_COUNT];
        this.game = game;
        this.stage = stage;
        
        for(int i = 0; i < STARS_COUNT; i++)
        {
            stars[i] = new Image(game.graphs.getDrawable("star2"));
            stars[i].setSize(STAR_WIDTH, STAR_HEIGHT);
            // Alpha 0 so each star stays invisible until its queued fade-in runs.
            stars[i].setColor(1, 1, 1, 0);
        }
        sampleStars();
    }
    
    public void update(float dt)
    {
        helpTimer += dt;
        if(helpTimer > SAMPLE_TIME)
        {
            // sampleStars resets helpTimer, which starts the next 10 second period.
            sampleStars();
        }
        
        for(int i = 0; i < STARS_COUNT; i++)
        {
            if(stars[i].getActions().size == 0) //if action on particular star is finished -> make it fade out
            {
                stars[i].addAction(Actions.sequence(Actions.delay(1), Actions.fadeOut(1)));
            }
        }
    }
    
    public void sampleStars()
    {
        int x, y;
        float time = 0;
        helpTimer = 0;
        for(int i = 0; i < STARS_COUNT; i++)
        {
            x = MathUtils.random(1, (int) stage.getWidth());
            // Keeps stars at least 60 pixels above the bottom of the stage.
            y = MathUtils.random(60, (int) stage.getHeight());
            stars[i].setPosition(x, y);
            // Adds to any actions the star already has rather than replacing them. The stagger
            // means the 15th star starts after 3.5 s and is fully shown at 4.5 s.
            stars[i].addAction(Actions.sequence(Actions.delay(time), Actions.fadeIn(1)));
            time += 0.25f; //stagger the fade-in of consecutive stars
        }
    }
    
    public void addActors()
    {
        for(int i = 0; i < STARS_COUNT; i++)
        {
            stage.addActor(stars[i]);
        }
    }
}
