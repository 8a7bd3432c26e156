package com.dj.alien_raiders.free;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ExplosionEffect extends Actor //class for drawing explosion particle effects at given position
{
    private ParticleEffect explosionEffect;
    
    public ExplosionEffect(ParticleEffect explosionEffect) //pass ParticleEffect instance for the particular explosion
    {
        this.explosionEffect = explosionEffect;
    }
    
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) 
    {
        // parentAlpha and the actor's own position are ignored. The particle effect holds its
        // position.
        explosionEffect.draw(batch);
    }
    
    @Override
    public void act(float delta) 
    {
        super.act(delta);
        // The effect advances only while this actor is acted on by a stage.
        explosionEffect.update(delta);
    }
    
    public void play()
    {
        explosionEffect.start();
    }
    
    @Override
    public void setPosition(float x, float y) 
    {
        // Moves only the particle effect. The actor's own x and y are left unchanged.
        explosionEffect.setPosition(x, y);
    }
    
    public boolean isComplete() //check if explosion animation is finished
    {
        return explosionEffect.isComplete();
    }
}
