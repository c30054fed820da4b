/*
 * Sends this device's id, type and token to the backend registration endpoint in the background.
 * The three values come from the execute arguments in that order and are posted as a UTF-8 form.
 * The reply is cut at its first '{' and its status is read. doInBackground returns null on every
 * path, whether the request works or throws.
 */
package com.prironor.ralnodor.api;

import android.content.Context;
import android.os.AsyncTask;

import com.prironor.ralnodor.listner.OnApiListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class RegisterDeviceApi extends AsyncTask<String, String, String> {
	OnApiListener listener;
	Context context;
	SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

	public RegisterDeviceApi(Context context, OnApiListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public static final int CODE = 1005;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		String url = "https://quiz-backend.example/reg_device.php";
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPostRequest = new HttpPost(url);
		try {
			// Fewer than three params makes an index access throw inside the try, which ends the
			// task before any request is sent.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
			nameValuePairs.add(new BasicNameValuePair("device_id", params[0]));
			nameValuePairs
					.add(new BasicNameValuePair("device_type", params[1]));
			nameValuePairs
					.add(new BasicNameValuePair("device_token", params[2]));
			httpPostRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs,
					"UTF-8"));
			HttpResponse response = httpClient.execute(httpPostRequest);
			String result = EntityUtils.toString(response.getEntity());
			result = result.substring(result.indexOf('{'));
			JSONObject obj = new JSONObject(result);
			// getInt throws if status is missing or not a number, and that exception also lands in
			// the empty catch.
			obj.getInt("status");
		} catch (Exception e) {

		}
		return null;
	}
}
