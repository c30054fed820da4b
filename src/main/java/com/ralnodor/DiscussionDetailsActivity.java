/*
 * Shows one discussion question with its answers and lets the user post an answer. onCreate fills
 * a list header from the extras sent by DiscussionActivity, renders the question text as HTML in
 * LoadData, and starts GetData, which fetches the answers for postId and appends them to dataList.
 * onPost sends a new answer through PostAnswerApi, and its success clears the list and runs
 * GetData again. A banner ad is loaded, and an interstitial ad is shown as soon as it finishes
 * loading.
 */
package com.ralnodor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prironor.ralnodor.api.PostAnswerApi;
import com.prironor.ralnodor.listner.OnApiListener;
import com.prironor.ralnodor.util.DiscusionDetailsData;
import com.prironor.ralnodor.util.DiscussionDetailsAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class DiscussionDetailsActivity extends ActionBarActivity implements OnApiListener
{
	/**
	 * These views live in the list header inflated in onCreate, not in the activity layout.
	 */
	TextView tvTitle,tvtime,tvdesp,tvAns,tvView,tvVote;
	private InterstitialAd interstitialAd;
	ArrayList<DiscusionDetailsData> dataList;
	
	ListView lv;
	DiscussionDetailsAdapter adapter;
	/**
	 * postId is used to fetch the answers and is also the first argument sent with a new answer.
	 */
	String postId,tag;
	TextView titleText;
	SimpleDateFormat f=new SimpleDateFormat("MMMM dd, yyyy");
	private Toolbar toolbar;
	/**
	 * The question title is kept so that onPost can send it along with the answer.
	 */
	private String title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_discussion_details);
		overridePendingTransition(R.anim.slide_in,R.anim.slide_out);

		toolbar=(Toolbar)findViewById(R.id.toolbar);
		  if(toolbar!=null)
	        {
	            setSupportActionBar(toolbar);
	        if(toolbar!=null)
	        {
	            setSupportActionBar(toolbar);
				toolbar.setTitleTextColor(Color.WHITE);
				toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_menu));
	            toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
				  toolbar.setNavigationOnClickListener(new View.OnClickListener() {
					  @Override
					  public void onClick(View v) {
						  DiscussionDetailsActivity.this.finish();
					  }
				  });
	        }
	        getSupportActionBar().setDisplayShowTitleEnabled(false);
			  getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			  getSupportActionBar().setDisplayShowHomeEnabled(false);
	        }
		
		// Here the tag only picks the header title, using the same three-way test as the list
		// screen.
		tag=getIntent().getStringExtra("tag");
		
		dataList=new ArrayList<DiscusionDetailsData>();
		
		lv=(ListView)this.findViewById(R.id.list);
		
		titleText= (TextView) findViewById(R.id.actionTitle1);
		
		if(tag.equals("1"))
		{
			titleText.setText("Para-Clinical Subjects");
		}
		else if(tag.equals("2"))
		{
			titleText.setText("Pre-Clinical Subjects");
		}
		else
		{
			titleText.setText("Clinical Subjects");
		}
		
		// The views are inflated with no parent and added to the list before setAdapter; on older
		// Android versions, headers and footers must be added before the adapter is set.
		View header=this.getLayoutInflater().inflate(R.layout.header_discussion, null);
		View footer=this.getLayoutInflater().inflate(R.layout.footer_discussion, null);
		
		tvTitle=(TextView)header.findViewById(R.id.dna_title);
		tvtime=(TextView)header.findViewById(R.id.dna_date);
		
		tvdesp=(TextView)header.findViewById(R.id.dna_desp);
		tvAns=(TextView)header.findViewById(R.id.dna_answer);
		tvView=(TextView)header.findViewById(R.id.dna_view);
		tvVote=(TextView)header.findViewById(R.id.dna_vote);
		
		title=getIntent().getStringExtra("title");
		postId=getIntent().getStringExtra("postid");
		String view=getIntent().getStringExtra("view");
		String vote=getIntent().getStringExtra("vote");
		String answer=getIntent().getStringExtra("answer");
		// A missing "timem" extra gives 0, which prints as the start of the epoch in the device
		// time zone.
		long timem=getIntent().getLongExtra("timem",0);
		
		// This local format hides the field f. It prints the millis in the device default time
		// zone, while GetData reads answer times as GMT.
		SimpleDateFormat f=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		tvTitle.setText(title);
		tvtime.setText("Posted on "+f.format(timem));
		tvView.setText(view+" Views");
		tvAns.setText(answer+" Ans");
		tvVote.setText(vote+" Votes");
		String content=getIntent().getStringExtra("content");
		// LoadData turns the question text into styled text in the background and puts it into
		// tvdesp when it finishes.
		new LoadData().execute(content);
		
		lv.addHeaderView(header);
		lv.addFooterView(footer);
		adapter=new DiscussionDetailsAdapter(dataList, getLayoutInflater());
		lv.setAdapter(adapter);
		
		// GetData starts only after the adapter is set, so its onPostExecute can redraw the list.
		new GetData().execute(postId);
		/**
		 * Google AdMob Banner Ad
		 */
		PublisherAdView mAdView = (PublisherAdView) findViewById(R.id.adView1);
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		/**
		 * Google AdMob INTERSTITIAL Ad
		 */
		interstitialAd=new InterstitialAd(DiscussionDetailsActivity.this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRe=new AdRequest.Builder().build();
		interstitialAd.loadAd(adRe);
		// The listener shows the interstitial as soon as it loads, so it appears each time this
		// screen is created and an ad is available.
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.w("Ads", "Loaded");
				interstitialAd.show();
			}
	
		});
	}
	
	/**
	 * Opens the answer form, sized 9/10 of the display width on both sides, in the same way as the
	 * question form on the list screen.
	 */
	public void onPost(View v)
	{
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		
		final Dialog myDialog = new Dialog(this,
				R.style.FullHeightDialog);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.popup_post_dialog);
		
		final EditText ed=(EditText)myDialog.findViewById(R.id.post_discription);
		final EditText ed2=(EditText)myDialog.findViewById(R.id.post_name);
		
		WindowManager.LayoutParams lp = myDialog.getWindow().getAttributes();
		
		lp.width = (9 * width) / 10;
		lp.height = (9 * width) / 10;
		
		View b1=myDialog.findViewById(R.id.btn_close);
		View b2=myDialog.findViewById(R.id.post_answer_done);
		
		b1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		
		
		b2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both the answer and the name must be non-empty; spaces alone are accepted.
				if(ed.getText().toString().equals("") || ed2.getText().toString().equals(""))
				{
					Toast t=Toast.makeText(DiscussionDetailsActivity.this, "You must enter in all fields to proceed.", Toast.LENGTH_LONG);
					t.show();
				}
				else
				{
					myDialog.dismiss();
					PostAnswerApi api=new PostAnswerApi(DiscussionDetailsActivity.this,DiscussionDetailsActivity.this);
					// The arguments go in this order: post id, answer text, question title, name.
					// Success comes back to onSuccess.
					api.execute(postId,ed.getText().toString(),title,ed2.getText().toString());
				}
			}
		});
		
		myDialog.show();
	}
	
	/**
	 * Converts plain newlines into line breaks before parsing the HTML, because Html.fromHtml
	 * treats a bare newline as whitespace: "a\nb" becomes "a<br/>b" and shows on two lines.
	 */
	class LoadData extends AsyncTask<String, Void, Spanned>
	{
		@Override
		protected Spanned doInBackground(String... params) {
			Spanned spanned;
			String str=params[0];
			try
			{
				str=str.replace("\n", "<br/>");
				spanned=Html.fromHtml(str);
			}catch(Exception ex)
			{
				// If the replace or parse throws, the string is parsed again as it stands, so this
				// method returns the HTML parse of its input.
				ex.printStackTrace();
				spanned = Html.fromHtml(str);
			}
			return spanned;
		}
		
		@Override
		protected void onPostExecute(Spanned result) {
			tvdesp.setText(result);
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Any success code clears and refetches the list. Clearing first is needed because GetData
	 * appends, and without it the answers would appear twice.
	 */
	@Override
	public void onSuccess(int code) {
		
		dataList.clear();
		adapter.notifyDataSetChanged();
		new GetData().execute(postId);
		
	}
	@Override
	public void onError(int code) {
		
	}
	
	
	/**
	 * Fetches the answers for the post id in params[0] and adds them to dataList when done. A
	 * non-cancelable progress dialog covers the screen until it finishes.
	 */
	class GetData extends AsyncTask<String, String, String>
	{
		ProgressDialog pd;
		/**
		 * Rows are collected here off the main thread and copied into dataList only in
		 * onPostExecute, so the adapter's list is changed only on the main thread.
		 */
		ArrayList<DiscusionDetailsData> rows=new ArrayList<DiscusionDetailsData>();
		
		/**
		 * This format reads post_modified_gmt; its zone is set to GMT before the loop, so the
		 * millis are true UTC times.
		 */
		SimpleDateFormat f=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		@Override
		protected void onPreExecute() {
			pd=new ProgressDialog(DiscussionDetailsActivity.this);
			pd.setMessage("Please wait...");
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.show();
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(String... params) {
			
			String url="http://pgprep.example/clinical_details.php";
			
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPostRequest = new HttpPost(url);
			try {
				
				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						1);
				
				// The post id is sent as the form field parent_id, URL-encoded as UTF-8.
				nameValuePairs.add(new BasicNameValuePair("parent_id",params[0]));
				
				
				httpPostRequest.setEntity(new UrlEncodedFormEntity(
						nameValuePairs, HTTP.UTF_8));
				
				// Execute HTTP Post Request
				HttpResponse response = httpClient.execute(httpPostRequest);
				
				String mData = EntityUtils.toString(response.getEntity());
				
				// Any text before the first '{' is dropped so the JSON parse starts at the object;
				// if there is no '{', indexOf returns -1 and substring throws into the catch.
				mData = mData.substring(mData.indexOf('{'));
				
				JSONObject obj = new JSONObject(mData);
				// A status of 1 means the "data" array follows; any other status raises an alert
				// and adds no rows.
				int status = obj.getInt("status");
				
				if (status == 1) {
					
					// This changes the progress dialog message through onProgressUpdate on the
					// main thread.
					publishProgress("dialog", "Data Loading...");
					
					JSONArray array = obj.getJSONArray("data");
					f.setTimeZone(TimeZone.getTimeZone("GMT"));
					for (int i = 0; i < array.length(); i++) {
						JSONObject o = array.getJSONObject(i);
						DiscusionDetailsData data = new DiscusionDetailsData();
						// The name defaults to "Anonymous" and is replaced only when
						// post_meta.anonymous_name is non-empty.
						data.setTitle("Anonymous");
						data.setPostid(o.getString("post_id"));
						data.setDescription(o.getString("descp").replace("\n","<br/>"));
						data.setTime(o.getString("post_modified_gmt"));
						
						// An empty time skips the parse, which leaves the millis unset; a time
						// that is not in "yyyy-MM-dd HH:mm:ss" form throws and ends the loop.
						if(!data.getTime().equals(""))
						{
							long t1=f.parse(data.getTime()).getTime();
							data.setTimeInMillis(t1);
						}
						JSONObject obj1=o.getJSONObject("post_meta");
						if(!obj1.getString("anonymous_name").equals(""))
						{
							data.setTitle(obj1.getString("anonymous_name"));
						
						}
						rows.add(data);
					}
				} else {
					publishProgress("alert",
							"Unable to retrive data from Crack PGMEE");
				}
			} catch (Exception e) {
				// Any network, JSON or date error stops the loop and shows an alert. Rows read
				// before the failure are still shown.
				if (params.length == 1) {
					publishProgress("alert", "There is some problem, Please try again after some time");
				}
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// This also runs after a failure, so the dialog always closes and any rows read before
			// the error are shown.
			pd.dismiss();
			super.onPostExecute(result);
			dataList.addAll(rows);
			adapter.notifyDataSetChanged();
		}
		
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			// The first value picks the action and the second holds its text. "dialog" replaces
			// the progress message, and the other keys open an OK dialog over the progress dialog.
			if (values[0].equals("dialog"))
				pd.setMessage(values[1]);
			
			else if (values[0].equals("alert")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(DiscussionDetailsActivity.this);
				builder.setMessage(values[1]);
				builder.setTitle("Alert!");
				builder.setPositiveButton("Ok", null);
				builder.show();
			} 
			else if (values[0].equals("Nothing Found")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(DiscussionDetailsActivity.this);
				builder.setMessage(values[1]);
				builder.setTitle("Nothing Found");
				builder.setPositiveButton("Ok", null);
				builder.show();
			} 
		}
	}
}
