package com.google.ads;

/**
 * Stand-in for the banner-ad SDK's AdSize, which no registry serves: it names the banner size
 * that the game asks for.
 */
public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
