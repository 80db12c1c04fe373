package com.ap.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the plug-in's activity before each test, as Android does, for the game's calls. */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityHost {
	protected PluginActivity activity;

	@Before
	public void startPlugin() {
		activity = Robolectric.buildActivity(PluginActivity.class).setup().get();
	}

	/** What was logged under the tag, a line each, once the main thread has run what was posted. */
	public static String logged(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}

	/** Makes the calls from a thread of their own, as Unity does, and waits for them. */
	public static void fromUnityThread(Runnable calls) throws InterruptedException {
		Thread unity = new Thread(calls);
		unity.start();
		unity.join();
	}

	/** What Unity received, a line each. */
	public static String unityMessages() {
		return logged("Unity").replaceAll("(?m)^(?!UnitySendMessage).*\n", "");
	}
}
