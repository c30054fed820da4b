/*
 * Lets the user search posts by word and opens a chosen match in AiimsDetailsActivity. onSearch
 * starts a GetData task, which posts the word and parses any matches on a worker thread. Back on
 * the main thread, it replaces the list's contents and notifies the adapter. The adapter, the
 * click handler and the task share dataList, which is changed only on the main thread.
 */
package com.ralnodor;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prironor.ralnodor.api.PostListApi;
import com.prironor.ralnodor.util.SearchData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches the posts for a word and lists the matches; a tap opens the post in
 * AiimsDetailsActivity.
 */
public class SearchActivity extends ActionBarActivity implements OnItemClickListener {

	ListView lv;
	EditText searchText;
	ArrayList<SearchData> dataList;
	ArrayAdapter<SearchData> adapter;
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// Plays the slide animations as this screen opens.
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			toolbar.setTitleTextColor(Color.WHITE);
			toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
			toolbar.setNavigationOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					SearchActivity.this.finish();
				}
			});
			// The toolbar shows no title text.
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
		searchText = (EditText) findViewById(R.id.search_text);
		lv = (ListView) findViewById(R.id.list);
		dataList = new ArrayList<SearchData>();
		// Uses the built-in two-line row. The override sets text1 to the title and text2 to the
		// short description, writing over the text the base class first puts in text1.
		adapter = new ArrayAdapter<SearchData>(this, android.R.layout.simple_list_item_2,
				android.R.id.text1, dataList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
				((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getShortDescription());
				return view;
			}
		};
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
	}

	public void onSearch(View v) {
		String word = searchText.getText().toString();
		// Only the empty string is refused; a word made of spaces is still sent.
		if (word.equals("")) {
			Toast.makeText(this, "You must enter in all fields to proceed.", Toast.LENGTH_LONG).show();
		} else {
			// Each tap starts a new task, and each result clears and refills the list, so when
			// several overlap the last to finish decides what shows.
			new GetData().execute(word);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The match's fields go to the details screen under the keys title, time, content, timem
		// and postid.
		Intent intent = new Intent(this, AiimsDetailsActivity.class);
		intent.putExtra("title", dataList.get(position).getTitle());
		intent.putExtra("time", dataList.get(position).getTime());
		intent.putExtra("content", dataList.get(position).getDescription());
		intent.putExtra("timem", dataList.get(position).getTimeInMillis());
		intent.putExtra("postid", dataList.get(position).getPostId());
		startActivity(intent);
	}

	/**
	 * Asks the server for the posts matching the word in params[0]; the list shows them when it
	 * finishes, and nothing when none match.
	 */
	class GetData extends AsyncTask<String, String, ArrayList<SearchData>> {

		/**
		 * Each task has its own format, so parsing shares no formatter across tasks.
		 */
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		@Override
		protected ArrayList<SearchData> doInBackground(String... params) {
			// Returned even when the request or parsing fails, so a failure shows an empty or
			// partial list; the error is only printed.
			ArrayList<SearchData> found = new ArrayList<SearchData>();
			try {
				JSONObject obj = PostListApi.post("http://quiz-backend.example/search.php",
						"search", params[0]);
				if (obj.getInt("status") == 1) {
					JSONArray array = obj.getJSONArray("data");
					// Post times are given in GMT.
					f.setTimeZone(TimeZone.getTimeZone("GMT"));
					for (int i = 0; i < array.length(); i++) {
						JSONObject o = array.getJSONObject(i);
						SearchData data = new SearchData();
						data.setTitle(Html.fromHtml(o.getString("post_title")).toString());
						data.setPostid(o.getString("post_id"));
						data.setDescription(o.getString("descp"));
						data.setTime(o.getString("post_modified_gmt"));
						data.setTimeInMillis(f.parse(data.getTime()).getTime());
						found.add(data);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return found;
		}

		@Override
		protected void onPostExecute(ArrayList<SearchData> result) {
			// ListView requires notifyDataSetChanged on the main thread after its adapter's list
			// changes, before the next layout.
			dataList.clear();
			dataList.addAll(result);
			adapter.notifyDataSetChanged();
		}
	}
}
