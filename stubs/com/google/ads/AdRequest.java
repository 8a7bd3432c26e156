package com.google.ads;

/**
 * Stand-in for the banner-ad SDK's AdRequest, which no registry serves. AdView's stand-in sends
 * no request, so the test devices it is given are not kept.
 */
public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public AdRequest addTestDevice(String device) {
		return this;
	}
}
