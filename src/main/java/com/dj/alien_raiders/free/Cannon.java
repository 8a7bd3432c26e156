/*
 * Runs the player's cannon one frame at a time. Update rebuilds the hit rectangle and moves the
 * image by twice the horizontal touch drag, then clamps it to the screen edges. It then tests the
 * cannon against alien and shooter bullets and the falling ship drop, and counts an alien reaching
 * the ground during play. On any hit it hides the cannon, plays a sound and starts the particle
 * explosion. The x and y fields copy the image position at the end of each Update, and the size
 * fields are applied to the image there too.
 */
package com.dj.alien_raiders.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Cannon
{
    /**
     * Screen whose bullet arrays, ship drop and game state are read in every Update.
     */
    GameScreen gameScr;
    AlienRaidersMain game;
    public ExplosionEffect explosion;
    private int x;
    private int y;
    private int width;
    private int height;
    private int moveDist;
    /**
     * Loaded once in the constructor and then driven through the ExplosionEffect wrapper.
     */
    private ParticleEffect explosionEffect = new ParticleEffect();
    /**
     * Cleared at the start of each Update, so isHit() reports only the most recent frame.
     */
    private boolean isHit;
    /**
     * True while the screen is touched; Update overwrites it every frame.
     */
    private boolean willShoot;
    /**
     * Rebuilt at the start of each Update and null before the first call.
     */
    Rectangle cannonRect;
    /**
     * Starts hidden; once a hit sets it false, only setVisible can show the cannon again.
     */
    boolean visible = false;
    
    Image cannonImg;
    Image gndExplosion;
    
    public Cannon(int x, int y, int width, int height, AlienRaidersMain game, GameScreen gameScr)
    {
        this.gameScr = gameScr;
        this.game = game;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        
        visible = false;
        cannonImg = new Image(game.graphs.getDrawable("cannon"));
        cannonImg.setSize(width, height);
        cannonImg.setPosition(x, y);
        cannonImg.setVisible(false);
        
        gndExplosion = new Image(game.graphs.getDrawable("explosion"));
        // Fixed 480 by 50 size, centred on the drop in groundExplosion.
        gndExplosion.setSize(480, 50);
        gndExplosion.setVisible(false);
        
        //set up explosion effects
        explosionEffect.load(Gdx.files.internal("data/effects/cannon_explosion.p"), Gdx.files.internal("data/effects"));
        explosion = new ExplosionEffect(explosionEffect);
    }
    
    public void Update(boolean isAnyAlienDown)
    {
        isHit = false;
        
        //create cannon rectangle
        cannonRect = new Rectangle(cannonImg.getX(), cannonImg.getY(), cannonImg.getWidth(), cannonImg.getHeight());
        
        //move cannon when screen is touched
        if (Gdx.input.isTouched())
        {
            // getDeltaX is the horizontal drag in pixels since the last frame, so a 10 pixel drag
            // moves the cannon 20 pixels.
            moveDist = Gdx.input.getDeltaX() * 2;
            // cannonRect was built before this move, so the collision tests this frame use the
            // position from before the drag.
            cannonImg.setX(cannonImg.getX() + moveDist);
            willShoot = true;
        }
        else
        {
            willShoot = false;
        }
        
        //keep cannon within screen margins
        if (cannonImg.getX() < game.margin - 30)
        {
            // Clamp the left edge to margin - 30 and the right edge to 510 - margin. With margin
            // 5, x stays between -25 and 505 - width.
            cannonImg.setX(game.margin - 30);
        }
        if (cannonImg.getX() + cannonImg.getWidth() > 510 - game.margin)
        {
            cannonImg.setX(510 - game.margin - cannonImg.getWidth()); 
        }
        
        //Is cannon hit by alien bullet
        for (int i = 0; i < gameScr.A_BULLETS_COUNT; i++)
        {
            // At most one alien bullet and one shooter bullet are used per frame. A hit bullet is
            // hidden and parked at 0,0 so it cannot hit again.
            if (cannonRect.overlaps(gameScr.abullets[i].bulletRect) && gameScr.abullets[i].isVisible())
            {
                isHit = true;
                gameScr.abullets[i].setVisible(false);
                gameScr.abullets[i].setXY(0, 0);
                break;
            }
        }
        
        //is cannon hit by shooter bullet
        for (int i = 0; i < gameScr.S_BULLETS_COUNT; i++)
        {
            if (cannonRect.overlaps(gameScr.sbullets[i].bulletRect) && gameScr.sbullets[i].isVisible())
            {
                isHit = true;
                gameScr.sbullets[i].setVisible(false);
                gameScr.sbullets[i].setXY(0, 0);
                break;
            }
        }
        
        //is cannon hit by nuke
        if(gameScr.shipDrop.isVisible() && gameScr.shipDrop.getY() < game.margin + y + height)
        {
            isHit = true;
            gameScr.shipDrop.setVisible(false);
            groundExplosion();
        }
        
        //Is any alien on the ground
        if(isAnyAlienDown && gameScr.gameProcessor.getState() == GameProcessor.States.GameInProgress)
        {
            isHit = true;
            Gdx.app.log(AlienRaidersMain.LOG, "Alien Down");
        }
        
        if(isHit)
        {
            visible = false;
            game.soundManager.playSound(SoundAndMusic.Sounds.explosion);
            
            //play explosion particle effect on the canon position
            explosion.setPosition(x + (cannonImg.getWidth() / 2.0f), y + (cannonImg.getHeight() / 2.0f));
            explosion.play();
        }
        
        // Copied after moving and clamping, so getX and getY return the clamped position.
        x = (int) cannonImg.getX();
        y = (int) cannonImg.getY();
        
        cannonImg.setVisible(visible);
        // setSize, setWidth and setHeight change only the fields, and the image takes the new size
        // here on the next Update.
        cannonImg.setSize(width, height);
    }
    
    /**
     * Resets alpha to 1, which undoes the fade from an earlier blast. It sets scale 0 around the
     * image centre and places the blast on the ground centred on the drop, 240 pixels to each
     * side. The blast then grows to scale 2 over 0.5 s while fading out over 1.5 s.
     */
    private void groundExplosion()
    {
        gndExplosion.setScale(0);
        gndExplosion.setOrigin(gndExplosion.getWidth() / 2, gndExplosion.getHeight() / 2);
        gndExplosion.setPosition(gameScr.shipDrop.getX() - (gndExplosion.getWidth() / 2), 0);
        gndExplosion.setVisible(true);
        gndExplosion.setColor(1, 1, 1, 1);
        gndExplosion.addAction(Actions.parallel(Actions.scaleBy(2, 2, 0.5f),
                                                Actions.fadeOut(1.5f)));
        game.soundManager.playSound(SoundAndMusic.Sounds.nuke);
    }
    
    /**
     * Unlike the size setters, the position setters move the image at once.
     */
    public void setXY(int x, int y)
    {
        this.x = x;
        this.y = y;
        cannonImg.setPosition(x, y);
    }
    
    public void setX(int x)
    {
        this.x = x;
        cannonImg.setX(x);
    }
    
    public void setY(int y)
    {
        this.y = y;
        cannonImg.setY(y);
    }
    
    public void setSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
    
    public void setWidth(int width)
    {
        this.width = width;
    }
    
    public void setHeight(int height)
    {
        this.height = height;
    }
    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }
    
    /**
     * Lasts only until the next Update, which sets willShoot from the touch state.
     */
    public void setAsShooter()
    {
        willShoot = true;
    }
    
    public int getX()
    {
        return x;
    }
    
    public int getY()
    {
        return y;
    }
    
    public int getWidth()
    {
        return width;
    }
    
    public int getHeight()
    {
        return height;
    }
    
    public boolean isVisible()
    {
        return visible;
    }
    
    public boolean isHit()
    {
        return isHit;
    }
    
    public boolean asShooter()
    {
        return willShoot;
    }
}
