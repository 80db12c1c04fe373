// Stand-in for the ad service's banner view. No ad server is reached: loadAd logs the request,
// then answers later on the main thread, as the real one does, with a loaded ad, or with error 1
// (invalid request) when no ad unit id was given.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		Log.i("Ads", "loadAd unit=" + adUnitId + " size=" + adSize + " " + adRequest);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener == null) {
					return;
				}
				if (adUnitId == null || adUnitId.isEmpty()) {
					adListener.onAdFailedToLoad(1);
				} else {
					adListener.onAdLoaded();
				}
			}
		});
	}
}
