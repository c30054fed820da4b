package com.prironor.ralnodor.api;

import android.content.Context;

import com.prironor.ralnodor.listner.OnApiListener;
import com.prironor.ralnodor.util.DNAData;

import java.util.ArrayList;

/**
 * Loads the posts of the subject whose id is passed to execute.
 */
public class MBBSApi extends PostListApi {
	public static final int CODE = 1001;

	public MBBSApi(Context context, OnApiListener listener,
			ArrayList<DNAData> dataList) {
		super(context, listener, dataList, "http://quiz-backend.example/mbbs.php", CODE);
	}
}
