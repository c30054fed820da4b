/*
 * Backs a list of DiscusionData entries. Each row shows the title, the answer and vote counts, a
 * line with the view count, publisher and posting date, and the 160-character description preview.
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

public class DiscussionAdapter extends BaseAdapter {

	ArrayList<DiscusionData> dataList;
	LayoutInflater inflater;
	SimpleDateFormat f = new SimpleDateFormat("MMMM dd, yyyy");

	public DiscussionAdapter(ArrayList<DiscusionData> dataList,
			LayoutInflater inflater) {
		this.dataList = dataList;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public DiscusionData getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates only when there is no recycled row to reuse; all five fields are rewritten
			// below, so no text from an earlier position remains.
			convertView = inflater.inflate(R.layout.item_discussion, null);
		}
		TextView tvTitle = (TextView) convertView.findViewById(R.id.dna_title);
		TextView tvtime = (TextView) convertView.findViewById(R.id.dna_date);
		TextView tvdesp = (TextView) convertView.findViewById(R.id.dna_desp);
		TextView tvans = (TextView) convertView.findViewById(R.id.answer);
		TextView tvvotes = (TextView) convertView.findViewById(R.id.votes);
		// The answer and vote strings are shown as given, with " Ans" and " Votes" added; a null
		// value prints as the text "null".
		tvans.setText(getItem(position).getAnswer() + " Ans");
		tvvotes.setText(getItem(position).getVote() + " Votes");
		tvTitle.setText(getItem(position).getTitle());
		// Builds text such as "12 views -X asked on " followed by the date from getTimeInMillis,
		// in the full-month-name pattern.
		tvtime.setText(getItem(position).getView()
				+ " views -"+getItem(position).getPublisher()+" asked on "
				+ f.format(getItem(position).getTimeInMillis()));
		tvdesp.setText(getItem(position).getShortDescription());
		return convertView;
	}
}
