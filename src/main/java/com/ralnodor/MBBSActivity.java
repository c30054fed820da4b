/*
 * MBBSApi receives the "id" extra and the shared dataList, and onSuccess redraws the DNAdapter
 * built on that same list. Every success code causes a redraw, and errors are ignored. onSearch
 * opens SearchActivity. onReadMore turns the tapped row into extras for the details screen.
 */
package com.ralnodor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.prironor.ralnodor.api.MBBSApi;
import com.prironor.ralnodor.listner.OnApiListener;
import com.prironor.ralnodor.util.DNAData;
import com.prironor.ralnodor.util.DNAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

/**
 * Lists the posts for the "id" extra and opens one in AiimsDetailsActivity when "read more" is
 * tapped.
 */
public class MBBSActivity extends ActionBarActivity implements OnApiListener{

	ListView lv;
	String id,title;
	/**
	 * The same list is given to MBBSApi and to DNAdapter, so a redraw shows whatever the API has
	 * added to it.
	 */
	ArrayList<DNAData> dataList;
	DNAdapter adapter;
	private Toolbar toolbar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mbbs);
		overridePendingTransition(R.anim.slide_in,R.anim.slide_out);

		// Unlike the discussion screens, this toolbar sets no overflow icon and turns off only the
		// title display.
		toolbar=(Toolbar)findViewById(R.id.toolbar);
		if(toolbar!=null)
	        {
	            setSupportActionBar(toolbar);
	        if(toolbar!=null)
	        {
	            setSupportActionBar(toolbar);
				toolbar.setTitleTextColor(Color.WHITE);
	            toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
				toolbar.setNavigationOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	        }
	        getSupportActionBar().setDisplayShowTitleEnabled(false);
	        }
		
		lv=(ListView)findViewById(R.id.list);
		title=getIntent().getStringExtra("title");
		// The "id" extra is the only input to the fetch below.
		id=getIntent().getStringExtra("id");
		
		
		dataList=new ArrayList<DNAData>();
		new MBBSApi(this,this,dataList).execute(id);
		adapter=new DNAdapter(dataList, getLayoutInflater());
		lv.setAdapter(adapter);
		/**
		 * Google AdMob Banner Ad
		 */
		PublisherAdView mAdView = (PublisherAdView) findViewById(R.id.adView1);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mAdView.loadAd(adRequest);
		
	}

	public void onSearch(View v)
	{
		Intent intent=new Intent(MBBSActivity.this, SearchActivity.class);
		startActivity(intent);
	}
	

	@Override
	public void onSuccess(int code) {
		// Any success code redraws the list.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int code) {
		
	}
	
	public void onReadMore(View v)
	{
		// getPositionForView returns -1 when the tapped view is not inside a list row, and then
		// nothing opens.
		int pos=lv.getPositionForView(v);
		if(pos!=-1)
		{
			// Only the post fields are passed, as AiimsDetailsActivity reads them.
			Intent intent=new Intent(this,AiimsDetailsActivity.class);
			intent.putExtra("title", 	dataList.get(pos).getTitle());
			intent.putExtra("time", dataList.get(pos).getTime());
			intent.putExtra("content", dataList.get(pos).getDescription());
			intent.putExtra("timem", dataList.get(pos).getTimeInMillis());
			intent.putExtra("postid", dataList.get(pos).getPostId());
			startActivity(intent);
		}
	}
}
