/*
 * Holds one discussion entry for DiscussionAdapter: its title, publisher, vote, view and answer
 * counts as strings, post id, time as text and as milliseconds, comment count, author number, and
 * the description.
 */
package com.prironor.ralnodor.util;

import android.text.Html;

public class DiscusionData {
	String title;
	String publisher;
	String desp;
	String shortDesp;
	String time;
	/**
	 * Kept as a string, so DiscussionAdapter prints whatever text the caller set; "7" shows as "7
	 * Votes".
	 */
	String vote;
	String view;
	String answer;
	String postId;
	int commentCount;
	int author;
	long timeinMillis;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setVote(String vote) {
		this.vote = vote;
	}

	public void setView(String view) {
		this.view = view;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setPostid(String postId) {
		this.postId = postId;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Stores the raw HTML and a plain-text preview capped at 160 characters. A 100-character text
	 * is kept whole, and a 300-character one is cut to its first 160. The preview is null until
	 * this runs.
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
	public String getPublisher() {
		return publisher;
	}

	public String getShortDescription() {
		return shortDesp;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	public String getVote() {
		return vote;
	}

	public String getView() {
		return view;
	}

	public String getAnswer() {
		return answer;
	}

	public String getPostId() {
		return postId;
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
