/*
 * Displays one broadcast post passed entirely in the intent extras. The title is set directly, the
 * date is formatted from timem, and the inner LoadData task converts the HTML from content and
 * writes it into tvdesp when done. There is no fetch path, so the body comes only from the content
 * extra. onShare sends the title and the displayed body through the system chooser.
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

import java.text.SimpleDateFormat;

public class BroadCastDetailsActivity extends ActionBarActivity {
	
	TextView tvTitle,tvdesp,tvtime;
	Toolbar toolbar;
	SimpleDateFormat f = new SimpleDateFormat("MMMM dd, yyyy");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broad_cast_details);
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
							BroadCastDetailsActivity.this.finish();
							
						}
					});
				}
				getSupportActionBar().setDisplayShowTitleEnabled(false);
			}
		String title = getIntent().getStringExtra("title");
		String time = getIntent().getStringExtra("time");
		// A missing timem falls back to 0, which formats as the epoch start in local time.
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
		// Uses the local pattern yyyy-MM-dd HH:mm:ss, on the 24-hour clock.
		tvtime.setText("Posted on " + f.format(timeMillis));
		// The HTML is converted off the UI thread, so the body view keeps its layout text until
		// onPostExecute sets the result.
		new LoadData().execute(desp);
	}
	
	/**
	 * Joining the TextViews with + turns the Spanned body into plain text, so the shared text
	 * carries no tags. If LoadData has not finished, the body part is the view's earlier text.
	 */
	public void onShare(View v)
	{
		
		 Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		  sharingIntent.setType("text/html");
		  sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,  tvTitle.getText()+"\n\n"+tvdesp.getText());
		  startActivity(Intent.createChooser(sharingIntent, "Share using"));
		
	}
	
	/**
	 * doInBackground builds the Spanned in the background, and AsyncTask runs onPostExecute on the
	 * UI thread, where the Spanned is set on tvdesp.
	 */
	class LoadData extends AsyncTask<String, Void, Spanned>
	{

		@Override
		protected Spanned doInBackground(String... params) {
			Spanned htmlSpannedText =null;
			String htmlText=params[0];
			try
			{
				// Html.fromHtml treats raw newlines as whitespace, so each one is turned into
				// <br/> to keep the line breaks; "a\nb" shows as two lines. The catch retries the
				// conversion on htmlText as it stands at that point.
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
