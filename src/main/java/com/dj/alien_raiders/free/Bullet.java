package com.dj.alien_raiders.free;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * One bullet. Type 0 is the cannon's bullet and flies up at dy pixels a second. Type 1 (an alien's
 * bullet), 2 (one of the ship's fan) and 3 (the ship's drop) fall at dy and drift sideways at dx.
 * A bullet hides itself once it has left the 480x800 field.
 */
public class Bullet {

	// ===================================== Fields =====================================
	// ==================================================================================

	/** the atlas region of each bullet type **/
	static final String[] REGIONS = {"cbullet", "abullet", "sbullet", "shipdrop"};
	/** position of the bullet **/
	float x, y;
	/** sideways and vertical speed, in pixels a second **/
	private float dx, dy;
	/** size of the bullet **/
	private int width, height;
	/** type of the bullet: 0 cannon, 1 alien, 2 ship's fan, 3 ship's drop **/
	private int type;
	/** true while the bullet flies **/
	private boolean visible = false;
	/** whether this volley slot fires in the current volley **/
	private boolean permission = false;
	/** the alien that fires this volley slot **/
	private int jAlienCoord, iAlienCoord;
	/** reference to the main game class **/
	AlienRaidersMain game;
	/** the image of the bullet **/
	Image bulletImg;
	/** the rectangle used to check hits, parked off the field with no area while hidden **/
	Rectangle bulletRect = new Rectangle(480f, 0f, 0f, 0f);

	// ==================================== Methods ======================================
	// ===================================================================================
	public Bullet(float x, float y, float dx, float dy, int width, int height, int type, AlienRaidersMain game) {
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		this.width = width;
		this.height = height;
		this.type = type;
		this.game = game;

		bulletImg = new Image(game.graphs.getDrawable(REGIONS[type]));
		bulletImg.setSize(width, height);
		bulletImg.setPosition(x, y);
		bulletImg.setVisible(false);
	}

	public void Update(float deltaTime) {
		if(visible) {
			x += dx * deltaTime;
			// Only the cannon's bullet flies up.
			if(type == 0)
				y += dy * deltaTime;
			else
				y -= dy * deltaTime;
			if(y > 800 || y + height < 0 || x > 480 || x + width < 0)
				visible = false;
		}
		updateRect();
		bulletImg.setPosition(x, y);
		bulletImg.setVisible(visible);
	}

	/** the rectangle covers the bullet while it is visible **/
	private void updateRect() {
		if(visible)
			bulletRect.set(x, y, width, height);
		else
			bulletRect.set(480f, 0f, 0f, 0f);
	}

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
		updateRect();
	}
	public void setX(float x) {
		this.x = x;
		updateRect();
	}
	public void setY(float y) {
		this.y = y;
		updateRect();
	}
	public void setDx(float dx) {
		this.dx = dx;
	}
	public void setDy(float dy) {
		this.dy = dy;
	}
	public void setVisible(boolean v) {
		visible = v;
		updateRect();
	}
	public void saveAlienCoord(int j, int i) {
		jAlienCoord = j;
		iAlienCoord = i;
	}
	public void showPermission(boolean p) {
		permission = p;
	}

	public float getX() {
		return x;
	}
	public float getY() {
		return y;
	}
	public float getDx() {
		return dx;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	public boolean isVisible() {
		return visible;
	}
	public int getJAlienCoord() {
		return jAlienCoord;
	}
	public int getIAlienCoord() {
		return iAlienCoord;
	}
	public boolean getPermission() {
		return permission;
	}
}
