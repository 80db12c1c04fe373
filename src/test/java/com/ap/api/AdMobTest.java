/*
 * Tests the AdMob banner on the started plug-in activity. It reads back the stub AdView's loadAd
 * lines under "Ads" and the listener events sent to Unity. Each load is answered later on the main
 * thread, so logged and unityMessages idle the main looper before anything is checked.
 */
package com.ap.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ap.plugin.UnityHost;
import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class AdMobTest extends UnityHost {
	private final AdMob ads = AdMob.instance();

	/** The banner's row, the last view added to the activity's content. */
	private LinearLayout row() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Precondition: createBanner has added its row as the content's last child.
		return (LinearLayout) content.getChildAt(content.getChildCount() - 1);
	}

	@Test
	public void bannerIsPlacedLoadedHiddenRefreshedAndDestroyed() {
		ads.init("ca-app-pub-1/2", "AdListener");
		// The repeated id appears once per request, as [DEVICE-A], so duplicate test devices are
		// dropped.
		ads.setTestDevices(new String[] {"DEVICE-A", "DEVICE-A"});
		ads.createBanner(2, 5);
		logged("Unity");

		LinearLayout row = row();
		View banner = row.getChildAt(0);
		assertTrue(banner instanceof AdView);
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) row.getLayoutParams()).gravity);
		assertEquals(Gravity.CENTER, ((LinearLayout.LayoutParams) banner.getLayoutParams()).gravity);

		ads.hideBanner(true);
		logged("Unity");
		assertEquals(View.GONE, banner.getVisibility());
		ads.refreshAd();
		ads.destroyBanner();
		logged("Unity");
		assertEquals(0, row.getChildCount());
		// There are two loads: one from createBanner and one from refreshAd, made while the banner
		// is hidden and before it is destroyed.
		assertEquals("loadAd unit=ca-app-pub-1/2 size=LEADERBOARD 728x90 testDevices=[DEVICE-A]\n".repeat(2), logged("Ads"));
		assertEquals("UnitySendMessage AdListener.OnAdLoaded()\n".repeat(2), unityMessages());
	}

	@Test
	public void unknownCodesFallBackToBannerAtTopCentreAndEmptyUnitFails() {
		ads.init("", "AdListener");
		// Neither code is known, so the row goes to the top with its banner centred, and the size
		// is BANNER.
		ads.createBanner(9, 9);
		logged("Unity");

		LinearLayout row = row();
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) row.getLayoutParams()).gravity);
		assertEquals(Gravity.CENTER, ((LinearLayout.LayoutParams) row.getChildAt(0).getLayoutParams()).gravity);
		assertTrue(logged("Ads").contains("size=BANNER 320x50"));
		// The stub AdView answers an empty unit id with error 1.
		assertEquals("UnitySendMessage AdListener.OnAdFailedToLoad(1)\n", unityMessages());
		ads.destroyBanner();
	}

	@Test
	public void withoutBannerHideRefreshAndDestroyDoNothing() {
		ads.init("ca-app-pub-1/2", "AdListener");
		// Removes any banner first, so the calls below find none.
		ads.destroyBanner();
		logged("Unity");
		ads.hideBanner(false);
		ads.refreshAd();
		ads.destroyBanner();
		assertFalse(logged("Ads").contains("loadAd"));
	}

	@Test
	public void hideAndRefreshRightAfterDestroyFromUnityThreadDoNothing() throws InterruptedException {
		ads.init("ca-app-pub-1/2", "AdListener");
		ads.createBanner(0, 1);
		// Idles so the create's load is logged. After destroy on the other thread, the count stays
		// at that one line.
		logged("Ads");
		fromUnityThread(() -> {
			ads.destroyBanner();
			ads.hideBanner(true);
			ads.refreshAd();
		});
		assertEquals(1, logged("Ads").split("\n").length);
	}

	@Test
	public void emptyListenerNameFromUnitySendsNoEvents() {
		// This is a new String object rather than the interned literal, so the empty-name check
		// has to go by content.
		ads.init("ca-app-pub-1/2", new String(""));
		ads.createBanner(0, 1);
		assertEquals("", unityMessages());
		ads.destroyBanner();
	}
}
