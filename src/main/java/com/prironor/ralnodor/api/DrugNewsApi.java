/*
 * Loads the drug news posts through PostListApi, which appends them to the given list and reports
 * code 1001 to the listener.
 */
package com.prironor.ralnodor.api;

import android.content.Context;

import com.prironor.ralnodor.listner.OnApiListener;
import com.prironor.ralnodor.util.DNAData;

import java.util.ArrayList;

/**
 * Loads the drug news posts.
 */
public class DrugNewsApi extends PostListApi {
	public static final int CODE = 1001;

	public DrugNewsApi(Context context, OnApiListener listener,
			ArrayList<DNAData> dataList) {
		super(context, listener, dataList, "http://quiz-backend.example/drug_news.php", CODE);
	}
}
