/*
 * Static helpers called from Unity that send SMS, check for and launch installed apps, and read
 * the network operator, reporting results to the PhoneUtilityBinding game object. init must run
 * before any other method, since each one reads the stored activity. sendSMSWithMessageApp hands
 * the text to the messaging app and reports through an activity-result listener. sendSMS sends
 * directly and listens for the send broadcast. Results reach Unity as "ok" or "error" on
 * phone_sms, or as JSON on CheckPackageInstalledCallback.
 */
package com.ap.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ap.plugin.APEventListener;
import com.ap.plugin.AndroidPlugins;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneUtility
{
    private static final String EVENT_RECEIVER = "PhoneUtilityBinding";
    private static Activity activity;
    /**
     * Counter that gives each sendSMS call its own broadcast action; it only ever grows.
     */
    private static int smsCount;
    
    public static void init() {
        init(UnityPlayer.currentActivity);
    }
    
    public static void init(final Activity activity) {
        PhoneUtility.activity = activity;
    }
    
    public static void sendSMSWithMessageApp(String phoneNumber, String message)
    {
        // ACTION_VIEW with the MMS/SMS type opens the messaging app with the body and address
        // filled in, and exit_on_sent asks it to return once the message is sent.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.putExtra("sms_body", message);
        sendIntent.putExtra("address", phoneNumber);
        sendIntent.putExtra("exit_on_sent", true);
        sendIntent.setType("vnd.android-dir/mms-sms");
        
        // Registered under the SMS request code before the activity starts, matching the code
        // passed to startActivityForResult.
        AndroidPlugins.registerEventListener(AndroidPlugins.ActivityRequestCode.SMS_RESULT, new APEventListener() {    		
    		@Override
    		public void OnEvent(int result)
    		{
    			// The result code is only logged; Unity gets "ok" whatever the messaging app
    			// returned.
    			Log.i("Unity", "SMS Exit, Result: " + result + " " + Activity.RESULT_OK);
    			if (UnityPlayer.currentActivity != null)
                {
    				UnityPlayer.UnitySendMessage(EVENT_RECEIVER, "phone_sms", "ok");
                }
    		}
    	});
        
        activity.startActivityForResult(sendIntent, AndroidPlugins.ActivityRequestCode.SMS_RESULT);
    }
    
    public static void sendSMS(String phoneNumber, String message)
    {        
        // Each call gets an action of its own, so each receiver hears only its own send's result.
        final String action = "SMS_SENT" + (smsCount++);
        // Every call uses request code 0, but PendingIntents with different actions are distinct,
        // so a later call does not replace an earlier call's intent; the first two calls use
        // SMS_SENT0 and SMS_SENT1.
        final PendingIntent sentIntent=PendingIntent.getBroadcast(activity, 0, new Intent(action), 0);
            
        BroadcastReceiver SMSResultBroadcastReceiver = new BroadcastReceiver() {
        	@Override
        	public void onReceive(Context context, Intent intent) {
        		// Unregisters on the first result, so each receiver handles one broadcast and does
        		// not stay registered afterwards.
        		activity.unregisterReceiver(this);
                int resultCode = getResultCode();
                
                Log.d("Unity", "SEND SMS RESULT " + resultCode);
                // Only RESULT_OK reports "ok"; the four listed SmsManager errors and any other
                // code report "error", and only the listed ones also log a failure.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                    {
                        Log.d("Unity", "SMS sent");
                        if (UnityPlayer.currentActivity != null)
                        {
                            UnityPlayer.UnitySendMessage(EVENT_RECEIVER, "phone_sms", "ok");
                        }
                        break;
                    }
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                    {
                    	Log.d("Unity", "SMS failed");
                        if (UnityPlayer.currentActivity != null)
                        {
                            UnityPlayer.UnitySendMessage(EVENT_RECEIVER, "phone_sms", "error");
                        }
                        break;
                    }
                    default:
                    {
                        if (UnityPlayer.currentActivity != null)
                        {
                            UnityPlayer.UnitySendMessage(EVENT_RECEIVER, "phone_sms", "error");
                        }
                        break;
                    }
                }
        	}
        };
        
        // Registered before sending, so the result broadcast cannot arrive while no receiver is
        // listening.
        activity.registerReceiver(SMSResultBroadcastReceiver, new IntentFilter(action));        
        SmsManager sms=SmsManager.getDefault();
        try {
            // Only a sent intent is given and no delivery intent, so the result says whether the
            // message left the device, not whether it arrived.
            sms.sendTextMessage(phoneNumber, null, message, sentIntent, null);
        } catch (RuntimeException e) {
            // A send that never started brings no result, so its receiver goes now.
            activity.unregisterReceiver(SMSResultBroadcastReceiver);
            throw e;
        }
    }
    
    public static void CheckPackageInstalled(String packageName) {
    	Log.i("Unity", "Check package " + packageName);
        // Check if the package is installed
        PackageManager pm = activity.getPackageManager();
        boolean installed;
        try {
            // A successful lookup means the package is installed; NameNotFoundException is the
            // only case that marks it as absent.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        Log.i("Unity", "Result " + installed);
        
        // Sends a JSON object such as {"packageName":"com.example.app","installed":true} to
        // CheckPackageInstalledCallback.
        JSONObject obj = new JSONObject();
        try {
            obj.put("packageName", packageName);
            obj.put("installed", installed);
        } catch (JSONException e) {}
        if (UnityPlayer.currentActivity != null)
        {
            UnityPlayer.UnitySendMessage(EVENT_RECEIVER, "CheckPackageInstalledCallback", obj.toString());
        }
    }
    
    public static void Launch(String packageName) {
        Log.i("Unity", "Launching " + packageName);
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // Null when the package is absent or has no launcher activity; then nothing is started.
        if (intent != null)
            activity.startActivity(intent);
    }
    
    public static String GetOperatorName() {
        TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the current network's MCC+MNC digits as TelephonyManager reports them, not a
        // display name, and the value can be empty when no network is registered.
        return tm.getNetworkOperator();
    }
}
