/*
 * Holds one search result as plain fields behind setters and getters. Its only derived value is
 * shortDesp, a plain-text preview that setDescription rebuilds from the HTML description each time
 * it is called.
 */
package com.prironor.ralnodor.util;

import android.text.Html;

public class SearchData {
	String title;
	String shortDesp;
	public void setTitle(String title) {
		this.title = title;
	}
	public void setPostid(String postid) {
		this.postId=postid;
	}
	public String getTitle() {
		return title;
	}
	public void setDescription(String desp) {
		this.desp=desp;
		// Html.fromHtml strips the markup and keeps the text. The preview is then cut to its first
		// 160 characters: a 200-character text keeps indices 0 to 159, and a text of 160 or fewer
		// is kept whole.
		shortDesp = Html.fromHtml(desp).toString();
		if(shortDesp.length()>160)
		{
			shortDesp = shortDesp.substring(0,160);
			
		}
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
	public String getTime() {
		return time;
	}
	String postId;
	public String getPostId() {
		return postId;
	}
	public void setTimeInMillis(long timeinMillis) {
		this.timeinMillis=timeinMillis;
		
	}
	public long getTimeInMillis() {
		return timeinMillis;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount=commentCount;
		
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
	/**
	 * These fields are package-private; the numeric ones read 0 until their setters run.
	 */
	long timeinMillis;
	String desp;
	int commentCount;
	int author;
	String time;
}
