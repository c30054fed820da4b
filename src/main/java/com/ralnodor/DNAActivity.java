/*
 * Builds a toolbar with a back arrow, a banner ad and a ListView bound to a DNAdapter over the
 * same ArrayList that DrugNewsApi fills. That shared list is why one notifyDataSetChanged in
 * onSuccess is enough to show the fetched rows. onSearch opens SearchActivity, and onReadMore
 * turns a tapped row into extras for the details screen.
 */
package com.ralnodor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.prironor.ralnodor.api.DrugNewsApi;
import com.prironor.ralnodor.listner.OnApiListener;
import com.prironor.ralnodor.util.DNAData;
import com.prironor.ralnodor.util.DNAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

/**
 * Lists drug news fetched by DrugNewsApi; read-more opens the post in AiimsDetailsActivity.
 */
public class DNAActivity extends ActionBarActivity implements OnApiListener {

	ListView lv;
	private Toolbar toolbar;
	DNAdapter adapter;
	ArrayList<DNAData> dataList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dna);
		overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			if (toolbar != null) {
				setSupportActionBar(toolbar);
				toolbar.setTitleTextColor(Color.WHITE);
				toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
				toolbar.setNavigationOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						DNAActivity.this.finish();
						
					}
				});
			}
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}

		// The list is created before the API call and the adapter so that both hold the same
		// instance.
		dataList = new ArrayList<DNAData>();
		new DrugNewsApi(this, this, dataList).execute();
		lv = (ListView) findViewById(R.id.list);
		adapter = new DNAdapter(dataList, getLayoutInflater());
		lv.setAdapter(adapter);
		 PublisherAdView mAdView1=(PublisherAdView) findViewById(R.id.adView1);
			PublisherAdRequest adRequest1 = new PublisherAdRequest.Builder()
			   .build();
			mAdView1.loadAd(adRequest1);
	}

	/**
	 * Takes the clicked View, as a view click handler does, and ignores it.
	 */
	public void onSearch(View v) {
		Intent intent = new Intent(this, SearchActivity.class);
		startActivity(intent);
	}

	@Override
	public void onSuccess(int requestCode) {
		// Every request code refreshes the list, unlike AIIMSActivity, which reacts to AiimsApi.CODE
		// only.
		adapter.notifyDataSetChanged();

	}

	/**
	 * Failures are ignored, so the list keeps the rows it already had.
	 */
	@Override
	public void onError(int requestCode) {

	}

	public void onReadMore(View v) {
		// getPositionForView maps a view inside a row to that row's index, or to -1 when the view
		// is not in the list. In that case nothing is started.
		int position = lv.getPositionForView(v);
		if (position != -1) {
			// AiimsDetailsActivity reads the body from "content"; DNADetailsActivity would need it
			// under "desp".
			Intent intent = new Intent(this, AiimsDetailsActivity.class);
			intent.putExtra("title", dataList.get(position).getTitle());
			intent.putExtra("time", dataList.get(position).getTime());
			intent.putExtra("content", dataList.get(position).getDescription());
			intent.putExtra("timem", dataList.get(position).getTimeInMillis());
			// postid is passed as well, so the details screen can fetch the body by that id if the
			// description is null.
			intent.putExtra("postid", dataList.get(position).getPostId());
			startActivity(intent);
		}

	}
	
	public void onShare(View v)
	{
		
	}
}
