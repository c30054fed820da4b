/*
 * Backs an adapter view of MBBSData categories. Each row shows the title and an icon loaded from
 * the app's assets through Universal Image Loader. The icon sits on a circle background that
 * rotates through three drawables by row position.
 */
package com.prironor.ralnodor.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnodor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MBBSAdapter extends BaseAdapter {
	ArrayList<MBBSData> dataList;
	LayoutInflater inflater;
	SimpleDateFormat f = new SimpleDateFormat("MMMM dd, yyyy");

	public MBBSAdapter(ArrayList<MBBSData> dataList, LayoutInflater inflater) {
		this.dataList = dataList;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public MBBSData getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mbbs_cat, null);
		}
		TextView tvTitle = (TextView) convertView.findViewById(R.id.dna_title);
		ImageView iv = (ImageView) convertView.findViewById(R.id.image);
		ImageLoader.getInstance().displayImage(
				"assets://icon/" + getItem(position).getImage(), iv);
		View view =  convertView
				.findViewById(R.id.image_bg);
		// position%3 cycles through 0, 1 and 2, so rows 0, 3 and 6 get circle, rows 1, 4 and 7 get
		// circle1, and rows 2, 5 and 8 get circle2. Positions are non-negative, so one branch
		// always matches and a recycled row is always repainted.
		if(position%3==0){
			view.setBackgroundResource(R.drawable.circle);
		}else if(position%3==1){
			view.setBackgroundResource(R.drawable.circle1);
		}else if(position%3==2){
			view.setBackgroundResource(R.drawable.circle2);
		}
		tvTitle.setText(getItem(position).getTitle());
		return convertView;
	}
}
