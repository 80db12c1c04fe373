/*
 * Drives the Flurry wrapper and checks the stub agent's log: the session starts and ends with its
 * key, and each event lists its name/value parameters.
 */
package com.ap.api;

import static org.junit.Assert.assertEquals;

import com.ap.plugin.UnityHost;

import org.junit.Test;

public class FlurryTest extends UnityHost {
	@Test
	public void sessionAndEventsWithTheirParameters() {
		Flurry.init("FLURRY-KEY");
		Flurry.sendEvent("LevelStart");
		Flurry.sendEventWithParams1("Shop", "item", "sword");
		Flurry.sendEventWithParams1("Shop", "item", "sword", "price", "5");
		// A repeated name keeps its last value, so item=axe replaces sword.
		Flurry.sendEventWithParams1("Shop", "item", "sword", "price", "5", "item", "axe");
		Flurry.shutdown();

		assertEquals("Session started: FLURRY-KEY\n"
				+ "Event: LevelStart\n"
				+ "Event: Shop {item=sword}\n"
				+ "Event: Shop {item=sword, price=5}\n"
				+ "Event: Shop {item=axe, price=5}\n"
				+ "Session ended: FLURRY-KEY\n", logged("FlurryAgent"));
	}
}
