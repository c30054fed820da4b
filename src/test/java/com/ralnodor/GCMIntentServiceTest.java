package com.ralnodor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.prironor.ralnodor.api.PostListApi;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GCMIntentServiceTest extends AppTest {

	@Test
	public void pushedPostBecomesANotificationThatOpensIt() throws Exception {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("title", "Warfarin interactions").putExtra("post_id", "143")
				.putExtra("time", "2026-12-14 09:00:00");
		Robolectric.buildIntentService(GCMIntentService.class, push).create().handleIntent();
		Context context = RuntimeEnvironment.getApplication();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Warfarin interactions", notification.extras.getString(Notification.EXTRA_TEXT));
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		Activity post = start(AiimsDetailsActivity.class, open);
		assertEquals("Warfarin interactions", text(post, R.id.dna_title));
		assertEquals("Enzyme inhibitors raise the INR.", text(post, R.id.dna_desp).trim());
	}

	@Test
	public void registrationTokenIsKeptByTheServer() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
		Intent registered = new Intent("com.google.android.c2dm.intent.REGISTRATION")
				.putExtra("registration_id", "token-42");
		Robolectric.buildIntentService(GCMIntentService.class, registered).create().handleIntent();
		settle();
		JSONArray devices = PostListApi.post("https://quiz-backend.example/devices.php").getJSONArray("data");
		String kept = "";
		for (int i = 0; i < devices.length(); i++) {
			JSONObject device = devices.getJSONObject(i);
			if (device.getString("device_id").equals("device-42")) {
				kept = device.getString("device_type") + " " + device.getString("device_token");
			}
		}
		assertEquals("android token-42", kept);
	}
}
