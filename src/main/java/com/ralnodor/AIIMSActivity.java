/*
 * Builds a toolbar with a back arrow, a banner ad and a ListView whose DNAdapter wraps the same
 * ArrayList that AiimsApi is given to fill. Because the API and the adapter share that list,
 * onSuccess only has to notify the adapter to show the rows. onSearch and onReadMore start other
 * activities and pass the tapped row's fields as extras.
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

import com.prironor.ralnodor.api.AiimsApi;
import com.prironor.ralnodor.listner.OnApiListener;
import com.prironor.ralnodor.util.DNAData;
import com.prironor.ralnodor.util.DNAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

/**
 * Lists posts fetched by AiimsApi; tapping a row's read-more opens AiimsDetailsActivity for that
 * post.
 */
public class AIIMSActivity extends ActionBarActivity implements OnApiListener {

	ListView lv;
	private Toolbar toolbar;
	DNAdapter adapter;
	ArrayList<DNAData> dataList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
		setContentView(R.layout.activity_aiims);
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
							AIIMSActivity.this.finish();
							
						}
					});
				}
				getSupportActionBar().setDisplayShowTitleEnabled(false);
			}
			
			 PublisherAdView mAdView1=(PublisherAdView) findViewById(R.id.adView1);
				PublisherAdRequest adRequest1 = new PublisherAdRequest.Builder()
				   .build();
				mAdView1.loadAd(adRequest1);
			    // The list is created before both AiimsApi and DNAdapter so that the two hold the
			    // same instance. Rows the API adds appear once the adapter is notified.
			    dataList = new ArrayList<DNAData>();
				new AiimsApi(this,this,dataList).execute();
				lv = (ListView) findViewById(R.id.list);
				adapter = new DNAdapter(dataList, getLayoutInflater());
				lv.setAdapter(adapter);
		
	}
	
	
	
	/**
	 * Takes the clicked View, as a view click handler does, and ignores it.
	 */
	public void onSearch(View v)
	{
		Intent intent = new Intent(this,SearchActivity.class);
		startActivity(intent);
	}
	@Override
	public void onSuccess(int requestCode) {
		// Only AiimsApi.CODE refreshes the list; any other code is ignored.
		if(requestCode==AiimsApi.CODE)
		adapter.notifyDataSetChanged();
	}
	/**
	 * Failures are ignored, so the list keeps whatever rows it already had.
	 */
	@Override
	public void onError(int requestCode) {

		
	}
	public void onReadMore(View v)
	{
		// getPositionForView maps any view inside a row to that row's index. It returns -1 when
		// the view is not part of the list, and then nothing is started.
		int position = lv.getPositionForView(v);
		if(position!=-1)
		{
			Intent intent = new Intent(this,AiimsDetailsActivity.class);
			// The extras use the keys AiimsDetailsActivity reads. postid lets that screen fetch
			// the body when content is null.
			intent.putExtra("title", dataList.get(position).getTitle());
			intent.putExtra("time", dataList.get(position).getTime());
			intent.putExtra("content", dataList.get(position).getDescription());
			intent.putExtra("timem", dataList.get(position).getTimeInMillis());
			intent.putExtra("postid", dataList.get(position).getPostId());
			startActivity(intent);
		}
	}
}
