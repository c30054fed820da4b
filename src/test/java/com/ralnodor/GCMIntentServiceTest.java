/*
 * Checks push and registration handling. A pushed message with a title, post id and time must
 * become a notification titled with the app name. Tapping that notification must open
 * AiimsDetailsActivity on the post. A registration must leave the device's token recorded on the
 * server.
 */
package com.ralnodor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.prironor.ralnodor.api.PostListApi;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GCMIntentServiceTest extends AppTest {

	/**
	 * Hands the intent straight to the service on the test's thread.
	 */
	static void push(String title, String postId) {
		Robolectric.buildIntentService(GCMIntentService.class, new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("title", title).putExtra("post_id", postId).putExtra("time", "2026-12-14 09:00:00"))
				.create().handleIntent();
	}

	@Test
	public void eachPushedPostBecomesANotificationThatOpensIt() throws Exception {
		Map<String, String> bodies = new HashMap<String, String>();
		bodies.put("Warfarin interactions", "Enzyme inhibitors raise the INR.");
		bodies.put("Penicillin allergy", "Ask about rash or anaphylaxis.");
		push("Warfarin interactions", "143");
		// The main clock moves one second between the pushes; both must still show as separate
		// notifications.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		push("Penicillin allergy", "144");
		Context context = RuntimeEnvironment.getApplication();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(2, shadowOf(manager).getAllNotifications().size());
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
			String title = notification.extras.getString(Notification.EXTRA_TEXT);
			// Each notification's saved intent is started as a screen. The body is matched by
			// title, so the order of the notifications does not matter.
			Activity post = start(AiimsDetailsActivity.class, shadowOf(notification.contentIntent).getSavedIntent());
			assertEquals(title, text(post, R.id.dna_title));
			assertEquals(bodies.get(title), text(post, R.id.dna_desp).trim());
		}
	}

	@Test
	public void registrationTokenIsKeptByTheServer() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Sets the device id the service reports, so its record can be found below.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
		Intent registered = new Intent("com.google.android.c2dm.intent.REGISTRATION")
				.putExtra("registration_id", "token-42");
		Robolectric.buildIntentService(GCMIntentService.class, registered).create().handleIntent();
		settle();
		// Asks the server for its device list with an empty form and picks the entry for
		// device-42, which must hold type "android" and the token.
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
