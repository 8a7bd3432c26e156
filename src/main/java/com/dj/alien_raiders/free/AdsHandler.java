/*
 * Lets code outside the Android activity show or hide a top and a bottom ad view by posting
 * messages to a Handler. adsShowBottom and adsShowTop turn a boolean into one of four message
 * codes, and handleMessage switches on msg.what to set that view's visibility. Handler() binds to
 * the Looper of the thread that builds this object, so the visibility changes run on that thread.
 */
package com.dj.alien_raiders.free;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.ads.AdView;

//this class helps me to add/remove ads from the activity from outside the activity
public class AdsHandler implements IRequestHandler {

	/**
	 * These four values are the msg.what codes, one hide/show pair for each ad view.
	 */
	private final int HIDE_ADS_BOTTOM=0;
	private final int SHOW_ADS_BOTTOM=1;
	private final int HIDE_ADS_TOP=2;
	private final int SHOW_ADS_TOP=3;
	
	protected Handler handler;
	protected AdView adViewTop;
	protected AdView adViewBottom;
	
	public AdsHandler(AdView adViewBottom,AdView adViewTop){
		// handleMessage reads the views through AdsHandler.this when a message is handled, so
		// setting the fields after the handler is built still works for later messages.
		handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                  switch (msg.what) {
	                  case HIDE_ADS_BOTTOM:
	                    {
	                          AdsHandler.this.adViewBottom.setVisibility(View.GONE);                            
	                          break;
	                    }
	                    case SHOW_ADS_BOTTOM:
	                    {
	                          AdsHandler.this.adViewBottom.setVisibility(View.VISIBLE);
	                          break;
	                    }
	                    case HIDE_ADS_TOP:
		                {
		                      AdsHandler.this.adViewTop.setVisibility(View.GONE);                            
		                      break;
		                }
		                case SHOW_ADS_TOP:
		                {
		                      AdsHandler.this.adViewTop.setVisibility(View.VISIBLE);
		                      break;
		                }
                  }
            }
       };
	   this.adViewTop=adViewTop;
	   this.adViewBottom=adViewBottom;
	}
	
	@Override
	public void adsShowBottom(boolean show) {
        handler.sendEmptyMessage(show ? SHOW_ADS_BOTTOM : HIDE_ADS_BOTTOM);
	}

	@Override
	public void adsShowTop(boolean show) {
		 handler.sendEmptyMessage(show ? SHOW_ADS_TOP : HIDE_ADS_TOP);
	}

}
