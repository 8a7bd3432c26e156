package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the banner-ad SDK's AdView, which no registry serves: a plain Android View that
 * shows no ad. The game only lays it out and changes its visibility.
 */
public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/** The stand-in requests nothing, so no ad is ever shown. **/
	public void loadAd(AdRequest request) {
	}
}
