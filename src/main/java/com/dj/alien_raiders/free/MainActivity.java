/*
 * Android entry point that starts the libGDX game inside a RelativeLayout together with two banner
 * ad views, one pinned to the top and one to the bottom. Both views load the same ad request and
 * are wrapped in an AdsHandler that is passed to AlienRaidersMain. The game therefore holds the
 * same view objects that are placed in the layout. The banners start as GONE, taking no space,
 * until something makes them visible.
 */
package com.dj.alien_raiders.free;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainActivity extends AndroidApplication {
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		
    	super.onCreate(savedInstanceState);
    	
    	AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
    	// With GL20 off, the game renders through OpenGL ES 1.x, matching the GL10 constants the
    	// screens use.
    	cfg.useGL20 = false;
    	cfg.useAccelerometer = false;
    	cfg.useCompass = false;
    	cfg.useWakelock = false;
    	
    	RelativeLayout layout = new RelativeLayout(this);
    	
    	//fullscreen 
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // These window settings come before setContentView at the end, which Android requires for
	    // requestWindowFeature.
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    						WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    	
    	//ads
    	AdRequest adRequest = new AdRequest();
    	// Requests made from the emulator are marked as test requests.
    	adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
 
    	AdView adViewBottom = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
    	adViewBottom.loadAd(adRequest);
    	
    	AdView adViewTop = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
    	adViewTop.loadAd(adRequest);
    	
    	RelativeLayout.LayoutParams adParamsBottom =
    			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    	adParamsBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    	adParamsBottom.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	
    	RelativeLayout.LayoutParams adParamsTop =
    			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    	adParamsTop.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    	adParamsTop.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	
    	
    	// initializeForView returns the game's view instead of setting it as content, so it can
    	// share the layout with the ad views.
    	View gameView = initializeForView(new AlienRaidersMain(new AdsHandler(adViewBottom, adViewTop)), cfg);
    	
    	layout.addView(gameView);
    	// The game view is added first, so the ad views lie on top of it.
    	layout.addView(adViewBottom, adParamsBottom);
    	// GONE hides the banner and removes it from the layout until it is made visible.
    	adViewBottom.setVisibility(View.GONE);
    	layout.addView(adViewTop, adParamsTop);
    	adViewTop.setVisibility(View.GONE);
    	
    	setContentView(layout);
    }
}
