/*
 * Tests PhoneUtility's SMS, package and operator calls on the started activity. SMS outcomes and
 * package checks reach Unity through UnitySendMessage to PhoneUtilityBinding, as phone_sms with
 * "ok" or "error" or as a JSON callback. init runs before each test.
 */
package com.ap.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.ap.plugin.PluginActivity;
import com.ap.plugin.UnityHost;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;

public class PhoneUtilityTest extends UnityHost {
	@Before
	public void init() {
		PhoneUtility.init();
	}

	@Test
	public void smsAppResultReachesUnityAsOk() {
		// Opens the messaging app for a result, with the number and text in the intent's address
		// and sms_body extras.
		PhoneUtility.sendSMSWithMessageApp("5551234", "Join me");

		Intent smsApp = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("Join me", smsApp.getStringExtra("sms_body"));
		assertEquals("5551234", smsApp.getStringExtra("address"));
		// The result goes back through PluginActivity.onActivityResult to the registered listener.
		// Even RESULT_CANCELED reaches Unity as ok.
		shadowOf(activity).receiveResult(smsApp, Activity.RESULT_CANCELED, null);
		assertEquals("UnitySendMessage PhoneUtilityBinding.phone_sms(ok)\n", unityMessages());
	}

	@Test
	public void twoDirectSmsSendsEachReportTheirOwnStatus() throws Exception {
		// Each send gets its own sent PendingIntent, so the two results below are reported
		// separately and in the order they are fired.
		PhoneUtility.sendSMS("5551234", "Join me");
		ShadowSmsManager.TextSmsParams first = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("5551234 Join me", first.getDestinationAddress() + " " + first.getText());
		PhoneUtility.sendSMS("5554321", "Join me");
		ShadowSmsManager.TextSmsParams second = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();

		first.getSentIntent().send(activity, Activity.RESULT_OK, null);
		assertEquals("UnitySendMessage PhoneUtilityBinding.phone_sms(ok)\n", unityMessages());
		// A radio-off error code is reported as error.
		second.getSentIntent().send(activity, SmsManager.RESULT_ERROR_RADIO_OFF, null);
		assertEquals("UnitySendMessage PhoneUtilityBinding.phone_sms(ok)\n"
				+ "UnitySendMessage PhoneUtilityBinding.phone_sms(error)\n", unityMessages());
	}

	@Test
	public void packageCheckAndLaunch() {
		// com.vn.obnerio is the package whose launch opens PluginActivity, so it counts as
		// installed; the other package is not.
		PhoneUtility.CheckPackageInstalled("com.vn.obnerio");
		PhoneUtility.CheckPackageInstalled("com.example.absent");
		assertEquals("UnitySendMessage PhoneUtilityBinding.CheckPackageInstalledCallback({\"packageName\":\"com.vn.obnerio\",\"installed\":true})\n"
				+ "UnitySendMessage PhoneUtilityBinding.CheckPackageInstalledCallback({\"packageName\":\"com.example.absent\",\"installed\":false})\n",
				unityMessages());

		PhoneUtility.Launch("com.vn.obnerio");
		// Launching starts that package's launch intent, which resolves to PluginActivity.
		assertEquals(PluginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		PhoneUtility.Launch("com.example.absent");
		// An absent package starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void operatorCodeComesFromTheNetwork() {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("45204");
		// GetOperatorName returns the network operator code exactly as set, not a display name.
		assertEquals("45204", PhoneUtility.GetOperatorName());
	}
}
