/*
 * Handles Google Cloud Messaging callbacks for the app. When the device registers, its ANDROID_ID,
 * the platform name "android" and the registration id are sent to RegisterDeviceApi. Each received
 * message's title, post_id and time extras are passed to generateNotification, which posts a
 * notification with a Notification.Builder on API 16 and later and with the older Notification
 * constructor otherwise. The remaining callbacks only log.
 */
package com.ralnodor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.prironor.ralnodor.api.RegisterDeviceApi;

/**
 * Receives push messages and turns each one into a notification that opens AiimsDetailsActivity
 * for the pushed post.
 */
public class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "GCMIntentService";

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(TAG, "Device registered: regId = " + registrationId);
		// A null listener is passed, so the result of the registration request is not handled
		// here.
		new RegisterDeviceApi(context, null).execute(Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID), "android", registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "Device unregistered");
	}

	@Override
	protected void onMessage(Context context, Intent intent) {

		Log.i(TAG, "Received message");

		// The "title" extra becomes both the notification text and the "title" extra for the
		// details screen.
		String message = intent.getExtras().getString("title");
		String postid = intent.getExtras().getString("post_id");
		String time = intent.getExtras().getString("time");
		generateNotification(context,  message, time, postid, 0);

	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i(TAG, "Received deleted messages notification");
	}

	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		// log message
		Log.i(TAG, "Received recoverable error: " + errorId);
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Issues a notification to inform the user that server has sent a message.
	 */
	private static void generateNotification(Context context, String message,String time,String postid,long timem) {
		int icon = R.drawable.ic_launcher;
	
		try {
			// when is used both as the PendingIntent request code and as the time shown on the
			// notification.
			long when = System.currentTimeMillis();
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			String Apptitle = context.getString(R.string.app_name);
	
			Intent notificationIntent = new Intent(context,AiimsDetailsActivity.class);
			notificationIntent.putExtra("title",message);
			notificationIntent.putExtra("time",time);
			notificationIntent.putExtra("postid",postid);
			// timem holds the time the notification was built, not the time of the post.
			notificationIntent.putExtra("timem",System.currentTimeMillis());
			
			// The request code, the time of this message, gives each notification its own
			// PendingIntent, so each one opens its own post.
			PendingIntent contentIntent = PendingIntent.getActivity(context,(int) when, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
			// SDK_INT > 15 means API 16 or later, the first level where Notification.Builder.build
			// exists.
			if (android.os.Build.VERSION.SDK_INT > 15) {
				Notification.Builder builder = new Notification.Builder(context);
				builder.setContentTitle(Apptitle);
				builder.setContentText(message);
				builder.setAutoCancel(true);
				builder.setSmallIcon(icon);
				builder.setContentIntent(contentIntent);
				builder.setDefaults(Notification.DEFAULT_SOUND);
				builder.setWhen(when);
				// The id comes from the current millis cast to int, so each message adds a new
				// notification instead of replacing the last one.
				notificationManager.notify((int) System.currentTimeMillis(),builder.build());
			} else {
				Notification notification = new Notification(icon, message, when);
				notification.setLatestEventInfo(context, Apptitle, message,contentIntent);
				// The older path turns on vibration as well as sound, while the builder path sets
				// sound only.
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notification.defaults |= Notification.DEFAULT_SOUND;
				notification.defaults |= Notification.DEFAULT_VIBRATE;
				notificationManager.notify((int) System.currentTimeMillis(),notification);
			}
		} catch (Exception ex) {
			// Any failure is only logged, and that message shows no notification.
			Log.w("GCMKEY", "Match error: " + ex);
		}
	}
}
