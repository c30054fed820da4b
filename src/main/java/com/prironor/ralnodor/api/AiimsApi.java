/*
 * Loads the AIIMS page's posts through PostListApi, which appends them to the given list and
 * reports code 1001 to the listener.
 */
package com.prironor.ralnodor.api;

import android.content.Context;

import com.prironor.ralnodor.listner.OnApiListener;
import com.prironor.ralnodor.util.DNAData;

import java.util.ArrayList;

/**
 * Loads the AIIMS posts.
 */
public class AiimsApi extends PostListApi {
	public static final int CODE = 1001;

	public AiimsApi(Context context, OnApiListener listener,
			ArrayList<DNAData> dataList) {
		super(context, listener, dataList, "http://quiz-backend.example/aiims.php", CODE);
	}
}
