package com.prironor.ralnodor.api;

import android.content.Context;

import com.prironor.ralnodor.listner.OnApiListener;

/**
 * Posts an answer: execute(post id, answer, post title, name).
 */
public class PostAnswerApi extends PostQuestionApi {
	public static final int CODE = 1006;

	public PostAnswerApi(Context context, OnApiListener listener) {
		super(context, listener, "http://pgprep.example/post_answer.php", CODE);
	}
}
