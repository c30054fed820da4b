/*
 * Sets up the toolbar, fills three TextViews from the intent extras and then fills the body along
 * one of two paths, both ending in the inner LoadData task. With content present, LoadData
 * converts it straight away. Without it, PostListApi fills the post list and onSuccess hands the
 * first element's description to LoadData. The post list is shared between the fetch and the
 * callback, so it is created just before the fetch starts.
 */
package com.ralnodor;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.prironor.ralnodor.api.PostListApi;
import com.prironor.ralnodor.listner.OnApiListener;
import com.prironor.ralnodor.util.DNAData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Shows one post from the extras "title", "content" and "timem"; the body's HTML is converted off
 * the UI thread. A push gives no "content", only "postid": the body is then fetched by that id.
 */
public class AiimsDetailsActivity extends ActionBarActivity implements OnApiListener {
	
	TextView tvTitle,tvdesp,tvtime;
	ArrayList<DNAData> post;
	private Toolbar toolbar;
	SimpleDateFormat f = new SimpleDateFormat("MMMM dd, yyyy");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aiims_details);
		 toolbar = (Toolbar) findViewById(R.id.toolbar);
		 overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
			if(toolbar!=null)
			{
				setSupportActionBar(toolbar);
				if (toolbar != null) {
					setSupportActionBar(toolbar);
					toolbar.setTitleTextColor(Color.WHITE);
					toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
					toolbar.setNavigationOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							AiimsDetailsActivity.this.finish();
							
						}
					});
				}
				getSupportActionBar().setDisplayShowTitleEnabled(false);
			}
			
		String title = getIntent().getStringExtra("title");
		String time = getIntent().getStringExtra("time");
		// A missing timem falls back to 0, so the date line then shows the epoch start in local
		// time.
		long timeMillis=getIntent().getLongExtra("timem", 0);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try
		{
			f.parse(time);
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		String desp= getIntent().getStringExtra("content");
		
		tvTitle = (TextView) findViewById(R.id.dna_title);
		tvtime = (TextView) findViewById(R.id.dna_date);
		tvdesp = (TextView) findViewById(R.id.dna_desp);
		tvTitle.setText(title);
		// Formats with the local pattern yyyy-MM-dd HH:mm:ss, on the 24-hour clock.
		tvtime.setText("Posted on " + f.format(timeMillis));
		// A null body means the activity arrived without content and has only the postid extra.
		// Request code 1006 is passed with the fetch, but onSuccess does not check which code it
		// receives.
		if (desp == null) {
			post = new ArrayList<DNAData>();
			new PostListApi(this, this, post, "http://quiz-backend.example/post.php", 1006)
					.execute(getIntent().getStringExtra("postid"));
		} else {
			new LoadData().execute(desp);
		}
		 PublisherAdView mAdView1=(PublisherAdView) findViewById(R.id.adView1);
			PublisherAdRequest adRequest1 = new PublisherAdRequest.Builder()
			   .build();
			mAdView1.loadAd(adRequest1);
	}
	
	/**
	 * Reads the TextViews rather than the extras. Joining them with + turns the Spanned body into
	 * plain text with no tags, and before LoadData finishes the body part is the view's earlier
	 * text.
	 */
	public void onShare(View v)
	{
		
		  Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		  sharingIntent.setType("text/html");
		  sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,  tvTitle.getText()+"\n\n"+tvdesp.getText());
		  startActivity(Intent.createChooser(sharingIntent, "Share using"));
		
	}
	
	@Override
	public void onSuccess(int code) {
		// Reads element 0, so it relies on the fetch having added the requested post. An empty
		// list would throw IndexOutOfBoundsException here.
		new LoadData().execute(post.get(0).getDescription());
	}

	/**
	 * On failure the body view is never filled.
	 */
	@Override
	public void onError(int code) {

	}

	/**
	 * doInBackground converts the HTML to a Spanned off the UI thread. AsyncTask then runs
	 * onPostExecute on the UI thread, where the result is set on tvdesp.
	 */
	class LoadData extends AsyncTask<String, Void, Spanned>
	{

		@Override
		protected Spanned doInBackground(String... params) {
			Spanned htmlSpannedText =null;
			String htmlText=params[0];
			try
			{
				// Html.fromHtml treats raw newlines as whitespace, so each one becomes <br/>
				// first; "a\nb" then renders as two lines. If this block throws, the catch retries
				// the conversion on htmlText as it stands at that point.
				htmlText = htmlText.replace("\n", "<br/>");
				htmlSpannedText =Html.fromHtml(htmlText);
			}catch(Exception ex)
			{
				ex.printStackTrace();
				htmlSpannedText =Html.fromHtml(htmlText);
			}
			return htmlSpannedText;
		}

		@Override
		protected void onPostExecute(Spanned result) {
			
			tvdesp.setText(result);
			super.onPostExecute(result);
		}
		
	}
}
