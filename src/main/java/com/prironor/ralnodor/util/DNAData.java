/*
 * Holds one post for the DNA list: its title, post id, time as text and as epoch milliseconds,
 * comment count, author number, and the description in two forms.
 */
package com.prironor.ralnodor.util;

import android.text.Html;

public class DNAData {
	String title;
	String desp;
	String shortDesp;
	String time;
	String postId;
	int commentCount;
	int author;
	long timeinMillis;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPostid(String postId) {
		this.postId = postId;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Keeps the raw HTML, which is used for sharing, and a plain-text copy cut to 160 characters
	 * for previews; 200 characters of text leave the first 160. getShortDescription returns null
	 * until this runs.
	 */
	public void setDescription(String desp) {
		this.desp = desp;
		this.shortDesp = Html.fromHtml(desp).toString();
		if (shortDesp.length() > 160)
			shortDesp = shortDesp.substring(0, 160);

	}

	public String getDescription() {
		return desp;
	}

	public String getShortDescription() {
		return shortDesp;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPostId() {
		return postId;
	}

	public String getTime() {
		return time;
	}

	public void setTimeInMillis(long time) {
		this.timeinMillis = time;
	}

	public long getTimeInMillis() {
		return timeinMillis;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setAuthor(int author) {
		this.author = author;
	}

	public int getAuthor() {
		return author;
	}
}
