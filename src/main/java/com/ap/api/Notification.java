/*
 * Holds the activity set by Init, which only ShowToast reads, so Init must run before any toast is
 * shown. Scheduling, cancelling and committing are forwarded statically and do not need it.
 */
package com.ap.api;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.ap.notification.LocalNotification;
import com.unity3d.player.UnityPlayer;

/**
 * Static Unity entry points for local notifications and toasts. Scheduling and cancelling go to
 * LocalNotification, with the arguments in Schedule's order.
 */
public class Notification
{
    private static Activity activity;
    
    public static void Init() {
        Init(UnityPlayer.currentActivity);
    }
    
    public static void Init(final Activity activity) {
        Notification.activity = activity;
    }

    /**
     * Reorders the caller's hour, minute, second, day, month, year into year, month, day, hour,
     * minute, second, while fireTime and repeat pass through unchanged.
     */
    public static void NotificationSchedule(final int id, final String message, final int hour, final int minute, final int second, final int day, final int month, final int year, final long fireTime, final boolean repeat)
    {
        LocalNotification.Schedule(id, message, year, month, day, hour, minute, second, fireTime, repeat);
    }
    
    public static void NotificationScheduleByteString(final int id, final byte[] messageBytes, final int hour, final int minute, final int second, final int day, final int month, final int year, final long fireTime, final boolean repeat)
    {
        // Decodes the bytes with the platform's default charset, which is UTF-8 on Android, and
        // then schedules exactly as NotificationSchedule does.
        String message = new String(messageBytes);
        Log.v("Unity", "[paramString] " + message);
        LocalNotification.Schedule(id, message, year, month, day, hour, minute, second, fireTime, repeat);
    }
    
    public static void NotificationCancel(final int id)
    {
        LocalNotification.Cancel(id);
    }
    
    public static void NotificationCancelAll()
    {
        LocalNotification.CancelAll();
    }
    
    public static void NotificationCommit()
    {
        LocalNotification.Commit();
    }
    
    public static void ShowToast(final String text)
    {
        // Init must have run first because the activity is read here; the toast is built and shown
        // on the UI thread with the short duration.
        Notification.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.v("Unity", "Show Toast: " + text);
                Toast.makeText(Notification.activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
