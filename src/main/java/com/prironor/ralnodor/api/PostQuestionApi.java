/*
 * Sends its four execute arguments as parent_id, descp, post_title and anonymous_name to its page
 * through PostListApi.post. It reports onSuccess only when the reply's status is 1.
 */
package com.prironor.ralnodor.api;

import android.content.Context;
import android.os.AsyncTask;

import com.prironor.ralnodor.listner.OnApiListener;

/**
 * Posts a question: execute(parent id, question, title, name). PostAnswerApi posts an answer the
 * same way to its own page.
 */
public class PostQuestionApi extends AsyncTask<String, String, String> {
	Context context;
	OnApiListener listener;
	String url;
	int code;

	public static final int CODE = 1005;

	public PostQuestionApi(Context context, OnApiListener listener) {
		this(context, listener, "http://pgprep.example/post_question.php", CODE);
	}

	/**
	 * Package-private so PostAnswerApi can reuse the same request with its own page and code.
	 */
	PostQuestionApi(Context context, OnApiListener listener, String url, int code) {
		this.context = context;
		this.listener = listener;
		this.url = url;
		this.code = code;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// Fewer than four arguments, a network error or an unreadable reply all fall through
			// to null and onError.
			if (PostListApi.post(url, "parent_id", params[0], "descp", params[1],
					"post_title", params[2], "anonymous_name", params[3]).getInt("status") == 1) {
				return "value";
			}
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			listener.onSuccess(code);
		} else {
			listener.onError(code);
		}
	}
}
