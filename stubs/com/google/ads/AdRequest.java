package com.google.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the banner-ad SDK's AdRequest, which no registry serves. It only keeps the test
 * devices it is given; AdView's stand-in sends no request.
 */
public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	private final Set<String> testDevices = new HashSet<String>();

	public AdRequest addTestDevice(String device) {
		testDevices.add(device);
		return this;
	}
}
