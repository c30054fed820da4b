/*
 * Loads a list of posts from one page in the background and reports the outcome on the main
 * thread. It also provides the static post helper that DiscussionApi, PostQuestionApi and
 * SearchActivity use for their requests. doInBackground posts, checks that "status" is 1, and
 * parses "data" into rows; onPostExecute then appends those rows to the caller's list before
 * telling the listener. Any exception, including a missing field or an unparseable time, ends the
 * load as an error.
 */
package com.prironor.ralnodor.api;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;

import com.prironor.ralnodor.listner.OnApiListener;
import com.prironor.ralnodor.util.DNAData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the posts of one server page into the caller's list when done and reports its code. The
 * optional parameter (a subject, category or post id) is sent as "id". The list screens' Api
 * classes only name their page and code.
 */
public class PostListApi extends AsyncTask<String, String, String> {
	Context context;
	OnApiListener listener;
	ArrayList<DNAData> dataList;
	String url;
	int code;
	ArrayList<DNAData> rows = new ArrayList<DNAData>();
	SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public PostListApi(Context context, OnApiListener listener,
			ArrayList<DNAData> dataList, String url, int code) {
		this.context = context;
		this.listener = listener;
		this.dataList = dataList;
		this.url = url;
		this.code = code;
	}

	/**
	 * Posts the name/value pairs to url and returns the answer's JSON object, skipping any bytes
	 * before the first '{'.
	 */
	public static JSONObject post(String url, String... pairs) throws Exception {
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPostRequest = new HttpPost(url);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Strings are read as key, value, key, value; an odd one left at the end is dropped, so
		// ("id", "5", "x") sends only id=5.
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			nameValuePairs.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
		}
		httpPostRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		HttpResponse response = httpClient.execute(httpPostRequest);
		String result = EntityUtils.toString(response.getEntity());
		// If the reply has no '{', indexOf gives -1 and substring throws, which callers see as a
		// failure.
		return new JSONObject(result.substring(result.indexOf('{')));
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			JSONObject obj = params.length > 0 ? post(url, "id", params[0]) : post(url);
			if (obj.getInt("status") == 1) {
				JSONArray array = obj.getJSONArray("data");
				// Post times are read as GMT, so getTimeInMillis names the same instant whatever
				// the device's zone.
				f.setTimeZone(TimeZone.getTimeZone("GMT"));
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					DNAData data = new DNAData();
					data.setTitle(Html.fromHtml(o.getString("post_title")).toString());
					data.setPostid(o.getString("post_id"));
					data.setDescription(o.getString("descp"));
					data.setTime(o.getString("post_modified_gmt"));
					data.setTimeInMillis(f.parse(data.getTime()).getTime());
					rows.add(data);
				}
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
		// Appended even when result is null, so rows parsed before a failure still reach the list.
		dataList.addAll(rows);
		if (result != null) {
			listener.onSuccess(code);
		} else {
			listener.onError(code);
		}
	}
}
