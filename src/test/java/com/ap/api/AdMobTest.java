package com.ap.api;

import static org.junit.Assert.assertEquals;

import com.ap.plugin.UnityHost;

import org.junit.Test;

public class AdMobTest extends UnityHost {
	@Test
	public void emptyListenerNameFromUnitySendsNoEvents() {
		AdMob.instance().init("ca-app-pub-1/2", new String(""));
		AdMob.instance().createBanner(0, 1);

		assertEquals("", logged("Unity").replaceAll("(?m)^(?!UnitySendMessage).*\n", ""));
	}
}
