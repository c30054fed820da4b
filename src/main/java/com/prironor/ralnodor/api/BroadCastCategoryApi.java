/*
 * Fetches the broadcast category list from the backend on a background thread and hands it to the
 * caller's lists. doInBackground posts an empty request, cuts the reply at its first '{' and, when
 * status is 1, collects each entry's id and HTML-decoded name into private lists. onPostExecute
 * appends those lists to the caller's catid and catName, then reports CODE through the listener:
 * onSuccess for a non-null result, onError otherwise.
 */
package com.prironor.ralnodor.api;

import android.os.AsyncTask;
import android.text.Html;

import com.prironor.ralnodor.listner.OnApiListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class BroadCastCategoryApi extends AsyncTask<String, String, String> {
	OnApiListener listener;
	SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
	ArrayList<String> catid;
	ArrayList<String> catName;
	/**
	 * Filled on the worker thread and read by onPostExecute after the work ends, so this class
	 * touches the caller's lists only on the UI thread.
	 */
	ArrayList<String> ids = new ArrayList<String>(), names = new ArrayList<String>();

	public BroadCastCategoryApi(OnApiListener listener,
			ArrayList<String> catName, ArrayList<String> catid) {
		this.listener = listener;
		this.catid = catid;
		this.catName = catName;
	}

	public static final int CODE = 1003;

	@Override
	protected String doInBackground(String... params) {
		String url = "http://quiz-backend.example/daily_broadcast_drop_down.php";
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPostRequest = new HttpPost(url);
		try {

			HttpResponse response = httpClient.execute(httpPostRequest);

			String result = EntityUtils.toString(response.getEntity());

			// Skips any text before the JSON object; a reply with no '{' makes indexOf return -1,
			// substring throws, and the catch turns that into a null result.
			result = result.substring(result.indexOf('{'));

			JSONObject obj = new JSONObject(result);
			int status = obj.getInt("status");
			if (status == 1) {

				JSONArray array = obj.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					ids.add(o.getString("id"));
					names.add(Html.fromHtml(o.getString("name")).toString());
				}
				// Any non-null string means success, because onPostExecute only checks for null.
				return "value";
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// The rows read go into the caller's lists here, on the UI thread.
		catid.addAll(ids);
		catName.addAll(names);
		if (result != null) {
			listener.onSuccess(CODE);
		} else {
			listener.onError(CODE);
		}
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);

	}

}
