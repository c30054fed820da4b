/*
 * Shows a list of answers, filling each new or recycled row from the item at its position.
 */
package com.prironor.ralnodor.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnodor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * One row per answer: its author (kept as the title), date and text.
 */
public class DiscussionDetailsAdapter extends BaseAdapter {

	ArrayList<DiscusionDetailsData> dataList;
	LayoutInflater inflater;
	/**
	 * Turns stored milliseconds into the month's full name, day and year, in the device's default
	 * zone and locale.
	 */
	SimpleDateFormat f = new SimpleDateFormat("MMMM dd, yyyy");

	public DiscussionDetailsAdapter(ArrayList<DiscusionDetailsData> dataList,
			LayoutInflater inflater) {
		this.dataList = dataList;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public DiscusionDetailsData getItem(int position) {
		// position must lie within the list, or get throws.
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Items have no ids of their own, so the position serves.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; all three texts are set below, so none keeps another
		// answer's values.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_discussion_details, null);
		}
		TextView tvTitle = (TextView) convertView.findViewById(R.id.dna_title);
		TextView tvtime = (TextView) convertView.findViewById(R.id.dna_date);
		TextView tvdesp = (TextView) convertView.findViewById(R.id.dna_desp);
		tvTitle.setText(getItem(position).getTitle());
		tvtime.setText("Answered on " + f.format(getItem(position).getTimeInMillis()));
		tvdesp.setText(getItem(position).getShortDescription());
		return convertView;
	}
}
