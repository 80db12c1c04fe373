/*
 * Lazily created singleton that places an AdMob banner over the Unity activity and passes the ad
 * SDK's listener events back to a named Unity game object. init records the ad unit ID, the
 * listener object name and the current Unity activity, and it must run before createBanner, which
 * needs that activity. Every view change is posted to the UI thread. createBanner builds the
 * AdView, wraps it in a LinearLayout added as extra content and loads a request. hideBanner,
 * refreshAd and destroyBanner then act on the shared adView field, and each request carries every
 * registered test device.
 */
package com.ap.api;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.player.UnityPlayer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class AdMob extends AdListener {

	public static final String TAG = "Unity";
    public static final String PREFIX = "[AdMob] ";
    private static AdMob _instance;
    
	private Activity activity;
	private AdView adView;
	private LinearLayout layout;
	
	private String listenerGO;
	private String publisherID;
	/**
	 * Duplicates are skipped, so each device ID goes into a request once; entries build up across
	 * calls and nothing here removes them.
	 */
	private Set<String> testDevices = new HashSet<String>();
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static AdMob instance() {
		if ( _instance == null ) {
			_instance = new AdMob();
		}
		return _instance;
	}
	
	public void init(String publisherID) {
		// An empty listener name turns off all Unity callbacks, because UnityCallback sends
		// nothing when the name equals the empty string.
		init(publisherID, "");
	}
	
	/**
	 * Set up the banner, requires a publisher ID and a unity game object name
	 * to direct unity callbacks to  
	 * @param publisherID
	 * @param listenerGO
	 */
	public void init(String publisherID, String listenerGO) {
		Log.i(TAG, PREFIX + "Init: " + publisherID + "; " + listenerGO );
		this.publisherID = publisherID;
		this.listenerGO = listenerGO;
		// The activity is captured once here, and every later UI-thread post and view creation
		// uses it.
		this.activity = UnityPlayer.currentActivity;
	}
	
	/**
	 * Set test devices to display test ads
	 * @param devices
	 */
	public void setTestDevices(String[] devices) {
		// devices must not be null, since its length is read before the loop.
		Log.i(TAG, PREFIX + "Test devices: " + devices.length);
		for( int i = 0; i < devices.length; i ++ ) {
			if ( testDevices.contains(devices[i]) ) {
				continue;
			} else {
				testDevices.add(devices[i]);
			}
		}
	}
	
	/**
	 * Set up the ad view, creates a layout and adds the view, then loads the ad
	 * @param adSize
	 * @param adAlignment
	 */
	public void createBanner(final int adSize, final int adAlignment) {
		Log.i(TAG, PREFIX + "Create banner: " + adSize + "; " + adAlignment );
		activity.runOnUiThread( new Runnable () {
			@Override
			public void run() {
				// Order matters: prepareLayout adds the adView built just before, and refreshAd
				// returns early unless adView is already set.
				prepareAdView(adSize);
				prepareLayout(adAlignment);				
				// This already runs on the UI thread, so refreshAd's runOnUiThread runs its
				// request at once rather than queuing it.
				refreshAd();			
				// Registers this object so the on* overrides below forward load, failure, open,
				// close and leave events to Unity.
				adView.setAdListener(AdMob.this);
			}
		} );
	}
	
	/**
	 * Destroy the ad view
	 */
	public void destroyBanner() {
		Log.i(TAG, PREFIX + "Destroy banner" );
		// Skips when no banner exists, so calling this before createBanner does nothing beyond the
		// log.
		if ( adView == null ) {
			return;
		}
		activity.runOnUiThread( new Runnable () {
			@Override
			public void run() {
				layout.removeAllViews();
				// The emptied layout stays in the content view but is hidden.
				layout.setVisibility(View.GONE);
				adView = null;
			}
		} );
	}

	/**
	 * Hide the ad view
	 */
	public void hideBanner(final boolean hideBanner) {
		Log.i(TAG, PREFIX + "Hide banner: " + hideBanner );
		if ( adView == null ) {
			return;
		}
		activity.runOnUiThread( new Runnable () {
			@Override
			public void run() {
				// Checked again here, as a destroyBanner called just before may have run first.
				if ( adView == null ) {
					return;
				}
				// Only the AdView itself is hidden or shown; the layout around it is left as it
				// is.
				if ( hideBanner ) {
					adView.setVisibility(View.GONE);
				} else {
					adView.setVisibility(View.VISIBLE);
				}
			}
		} );
	}
	
	/**
	 * Load a new ad
	 */
	public void refreshAd() {
		if ( adView == null ) {
			return;
		}
		activity.runOnUiThread( new Runnable () {
			@Override
			public void run() {
				// Checked again here, as a destroyBanner called just before may have run first.
				if ( adView == null ) {
					return;
				}
				// A fresh request is built each time, carrying every test device collected by
				// setTestDevices so far.
				AdRequest.Builder builder = new AdRequest.Builder();
				for( Iterator<String> i = testDevices.iterator(); i.hasNext(); ) {
					String device = i.next();
					builder.addTestDevice(device);
				}
				AdRequest adRequest = builder.build();
				adView.loadAd(adRequest);		
			}
		} );
	}
	
	private void prepareAdView(int adSize) {
		if ( adView != null ) {
			destroyBanner();
		}
		adView = new AdView(activity);
		adView.setAdUnitId(publisherID);
		AdSize size;
		// Codes come from the caller, and 0 or any unknown value falls back to the standard
		// banner; for example, 5 gives SMART_BANNER and 9 gives BANNER.
		switch( adSize ) {
		case 1:
			size = AdSize.FULL_BANNER;
			break;
		case 2:
			size = AdSize.LEADERBOARD;
			break;
		case 3:
			size = AdSize.MEDIUM_RECTANGLE;
			break;
		case 4:
			size = AdSize.WIDE_SKYSCRAPER;
			break;
		case 5:
			size = AdSize.SMART_BANNER;
			break;
		case 0:
		default:
			size = AdSize.BANNER;
		}
		adView.setAdSize(size);
	}
	
	// viewAlignment positions the ad inside its row, linearAlignment positions the row on screen
	private void prepareLayout(int adAlignment) {
		
		int viewAlignment = Gravity.CENTER;
		int linearAlignment = Gravity.TOP;
		// Unlisted codes keep the defaults above, a centred ad at the top, which is the same as
		// code 1; for example, 4 gives a left-aligned ad in a row at the bottom.
		switch( adAlignment ) {
		case 0:
			viewAlignment = Gravity.LEFT;
			linearAlignment = Gravity.TOP;
			break;
		case 1:
			viewAlignment = Gravity.CENTER;
			linearAlignment = Gravity.TOP;
			break;
		case 2:
			viewAlignment = Gravity.RIGHT;
			linearAlignment = Gravity.TOP;
			break;
		case 3:
			viewAlignment = Gravity.CENTER;
			linearAlignment = Gravity.CENTER;
			break;
		case 4:
			viewAlignment = Gravity.LEFT;
			linearAlignment = Gravity.BOTTOM;
			break;
		case 5:
			viewAlignment = Gravity.CENTER;
			linearAlignment = Gravity.BOTTOM;
			break;
		case 6:
			viewAlignment = Gravity.RIGHT;
			linearAlignment = Gravity.BOTTOM;
			break;
		}
		// Each call adds a new layout to the activity content, full width and as tall as its
		// content, placed in the content frame by linearAlignment.
		layout = new LinearLayout(activity);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = linearAlignment;
		activity.addContentView(layout, layoutParams);
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams2.gravity = viewAlignment;
		layout.addView(adView, layoutParams2);
		layout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Sends the message through UnitySendMessage to the game object named in init; with an empty
	 * name, as set by init(publisherID), nothing is sent.
	 */
	private void UnityCallback(String functionName, String message) {
		if ( !"".equals(listenerGO) ) {
			UnityPlayer.UnitySendMessage(listenerGO, functionName, message);
		}
	}
	
	@Override
	public void onAdLoaded() {
		UnityCallback("OnAdLoaded", "");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// The SDK's numeric error code is passed as its decimal string, so 3 becomes "3".
		UnityCallback("OnAdFailedToLoad", String.valueOf(errorCode));
	}

	@Override
	public void onAdOpened() {
		UnityCallback("OnAdOpened", "");
	}

	@Override
	public void onAdClosed() {
		UnityCallback("OnAdClosed", "");
	}

	@Override
	public void onAdLeftApplication() {
		UnityCallback("OnAdLeftApplication", "");
	}
	
}
