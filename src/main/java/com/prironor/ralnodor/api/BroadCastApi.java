/*
 * Loads the daily broadcast posts through PostListApi, which appends them to the given list and
 * reports code 1002 to the listener.
 */
package com.prironor.ralnodor.api;

import android.content.Context;

import com.prironor.ralnodor.listner.OnApiListener;
import com.prironor.ralnodor.util.DNAData;

import java.util.ArrayList;

/**
 * Loads the daily broadcast posts.
 */
public class BroadCastApi extends PostListApi {
	public static final int CODE = 1002;

	public BroadCastApi(Context context, OnApiListener listener,
			ArrayList<DNAData> dataList) {
		super(context, listener, dataList, "http://quiz-backend.example/daily_broadcast.php", CODE);
	}
}
