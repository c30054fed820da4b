/*
 * Fetches one discussion page in the background and turns each entry of its "data" array into a
 * DiscusionData. Each row gets a title, publisher, description, GMT time, and vote, view and
 * answer counts. The rows are collected off the main thread and appended to the caller's list in
 * onPostExecute, just before the listener gets code 1001 through onSuccess or onError.
 */
package com.prironor.ralnodor.api;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;

import com.prironor.ralnodor.listner.OnApiListener;
import com.prironor.ralnodor.util.DiscusionData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the questions of the discussion page passed to execute into the caller's list when done.
 */
public class DiscussionApi extends AsyncTask<String, String, String> {
	Context context;
	OnApiListener listener;
	ArrayList<DiscusionData> dataList;
	/**
	 * Filled only on the worker thread and handed to dataList on the main thread. It is appended
	 * even after a failure, so rows parsed before an error still show up.
	 */
	ArrayList<DiscusionData> rows = new ArrayList<DiscusionData>();
	SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public DiscussionApi(Context context, OnApiListener listener,
			ArrayList<DiscusionData> dataList) {
		this.context = context;
		this.listener = listener;
		this.dataList = dataList;
	}

	public static final int CODE = 1001;

	@Override
	protected String doInBackground(String... params) {
		try {
			// execute needs the page name as its first argument; without one the index error is
			// caught and the listener hears onError.
			JSONObject obj = PostListApi.post("http://pgprep.example/" + params[0]);
			if (obj.getInt("status") == 1) {
				JSONArray array = obj.getJSONArray("data");
				f.setTimeZone(TimeZone.getTimeZone("GMT"));
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					DiscusionData data = new DiscusionData();
					data.setTitle(Html.fromHtml(o.getString("post_title")).toString());
					data.setPublisher(o.getJSONObject("post_meta").getString("anonymous_name"));
					data.setPostid(o.getString("post_id"));
					data.setDescription(o.getString("descp"));
					data.setTime(o.getString("post_modified_gmt"));
					data.setTimeInMillis(f.parse(data.getTime()).getTime());
					data.setVote(o.getString("vote"));
					data.setView(o.getString("view"));
					data.setAnswer(o.getString("answer"));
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
		dataList.addAll(rows);
		if (result != null) {
			listener.onSuccess(CODE);
		} else {
			listener.onError(CODE);
		}
	}
}
