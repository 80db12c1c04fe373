/*
 * Sends a screen hit and an event hit through the GoogleAnalytics wrapper, then dispatches them.
 * It polls the "GAv4" log until both hits, with their fields and tracking id, and the dispatch
 * line all appear.
 */
package com.ap.api;

import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.ap.plugin.UnityHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GoogleAnalyticsTest extends UnityHost {
	@Test
	public void screenAndEventHitsAreSentAndDispatched() throws InterruptedException {
		// Makes Log.isLoggable report true for GAv4 at verbose level, so those lines are recorded.
		ShadowLog.setLoggable("GAv4", Log.VERBOSE);
		GoogleAnalytics.init("UA-12345-1", 1800);
		GoogleAnalytics.sendScreen("Menu");
		GoogleAnalytics.sendEvent("Shop", "Buy", "Sword", 5);
		GoogleAnalytics.dispatch();

		// The SDK works on its own thread: wait for the hits, at most ten seconds.
		String[] expected = {"cd=Menu.*t=screenview, tid=UA-12345-1", "ea=Buy, ec=Shop, el=Sword, ev=5.*t=event, tid=UA-12345-1", "Dispatching local hits"};
		String log = "";
		for (int tries = 0; tries < 100 && !matchesAll(log, expected); tries++) {
			Thread.sleep(100);
			log = logged("GAv4");
		}
		// The log is the failure message, so a miss shows what arrived.
		assertTrue(log, matchesAll(log, expected));
	}

	private static boolean matchesAll(String log, String[] patterns) {
		for (String pattern : patterns) {
			// (?s) lets . match newlines, so each pattern may sit anywhere in the multi-line log.
			if (!log.matches("(?s).*" + pattern + ".*")) {
				return false;
			}
		}
		return true;
	}
}
