/*
 * Shows one post from the intent extras title, desp and timem. The body's HTML is rendered on the
 * UI thread during onCreate, and the date uses the field formatter's month-name pattern. The title
 * and raw HTML are kept in fields so that onShare can rebuild the shared text without reading the
 * views.
 */
package com.ralnodor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.text.SimpleDateFormat;

public class DNADetailsActivity extends ActionBarActivity {
	
	TextView tvTitle,tvdesp,tvtime;
	String title,desp,time;
	int position;
	private Toolbar toolbar;
	/**
	 * Prints the full month name in the default locale, a two-digit day and a four-digit year.
	 */
	SimpleDateFormat f = new SimpleDateFormat("MMMM dd, yyyy");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dnadetails);
		overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
		 toolbar = (Toolbar) findViewById(R.id.toolbar);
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
						DNADetailsActivity.this.finish();
							
						}
					});
				}
				getSupportActionBar().setDisplayShowTitleEnabled(false);
			}
		Intent intent =  getIntent();
		position = intent.getIntExtra("position", 0);
	title = intent.getStringExtra("title");
	time = intent.getStringExtra("time");
	// A missing timem falls back to 0, so the date line then shows the epoch start in local time.
	long timeMillis=intent.getLongExtra("timem", 0);
	desp = intent.getStringExtra("desp");
	tvTitle = (TextView) findViewById(R.id.dna_title);
	tvtime = (TextView) findViewById(R.id.dna_date);
	tvdesp = (TextView) findViewById(R.id.dna_desp);
	tvTitle.setText(title);
	// Converted at once on the UI thread. With no <br/> substitution, raw newlines in desp render
	// as spaces.
	tvdesp.setText(Html.fromHtml(desp));
	tvtime.setText("Posted on " + f.format(timeMillis));
	 PublisherAdView mAdView1=(PublisherAdView) findViewById(R.id.adView1);
		PublisherAdRequest adRequest1 = new PublisherAdRequest.Builder()
		   .build();
		mAdView1.loadAd(adRequest1);
	}
	

	public void onShare(View v)
	{
		  Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		  sharingIntent.setType("text/html");
		  // Html.fromHtml drops the markup, and joining with + turns the Spanned into plain text,
		  // so the shared body is text without tags.
		  sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,  title + "\n\n" + Html.fromHtml(desp));
		  startActivity(Intent.createChooser(sharingIntent, "Share using"));
		
	}

}
