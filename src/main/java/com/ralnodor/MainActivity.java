/*
 * Starts the app: builds the subject grid from two string resources, sets up the image loader the
 * grid's adapter draws with, and opens the other screens from its handlers. A subject tap passes
 * that subject's id and title to MBBSActivity. Each button handler starts its own screen, and the
 * discussion handler also forwards the button's tag.
 */
package com.ralnodor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.prironor.ralnodor.util.MBBSAdapter;
import com.prironor.ralnodor.util.MBBSData;

import java.util.ArrayList;

/**
 * The launcher: leads to every screen and shows the MBBS subjects; a tap on a subject opens its
 * posts in MBBSActivity.
 */
public class MainActivity extends ActionBarActivity implements OnItemClickListener {

	ArrayList<MBBSData> dataList;
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			toolbar.setTitleTextColor(Color.WHITE);
		}
		// MBBSAdapter draws the subject icons through ImageLoader, which must be set up first.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
		// The two arrays are read in parallel: entry i of titles belongs to id i, and titles needs
		// at least as many entries as ids or the loop throws. The icon name is the id plus ".png",
		// so id "5" gives "5.png".
		String[] ids = getResources().getStringArray(R.array.subject_ids);
		String[] titles = getResources().getStringArray(R.array.subject_titles);
		dataList = new ArrayList<MBBSData>();
		for (int i = 0; i < ids.length; i++) {
			dataList.add(new MBBSData(ids[i], titles[i], ids[i] + ".png"));
		}
		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new MBBSAdapter(dataList, getLayoutInflater()));
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, MBBSActivity.class);
		// position indexes dataList directly, which holds because the adapter was built on this
		// same list.
		intent.putExtra("id", dataList.get(position).getId());
		intent.putExtra("title", dataList.get(position).getTitle());
		startActivity(intent);
	}

	public void onQuiz(View v) {
		startActivity(new Intent(this, QuizActivity.class));
	}

	public void onDrugNews(View v) {
		startActivity(new Intent(this, DNAActivity.class));
	}

	public void onBroadcast(View v) {
		startActivity(new Intent(this, BroadCastActivity.class));
	}

	public void onAiims(View v) {
		startActivity(new Intent(this, AIIMSActivity.class));
	}

	/**
	 * The button's tag names the group: "1", "2" or "3".
	 */
	public void onDiscussion(View v) {
		Intent intent = new Intent(this, DiscussionActivity.class);
		// A button without a tag would throw here.
		intent.putExtra("tag", v.getTag().toString());
		startActivity(intent);
	}
}
