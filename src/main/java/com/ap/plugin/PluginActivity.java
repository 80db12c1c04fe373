package com.ap.plugin;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The launcher activity: Unity's player activity, with its lifecycle handed on to
 * UnityPlayerProxyActivity and its activity results to the registered APEventListeners.
 */
public class PluginActivity extends UnityPlayerActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayerProxyActivity.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		UnityPlayerProxyActivity.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		UnityPlayerProxyActivity.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UnityPlayerProxyActivity.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AndroidPlugins.execEventListener(requestCode, resultCode);
	}
}
