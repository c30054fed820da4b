/*
 * Backs a list of DNAData posts; each row shows the title, a "Posted on" date built from the
 * post's milliseconds, and the 160-character preview. The comment label of each row carries its
 * position as a tag. Tapping it opens a share chooser with the title and the description converted
 * from HTML.
 */
package com.prironor.ralnodor.util;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnodor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DNAdapter extends BaseAdapter implements View.OnClickListener {
	ArrayList<DNAData> dataList;
	LayoutInflater inflater;
	SimpleDateFormat f = new SimpleDateFormat("MMMM dd, yyyy");

	public DNAdapter(ArrayList<DNAData> dataList, LayoutInflater inflater) {
		this.dataList = dataList;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public DNAData getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates a new row only when there is no recycled row to reuse; the code below
			// refills every field, so a reused row shows no stale text.
			convertView = inflater.inflate(R.layout.item_dna, null);
		}
		TextView tvTitle = (TextView) convertView.findViewById(R.id.dna_title);
		TextView tvtime = (TextView) convertView.findViewById(R.id.dna_date);
		TextView tvdesp = (TextView) convertView.findViewById(R.id.dna_desp);
		TextView tvcomment = (TextView) convertView
				.findViewById(R.id.dna_comment);
		// Set again on every bind because a recycled row still carries its old position; onClick
		// parses this string back into an index.
		tvcomment.setTag(position + "");
		tvcomment.setOnClickListener(this);
		tvTitle.setText(getItem(position).getTitle());
		tvtime.setText("Posted on "
				+ f.format(getItem(position).getTimeInMillis()));
		tvdesp.setText(getItem(position).getShortDescription());
		return convertView;
	}

	@Override
	public void onClick(View v) {
		int position = Integer.parseInt(v.getTag().toString());

		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/html");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				getItem(position).getTitle() + "\n"
						+ Html.fromHtml(getItem(position).getDescription()));

		v.getContext().startActivity(
				Intent.createChooser(sharingIntent, "Share using"));
	}
}
