package com.prironor.ralnodor.api;

import android.content.Context;

import com.prironor.ralnodor.listner.OnApiListener;
import com.prironor.ralnodor.util.DNAData;

import java.util.ArrayList;

/**
 * Loads the items of the broadcast category whose id is passed to execute.
 */
public class BroadCastItemApi extends PostListApi {
	public static final int CODE = 1004;

	public BroadCastItemApi(Context context, OnApiListener listener,
			ArrayList<DNAData> dataList) {
		super(context, listener, dataList, "http://quiz-backend.example/broadcast_items.php", CODE);
	}
}
