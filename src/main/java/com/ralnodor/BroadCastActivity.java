/*
 * Shows broadcast posts in one ListView that switches between two adapters. adapter1 wraps the
 * static daily list, and adapter2 wraps dataList1, the items of a category picked in a right-side
 * drawer. The drawer's rows come from the parallel lists categoryName and categoryId. These are
 * seeded with a daily entry at index 0 and extended by BroadCastCategoryApi. Three API classes
 * report back through onSuccess, which tells them apart by request code. onReadMore decides which
 * list a row belongs to by whether dataList1 is empty, then opens AiimsDetailsActivity with that
 * row's fields.
 */
package com.ralnodor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prironor.ralnodor.api.BroadCastApi;
import com.prironor.ralnodor.api.BroadCastCategoryApi;
import com.prironor.ralnodor.api.BroadCastItemApi;
import com.prironor.ralnodor.listner.OnApiListener;
import com.prironor.ralnodor.util.DNAData;
import com.prironor.ralnodor.util.DNAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class BroadCastActivity extends ActionBarActivity implements OnItemClickListener, OnApiListener {
	
	DrawerLayout dl;
	Toolbar toolbar;
	ListView bcList;
	String[] category = { "Daily Broadcast", "Anatomy Broadcast", "Bichmistry Broadcast", "Physiology Broadcast", "Forensic Broadcast", "Pathalogy Broadcast", "Pharmacology Broadcast",
			"Microbiology Broadcast", "ENT Broadcast", "Opthalmology Broadcast",
			"SPM Broadcast", "Gynae & Obs: Broadcast",  "Medicine Broadcast", "Pediatrics Broadcast", "Surgery Broadcast", "Radiology Broadcast", "Skin Broadcast", "Anesthesia Broadcast", "Psychiatry Broadcast" };
	ArrayAdapter<String> catAdapter;
	/**
	 * Static, so the daily list outlives this activity; it is fetched while null or empty, and
	 * later instances reuse the already-filled list.
	 */
	static ArrayList<DNAData> dataList;
	/**
	 * Items of the selected category. The list is cleared on every drawer selection, and
	 * onReadMore treats an empty list as meaning the daily list is showing.
	 */
	ArrayList<DNAData> dataList1;
	DNAdapter adapter1,adapter2;
	/**
	 * Parallel lists in which index i of categoryName labels the drawer row whose id is categoryId
	 * at index i. Both must grow in step.
	 */
	ArrayList<String> categoryName,categoryId;
	TextView categoryText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broad_cast);
		overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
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
							BroadCastActivity.this.finish();
							
						}
					});
				}
				getSupportActionBar().setDisplayShowTitleEnabled(false);
			}
			
		categoryText = (TextView) findViewById(R.id.actionTitle1);
	bcList=	(ListView)findViewById(R.id.list);
	if(dataList==null || dataList.isEmpty())
	{
		dataList = new ArrayList<DNAData>();
		new BroadCastApi(this,this, dataList).execute();
	}
		dataList1 = new ArrayList<DNAData>();
		categoryId = new ArrayList<String>();
		categoryName = new ArrayList<String>();
		
		// Index 0 is the daily entry. onItemClick treats position 0 as a switch back to the daily
		// list, so this -1 id is never sent to an API.
		categoryId.add("-1");
		categoryName.add("Daily Broadcast");	
		
		// catAdapter below wraps categoryName itself, so names this call adds only need a
		// notifyDataSetChanged in onSuccess to appear in the drawer.
		new BroadCastCategoryApi(this,categoryName, categoryId).execute();

		// adapter1 wraps the static list, so rows an earlier instance already loaded show at once
		// without a new fetch.
		adapter1 = new DNAdapter(dataList, getLayoutInflater());
		 adapter2= new DNAdapter(dataList1, getLayoutInflater());
		
		bcList.setAdapter(adapter1);

	
		catAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, categoryName);
		ListView lv = (ListView) findViewById(R.id.left_drawer);
		lv.setAdapter(catAdapter);
		lv.setOnItemClickListener(this);
		 dl = (DrawerLayout) findViewById(R.id.drawer);
		 

		 PublisherAdView mAdView1=(PublisherAdView) findViewById(R.id.adView1);
			PublisherAdRequest adRequest1 = new PublisherAdRequest.Builder()
			   .build();
			mAdView1.loadAd(adRequest1);	
	}
	
	/**
	 * Toggles the category drawer on the right: it closes the drawer if it is open and opens it
	 * otherwise.
	 */
	public void onSearch(View v)
	{
		if(dl.isDrawerOpen(Gravity.RIGHT))
		dl.closeDrawer(Gravity.RIGHT);
		else dl.openDrawer(Gravity.RIGHT);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dl.closeDrawer(Gravity.RIGHT);
		// For any other row, the list switches to adapter2 over the just-cleared dataList1, so it
		// shows empty until the fetch completes. The fetch then asks for that row's id; for
		// example, the second drawer row sends categoryId.get(1).
		if(position!=0)
		{
		categoryText.setText(categoryName.get(position));
		dataList1.clear();
		bcList.setAdapter(adapter2);
		new BroadCastItemApi(this, this, dataList1).execute(categoryId.get(position));		
		}
		else
		{
			// Clearing dataList1 makes onReadMore index the daily list again.
			dataList1.clear();
			categoryText.setText(categoryName.get(position));
			bcList.setAdapter(adapter1);
		}
	}
	
	public void onReadMore(View v)
	{
		int position = bcList.getPositionForView(v);
		
		if(position!=-1)
		{
			// The list is chosen by emptiness alone, matching onItemClick, which clears dataList1
			// when it switches to the daily list.
			if(dataList1.size()==0)
			{
			
				Intent intent = new Intent(this,AiimsDetailsActivity.class);
			intent.putExtra("title", dataList.get(position).getTitle());
			intent.putExtra("time", dataList.get(position).getTime());
			intent.putExtra("content", dataList.get(position).getDescription());
			intent.putExtra("timem", dataList.get(position).getTimeInMillis());
			intent.putExtra("postid", dataList.get(position).getPostId());
			startActivity(intent);
		}
			else
			{
				Intent intent = new Intent(this,AiimsDetailsActivity.class);
				intent.putExtra("title", dataList1.get(position).getTitle());
				intent.putExtra("time", dataList1.get(position).getTime());
				intent.putExtra("content", dataList1.get(position).getDescription());
				intent.putExtra("timem", dataList1.get(position).getTimeInMillis());
				intent.putExtra("postid", dataList1.get(position).getPostId());
				startActivity(intent);
			}
		}
	}

	@Override
	public void onSuccess(int requestCode) {
		// BroadCastApi refreshes the daily list, BroadCastItemApi reattaches adapter2 so the loaded
		// category items show, and BroadCastCategoryApi refreshes the drawer's category names.
		if(requestCode==BroadCastApi.CODE)
		{
		adapter1.notifyDataSetChanged();
		}
		else if(requestCode==BroadCastItemApi.CODE)
		{
		bcList.setAdapter(adapter2);
			
		}
		else if(requestCode==BroadCastCategoryApi.CODE)
		{
		catAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Failures are ignored; the current adapter and the drawer keep their contents.
	 */
	@Override
	public void onError(int requestCode) {
		
	}
	
}
