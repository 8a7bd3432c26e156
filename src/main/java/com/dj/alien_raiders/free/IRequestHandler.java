/*
 * Lets game code ask the platform to show or hide each banner.
 */
package com.dj.alien_raiders.free;

public interface IRequestHandler {
	
	public void adsShowBottom(boolean show);
	public void adsShowTop(boolean show);

}
