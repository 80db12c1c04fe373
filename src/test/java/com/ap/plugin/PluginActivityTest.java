/*
 * Runs PluginActivity through its lifecycle. It checks that Unity's current activity is set, that
 * an activity result reaches the listener registered for its request code, and that each lifecycle
 * step is handed to UnityPlayerProxyActivity in order.
 */
package com.ap.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginActivityTest {
	@Test
	public void startSetsUnityActivityAndHandsOnLifecycleAndResults() {
		ActivityController<PluginActivity> controller = Robolectric.buildActivity(PluginActivity.class).setup();
		assertSame(controller.get(), UnityPlayer.currentActivity);

		List<Integer> results = new ArrayList<>();
		// The listener for request code 7 records the result code it is given.
		AndroidPlugins.registerEventListener(7, results::add);
		controller.get().onActivityResult(7, Activity.RESULT_CANCELED, null);
		assertEquals(List.of(Activity.RESULT_CANCELED), results);

		controller.stop().destroy();
		// The proxy's calls are logged as class@method under "Unity", one per lifecycle step.
		assertEquals("com.ap.plugin.UnityPlayerProxyActivity@onCreate\ncom.ap.plugin.UnityPlayerProxyActivity@onStart\n"
				+ "com.ap.plugin.UnityPlayerProxyActivity@onStop\ncom.ap.plugin.UnityPlayerProxyActivity@onDestroy\n", UnityHost.logged("Unity"));
	}
}
